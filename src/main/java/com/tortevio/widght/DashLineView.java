/*
 * Draws one dashed light-gray horizontal line across the view's full width at half its height.
 */
package com.tortevio.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class DashLineView extends View{
    public Paint mPaint; //画笔
    public Path mPath; // 路径

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#FFE7E7E7"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
        // Dashes are 15px drawn then 5px skipped, starting at phase 0, with a 3px stroke.
        mPaint.setPathEffect(new DashPathEffect(new float[]{15, 5}, 0));
        mPath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The path is reset and rebuilt on each draw, so a new width or height is picked up.
        int height = getHeight() / 2;
        mPath.reset();
        mPath.moveTo(0,height);
        mPath.lineTo(getWidth(),height);
        canvas.drawPath(mPath, mPaint);
    }

}
