/*
 * Binds movie entries into rounded-corner picture cards that show a title and a recommend count,
 * and opens the free-play screen for a movie when its card is tapped. BaseQuickAdapter calls
 * convert once for each bind. Every view is written on every bind, because the same row is reused
 * for different items.
 */
package com.tortevio.adapter;

import android.util.Log;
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

public class VideoLibrarySenseAdapter extends BaseQuickAdapter<HomeTypeListEntity.DataBean, BaseViewHolder> {
    public VideoLibrarySenseAdapter(@Nullable List<HomeTypeListEntity.DataBean> data) {
        super(R.layout.item_video_library_year_sense, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeTypeListEntity.DataBean item) {
        Log.i(TAG, "convert: item:" + item);
        ImageView pic = helper.getView(R.id.item_year_sense_pic);
        TextView title = helper.getView(R.id.item_year_sense_title);
        TextView hotNumber = helper.getView(R.id.item_year_sense_hot_number);
        // When the centre picture is null or empty, any pending Glide request is cleared and the
        // image is blanked, so a reused row never shows the previous movie's picture.
        String pictureCentre = item.getPictureCentre();
        if (!StringUtils.isEmptyOrNullString(pictureCentre)) {
            // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped
            // frame; dp2px(16) scales the 16 dp radius to the screen density.
            RequestOptions options = new RequestOptions()
                    .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(16.0F)));
            Glide.with(mContext).asBitmap().apply(options).load(pictureCentre).into(pic);
        } else {
            Glide.with(mContext).clear(pic);
            pic.setImageDrawable(null);
        }
        String movieName = item.getMovieName();
        if (!StringUtils.isEmptyOrNullString(movieName)) {
            title.setText(movieName);
        } else {
            title.setText("");
        }
        // Appending "" makes the value a String; an int passed to setText would be read as a
        // string resource id.
        hotNumber.setText(item.getRecommendNumber() + "");

        // The listener is set again on every bind, so a reused row opens the movie it currently
        // shows.
        helper.itemView.setOnClickListener(v -> MoviePlayFreeActivity.launch(mContext, MoviePlayFreeActivity.class, item.getMovieId()));
    }
}
