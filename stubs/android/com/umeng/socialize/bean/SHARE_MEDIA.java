/*
 * A plain stand-in of the Umeng share SDK's SHARE_MEDIA, written from the app's callers: the platforms
 * the app shares to and signs in with.
 */
package com.umeng.socialize.bean;

import java.util.Locale;

public enum SHARE_MEDIA {
    QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE;

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
