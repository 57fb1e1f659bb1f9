/*
 * Lays out a stacked-card pager: pages to the right of the current one are pulled back behind it,
 * narrowed step by step and shortened. They are then shifted down so their bottoms line up, and
 * pages at or beyond offscreenPageLimit steps are hidden. The page width is forced to 304 dp and
 * the height is taken as 187 dp, so the layout assumes cards of that size. Pages to the left only
 * have their horizontal translation reset.
 */
package com.tortevio.widght.viewpager;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.util.DensityUtils;

public class TimingPlayPageTransformer implements ViewPager.PageTransformer {

    public float mOffset = 0;


    /**
     * Upper bound for the horizontal scale of the current page.
     */
    public static final float CENTER_PAGE_SCALE = 0.9f;
    /**
     * Per-step horizontal overlap, computed lazily on the first transform call and reused
     * afterwards.
     */
    public float horizontalOffsetBase;
    public String TAG = TimingPlayPageTransformer.class.getSimpleName();
    /**
     * Used both as a divisor and as the visibility cutoff, so it must be greater than zero.
     */
    public int offscreenPageLimit;
    public int pagerWidth;
    public int zeroNumber = 0;

    public TimingPlayPageTransformer(int offscreenPageLimit) {
        super();
        this.offscreenPageLimit = offscreenPageLimit;
    }

    public TimingPlayPageTransformer(int offscreenPageLimit, int offset) {
        super();
        mOffset = offset;
        this.offscreenPageLimit = offscreenPageLimit;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        Log.i(TAG, "transformPage: position：" + position);
        pagerWidth = page.getWidth();
        // This overrides the measured width read just above, so every later computation uses 304
        // dp converted to pixels.
        page.setMinimumWidth(pagerWidth = DensityUtils.dp2px(304f));
        Log.i(TAG, "transformPage: pagerWidth:" + pagerWidth);
        // With a limit of 3, pages at position 3.0 or further right are hidden, and everything
        // closer is shown.
        if (position >= offscreenPageLimit) {
            page.setVisibility(View.INVISIBLE);
        } else {
            page.setVisibility(View.VISIBLE);
        }

        if (horizontalOffsetBase == 0) {
            // The gap left by the 0.9 scale, split per side and per step: with a limit of 3 it is
            // (W - 0.9W) / 2 / 3 = W / 60.
            horizontalOffsetBase = (pagerWidth - pagerWidth * CENTER_PAGE_SCALE) / 2 / offscreenPageLimit;
        }

        // pages on the right are stacked behind the current one and shrunk step by step
        if (position >= 0) {
            // At the centre the formulas reduce to a 0.9 horizontal scale, a vertical scale of 1
            // and a translationY of 0.
            if (position == 0) {
                float translationX = (horizontalOffsetBase - pagerWidth) * position - DensityUtils.dp2px(8f);
                float scaleFactorX = Math.min(0.9f - 0.2f * position, CENTER_PAGE_SCALE);
                page.setScaleX(scaleFactorX);
                float scaleFactorY = (pagerWidth - DensityUtils.dp2px(28f) * position) / pagerWidth;
                page.setScaleY(scaleFactorY);
                float pageHeight = DensityUtils.dp2px(187f);
                float translationY = (pageHeight - pageHeight * scaleFactorY) / 2;
                page.setTranslationY(translationY);
                Log.d("sfsdfsfsdf", position + " " + translationX + " " + translationY + " " + scaleFactorX + " " + scaleFactorY);
            } else {
                // This pulls a right page back by nearly its full width so it overlaps the current
                // page: at position 1 with a limit of 3 the shift is -(59/60)W - 8 dp.
                float translationX = (horizontalOffsetBase - pagerWidth) * position - DensityUtils.dp2px(8f) * position;
                page.setTranslationX(translationX);

                // Position 1 gives 0.8 and position 2 gives 0.7, so each step back is 10%
                // narrower.
                float scaleFactorX = Math.min(0.9f - 0.1f * position, CENTER_PAGE_SCALE);
                Log.i(TAG, "transformPage: scaleFactorX:" + scaleFactorX);
                page.setScaleX(scaleFactorX);

                // Each step removes about 28 dp of the 304 dp width as a ratio: position 1 gives
                // roughly 1 - 28/304 ≈ 0.908.
                float scaleFactorY = (pagerWidth - DensityUtils.dp2px(28f) * position) / pagerWidth;
                Log.i(TAG, "transformPage: scaleFactorY:" + scaleFactorY);
                page.setScaleY(scaleFactorY);
                float pageHeight = DensityUtils.dp2px(187f);
                // With the default centre pivot, shifting down by half the lost height keeps the
                // bottom edge of a 187 dp card in place.
                float translationY = (pageHeight - pageHeight * scaleFactorY) / 2;
                page.setTranslationY(translationY);


                Log.d("sfsdfsfsdf", position + " " + translationX + " " + translationY + " " + scaleFactorX + " " + scaleFactorY);
            }

        } else {

            // Left pages keep whatever scale and vertical offset they were last given; only their
            // horizontal shift is cleared.
            page.setTranslationX(0);
        }
    }
}
