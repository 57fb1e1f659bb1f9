/*
 * Callback with no arguments, fired when the selected time changes.
 */
package com.tortevio.widght.pickerview.listener;

public interface ISelectTimeCallback {
    void onTimeSelectChanged();
}
