package com.ixsalin.iptv.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.polar.purple.player.R;

/**
 * A screen's header: title, subtitle and a search button. focusTarget takes the focus when the
 * screen moves it up to the header.
 */
public class PageHeaderView extends LinearLayout {
    public TextView titleText;
    public TextView subtitleText;
    public View headerSearch;
    public View focusTarget;

    public PageHeaderView(Context context) {
        this(context, null);
    }

    public PageHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.page_header_view, this, true);
        titleText = findViewById(R.id.header_title);
        subtitleText = findViewById(R.id.header_subtitle);
        headerSearch = findViewById(R.id.header_search);
        focusTarget = titleText;
    }
}
