/*
 * Shows a home screen of content rows for one connection: a menu row on top, then rows of live
 * channels, movies or series, all driven through an activity-scoped BrowserViewModel. onCreate
 * reads the connection from the arguments, and onActivityCreated sets the context and view model
 * before wiring observers and the row adapter, so every loader depends on that order. Menu choices
 * arriving from the view model start one of the loaders. Each loader queries AppDatabase by the
 * connection's uid, appends "+" tiles or fallback rows, and hands the result back to the view
 * model. The view model feeds the adapter through the menus and content LiveData. The loaders
 * replace channelList, vodList and seriesList, which hold the latest home-row data.
 */
package com.ixsalin.iptv.android.fragments.netflix;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.polar.purple.player.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.NetflixMovieSeriesDetailActivity;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.fragments.l19.CategoryAddFragment;
import com.ixsalin.iptv.android.fragments.l19.MenuAddRemoveFragment;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.HomeContentGroup;
import com.ixsalin.iptv.android.models.LiveChannelModel;
import com.ixsalin.iptv.android.models.LiveChannelWithEpgModel;
import com.ixsalin.iptv.android.models.MenuModel;
import com.ixsalin.iptv.android.models.SeriesModel;
import com.ixsalin.iptv.android.models.VodModel;
import com.ixsalin.iptv.android.utils.UtilMethods;

import io.nn.neun.BackgroundTask;
import io.nn.neun.BrowserViewModel;
import io.nn.neun.ContentType;
import io.nn.neun.FragmentAnimator;
import io.nn.neun.FragmentAnimators;
import io.nn.neun.HomeRowsAdapter;
import io.nn.neun.MenuType;
import io.nn.neun.StabilityInferred;
import io.nn.neun.ViewModelFactory;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Build instances through newInstance, so the arguments carry the connection under "param1" for
 * onCreate to read.
 */
@StabilityInferred(parameters = 0)
public final class NetflixPreviewFragment extends Fragment {
   @NotNull
   public static final String TAG = "NetflixPreviewFrag";
   /**
    * Created in onActivityCreated and registered with the activity's fragment manager for its
    * child fragments too; onDestroyView unregisters this same instance.
    */
   public FragmentAnimator animator;
   /**
    * Obtained from the activity's ViewModelProviders scope, so it is shared with other fragments
    * of the same activity. It is assigned in onActivityCreated, and every observer and loader
    * dereferences it.
    */
   public BrowserViewModel browserViewModel;
   /**
    * Set from requireContext in onActivityCreated and passed to every AppDatabase.getInstance
    * call.
    */
   public Context appContext;
   /**
    * Read from the "param1" argument in onCreate and stays null when the fragment has no
    * arguments. Its uid scopes every database query in the loaders, and openTile passes it to
    * settings and to the category picker.
    */
   @Nullable
   public ConnectionInfoModel connectionInfo;
   /**
    * loadHome, updateLiveTV, loadVodTV and loadSeries each fill new lists in the background and
    * set them here when they finish. The view model receives these same list instances.
    */
   @NotNull
   public ArrayList<BaseModel> channelList = new ArrayList<>();
   /**
    * loadHome and loadVodTV always append the "+" tile last, so after any load this list has at
    * least one element.
    */
   @NotNull
   public ArrayList<BaseModel> vodList = new ArrayList<>();
   /**
    * loadHome and loadSeries always append the "+" tile last, so after any load this list has at
    * least one element.
    */
   @NotNull
   public ArrayList<BaseModel> seriesList = new ArrayList<>();
   /**
    * Assigned 8 in the static initializer at the end of the class.
    */
   public static final int DEFAULT_SPAN;
   /**
    * Holds the newInstance factory; the static newInstance on the fragment delegates here.
    */
   @NotNull
   public static final NetflixPreviewFragment.Companion Companion = new NetflixPreviewFragment.Companion(null);

   // scroll changes are observed but not used yet
   private final void onScrollChanged(int totalScrollY, int diffY) {
   }

   /**
    * Must run after browserViewModel is assigned. The observers use the view lifecycle and stop
    * with the view.
    */
   private final void setupObservers() {
      // Wraps onMenuUpdate as a Function1 so that FunctionObserver can call it; invoke casts the
      // emitted value to MenuType and returns Unit.
      final class MenuUpdateHandler extends Lambda implements Function1 {
         public MenuUpdateHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object value) {
            // The cast assumes getMenuUpdates only emits MenuType values; any other type would
            // throw ClassCastException here.
            onMenuUpdate((MenuType) value);
            return Unit.INSTANCE;
         }

         public final void onMenuUpdate(MenuType menuType) {
            Log.e("NetflixPreviewFrag", "setupObservers:contentMenuUpdate " + menuType.getType());
            String type = menuType.getType();
            // Types are compared by their getType strings, and Objects.equals tolerates a null
            // type. A type matching none of the four branches changes nothing. Home passes
            // reload=false, so loadHome rebuilds the rows but does not call updateChannels.
            if (Objects.equals(type, MenuType.HOME.getType())) {
               NetflixPreviewFragment.reloadHome(NetflixPreviewFragment.this, false);
            } else if (Objects.equals(type, MenuType.LIVE_TV.getType())) {
               NetflixPreviewFragment.showLiveTV(NetflixPreviewFragment.this);
            } else if (Objects.equals(type, MenuType.MOVIES.getType())) {
               NetflixPreviewFragment.showMovies(NetflixPreviewFragment.this);
            } else if (Objects.equals(type, MenuType.SHOWS.getType())) {
               NetflixPreviewFragment.showSeriesGroups(NetflixPreviewFragment.this);
            }
         }
      }
      // Bound to the view lifecycle owner, so the observer is removed when the view is destroyed
      // and added again with the next view through onActivityCreated.
      this.browserViewModel.getMenuUpdates().observe(this.getViewLifecycleOwner(), new FunctionObserver(new MenuUpdateHandler()));

