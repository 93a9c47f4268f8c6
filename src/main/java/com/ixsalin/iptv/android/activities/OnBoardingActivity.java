/*
 * Shows a full-screen onboarding layout with a translucent status bar and immersive system UI
 * flags, and ignores back presses. The flags set in onCreate are reapplied whenever the system
 * reports the bars visible again and whenever the window gains focus. If the preference manager
 * reports that the consent question was already answered, the activity finishes as soon as
 * onCreate completes.
 */
package com.ixsalin.iptv.android.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.polar.purple.player.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.utils.UtilMethods;

import io.nn.neun.WindowHelper;
import org.jetbrains.annotations.Nullable;

public final class OnBoardingActivity extends FragmentActivity {

    public boolean startupDeviceSelect;
    public int sdkVersion;
    public static final int $stable = 8;

    // Re-applies the given UI flags once the system bars become visible again
    public static final void reapplySystemUiFlags(View decorView, int flags, int visibility) {
        // Acts only when the FULLSCREEN bit is clear in the reported visibility. For example,
        // visibility 0 triggers a reapply, while any value with that bit set is left alone.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            decorView.setSystemUiVisibility(flags);
        }

    }

    @Override
    public void onBackPressed() {
        // Back navigation is ignored on this screen
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        WindowHelper.setup(this);
        // Stored so that onWindowFocusChanged can apply its version check.
        sdkVersion = Build.VERSION.SDK_INT;
        // 5894: immersive sticky, fullscreen, hidden navigation, stable layout
        this.getWindow().getDecorView().setSystemUiVisibility(5894);
        View decorView = this.getWindow().getDecorView();
        // The listener captures decorView and always reapplies the same flag value that was set
        // just above.
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public final void onSystemUiVisibilityChange(int visibility) {
                reapplySystemUiFlags(decorView, 5894, visibility);
            }
        });
        this.setContentView(R.layout.activity_on_boarding);

        UtilMethods.enterFullScreen(this);
        this.readIntentExtras();
        // This flag is set by every exit path of MassiveSDKActivity. The check runs after the
        // layout and flags are applied, so finish is called on a fully set-up activity.
        if (MyApplication.getInstance().getPrefManager().isMassiveConsentAnswered()){
            this.finish();
        }
    }

    private void readIntentExtras() {
        Intent myIntent = this.getIntent();
        // Defaults to false when the startup_device_select extra is absent.
        startupDeviceSelect = this.getIntent().getBooleanExtra("startup_device_select", false);
        Log.e("Act", "getIntentdata: " + myIntent);
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Because of hasFocus, the flags are restored only when the window gains focus, not when
        // it loses it.
        if (sdkVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
            this.getWindow().getDecorView().setSystemUiVisibility(5894);
        }

    }
}
