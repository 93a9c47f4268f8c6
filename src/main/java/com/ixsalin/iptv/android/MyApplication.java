/*
 * Builds the app-wide state once at process start: the static instance, the PrefManager, and the
 * settings parsed from the raw JSON resource with Gson; the static getters hand these out
 * afterwards.
 */
package com.ixsalin.iptv.android;

import android.app.Application;

import com.google.gson.Gson;
import com.ixsalin.iptv.android.models.RemoteConfigModel;
import com.ixsalin.iptv.android.utils.PrefManager;
import com.polar.purple.player.R;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Holds the stored settings (PrefManager) and the app's settings file res/raw/remote_config.json.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    private PrefManager prefManager;
    private RemoteConfigModel remoteConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the static getters work for any component that runs after
        // Application.onCreate; before that, getInstance returns null and getRemoteConfig throws.
        instance = this;
        prefManager = new PrefManager(this);
        Reader reader = new InputStreamReader(getResources().openRawResource(R.raw.remote_config), StandardCharsets.UTF_8);
        remoteConfig = new Gson().fromJson(reader, RemoteConfigModel.class);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static RemoteConfigModel getRemoteConfig() {
        return instance.remoteConfig;
    }

    public PrefManager getPrefManager() {
        return prefManager;
    }
}
