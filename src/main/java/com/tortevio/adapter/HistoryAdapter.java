/*
 * Shows watch history grouped by time period. Each outer row has a heading from getDistime and a
 * nested list of films, bound by a new HistoryRecycleAdapter. Taps on nested rows depend on
 * HistoryActivity.isEditMode. In edit mode a tap toggles the film's selection and reports the
 * group and its position through HistoryRecycleInter. Otherwise it opens the free or the timed
 * player according to the film's play type.
 */
package com.tortevio.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortevio.R;
import com.tortevio.activity.HistoryActivity;
import com.tortevio.activity.MoviePlayFreeActivity;
import com.tortevio.activity.MoviePlayTimingActivity;
import com.tortevio.entity.WatchHistoryAllEntity;
import com.tortevio.widght.inter.HistoryRecycleInter;
import com.tortevio.widght.recycleview.NoScrollLinearLayoutManager;

import java.util.List;

/**
 * <pre>
 *     Description:  观看历史
 * </pre>
 */
public class HistoryAdapter extends BaseQuickAdapter< WatchHistoryAllEntity.RecordsBean, BaseViewHolder> {

    /**
     * Overwritten on every bind, so this field and recycleAdapter hold only the group bound most
     * recently.
     */
    public List<WatchHistoryAllEntity.RecordsBean.ListBean> itemList;
    public Context context;
    public HistoryRecycleAdapter recycleAdapter;
    public HistoryRecycleInter recycleInter;// 编辑模式下回传选中状态的变化


    public HistoryAdapter(@Nullable List< WatchHistoryAllEntity.RecordsBean> data, Context context) {
        super(R.layout.item_history, data);
        this.context = context;
        // The creating Context must implement HistoryRecycleInter; otherwise this cast throws
        // ClassCastException.
        recycleInter = (HistoryRecycleInter) context;
    }

    @Override
    public void convert(BaseViewHolder helper, WatchHistoryAllEntity.RecordsBean item) {

        RecyclerView recycleView = helper.getView(R.id.item_history_recycle);
        TextView more = helper.getView(R.id.item_history_more);
        ImageView moreIv = helper.getView(R.id.item_history_more_iv);
        // The "more" label and its arrow are hidden on every bind.
        more.setVisibility(View.GONE);
        moreIv.setVisibility(View.GONE);

        TextView timeTitle = helper.getView(R.id.item_history_time_title);
        RelativeLayout llTime = helper.getView(R.id.item_history_ll_time);
        timeTitle.setText(item.getDistime());
        // Hides the heading row when the group has no time label, leaving only its films.
        if (StringUtils.isEmptyOrNullString(item.getDistime())) {
            llTime.setVisibility(View.GONE);
        } else {
            llTime.setVisibility(View.VISIBLE);
        }

        // A new layout manager and a new nested adapter are built on each bind, so the inner list
        // never shows a previous group's films after recycling.
        NoScrollLinearLayoutManager linearLayout = new NoScrollLinearLayoutManager(mContext);
        recycleView.setLayoutManager(linearLayout);
        itemList = item.getList();
        if (itemList != null && itemList.size() > 0) {
            helper.itemView.setVisibility(View.VISIBLE);
            recycleAdapter = new HistoryRecycleAdapter(itemList, context);
            recycleView.setAdapter(recycleAdapter);
        } else {
            // A group with a null or empty film list is hidden, and no click listener is attached
            // to it.
            helper.itemView.setVisibility(View.GONE);
            return;
        }

        recycleAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (HistoryActivity.isEditMode()) {
                //设置数据
                item.getList().get(position).setSelect(!item.getList().get(position).isSelect());
                adapter.notifyDataSetChanged();
                if (recycleInter != null) {
                    recycleInter.getItemAndPos(item, helper.getAdapterPosition());
                }
            } else {
                 //PlayType 1自由点播，2 计时点播
                int playType = item.getList().get(position).getPlayType();
                if (playType == 1) {
                    MoviePlayFreeActivity.launch(context,MoviePlayFreeActivity.class,item.getList().get(position).getMovieId());
                }else if (playType == 2){
                    MoviePlayTimingActivity.launchWithType(context,MoviePlayTimingActivity.class,item.getList().get(position).getMovieId(),1);
                }
            }
        });
    }
}
