/*
 * Supplies the pages of the home film calendar pager, one page per entry of the list given at
 * construction. instantiateItem inflates each page fresh, loads the entry's small picture and adds
 * the page to the container. The inflated view itself is the key: isViewFromObject compares
 * against it and destroyItem removes it. A page tap goes to the callback set by setOnItemCallBack,
 * with type 0 and the page position.
 */
package com.tortevio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.tortevio.entity.HomeTypeCalendarEntity;
import com.tortevio.widght.inter.OnItemCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：首页电影日历viewpager适配器
 */
public class HomeCalendarAdapter extends PagerAdapter {
    /**
     * The constructor replaces this empty list with its argument; if that argument is null,
     * getCount reports zero pages.
     */
    public List<HomeTypeCalendarEntity.DataBean> dataList = new ArrayList<>();
    public Context context;
    public OnItemCallBack itemCallBack = null;


    public HomeCalendarAdapter(Context context, List<HomeTypeCalendarEntity.DataBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    public List<HomeTypeCalendarEntity.DataBean> getDataList() {
        return dataList;
    }

    public void setOnItemCallBack(OnItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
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
        // A null list yields zero pages instead of throwing.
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
        // Inflated with attachToRoot false because the page is added explicitly below, and the
        // pager needs it added before it is returned.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_home_calendar, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.item_calendar_viewpager_iv);

         String interestsPic = dataList.get(position).getPictureLittle();
        // Loads with a placeholder drawable and a centre crop with 12dp rounded corners. Without a
        // URL, the image is emptied.
        if (!StringUtils.isEmptyOrNullString(interestsPic)) {
            int portrait = DensityUtils.dp(12.0F);
            Glide.with(context).asBitmap()
                    .placeholder(context.getResources().getDrawable(R.drawable.test_mine_history_pic))
                    .fitCenter()
                    .apply(new RequestOptions()
                            .transform(new CenterCrop(), new RoundedCorners(portrait)))
                    .load(interestsPic)
                    .into(imageView);
        } else {
            imageView.setImageBitmap(null);
        }

        // The position is captured when the page is created, and that index is what the callback
        // receives.
        view.setOnClickListener(v -> {
            if (itemCallBack != null) {
                itemCallBack.onItemBack(0, position);
            }
        });

        container.addView(view);
        return view;
    }

    /**
     * instantiateItem方法来返回一个Key，就是上面的object，
     * 所以在isViewFromObject（）第二个参数是Object，
     * 就是instantiateItem（）方法所返回的Key值。
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // A page matches its key only by identity, because instantiateItem returns the page view
        // itself as the key.
        return view == o;
    }
}
