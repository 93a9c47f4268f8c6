/*
 * Holds the name and category fields that the channel, VOD and series models share, and parcels
 * them as three strings. The Parcel constructor and writeToParcel must keep the same order,
 * because a Parcel carries no field names and is read back purely by position.
 */
package com.ixsalin.iptv.android.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable base of the channel, VOD and series models: the name and category that they share.
 * Subclasses write their own fields after these.
 */
public abstract class BaseModel implements Parcelable {
    private String name;
    private String category_id;
    private String category_name;

    protected BaseModel() {
    }

    /**
     * Reads name, category id and category name in the order writeToParcel wrote them, so a
     * subclass's Parcel constructor must call this before reading any fields of its own.
     */
    protected BaseModel(Parcel in) {
        name = in.readString();
        category_id = in.readString();
        category_name = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(category_id);
        dest.writeString(category_name);
    }
}
