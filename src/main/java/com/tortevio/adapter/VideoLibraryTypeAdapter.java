/*
 * Fills the navigation grid of the video library: each row shows an icon and a name. A tap is
 * passed to an optional OnItemCallBack along with the row's position.
 */
package com.tortevio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortevio.R;
import com.tortevio.entity.VideoLibraryNavigationEntity;
import com.tortevio.widght.inter.OnItemCallBack;

import java.util.List;

public class VideoLibraryTypeAdapter extends BaseQuickAdapter<VideoLibraryNavigationEntity, BaseViewHolder> {

    /**
     * May stay null; clicks are then ignored. Set it with setItemCallBack before or after binding,
     * because the listener reads the field at click time.
     */
    public OnItemCallBack itemCallBack;



    public VideoLibraryTypeAdapter(@Nullable List<VideoLibraryNavigationEntity> data) {
        super(R.layout.item_video_library_type, data);
    }

    @Override
    public void convert(BaseViewHolder helper, VideoLibraryNavigationEntity item) {
        ImageView iv = helper.getView(R.id.item_video_library_type_iv);
        TextView nameTV = helper.getView(R.id.item_video_library_type_tv);
        // the first two entries use local icons, the rest load remote ones
        if (helper.getAdapterPosition() < 2) {
            iv.setImageResource(item.getLocalIcon());
        } else {
            Glide.with(mContext).asBitmap().load(item.getNaviIcon()).into(iv);
        }
        nameTV.setText(item.getNaviName());

        // The position is read inside the click handler, so it is the row's current adapter
        // position and not the position from when the row was bound; the first argument is always
        // 0.
        helper.itemView.setOnClickListener(v->{
            if (itemCallBack != null) {
                itemCallBack.onItemBack(0, helper.getAdapterPosition());
            }
        });
    }

    public void setItemCallBack(OnItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }
}
