/*
 * Hosts the Egret native player that runs the game page, and bridges that page to the QuickSDK
 * account, role, payment and exit services. The page sends LoginReq, RechargeReq and UserInfoReq
 * messages. The handlers for these start SDK login, or parse payment and role JSON with the shared
 * Gson and pass the result to the SDK. SDK results come back through the notifiers registered in
 * initQkNotifiers, which keep _userinfo and loginFirst current and push ChanelRes and LoginRes
 * back to the page. The Activity lifecycle callbacks are forwarded to the SDK, and pause and
 * resume also reach the player.
 */
package com.ixvevio.jwtx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.lang.reflect.Type;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;

public class MainActivity extends Activity {
    private final String TAG_MAIN = "MainActivity";
    private final String TAG_PLATFORM = "QuickSDK";

    //引入 gson框架解析器
    private final Gson gson;

    /**
     * User from the latest login or account switch. It is cleared on logout and turned into the
     * LoginRes JSON by login().
     */
    private UserInfo _userinfo;
    /**
     * Stays true until an SDK login delivers a user. While it is true, a LoginReq from the page
     * starts SDK login; after that, a LoginReq just resends the stored user. Logout sets it back
     * to true; an account switch leaves it unchanged.
     */
    boolean loginFirst = true;
    /**
     * Passed to the SDK in onCreate; false tells the SDK the screen is not landscape.
     */
    boolean isLandscape = false;

    //Egret 原生引擎
    private EgretNativeAndroid nativeAndroid;
    /**
     * Sent to the page as ChanelRes. It holds "native" only until onCreate replaces it with a
     * segment of the package name.
     */
    String channel = "native";


