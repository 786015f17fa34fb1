/*
 * Shows the SDK splash screen on a white background. When the splash stops, it starts MainActivity
 * and finishes itself, so Back cannot return to the splash.
 */
package com.ixvevio.jwtx;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {
    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }
}
