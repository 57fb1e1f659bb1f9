package com.tortevio.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewUtil extends RecyclerView {

    public RecyclerViewUtil(Context context) {
        super(context);
    }

    public RecyclerViewUtil(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewUtil(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
