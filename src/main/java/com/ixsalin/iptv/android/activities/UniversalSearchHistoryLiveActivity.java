package com.ixsalin.iptv.android.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.polar.purple.player.R;

import io.nn.neun.BaseActivity;

/**
 * Universal search, opened from the dashboard's search icon. It shows its title only.
 */
public class UniversalSearchHistoryLiveActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.str_universal_search_title);
        setContentView(title);
    }
}
