package com.ixsalin.iptv.android.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable base of the channel, VOD and series models. Subclasses write their own fields after
 * these.
 */
public abstract class BaseModel implements Parcelable {
    private String name;

    protected BaseModel() {
    }

    protected BaseModel(Parcel in) {
        name = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }
}
