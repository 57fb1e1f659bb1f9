/*
 * A plain stand-in of the Umeng share SDK's ShareBoardConfig, written from the app's callers: where the
 * share board opens and the colours of its title and cancel button. The stand-in's board lists the
 * platforms as text, so the icon background shape has nothing to apply to.
 */
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    public static final int SHAREBOARD_POSITION_BOTTOM = 3;
    public static final int BG_SHAPE_CIRCULAR = 1;

    private int position = SHAREBOARD_POSITION_BOTTOM;
    private int titleTextColor = 0xFF333333;
    private int cancelButtonTextColor = 0xFF333333;

    public void setShareboardPostion(int position) {
        this.position = position;
    }

    public void setMenuItemBackgroundShape(int shape) {
    }

    public void setTitleTextColor(int color) {
        this.titleTextColor = color;
    }

    public void setCancelButtonTextColor(int color) {
        this.cancelButtonTextColor = color;
    }

    public int getShareboardPosition() {
        return position;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public int getCancelButtonTextColor() {
        return cancelButtonTextColor;
    }
}
