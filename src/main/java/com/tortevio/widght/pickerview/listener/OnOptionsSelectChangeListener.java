/*
 * Listener that receives the three current option indices as ints.
 */
package com.tortevio.widght.pickerview.listener;

/**
 * @Description: 选项改变监听
 */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int option2, int options3);
}
