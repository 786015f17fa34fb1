// Stand-in for the channel SDK com.quicksdk (a sign-in and billing service that no registry serves).
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/** Guest sign-in, the account menu's logout and switch, and the role the game reports. */
public class User {
    private static final User INSTANCE = new User();

    private GameRoleInfo gameRoleInfo;

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        Log.d(Sdk.TAG, "login");
        final UserInfo user = signInGuest();
        Sdk.answer(() -> QuickSDK.getInstance().getLoginNotifier().onSuccess(user));
    }

    /** The account menu's logout. */
    public void logout(Activity activity) {
        Log.d(Sdk.TAG, "logout");
        Sdk.answer(() -> QuickSDK.getInstance().getLogoutNotifier().onSuccess());
    }

    /** The account menu's switch: another guest signs in. */
    public void switchAccount(Activity activity) {
        Log.d(Sdk.TAG, "switchAccount");
        final UserInfo user = signInGuest();
        Sdk.answer(() -> QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(user));
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreate) {
        gameRoleInfo = role;
        Log.d(Sdk.TAG, "setGameRoleInfo " + role.getGameRoleName() + " level " + role.getGameRoleLevel()
                + " on " + role.getServerName() + ", create " + isCreate);
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    private static UserInfo signInGuest() {
        UserInfo user = new UserInfo();
        String id = UUID.randomUUID().toString().replace("-", "");
        user.setUID(id.substring(0, 10));
        user.setUserName("guest_" + id.substring(0, 6));
        user.setToken(id);
        return user;
    }
}
