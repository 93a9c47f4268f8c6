package io.nn.neun;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window set-up for the full-screen screens: lets the content reach under the system bars.
 */
public final class WindowHelper {
    private WindowHelper() {
    }

    public static void setup(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
}
