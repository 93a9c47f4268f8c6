package com.ixsalin.iptv.android.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.polar.purple.player.R;

import io.nn.neun.BaseActivity;

/**
 * Settings screen, opened from the dashboard's app list, private app list and refresh icons. It shows its title only.
 */
public class SettingsFragmentActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.str_settings_title);
        setContentView(title);
    }
}
