/*
 * Binds each watch-history record to a row with a rounded cover and the movie name. When the
 * record has no picture, a bundled placeholder image is shown instead. Tapping the row opens a
 * player chosen by the record's play type.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortevio.R;
import com.tortevio.activity.MoviePlayFreeActivity;
import com.tortevio.activity.MoviePlayTimingActivity;
import com.tortevio.entity.WatchMovieHistoryEntity;

import java.util.List;

public class MineHistoryAdapter extends BaseQuickAdapter<WatchMovieHistoryEntity.RecordsBean, BaseViewHolder> {


    public MineHistoryAdapter(@Nullable List<WatchMovieHistoryEntity.RecordsBean> data) {
        super(R.layout.item_mine_history, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WatchMovieHistoryEntity.RecordsBean item) {

        ImageView picture = helper.getView(R.id.history_movie_pic);
        TextView movieName = helper.getView(R.id.history_movie_name);

        //影片名
        String mMovieName = item.getMovieName();
        if (!StringUtils.isEmptyOrNullString(mMovieName)) {
            movieName.setText(mMovieName);
        } else {
            movieName.setText("");
        }

        //影片图片
        if (!StringUtils.isEmptyOrNullString(item.getPictureCentre())) {
            // The transform is called on the request directly: the cover is center-cropped first,
            // then its corners are rounded by 16dp.
            Glide.with(mContext)
                    .asBitmap()
                    .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(16.0F)))// 圆角弧度
                    .load(item.getPictureCentre())
                    .into(picture);
        } else {
            // Any load still pending for this recycled view is cancelled before the placeholder is
            // set, so a late cover cannot replace the placeholder.
            Glide.with(mContext).clear(picture);
            picture.setImageBitmap(null);
            picture.setImageResource(R.drawable.test_mine_history_pic);
        }

        helper.itemView.setOnClickListener(v -> {
            int playType = item.getPlayType();
            // Play type 1 opens the free player, and play type 2 opens the timed player with a
            // type argument of 1. Any other value leaves the tap without effect.
            if (playType == 1) {//1：免费，
                MoviePlayFreeActivity.launch(mContext, MoviePlayFreeActivity.class, item.getMovieId());
            } else if (playType == 2) {//2：按时，
                MoviePlayTimingActivity.launchWithType(mContext, MoviePlayTimingActivity.class, item.getMovieId(), 1);
            }
        });
    }
}
