/*
 * Describes one movie-library navigation entry. id, naviName and localIcon have setters so entries
 * can also be built in code, while naviIcon can only be set through its public field.
 */
package com.tortevio.entity;

/**
 * 片库导航. localIcon 为本地图标资源, 只在本地设置
 */
public class VideoLibraryNavigationEntity {
    public int id;
    public String naviName;
    public String naviIcon;
    /**
     * An Android resource id, 0 until set.
     */
    public int localIcon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNaviName() {
        return naviName;
    }

    public void setNaviName(String naviName) {
        this.naviName = naviName;
    }

    public String getNaviIcon() {
        return naviIcon;
    }

    public int getLocalIcon() {
        return localIcon;
    }

    public void setLocalIcon(int localIcon) {
        this.localIcon = localIcon;
    }
}
