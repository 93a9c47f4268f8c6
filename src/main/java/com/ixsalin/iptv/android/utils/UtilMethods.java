/*
 * Static helpers that keep no state of their own. Stored settings are reached through PrefManager,
 * either a fresh instance or the one held by MyApplication; feature flags are read from a
 * RemoteConfigModel; and the remaining helpers wrap Android system services, resources and date
 * formatting.
 */
package com.ixsalin.iptv.android.utils;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;

import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.SettingsFragmentActivity;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.RemoteConfigModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by the screens.
 */
public class UtilMethods {

    /**
     * Stores the user's answer to the data-sharing consent.
     */
    public static void storeConsent(Context context, boolean consent) {
        // Builds a new PrefManager on each call; it writes to the same app_prefs file as the
        // application's shared instance.
        new PrefManager(context).setUserConsentEnabled(consent);
    }

    /**
     * Hides the system bars (immersive sticky).
     */
    public static void enterFullScreen(Activity activity) {
        // IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide again, and the
        // LAYOUT flags lay the content out as if the bars were absent, so it does not jump when
        // they reappear.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that case counts as not
        // connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isLogoutEnabled(RemoteConfigModel remoteConfig) {
        return remoteConfig.isShowLogout();
    }

    /**
     * The remove-ads icon shows until a purchase is stored.
     */
    public static boolean isShowRemoveAds() {
        // Negates PrefManager.isPurchased, which stays false until setPurchased(true, ...) has
        // been stored.
        return !MyApplication.getInstance().getPrefManager().isPurchased();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags of 0 ask only for basic package info; a package that is not installed throws
            // NameNotFoundException, which becomes the false answer.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the app's settings screen for the connection.
     */
    public static void openSettings(RemoteConfigModel remoteConfig, Activity activity, ConnectionInfoModel connectionInfoModel) {
        // The connection travels as a Parcelable in the extra named "connectionInfoModel", so the
        // receiving screen must read it back under that exact key.
        Intent intent = new Intent(activity, SettingsFragmentActivity.class);
        intent.putExtra("connectionInfoModel", connectionInfoModel);
        activity.startActivity(intent);
    }

    public static int dpToPx(int dp) {
        // Uses the system display density; for example, 10 dp at density 2.0 gives 20 px, and 3 dp
        // at 1.5 gives 4.5, which rounds to 5.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static String getTimeFromMilli(long millis, String pattern) {
        // Creates a new SimpleDateFormat per call, using the default locale and time zone; for
        // example, the pattern "HH:mm" gives the local hour and minute of millis.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static void logMessage(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static boolean isTvDevice(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // True only for the television UI mode; any other mode type returns false.
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static boolean shouldHideAddPlaylist(RemoteConfigModel remoteConfig) {
        return !remoteConfig.isShowAddPlaylist();
    }

    /**
     * Trims the URL, adds "http://" when it has no scheme, lower-cases the scheme and drops
     * trailing slashes.
     */
    public static String formatUrl(String url) {
        String formatted = url.trim();
        int schemeEnd = formatted.indexOf("://");
        if (schemeEnd < 0) {
            formatted = "http://" + formatted;
        } else {
            // Only the part before the first "://" is lower-cased; the host and path keep their
            // original case.
            formatted = formatted.substring(0, schemeEnd).toLowerCase(Locale.ROOT) + formatted.substring(schemeEnd);
        }
        // A loop rather than a single check, so any run of trailing slashes is removed; an empty
        // url becomes "http:", because the loop also strips the slashes of the added scheme.
        while (formatted.endsWith("/")) {
            formatted = formatted.substring(0, formatted.length() - 1);
        }
        return formatted;
    }
}
