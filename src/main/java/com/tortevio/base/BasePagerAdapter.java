package com.tortevio.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.tortevio.adapter.BaseHolder;
import com.tortevio.widght.inter.OnItemCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter over a data list: subclasses create a holder per page and bind the item to it. The
 * holder's itemView is the page and its key object.
 */
public abstract class BasePagerAdapter<T, VH extends BaseHolder> extends PagerAdapter {

    public List<T> dataList;
    public Context mContext;
    public OnItemCallBack mOnItemCallBack;

    public BasePagerAdapter(List<T> dataList, Context context) {
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
        this.mContext = context;
    }

    public abstract VH createHolder(Context context, int position);

    public abstract void onBindView(VH holder, T item, int position);

    @Override
    public int getCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        VH holder = createHolder(mContext, position);
        onBindView(holder, dataList.get(position), position);
        // Set after onBindView, so a callback given through setmOnItemCallBack wins over one the
        // subclass wired itself.
        if (mOnItemCallBack != null) {
            holder.itemView.setOnClickListener(v -> mOnItemCallBack.onItemBack(0, position));
        }
        if (holder.itemView.getParent() instanceof ViewGroup) {
            ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
        }
        container.addView(holder.itemView);
        return holder.itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void setmOnItemCallBack(OnItemCallBack onItemCallBack) {
        this.mOnItemCallBack = onItemCallBack;
    }
}
