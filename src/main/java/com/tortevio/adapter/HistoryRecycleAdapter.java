/*
 * Fills one time period of the watch history with film rows. A multi-type delegate maps each entry
 * to a layout: entries flagged as final get a bottom spacer, and all others get the film row.
 * convert binds only the film row type. Each film row shows the title, how far the film was
 * watched, its running time, an optional selection checkbox and a rounded poster. The checkbox
 * takes its visibility and checked state from the entry's show and select flags, which
 * HistoryAdapter toggles in edit mode.
 */
package com.tortevio.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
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
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.tortevio.R;
import com.tortevio.entity.WatchHistoryAllEntity;

import java.text.DecimalFormat;
import java.util.List;

/**
 * <pre>
 *     Description: 观看历史 - 每个时间段里数据的填充
 * </pre>
 */
public class HistoryRecycleAdapter extends BaseQuickAdapter<WatchHistoryAllEntity.RecordsBean.ListBean, BaseViewHolder> {

    public List<WatchHistoryAllEntity.RecordsBean.ListBean> list;

    /**
     * Pads minutes to at least two digits: 5 becomes "05", while 120 stays "120".
     */
    public DecimalFormat decimalFormat = new DecimalFormat("00");

    public HistoryRecycleAdapter(@Nullable List<WatchHistoryAllEntity.RecordsBean.ListBean> data, Context context) {
        super(data);
        this.list = data;

        // The delegate must be set before registerItemType is called on getMultiTypeDelegate
        // below.
        setMultiTypeDelegate(new MultiTypeDelegate<WatchHistoryAllEntity.RecordsBean.ListBean>() {
            @Override
            public int getItemType(WatchHistoryAllEntity.RecordsBean.ListBean listBean) {
                //根据你的实体类来判断布局类型
                if (listBean.isFinal()) {
                    // Type 1 marks the final entry. The type numbers returned here must match the
                    // ids registered below.
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        //绑定 layout 类型
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.item_history_recycle)
                .registerItemType(1, R.layout.layout_bottom_space);

    }

    @Override
    public void convert(BaseViewHolder helper, WatchHistoryAllEntity.RecordsBean.ListBean item) {

        // Spacer rows (type 1) have no data views, so they are left unbound.
        if (helper.getItemViewType() == 0) {
            TextView tvTitle = helper.getView(R.id.item_history_tv_title);
            tvTitle.setText(item.getMovieName());

            TextView tvWatchTo = helper.getView(R.id.item_history_tv_watchto);
            String watchTime = item.getWatchTime();

            // With no recorded watch time, the label reads 观看至00:00.
            if (StringUtils.isEmptyOrNullString(watchTime)) {
                tvWatchTo.setText("观看至" + "00:00");
            } else {
                tvWatchTo.setText("观看至" + watchTime);
            }

            TextView tvTime = helper.getView(R.id.item_history_tv_movietime);
            tvTime.setText(decimalFormat.format(item.getMovieMinute()) + "分钟");

            ImageView ivImg = helper.getView(R.id.item_history_recycle_img);
            CheckBox selectBox = helper.getView(R.id.item_history_recycle_select);

            // Visibility and checked state are both set on every bind, so a recycled row never
            // keeps another film's checkbox state.
            if (item.isShow()) {
                selectBox.setVisibility(View.VISIBLE);
            } else {
                selectBox.setVisibility(View.GONE);
            }
            selectBox.setChecked(item.isSelect());

            String img = item.getPictureCentre();
            if (!StringUtils.isEmptyOrNullString(img)) {
                Glide.with(mContext).asBitmap()
                        .apply(new RequestOptions()
                                .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp(16.0F))))
                        .load(img)
                        .into(ivImg);
            } else {
                // Cancelling the pending load before nulling the bitmap stops an earlier poster
                // from appearing in this recycled row.
                Glide.with(mContext).clear(ivImg);
                ivImg.setImageBitmap(null);
            }
        }
    }
}
