package com.ixsalin.iptv.android.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.polar.purple.player.R;

import io.nn.neun.BaseActivity;

/**
 * Reminder list, opened from the dashboard's reminder icon. It shows its title only.
 */
public class RemainderListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.str_reminder_list_title);
        setContentView(title);
    }
}
