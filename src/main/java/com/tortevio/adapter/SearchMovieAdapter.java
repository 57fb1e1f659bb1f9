/*
 * Holds search movie records and inflates item_search_hot_play for each one; convert writes
 * nothing, so every row shows the layout as it is inflated.
 */
package com.tortevio.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortevio.R;
import com.tortevio.entity.SearchMoviesEntity;

import java.util.List;

public class SearchMovieAdapter extends BaseQuickAdapter<SearchMoviesEntity.RecordsBean, BaseViewHolder> {


    public SearchMovieAdapter(@Nullable List<SearchMoviesEntity.RecordsBean> data) {
        super(R.layout.item_search_hot_play, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchMoviesEntity.RecordsBean item) {

    }


}
