/*
 * Builds a FadingEdgeLayout from XML attributes and checks which edges fade, the sizes of the
 * fades and the fade rectangles that drawing derives from the laid-out size.
 */
package com.ixsalin.iptv.android.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import io.nn.neun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FadingEdgeLayoutTest {

    @Test
    public void xmlAttributesChooseTheFadedEdgesAndSizes() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fel_edge, "top|right")
                .addAttribute(R.attr.fel_size_top, "10px")
                .addAttribute(R.attr.fel_size_right, "20px")
                .build();

        FadingEdgeLayout layout = new FadingEdgeLayout(activity, attrs);

        // The value top|right enables just those two edges.
        assertTrue(layout.topEnabled);
        assertTrue(layout.rightEnabled);
        assertFalse(layout.bottomEnabled);
        assertFalse(layout.leftEnabled);
        assertEquals(10, layout.topFadeSize);
        assertEquals(20, layout.rightFadeSize);
        // an edge without a size gets the 80dp default
        assertEquals(Math.round(80 * activity.getResources().getDisplayMetrics().density), layout.bottomFadeSize);

        // drawing builds the fades inside the laid-out size
        layout.layout(0, 0, 100, 200);
        layout.draw(new Canvas(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888)));
        assertEquals(new Rect(0, 0, 100, 10), layout.topRect);
        // In a 100 by 200 layout the 20px right fade runs from x = 100 - 20 = 80 to 100 over the
        // full height; the top fade spans the whole width and is 10 tall.
        assertEquals(new Rect(80, 0, 100, 200), layout.rightRect);
        // No rebuild flags are left pending once a draw has built the fades.
        assertEquals(0, layout.dirtyFlags);

        // a wider layout of the same height widens the top fade too
        layout.layout(0, 0, 150, 200);
        layout.draw(new Canvas(Bitmap.createBitmap(150, 200, Bitmap.Config.ARGB_8888)));
        // The new size is picked up at the next draw, which gives a top fade 150 wide.
        assertEquals(new Rect(0, 0, 150, 10), layout.topRect);
    }
}
