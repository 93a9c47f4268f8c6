/*
 * Robolectric tests of the announcement screen. One test runs it on the application's own remote
 * configuration in television mode, then checks the rows and D-pad up navigation. The other
 * injects an empty or null configuration and checks that the no-data message shows. The start
 * helper builds the activity, can write its remoteConfig field before setup so creation sees it,
 * and idles the main looper so posted work runs before any assertion.
 */
package com.ixsalin.iptv.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.models.AppAnnouncementModel;
import com.ixsalin.iptv.android.models.RemoteConfigModel;
import com.polar.purple.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementActivityTest {
    /**
     * One key-down event for D-pad up, reused for every onKeyDown call along with the matching key
     * code.
     */
    private final KeyEvent up = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);

    private AnnouncementActivity start(boolean ownConfig, RemoteConfigModel config) {
        ActivityController<AnnouncementActivity> controller = Robolectric.buildActivity(AnnouncementActivity.class);
        // The field is written on the activity before setup runs its lifecycle; when ownConfig is
        // false the activity is left to load its configuration itself.
        if (ownConfig) {
            controller.get().remoteConfig = config;
        }
        AnnouncementActivity activity = controller.setup().get();
        // Draining posted main-thread work lets the grid lay out its children before the test
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void listsTheSettingsAnnouncementsAndUpFromTheFirstRowFocusesTheHeader() {
        List<AppAnnouncementModel> announcements = MyApplication.getRemoteConfig().getApp_announcement();
        // The shadow UiModeManager reports television mode, so the activity starts as on a TV
        // device.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(UiModeManager.class))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        AnnouncementActivity activity = start(false, null);

        assertEquals(View.GONE, activity.textNoDataFound.getVisibility());
        assertEquals(announcements.size(), activity.announcementGrid.getAdapter().getItemCount());
        // getChildAt(0) matches the first announcement only because the freshly started list is
        // unscrolled.
        View firstRow = activity.announcementGrid.getChildAt(0);
        assertEquals(announcements.get(0).getAnnouncement(),
                ((TextView) firstRow.findViewById(R.id.text_announcement)).getText().toString());

        // up from the second row stays in the list; up from the first goes to the header
        View secondRow = activity.announcementGrid.getChildAt(1);
        focus(activity, secondRow);
        // A false return means the activity leaves the key to normal focus handling.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, up));
        focus(activity, firstRow);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, up));
        assertTrue(activity.pageHeader.focusTarget.hasFocus());
    }

    /**
     * Moves focus both in the view tree and in the activity's recorded current focus, so onKeyDown
     * sees the intended row.
     */
    private static void focus(AnnouncementActivity activity, View row) {
        row.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric answers getCurrentFocus from its own record
        shadowOf(activity).setCurrentFocus(row);
    }

    @Test
    public void showsNoDataWithoutAnnouncements() {
        AnnouncementActivity emptyList = start(true, new Gson().fromJson("{\"app_announcement\":[]}", RemoteConfigModel.class));
        assertEquals(View.VISIBLE, emptyList.textNoDataFound.getVisibility());
        assertEquals(View.GONE, emptyList.announcementGrid.getVisibility());

        // A null configuration must also end in the no-data message.
        AnnouncementActivity noSettings = start(true, null);
        assertEquals(View.VISIBLE, noSettings.textNoDataFound.getVisibility());
    }
}
