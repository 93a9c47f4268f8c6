/*
 * Drives MainActivity under Robolectric through its start gates and checks which activity each
 * step opens next. Preferences and the database change between steps, so the order of the set
 * calls and the receiveResult calls is part of what is tested.
 */
package com.ixsalin.iptv.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixsalin.iptv.android.activities.CustomLoginActivity;
import com.ixsalin.iptv.android.activities.DashBoardActivity;
import com.ixsalin.iptv.android.activities.MassiveSDKActivity;
import com.ixsalin.iptv.android.activities.OnBoardingActivity;
import com.ixsalin.iptv.android.activities.PrivacyActivity;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.utils.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Taken from the running application, so the flags set here are the app's own.
     */
    private final PrefManager prefs = MyApplication.getInstance().getPrefManager();

    /**
     * Pops the oldest started intent and asserts its target class; if none was started,
     * getComponent throws NullPointerException instead of failing the assertion.
     */
    private static Intent next(ShadowActivity main, Class<?> expected) {
        Intent intent = main.getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void walksEachDueStepThenLoginThenDashboard() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity main = shadowOf(activity);
        Intent privacy = next(main, PrivacyActivity.class);

        // Set before the result is delivered, so the accepted terms are already stored when
        // MainActivity handles RESULT_OK.
        prefs.setPrivacyAccepted(true);
        main.receiveResult(privacy, Activity.RESULT_OK, new Intent());
        Intent onboarding = next(main, OnBoardingActivity.class);

        // A cancelled onboarding with no data still leads on to the consent screen.
        main.receiveResult(onboarding, Activity.RESULT_CANCELED, null);
        Intent consent = next(main, MassiveSDKActivity.class);

        // Once the consent is answered, even a cancelled result moves on to login, and that
        // hand-off finishes MainActivity.
        prefs.setMassiveConsentAnswered(true);
        main.receiveResult(consent, Activity.RESULT_CANCELED, new Intent());
        next(main, CustomLoginActivity.class);
        assertTrue(activity.isFinishing());

        ConnectionInfoModel connection = new ConnectionInfoModel();
        connection.setFriendly_name("home");
        // With a connection stored, a new MainActivity opens the dashboard and passes the
        // connection in the extra; the friendly name shows it is that row.
        AppDatabase.getInstance(activity).insert(connection);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectionInfoModel extra = next(shadowOf(again), DashBoardActivity.class).getParcelableExtra("connectionInfoModel");
        assertEquals("home", extra.getFriendly_name());
    }

    @Test
    public void leavingThePrivacyTermsClosesTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity main = shadowOf(activity);
        // Cancelling the terms screen finishes MainActivity, and nothing is started after it.
        main.receiveResult(main.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        assertNull(main.getNextStartedActivity());
    }
}
