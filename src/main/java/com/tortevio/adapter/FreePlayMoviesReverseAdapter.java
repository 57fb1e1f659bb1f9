/*
 * Binds the reverse clip list on a film's detail page: each row shows a thumbnail, a duration, a
 * title, and either a play icon or a playing indicator. convert picks the thumbnail source by
 * adapter position. Row 0, unless flagged as reverse, uses the item's own picture. Every other row
 * builds a snapshot URL from the preview video and writes it back into the item with setPic. A row
 * tap goes to the callback set through setOnItemCallBack, with type 0 and the row's current
 * adapter position.
 */
package com.tortevio.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * description ：影片详情 片尾彩蛋 Reverse
 */
public class FreePlayMoviesReverseAdapter extends BaseQuickAdapter<FreePlayReversesEntity, BaseViewHolder> {
    /**
     * Public, so it can be set directly or through setOnItemCallBack; while it is null, row taps
     * do nothing.
     */
    public OnItemCallBack itemCallBack;

    public FreePlayMoviesReverseAdapter(@Nullable List<FreePlayReversesEntity> data) {
        super(R.layout.item_free_play_movies_reverse, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FreePlayReversesEntity item) {
        // A null entry leaves the recycled row as it was last bound.
        if (item == null) {
            return;
        }
        ImageView img = helper.getView(R.id.item_movies_reverse_img);
        ImageView play = helper.getView(R.id.item_movies_reverse_play);
        LinearLayout playing = helper.getView(R.id.item_movies_reverse_playing);
        ImageView playingGif = helper.getView(R.id.item_movies_reverse_playing_pic);

        TextView time = helper.getView(R.id.item_movies_reverse_time);
        TextView title = helper.getView(R.id.item_movies_reverse_title);

        String duration = item.getDuration();
        if (!StringUtils.isEmptyOrNullString(duration)) {
            // A duration with a colon is shown as it is. One that StringUtils.isInteger accepts
            // gets the minutes suffix, so "45" becomes "45分钟". Any other text is shown unchanged.
            if (duration.contains(":")) {
                time.setText(duration);
            } else {
                if (StringUtils.isInteger(duration)) {
                    time.setText(duration + "分钟");
                } else {
                    time.setText(duration);
                }
            }
        } else {
            time.setText("");
        }

        // The playing flag drives both the icon swap and the title colour, and each bind sets
        // both, so recycled rows follow the current item.
        if (item.isPlaying()) {
            // 显示播放中动画
            play.setVisibility(View.GONE);
            playing.setVisibility(View.VISIBLE);
            title.setTextColor(mContext.getResources().getColor(R.color.color_fff06950));
        } else {
            // 显示可播放.默认显示可播放
            play.setVisibility(View.VISIBLE);
            playing.setVisibility(View.GONE);
            title.setTextColor(mContext.getResources().getColor(R.color.color_ff242f45));
        }

        // The first row shows its own picture unless isReverse is set. A picture value that is the
        // literal text "null" is treated as missing.
        if (helper.getAdapterPosition() == 0 && !item.isReverse()) {
            // 显示自己的图片
            String pic = item.getPic();
            if (!StringUtils.isEmptyOrNullString(pic)&&!TextUtils.equals("null",pic)) {
                Glide.with(mContext).asBitmap()
                        .apply(new RequestOptions()
                                .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp(16.0F))))
                        .load(pic)
                        .into(img);
            }
        } else {
            String prevue = item.getPrevue();
            if (!StringUtils.isEmptyOrNullString(prevue)) {

                // Sets the snapshot's target size to 220dp by 124dp, converted to pixels, so the
                // returned frame fits the thumbnail.
                int needWidth = DensityUtils.dp(220.0F);
                int needHeight = DensityUtils.dp(124.0F);

                // Appends the fixed query to the preview URL, followed by w_ and h_ set to the
                // sizes above. With dp results of 660 and 372, for example, the URL ends with
                // w_660,h_372.
                prevue = new StringBuilder(prevue)
                        .append("?spm=a2c4g.11186623.2.1.yjOb8V&x-oss-process=video/snapshot,t_7000,f_jpg,w_")
                        .append(needWidth)
                        .append(",h_")
                        .append(needHeight)
                        .toString();

                Glide.with(mContext).asBitmap()
                        .apply(new RequestOptions()
                                .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp(16.0F))))
                        .load(prevue)
                        .into(img);
                // Stores the built URL as the item's picture, so later reads of getPic return the
                // thumbnail shown here. getPrevue is left unchanged, so every rebind starts again
                // from the bare preview URL.
                item.setPic(prevue);
            }
        }

        // The position is read when the tap happens, not at bind time, so a row that has moved
        // since binding reports its current index.
        helper.itemView.setOnClickListener(v -> {
            if (itemCallBack != null) {
                itemCallBack.onItemBack(0, helper.getAdapterPosition());
            }
        });
        String titleStr = item.getTitle();
        if (!StringUtils.isEmptyOrNullString(titleStr)) {
            title.setText(titleStr);
        } else {
            title.setText("");
        }
    }

    public void setOnItemCallBack(OnItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }
}
