/*
 * Converts the SDK's role record to and from a flat JSON object with eight fixed string keys, for
 * the role JSON that MainActivity's Gson reads from the game page. Writing emits all eight keys in
 * a set order. Reading accepts the keys in any order and skips unknown ones. A key that is absent
 * leaves that field as a freshly constructed GameRoleInfo has it.
 */
package com.ixvevio.jwtx;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.quicksdk.entity.GameRoleInfo;

import java.io.IOException;

public class GameRoleInfoTypeAdapter extends TypeAdapter<GameRoleInfo>{

	@Override
	public void write(JsonWriter writer, GameRoleInfo info) throws IOException {
		writer.beginObject();
		writer.name("ServerID").value(info.getServerID());
		writer.name("ServerName").value(info.getServerName());
		writer.name("GameRoleName").value(info.getGameRoleName());
		writer.name("GameRoleID").value(info.getGameRoleID());
		writer.name("GameRoleLevel").value(info.getGameRoleLevel());
		writer.name("VipLevel").value(info.getVipLevel());
		writer.name("GameBalance").value(info.getGameBalance());
		writer.name("PartyName").value(info.getPartyName());
		writer.endObject();
	}

	@Override
	public GameRoleInfo read(JsonReader reader) throws IOException {
		GameRoleInfo info = new GameRoleInfo();
		reader.beginObject();
		while(reader.hasNext()) {
			// Keys are matched case-sensitively, so "serverID" falls to the default branch and its
			// value is skipped.
			switch (reader.nextName()) {
				case "ServerID":
					// nextString also accepts a JSON number, so "ServerID": 12 is stored as "12";
					// the same holds for every key here, but a JSON null value is not accepted by
					// nextString.
					info.setServerID(reader.nextString());
					break;
				case "ServerName":
					info.setServerName(reader.nextString());
					break;
				case "GameRoleName":
					info.setGameRoleName(reader.nextString());
					break;
				case "GameRoleID":
					info.setGameRoleID(reader.nextString());
					break;
				case "GameRoleLevel":
					info.setGameRoleLevel(reader.nextString());
					break;
				case "VipLevel":
					info.setVipLevel(reader.nextString());
					break;
				case "GameBalance":
					info.setGameBalance(reader.nextString());
					break;
				case "PartyName":
					info.setPartyName(reader.nextString());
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
