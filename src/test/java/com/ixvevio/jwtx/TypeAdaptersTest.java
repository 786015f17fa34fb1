/*
 * Checks that the two type adapters read the page's flat JSON into GameRoleInfo and OrderInfo,
 * ignore unknown keys, and write the same keys back. ROLE and ORDER are also the payloads
 * MainActivityTest sends to the page.
 */
package com.ixvevio.jwtx;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParser;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import org.junit.Test;

/** The page's flat JSON, read into the SDK's role and order and written back with the same keys. */
public class TypeAdaptersTest {
    static final String ROLE = "{\"ServerID\":1,\"ServerName\":\"S1\",\"GameRoleName\":\"Ann\",\"GameRoleID\":\"r7\","
            + "\"GameRoleLevel\":42,\"VipLevel\":\"3\",\"GameBalance\":500,\"PartyName\":\"Hawks\"}";
    static final String ORDER = "{\"CpOrderID\":\"cp-9\",\"GoodsName\":\"Gems\",\"Count\":6,\"Amount\":\"30\","
            + "\"GoodsID\":\"g1\",\"ExtrasParams\":\"x\"}";

    @Test
    public void roleAndOrderRoundTripWithThePageKeys() throws Exception {
        GameRoleInfoTypeAdapter roles = new GameRoleInfoTypeAdapter();
        GameRoleInfo role = roles.fromJson(ROLE);
        assertEquals("42", role.getGameRoleLevel());
        // An unknown key such as "Sex" is skipped, not rejected.
        assertEquals("Ann", roles.fromJson(ROLE.replace("{", "{\"Sex\":1,")).getGameRoleName());
        // The role holds every field as a string, so toJson quotes the numbers. The regex quotes
        // each bare digit run after a colon, e.g. "ServerID":1 becomes "ServerID":"1". VipLevel is
        // already quoted and stays the same.
        assertEquals(JsonParser.parseString(ROLE.replaceAll(":(\\d+)", ":\"$1\"")),
                JsonParser.parseString(roles.toJson(role)));

        OrderInfoTypeAdapter orders = new OrderInfoTypeAdapter();
        OrderInfo order = orders.fromJson(ORDER);
        assertEquals(30, order.getAmount());
        assertEquals(6, orders.fromJson(ORDER.replace("{", "{\"Note\":\"n\",")).getCount());
        // Amount goes the other way: "30" is read into int 30 and written back as a bare 30, while
        // Count stays the number 6.
        assertEquals(JsonParser.parseString(ORDER.replace("\"30\"", "30")),
                JsonParser.parseString(orders.toJson(order)));
    }
}