      // Each pair is unpacked by handleScroll into total and delta scroll values.
      this.browserViewModel.getScrollState().observe(this.getViewLifecycleOwner(), pair -> handleScroll(this, (Pair) pair));

      // Any emission reloads the menus from the database, whether the value is true or false.
      final class MenuRefreshHandler extends Lambda implements Function1 {
         public MenuRefreshHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object value) {
            onPreviewChanged((Boolean) value);
            return Unit.INSTANCE;
         }

         public final void onPreviewChanged(Boolean changed) {
            NetflixPreviewFragment.reloadMenus(NetflixPreviewFragment.this);
         }
      }
      this.browserViewModel.getMenuReload().observe(this.getViewLifecycleOwner(), new FunctionObserver(new MenuRefreshHandler()));

      // Only a true value triggers updateLiveTV; false is ignored.
      final class LiveRefreshHandler extends Lambda implements Function1 {
         public LiveRefreshHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object value) {
            onLiveRefreshChanged((Boolean) value);
            return Unit.INSTANCE;
         }

         public final void onLiveRefreshChanged(Boolean refresh) {
            if (refresh) {
               NetflixPreviewFragment.refreshLiveTV(NetflixPreviewFragment.this);
            }
         }
      }
      this.browserViewModel.getLiveRefresh().observe(this.getViewLifecycleOwner(), new FunctionObserver(new LiveRefreshHandler()));

      // A true value runs loadVodTV(true), which pushes through updateVodCategory and, because
      // reload is true, does not schedule the follow-up series load.
      final class VodRefreshHandler extends Lambda implements Function1 {
         public VodRefreshHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object value) {
            onVodRefreshChanged((Boolean) value);
            return Unit.INSTANCE;
         }

         public final void onVodRefreshChanged(Boolean refresh) {
            if (refresh) {
               NetflixPreviewFragment.reloadVodTV(NetflixPreviewFragment.this, true);
            }
         }
      }
      this.browserViewModel.getVodRefresh().observe(this.getViewLifecycleOwner(), new FunctionObserver(new VodRefreshHandler()));

      // A true value runs loadSeries(true), which pushes the new list through
      // updateSeriesCategory.
      final class SeriesRefreshHandler extends Lambda implements Function1 {
         public SeriesRefreshHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object value) {
            onSeriesRefreshChanged((Boolean) value);
            return Unit.INSTANCE;
         }

         public final void onSeriesRefreshChanged(Boolean refresh) {
            if (refresh) {
               NetflixPreviewFragment.reloadSeries(NetflixPreviewFragment.this, true);
            }
         }
      }
      this.browserViewModel.getSeriesRefresh().observe(this.getViewLifecycleOwner(), new FunctionObserver(new SeriesRefreshHandler()));
   }

   /**
    * Shows what the loaders hand to the view model: the menu row, then the content rows, starting
    * on the home rows. A category picked for a home row comes back through the live, VOD or series
    * data, and the home rows are rebuilt to re-title and refill it. The focused row goes back to
    * the view model for the dashboard's keys.
    */
   private final void setupRows() {
      // Tile clicks are routed to openTile, and the focused row index is stored in the view model.
      HomeRowsAdapter rows = new HomeRowsAdapter(this.requireContext(), new HomeRowsAdapter.Listener() {
         @Override
         public void onTileClick(Object item) {
            openTile(item);
         }

         @Override
         public void onRowFocused(int row) {
            browserViewModel.setFocusedRowIndex(row);
         }
      });
      ((VerticalGridView) this.requireView().findViewById(R.id.home_rows)).setAdapter(rows);
      // The adapter only displays; the menu row and content rows change only when the loaders
      // publish through the view model.
      this.browserViewModel.getMenus().observe(this.getViewLifecycleOwner(), rows::showMenus);
      this.browserViewModel.getContent().observe(this.getViewLifecycleOwner(), rows::showContent);
      // The emitted list is ignored. The home rows are reloaded only while the current menu value
      // is HOME, so a live, VOD or series update arriving while Movies is shown leaves the movie
      // rows alone.
      Observer<ArrayList<BaseModel>> homeRefresh = items -> {
         if (this.browserViewModel.getMenuUpdates().getValue() == MenuType.HOME) {
            this.refreshHome();
         }
      };
      // The same observer serves all three sources, so an update to any of them rebuilds all three
      // home rows.
      this.browserViewModel.getLive().observe(this.getViewLifecycleOwner(), homeRefresh);
      this.browserViewModel.getVod().observe(this.getViewLifecycleOwner(), homeRefresh);
      this.browserViewModel.getSeries().observe(this.getViewLifecycleOwner(), homeRefresh);
      // Called last, after all observers above are registered.
      this.browserViewModel.selectMenu(MenuType.HOME);
   }

   /**
    * Live TV, Movies and Series switch the rows and Settings opens the settings; the "+" menu
    * shows or hides menus, and a row's "+" tile picks the row's category. A movie or series opens
    * its details, and a channel shows its programme on air above the rows.
    */
   private final void openTile(Object item) {
      // The activity's manager hosts the dialogs; channel previews use the child manager further
      // down.
      FragmentManager fragmentManager = this.requireActivity().getSupportFragmentManager();
      if (item instanceof MenuModel) {
         // Constants other than the five listed do nothing. 101 is the constant loadMenus gives
         // its "+" menu entry.
         switch (((MenuModel) item).getMenuConstant()) {
            case 2:
               this.browserViewModel.selectMenu(MenuType.LIVE_TV);
               break;
            case 4:
               this.browserViewModel.selectMenu(MenuType.MOVIES);
               break;
            case 5:
               this.browserViewModel.selectMenu(MenuType.SHOWS);
               break;
            case 10:
               UtilMethods.openSettings(MyApplication.getRemoteConfig(), this.requireActivity(), this.connectionInfo);
               break;
            case 101:
               // Both constructor arguments are empty strings.
               MenuAddRemoveFragment.Companion.newInstance("", "").show(fragmentManager, MenuAddRemoveFragment.TAG);
               break;
         }
      } else if (Objects.equals(((BaseModel) item).getName(), "+")) {
         // The content type comes from the tile's class: VodModel maps to VOD, SeriesModel to
         // SHOW, and any other class to CHANNEL.
         ContentType type = item instanceof VodModel ? ContentType.VOD : item instanceof SeriesModel ? ContentType.SHOW : ContentType.CHANNEL;
         // The picker receives both the connection's uid and the connection itself.
         new CategoryAddFragment(this.connectionInfo.getUid(), type, this.connectionInfo).show(fragmentManager, CategoryAddFragment.TAG);
      } else if (item instanceof VodModel || item instanceof SeriesModel) {
         // Movies and series open the detail activity with the item under the "media_model" extra.
         this.startActivity(new Intent(this.requireContext(), NetflixMovieSeriesDetailActivity.class).putExtra("media_model", (BaseModel) item));
      } else {
         // Replace removes any earlier preview in the channel_preview container, so only one
         // channel preview is shown at a time.
         this.getChildFragmentManager().beginTransaction()
               .replace(R.id.channel_preview, NetflixChannelPreviewFragment.newInstance((BaseModel) item)).commit();
      }
   }

   /**
    * Builds the three home rows. The three category preferences are read once on the calling
    * thread. The live category sits in a Ref so the background part can swap in a fallback
    * category and onPostExecute still sees it. The row titles count the "+" tile. For example, 12
    * channels in "News" yield the title "Channels : News  (13)".
    */
   public final void loadHome(final boolean reload) {
      final Ref.ObjectRef<String> liveCategory = new Ref.ObjectRef<>();
      liveCategory.element = MyApplication.getInstance().getPrefManager().getLiveCategory();
      final String categoryVod = MyApplication.getInstance().getPrefManager().getVodCategory();
      final String categorySeries = MyApplication.getInstance().getPrefManager().getSeriesCategory();
      new BackgroundTask<Void, Void>() {
         // Each load fills lists of its own, so the rows on screen keep the lists they were given.
         final ArrayList<BaseModel> newChannels = new ArrayList<>();
         final ArrayList<BaseModel> newVods = new ArrayList<>();
         final ArrayList<BaseModel> newSeries = new ArrayList<>();

         @Override
         @Nullable
         public Void doInBackground(@NotNull Void... params) {
            // The captured category and a fresh read of the preference are logged side by side;
            // only the captured value drives the query.
            Object element = liveCategory.element;
            String pref = MyApplication.getInstance().getPrefManager().getLiveCategory();
            Log.e("NetflixPreviewFrag", "onPostExecute: item viewmodel cateId:" + element + "  pref=" + pref);
            String category = liveCategory.element;
            // A chosen category loads its channels with EPG. A null result leaves the list without
            // channels.
            if (category != null && category.length() != 0) {
               ConnectionInfoModel model = NetflixPreviewFragment.this.connectionInfo;
               if (model != null) {
                  List<LiveChannelWithEpgModel> channels = AppDatabase.getInstance(NetflixPreviewFragment.this.appContext)
                        .getLiveChannelsWithEpg(model.getUid(), liveCategory.element);
                  if (channels != null) {
                     newChannels.addAll(channels);
                  }
               }
            } else {
               // With no saved category, the first channel returned by getLiveChannels supplies
               // the category name. If there are no channels, the category stays as it was and
               // only the "+" tile follows.
               AppDatabase database = AppDatabase.getInstance(NetflixPreviewFragment.this.appContext);
               ConnectionInfoModel model = NetflixPreviewFragment.this.connectionInfo;
               List<LiveChannelModel> liveChannels = database.getLiveChannels(model.getUid(), false, "live");
               if (liveChannels != null && !liveChannels.isEmpty()) {
                  liveCategory.element = liveChannels.get(0).getCategory_name();
                  ConnectionInfoModel model1 = NetflixPreviewFragment.this.connectionInfo;
                  if (model1 != null) {
                     List<LiveChannelWithEpgModel> channels = AppDatabase.getInstance(NetflixPreviewFragment.this.appContext)
                           .getLiveChannelsWithEpg(model1.getUid(), liveCategory.element);
                     if (channels != null) {
                        newChannels.addAll(channels);
                     }
                  }
               }
            }

            // Without a saved VOD category, the rows use AppDatabase.DEFAULT_CATEGORY instead.
            if (categoryVod != null && categoryVod.length() != 0) {
               AppDatabase database = AppDatabase.getInstance(NetflixPreviewFragment.this.appContext);
               ConnectionInfoModel model = NetflixPreviewFragment.this.connectionInfo;
               newVods.addAll(database.getVodByCategory(model.getUid(), categoryVod));
            } else {
               AppDatabase database = AppDatabase.getInstance(NetflixPreviewFragment.this.appContext);
               ConnectionInfoModel model = NetflixPreviewFragment.this.connectionInfo;
               newVods.addAll(database.getVodByCategory(model.getUid(), AppDatabase.DEFAULT_CATEGORY));
            }

            // Same rule for series: the saved category, or DEFAULT_CATEGORY when it is empty.
            if (categorySeries != null && categorySeries.length() != 0) {
               AppDatabase database = AppDatabase.getInstance(NetflixPreviewFragment.this.appContext);
               ConnectionInfoModel model = NetflixPreviewFragment.this.connectionInfo;
               newSeries.addAll(database.getSeriesByCategory(model.getUid(), categorySeries));
            } else {
               AppDatabase database = AppDatabase.getInstance(NetflixPreviewFragment.this.appContext);
               ConnectionInfoModel model = NetflixPreviewFragment.this.connectionInfo;
               newSeries.addAll(database.getSeriesByCategory(model.getUid(), AppDatabase.DEFAULT_CATEGORY));
            }

            // The "+" tiles go last, so every list has at least one element and the add tile ends
            // each row.
            newChannels.add(NetflixPreviewFragment.this.createAddLiveChannel());
            newVods.add(NetflixPreviewFragment.this.createAddVod());
            newSeries.add(NetflixPreviewFragment.this.createAddSeries());
            return null;
         }

         @Override
         public void onPostExecute(@Nullable Void unused) {
            super.onPostExecute(unused);
            // Only the fragment's references change here; lists handed to the view model by
            // earlier loads keep their contents.
            NetflixPreviewFragment.this.setChannelList(newChannels);
            NetflixPreviewFragment.this.setVodList(newVods);
            NetflixPreviewFragment.this.setSeriesList(newSeries);
            BrowserViewModel viewModel = NetflixPreviewFragment.this.browserViewModel;
            // Because the "+" tile keeps the list non-empty, the reload flag alone decides whether
            // updateChannels runs.
            if (reload && !NetflixPreviewFragment.this.getChannelList().isEmpty()) {
               viewModel.updateChannels(NetflixPreviewFragment.this.getChannelList(), liveCategory.element);
            } else {
               NetflixPreviewFragment.this.getChannelList().isEmpty();
            }

            String channelsTitle;
            // An empty category gives the bare title; otherwise the count includes the "+" tile.
            if (liveCategory.element.length() == 0) {
               channelsTitle = "Channels";
            } else {
               channelsTitle = "Channels : " + liveCategory.element + "  (" + NetflixPreviewFragment.this.getChannelList().size() + ")";
            }
            HomeContentGroup channelsGroup = new HomeContentGroup(ContentType.CHANNEL, channelsTitle, NetflixPreviewFragment.this.getChannelList(), 0);

            // "Recently Added" is used when no category is saved, or when the list holds only the
            // "+" tile, meaning size 1 and no movies. For example, "Action" with 5 movies gives
            // size 6 and the title "Vods : Action  (6)".
            String vodTitle = categoryVod.length() == 0 || NetflixPreviewFragment.this.getVodList().size() == 1
                  ? "Vods : Recently Added"
                  : "Vods : " + categoryVod + "  (" + NetflixPreviewFragment.this.getVodList().size() + ")";
            HomeContentGroup vodGroup = new HomeContentGroup(ContentType.VOD, vodTitle, NetflixPreviewFragment.this.getVodList(), 0);

            // Same title rule as the VOD row, applied to the series list.
            String seriesTitle = categorySeries.length() == 0 || NetflixPreviewFragment.this.getSeriesList().size() == 1
                  ? "Series : Recently Added"
                  : "Series : " + categorySeries + "  (" + NetflixPreviewFragment.this.getSeriesList().size() + ")";
            // The three rows are always published in the order channels, VOD, series.
            viewModel.showContent(CollectionsKt.listOf(new HomeContentGroup[]{channelsGroup, vodGroup,
                  new HomeContentGroup(ContentType.SHOW, seriesTitle, NetflixPreviewFragment.this.getSeriesList(), 0)}));
         }
      }.execute(new Void[0]);
   }

   /**
    * Passes false, so a home rebuild triggered by live, VOD or series data never calls
    * updateChannels itself.
    */
   public final void refreshHome() {
      this.loadHome(false);
   }

   /**
    * Collects the database menus and appends a "+" entry with constant 101, which openTile turns
    * into the MenuAddRemoveFragment dialog.
    */
   private final void loadMenus() {
      final ArrayList<MenuModel> menus = new ArrayList<>();
      new BackgroundTask<Void, Void>() {
         @Override
         @Nullable
         public Void doInBackground(@NotNull Void... params) {
            try {
               if (!menus.isEmpty()) {
                  menus.clear();
               }

               // An exception here skips the "+" entry as well as any menus not yet added.
               menus.addAll(AppDatabase.getInstance(NetflixPreviewFragment.this.appContext).getMenus());
               MenuModel model = new MenuModel();
               model.setMenuName("+");
               model.setMenuConstant(101);
               model.setMenuShown(true);
               menus.add(model);
            } catch (Exception e) {
               // a failed menu load leaves whatever was collected so far
            }

            return null;
         }

         @Override
         public void onPostExecute(@Nullable Void unused) {
            super.onPostExecute(unused);
            // The list is published even when it is empty.
            NetflixPreviewFragment.this.browserViewModel.setMenus(menus);
         }
      }.execute(new Void[0]);
   }

   /**
    * Builds one row per live category, skipping the category named "all" in any letter case and
    * any category with no channels. Row titles look like "Sports (24)". Unlike the movie and
    * series loaders, there is no fallback row, so a connection without categories shows no content
    * rows.
    */
   public final void loadLiveChannelGroups() {
      new BackgroundTask<Void, Void>() {
         @Nullable
         public List<? extends LiveChannelModel> categories;
         @NotNull
         public final ArrayList<HomeContentGroup> groups = new ArrayList<>();

         @Override
         @Nullable
         public Void doInBackground(@NotNull Void... params) {
            AppDatabase database = AppDatabase.getInstance(NetflixPreviewFragment.this.appContext);
            ConnectionInfoModel model = NetflixPreviewFragment.this.connectionInfo;
            // Each entry of this list supplies a category name. A name that appears twice yields
            // two identical rows.
            List<LiveChannelModel> list = database.getLiveChannels(model.getUid(), true, "live");
            this.categories = list;
            int size = list.size();

            for (int i = 0; i < size; ++i) {
               Log.e("NetflixPreviewFrag", "doInBackground: category_name ->" + this.categories.get(i).getCategory_name());
               String categoryName = this.categories.get(i).getCategory_name();
               // Locale.ROOT makes the "all" check independent of the device language.
               String lower = categoryName.toLowerCase(Locale.ROOT);
               if (!Objects.equals(lower, "all")) {
                  AppDatabase database1 = AppDatabase.getInstance(NetflixPreviewFragment.this.appContext);
                  ConnectionInfoModel model1 = NetflixPreviewFragment.this.connectionInfo;
                  long uid = model1.getUid();
                  // Live channels are looked up by category name, unlike the VOD and series
                  // loaders, which use the category id.
                  List items = database1.getLiveTVChannelListWoEpgByGroupName(uid, this.categories.get(i).getCategory_name());
                  if (!items.isEmpty()) {
                     String title = this.categories.get(i).getCategory_name() + " (" + items.size() + ")";
                     this.groups.add(new HomeContentGroup(ContentType.CHANNEL, title, items, 0));
                  }
               }
            }

            return null;
         }

         public final void setLiveItems(@Nullable List<? extends LiveChannelModel> list) {
            this.categories = list;
         }

         @NotNull
         public final ArrayList<HomeContentGroup> getGroups() {
            return this.groups;
         }

         @Nullable
         public final List<LiveChannelModel> getLiveItems() {
            return (List<LiveChannelModel>) this.categories;
         }

         @Override
         public void onPostExecute(@Nullable Void unused) {
            super.onPostExecute(unused);
            // Replaces the content rows with the live groups, possibly none.
            NetflixPreviewFragment.this.browserViewModel.showContent(this.groups);
         }
      }.execute(new Void[0]);
   }

   /**
    * Builds one movie row per category from getVodCategories, skipping "all" and empty categories.
    * For example, three categories where one is "All" and one is empty produce a single row titled
    * with the remaining category and its count.
    */
   public final void loadVodGroups() {
      new BackgroundTask<Void, Void>() {
         @Nullable
         public List<? extends VodModel> categories;
         @NotNull
         public final ArrayList<HomeContentGroup> groups = new ArrayList<>();

         @Override
         @Nullable
         public Void doInBackground(@NotNull Void... params) {
            AppDatabase database = AppDatabase.getInstance(NetflixPreviewFragment.this.appContext);
            ConnectionInfoModel model = NetflixPreviewFragment.this.connectionInfo;
            List<VodModel> list = database.getVodCategories(model.getUid(), true);
            this.categories = list;
            int size = list.size();

            for (int i = 0; i < size; ++i) {
               Log.e("NetflixPreviewFrag", "doInBackground: category_name ->" + this.categories.get(i).getCategory_name());
               String categoryName = this.categories.get(i).getCategory_name();
               String lower = categoryName.toLowerCase(Locale.ROOT);
               if (!Objects.equals(lower, "all")) {
                  AppDatabase database1 = AppDatabase.getInstance(NetflixPreviewFragment.this.appContext);
                  ConnectionInfoModel model1 = NetflixPreviewFragment.this.connectionInfo;
                  long uid = model1.getUid();
                  // Movies are fetched by category id, with false as the third argument.
                  List items = database1.getVodListByCategory(uid, this.categories.get(i).getCategory_id(), false);
                  Log.e("NetflixPreviewFrag", "doInBackground: category_name inside->" + this.categories.get(i).getCategory_name()
                        + "  fd ->" + items.size());
                  if (!items.isEmpty()) {
                     String title = this.categories.get(i).getCategory_name() + " (" + items.size() + ")";
                     this.groups.add(new HomeContentGroup(ContentType.VOD, title, items, 0));
                  }
               }
            }

            // When no category produced a row, a single "Add Movies" row holding only the "+" tile
            // is shown, so the movie view always has at least one row.
            if (this.groups.isEmpty()) {
               List addItems = CollectionsKt.listOf(NetflixPreviewFragment.this.createAddVod());
               this.groups.add(new HomeContentGroup(ContentType.VOD, "Add Movies", addItems, 0));
            }

            Log.e("NetflixPreviewFrag", "doInBackground: vodlistSize: " + this.groups.size());
            return null;
         }

         public final void setVods(@Nullable List<? extends VodModel> list) {
            this.categories = list;
         }

         @NotNull
         public final ArrayList<HomeContentGroup> getGroups() {
            return this.groups;
         }

         @Nullable
         public final List<VodModel> getVods() {
            return (List<VodModel>) this.categories;
         }

         @Override
         public void onPostExecute(@Nullable Void unused) {
            super.onPostExecute(unused);
            NetflixPreviewFragment.this.browserViewModel.showContent(this.groups);
         }
      }.execute(new Void[0]);
   }

   /**
    * Same flow as loadVodGroups for series: rows per non-empty category other than "all", with the
    * items fetched by category id and true as the flag.
    */
   public final void loadSeriesGroups() {
      new BackgroundTask<Void, Void>() {
         @Nullable
         public List<? extends SeriesModel> categories;
         @NotNull
         public final ArrayList<HomeContentGroup> groups = new ArrayList<>();

         @Override
         @Nullable
         public Void doInBackground(@NotNull Void... params) {
            AppDatabase database = AppDatabase.getInstance(NetflixPreviewFragment.this.appContext);
            ConnectionInfoModel model = NetflixPreviewFragment.this.connectionInfo;
            List<SeriesModel> list = database.getSeriesCategories(model.getUid(), true);
            this.categories = list;
            int size = list.size();

            for (int i = 0; i < size; ++i) {
               Log.e("NetflixPreviewFrag", "doInBackground: category_name ->" + this.categories.get(i).getCategory_name());
               String categoryName = this.categories.get(i).getCategory_name();
               String lower = categoryName.toLowerCase(Locale.ROOT);
               if (!Objects.equals(lower, "all")) {
                  AppDatabase database1 = AppDatabase.getInstance(NetflixPreviewFragment.this.appContext);
                  ConnectionInfoModel model1 = NetflixPreviewFragment.this.connectionInfo;
                  long uid = model1.getUid();
                  List items = database1.getSeriesListByCategory(uid, this.categories.get(i).getCategory_id(), true);
                  if (!items.isEmpty()) {
                     String title = this.categories.get(i).getCategory_name() + " (" + items.size() + ")";
                     this.groups.add(new HomeContentGroup(ContentType.SHOW, title, items, 0));
                  }
               }
            }

            // No rows falls back to one "Add Series" row holding only the "+" tile.
            if (this.groups.isEmpty()) {
               List addItems = CollectionsKt.listOf(NetflixPreviewFragment.this.createAddSeries());
               this.groups.add(new HomeContentGroup(ContentType.SHOW, "Add Series", addItems, 0));
            }

            return null;
         }

         public final void setSeriesItems(@Nullable List<? extends SeriesModel> list) {
            this.categories = list;
         }

         @NotNull
         public final ArrayList<HomeContentGroup> getGroups() {
            return this.groups;
         }

         @Nullable
         public final List<SeriesModel> getSeriesItems() {
            return (List<SeriesModel>) this.categories;
         }

         @Override
         public void onPostExecute(@Nullable Void unused) {
            super.onPostExecute(unused);
            NetflixPreviewFragment.this.browserViewModel.showContent(this.groups);
         }
      }.execute(new Void[0]);
   }

   /**
    * The "+" name is set on the inner LiveChannelModel, which is wrapped in a
    * LiveChannelWithEpgModel so the tile matches the type of the real channel entries.
    */
   public final LiveChannelWithEpgModel createAddLiveChannel() {
      LiveChannelWithEpgModel model = new LiveChannelWithEpgModel();
      LiveChannelModel channel = new LiveChannelModel();
      channel.setName("+");
      model.setLiveTVModel(channel);
      return model;
   }

   /**
    * A bare VodModel named "+"; openTile maps its class to ContentType.VOD.
    */
   public final VodModel createAddVod() {
      VodModel model = new VodModel();
      model.setName("+");
      return model;
   }

   /**
    * A bare SeriesModel named "+"; openTile maps its class to ContentType.SHOW.
    */
   public final SeriesModel createAddSeries() {
      SeriesModel model = new SeriesModel();
      model.setName("+");
      return model;
   }

   /**
    * Repeats loadHome's live-channel selection, including the first-channel fallback, but rebuilds
    * only the channel list. It runs when the view model signals a live refresh.
    */
   public final void updateLiveTV() {
      final Ref.ObjectRef<String> liveCategory = new Ref.ObjectRef<>();
      liveCategory.element = MyApplication.getInstance().getPrefManager().getLiveCategory();
      new BackgroundTask<Void, Void>() {
         final ArrayList<BaseModel> newChannels = new ArrayList<>();

         @Override
         @Nullable
         public Void doInBackground(@NotNull Void... params) {
            Object element = liveCategory.element;
            String pref = MyApplication.getInstance().getPrefManager().getLiveCategory();
            Log.e("NetflixPreviewFrag", "onPostExecute: item viewmodel cateId:" + element + "  pref=" + pref);
            String category = liveCategory.element;
            if (category != null && category.length() != 0) {
               ConnectionInfoModel model = NetflixPreviewFragment.this.connectionInfo;
               if (model != null) {
                  List<LiveChannelWithEpgModel> channels = AppDatabase.getInstance(NetflixPreviewFragment.this.appContext)
                        .getLiveChannelsWithEpg(model.getUid(), liveCategory.element);
                  if (channels != null) {
                     newChannels.addAll(channels);
                  }
               }
            } else {
               AppDatabase database = AppDatabase.getInstance(NetflixPreviewFragment.this.appContext);
               ConnectionInfoModel model = NetflixPreviewFragment.this.connectionInfo;
               List<LiveChannelModel> liveChannels = database.getLiveChannels(model.getUid(), false, "live");
               if (liveChannels != null && !liveChannels.isEmpty()) {
                  liveCategory.element = liveChannels.get(0).getCategory_name();
                  ConnectionInfoModel model1 = NetflixPreviewFragment.this.connectionInfo;
                  if (model1 != null) {
                     List<LiveChannelWithEpgModel> channels = AppDatabase.getInstance(NetflixPreviewFragment.this.appContext)
                           .getLiveChannelsWithEpg(model1.getUid(), liveCategory.element);
                     if (channels != null) {
                        newChannels.addAll(channels);
                     }
                  }
               }
            }

            // As in loadHome, the "+" tile is appended last.
            newChannels.add(NetflixPreviewFragment.this.createAddLiveChannel());
            return null;
         }

         @Override
         public void onPostExecute(@Nullable Void unused) {
            super.onPostExecute(unused);
            NetflixPreviewFragment.this.setChannelList(newChannels);
            // Unlike loadHome, this always pushes the list, along with the category actually used,
            // which may be the fallback one.
            NetflixPreviewFragment.this.browserViewModel.updateChannels(NetflixPreviewFragment.this.getChannelList(), liveCategory.element);
         }
      }.execute(new Void[0]);
   }

   /**
    * With no saved category, no query runs and the list holds only the "+" tile. This differs from
    * loadHome, which falls back to DEFAULT_CATEGORY.
    */
   private final void loadSeries(final boolean reload) {
      final String category = MyApplication.getInstance().getPrefManager().getSeriesCategory();
      Log.e("NetflixPreviewFrag", "loadSeries   category=" + category);
      new BackgroundTask<Void, Void>() {
         final ArrayList<BaseModel> newSeries = new ArrayList<>();

         @Override
         @Nullable
         public Void doInBackground(@NotNull Void... params) {
            if (category != null && category.length() != 0) {
               AppDatabase database = AppDatabase.getInstance(NetflixPreviewFragment.this.appContext);
               ConnectionInfoModel model = NetflixPreviewFragment.this.connectionInfo;
               newSeries.addAll(database.getSeriesByCategory(model.getUid(), category));
            }

            newSeries.add(NetflixPreviewFragment.this.createAddSeries());
            return null;
         }

         @Override
         public void onPostExecute(@Nullable Void unused) {
            super.onPostExecute(unused);
            NetflixPreviewFragment.this.setSeriesList(newSeries);
            Log.e("NetflixPreviewFrag", "loadSeries   category size=" + NetflixPreviewFragment.this.getSeriesList().size());
            // The "+" tile keeps the list non-empty, so exactly one of the two updates always
            // runs: updateSeriesCategory on reload, updateSeries otherwise.
            if (reload && !NetflixPreviewFragment.this.getSeriesList().isEmpty()) {
               NetflixPreviewFragment.this.browserViewModel.updateSeriesCategory(NetflixPreviewFragment.this.getSeriesList(), category);
            } else if (!NetflixPreviewFragment.this.getSeriesList().isEmpty()) {
               NetflixPreviewFragment.this.browserViewModel.updateSeries(NetflixPreviewFragment.this.getSeriesList(), category);
            }
         }
      }.execute(new Void[0]);
   }

   /**
    * Same shape as loadSeries for movies: the saved category or nothing, then "+", then
    * updateVodCategory on reload and updateVod otherwise.
    */
   public final void loadVodTV(final boolean reload) {
      final String category = MyApplication.getInstance().getPrefManager().getVodCategory();
      Log.e("NetflixPreviewFrag", "loadVodTV   category=" + category);
      new BackgroundTask<Void, Void>() {
         final ArrayList<BaseModel> newVods = new ArrayList<>();

         @Override
         @Nullable
         public Void doInBackground(@NotNull Void... params) {
            if (category != null && category.length() != 0) {
               AppDatabase database = AppDatabase.getInstance(NetflixPreviewFragment.this.appContext);
               ConnectionInfoModel model = NetflixPreviewFragment.this.connectionInfo;
               newVods.addAll(database.getVodByCategory(model.getUid(), category));
            }

            newVods.add(NetflixPreviewFragment.this.createAddVod());
            return null;
         }

         @Override
         public void onPostExecute(@Nullable Void unused) {
            super.onPostExecute(unused);
            NetflixPreviewFragment.this.setVodList(newVods);
            Log.e("NetflixPreviewFrag", "loadVodTV   category size=" + NetflixPreviewFragment.this.getVodList().size());
            if (reload && !NetflixPreviewFragment.this.getVodList().isEmpty()) {
               NetflixPreviewFragment.this.browserViewModel.updateVodCategory(NetflixPreviewFragment.this.getVodList(), category);
            } else if (!NetflixPreviewFragment.this.getVodList().isEmpty()) {
               NetflixPreviewFragment.this.browserViewModel.updateVod(NetflixPreviewFragment.this.getVodList(), category);
            }

            // The no-argument Handler posts to the current thread's looper. The delayed call runs
            // loadSeries(false) 1500 ms after a non-reload movie load.
            if (!reload) {
               // series are loaded shortly after the movies
               new Handler().postDelayed(() -> NetflixPreviewFragment.reloadSeries(NetflixPreviewFragment.this, false), 1500L);
            }
         }
      }.execute(new Void[0]);
   }

   /**
    * Runs after onViewCreated, so the layout exists when setupRows calls requireView. The view
    * model must be assigned before setupObservers and setupRows, because both dereference it at
    * once.
    */
   @Override
   public void onActivityCreated(@Nullable Bundle savedInstanceState) {
      try {
         super.onActivityCreated(savedInstanceState);
         Log.e(TAG, "onActivityCreated: called");
         // Stored before any loader can run; every database call uses it.
         this.appContext = this.requireContext();
         FragmentActivity activity = this.getActivity();
         if (activity != null) {
            BrowserViewModel viewModel = ViewModelProviders.of(activity, ViewModelFactory.Companion.getInstance(activity))
                  .get(BrowserViewModel.class);
            if (viewModel != null) {
               this.browserViewModel = viewModel;
               this.animator = FragmentAnimators.create();
               FragmentActivity currentActivity = this.getActivity();
               if (currentActivity != null) {
                  FragmentManager fragmentManager = currentActivity.getSupportFragmentManager();
                  if (fragmentManager != null) {
                     // Passing true registers the animator for fragments nested under the
                     // activity's fragments as well.
                     fragmentManager.registerFragmentLifecycleCallbacks(this.animator, true);
                  }
               }

               this.setupObservers();
               this.setupRows();
               return;
            }
         }

         // Reached only when there is no activity or the view model came back null.
         throw new Exception("Invalid Activity");
      } catch (Throwable throwable) {
         // Rethrows the throwable unchanged and unchecked, including any thrown by super.
         throw sneakyThrow(throwable);
      }
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         ConnectionInfoModel model;
         // From API 33 the typed getParcelable is used; older versions cast the untyped result.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            model = arguments.getParcelable("param1", ConnectionInfoModel.class);
         } else {
            Parcelable parcelable = arguments.getParcelable("param1");
            model = (ConnectionInfoModel) parcelable;
         }

         // Null when "param1" is missing.
         this.connectionInfo = model;
      }
   }

   @Override
   public void onAttachFragment(@NotNull Fragment childFragment) {
      super.onAttachFragment(childFragment);
   }

   @Override
   @Nullable
   public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // The inflated layout must contain home_rows and channel_preview, which setupRows and
      // openTile look up.
      return inflater.inflate(R.layout.netflix_preview_layout, container, false);
   }

   @Override
   public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // onActivityCreated registers a new animator with the next view.
      this.requireActivity().getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(this.animator);
   }

   @NotNull
   public final ArrayList<BaseModel> getChannelList() {
      return this.channelList;
   }

   /**
    * Replaces the reference only; a list already handed to the view model is not altered.
    */
   public final void setChannelList(@NotNull ArrayList<BaseModel> list) {
      this.channelList = list;
   }

   @NotNull
   public final ArrayList<BaseModel> getVodList() {
      return this.vodList;
   }

   public final void setVodList(@NotNull ArrayList<BaseModel> list) {
      this.vodList = list;
   }

   @NotNull
   public final ArrayList<BaseModel> getSeriesList() {
      return this.seriesList;
   }

   public final void setSeriesList(@NotNull ArrayList<BaseModel> list) {
      this.seriesList = list;
   }

   /**
    * Both halves are unboxed through Number, so any boxed numeric type works. The first value is
    * passed as the total scroll and the second as the delta.
    */
   public static final void handleScroll(NetflixPreviewFragment fragment, Pair pair) {
      fragment.onScrollChanged(((Number) pair.getFirst()).intValue(), ((Number) pair.getSecond()).intValue());
   }

   static {
      DEFAULT_SPAN = 8;
   }

   public static final LiveChannelWithEpgModel newAddLiveChannel(NetflixPreviewFragment fragment) {
      return fragment.createAddLiveChannel();
   }

   public static final BrowserViewModel getBrowserViewModel(NetflixPreviewFragment fragment) {
      return fragment.browserViewModel;
   }

   public static final VodModel newAddVod(NetflixPreviewFragment fragment) {
      return fragment.createAddVod();
   }

   /**
    * Called by the menu-reload observer in setupObservers.
    */
   public static final void reloadMenus(NetflixPreviewFragment fragment) {
      fragment.loadMenus();
   }

   public static final Context getAppContext(NetflixPreviewFragment fragment) {
      return fragment.appContext;
   }

   public static final SeriesModel newAddSeries(NetflixPreviewFragment fragment) {
      return fragment.createAddSeries();
   }

   /**
    * Called by the series-refresh observer with true, and by the delayed post in loadVodTV with
    * false.
    */
   public static final void reloadSeries(NetflixPreviewFragment fragment, boolean reload) {
      fragment.loadSeries(reload);
   }

   /**
    * Called by the VOD-refresh observer with reload=true.
    */
   public static final void reloadVodTV(NetflixPreviewFragment fragment, boolean reload) {
      fragment.loadVodTV(reload);
   }

   public static final ConnectionInfoModel getConnectionInfo(NetflixPreviewFragment fragment) {
      return fragment.connectionInfo;
   }

   /**
    * Called when the menu switches to LIVE_TV.
    */
   public static final void showLiveTV(NetflixPreviewFragment fragment) {
      fragment.loadLiveChannelGroups();
   }

   public static final void showMovies(NetflixPreviewFragment fragment) {
      fragment.loadVodGroups();
   }

   public static final void showSeriesGroups(NetflixPreviewFragment fragment) {
      fragment.loadSeriesGroups();
   }

   /**
    * Called by the live-refresh observer when it receives true.
    */
   public static final void refreshLiveTV(NetflixPreviewFragment fragment) {
      fragment.updateLiveTV();
   }

   /**
    * Called by the HOME branch of the menu observer with reload=false.
    */
   public static final void reloadHome(NetflixPreviewFragment fragment, boolean reload) {
      fragment.loadHome(reload);
   }

   @JvmStatic
   @NotNull
   public static final NetflixPreviewFragment newInstance(@NotNull ConnectionInfoModel param1, @NotNull String param2) {
      // Delegates to the Companion factory.
      return Companion.newInstance(param1, param2);
   }

   // rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Because of generic erasure the cast to T is not checked at runtime, so the original
      // throwable propagates as is.
      throw (T) thrown;
   }

   /**
    * Holds only the factory; the constructor taking a DefaultConstructorMarker simply delegates to
    * the no-argument one.
    */
   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      @JvmStatic
      @NotNull
      public final NetflixPreviewFragment newInstance(@NotNull ConnectionInfoModel param1, @NotNull String param2) {
         NetflixPreviewFragment fragment = new NetflixPreviewFragment();
         Bundle args = new Bundle();
         // onCreate reads this value back into connectionInfo under the same "param1" key.
         args.putParcelable("param1", param1);
         args.putString("param2", param2);
         fragment.setArguments(args);
         return fragment;
      }
   }
}
