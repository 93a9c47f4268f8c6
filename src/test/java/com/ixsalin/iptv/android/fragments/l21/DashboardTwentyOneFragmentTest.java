/*
 * Robolectric tests that launch DashBoardActivity on a TV-sized landscape configuration, with a
 * stored connection in the intent, and check the DashboardTwentyOneFragment it shows. The tests
 * cover header icons against the remote config, the expiry banner read from user_info, home rows
 * built from the live and vod tables, D-pad focus between the rows and the header, and what tiles
 * and icons open. AsyncTask bodies run inline. The home assertions collect the visible TextView
 * texts under home_rows in depth-first order, so each assertion compares a whole screen, order
 * included. Tiles sit in the second child of each row.
 */
package com.ixsalin.iptv.android.fragments.l21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.CustomLoginActivity;
import com.ixsalin.iptv.android.activities.DashBoardActivity;
import com.ixsalin.iptv.android.activities.NetflixMovieSeriesDetailActivity;
import com.ixsalin.iptv.android.activities.SettingsFragmentActivity;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.fragments.l19.CategoryAddFragment;
import com.ixsalin.iptv.android.fragments.l19.MenuAddRemoveFragment;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.RemoteConfigModel;
import com.ixsalin.iptv.android.utils.PrefManager;
import com.ixsalin.iptv.android.views.TVViewPager;
import com.polar.purple.player.R;

