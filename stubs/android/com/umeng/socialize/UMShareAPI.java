/*
 * A plain stand-in of the Umeng share SDK's UMShareAPI, written from the app's callers. No QQ, WeChat or
 * Weibo app is here, so it answers as those platforms being absent: signing in and asking for the
 * profile report onError (not installed) after onStart. Removing the local authorization needs no
 * platform app, and as none is ever kept, deleteOauth completes at once (with no data). Outcomes come on
 * the main thread after the call returns, as from a platform app.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answerNotInstalled(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answerNotInstalled(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        mainHandler.post(() -> listener.onComplete(platform, UMAuthListener.ACTION_DELETE, null));
    }

    /**
     * Results of platform screens come back here; this stand-in never opens one.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void answerNotInstalled(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        listener.onStart(platform);
        mainHandler.post(() -> listener.onError(platform, action, new Throwable(platform.getName() + " is not installed")));
    }
}
