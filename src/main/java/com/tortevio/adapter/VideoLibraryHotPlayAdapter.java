/*
 * Shows hot-playing movies in a video library list, each row with a title, a rounded cover, a
 * price and a rank badge view. Tapping any row launches MoviePlayFreeActivity with the item's
 * movie id, whatever the item's price.
 */
package com.tortevio.adapter;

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
import com.tortevio.activity.MoviePlayFreeActivity;
import com.tortevio.entity.HomeTypeListEntity;

import java.util.List;

/**
 * 影片库
 * 热播
 */

public class VideoLibraryHotPlayAdapter extends BaseQuickAdapter<HomeTypeListEntity.DataBean,BaseViewHolder> {

    public VideoLibraryHotPlayAdapter(@Nullable List<HomeTypeListEntity.DataBean> data) {
        super(R.layout.item_video_library_hot_play, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeTypeListEntity.DataBean item) {
        ImageView itemHotPlayPic = helper.getView(R.id.item_hot_play_pic);
        ImageView itemHotPlayTop = helper.getView(R.id.item_hot_play_top);
        TextView  itemHotPlayMoney = helper.getView(R.id.item_hot_play_money);
        TextView  itemHotPlayTitle = helper.getView(R.id.item_hot_play_title);

        String movieName = item.getMovieName();
        // Empty or null names become an empty string, so a recycled row drops its previous title.
        if (!StringUtils.isEmptyOrNullString(movieName)) {
            itemHotPlayTitle.setText(movieName);
        } else {
            itemHotPlayTitle.setText("");
        }

        String pictureCentre = item.getPictureCentre();
        if (!StringUtils.isEmptyOrNullString(pictureCentre)) {
            Glide.with(mContext).asBitmap().apply(new RequestOptions()
                    .transform(new CenterCrop(),
                            new RoundedCorners(DensityUtils.dpToPx(16.0F)))).load(pictureCentre).into(itemHotPlayPic);
        } else {
            // Cancels any earlier load for this recycled view before clearing its bitmap, so a
            // late result cannot refill it.
            Glide.with(mContext).clear(itemHotPlayPic);
            itemHotPlayPic.setImageBitmap(null);
        }

        // Concatenating with an empty string turns the price into text in its default Java form.
        itemHotPlayMoney.setText(item.getPrice()+"");


        // Read at bind time. Positions 0 to 2 pick the first, second and third rank icons, and
        // later positions leave whatever icon the recycled view already had.
        int i = helper.getAdapterPosition();

        if(i == 0){
            itemHotPlayTop.setImageResource(R.mipmap.icon_video_library_top_one);
        }else if(i == 1){
            itemHotPlayTop.setImageResource(R.mipmap.icon_video_library_top_two);
        }else if(i == 2){
            itemHotPlayTop.setImageResource(R.mipmap.icon_video_library_top_three);
        }
        // Runs after the icon choice for every row, so the badge view ends up hidden at every
        // position.
        itemHotPlayTop.setVisibility(View.GONE);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoviePlayFreeActivity.launch(mContext,MoviePlayFreeActivity.class,item.getMovieId());
            }
        });
    }
}
