// Stand-in for the channel SDK com.quicksdk (a sign-in and billing service that no registry serves).
package com.quicksdk.entity;

/** A plain data holder. */
public class OrderInfo {
    private String cpOrderId;
    private String goodsName;
    private int count;
    private int amount;
    private String goodsId;
    private String extrasParams;

    public String getCpOrderID() { return cpOrderId; }
    public void setCpOrderID(String cpOrderId) { this.cpOrderId = cpOrderId; }
    public String getGoodsName() { return goodsName; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public String getGoodsID() { return goodsId; }
    public void setGoodsID(String goodsId) { this.goodsId = goodsId; }
    public String getExtrasParams() { return extrasParams; }
    public void setExtrasParams(String extrasParams) { this.extrasParams = extrasParams; }
}
