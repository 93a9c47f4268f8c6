/*
 * Loads the home-screen data for one connection and passes it to a BrowserViewModel scoped to the
 * host activity, keeping only an inflated preview layout of its own. The connection arrives in the
 * arguments bundle, and onActivityCreated then registers view-model observers and starts
 * setupMenus. The first load is a chain: menus are seeded if needed and read back, then live
 * channels load, then, after 1.5 s delays, VOD and then series, each using the connection's stored
 * default category or a fallback. Reload flags from the view model rerun one section with ft true,
 * which updates instead of sets and starts no chain. Each run clears and refills one of the three
 * item-list fields and always ends it with a "+" entry.
 */
package com.ixsalin.iptv.android.fragments.l19;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.polar.purple.player.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.LiveChannelModel;
import com.ixsalin.iptv.android.models.LiveChannelWithEpgModel;
import com.ixsalin.iptv.android.models.MenuModel;
import com.ixsalin.iptv.android.models.SeriesModel;
import com.ixsalin.iptv.android.models.VodModel;

import io.nn.neun.BackgroundTask;
import io.nn.neun.BrowserViewModel;
import io.nn.neun.FragmentAnimator;
import io.nn.neun.FragmentAnimators;
import io.nn.neun.LoaderEntry;
import io.nn.neun.ParamChecks;
import io.nn.neun.PreviewBinding;
import io.nn.neun.ViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Home Menu List
 * 1:Search
 * 2:LiveTv
 * 3:EPG
 * 4:Movies
 * 5:Series
 * 7:VPN
 * 8:Recents
 * 9:Favourites
 * 10: Settings
 */

public final class PreviewFragmentL19 extends Fragment {

    public static final String TAG = "PreviewFragment";
    /**
     * Bundle key for the ConnectionInfoModel parcelable. newInstance writes it and onCreate reads
     * it back, so both must use this constant.
     */
    public static final String ARG_CONNECTION_INFO = "section_number";
    /**
     * Holds the factory; it is created through the marker constructor with null, which just
     * delegates to the no-arg one.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Set in onCreateView and cleared in onDestroyView; getBinding passes it through
     * ParamChecks.checkNotNull, so it is only meant to be used while the view exists.
     */
    @Nullable
    public PreviewBinding binding;

    /**
     * Starts at -1 and is only read and written through its accessor pair in this class.
     */
    public int selectedIndex = -1;

    /**
     * Read from the arguments in onCreate; when it is null the loaders skip every database query
     * and each list holds only the "+" entry, and setupMenus seeds the catch-up entry as hidden.
     */
    @Nullable
    public ConnectionInfoModel connectionInfo;
    /**
     * Assigned in onActivityCreated before any load task starts; every task uses it to reach
     * AppDatabase.
     */
    public Context appContext;
    @Nullable
    public FragmentManager fragmentManager;

    /**
     * A new instance is created and registered in each onActivityCreated and unregistered in
     * onDestroyView, so the same object must be used for both calls.
     */
    public FragmentAnimator animator;

    /**
     * Obtained from ViewModelProviders.of(activity), so it is scoped to the activity and shared
     * with anything else that asks that activity for a BrowserViewModel.
     */
    public BrowserViewModel browserViewModel;

    /**
     * Filled by loadLiveTv's background step and then handed to the view model; the next load
     * clears and refills this same list.
     */
    public ArrayList<BaseModel> liveItems = new ArrayList();
    public ArrayList<BaseModel> vodItems = new ArrayList();
    public ArrayList<BaseModel> seriesItems = new ArrayList();

    /**
     * The FragmentManager recreates fragments through this no-arg constructor, so the connection
     * has to travel in the arguments bundle built by newInstance rather than through a constructor
     * parameter.
     */
    public PreviewFragmentL19() {

    }

