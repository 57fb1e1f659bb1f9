/*
 * Holds build and release settings as static final fields. Their primitive and string values are
 * compile-time constants that Java inlines into callers, so changing one requires recompiling the
 * code that reads it.
 */
package app.config;

/** 应用配置
 */

public final class AppConfig {

    public static final boolean ENABLE_ANALYTICS = false;

     public static final String RELEASE_DATE = "0908";

    public static final String BUILD_DATE = "0908";

    public static final String PACKAGE_NAME = "com.tortevio";

    public static final String VERSION_NAME = "1.0.9";

    public static final int VERSION_CODE = 109;

    public static final String BUILD_HASH = "37973cdaa7";

     public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG_MODE = false;

    public static final boolean ENABLE_TEST_MODE = false;
}
