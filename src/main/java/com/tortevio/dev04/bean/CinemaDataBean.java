/*
 * Serializable record of a cinema in an order, holding its id, mobile, detail text, latitude and
 * longitude. The coordinates are strings, so any arithmetic needs parsing first.
 */
package com.tortevio.dev04.bean;

import java.io.Serializable;

/**
 * 订单中的影院信息
 */
public class CinemaDataBean implements Serializable {
    public int id;
    public String mobile;
    public String latitude;
    public String longitude;
    public String detail;

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getDetail() {
        return detail;
    }
}
