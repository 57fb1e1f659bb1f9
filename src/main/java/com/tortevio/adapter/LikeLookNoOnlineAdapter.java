/*
 * Binds each movie of the first timeline group as a card in a horizontal list, showing the title,
 * a rounded cover, the line price and a fixed badge icon. Tapping a card opens
 * MoviePlayTimingActivity with that movie's id. Apart from the list handed to the base adapter, no
 * state is kept between binds.
 */
package com.tortevio.adapter;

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
import com.tortevio.activity.MoviePlayTimingActivity;
import com.tortevio.entity.LikeLookEntity;

import java.util.List;

public class LikeLookNoOnlineAdapter extends BaseQuickAdapter<LikeLookEntity.RecordsBean.ListBean, BaseViewHolder> {
    public LikeLookNoOnlineAdapter(@Nullable List<LikeLookEntity.RecordsBean.ListBean> data) {
        super(R.layout.item_video_library_hot_play, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LikeLookEntity.RecordsBean.ListBean mHotListBean) {
        ImageView hotPlayPic = helper.getView(R.id.item_hot_play_pic);
        ImageView hotPlayTop = helper.getView(R.id.item_hot_play_top);
        TextView hotPlayMoney = helper.getView(R.id.item_hot_play_money);
        TextView hotPlayTile = helper.getView(R.id.item_hot_play_title);

        //影片片名
        String movieName = mHotListBean.getMovieName();
        if (!StringUtils.isEmptyOrNullString(movieName)) {
            hotPlayTile.setText(movieName);
        } else {
            hotPlayTile.setText("");
        }
        //影片图片
        String pictureCentre = mHotListBean.getPictureCentre();
        if (!StringUtils.isEmptyOrNullString(pictureCentre)) {
            // The cover is center-cropped first, and its corners are then rounded by 16dp on the
            // cropped bitmap.
            Glide.with(mContext)
                    .asBitmap()
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(16.0F))))// 圆角弧度
                    .load(pictureCentre)
                    .into(hotPlayPic);
        } else {
            // When the record has no picture, the cover is set to show no image.
            hotPlayPic.setImageBitmap(null);
        }

        //售价
        hotPlayMoney.setText("" + mHotListBean.getLinePrice());

        // The badge is the same icon on every card, capped at 58dp wide and center-cropped.
        hotPlayTop.setMaxWidth(DensityUtils.dpToPx(58.0F));
        hotPlayTop.setScaleType(ImageView.ScaleType.CENTER_CROP);
        hotPlayTop.setImageResource(R.mipmap.icon_like_look_no_online);

        helper.itemView.setOnClickListener(v -> {
            // Opens the timed player for this card's movie id.
            MoviePlayTimingActivity.launch(mContext, MoviePlayTimingActivity.class, mHotListBean.getMovieId());
        });
    }

}
