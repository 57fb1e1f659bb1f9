/*
 * Binds each movie of a later timeline group as a row in a vertical list: a rounded cover, the
 * title, a grouped recommendation count, a joined category line and the slogan. The row and its
 * go-look button both open MoviePlayTimingActivity with the movie id. The divider under the row is
 * hidden on the last movie of the list. Each text view is written on every bind, empty when its
 * value is missing, so recycled rows show nothing stale.
 */
package com.tortevio.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import com.tortevio.activity.MoviePlayTimingActivity;
import com.tortevio.beans.MovieCateListBean;
import com.tortevio.entity.LikeLookEntity;

import java.text.DecimalFormat;
import java.util.List;

public class LikeLookOtherAdapter extends BaseQuickAdapter<LikeLookEntity.RecordsBean.ListBean, BaseViewHolder> {
    //创建一个DecimalFormat对象
    public DecimalFormat numberFormat = new DecimalFormat("##,###");

    public LikeLookOtherAdapter(@Nullable List<LikeLookEntity.RecordsBean.ListBean> data) {
        super(R.layout.item_like_look_other, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LikeLookEntity.RecordsBean.ListBean itemBean) {

        View bottomView = helper.getView(R.id.item_like_look_other_bottom_view);

        ImageView other_iv = helper.getView(R.id.item_like_look_other_iv);

        TextView other_title = helper.getView(R.id.item_like_look_other_title);
        TextView other_type = helper.getView(R.id.item_like_look_other_type);
        TextView other_recommend = helper.getView(R.id.item_like_look_other_recommend);
        TextView other_performers = helper.getView(R.id.item_like_look_other_performers);
        TextView other_go_look = helper.getView(R.id.item_like_look_other_go_look);

        String pictureCentre = itemBean.getPictureCentre();
        if (!StringUtils.isEmptyOrNullString(pictureCentre)) {
            Glide.with(mContext)
                    .asBitmap()
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(16.0F))))// 圆角弧度
                    .load(pictureCentre)
                    .into(other_iv);
        } else {
            // When the record has no picture, the cover is set to show no image.
            other_iv.setImageBitmap(null);
        }

        String movieName = itemBean.getMovieName();//影片名
        if (!StringUtils.isEmptyOrNullString(movieName)) {
            other_title.setText(movieName);
        } else {
            other_title.setText("");
        }

        int recommendNumber = itemBean.getRecommendNumber();//推荐人数（246700只显示246,700 推荐）
        // The span below relies on the suffix being the final two characters; changing the
        // suffix's length means changing the span offsets too.
        String s = numberFormat.format(recommendNumber) + " 推荐";
        // 创建一个SpannableString对象，如下：
        SpannableString builder = new SpannableString(s);
        // 给末尾的“推荐”设置前景色：
        builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_ff929292)), builder.length() - 2, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
// 将builder放进TextView中：
        other_recommend.setText(builder);

        //影片类别，多个以“ | ”隔开
        List<MovieCateListBean> movieCateList = itemBean.getMovieCateList();
        if (movieCateList != null && movieCateList.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (MovieCateListBean cateListBean : movieCateList) {
                String categoryName = cateListBean.getCategoryName();
                if (!StringUtils.isEmptyOrNullString(categoryName)) {
                    // Each non-empty name gets the three-character ASCII separator " | ", so names
                    // A and B build "A | B | ".
                    stringBuilder.append(categoryName + " | ");
                }
            }
            String substring = "";
            if (stringBuilder.length() > 0) {
                // Cutting three characters removes that trailing separator and gives "A | B". The
                // length check skips the cut when every name was empty, since the end index would
                // otherwise be negative and substring would throw.
                substring = stringBuilder.substring(0, stringBuilder.length() - 3);
            }
            other_type.setText(substring);
        } else {
            other_type.setText("");
        }

        String slogan = itemBean.getSlogan();
        if (!StringUtils.isEmptyOrNullString(slogan)) {
            // In this list the view named for performers shows the slogan.
            other_performers.setText(slogan);
        } else {
            other_performers.setText("");
        }

        // The check compares against the data size rather than getItemCount(), so the last movie
        // in the data hides its divider.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            bottomView.setVisibility(View.GONE);
        }else {
            bottomView.setVisibility(View.VISIBLE);
        }
        other_go_look.setOnClickListener(v -> {
            MoviePlayTimingActivity.launch(mContext, MoviePlayTimingActivity.class, itemBean.getMovieId());
        });
        helper.itemView.setOnClickListener(view -> {
            MoviePlayTimingActivity.launch(mContext, MoviePlayTimingActivity.class, itemBean.getMovieId());
        });
    }
}
