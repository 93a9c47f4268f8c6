/*
 * Adds the guide channel id to the shared BaseModel fields and parcels it after them.
 */
package com.ixsalin.iptv.android.models;

import android.os.Parcel;

/**
 * One channel of a connection.
 */
public class LiveChannelModel extends BaseModel {
    private String epg_channel_id;

    public LiveChannelModel() {
    }

    /**
     * super(in) must run first because BaseModel's three strings lead the Parcel; epg_channel_id
     * is the fourth string.
     */
    protected LiveChannelModel(Parcel in) {
        super(in);
        epg_channel_id = in.readString();
    }

    public String getEpg_channel_id() {
        return epg_channel_id;
    }

    public void setEpg_channel_id(String epg_channel_id) {
        this.epg_channel_id = epg_channel_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing the base fields before epg_channel_id keeps the order that the Parcel
        // constructor reads.
        super.writeToParcel(dest, flags);
        dest.writeString(epg_channel_id);
    }

    public static final Creator<LiveChannelModel> CREATOR = new Creator<LiveChannelModel>() {
        @Override
        public LiveChannelModel createFromParcel(Parcel in) {
            return new LiveChannelModel(in);
        }

        @Override
        public LiveChannelModel[] newArray(int size) {
            return new LiveChannelModel[size];
        }
    };
}
