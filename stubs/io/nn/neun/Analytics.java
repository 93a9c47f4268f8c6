// Stand-in for the app's analytics wrapper (an outside analytics backend that can't be had here):
// screens, events and logins are only written to the Android log. Not appcenter's Analytics.
package io.nn.neun;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.ixsalin.iptv.android.utils.UtilMethods;

public final class Analytics {
    private static final String TAG = "Analytics";
    private static final Analytics INSTANCE = new Analytics();

    private Analytics() {
    }

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void logScreen(String screen, String name) {
        Log.i(TAG, "screen " + screen + ": " + name);
    }

    public void logEvent(Fragment fragment, String event) {
        Log.i(TAG, fragment.getClass().getSimpleName() + ": " + event);
    }

    /** The device's maker and model. */
    public static String getDeviceType() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** "tv" on a TV device, else "mobile". */
    public static String getMacType(Context context) {
        return UtilMethods.isTvDevice(context) ? "tv" : "mobile";
    }

    public static void logLogin(String method, Context context) {
        Log.i(TAG, "login " + method + " on " + getMacType(context));
    }
}
