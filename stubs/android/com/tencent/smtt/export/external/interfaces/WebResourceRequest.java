/*
 * A plain stand-in of the Tencent X5 (TBS) browser engine's WebResourceRequest, written from the app's
 * callers: a request the page makes, read from the system WebView's request.
 */
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {

    Uri getUrl();
}
