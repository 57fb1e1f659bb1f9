/*
 * Fills the base panel with six date and time columns, hides those the type flags turn off, and
 * keeps the year, month and day values in lists so wheel indices map back to real values. setDate
 * clamps a date into the range, rebuilds the years and calls loadMonths, which calls loadDays.
 * When the year wheel settles, loadMonths runs again, and when the month wheel settles, loadDays
 * runs again, each keeping the old month and day where possible. getSelectedDate reads all six
 * wheels, shown or hidden, when confirming.
 */
package com.tortevio.widght.pickerview.view;

import android.view.View;

import com.tortevio.widght.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Date/time picker: columns for year, month, day, hours, minutes and seconds (setType chooses
 * which show). Years, months and days stay within the range date: changing the year or month
 * rebuilds the later columns. Confirming reports the chosen date.
 */
public class TimePickerView extends BasePickerView {
    public static final int DEFAULT_START_YEAR = 1900;
    public static final int DEFAULT_END_YEAR = 2100;

    public WheelView wvYear;
    public WheelView wvMonth;
    public WheelView wvDay;
    public WheelView wvHours;
    public WheelView wvMinutes;
    public WheelView wvSeconds;
    public Calendar startDate;
    public Calendar endDate;
    public List<Integer> years = new ArrayList<>();
    public List<Integer> months = new ArrayList<>();
    public List<Integer> days = new ArrayList<>();

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        startDate = pickerOptions.startDate;
        if (startDate == null) {
            startDate = Calendar.getInstance();
            // Only year, month and day are set, so the bound keeps the current time of day, and
            // setDate's range checks compare that time too.
            startDate.set(DEFAULT_START_YEAR, Calendar.JANUARY, 1);
        }
        endDate = pickerOptions.endDate;
        if (endDate == null) {
            endDate = Calendar.getInstance();
            endDate.set(DEFAULT_END_YEAR, Calendar.DECEMBER, 31);
        }
        // Offsets are read by index, so textXOffset needs at least six entries.
        int[] offsets = pickerOptions.textXOffset;
        wvYear = createWheel(pickerOptions.labelYear, offsets[0]);
        wvMonth = createWheel(pickerOptions.labelMonth, offsets[1]);
        wvDay = createWheel(pickerOptions.labelDay, offsets[2]);
        wvHours = createWheel(pickerOptions.labelHours, offsets[3]);
        wvMinutes = createWheel(pickerOptions.labelMinutes, offsets[4]);
        wvSeconds = createWheel(pickerOptions.labelSeconds, offsets[5]);
        WheelView[] wheels = {wvYear, wvMonth, wvDay, wvHours, wvMinutes, wvSeconds};
        for (int i = 0; i < wheels.length; i++) {
            // type likewise needs at least six flags; hiding a wheel leaves its value in use.
            wheels[i].setVisibility(pickerOptions.type[i] ? View.VISIBLE : View.GONE);
        }
        wvHours.setItems(numbers(0, 23));
        wvMinutes.setItems(numbers(0, 59));
        // Index equals value in these three lists (item 7 is "07"), so getSelectedDate uses the
        // wheel index directly.
        wvSeconds.setItems(numbers(0, 59));
        wvYear.setOnItemSelectedListener(index -> {
            // The month and day now shown are passed on so loadMonths can keep them: moving from
            // 15 March 2023 to 2024 keeps 15 March if it is in range. An empty list falls back to
            // 1.
            int month = months.isEmpty() ? 1 : months.get(wvMonth.getCurrentItem());
            int day = days.isEmpty() ? 1 : days.get(wvDay.getCurrentItem());
            loadMonths(years.get(index), month, day);
        });
        wvMonth.setOnItemSelectedListener(index -> {
            int day = days.isEmpty() ? 1 : days.get(wvDay.getCurrentItem());
            // Moving from 31 January to February 2023 passes day 31, which loadDays clamps to 28.
            loadDays(years.get(wvYear.getCurrentItem()), months.get(index), day);
        });
        setDate(pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        // Works on a copy, so the caller's Calendar is not changed here.
        Calendar selected = (Calendar) date.clone();
        // A date outside the range is replaced by the nearer bound, time of day included.
        if (selected.before(startDate)) {
            selected = (Calendar) startDate.clone();
        } else if (selected.after(endDate)) {
            selected = (Calendar) endDate.clone();
        }
        years.clear();
        List<String> yearTexts = new ArrayList<>();
        for (int y = startDate.get(Calendar.YEAR); y <= endDate.get(Calendar.YEAR); y++) {
            years.add(y);
            yearTexts.add(String.valueOf(y));
        }
        wvYear.setItems(yearTexts);
        int year = selected.get(Calendar.YEAR);
        // years holds consecutive values from the start year, so with a start of 1900, the year
        // 2024 is index 124.
        wvYear.setCurrentItem(years.indexOf(year));
        // Calendar months count from 0 while these lists count from 1, hence +1 here and -1
        // wherever a date is built.
        loadMonths(year, selected.get(Calendar.MONTH) + 1, selected.get(Calendar.DAY_OF_MONTH));
        wvHours.setCurrentItem(selected.get(Calendar.HOUR_OF_DAY));
        wvMinutes.setCurrentItem(selected.get(Calendar.MINUTE));
        wvSeconds.setCurrentItem(selected.get(Calendar.SECOND));
    }

