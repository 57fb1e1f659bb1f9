/*
 * Binds reply rows under a comment: nickname, avatar, relative time, a colored reply-to prefix
 * followed by smiley-parsed content, an optional picture and the like state. Taps are passed out
 * rather than handled here. The like icon calls zanCallback with this adapter as the
 * OnZanCallBack2, and the row calls itemCallBack with TYPE_ITEM_CLICK. When the like call reports
 * back, onZanResult updates the stored item's count and status and rebinds the list.
 */
package com.tortevio.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.DateUtils;
import app.util.DensityUtils;
import app.util.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tortevio.R;
import com.tortevio.entity.MovieCommendEntity;
import com.tortevio.utils.emoji.SmileyParser;
import com.tortevio.widght.inter.OnItemCallBack;
import com.tortevio.widght.inter.OnZanCallBack2;
import com.tortevio.widght.inter.OnZanCallback;

import java.util.List;

public class TimingPlayChildCommentAdapter extends BaseQuickAdapter<MovieCommendEntity.RecordsBean.ChildrenBeanX, BaseViewHolder> implements OnZanCallBack2 {

    public TimingPlayCommentAdapter parentAdapter;
    public OnItemCallBack itemCallBack;
    public OnZanCallback zanCallback;
    public static final int TYPE_ZAN = 1000;
    public static final int TYPE_ITEM_CLICK = 1001;

    public TimingPlayChildCommentAdapter(@Nullable List<MovieCommendEntity.RecordsBean.ChildrenBeanX> data) {
        super(R.layout.item_child_comment_normal, data);
    }

    // 优先返回格式化后的时间，其次recTimeStr，都为空则返回原始值
    private String firstNonEmpty(String recTime, String recTimeStr) {
        String afterFormatting = DateUtils.formatDateTimeAgoSeconds(recTime);
        if (!StringUtils.isEmptyOrNullString(afterFormatting)) return afterFormatting;
        if (!StringUtils.isEmptyOrNullString(recTimeStr)) return recTimeStr;
        return recTime;
    }

    @Override
    public void convert(BaseViewHolder holder, MovieCommendEntity.RecordsBean.ChildrenBeanX item) {
        ImageView ivChildCommentAvatar = holder.getView(R.id.child_comment_normal_head);
        TextView tvChildCommentContent = holder.getView(R.id.child_comment_normal_content);
        TextView tvChildCommentName = holder.getView(R.id.child_comment_normal_username);
        TextView tvChildCommentZanCount = holder.getView(R.id.child_comment_normal_zan_number);
        TextView tvChildCommentTime = holder.getView(R.id.child_comment_normal_time);
        ImageView ivChildCommentZan = holder.getView(R.id.child_comment_normal_zan);
        ImageView child_comment_normal_pic = holder.getView(R.id.item_comment_normal_pic);

        tvChildCommentName.setText(item.getNickName());

        String userPic = item.getUserPic();
        if (!StringUtils.isEmptyOrNullString(userPic)) {
            RequestOptions requestOptions = RequestOptions.circleCropTransform();
            Glide.with(mContext).asBitmap().apply(requestOptions).load(userPic).into(ivChildCommentAvatar);
        } else {
            // Clearing both the Glide request and the bitmap keeps a recycled row from showing the
            // previous user's avatar.
            Glide.with(mContext).clear(ivChildCommentAvatar);
            ivChildCommentAvatar.setImageBitmap(null);
        }
        String finalTime = firstNonEmpty(item.getRecTime(), item.getRecTimeStr());
        tvChildCommentTime.setText(finalTime);

        // 构建评论内容（回复xxx：评论内容）
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        String toNickName = item.getToNickName();
        if (!StringUtils.isEmptyOrNullString(toNickName)) {
            // The prefix "回复" is two characters long. Span 0–2 colors it dark, and span 2 to the
            // end colors the nickname grey. Exclusive spans do not spread onto the content
            // appended later.
            spannableBuilder.append("回复" + toNickName);
            spannableBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_ff242f45)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_ffb2b5bc)), 2, spannableBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        String content = item.getContent();
        if (!StringUtils.isEmptyOrNullString(content)) {
            // A full-width colon comes first, then the content with emoji codes turned into image
            // spans by SmileyParser.
            spannableBuilder.append("：");
            SmileyParser parser = SmileyParser.getInstance(mContext.getResources().getDisplayMetrics());
            spannableBuilder.append(parser.addSmileySpans(content));
        }
        tvChildCommentContent.setText(spannableBuilder);

        tvChildCommentZanCount.setText(item.getLikeCount() + "");
        int likeStatus = item.getLikeStatus();
        // 0 means not liked. Any other value shows the liked icon.
        if (likeStatus == 0) {
            ivChildCommentZan.setImageResource(R.mipmap.icon_comment_zan_20);
        } else {
            ivChildCommentZan.setImageResource(R.mipmap.icon_comment_zaned);
        }

        String pic = item.getPic();
        // The literal text "null" counts as no picture. The view is then hidden and its bitmap
        // cleared, so a recycled row does not keep an old image.
        if (!StringUtils.isEmptyOrNullString(pic) && !TextUtils.equals(pic, "null")) {
            child_comment_normal_pic.setVisibility(View.VISIBLE);
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(16.0F)));
            Glide.with(mContext).asBitmap().apply(requestOptions).load(pic).into(child_comment_normal_pic);
        } else {
            child_comment_normal_pic.setImageBitmap(null);
            child_comment_normal_pic.setVisibility(View.GONE);
        }
        ivChildCommentZan.setOnClickListener(v -> {
            if (zanCallback != null) {
                // likeStatus is captured at bind time: 0 sends true (like), and anything else
                // sends false. The position is read at tap time, so it reflects any moves in the
                // list.
                if (likeStatus == 0) {
                    zanCallback.onZanBack(this, true, holder.getAdapterPosition(), item.getCommentId());
                } else {
                    zanCallback.onZanBack(this, false, holder.getAdapterPosition(), item.getCommentId());
                }
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (itemCallBack != null) {
                itemCallBack.onItemBack(TYPE_ITEM_CLICK, holder.getAdapterPosition());
            }
        });
    }

    public void setParentAdapter(TimingPlayCommentAdapter parentAdapter) {
        this.parentAdapter = parentAdapter;
    }
    public void setItemCallBack(OnItemCallBack callBack) {
        this.itemCallBack = callBack;
    }
    public void setZanCallback(OnZanCallback zanCallback) {
        this.zanCallback = zanCallback;
    }

    @Override
    public void onZanResult(boolean isZan, int position) {
        // The reported position is moved down by one before indexing mData, so position 3 updates
        // the item at index 2.
        int newPosition = position - 1;
        MovieCommendEntity.RecordsBean.ChildrenBeanX item = mData.get(newPosition);
        // The count moves by exactly one in either direction and the status is set outright.
        // notifyDataSetChanged then rebinds every row.
        if (isZan) {
            item.setLikeCount(item.getLikeCount() + 1);
            item.setLikeStatus(1);
        } else {
            item.setLikeCount(item.getLikeCount() - 1);
            item.setLikeStatus(0);
        }
        notifyDataSetChanged();
    }
}
