/*
 * Eager singleton wrapping a Handler on the main looper; callers use it to run or schedule work on
 * the UI thread.
 */
package com.tortevio.base;

import android.os.Handler;
import android.os.Looper;

import app.util.LogUtil;

public class UIHandler {

    public static UIHandler _instance = new UIHandler();
    public Handler uiHandler = new Handler(Looper.getMainLooper());

    public static UIHandler getInstance() {
        return _instance;
    }

    /**
     * Replaces the handler. Callbacks posted on the old one can no longer be removed through
     * removeCallbacks.
     */
    public void init() {
        uiHandler = new Handler(Looper.getMainLooper());
    }


    public void invokeInUIThread(final Runnable r) {
        // On the main thread the runnable runs at once and its exceptions propagate. From other
        // threads it is posted, and any Throwable is logged instead of thrown.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            r.run();
        } else {
            post(() -> {
                try {
                    r.run();
                } catch (Throwable e) {
                    e.printStackTrace();
                    LogUtil.error("ui ThreadMethod Exception-->" + e.toString());
                }
            });
        }
    }

    public void post(final Runnable r) {
        uiHandler.post(r);
    }

    public void postDelayed(final Runnable r, int delayMillis) {
        uiHandler.postDelayed(r, delayMillis);
    }

    public void removeCallbacks(final Runnable r) {
        uiHandler.removeCallbacks(r);
    }
}
