/*
 * Lists search-suggestion movie names and colors the part that matches the current keyword.
 * setKeywordAndData stores the keyword and then replaces the data, so every rebind reads the new
 * keyword. convert splits each name into highlighted and normal spans. Row clicks are forwarded to
 * the adapter's item click listener with the row's adapter position.
 */
package com.tortevio.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortevio.R;
import com.tortevio.entity.SearchMoviesEntity;

import java.util.List;

public class SearchRelationAdapter extends BaseQuickAdapter<SearchMoviesEntity.RecordsBean, BaseViewHolder> {
    /**
     * An empty keyword means no highlighting. Matching is case-sensitive, since it uses
     * String.contains.
     */
    public String keyword = "";

    public SearchRelationAdapter(@Nullable List<SearchMoviesEntity.RecordsBean> data) {
        super(R.layout.item_search_name, data);
    }

    @Override
    public void convert(BaseViewHolder holder, SearchMoviesEntity.RecordsBean bean) {
        TextView cardview_searchname_tv = holder.getView(R.id.search_movie_name);
        String movieName = bean.getMovieName();
        if (!StringUtils.isEmptyOrNullString(movieName)) {
            SpannableString text = new SpannableString(movieName);
            if (!StringUtils.isEmptyOrNullString(keyword) && movieName.contains(keyword)) {
                // Only the first occurrence is colored. For the name "Star Wars" and keyword
                // "Star", index 0 takes the first branch: 0 to 4 is highlighted and 4 to 9 is
                // normal. For "New Star" the keyword ends the name (4 + 4 == 8), so the second
                // branch applies.
                int index = movieName.indexOf(keyword);
                if (index == 0) {
                    text.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_fff06950)), 0, keyword.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    text.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_ff242f45)), index + keyword.length(), movieName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if ((index + keyword.length()) == movieName.length()) {
                    text.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_fff06950)), movieName.length() - keyword.length(), movieName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_ff242f45)), 0, movieName.length() - keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // For a keyword in the middle there are three spans: normal before the match,
                    // highlighted over it, and normal after it.
                    text.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_ff242f45)), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_fff06950)), index, keyword.length() + index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_ff242f45)), index + keyword.length(), movieName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            cardview_searchname_tv.setText(text);
        }
        holder.itemView.setOnClickListener(v -> {
            if (getOnItemClickListener() != null) {
                getOnItemClickListener().onItemClick(this, holder.itemView, holder.getAdapterPosition());
            }

        });

    }

    public void setKeywordAndData(String keyword, List<SearchMoviesEntity.RecordsBean> data) {
        // The keyword must be set before replaceData, because that call triggers the rebind that
        // reads it.
        this.keyword = keyword;
        replaceData(data);
    }
}
