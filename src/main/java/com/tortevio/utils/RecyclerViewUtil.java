package com.tortevio.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that lays its items out in a horizontal row by itself: its callers (film, partner and
 * topic rows) only set an adapter.
 */
public class RecyclerViewUtil extends RecyclerView {

    public RecyclerViewUtil(Context context) {
        this(context, null);
    }

    public RecyclerViewUtil(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewUtil(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }
}
