package com.ixsalin.iptv.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The dashboard's content pagers, declared in fragment_dashboard_nineteen and netflix_home. The code
 * picks their page; the D-pad moves the focus within it and never turns the page.
 */
public class TVViewPager extends ViewPager {
    public TVViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return false;
    }
}
