/*
 * A small replacement of the haibin CalendarView library's MonthView, written from the app's callers
 * (com.tortevio.widght.calendar.NewMonthView): one month as a grid of 6 weeks of 7 days starting on
 * Sunday, with the days of the neighbouring months around it. Subclasses draw each cell: the selection,
 * the scheme marks (returning false from onDrawSelected leaves the selected cell's marks to it) and the
 * day number. A tap on a cell selects that day through the CalendarView.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public abstract class MonthView extends View {

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final List<Calendar> items = new ArrayList<>(42);
    private CalendarView calendarView;
    private float downX;
    private float downY;

    public MonthView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mSelectTextPaint}) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(textSize);
        }
        mSelectedPaint.setStyle(Paint.Style.FILL);
    }

    void setup(CalendarView calendarView, int year, int month) {
        this.calendarView = calendarView;
        mCurMonthTextPaint.setColor(calendarView.curMonthTextColor);
        mOtherMonthTextPaint.setColor(calendarView.otherMonthTextColor);
        mSelectTextPaint.setColor(calendarView.selectedTextColor);
        mSelectedPaint.setColor(calendarView.selectedThemeColor);
        items.clear();
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, 1);
        // The grid always starts on the Sunday on or before the 1st and always holds 42 days,
        // unlike the library, which lets the week start on Monday or Saturday and can show fewer
        // rows.
        date.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - date.get(java.util.Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 42; i++) {
            Calendar day = new Calendar();
            day.setYear(date.get(java.util.Calendar.YEAR));
            day.setMonth(date.get(java.util.Calendar.MONTH) + 1);
            day.setDay(date.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getYear() == year && day.getMonth() == month);
            items.add(day);
            date.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    protected boolean isInRange(Calendar calendar) {
        return calendarView.isInRange(calendar);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 6 * calendarView.itemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        mItemHeight = getHeight() / 6;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        Calendar selected = calendarView.getSelected();
        for (int i = 0; i < items.size(); i++) {
            Calendar day = items.get(i);
            day.mergeScheme(calendarView.schemeOf(day));
            int x = getPaddingLeft() + (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean isSelected = day.isCurrentMonth() && day.equals(selected);
            boolean hasScheme = day.hasScheme();
            if (isSelected) {
                if (onDrawSelected(canvas, day, x, y, hasScheme) && hasScheme) {
                    onDrawScheme(canvas, day, x, y);
                }
            } else if (hasScheme) {
                onDrawScheme(canvas, day, x, y);
            }
            onDrawText(canvas, day, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    int column = (int) ((event.getX() - getPaddingLeft()) / (getWidth() - getPaddingLeft() - getPaddingRight()) * 7);
                    int row = (int) (event.getY() / getHeight() * 6);
                    if (column >= 0 && column < 7 && row >= 0 && row < 6) {
                        calendarView.onDayClick(items.get(row * 7 + column));
                    }
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }
}
