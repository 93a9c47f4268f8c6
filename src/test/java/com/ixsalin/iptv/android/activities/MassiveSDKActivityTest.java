/*
 * Robolectric tests of the consent screen, checking that accept, decline and back each store a
 * choice in the shared PrefManager, mark the consent answered, set a result and finish. The start
 * helper first asserts the answered flag is false, so each run has to begin unanswered.
 * assertAnswered holds the checks common to every exit.
 */
package com.ixsalin.iptv.android.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.utils.PrefManager;
import com.polar.purple.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MassiveSDKActivityTest {
    /**
     * The application's PrefManager, which the activity writes to, so the test reads the stored
     * choice from it directly.
     */
    private final PrefManager prefs = MyApplication.getInstance().getPrefManager();

    private MassiveSDKActivity start() {
        // Fails early if an earlier step left the consent marked answered.
        assertFalse(prefs.isMassiveConsentAnswered());
        return Robolectric.buildActivity(MassiveSDKActivity.class).setup().get();
    }

    private void assertAnswered(Activity activity, boolean choice, int resultCode) {
        assertEquals(choice, prefs.isUserConsentEnabled());
        assertTrue(prefs.isMassiveConsentAnswered());
        assertEquals(resultCode, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void acceptStoresYesAndTheTextLinksLicenceAndPolicy() {
        MassiveSDKActivity activity = start();
        Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.tvConsentText)).getText();
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        // Expects at least two link spans in the consent text, the licence link first and the
        // privacy policy link second.
        assertArrayEquals(new String[]{activity.getString(R.string.massive_license_href), activity.getString(R.string.privacy_policy_href)},
                new String[]{links[0].getURL(), links[1].getURL()});

        activity.findViewById(R.id.btnAccept).performClick();
        assertAnswered(activity, true, Activity.RESULT_OK);
    }

    @Test
    public void declineAndBackStoreNoButMarkTheCallAnswered() {
        // Consent starts true so that declining visibly turns it false.
        prefs.setUserConsentEnabled(true);
        MassiveSDKActivity declined = start();
        declined.findViewById(R.id.btnDecline).performClick();
        assertAnswered(declined, false, Activity.RESULT_OK);

        // The flag is reset between the two runs in this test, because start would otherwise fail
        // its answered check.
        prefs.setMassiveConsentAnswered(false);
        prefs.setUserConsentEnabled(true);
        MassiveSDKActivity backed = start();
        backed.onBackPressed();
        // Back stores false and marks the consent answered like a decline, but the result is
        // RESULT_CANCELED instead of RESULT_OK.
        assertAnswered(backed, false, Activity.RESULT_CANCELED);
    }
}
