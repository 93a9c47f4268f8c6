/*
 * Carries one connection's settings between screens as a Parcelable, for example as the
 * "connectionInfoModel" extra that UtilMethods.openSettings puts on an Intent. The Parcel
 * constructor and writeToParcel handle the same eighteen fields in the same order, and CREATOR is
 * what Android calls to rebuild an instance or allocate an array of them. The no-argument
 * constructor leaves every field at its Java default (0, false or null), and callers fill it
 * through the setters.
 */
package com.ixsalin.iptv.android.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One stored connection (a playlist or a portal) with the default categories chosen for its home
 * rows.
 */
public class ConnectionInfoModel implements Parcelable {
    private long uid;
    private String friendly_name;
    private String type;
    private String domain_url;
    private String epg_url;
    private String vod_url;
    private String username;
    private String password;
    private String epg_mode;
    private String epg_offset;
    private String group_channel_numbering;
    /**
     * Parcelled as a long, like uid and parent_profile_id; the class does no conversion, so its
     * unit is whatever the caller stores.
     */
    private long expire_date;
    private boolean online;
    private boolean macKey;
    private long parent_profile_id;
    private String defaultLiveCategoryL19;
    private String defaultVodCategoryL19;
    private String defaultSeriesCategoryL19;

    public ConnectionInfoModel() {
    }

    /**
     * Must mirror writeToParcel read for read: long uid, ten strings, long expire_date, two
     * boolean bytes, long parent_profile_id, then three strings. One read out of place shifts
     * every later field.
     */
    protected ConnectionInfoModel(Parcel in) {
        uid = in.readLong();
        friendly_name = in.readString();
        type = in.readString();
        domain_url = in.readString();
        epg_url = in.readString();
        vod_url = in.readString();
        username = in.readString();
        password = in.readString();
        epg_mode = in.readString();
        epg_offset = in.readString();
        group_channel_numbering = in.readString();
        expire_date = in.readLong();
        // Each boolean travels as one byte; any nonzero byte reads back as true, and writeToParcel
        // writes only 1 or 0.
        online = in.readByte() != 0;
        macKey = in.readByte() != 0;
        parent_profile_id = in.readLong();
        // The three default-category ids come last, so adding a field means adding it at the same
        // spot in both this constructor and writeToParcel.
        defaultLiveCategoryL19 = in.readString();
        defaultVodCategoryL19 = in.readString();
        defaultSeriesCategoryL19 = in.readString();
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getFriendly_name() {
        return friendly_name;
    }

    public void setFriendly_name(String friendly_name) {
        this.friendly_name = friendly_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDomain_url() {
        return domain_url;
    }

    public void setDomain_url(String domain_url) {
        this.domain_url = domain_url;
    }

    public String getEpg_url() {
        return epg_url;
    }

    public void setEpg_url(String epg_url) {
        this.epg_url = epg_url;
    }

    public String getVod_url() {
        return vod_url;
    }

    public void setVod_url(String vod_url) {
        this.vod_url = vod_url;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEpg_mode() {
        return epg_mode;
    }

    public void setEpg_mode(String epg_mode) {
        this.epg_mode = epg_mode;
    }

    public String getEpg_offset() {
        return epg_offset;
    }

    public void setEpg_offset(String epg_offset) {
        this.epg_offset = epg_offset;
    }

    public String getGroup_channel_numbering() {
        return group_channel_numbering;
    }

    public void setGroup_channel_numbering(String group_channel_numbering) {
        this.group_channel_numbering = group_channel_numbering;
    }

    public long getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(long expire_date) {
        this.expire_date = expire_date;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isMacKey() {
        return macKey;
    }

    public void setMacKey(boolean macKey) {
        this.macKey = macKey;
    }

    public long getParent_profile_id() {
        return parent_profile_id;
    }

    public void setParent_profile_id(long parent_profile_id) {
        this.parent_profile_id = parent_profile_id;
    }

    public String getDefaultLiveCategoryL19() {
        return defaultLiveCategoryL19;
    }

    public void setDefaultLiveCategoryL19(String defaultLiveCategoryL19) {
        this.defaultLiveCategoryL19 = defaultLiveCategoryL19;
    }

    public String getDefaultVodCategoryL19() {
        return defaultVodCategoryL19;
    }

    public void setDefaultVodCategoryL19(String defaultVodCategoryL19) {
        this.defaultVodCategoryL19 = defaultVodCategoryL19;
    }

    public String getDefaultSeriesCategoryL19() {
        return defaultSeriesCategoryL19;
    }

    public void setDefaultSeriesCategoryL19(String defaultSeriesCategoryL19) {
        this.defaultSeriesCategoryL19 = defaultSeriesCategoryL19;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the Parcel layout that the Parcel constructor reads. Both
        // must change together, or values land in the wrong fields without any error being raised.
        dest.writeLong(uid);
        dest.writeString(friendly_name);
        dest.writeString(type);
        dest.writeString(domain_url);
        dest.writeString(epg_url);
        dest.writeString(vod_url);
        dest.writeString(username);
        dest.writeString(password);
        dest.writeString(epg_mode);
        dest.writeString(epg_offset);
        dest.writeString(group_channel_numbering);
        dest.writeLong(expire_date);
        // true is written as 1 and false as 0, matching the != 0 test used when reading.
        dest.writeByte((byte) (online ? 1 : 0));
        dest.writeByte((byte) (macKey ? 1 : 0));
        dest.writeLong(parent_profile_id);
        dest.writeString(defaultLiveCategoryL19);
        dest.writeString(defaultVodCategoryL19);
        dest.writeString(defaultSeriesCategoryL19);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild the model from a Parcel, such
     * as when the settings screen reads it from its Intent.
     */
    public static final Creator<ConnectionInfoModel> CREATOR = new Creator<ConnectionInfoModel>() {
        @Override
        public ConnectionInfoModel createFromParcel(Parcel in) {
            return new ConnectionInfoModel(in);
        }

        @Override
        public ConnectionInfoModel[] newArray(int size) {
            return new ConnectionInfoModel[size];
        }
    };
}
