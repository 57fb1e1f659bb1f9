/*
 * Holds one home or discover page floor, that is an id, a display name and a style code, as public
 * fields with getters only.
 */
package com.tortevio.entity;

/**
 * 首页/发现页楼层, floorStyle 见楼层样式
 */
public class HomeFloorEntity {
    public int floorId;
    public String floorName;
    public int floorStyle;

    public int getFloorId() {
        return floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public int getFloorStyle() {
        return floorStyle;
    }
}
