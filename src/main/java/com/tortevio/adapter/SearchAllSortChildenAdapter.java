/*
 * Shows one row of category chips, each styled by its entity's selected flag. A tap sends code 0
 * and the chip position to itemCallBack; the parent SearchAllSortsAdapter uses that to update the
 * flags and refresh this adapter.
 */
package com.tortevio.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortevio.R;
import com.tortevio.entity.MovieTypeEntity;
import com.tortevio.widght.inter.OnItemCallBack;

import java.util.List;

public class SearchAllSortChildenAdapter extends BaseQuickAdapter<MovieTypeEntity, BaseViewHolder> {

    public OnItemCallBack itemCallBack;

    public SearchAllSortChildenAdapter(@Nullable List<MovieTypeEntity> data) {
        super(R.layout.item_search_all_sort_childen, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MovieTypeEntity item) {
       TextView tv= helper.getView(R.id.item_search_all_sort_childen);
       // Both branches set the background and the text color, so a recycled chip never keeps the
       // selected look.
       if (item.isSelected()) {
           tv.setBackground(mContext.getResources().getDrawable(R.drawable.bkg_search_all_sort_selected));
           tv.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
       }
       else {
           tv.setTextColor(mContext.getResources().getColor(R.color.color_ff242f45));
           tv.setBackground(null);
       }
       tv.setText(item.getCategoryName());

        helper.itemView.setOnClickListener(v -> {
            // The first argument is always 0; the second is the chip position the parent uses to
            // pick the selected entity.
            if (itemCallBack != null) itemCallBack.onItemBack(0, helper.getAdapterPosition());
        });
    }

    public void setItemCallBack(OnItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }
}
