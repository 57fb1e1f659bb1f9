/*
 * Binds recommended movie records into rows: a rounded centre picture over a blurred copy of the
 * same picture, a badge for the top three positions, the title and slogan, category labels with
 * cycling gradients, a recommendation count with digit grouping, and a price. Missing values clear
 * their views, so recycled rows don't keep old content. Tapping a row opens the free-play screen
 * for the movie id.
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
import com.tortevio.entity.HomeTypeRecommendListEntity;
import com.tortevio.widght.LabelsView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class HomeRecommendAdapter extends BaseQuickAdapter<HomeTypeRecommendListEntity.DataBean.RecordsBean, BaseViewHolder> {

    /**
     * Groups digits in threes using the default locale's separator, for example 12345 becomes
     * "12,345".
     */
    public DecimalFormat numberFormat = new DecimalFormat("#,###");

    public HomeRecommendAdapter(@Nullable List<HomeTypeRecommendListEntity.DataBean.RecordsBean> data) {
        super(R.layout.item_home_type_movie_recomment, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeTypeRecommendListEntity.DataBean.RecordsBean item) {
        RequestOptions bitmapTransform;
        ImageView centrePictureIv = helper.getView(R.id.item_recommend_pic);
        ImageView recommendTopIv = helper.getView(R.id.item_recommend_top);
        ImageView recommendAlphaIv = helper.getView(R.id.item_recommend_alpha);
        TextView title = helper.getView(R.id.item_recommend_title);
        TextView description = helper.getView(R.id.item_recommend_performers);
        LabelsView labels = helper.getView(R.id.item_recommend_labels);
        TextView likeNumber = helper.getView(R.id.item_recommend_like_number);
        TextView money = helper.getView(R.id.item_recommend_money);
        String centerPicture = item.getPictureCentre();
        if (!StringUtils.isEmptyOrNullString(centerPicture)) {
            // The same picture is loaded twice: the sharp centre-cropped version for the main view
            // and, below, the same crop with BlurTransformation(150) added for the backdrop view.
            bitmapTransform = new RequestOptions().transform(new CenterCrop(),
                    new RoundedCorners(DensityUtils.dp2px(16f)));
            Glide.with(mContext).asBitmap().apply(bitmapTransform).load(centerPicture).into(centrePictureIv);

            bitmapTransform = new RequestOptions().transform(new CenterCrop(),
                    new RoundedCorners(DensityUtils.dp2px(16f)),
                    new BlurTransformation(150));
            Glide.with(mContext).asBitmap().apply(bitmapTransform).load(centerPicture).into(recommendAlphaIv);
        } else {
            // Both image views are cleared so a recycled row shows no old picture.
            centrePictureIv.setImageBitmap(null);
            recommendAlphaIv.setImageBitmap(null);
        }

        // The badge is chosen by adapter position: 0, 1 and 2 get one, two and three. Other
        // positions show no badge.
        int position = helper.getAdapterPosition();
        if (position == 0) {
            recommendTopIv.setImageResource(R.mipmap.icon_home_top_one);
        } else if (position == 1) {
            recommendTopIv.setImageResource(R.mipmap.icon_home_top_two);
        } else if (position == 2) {
            recommendTopIv.setImageResource(R.mipmap.icon_home_top_three);
        } else {
            recommendTopIv.setImageDrawable(null);
        }

        String movieName = item.getMovieName();
        if (!StringUtils.isEmptyOrNullString(movieName)) {
            title.setText(movieName);
        } else {
            title.setText("");
        }
        String slogan = item.getSlogan();
        if (!StringUtils.isEmptyOrNullString(slogan)) {
            description.setText(slogan);
        } else {
            description.setText("");
        }

        List<MovieCateListBean> movieCateList = item.getMovieCateList();
        if (movieCateList != null && movieCateList.size() > 0) {
            // Empty category names are dropped here, so the label callback never sees them.
            List<String> labelNames = new ArrayList<>();
            for (MovieCateListBean cateListBean : movieCateList) {
                String categoryName = cateListBean.getCategoryName();
                if (!StringUtils.isEmptyOrNullString(categoryName)) {
                    labelNames.add(categoryName);
                }
            }
            // Backgrounds cycle by label index mod 3, as in the pager adapter: indexes 0, 1 and 2
            // get the three gradients, and 3 starts again with the first.
            labels.setLabels(labelNames, (label, position1, data) -> {
                if (data == null) {
                    return "";
                } else {
                    if (position1 % 3 == 0) {
                        label.setBackground(mContext.getResources().getDrawable(R.drawable.bkg_gradient_home_movies_jindian));

                    } else if (position1 % 3 == 1) {
                        label.setBackground(mContext.getResources().getDrawable(R.drawable.bkg_gradient_home_movies_meiguo));

                    } else if (position1 % 3 == 2) {
                        label.setBackground(mContext.getResources().getDrawable(R.drawable.bkg_gradient_home_movies_three));
                    }
                }
                return data.trim();
            });
        } else {
            // An empty label list clears the labels a recycled row might still show.
            labels.setLabels(new ArrayList<String>(), (label, position1, data) -> data);
        }

        int recommendNumber = item.getRecommendNumber();
        // For example, 1234 recommendations become "1,234 推荐".
        likeNumber.setText(numberFormat.format(recommendNumber) + " 推荐");
        // The price is shown in its plain string form, with no grouping or suffix.
        money.setText(item.getPrice() + "");

        // The listener is rebound on every bind, so it always opens the movie of the current item.
        helper.itemView.setOnClickListener(v -> MoviePlayFreeActivity.launch(mContext,
                MoviePlayFreeActivity.class, item.getMovieId()));
    }
}
