/*
 * Listener that receives the three chosen option indices plus an accompanying View.
 */
package com.tortevio.widght.pickerview.listener;

import android.view.View;

/**
 * @Description: 选中事件监听
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int option2, int options3, View v);
}
