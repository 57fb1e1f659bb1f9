/*
 * A small replacement of the haibin CalendarView library's CalendarView, written from the app's callers:
 * a week bar over a pager of month grids (MonthView; the layout may name its own subclass in the
 * `month_view` attribute, and set current_month_text_color, other_month_text_color, selected_text_color
 * and selected_theme_color). It keeps today, the selectable range, the selected day and the scheme marks
 * by date; it reports taps (isClick true) and the selection that follows a month switch or a scroll to a
 * date (isClick false), days out of range, and each month switch.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows only the month pager. The library's CalendarView also offers a week pager and a year
 * picker, and neither exists in this stub.
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    final int itemHeight;
    int curMonthTextColor = 0xFF333333;
    int otherMonthTextColor = 0xFFE1E1E1;
    int selectedTextColor = 0xFFFFFFFF;
    int selectedThemeColor = 0xFF046CEA;

    private Class<? extends MonthView> monthViewClass = DefaultMonthView.class;
    private final ViewPager pager;
    private final Calendar today;
    private Calendar minDate = day(1971, 1, 1);
    private Calendar maxDate = day(2055, 12, 31);
    private Calendar selected;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener onCalendarSelectListener;
    private OnMonthChangeListener onMonthChangeListener;
    private boolean selectOnMonthSwitch = true;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        readAttributes(attrs);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = today;

        LinearLayout weekBar = new LinearLayout(context);
        for (String weekDay : WEEK_DAYS) {
            TextView label = new TextView(context);
            label.setText(weekDay);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(curMonthTextColor);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            weekBar.addView(label, new LayoutParams(0, itemHeight * 5 / 6, 1));
        }
        addView(weekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6 * itemHeight));
        pager.setAdapter(new MonthAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onMonthShown(position);
            }
        });
        pager.setCurrentItem(positionOf(today), false);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            switch (attrs.getAttributeName(i)) {
                case "month_view":
                    try {
                        monthViewClass = getContext().getClassLoader().loadClass(attrs.getAttributeValue(i)).asSubclass(MonthView.class);
                    } catch (ClassNotFoundException e) {
                        throw new IllegalArgumentException("month_view " + attrs.getAttributeValue(i), e);
                    }
                    break;
                case "current_month_text_color":
                    curMonthTextColor = colorAttribute(attrs, i);
                    break;
                case "other_month_text_color":
                    otherMonthTextColor = colorAttribute(attrs, i);
                    break;
                case "selected_text_color":
                    selectedTextColor = colorAttribute(attrs, i);
                    break;
                case "selected_theme_color":
                    selectedThemeColor = colorAttribute(attrs, i);
                    break;
                default:
                    break;
            }
        }
    }

    private int colorAttribute(AttributeSet attrs, int index) {
        int resId = attrs.getAttributeResourceValue(index, 0);
        return resId != 0 ? getContext().getColor(resId) : Color.parseColor(attrs.getAttributeValue(index));
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.onCalendarSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.onMonthChangeListener = listener;
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        minDate = day(minYear, minYearMonth, minYearDay);
        maxDate = day(maxYear, maxYearMonth, maxYearDay);
        if (!isInRange(selected)) {
            selected = selected.toInt() < minDate.toInt() ? minDate : maxDate;
        }
        selectOnMonthSwitch = false;
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(positionOf(selected), false);
        selectOnMonthSwitch = true;
        refresh();
    }

    public void scrollToCalendar(int year, int month, int day) {
        Calendar target = day(year, month, day);
        if (!isInRange(target)) {
            return;
        }
        target.setCurrentMonth(true);
        selected = target;
        showMonthOf(target);
        notifySelect(target, false);
        refresh();
    }

    public void scrollToPre() {
        if (pager.getCurrentItem() > 0) {
            pager.setCurrentItem(pager.getCurrentItem() - 1, false);
        }
    }

    public void scrollToNext() {
        if (pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        }
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        for (Calendar calendar : schemeDates.values()) {
            schemes.put(calendar.toString(), calendar);
        }
        refresh();
    }

    public void addSchemeDate(Calendar calendar) {
        schemes.put(calendar.toString(), calendar);
        refresh();
    }

    public void clearSchemeDate() {
        schemes.clear();
        refresh();
    }

    Calendar getSelected() {
        return selected;
    }

    Calendar schemeOf(Calendar day) {
        return schemes.get(day.toString());
    }

    boolean isInRange(Calendar calendar) {
        return calendar.toInt() >= minDate.toInt() && calendar.toInt() <= maxDate.toInt();
    }

    void onDayClick(Calendar day) {
        if (!isInRange(day)) {
            if (onCalendarSelectListener != null) {
                onCalendarSelectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        selected = day;
        if (!day.isCurrentMonth()) {
            showMonthOf(day);
        }
        notifySelect(day, true);
        refresh();
    }

    private void showMonthOf(Calendar day) {
        selectOnMonthSwitch = false;
        pager.setCurrentItem(positionOf(day), false);
        selectOnMonthSwitch = true;
    }

    private void onMonthShown(int position) {
        Calendar shown = monthAt(position);
        int year = shown.getYear();
        int month = shown.getMonth();
        if (selectOnMonthSwitch) {
            Calendar first = year == today.getYear() && month == today.getMonth() ? day(year, month, today.getDay()) : day(year, month, 1);
            if (first.toInt() < minDate.toInt()) {
                first = day(year, month, minDate.getDay());
            } else if (first.toInt() > maxDate.toInt()) {
                first = day(year, month, maxDate.getDay());
            }
            first.setCurrentMonth(true);
            selected = first;
            notifySelect(first, false);
        }
        if (onMonthChangeListener != null) {
            onMonthChangeListener.onMonthChange(year, month);
        }
        refresh();
    }

    private void notifySelect(Calendar day, boolean isClick) {
        if (onCalendarSelectListener != null) {
            onCalendarSelectListener.onCalendarSelect(day, isClick);
        }
    }

    private int positionOf(Calendar day) {
        return (day.getYear() - minDate.getYear()) * 12 + day.getMonth() - minDate.getMonth();
    }

    private Calendar monthAt(int position) {
        int months = minDate.getMonth() - 1 + position;
        return day(minDate.getYear() + months / 12, months % 12 + 1, 1);
    }

    private void refresh() {
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).invalidate();
        }
    }

    private class MonthAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return positionOf(maxDate) + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MonthView monthView;
            try {
                monthView = monthViewClass.getConstructor(Context.class).newInstance(getContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + monthViewClass.getName(), e);
            }
            Calendar month = monthAt(position);
            monthView.setup(CalendarView.this, month.getYear(), month.getMonth());
            container.addView(monthView);
            return monthView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    static class DefaultMonthView extends MonthView {

        private final Paint schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public DefaultMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2f - 4, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            int color = calendar.getSchemeColor();
            if (color == 0 && calendar.getSchemes() != null && !calendar.getSchemes().isEmpty()) {
                color = calendar.getSchemes().get(0).getShcemeColor();
            }
            schemePaint.setColor(color);
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - mItemHeight / 8f, mItemHeight / 16f, schemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            Paint paint = isSelected ? mSelectTextPaint
                    : isInRange(calendar) && calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint;
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, paint);
        }
    }
}
