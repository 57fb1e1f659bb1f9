/*
 * A plain stand-in of the Umeng share SDK's ShareBoardlistener, written from the app's callers: told
 * which share board entry was tapped (the platform is null for a custom button).
 */
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {

    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media);
}
