/*
 * Parcels the two DNS addresses as strings, first dnsIpAddress and then dnsPrimaryIp. CREATOR
 * rebuilds an instance through the Parcel constructor, which reads them back in that same order.
 */
package com.ixsalin.iptv.android.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The DNS server DNSServices sends lookups to: the tunnel's own address and the primary DNS server.
 */
public class CurrentDNSModel implements Parcelable {
    private String dnsIpAddress;
    private String dnsPrimaryIp;

    public CurrentDNSModel() {
    }

    /**
     * Reads dnsIpAddress before dnsPrimaryIp, matching writeToParcel; swapping the two reads would
     * silently exchange the addresses, because both are plain strings.
     */
    protected CurrentDNSModel(Parcel in) {
        dnsIpAddress = in.readString();
        dnsPrimaryIp = in.readString();
    }

    public static final Creator<CurrentDNSModel> CREATOR = new Creator<CurrentDNSModel>() {
        @Override
        public CurrentDNSModel createFromParcel(Parcel in) {
            return new CurrentDNSModel(in);
        }

        @Override
        public CurrentDNSModel[] newArray(int size) {
            return new CurrentDNSModel[size];
        }
    };

    public String getDnsIpAddress() {
        return dnsIpAddress;
    }

    public void setDnsIpAddress(String dnsIpAddress) {
        this.dnsIpAddress = dnsIpAddress;
    }

    public String getDnsPrimaryIp() {
        return dnsPrimaryIp;
    }

    public void setDnsPrimaryIp(String dnsPrimaryIp) {
        this.dnsPrimaryIp = dnsPrimaryIp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dnsIpAddress);
        dest.writeString(dnsPrimaryIp);
    }
}
