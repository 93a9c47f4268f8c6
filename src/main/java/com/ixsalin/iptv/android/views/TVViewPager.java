package com.ixsalin.iptv.android.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The dashboard's content pager, declared in fragment_dashboard_nineteen.
 */
public class TVViewPager extends ViewPager {
    public TVViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
