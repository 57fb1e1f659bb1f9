/*
 * Page transformer for MyViewPager that scales neighbouring pages uniformly by 0.1 per page of
 * offset around their vertical middle. It also nudges each page 30 px toward the centre per page
 * of offset, so the shrunken side pages sit closer to the current one.
 */
package com.tortevio.widght.viewpager;

import android.util.Log;
import android.view.View;

public class VideoLibraryTransformer implements MyViewPager.PageTransformer {

    public String TAG = VideoLibraryTransformer.class.getSimpleName();
    public final float SCALE_MAX = 0.55f;
    public final float SCALE_MAX_Y = 0.9f;

    @Override
    public void transformPage(View page, float position) {

        Log.i(TAG, "transformPage: position:" + position);
        float scale;

        // The scale comes from SCALE_MAX_Y on both axes; position 0.5 gives (0.9 - 1) * 0.5 + 1 =
        // 0.95.
        scale = (position < 0 ? (1 - SCALE_MAX_Y) / 1.0f : (SCALE_MAX_Y - 1) / 1.0f) * position + 1;


        // The pivot sits on the edge facing the centre, so a side page shrinks toward the current
        // page rather than away from it.
        if (position < 0) {
            page.setPivotX(page.getWidth());
            page.setPivotY(page.getHeight() / 2);
        } else {
            page.setPivotX(0);
            page.setPivotY(page.getHeight() / 2);
        }

        page.setScaleX(scale);
        page.setScaleY(scale);

        Log.i(TAG, "transformPage: position:" + position + "scale_Y:" + scale);

        // All three branches equal position * -30: position 2 gives -60 px, position -1 gives +30
        // px.
        if (position > 0) {
            page.setTranslationX(position * -30);
        } else if (position == 0) {
            page.setTranslationX(0);
        } else {
            page.setTranslationX(position * -30);
        }
    }
}
