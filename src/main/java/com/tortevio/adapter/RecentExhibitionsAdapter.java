/*
 * Binds exhibition records into item_recent_exhibitions_recyle rows: a title, a cover image with
 * rounded corners, and a status badge whose text and background come from showStatus. Status 1
 * builds a short start and end date range, while statuses 2 and 3 show fixed words. Tapping a row
 * opens TimingTopciDetails with the record's id and title as intent extras.
 */
package com.tortevio.adapter;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.DensityUtils;
import app.util.DateUtils;
import app.util.StringUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortevio.R;
import com.tortevio.activity.TimingTopciDetails;
import com.tortevio.entity.ExhibitionEntity;
import com.tortevio.widght.viewpager.CornerTransformation;

import java.util.List;

/**
 * 近期展览
 */
public class RecentExhibitionsAdapter extends BaseQuickAdapter<ExhibitionEntity.RecordsBean, BaseViewHolder> {
    public RecentExhibitionsAdapter(@Nullable List<ExhibitionEntity.RecordsBean> data) {
        super(R.layout.item_recent_exhibitions_recyle, data);
    }

    /**
     * Binds title, cover and status badge; an empty title or cover clears the view.
     */
    @Override
    public void convert(BaseViewHolder helper, ExhibitionEntity.RecordsBean item) {
        ImageView recent_exhibitions_iv = helper.getView(R.id.recent_exhibitions_iv);
        TextView recent_exhibitions_title = helper.getView(R.id.recent_exhibitions_title);
        TextView recent_exhibitions_time = helper.getView(R.id.recent_exhibitions_time);

        String title = item.getTitle();
        recent_exhibitions_title.setText(StringUtils.isEmptyOrNullString(title) ? "" : title);

        String coverPicture = item.getCoverPicture();
        if (!StringUtils.isEmptyOrNullString(coverPicture)) {
            // A new CornerTransformation is built on every bind, with a 16dp radius converted to
            // pixels; the four flags passed to setExceptCorner are interpreted by that class.
            CornerTransformation cornerTransformation = new CornerTransformation(mContext, DensityUtils.dpToPx(16.0F));
            cornerTransformation.setExceptCorner(false, false, true, false);
            Glide.with(mContext).asBitmap().transform(cornerTransformation).load(coverPicture).into(recent_exhibitions_iv);
        } else {
            // Clearing cancels any cover request still pending for the recycled view, so an
            // earlier image cannot appear on this row.
            Glide.with(mContext).clear(recent_exhibitions_iv);
        }

        //展览状态（1 显示起止日期  2进行中  3已结束）
        int showStatus = item.getShowStatus();
        // The badge is written only for statuses 1, 2 and 3; for any other value, this bind leaves
        // the badge's text and background unchanged.
        if (showStatus == 3) {
            recent_exhibitions_time.setText("已结束");
            recent_exhibitions_time.setBackground(mContext.getResources().getDrawable(R.drawable.bkg_recent_exhibition_end));
        } else if (showStatus == 1) {
            recent_exhibitions_time.setBackground(mContext.getResources().getDrawable(R.drawable.bkg_recent_exhibition_start));
            // Builds start and end as MM/dd, for example a start and an end in the same month give
            // a text of the form MM/dd - MM/dd.
            StringBuilder builder = new StringBuilder();
            String startTime = item.getStartTime();
            String endTime = item.getEndTime();
            if (!StringUtils.isEmptyOrNullString(startTime)) {
                String shotTime = DateUtils.formatStringDate(startTime, "MM/dd");
                // If formatting yields an empty or null result, the first five characters of the
                // raw start string are used instead, but only when it has at least five.
                if (StringUtils.isEmptyOrNullString(shotTime) && startTime.length() >= 5) shotTime = startTime.substring(0, 5);
                builder.append(shotTime);
            }
            // The separator is added only when a start part was written and an end exists, so an
            // end date with no start shows without a leading dash.
            if (!StringUtils.isBlankOrNull(builder) && !StringUtils.isEmptyOrNullString(endTime)) builder.append(" - ");
            // Unlike the start date, the end date has no fallback, so whatever formatStringDate
            // returns is appended.
            if (!StringUtils.isEmptyOrNullString(endTime)) builder.append(DateUtils.formatStringDate(endTime, "MM/dd"));
            recent_exhibitions_time.setText(builder);
        } else if (showStatus == 2) {
            recent_exhibitions_time.setText("进行中");
            recent_exhibitions_time.setBackground(mContext.getResources().getDrawable(R.drawable.bkg_recent_exhibition_playing));
        }
        // The id and title are read from the item when the row is tapped, not when it is bound.
        helper.itemView.setOnClickListener(v -> {
            String title1 = item.getTitle();
            Intent intent = new Intent(mContext, TimingTopciDetails.class);
            intent.putExtra("photoExhibitionId", item.getId());
            intent.putExtra("title", item.getTitle());
            mContext.startActivity(intent);
        });
    }
}
