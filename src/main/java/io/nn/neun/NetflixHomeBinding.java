/*
 * Inflates netflix_home and keeps the root together with its ViewPager, found by id, so the home
 * screen reaches the pager directly.
 */
package io.nn.neun;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.polar.purple.player.R;

/**
 * View binding of netflix_home: the root and its pager of home pages.
 */
public final class NetflixHomeBinding {
    private final View rootView;
    public final ViewPager viewPager;

    private NetflixHomeBinding(View rootView, ViewPager viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    public View getRoot() {
        return rootView;
    }

    public static NetflixHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.netflix_home, parent, attachToParent);
        // The result of findViewById is inferred as ViewPager, so a view of another class under
        // that id throws ClassCastException here.
        return new NetflixHomeBinding(root, root.findViewById(R.id.viewPager));
    }
}
