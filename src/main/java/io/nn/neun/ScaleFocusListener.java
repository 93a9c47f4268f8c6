package io.nn.neun;

import android.view.View;

/**
 * Grows the view to the given scale while it has focus and back to its normal size when it loses it.
 */
public class ScaleFocusListener implements View.OnFocusChangeListener {
    private final View view;
    private final float scale;

    public ScaleFocusListener(View view, float scale) {
        this.view = view;
        this.scale = scale;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        float target = hasFocus ? scale : 1f;
        view.animate().scaleX(target).scaleY(target).start();
    }
}
