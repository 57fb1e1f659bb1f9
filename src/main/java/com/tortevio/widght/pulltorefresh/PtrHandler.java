package com.tortevio.widght.pulltorefresh;

/**
 * Called when the user starts a refresh
 */
public interface PtrHandler {

    /**
     * frame is the layout that started refreshing, passed so the handler can act on it.
     */
    public void onRefreshBegin(final PtrFrameLayout frame);


}
