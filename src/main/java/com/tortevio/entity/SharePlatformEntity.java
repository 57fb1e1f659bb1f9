/*
 * Pairs a share platform's display name with an int resource id for its logo.
 */
package com.tortevio.entity;

import java.io.Serializable;

public class SharePlatformEntity implements Serializable {
    /**
     * 分享平台名称
     */
    public String platformName;
    /**
     * 分享平台logo
     */
    public int resId;

    public String getPlatformName() {
        return platformName;
    }

    public int getResId() {
        return resId;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    /**
     * Takes resId before the name, the reverse of the field order; because this is the only
     * constructor declared, Java supplies no no-argument one.
     */
    public SharePlatformEntity(int resId, String platformName) {
        this.resId = resId;
        this.platformName = platformName;
    }
}
