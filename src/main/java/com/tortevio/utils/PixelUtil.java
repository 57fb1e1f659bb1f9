/*
 * Converts dp to whole pixels with the system density, rounding to nearest: 10 dp at density 2.75
 * gives 28.
 */
package com.tortevio.utils;

import android.content.res.Resources;

public class PixelUtil {

    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
