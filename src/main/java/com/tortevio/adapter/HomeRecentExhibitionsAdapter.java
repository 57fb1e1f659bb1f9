/*
 * Binds exhibition records into list rows through BaseQuickAdapter's convert: a cover image with
 * rounded corners, a title, and a status tag whose text and background depend on showStatus.
 * Tapping a row opens the exhibition detail screen and passes the record's id and title as extras.
 */
package com.tortevio.adapter;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.DensityUtils;
import app.util.StringUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortevio.R;
import com.tortevio.activity.TimingTopciDetails;
import com.tortevio.entity.ExhibitionEntity;
import com.tortevio.widght.inter.OnItemCallBack;
import com.tortevio.widght.viewpager.CornerTransformation;

import java.util.List;

public class HomeRecentExhibitionsAdapter extends BaseQuickAdapter<ExhibitionEntity.RecordsBean, BaseViewHolder> {
    public OnItemCallBack itemCallBack;
    public HomeRecentExhibitionsAdapter(@Nullable List<ExhibitionEntity.RecordsBean> data) {
        // The base class inflates this row layout for each item and calls convert to fill it.
        super(R.layout.item_item_home_type_recent_exhibitions, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ExhibitionEntity.RecordsBean item) {
        ImageView picIv = helper.getView(R.id.item_recent_exhibitions_iv);
        TextView time = helper.getView(R.id.item_recent_exhibitions_time);
        TextView title = helper.getView(R.id.item_recent_exhibitions_title);
        String picture = item.getCoverPicture();
        // With no cover or no title, the recycled row's image or text is cleared.
        if (!StringUtils.isEmptyOrNullString(picture)) {
            // The corner radius is 16dp converted to pixels; setExceptCorner marks which corners
            // the transformation leaves out.
            CornerTransformation cornerTransformation = new CornerTransformation(mContext, DensityUtils.dp2px(16f));
            cornerTransformation.setExceptCorner(false, false, true, false);
            Glide.with(mContext).asBitmap()
                    .transform(cornerTransformation)
                    .load(picture).into(picIv);
        } else {
            Glide.with(mContext).clear(picIv);
        }
        String titleStr = item.getTitle();
        if (!StringUtils.isEmptyOrNullString(titleStr)) {
            title.setText(titleStr);
        } else {
            title.setText("");
        }
        // Status 3 shows "已结束" and 2 shows "进行中", each with its own background. Status 1 shows the
        // start time with the start background, but it leaves the text as the recycled row had it
        // when the start time is empty. Any other value changes neither the text nor the
        // background.
        int showStatus = item.getShowStatus();
        if (showStatus == 3) {
            time.setText("已结束");
            time.setBackground(mContext.getResources().getDrawable(R.drawable.bkg_recent_exhibition_end));
        } else if (showStatus == 1) {
            time.setBackground(mContext.getResources().getDrawable(R.drawable.bkg_recent_exhibition_start));
            String startTime = item.getStartTime();
            if (!StringUtils.isEmptyOrNullString(startTime)) {
                time.setText(startTime);
            }
        } else if (showStatus == 2) {
            time.setText("进行中");
            time.setBackground(mContext.getResources().getDrawable(R.drawable.bkg_recent_exhibition_playing));
        }

        // The listener is replaced on every bind, so a recycled row opens the item it currently
        // shows, using the extras "photoExhibitionId" and "title".
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, TimingTopciDetails.class);
            intent.putExtra("photoExhibitionId", item.getId());
            intent.putExtra("title", item.getTitle());
            mContext.startActivity(intent);
        });
    }

    public void setItemCallBack(OnItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }
}
