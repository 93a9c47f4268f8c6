/*
 * Hosts a single movie or series detail fragment built from the media model in the launching
 * intent, and hands key presses to that fragment first. onCreate sets the layout and full-screen
 * mode, initFromIntent reads the extras and adds the fragment to fragment_container, and the
 * screen name is then recorded with the crash reporter. Keys the fragment does not consume go on
 * to the base activity's onKeyDown.
 */
package com.ixsalin.iptv.android.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.microsoft.appcenter.analytics.Analytics;
import com.polar.purple.player.R;
import com.ixsalin.iptv.android.fragments.NetflixMovieSeriesDetailFragment;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.utils.UtilMethods;

import io.nn.neun.BaseActivity;
import io.nn.neun.CrashReporter;

public class NetflixMovieSeriesDetailActivity extends BaseActivity {
   public static final String TAG = "NFMovieSeriesDetailActi";
   public ConnectionInfoModel connectionInfo;
   public BaseModel mediaModel;
   public int adapterPosition;
   public NetflixMovieSeriesDetailActivity instance;
   public FragmentManager fragmentManager;
   public Fragment currentFragment;

   /**
    * Initialize data from intent
    */
   private void initFromIntent() {
      // This must be assigned before addDetailFragment runs, because that method begins its
      // transaction on it.
      fragmentManager = getSupportFragmentManager();
      connectionInfo = getIntent().getParcelableExtra("connectionInfoModel");
      mediaModel = getIntent().getParcelableExtra("media_model");
      // Defaults to -1 when the adapterpos extra is missing.
      adapterPosition = getIntent().getIntExtra("adapterpos", -1);

      addDetailFragment();
   }

   /**
    * Add NetflixMovieSeriesDetailFragment to container
    */
   private void addDetailFragment() {
      Analytics.trackEvent("Movie Series Screen");
      currentFragment = NetflixMovieSeriesDetailFragment.newInstance(mediaModel, "");

      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      fragmentTransaction.add(R.id.fragment_container, currentFragment,
            currentFragment.getClass().getName());
      // commit schedules the transaction rather than running it at once. currentFragment is still
      // assigned immediately, so onKeyDown can reach the fragment.
      fragmentTransaction.commit();
   }

   private void setupStub() {
   }

   @Override public void onBackPressed() {
      super.onBackPressed();
      finish();
   }

   @Override public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_movie_series_detail);
      UtilMethods.enterFullScreen(this);
      instance = this;

      this.setupStub();

      // Runs after setContentView, so fragment_container exists when the fragment transaction
      // executes.
      initFromIntent();
      CrashReporter.getInstance().setKey(
            "ACTIVITY ",
            "NetflixMovieSeriesDetail"
      );
   }

   @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
      Log.e(TAG, "onKeyDown: called");
      boolean result = false;
      // The fragment gets the key first. If its handleKeyDown returns true, the key is consumed
      // here; a false result, or a fragment of any other type, falls back to super.
      if (currentFragment != null) {
         if (currentFragment instanceof NetflixMovieSeriesDetailFragment) {
            NetflixMovieSeriesDetailFragment seriesDetailFragment =
                  (NetflixMovieSeriesDetailFragment) currentFragment;
            result = seriesDetailFragment.handleKeyDown(keyCode, event);
            if (result) {
               return true;
            }
         }
      }
      return super.onKeyDown(keyCode, event);
   }
}
