/*
 * Listener that receives the chosen time as a Date together with an accompanying View.
 */
package com.tortevio.widght.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * @Description: 选中事件监听
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
