/*
 * Shows share targets as an icon and a name per row, and reports row clicks through itemCallBack
 * with entry 0 and the row's adapter position. ItemCallBack lets a caller implement only a
 * position-based onItemClick, because its default onItemBack forwards to it.
 */
package com.tortevio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortevio.R;
import com.tortevio.entity.ShareBean;
import com.tortevio.widght.inter.OnItemCallBack;

import java.util.List;

public class ShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {
    /**
     * Stays null until setItemCallBack is called; until then, clicks are ignored.
     */
    public OnItemCallBack itemCallBack = null;

    public ShareAdapter(@Nullable List<ShareBean> data) {
        super(R.layout.item_share,data);
    }

    @Override
    public void convert(BaseViewHolder helper, ShareBean item) {
        ImageView item_share_iv = helper.getView(R.id.item_share_iv);
        TextView item_share_tv = helper.getView(R.id.item_share_tv);
        // getShareIcon is used as a drawable resource id.
        item_share_iv.setImageResource(item.getShareIcon());
        item_share_tv.setText(item.getShareName());
        helper.itemView.setOnClickListener(v -> {
            if(itemCallBack!=null){
                // The position is read at click time, so it reflects any moves since the bind.
                itemCallBack.onItemBack(0,helper.getAdapterPosition());
            }

        });
    }

    public void setItemCallBack(OnItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }

    /**
     * Row-click callback by position. The row view is not passed on, so view is always null.
     */
    public interface ItemCallBack extends OnItemCallBack {
        void onItemClick(View view, int position);

        @Override
        default void onItemBack(int entry, int pos) {
            onItemClick(null, pos);
        }
    }
}
