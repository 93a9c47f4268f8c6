package io.nn.neun;

import android.content.Context;
import android.util.TypedValue;

public final class DimensionUtils {
    /** The size in sp, scaled by the display's density and font scale. */
    public static float scaledTextSize(Context context, int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics());
    }
}
