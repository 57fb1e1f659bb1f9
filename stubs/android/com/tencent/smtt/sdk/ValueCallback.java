/*
 * A plain stand-in of the Tencent X5 (TBS) browser engine's ValueCallback, written from the app's
 * callers: receives a value the page asked for, such as the files chosen for an upload.
 */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {

    void onReceiveValue(T value);
}
