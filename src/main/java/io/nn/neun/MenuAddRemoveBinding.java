/*
 * Inflates fragment_menu_add_remove once and keeps its root and title label, so a fragment sets
 * the title without searching the view tree again.
 */
package io.nn.neun;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.polar.purple.player.R;

/**
 * View binding of fragment_menu_add_remove, the layout CategoryAddFragment uses too: title is the
 * layout's txtTitleLabel.
 */
public final class MenuAddRemoveBinding {
    private final View rootView;
    public final TextView title;

    private MenuAddRemoveBinding(View rootView, TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    public View getRoot() {
        return rootView;
    }

    public static MenuAddRemoveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the inflater adds the layout to parent and returns parent
        // itself, so getRoot then gives parent.
        View root = inflater.inflate(R.layout.fragment_menu_add_remove, parent, attachToParent);
        // findViewById searches root and all its descendants; if no view has that id, title is
        // null.
        return new MenuAddRemoveBinding(root, root.findViewById(R.id.txtTitleLabel));
    }
}
