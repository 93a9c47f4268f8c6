/*
 * Robolectric tests of the onboarding screen: when the consent was already answered it finishes
 * during create, and otherwise it stays open until the leanback start button is clicked.
 */
package com.ixsalin.iptv.android.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixsalin.iptv.android.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest {

    @Test
    public void closesAtOnceWhenTheConsentWasAnswered() {
        MyApplication.getInstance().getPrefManager().setMassiveConsentAnswered(true);
        // Only create runs, so the finish must happen inside onCreate.
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class).create().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exploreAppFinishesTheOnboarding() {
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        // Lets work the onboarding posts run, so the screen is settled before the open check and
        // the click.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.findViewById(androidx.leanback.R.id.button_start).performClick();
        assertTrue(activity.isFinishing());
    }
}
