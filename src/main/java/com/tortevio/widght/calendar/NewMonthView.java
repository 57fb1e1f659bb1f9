/*
 * Custom month grid for the com.haibin calendar library. For each day it draws the day number, up
 * to two coloured marker dots near the bottom and, on the selected day, a scaled image behind the
 * number. The library calls onDrawSelected, onDrawScheme and onDrawText for each cell, passing its
 * top-left corner in x and y, and mItemWidth and mItemHeight give the cell size. Both dot-drawing
 * paths share schemesYOffset.
 */
package com.tortevio.widght.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import app.util.DensityUtils;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.tortevio.R;

import java.util.List;

public class NewMonthView extends MonthView {

    /**
     * Distance in pixels from the cell's bottom edge up to the dot centres: 2dp converted to
     * pixels, plus 20 raw pixels.
     */
    public int schemesYOffset = DensityUtils.dpToPx(2.0F) + 20;


    public NewMonthView(Context context) {
        super(context);
    }

    /**
     * Scales bm to exactly w by h pixels with a filtered Matrix; for example, a 60 by 60 bitmap
     * with w = h = 40 uses a scale of 0.667 on both axes.
     */
    public Bitmap getNewBitmap(Bitmap bm, int w, int h) {

        int width = bm.getWidth();
        int height = bm.getHeight();

// 计算缩放比例
        float scaleWidth = ((float) w) / width;
        float scaleHeight = ((float) h) / height;
// 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
// 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }


    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight;
        List<Calendar.Scheme> schemes = calendar.getSchemes();
        // Only one or two schemes draw dots, and a day with three or more gets none; each scheme
        // colour value is resolved as a colour resource id.
        if (schemes.size() == 1) {
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(schemes.get(0).getShcemeColor()));
            canvas.drawCircle(cx, cy - schemesYOffset, DensityUtils.dpToPx(2.0F), paint);

        } else if (schemes.size() == 2) {
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(schemes.get(0).getShcemeColor()));
            // The two dots sit at cx - 8 and cx + 12 raw pixels, so the pair is centred 2 px right
            // of the cell centre.
            canvas.drawCircle(cx - 8, cy - schemesYOffset, DensityUtils.dpToPx(2.0F), paint);
            Paint paint1 = new Paint();
            paint1.setColor(getResources().getColor(schemes.get(1).getShcemeColor()));
            canvas.drawCircle(cx + 12, cy - schemesYOffset, DensityUtils.dpToPx(2.0F), paint1);

        }
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {


        // The selected-day image is decoded and scaled again on every draw of a selected cell.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.new_calendar_day_selected);

        Bitmap newBitmap = getNewBitmap(bitmap, Math.min(mItemWidth, mItemHeight), Math.min(mItemWidth, mItemHeight));
        int h = newBitmap.getHeight();
        int w = newBitmap.getWidth();
        //正中心的坐标点位置
        int cx = mItemWidth / 2;
        // The square image is centred in the cell and moved 1 px right and down; for example, a
        // 100 by 80 cell gives an 80 by 80 image drawn at x + 11, y + 1.
        canvas.drawBitmap(newBitmap, cx - w / 2 + x + 1, mItemHeight / 2 + y - h / 2 + 1, mSelectedPaint);
        // 绘制圆点标记
        cx = x + mItemWidth / 2;
        int cy = y + mItemHeight;

        // Dots for the selected day are drawn here, over the image, with the same offsets as in
        // onDrawScheme.
        if (hasScheme) {

            List<Calendar.Scheme> schemes = calendar.getSchemes();
            if (schemes.size() == 1) {

                Paint paint = new Paint();
                paint.setColor(getResources().getColor(schemes.get(0).getShcemeColor()));
                canvas.drawCircle(cx, cy - schemesYOffset, DensityUtils.dpToPx(2.0F), paint);

            } else if (schemes.size() == 2) {

                Paint paint = new Paint();
                paint.setColor(getResources().getColor(schemes.get(0).getShcemeColor()));
                canvas.drawCircle(cx - 8, cy - schemesYOffset, DensityUtils.dpToPx(2.0F), paint);
                Paint paint1 = new Paint();
                paint1.setColor(getResources().getColor(schemes.get(1).getShcemeColor()));
                canvas.drawCircle(cx + 12, cy - schemesYOffset, DensityUtils.dpToPx(2.0F), paint1);

            }


        }


        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;

        float textY = mTextBaseLine + y;

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    textY,
                    mSelectTextPaint);
        } else {
            // An unselected day uses mCurMonthTextPaint only when it is both in range and in the
            // shown month; every other day uses mOtherMonthTextPaint.
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    textY,
                    isInRange(calendar) && calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }

    }
}
