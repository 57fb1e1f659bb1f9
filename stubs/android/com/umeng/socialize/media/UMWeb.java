/*
 * A plain stand-in of the Umeng share SDK's UMWeb, written from the app's callers: a link to share.
 */
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }
}
