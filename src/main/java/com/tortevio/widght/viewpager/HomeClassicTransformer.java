/*
 * Shrinks each page as it moves off centre, by 0.3 per page of offset horizontally and 0.2
 * vertically, pivoting on the edge that faces the centre. When the page sits in a ViewPager, it
 * then fades the item_classic_title view of every attached child to half alpha and restores full
 * alpha on the current item's title. That title pass runs on every transform call, so titles keep
 * updating while the user is dragging.
 */
package com.tortevio.widght.viewpager;

import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

import com.tortevio.R;

public class HomeClassicTransformer implements ViewPager.PageTransformer {

    public String TAG = HomeClassicTransformer.class.getSimpleName();
    public final float SCALE_MAX = 0.7f;
    public final float SCALE_MAX_Y = 0.8f;

    @Override
    public void transformPage(View page, float position) {

        // The slope's sign flips with the side, so scale falls off symmetrically: position 0.5
        // gives (0.7 - 1) * 0.5 + 1 = 0.85, and position -0.5 gives 0.3 * -0.5 + 1 = 0.85.
        float scaleX = (position < 0 ? (1 - SCALE_MAX) / 1.0f : (SCALE_MAX - 1) / 1.0f) * position + 1;
        float scaleY = (position < 0 ? (1 - SCALE_MAX_Y) / 1.0f : (SCALE_MAX_Y - 1) / 1.0f) * position + 1;

        // A left page pivots on its right edge and a right page on its left edge, so each one
        // shrinks toward the centre page.
        if (position < 0) {
            page.setPivotX(page.getWidth());
            page.setPivotY(page.getHeight() / 2);
        } else {
            page.setPivotX(0);
            page.setPivotY(page.getHeight() / 2);
        }

        Log.i(TAG, "transformPage:scaleX: " + scaleX + ";position:" + position);
        page.setScaleX(scaleX);
        page.setScaleY(scaleY);

        ViewParent parent = page.getParent();
        if (parent instanceof ViewPager) {
            ViewPager viewPager = (ViewPager) parent;
            int childCount = viewPager.getChildCount();
            Log.i(TAG, "transformPage: childCount:" + childCount);

            // dim every title, then highlight the current page's title
            for (int i = 0; i < childCount; i++) {
                Log.i(TAG, "transformPage: i：" + i);
                View view = viewPager.getChildAt(i);
                // A null child ends the whole call early, so the current title is not
                // re-highlighted on that pass.
                if (view == null) return;
                View viewById = view.findViewById(R.id.item_classic_title);
                if (viewById != null)
                    viewById.setAlpha(0.5f);
            }

            int currentItem = viewPager.getCurrentItem();
            Log.i(TAG, "transformPage: currentItem:" + currentItem);

            // findViewWithTag compares the tag with equals, so this finds the page only if its
            // view was tagged with the Integer index of the current item.
            View viewWithTag = viewPager.findViewWithTag(currentItem);
            if (viewWithTag == null) return;
            View viewById = viewWithTag.findViewById(R.id.item_classic_title);
            if (viewById != null)
                viewById.setAlpha(1f);
        }
    }
}
