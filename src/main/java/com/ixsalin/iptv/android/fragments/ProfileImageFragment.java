/*
 * Stores the theme's image resource id and the page size in the arguments bundle, and builds an
 * ImageView of that size, centred in a FrameLayout, when the view is created. Keeping these values
 * in the arguments lets a fragment recreated by the system rebuild the same page.
 */
package com.ixsalin.iptv.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.ixsalin.iptv.android.models.ThemeModel;

/**
 * One page of the theme pager: the theme's picture at the given size.
 */
public class ProfileImageFragment extends Fragment {
    public static final String ARG_IMAGE = "image";
    public static final String ARG_HEIGHT = "height";
    public static final String ARG_WIDTH = "width";

    public static Fragment newInstance(ThemeModel theme, Context context, int height, int width) {
        ProfileImageFragment fragment = new ProfileImageFragment();
        Bundle bundle = new Bundle();
        // Only the image resource id is taken from the theme.
        bundle.putInt(ARG_IMAGE, theme.getImage());
        bundle.putInt(ARG_HEIGHT, height);
        bundle.putInt(ARG_WIDTH, width);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = requireArguments();
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setImageResource(bundle.getInt(ARG_IMAGE));
        FrameLayout frame = new FrameLayout(inflater.getContext());
        // FrameLayout.LayoutParams takes width before height; each may be a pixel size or
        // MATCH_PARENT or WRAP_CONTENT, and Gravity.CENTER centres the image in the frame.
        frame.addView(imageView, new FrameLayout.LayoutParams(bundle.getInt(ARG_WIDTH), bundle.getInt(ARG_HEIGHT), Gravity.CENTER));
        return frame;
    }
}
