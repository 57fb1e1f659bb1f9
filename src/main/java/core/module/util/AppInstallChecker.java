/*
 * Answers whether an app package is present on the device, with shortcuts for three fixed sign-in
 * app package names. Each shortcut passes its constant to the one general check.
 */
package core.module.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether the third-party apps used for sign-in are installed, by asking the
 * PackageManager for their package names.
 */
public class AppInstallChecker {

    public static final String PACKAGE_QQ = "com.tencent.mobileqq";
    public static final String PACKAGE_WECHAT = "com.tencent.mm";
    public static final String PACKAGE_WEIBO = "com.sina.weibo";

    public static boolean isQqInstalled(Context context) {
        return isInstalled(context, PACKAGE_QQ);
    }

    public static boolean isWechatInstalled(Context context) {
        return isInstalled(context, PACKAGE_WECHAT);
    }

    public static boolean isWeiboInstalled(Context context) {
        return isInstalled(context, PACKAGE_WEIBO);
    }

    /**
     * Looking up package info with flags 0 succeeds only for a package the package manager knows.
     * The NameNotFoundException it throws otherwise becomes false, so callers never see an
     * exception for an absent app.
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
