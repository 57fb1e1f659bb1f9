/*
 * Listener that receives the newly changed time as a java.util.Date.
 */
package com.tortevio.widght.pickerview.listener;

import java.util.Date;

/**
 * @Description: 选择时间改变监听
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
