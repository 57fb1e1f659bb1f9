/*
 * Pager adapter over image URLs: each page is a new full-screen ImageView loaded by Glide, with an
 * error drawable if loading fails. A long press calls the callback with 0 and the page position.
 * Pages are added to and removed from the container directly, so each view is its own key.
 */
package com.tortevio.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tortevio.R;
import com.tortevio.widght.inter.OnItemCallBack;

import java.util.ArrayList;

/**
 * One full-size image per page. A long press on a page reports its position to the callback.
 */
public class ImageListViewPager extends PagerAdapter {

    /**
     * Null gives zero pages.
     */
    public ArrayList<String> imageList;
    /**
     * May be set after pages exist, since each listener reads the field at press time.
     */
    public OnItemCallBack onItemCallBack;

    public ImageListViewPager(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public void setOnItemCallBack(OnItemCallBack onItemCallBack) {
        this.onItemCallBack = onItemCallBack;
    }

    @Override
    public int getCount() {
        return imageList == null ? 0 : imageList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_CENTER shows the whole image without cropping, letterboxed inside the page.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(container.getContext())
                .load(imageList.get(position))
                .apply(new RequestOptions().error(R.drawable.ic_img_error_def))
                .into(imageView);
        // Returns true even with no callback set, so the long press is always consumed.
        imageView.setOnLongClickListener(v -> {
            if (onItemCallBack != null) {
                onItemCallBack.onItemBack(0, position);
            }
            return true;
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view only; a revisited page gets a new ImageView and a fresh Glide load.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
