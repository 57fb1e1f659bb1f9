/*
 * Custom view that draws a seat grid in scaled, translated coordinates. A map position becomes a
 * view position as map times scale plus translateX or translateY, shifted down by the screen strip
 * at the top. setData reads each cell's state once from the SeatChecker into seatStates. onDraw
 * refits the map to the width after new data or a size change, then paints seats, row numbers, the
 * screen and, when enabled, the overview. Touches go to a pinch detector, and to a scroll and tap
 * detector only while no pinch is active. onSeatTap maps a tap back to a cell and records
 * selections in selects as seatId values.
 */
package com.tortevio.dev04.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 座位表: the seats of a hall in rows and columns under the screen, each drawn in its state
 * (available, sold or locked, selected; cells that are no seat stay empty), with the row numbers
 * down the left. The map can be dragged and pinched. Tapping an available seat selects it, up to
 * the maximum, and tapping a selected one frees it; the SeatChecker says what each cell is and
 * hears every change. Rows and columns count from 0.
 */
public class SeatTable extends View {
    /**
     * Cell states kept in seatStates. STATE_NONE marks a gap that is neither drawn nor tappable.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_AVAILABLE = 1;
    public static final int STATE_SOLD = 2;
    public static final int STATE_LOCK = 3;

    public static final int COLOR_AVAILABLE = Color.parseColor("#FFFFFFFF");
    public static final int COLOR_AVAILABLE_BORDER = Color.parseColor("#FF9AA0AA");
    public static final int COLOR_SOLD = Color.parseColor("#FFC9CCD2");
    public static final int COLOR_LOCK = Color.parseColor("#FFE1E3E8");
    public static final int COLOR_SELECTED = Color.parseColor("#FFF06950");
    public static final int COLOR_SCREEN = Color.parseColor("#FFDCDBDC");
    public static final int COLOR_TEXT = Color.parseColor("#FF242F45");

    /** Shows the small map of the whole hall while the seats are being moved. */
    public boolean isDrawOverview = false;
    /** Set when the small map has to be drawn again (new data or a changed selection). */
    public boolean isDrawOverviewBitmap = true;

    /**
     * setData sets these together with a seatStates array of the same size, and the drawing loops
     * index seatStates with them.
     */
    public int row;
    public int column;
    public float density;
    /**
     * Base sizes in pixels, already multiplied by density; drawing multiplies them again by scale.
     */
    public float seatWidth;
    public float seatHeight;
    public float rowSpacing;
    public float seatSpacing;
    /**
     * Height of the strip at the top reserved for the screen; seat coordinates start below it.
     */
    public float screenAreaHeight;
    public float numberBarWidth;
    /**
     * Means no limit until setMaxSelected is called.
     */
    public int maxSelected = Integer.MAX_VALUE;
    public String screenName = "";
    public SeatChecker seatChecker;
    /**
     * Starts empty, so drawing before setData loops zero times.
     */
    public int[][] seatStates = new int[0][0];
    /**
     * Selected seat ids from seatId, kept in the order they were chosen.
     */
    public List<Integer> selects = new ArrayList<>();

    /**
     * scale is the current zoom. fitScale is the fit-to-width zoom that the pinch limits are based
     * on. translateX and translateY give the map origin in pixels from the left edge and from the
     * top of the seat area.
     */
    public float scale = 1f;
    public float fitScale = 1f;
    public float translateX = 0;
    public float translateY = 0;
    /**
     * Set by setData and onSizeChanged so the next onDraw refits. fitToWidth clears it only when
     * the view has a width and columns.
     */
    public boolean needFit = true;
    /**
     * Uptime of the last finger lift; onDraw keeps the overview for 1000 ms after it.
     */
    public long lastTouchTime = 0;
    public boolean isTouching = false;

    public Paint seatPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint screenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint numberBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint overviewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for each seat and for the number bar, so drawing does not allocate one per cell.
     */
    public RectF rect = new RectF();
    public Bitmap overviewBitmap;
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleGestureDetector;
    /**
     * Posted 1000 ms after a touch ends, so one more redraw hides the overview without another
     * touch.
     */
    public Runnable hideOverview = this::invalidate;

    public SeatTable(Context context) {
        this(context, null);
    }

