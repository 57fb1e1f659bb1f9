/*
 * One cast or crew member: real name, position, portrayed role name and photo, each a public field
 * with a getter.
 */
package com.tortevio.entity;

/**
 * 影片演职人员
 */
public class FreePlayPerformerEntity {
    public String realName;
    public String position;
    public String portrayName;
    public String photo;

    public String getRealName() {
        return realName;
    }

    public String getPosition() {
        return position;
    }

    public String getPortrayName() {
        return portrayName;
    }

    public String getPhoto() {
        return photo;
    }
}
