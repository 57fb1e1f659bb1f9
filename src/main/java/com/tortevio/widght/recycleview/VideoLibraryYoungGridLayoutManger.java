package com.tortevio.widght.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item spacing for the two-column grid of the youth floor: space (dp) between the two columns and
 * above every row but the first.
 */
public class VideoLibraryYoungGridLayoutManger extends RecyclerView.ItemDecoration {
    public int space;

    public VideoLibraryYoungGridLayoutManger(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spacePx = Math.round(space * view.getResources().getDisplayMetrics().density);
        int half = spacePx / 2;
        if (position % 2 == 0) {
            outRect.set(0, 0, half, 0);
        } else {
            outRect.set(spacePx - half, 0, 0, 0);
        }
        if (position >= 2) {
            outRect.top = spacePx;
        }
    }
}
