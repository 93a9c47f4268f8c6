/*
 * Adds nothing to BaseModel; CREATOR exists so that a Parcel can be rebuilt as a VodModel rather
 * than as the abstract base class.
 */
package com.ixsalin.iptv.android.models;

import android.os.Parcel;

/**
 * One VOD item of a connection.
 */
public class VodModel extends BaseModel {
    public VodModel() {
    }

    protected VodModel(Parcel in) {
        super(in);
    }

    public static final Creator<VodModel> CREATOR = new Creator<VodModel>() {
        @Override
        public VodModel createFromParcel(Parcel in) {
            return new VodModel(in);
        }

        @Override
        public VodModel[] newArray(int size) {
            return new VodModel[size];
        }
    };
}
