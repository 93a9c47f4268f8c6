package com.ixsalin.iptv.android.activities;

import android.os.Bundle;

import com.ixsalin.iptv.android.fragments.logins.LoginWithMacKeyFragment;

import io.nn.neun.BaseActivity;

/**
 * The login screen: hosts LoginWithMacKeyFragment, which links this device to its playlists.
 */
public class CustomLoginActivity extends BaseActivity {

    /** Whether the settings turn on several profiles per account. */
    public static boolean isMultiProfileEnabled(boolean multiProfile) {
        return multiProfile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, LoginWithMacKeyFragment.newInstance("", ""))
                    .commit();
        }
    }
}
