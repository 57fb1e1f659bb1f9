package com.tortevio.widght.pulltorefresh;

import com.tortevio.widght.pulltorefresh.indicator.PtrIndicator;

/**
 * General interface for a ui handler
 */
public interface PtrUIHandler {

    /**
     * When the content view has reached top and refresh has been completed, view will be reset.
     */
    public void onUIReset(PtrFrameLayout frame);

    /**
     * prepare for loading
     */
    public void onUIRefreshPrepare(PtrFrameLayout frame);

    /**
     * perform refreshing UI
     */
    public void onUIRefreshBegin(PtrFrameLayout frame);

    /**
     * perform UI after refresh
     */
    public void onUIRefreshComplete(PtrFrameLayout frame);

    /**
     * Call when position changed. Including finger moves and scrolling.
     *
     * @param isUnderTouch status
     * @param status       the current refresh status
     */
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