import io.nn.neun.AppConstants;
import io.nn.neun.ContentType;
import io.nn.neun.LoginState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The qualifiers choose a 960x540dp landscape television mdpi device, so the television layouts
 * are used.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class DashboardTwentyOneFragmentTest {
    private AppDatabase db;
    private ConnectionInfoModel connection;

    @Before
    public void setUp() {
        // Runs AsyncTask bodies on the calling thread, so database loads finish during looper
        // idling.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        connection = new ConnectionInfoModel();
        connection.setFriendly_name("Home");
        // The connection is inserted so that getUid() gives the id used by storeExpiry, add and
        // the intent assertions.
        db.insert(connection);
    }

    /**
     * The expiry is stored as a string through bind arguments; tests pass either seconds since the
     * epoch or the literal text "NULL".
     */
    private void storeExpiry(String expiry) {
        db.getWritableDatabase().execSQL("INSERT OR REPLACE INTO user_info (connection_id, expiry_date) VALUES (?, ?)",
                new Object[]{connection.getUid(), expiry});
    }

    /**
     * The intent carries the connection under "connectionInfoModel". setup() creates, starts and
     * resumes the activity, and idle runs the main-thread work that is already due.
     */
    private DashBoardActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DashBoardActivity.class)
                .putExtra("connectionInfoModel", connection);
        DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // idle() runs only the tasks that are due and does not move the clock, so delayed loaders
        // need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void add(String table, String name, String category) {
        ContentValues values = new ContentValues();
        values.put("connection_id", connection.getUid());
        values.put("name", name);
        values.put("category_name", category);
        // Live rows get stream_type "live", while other tables get category_id set to the category
        // name. Example: add("vod", "Heat", "Action") writes category_id "Action".
        values.put(table.equals("live_channels") ? "stream_type" : "category_id", table.equals("live_channels") ? "live" : category);
        db.getWritableDatabase().insertOrThrow(table, null, values);
    }

    /** The dashboard with its home rows loaded (the loaders' first run takes three seconds). */
    private DashBoardActivity startHome() {
        add("live_channels", "News 1", "News");
        add("live_channels", "Sports 1", "Sports");
        add("vod", "Heat", "Action");
        DashBoardActivity activity = start();
        // Four seconds of looper time covers the three-second first run of the loaders.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return activity;
    }

    /**
     * Pre-order walk: a view's own text comes before its children's text. Only views for which
     * isShown is true are kept, so hidden views and views under hidden parents are dropped.
     */
    private static void texts(View view, List<String> found) {
        if (view instanceof TextView && view.isShown()) {
            found.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), found);
        }
    }

    private static List<String> homeTexts(DashBoardActivity activity) {
        List<String> found = new ArrayList<>();
        texts(activity.findViewById(R.id.home_rows), found);
        return found;
    }

    private static View tile(DashBoardActivity activity, int row, String name) {
        // Row index picks a child of home_rows, and its child at index 1 holds the tiles. Each
        // tile is cast to TextView and matched on exact text, and the first match is returned.
        ViewGroup tiles = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.home_rows)).getChildAt(row)).getChildAt(1);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (((TextView) tiles.getChildAt(i)).getText().toString().equals(name)) {
                return tiles.getChildAt(i);
            }
        }
        throw new AssertionError("no tile " + name + " in row " + row);
    }

    private static int shown(boolean setting) {
        // Maps a config flag to the visibility the matching header icon should have.
        return setting ? View.VISIBLE : View.GONE;
    }

    private static void clickDialogButton(int which) {
        // Presses the given DialogInterface button on the latest alert dialog, then idles so its
        // click handler runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle();
    }

    @Test
    public void dashboardFollowsSettingsShowsExpiryAndOpensScreens() {
        PrefManager prefs = MyApplication.getInstance().getPrefManager();
        // Purchase, account name and login state are set before start, because the header reads
        // them while it is built.
        prefs.setPurchased(true, "test");
        prefs.setAccountName("viewer");
        LoginState.isLoggedIn = true;
        // Ten days plus one hour ahead, in seconds: now/1000 + 864000 + 3600. The extra hour keeps
        // more than ten whole days left while the test runs.
        storeExpiry(String.valueOf(System.currentTimeMillis() / 1000 + TimeUnit.DAYS.toSeconds(10) + 3600));
        DashBoardActivity activity = start();

        RemoteConfigModel config = MyApplication.getRemoteConfig();
        assertEquals(shown(config.isShowWIFI()), activity.findViewById(R.id.iv_wifi).getVisibility());
        assertEquals(shown(config.isShowSettings()), activity.findViewById(R.id.iv_setting).getVisibility());
        assertEquals(shown(config.isShowAppList()), activity.findViewById(R.id.iv_app_list).getVisibility());
        assertEquals(shown(config.isPrivate_menu()), activity.findViewById(R.id.iv_lock_app_list).getVisibility());
        assertEquals(shown(config.getRemind_me()), activity.findViewById(R.id.iv_reminder_list).getVisibility());
        // Logout is shown only when showLogout is set and multi_profile is not; switch account is
        // shown in every other case.
        boolean logout = config.isShowLogout() && !config.getMulti_profile();
        assertEquals(shown(logout), activity.findViewById(R.id.iv_logout).getVisibility());
        assertEquals(shown(!logout), activity.findViewById(R.id.iv_switch_account).getVisibility());
        // A purchase was stored when the header was built, so the ads icon is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.icAds).getVisibility());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.flExpiry).getVisibility());
        TextView expiry = activity.findViewById(R.id.txtExpiryTitle);
        assertEquals("Your access plan will end in 10 Days", expiry.getText().toString().trim());

        TVViewPager pager = activity.findViewById(R.id.content_description_pager);
        // The pager holds three pages and opens on index 1.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // The billing stand-in owns nothing: the stored purchase is cleared.
        assertFalse(prefs.isPurchased());

        // The app-list icon opens SettingsFragmentActivity with the same connection, req_name
        // APP_LIST and req_tag 22.
        activity.findViewById(R.id.iv_app_list).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(connection.getUid(), next.<ConnectionInfoModel>getParcelableExtra("connectionInfoModel").getUid());
        assertEquals(AppConstants.APP_LIST, next.getStringExtra("req_name"));
        assertEquals(22, next.getIntExtra("req_tag", -1));

        // Logout asks first: Cancel keeps the account, OK clears it and opens the login.
        activity.findViewById(R.id.iv_logout).performClick();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        // Cancel starts nothing and keeps the login.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(LoginState.isLoggedIn);
        activity.findViewById(R.id.iv_logout).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(CustomLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(LoginState.isLoggedIn);
        assertEquals("", prefs.getAccountName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void expiryWithoutUsableDateIsUnlimited() {
        // The text "NULL" is stored, not an SQL null, and it still counts as no usable date.
        storeExpiry("NULL");
        DashBoardActivity activity = start();
        View banner = activity.findViewById(R.id.flExpiry);
        TextView expiry = activity.findViewById(R.id.txtExpiryTitle);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals("Unlimited", expiry.getText().toString());

        // No user info at all.
        db.getWritableDatabase().execSQL("DELETE FROM user_info");
        // The banner and text are reset to values that refreshExpiry must overwrite, so the checks
        // below show the refresh itself hid the banner and wrote "Unlimited".
        expiry.setText("");
        banner.setVisibility(View.VISIBLE);
        ((DashboardTwentyOneFragment) activity.getSupportFragmentManager()
                .findFragmentById(android.R.id.content)).refreshExpiry();
        idle();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals("Unlimited", expiry.getText().toString());
    }

    @Test
    public void homeShowsTheShownMenusAndTheHomeRowsAndUpLeavesTheFirstRowForTheHeader() {
        DashBoardActivity activity = startHome();
        // Menu row first, then the channels, VOD and series rows, each as a title followed by its
        // tiles and a "+". The series row holds only "+" because startHome adds no series.
        assertEquals(List.of("Live TV", "Movies", "Series", "Settings", "+",
                "Channels : News  (2)", "News 1", "+", "Vods : Recently Added", "Heat", "+",
                "Series : Recently Added", "+"), homeTexts(activity));

        KeyEvent up = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
        // News 1 is in row 1, below the menu row.
        assertTrue(tile(activity, 1, "News 1").requestFocusFromTouch());
        // UP from row 1 is not consumed by the activity.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, up));
        // LEFT on a row's first tile keeps the home page.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(1, ((TVViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(tile(activity, 0, "Movies").requestFocusFromTouch());
        // UP from the menu row in row 0 is consumed and moves focus into the header.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, up));
        assertTrue(activity.findViewById(R.id.llHeaderItem).hasFocus());
    }

    @Test
    public void tilesOpenDetailsCategoriesChannelsAndMenus() {
        DashBoardActivity activity = startHome();
        // Tapping a VOD tile opens the detail screen with that item as media_model.
        tile(activity, 2, "Heat").performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NetflixMovieSeriesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Heat", detail.<BaseModel>getParcelableExtra("media_model").getName());

        // The VOD row's "+" opens the category picker for VOD content.
        tile(activity, 2, "+").performClick();
        idle();
        CategoryAddFragment picker = (CategoryAddFragment) activity.getSupportFragmentManager().findFragmentByTag(CategoryAddFragment.TAG);
        assertEquals(ContentType.VOD, picker.mediaType);
        // Picking position 0 sets the VOD row to the Action category.
        picker.getGridView().findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // Indices 8 to 10 are the VOD row: 0 to 4 are the menu row and 5 to 7 are the channels
        // row.
        assertEquals(List.of("Vods : Action  (2)", "Heat", "+"), homeTexts(activity).subList(8, 11));

        tile(activity, 1, "News 1").performClick();
        idle();
        // Tapping a channel tile adds one preview view to channel_preview.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.channel_preview)).getChildCount());

        // Live TV replaces the home rows with one row per live category, each titled with its
        // channel count.
        tile(activity, 0, "Live TV").performClick();
        idle();
        assertEquals(List.of("Live TV", "Movies", "Series", "Settings", "+", "News (1)", "News 1", "Sports (1)", "Sports 1"),
                homeTexts(activity));
        tile(activity, 0, "Settings").performClick();
        assertEquals(SettingsFragmentActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The "+" menu hides Live TV, which leaves the menu row.
        tile(activity, 0, "+").performClick();
        idle();
        MenuAddRemoveFragment menus = (MenuAddRemoveFragment) activity.getSupportFragmentManager().findFragmentByTag(MenuAddRemoveFragment.TAG);
        // Position 0 of the menu list is Live TV, and clicking it hides that menu.
        menus.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals("Movies", homeTexts(activity).get(0));
    }
}
