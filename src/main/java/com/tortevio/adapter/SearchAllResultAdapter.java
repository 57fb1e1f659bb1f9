/*
 * Shows search results in which a record with type 1 becomes a no-data placeholder row (view type
 * 0), and any other record becomes a result row (view type 1) with a poster, a movie name and a
 * recommend count. Only result rows are bound and given a listener, which passes code 0 and the
 * tapped position to itemCallBack.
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
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.tortevio.R;
import com.tortevio.entity.SearchAllMoviesEntity;
import com.tortevio.widght.inter.OnItemCallBack;

import java.util.List;

public class SearchAllResultAdapter extends BaseQuickAdapter<SearchAllMoviesEntity.RecordsBean, BaseViewHolder> {

    public OnItemCallBack itemCallBack;

    public SearchAllResultAdapter(@Nullable List<SearchAllMoviesEntity.RecordsBean> data) {
        super(data);
        // The mapping is reversed on purpose: record type 1 gives view type 0, the placeholder,
        // and every other record type gives view type 1.
        setMultiTypeDelegate(new MultiTypeDelegate<SearchAllMoviesEntity.RecordsBean>() {
            @Override
            public int getItemType(SearchAllMoviesEntity.RecordsBean entity) {
                //type 为 1 时显示无数据布局
                if (entity.getType() == 1) return 0;
                else return 1;
            }
        });
        // These view type numbers must match what getItemType returns above.
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.layout_no_data)
                .registerItemType(1, R.layout.item_search_all_result);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchAllMoviesEntity.RecordsBean item) {
        int itemViewType = helper.getItemViewType();
        // Placeholder rows keep their inflated layout and get no click listener.
        if (itemViewType == 1) {
            ImageView result_iv = helper.getView(R.id.result_iv);
            TextView result_name = helper.getView(R.id.result_name);
            TextView result_tv = helper.getView(R.id.result_tv);

            String pictureCentre = item.getPictureCentre();
            if (!StringUtils.isEmptyOrNullString(pictureCentre)) {
                // The view's background is removed only when a poster loads; the else branch
                // clears the request and the drawable but keeps whatever background is there.
                result_iv.setBackground(null);
                Glide.with(mContext).asBitmap().apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(16.0F)))).load(pictureCentre).into(result_iv);
            } else {
                Glide.with(mContext).clear(result_iv);
                result_iv.setImageDrawable(null);
            }

            String movieName = item.getMovieName();
            if (!StringUtils.isEmptyOrNullString(movieName))
                result_name.setText(movieName);
            else
                result_name.setText("");


            // String concatenation turns the int into text, so a count of 0 shows as "0" rather
            // than an empty view.
            result_tv.setText("" + item.getRecommendNumber());

            // The position is read when the row is tapped, so it matches the row's current place
            // in the list.
            helper.itemView.setOnClickListener(v -> {
                if (itemCallBack != null)
                    itemCallBack.onItemBack(0, helper.getAdapterPosition());
            });
        }
    }

    public void setItemCallBack(OnItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }

}
