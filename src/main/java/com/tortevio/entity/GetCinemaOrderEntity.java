/*
 * Carries an order number and an online watch time, both as unparsed strings that stay null until
 * set.
 */
package com.tortevio.entity;

import java.io.Serializable;

public class GetCinemaOrderEntity implements Serializable {

    public String onlineWatchTime;
    /**
     * Kept as a String, so leading zeros in the number survive.
     */
    public String orderNumber;

    public String getOnlineWatchTime() {
        return onlineWatchTime;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOnlineWatchTime(String onlineWatchTime) {
        this.onlineWatchTime = onlineWatchTime;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
