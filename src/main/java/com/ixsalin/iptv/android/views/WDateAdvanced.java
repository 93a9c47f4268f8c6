/*
 * Shows the abbreviated weekday and the day with month on two lines. It uses the time zone stored
 * in the app preferences and refreshes at each minute boundary. Attaching to a window creates a
 * Handler and a ticker. The ticker formats the text, then posts itself for the start of the next
 * minute, until the stopped flag set on detach ends the chain. A ContentObserver on system
 * settings calls resetFormat on any change; it is registered at construction and unregistered on
 * detach.
 */
package com.ixsalin.iptv.android.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixsalin.iptv.android.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

@SuppressLint("AppCompatCustomView")
public final class WDateAdvanced extends TextView {

    /**
     * Created in registerSettingsObserver when null; updateTime sets it to now, while the shown
     * text comes from a separate Calendar instance.
     */
    public Calendar mCalendar;

    public String mFormat;

    public Handler mHandler;

    public static final String TAG = "WDate";

    public Runnable mTicker;

    /**
     * Set on detach; updateTime checks it before doing anything, so a tick that is already posted
     * ends without posting another.
     */
    public boolean mTickerStopped;

    public SettingsObserver settingsObserver;

    public static final String DEFAULT_FORMAT = "dd-MMM-yy";

    public static final WDateAdvanced.Companion Companion = new WDateAdvanced.Companion();

    public WDateAdvanced(Context context) {
        super(context);
        this.registerSettingsObserver(context);
    }

    /**
     * Static and given the view explicitly; mTicker calls it with this. The formatter time zones
     * come from the preferences, not the device. "EEE" gives the abbreviated weekday and "dd MMM"
     * gives a two-digit day and the short month name, joined by a newline.
     */
    public static final void updateTime(WDateAdvanced view) {
        if (!view.mTickerStopped) {
            Calendar current = view.mCalendar;
            current.setTimeInMillis(System.currentTimeMillis());
            // mFormat is filled in on first use when still null.
            if (view.mFormat == null) {
                view.resetFormat();
            }

            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dayformatter = new SimpleDateFormat("EEE", Locale.getDefault());
            SimpleDateFormat dateformatter = new SimpleDateFormat("dd MMM", Locale.getDefault());
            dayformatter.setTimeZone(TimeZone.getTimeZone(MyApplication.getInstance().getPrefManager().getTimeZone()));
            dateformatter.setTimeZone(TimeZone.getTimeZone(MyApplication.getInstance().getPrefManager().getTimeZone()));
            String text = String.format("%s\n%s", dayformatter.format(calendar.getTime()), dateformatter.format(calendar.getTime()));
            view.setText(text);
            view.invalidate();
            long now = SystemClock.uptimeMillis();
            // Run again at the start of the next minute
            long next = now + (DateUtils.MINUTE_IN_MILLIS - now % DateUtils.MINUTE_IN_MILLIS);
            // postAtTime uses the uptime clock, matching SystemClock.uptimeMillis above. Example:
            // now 125000 ms leaves 125000 % 60000 = 5000, so the next run is at 125000 + 55000 =
            // 180000.
            view.mHandler.postAtTime(view.mTicker, next);
        }

    }

    public final Calendar getMCalendar() {
        return this.mCalendar;
    }

    public final String getMFormat() {
        return this.mFormat;
    }

    public final Handler getMHandler() {
        return this.mHandler;
    }

    public final Runnable getMTicker() {
        return this.mTicker;
    }

    public final boolean getMTickerStopped() {
        return this.mTickerStopped;
    }

    @Override
    public void onAttachedToWindow() {
        // A view detached before registers its settings observer again.
        if (this.mTickerStopped) {
            this.registerSettingsObserver(this.getContext());
        }
        this.mTickerStopped = false;
        super.onAttachedToWindow();
        // A new Handler is created on each attach, bound to the Looper of the thread running the
        // attach.
        this.mHandler = new Handler();
        this.mTicker = () -> WDateAdvanced.updateTime(this);
        // Runs at once so the text appears immediately; the run then schedules the following
        // minute.
        this.mTicker.run();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.mTickerStopped = true;
        // Only the observer held in settingsObserver is unregistered.
        this.getContext().getContentResolver().unregisterContentObserver(this.settingsObserver);
    }

    public final void setFormat(String format) {
        this.mFormat = "dd-MMM-yy";
    }

    public final void setMCalendar(Calendar calendar) {
        this.mCalendar = calendar;
    }

    public final void setMFormat(String format) {
        this.mFormat = format;
    }

    public final void setMHandler(Handler handler) {
        this.mHandler = handler;
    }

    public final void setMTicker(Runnable ticker) {
        this.mTicker = ticker;
    }

    public final void setMTickerStopped(boolean stopped) {
        this.mTickerStopped = stopped;
    }

    public final void resetFormat() {
        this.setFormat("dd-MMM-yy");
    }

    /**
     * Each call builds a new observer and replaces the field. Passing true also reports changes to
     * URIs under the system settings URI.
     */
    public final void registerSettingsObserver(Context context) {
        if (this.mCalendar == null) {
            this.mCalendar = Calendar.getInstance();
        }

        this.settingsObserver = new WDateAdvanced.SettingsObserver();
        this.getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this.settingsObserver);
    }

    public WDateAdvanced(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.registerSettingsObserver(context);
    }

    public static final class Companion {

        public Companion() {
        }
    }

    /**
     * Its Handler binds to the Looper of the constructing thread, so onChange runs on that thread.
     */
    public final class SettingsObserver extends ContentObserver {

        public SettingsObserver() {
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            WDateAdvanced.this.resetFormat();
        }
    }
}
