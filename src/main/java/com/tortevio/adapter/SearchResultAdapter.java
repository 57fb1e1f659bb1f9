/*
 * Binds search-result movie records into rows like the recommendation list, but without a divider
 * and with the price shown as its raw string value. Each convert call sets poster, title, duration
 * and category text on every branch, so recycled views keep nothing from the previous record. The
 * row and its watch button both open MoviePlayFreeActivity with the record's movie id.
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
import com.tortevio.beans.MovieCateListBean;
import com.tortevio.entity.SearchMoviesEntity;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<SearchMoviesEntity.RecordsBean, BaseViewHolder> {

    public SearchResultAdapter(@Nullable List<SearchMoviesEntity.RecordsBean> data) {
        super(R.layout.item_search_result_recyle, data);
    }

    @Override
    public void convert(BaseViewHolder holder, SearchMoviesEntity.RecordsBean bean) {
        ImageView item_search_result_iv_one = holder.getView(R.id.item_search_result_iv_one);
        TextView item_search_result_title = holder.getView(R.id.item_search_result_title);
        TextView item_search_result_type = holder.getView(R.id.item_search_result_type);
        TextView item_search_result_performers = holder.getView(R.id.item_search_result_performers);
        TextView item_search_result_money = holder.getView(R.id.item_search_result_money);
        TextView item_search_result_golook = holder.getView(R.id.item_search_result_golook);
        String pictureCentre = bean.getPictureCentre();
        if (!StringUtils.isEmptyOrNullString(pictureCentre)) {
            // Loads a rounded, center-cropped bitmap. With no URL, the else branch cancels the
            // view's pending request and drops the old image.
            Glide.with(mContext)
                    .asBitmap()
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(16.0f)))).load(pictureCentre).into(item_search_result_iv_one);
        } else {
            Glide.with(mContext).clear(item_search_result_iv_one);
            item_search_result_iv_one.setImageDrawable(null);
        }
        String movieName = bean.getMovieName();
        if (!StringUtils.isEmptyOrNullString(movieName)) {
            item_search_result_title.setText(movieName);
        } else {
            item_search_result_title.setText("");
        }

        int movieHour = bean.getMovieHour();
        int movieMinute = bean.getMovieMinute();
        // Shows total minutes, so 2 hours 10 minutes shows 130.
        item_search_result_type.setText("时长：" + ((movieHour*60+movieMinute)) + "分钟");
        item_search_result_type.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));
        StringBuilder moviecate = new StringBuilder();
        String mMovieCategory = "" ;
        List<MovieCateListBean> movieCateList = bean.getMovieCateList();
        // The prefix is set only once the list is known to be non-empty.
        if((movieCateList!=null)&&(movieCateList.size()>0)){
            mMovieCategory = "类型：";
            for(MovieCateListBean lBean:movieCateList){
                String categoryName = lBean.getCategoryName();
                //电影类型
                if(!StringUtils.isEmptyOrNullString(categoryName)){
                    // Every append adds at least one name character plus three separator
                    // characters, so a non-empty builder is at least four long. Removing the last
                    // three leaves just the joined names: "A | B | " becomes "A | B".
                    moviecate.append( categoryName + " | " );
                }
            }
            if(moviecate.length()>0){
                mMovieCategory += moviecate.substring(0,moviecate.length()-3);
            }else {
                // If every name was empty, the prefix is dropped too, so the line is blank rather
                // than a label with no categories.
                mMovieCategory = "" ;
            }

        }else {
            mMovieCategory = "" ;
        }
        item_search_result_performers.setText(mMovieCategory);
        item_search_result_performers.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));
        // The price is concatenated with an empty string, giving its Java string form with no
        // further formatting.
        item_search_result_money.setText("" + bean.getPrice());//现价
        item_search_result_golook.setOnClickListener(v -> {
            MoviePlayFreeActivity.launch(mContext, MoviePlayFreeActivity.class, bean.getMovieId());
        });
        holder.itemView.setOnClickListener(v -> {
            MoviePlayFreeActivity.launch(mContext, MoviePlayFreeActivity.class, bean.getMovieId());

        });
    }
}
