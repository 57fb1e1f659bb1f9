/*
 * Forwards every scroll change to one listener and, after each vertical move, checks whether the
 * first child has reached the bottom or the top. The end check is tested first, so it wins when
 * both hold.
 */
package com.tortevio.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that tells its listener about every scroll, and when the content has been scrolled
 * to its top or its bottom (used to load the next page of a list below).
 */
public class BottomScrollView extends ScrollView {

    public OnScrollChangeListener mOnScrollChangeListener;

    public BottomScrollView(Context context) {
        super(context);
    }

    public BottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both setters write the same field, so whichever is called last wins.
     */
    public void setOnBottomScrollChangeListener(OnScrollChangeListener listener) {
        this.mOnScrollChangeListener = listener;
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.mOnScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener only the ScrollView's own handling runs.
        if (mOnScrollChangeListener == null) {
            return;
        }
        mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        // A change with no vertical movement skips the edge checks.
        if (t == oldt) {
            return;
        }
        View child = getChildAt(0);
        // With a viewport 800 px high, a 2000 px child and no padding, the end fires once t
        // reaches 1200. It fires on every later change that still ends there, so a listener may
        // get it more than once. A child shorter than the viewport always counts as at the end.
        if (child != null && t + getHeight() >= child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom()) {
            mOnScrollChangeListener.onScrollToEnd();
        } else if (t <= 0) {
            mOnScrollChangeListener.onScrollToStart();
        }
    }

    public interface OnScrollChangeListener {
        void onScrollToStart();

        void onScrollToEnd();

        default void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        }
    }
}
