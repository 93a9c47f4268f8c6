package io.nn.neun;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixsalin.iptv.android.fragments.SettingPrivacyConsentFragment;
import com.ixsalin.iptv.android.fragments.l19.PreviewFragmentL19;
import com.ixsalin.iptv.android.fragments.netflix.NetflixHomeFragment;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;

/**
 * The dashboard's three pages, in DashboardTwentyOneFragment.switchPage's order: 0 SEARCH, 1 HOME,
 * 2 SETTINGS.
 */
public class DashboardPagerAdapter extends FragmentStatePagerAdapter {
    private final ConnectionInfoModel connectionInfoModel;

    public DashboardPagerAdapter(FragmentManager fragmentManager, ConnectionInfoModel connectionInfoModel) {
        super(fragmentManager);
        this.connectionInfoModel = connectionInfoModel;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new NetflixHomeFragment();
            case 2:
                return SettingPrivacyConsentFragment.newInstance("", "");
            default:
                return PreviewFragmentL19.newInstance(connectionInfoModel);
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
