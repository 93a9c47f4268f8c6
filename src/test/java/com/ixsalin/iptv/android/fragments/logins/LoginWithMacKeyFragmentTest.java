/*
 * Robolectric tests of device-key login on CustomLoginActivity against a local LoginServer started
 * on a free port. The activity shows a four-digit key and a device id and polls the verify and
 * mackey endpoints, which the tests redirect to the server by reflection before any activity
 * starts. Playlists are linked to the shown key through the server's link endpoint with
 * HttpHelper, and each 8000 ms of looper time lets another poll run. On success the activity
 * stores the connections and opens MainActivity; otherwise the Submit button returns after the
 * polling ends.
 */
package com.ixsalin.iptv.android.fragments.logins;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.ixsalin.iptv.android.MainActivity;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.activities.CustomLoginActivity;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.RemoteConfigModel;
import com.ixsalin.iptv.android.utils.UtilMethods;
import com.ixsalin.iptv.loginserver.LoginServer;
import com.polar.purple.player.R;

import io.nn.neun.HttpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginWithMacKeyFragmentTest {
    /**
     * The M3U and PORTAL values are used both in the link queries and to look up and check the
     * stored rows.
     */
    private static final String M3U = "http://lists.test/home.m3u";
    private static final String PORTAL = "http://portal.test:8080";
    private LoginServer server;
    private String api;

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Port 0 lets the server bind any free port, and getPort reports the one it chose.
        server = LoginServer.start(0);
        api = "http://127.0.0.1:" + server.getPort() + "/api/device/";
        // The settings file points at the usual port; the model has no setters, so its fields are set here.
        setSetting("verifyDevice", api + "verify");
        setSetting("mackey", api + "playlists");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void linkingPlaylistsToTheShownKeyStoresThemAndOpensMain() throws Exception {
        // A portal row saved before login, with the old username, which the portal link must
        // update rather than duplicate.
        AppDatabase db = AppDatabase.getInstance(MyApplication.getInstance());
        ConnectionInfoModel earlier = new ConnectionInfoModel();
        earlier.setFriendly_name("Box");
        earlier.setDomain_url(UtilMethods.formatUrl(PORTAL));
        earlier.setUsername("old");
        db.insert(earlier);

        CustomLoginActivity activity = Robolectric.buildActivity(CustomLoginActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        String key = text(activity, R.id.txtCode);
        assertTrue(key.matches("\\d{4}"));
        // The device id shown is the value from getUniquePseudoID.
        assertEquals(LoginWithActiveDeviceFragment.Companion.getUniquePseudoID(), text(activity, R.id.txtMacCode));

        // Not linked yet: the next poll is refused and the screen stays.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(8000));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Links an M3U playlist named Home, then a portal named Box with host, username and
        // password, both to the key on screen.
        new HttpHelper().fetch(api + "link?mac_key=" + key + "&playlist_name=Home&m3u_url=" + M3U);
        new HttpHelper().fetch(api + "link?mac_key=" + key + "&playlist_name=Box&dns=" + PORTAL
                + "&username=user&password=pass");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(8000));

        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Rows are looked up by name and formatted URL. The stored EPG URL is the raw M3U address.
        ConnectionInfoModel home = db.getConnection(db.findPlaylistId("Home", UtilMethods.formatUrl(M3U)));
        assertEquals("playlist", home.getType());
        assertEquals(M3U, home.getEpg_url());
        // The portal row saved before is updated in place; no new row follows the new playlist.
        ConnectionInfoModel box = db.getConnection(earlier.getUid());
        assertEquals("portal", box.getType());
        assertEquals("user", box.getUsername());
        // Home is the last connection, so it was saved after Box was updated.
        assertEquals(home.getUid(), db.getLastConnection().getUid());

        // A later start shows the same key and id.
        CustomLoginActivity again = Robolectric.buildActivity(CustomLoginActivity.class).setup().get();
        assertEquals(key, text(again, R.id.txtCode));
        assertEquals(text(activity, R.id.txtMacCode), text(again, R.id.txtMacCode));
    }

    @Test
    public void anAnswerWithoutPlaylistsStoresNothingAndSubmitReturnsAfterTheLastTry() throws Exception {
        // Points the playlist request at the verify endpoint, whose answer holds no playlists.
        setSetting("mackey", api + "verify");
        CustomLoginActivity activity = Robolectric.buildActivity(CustomLoginActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        new HttpHelper().fetch(api + "link?mac_key=" + text(activity, R.id.txtCode) + "&playlist_name=Home&m3u_url=" + M3U);
        TextView submit = activity.findViewById(R.id.btnLoginCodeSubmit);

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(8000));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(AppDatabase.getInstance(activity).getLastConnection());
        // Submit stays disabled while polling runs.
        assertFalse(submit.isEnabled());

        // Thirty more poll intervals; after them Submit is enabled, and pressing it disables it
        // again.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(8000 * 30));
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertFalse(submit.isEnabled());
    }

    @Test
    public void aFailedLoginRequestAfterVerifyingGoesOnPollingUntilSubmitReturns() throws Exception {
        // Points the playlist request at a path the server does not serve, so that request fails
        // after verifying.
        setSetting("mackey", api + "gone");
        CustomLoginActivity activity = Robolectric.buildActivity(CustomLoginActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        new HttpHelper().fetch(api + "link?mac_key=" + text(activity, R.id.txtCode) + "&playlist_name=Home&m3u_url=" + M3U);
        TextView submit = activity.findViewById(R.id.btnLoginCodeSubmit);

        // After 31 intervals nothing was opened and Submit is enabled again.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(8000 * 31));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(submit.isEnabled());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Writes a declared field of the shared RemoteConfigModel by reflection; setAccessible allows
     * private fields. It must run before the activity reads the config, and a renamed field throws
     * NoSuchFieldException.
     */
    private static void setSetting(String name, String value) throws Exception {
        Field field = RemoteConfigModel.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(MyApplication.getRemoteConfig(), value);
    }
}
