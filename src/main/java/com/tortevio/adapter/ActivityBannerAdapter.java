/*
 * Generic base for banner carousels whose slides are a single image. It supplies holder creation
 * by inflating the activities item layout and caching its ImageView, while subclasses decide in
 * onBindView how each item of type T fills that image.
 */
package com.tortevio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.tortevio.R;

import java.util.List;

public abstract class ActivityBannerAdapter<T> extends BannerAdapter<T, ActivityBannerAdapter.ActivityImageHolder> {

    public ActivityBannerAdapter(List<T> mDatas) {
        super(mDatas);
    }

    @Override
    public ActivityImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_type_activities, parent, false);
        ActivityImageHolder bannerImageHolder = new ActivityImageHolder(inflate);
        return bannerImageHolder;
    }

    public class ActivityImageHolder extends RecyclerView.ViewHolder {

        public ImageView image = null;

        public ActivityImageHolder(@NonNull View itemView) {
            super(itemView);

            // Subclasses reach the slide's image through this field instead of searching the view
            // on every bind.
            image = itemView.findViewById(R.id.item_activity_iv);
        }
    }
}
