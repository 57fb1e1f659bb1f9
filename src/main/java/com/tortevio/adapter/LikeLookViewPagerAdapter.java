/*
 * Supplies pages for a ViewPager from a list of movies. Each position gets a freshly inflated page
 * holding a rounded cover, the title and colored category labels. instantiateItem adds each page
 * to the container and returns it as its own key, and destroyItem removes it again;
 * isViewFromObject matches pages by identity. Because getItemPosition always reports
 * POSITION_NONE, setList makes the pager drop and rebuild every page. Tapping a page opens
 * MoviePlayTimingActivity for that movie.
 */
package com.tortevio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.DensityUtils;
import app.util.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tortevio.R;
import com.tortevio.activity.MoviePlayTimingActivity;
import com.tortevio.beans.MovieCateListBean;
import com.tortevio.entity.LikeLookEntity;
import com.tortevio.widght.LabelsView;

import java.util.ArrayList;
import java.util.List;

public class LikeLookViewPagerAdapter extends PagerAdapter {
    /**
     * The list may be null; getCount then reports zero pages, so instantiateItem is never asked
     * for a position.
     */
    public List<LikeLookEntity.RecordsBean.ListBean> list = null;

    public LikeLookViewPagerAdapter(List<LikeLookEntity.RecordsBean.ListBean> list) {
        this.list = list;
    }

    public List<LikeLookEntity.RecordsBean.ListBean> getList() {
        return list;
    }

    public void setList(List<LikeLookEntity.RecordsBean.ListBean> list) {
        this.list = list;
        // This notification, together with POSITION_NONE in getItemPosition, makes existing pages
        // be rebuilt from the new list.
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        //图片集合的内容数
        return list == null ? 0 : list.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The page is inflated without attaching it, so that it is added to the container exactly
        // once, below.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_like_look_view_pager, container, false);

        ImageView like_pic = view.findViewById(R.id.like_pic);
        TextView like_name = view.findViewById(R.id.like_name);
        LabelsView like_labels = view.findViewById(R.id.like_labels);

        LikeLookEntity.RecordsBean.ListBean listBean = list.get(position);

        //影片图片
        String pictureCentre = listBean.getPictureCentre();
        // No branch is needed to clear a missing picture, because each page view is newly inflated
        // here and never rebound to another movie.
        if (!StringUtils.isEmptyOrNullString(pictureCentre)) {
            Glide.with(container.getContext())
                    .asBitmap()
                    .fitCenter()
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(16.0F))))// 圆角弧度
                    .load(pictureCentre)
                    .into(like_pic);
        }

        //影片片名
        String movieName = listBean.getMovieName();
        if (!StringUtils.isEmptyOrNullString(movieName)) {
            like_name.setText(movieName);
        } else {
            like_name.setText("");
        }

        //影片类别标签
        List<MovieCateListBean> movieCateList = listBean.getMovieCateList();
        if (movieCateList != null && movieCateList.size() > 0) {
            List<String> labels = new ArrayList<>();
            for (MovieCateListBean cateListBean : movieCateList) {
                String categoryName = cateListBean.getCategoryName();
                if (!StringUtils.isEmptyOrNullString(categoryName)) {
                    labels.add(categoryName);
                }
            }
            // Label backgrounds cycle through three drawables by label index: indexes 0 and 3 get
            // the first, 1 and 4 the second, 2 and 5 the third. A null label shows empty text; any
            // other label text is trimmed.
            like_labels.setLabels(labels, (label, position1, data) -> {
                if (data == null) {
                    return "";
                }
                if (position1 % 3 == 0) {
                    label.setBackground(container.getContext().getResources().getDrawable(R.drawable.bkg_gradient_home_movies_jindian));
                } else if (position1 % 3 == 1) {
                    label.setBackground(container.getContext().getResources().getDrawable(R.drawable.bkg_gradient_home_movies_meiguo));
                } else if (position1 % 3 == 2) {
                    label.setBackground(container.getContext().getResources().getDrawable(R.drawable.bkg_gradient_home_movies_three));
                }

                return ((String) data).trim();
            });
        }
        view.setOnClickListener(v -> {
            MoviePlayTimingActivity.launch(container.getContext(), MoviePlayTimingActivity.class, listBean.getMovieId());
        });

        // 添加条目
        container.addView(view);
        // The same view that was added to the container is returned as the page key, which is what
        // isViewFromObject checks against.
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return object == view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells ViewPager that every page is gone after a data change, so
        // notifyDataSetChanged destroys and re-creates all of them.
        return POSITION_NONE;
    }
}
