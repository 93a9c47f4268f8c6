package com.ixsalin.iptv.android.models;

/**
 * Account information of a connection; expiry_date is in seconds since the epoch, held as text.
 */
public class XstreamUserInfoModel {
    private String expiry_date;

    public XstreamUserInfoModel() {
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }
}
