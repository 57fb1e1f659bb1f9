/*
 * Gives adapter position 0 no offset and shifts every later position down by one before the
 * three-per-group rule, so position 1 starts the first group. In each group the first two items
 * get half the parent width left after three DensityUtils.dp(102.0F) slots, and the third gets
 * DensityUtils.dp(20.0F).
 */
package com.tortevio.widght.directation;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;

//第一个不留间距，后面的按每行3个计算
public class ThreeItemDecoration extends RecyclerView.ItemDecoration {
    public String TAG = ThreeItemDecoration.class.getSimpleName();


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        Log.i(TAG, "getItemOffsets: position:" + childAdapterPosition + ";right:" + outRect.right);

        int measuredWidth = parent.getMeasuredWidth();
        Log.i(TAG, "getItemOffsets: measuredWidth:" + measuredWidth );
        int right = 0;
        // Position 0 and -1 (no adapter position) keep right at 0.
        if (childAdapterPosition >= 1) {
            childAdapterPosition--;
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
        }
        outRect.set(0, 0 ,right, 0);
        // Logs the shifted position, which is one less than the adapter position for items after
        // the first.
        Log.i(TAG, "getItemOffsets: position:" + childAdapterPosition + ";right:" + outRect.right);

    }
}
