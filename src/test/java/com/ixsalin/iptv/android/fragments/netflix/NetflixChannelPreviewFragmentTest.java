/*
 * Robolectric test that stores three EPG programmes for one channel id, shows a
 * NetflixChannelPreviewFragment for a channel with that id, and checks that the programme airing
 * now is displayed with minutes left that drop as the looper clock advances.
 */
package com.ixsalin.iptv.android.fragments.netflix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.models.LiveChannelModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NetflixChannelPreviewFragmentTest {
    /**
     * One minute in milliseconds, the unit of the epg start and end times.
     */
    private static final long MINUTE = 60000;

    /**
     * Each row belongs to "news.1", and its description is the title plus " desc".
     */
    private static void programme(String title, long start, long end) {
        ContentValues values = new ContentValues();
        values.put("epg_channel_id", "news.1");
        values.put("start_time", start);
        values.put("end_time", end);
        values.put("programme_title", title);
        values.put("programme_desc", title + " desc");
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().insertOrThrow("epg", null, values);
    }

    @Test
    public void showsTheProgrammeOnAirWithItsTimeLeftCountingDown() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        long now = System.currentTimeMillis();
        // Later starts 31 minutes ahead and Earlier ended 10 minutes ago. Now spans from 10
        // minutes ago to 30.5 minutes ahead and is inserted last, so the choice does not rest on
        // insertion order.
        programme("Later", now + 31 * MINUTE, now + 60 * MINUTE);
        programme("Earlier", now - 60 * MINUTE, now - 10 * MINUTE);
        programme("Now", now - 10 * MINUTE, now + 30 * MINUTE + 30000);
        LiveChannelModel channel = new LiveChannelModel();
        channel.setEpg_channel_id("news.1");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NetflixChannelPreviewFragment fragment = NetflixChannelPreviewFragment.newInstance(channel);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs the posted load so the bound views hold the programme.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Now", fragment.binding.titleView.getText().toString());
        assertEquals("Now desc", fragment.binding.descView.getText().toString());
        assertEquals("~\n29m", fragment.binding.timeViews.getText().toString());
        // Moving the clock one minute runs the delayed update, and the remaining time drops from
        // 29m to 28m.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("~\n28m", fragment.binding.timeViews.getText().toString());
    }
}