    public SeatTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default sizes are given in dp and converted to pixels; at density 2 a seat is 56 x 52
        // px.
        density = context.getResources().getDisplayMetrics().density;
        seatWidth = 28 * density;
        seatHeight = 26 * density;
        rowSpacing = 7 * density;
        seatSpacing = 3 * density;
        screenAreaHeight = 40 * density;
        numberBarWidth = 18 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(COLOR_AVAILABLE_BORDER);
        textPaint.setTextAlign(Paint.Align.CENTER);
        screenPaint.setColor(COLOR_SCREEN);
        numberBarPaint.setColor(Color.parseColor("#66000000"));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down is what lets GestureDetector deliver the later scroll and
                // tap callbacks.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the old position minus the new one, so subtracting
                // them moves the map with the finger.
                translateX -= distanceX;
                translateY -= distanceY;
                clampTranslation();
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onSeatTap(e.getX(), e.getY());
                return true;
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Zoom is clamped to between 0.8 and 3 times fitScale; for example, fitScale 1.2
                // allows 0.96 to 3.6.
                float newScale = Math.max(fitScale * 0.8f, Math.min(fitScale * 3f, scale * detector.getScaleFactor()));
                float focusX = detector.getFocusX();
                // The focus is shifted into seat-area coordinates because translateY is measured
                // from below the screen strip.
                float focusY = detector.getFocusY() - screenAreaHeight;
                // Keeps the map point under the fingers fixed. With focus 200, translateX 50 and
                // scale going from 1 to 2, the point 150 px from the origin moves to 300 px, so
                // translateX becomes -100.
                translateX = focusX - (focusX - translateX) * newScale / scale;
                translateY = focusY - (focusY - translateY) * newScale / scale;
                scale = newScale;
                clampTranslation();
                invalidate();
                return true;
            }
        });
    }

    public void setScreenName(String screenName) {
        // Null becomes the empty string, so drawScreen gets text rather than null.
        this.screenName = screenName == null ? "" : screenName;
        invalidate();
    }

    public void setMaxSelected(int maxSelected) {
        // Checked only when a seat is added, so lowering it below the current count keeps existing
        // selections.
        this.maxSelected = maxSelected;
    }

    public void setSeatChecker(SeatChecker seatChecker) {
        this.seatChecker = seatChecker;
    }

    /**
     * Sets the size of the hall and the gaps (dp) between rows and between seats of a row, and
     * reads every cell's state from the SeatChecker.
     */
    public void setData(int row, int column, int rowSpacingDp, int seatSpacingDp) {
        this.row = row;
        this.column = column;
        this.rowSpacing = rowSpacingDp * density;
        this.seatSpacing = seatSpacingDp * density;
        // The SeatChecker must be set before this call. States are read only here, so a checker
        // set afterwards changes nothing until setData runs again.
        seatStates = new int[row][column];
        for (int r = 0; r < row; r++) {
            for (int c = 0; c < column; c++) {
                seatStates[r][c] = readState(r, c);
            }
        }
        // Ids depend on column, so old ids could name different seats after the grid changes; the
        // selection is therefore dropped.
        selects.clear();
        needFit = true;
        isDrawOverviewBitmap = true;
        requestLayout();
        invalidate();
    }

    /**
     * The checks run in order of priority: an invalid cell beats sold, and sold beats locked. For
     * example, a seat both sold and locked stores STATE_SOLD. Without a checker, every cell
     * becomes a gap.
     */
    public int readState(int r, int c) {
        if (seatChecker == null || !seatChecker.isValidSeat(r, c)) {
            return STATE_NONE;
        }
        if (seatChecker.isSold(r, c)) {
            return STATE_SOLD;
        }
        if (seatChecker.isLock(r, c)) {
            return STATE_LOCK;
        }
        return STATE_AVAILABLE;
    }

    /**
     * Forgets the selection.
     */
    public void clear() {
        selects.clear();
        isDrawOverviewBitmap = true;
        invalidate();
    }

    /**
     * Frees a selected seat without telling the SeatChecker (the screen removed it itself).
     */
    public void unChecked(int row, int column) {
        // Integer.valueOf makes List.remove(Object) remove the value instead of the element at
        // that index.
        selects.remove(Integer.valueOf(seatId(row, column)));
        isDrawOverviewBitmap = true;
        invalidate();
    }

    /**
     * Row-major id; for example, with 10 columns, row 2 column 3 is 23. Math.max guards against a
     * column count of 0.
     */
    public int seatId(int r, int c) {
        return r * Math.max(column, 1) + c;
    }

    public boolean isSelected(int r, int c) {
        return selects.contains(seatId(r, c));
    }

    /**
     * Counts the seats plus the gaps between them, with no gap after the last. For example, 10
     * columns of 56 px with 6 px gaps make 614 px.
     */
    public float mapWidth() {
        return column * seatWidth + Math.max(0, column - 1) * seatSpacing;
    }

    public float mapHeight() {
        return row * seatHeight + Math.max(0, row - 1) * rowSpacing;
    }

    /**
     * Leaves room for a number bar and a seat gap on each side, never zooms past 1.5, and centers
     * the map. For example, width 1080, bar 36, gap 6 and map 614 give min(1.5, 996/614) = 1.5.
     */
    public void fitToWidth() {
        // Skipped while the view has no width or no columns, which leaves needFit set so a later
        // draw tries again.
        if (getWidth() == 0 || column == 0) {
            return;
        }
        float available = getWidth() - 2 * numberBarWidth - 2 * seatSpacing;
        fitScale = Math.min(1.5f, available / mapWidth());
        scale = fitScale;
        translateX = (getWidth() - mapWidth() * scale) / 2;
        translateY = 10 * density;
        needFit = false;
    }

    /**
     * When the scaled map is narrower than the space between the bars, it may sit anywhere inside
     * that space. When it is wider, it can scroll until either edge meets a bar. Vertically the
     * same rule applies, using 0 and the seat area height.
     */
    public void clampTranslation() {
        float w = mapWidth() * scale;
        float h = mapHeight() * scale;
        float areaHeight = getHeight() - screenAreaHeight;
        float minX = Math.min(numberBarWidth, getWidth() - numberBarWidth - w);
        float maxX = Math.max(numberBarWidth, getWidth() - numberBarWidth - w);
        translateX = Math.max(minX, Math.min(maxX, translateX));
        float minY = Math.min(0, areaHeight - h);
        float maxY = Math.max(0, areaHeight - h);
        translateY = Math.max(minY, Math.min(maxY, translateY));
    }

    /**
     * View x of a seat's left edge; the gap after each seat scales along with the seat.
     */
    public float seatLeft(int c) {
        return translateX + c * (seatWidth + seatSpacing) * scale;
    }

    public float seatTop(int r) {
        return screenAreaHeight + translateY + r * (seatHeight + rowSpacing) * scale;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits on the next draw rather than now, since fitToWidth reads getWidth().
        needFit = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needFit) {
            fitToWidth();
        }
        canvas.save();
        // Clips so that seats and numbers scrolled upward do not cover the screen strip, which is
        // drawn after the restore.
        canvas.clipRect(0, screenAreaHeight, getWidth(), getHeight());
        drawSeats(canvas);
        drawNumbers(canvas);
        canvas.restore();
        drawScreen(canvas);
        // The overview appears only when enabled and the grid is non-empty, because drawOverview
        // divides by mapWidth and mapHeight. A finger must also be down or have lifted less than a
        // second ago.
        if (isDrawOverview && row > 0 && column > 0
                && (isTouching || SystemClock.uptimeMillis() - lastTouchTime < 1000)) {
            drawOverview(canvas);
        }
    }

    public void drawSeats(Canvas canvas) {
        float w = seatWidth * scale;
        float h = seatHeight * scale;
        // Corner radius and text size follow the zoom; the text size is kept at least 1 px.
        float corner = 4 * density * scale;
        textPaint.setTextSize(Math.max(1, 9 * density * scale));
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int r = 0; r < row; r++) {
            float top = seatTop(r);
            // Rows entirely above the seat area or below the view are skipped; columns off either
            // side are skipped below.
            if (top + h < screenAreaHeight || top > getHeight()) {
                continue;
            }
            for (int c = 0; c < column; c++) {
                int state = seatStates[r][c];
                if (state == STATE_NONE) {
                    continue;
                }
                float left = seatLeft(c);
                if (left + w < 0 || left > getWidth()) {
                    continue;
                }
                rect.set(left, top, left + w, top + h);
                boolean selected = isSelected(r, c);
                // The selection color overrides the state color.
                if (selected) {
                    seatPaint.setColor(COLOR_SELECTED);
                } else if (state == STATE_SOLD) {
                    seatPaint.setColor(COLOR_SOLD);
                } else if (state == STATE_LOCK) {
                    seatPaint.setColor(COLOR_LOCK);
                } else {
                    seatPaint.setColor(COLOR_AVAILABLE);
                }
                canvas.drawRoundRect(rect, corner, corner, seatPaint);
                // Only unselected available seats get the outline, since their fill is white.
                if (state == STATE_AVAILABLE && !selected) {
                    canvas.drawRoundRect(rect, corner, corner, borderPaint);
                }
                if (selected) {
                    drawSelectedText(canvas, r, c, rect, metrics);
                }
            }
        }
    }

    public void drawSelectedText(Canvas canvas, int r, int c, RectF seat, Paint.FontMetrics metrics) {
        String[] texts = seatChecker == null ? null : seatChecker.checkedSeatTxt(r, c);
        if (texts == null || texts.length == 0) {
            // The fallback label counts from 1; row 0, column 4 reads 1排 and 5座.
            texts = new String[]{(r + 1) + "排", (c + 1) + "座"};
        }
        textPaint.setColor(Color.WHITE);
        float lineHeight = metrics.descent - metrics.ascent;
        // Centers the block of lines: the first baseline sits half the block height above the
        // center, shifted down by the negative ascent. With two 12 px lines, centerY 100 and
        // ascent -9, the baselines fall at 97 and 109.
        float startY = seat.centerY() - lineHeight * texts.length / 2 - metrics.ascent;
        for (int i = 0; i < texts.length; i++) {
            canvas.drawText(texts[i], seat.centerX(), startY + i * lineHeight, textPaint);
        }
    }

    public void drawNumbers(Canvas canvas) {
        if (row == 0) {
            return;
        }
        float h = seatHeight * scale;
        // The bar runs from half a row gap above the first row to half a row gap below the last,
        // so it follows scrolling and zoom.
        float top = seatTop(0) - rowSpacing * scale / 2;
        float bottom = seatTop(row - 1) + h + rowSpacing * scale / 2;
        float left = 2 * density;
        rect.set(left, top, left + numberBarWidth - 4 * density, bottom);
        float radius = rect.width() / 2;
        canvas.drawRoundRect(rect, radius, radius, numberBarPaint);
        textPaint.setColor(Color.WHITE);
        // Row numbers grow with the zoom but stop at 12 dp.
        textPaint.setTextSize(Math.max(1, Math.min(12 * density, 10 * density * scale)));
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int r = 0; r < row; r++) {
            float centerY = seatTop(r) + h / 2;
            // Subtracting the mean of ascent and descent puts the middle of the text on centerY.
            canvas.drawText(String.valueOf(r + 1), rect.centerX(), centerY - (metrics.ascent + metrics.descent) / 2, textPaint);
        }
    }

    public void drawScreen(Canvas canvas) {
        float centerX = getWidth() / 2f;
        // Draws a trapezoid that is wider at the top: 60% of the width, capped at 220 dp, with the
        // bottom edge 85% of that.
        float topWidth = Math.min(getWidth() * 0.6f, 220 * density);
        float bottomWidth = topWidth * 0.85f;
        float height = 22 * density;
        float top = 6 * density;
        Path path = new Path();
        path.moveTo(centerX - topWidth / 2, top);
        path.lineTo(centerX + topWidth / 2, top);
        path.lineTo(centerX + bottomWidth / 2, top + height);
        path.lineTo(centerX - bottomWidth / 2, top + height);
        path.close();
        canvas.drawPath(path, screenPaint);
        textPaint.setColor(COLOR_TEXT);
        textPaint.setTextSize(12 * density);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        canvas.drawText(screenName, centerX, top + height / 2 - (metrics.ascent + metrics.descent) / 2, textPaint);
    }

    public void drawOverview(Canvas canvas) {
        // One factor fits the whole map into 120 x 80 dp while keeping its proportions.
        float overviewScale = Math.min(120 * density / mapWidth(), 80 * density / mapHeight());
        // The bitmap is rebuilt only after data or selection changes, not on every frame of a
        // drag.
        if (isDrawOverviewBitmap || overviewBitmap == null) {
            // Adds 4 dp of padding on each side and keeps each side at least 1 px, since
            // createBitmap needs positive sizes.
            int bw = Math.max(1, Math.round(mapWidth() * overviewScale + 8 * density));
            int bh = Math.max(1, Math.round(mapHeight() * overviewScale + 8 * density));
            overviewBitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
            Canvas overview = new Canvas(overviewBitmap);
            overview.drawColor(Color.parseColor("#99000000"));
            float pad = 4 * density;
            for (int r = 0; r < row; r++) {
                for (int c = 0; c < column; c++) {
                    int state = seatStates[r][c];
                    if (state == STATE_NONE) {
                        continue;
                    }
                    if (isSelected(r, c)) {
                        overviewPaint.setColor(COLOR_SELECTED);
                    } else if (state == STATE_AVAILABLE) {
                        overviewPaint.setColor(COLOR_AVAILABLE);
                    } else {
                        // Sold and locked seats share one grey in the overview.
                        overviewPaint.setColor(Color.GRAY);
                    }
                    float left = pad + c * (seatWidth + seatSpacing) * overviewScale;
                    float top = pad + r * (seatHeight + rowSpacing) * overviewScale;
                    overview.drawRect(left, top, left + seatWidth * overviewScale, top + seatHeight * overviewScale, overviewPaint);
                }
            }
            isDrawOverviewBitmap = false;
        }
        float originX = 4 * density;
        float originY = screenAreaHeight;
        canvas.drawBitmap(overviewBitmap, originX, originY, null);
        float pad = 4 * density;
        // The visible window in map units is the view rectangle minus the translation, divided by
        // scale. It is clamped to the map so the red frame stays inside the thumbnail.
        float visibleLeft = (-translateX) / scale;
        float visibleTop = (-translateY) / scale;
        float visibleRight = (getWidth() - translateX) / scale;
        float visibleBottom = (getHeight() - screenAreaHeight - translateY) / scale;
        overviewPaint.setColor(Color.RED);
        overviewPaint.setStyle(Paint.Style.STROKE);
        overviewPaint.setStrokeWidth(density);
        canvas.drawRect(originX + pad + Math.max(0, visibleLeft) * overviewScale,
                originY + pad + Math.max(0, visibleTop) * overviewScale,
                originX + pad + Math.min(mapWidth(), visibleRight) * overviewScale,
                originY + pad + Math.min(mapHeight(), visibleBottom) * overviewScale, overviewPaint);
        // Resets the style to FILL because the rebuild pass reuses overviewPaint for filled cells.
        overviewPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Asks the parent not to intercept, so an enclosing scrolling container does not take over
        // drags.
        if (action == MotionEvent.ACTION_DOWN) {
            isTouching = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            isTouching = false;
            lastTouchTime = SystemClock.uptimeMillis();
            // Replaces any pending hide, so the timer counts from the last lift.
            removeCallbacks(hideOverview);
            postDelayed(hideOverview, 1000);
        }
        // The pinch detector sees every event. The gesture detector is skipped during a pinch, so
        // two fingers do not also scroll or tap.
        scaleGestureDetector.onTouchEvent(event);
        if (!scaleGestureDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Redraws on every event so the overview and its frame follow the gesture.
        invalidate();
        return true;
    }

    /**
     * Maps a tap back through scale and translation to a cell. For example, with scale 1,
     * translateX 36 and a 62 px cell, x 160 gives c = floor(124 / 62) = 2.
     */
    public void onSeatTap(float x, float y) {
        if (y < screenAreaHeight) {
            return;
        }
        float cellW = (seatWidth + seatSpacing) * scale;
        float cellH = (seatHeight + rowSpacing) * scale;
        int c = (int) Math.floor((x - translateX) / cellW);
        int r = (int) Math.floor((y - screenAreaHeight - translateY) / cellH);
        if (r < 0 || r >= row || c < 0 || c >= column) {
            return;
        }
        // A tap in the gap to the right of a seat or below it hits no seat.
        if (x > seatLeft(c) + seatWidth * scale || y > seatTop(r) + seatHeight * scale) {
            return;
        }
        // Gaps, sold seats and locked seats ignore taps.
        if (seatStates[r][c] != STATE_AVAILABLE) {
            return;
        }
        if (isSelected(r, c)) {
            selects.remove(Integer.valueOf(seatId(r, c)));
            if (seatChecker != null) {
                seatChecker.unCheck(r, c);
            }
        } else {
            // At the limit a toast is shown and nothing changes; the checker is not called.
            if (selects.size() >= maxSelected) {
                Toast.makeText(getContext(), "最多只能选择" + maxSelected + "个", Toast.LENGTH_SHORT).show();
                return;
            }
            selects.add(seatId(r, c));
            if (seatChecker != null) {
                seatChecker.checked(r, c);
            }
        }
        isDrawOverviewBitmap = true;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending hide so it does not run after the view has left the window.
        removeCallbacks(hideOverview);
    }

    /**
     * Supplied by the host screen. setData reads the first three methods, checked and unCheck
     * follow a tap that changes the selection, and checkedSeatTxt is asked each time a selected
     * seat is drawn.
     */
    public interface SeatChecker {
        boolean isValidSeat(int row, int column);

        boolean isSold(int row, int column);

        boolean isLock(int row, int column);

        void checked(int row, int column);

        void unCheck(int row, int column);

        /**
         * The lines written on a selected seat; null for "row排 / column座".
         */
        String[] checkedSeatTxt(int row, int column);
    }
}
