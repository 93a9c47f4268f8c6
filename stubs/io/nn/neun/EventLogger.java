// Stand-in for the app's analytics event logger (an outside analytics backend that can't be had
// here): each event is only written to the Android log.
package io.nn.neun;

import android.util.Log;

public final class EventLogger {
    private static final EventLogger INSTANCE = new EventLogger();

    private EventLogger() {
    }

    public static EventLogger getInstance() {
        return INSTANCE;
    }

    public void logEvent(String name, String value) {
        Log.i("EventLogger", name + ": " + value);
    }
}
