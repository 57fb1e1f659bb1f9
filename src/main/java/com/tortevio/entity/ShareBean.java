/*
 * Describes one share option by a type code, an icon id and a display name, with int constants 1
 * through 6 for the type codes.
 */
package com.tortevio.entity;

import androidx.annotation.IdRes;

import java.io.Serializable;

/**
 * <p>
 * 分享
 * </p>
 */
public class ShareBean implements Serializable {
    public static final int SHARE_QQ = 1;
    public static final int SHARE_WX = 2;
    public static final int SHARE_SINA = 3;
    public static final int SHARE_WX_FRIEND = 4;
    public static final int SHARE_QZON = 5;
    public static final int SHARE_LINK = 6;

    /**
     * The default -1 matches none of the SHARE_ constants, so an option built with the no-argument
     * constructor and never set has no valid type.
     */
    public int shareType = -1;
    public int shareIcon = -1;
    public String shareName = "";

    public int getShareIcon() {
        return shareIcon;
    }

    public String getShareName() {
        return shareName;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareIcon(@IdRes int shareIcon) {
        this.shareIcon = shareIcon;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public ShareBean(int shareType, int shareIcon, String shareName) {
        this.shareType = shareType;
        this.shareIcon = shareIcon;
        this.shareName = shareName;
    }

    public ShareBean() {
    }
}
