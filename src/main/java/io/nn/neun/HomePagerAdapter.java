package io.nn.neun;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixsalin.iptv.android.fragments.l19.PreviewFragmentL19;
import com.ixsalin.iptv.android.fragments.netflix.NetflixPreviewFragment;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;

/**
 * The two home pages of NetflixHomeFragment: page 0 the L19 home loader, page 1 the Netflix rows.
 * Both show the connection the hosting activity carries in its "connectionInfoModel" extra.
 */
public class HomePagerAdapter extends FragmentStatePagerAdapter {
    private ConnectionInfoModel connectionInfoModel;

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        connectionInfoModel = ((Activity) container.getContext()).getIntent().getParcelableExtra("connectionInfoModel");
        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return PreviewFragmentL19.newInstance(connectionInfoModel);
        }
        return NetflixPreviewFragment.newInstance(connectionInfoModel, "");
    }

    @Override
    public int getCount() {
        return 2;
    }
}
