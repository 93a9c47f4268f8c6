package com.ixsalin.iptv.android.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.polar.purple.player.R;

import io.nn.neun.BaseActivity;

/**
 * Purchase screen, opened from the dashboard's ads icon. It shows its title only.
 */
public class PurchaseActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.str_purchase_title);
        setContentView(title);
    }
}
