/*
 * Binds search-recommendation movie records into list rows. Each convert call fills one record's
 * poster, title, total duration, category line and price, and hides the bottom divider on the last
 * row. The row and its watch button both open MoviePlayFreeActivity with that record's movie id.
 * Rows are recycled, so every field is set on both branches of each check, overwriting whatever
 * the previous record left behind.
 */
package com.tortevio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.DensityUtils;
import app.util.PriceFormatter;
import app.util.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortevio.R;
import com.tortevio.activity.MoviePlayFreeActivity;
import com.tortevio.beans.MovieCateListBean;
import com.tortevio.entity.HomeTypeRecommendListEntity;

import java.util.List;

public class SearchRecommendAdapter extends BaseQuickAdapter<HomeTypeRecommendListEntity.DataBean.RecordsBean, BaseViewHolder> {

    public SearchRecommendAdapter(@Nullable List<HomeTypeRecommendListEntity.DataBean.RecordsBean> data) {
        super(R.layout.item_search_recommend_recyle, data);
    }

    @Override
    public void convert(BaseViewHolder holder, HomeTypeRecommendListEntity.DataBean.RecordsBean bean) {
        ImageView item_search_result_iv_one = holder.getView(R.id.item_search_result_iv_one);
        TextView item_search_result_title = holder.getView(R.id.item_search_result_title);//片名
        TextView item_search_result_type = holder.getView(R.id.item_search_result_type);//时长
        TextView item_search_result_performers = holder.getView(R.id.item_search_result_performers);//类型
        TextView item_search_result_money = holder.getView(R.id.item_search_result_money);//价格
        TextView item_search_result_golook = holder.getView(R.id.item_search_result_golook);//去观看按钮
        View item_search_result_bottom_view = holder.getView(R.id.item_search_result_bottom_view);//底部分割线

        String pictureCentre = bean.getPictureCentre();
        if (!StringUtils.isEmptyOrNullString(pictureCentre)) {
            // Loads the centre picture as a bitmap, center-cropped and then rounded with a 16 dp
            // radius converted to pixels. Because of this transform order, the corners are cut
            // from the already cropped image.
            Glide.with(mContext)
                    .asBitmap()
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(16.0f)))).load(pictureCentre).into(item_search_result_iv_one);
        } else {
            // With no picture URL, clearing the Glide request cancels any load still pending for
            // this recycled view, and the null drawable removes the previous record's poster.
            Glide.with(mContext).clear(item_search_result_iv_one);
            item_search_result_iv_one.setImageDrawable(null);
        }
        String movieName = bean.getMovieName();
        if (!StringUtils.isEmptyOrNullString(movieName)) {
            item_search_result_title.setText(movieName);
        } else {
            item_search_result_title.setText("");
        }
        //显示电影时长
        int movieHour = bean.getMovieHour();
        int movieMinute = bean.getMovieMinute();
        // Hours and minutes are folded into one minute count; for example, 1 hour 35 minutes gives
        // 95.
        item_search_result_type.setText("时长：" + ((movieHour * 60 + movieMinute)) + "分钟");
        item_search_result_type.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));
        //显示电影类型
        StringBuilder moviecate = new StringBuilder();
        String mMovieCategory = "类型：";
        List<MovieCateListBean> movieCateList = bean.getMovieCateList();
        // Each non-empty category name is appended with the three-character " | " separator, and
        // the trailing separator is cut off afterwards. Names A and B build "A | B | ", which
        // becomes "A | B".
        if ((movieCateList != null) && (movieCateList.size() > 0)) {
            for (MovieCateListBean lBean : movieCateList) {
                String categoryName = lBean.getCategoryName();
                //电影类型
                if (!StringUtils.isEmptyOrNullString(categoryName)) {
                    moviecate.append(categoryName + " | ");
                }
            }
            // When no name was appended the builder is empty, so the label prefix stays with
            // nothing after it. Only a null or empty list clears the whole text.
            if (moviecate.length() > 3) {
                mMovieCategory += moviecate.substring(0, moviecate.length() - 3);
            } else {
                mMovieCategory += moviecate.toString().trim();
            }
        } else {
            mMovieCategory = "";
        }
        item_search_result_performers.setText(mMovieCategory);
        item_search_result_performers.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));
        item_search_result_money.setText(PriceFormatter.formatPrice("" + bean.getPrice()));//现价
        // The divider is hidden only when the row sits at the last adapter position. Other rows
        // set it visible again, since a recycled view may have had it hidden.
        if (holder.getAdapterPosition() == getItemCount() - 1) {
            item_search_result_bottom_view.setVisibility(View.GONE);
        } else {
            item_search_result_bottom_view.setVisibility(View.VISIBLE);
        }
        item_search_result_golook.setOnClickListener(v -> {
            MoviePlayFreeActivity.launch(mContext, MoviePlayFreeActivity.class, bean.getMovieId());
        });
        holder.itemView.setOnClickListener(v -> {
            MoviePlayFreeActivity.launch(mContext, MoviePlayFreeActivity.class, bean.getMovieId());

        });
    }
}
