/*
 * Wraps one private SharedPreferences file, app_prefs, with a typed getter and setter for each
 * key. Every setter calls apply(), which updates the in-memory values at once and writes to disk
 * in the background, so a get right after a set sees the new value. Getters fall back to false, an
 * empty string or the device's time zone when a key has never been stored. Several PrefManager
 * objects may exist, since UtilMethods.storeConsent builds its own, and they see the same values
 * because they open the same named file.
 */
package com.ixsalin.iptv.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.TimeZone;

/**
 * The app's stored settings (SharedPreferences).
 */
public class PrefManager {
    private static final String TAG = "PrefManager";
    private static final String PREF_NAME = "app_prefs";

    /**
     * These strings are the key names inside the file; renaming one leaves any value stored under
     * the old name unreadable.
     */
    private static final String KEY_MASSIVE_CONSENT = "massive_consent";
    private static final String KEY_PRIVACY_ACCEPTED = "privacy_accepted";
    private static final String KEY_USER_CONSENT_ENABLED = "user_consent_enabled";
    private static final String KEY_MENU_INITIALIZED = "menu_initialized";
    private static final String KEY_MAC_KEY_SAVED = "mac_key_saved";
    private static final String KEY_LIVE_CATEGORY = "live_category";
    private static final String KEY_VOD_CATEGORY = "vod_category";
    private static final String KEY_SERIES_CATEGORY = "series_category";
    private static final String KEY_ACCOUNT_NAME = "account_name";
    private static final String KEY_UID = "uid";
    private static final String KEY_AUTOLOGINSTATUS = "autologinstatus";
    private static final String KEY_TIME_ZONE = "time_zone";
    private static final String KEY_PURCHASED = "purchased";
    private static final String KEY_MAC_DEVICE_ID = "mac_device_id";
    private static final String KEY_MAC_DEVICE_KEY = "mac_device_key";
    private static final String KEY_LOGIN_WITH_MAC = "login_with_mac";
    private static final String KEY_MAC_KEY_ENABLED = "mac_key_enabled";
    private static final String KEY_FROM_ADD_PLAYLIST = "from_add_playlist";
    private static final String KEY_HAS_PLAYLIST = "has_playlist";

    private final SharedPreferences prefs;

