package com.ixsalin.iptv.android.models;

/**
 * A theme offered in the theme pager: the drawable shown as its picture.
 */
public class ThemeModel {
    private int image;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
