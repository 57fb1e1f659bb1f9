/*
 * Holds every setting of both picker kinds as public fields with defaults, written by the builder
 * and read by BasePickerView, OptionsPickerView and TimePickerView. Most fields are read once when
 * a view is constructed; the listeners are read each time a selection changes or is confirmed.
 */
package com.tortevio.widght.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.tortevio.widght.pickerview.listener.CustomListener;
import com.tortevio.widght.pickerview.listener.OnOptionsSelectChangeListener;
import com.tortevio.widght.pickerview.listener.OnOptionsSelectListener;
import com.tortevio.widght.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Everything a picker builder collects, read by the picker views. Sizes are in sp, colours are
 * ARGB ints.
 */
public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;

    // options picker
    public int option1;
    /**
     * option1 to option3 are the indices preselected in the three option columns; setPicker
     * applies them when items arrive, clamping each into its column's range.
     */
    public int option2;
    public int option3;
    public String label1;
    public String label2;
    public String label3;
    /**
     * When true, moving an earlier column resets later columns to their first item; when false
     * they keep their index, clamped to the new list's length.
     */
    public boolean isRestoreItem = false;

    // time picker
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    /**
     * Null means the current moment; TimePickerView clamps it into the range.
     */
    public Calendar date;
    /**
     * Null bounds fall back to 1 January 1900 and 31 December 2100.
     */
    public Calendar startDate;
    public Calendar endDate;
    public String labelYear = "年";
    public String labelMonth = "月";
    public String labelDay = "日";
    public String labelHours = "时";
    public String labelMinutes = "分";
    public String labelSeconds = "秒";
    /**
     * One pixel offset per time column, year first; all zero by default.
     */
    public int[] textXOffset = new int[6];

    // custom top layout
    public int layoutRes = 0;
    /**
     * Used only when layoutRes is non-zero; zero means the built-in title bar.
     */
    public CustomListener customListener;

    // looks
    public String textContentTitle = "";
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public int textColorTitle = Color.BLACK;
    public int textColorConfirm = Color.parseColor("#FF057DFF");
    public int textColorCancel = Color.parseColor("#FF057DFF");
    public int bgColorWheel = Color.WHITE;
    public int bgColorTitle = Color.parseColor("#FFF5F5F5");
    public int textSizeTitle = 18;
    public int textSizeSubmitCancel = 17;
    public int textSizeContent = 18;
    public int dividerColor = Color.parseColor("#FFD5D5D5");
    public int textColorCenter = Color.parseColor("#FF2A2A2A");
    public int textColorOut = Color.parseColor("#FFA8A8A8");
    /**
     * Fill of the full-screen root behind the card; the dialog window's own dim is switched off,
     * so this colour alone darkens the screen.
     */
    public int outSideColor = Color.parseColor("#60000000");
    public float lineSpacingMultiplier = 1.6f;
    public int itemsVisibleCount = 9;
    public boolean isCenterLabel = true;
    public boolean isDialog = false;
}