    public PrefManager(Context context) {
        // MODE_PRIVATE makes the file accessible only to this app's own user ID.
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean isMassiveConsentAnswered() {
        return prefs.getBoolean(KEY_MASSIVE_CONSENT, false);
    }

    public void setMassiveConsentAnswered(boolean value) {
        prefs.edit().putBoolean(KEY_MASSIVE_CONSENT, value).apply();
    }

    public boolean isPrivacyAccepted() {
        return prefs.getBoolean(KEY_PRIVACY_ACCEPTED, false);
    }

    public void setPrivacyAccepted(boolean value) {
        prefs.edit().putBoolean(KEY_PRIVACY_ACCEPTED, value).apply();
    }

    public boolean isUserConsentEnabled() {
        return prefs.getBoolean(KEY_USER_CONSENT_ENABLED, false);
    }

    public void setUserConsentEnabled(boolean value) {
        prefs.edit().putBoolean(KEY_USER_CONSENT_ENABLED, value).apply();
    }

    public boolean isMenuInitialized() {
        return prefs.getBoolean(KEY_MENU_INITIALIZED, false);
    }

    public void setMenuInitialized(boolean value) {
        prefs.edit().putBoolean(KEY_MENU_INITIALIZED, value).apply();
    }

    public boolean isMacKeySaved() {
        return prefs.getBoolean(KEY_MAC_KEY_SAVED, false);
    }

    public void setMacKeySaved(boolean value) {
        prefs.edit().putBoolean(KEY_MAC_KEY_SAVED, value).apply();
    }

    public String getLiveCategory() {
        // The category getters return an empty string, not null, when nothing is stored, so
        // callers can compare the result without a null check.
        return prefs.getString(KEY_LIVE_CATEGORY, "");
    }

    public void setLiveCategory(String value) {
        prefs.edit().putString(KEY_LIVE_CATEGORY, value).apply();
    }

    public String getVodCategory() {
        return prefs.getString(KEY_VOD_CATEGORY, "");
    }

    public void setVodCategory(String value) {
        prefs.edit().putString(KEY_VOD_CATEGORY, value).apply();
    }

    public String getSeriesCategory() {
        return prefs.getString(KEY_SERIES_CATEGORY, "");
    }

    public void setSeriesCategory(String value) {
        prefs.edit().putString(KEY_SERIES_CATEGORY, value).apply();
    }

    public String getAccountName() {
        return prefs.getString(KEY_ACCOUNT_NAME, "");
    }

    public void setAccountName(String value) {
        prefs.edit().putString(KEY_ACCOUNT_NAME, value).apply();
    }

    public String getUid() {
        return prefs.getString(KEY_UID, "");
    }

    public void setUid(String value) {
        prefs.edit().putString(KEY_UID, value).apply();
    }

    public String getAutologinstatus() {
        return prefs.getString(KEY_AUTOLOGINSTATUS, "");
    }

    public void setAutologinstatus(String value) {
        prefs.edit().putString(KEY_AUTOLOGINSTATUS, value).apply();
    }

    /**
     * The category picked in the category dialog is the one the home rows read.
     */
    public void setDefaultLiveCategory(String value) {
        // Delegates to setLiveCategory, so the default and current live categories share one key
        // and setting either one overwrites the other.
        setLiveCategory(value);
    }

    public void setDefaultVodCategory(String value) {
        // Like the live category, this writes vod_category, the same key that getVodCategory
        // reads.
        setVodCategory(value);
    }

    public void setDefaultSeriesCategory(String value) {
        setSeriesCategory(value);
    }

    /**
     * A time zone id; the device's zone until one is stored.
     */
    public String getTimeZone() {
        // The fallback is computed on each call, so until a zone is stored, the result follows
        // whatever zone the device is set to at that moment.
        return prefs.getString(KEY_TIME_ZONE, TimeZone.getDefault().getID());
    }

    public boolean isPurchased() {
        return prefs.getBoolean(KEY_PURCHASED, false);
    }

    public void setPurchased(boolean value, String tag) {
        // The tag names the caller in the log line; for example, setPurchased(true, "billing")
        // logs "setPurchased true from billing".
        Log.d(TAG, "setPurchased " + value + " from " + tag);
        prefs.edit().putBoolean(KEY_PURCHASED, value).apply();
    }

    /**
     * Stored under mac_device_id and read back by getLoginWithMacDeviceID; the setter and getter
     * names differ, but they share this key.
     */
    public void setMacDeviceId(String value) {
        prefs.edit().putString(KEY_MAC_DEVICE_ID, value).apply();
    }

    public String getLoginWithMacDeviceID() {
        return prefs.getString(KEY_MAC_DEVICE_ID, "");
    }

    /**
     * Stored under mac_device_key, the key that getLoginWithMacDeviceKey reads.
     */
    public void setMacDeviceKey(String value) {
        prefs.edit().putString(KEY_MAC_DEVICE_KEY, value).apply();
    }

    public String getLoginWithMacDeviceKey() {
        return prefs.getString(KEY_MAC_DEVICE_KEY, "");
    }

    public boolean isMacLoginEnabled() {
        return prefs.getBoolean(KEY_LOGIN_WITH_MAC, false);
    }

    public void setLoginWithMac(boolean value) {
        prefs.edit().putBoolean(KEY_LOGIN_WITH_MAC, value).apply();
    }

    /**
     * Reads mac_key_enabled, defaulting to false; this is a separate key from mac_key_saved, which
     * isMacKeySaved reads.
     */
    public boolean isMacKeyEnabled() {
        return prefs.getBoolean(KEY_MAC_KEY_ENABLED, false);
    }

    public void setFromAddPlaylist(boolean value) {
        prefs.edit().putBoolean(KEY_FROM_ADD_PLAYLIST, value).apply();
    }

    public void setHasPlaylist(boolean value) {
        prefs.edit().putBoolean(KEY_HAS_PLAYLIST, value).apply();
    }

    /**
     * Writes every stored value to the log, as an error when isError is true.
     */
    public void logPrefs(boolean isError, String from) {
        // getAll() returns every stored key at once, and each value prints through its toString,
        // so a string and a boolean look alike; for example, from "Home" gives lines such as "Home
        // uid=42" and "Home purchased=true".
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String line = from + " " + entry.getKey() + "=" + entry.getValue();
            // isError chooses only the log level; the text of each line is the same either way.
            if (isError) {
                Log.e(TAG, line);
            } else {
                Log.d(TAG, line);
            }
        }
    }
}
