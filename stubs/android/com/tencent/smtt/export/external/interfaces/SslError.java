/*
 * A plain stand-in of the Tencent X5 (TBS) browser engine's SslError, written from the app's callers:
 * the certificate error of a page, read from the system WebView's error.
 */
package com.tencent.smtt.export.external.interfaces;

public interface SslError {

    int getPrimaryError();

    String getUrl();
}
