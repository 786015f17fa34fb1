/*
 * Application class whose startup consists only of the SDK base class's own onCreate.
 */
package com.ixvevio.jwtx;

import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
