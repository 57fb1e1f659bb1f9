package com.tortevio.widght.viewpager;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutPagerTransformer implements ViewPager.PageTransformer {

    /**
     * Only scaleY and alpha are touched; width and translation stay as the pager sets them.
     */
    public static final float MIN_SCALE = 0.5f;
    public static final float MIN_ALPHA = 0.8f;

    @Override
    @SuppressLint("NewApi")
    @TargetApi(11)
    public void transformPage(View view, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setScaleY(MIN_SCALE);
            view.setAlpha(MIN_ALPHA);
        } else if (position == 0) {

            // The settled centre page is drawn at full scale and alpha, matching the ramp below
            // at 0.
            view.setScaleY(1f);
            view.setAlpha(1f);
        } else if (position <= 1) { // (-1,1]
            // Modify the default slide transition to shrink the page as well
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            // At |position| 0.5 this gives alpha 0.9, and the scale above gives 0.75.
            float alpha = MIN_ALPHA + (1 - MIN_ALPHA) * (1 - Math.abs(position));
            view.setScaleY(scale);
            view.setAlpha(alpha);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setScaleY(MIN_SCALE);
            view.setAlpha(MIN_ALPHA);
        }
    }
}
