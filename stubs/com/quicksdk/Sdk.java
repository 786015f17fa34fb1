// Stand-in for the channel SDK com.quicksdk (a sign-in and billing service that no registry serves).
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

/** Start, lifecycle and exit. Answers come later on the main thread, as from the SDK's server. */
public class Sdk {
    static final String TAG = "ChannelSdk";
    private static final Sdk INSTANCE = new Sdk();

    public static Sdk getInstance() {
        return INSTANCE;
    }

    /** Posts an answer to the main thread. */
    static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public void init(Activity activity, final String productCode, String productKey) {
        Log.d(TAG, "init " + productCode);
        final boolean given = !TextUtils.isEmpty(productCode) && !TextUtils.isEmpty(productKey);
        answer(() -> {
            if (given) {
                QuickSDK.getInstance().getInitNotifier().onSuccess();
            } else {
                QuickSDK.getInstance().getInitNotifier().onFailed("-1", "no product code or key");
            }
        });
    }

    public void exit(Activity activity) {
        Log.d(TAG, "exit");
        answer(() -> QuickSDK.getInstance().getExitNotifier().onSuccess());
    }

    public void onCreate(Activity activity) { Log.d(TAG, "onCreate"); }
    public void onStart(Activity activity) { Log.d(TAG, "onStart"); }
    public void onRestart(Activity activity) { Log.d(TAG, "onRestart"); }
    public void onPause(Activity activity) { Log.d(TAG, "onPause"); }
    public void onResume(Activity activity) { Log.d(TAG, "onResume"); }
    public void onStop(Activity activity) { Log.d(TAG, "onStop"); }
    public void onDestroy(Activity activity) { Log.d(TAG, "onDestroy"); }
    public void onNewIntent(Intent intent) { Log.d(TAG, "onNewIntent " + intent); }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
