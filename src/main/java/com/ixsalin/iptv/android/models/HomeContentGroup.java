/*
 * Immutable value for one home-screen row: every field is final, set once in the constructor, and
 * the class has no setters.
 */
package com.ixsalin.iptv.android.models;

import java.util.List;

import io.nn.neun.ContentType;

/**
 * One titled row of the home screen.
 */
public class HomeContentGroup {
    private final ContentType type;
    private final String title;
    /**
     * The wildcard type lets one row hold channels, VOD or series items; the list reference is
     * kept exactly as passed, not copied.
     */
    private final List<? extends BaseModel> items;
    private final int position;

    public HomeContentGroup(ContentType type, String title, List<? extends BaseModel> items, int position) {
        this.type = type;
        this.title = title;
        this.items = items;
        this.position = position;
    }

    public ContentType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public List<? extends BaseModel> getItems() {
        return items;
    }
}
