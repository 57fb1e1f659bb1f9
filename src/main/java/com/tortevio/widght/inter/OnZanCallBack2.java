/*
 * Callback that reports a boolean result for the item at the given position.
 */
package com.tortevio.widght.inter;

public interface OnZanCallBack2 {
    void onZanResult(boolean result, int position);
}
