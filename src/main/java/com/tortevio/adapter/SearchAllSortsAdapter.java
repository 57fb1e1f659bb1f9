/*
 * Each outer row holds a list of categories, shown as a horizontal RecyclerView with its own
 * SearchAllSortChildenAdapter. Tapping a chip marks the matching entities as selected and clears
 * the rest, refreshes that inner list, and reports the outer row position and the chip position to
 * itemCallBack.
 */
package com.tortevio.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortevio.R;
import com.tortevio.entity.MovieTypeEntity;
import com.tortevio.widght.inter.OnItemCallBack;

import java.util.List;

public class SearchAllSortsAdapter extends BaseQuickAdapter<List<MovieTypeEntity>, BaseViewHolder> {

    public OnItemCallBack itemCallBack;

    public SearchAllSortsAdapter(@Nullable List<List<MovieTypeEntity>> data) {
        super(R.layout.item_search_all_sort, data);
    }

    @Override
    public void convert(BaseViewHolder helper, List<MovieTypeEntity> item) {
        RecyclerView item_search_all_sort_recycle = helper.getView(R.id.item_search_all_sort_recycle);
        // A new layout manager and child adapter are created on every bind; the child adapter
        // shares this row's list, so flag changes made below appear after it is notified.
        item_search_all_sort_recycle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        SearchAllSortChildenAdapter searchAllSortChildenAdapter = new SearchAllSortChildenAdapter(item);
        item_search_all_sort_recycle.setAdapter(searchAllSortChildenAdapter);

        // The first argument from the child is always 0 and is ignored; position1 is the index of
        // the tapped chip in this row's list.
        searchAllSortChildenAdapter.setItemCallBack((position, position1) -> {
            for (MovieTypeEntity movieTypeEntity : item) {
                // The comparison uses equals, so every entry equal to the tapped one is marked
                // selected, and all others in this row are cleared.
                if (movieTypeEntity.equals(item.get(position1))) movieTypeEntity.setSelected(true);
                else movieTypeEntity.setSelected(false);
            }

            searchAllSortChildenAdapter.notifyDataSetChanged();
            // Reports the outer row position first, then the chip index within that row.
            if (itemCallBack != null)
                itemCallBack.onItemBack(helper.getAdapterPosition(), position1);
        });
    }

    public void setItemCallBack(OnItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }
}
