package com.ixsalin.iptv.android.activities;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.ixsalin.iptv.android.fragments.l21.DashboardTwentyOneFragment;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;

import io.nn.neun.BaseActivity;

/**
 * Hosts DashboardTwentyOneFragment for the connection passed in the "connectionInfoModel" extra.
 * Key presses go to that fragment before the default handling.
 */
public class DashBoardActivity extends BaseActivity {
    /** Run by the dashboard shortly after it is created and resumed; none is set here. */
    private Runnable delayedAction;

    public Runnable getDelayedAction() {
        return delayedAction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ConnectionInfoModel connectionInfoModel = getIntent().getParcelableExtra("connectionInfoModel");
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, DashboardTwentyOneFragment.newInstance(connectionInfoModel, ""))
                    .commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment instanceof DashboardTwentyOneFragment
                && ((DashboardTwentyOneFragment) fragment).handleDpadKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
