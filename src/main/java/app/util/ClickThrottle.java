/*
 * Debounces clicks across the whole app. One static timestamp lets a click through only when the
 * interval has passed since the last accepted click.
 */
package app.util;

import android.os.SystemClock;

public class ClickThrottle {

    public static final int CLICK_INTERVAL_MS = 700;
    public static long lastClickTime = 0;

    public static boolean isClickAllowed() {
        return acquireClick(CLICK_INTERVAL_MS);
    }

    public static boolean acquireClick(int intervalMs) {
        // A rejected click leaves the timestamp unchanged.
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMs) {
            return false;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return true;
    }
}
