// Stand-in for the Egret native runtime (a game engine and renderer that no registry serves).
package org.egret.egretnativeandroid;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the page's root view and the native interfaces. It renders nothing and loads nothing from
 * the network; the page's side is played by {@link Page#call}.
 */
public class EgretNativeAndroid {
    static final String TAG = "EgretNative";

    /** The engine settings, held as given. */
    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
        public boolean immersiveMode;
        public boolean enableGLBatch;
    }

    /** The root view of the page; its calls reach the native interfaces while the game runs. */
    public class Page extends FrameLayout {
        Page(Context context) {
            super(context);
        }

        public void call(String name, String message) {
            INativePlayer.INativeInterface target = running ? interfaces.get(name) : null;
            if (target == null) {
                Log.d(TAG, "page call dropped: " + name);
            } else {
                target.callback(message);
            }
        }
    }

    public final Config config = new Config();
    private final Activity activity;
    private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();
    private Page root;
    private boolean running;

    public EgretNativeAndroid(Activity activity) {
        this.activity = activity;
    }

    /** Whether the device offers OpenGL ES 2.0. */
    public boolean checkGlEsVersion() {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        return manager.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
    }

    /** Sets up the page at url; fails with no network to reach it over. */
    public boolean initialize(String url) {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            Log.d(TAG, "initialize failed, no network: " + url);
            return false;
        }
        root = new Page(activity);
        running = true;
        Log.d(TAG, "initialized " + url);
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return root;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface nativeInterface) {
        interfaces.put(name, nativeInterface);
    }

    /** Delivers a message to the page. */
    public void callExternalInterface(String name, String message) {
        Log.d(TAG, "to page " + name + ": " + message);
    }

    public void pause() {
        Log.d(TAG, "pause");
    }

    public void resume() {
        Log.d(TAG, "resume");
    }

    public void exitGame() {
        running = false;
        Log.d(TAG, "exitGame");
    }
}
