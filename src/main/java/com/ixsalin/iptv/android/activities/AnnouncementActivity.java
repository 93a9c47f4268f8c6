/*
 * Shows the announcement list from the remote config, or a no-data message when that list is null
 * or empty. onCreate inflates the layout, bindViews looks up the grid, header and message views
 * and fills the header, and updateEmptyState then chooses which of the grid and the message is
 * visible. When there are entries, building the adapter is posted to the grid, and the selection
 * listener it installs keeps selectedPosition current. onKeyDown reads that position to move
 * DPAD_UP focus from the first row to the header.
 */
package com.ixsalin.iptv.android.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.polar.purple.player.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.models.AppAnnouncementModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.RemoteConfigModel;
import com.ixsalin.iptv.android.utils.UtilMethods;
import com.ixsalin.iptv.android.views.LiveVerticalGridView;
import com.ixsalin.iptv.android.views.PageHeaderView;

import io.nn.neun.AnnouncementAdapter;
import io.nn.neun.BaseActivity;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AnnouncementActivity extends BaseActivity {
   public LiveVerticalGridView announcementGrid;
   @Nullable
   public ConnectionInfoModel connectionInfo;
   public PageHeaderView pageHeader;
   /**
    * Taken when the activity object is constructed; updateEmptyState treats a null value the same
    * as an empty announcement list.
    */
   public RemoteConfigModel remoteConfig = MyApplication.getRemoteConfig();
   /**
    * Index of the last row the grid reported as selected. It starts at 0, so DPAD_UP goes to the
    * header until a selection event reports a later row.
    */
   public int selectedPosition;
   public TextView textNoDataFound;
   @Nullable
   public AnnouncementAdapter adapter;
   public static final int $stable = 8;

   public static final void setSelectedPosition(AnnouncementActivity activity, int position) {
       activity.selectedPosition = position;
   }

   /**
    * Reached only through the post in updateEmptyState, after the announcement list was found to
    * be non-empty. On TV devices the grid stays a single non-looping column; on other devices a
    * plain vertical LinearLayoutManager is installed instead.
    */
   public static final void setupAnnouncementList(AnnouncementActivity activity) {
      ArrayList<AppAnnouncementModel> announcements = activity.remoteConfig.getApp_announcement();

      activity.adapter = new AnnouncementAdapter(activity, announcements, null, activity.announcementGrid);
      if (UtilMethods.isTvDevice(activity)) {
         activity.announcementGrid.setNumColumns(1);
         activity.announcementGrid.setLoop(false);
      } else {
         // vertical list without reverse layout
         activity.announcementGrid.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
      }

      // The adapter is attached only after the layout choice above has been made.
      activity.announcementGrid.setAdapter(activity.adapter);
      // remember the selected row so that DPAD_UP on the first row can move focus to the header
      activity.announcementGrid.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
         @Override
         public void onChildViewHolderSelected(@Nullable RecyclerView parent, @Nullable RecyclerView.ViewHolder child, int position, int subposition) {
            super.onChildViewHolderSelected(parent, child, position, subposition);
            AnnouncementActivity.setSelectedPosition(activity, position);
         }
      });
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_announcement);
      // bindViews must run first, because updateEmptyState dereferences textNoDataFound and
      // announcementGrid, which stay null until the views are looked up.
      this.bindViews();
      this.updateEmptyState();
   }

   @Override
   public boolean onKeyDown(int keyCode, @NotNull KeyEvent event) {
      // Events whose action is not ACTION_DOWN fall through to return false.
      if (event.getAction() == KeyEvent.ACTION_DOWN) {
         if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.onBackPressed();
            return true;
         }

         if (keyCode == KeyEvent.KEYCODE_DPAD_UP && this.getCurrentFocus() != null) {
            View currentFocus = this.getCurrentFocus();

            // Applies only while the view with id parent_app_list holds focus. With
            // selectedPosition 0 (the first row), focus jumps to the header and the key is
            // consumed; with position 2, the method returns false and leaves the key unconsumed.
            if (currentFocus.getId() == R.id.parent_app_list) {
               if (this.selectedPosition < 1) {
                  this.pageHeader.focusTarget.requestFocus();
                  return true;
               }
            }
         }
      }

      // Unhandled keys return false here without calling super.onKeyDown.
      return false;
   }

   public final void setConnectionInfo(@Nullable ConnectionInfoModel connectionInfo) {
      this.connectionInfo = connectionInfo;
   }

   /**
    * A null config falls through to the "no data" state, the same as an empty list.
    */
   public final void updateEmptyState() {
      RemoteConfigModel config = this.remoteConfig;
      if (config != null) {
         Collection<AppAnnouncementModel> announcements = config.getApp_announcement();
         if (announcements != null && !announcements.isEmpty()) {
            this.textNoDataFound.setVisibility(View.GONE);
            this.announcementGrid.setVisibility(View.VISIBLE);
            // Posted to the grid's message queue, so the adapter is built on a later pass of the
            // main loop rather than inside onCreate.
            this.announcementGrid.post(() -> {
                setupAnnouncementList(AnnouncementActivity.this);
            });
            return;
         }
      }

      // Reached when the config is null, its list is null, or the list is empty.
      this.textNoDataFound.setVisibility(View.VISIBLE);
      this.announcementGrid.setVisibility(View.GONE);
   }

   @Nullable
   public final ConnectionInfoModel getConnectionInfo() {
      return this.connectionInfo;
   }

   public final void bindViews() {
      // The extra may be absent, in which case connectionInfo is null; this class only stores and
      // returns it.
      this.connectionInfo = this.getIntent().getParcelableExtra("connectionInfoModel");
      this.announcementGrid = this.findViewById(R.id.vgAnnouncement);
      this.pageHeader = this.findViewById(R.id.pageHeader);
      this.textNoDataFound = this.findViewById(R.id.text_no_data_found);

      this.pageHeader.titleText.setText(this.getString(R.string.app_announcement));
      this.pageHeader.subtitleText.setText("");

      this.pageHeader.headerSearch.setVisibility(View.GONE);
   }
}
