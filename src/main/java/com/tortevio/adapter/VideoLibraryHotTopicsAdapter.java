/*
 * Feeds a list of strings to BaseQuickAdapter, which inflates one
 * item_item_video_library_hot_topics row for each entry; convert writes nothing into those rows.
 */
package com.tortevio.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortevio.R;

import java.util.List;

public class VideoLibraryHotTopicsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public VideoLibraryHotTopicsAdapter(@Nullable List<String> data) {
        super(R.layout.item_item_video_library_hot_topics, data);
    }


    @Override
    public void convert(BaseViewHolder helper, String item) {

    }
}
