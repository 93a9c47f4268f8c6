/*
 * Robolectric test that UtilMethods.openSettings starts SettingsFragmentActivity, and that its
 * consent switch reflects the stored consent without writing it or logging. Each tap, on either
 * the ll_subprofile row or the switch itself, then flips the stored value and adds exactly one
 * EventLogger log entry.
 */
package com.ixsalin.iptv.android.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SwitchCompat;
import android.app.Activity;
import android.content.Intent;


import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.SettingsFragmentActivity;
import com.ixsalin.iptv.android.utils.UtilMethods;
import com.ixsalin.iptv.android.utils.PrefManager;
import com.polar.purple.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingPrivacyConsentFragmentTest {

    @Test
    public void showingChangesNothingAndEachTapFlipsAndLogsOnce() {
        PrefManager prefs = MyApplication.getInstance().getPrefManager();
        prefs.setUserConsentEnabled(true);
        // A plain Activity acts as the caller, and openSettings gets null for its other two
        // arguments.
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        UtilMethods.openSettings(null, dashboard, null);
        // Robolectric only records the started intent, so the test replays it into a new
        // SettingsFragmentActivity.
        Intent opened = Shadows.shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SettingsFragmentActivity.class.getName(), opened.getComponent().getClassName());
        SettingsFragmentActivity activity = Robolectric.buildActivity(SettingsFragmentActivity.class, opened).setup().get();
        SwitchCompat consentSwitch = activity.findViewById(R.id.btnSwitchUserConsent);
        assertTrue(consentSwitch.isChecked());
        assertTrue(prefs.isUserConsentEnabled());
        // EventLogger log entries serve as the event count, and merely showing the screen must add
        // none.
        assertEquals(0, ShadowLog.getLogsForTag("EventLogger").size());

        // A click on the row flips the consent just as a tap on the switch does.
        activity.findViewById(R.id.ll_subprofile).performClick();
        assertFalse(prefs.isUserConsentEnabled());
        assertEquals(1, ShadowLog.getLogsForTag("EventLogger").size());

        consentSwitch.performClick();
        assertTrue(prefs.isUserConsentEnabled());
        assertEquals(2, ShadowLog.getLogsForTag("EventLogger").size());
    }
}
