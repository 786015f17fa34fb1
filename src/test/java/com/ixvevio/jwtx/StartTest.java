/*
 * Starts the app as the manifest declares it: it checks that the application is GameApplication
 * and the app name, then resolves the launcher activity from the package manager's launch intent.
 * The splash must show a white view, finish after two seconds and start MainActivity. That
 * activity in turn must place the engine page and receive the SDK's init success.
 */
package com.ixvevio.jwtx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

/** Starts the app as a device does: the manifest's application, then its launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    @SuppressWarnings("unchecked")
    public void splashStartsTheGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GameApplication);
        assertEquals("jwtx", app.getString(R.string.app_name));
        Device.grantPermissions();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launch intent, so the test follows the manifest rather than
        // naming SplashActivity itself.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Device.build(launcher, launch, 0x20000).setup().get();
        assertTrue(splash instanceof SplashActivity);
        ViewGroup content = splash.findViewById(android.R.id.content);
        // 0xFFFFFFFF is opaque white in ARGB.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());

        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity game = Device.build(MainActivity.class, next, 0x20000).setup().get();
        // Delivers the init answer posted during onCreate, which puts the success line in the
        // QuickSDK log.
        shadowOf(Looper.getMainLooper()).idle();
        content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof EgretNativeAndroid.Page);
        assertEquals("初始化成功", ShadowLog.getLogsForTag("QuickSDK").get(0).msg);
    }
}
