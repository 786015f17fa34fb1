// Stand-in for the channel SDK com.quicksdk (a sign-in and billing service that no registry serves).
package com.quicksdk;

import android.app.Application;
import android.util.Log;

public class QuickSdkApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(Sdk.TAG, "application started: " + getClass().getName());
    }
}
