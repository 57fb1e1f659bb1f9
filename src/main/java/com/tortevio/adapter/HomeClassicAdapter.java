/*
 * Supplies the pages of the home classic replay pager. Each page shows a film's centre picture
 * with rounded corners and the film's name in white, and tapping it opens MoviePlayFreeActivity
 * for that film. instantiateItem inflates the pages, and each page view also serves as its pager
 * key. setDataList swaps the list and notifies the pager. Because getItemPosition answers
 * POSITION_NONE, every page is then destroyed and rebuilt from the new list.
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
import com.tortevio.activity.MoviePlayFreeActivity;
import com.tortevio.entity.HomeTypeListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：首页经典重播适配器
 */
public class HomeClassicAdapter extends PagerAdapter {
    public List<HomeTypeListEntity.DataBean> dataList = new ArrayList<>();


    public HomeClassicAdapter(List<HomeTypeListEntity.DataBean> dataList) {
        this.dataList = dataList;
    }

    public List<HomeTypeListEntity.DataBean> getDataList() {
        return dataList;
    }

    /**
     * Replacing the list and calling notifyDataSetChanged makes the pager ask getItemPosition
     * about each page, and every page is then rebuilt.
     */
    public void setDataList(List<HomeTypeListEntity.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * 滑动后自动销毁回调
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * 获取条目数量
     */
    @Override
    public int getCount() {
        // A null list yields zero pages.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * 对ViewPager页面的创建
     * 返回值：是和该方法的第二个参数position关联的Key
     * instantiateItem，实例化条目
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_home_type_classic, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.item_classic_pic);
        TextView name = (TextView) view.findViewById(R.id.item_classic_title);
        HomeTypeListEntity.DataBean bean = dataList.get(position);
        String interestsPic = bean.getPictureCentre();
        // Nothing is loaded for an empty URL, and the name is set only when non-empty. Pages are
        // inflated fresh each time, so no earlier content can remain.
        if (!StringUtils.isEmptyOrNullString(interestsPic)) {
            int portrait = DensityUtils.dp(16.0F);
            Glide.with(container.getContext()).asBitmap()
                    .apply(new RequestOptions()
                            .transform(new CenterCrop(), new RoundedCorners(portrait)))
                    .load(interestsPic)
                    .into(imageView);
        }
        String nameStr = bean.getMovieName();
        if (!StringUtils.isEmptyOrNullString(nameStr)) {
            name.setText(nameStr);
        }

        name.setTextColor(container.getResources().getColor(R.color.color_FFFFFF));

        // The listener holds the bean bound at creation, so it opens that film until the page is
        // rebuilt.
        view.setOnClickListener(v -> {
            MoviePlayFreeActivity.launch(container.getContext(), MoviePlayFreeActivity.class, bean.getMovieId());
        });
        // Tags the page view with the index it was created for.
        view.setTag(position);
        container.addView(view);
        return view;
    }

    /**
     * 返回 POSITION_NONE，notifyDataSetChanged 之后所有页面都会重新创建
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages, instead of
        // keeping views bound to the old list.
        return POSITION_NONE;
    }

    /**
     * instantiateItem方法来返回一个Key(Object)，就是上面的object，
     * 所以在isViewFromObject（）第二个参数是Object，
     * 注意：这里左右两个参数可以交换,相等即可
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
