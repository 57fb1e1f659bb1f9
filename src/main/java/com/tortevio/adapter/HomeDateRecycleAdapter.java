/*
 * Binds the date strip on the home screen. Each item shows a date name and a weekday label, and an
 * item flagged as selected gets a background image and white text. A tap forwards the row's
 * current adapter position to the callback set through setOnItemCallBack, with type 0.
 */
package com.tortevio.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortevio.R;
import com.tortevio.entity.home.HomeDateEntity;
import com.tortevio.widght.inter.OnItemCallBack;

import java.util.List;

/**
 * description ：首页 电影会内 日期部分 Adapter
 */
public class HomeDateRecycleAdapter extends BaseQuickAdapter<HomeDateEntity, BaseViewHolder> {
    public OnItemCallBack itemCallBack;

    public HomeDateRecycleAdapter(@Nullable List<HomeDateEntity> data) {
        super(R.layout.item_home_date, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeDateEntity item) {

        TextView week = helper.getView(R.id.item_home_date_week);
        TextView date = helper.getView(R.id.item_home_date_name);

        // The date name is written without an empty check.
        date.setText(item.getDateName());

        // 1周日，2周一.3周二，4周三,5周四，6周五，7周六
        String weekName = item.getWeekName();

        String weekStr = "";

        // getWeekName must not return null, because a switch on a null String throws. The codes
        // run from "1" for Sunday to "7" for Saturday, so "3" gives 周二. Any other code leaves the
        // label empty.
        switch (weekName) {
            case "7":
                weekStr = "周六";
                break;
            case "6":
                weekStr = "周五";
                break;
            case "5":
                weekStr = "周四";
                break;
            case "4":
                weekStr = "周三";
                break;
            case "3":
                weekStr = "周二";
                break;
            case "2":
                weekStr = "周一";
                break;
            case "1":
                weekStr = "周日";
                break;
        }
        week.setText(weekStr);

        // Both branches set the background and both text colours, so a recycled row drops any
        // earlier selected look.
        if (item.isSeleted()) {
            helper.itemView.setBackground(mContext.getResources().getDrawable(R.mipmap.bkg_home_home_date_item));
            date.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            week.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));

        } else {
            helper.itemView.setBackground(null);
            week.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));
            date.setTextColor(mContext.getResources().getColor(R.color.color_ff242f45));
        }

        // The position is read at tap time; with no callback set, a tap does nothing.
        helper.itemView.setOnClickListener(v -> {
            if (itemCallBack != null) {
                int adapterPosition = helper.getAdapterPosition();
                item.getMovieList();
                itemCallBack.onItemBack(0, adapterPosition);
            }
        });
    }


    public void setOnItemCallBack(OnItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }
}
