// Stand-in for the channel SDK com.quicksdk (a sign-in and billing service that no registry serves).
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/** No billing service stands behind this stand-in: every payment answers unpaid. */
public class Payment {
    private static final Payment INSTANCE = new Payment();

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, final OrderInfo order, GameRoleInfo role) {
        Log.d(Sdk.TAG, "pay " + order.getCpOrderID() + " " + order.getAmount() + " for " + role.getGameRoleID());
        Sdk.answer(() -> QuickSDK.getInstance().getPayNotifier()
                .onFailed(order.getCpOrderID(), "-1", "unpaid: no billing service"));
    }
}
