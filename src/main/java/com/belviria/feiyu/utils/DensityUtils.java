/*
 * Converts dp to pixels from the display density, once rounded to an int and once as an exact
 * float.
 */
package com.belviria.feiyu.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Unit conversion between dp and pixels.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    /**
     * dp to whole pixels, rounded.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result; for example, 10 dp at density 2.75 gives
        // 27.5 + 0.5, so 28.
        return (int) (dp * density + 0.5f);
    }

    /**
     * dp to exact pixels as a float.
     */
    public static float piWPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
