/*
 * Works by overriding focusSearch, the call that picks the next view for a D-pad key. When looping
 * applies, it changes the grid's selected position itself and returns the view that already has
 * focus, so the key does not move focus to a view outside the grid.
 */
package com.ixsalin.iptv.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.leanback.widget.VerticalGridView;

/**
 * VerticalGridView whose focus can wrap from the last row to the first and back.
 */
public class LiveVerticalGridView extends VerticalGridView {
    /**
     * Off by default. It can be set through setLoop or written directly.
     */
    public boolean loop;

    public LiveVerticalGridView(Context context) {
        super(context);
    }

    public LiveVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        if (loop && getAdapter() != null && getAdapter().getItemCount() > 0) {
            int last = getAdapter().getItemCount() - 1;
            int position = getSelectedPosition();
            // Only the selected position is compared with the last index. With 5 items and
            // position 4 selected, DOWN selects 0. A null or empty adapter skips straight to the
            // default search.
            if (direction == View.FOCUS_DOWN && position == last) {
                setSelectedPosition(0);
                return focused;
            }
            if (direction == View.FOCUS_UP && position == 0) {
                setSelectedPosition(last);
                return focused;
            }
        }
        return super.focusSearch(focused, direction);
    }
}
