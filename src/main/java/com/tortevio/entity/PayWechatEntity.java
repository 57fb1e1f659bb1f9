/*
 * Holds the seven WeChat payment parameters as public string fields with getters only. The class
 * neither fills nor checks them, so each stays null until a caller or parser sets it.
 */
package com.tortevio.entity;

/**
 * 微信支付参数, 对应 PayReq 的同名字段
 */
public class PayWechatEntity {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    /**
     * Named packageValue because package is a reserved word in Java.
     */
    public String packageValue;
    public String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }
}
