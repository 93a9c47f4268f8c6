/*
 * Robolectric tests of the category picker dialog. It lists only one connection's categories for
 * the chosen content type, survives an activity recreate, and on a pick stores the connection's
 * default category, updates PrefManager, sets the matching reload flag in BrowserViewModel and
 * dismisses itself. fillDatabase seeds two connections with channel, vod and series rows, and
 * makes AsyncTask work run inline so database loads finish by the time the looper is idled. show
 * builds the dialog for the first connection and returns its grid.
 */
package com.ixsalin.iptv.android.fragments.l19;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.ViewModelProviders;

import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.polar.purple.player.R;

import io.nn.neun.BrowserViewModel;
import io.nn.neun.ContentType;
import io.nn.neun.ViewModelFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryAddFragmentTest {
    private final AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    private ConnectionInfoModel connection;
    /**
     * Kept so a test can recreate the activity.
     */
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    /**
     * Holds the dialog show created most recently.
     */
    private CategoryAddFragment dialog;

    @Before
    public void fillDatabase() {
        // Runnable::run runs AsyncTask background work on the calling thread, so queries and saves
        // complete synchronously.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        connection = new ConnectionInfoModel();
        connection.setFriendly_name("Home");
        db.insert(connection);
        // A second connection whose Kids channel must never appear in the first connection's
        // lists.
        ConnectionInfoModel other = new ConnectionInfoModel();
        other.setFriendly_name("Other");
        db.insert(other);
        add("live_channels", connection, "News 1", "News");
        add("live_channels", connection, "News 2", "News");
        add("live_channels", connection, "Sports 1", "Sports");
        add("live_channels", other, "Kids 1", "Kids");
        add("vod", connection, "Heat", "Action");
        add("vod", connection, "Amelie", "Drama");
        add("series", connection, "Friends", "Comedy");
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Writes only connection id, name and category name, with no stream_type or category_id,
     * unlike AppDatabaseTest.addRow.
     */
    private void add(String table, ConnectionInfoModel owner, String name, String category) {
        ContentValues values = new ContentValues();
        values.put("connection_id", owner.getUid());
        values.put("name", name);
        values.put("category_name", category);
        db.getWritableDatabase().insertOrThrow(table, null, values);
    }

    private VerticalGridView show(ContentType type) {
        dialog = new CategoryAddFragment(connection.getUid(), type, connection);
        dialog.show(activity.getSupportFragmentManager(), CategoryAddFragment.TAG);
        // Idling lets the dialog build its view and bind one grid row per category before the grid
        // is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.requireView().findViewById(R.id.recycler_sf);
    }

    @Test
    public void aRecreatedActivityShowsTheSameDialogAndAPickIsStillSaved() {
        show(ContentType.VOD);
        // recreate destroys and rebuilds the activity; the dialog is restored by the fragment
        // manager, so it has to be found again by TAG rather than through the dialog field.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        CategoryAddFragment restored = (CategoryAddFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(CategoryAddFragment.TAG);
        VerticalGridView grid = restored.requireView().findViewById(R.id.recycler_sf);
        assertEquals(List.of("Action", "Drama"), rows(grid));

        // A pick in the restored dialog must still reach the database.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Action", db.getConnectionByUid(connection.getUid()).getDefaultVodCategoryL19());
    }

    /**
     * Reads the text of each adapter position's row view, in adapter order.
     */
    private static List<String> rows(VerticalGridView grid) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            rows.add(((TextView) grid.findViewHolderForAdapterPosition(i).itemView).getText().toString());
        }
        return rows;
    }

    @Test
    public void eachMediaTypeListsOnlyItsCategoriesOfTheConnection() {
        // The two News channels give one row, and the other connection's Kids never shows. Each
        // call shows a new dialog on the same activity.
        assertEquals(List.of("News", "Sports"), rows(show(ContentType.CHANNEL)));
        assertEquals(List.of("Action", "Drama"), rows(show(ContentType.VOD)));
        assertEquals(List.of("Comedy"), rows(show(ContentType.SHOW)));
    }

    @Test
    public void aPickStoresTheDefaultRefreshesItsSectionAndDismisses() {
        // Built from the activity with the same factory; the test expects the dialog to update
        // this same activity-scoped instance.
        BrowserViewModel viewModel = ViewModelProviders.of(activity, ViewModelFactory.Companion.getInstance(activity))
                .get(BrowserViewModel.class);
        VerticalGridView grid = show(ContentType.VOD);
        assertEquals(activity.getString(R.string.select_category),
                ((TextView) dialog.requireView().findViewById(R.id.txtTitleLabel)).getText().toString());

        // Position 1 is Drama, the second vod category.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Drama", MyApplication.getInstance().getPrefManager().getVodCategory());
        assertEquals("Drama", db.getConnectionByUid(connection.getUid()).getDefaultVodCategoryL19());
        // Only the vod section is touched: the live default stays null and the live reload flag is
        // never set.
        assertNull(db.getConnectionByUid(connection.getUid()).getDefaultLiveCategoryL19());
        assertTrue(viewModel.getVodReload().getValue());
        assertNull(viewModel.getLiveReload().getValue());
        // The dialog has dismissed itself after the pick.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(CategoryAddFragment.TAG));
    }
}