    /**
     * Builds the one Gson used in both directions. The UserInfo serializer writes only UID,
     * Username and Token, and the two adapters fix the role and order key names. serializeNulls
     * writes null fields as explicit nulls instead of dropping them, and the output is spread over
     * several lines.
     */
    public MainActivity() {
        gson = new GsonBuilder().serializeNulls().setPrettyPrinting()
                .registerTypeAdapter(UserInfo.class, new JsonSerializer<UserInfo>() {
                    @Override
                    public JsonElement serialize(UserInfo userInfo, Type type, JsonSerializationContext jsonSerializationContext) {
                        JsonObject jsonObject = new JsonObject();
                        //通道类型 + uid
                        jsonObject.addProperty("UID", Extend.getInstance().getChannelType() + userInfo.getUID());
                        jsonObject.addProperty("Username", userInfo.getUserName());
                        jsonObject.addProperty("Token", userInfo.getToken());
                        return jsonObject;
                    }
                })
                .registerTypeAdapter(GameRoleInfo.class, new GameRoleInfoTypeAdapter())
                .registerTypeAdapter(OrderInfo.class, new OrderInfoTypeAdapter())
                .create();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGame();
        QuickSDK.getInstance().setIsLandScape(isLandscape); //设置横竖屏
        try {
            // The SDK is initialised here only when both permissions are already held.
            // Otherwise init waits for onRequestPermissionsResult (request code 1).
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                Sdk.getInstance().init(this, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            }
        } catch (Exception e) {
            // Any exception from the permission check falls back to asking for both permissions,
            // which leaves init to the permission result callback.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        }
        // Notifiers are registered on every onCreate, after init is started or deferred and before
        // the SDK's own onCreate hook.
        initQkNotifiers();
        Sdk.getInstance().onCreate(this);
        // Third segment of the package name; "com.ixvevio.jwtx" gives "jwtx". A name with fewer than
        // three segments throws here.
        channel = getPackageName().split("\\.")[2];
    }

    private void initGame() {
        // Each call builds a new player object; restartActivity relies on this to reload the game
        // page from scratch.
        nativeAndroid = new EgretNativeAndroid(this);
        // Without GL ES support the player is never initialized and no content view is set.
        // nativeAndroid stays non-null, so the pause and resume calls still reach it.
        if (nativeAndroid.checkGlEsVersion()) {
            nativeAndroid.config.showFPS = false;
            nativeAndroid.config.fpsLogTime = 30;
            nativeAndroid.config.disableNativeRender = false;
            nativeAndroid.config.clearCache = false;
            nativeAndroid.config.loadingTimeout = 0;
            //using immersive mode
            nativeAndroid.config.immersiveMode = true;
            nativeAndroid.config.enableGLBatch = true;
            // Handlers are attached to each new player before initialize, so a player rebuilt by
            // restartActivity gets them again.
            setExternalInterfaces();
            String gameUrl = "https://game.example/index.html";//正式
            if (!nativeAndroid.initialize(gameUrl)) {
                Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
            } else {
                // The player's root layout becomes the whole activity content, and it replaces the
                // earlier player view when the player is rebuilt.
                setContentView(nativeAndroid.getRootFrameLayout());
            }
        } else {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only the first result (READ_PHONE_STATE) decides, and requestCode is not checked.
        // Refusal ends the whole process; a cancelled request (no results) is no refusal.
        if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Sdk.getInstance().init(MainActivity.this, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
        } else {
            nativeAndroid.exitGame();
            System.exit(0);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Player and SDK are paused together here and resumed together in onResume.
        nativeAndroid.pause();
        Sdk.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        nativeAndroid.resume();
        Sdk.getInstance().onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed and routed to the exit flow instead of finishing the activity;
            // other keys keep the default handling.
            case KeyEvent.KEYCODE_BACK:
                exit();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Does not recreate the Activity. It shuts down the current player and builds a new one
     * through initGame, so the game page reloads inside the same Activity.
     */
    private void restartActivity() {
        nativeAndroid.exitGame();
        initGame();
    }

    //游戏登录
    private void login() {
        // The channel is sent first, then the user JSON with UID, Username and Token. Callers only
        // reach here with _userinfo set.
        nativeAndroid.callExternalInterface("ChanelRes", channel);
        nativeAndroid.callExternalInterface("LoginRes", gson.toJson(_userinfo));
    }

    // 支付
    private void pay(String roleAndOrder) {
        // Expects role JSON and order JSON joined by '#', e.g.
        // {"ServerID":"1",...}#{"CpOrderID":"a1","Count":1,...}. Pieces after the second are
        // ignored, so neither JSON may contain '#', and a message without '#' throws when arr[1]
        // is read.
        String[] arr = roleAndOrder.split("#");
        GameRoleInfo role = gson.fromJson(arr[0], GameRoleInfo.class);
        OrderInfo info = gson.fromJson(arr[1], OrderInfo.class);
        // The payment outcome comes back through the PayNotifier.
        Payment.getInstance().pay(MainActivity.this, info, role);
    }

    public void setUserInfo(String roleInfo) {
        // Only the eight keys that GameRoleInfoTypeAdapter reads come from the page; the remaining
        // fields are filled in below.
        GameRoleInfo info = gson.fromJson(roleInfo, GameRoleInfo.class);

        // Every call sends these same fixed values, whatever role the page reports.
        info.setRoleCreateTime("1473141432");
        info.setPartyId("1100");// 帮会id(partyName不空时)
        info.setGameRoleGender("男");
        info.setGameRolePower("38");// 玩家战力
        info.setPartyRoleId("11");// 角色在游戏中的帮会 id(partyName不空时)
        info.setPartyRoleName("帮主");// 角色在游戏中的帮会 名(partyName不空时)
        info.setProfessionId("38");// 角色职业id(无职业传空)
        info.setProfession("法师");// 角色职业名称(无职业传空)
        info.setFriendlist("无");// 游戏好友关系(无传空)
        User.getInstance().setGameRoleInfo(MainActivity.this, info, true); // 设置角色信息
    }

    private void exit() {
        // When the SDK supplies its own exit dialog, the SDK is called straight away. Otherwise
        // the game asks first, and only the confirm button reaches the SDK; the cancel button just
        // closes the dialog. Either way, the outcome arrives at ExitNotifier.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(this);
        } else {
            // 自定义退出
            new AlertDialog.Builder(this).setTitle("退出") // 设置对话框标题
                    .setMessage("是否退出游戏?") // 设置显示的内容
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override // 添加确定按钮
                        public void onClick(DialogInterface dialog, int which) {
                            Sdk.getInstance().exit(MainActivity.this);
                        }
                    }).setNegativeButton("取消", null) // 添加返回按钮
                    .show();
        }
    }

    private void setExternalInterfaces() {
        nativeAndroid.setExternalInterface("LoginReq", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(TAG_MAIN, "Native get message: " + message);
                // On the first request, SDK login starts after 1000 ms on a Handler bound to the
                // current thread's looper. Each further LoginReq while loginFirst is true
                // schedules another login. Later requests resend the stored user, or do nothing if
                // no user is stored.
                if (loginFirst) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            User.getInstance().login(MainActivity.this);
                        }
                    }, 1000);
                } else if (_userinfo != null) {
                    login();
                }
            }
        });
        nativeAndroid.setExternalInterface("RechargeReq", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // The message must be in the role#order form that pay() splits.
                pay(message);
            }
        });
        nativeAndroid.setExternalInterface("UserInfoReq", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // The message is role JSON with the keys that GameRoleInfoTypeAdapter reads.
                setUserInfo(message);
            }
        });
    }

    /**
     * These notifiers, together with the field defaults, are the only code that changes _userinfo
     * and loginFirst.
     */
    private void initQkNotifiers() {
        QuickSDK.getInstance()
                .setInitNotifier(new InitNotifier() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG_PLATFORM, "初始化成功");
                    }

                    @Override
                    public void onFailed(String code, String error) {
                        Log.d(TAG_PLATFORM, "初始化失败:" + code);
                    }
                })
                .setLoginNotifier(new LoginNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // A null user leaves loginFirst true, so the next LoginReq starts SDK
                        // login again.
                        if (userInfo != null) {
                            _userinfo = userInfo;
                            loginFirst = false;
                            MainActivity.this.login();
                        }
                    }               // 登录成功

                    @Override
                    public void onFailed(String code, String error) {
                        Log.d(TAG_PLATFORM, "登陆失败:" + code);
                        // Failure and cancel both restart SDK login at once, so the user is asked
                        // again until a login succeeds.
                        User.getInstance().login(MainActivity.this);

                    }            // 登陆失败

                    @Override
                    public void onCancel() {
                        Log.d(TAG_PLATFORM, "取消登陆");
                        User.getInstance().login(MainActivity.this);
                    }                        // 取消登陆
                })
                .setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG_PLATFORM, "注销成功");
                        // Resetting state before rebuilding the player means the next LoginReq
                        // from the reloaded page starts a new SDK login.
                        loginFirst = true;
                        _userinfo = null;
                        restartActivity();
                    } // 注销成功

                    @Override
                    public void onFailed(String code, String error) {
                        Log.d(TAG_PLATFORM, "注销失败:" + code);
                    }                // 注销失败
                })
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // The page is reloaded first, then the new user is sent to it. loginFirst
                        // is left as it is.
                        restartActivity();
                        if (userInfo != null) {
                            _userinfo = userInfo;
                            MainActivity.this.login();
                        }
                    } // 切换账号成功

                    @Override
                    public void onFailed(String code, String error) {
                        Log.d(TAG_PLATFORM, "切换账号失败:" + code);
                    }            // 切换账号失败

                    @Override
                    public void onCancel() {
                        Log.d(TAG_PLATFORM, "取消切换账号");
                    }

                })
                .setPayNotifier(new PayNotifier() {
                    //支付成功
                    @Override
                    public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                        // Pay results are only logged; nothing is sent to the game page.
                        Log.d(TAG_PLATFORM, "支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);
                    }

                    @Override
                    public void onFailed(String cpOrderID, String code, String errorMsg) {
                        Log.d(TAG_PLATFORM, "支付失败:pay failed,cpOrderID:" + cpOrderID + "," + "message:" + code);
                    }

                    @Override
                    public void onCancel(String cpOrderID) {
                        Log.d(TAG_PLATFORM, "支付取消，cpOrderID:" + cpOrderID);
                    }
                })
                .setExitNotifier(new ExitNotifier() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG_PLATFORM, "退出成功");
                        // On success the player is shut down first, then the whole process ends.
                        nativeAndroid.exitGame();
                        System.exit(0);
                    }

                    @Override
                    public void onFailed(String code, String error) {
                        Log.d(TAG_PLATFORM, "退出失败：" + code);
                        // On failure exit() runs again, which either calls the SDK again or shows
                        // the confirm dialog again.
                        exit();
                    }
                });
    }
}
