/*
 * Draws one scrollable column whose position is offsetY, the pixel distance from item 0 to the
 * centre line, so item i is centred when offsetY is i times itemHeight. Dragging moves offsetY
 * directly; on release an OverScroller fling or a short scroll toward the nearest item runs,
 * stepped by computeScroll. When the animation ends, scrollToItem snaps to an item and onSettled
 * updates selectedItem, calling the listener only if the index changed. setItems and
 * setCurrentItem jump to an item without calling the listener.
 */
package com.tortevio.widght.pickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * One column of a picker: the items stacked vertically, the selected one in the middle between
 * two divider lines. Dragging or flinging scrolls the column, it always comes to rest on an item,
 * and tapping an item scrolls to it. The listener hears the item the column rests on.
 */
public class WheelView extends View {
    public List<String> items = new ArrayList<>();
    public String label = "";
    public boolean isCenterLabel = true;
    public Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float lineSpacingMultiplier = 1.6f;
    public int itemsVisible = 9;
    public int textXOffset = 0;
    /**
     * Font height times lineSpacingMultiplier, in pixels; recomputed whenever text size or spacing
     * changes.
     */
    public float itemHeight;
    /**
     * Can go up to one row beyond either end while dragging.
     */
    public float offsetY = 0;
    /**
     * Changed only by setCurrentItem and onSettled; only onSettled reports a change to the
     * listener.
     */
    public int selectedItem = 0;
    public OverScroller scroller;
    public VelocityTracker velocityTracker;
    public float lastY;
    public float downY;
    public boolean isDragging = false;
    /**
     * True while an animation runs whose end must trigger a snap.
     */
    public boolean isScrolling = false;
    public int touchSlop;
    public int minFlingVelocity;
    public int maxFlingVelocity;
    public OnItemSelectedListener onItemSelectedListener;

