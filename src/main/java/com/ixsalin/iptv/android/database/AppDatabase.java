/*
 * SQLite store built on SQLiteOpenHelper and shared as one instance per application context.
 * Connections are written from and read into ConnectionInfoModel through a fixed column list;
 * channel, VOD, series, guide and menu rows are read back by small row readers that expect their
 * query's columns in a set order. Channel, VOD and series rows belong to a connection through
 * connection_id, the uid callers pass in, while guide rows are matched by epg_channel_id and menus
 * carry no connection. Category pages use GROUP BY with MIN(id) to pick the first item of each
 * category, and DEFAULT_CATEGORY switches to the newest RECENT_LIMIT rows.
 */
package com.ixsalin.iptv.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.EPGModelDescription;
import com.ixsalin.iptv.android.models.LiveChannelModel;
import com.ixsalin.iptv.android.models.LiveChannelWithEpgModel;
import com.ixsalin.iptv.android.models.MenuModel;
import com.ixsalin.iptv.android.models.SeriesModel;
import com.ixsalin.iptv.android.models.VodModel;
import com.ixsalin.iptv.android.models.XstreamUserInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's database: connections, their channels, VOD, series, guide and account info, and the
 * home menus. Channels, VOD and series are kept in the order they were added (their id).
 */
public class AppDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "app.db";
    /**
     * The tables are made by onCreate when the database file is first created at this version.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * The category read when none is saved: the most recently added items of any category.
     */
    public static final String DEFAULT_CATEGORY = "recently_added";
    /**
     * Cap for the DEFAULT_CATEGORY queries; it is joined into the SQL as a number rather than
     * bound as a string argument.
     */
    private static final int RECENT_LIMIT = 20;

    /**
     * readConnection reads by position, so this order must stay in step with its indexes 0 to 17;
     * uid comes first and is not in connectionValues.
     */
    private static final String[] CONNECTION_COLUMNS = {"uid", "friendly_name", "type", "domain_url", "epg_url",
            "vod_url", "username", "password", "epg_mode", "epg_offset", "group_channel_numbering", "expire_date",
            "online", "mac_key", "parent_profile_id", "default_live_category_l19", "default_vod_category_l19",
            "default_series_category_l19"};

    /**
     * The shared helper; getInstance replaces it when a different application context is passed.
     */
    private static AppDatabase instance;
    private final Context appContext;

    /**
     * Private so every caller goes through getInstance and shares one open helper.
     */
    private AppDatabase(Context appContext) {
        super(appContext, DATABASE_NAME, null, DATABASE_VERSION);
        this.appContext = appContext;
    }

    /**
     * One database per application.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        // Using the application context means activities passing themselves still compare equal,
        // and the helper does not hold an activity.
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new AppDatabase(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Booleans (online, mac_key, menu_shown) are stored as INTEGER 0 or 1; AUTOINCREMENT keeps
        // uids and ids rising and never reused, which the newest-first queries below rely on.
        db.execSQL("CREATE TABLE connections (uid INTEGER PRIMARY KEY AUTOINCREMENT, friendly_name TEXT, type TEXT,"
                + " domain_url TEXT, epg_url TEXT, vod_url TEXT, username TEXT, password TEXT, epg_mode TEXT,"
                + " epg_offset TEXT, group_channel_numbering TEXT, expire_date INTEGER, online INTEGER,"
                + " mac_key INTEGER, parent_profile_id INTEGER, default_live_category_l19 TEXT,"
                + " default_vod_category_l19 TEXT, default_series_category_l19 TEXT)");
        db.execSQL("CREATE TABLE live_channels (id INTEGER PRIMARY KEY AUTOINCREMENT, connection_id INTEGER,"
                + " name TEXT, stream_type TEXT, category_name TEXT, epg_channel_id TEXT)");
        db.execSQL("CREATE TABLE vod (id INTEGER PRIMARY KEY AUTOINCREMENT, connection_id INTEGER, name TEXT,"
                + " category_id TEXT, category_name TEXT)");
        db.execSQL("CREATE TABLE series (id INTEGER PRIMARY KEY AUTOINCREMENT, connection_id INTEGER, name TEXT,"
                + " category_id TEXT, category_name TEXT)");
        db.execSQL("CREATE TABLE epg (id INTEGER PRIMARY KEY AUTOINCREMENT, epg_channel_id TEXT,"
                + " start_time INTEGER, end_time INTEGER, programme_title TEXT, programme_desc TEXT)");
        // At most one account-info row per connection, keyed by its uid.
        db.execSQL("CREATE TABLE user_info (connection_id INTEGER PRIMARY KEY, expiry_date TEXT)");
        db.execSQL("CREATE TABLE menus (id INTEGER PRIMARY KEY AUTOINCREMENT, menu_name TEXT,"
                + " menu_constant INTEGER, menu_shown INTEGER)");
    }

    /**
     * Runs only when DATABASE_VERSION rises above the version stored in the file; with the value
     * at 1 it is not reached.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // ---- connections ----

    public void insert(ConnectionInfoModel model) {
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, and that
        // value becomes the model's uid either way.
        model.setUid(getWritableDatabase().insert("connections", null, connectionValues(model)));
    }

    public void update(ConnectionInfoModel model) {
        // Matches by uid, so the model must carry a uid from insert or a read; a uid of 0 or -1
        // updates no row and nothing reports it.
        getWritableDatabase().update("connections", connectionValues(model), "uid = ?",
                new String[]{String.valueOf(model.getUid())});
    }

    public void updateConnection(ConnectionInfoModel model) {
        update(model);
    }

    public ConnectionInfoModel getConnection(long uid) {
        return readConnection("uid = ?", new String[]{String.valueOf(uid)});
    }

    public ConnectionInfoModel getConnectionByUid(long uid) {
        return getConnection(uid);
    }

    /**
     * The most recently stored connection, or null.
     */
    public ConnectionInfoModel getLastConnection() {
        // With no filter, readConnection's uid DESC and LIMIT 1 return the row with the highest
        // uid, which AUTOINCREMENT makes the last one inserted; null when the table is empty.
        return readConnection(null, null);
    }

    /**
     * The uid of the connection with this name and URL, or -1.
     */
    public long findPlaylistId(String playlistName, String url) {
        // Both values must match exactly under SQLite's default case-sensitive comparison; with
        // duplicate pairs there is no ORDER BY, so which uid comes back is not fixed.
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT uid FROM connections WHERE friendly_name = ? AND domain_url = ?", new String[]{playlistName, url})) {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    public XstreamUserInfoModel getUserInfo(long uid) {
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT expiry_date FROM user_info WHERE connection_id = ?", new String[]{String.valueOf(uid)})) {
            // Null when the connection has no account row; otherwise only expiry_date is filled
            // in.
            if (!cursor.moveToFirst()) {
                return null;
            }
            XstreamUserInfoModel model = new XstreamUserInfoModel();
            model.setExpiry_date(cursor.getString(0));
            return model;
        }
    }

    /**
     * uid is left out so insert lets SQLite assign it and update never rewrites the key.
     */
    private ContentValues connectionValues(ConnectionInfoModel model) {
        ContentValues values = new ContentValues();
        values.put("friendly_name", model.getFriendly_name());
        values.put("type", model.getType());
        values.put("domain_url", model.getDomain_url());
        values.put("epg_url", model.getEpg_url());
        values.put("vod_url", model.getVod_url());
        values.put("username", model.getUsername());
        values.put("password", model.getPassword());
        values.put("epg_mode", model.getEpg_mode());
        values.put("epg_offset", model.getEpg_offset());
        values.put("group_channel_numbering", model.getGroup_channel_numbering());
        values.put("expire_date", model.getExpire_date());
        // Stored as 1 or 0 and read back as non-zero in readConnection.
        values.put("online", model.isOnline() ? 1 : 0);
        values.put("mac_key", model.isMacKey() ? 1 : 0);
        values.put("parent_profile_id", model.getParent_profile_id());
        values.put("default_live_category_l19", model.getDefaultLiveCategoryL19());
        values.put("default_vod_category_l19", model.getDefaultVodCategoryL19());
        values.put("default_series_category_l19", model.getDefaultSeriesCategoryL19());
        return values;
    }

    private ConnectionInfoModel readConnection(String selection, String[] args) {
        // uid DESC with limit "1" returns the newest matching row; for a uid lookup at most one
        // row matches anyway.
        try (Cursor c = getReadableDatabase().query("connections", CONNECTION_COLUMNS, selection, args,
                null, null, "uid DESC", "1")) {
            if (!c.moveToFirst()) {
                return null;
            }
            ConnectionInfoModel model = new ConnectionInfoModel();
            // Column indexes follow CONNECTION_COLUMNS.
            model.setUid(c.getLong(0));
            model.setFriendly_name(c.getString(1));
            model.setType(c.getString(2));
            model.setDomain_url(c.getString(3));
            model.setEpg_url(c.getString(4));
            model.setVod_url(c.getString(5));
            model.setUsername(c.getString(6));
            model.setPassword(c.getString(7));
            model.setEpg_mode(c.getString(8));
            model.setEpg_offset(c.getString(9));
            model.setGroup_channel_numbering(c.getString(10));
            model.setExpire_date(c.getLong(11));
            model.setOnline(c.getInt(12) != 0);
            model.setMacKey(c.getInt(13) != 0);
            model.setParent_profile_id(c.getLong(14));
            model.setDefaultLiveCategoryL19(c.getString(15));
            model.setDefaultVodCategoryL19(c.getString(16));
            model.setDefaultSeriesCategoryL19(c.getString(17));
            return model;
        }
    }

    // ---- live channels ----

    /**
     * One channel of each category of the connection, in the order the categories first appear.
     */
    public List<LiveChannelModel> getLiveChannelCategories(long uid) {
        // SQLite fills the bare columns of a MIN() aggregate from the row holding that minimum, so
        // name and epg_channel_id come from the first-added channel of each category. Example: ids
        // 3 (News, A), 5 (Sport, B) and 7 (News, C) give A for News, then B for Sport, ordered by
        // 3 and 5. readChannels never reads the MIN(id) column itself, and channels with a null
        // category_name form one group of their own.
        return readChannels("SELECT name, category_name, epg_channel_id, MIN(id) FROM live_channels WHERE connection_id = ?"
                + " GROUP BY category_name ORDER BY MIN(id)", String.valueOf(uid));
    }

    /**
     * The channels of this stream type; with oneOfEachCategory, only the first channel of each
     * category.
     */
    public List<LiveChannelModel> getLiveChannels(long uid, boolean oneOfEachCategory, String streamType) {
        if (oneOfEachCategory) {
            // Same first-row grouping as getLiveChannelCategories, but filtered by stream type
            // before grouping, so a category appears only if it has a channel of that type.
            return readChannels("SELECT name, category_name, epg_channel_id, MIN(id) FROM live_channels WHERE connection_id = ?"
                    + " AND stream_type = ? GROUP BY category_name ORDER BY MIN(id)", String.valueOf(uid), streamType);
        }
        return getChannelsByStreamType(uid, streamType);
    }

    public List<LiveChannelModel> getChannelsByStreamType(long uid, String streamType) {
        return readChannels("SELECT name, category_name, epg_channel_id FROM live_channels WHERE connection_id = ?"
                + " AND stream_type = ? ORDER BY id", String.valueOf(uid), streamType);
    }

    public List<LiveChannelModel> getLiveTVChannelListWoEpgByGroupName(long uid, String categoryName) {
        return readChannels("SELECT name, category_name, epg_channel_id FROM live_channels WHERE connection_id = ?"
                + " AND category_name = ? ORDER BY id", String.valueOf(uid), categoryName);
    }

    /**
     * The channels of the category, each with its guide; DEFAULT_CATEGORY gives the most recently
     * added channels.
     */
    public List<LiveChannelWithEpgModel> getLiveChannelsWithEpg(long uid, String category) {
        List<LiveChannelModel> channels;
        // equals is called on the constant, so a null category goes to the by-name query instead
        // of failing here.
        if (DEFAULT_CATEGORY.equals(category)) {
            // Newest first: id DESC with RECENT_LIMIT gives at most 20 channels across all
            // categories.
            channels = readChannels("SELECT name, category_name, epg_channel_id FROM live_channels"
                    + " WHERE connection_id = ? ORDER BY id DESC LIMIT " + RECENT_LIMIT, String.valueOf(uid));
        } else {
            channels = getLiveTVChannelListWoEpgByGroupName(uid, category);
        }
        List<LiveChannelWithEpgModel> result = new ArrayList<>();
        // One guide query per channel; with -1 for both bounds, each channel gets its whole stored
        // guide.
        for (LiveChannelModel channel : channels) {
            LiveChannelWithEpgModel model = new LiveChannelWithEpgModel();
            model.setLiveTVModel(channel);
            model.setEpgDes_list(getEpgDescriptions(channel.getEpg_channel_id(), -1, -1));
            result.add(model);
        }
        return result;
    }

    /**
     * Reads columns 0 to 2 as name, category_name and epg_channel_id, so every query passed in
     * must select them in this order; any further column is ignored.
     */
    private List<LiveChannelModel> readChannels(String sql, String... args) {
        List<LiveChannelModel> result = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                LiveChannelModel model = new LiveChannelModel();
                model.setName(c.getString(0));
                model.setCategory_name(c.getString(1));
                model.setEpg_channel_id(c.getString(2));
                result.add(model);
            }
        }
        return result;
    }

    /**
     * The programmes of the channel that end after start and begin before end, by start time; -1
     * leaves that side open. A channel without a guide id has no programmes.
     */
    public List<EPGModelDescription> getEpgDescriptions(String epgChannelId, long start, long end) {
        List<EPGModelDescription> result = new ArrayList<>();
        // A null id returns before the query, which binds the id as a string argument.
        if (epgChannelId == null) {
            return result;
        }
        // The bounds are bound as text, so CAST makes the -1 test numeric; end_time and start_time
        // are INTEGER columns, so comparing them with the text argument is numeric too. The five
        // placeholders take epgChannelId, start twice and end twice, in that order. Example with
        // start 1000 and end 2000: a programme from 900 to 1100 is kept, 800 to 1000 is dropped
        // because its end is not after 1000, and 2000 to 2100 is dropped because its start is not
        // before 2000.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT start_time, end_time, programme_title, programme_desc"
                        + " FROM epg WHERE epg_channel_id = ? AND (CAST(? AS INTEGER) = -1 OR end_time > ?) AND (CAST(? AS INTEGER) = -1 OR start_time < ?)"
                        + " ORDER BY start_time",
                new String[]{epgChannelId, String.valueOf(start), String.valueOf(start), String.valueOf(end), String.valueOf(end)})) {
            while (c.moveToNext()) {
                EPGModelDescription model = new EPGModelDescription();
                model.setEpg_channel_id(epgChannelId);
                model.setStart_time(c.getLong(0));
                model.setEnd_time(c.getLong(1));
                model.setProgramme_title(c.getString(2));
                model.setProgramme_desc(c.getString(3));
                result.add(model);
            }
        }
        return result;
    }

    // ---- VOD and series ----

    public List<VodModel> getVodCategories(long uid) {
        // Without sortByName, categories come in the order they first appear.
        return getVodCategories(uid, false);
    }

    public List<VodModel> getVodCategories(long uid, boolean sortByName) {
        return getCategories("vod", VodModel::new, uid, sortByName);
    }

    public List<VodModel> getVodByCategory(long uid, String category) {
        return getByCategory("vod", VodModel::new, uid, category);
    }

    public List<VodModel> getVodListByCategory(long uid, String categoryId, boolean sortByName) {
        return getListByCategory("vod", VodModel::new, uid, categoryId, sortByName);
    }

    public List<SeriesModel> getSeriesCategories(long uid) {
        return getSeriesCategories(uid, false);
    }

    public List<SeriesModel> getSeriesCategories(long uid, boolean sortByName) {
        return getCategories("series", SeriesModel::new, uid, sortByName);
    }

    public List<SeriesModel> getSeriesByCategory(long uid, String category) {
        return getByCategory("series", SeriesModel::new, uid, category);
    }

    public List<SeriesModel> getSeriesListByCategory(long uid, String categoryId, boolean sortByName) {
        return getListByCategory("series", SeriesModel::new, uid, categoryId, sortByName);
    }

    /**
     * Lets the generic helpers build VodModel or SeriesModel rows from the same columns; the
     * constructor references above supply it.
     */
    private interface ItemFactory<T extends BaseModel> {
        T create();
    }

    /**
     * One item of each category of the table (vod or series), in the order the categories first
     * appear; sortByName orders them by name.
     */
    private <T extends BaseModel> List<T> getCategories(String table, ItemFactory<T> factory, long uid, boolean sortByName) {
        // The table name is joined into the SQL, and the callers here pass only "vod" or "series".
        // Bare columns come from the first-added row, as in getLiveChannelCategories; sortByName
        // orders by category_name using SQLite's default case-sensitive comparison.
        return readItems(factory, "SELECT name, category_id, category_name, MIN(id) FROM " + table + " WHERE connection_id = ?"
                + " GROUP BY category_name ORDER BY " + (sortByName ? "category_name" : "MIN(id)"), String.valueOf(uid));
    }

    /**
     * The items of the category (by name); DEFAULT_CATEGORY gives the most recently added.
     */
    private <T extends BaseModel> List<T> getByCategory(String table, ItemFactory<T> factory, long uid, String category) {
        // The category is matched by name here, unlike getListByCategory, which matches
        // category_id.
        if (DEFAULT_CATEGORY.equals(category)) {
            // At most RECENT_LIMIT items of any category, newest first.
            return readItems(factory, "SELECT name, category_id, category_name FROM " + table + " WHERE connection_id = ?"
                    + " ORDER BY id DESC LIMIT " + RECENT_LIMIT, String.valueOf(uid));
        }
        return readItems(factory, "SELECT name, category_id, category_name FROM " + table + " WHERE connection_id = ?"
                + " AND category_name = ? ORDER BY id", String.valueOf(uid), category);
    }

    /**
     * The items of the category (by id); sortByName orders them by name.
     */
    private <T extends BaseModel> List<T> getListByCategory(String table, ItemFactory<T> factory, long uid, String categoryId,
            boolean sortByName) {
        // sortByName orders the items by name; otherwise they are ordered by id, which is
        // insertion order.
        return readItems(factory, "SELECT name, category_id, category_name FROM " + table + " WHERE connection_id = ?"
                + " AND category_id = ? ORDER BY " + (sortByName ? "name" : "id"), String.valueOf(uid), categoryId);
    }

    /**
     * Expects name, category_id and category_name as columns 0 to 2; extra columns such as MIN(id)
     * are ignored.
     */
    private <T extends BaseModel> List<T> readItems(ItemFactory<T> factory, String sql, String... args) {
        List<T> result = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                T model = factory.create();
                model.setName(c.getString(0));
                model.setCategory_id(c.getString(1));
                model.setCategory_name(c.getString(2));
                result.add(model);
            }
        }
        return result;
    }

    // ---- menus ----

    public void insertMenus(ArrayList<MenuModel> menus) {
        SQLiteDatabase db = getWritableDatabase();
        // The menus are committed together; an exception skips setTransactionSuccessful, so
        // endTransaction rolls back every insert, though ids already set on earlier models stay
        // set.
        db.beginTransaction();
        try {
            for (MenuModel menu : menus) {
                // insert returns -1 for a failed row without throwing, so that menu gets id -1 and
                // the rest still commit.
                menu.setId(db.insert("menus", null, menuValues(menu)));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<MenuModel> getMenus() {
        List<MenuModel> result = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT id, menu_name, menu_constant, menu_shown FROM menus ORDER BY id", null)) {
            while (c.moveToNext()) {
                MenuModel model = new MenuModel();
                model.setId(c.getLong(0));
                model.setMenuName(c.getString(1));
                model.setMenuConstant(c.getInt(2));
                model.setMenuShown(c.getInt(3) != 0);
                result.add(model);
            }
        }
        return result;
    }

    public void updateMenu(MenuModel menu) {
        // Matches by id, so the menu needs the id given by insertMenus or getMenus; an unknown id
        // changes no row.
        getWritableDatabase().update("menus", menuValues(menu), "id = ?", new String[]{String.valueOf(menu.getId())});
    }

    public void deleteMenu(MenuModel menu) {
        // Deletes by id only; a menu whose id is -1 or unknown removes nothing.
        getWritableDatabase().delete("menus", "id = ?", new String[]{String.valueOf(menu.getId())});
    }

    private ContentValues menuValues(MenuModel menu) {
        // id is left out so an update never rewrites the key.
        ContentValues values = new ContentValues();
        values.put("menu_name", menu.getMenuName());
        values.put("menu_constant", menu.getMenuConstant());
        values.put("menu_shown", menu.isMenuShown() ? 1 : 0);
        return values;
    }
}
