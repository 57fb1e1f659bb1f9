/*
 * A plain stand-in of the Tencent X5 (TBS) browser engine's SslErrorHandler, written from the app's
 * callers: the answer to a certificate error, passed on to the system WebView's handler.
 */
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {

    void proceed();

    void cancel();
}
