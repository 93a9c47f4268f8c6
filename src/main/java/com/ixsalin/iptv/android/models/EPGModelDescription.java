/*
 * Plain holder for one guide entry, filled through setters. It is not Parcelable, which is why
 * LiveChannelWithEpgModel leaves its list of these out of its Parcel.
 */
package com.ixsalin.iptv.android.models;

/**
 * One programme of a channel's guide; times in milliseconds.
 */
public class EPGModelDescription {
    private String epg_channel_id;
    /**
     * Both times are longs in milliseconds, so end_time minus start_time gives a programme's
     * length directly; for example, 1,800,000 is half an hour.
     */
    private long start_time;
    private long end_time;
    private String programme_title;
    private String programme_desc;

    public EPGModelDescription() {
    }

    public String getEpg_channel_id() {
        return epg_channel_id;
    }

    public void setEpg_channel_id(String epg_channel_id) {
        this.epg_channel_id = epg_channel_id;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getProgramme_title() {
        return programme_title;
    }

    public void setProgramme_title(String programme_title) {
        this.programme_title = programme_title;
    }

    public String getProgramme_desc() {
        return programme_desc;
    }

    public void setProgramme_desc(String programme_desc) {
        this.programme_desc = programme_desc;
    }
}
