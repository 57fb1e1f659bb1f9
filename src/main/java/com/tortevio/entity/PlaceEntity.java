/*
 * Holds one province as an id, a name and its list of cities. Each city is an AreasBeanX carrying
 * only its own id and name, with no further nesting.
 */
package com.tortevio.entity;

import java.util.List;

/**
 * 省份及其下的城市
 */
public class PlaceEntity {
    public int areaId;
    public String areaName;
    public List<AreasBeanX> areas;

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public List<AreasBeanX> getAreas() {
        return areas;
    }

    public static class AreasBeanX {
        public int areaId;
        public String areaName;

        public int getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }
    }
}
