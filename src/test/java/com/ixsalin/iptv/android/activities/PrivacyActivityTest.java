/*
 * Robolectric tests of the privacy screen, each building its own activity with setup and reading
 * the shared PrefManager. The agree button stays disabled until the checkbox frame is clicked.
 * Agreeing stores privacy acceptance with RESULT_OK, while back stores nothing and returns
 * RESULT_CANCELED. The policy link and the legal text both come from the application's remote
 * configuration.
 */
package com.ixsalin.iptv.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.ixsalin.iptv.android.MyApplication;
import com.polar.purple.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void agreeCountsOnlyAfterTheBoxIsTicked() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        TextView agree = activity.findViewById(R.id.btnIAgree);
        assertFalse(agree.isEnabled());

        // Clicking the frame around the checkbox ticks it, and only then is the agree button
        // enabled.
        activity.findViewById(R.id.flCheckBoxIAgree).performClick();
        assertTrue(agree.isEnabled());
        agree.performClick();

        assertTrue(MyApplication.getInstance().getPrefManager().isPrivacyAccepted());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backCancelsAndStoresNothing() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        activity.onBackPressed();

        // Back leaves the privacy flag false.
        assertFalse(MyApplication.getInstance().getPrefManager().isPrivacyAccepted());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void policyLinkOpensThePolicyPageAndLegalTextComesFromTheSettings() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // Clicking the agree message frame opens the policy page instead of ticking the box.
        activity.findViewById(R.id.flTxtIAgreeMsg).performClick();

        // Robolectric records the intent the activity tried to start without launching it, so its
        // action and URL can be checked.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(MyApplication.getRemoteConfig().getWeb_privacy_policy(), browser.getDataString());
        // The expected text is the legal message run through HtmlCompat.fromHtml with flags 0, so
        // the view must show rendered text, not raw markup.
        assertEquals(HtmlCompat.fromHtml(MyApplication.getRemoteConfig().getLegal_msg(), 0).toString(),
                ((TextView) activity.findViewById(R.id.txtLegalMsg)).getText().toString());
    }
}
