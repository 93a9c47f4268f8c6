package com.ixsalin.iptv.android.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.polar.purple.player.R;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.LiveChannelModel;
import com.ixsalin.iptv.android.models.LiveChannelWithEpgModel;

import io.nn.neun.BaseActivity;

/**
 * Live TV screen, opened from the dashboard's radio icon. It shows its title only.
 */
public class LiveTVActivity extends BaseActivity {
    /** A live channel is one that carries its EPG model (EpgLoadTask casts it to LiveChannelWithEpgModel). */
    public static boolean isLiveChannel(BaseModel model) {
        return model instanceof LiveChannelWithEpgModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.str_live_tv_title);
        setContentView(title);
    }
}
