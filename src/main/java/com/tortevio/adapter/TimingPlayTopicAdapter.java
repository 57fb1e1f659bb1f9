/*
 * Lists photo exhibition topics in RecyclerView rows, each with a title shortened for display and
 * a rounded cover image. Tapping a row opens TimingTopciDetails and passes the exhibition id and
 * the full title as the intent extras photoExhibitionId and title.
 */
package com.tortevio.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.tortevio.activity.TimingTopciDetails;
import com.tortevio.entity.PhotoExhibitionListEntity;

import java.util.List;

public class TimingPlayTopicAdapter extends BaseQuickAdapter<PhotoExhibitionListEntity.RecordsBean,BaseViewHolder> {

    public TimingPlayTopicAdapter(@Nullable List<PhotoExhibitionListEntity.RecordsBean> data) {
        super(R.layout.item_timing_play_topic, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PhotoExhibitionListEntity.RecordsBean item) {

        ImageView ivTopic = helper.getView(R.id.iv_topic);
        TextView tvTopicName = helper.getView(R.id.tv_topic_name);
        LinearLayout linItem = helper.getView(R.id.lin_item);
        RelativeLayout rlItembg = helper.getView(R.id.rl_item_bg);
        String title = item.getTitle();
        if (!StringUtils.isEmptyOrNullString(title)) {
            // A title longer than nine characters is cut to its first nine plus an ellipsis, so a
            // 12-character title displays as 9 characters followed by "...". Shorter, empty or
            // null titles pass through unchanged.
            if (title.length() > 9) {
                title = title.substring(0, 9) + "...";
            }
        }
        tvTopicName.setText(title);

        if (!StringUtils.isEmptyOrNullString(item.getCoverPicture())) {

            Glide.with(mContext).asBitmap().apply(new RequestOptions()
                    .transform(new CenterCrop(),
                            new RoundedCorners(DensityUtils.dpToPx(10.0F))))
                    .load(item.getCoverPicture()).into(ivTopic);
        } else {
            // When the item has no cover, this cancels any Glide load targeting this recycled
            // view.
            Glide.with(mContext).clear(ivTopic);
        }


        linItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the item's original title, not the shortened one shown in the row.
                Intent mIntent = new Intent(mContext, TimingTopciDetails.class);
                mIntent.putExtra("photoExhibitionId", item.getId());
                mIntent.putExtra("title", item.getTitle());
                mContext.startActivity(mIntent);
            }
        });
    }
}
