/*
 * Drives start-up as a loop over the stored preferences: onCreate and every returned result call
 * route, which re-reads the flags and launches the first step still due. The request code of the
 * screen that just finished is passed back in as finishedStep, and that is the only progress kept
 * here; everything else lives in PrefManager. Once both flags are set, it hands over to login or
 * the dashboard.
 */
package com.ixsalin.iptv.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixsalin.iptv.android.activities.CustomLoginActivity;
import com.ixsalin.iptv.android.activities.DashBoardActivity;
import com.ixsalin.iptv.android.activities.MassiveSDKActivity;
import com.ixsalin.iptv.android.activities.OnBoardingActivity;
import com.ixsalin.iptv.android.activities.PrivacyActivity;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.utils.PrefManager;

/**
 * Launcher: opens each start step while it is due (privacy terms, onboarding and the consent prompt,
 * login), then the dashboard with the stored connection. Each step's result moves it on; leaving
 * the privacy terms unaccepted closes the app.
 */
public class MainActivity extends Activity {
    /**
     * Request codes also serve as step ids for route; onCreate passes 0, which matches none of
     * them.
     */
    private static final int REQUEST_PRIVACY = 1;
    private static final int REQUEST_ONBOARDING = 2;
    private static final int REQUEST_CONSENT = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        route(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the privacy step's result code is checked; onboarding and consent results of any
        // kind move on to route.
        if (requestCode == REQUEST_PRIVACY && resultCode != RESULT_OK) {
            finish();
            return;
        }
        route(requestCode);
    }

    private void route(int finishedStep) {
        PrefManager prefManager = MyApplication.getInstance().getPrefManager();
        if (!prefManager.isPrivacyAccepted()) {
            startActivityForResult(new Intent(this, PrivacyActivity.class), REQUEST_PRIVACY);
        } else if (!prefManager.isMassiveConsentAnswered()) {
            // The consent prompt opens only straight after onboarding. Example: route(0) on a
            // fresh start opens onboarding (2), and its result calls route(2), which opens the
            // consent screen (3); if that closes with the consent still unanswered, route(3) opens
            // onboarding again.
            if (finishedStep == REQUEST_ONBOARDING) {
                startActivityForResult(new Intent(this, MassiveSDKActivity.class), REQUEST_CONSENT);
            } else {
                startActivityForResult(new Intent(this, OnBoardingActivity.class), REQUEST_ONBOARDING);
            }
        } else {
            ConnectionInfoModel connection = AppDatabase.getInstance(this).getLastConnection();
            if (connection == null) {
                startActivity(new Intent(this, CustomLoginActivity.class));
            } else {
                startActivity(new Intent(this, DashBoardActivity.class).putExtra("connectionInfoModel", connection));
            }
            // Login and dashboard are started without a result, so the launcher closes here, while
            // the earlier steps keep it open to receive their results.
            finish();
        }
    }
}
