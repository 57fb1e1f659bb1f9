/*
 * Binds recommended movies into search-result style rows showing a rounded cover, the name and the
 * raw recommendation count. Taps are not handled here: they go to an OnItemCallBack set through
 * setCallBack, which receives the row's adapter position.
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
import com.tortevio.entity.MovieDetailRecommendListEntity;
import com.tortevio.widght.inter.OnItemCallBack;

import java.util.List;

public class MovieDetailRecommendAdapter extends BaseQuickAdapter<MovieDetailRecommendListEntity.RecordsBean, BaseViewHolder> {
    /**
     * The callback is read when a row is tapped, not when it is bound, so one set or replaced
     * after binding still applies. While it is null, taps do nothing.
     */
    public OnItemCallBack callBack;

    public MovieDetailRecommendAdapter(@Nullable List<MovieDetailRecommendListEntity.RecordsBean> data) {
        super(R.layout.item_search_all_result, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MovieDetailRecommendListEntity.RecordsBean itemBean) {
        ImageView imageView = helper.getView(R.id.result_iv);
        TextView result_name = helper.getView(R.id.result_name);
        TextView result_tv = helper.getView(R.id.result_tv);

        if (!StringUtils.isEmptyOrNullString(itemBean.getPictureCentre())) {
            // The layout's background is removed under a real cover; when the record has no
            // picture, the background is not touched.
            imageView.setBackground(null);
            Glide.with(mContext)
                    .asBitmap()
                    .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(16.0F))))
                    .load(itemBean.getPictureCentre())
                    .into(imageView);
        } else {
            // Cancels any pending load for this recycled view, so an earlier cover cannot land on
            // a row that has none.
            Glide.with(mContext).clear(imageView);
            imageView.setImageDrawable(null);
        }

        if (!StringUtils.isEmptyOrNullString(itemBean.getMovieName())) {
            result_name.setText(itemBean.getMovieName());
        } else {
            result_name.setText("");
        }

        // The count is shown as plain digits with no grouping, so 246700 appears as "246700".
        result_tv.setText("" + itemBean.getRecommendNumber());

        helper.itemView.setOnClickListener(v -> {
            OnItemCallBack callBack = this.callBack;
            if (callBack != null) {
                // The first argument is always 0. The second is the adapter position at tap time,
                // which can differ from the position at bind time after inserts or removals.
                callBack.onItemBack(0, helper.getAdapterPosition());
            }
        });
    }

    public void setCallBack(OnItemCallBack callBack) {
        this.callBack = callBack;
    }
}
