package com.ixvevio.jwtx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quicksdk.Extend;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** What MainActivity does, driven from the page's side and the SDK's side of the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Thrown in place of ending the test JVM when the app calls System.exit. */
    static class ExitCalled extends SecurityException {
    }

    /**
     * Set by start() and kept so that the lifecycle test can step the same activity through pause,
     * stop, restart and destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void trapExit() {
        // checkPermission is left empty so that this manager refuses nothing else, including the
        // later setSecurityManager(null) in releaseExit. Only exit is trapped.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // The exception unwinds out of whatever called System.exit, so the JVM keeps
                // running and the test can catch ExitCalled and check what was logged before the
                // exit.
                throw new ExitCalled();
            }
        });
    }

    @After
    public void releaseExit() {
        // Removed after every test so that exits outside the tests, such as the runner's own, are
        // not blocked.
        System.setSecurityManager(null);
    }

    private void start() {
        Device.grantPermissions();
        // 0x20000 is GL ES 2.0 in reqGlEsVersion's encoding: major version in the high 16 bits,
        // minor in the low 16. setup() runs create through resume.
        controller = Device.build(MainActivity.class, null, 0x20000).setup();
        activity = controller.get();
        // Delivers the answers posted during onCreate, such as the init result, so the SDK starts
        // up before the test body runs.
        idle(0);
    }

    /**
     * Advances the paused main looper's clock and runs every task due by then. idle(0) runs only
     * what is already due; idle(1) also runs anything posted with a delay of up to a second.
     */
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    private EgretNativeAndroid.Page page() {
        // The page is the content view's first child. A reload puts a new page there, so callers
        // fetch it again rather than keep an old reference.
        return (EgretNativeAndroid.Page) content(activity).getChildAt(0);
    }

    private static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Counts by prefix, so "init" also matches Sdk.init's "init <productCode>" line. Tags keep the
     * ChannelSdk and EgretNative messages apart.
     */
    private static long logged(String tag, String prefix) {
        return logs(tag).stream().filter(msg -> msg.startsWith(prefix)).count();
    }

    /** What the page got, in order. */
    private static List<String> toPage() {
        // Keeps only EgretNative lines that begin "to page " and strips that prefix, leaving the
        // messages sent to the page in order, e.g. "LoginRes: {...}".
        return logs("EgretNative").stream().filter(msg -> msg.startsWith("to page "))
                .map(msg -> msg.substring("to page ".length())).collect(Collectors.toList());
    }

    @Test
    public void withoutGlEs2OrNetworkNoGameViewIsShown() {
        Device.grantPermissions();
        // 0x10001 is GL ES 1.1, which is below 2.0, so no engine is initialized and no view is
        // added.
        activity = Device.build(MainActivity.class, null, 0x10001).setup().get();
        assertEquals("This device does not support OpenGL ES 2.0.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, logged("EgretNative", "initialize"));
        assertEquals(0, content(activity).getChildCount());

        // Built without setup so that the active network can be cleared before onCreate checks for
        // it.
        controller = Device.build(MainActivity.class, null, 0x20000);
        shadowOf((ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        activity = controller.setup().get();
        assertEquals("Initialize native failed.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, content(activity).getChildCount());
    }

    @Test
    public void sdkStartsWithBothPermissions() {
        start();
        // Sdk.init answers success only when both the product code and the key are non-empty. This
        // single success line therefore shows that MainActivity passes both.
        assertEquals(List.of("初始化成功"), logs("QuickSDK"));
        assertEquals("jwtx", activity.channel);
    }

    @Test
    public void missingPermissionIsAskedForAndRefusalExits() {
        // Only READ_PHONE_STATE is granted, so MainActivity must request the missing permission
        // with request code 1, and SDK init waits for the answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity = Device.build(MainActivity.class, null, 0x20000).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(0, logged("ChannelSdk", "init"));

        int granted = PackageManager.PERMISSION_GRANTED;
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{granted, granted});
        assertEquals(1, logged("ChannelSdk", "init"));
        // Empty arrays are what a cancelled request delivers. Init runs again (count 2), so a
        // cancelled request counts as not refused.
        activity.onRequestPermissionsResult(1, new String[0], new int[0]); // a cancelled request
        assertEquals(2, logged("ChannelSdk", "init"));
        try {
            // One DENIED entry is enough: exitGame is logged first, then System.exit raises
            // ExitCalled.
            activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, granted});
            fail("a refused permission must end the process");
        } catch (ExitCalled expected) {
            assertEquals(1, logged("EgretNative", "exitGame"));
        }
    }

    @Test
    public void loginReqSignsInThenResendsTheCachedUser() {
        start();
        page().call("LoginReq", "");
        assertEquals(0, logged("ChannelSdk", "login"));
        idle(1);
        List<String> got = toPage();
        assertEquals(2, got.size());
        assertEquals("ChanelRes: jwtx", got.get(0));
        JsonObject user = JsonParser.parseString(got.get(1).substring("LoginRes: ".length())).getAsJsonObject();
        String channelType = String.valueOf(Extend.getInstance().getChannelType());
        assertTrue(user.get("UID").getAsString().matches(channelType + "\\w+"));
        assertFalse(user.get("Username").getAsString().isEmpty());
        assertFalse(user.get("Token").getAsString().isEmpty());

        page().call("LoginReq", "");
        // A second LoginReq, with no idling, at once gets the same two messages again, and the
        // login count stays at 1: the signed-in user is cached and resent.
        assertEquals(List.of(got.get(0), got.get(1), got.get(0), got.get(1)), toPage());
        assertEquals(1, logged("ChannelSdk", "login"));
    }

    @Test
    public void failedOrCancelledLoginStartsLoginAgain() {
        start();
        // The notifiers are called directly, not posted, and each failure or cancel starts one new
        // login at once, giving 2 logins in all.
        QuickSDK.getInstance().getLoginNotifier().onFailed("-2", "network");
        QuickSDK.getInstance().getLoginNotifier().onCancel();
        assertEquals(2, logged("ChannelSdk", "login"));
    }

    /** Signs in through the page, then lets the SDK raise sdkEvent; returns the page it replaced. */
    private EgretNativeAndroid.Page signInThenReload(Runnable sdkEvent) {
        start();
        page().call("LoginReq", "");
        idle(1);
        EgretNativeAndroid.Page old = page();
        sdkEvent.run();
        idle(0);
        assertNotSame(old, page());
        return old;
    }

    @Test
    public void logoutReloadsThePageAndTheNextLoginReqSignsInAgain() {
        EgretNativeAndroid.Page old = signInThenReload(() -> User.getInstance().logout(activity));
        // A page that has been replaced is no longer served: its call is dropped and logged, not
        // answered.
        old.call("LoginReq", "");
        assertEquals(1, logged("EgretNative", "page call dropped: LoginReq"));

        page().call("LoginReq", "");
        // Right after the call there are still only the first login's 2 messages, so no cached
        // user was resent after logout. The new login shows up only after idling.
        assertEquals(2, toPage().size());
        idle(1);
        assertEquals(2, logged("ChannelSdk", "login"));
        assertEquals(4, toPage().size());
    }

    @Test
    public void accountSwitchReloadsThePageAndSendsTheNewUser() {
        signInThenReload(() -> User.getInstance().switchAccount(activity));
        // No LoginReq is needed after a switch. The new user arrives through the switch notifier
        // and is sent to the new page, so messages 3 and 4 follow the first login's two.
        List<String> got = toPage();
        assertEquals(4, got.size());
        assertEquals("ChanelRes: jwtx", got.get(2));
        // Each guest sign-in draws a fresh random UUID, so the second LoginRes differs from the
        // first.
        assertNotEquals(got.get(1), got.get(3));
    }

    @Test
    public void rechargeReachesPaymentAndTheUnpaidAnswerIsLogged() {
        start();
        // A RechargeReq payload is the role JSON, then '#', then the order JSON.
        page().call("RechargeReq", TypeAdaptersTest.ROLE + "#" + TypeAdaptersTest.ORDER);
        idle(0);
        assertEquals(List.of("初始化成功", "支付失败:pay failed,cpOrderID:cp-9,message:-1"), logs("QuickSDK"));
    }

    @Test
    public void userInfoReqHandsTheRoleWithTheFixedFieldsToTheSdk() {
        start();
        page().call("UserInfoReq", TypeAdaptersTest.ROLE);
        GameRoleInfo role = User.getInstance().getGameRoleInfo();
        // The first eight fields come from ROLE, with numbers now held as strings. The next
        // assertion covers the fixed values that MainActivity fills in itself.
        assertEquals("1/S1/Ann/r7/42/3/500/Hawks", String.join("/", role.getServerID(), role.getServerName(),
                role.getGameRoleName(), role.getGameRoleID(), role.getGameRoleLevel(), role.getVipLevel(),
                role.getGameBalance(), role.getPartyName()));
        assertEquals("1473141432/1100/男/38/11/帮主/38/法师/无", String.join("/", role.getRoleCreateTime(),
                role.getPartyId(), role.getGameRoleGender(), role.getGameRolePower(), role.getPartyRoleId(),
                role.getPartyRoleName(), role.getProfessionId(), role.getProfession(), role.getFriendlist()));
    }

    @Test
    public void backAsksThenExitsThroughTheSdk() {
        start();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        try {
            // The click leads to Sdk.exit, whose success answer is posted. Idling delivers it, and
            // exitGame then System.exit follow, so ExitCalled is thrown out of idle.
            idle(0);
            fail("a successful exit must end the process");
        } catch (ExitCalled expected) {
            assertEquals(1, logged("ChannelSdk", "exit"));
            assertEquals(1, logged("EgretNative", "exitGame"));
        }
    }

    @Test
    public void failedExitOpensTheExitDialogAgain() {
        start();
        QuickSDK.getInstance().getExitNotifier().onFailed("-1", "busy");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void lifecycleReachesTheSdkAndTheEngine() {
        start();
        // Engine pause and resume are each counted twice: pause once here and once at destroy;
        // resume once in setup() and once here.
        controller.pause().stop().restart().resume().newIntent(new Intent());
        // RESULT_OK is -1, hence the expected log line "onActivityResult 5 -1".
        activity.onActivityResult(5, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        for (String call : new String[]{"onCreate", "onStart", "onRestart", "onPause", "onResume", "onStop",
                "onDestroy", "onNewIntent", "onActivityResult 5 -1"}) {
            assertTrue(call, logged("ChannelSdk", call) > 0);
        }
        assertEquals(2, logged("EgretNative", "pause"));
        assertEquals(2, logged("EgretNative", "resume"));
    }
}
