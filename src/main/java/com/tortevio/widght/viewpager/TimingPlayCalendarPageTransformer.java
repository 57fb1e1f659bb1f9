/*
 * Narrows pages horizontally by 0.1 per page of offset and drops them by a quarter of the height
 * they would lose at a 0.8 vertical factor, pivoting on the top corner nearest the centre. Two
 * instance flags track calls at position 0, so that one early call is handled as if the page were
 * one step to the right. Because this state lives in the instance, each ViewPager needs its own
 * transformer.
 */
package com.tortevio.widght.viewpager;

import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class TimingPlayCalendarPageTransformer implements ViewPager.PageTransformer {

    public String TAG = TimingPlayCalendarPageTransformer.class.getSimpleName();
    public final float SCALE_MAX = 0.9f;
    public final float SCALE_MAX_Y = 0.8f;

    public boolean isSecond = false;
    public boolean isFirst = true;

    @Override
    public void transformPage(View page, float position) {
        // scale is computed before position can be rewritten below, so the substitution affects
        // only the vertical offset and the pivot choice, never the horizontal scale.
        float scale = (position < 0 ? (1 - SCALE_MAX) / 1.0f : (SCALE_MAX - 1) / 1.0f) * position + 1;

        // on the very first second call at position 0, treat the page as one step to the right
        if (position == 0) {
            // The first zero-position call only sets isSecond. The second clears it and, once
            // only, swaps in position 1. Later zero calls just toggle isSecond.
            if (isSecond) {
                isSecond = false;
                if (isFirst) {
                    isFirst = false;
                    position = 1;
                }
            } else {
                isSecond = true;
            }
        }
        // Position 1 gives scale_Y = 0.8, so translationY = 0.2 * height / 4 = 0.05 * height; the
        // centre page gets 0.
        float scale_Y = (position < 0 ? (1 - 0.8f) / 1.0f : (0.8f - 1) / 1.0f) * position + 1;
        Log.i(TAG, "transformPage: position:" + position + "scale:" + scale);
        if (position < 0) {
            int width = page.getWidth();
            Log.i(TAG, "transformPage: width:" + width);
            page.setPivotX(width);
            page.setPivotY(0);
        } else {
            page.setPivotX(0);
            page.setPivotY(0);
        }
        // Only X is scaled; the vertical effect comes solely from the translation below.
        page.setScaleX(scale);

        page.setTranslationY((1 - scale_Y) * page.getHeight() / (4.0f));
    }
}
