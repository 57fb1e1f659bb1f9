/*
 * A small replacement of the YCDialog library's ViewLoading, written from the app's callers: shows a
 * progress spinner over an activity's content, blocking touches, until dismissed.
 */
package com.pedaily.yc.ycdialoglib.loading;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class ViewLoading {

    private static final String TAG = "ycdialoglib.ViewLoading";

    public static void show(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content.findViewWithTag(TAG) != null) {
            return;
        }
        FrameLayout overlay = new FrameLayout(activity);
        overlay.setTag(TAG);
        overlay.setBackgroundColor(0x66000000);
        overlay.setClickable(true);
        ProgressBar progressBar = new ProgressBar(activity);
        overlay.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        content.addView(overlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void dismiss(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View overlay = content.findViewWithTag(TAG);
        if (overlay != null) {
            content.removeView(overlay);
        }
    }
}
