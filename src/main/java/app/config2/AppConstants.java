package app.config2;

/**
 * 常量
 */
public final class AppConstants {

    /**
     * 删除观看历史的回调码
     */
    public static final int delWatchHistoryCode = 182;

    /**
     * 缓存的启动页广告
     */
    public static final String homeAdvertisingEntityKey = "home_advertising_entity";

    /**
     * 用户信息变更后，我的页面需要刷新
     */
    public static final String isRefreshKey = "user_is_refresh";

    /**
     * 用户跳过的版本号
     */
    public static final String lastUpdateVersionInfoKey = "last_update_version_info";
}
