/*
 * Converts between dp, sp and pixels using display-metric density and scaledDensity. Most methods
 * read the metrics through MainApplication's application context, while dp2pxBySystem uses the
 * system resources. The int results are rounded to the nearest pixel with Math.round. Several
 * methods only forward to dp2px or dpToPxFloat under another name.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.tortevio.MainApplication;

/**
 * dp、sp与px的换算
 */
public class DensityUtils {

    /**
     * Reads through MainApplication.getAppContext, so it needs MainApplication.onCreate to have
     * set the instance first.
     */
    private static DisplayMetrics metrics() {
        return MainApplication.getAppContext().getResources().getDisplayMetrics();
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int dp2px(float dp) {
        // Example: 10 dp at density 2.75 gives 27.5, which Math.round makes 28.
        return Math.round(dp * metrics().density);
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp2pxBySystem(int dp) {
        // Uses the system resources rather than the app context, so it needs neither a Context nor
        // MainApplication.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static float dpToPxFloat(float dp) {
        return dp * metrics().density;
    }

    public static int roundToInt(float value) {
        return Math.round(value);
    }

    public static int px2sp(float px) {
        // Divides by scaledDensity; for example, 42 px at 2.625 gives 16 sp.
        return Math.round(px / metrics().scaledDensity);
    }

    public static int sp2px(float sp) {
        return Math.round(sp * metrics().scaledDensity);
    }

    public static float scale(float dp) {
        return dpToPxFloat(dp);
    }

    public static int toPixel(float px) {
        return Math.round(px);
    }
}
