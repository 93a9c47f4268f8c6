/*
 * Checks how the browser view model fills the Netflix-style preview rows from the database: row
 * titles and counts for each menu, the + add tile, reloads that swap in new lists, and observers
 * that follow the fragment's view on and off the back stack. Each test starts from one connection
 * with four live channels: two in News, one in Sports and one in All. The tests read rows through
 * rows(), which selects a menu and drains the main looper.
 */
package com.ixsalin.iptv.android.fragments.netflix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.HomeContentGroup;

import io.nn.neun.BrowserViewModel;
import io.nn.neun.MenuType;
import io.nn.neun.ViewModelFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetflixPreviewFragmentTest {
    private final AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    private ConnectionInfoModel connection;
    private BrowserViewModel viewModel;
    private FragmentActivity activity;

    @Before
    public void start() {
        // AsyncTask work runs inline on the calling thread, so each load finishes inside the call
        // that starts it. Only what the load posts to the main looper waits for an idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        connection = new ConnectionInfoModel();
        db.insert(connection);
        add("live_channels", "News 1", "News");
        add("live_channels", "News 2", "News");
        add("live_channels", "Sports 1", "Sports");
        add("live_channels", "Everything", "All");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, NetflixPreviewFragment.newInstance(connection, "")).commitNow();
        // Taken from the activity with the app's factory, so it outlives the fragment's view; the
        // back-stack test relies on that to see observers leave and come back.
        viewModel = ViewModelProviders.of(activity, ViewModelFactory.Companion.getInstance(activity)).get(BrowserViewModel.class);
    }

    private void add(String table, String name, String category) {
        ContentValues values = new ContentValues();
        values.put("connection_id", connection.getUid());
        values.put("name", name);
        values.put("category_name", category);
        // Live rows get stream_type live, while any other table gets a category_id equal to the
        // category name, so add("vod", "Heat", "Action") stores category_id Action.
        values.put(table.equals("live_channels") ? "stream_type" : "category_id", table.equals("live_channels") ? "live" : category);
        db.getWritableDatabase().insertOrThrow(table, null, values);
    }

    private List<String> rows(MenuType menu) {
        viewModel.selectMenu(menu);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        for (HomeContentGroup group : viewModel.getContent().getValue()) {
            // Each row is its title, a space and its item count, so a News group of two items
            // reads "News (2) 2".
            rows.add(group.getTitle() + " " + group.getItems().size());
        }
        return rows;
    }

    @Test
    public void homeRowsAreTitledWithTheSavedCategoriesAndCountTheAddTile() {
        MyApplication.getInstance().getPrefManager().setLiveCategory("News");
        MyApplication.getInstance().getPrefManager().setVodCategory("Action");
        add("vod", "Heat", "Action");
        add("vod", "Ronin", "Action");

        // The two News channels plus the add tile give 3, as do the two Action films; with no
        // series stored, the Recently Added row holds one item.
        assertEquals(List.of("Channels : News  (3) 3", "Vods : Action  (3) 3", "Series : Recently Added 1"), rows(MenuType.HOME));

        add("live_channels", "News 3", "News");
        viewModel.refreshLiveCategory();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, viewModel.getLive().getValue().size());
        // After a third News channel the list grows to four, and the add tile stays last, at index
        // 3.
        assertEquals("+", viewModel.getLive().getValue().get(3).getName());
    }

    @Test
    public void aReloadFillsNewListsAndLeavesTheShownRowsAsTheyWere() {
        rows(MenuType.HOME);
        List<? extends BaseModel> shownChannels = viewModel.getContent().getValue().get(0).getItems();
        add("live_channels", "News 3", "News");

        // The load runs at once here; only its hand-over waits for the main thread.
        viewModel.selectMenu(MenuType.HOME);
        // The list captured before the reload keeps its three items, so a reload builds new lists
        // instead of changing the one on screen.
        assertEquals(3, shownChannels.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, viewModel.getContent().getValue().get(0).getItems().size());
    }

    @Test
    public void aViewOnTheBackStackLeavesNoObserversAndComesBackWithItsRows() {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        // The idle runs the replace, so the preview fragment's view is gone before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(viewModel.getMenuUpdates().hasObservers());
        assertFalse(viewModel.getScrollState().hasObservers());

        activity.getSupportFragmentManager().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewModel.getMenuUpdates().hasObservers());
        assertEquals(List.of("News (2) 2", "Sports (1) 1"), rows(MenuType.LIVE_TV));
    }

    @Test
    public void menuUpdatesGroupEachCategorySkippingAllAndOfferAddRowsWhenNone() {
        add("vod", "Everything", "All");
        add("series", "Friends", "Comedy");

        // The All category is dropped, so the channel Everything appears in no row.
        assertEquals(List.of("News (2) 2", "Sports (1) 1"), rows(MenuType.LIVE_TV));
        assertEquals(List.of("Comedy (1) 1"), rows(MenuType.SHOWS));
        // Movies has only its All film, so the menu shows a single Add Movies row holding the +
        // tile.
        assertEquals(List.of("Add Movies 1"), rows(MenuType.MOVIES));
        BaseModel addTile = viewModel.getContent().getValue().get(0).getItems().get(0);
        assertEquals("+", addTile.getName());
    }
}
