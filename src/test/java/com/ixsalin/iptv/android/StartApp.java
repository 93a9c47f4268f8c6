package com.ixsalin.iptv.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ixsalin.iptv.android.activities.DashBoardActivity;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.fragments.l19.CategoryAddFragment;
import com.ixsalin.iptv.android.fragments.l19.MenuAddRemoveFragment;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.utils.PrefManager;
import com.ixsalin.iptv.loginserver.LoginServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import io.nn.neun.ContentType;

/**
 * The start command's runner (README, "Start"); not a test, so Surefire runs it only when named.
 * It starts the login server stand-in, runs the app from MainActivity, or from the screen named by
 * -Dscreen, follows the activities each screen starts, saves a screenshot PNG (-Dshot) and prints
 * the texts on screen. A screen past the start gates is opened as a user who has passed them: the
 * terms accepted, the consent answered and a playlist connection stored.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class StartApp {

    @Test
    public void run() throws Exception {
        LoginServer server = LoginServer.start(Integer.getInteger("loginserver.port", 8765));
        try {
            String screen = System.getProperty("screen", "MainActivity");
            Activity activity;
            DialogFragment dialog = null;
            if (screen.equals("MainActivity")) {
                activity = follow(Robolectric.buildActivity(MainActivity.class).setup().get());
            } else {
                ConnectionInfoModel connection = passGates();
                Intent intent = new Intent().putExtra("connectionInfoModel", connection);
                if (screen.endsWith("Fragment")) {
                    activity = Robolectric.buildActivity(DashBoardActivity.class, intent).setup().get();
                    dialog = screen.equals("CategoryAddFragment")
                            ? new CategoryAddFragment(connection.getUid(), ContentType.CHANNEL, connection)
                            : MenuAddRemoveFragment.Companion.newInstance("", "");
                    dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), screen);
                } else {
                    Class<?> type = Class.forName("com.ixsalin.iptv.android.activities." + screen);
                    activity = follow(Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get());
                }
            }
            settle();
            View root = activity.getWindow().getDecorView();
            Dialog shown = dialog == null ? null : dialog.getDialog();
            save(root, shown == null ? null : shown.getWindow().getDecorView());
            System.out.println("Screen: " + activity.getClass().getSimpleName() + (dialog == null ? "" : " + " + screen));
            printTexts(root);
            if (shown != null) {
                printTexts(shown.getWindow().getDecorView());
            }
        } finally {
            server.stop();
        }
    }

    /** Stores what the start gates and the login store, as a user who has passed them. */
    private static ConnectionInfoModel passGates() {
        PrefManager prefManager = MyApplication.getInstance().getPrefManager();
        prefManager.setPrivacyAccepted(true);
        prefManager.setMassiveConsent(true);
        AppDatabase database = AppDatabase.getInstance(MyApplication.getInstance());
        ConnectionInfoModel connection = new ConnectionInfoModel();
        connection.setFriendly_name("Home playlist");
        connection.setType("playlist");
        connection.setDomain_url("http://127.0.0.1:8765/playlist.m3u");
        database.insert(connection);
        return database.getLastConnection();
    }

    /** Opens each activity that the current one starts, as the system would, and returns the last. */
    private static Activity follow(Activity activity) {
        for (int i = 0; i < 8; i++) {
            settle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                return activity;
            }
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return activity;
    }

    /** Runs the main looper and lets background tasks finish, for at most two seconds. */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static void save(View root, View dialogRoot) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialogRoot != null && dialogRoot.getWidth() > 0) {
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
        }
        File file = new File(System.getProperty("shot", "target/screen.png")).getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
