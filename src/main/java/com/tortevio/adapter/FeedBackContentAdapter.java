/*
 * Lays out feedback attachments. The entity flagged isAdd acts as an add-picture tile, and every
 * other entity shows an uploaded picture with a delete button. Taps are reported through
 * OnItemCallBack with a code that tells them apart: 0 for delete, 1 for the add tile and 2 for an
 * existing picture.
 */
package com.tortevio.adapter;

import android.view.View;
import android.widget.ImageView;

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
import com.tortevio.entity.FeedBackContentEntity;
import com.tortevio.widght.inter.OnItemCallBack;

import java.util.List;

public class FeedBackContentAdapter extends BaseQuickAdapter<FeedBackContentEntity, BaseViewHolder> {
    public OnItemCallBack listener;

    public FeedBackContentAdapter(@Nullable List<FeedBackContentEntity> data) {
        super(R.layout.item_feedback_content, data);
    }

    public void setOnItemCallBack(OnItemCallBack listener) {
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, FeedBackContentEntity feedBackContentEntity) {
        ImageView pic = (ImageView) holder.getView(R.id.item_feedback_content_iv);
        ImageView del = (ImageView) holder.getView(R.id.item_feedback_content_del);
        // Read once at bind time; both click handlers below report this captured value rather than
        // re-reading the holder's position on tap.
        int position = holder.getAdapterPosition();
        if (feedBackContentEntity.isAdd()) {
            pic.setImageResource(R.mipmap.icon_feedback_conent_add);
            // The add tile has its delete button hidden; the else branch makes it visible again
            // when a recycled holder shows a real picture.
            del.setVisibility(View.GONE);
        } else {
            // The picture URL is the source path followed directly by the end path, with no
            // separator added.
            String picPath = feedBackContentEntity.getNewSourcePath() + feedBackContentEntity.getNewEndPath();
            if (!StringUtils.isEmptyOrNullString(picPath)) {
                Glide.with(mContext).asBitmap()
                        .apply(new RequestOptions().transform(new CenterCrop(),
                                new RoundedCorners(DensityUtils.dpToPx(12.0F)))).load(picPath).into(pic);
            }
            del.setVisibility(View.VISIBLE);
        }

        del.setOnClickListener(v -> {
            if (listener != null)
                listener.onItemBack(0, position);
        });

        pic.setOnClickListener(v -> {
            if (feedBackContentEntity.isAdd()) {
                if (listener != null)
                    listener.onItemBack(1, position);
            } else {
                if (listener != null)
                    listener.onItemBack(2, position);
            }
        });
    }
}
