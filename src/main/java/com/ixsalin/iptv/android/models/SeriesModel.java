/*
 * A BaseModel with no fields of its own; its Parcel form is just the three base strings, and
 * CREATOR rebuilds it as a SeriesModel.
 */
package com.ixsalin.iptv.android.models;

import android.os.Parcel;

/**
 * One series of a connection.
 */
public class SeriesModel extends BaseModel {
    public SeriesModel() {
    }

    protected SeriesModel(Parcel in) {
        super(in);
    }

    public static final Creator<SeriesModel> CREATOR = new Creator<SeriesModel>() {
        @Override
        public SeriesModel createFromParcel(Parcel in) {
            return new SeriesModel(in);
        }

        @Override
        public SeriesModel[] newArray(int size) {
            return new SeriesModel[size];
        }
    };
}
