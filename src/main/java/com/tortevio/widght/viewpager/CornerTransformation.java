package com.tortevio.widght.viewpager;

import android.content.Context;

import com.tortevio.dev04.view.RoundedCornersTransform;

/**
 * Crops the bitmap to the target size and rounds its corners, except the corners passed as true
 * to setExceptCorner, which stay square.
 */
public class CornerTransformation extends RoundedCornersTransform {

    public CornerTransformation(Context context, float radius) {
        super(context, radius);
    }

    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        setNeedCorner(!leftTop, !rightTop, !leftBottom, !rightBottom);
    }
}
