/*
 * Describes one bound third-party account by its numeric platform code and its nickname on that
 * platform.
 */
package com.tortevio.entity;

/**
 * 已绑定的第三方账号, appId: 2 微信, 3 QQ, 4 新浪
 */
public class ThirdPlatformAccoutEntity {
    public int appId;
    public String nickName;

    public int getAppId() {
        return appId;
    }

    public String getNickName() {
        return nickName;
    }
}