    /**
     * Months of the year (1-12) that lie within the range; keeps the month and day when they can.
     */
    public void loadMonths(int year, int month, int day) {
        // Only the start year and end year are cut short: a range starting in May 2020 gives
        // months 5 to 12 for 2020 and 1 to 12 for 2021.
        int first = year == startDate.get(Calendar.YEAR) ? startDate.get(Calendar.MONTH) + 1 : 1;
        int last = year == endDate.get(Calendar.YEAR) ? endDate.get(Calendar.MONTH) + 1 : 12;
        months.clear();
        for (int m = first; m <= last; m++) {
            months.add(m);
        }
        // Clamped into the allowed months: asking for month 2 when the list starts at 5 selects 5,
        // at wheel index 0.
        int selectedMonth = Math.max(first, Math.min(month, last));
        wvMonth.setItems(numbers(first, last));
        wvMonth.setCurrentItem(selectedMonth - first);
        loadDays(year, selectedMonth, day);
    }

    /**
     * Days of the month that lie within the range; keeps the day when it can.
     */
    public void loadDays(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Clearing drops the current time fields, so the month length depends only on the year and
        // month set next: February 2024 gives 29.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int first = 1;
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // When the range starts and ends in the same month, both bounds apply.
        if (year == startDate.get(Calendar.YEAR) && month == startDate.get(Calendar.MONTH) + 1) {
            first = startDate.get(Calendar.DAY_OF_MONTH);
        }
        if (year == endDate.get(Calendar.YEAR) && month == endDate.get(Calendar.MONTH) + 1) {
            last = endDate.get(Calendar.DAY_OF_MONTH);
        }
        days.clear();
        for (int d = first; d <= last; d++) {
            days.add(d);
        }
        // Clamped into the allowed days, so day 31 in a 30-day month becomes 30.
        int selectedDay = Math.max(first, Math.min(day, last));
        wvDay.setItems(numbers(first, last));
        wvDay.setCurrentItem(selectedDay - first);
    }

    public List<String> numbers(int from, int to) {
        List<String> texts = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            // Values below 10 get a leading zero: 5 becomes "05".
            texts.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        return texts;
    }

    public Calendar getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // months and days map wheel indices back to values; hours, minutes and seconds use the
        // index itself.
        calendar.set(years.get(wvYear.getCurrentItem()), months.get(wvMonth.getCurrentItem()) - 1, days.get(wvDay.getCurrentItem()),
                wvHours.getCurrentItem(), wvMinutes.getCurrentItem(), wvSeconds.getCurrentItem());
        return calendar;
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            // Milliseconds are 0 because getSelectedDate clears the calendar before setting
            // fields.
            mPickerOptions.timeSelectListener.onTimeSelect(getSelectedDate().getTime(), clickView);
        }
    }
}
