/*
 * Lays out a header directly above one content view, both shifted down by the offset kept in a
 * PtrIndicator, and turns vertical drags into changes of that offset. Touches pass through
 * dispatchTouchEvent, onInterceptTouchEvent and onTouchEvent; once checkStartDrag claims a drag,
 * each move is scaled by the indicator and applied through movePos and updatePos. updatePos is
 * where the offset changes, from a finger or from the animator started by scrollTo, and it drives
 * the status cycle INIT, PREPARE, LOADING, COMPLETE, INIT and every PtrUIHandler callback. After
 * its PtrHandler is done, the host must call refreshComplete, or the header stays open at its
 * height.
 */
package com.tortevio.widght.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.tortevio.widght.pulltorefresh.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh frame: a header above one content view. When the content is scrolled to its
 * top, pulling down moves both down; letting go past the refresh line (or, with pull-to-refresh
 * on, just crossing it) keeps the header in view and calls the PtrHandler. refreshComplete() puts
 * the content back.
 */
public class PtrFrameLayout extends ViewGroup {
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /**
     * One of the four PTR_STATUS_* values; only updatePos, startRefresh and refreshComplete change
     * it.
     */
    public byte mStatus = PTR_STATUS_INIT;
    public View mHeaderView;
    public View mContent;
    public PtrHandler mPtrHandler;
    /**
     * Called in the order added; a handler added twice is called twice.
     */
    public List<PtrUIHandler> mPtrUIHandlers = new ArrayList<>();
    public PtrIndicator mPtrIndicator = new PtrIndicator();
    public boolean mPullToRefresh = false;
    public int mTouchSlop;
    public float mDownX;
    public float mDownY;
    /**
     * True while this layout owns the gesture; onInterceptTouchEvent returns it, so the content
     * loses the stream once it turns true.
     */
    public boolean mIsDragging = false;
    /**
     * Kept so that a new scroll, a touch-down or detaching can cancel the running animation.
     */
    public ValueAnimator mScroller;
    /**
     * Milliseconds for the animation after a release.
     */
    public int mDurationToClose = 200;
    /**
     * Milliseconds for closing the header after refreshComplete or after a late lift.
     */
    public int mDurationToCloseHeader = 500;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pixels a finger must travel before checkStartDrag may claim a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Every child other than the header becomes the content, so with several children the last
        // such child wins.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView) {
                mContent = child;
            }
        }
    }

    public void setHeaderView(View header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        // Index 0 makes the header draw first, so the content, drawn after it, covers it where
        // they overlap.
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        mPtrUIHandlers.add(handler);
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    /**
     * true: the refresh starts as soon as the pull crosses the refresh line; false: on release.
     */
    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }

    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_LOADING;
    }

    public void refreshComplete() {
        // Without a running refresh this does nothing, so repeated or early calls are ignored.
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        mStatus = PTR_STATUS_COMPLETE;
        for (PtrUIHandler handler : mPtrUIHandlers) {
            handler.onUIRefreshComplete(this);
        }
        // If the finger is still down, the header stays open; dispatchTouchEvent closes it on the
        // lift, since status is then COMPLETE.
        if (!mPtrIndicator.isUnderTouch()) {
            scrollTo(PtrIndicator.POS_START, mDurationToCloseHeader);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            // An UNSPECIFIED height gives the header its natural height, which also sets the
            // refresh line at 1.2 times it, e.g. 100 px gives 120 px.
            measureChild(mHeaderView, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mPtrIndicator.setHeaderHeight(mHeaderView.getMeasuredHeight());
        }
        if (mContent != null) {
            int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            // The content fills the padded area exactly, whatever its own layout params say.
            mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Both children move by the current offset: at 0 the header ends at the padded top, and at
        // an offset equal to its height it is fully shown, with the content pushed down by the
        // same amount.
        int offset = mPtrIndicator.getCurrentPosY();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mHeaderView != null) {
            int headerTop = top + offset - mHeaderView.getMeasuredHeight();
            mHeaderView.layout(left, headerTop, left + mHeaderView.getMeasuredWidth(), headerTop + mHeaderView.getMeasuredHeight());
        }
        if (mContent != null) {
            mContent.layout(left, top + offset, left + mContent.getMeasuredWidth(), top + offset + mContent.getMeasuredHeight());
        }
    }

    public boolean canContentScrollUp() {
        // Direction -1 asks whether the content can still scroll toward its start, that is,
        // whether it is below its top.
        return mContent != null && mContent.canScrollVertically(-1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Every event passes here before interception, so the indicator learns of press and
            // release even when a child handles the gesture.
            mPtrIndicator.onPressDown(ev.getY());
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mPtrIndicator.onRelease();
            // Covers refreshComplete arriving while the finger was down. A drag this layout owns
            // is skipped here because onTouchEvent's onRelease animates it.
            if (!mIsDragging && mStatus == PTR_STATUS_COMPLETE && mPtrIndicator.hasLeftStartPosition()) {
                scrollTo(PtrIndicator.POS_START, mDurationToCloseHeader);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mContent == null || mHeaderView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mIsDragging = false;
                // A finger landing while the animator still moves an opened header stops it and
                // takes the gesture at once, catching the header mid-flight.
                if (mScroller != null && mScroller.isRunning() && mPtrIndicator.hasLeftStartPosition()) {
                    mScroller.cancel();
                    mIsDragging = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                break;
        }
        // Returning true sends the content a cancel and routes the rest of the gesture to
        // onTouchEvent.
        return mIsDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Claims the stream only when no child took the down and the frame is usable, so
                // later moves arrive here.
                return mContent != null && mHeaderView != null && isEnabled();
            case MotionEvent.ACTION_MOVE:
                if (!mIsDragging) {
                    // Moves are only tested until a drag is claimed; the claiming move shifts
                    // nothing, because onPressDown resets the reference y.
                    checkStartDrag(ev);
                    return true;
                }
                // E.g. a 34 px finger step with resistance 1.7 moves the content 20 px.
                mPtrIndicator.onMove(ev.getY());
                movePos(mPtrIndicator.getOffsetY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                onRelease();
                return true;
        }
        return mIsDragging;
    }

    public void checkStartDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        // Claims only past the slop and more vertical than horizontal, e.g. dx 5, dy 12 and slop 8
        // pass if the direction allows it.
        if (!mIsDragging && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
            // Pulling down needs the content at its top; pushing up is claimed only while the
            // header shows, so it can be closed by hand.
            boolean pullDown = dy > 0 && !canContentScrollUp();
            boolean pushUp = dy < 0 && mPtrIndicator.hasLeftStartPosition();
            if (pullDown || pushUp) {
                mIsDragging = true;
                // Counting from this point keeps the slop distance from being added as a sudden
                // jump.
                mPtrIndicator.onPressDown(ev.getY());
            }
        }
    }

    public void movePos(float deltaY) {
        // Clamped at POS_START, so pushing up never lifts the content above its rest place, e.g.
        // offset 10 and delta -25 give 0.
        int to = Math.max(PtrIndicator.POS_START, mPtrIndicator.getCurrentPosY() + Math.round(deltaY));
        // Pushing up while already at 0 gives no change, so layout and callbacks are skipped.
        if (to == mPtrIndicator.getCurrentPosY()) {
            return;
        }
        updatePos(to);
    }

    public void updatePos(int to) {
        // Saves the previous offset, which the PREPARE check and the line-crossing test compare
        // against.
        mPtrIndicator.setCurrentPos(to);
        boolean isUnderTouch = mPtrIndicator.isUnderTouch();
        // PREPARE is entered only on the step that leaves 0 while in INIT.
        if (mPtrIndicator.hasLeftStartPosition() && mStatus == PTR_STATUS_INIT && mPtrIndicator.getLastPosY() == PtrIndicator.POS_START) {
            mStatus = PTR_STATUS_PREPARE;
            for (PtrUIHandler handler : mPtrUIHandlers) {
                handler.onUIRefreshPrepare(this);
            }
        }
        if (mPullToRefresh && isUnderTouch && mStatus == PTR_STATUS_PREPARE && mPtrIndicator.crossRefreshLineFromTopToBottom()) {
            startRefresh();
        }
        // onLayout reads the new offset from the indicator.
        requestLayout();
        for (PtrUIHandler handler : mPtrUIHandlers) {
            handler.onUIPositionChange(this, isUnderTouch, mStatus, mPtrIndicator);
        }
        // Reaching 0 outside a running refresh resets to INIT, which is how COMPLETE ends when the
        // closing animation lands.
        if (mPtrIndicator.isInStartPosition() && mStatus != PTR_STATUS_LOADING) {
            mStatus = PTR_STATUS_INIT;
            for (PtrUIHandler handler : mPtrUIHandlers) {
                handler.onUIReset(this);
            }
        }
    }

    public void onRelease() {
        // Without pull-to-refresh, a release at or past the refresh line is what starts the
        // refresh.
        if (mStatus == PTR_STATUS_PREPARE && mPtrIndicator.isOverOffsetToRefresh()) {
            startRefresh();
        }
        if (mStatus == PTR_STATUS_LOADING) {
            // A running refresh holds the header at its full height, whether the content is above
            // or below it.
            scrollTo(mPtrIndicator.getHeaderHeight(), mDurationToClose);
        } else {
            scrollTo(PtrIndicator.POS_START, mDurationToClose);
        }
    }

    public void startRefresh() {
        // Callers check the status first; this sets LOADING without checking.
        mStatus = PTR_STATUS_LOADING;
        for (PtrUIHandler handler : mPtrUIHandlers) {
            handler.onUIRefreshBegin(this);
        }
        if (mPtrHandler != null) {
            // The handler is optional; without one the UI handlers still see the refresh begin.
            mPtrHandler.onRefreshBegin(this);
        }
    }

    public void scrollTo(int to, int duration) {
        if (mScroller != null) {
            // Cancelling first keeps two animators from feeding updatePos at once; the old one is
            // stopped even when no new one starts.
            mScroller.cancel();
        }
        int from = mPtrIndicator.getCurrentPosY();
        if (from == to) {
            return;
        }
        mScroller = ValueAnimator.ofInt(from, to);
        mScroller.setDuration(duration);
        // Each frame goes through updatePos, so animated moves cause the same status changes and
        // callbacks as finger moves.
        mScroller.addUpdateListener(animation -> updatePos((Integer) animation.getAnimatedValue()));
        mScroller.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mScroller != null) {
            // Stops the animator from moving a view that is off the window.
            mScroller.cancel();
        }
    }
}
