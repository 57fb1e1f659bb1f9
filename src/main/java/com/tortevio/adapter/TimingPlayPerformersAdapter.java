/*
 * Binds a list of performer records into RecyclerView rows through BaseQuickAdapter, which
 * inflates the row layout given in the constructor and calls convert for each visible item. Each
 * row shows a name, a circular photo loaded through Glide, and a role line whose wording depends
 * on the performer's position field.
 */
package com.tortevio.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortevio.R;
import com.tortevio.entity.FreePlayPerformerEntity;

import java.util.List;

/**
 * 演员
 */

public class TimingPlayPerformersAdapter extends BaseQuickAdapter<FreePlayPerformerEntity,BaseViewHolder> {

    public TimingPlayPerformersAdapter(@Nullable List<FreePlayPerformerEntity> data) {
        // The row layout passed here must contain the performer_name, performer_pic and
        // performer_position views that convert looks up.
        super(R.layout.item_timing_play_performer, data);
    }

    /**
     * Binds one performer row. An empty name, role or photo clears that view, so a recycled row
     * keeps nothing of the performer it showed before.
     */
    @Override
    public void convert(BaseViewHolder helper, FreePlayPerformerEntity item) {
        TextView performerName = helper.getView(R.id.performer_name);
        ImageView performerPic = helper.getView(R.id.performer_pic);
        TextView performerPosition = helper.getView(R.id.performer_position);
        String realName = item.getRealName();
        if (!StringUtils.isEmptyOrNullString(realName)) {
            performerName.setText(realName);
        } else {
            performerName.setText("");
        }
        String position = item.getPosition();
        // TextUtils.equals is null-safe, so a null position falls through to the else branch and
        // clears the role line. For the actor position, the line is the 饰 prefix plus the
        // portrayed name, or the bare prefix when that name is empty.
        if (TextUtils.equals(position,"演员")){
            if (!StringUtils.isEmptyOrNullString(item.getPortrayName())) {
                performerPosition.setText("饰 "+item.getPortrayName());
            } else {
                performerPosition.setText("饰 ");
            }
        }else{
            if (!StringUtils.isEmptyOrNullString(position)) {
                performerPosition.setText(position);
            } else {
                performerPosition.setText("");
            }
        }
        String photo = item.getPhoto();
        if (!StringUtils.isEmptyOrNullString(photo)) {
            // circleCropTransform crops the bitmap into a circle before it is set on the view.
            Glide.with(mContext).asBitmap().apply(RequestOptions.circleCropTransform()).load(photo).into(performerPic);
        } else {
            // Clearing the Glide request first stops an earlier load for this recycled view from
            // landing after the drawable has been set to null.
            Glide.with(mContext).clear(performerPic);
            performerPic.setImageDrawable(null);
        }
    }
}
