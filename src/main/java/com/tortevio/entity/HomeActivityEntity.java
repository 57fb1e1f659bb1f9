/*
 * One home-page activity: id, picture and title, readable through the public fields or the
 * getters.
 */
package com.tortevio.entity;

/**
 * 首页活动
 */
public class HomeActivityEntity {
    public int activityId;
    public String activityPic;
    public String title;

    public int getActivityId() {
        return activityId;
    }

    public String getActivityPic() {
        return activityPic;
    }

    public String getTitle() {
        return title;
    }
}
