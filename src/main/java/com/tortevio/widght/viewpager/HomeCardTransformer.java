package com.tortevio.widght.viewpager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shows the pages as a stack of cards: the current card in front, the following cards held in
 * place behind it, each one smaller and lower, and the card leaving to the left sliding away.
 */
public class HomeCardTransformer implements ViewPager.PageTransformer {
    public static final float SCALE_STEP = 0.08f;
    public static final float OFFSET_STEP_DP = 10f;

    public ViewPager viewPager;

    public HomeCardTransformer(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void transformPage(View page, float position) {
        int width = viewPager.getWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
        float offsetStep = OFFSET_STEP_DP * page.getResources().getDisplayMetrics().density;
        if (position <= 0) {
            page.setTranslationX(0);
            page.setTranslationY(0);
            page.setScaleX(1);
            page.setScaleY(1);
            page.setAlpha(1 + Math.max(-1f, position));
        } else {
            float scale = 1 - SCALE_STEP * position;
            page.setPivotX(page.getWidth() / 2f);
            page.setPivotY(0);
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setTranslationX(-width * position);
            page.setTranslationY(offsetStep * position + page.getHeight() * (1 - scale));
            page.setAlpha(position >= 2 ? 0 : 1);
        }
    }
}
