/*
 * Binds one movie record per row of a list: a rounded cover image, the title, a joined category
 * line, a lead-actor line, a grouped recommendation count with a tinted suffix, and a divider.
 * Both the row and its go-look button open MoviePlayFreeActivity with the record's movie id. Every
 * view is written on both branches of its check, so a recycled row never keeps text or an image
 * from the record it showed before. The shared numberFormat is the only state kept between binds.
 */
package com.tortevio.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.tortevio.activity.MoviePlayFreeActivity;
import com.tortevio.beans.MovieActorListBean;
import com.tortevio.beans.MovieCateListBean;
import com.tortevio.entity.HomeTypeFloorListEntity;

import java.text.DecimalFormat;
import java.util.List;

public class HotTopicAdapter extends BaseQuickAdapter<HomeTypeFloorListEntity.DataBean.RecordsBean, BaseViewHolder> {
    //创建一个DecimalFormat对象
    public DecimalFormat numberFormat = new DecimalFormat("##,###");

    public HotTopicAdapter(@Nullable List<HomeTypeFloorListEntity.DataBean.RecordsBean> data) {
        // Every row inflates item_home_type_hot_topics. The given list, which may be null, is
        // passed straight to the base adapter.
        super(R.layout.item_home_type_hot_topics, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeTypeFloorListEntity.DataBean.RecordsBean itemBean) {
        ImageView imageView = helper.getView(R.id.item_item_hot_topics_iv);
        TextView title = helper.getView(R.id.item_item_hot_topics_title);
        TextView number = helper.getView(R.id.item_item_hot_topics_number);
        TextView type = helper.getView(R.id.item_item_hot_topics_type);
        TextView performers = helper.getView(R.id.item_item_hot_topics_performers);
        TextView goLook = helper.getView(R.id.item_item_hot_topics_golook);
        View bottomView = helper.getView(R.id.item_item_hot_topics_bottom_view);
        String pictureCentre = itemBean.getPictureCentre();
        if (!StringUtils.isEmptyOrNullString(pictureCentre)) {
            // CenterCrop runs before RoundedCorners, so the 16dp corners are cut on the cropped
            // bitmap and sit at the view's edges. When the picture is empty, the view is cleared.
            Glide.with(mContext)
                    .asBitmap()
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(16.0F))))// 圆角弧度
                    .load(pictureCentre)
                    .into(imageView);
        } else {
            // Clearing cancels any load still running for this recycled view, so an earlier
            // record's cover cannot arrive late and overwrite the empty state.
            Glide.with(mContext).clear(imageView);
            imageView.setImageDrawable(null);
        }

        String movieName = itemBean.getMovieName();//影片名
        if (!StringUtils.isEmptyOrNullString(movieName)) {
            title.setText(movieName);
        } else {
            title.setText("");
        }
        //影片类别，多个以“ ｜ ”隔开
        List<MovieCateListBean> movieCateList = itemBean.getMovieCateList();
        if (movieCateList != null && movieCateList.size() > 0) {
            // Each non-empty name is followed by the three-character separator, and null or empty
            // names are skipped. For example, categories A, empty and B build "A ｜ B ｜ ".
            StringBuilder stringBuilder = new StringBuilder();
            for (MovieCateListBean cateListBean : movieCateList) {
                String categoryName = cateListBean.getCategoryName();
                if (!StringUtils.isEmptyOrNullString(categoryName)) {
                    stringBuilder.append(categoryName + " ｜ ");
                }
            }
            // Dropping the last three characters removes the trailing separator, so "A ｜ B ｜ "
            // becomes "A ｜ B". If every name was empty, the builder stays empty and the text is
            // cleared instead.
            type.setText(stringBuilder.length() > 0 ? stringBuilder.subSequence(0, stringBuilder.length() - 3) : "");
        } else {
            type.setText("");
        }

        //演员，多个以“ / ”隔开
        List<MovieActorListBean> movieActorList = itemBean.getMovieActorList();
        if (movieActorList != null && movieActorList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            // The label is three characters long, so a length above three later means at least one
            // actor was appended.
            builder.append("主演：");
            for (MovieActorListBean actorListBean : movieActorList) {
                String position1 = actorListBean.getPosition();
                String realName = actorListBean.getRealName();
                // Only entries whose position equals the actor role string are listed; entries
                // with any other role are left out.
                if (TextUtils.equals(position1, "演员")) {
                    builder.append(realName + " / ");
                }
            }
            // With no matching entry the builder holds just the label, so the line is cleared
            // rather than showing the label alone.
            if (builder.length() > 3) {
                String substring = builder.substring(0, builder.length() - 3);
                performers.setText(substring);
            } else {
                performers.setText("");
            }
        } else {
            performers.setText("");
        }
        int recommendNumber = itemBean.getRecommendNumber();//推荐人数（246700只显示246,700 推荐）

        // The span below tints only the last two characters, from length - 2 to length. For 246700
        // the text is "246,700 " plus the suffix, and only the suffix changes color.
        String s = numberFormat.format(recommendNumber) + " 推荐";
        // 创建一个SpannableString对象，如下：
        SpannableString builder = new SpannableString(s);
        // 给末尾的“推荐”设置前景色：
        builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_ffb2b5bc)), builder.length() - 2, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
// 将builder放进TextView中：
        number.setText(builder);

        // The button and the whole row lead to the same free-play screen with this record's movie
        // id.
        goLook.setOnClickListener(v -> {
            MoviePlayFreeActivity.launch(mContext, MoviePlayFreeActivity.class, itemBean.getMovieId());
        });
        // The divider is hidden only on the row whose adapter position is the last one counted by
        // getItemCount(). It is shown again when a recycled view binds any other row.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            bottomView.setVisibility(View.GONE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
        }
        helper.itemView.setOnClickListener(view -> {
            MoviePlayFreeActivity.launch(mContext, MoviePlayFreeActivity.class, itemBean.getMovieId());
        });
    }


}
