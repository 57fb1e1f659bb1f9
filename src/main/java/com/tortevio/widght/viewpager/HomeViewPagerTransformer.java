/*
 * Scales a page uniformly by 0.2 per page of offset, but only when the page's parent is a
 * ViewPager. It pivots on the top corner that faces the centre, so the tops of all pages stay
 * aligned.
 */
package com.tortevio.widght.viewpager;

import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class HomeViewPagerTransformer implements ViewPager.PageTransformer {

    public final float SCALE_MAX = 0.8f;

    public String TAG = HomeViewPagerTransformer.class.getSimpleName();
    public boolean isFirst = true;

    public float position = 0;

    @Override
    public void transformPage(@NonNull View page, float position) {
        ViewParent parent = page.getParent();
        if (page == null) {
            return;
        }
        if (parent instanceof ViewPager) {
            float scale;

            // Position 1 gives (0.8 - 1) * 1 + 1 = 0.8, and position -1 gives 0.2 * -1 + 1 = 0.8,
            // so both neighbours end up at 80%.
            scale = (position < 0 ? (1 - SCALE_MAX) / 1.0f : (SCALE_MAX - 1) / 1.0f) * position + 1;
            Log.i(TAG, "transformPage: newPOsition:" + position + "scale:" + scale);
            // A pivot Y of 0 keeps the top edge fixed, and the pivot X picks the corner nearest
            // the centre.
            if (position < 0) {
                page.setPivotX(page.getWidth());
                page.setPivotY(0);
            } else {

                page.setPivotX(0);
                page.setPivotY(0);
            }
            page.setScaleX(scale);
            page.setScaleY(scale);
        }

    }
}
