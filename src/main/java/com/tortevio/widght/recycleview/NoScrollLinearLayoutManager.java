/*
 * Adds an on/off switch to a list's scrolling: while isScrollEnabled is false, both directions
 * report false, so the RecyclerView ignores drags and flings and an outer scroll view can move it
 * instead; while true, the orientation decides.
 */
package com.tortevio.widght.recycleview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager whose scrolling can be switched off, for lists inside a scroll view.
 */
public class NoScrollLinearLayoutManager extends LinearLayoutManager {
    public boolean isScrollEnabled = true;

    public NoScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public NoScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold, e.g. a horizontal list enabled still reports false here.
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}
