/*
 * Lists a film's main performers, one row per entry of the list passed in, each showing a real
 * name, a role line and a rounded photo. The base adapter inflates
 * item_free_play_movies_performers for each row and calls convert to fill it. Any missing value
 * clears its view, so a recycled row keeps nothing from the performer it showed before.
 */
package com.tortevio.adapter;

import android.text.TextUtils;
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
import com.tortevio.entity.FreePlayPerformerEntity;

import java.util.List;

/**
 * <pre>
 *     Description: 影片详情 主要演员 Performers
 * </pre>
 */
public class FreePlayMoviesPerformersAdapter extends BaseQuickAdapter<FreePlayPerformerEntity, BaseViewHolder> {
    public FreePlayMoviesPerformersAdapter(@Nullable List<FreePlayPerformerEntity> data) {
        super(R.layout.item_free_play_movies_performers, data);
    }

    /**
     * Binds one performer row. Each field is written only when its value is non-empty; otherwise
     * that view is cleared.
     */
    @Override
    public void convert(BaseViewHolder helper, FreePlayPerformerEntity item) {
        TextView name = helper.getView(R.id.performers_name);
        ImageView pic = helper.getView(R.id.performers_pic);
        TextView position = helper.getView(R.id.performers_position);

        String realName = item.getRealName();
        if (!StringUtils.isEmptyOrNullString(realName)) {
            name.setText(realName);
        } else {
            name.setText("");
        }

        String job = item.getPosition();
        if (!StringUtils.isEmptyOrNullString(job)) {
            // A position equal to "导演" is shown as it is. Any other non-empty position is replaced
            // by "饰 " plus the portrayed name, so a portray name X is shown as "饰 X".
            if (TextUtils.equals("导演", job)) {
                position.setText(job);
            } else {
                position.setText("饰 "+ item.getPortrayName());
            }
        } else {
            position.setText("");
        }
        String photo = item.getPhoto();
        if (!StringUtils.isEmptyOrNullString(photo)) {
            // Centre-crops the photo, then rounds its corners with a 16dp radius that
            // DensityUtils.dp converts to pixels.
            Glide.with(mContext).asBitmap()
                    .apply(new RequestOptions()
                            .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp(16.0F))))
                    .load(photo)
                    .into(pic);
        } else {
            // Clearing the Glide request before nulling the drawable stops an earlier load for
            // this recycled row from landing in the view later.
            Glide.with(mContext).clear(pic);
            pic.setImageDrawable(null);
        }
    }
}