    @JvmStatic
    @NotNull
    public static final PreviewFragmentL19 newInstance(@NotNull ConnectionInfoModel connectionInfoModel) {
        return Companion.newInstance(connectionInfoModel);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the connection stays null and the loaders fall back to their "+"-only
        // lists.
        if (getArguments() != null) {
            connectionInfo = getArguments().getParcelable(ARG_CONNECTION_INFO);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the returned root to the
        // container itself.
        binding = PreviewBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(@NotNull View itemView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onActivityCreated registers a new animator with the next view.
        requireActivity().getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(animator);
        // Drops the view's binding; getBinding must not be called again until onCreateView runs.
        binding = null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e(TAG, "onActivityCreated: called");
        // These two assignments come before setupObservers and setupMenus, because the tasks
        // started there use appContext and onDestroyView unregisters the animator.
        appContext = requireContext();
        animator = FragmentAnimators.create();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                // Passing true registers the callbacks recursively, so the animator also sees
                // lifecycle events of fragments nested inside other fragments.
                fragmentManager.registerFragmentLifecycleCallbacks(animator, true);
            }
        }
        // Runs here and not in onCreate because onActivityCreated follows onCreateView, so
        // getViewLifecycleOwner in setupObservers already has a view.
        setupObservers();
        setupMenus();
    }

    @Override
    public void onAttachFragment(@NotNull Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    private void setupObservers() {
        Log.e(TAG, "setupObservers: ");
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Uses the factory from ViewModelFactory.Companion to create the view model on first
            // request.
            browserViewModel = ViewModelProviders.of(activity, ViewModelFactory.Companion.getInstance(activity)).get(BrowserViewModel.class);
            if (browserViewModel != null) {

                // Like the observers below, it stops with the view lifecycle.
                browserViewModel.getItemSize().observe(getViewLifecycleOwner(), size ->
                        onSizeChanged(((Number) size.getFirst()).intValue(), ((Number) size.getSecond()).intValue()));

                // Any emission reloads the menus; its value is ignored, unlike the three section
                // flags below.
                browserViewModel.getMenuReload().observe(getViewLifecycleOwner(), new FunctionObserver(value -> {
                    loadMenus();
                    return Unit.INSTANCE;
                }));

                // Each flag reloads its section when it turns true.
                browserViewModel.getLiveReload().observe(getViewLifecycleOwner(), new FunctionObserver(value -> {
                    // The value is unboxed, so each flag must be a non-null Boolean; false is
                    // ignored.
                    if ((Boolean) value) {
                        // "ob" is only the caller tag that loadLiveTv writes to the log.
                        loadLiveTv(true, "ob");
                    }
                    return Unit.INSTANCE;
                }));
                browserViewModel.getVodReload().observe(getViewLifecycleOwner(), new FunctionObserver(value -> {
                    if ((Boolean) value) {
                        loadVodTv(true);
                    }
                    return Unit.INSTANCE;
                }));
                browserViewModel.getSeriesReload().observe(getViewLifecycleOwner(), new FunctionObserver(value -> {
                    if ((Boolean) value) {
                        loadSeries(true);
                    }
                    return Unit.INSTANCE;
                }));
                return;
            }
        }
        // Reached when there is no activity or the provider returned null; throwUnchecked lets a
        // checked Exception escape a method with no throws clause.
        throwUnchecked(new Exception("Invalid Activity"));
    }

