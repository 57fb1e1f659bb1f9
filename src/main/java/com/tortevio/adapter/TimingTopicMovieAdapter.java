/*
 * Lists the movies of a topic detail page, each row showing the movie name and a rounded cover
 * image. The cover comes from either an absolute URL or a path under a fixed base URL. Tapping a
 * row launches a playback screen chosen by the item's playType and passes the movie id.
 */
package com.tortevio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.tortevio.activity.MoviePlayTimingActivity;
import com.tortevio.entity.PhotoExhibitionDetailsEntity;

import java.util.List;

public class TimingTopicMovieAdapter  extends BaseQuickAdapter<PhotoExhibitionDetailsEntity.DataBean.MovieListBean,BaseViewHolder> {

    public TimingTopicMovieAdapter(@Nullable List<PhotoExhibitionDetailsEntity.DataBean.MovieListBean> data) {
        super(R.layout.item_timing_topci_movie, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final PhotoExhibitionDetailsEntity.DataBean.MovieListBean item) {
        ImageView ivMovieCover = helper.getView(R.id.iv_movie_cover);
        TextView  tvMovieName = helper.getView(R.id.tv_video_name);
        LinearLayout linItem  = helper.getView(R.id.lin_item);


        tvMovieName.setText(item.getMovieName());

        String url = StringUtils.emptyIfBlank(item.getPictureCentre());
        // Absolute http or https URLs load directly. Anything else is prefixed with the base URL,
        // so pics/m1.jpg becomes the base URL followed by pics/m1.jpg.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            Glide.with(mContext).asBitmap().apply(new RequestOptions()
                    .transform(new CenterCrop(),
                            new RoundedCorners(DensityUtils.dpToPx(16.0F)))).load(url).into(ivMovieCover);
        } else {
            String baseUrl = "https://cdn.media-host.example/";
            String finalPath = baseUrl + url;

            Glide.with(mContext).asBitmap().apply(new RequestOptions()
                    .transform(new CenterCrop(),
                            new RoundedCorners(DensityUtils.dpToPx(16.0F)))).load(finalPath).into(ivMovieCover);
        }

        linItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // Only playType values 1 and 2 are handled, and any other value makes the tap do
               // nothing. Both branches pass the same movie id and differ only in the activity
               // class launched.
               if(item.getPlayType() == 1){//免费
                   MoviePlayFreeActivity.launch(mContext,MoviePlayFreeActivity.class,item.getMovieId());
               }else if(item.getPlayType() == 2){//定时
                   MoviePlayTimingActivity.launch(mContext,MoviePlayTimingActivity.class,item.getMovieId());
               }
            }
        });

    }
}
