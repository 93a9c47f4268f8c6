/*
 * Inflates the preview layout and keeps only its root, because no child view is bound; callers
 * reach the children through getRoot.
 */
package io.nn.neun;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.polar.purple.player.R;

/**
 * View binding of the preview layout of PreviewFragmentL19.
 */
public final class PreviewBinding {
    private final View rootView;

    private PreviewBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static PreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the stored root is parent rather than the inflated layout.
        return new PreviewBinding(inflater.inflate(R.layout.preview, parent, attachToParent));
    }
}
