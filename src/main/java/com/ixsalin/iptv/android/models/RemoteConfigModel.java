/*
 * Gson fills the private fields by reflection, so the class needs only getters. Any key missing
 * from the JSON leaves its field at null or false.
 */
package com.ixsalin.iptv.android.models;

import java.util.ArrayList;

/**
 * The app's settings, read with Gson from res/raw/remote_config.json (MyApplication). The field
 * names are the JSON keys.
 */
public class RemoteConfigModel {
    /**
     * A list of AppAnnouncementModel entries; it is null, not empty, when the JSON has no
     * app_announcement key.
     */
    private ArrayList<AppAnnouncementModel> app_announcement;
    private String web_privacy_policy;
    private String legal_msg;
    /**
     * These booleans switch parts of the UI on and off; UtilMethods.isLogoutEnabled reads
     * showLogout, and shouldHideAddPlaylist negates showAddPlaylist.
     */
    private boolean showWIFI;
    private boolean showSettings;
    private boolean showAppList;
    private boolean private_menu;
    private boolean remind_me;
    private boolean multi_profile;
    private boolean showLogout;
    private boolean showAddPlaylist;
    private String mackey_step;
    private String startupMsg;
    private String check_ip;
    private String ip_stack_key;
    private String verifyDevice;
    private String mackey;

    public ArrayList<AppAnnouncementModel> getApp_announcement() {
        return app_announcement;
    }

    public String getWeb_privacy_policy() {
        return web_privacy_policy;
    }

    public String getLegal_msg() {
        return legal_msg;
    }

    public boolean isShowWIFI() {
        return showWIFI;
    }

    public boolean isShowSettings() {
        return showSettings;
    }

    public boolean isShowAppList() {
        return showAppList;
    }

    public boolean isPrivate_menu() {
        return private_menu;
    }

    /**
     * The get prefix on these boolean getters makes no difference to parsing, since Gson reads and
     * writes the fields, not the methods.
     */
    public boolean getRemind_me() {
        return remind_me;
    }

    public boolean getMulti_profile() {
        return multi_profile;
    }

    public boolean isShowLogout() {
        return showLogout;
    }

    public boolean isShowAddPlaylist() {
        return showAddPlaylist;
    }

    public String getMackey_step() {
        return mackey_step;
    }

    public String getStartupMsg() {
        return startupMsg;
    }

    public String getCheck_ip() {
        return check_ip;
    }

    public String getIp_stack_key() {
        return ip_stack_key;
    }

    public String getVerifyDevice() {
        return verifyDevice;
    }

    public String getMackey() {
        return mackey;
    }
}
