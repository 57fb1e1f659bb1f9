/*
 * Wraps the Orhanobut Logger in static methods that print only while the public enabled flag is
 * true, and that flag starts false. A static block registers a pretty-format Android adapter once,
 * when the class loads. Each further call to initLogger adds another adapter alongside it.
 */
package app.util;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public final class LogUtil {

    /**
     * The public constructor always throws, so the class is used only through its static members.
     */
    public LogUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static String TAG = "LogUtil";

    public static boolean enabled;

    static {
        initLogger("LogUtil");
    }

    public static void initLogger(String tag) {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder().tag(tag) .build();
        Logger.addLogAdapter(
                new AndroidLogAdapter(formatStrategy) {
                    @Override
                    public boolean isLoggable(int priority, String tag) {
                        // Every priority is accepted; output is gated by the enabled flag.
                        return true;
                    }
                });
    }

    public static void debug(String msg) {
        // Single-argument overloads tag output with TAG; the two-argument ones use the given tag
        // for that one call.
        if (enabled) Logger.t(TAG).d(msg);
    }

    public static void debug(String tag, String msg) {
        if (enabled) Logger.t(tag).d(msg);
    }

    public static void error(String msg) {
        if (enabled) Logger.t(TAG).e(msg);
    }

    public static void error(String tag, String msg) {
        if (enabled) Logger.t(tag).e(msg);
    }


    public static void info(String msg) {
        if (enabled) Logger.t(TAG).i(msg);
    }

    public static void info(String tag, String msg) {
        if (enabled) Logger.t(tag).i(msg);
    }

    public static void verbose(String msg) {
        if (enabled) Logger.t(TAG).v(msg);
    }

    public static void verbose(String tag, String msg) {
        if (enabled) Logger.t(tag).v(msg);
    }

    public static void warn(String msg) {
        if (enabled) Logger.t(TAG).w(msg);
    }

    public static void warn(String tag, String msg) {
        if (enabled) Logger.t(tag).w(msg);
    }

    public static void json2(String tag, String json) {
        if (enabled) Logger.t(tag).json(json);
    }

    public static void log2(String tag,String message, Throwable throwable) {
        if (enabled) Logger.t(tag).log(0,tag, message, throwable);
    }

}
