/*
 * Adds an on/off switch to a grid's scrolling: while isScrollEnabled is false, both directions
 * report false, so the RecyclerView ignores drags and flings; while true, the grid's orientation
 * alone decides.
 */
package com.tortevio.widght.recycleview;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GridLayoutManager whose scrolling can be switched off, for grids inside a scroll view.
 */
public class NoScrollGridLayoutManager extends GridLayoutManager {
    public boolean isScrollEnabled = true;

    public NoScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold, so a vertical grid never scrolls horizontally, even when enabled.
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}
