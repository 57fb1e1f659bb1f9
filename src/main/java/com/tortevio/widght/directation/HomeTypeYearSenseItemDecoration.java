/*
 * Applies the same three-per-group right offsets. Positions 0 and 1 of each group get half the
 * parent width left after three DensityUtils.dp(102.0F) slots, and position 2 gets
 * DensityUtils.dp(20.0F). The first three adapter positions also get a bottom offset of
 * DensityUtils.dp(27.0F), which sets the first group apart from the items after it.
 */
package com.tortevio.widght.directation;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;

public class HomeTypeYearSenseItemDecoration extends RecyclerView.ItemDecoration {
    public String TAG = HomeTypeYearSenseItemDecoration.class.getSimpleName();


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        int viewWidth = view.getMeasuredWidth();
        Log.i(TAG, "getItemOffsets: position:" + childAdapterPosition + ";right:" + outRect.right);
        int measuredWidth = parent.getMeasuredWidth();
        Log.i(TAG, "getItemOffsets: measuredWidth:" + measuredWidth + ";measuredWidthView:" + viewWidth);
        int right = 0;
        // NO_POSITION (-1) yields -1 here and takes the default 20 branch.
        switch (childAdapterPosition % 3) {//余0,行开始;余1中间(平分）;余2中间(右间距为20dp)
            case 0:
            case 1:
                //均分前，先把每个元素应占的空间减掉,再除以分成的份数
                right = (measuredWidth - DensityUtils.dp(102.0F) * 3) / 2;
                break;
            case 2:
            default:
                right = DensityUtils.dp(20.0F);
                break;
        }
        int itemWidth = DensityUtils.dp(102.0F) * 3;
        int space = (measuredWidth - DensityUtils.dp(102.0F) * 3) / 2;
        Log.i(TAG, "getItemOffsets: itemWidth:" + itemWidth + "space:" + space);
        int bottom = 0;
        // Only positions 0, 1 and 2 qualify. The outRect.set below rewrites all four sides, so the
        // value reaches the rect through the local bottom.
        if (childAdapterPosition < 3) {
            outRect.bottom = DensityUtils.dp(27.0F);
            bottom = DensityUtils.dp(27.0F);
        } else {
            outRect.bottom = 0;
        }
        outRect.set(0, 0, right, bottom);
        Log.i(TAG, "getItemOffsets: position:" + childAdapterPosition + ";right:" + outRect.right + ";bottom:" + outRect.bottom);

    }
}
