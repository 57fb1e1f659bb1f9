/*
 * Spaces five items: the outer edges get DensityUtils.dp(20.0F), and the width left after those
 * edges and five DensityUtils.dp(60.0F) slots is split into eighths.
 */
package com.tortevio.widght.directation;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;

//首末均分布
public class VideoLibraryNavigationItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int measuredWidth = parent.getMeasuredWidth();
        int right = 0;
        int left = 0;

        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // Each inner gap is one right plus the next left, two eighths, so four gaps use all of
        // freeSpace. For example, 150 free gives 18 per side and 36 per gap.
        int freeSpace = measuredWidth - DensityUtils.dp(20.0F) * 2 - DensityUtils.dp(60.0F) * 5;
        if (childAdapterPosition == 0) {
            //首
            left = DensityUtils.dp(20.0F);
            right = freeSpace / 8;
        }else if (childAdapterPosition == 4){
            //末
            left = freeSpace / 8;
            right = DensityUtils.dp(20.0F);
        }else {
            //中
            left = freeSpace / 8;
            right = left;
        }
        outRect.set(left,0,right,0);
    }
}
