/*
 * Robolectric tests of AppDatabase covering three areas: category queries kept to one connection,
 * connection lookup and in-place update, and menu order, update and delete. addRow writes raw rows
 * with the columns the queries filter on. names reduces results to their names so that whole
 * ordered lists can be compared. Every test uses the instance AppDatabase.getInstance returns for
 * the application.
 */
package com.ixsalin.iptv.android.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.MenuModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private final AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());

    /**
     * Writes one row holding the connection id, name and category name; live_channels rows also
     * get stream_type "live", and other tables get category_id "id-" plus the category, so
     * "Action" becomes "id-Action". insertOrThrow makes a failed insert fail the test.
     */
    static void addRow(AppDatabase db, String table, long uid, String name, String category) {
        ContentValues values = new ContentValues();
        values.put("connection_id", uid);
        values.put("name", name);
        values.put("category_name", category);
        if (table.equals("live_channels")) {
            values.put("stream_type", "live");
        } else {
            values.put("category_id", "id-" + category);
        }
        db.getWritableDatabase().insertOrThrow(table, null, values);
    }

    /**
     * Keeps the order of the query result, so the assertions also check ordering.
     */
    static List<String> names(List<? extends BaseModel> items) {
        List<String> names = new ArrayList<>();
        for (BaseModel item : items) {
            names.add(item.getName());
        }
        return names;
    }

    @Test
    public void categoryQueriesKeepToTheConnectionAndTheDefaultCategoryIsTheNewest() {
        addRow(db, "vod", 1, "Heat", "Action");
        addRow(db, "vod", 1, "Up", "Kids");
        addRow(db, "vod", 1, "Ronin", "Action");
        // Connection 2's row shares the Action category, so any leak across connections would show
        // up in connection 1's lists.
        addRow(db, "vod", 2, "Other", "Action");

        assertEquals(List.of("Heat", "Ronin"), names(db.getVodByCategory(1, "Action")));
        // The default category returns all three of connection 1's vod rows newest first: Ronin,
        // Up, Heat, the reverse of insertion.
        assertEquals(List.of("Ronin", "Up", "Heat"), names(db.getVodByCategory(1, AppDatabase.DEFAULT_CATEGORY)));
        // One entry per category of connection 1, Heat for Action and Up for Kids, each being the
        // first row inserted in its category.
        assertEquals(List.of("Heat", "Up"), names(db.getVodCategories(1)));
        // This lookup goes by category_id, the "id-Action" form addRow writes.
        assertEquals(List.of("Heat", "Ronin"), names(db.getVodListByCategory(1, "id-Action", false)));
        // No series rows exist, so the default category for series gives an empty list.
        assertTrue(db.getSeriesByCategory(1, AppDatabase.DEFAULT_CATEGORY).isEmpty());
    }

    @Test
    public void connectionsAreFoundByNameAndUrlAndUpdatedInPlace() {
        // On an empty database there is no last connection, and null is returned.
        assertNull(db.getLastConnection());
        ConnectionInfoModel first = new ConnectionInfoModel();
        first.setFriendly_name("Home");
        first.setDomain_url("http://a.example");
        // The test reads first.getUid() after this call, so it relies on insert to fill in the
        // generated uid.
        db.insert(first);
        ConnectionInfoModel second = new ConnectionInfoModel();
        second.setFriendly_name("Work");
        second.setDomain_url("http://b.example");
        db.insert(second);

        assertEquals(first.getUid(), db.findPlaylistId("Home", "http://a.example"));
        // Name and URL must match the same row; Home with Work's URL gives -1.
        assertEquals(-1, db.findPlaylistId("Home", "http://b.example"));
        // The last connection is the one inserted most recently, Work.
        assertEquals("Work", db.getLastConnection().getFriendly_name());

        ConnectionInfoModel stored = db.getConnection(first.getUid());
        stored.setDefaultLiveCategoryL19("Sports");
        db.updateConnection(stored);
        assertEquals("Sports", db.getConnectionByUid(first.getUid()).getDefaultLiveCategoryL19());
        // The update changed only the row with first's uid; Work's default live category is still
        // null.
        assertNull(db.getConnection(second.getUid()).getDefaultLiveCategoryL19());
    }

    @Test
    public void menusKeepTheirOrderAndAreUpdatedAndDeletedOneByOne() {
        ArrayList<MenuModel> menus = new ArrayList<>();
        for (String name : new String[]{"Live", "Movies", "Series"}) {
            MenuModel menu = new MenuModel();
            menu.setMenuName(name);
            menu.setMenuShown(true);
            menus.add(menu);
        }
        db.insertMenus(menus);

        // getMenus returns the menus in insertion order: Live, Movies, Series.
        List<MenuModel> stored = db.getMenus();
        stored.get(1).setMenuShown(false);
        db.updateMenu(stored.get(1));
        // After Live is deleted, Movies moves to position 0 with shown false, and Series follows
        // still shown.
        db.deleteMenu(stored.get(0));

        stored = db.getMenus();
        assertEquals(2, stored.size());
        assertEquals("Movies", stored.get(0).getMenuName());
        assertFalse(stored.get(0).isMenuShown());
        assertTrue(stored.get(1).isMenuShown());
    }
}
