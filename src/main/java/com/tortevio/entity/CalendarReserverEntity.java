/*
 * Carries one play time string, stored unparsed and reachable through the public field or its
 * accessors.
 */
package com.tortevio.entity;

import java.io.Serializable;

public class CalendarReserverEntity implements Serializable {

    public String playTime;

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }
}
