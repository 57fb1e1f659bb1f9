/*
 * Wraps android.util.Log so that every message goes out under the fixed LOG_TAG, with LIBRARY_NAME
 * put directly before a "tag:message" body built by format. Only verboseIfEnabled and
 * debugIfEnabled read the static enabled flag set through setEnabled; the other logging methods
 * always log. The numbered variants (info2, warn2, error2, verbose2, debug2) have the same bodies
 * as their unnumbered counterparts.
 */
package com.hpplay.nanohttpd;

import android.util.Log;

/**
 * provides an abstraction over logging.
 */
public class HttpLog {

    public final static String LIBRARY_NAME = "NanoHTTPD";
    public final static String LOG_TAG = "hpplay-java";
    /**
     * Starts false, so the IfEnabled methods write nothing until setEnabled(true) is called.
     */
    public static boolean enabled;

    public static void setEnabled(boolean enabled) {
        HttpLog.enabled = enabled;
    }

    public static void verbose(String tag, String log) {
        // No separator goes between LIBRARY_NAME and the formatted body, so tag "Session" with log
        // "open" comes out as "NanoHTTPDSession:open".
        Log.v(LOG_TAG, LIBRARY_NAME + format(tag, log));
    }

    public static void debugIfEnabled(String tag, String log) {
        if (enabled) {
            Log.d(LOG_TAG, LIBRARY_NAME + format(tag, log));
        }
    }

    public static void debug(String tag, String log) {
        Log.d(LOG_TAG, LIBRARY_NAME + format(tag, log));
    }

    public static void info(String tag, String log) {
        Log.i(LOG_TAG, LIBRARY_NAME + format(tag, log));
    }

    public static void info2(String tag, String log) {
        Log.i(LOG_TAG, LIBRARY_NAME + format(tag, log));
    }

    public static void warn(String tag, String log) {
        Log.w(LOG_TAG, LIBRARY_NAME + format(tag, log));
    }

    public static void warn2(String tag, String log) {
        Log.w(LOG_TAG, LIBRARY_NAME + format(tag, log));
    }

    public static void error(String tag, String log) {
        Log.e(LOG_TAG, LIBRARY_NAME + format(tag, log));
    }

    public static void error2(String tag, String log) {
        Log.e(LOG_TAG, LIBRARY_NAME + format(tag, log));
    }

    /**
     * A null tag or log is replaced with an empty string so the text "null" never appears;
     * format(null, "x") returns ":x", and format("T", null) returns "T:".
     */
    public static String format(String tag, String log) {
        if (tag == null) {
            tag = "";
        }
        if (log == null) {
            log = "";
        }
        return tag + ":" + log;
    }

    public static void verboseIfEnabled(String tag, String log) {
        if (enabled) {
            Log.v(LOG_TAG, LIBRARY_NAME + format(tag, log));
        }
    }

    /**
     * The Throwable is handed to Log, which appends its stack trace after the message.
     */
    public static void verbose2(String tag, String log, Throwable t) {
        Log.v(LOG_TAG, LIBRARY_NAME + format(tag, log), t);
    }

    public static void debug2(String tag, String log, Throwable t) {
        Log.d(LOG_TAG, LIBRARY_NAME + format(tag, log), t);
    }

    public static void info(String tag, String log, Throwable t) {
        Log.i(LOG_TAG, LIBRARY_NAME + format(tag, log), t);
    }

    public static void info2(String tag, String log, Throwable t) {
        Log.i(LOG_TAG, LIBRARY_NAME + format(tag, log), t);
    }

    public static void warn(String tag, String log, Throwable t) {
        Log.w(LOG_TAG, LIBRARY_NAME + format(tag, log), t);
    }

    public static void warn2(String tag, String log, Throwable t) {
        Log.w(LOG_TAG, LIBRARY_NAME + format(tag, log), t);
    }

    public static void error(String tag, String log, Throwable t) {
        Log.e(LOG_TAG, LIBRARY_NAME + format(tag, log), t);
    }

    public static void error2(String tag, String log, Throwable t) {
        Log.e(LOG_TAG, LIBRARY_NAME + format(tag, log), t);
    }

    public static void debug(String tag, String log, Throwable t) {
        Log.d(LOG_TAG, LIBRARY_NAME + format(tag, log), t);
    }

    public static void verbose(String tag, String log, Throwable t) {
        Log.v(LOG_TAG, LIBRARY_NAME + format(tag, log), t);
    }

    /**
     * The log text is null here, so the message is just "tag:" and the throwable's stack trace
     * carries the detail.
     */
    public static void warn2(String tag, Throwable t) {
        Log.w(LOG_TAG, LIBRARY_NAME + format(tag, null), t);
    }

    public static void warn(String tag, Throwable t) {
        Log.w(LOG_TAG, LIBRARY_NAME + format(tag, null), t);
    }
}
