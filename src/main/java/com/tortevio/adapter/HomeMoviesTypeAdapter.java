/*
 * Binds the home screen's featured category items. Each item shows a navigation name and an icon
 * loaded with a centre crop and 16dp rounded corners. A tap forwards the row's adapter position,
 * read at tap time, to the callback set with setOnItemCallBack, with type 0.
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
import com.tortevio.entity.VideoLibraryNavigationEntity;
import com.tortevio.widght.inter.OnItemCallBack;

import java.util.List;

/**
 * description ：首页精彩栏目
 */
public class HomeMoviesTypeAdapter extends BaseQuickAdapter<VideoLibraryNavigationEntity, BaseViewHolder> {
    /**
     * Public and settable directly or through setOnItemCallBack; while null, taps are ignored.
     */
    public OnItemCallBack itemCallBack;

    public HomeMoviesTypeAdapter(@Nullable List<VideoLibraryNavigationEntity> data) {
        super(R.layout.item_home_movie_type, data);
    }

    @Override
    public void convert(BaseViewHolder helper, VideoLibraryNavigationEntity item) {

        TextView name = helper.getView(R.id.item_home_navigation_name);
        ImageView imageView = helper.getView(R.id.item_home_navigation_pic);

        String naviName = item.getNaviName();
        String naviIcon = item.getNaviIcon();

        // The name is set even when null or empty; only the icon is checked first.
        name.setText(naviName);
        // Without an icon URL the image view is cleared.
        if (!StringUtils.isEmptyOrNullString(naviIcon)) {
            int width = DensityUtils.dp(16.0F);
            Glide.with(mContext).asBitmap()
                    .apply(new RequestOptions()
                            .transform(new CenterCrop(), new RoundedCorners(width)))
                    .load(naviIcon)
                    .into(imageView);
        } else {
            // Cancelling any pending load first keeps an earlier icon from arriving in this
            // recycled view after it is cleared.
            Glide.with(mContext).clear(imageView);
            imageView.setImageDrawable(null);
        }

        // The position is read when the tap happens, so a row that has moved since binding reports
        // its current index.
        helper.itemView.setOnClickListener(v -> {
            if (itemCallBack != null) {
                itemCallBack.onItemBack(0, helper.getAdapterPosition());
            }
        });
    }

    public void setOnItemCallBack(OnItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }
}
