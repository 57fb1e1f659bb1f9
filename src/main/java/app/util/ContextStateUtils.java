/*
 * Null-tolerant liveness checks for contexts and views. Each check returns false instead of
 * throwing when its input is missing.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

public final class ContextStateUtils {

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isContextAlive(Context ctx) {
        if (ctx == null) {
            return false;
        }
        if (ctx instanceof Activity) {
            return isActivityAlive((Activity) ctx);
        }
        // Contexts that are not an Activity, such as the application context, are always reported
        // as not alive.
        return false;
    }

    public static boolean hasApplicationInfo(Context ctx) {
        if (ctx == null) {
            LogUtil.debug("Context is null!");
            return false;
        }

        try {
            // Any failure of the package lookup, including a missing package, yields false.
            return ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA) != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isAttachedToWindow(View view) {
        // A view has a window token only while it is attached to a window.
        return view != null && view.getWindowToken() != null;
    }
}
