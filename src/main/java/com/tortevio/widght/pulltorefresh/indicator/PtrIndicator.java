package com.tortevio.widght.pulltorefresh.indicator;

/**
 * Where the content of a pull-to-refresh frame is: its offset from the top, the offset before the
 * last move, the header height and the offset past which a release starts the refresh. A finger
 * move shifts the content by the distance divided by the resistance.
 */
public class PtrIndicator {
    public static final int POS_START = 0;

    public int mCurrentPos = 0;
    public int mLastPos = 0;
    public int mHeaderHeight;
    public int mOffsetToRefresh = 0;
    public float mResistance = 1.7f;
    public float mRatioOfHeaderHeightToRefresh = 1.2f;
    public boolean mIsUnderTouch = false;
    public float mLastMoveY;
    public float mOffsetY;

    public void onPressDown(float y) {
        mIsUnderTouch = true;
        mLastMoveY = y;
    }

    public void onMove(float y) {
        mOffsetY = (y - mLastMoveY) / mResistance;
        mLastMoveY = y;
    }

    public void onRelease() {
        mIsUnderTouch = false;
    }

    public boolean isUnderTouch() {
        return mIsUnderTouch;
    }

    public float getOffsetY() {
        return mOffsetY;
    }

    public void setCurrentPos(int current) {
        mLastPos = mCurrentPos;
        mCurrentPos = current;
    }

    public int getCurrentPosY() {
        return mCurrentPos;
    }

    public int getLastPosY() {
        return mLastPos;
    }

    public void setHeaderHeight(int height) {
        mHeaderHeight = height;
        mOffsetToRefresh = (int) (mRatioOfHeaderHeightToRefresh * height);
    }

    public int getHeaderHeight() {
        return mHeaderHeight;
    }

    public int getOffsetToRefresh() {
        return mOffsetToRefresh;
    }

    public boolean isInStartPosition() {
        return mCurrentPos == POS_START;
    }

    public boolean hasLeftStartPosition() {
        return mCurrentPos > POS_START;
    }

    public boolean isOverOffsetToRefresh() {
        return mCurrentPos >= mOffsetToRefresh;
    }

    public boolean crossRefreshLineFromTopToBottom() {
        return mLastPos < mOffsetToRefresh && mCurrentPos >= mOffsetToRefresh;
    }
}
