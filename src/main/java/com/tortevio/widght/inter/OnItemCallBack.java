/*
 * Generic callback that reports an int entry value together with an item position.
 */
package com.tortevio.widght.inter;

public interface OnItemCallBack {
    void onItemBack(int entry, int pos); //通用的回调
}
