/*
 * Settings screen with one switch that turns user consent on or off. Each change is stored in the
 * app's preference manager and logged as a USERCONSENT event. newInstance packs two strings into
 * the fragment arguments and onCreate reads them back. onCreateView inflates the layout and hands
 * it to initViews, which binds the row and the switch and wires their listeners.
 */
package com.ixsalin.iptv.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.polar.purple.player.R;
import com.ixsalin.iptv.android.MyApplication;

import io.nn.neun.EventLogger;

public class SettingPrivacyConsentFragment extends Fragment {
    public static final String ARG_PARAM2 = "param2";
    public static final String ARG_PARAM1 = "param1";
    public String param1;
    public LinearLayoutCompat subProfileLayout;
    public String param2;
    public SwitchCompat userConsentSwitch;

    /**
     * Use this factory so the two strings travel in the arguments Bundle, which Android restores
     * when it recreates the fragment.
     */
    public static SettingPrivacyConsentFragment newInstance(String param1, String param2) {
        SettingPrivacyConsentFragment settingPrivacyConsentFragment = new SettingPrivacyConsentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM1, param1);
        bundle.putString(ARG_PARAM2, param2);
        settingPrivacyConsentFragment.setArguments(bundle);
        return settingPrivacyConsentFragment;
    }

    private void initViews(View v) {
        subProfileLayout = v.findViewById(R.id.ll_subprofile);
        userConsentSwitch = v.findViewById(R.id.btnSwitchUserConsent);
        // Tapping the surrounding row clicks the switch, which toggles it and runs the change
        // listener below.
        subProfileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userConsentSwitch.performClick();
            }
        });
        // The stored value is applied before the listener is attached, so opening the screen
        // neither logs an event nor writes the preference.
        userConsentSwitch.setChecked(MyApplication.getInstance().getPrefManager().isUserConsentEnabled());
        userConsentSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                userConsentSwitch.setChecked(isChecked);
                EventLogger.getInstance().logEvent("USERCONSENT", isChecked ? "Enabled" : "Disabled");
                MyApplication.getInstance().getPrefManager().setUserConsentEnabled(isChecked);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are absent when the fragment is created without newInstance, and both params
        // then stay null.
        if (bundle != null) {
            param1 = bundle.getString(ARG_PARAM1);
            param2 = bundle.getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragView = inflater.inflate(R.layout.fragment_setting_privacy_consent, container, false);
        initViews(fragView);
        return fragView;
    }
}
