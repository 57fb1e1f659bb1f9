/*
 * Renders top-level comments on a movie page: avatar, nickname, text with smiley spans, optional
 * picture, like count and state, post time, reply count and a nested list of replies. convert sets
 * the visibility of the score, time and picture views on each bind and builds a fresh child
 * adapter for the replies. Taps go out through three listeners: OnItemCallBack for reply-count and
 * row taps, OnItemChildCommentClick for taps inside replies, and OnZanCallback for the like
 * button. The like handler receives this adapter, whose onZanResult updates the stored record and
 * refreshes the list.
 */
package com.tortevio.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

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
import com.tortevio.activity.ImagesListActivity;
import com.tortevio.entity.MovieCommendEntity;
import com.tortevio.utils.emoji.SmileyParser;
import com.tortevio.widght.inter.OnItemCallBack;
import com.tortevio.widght.inter.OnItemChildCommentClick;
import com.tortevio.widght.inter.OnZanCallBack2;
import com.tortevio.widght.inter.OnZanCallback;
import com.tortevio.widght.recycleview.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class FreePlayCommentAdapter extends BaseQuickAdapter<MovieCommendEntity.RecordsBean, BaseViewHolder> implements OnZanCallBack2 {
    public OnItemCallBack listener;
    public OnItemChildCommentClick childListener;
    public OnZanCallback zanListener;
    /**
     * Event codes sent to OnItemCallBack: TYPE_ONE when the reply count is tapped and TYPE_TWO
     * when the row itself is tapped.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    public FreePlayCommentAdapter(@Nullable List<MovieCommendEntity.RecordsBean> data) {
        super(R.layout.item_free_play_comment, data);
    }

    /**
     * Prefers the relative time that DateUtils derives from mulTime. If that is empty, it falls
     * back to oldTime, and if oldTime is empty too, it returns mulTime unchanged.
     */
    private String pickTime(String mulTime, String oldTime) {
        String cTime = DateUtils.formatDateTimeAgoSeconds(mulTime);
        if (!StringUtils.isEmptyOrNullString(cTime)) {
            return cTime;
        } else {
            return !StringUtils.isEmptyOrNullString(oldTime) ? oldTime : mulTime;
        }
    }

    @Override
    public void convert(BaseViewHolder holder, MovieCommendEntity.RecordsBean movieCommendLists) {
        holder.itemView.getLayoutParams();


        View scoreView = holder.getView(R.id.item_comment_score);
        // The score and bottom time views are hidden and the top time view is shown on every bind,
        // so the time always appears at the top in this list.
        scoreView.setVisibility(View.GONE);
        View timeBottomView = holder.getView(R.id.item_comment_time_bottom);
        timeBottomView.setVisibility(View.GONE);

        TextView time = (TextView) holder.getView(R.id.item_comment_time);
        time.setVisibility(View.VISIBLE);


        ImageView picContent = (ImageView) holder.getView(R.id.item_comment_content_pic);
        ImageView pic = (ImageView) holder.getView(R.id.item_comment_pic);
        TextView describe = (TextView) holder.getView(R.id.item_comment_describe);
        TextView username = (TextView) holder.getView(R.id.item_comment_username);
        TextView commentCount = (TextView) holder.getView(R.id.item_free_play_comment_number);
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.item_comment_content_child);
        LinearLayout zanLayout = (LinearLayout) holder.getView(R.id.item_comment_zan);
        TextView zanStatus = (TextView) holder.getView(R.id.item_comment_zan_number);
        ImageView zanImage = (ImageView) holder.getView(R.id.item_comment_zan_iv);
        //评论人昵称
        username.setText(movieCommendLists.getNickName());
        //评论人头像
        String userImg = movieCommendLists.getUserPic();
        Glide.with(mContext).asBitmap().apply(RequestOptions.circleCropTransform()).load(userImg).into(pic);
        //评论内容图片
        String describePic = movieCommendLists.getPic();
        // The literal text "null" is treated like a missing picture, so the view is collapsed
        // instead of loading that text as a URL.
        if (!StringUtils.isEmptyOrNullString(describePic) && !TextUtils.equals("null", describePic)) {
            picContent.setVisibility(View.VISIBLE);
            Glide.with(mContext).asBitmap()
                    .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(16.0F)))
                    .load(describePic).into(picContent);
        } else {
            picContent.setImageBitmap(null);
            picContent.setVisibility(View.GONE);
        }
        //评论内容
        String describeStr = movieCommendLists.getContent();
        if (!StringUtils.isEmptyOrNullString(describeStr) && mContext != null) {
            // If parsing the smiley codes throws, the raw text is shown instead, so the comment
            // stays readable.
            try {
                describe.setText(SmileyParser.getInstance(mContext.getResources().getDisplayMetrics()).addSmileySpans(describeStr));
            } catch (Exception e) {
                e.printStackTrace();
                describe.setText(describeStr);
            }
        } else {
            describe.setText("");
        }
        //点赞数量
        zanStatus.setText("" + movieCommendLists.getLikeCount());

        RecyclerView childRecycle = (RecyclerView) holder.getView(R.id.item_free_play_comment_child_recycle);
        // A new non-scrolling layout manager and child adapter are made on every bind; with
        // scrolling off, the nested list does not scroll on its own inside the outer list.
        NoScrollLinearLayoutManager manager = new NoScrollLinearLayoutManager(mContext);
        manager.setScrollEnabled(false);
        childRecycle.setLayoutManager(manager);
        List<MovieCommendEntity.RecordsBean.ChildrenBeanX> childList = movieCommendLists.getChildren();
        if (childList != null && !childList.isEmpty()) {
            linearLayout.setVisibility(View.VISIBLE);
            FreePlayCommentChildAdapter childAdapter = new FreePlayCommentChildAdapter(childList);
            childRecycle.setAdapter(childAdapter);
            // Forwards a reply event with three values: the type from the child adapter, this
            // comment's adapter position read at tap time, and the reply's index in the child
            // list.
            childAdapter.setOnItemCallBack((type, chiPosition) -> {
                if (childListener != null) {
                    childListener.onItemBack(type, holder.getAdapterPosition(), chiPosition);
                }
            });
        } else {
            linearLayout.setVisibility(View.GONE);
        }
        commentCount.setText("共"+movieCommendLists.getReplyCount()+"条回复>");
        //发表时间
        time.setText(pickTime(movieCommendLists.getRecTime(), movieCommendLists.getRecTimeStr()));
        //点击查看回复
        commentCount.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemBack(TYPE_ONE, holder.getAdapterPosition());
            }
        });
        //每一项的点击
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemBack(TYPE_TWO, holder.getAdapterPosition());
            }
        });
        //点赞
        int likeStatus = movieCommendLists.getLikeStatus();
        if (likeStatus == 0) {
            zanImage.setImageResource(R.mipmap.icon_comment_zan_20);
        } else {
            zanImage.setImageResource(R.mipmap.icon_comment_zaned);
        }
        // The lambda captures likeStatus from bind time, so it asks to like when the row was bound
        // unliked and to unlike otherwise. The stored state changes only through onZanResult and
        // the rebind that follows.
        zanLayout.setOnClickListener(v -> {
            if (zanListener != null) {
                if (likeStatus == 0) {
                    zanListener.onZanBack(this, true, holder.getAdapterPosition(), movieCommendLists.getCommentId());
                } else {
                    zanListener.onZanBack(this, false, holder.getAdapterPosition(), movieCommendLists.getCommentId());
                }
            }
        });
        // Opens the image viewer on a one-item list holding this comment's picture.
        picContent.setOnClickListener(v -> {
            ArrayList<String> list = new ArrayList<String>();
            list.add(describePic);
            ImagesListActivity.startAtFirst(mContext, list, false);
        });
    }

    public void setOnItemCallBack(OnItemCallBack listener) {
        this.listener = listener;
    }

    public void setOnZanCallback(OnZanCallback listener) {
        this.zanListener = listener;
    }

    @Override
    public void onZanResult(boolean topicParise, int cPosition) {
        Thread thread = Thread.currentThread();
        String threadName = thread.getName();
        // cPosition indexes mData directly, so it must be a valid index into the backing list. A
        // true result adds one like and marks the record liked, so a count of 7 becomes 8 with
        // status 1; false subtracts one and sets status 0.
        MovieCommendEntity.RecordsBean recordsBean = this.mData.get(cPosition);
        if (topicParise == true) {
            recordsBean.setLikeCount(recordsBean.getLikeCount() + 1);
            recordsBean.setLikeStatus(1);
        } else {
            recordsBean.setLikeCount(recordsBean.getLikeCount() - 1);
            recordsBean.setLikeStatus(0);
        }
        // Rebinding every row redraws the count and icon and captures the new likeStatus in a
        // fresh click handler.
        notifyDataSetChanged();
    }
}
