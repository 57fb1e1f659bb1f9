/*
 * Sets only a right offset for each item from its adapter position modulo 3, and leaves the other
 * sides at zero. Cases 0 and 1 each compute the same gap, half the parent width left after three
 * DensityUtils.dp(102.0F) slots, and case 2 gets DensityUtils.dp(20.0F).
 */
package com.tortevio.widght.directation;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;

/**
 *
 * 横向每行3个的布局
 *
 */
public class MovieListThreeItemDecoration extends RecyclerView.ItemDecoration {
    public String TAG = MovieListThreeItemDecoration.class.getSimpleName();


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        Log.i(TAG, "getItemOffsets: position:" + childAdapterPosition + ";right:" + outRect.right);
        int measuredWidth = parent.getMeasuredWidth();
        Log.i(TAG, "getItemOffsets: measuredWidth:" + measuredWidth );
        int right = 0;
        switch (childAdapterPosition % 3) {//余0,行开始;余1中间(平分）;余2中间(右间距为20dp)
            case 1:
                //均分前，先把每个元素应占的空间减掉,再除以分成的份数
                right = (measuredWidth - DensityUtils.dp(102.0F) * 3) / 2;
                break;
            case 0:
                // Uses the same formula as case 1, so the two must change together to keep the
                // gaps equal.
                right = (measuredWidth - DensityUtils.dp(102.0F) * 3) / 2;
                break;
            case 2:
            // Reached by case 2 and by -1 % 3 when the view has no adapter position.
            default:
                right = DensityUtils.dp(20.0F);
                break;
        }

        outRect.set(0, 0 ,right, 0);
        Log.i(TAG, "getItemOffsets: position:" + childAdapterPosition + ";right:" + outRect.right);

    }
}
