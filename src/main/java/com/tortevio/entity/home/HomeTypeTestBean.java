/*
 * Describes one floor of the home page as a generic, serializable holder. It carries an int type
 * that matches one of the floor constants below, a floor id, the row of data to show, a display
 * name and a payload of type T. Each constructor sets the type, and optionally the id and name.
 * Every other field keeps its initial value until a setter changes it.
 */
package com.tortevio.entity.home;

import java.io.Serializable;

public class HomeTypeTestBean<T> implements Serializable {

    /**
     * 经典球楼层
     */
    public static final int HOME_FLOOR_TYPE_CLASSIC = 1;

    /**
     * 国宝楼层
     */
    public static final int HOME_FLOOR_TYPE_TREASURES = 2;

    /**
     * 热播楼层
     */
    public static final int HOME_FLOOR_TYPE_HOT_PLAY = 3;

    /**
     * 时间楼层
     */
    public static final int HOME_FLOOR_TYPE_YEAR_SENSE = 4;

    /**
     * 年轻楼层
     */
    public static final int HOME_FLOOR_TYPE_YOUNG = 5;
    /**
     * 热点楼层
     */
    public static final int HOME_FLOOR_TYPE_HOT_TOPICS = 6;


    /**
     * 底部填充
     */
    public static final int HOME_FLOOR_TYPE_BOTTOM_SPACE = -1;

    /**
     * 博物馆库的楼层
     */
    public static final int HOME_FLOOR_TYPE_LIBRARY = 11;

    /**
     * 近期展览楼层
     */
    public static final int HOME_FLOOR_TYPE_RECENT_EXHIBITIONS = 12;

    /**
     * 首页推荐楼层
     */
    public static final int HOME_FLOOR_TYPE_RECOMMEND = 13;

    /**
     * 电影日历楼层
     */
    public static final int HOME_FLOOR_TYPE_MOVIE_CALENDAR = 14;

    /**
     * 活动楼层
     */
    public static final int HOME_FLOOR_TYPE_ACTIVITY = 15;

    public int type = 0;
    public int floorId = 0;

    /**
     * 此变量，用于标示，要显示第几行的数据
     */
    public int current = 1;


    /**
     * 楼层的名称
     */
    public String floorName = "";

    /**
     * Null until setData is called, because none of the constructors assign it.
     */
    public T data;

    public int getCurrent() {
        return current;
    }

    public T getData() {
        return data;
    }

    public int getFloorId() {
        return floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public int getType() {
        return type;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setFloorId(int floorId) {
        this.floorId = floorId;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves floorName at its initial value and current at 1. Use the three-argument constructor
     * or setFloorName to name the floor.
     */
    public HomeTypeTestBean(int type, int floorId) {
        this.type = type;
        this.floorId = floorId;
    }

    public HomeTypeTestBean(int type, int floorId, String floorName) {
        this.type = type;
        this.floorId = floorId;
        this.floorName = floorName;
    }

    /**
     * Leaves floorId at 0 and floorName and current at their initial values. This suits floors
     * that need only a type code.
     */
    public HomeTypeTestBean(int type) {
        this.type = type;
    }
}
