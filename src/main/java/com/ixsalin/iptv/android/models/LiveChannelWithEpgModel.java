/*
 * Wraps a LiveChannelModel together with its guide entries so the pair can be used wherever a
 * BaseModel is expected, such as a home row's item list.
 */
package com.ixsalin.iptv.android.models;

import android.os.Parcel;

import java.util.List;

/**
 * A channel together with its programme guide entries. The guide list is not parcelled; it is
 * read again from the database where it is needed.
 */
public class LiveChannelWithEpgModel extends BaseModel {
    private LiveChannelModel liveTVModel;
    private List<EPGModelDescription> epgDes_list;

    public LiveChannelWithEpgModel() {
    }

    protected LiveChannelWithEpgModel(Parcel in) {
        super(in);
        // The nested channel is read with LiveChannelModel's class loader so its CREATOR can be
        // found. After unparcelling, epgDes_list is null until setEpgDes_list is called.
        liveTVModel = in.readParcelable(LiveChannelModel.class.getClassLoader());
    }

    /**
     * The name of the wrapped channel.
     */
    @Override
    public String getName() {
        // Prefers the wrapped channel's name; only when no channel is set does it fall back to the
        // name held in BaseModel's own field.
        return liveTVModel != null ? liveTVModel.getName() : super.getName();
    }

    public LiveChannelModel getLiveTVModel() {
        return liveTVModel;
    }

    public void setLiveTVModel(LiveChannelModel liveTVModel) {
        this.liveTVModel = liveTVModel;
    }

    public List<EPGModelDescription> getEpgDes_list() {
        return epgDes_list;
    }

    public void setEpgDes_list(List<EPGModelDescription> epgDes_list) {
        this.epgDes_list = epgDes_list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable stores the channel's class name before its fields, which readParcelable
        // needs to pick the matching CREATOR; a null channel is written as null and reads back as
        // null.
        dest.writeParcelable(liveTVModel, flags);
    }

    public static final Creator<LiveChannelWithEpgModel> CREATOR = new Creator<LiveChannelWithEpgModel>() {
        @Override
        public LiveChannelWithEpgModel createFromParcel(Parcel in) {
            return new LiveChannelWithEpgModel(in);
        }

        @Override
        public LiveChannelWithEpgModel[] newArray(int size) {
            return new LiveChannelWithEpgModel[size];
        }
    };
}
