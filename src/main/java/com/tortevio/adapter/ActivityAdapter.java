/*
 * Feeds a banner carousel of activity slides, one image per HomeActivityEntity. The banner library
 * calls onCreateHolder to inflate a slide layout and wrap its ImageView in an ActivityHolder. It
 * then calls onBindView to load that entity's picture URL into the view through Glide.
 */
package com.tortevio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.tortevio.R;
import com.tortevio.entity.HomeActivityEntity;

import java.util.List;

public class ActivityAdapter extends BannerAdapter<HomeActivityEntity, ActivityAdapter.ActivityHolder> {

    public ActivityAdapter(List<HomeActivityEntity> mDatas) {
        super(mDatas);
    }

    @Override
    public void onBindView(ActivityHolder holder, HomeActivityEntity data, int position, int size) {
        // A null entity or an empty picture URL skips the load, so the image view stays empty
        // for that slide.
        Glide.with(holder.itemView).clear(holder.image);
        holder.image.setImageDrawable(null);
        if (data != null) {
            String url = data.getActivityPic();
            if (!StringUtils.isEmptyOrNullString(url)) {
                Glide.with(holder.itemView).load(url).into(holder.image);
            }
        }
    }

    @Override
    public ActivityHolder onCreateHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_activtiy, parent, false);
        ActivityHolder activityHolder = new ActivityHolder(inflate);
        return activityHolder;
    }

    public class ActivityHolder extends RecyclerView.ViewHolder {

        public ImageView image = null;

        public ActivityHolder(@NonNull View itemView) {
            super(itemView);

            // Looked up once per holder; onBindView reuses it for every slide later bound to this
            // holder.
            image = itemView.findViewById(R.id.item_image_list);
        }
    }
}
