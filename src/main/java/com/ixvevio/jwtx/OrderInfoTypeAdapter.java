/*
 * Converts the SDK's order record to and from a flat JSON object, for the order half of a payment
 * message from the game page. Reading accepts the keys in any order and skips unknown ones. A key
 * that is absent keeps that field's default from the new OrderInfo.
 */
package com.ixvevio.jwtx;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.quicksdk.entity.OrderInfo;

import java.io.IOException;

public class OrderInfoTypeAdapter extends TypeAdapter<OrderInfo>{

	@Override
	public void write(JsonWriter writer, OrderInfo info) throws IOException {
		writer.beginObject();
		writer.name("CpOrderID").value(info.getCpOrderID());
		writer.name("GoodsName").value(info.getGoodsName());
		writer.name("Count").value(info.getCount());
		writer.name("Amount").value(info.getAmount());
		writer.name("GoodsID").value(info.getGoodsID());
		writer.name("ExtrasParams").value(info.getExtrasParams());
		writer.endObject();
	}

	@Override
	public OrderInfo read(JsonReader reader) throws IOException {
		OrderInfo info = new OrderInfo();
		reader.beginObject();
		while(reader.hasNext()){
			switch (reader.nextName()){
				case "CpOrderID":
					info.setCpOrderID(reader.nextString());
					break;
				case "GoodsName":
					info.setGoodsName(reader.nextString());
					break;
				case "Count":
					// nextInt takes a number or a numeric string, so "Count": "2" gives 2.
					// "Amount": 6.5 throws NumberFormatException, so Count and Amount must be
					// whole numbers within int range.
					info.setCount(reader.nextInt());
					break;
				case "Amount":
					info.setAmount(reader.nextInt());
					break;
				case "GoodsID":
					info.setGoodsID(reader.nextString());
					break;
				case "ExtrasParams":
					info.setExtrasParams(reader.nextString());
					break;
				default:
					reader.skipValue();
					break;
			}
		}
		reader.endObject();
		return info;
	}
}
