/*
 * Binds movie entries into rows with a title, a rounded poster and a grouped recommendation count.
 * Tapping a row opens the free-play screen for the movie id.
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
import com.tortevio.entity.HomeTypeListEntity;

import java.text.DecimalFormat;
import java.util.List;

public class HomeTreasuresAdapter extends BaseQuickAdapter<HomeTypeListEntity.DataBean, BaseViewHolder> {

    /**
     * The pattern groups digits in threes, for example 1234567 becomes "1,234,567".
     */
    public DecimalFormat numberFormat = new DecimalFormat("##,###");

    public HomeTreasuresAdapter(@Nullable List<HomeTypeListEntity.DataBean> data) {
        super(R.layout.item_item_home_type_treasures, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeTypeListEntity.DataBean item) {
        ImageView picIv = helper.getView(R.id.item_treasures_pic);
        TextView likeNumber = helper.getView(R.id.item_treasures_recommend_number);
        TextView title = helper.getView(R.id.item_treasures_title);
        String movieName = item.getMovieName();
        if (!StringUtils.isEmptyOrNullString(movieName)) {
            title.setText(movieName);
        } else {
            title.setText("");
        }
        String pictureBig = item.getPictureBig();
        if (!StringUtils.isEmptyOrNullString(pictureBig)) {
            RequestOptions options = new RequestOptions().transform(new CenterCrop(),
                    new RoundedCorners(DensityUtils.dp2px(16f)));
            Glide.with(mContext).asBitmap().apply(options).load(pictureBig).into(picIv);
        } else {
            // Clearing cancels any load still pending for this recycled view before it is blanked,
            // so an earlier request can't fill it afterwards.
            Glide.with(mContext).clear(picIv);
            picIv.setImageBitmap(null);
        }

        int recommendNumber = item.getRecommendNumber();
        // The count is always set, so recycled rows never keep an old number.
        likeNumber.setText(numberFormat.format(recommendNumber) + " 推荐");

        helper.itemView.setOnClickListener(v -> MoviePlayFreeActivity.launch(mContext,
                MoviePlayFreeActivity.class, item.getMovieId()));
    }
}
