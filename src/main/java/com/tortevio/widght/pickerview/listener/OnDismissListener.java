/*
 * Listener whose single method receives an untyped Object argument.
 */
package com.tortevio.widght.pickerview.listener;

/**
 * @Description: pickerView关闭的时候触发
 */

public interface OnDismissListener {
    void onDismiss(Object o);
}
