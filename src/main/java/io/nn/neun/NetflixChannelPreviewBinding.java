/*
 * Inflates netflix_channel_preview and keeps its root and the three text views that a channel
 * preview fills, each found by id once, so callers can set the title, description and time left
 * without further lookups.
 */
package io.nn.neun;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.polar.purple.player.R;

/**
 * View binding of netflix_channel_preview: the programme title, its description and the time left.
 */
public final class NetflixChannelPreviewBinding {
    private final View rootView;
    public final TextView titleView;
    public final TextView descView;
    public final TextView timeViews;

    private NetflixChannelPreviewBinding(View rootView, TextView titleView, TextView descView, TextView timeViews) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.descView = descView;
        this.timeViews = timeViews;
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * parent supplies the layout params for the inflated root, and attachToParent decides whether
     * the root is added to parent now.
     */
    public static NetflixChannelPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.netflix_channel_preview, parent, attachToParent);
        // An id that is missing from the layout leaves its field null, and the constructor does
        // not check for this.
        return new NetflixChannelPreviewBinding(root, root.findViewById(R.id.titleView),
                root.findViewById(R.id.descView), root.findViewById(R.id.timeViews));
    }
}
