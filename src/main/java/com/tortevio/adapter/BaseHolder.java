package com.tortevio.adapter;

import android.view.View;

/**
 * Holds the page view of one BasePagerAdapter item.
 */
public class BaseHolder {
    public final View itemView;

    public BaseHolder(View itemView) {
        this.itemView = itemView;
    }
}
