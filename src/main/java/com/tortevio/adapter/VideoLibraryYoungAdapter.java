/*
 * Binds movie entries into large rounded-picture cards that show a title. Tapping a card starts
 * the free-play screen with that movie's id. Each bind resets the picture and the title, because
 * rows are reused across items.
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
import com.tortevio.activity.MoviePlayFreeActivity;
import com.tortevio.entity.HomeTypeListEntity;

import java.util.List;

public class VideoLibraryYoungAdapter extends BaseQuickAdapter<HomeTypeListEntity.DataBean, BaseViewHolder> {
    public VideoLibraryYoungAdapter(@Nullable List<HomeTypeListEntity.DataBean> data) {
        super(R.layout.item_item_video_library_young, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeTypeListEntity.DataBean item) {
        ImageView pic = helper.getView(R.id.item_young_pic);
        ImageView play = helper.getView(R.id.item_young_play);
        TextView title = helper.getView(R.id.item_young_title);
        // The big picture is used here, where the sense adapter uses the centre picture; an empty
        // or null URL clears the Glide request and blanks the view.
        String pictureBig = item.getPictureBig();
        if (!StringUtils.isEmptyOrNullString(pictureBig)) {
            RequestOptions options = new RequestOptions().
                    transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(16.0F)));
            Glide.with(mContext).asBitmap().apply(options).load(pictureBig).into(pic);
        } else {
            Glide.with(mContext).clear(pic);
            pic.setImageDrawable(null);
        }
        // An empty string is set explicitly so a reused row does not keep the previous title.
        String movieName = item.getMovieName();
        if (!StringUtils.isEmptyOrNullString(movieName)) {
            title.setText(movieName);
        } else {
            title.setText("");
        }
        // The listener is rebuilt on every bind, so it always refers to the item bound last.
        helper.itemView.setOnClickListener(v -> MoviePlayFreeActivity.launch(mContext, MoviePlayFreeActivity.class, item.getMovieId()));
    }
}
