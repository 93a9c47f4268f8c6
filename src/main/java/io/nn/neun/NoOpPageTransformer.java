/*
 * ViewPager transformer that leaves every page untouched, so paging adds no visual transform.
 */
package io.nn.neun;

import android.view.View;

import androidx.annotation.FloatRange;
import androidx.viewpager.widget.ViewPager.PageTransformer;

public class NoOpPageTransformer implements PageTransformer {
    @Override
    public void transformPage(View view, @FloatRange(from = 0, to = 1) float percentage) {}
}
