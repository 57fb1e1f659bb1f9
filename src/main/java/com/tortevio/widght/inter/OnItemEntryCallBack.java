/*
 * Generic callback that passes an int entry, a position and a typed data payload of type T.
 */
package com.tortevio.widght.inter;

public interface OnItemEntryCallBack<T> {
    void onItemBack(int entry, int pos, T data); //带参数的回调
}
