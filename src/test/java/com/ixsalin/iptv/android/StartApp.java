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
import androidx.test.platform.app.InstrumentationRegistry;

import com.ixsalin.iptv.android.activities.CustomLoginActivity;
import com.ixsalin.iptv.android.activities.DashBoardActivity;
import com.ixsalin.iptv.android.activities.MassiveSDKActivity;
import com.ixsalin.iptv.android.activities.OnBoardingActivity;
import com.ixsalin.iptv.android.activities.PrivacyActivity;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.fragments.l19.CategoryAddFragment;
import com.ixsalin.iptv.android.fragments.l19.MenuAddRemoveFragment;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.utils.PrefManager;
import com.ixsalin.iptv.loginserver.LoginServer;
import com.polar.purple.player.R;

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
import io.nn.neun.HttpHelper;

/**
 * The start command's runner (README, "Start"); not a test, so Surefire runs it only when named.
 * It starts the login server stand-in, runs the app from MainActivity, or from the screen named by
 * -Dscreen, follows the activities each screen starts (answering each start screen with -Dwalk=true),
 * saves a screenshot PNG (-Dshot) and prints the texts on screen. A screen past the start gates is
 * opened as a user who has passed them: the terms accepted, the consent answered and a playlist
 * connection stored.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class StartApp {

    @Test
    public void run() throws Exception {
        // A TV has no touch screen: its windows start out of touch mode, so a control has the focus.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        LoginServer server = LoginServer.start(Integer.getInteger("loginserver.port", 8765));
        try {
            String screen = System.getProperty("screen", "MainActivity");
            Activity activity;
            DialogFragment dialog = null;
            if (screen.equals("MainActivity")) {
                activity = follow(Robolectric.buildActivity(MainActivity.class).setup().get(), server.getPort());
            } else {
                ConnectionInfoModel connection = passGates();
                Intent intent = new Intent().putExtra("connectionInfoModel", connection);
                if (screen.equals("CategoryAddFragment") || screen.equals("MenuAddRemoveFragment")) {
                    activity = Robolectric.buildActivity(DashBoardActivity.class, intent).setup().get();
                    dialog = screen.equals("CategoryAddFragment")
                            ? new CategoryAddFragment(connection.getUid(), ContentType.CHANNEL, connection)
                            : MenuAddRemoveFragment.Companion.newInstance("", "");
                    dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), screen);
                } else {
                    Class<?> type = Class.forName("com.ixsalin.iptv.android.activities." + screen);
                    activity = follow(Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get(), server.getPort());
                }
            }
            settle();
            Dialog shown = dialog == null ? null : dialog.getDialog();
            show(activity, System.getProperty("shot", "target/screen.png"), shown == null ? null : shown.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    /** Stores what the start gates and the login store, as a user who has passed them. */
    private static ConnectionInfoModel passGates() {
        PrefManager prefManager = MyApplication.getInstance().getPrefManager();
        prefManager.setPrivacyAccepted(true);
        prefManager.setMassiveConsentAnswered(true);
        AppDatabase database = AppDatabase.getInstance(MyApplication.getInstance());
        ConnectionInfoModel connection = new ConnectionInfoModel();
        connection.setFriendly_name("Home playlist");
        connection.setType("playlist");
        connection.setDomain_url("http://127.0.0.1:8765/playlist.m3u");
        database.insert(connection);
        return database.getLastConnection();
    }

    /**
     * Opens each activity that the current one starts, as the system would, hands each result back
     * to the activity that asked for it, and returns the last. With -Dwalk=true it shows every
     * screen on the way (a PNG each) and answers it as a user would: ticks and agrees to the terms,
     * finishes the onboarding, accepts the consent, and links a playlist to the key on the login
     * screen through the login server, as its website does.
     */
    private static Activity follow(Activity activity, int port) throws Exception {
        boolean walk = Boolean.getBoolean("walk");
        String shot = System.getProperty("shot", "target/screen.png");
        Activity main = null;
        Intent request = null;
        for (int step = 1; step <= 12; step++) {
            if (activity instanceof MainActivity) {
                main = activity;
            }
            settle();
            if (walk && !activity.isFinishing()) {
                show(activity, shot.replace(".png", "-" + step + "-" + activity.getClass().getSimpleName() + ".png"), null);
                answer(activity, port);
                settle();
            }
            if (main != null && activity != main && !main.isFinishing() && activity.isFinishing()) {
                shadowOf(main).receiveResult(request, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                settle();
            }
            // Robolectric keeps one queue of started activities for the whole app.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                return activity;
            }
            request = next;
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
        return activity;
    }

    /** What a user does on each start screen. */
    private static void answer(Activity activity, int port) throws Exception {
        if (activity instanceof PrivacyActivity) {
            activity.findViewById(R.id.checkBoxIAgree).performClick();
            activity.findViewById(R.id.btnIAgree).performClick();
        } else if (activity instanceof OnBoardingActivity) {
            activity.findViewById(androidx.leanback.R.id.button_start).performClick();
        } else if (activity instanceof MassiveSDKActivity) {
            activity.findViewById(R.id.btnAccept).performClick();
        } else if (activity instanceof CustomLoginActivity) {
            String key = ((TextView) activity.findViewById(R.id.txtCode)).getText().toString();
            new HttpHelper().fetch("http://127.0.0.1:" + port + "/api/device/link?mac_key=" + key
                    + "&playlist_name=Home&m3u_url=http://127.0.0.1:" + port + "/playlist.m3u");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        }
    }

    /** Saves a screenshot of the activity (and the dialog over it) and prints the texts on screen. */
    private static void show(Activity activity, String path, View dialogRoot) throws Exception {
        View root = activity.getWindow().getDecorView();
        save(root, dialogRoot, path);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(root);
        if (dialogRoot != null) {
            printTexts(dialogRoot);
        }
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

    private static void save(View root, View dialogRoot, String path) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialogRoot != null && dialogRoot.getWidth() > 0) {
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
        }
        File file = new File(path).getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }

    private static void printTexts(View view) {
        if (!view.isShown() || view.getAlpha() == 0f) {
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