    public WheelView(Context context) {
        super(context);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        // Divider is 1dp wide, but never thinner than 1px.
        paintDivider.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
        // Starts at 18sp in pixels until a caller sets its own size.
        setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextSize(float px) {
        paintOuter.setTextSize(px);
        paintCenter.setTextSize(px);
        measureItemHeight();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        // Values below 1 become 1, so rows never overlap.
        this.lineSpacingMultiplier = Math.max(1f, multiplier);
        measureItemHeight();
    }

    public void setItemsVisibleCount(int count) {
        // An odd count keeps one row exactly in the middle: 4 becomes 5, 9 stays 9.
        this.itemsVisible = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
        invalidate();
    }

    public void setTextXOffset(int textXOffset) {
        this.textXOffset = textXOffset;
        invalidate();
    }

    public void setLabel(String label, boolean isCenterLabel) {
        this.label = label == null ? "" : label;
        this.isCenterLabel = isCenterLabel;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void measureItemHeight() {
        Paint.FontMetrics metrics = paintCenter.getFontMetrics();
        itemHeight = (metrics.descent - metrics.ascent) * lineSpacingMultiplier;
        // Keeps the same item centred after the row height changes.
        offsetY = selectedItem * itemHeight;
        requestLayout();
        invalidate();
    }

    /**
     * Replaces the items; the selection stays where it was, moved into range.
     */
    public void setItems(List<String> newItems) {
        items = newItems == null ? new ArrayList<>() : newItems;
        // A running fling or snap is stopped so it cannot move the new list or report an index
        // from the old one.
        scroller.forceFinished(true);
        isScrolling = false;
        // Clamps the old index into the new list without calling the listener: index 6 with 4 new
        // items becomes 3.
        setCurrentItem(selectedItem);
    }

    public void setCurrentItem(int index) {
        // On an empty list the index becomes 0: min(index, -1) is -1, then max gives 0.
        selectedItem = Math.max(0, Math.min(index, items.size() - 1));
        offsetY = selectedItem * itemHeight;
        invalidate();
    }

    public int getCurrentItem() {
        return selectedItem;
    }

    public int indexAtOffset(float offset) {
        if (items.isEmpty() || itemHeight <= 0) {
            return 0;
        }
        // Rounds to the nearest row: with 60px rows, 89px gives 1 and 91px gives 2. Offsets before
        // the first item or past the last give the end items.
        return Math.max(0, Math.min(Math.round(offset / itemHeight), items.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for itemsVisible rows: 9 rows of 60px give 540px plus padding. resolveSize
        // lets an exact size from the parent win.
        int height = (int) Math.ceil(itemHeight * itemsVisible) + getPaddingTop() + getPaddingBottom();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f + textXOffset;
        // The two dividers bound the centre row and are drawn even with no items.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintDivider);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintDivider);
        if (items.isEmpty() || itemHeight <= 0) {
            return;
        }
        Paint.FontMetrics metrics = paintCenter.getFontMetrics();
        // Shifts the baseline so the text's vertical middle lands on the row's y.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        // Only rows that can be on screen are drawn, plus one extra on each side.
        int first = Math.max(0, (int) Math.floor((offsetY - centerY) / itemHeight) - 1);
        int last = Math.min(items.size() - 1, (int) Math.ceil((offsetY + centerY) / itemHeight) + 1);
        for (int i = first; i <= last; i++) {
            float y = centerY + i * itemHeight - offsetY;
            float distance = Math.abs(y - centerY);
            String text = isCenterLabel ? items.get(i) : items.get(i) + label;
            // A row less than half a row from the centre is drawn in the centre colour.
            if (distance < itemHeight / 2) {
                canvas.drawText(text, centerX, y + baselineShift, paintCenter);
                if (isCenterLabel && !label.isEmpty()) {
                    float textWidth = paintCenter.measureText(text);
                    paintCenter.setTextAlign(Paint.Align.LEFT);
                    // The label is drawn at the centre line rather than the row's y, a quarter of
                    // the text size to the right of the text.
                    canvas.drawText(label, centerX + textWidth / 2 + paintCenter.getTextSize() / 4, centerY + baselineShift, paintCenter);
                    paintCenter.setTextAlign(Paint.Align.CENTER);
                }
            } else {
                // Fades with distance down to 20% opacity: with the centre at 270px and 60px rows,
                // a distance of 165 gives 1 - 165/330 = 0.5 and alpha 127.
                int alpha = (int) (255 * Math.max(0.2f, 1 - distance / (centerY + itemHeight)));
                int baseAlpha = paintOuter.getAlpha();
                // Scales the paint's own alpha and then restores it, so a translucent outer colour
                // stays proportionally translucent.
                paintOuter.setAlpha(alpha * baseAlpha / 255);
                canvas.drawText(text, centerX, y + baselineShift, paintOuter);
                paintOuter.setAlpha(baseAlpha);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty column returns false for every touch, so the parent can handle it.
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                isScrolling = false;
                lastY = event.getY();
                downY = lastY;
                isDragging = false;
                if (getParent() != null) {
                    // Keeps parents such as scroll views from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Movement within the touch slop still counts as a tap.
                if (!isDragging && Math.abs(y - downY) > touchSlop) {
                    isDragging = true;
                }
                if (isDragging) {
                    float maxOffset = (items.size() - 1) * itemHeight;
                    // Moving the finger down lowers offsetY and shows earlier items; the drag may
                    // overshoot by one row past either end.
                    offsetY = Math.max(-itemHeight, Math.min(maxOffset + itemHeight, offsetY - (y - lastY)));
                    invalidate();
                }
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // Velocity is negated because offsetY grows as the finger moves up; the
                        // fling is bounded to the item range, and computeScroll snaps when it
                        // ends.
                        scroller.fling(0, Math.round(offsetY), 0, -velocity, 0, 0, 0, Math.round((items.size() - 1) * itemHeight));
                        isScrolling = true;
                        postInvalidateOnAnimation();
                    } else {
                        scrollToItem(indexAtOffset(offsetY));
                    }
                } else {
                    // Turns the tap's height into an offset, so a tap one row below the centre
                    // scrolls to the next item.
                    float tapOffset = offsetY + event.getY() - getHeight() / 2f;
                    scrollToItem(indexAtOffset(tapOffset));
                }
                isDragging = false;
                recycleVelocityTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                // A cancelled gesture snaps to the nearest item with no tap handling.
                scrollToItem(indexAtOffset(offsetY));
                recycleVelocityTracker();
                return true;
        }
        return true;
    }

    public void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public void scrollToItem(int index) {
        // Offsets are rounded to whole pixels because the scroller works in ints.
        int target = Math.round(index * itemHeight);
        int current = Math.round(offsetY);
        // Already in place, so it settles at once instead of starting an empty animation.
        if (target == current) {
            offsetY = target;
            onSettled();
            invalidate();
            return;
        }
        // A 250ms scroll; when it ends, computeScroll calls scrollToItem again, which then finds
        // the target reached and settles.
        scroller.startScroll(0, current, 0, target - current, 250);
        isScrolling = true;
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Runs during drawing; each step moves offsetY and asks for another frame.
        if (scroller.computeScrollOffset()) {
            offsetY = scroller.getCurrY();
            postInvalidateOnAnimation();
        } else if (isScrolling) {
            isScrolling = false;
            // After a fling this snaps to the nearest item; after a snap it reaches the target and
            // settles.
            scrollToItem(indexAtOffset(offsetY));
        }
    }

    public void onSettled() {
        int index = indexAtOffset(offsetY);
        // The listener fires only when the index changes, so tapping the item already selected
        // reports nothing.
        if (index != selectedItem) {
            selectedItem = index;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(index);
            }
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
