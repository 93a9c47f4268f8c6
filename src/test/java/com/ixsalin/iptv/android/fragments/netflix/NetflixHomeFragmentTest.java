/*
 * Robolectric test that the view pager in NetflixHomeFragment starts on page 0 and moves to page 1
 * once the activity-scoped BrowserViewModel is set to HOME. It also checks that the
 * NetflixPreviewFragment among its child fragments got the connection from the activity intent.
 */
package com.ixsalin.iptv.android.fragments.netflix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.ixsalin.iptv.android.models.ConnectionInfoModel;

import io.nn.neun.BrowserViewModel;
import io.nn.neun.DashboardPage;
import io.nn.neun.ViewModelFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class NetflixHomeFragmentTest {
    @Test
    public void eachStateJumpsThePagerToTheNetflixRows() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ConnectionInfoModel connection = new ConnectionInfoModel();
        connection.setFriendly_name("Home");
        // The connection exists only in the intent extra "connectionInfoModel" and is never
        // inserted into the database.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
                .putExtra("connectionInfoModel", connection);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        NetflixHomeFragment home = new NetflixHomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ViewPager pager = home.mNetflixHomeBinding.viewPager;
        assertEquals(0, pager.getCurrentItem());

        // The view model is taken from the activity's store, which the fragment shares, so setting
        // the page here reaches its observer.
        BrowserViewModel viewModel = ViewModelProviders.of(activity, ViewModelFactory.Companion.getInstance(activity)).get(BrowserViewModel.class);
        viewModel.setCurrentPage(DashboardPage.HOME);
        // Delivers the page change to the observer, which moves the pager.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, pager.getCurrentItem());
        NetflixPreviewFragment rows = null;
        // Keeps the last NetflixPreviewFragment among the home fragment's children.
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page instanceof NetflixPreviewFragment) {
                rows = (NetflixPreviewFragment) page;
            }
        }
        assertEquals("Home", rows.connectionInfo.getFriendly_name());
    }
}
