/*
 * Gathers time-picker settings into one PickerOptions object through chained setters, each writing
 * one or more fields and returning the builder. build() passes that object to a new
 * TimePickerView, whose constructor reads it to lay out the panel and columns. Setters can be
 * called in any order, but only calls made before build() shape the view's layout. The view keeps
 * a reference to the same options object, so fields it reads later, such as the select listener,
 * still follow changes made through this builder.
 */
package com.tortevio.widght.pickerview.builder;

import android.content.Context;

import com.tortevio.widght.pickerview.configure.PickerOptions;
import com.tortevio.widght.pickerview.listener.CustomListener;
import com.tortevio.widght.pickerview.listener.OnTimeSelectListener;
import com.tortevio.widght.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Collects the settings of a date/time picker; build() makes the picker.
 */
public class TimePickerBuilder {
    /**
     * Created in the constructor and never replaced, so every build() from one builder hands the
     * same object to each new view.
     */
    public PickerOptions mPickerOptions;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        // Context and listener are set here; every other field keeps its PickerOptions default
        // unless a setter changes it.
        mPickerOptions = new PickerOptions();
        mPickerOptions.context = context;
        mPickerOptions.timeSelectListener = listener;
    }

    public TimePickerBuilder setTitleText(String textContentTitle) {
        mPickerOptions.textContentTitle = textContentTitle;
        return this;
    }

    /**
     * Size in sp; BasePickerView.createWheel converts it to pixels with the display metrics.
     */
    public TimePickerBuilder setContentTextSize(int textSizeContent) {
        mPickerOptions.textSizeContent = textSizeContent;
        return this;
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        mPickerOptions.dividerColor = dividerColor;
        return this;
    }

    public TimePickerBuilder setBgColor(int bgColorWheel) {
        mPickerOptions.bgColorWheel = bgColorWheel;
        return this;
    }

    /**
     * WheelView turns an even count into the next odd one, so 4 shows 5 rows and one row stays
     * exactly in the middle.
     */
    public TimePickerBuilder setItemVisibleCount(int count) {
        mPickerOptions.itemsVisibleCount = count;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int bgColorTitle) {
        mPickerOptions.bgColorTitle = bgColorTitle;
        return this;
    }

    public TimePickerBuilder setTitleColor(int textColorTitle) {
        mPickerOptions.textColorTitle = textColorTitle;
        return this;
    }

    public TimePickerBuilder setCancelColor(int textColorCancel) {
        mPickerOptions.textColorCancel = textColorCancel;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int textColorConfirm) {
        mPickerOptions.textColorConfirm = textColorConfirm;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int textColorCenter) {
        mPickerOptions.textColorCenter = textColorCenter;
        return this;
    }

    /**
     * true: the label is drawn only beside the selected item; false: after every item.
     */
    public TimePickerBuilder isCenterLabel(boolean isCenterLabel) {
        mPickerOptions.isCenterLabel = isCenterLabel;
        return this;
    }

    /**
     * The date selected when the picker opens (today by default).
     */
    public TimePickerBuilder setDate(Calendar date) {
        mPickerOptions.date = date;
        return this;
    }

    /**
     * Row height is text height times this factor; WheelView raises any value below 1 to 1.
     */
    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        mPickerOptions.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    /**
     * The first and last dates that can be picked.
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        // Either may be null, and TimePickerView then falls back to 1 January 1900 or 31 December
        // 2100. The initial date is clamped into this range.
        mPickerOptions.startDate = startDate;
        mPickerOptions.endDate = endDate;
        return this;
    }

    /**
     * Replaces the default title bar with this layout; customListener gets the inflated view to
     * wire its buttons (which call returnData() and dismiss()).
     */
    public TimePickerBuilder setLayoutRes(int res, CustomListener customListener) {
        mPickerOptions.layoutRes = res;
        mPickerOptions.customListener = customListener;
        return this;
    }

    /**
     * Which columns show: year, month, day, hours, minutes, seconds.
     */
    public TimePickerBuilder setType(boolean[] type) {
        // Read index by index for six columns, so the array needs at least six entries. A false
        // entry only hides its wheel, which still counts when confirming: with the default flags,
        // the hours, minutes and seconds of the initial date are reported unchanged.
        mPickerOptions.type = type;
        return this;
    }

    /**
     * A null label becomes an empty string in WheelView.setLabel, so nothing is drawn for that
     * column.
     */
    public TimePickerBuilder setLabel(String labelYear, String labelMonth, String labelDay, String labelHours, String labelMins, String labelSeconds) {
        mPickerOptions.labelYear = labelYear;
        mPickerOptions.labelMonth = labelMonth;
        mPickerOptions.labelDay = labelDay;
        mPickerOptions.labelHours = labelHours;
        mPickerOptions.labelMinutes = labelMins;
        mPickerOptions.labelSeconds = labelSeconds;
        return this;
    }

    /**
     * Horizontal shift (px) of the text in each of the six columns.
     */
    public TimePickerBuilder setTextXOffset(int xoffsetYear, int xoffsetMonth, int xoffsetDay, int xoffsetHours, int xoffsetMinutes, int xoffsetSeconds) {
        // Order matches the columns: the first value goes to the year wheel, the last to seconds.
        // Positive values move the text right, since the wheel adds the offset to its horizontal
        // centre.
        mPickerOptions.textXOffset = new int[]{xoffsetYear, xoffsetMonth, xoffsetDay, xoffsetHours, xoffsetMinutes, xoffsetSeconds};
        return this;
    }

    /**
     * true centres the card with 30dp side margins and rounds all four corners; false docks it at
     * the bottom with only the top corners rounded.
     */
    public TimePickerBuilder isDialog(boolean isDialog) {
        mPickerOptions.isDialog = isDialog;
        return this;
    }

    /**
     * Each call makes a new view over the same options object; the view creates its columns and
     * applies the initial date in its constructor, so it is ready for show().
     */
    public TimePickerView build() {
        return new TimePickerView(mPickerOptions);
    }
}
