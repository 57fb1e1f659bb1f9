/*
 * Shows a list of ready-made page views in a ViewPager. Each view is added when its page is
 * needed, removed when the page is dropped, and serves as its own page key.
 */
package com.tortevio.utils.emoji;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * The emoji panel's pages, one prepared view each.
 */
public class EmojiPagerAdapter extends PagerAdapter {

    /**
     * Kept as passed, not copied; a null list counts as zero pages.
     */
    public ArrayList<View> views;

    public EmojiPagerAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Returning the view itself is what lets isViewFromObject match by identity.
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
