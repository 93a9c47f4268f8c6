/*
 * Robolectric tests that fill the app database with one connection and its live, VOD and series
 * rows, attach a PreviewFragmentL19 to a bare FragmentActivity, and then read the activity-scoped
 * BrowserViewModel to check what the fragment published. The main looper is advanced four seconds
 * so that the staggered loads finish. AsyncTask bodies run inline, so database work completes
 * during looper idling; one test queues them instead to delay seeding. Each published list ends
 * with a "+" entry after its items.
 */
package com.ixsalin.iptv.android.fragments.l19;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.MenuModel;

import io.nn.neun.BrowserViewModel;
import io.nn.neun.ViewModelFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreviewFragmentL19Test {
    /**
     * The single database handle that fillDatabase and add write to and that the assertions read
     * back.
     */
    private final AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    private ConnectionInfoModel connection;

    @Before
    public void fillDatabase() {
        // Runs AsyncTask bodies on the calling thread, so the loads the fragment starts finish
        // while the looper is idled instead of waiting on the paused executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The connection is inserted before any add call because add reads getUid() for each row's
        // connection_id.
        connection = new ConnectionInfoModel();
        connection.setFriendly_name("Home");
        db.insert(connection);
        // Live fixture: two channels in News and one in Sports, all with stream_type "live".
        add("live_channels", "live", "News 1", "News");
        add("live_channels", "live", "News 2", "News");
        add("live_channels", "live", "Sports 1", "Sports");
        // VOD and series rows pass a null stream type, so they carry no stream_type value.
        add("vod", null, "Heat", "Action");
        add("vod", null, "Amelie", "Drama");
        add("series", null, "Friends", "Comedy");
    }

    /**
     * Writes one raw row with insertOrThrow, so a column the table rejects fails the test at once.
     * Example: add("vod", null, "Heat", "Action") puts only connection_id, name and category_name.
     */
    private void add(String table, String streamType, String name, String category) {
        ContentValues values = new ContentValues();
        values.put("connection_id", connection.getUid());
        values.put("name", name);
        values.put("category_name", category);
        if (streamType != null) {
            values.put("stream_type", streamType);
        }
        db.getWritableDatabase().insertOrThrow(table, null, values);
    }

    private BrowserViewModel start() {
        return start(PreviewFragmentL19.newInstance(connection));
    }

    /**
     * Builds and resumes a plain FragmentActivity, then commits the fragment synchronously into
     * android.R.id.content so that its views and observers exist before the looper is advanced.
     */
    private BrowserViewModel start(PreviewFragmentL19 fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        // menus, then live, VOD 1.5 s later and series 1.5 s after that
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The view model comes from the activity's store, so it is the instance that any fragment
        // which asked the same activity for it has filled.
        return ViewModelProviders.of(activity, ViewModelFactory.Companion.getInstance(activity)).get(BrowserViewModel.class);
    }

    /**
     * Keeps item order, so the assertions also check sorting and the position of the trailing "+".
     */
    private static List<String> names(List<? extends BaseModel> items) {
        List<String> names = new ArrayList<>();
        for (BaseModel item : items) {
            names.add(item.getName());
        }
        return names;
    }

    /**
     * Returns the first menu with a matching constant; the AssertionError names the constant, so a
     * missing menu fails with a clear message.
     */
    private static MenuModel menu(List<MenuModel> menus, int constant) {
        for (MenuModel menu : menus) {
            if (menu.getMenuConstant() == constant) {
                return menu;
            }
        }
        throw new AssertionError("no menu " + constant);
    }

    @Test
    public void firstRunSeedsTheMenusAndPublishesLiveVodAndSeries() {
        // A catch_up row in its own category; the expected live list holds only News rows, so it
        // is not listed.
        add("live_channels", "catch_up", "Replay 1", "Replay");
        BrowserViewModel viewModel = start();

        ArrayList<MenuModel> menus = viewModel.getMenus().getValue();
        // The published menus are the stored ones plus one extra entry, which the next assertion
        // shows is the "+" at the end.
        assertEquals(db.getMenus().size() + 1, menus.size());
        assertEquals("+", menus.get(menus.size() - 1).getMenuName());
        assertTrue(menu(menus, 11).isMenuShown());

        assertEquals("News", viewModel.getLiveCategory());
        // With no saved default, the live category is News, so only its two channels appear.
        assertEquals(List.of("News 1", "News 2", "+"), names(viewModel.getLive().getValue()));
        // Heat was inserted before Amelie, but the list is in name order.
        assertEquals(List.of("Amelie", "Heat", "+"), names(viewModel.getVod().getValue()));
        assertEquals(List.of("Friends", "+"), names(viewModel.getSeries().getValue()));
    }

    @Test
    public void withoutAConnectionEachSectionHoldsOnlyItsAddEntry() {
        // A fragment built without newInstance has no connection, so each section gets only its
        // "+" entry.
        BrowserViewModel viewModel = start(new PreviewFragmentL19());

        assertEquals(List.of("+"), names(viewModel.getLive().getValue()));
        assertEquals(List.of("+"), names(viewModel.getVod().getValue()));
        assertEquals(List.of("+"), names(viewModel.getSeries().getValue()));
    }

    @Test
    public void aFragmentRemovedBeforeSeedingLeavesNothingBehindAndTheNextStartSeeds() {
        List<Runnable> queued = new ArrayList<>();
        // Collects the AsyncTask bodies instead of running them, so seeding is held back until
        // after the fragment is removed.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        PreviewFragmentL19 fragment = PreviewFragmentL19.newInstance(connection);
        BrowserViewModel viewModel = start(fragment);
        fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNow();
        // Removing the fragment also removed its observer on the item-size LiveData.
        assertFalse(viewModel.getItemSize().hasObservers());

        // The seeding runs only now, with the fragment gone.
        queued.forEach(Runnable::run);
        // The inline executor is restored and the looper drained, so results posted by the queued
        // tasks are delivered before the second start.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        start();
        assertFalse(db.getMenus().isEmpty());
    }

    @Test
    public void savedDefaultCategoriesWinMenusAreSeededOnceAndRefreshesReload() {
        // The saved default live category is written to the connection row before the first start,
        // so the first load sees it.
        connection.setDefaultLiveCategoryL19("Sports");
        db.update(connection);
        start();
        int seeded = db.getMenus().size();
        // A second activity and fragment; the unchanged menu count shows that seeding is not
        // repeated.
        BrowserViewModel viewModel = start();

        assertEquals(seeded, db.getMenus().size());
        assertFalse(menu(viewModel.getMenus().getValue(), 11).isMenuShown());
        assertEquals(List.of("Sports 1", "+"), names(viewModel.getLive().getValue()));
        // The chosen live category is also stored in PrefManager.
        assertEquals("Sports", MyApplication.getInstance().getPrefManager().getLiveCategory());

        connection.setDefaultVodCategoryL19("Drama");
        db.update(connection);
        viewModel.refreshVodCategory();
        // A plain idle is enough here because it does not advance the clock, so the refresh needs
        // none of the delays used on the first start.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Drama", viewModel.getVodCategory());
        assertEquals(List.of("Amelie", "+"), names(viewModel.getVod().getValue()));
    }
}
