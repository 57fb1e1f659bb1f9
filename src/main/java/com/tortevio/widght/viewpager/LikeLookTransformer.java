/*
 * Scales neighbouring pages uniformly by 0.1 per page of offset around their vertical middle, and
 * pulls each page 30 px toward the centre for every page of offset. That narrows the visible gap
 * between the centre page and its shrunken neighbours.
 */
package com.tortevio.widght.viewpager;

import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 猜你喜欢的视图动画
 */
public class LikeLookTransformer implements ViewPager.PageTransformer {

    public String TAG = LikeLookTransformer.class.getSimpleName();
    public final float SCALE_MAX = 0.55f;
    public final float SCALE_MAX_Y = 0.9f;

    @Override
    public void transformPage(View page, float position) {

        Log.i(TAG, "transformPage: position:" + position);

        // Only SCALE_MAX_Y feeds the scale, and it is applied to both axes: position 1 or -1 gives
        // 0.9.
        float scale = (position < 0 ? (1 - SCALE_MAX_Y) / 1.0f : (SCALE_MAX_Y - 1) / 1.0f) * position + 1;

        if (position < 0) {
            page.setPivotX(page.getWidth());
            page.setPivotY(page.getHeight() / 2);
        } else {
            page.setPivotX(0);
            page.setPivotY(page.getHeight() / 2);
        }

        page.setScaleX(scale);
        page.setScaleY(scale);

        // Every branch amounts to position * -30, so position 1 moves left by 30 px, position -1
        // moves right by 30 px, and the centre page is not moved.
        if (position > 0) {
            page.setTranslationX(position * -30);
        } else if (position == 0) {
            page.setTranslationX(0);
        } else {
            page.setTranslationX(position * -30);
        }
    }
}
