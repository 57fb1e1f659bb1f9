/*
 * RecyclerView asks getItemOffsets for each child. The gap goes on the right when the layout
 * manager scrolls horizontally and at the bottom otherwise.
 */
package com.tortevio.dev04.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves space (px) after every item except the last one.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    public int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A child being removed may report NO_POSITION (-1), which is below count - 1, so it still
        // gets the gap.
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Without a layout manager, the spacing falls back to vertical.
        boolean horizontal = parent.getLayoutManager() != null && parent.getLayoutManager().canScrollHorizontally();
        int gap = position < count - 1 ? space : 0;
        if (horizontal) {
            outRect.set(0, 0, gap, 0);
        } else {
            outRect.set(0, 0, 0, gap);
        }
    }
}
