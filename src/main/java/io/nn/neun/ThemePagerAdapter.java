/*
 * Pager adapter that builds one ProfileImageFragment per theme, handing each the stored context,
 * height and width. The page count follows the themes list, and the base state adapter saves the
 * state of fragments that leave the pager. Both constructors leave the fields public and mutable.
 */
package io.nn.neun;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixsalin.iptv.android.fragments.ProfileImageFragment;
import com.ixsalin.iptv.android.models.ThemeModel;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class ThemePagerAdapter extends FragmentStatePagerAdapter {
    public Context context;
    public int height;
    public ArrayList<ThemeModel> themes;
    public int width;

    /**
     * Leaves themes null, so getCount reports zero pages until a list is assigned.
     */
    public ThemePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public ThemePagerAdapter(FragmentManager fragmentManager, Context context, ArrayList<ThemeModel> themes, int height, int width) {
        this(fragmentManager);
        this.context = context;
        this.height = height;
        this.width = width;
        this.themes = themes;
    }

    // Pages are always recreated when the data set changes
    @Override
    public int getItemPosition(Object obj) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "sds";
    }

    @Override
    public int getCount() {
        // A null list counts as empty; a list of three themes gives three pages.
        return this.themes == null ? 0 : this.themes.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Matches a page view to the fragment whose root view it is; a null object never matches.
        return obj != null && ((Fragment) obj).getView() == view;
    }

    @Override
    @NotNull
    public Object instantiateItem(ViewGroup viewGroup, final int position) {
        return super.instantiateItem(viewGroup, position);
    }

    @Override
    @NotNull
    public Fragment getItem(int position) {
        // Reads the shared list directly, so position must stay below its current size.
        return ProfileImageFragment.newInstance(this.themes.get(position), this.context, this.height, this.width);
    }
}
