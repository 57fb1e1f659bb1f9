/*
 * Gives each item only a right offset, chosen by its adapter position taken in groups of three,
 * and leaves the other sides at zero. The first two of each group share the parent width left
 * after three DensityUtils.dp(102.0F) slots, and the third gets DensityUtils.dp(20.0F).
 */
package com.tortevio.widght.directation;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;

//向下铺
public class FavouriteItemDecoration extends RecyclerView.ItemDecoration {
    public String TAG = FavouriteItemDecoration.class.getSimpleName();

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        int viewWidth = view.getMeasuredWidth();

        Log.i(TAG, "getItemOffsets: position:" + childAdapterPosition + ";right:" + outRect.right);
        int measuredWidth = parent.getMeasuredWidth();
        Log.i(TAG, "getItemOffsets: measuredWidth:" + measuredWidth + ";measuredWidthView:" + viewWidth);
        int right = 0;
        // A view with no adapter position (-1) gives -1 here in Java and falls to the default
        // branch.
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

        outRect.set(0, 0 , right, 0);
        Log.i(TAG, "getItemOffsets: position:" + childAdapterPosition + ";right:" + outRect.right+";bottom:" + outRect.bottom);

    }
}
