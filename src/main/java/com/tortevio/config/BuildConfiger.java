/*
 * Build-wide constants: application id, build type, flavor, version code and name, and the debug
 * and tracking switches. As static final primitives and strings, they are inlined into any code
 * that reads them.
 */
package com.tortevio.config;

public class BuildConfiger {
    public static final boolean isDebugMode = false;
    public static final String applicationId = "com.feige.movies";
    public static final String buildType = "debug";
    public static final String flavor = "";
    public static final int versionCode = 100;
    public static final String versionName = "1.0.0";
    public static final boolean enableTracking = false;
    public static final String commitId = "37973cdaa7";
}
