/*
 * Builds a detail page from a parcelable model passed in the fragment arguments, showing its name
 * in txtDetailName, and offers a key hook that pulls D-pad focus onto that name. The model and
 * view are read when the view is created, so mediaModel and nameText stay null until then, and
 * handleKeyDown returns false in that state.
 */
package com.ixsalin.iptv.android.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixsalin.iptv.android.models.BaseModel;
import com.polar.purple.player.R;

/**
 * Detail page of one movie or series: shows the item's name.
 */
public class NetflixMovieSeriesDetailFragment extends Fragment {
    public static final String ARG_MEDIA_MODEL = "media_model";
    public static final String ARG_PARAM2 = "param2";
    public BaseModel mediaModel;
    public TextView nameText;

    public static NetflixMovieSeriesDetailFragment newInstance(BaseModel mediaModel, String param2) {
        NetflixMovieSeriesDetailFragment fragment = new NetflixMovieSeriesDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_MEDIA_MODEL, mediaModel);
        bundle.putString(ARG_PARAM2, param2);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_netflix_movie_series_detail, container, false);
        // A missing argument leaves mediaModel null and the text as the layout sets it.
        mediaModel = requireArguments().getParcelable(ARG_MEDIA_MODEL);
        nameText = view.findViewById(R.id.txtDetailName);
        if (mediaModel != null) {
            nameText.setText(mediaModel.getName());
        }
        return view;
    }

    /**
     * A D-pad key brings the focus onto the detail when it is elsewhere; then the key is used up.
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // KEYCODE_DPAD_UP to KEYCODE_DPAD_CENTER are consecutive codes, so the range covers up,
        // down, left, right and center.
        boolean dpad = keyCode >= KeyEvent.KEYCODE_DPAD_UP && keyCode <= KeyEvent.KEYCODE_DPAD_CENTER;
        if (dpad && nameText != null && !nameText.hasFocus()) {
            // Returns what requestFocus returns, so a view that cannot take focus lets the key
            // pass on; once the name has focus, every key returns false.
            return nameText.requestFocus();
        }
        return false;
    }
}
