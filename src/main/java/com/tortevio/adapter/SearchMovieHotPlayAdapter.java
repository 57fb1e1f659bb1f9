/*
 * Shows a ranked list: each row shows a rank taken from its adapter position, the title, a
 * recommend count in two colors, category names joined by " | ", a rounded poster and a
 * slash-joined list of lead actors. Both the go-look button and the whole row open
 * MoviePlayFreeActivity with the movie id. The single numberFormat is reused for every bind.
 */
package com.tortevio.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import com.tortevio.beans.MovieActorListBean;
import com.tortevio.beans.MovieCateListBean;
import com.tortevio.entity.SearchHotPlayEntity;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 搜索电影 热播榜
 */
public class SearchMovieHotPlayAdapter extends BaseQuickAdapter<SearchHotPlayEntity, BaseViewHolder> {
    /**
     * Groups digits by thousands; for example 1234567 becomes 1,234,567, with the separator set by
     * the default locale.
     */
    public DecimalFormat numberFormat = new DecimalFormat("##,###");

    public SearchMovieHotPlayAdapter(@Nullable List<SearchHotPlayEntity> data) {
        super(R.layout.item_search_hot_play, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchHotPlayEntity item) {
        TextView item_hot_play_number = helper.getView(R.id.item_hot_play_number);
        ImageView item_hot_play_iv = helper.getView(R.id.item_hot_play_iv);
        TextView item_hot_play_title = helper.getView(R.id.item_hot_play_title);
        TextView item_hot_play_recommend = helper.getView(R.id.item_hot_play_recommend);
        TextView item_hot_play_type = helper.getView(R.id.item_hot_play_type);
        TextView item_hot_play_performers = helper.getView(R.id.item_hot_play_performers);
        TextView item_hot_play_golook_one = helper.getView(R.id.item_hot_play_golook_one);

        // The rank comes from the row's position, so positions 0 to 2, shown as NO.1 to NO.3, get
        // the highlight color; the ranks only change when rows are bound again.
        int position = helper.getAdapterPosition();
        item_hot_play_number.setText("NO." + (position + 1));
        if (position <= 2)
            item_hot_play_number.setTextColor(mContext.getResources().getColor(R.color.color_fff06950));
        else
            item_hot_play_number.setTextColor(mContext.getResources().getColor(R.color.color_ffb2b5bc));


        String movieName = item.getMovieName();
        item_hot_play_title.setText(StringUtils.isEmptyOrNullString(movieName) ? "" : movieName);

        int recommendNumber = item.getRecommendNumber();
        String recommendNumberFormat = numberFormat.format(recommendNumber);
        // For example, 1234 gives 1,234 推荐: the first span colors characters 0 to 5, the digits
        // and comma, and the second colors 5 to 8, the space and the word.
        SpannableString sp = new SpannableString(recommendNumberFormat + " 推荐");
        sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_fff06950)), 0,
                recommendNumberFormat.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_ff242f45)), recommendNumberFormat.length(),
                sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        item_hot_play_recommend.setText(sp);


        List<MovieCateListBean> movieCateList = item.getMovieCateList();
        StringBuilder builder = new StringBuilder();
        if (movieCateList != null && movieCateList.size() > 0) {
            for (MovieCateListBean movieCateListBean : movieCateList) {
                String categoryName = movieCateListBean.getCategoryName();
                if (!StringUtils.isEmptyOrNullString(categoryName)) {
                    builder.append(categoryName).append(" | ");
                }
            }
        }
        // A builder that is still empty means no category had a name, and the view is cleared.
        if (builder.length() > 0) item_hot_play_type.setText(builder.substring(0, builder.length() - 3));
        else item_hot_play_type.setText("");


        String pictureCentre = item.getPictureCentre();
        if (!StringUtils.isEmptyOrNullString(pictureCentre)) {
            Glide.with(mContext).asBitmap().apply(new RequestOptions().transform(new CenterCrop(),
                    new RoundedCorners(DensityUtils.dpToPx(16.0F)))).
                    load(pictureCentre).into(item_hot_play_iv);
        } else {
            Glide.with(mContext).clear(item_hot_play_iv);
            // The drawable is also set to null so the recycled view shows nothing while no poster
            // is loaded.
            item_hot_play_iv.setImageDrawable(null);
        }


        List<MovieActorListBean> movieActorList = item.getMovieActorList();
        StringBuilder stringBuilder = new StringBuilder("主演：");
        String performers = "";
        if (movieActorList != null && !movieActorList.isEmpty()) {
            for (int i = 0; i < movieActorList.size(); i++) {
                MovieActorListBean movieActorListBean = movieActorList.get(i);
                String realName = movieActorListBean.getRealName();
                if (!StringUtils.isEmptyOrNullString(realName))
                    stringBuilder.append(realName).append("/");
            }
            // The last character is a slash only if at least one name was appended, because the
            // prefix ends in ：; actors X and Y give 主演：X/Y/ and then 主演：X/Y.
            if (stringBuilder.charAt(stringBuilder.length() - 1) == '/')
                performers = stringBuilder.substring(0, stringBuilder.length() - 1);
        }
        // A null or empty actor list, or one with no named actor, shows empty text, without the prefix.
        item_hot_play_performers.setText(performers);


        // The button and the row launch the same screen with the same movie id, so tapping either
        // gives the same result.
        item_hot_play_golook_one.setOnClickListener(v -> {
            MoviePlayFreeActivity.launch(mContext, MoviePlayFreeActivity.class, item.getMovieId());
        });

        helper.itemView.setOnClickListener(v -> {
            MoviePlayFreeActivity.launch(mContext, MoviePlayFreeActivity.class, item.getMovieId());
        });

    }
}
