/*
 * ScrollView that intercepts a touch only when its own interception agrees and a gesture detector
 * sees the scroll as mostly vertical, leaving mainly horizontal drags to the children.
 */
package com.tortevio.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    public GestureDetector mGestureDetector;
    public View.OnTouchListener mGestureListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
        // A fading edge length of 0 turns off the faded edges.
        setFadingEdgeLength(0);
    }
    // Return false if we're scrolling in the x direction
    public class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            // Vertical wins only when strictly larger, e.g. distanceX 10 and distanceY 3 gives
            // false.
            if (Math.abs(distanceY) > Math.abs(distanceX)) {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so the detector is fed an event only when the base ScrollView
        // already wants to intercept it.
        return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
    }

}
