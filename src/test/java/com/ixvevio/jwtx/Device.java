package com.ixvevio.jwtx;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The host's part of a run: a device with GL ES 2.0 and the permissions that MainActivity asks for. */
final class Device {
    private Device() {
    }

    static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Builds the activity, not yet created, on a device whose GL ES version is glEsVersion. */
    static <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent, int glEsVersion) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = glEsVersion;
        shadowOf((ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(gl);
        return controller;
    }
}