    /**
     * Throws a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void throwUnchecked(Throwable throwable) throws T {
        // T is erased, so the cast checks nothing and the original Throwable is thrown as is; at a
        // call site with no throws clause the compiler infers T as RuntimeException.
        throw (T) throwable;
    }

    /**
     * set up menu items
     */
    public final void setupMenus() {
        // Captured by the task: doInBackground fills it and onPostExecute hands it to the view
        // model.
        final ArrayList<MenuModel> mMenuList = new ArrayList<>();

        BackgroundTask<Void, Void> apiTask = new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                // The flag is set once the rows are inserted. If building or inserting throws,
                // seeding is retried on the next run.
                if (!MyApplication.getInstance().getPrefManager().isMenuInitialized()) {
                    try {
                        MenuModel menuModel;

                        // Seeding order and constants are live TV 2, movies 4, series 5, catch-up
                        // 11, EPG 3, search 1, VPN 7, favourites 9, recents 8, settings 10,
                        // recording 12, multi-screen 13; only live TV, movies, series and settings
                        // start shown.
                        menuModel = new MenuModel();
                        menuModel.setMenuName(getResources().getString(R.string.str_dashboard_live_tv));
                        menuModel.setMenuConstant(2);
                        menuModel.setMenuShown(true);
                        mMenuList.add(menuModel);

                        menuModel = new MenuModel();
                        menuModel.setMenuName(getResources().getString(R.string.str_dashboard_movie));
                        menuModel.setMenuConstant(4);
                        menuModel.setMenuShown(true);
                        mMenuList.add(menuModel);

                        menuModel = new MenuModel();
                        menuModel.setMenuName(getResources().getString(R.string.str_dashboard_series));
                        menuModel.setMenuConstant(5);
                        menuModel.setMenuShown(true);
                        mMenuList.add(menuModel);

                        List<LiveChannelModel> catch_upList = null;
                        // The catch-up entry is shown only when the connection has channels of
                        // stream type "catch_up"; with no connection it is seeded hidden.
                        if (connectionInfo != null) {
                            catch_upList = AppDatabase.getInstance(appContext)
                                    .getChannelsByStreamType(connectionInfo.getUid(), "catch_up");
                        }
                        // Both branches add constant 11, so the catch-up row always exists and
                        // only its shown flag differs; the seeded list therefore always has twelve
                        // entries.
                        if (catch_upList != null && !catch_upList.isEmpty()) {
                            menuModel = new MenuModel();
                            menuModel.setMenuName(getResources().getString(R.string.str_dashboard_catch_up));
                            menuModel.setMenuConstant(11);
                            menuModel.setMenuShown(true);
                            mMenuList.add(menuModel);
                        } else {
                            menuModel = new MenuModel();
                            menuModel.setMenuName(getResources().getString(R.string.str_dashboard_catch_up));
                            menuModel.setMenuConstant(11);
                            menuModel.setMenuShown(false);
                            mMenuList.add(menuModel);
                        }

                        menuModel = new MenuModel();
                        menuModel.setMenuName(getResources().getString(R.string.str_dashboard_epg));
                        menuModel.setMenuConstant(3);
                        menuModel.setMenuShown(false);
                        mMenuList.add(menuModel);

                        menuModel = new MenuModel();
                        menuModel.setMenuName(getResources().getString(R.string.str_search));
                        menuModel.setMenuConstant(1);
                        menuModel.setMenuShown(false);
                        mMenuList.add(menuModel);

                        menuModel = new MenuModel();
                        menuModel.setMenuName(getResources().getString(R.string.str_dashboard_vpn));
                        menuModel.setMenuConstant(7);
                        menuModel.setMenuShown(false);
                        mMenuList.add(menuModel);

                        menuModel = new MenuModel();
                        menuModel.setMenuName(getResources().getString(R.string.str_dashboard_favourites));
                        menuModel.setMenuConstant(9);
                        menuModel.setMenuShown(false);
                        mMenuList.add(menuModel);

                        menuModel = new MenuModel();
                        menuModel.setMenuName(getResources().getString(R.string.str_dashboard_recents));
                        menuModel.setMenuConstant(8);
                        menuModel.setMenuShown(false);
                        mMenuList.add(menuModel);

                        menuModel = new MenuModel();
                        menuModel.setMenuName(getResources().getString(R.string.str_dashboard_settings));
                        menuModel.setMenuConstant(10);
                        menuModel.setMenuShown(true);
                        mMenuList.add(menuModel);

                        menuModel = new MenuModel();
                        menuModel.setMenuName(getResources().getString(R.string.str_dashboard_recording));
                        menuModel.setMenuConstant(12);
                        menuModel.setMenuShown(false);
                        mMenuList.add(menuModel);

                        menuModel = new MenuModel();
                        menuModel.setMenuName(getResources().getString(R.string.str_dashboard_multi_screen));
                        menuModel.setMenuConstant(13);
                        menuModel.setMenuShown(false);
                        mMenuList.add(menuModel);

                        // The rows are inserted before the flag is set, so a failed insert leaves
                        // the flag false.
                        AppDatabase.getInstance(appContext).insertMenus(mMenuList);
                        MyApplication.getInstance().getPrefManager().setMenuInitialized(true);

                    } catch (Exception exception) {
                        // The exception is only printed; any partly built list is discarded by the
                        // clear below.
                        exception.printStackTrace();
                    }
                }

                // Whether or not seeding ran, the list shown is what the database returns, plus a
                // trailing "+" entry with constant 101.
                try {
                    if (!mMenuList.isEmpty()) {
                        mMenuList.clear();
                    }
                    // If getMenus throws, the failure is swallowed and an empty list without "+"
                    // is posted to setMenus.
                    mMenuList.addAll(AppDatabase.getInstance(appContext).getMenus());
                    MenuModel menuModel = new MenuModel();
                    menuModel.setMenuName("+");
                    menuModel.setMenuConstant(101);
                    menuModel.setMenuShown(true);
                    mMenuList.add(menuModel);
                } catch (Exception e) {

                }
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                // setMenus is the first-load call; loadMenus uses updateMenus instead.
                browserViewModel.setMenus(mMenuList);
                // Starts the first-load chain with ft false: live, then VOD, then series.
                loadLiveTv(false, "onPostExecute");
            }
        };
        apiTask.execute();
    }

    /**
     * Rereads the stored menus without seeding and calls updateMenus; unlike setupMenus it starts
     * no section loads.
     */
    public final void loadMenus() {
        final ArrayList<MenuModel> mMenuList = new ArrayList<>();
        BackgroundTask<Void, Void> apiTask = new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                try {
                    if (!mMenuList.isEmpty()) {
                        mMenuList.clear();
                    }
                    mMenuList.addAll(AppDatabase.getInstance(appContext).getMenus());
                    MenuModel menuModel = new MenuModel();
                    menuModel.setMenuName("+");
                    menuModel.setMenuConstant(101);
                    menuModel.setMenuShown(true);
                    mMenuList.add(menuModel);
                } catch (Exception e) {

                }
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                browserViewModel.updateMenus(mMenuList);
            }
        };
        apiTask.execute();
    }

    public final void onSizeChanged(int width, int height) {
    }

    /**
     * load live tv data for channels info.
     *
     * @param ft   - true to refresh the shown category, false for the first load
     * @param from - caller name written to the log
     */
    @LoaderEntry
    public final void loadLiveTv(boolean ft, String from) {
        Log.e(TAG, "loadLiveTV: " + from);
        // A holder is needed because the anonymous task can only capture effectively final locals,
        // yet doInBackground picks the category and onPostExecute passes it on.
        final Ref.ObjectRef<String> categoryId = new Ref.ObjectRef<>();
        categoryId.element = "";
        BackgroundTask<Void, Void> loadLiveTvTask = new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                ConnectionInfoModel storedConnection = null;
                if (connectionInfo != null) {
                    storedConnection = AppDatabase.getInstance(appContext).getConnectionByUid(connectionInfo.getUid());
                }
                // A non-empty stored default live category wins and is also written to preferences
                // as the live category.
                if (storedConnection != null && storedConnection.getDefaultLiveCategoryL19() != null && !storedConnection.getDefaultLiveCategoryL19().isEmpty()) {
                    categoryId.element = storedConnection.getDefaultLiveCategoryL19();
                    MyApplication.getInstance().getPrefManager().setLiveCategory(categoryId.element);
                }

                // Clears before refilling, so each run replaces the previous contents of the
                // shared list.
                liveItems.clear();
                if (categoryId.element != null && !categoryId.element.isEmpty()) {
                    if (connectionInfo != null) {
                        List<LiveChannelWithEpgModel> liveArrayList = AppDatabase.getInstance(appContext)
                                .getLiveChannelsWithEpg(connectionInfo.getUid(), categoryId.element);
                        if (liveArrayList != null) {
                            liveItems.addAll(liveArrayList);
                        }
                    }
                } else if (connectionInfo != null) {
                    // Without a default, the first channel of getLiveChannels(uid, false, "live")
                    // decides the category; for example, if it belongs to "News", all "News"
                    // channels with EPG are loaded and "News" is passed to the view model.
                    List<LiveChannelModel> liveChannelModelList = AppDatabase.getInstance(appContext)
                            .getLiveChannels(connectionInfo.getUid(), false, "live");
                    if (null != liveChannelModelList && !liveChannelModelList.isEmpty()) {
                        // If there are no live channels the category stays "" and the list ends up
                        // with only the "+" entry.
                        categoryId.element = liveChannelModelList.get(0).getCategory_name();
                        if (connectionInfo != null) {
                            List<LiveChannelWithEpgModel> liveTvModelList = AppDatabase.getInstance(appContext)
                                    .getLiveChannelsWithEpg(connectionInfo.getUid(), categoryId.element);
                            if (liveTvModelList != null) {
                                liveItems.addAll(liveTvModelList);
                            }
                        }
                    }
                }
                // The "+" entry is appended on every completed run, so the non-empty checks in
                // onPostExecute pass and the view model receives at least this item.
                LiveChannelWithEpgModel addModel = new LiveChannelWithEpgModel();
                LiveChannelModel tvModel = new LiveChannelModel();
                tvModel.setName("+");
                addModel.setLiveTVModel(tvModel);
                liveItems.add(addModel);
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                // ft true refreshes through updateLive; ft false publishes through setLive.
                if (ft && !liveItems.isEmpty()) {
                    browserViewModel.updateLive(liveItems, categoryId.element);
                } else if (!liveItems.isEmpty()) {
                    browserViewModel.setLive(liveItems, categoryId.element);
                }
                if (!ft) {
                    // The no-argument Handler posts to the looper of the current thread; VOD
                    // loading starts 1500 ms after the live result is published.
                    new Handler().postDelayed(() -> loadVodTv(false), 1500);
                }
            }
        };
        loadLiveTvTask.execute();
    }

    /**
     * load vod data for channels info.
     *
     * @param ft - true to refresh the shown category, false for the first load
     */
    public final void loadVodTv(boolean ft) {
        // Same holder pattern as loadLiveTv; it stays "" unless a stored default VOD category is
        // found.
        final Ref.ObjectRef<String> categoryId = new Ref.ObjectRef<>();
        categoryId.element = "";

        Log.e(TAG, "loadVodTV   category=" + categoryId.element);
        BackgroundTask<Void, Void> loadVodTvTask = new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                ConnectionInfoModel storedConnection = null;
                if (connectionInfo != null) {
                    storedConnection = AppDatabase.getInstance(appContext).getConnectionByUid(connectionInfo.getUid());
                }
                // A stored default VOD category wins and is also saved to preferences as the VOD
                // category.
                if (storedConnection != null && storedConnection.getDefaultVodCategoryL19() != null && !storedConnection.getDefaultVodCategoryL19().isEmpty()) {
                    categoryId.element = storedConnection.getDefaultVodCategoryL19();
                    MyApplication.getInstance().getPrefManager().setVodCategory(categoryId.element);
                }
                vodItems.clear();
                // A non-empty category can only come from the stored-connection lookup, which
                // requires connectionInfo to be non-null, so getUid here has a connection.
                if (categoryId.element != null && !categoryId.element.isEmpty()) {
                    vodItems.addAll(AppDatabase.getInstance(appContext)
                            .getVodByCategory(connectionInfo.getUid(), categoryId.element));
                } else if (connectionInfo != null) {
                    // Unlike the live loader, the fallback queries AppDatabase.DEFAULT_CATEGORY
                    // and leaves categoryId as "", so the view model receives an empty category.
                    vodItems.addAll(AppDatabase.getInstance(appContext)
                            .getVodByCategory(connectionInfo.getUid(), AppDatabase.DEFAULT_CATEGORY));
                }
                VodModel addModel = new VodModel();
                addModel.setName("+");
                vodItems.add(addModel);
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                Log.e(TAG, "loadVodTV   category size=" + vodItems.size());
                // Same update-or-set choice as the live loader, driven by ft.
                if (ft && !vodItems.isEmpty()) {
                    browserViewModel.updateVod(vodItems, categoryId.element);
                } else if (!vodItems.isEmpty()) {
                    browserViewModel.setVod(vodItems, categoryId.element);
                }
                if (!ft) {
                    // Series loading starts 1500 ms after the VOD result, so on the first load it
                    // begins at least 3 s after the live result plus the VOD query time.
                    new Handler().postDelayed(() -> loadSeries(false), 1500);
                }
            }
        };
        loadVodTvTask.execute();
    }

    /**
     * load series data for channels info.
     *
     * @param ft - true to refresh the shown category, false for the first load
     */
    public final void loadSeries(boolean ft) {
        final Ref.ObjectRef<String> categoryId = new Ref.ObjectRef<>();
        categoryId.element = "";

        Log.e(TAG, "loadSeries   category=" + categoryId.element);
        BackgroundTask<Void, Void> apiTask = new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                ConnectionInfoModel storedConnection = null;
                if (connectionInfo != null) {
                    storedConnection = AppDatabase.getInstance(appContext).getConnectionByUid(connectionInfo.getUid());
                }
                // Same rule as VOD: a stored default series category wins and is saved to
                // preferences.
                if (storedConnection != null && storedConnection.getDefaultSeriesCategoryL19() != null && !storedConnection.getDefaultSeriesCategoryL19().isEmpty()) {
                    categoryId.element = storedConnection.getDefaultSeriesCategoryL19();
                    MyApplication.getInstance().getPrefManager().setSeriesCategory(categoryId.element);
                }
                seriesItems.clear();
                if (categoryId.element != null && !categoryId.element.isEmpty()) {
                    if (connectionInfo != null) {
                        List<SeriesModel> seriesModelList = AppDatabase.getInstance(appContext)
                                .getSeriesByCategory(connectionInfo.getUid(), categoryId.element);
                        if (seriesModelList != null) {
                            seriesItems.addAll(seriesModelList);
                        }
                    }
                } else {
                    if (connectionInfo != null) {
                        // The fallback uses AppDatabase.DEFAULT_CATEGORY, and categoryId stays ""
                        // for the view model.
                        List<SeriesModel> seriesModelList = AppDatabase.getInstance(appContext).getSeriesByCategory(connectionInfo.getUid(),
                                AppDatabase.DEFAULT_CATEGORY);
                        if (seriesModelList != null) {
                            seriesItems.addAll(seriesModelList);
                        }
                    }
                }
                SeriesModel seriesModel = new SeriesModel();
                seriesModel.setName("+");
                seriesItems.add(seriesModel);
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                Log.e(TAG, "loadSeries   category size=" + seriesItems.size());
                // Series is the last step, so neither branch schedules anything further.
                if (ft && !seriesItems.isEmpty()) {
                    browserViewModel.updateSeries(seriesItems, categoryId.element);
                } else if (!seriesItems.isEmpty()) {
                    browserViewModel.setSeries(seriesItems, categoryId.element);
                }
            }
        };
        apiTask.execute();
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Copied to a local so the null check and the returned value use the same reference.
     */
    public final PreviewBinding getBinding() {
        PreviewBinding currentBinding = binding;
        ParamChecks.checkNotNull(currentBinding);
        return currentBinding;
    }

    public final ArrayList<BaseModel> getLiveItems() {
        return liveItems;
    }

    /**
     * The load tasks read this field on every access, so a list set here is the one the next load
     * clears and fills.
     */
    public final void setLiveItems(@NotNull ArrayList<BaseModel> arrayList) {
        liveItems = arrayList;
    }

    public final ArrayList<BaseModel> getVodItems() {
        return vodItems;
    }

    public final void setVodItems(@NotNull ArrayList<BaseModel> arrayList) {
        vodItems = arrayList;
    }

    public final ArrayList<BaseModel> getSeriesItems() {
        return seriesItems;
    }

    public final void setSeriesItems(@NotNull ArrayList<BaseModel> arrayList) {
        seriesItems = arrayList;
    }

    /**
     * newInstance stores the connection under ARG_CONNECTION_INFO in the arguments, where onCreate
     * reads it back even after the fragment is recreated.
     */
    public static final class Companion {
        @JvmStatic
        @NotNull
        public final PreviewFragmentL19 newInstance(@NotNull ConnectionInfoModel connectionInfoModel) {
            PreviewFragmentL19 fragment = new PreviewFragmentL19();
            Bundle bundle = new Bundle();
            bundle.putParcelable(PreviewFragmentL19.ARG_CONNECTION_INFO, connectionInfoModel);
            fragment.setArguments(bundle);
            return fragment;
        }

        public Companion() {
        }

        /**
         * The marker argument is ignored; this only delegates to the no-arg constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
