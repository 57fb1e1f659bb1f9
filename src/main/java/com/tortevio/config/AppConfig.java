/*
 * Republishes two values from AppConstants as public static constants of this class.
 */
package com.tortevio.config;

import app.config2.AppConstants;

public class AppConfig {

    public static final int DEL_WATCH_HISTORY = AppConstants.delWatchHistoryCode;

    public static final String SP_USER_IS_REFRESH = AppConstants.isRefreshKey;
}
