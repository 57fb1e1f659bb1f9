/*
 * Holds a login result, that is an access token, a user id and the password flag, with getters and
 * a toString that prints all three.
 */
package com.tortevio.entity;

/**
 * 登录/注册/三方登录结果 (不包 BaseResponseBean). newsPwd 为 true 表示尚未设置密码
 */
public class LoginEntity {
    public String access_token;
    public String userId;
    public boolean newsPwd;

    public String getAccess_token() {
        return access_token;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isNewsPwd() {
        return newsPwd;
    }

    @Override
    public String toString() {
        return "LoginEntity{" +
                "access_token='" + access_token + '\'' +
                ", userId='" + userId + '\'' +
                ", newsPwd=" + newsPwd +
                '}';
    }
}
