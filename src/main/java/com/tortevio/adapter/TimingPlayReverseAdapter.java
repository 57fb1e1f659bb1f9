/*
 * Shows follow-on films in RecyclerView rows, each with a title, a rounded snapshot taken from the
 * item's preview video URL, and a playing or not-playing state. Row taps are forwarded to an
 * OnItemCallBack set through setOnItemCallBack, and with no callback set, taps do nothing. Binding
 * also writes the built snapshot URL back into the item through setPic, so the entity carries that
 * image URL once it has been displayed.
 */
package com.tortevio.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.DensityUtils;
import app.util.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortevio.R;
import com.tortevio.entity.FreePlayReversesEntity;
import com.tortevio.widght.inter.OnItemCallBack;

import java.util.List;

/**
 * 接档影片
 */

public class TimingPlayReverseAdapter extends BaseQuickAdapter<FreePlayReversesEntity,BaseViewHolder> {

    /**
     * This field is public and null until set. The click listener checks it on every tap, so it
     * can be assigned or replaced after rows are bound.
     */
    public OnItemCallBack itemCallBack = null;

    public TimingPlayReverseAdapter(@Nullable List<FreePlayReversesEntity> data) {
        super(R.layout.item_timing_play_reverse, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FreePlayReversesEntity item) {
        ImageView reversePic = helper.getView(R.id.reverse_pic);
        TextView reverseName = helper.getView(R.id.reverse_name);
        reverseName.setText(item.getTitle());
        ImageView reverseLeftBottomIcon = helper.getView(R.id.reverse_left_bottom_icon);
        TextView reverseLeftBottomStatus = helper.getView(R.id.reverse_left_bottom_status);
        ImageView reversePlay  = helper.getView(R.id.reverse_play);

        ImageView reversePicImg = helper.getView(R.id.reverse_pic);

        final int position = helper.getAdapterPosition();
        // Both branches set every badge view's visibility and the title color, so a recycled row
        // never keeps the state of the item it showed before. The playing row hides the play
        // button and shows the status badge instead.
        if(item.isPlaying()){
            reversePlay.setVisibility(View.GONE);
            reverseLeftBottomIcon.setVisibility(View.VISIBLE);
            reverseLeftBottomIcon.setImageResource(R.mipmap.icon_is_playing_status);
            reverseLeftBottomStatus.setVisibility(View.VISIBLE);
            reverseLeftBottomStatus.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            reverseName.setTextColor(mContext.getResources().getColor(R.color.color_fff06950));
        }else{
            reversePlay.setVisibility(View.VISIBLE);
            reverseLeftBottomIcon.setVisibility(View.GONE);
            reverseLeftBottomStatus.setVisibility(View.GONE);
            reverseName.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
        }


        String prevue = item.getPrevue();
        if (!StringUtils.isEmptyOrNullString(prevue)) {
            Log.i(TAG, "convert: prevue:" + prevue);
            // Appends a processing query to the preview video URL whose w_ and h_ values are 220dp
            // and 124dp converted to pixels. On a density of 3, for example, they become 660 and
            // 372.
            prevue += "?spm=a2c4g.11186623.2.1.yjOb8V&x-oss-process=video/snapshot,t_7000,f_jpg,w_" + DensityUtils.dpToPx(220.0F) + ",h_" + DensityUtils.dpToPx(124.0F);
            Log.i(TAG, "convert: imageUrl:" + prevue);
            Glide.with(mContext).asBitmap().apply(new RequestOptions()
                    .transform(new CenterCrop(),
                            new RoundedCorners(DensityUtils.dpToPx(16.0F)))).load(prevue).into(reversePicImg);
            // Stores the snapshot URL on the entity. This runs only when a preview exists, so
            // items without one keep their earlier pic value.
            item.setPic(prevue);
        } else {
            Glide.with(mContext).clear(reversePicImg);
            reversePicImg.setImageDrawable(null);
        }






        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemCallBack != null){
                    // The position is read when the tap happens rather than captured at bind time,
                    // so it stays correct after items move. The first argument is always 0.
                    itemCallBack.onItemBack(0,helper.getAdapterPosition());
                }
            }
        });
    }


    public void setOnItemCallBack(OnItemCallBack itemCallBack){
        this.itemCallBack = itemCallBack;
    }
}
