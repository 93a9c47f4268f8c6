package com.ixsalin.iptv.android.models;

import android.os.Parcel;

/**
 * One VOD item of a connection.
 */
public class VodModel extends BaseModel {
    private String category_id;
    private String category_name;

    public VodModel() {
    }

    protected VodModel(Parcel in) {
        super(in);
        category_id = in.readString();
        category_name = in.readString();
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
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(category_id);
        dest.writeString(category_name);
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
