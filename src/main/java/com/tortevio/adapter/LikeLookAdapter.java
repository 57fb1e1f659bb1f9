/*
 * Builds a vertical list of timeline groups, each holding its own nested list of movies, plus a
 * "more" row for records flagged final. The first group scrolls horizontally through
 * LikeLookNoOnlineAdapter. Every later group stacks its movies vertically, with scrolling turned
 * off, through LikeLookOtherAdapter. The layout manager and adapter of the most recently bound
 * later group are kept in public fields, and isLastItemVisible reads them to tell whether that
 * nested list shows its last movie. Groups with no movies collapse to zero height.
 */
package com.tortevio.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.tortevio.R;
import com.tortevio.entity.LikeLookEntity;
import com.tortevio.widght.recycleview.NoScrollLinearLayoutManager;

import java.util.List;

public class LikeLookAdapter extends BaseQuickAdapter<LikeLookEntity.RecordsBean, BaseViewHolder> {

    public LikeLookAdapter(@Nullable List<LikeLookEntity.RecordsBean> data) {
        super(R.layout.item_like_look, data);
        // Records flagged final become view type 1 and every other record type 0; convert branches
        // on this same type.
        setMultiTypeDelegate(new MultiTypeDelegate<LikeLookEntity.RecordsBean>() {
            @Override
            public int getItemType(LikeLookEntity.RecordsBean recordsBean) {
                int itemType;
                if (recordsBean.isFinal()) {
                    itemType = 1;
                } else {
                    itemType = 0;
                }
                return itemType;
            }
        });

        // Type 0 uses the group layout and type 1 the "more" layout, so these keys must match the
        // values returned by getItemType.
        getMultiTypeDelegate().registerItemType(0, R.layout.item_like_look).
                registerItemType(1, R.layout.layout_item_more);
    }

    /**
     * Both fields are overwritten each time a group after the first is bound, so they refer to the
     * last such group bound, not necessarily the one on screen.
     */
    public NoScrollLinearLayoutManager layoutManager;
    public LikeLookOtherAdapter otherAdapter;

    @Override
    public void convert(BaseViewHolder helper, LikeLookEntity.RecordsBean itemBean) {
        int itemViewType = helper.getItemViewType();

        if (itemViewType == 0) {

            ViewGroup.LayoutParams layoutParams1 = helper.itemView.getLayoutParams();
            TextView time = helper.getView(R.id.item_like_look_time);
            RecyclerView recycleView = helper.getView(R.id.item_like_look_recycle);

            //时间线
            String disTime = itemBean.getDisTime();
            if (!StringUtils.isEmptyOrNullString(disTime)) {
                time.setText(disTime);
            } else {
                time.setText("");
            }
            // Only adapter position 0 gets the horizontal nested list and the card adapter; all
            // other positions take the vertical branch.
            if (helper.getAdapterPosition() == 0) {
                recycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                List<LikeLookEntity.RecordsBean.ListBean> list = itemBean.getList();
                if (list != null && list.size() > 0) {
                    LikeLookNoOnlineAdapter likeLookNoOnlineAdapter = new LikeLookNoOnlineAdapter(list);
                    recycleView.setAdapter(likeLookNoOnlineAdapter);
                    layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    helper.itemView.setVisibility(View.VISIBLE);
                } else {
                    // A height of zero together with GONE makes an empty group take no space in
                    // the outer list.
                    layoutParams1.height = 0;
                    helper.itemView.setVisibility(View.GONE);
                }
                helper.itemView.setLayoutParams(layoutParams1);
            } else {
                // A new manager and adapter are built on every bind and stored in the fields that
                // isLastItemVisible reads.
                layoutManager = new NoScrollLinearLayoutManager(mContext);
                layoutManager.setScrollEnabled(false);
                recycleView.setLayoutManager(layoutManager);

                List<LikeLookEntity.RecordsBean.ListBean> list = itemBean.getList();
                if (list != null && list.size() > 0) {
                    otherAdapter = new LikeLookOtherAdapter(list);
                    recycleView.setAdapter(otherAdapter);
                    layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    helper.itemView.setVisibility(View.VISIBLE);
                } else {
                    otherAdapter = null;
                    layoutParams1.height = 0;
                    helper.itemView.setVisibility(View.GONE);
                }
            }

        } else if (itemViewType == 1) {
            // The final record's row only reveals its no-data block; no field of the record itself
            // is shown.
            LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.item_no_data);
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 判断视图是否滑动到底部
     */
    public boolean isLastItemVisible() {
        // Returns true when no nested list has been bound yet. Otherwise it is true only when the
        // last visible child index equals the last data index. An empty nested list leaves
        // otherAdapter null, so it counts as the bottom.
        boolean isBottom = true;
        if (layoutManager != null) {
            // findLastVisibleItemPosition returns -1 when nothing is laid out, which never matches
            // the last index of a non-empty list. With 5 movies, the method reports the bottom
            // only when index 4 is visible.
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            if (otherAdapter != null && lastVisibleItemPosition != otherAdapter.getData().size() - 1) {
                isBottom = false;
            }
        }
        return isBottom;
    }
}
