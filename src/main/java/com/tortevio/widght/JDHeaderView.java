/*
 * Pull-to-refresh frame whose header is a RefreshHeader. The header is installed both as the
 * header view and as a UI handler. The frame then calls the handler's callbacks as a pull goes
 * through reset, prepare, position changes, refresh begin and complete, and each callback sets the
 * spinner and the title text. The time of the last completed refresh is kept in the header and
 * shown from the next pull on.
 */
package com.tortevio.widght;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tortevio.widght.pulltorefresh.PtrFrameLayout;
import com.tortevio.widght.pulltorefresh.PtrUIHandler;
import com.tortevio.widght.pulltorefresh.indicator.PtrIndicator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Pull-to-refresh frame with its own header: a spinner and a line of text that follows the pull
 * (下拉刷新 / 松开刷新 / 正在刷新... / 刷新完成) and the time of the last refresh.
 */
public class JDHeaderView extends PtrFrameLayout {
    public RefreshHeader refreshHeader;

    public JDHeaderView(Context context) {
        this(context, null);
    }

    public JDHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeader = new RefreshHeader(context);
        // The header must be both set as the view and added as a handler. Without the second call
        // it would be drawn but never change its text.
        setHeaderView(refreshHeader);
        addPtrUIHandler(refreshHeader);
    }

    /**
     * Horizontal row: a spinner, then a vertical column with the title above the time line. All
     * sizes are built in code, in dp scaled by the screen density.
     */
    public static class RefreshHeader extends LinearLayout implements PtrUIHandler {
        public ProgressBar progressBar;
        public TextView titleView;
        public TextView timeView;
        /**
         * Null until the first refresh completes; while null the time line stays GONE.
         */
        public String lastRefreshTime;

        public RefreshHeader(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            // At density 3, 12 dp gives 36 px above and below.
            int pad = Math.round(12 * density);
            setPadding(0, pad, 0, pad);

            progressBar = new ProgressBar(context);
            int size = Math.round(20 * density);
            LayoutParams barParams = new LayoutParams(size, size);
            barParams.rightMargin = Math.round(10 * density);
            // INVISIBLE rather than GONE keeps the spinner's space, so the text does not shift
            // sideways when it appears.
            progressBar.setVisibility(INVISIBLE);
            addView(progressBar, barParams);

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            texts.setGravity(Gravity.CENTER_HORIZONTAL);
            titleView = new TextView(context);
            titleView.setTextColor(Color.parseColor("#FF242F45"));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            titleView.setText("下拉刷新");
            texts.addView(titleView);
            timeView = new TextView(context);
            timeView.setTextColor(Color.parseColor("#FF999999"));
            timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            timeView.setVisibility(GONE);
            texts.addView(timeView);
            addView(texts);
        }

        @Override
        public void onUIReset(PtrFrameLayout frame) {
            progressBar.setVisibility(INVISIBLE);
            titleView.setText("下拉刷新");
        }

        @Override
        public void onUIRefreshPrepare(PtrFrameLayout frame) {
            progressBar.setVisibility(INVISIBLE);
            titleView.setText("下拉刷新");
            // The time shown is from the previous completed refresh, not this one.
            if (lastRefreshTime != null) {
                timeView.setText("上次更新 " + lastRefreshTime);
                timeView.setVisibility(VISIBLE);
            }
        }

        @Override
        public void onUIRefreshBegin(PtrFrameLayout frame) {
            progressBar.setVisibility(VISIBLE);
            titleView.setText("正在刷新...");
        }

        @Override
        public void onUIRefreshComplete(PtrFrameLayout frame) {
            progressBar.setVisibility(INVISIBLE);
            titleView.setText("刷新完成");
            // Stored as hours and minutes, such as 14:05, and shown only when the next pull
            // starts.
            lastRefreshTime = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        }

        @Override
        public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
            // Only while the finger is down in the prepare state. Later movement, such as the
            // header springing back, leaves the text alone.
            if (status != PtrFrameLayout.PTR_STATUS_PREPARE || !isUnderTouch) {
                return;
            }
            // Switches between release-to-refresh and pull-to-refresh as the pull crosses the
            // refresh offset.
            titleView.setText(ptrIndicator.isOverOffsetToRefresh() ? "松开刷新" : "下拉刷新");
        }
    }
}
