package io.nn.neun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ixsalin.iptv.android.models.ThemeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ThemePagerAdapterTest {

    @Test
    public void onePageShowingEachThemesImage() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ArrayList<ThemeModel> themes = new ArrayList<>();
        for (int image : new int[]{android.R.drawable.star_on, android.R.drawable.star_off}) {
            ThemeModel theme = new ThemeModel();
            theme.setImage(image);
            themes.add(theme);
        }
        ViewPager pager = new ViewPager(activity);
        pager.setId(android.R.id.list);
        activity.setContentView(pager);

        pager.setAdapter(new ThemePagerAdapter(activity.getSupportFragmentManager(), activity, themes, 90, 160));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, pager.getChildCount());
        for (int i = 0; i < 2; i++) {
            ImageView page = (ImageView) ((FrameLayout) pager.getChildAt(i)).getChildAt(0);
            assertEquals(themes.get(i).getImage(), shadowOf(page.getDrawable()).getCreatedFromResId());
            assertEquals("160x90", page.getWidth() + "x" + page.getHeight());
        }
    }
}
