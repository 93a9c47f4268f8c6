package io.nn.neun;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixsalin.iptv.android.fragments.SettingPrivacyConsentFragment;
import com.ixsalin.iptv.android.fragments.netflix.NetflixHomeFragment;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;

/**
 * The dashboard's three pages, in DashboardTwentyOneFragment.switchPage's order: 0 SEARCH (no
 * screen of its own), 1 HOME, 2 SETTINGS. The home's pages read the connection from the activity's
 * "connectionInfoModel" extra, as HomePagerAdapter does.
 */
public class DashboardPagerAdapter extends FragmentStatePagerAdapter {

    public DashboardPagerAdapter(FragmentManager fragmentManager, ConnectionInfoModel connectionInfoModel) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new NetflixHomeFragment();
            case 2:
                return SettingPrivacyConsentFragment.newInstance("", "");
            default:
                return new Fragment();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
