package com.ixsalin.iptv.android.models;

/**
 * One entry of the settings' "app_announcement" list.
 */
public class AppAnnouncementModel {
    private String announcement;

    public String getAnnouncement() {
        return announcement;
    }
}
