/*
 * Shows company cover images in RecyclerView rows from a list of URL strings, loading each one
 * into the row's image view with Glide.
 */
package com.tortevio.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.util.StringUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortevio.R;

import java.util.List;

public class TimingTopicCompanyAdapter  extends BaseQuickAdapter<String,BaseViewHolder> {

    public TimingTopicCompanyAdapter(@Nullable List<String> data) {
        super(R.layout.item_timing_topic_company, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView ivCoverPic = helper.getView(R.id.iv_company_cover);

        String url = StringUtils.emptyIfBlank(item);

        // An absolute http or https URL loads as given. Any other value, such as the relative path
        // covers/a.jpg, is appended to the fixed base URL.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            Glide.with(mContext).asBitmap().load(url).into(ivCoverPic);
        } else {
            String baseUrl = "https://cdn.media-host.example/";
            String finalPath = baseUrl + url;
            Glide.with(mContext).asBitmap().load(finalPath).into(ivCoverPic);
        }
    }
}
