// Stand-in for crash reporting (Firebase Crashlytics custom keys), which can't be had here:
// it only logs each key and value.
package io.nn.neun;

import android.util.Log;

public class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void setKey(String key, String value) {
        Log.d("CrashReporter", key + " = " + value);
    }
}
