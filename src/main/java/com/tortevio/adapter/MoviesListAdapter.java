/*
 * Binds movie entities into item_movies_list rows through BaseQuickAdapter's convert hook, which
 * runs for each row shown with a reused view holder. Every bind sets or clears each view again, so
 * a recycled row does not keep the text or poster of the item it showed before. Tapping a row
 * opens MoviePlayFreeActivity with the bound item's movie id.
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
import com.tortevio.activity.MoviePlayFreeActivity;
import com.tortevio.entity.HomeFloorMovieEntity;
import com.tortevio.widght.inter.OnItemCallBack;

import java.util.List;

/**
 * 电影列表
 */
public class MoviesListAdapter extends BaseQuickAdapter<HomeFloorMovieEntity, BaseViewHolder> {

    public OnItemCallBack itemCallBack;

    public MoviesListAdapter(@Nullable List<HomeFloorMovieEntity> data) {
        super(R.layout.item_movies_list, data);
    }

    /**
     * Binds title, slogan and poster; an empty or null field clears that view.
     */
    @Override
    public void convert(BaseViewHolder helper, HomeFloorMovieEntity item) {
        // These views belong to a recycled holder, so every branch below writes a value rather
        // than leaving the old one.
        TextView tv_itemTitle = (TextView) helper.getView(R.id.item_movies_list_title);
        ImageView iv_itemIcon = (ImageView) helper.getView(R.id.item_movies_list_iv);
        TextView tv_itemDescribe = helper.getView(R.id.item_movies_list_describe);

        String movieName = item.getMovieName();
        tv_itemTitle.setText(StringUtils.isEmptyOrNullString(movieName) ? "" : movieName);

        String slogan = item.getSlogan();
        tv_itemDescribe.setText(StringUtils.isEmptyOrNullString(slogan) ? "" : slogan);

        String pictureCentre = item.getPictureCentre();
        // The poster is center-cropped first and then given 16dp rounded corners, converted to
        // pixels. Clearing the view in the else branch cancels any load still pending for the
        // recycled view, so an earlier poster cannot land on this row later.
        if (!StringUtils.isEmptyOrNullString(pictureCentre))
            Glide.with(mContext).asBitmap().apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(16.0F)))).
                    load(pictureCentre).into(iv_itemIcon);
        else
            Glide.with(mContext).clear(iv_itemIcon);
        // The listener is set again on every bind so it captures this item's movie id, not the id
        // of the item the recycled view held before.
        helper.itemView.setOnClickListener(v -> MoviePlayFreeActivity.launch(mContext, MoviePlayFreeActivity.class, item.getMovieId()));
    }


    public void setItemCallBack(OnItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }

}
