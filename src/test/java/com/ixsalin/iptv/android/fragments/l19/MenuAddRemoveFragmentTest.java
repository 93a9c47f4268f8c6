/*
 * Robolectric test of the menu show/hide dialog. Three menus are stored, and the dialog shows them
 * as checkboxes in stored order. Clicking one flips its checkbox, writes the new shown flag to
 * AppDatabase and sets the menu reload flag in the activity's BrowserViewModel. AsyncTask work
 * runs inline, so database reads and writes finish within the looper idles.
 */
package com.ixsalin.iptv.android.fragments.l19;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.ViewModelProviders;

import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.models.MenuModel;
import com.polar.purple.player.R;

import io.nn.neun.BrowserViewModel;
import io.nn.neun.ViewModelFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuAddRemoveFragmentTest {

    /**
     * Builds an unsaved MenuModel from a name and a shown flag.
     */
    private static MenuModel menu(String name, boolean shown) {
        MenuModel menu = new MenuModel();
        menu.setMenuName(name);
        menu.setMenuShown(shown);
        return menu;
    }

    @Test
    public void aTapFlipsAndStoresShownAndReloadsTheMenus() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Positions 0, 1 and 2 become Live TV, Movies and Series, and only Series starts hidden.
        db.insertMenus(new ArrayList<>(List.of(menu("Live TV", true), menu("Movies", true), menu("Series", false))));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Built from the activity with the same factory, so the test reads the reload flag the
        // dialog is expected to set.
        BrowserViewModel viewModel = ViewModelProviders.of(activity, ViewModelFactory.Companion.getInstance(activity))
                .get(BrowserViewModel.class);

        MenuAddRemoveFragment dialog = MenuAddRemoveFragment.Companion.newInstance("", "");
        dialog.show(activity.getSupportFragmentManager(), MenuAddRemoveFragment.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        VerticalGridView grid = dialog.requireView().findViewById(R.id.recycler_sf);
        // Position 1 is Movies, which is shown, so its box starts checked.
        CheckBox row = (CheckBox) grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Movies", row.getText().toString());
        assertTrue(row.isChecked());

        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The row is read from the grid again after the click, so the check reflects the rebound
        // row.
        CheckBox redrawn = (CheckBox) grid.findViewHolderForAdapterPosition(1).itemView;
        assertFalse(redrawn.isChecked());
        List<MenuModel> stored = db.getMenus();
        // Only Movies changed in storage; Live TV stays shown and Series stays hidden.
        assertTrue(stored.get(0).isMenuShown());
        assertFalse(stored.get(1).isMenuShown());
        assertFalse(stored.get(2).isMenuShown());
        // The click also set the menu reload flag to true.
        assertTrue(viewModel.getMenuReload().getValue());
    }
}
