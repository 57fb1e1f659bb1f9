/*
 * Binds each movie of a calendar list into a row: title, rounded poster, actor line, formatted
 * recommendation count, colored category labels and the fare of the first cinema. The quick
 * adapter library inflates item_calendar_recycle and calls convert for each row. convert sets or
 * clears every view on each call, so recycled rows do not keep values from a previous movie. A tap
 * on the row is reported through the OnItemCallBack set with setOnItemCallBack, with type 0 and
 * the row's adapter position.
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
import com.tortevio.beans.MovieActorListBean;
import com.tortevio.beans.MovieCateListBean;
import com.tortevio.beans.MovieCinemaListBean;
import com.tortevio.entity.CalendarMovieEntity;
import com.tortevio.widght.LabelsView;
import com.tortevio.widght.inter.OnItemCallBack;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CalendarAdapter extends BaseQuickAdapter<CalendarMovieEntity.DataBean, BaseViewHolder> {
    public OnItemCallBack listener;
    /**
     * Shared by all rows; the pattern groups thousands, so 12345 becomes 12,345.
     */
    public DecimalFormat format = new DecimalFormat(",###");//格式化设置

    public CalendarAdapter(@Nullable List<CalendarMovieEntity.DataBean> data) {
        super(R.layout.item_calendar_recycle, data);
    }

    public void setOnItemCallBack(OnItemCallBack listener) {
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, CalendarMovieEntity.DataBean dataBean) {
        TextView movieName = (TextView) holder.getView(R.id.calendar_movie_name);
        TextView performer = (TextView) holder.getView(R.id.calendar_movie_performer);
        TextView scale = (TextView) holder.getView(R.id.calendar_movie_recommend_number);
        ImageView pic = (ImageView) holder.getView(R.id.calendar_movie_pic);
        TextView money = (TextView) holder.getView(R.id.calendar_movie_money);
        String movieName1 = dataBean.getMovieName();
        // An empty name clears the text view.
        if (!StringUtils.isEmptyOrNullString(movieName1)) {
            movieName.setText(movieName1);
        } else {
            movieName.setText("");
        }
        if (!StringUtils.isEmptyOrNullString(dataBean.getPictureCentre())) {
            // Center-crops the poster and then rounds its corners by 16 dp, converted to pixels
            // for the screen density.
            Glide.with(mContext).asBitmap().apply(
                    new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(16.0F)))).load(dataBean.getPictureCentre()).into(pic);
        } else {
            // Clearing the target cancels any pending load and drops the image that a recycled row
            // still shows from an earlier movie.
            Glide.with(mContext).clear(pic);
        }
        //主演角色
        List<MovieActorListBean> movieActorList = dataBean.getMovieActorList();
        String rolesNameStr = "";
        if (movieActorList != null && !movieActorList.isEmpty()) {
            StringBuilder roleNameSB = new StringBuilder();
            roleNameSB.append("主演：");
            // j counts the names already appended, so a slash goes before every name but the
            // first: actors A, B and C give "主演：A/B/C". With no actors, the performer text is set
            // to an empty string.
            int j = 0;
            for (MovieActorListBean bean : movieActorList) {
                if (j > 0) {
                    roleNameSB.append("/");
                }
                String actorName = bean.getRealName();
                roleNameSB.append(actorName);
                j++;
            }
            rolesNameStr = roleNameSB.toString().trim();
        }
        performer.setText(rolesNameStr);
        int recommendationScale = dataBean.getRecommendNumber();
        // The suffix is appended after formatting, so a count of 2500 shows as "2,500推荐".
        scale.setText(format.format(recommendationScale)+"推荐");
        CalendarMovieEntity.DataBean movieCategoryListBean = dataBean;
        //设置电影的分类
        LabelsView labelsView = (LabelsView) holder.getView(R.id.item_calendar_labels);
        List<MovieCateListBean> categoryListBeanList =  movieCategoryListBean.getMovieCateList();
        // Blank category names are dropped. With no categories at all, the labels view is
        // cleared.
        if (categoryListBeanList != null && !categoryListBeanList.isEmpty()) {
            List<String> labels = new ArrayList<>();
            for (MovieCateListBean categoryListBean : categoryListBeanList) {
                if (!StringUtils.isEmptyOrNullString(categoryListBean.getCategoryName())) {
                    labels.add(categoryListBean.getCategoryName());
                }
            }
            labelsView.setLabels(labels, (label, position, data) -> {
                String categoryName = (String) data;
                if (categoryName == null) {
                    return "";
                }
                // Backgrounds cycle through three gradients by label index: positions 0, 1, 2 and
                // 3 get the first, second, third and then the first again.
                int m = position % 3;
                if (m == 0) {
                    label.setBackground(mContext.getResources().getDrawable(R.drawable.bkg_gradient_home_movies_jindian));
                } else if (m == 1) {
                    label.setBackground(mContext.getResources().getDrawable(R.drawable.bkg_gradient_home_movies_meiguo));
                } else if (m == 2) {
                    label.setBackground(mContext.getResources().getDrawable(R.drawable.bkg_gradient_home_movies_three));
                }
                return categoryName.trim();
            });
            labelsView.setMaxLines(1);
        } else {
            // Passing an empty list with a provider that returns empty text removes labels left on
            // this row by the previous movie.
            labelsView.setLabels(new ArrayList<String>(), (label, position, data) -> "");
        }
        //费用
        List<MovieCinemaListBean> cinemas = dataBean.getMovieCinemaList();
        // Only the first cinema's fare is shown. An empty cinema list clears the money text.
        if (cinemas != null && !cinemas.isEmpty()) {
            // Prepending an empty string turns whatever getFares returns into its text form.
            money.setText(""+cinemas.get(0).getFares());
        } else {
            money.setText("");
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the tap happens, not when the row was bound, so it
                // follows later inserts and removals.
                listener.onItemBack(0, holder.getAdapterPosition());
            }
        });
    }
}
