/*
 * Checks that WDateAdvanced shows the day and date in the zone stored under time_zone, updates
 * them when the clock moves on a minute, and stops updating once detached. The stored zone is
 * switched between two zones a day apart, so every change shows in the text.
 */
package com.ixsalin.iptv.android.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class WDateAdvancedTest {
    // 25 hours apart, so these two zones never share a date
    private static final String EAST = "Pacific/Kiritimati";
    private static final String WEST = "Pacific/Pago_Pago";

    private static String dateIn(String zone) {
        // The day abbreviation and "dd MMM" in the default locale, joined by a newline; the view's
        // text is compared against this form.
        SimpleDateFormat day = new SimpleDateFormat("EEE", Locale.getDefault());
        SimpleDateFormat date = new SimpleDateFormat("dd MMM", Locale.getDefault());
        day.setTimeZone(TimeZone.getTimeZone(zone));
        date.setTimeZone(TimeZone.getTimeZone(zone));
        Date now = new Date();
        return day.format(now) + "\n" + date.format(now);
    }

    private static void storeZone(Activity activity, String zone) {
        // commit writes at once, so the view reads the new zone on its next refresh.
        activity.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putString("time_zone", zone).commit();
    }

    @Test
    public void showsTheDateInTheStoredZoneAndRefreshesEachMinuteWhileAttached() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        storeZone(activity, EAST);
        WDateAdvanced view = new WDateAdvanced(activity);

        root.addView(view);
        // The text is checked right after attaching, with no looper idle in between.
        assertEquals(dateIn(EAST), view.getText().toString());
        assertNotEquals(dateIn(WEST), view.getText().toString());

        storeZone(activity, WEST);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(dateIn(WEST), view.getText().toString());

        root.removeView(view);
        // Once the view is detached no observer on the system settings URI remains. A minute later
        // the text still shows the west date, even though east is stored.
        assertTrue(shadowOf(activity.getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).isEmpty());
        storeZone(activity, EAST);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(dateIn(WEST), view.getText().toString());
    }
}
