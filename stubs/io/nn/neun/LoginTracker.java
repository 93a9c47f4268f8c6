// Stand-in for the app's login tracker (an outside analytics backend that can't be had here): the
// login method is only written to the Android log.
package io.nn.neun;

import android.util.Log;

public final class LoginTracker {
    private static final LoginTracker INSTANCE = new LoginTracker();

    private LoginTracker() {
    }

    public static LoginTracker getInstance() {
        return INSTANCE;
    }

    public void logLoginMethod(String method) {
        Log.i("LoginTracker", "login method: " + method);
    }
}
