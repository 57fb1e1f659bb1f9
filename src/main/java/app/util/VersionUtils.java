/*
 * Reads this app's version name and code from PackageManager, falling back to an empty string or 0
 * when the lookup fails.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class VersionUtils {
	public static String getVersionName(Context context) {
		String version = "";
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			// A null or empty versionName comes back as an empty string, never as null.
			if (version != null && version.length() > 0) return version;
			return "";
		} catch (Exception e) { Log.e("VersionInfo", "Exception", e); }
		return version;
	}

	public static String getTrimmedVersionName(Context context) {
		String raw = "";
		try {
			PackageManager pm = context.getApplicationContext().getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			raw = pi.versionName != null ? pi.versionName : "";
			// Cuts the name at the last hyphen. For example, "1.2.3-beta" becomes "1.2.3", and
			// "1.2-rc-1" becomes "1.2-rc".
			if (raw.indexOf("-") != -1) {
				raw = raw.substring(0, raw.lastIndexOf("-"));
			}
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		return raw;
	}

	public static int getVersionCode(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
			return info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return 0;
	}
}
