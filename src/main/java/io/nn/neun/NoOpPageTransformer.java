package io.nn.neun;

import android.view.View;

import androidx.viewpager.widget.ViewPager.PageTransformer;

/**
 * Leaves every page view unchanged at any position.
 */
public class NoOpPageTransformer implements PageTransformer {
    @Override
    public void transformPage(View view, float percentage) {}
}
