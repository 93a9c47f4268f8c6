package com.ixsalin.iptv.android.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsalin.iptv.android.fragments.SettingPrivacyConsentFragment;
import com.polar.purple.player.R;

import io.nn.neun.BaseActivity;

/**
 * Settings screen, opened from the dashboard's app list, private app list and refresh icons with a
 * "req_name", where it shows its title only, and by UtilMethods.openSettings without one, where the
 * consent switch follows the title.
 */
public class SettingsFragmentActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.setId(R.id.fragment_container);
        TextView title = new TextView(this);
        title.setText(R.string.str_settings_title);
        screen.addView(title);
        setContentView(screen);
        if (savedInstanceState == null && getIntent().getStringExtra("req_name") == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, SettingPrivacyConsentFragment.newInstance("", "")).commit();
        }
    }
}
