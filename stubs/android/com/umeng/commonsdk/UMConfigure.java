/*
 * A plain stand-in of the Umeng common SDK's UMConfigure, written from the app's callers. There is no
 * analytics service here: init only records that the SDK was set up.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean initialized;

    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = true;
    }
}
