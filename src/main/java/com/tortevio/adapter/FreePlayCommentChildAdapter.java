/*
 * Renders each reply under a comment as one styled line: the replier's nickname, optionally "回复"
 * and the addressee's nickname, then a full-width colon and the reply text with smiley spans.
 * convert builds a fresh SpannableStringBuilder per row. It colors each appended piece by setting
 * a span over the range that piece just occupied, measured back from the builder's end. Tapping
 * the replier's nickname reports code 2001 with the reply's adapter position to the OnItemCallBack
 * set through setOnItemCallBack.
 */
package com.tortevio.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortevio.R;
import com.tortevio.entity.MovieCommendEntity;
import com.tortevio.utils.emoji.SmileyParser;
import com.tortevio.widght.inter.OnItemCallBack;

import java.util.List;

public class FreePlayCommentChildAdapter extends BaseQuickAdapter<MovieCommendEntity.RecordsBean.ChildrenBeanX, BaseViewHolder> {
    public OnItemCallBack listener;

    public FreePlayCommentChildAdapter(@Nullable List<MovieCommendEntity.RecordsBean.ChildrenBeanX> data) {
        super(R.layout.item_free_play_comment_child, data);
    }

    /**
     * Static accessor that the anonymous ClickableSpan uses to read the listener current at tap
     * time rather than at bind time.
     */
    public static OnItemCallBack getListener(FreePlayCommentChildAdapter adapter) {
        return adapter.listener;
    }

    public void setOnItemCallBack(OnItemCallBack listener) {
        this.listener = listener;
    }


    @Override
    public void convert(BaseViewHolder holder, MovieCommendEntity.RecordsBean.ChildrenBeanX movieCommendLists) {
        holder.itemView.getLayoutParams();
        TextView child = (TextView) holder.getView(R.id.comment_child_content);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String content = movieCommendLists.getContent();
        String nickName = movieCommendLists.getNickName();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_ffb2b5bc));
        String toNickName = movieCommendLists.getToNickName();
        if (!StringUtils.isEmptyOrNullString(nickName)) {
            spannableStringBuilder.append(nickName);
            // The builder is empty before this append, so the range from 0 to its length covers
            // exactly the nickname.
            spannableStringBuilder.setSpan(foregroundColorSpan, 0,
                    spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (getListener(FreePlayCommentChildAdapter.this) != null) {
                        getListener(FreePlayCommentChildAdapter.this).onItemBack(2001, holder.getAdapterPosition());
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Turns off the underline that the default link drawing adds, so the nickname
                    // looks like plain colored text.
                    ds.setUnderlineText(false);
                }
            }, spannableStringBuilder.length() - nickName.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!StringUtils.isEmptyOrNullString(toNickName)) {
            ForegroundColorSpan resColor = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_ff242f45));
            spannableStringBuilder.append("回复");
            // Each span range is the builder's end minus the length just appended: 2 for "回复", the
            // name length for the addressee and 1 for the colon. With nickname "Ann", addressee
            // "Bo" and content "hi", the spans cover 0 to 3, 3 to 5, 5 to 7 and 7 to 8, and the
            // smiley-parsed text follows at 8.
            spannableStringBuilder.setSpan(resColor, spannableStringBuilder.length() - 2,
                    spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(toNickName);
            ForegroundColorSpan foregroundColorSpanTo = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_ffb2b5bc));
            spannableStringBuilder.setSpan(foregroundColorSpanTo, spannableStringBuilder.length() - toNickName.length(),
                    spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // An empty content adds neither the colon nor any text, so the line ends at the last name.
        if (!StringUtils.isEmptyOrNullString(content)) {
            spannableStringBuilder.append("：");
            ForegroundColorSpan foregroundToColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_ff242f45));
            spannableStringBuilder.setSpan(foregroundToColorSpan, spannableStringBuilder.length() - 1,
                    spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(SmileyParser.getInstance(mContext.getResources().getDisplayMetrics()).addSmileySpans(content));
        }

        child.setText(spannableStringBuilder);

    }
}
