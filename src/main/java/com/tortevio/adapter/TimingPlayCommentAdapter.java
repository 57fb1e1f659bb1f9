/*
 * Binds top-level comment rows: star rating, buyer badge, avatar, picture, text, relative time,
 * like state and a nested list of replies. The score picks the layout variant, and each bind
 * resets the rating block and both time views, so recycled rows carry nothing over. Star drawables
 * are loaded once and shared by all rows. The reply count and reply area send TYPE_COMMENT_CLICK,
 * the row sends TYPE_COMMENT_DETAIL, and reply taps go to childCommentClick. The like icon calls
 * zanCallback with this adapter, and its onZanResult then updates the stored item.
 */
package com.tortevio.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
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
import com.tortevio.entity.MovieCommendEntity;
import com.tortevio.widght.RatingBar;
import com.tortevio.widght.inter.OnItemCallBack;
import com.tortevio.widght.inter.OnItemChildCommentClick;
import com.tortevio.widght.inter.OnZanCallBack2;
import com.tortevio.widght.inter.OnZanCallback;
import com.tortevio.widght.recycleview.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class TimingPlayCommentAdapter extends BaseQuickAdapter<MovieCommendEntity.RecordsBean, BaseViewHolder> implements OnZanCallBack2 {
    public static final int TYPE_COMMENT_CLICK = 1;
    public static final int TYPE_COMMENT_DETAIL = 2;
    public static final int TYPE_COMMENT_EXTRA = 3;
    public OnItemCallBack itemCallBack = null;
    public OnZanCallback zanCallback;
    /**
     * Each list is filled on the first bind with five drawables, one to five in order, and then
     * reused by every row's RatingBar.
     */
    public List<Drawable> emptyStarDrawables =new ArrayList<>();
    public List<Drawable> halfStarDrawables =new ArrayList<>();
    public List<Drawable> fillStarDrawables =new ArrayList<>();
    public OnItemChildCommentClick childCommentClick = null;

    public TimingPlayCommentAdapter(@Nullable List<MovieCommendEntity.RecordsBean> data) {
        super(R.layout.item_free_play_comment, data);
    }

    // 优先返回格式化后的时间，其次source2，都为空则返回原始值
    private String firstNonEmpty(String source1, String source2) {
        String afterFormatting = DateUtils.formatDateTimeAgoSeconds(source1);
        if (!StringUtils.isEmptyOrNullString(afterFormatting)) return afterFormatting;
        if (!StringUtils.isEmptyOrNullString(source2)) return source2;
        return source1;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void convert(BaseViewHolder helper, MovieCommendEntity.RecordsBean item) {
        ImageView item_comment_content_pic = helper.getView(R.id.item_comment_content_pic);
        ImageView item_comment_pic = helper.getView(R.id.item_comment_pic);
        TextView item_comment_describe = helper.getView(R.id.item_comment_describe);
        TextView item_comment_username = helper.getView(R.id.item_comment_username);
        TextView item_free_play_comment_number = helper.getView(R.id.item_free_play_comment_number);
        LinearLayout linearLayout = helper.getView(R.id.item_comment_content_child);
        RatingBar score_ratingbar = helper.getView(R.id.score_ratingbar);
        TextView scoreNumber = helper.getView(R.id.score_number);
        TextView tvNumber = helper.getView(R.id.item_comment_zan_number);
        ImageView ivCommentZan = helper.getView(R.id.item_comment_zan_iv);
        ivCommentZan.setClickable(true);
        View ratingLayout = helper.getView(R.id.item_comment_score);
        // These defaults are overridden by the score branch below on every bind.
        ratingLayout.setVisibility(View.VISIBLE);

        TextView tvTime = helper.getView(R.id.item_comment_time);
        tvTime.setVisibility(View.GONE);
        TextView tvTimeBottom = helper.getView(R.id.item_comment_time_bottom);
        tvTimeBottom.setVisibility(View.VISIBLE);
        TextView score_bug = helper.getView(R.id.score_bug);

        Log.i("TimingPlayCommentAdapter", "convert: userName:" + item.getNickName());

        // The isEmpty guard means the drawables are decoded once per adapter instance rather than
        // once per row.
        if (emptyStarDrawables.isEmpty()) {
            emptyStarDrawables.add(mContext.getResources().getDrawable(R.mipmap.icon_star_comment_empty_one));
            emptyStarDrawables.add(mContext.getResources().getDrawable(R.mipmap.icon_star_comment_empty_two));
            emptyStarDrawables.add(mContext.getResources().getDrawable(R.mipmap.icon_star_comment_empty_three));
            emptyStarDrawables.add(mContext.getResources().getDrawable(R.mipmap.icon_star_comment_empty_four));
            emptyStarDrawables.add(mContext.getResources().getDrawable(R.mipmap.icon_star_comment_empty_five));
        }
        if (halfStarDrawables.isEmpty()) {
            halfStarDrawables.add(mContext.getResources().getDrawable(R.mipmap.icon_star_comment_half_one));
            halfStarDrawables.add(mContext.getResources().getDrawable(R.mipmap.icon_star_comment_half_two));
            halfStarDrawables.add(mContext.getResources().getDrawable(R.mipmap.icon_star_comment_half_three));
            halfStarDrawables.add(mContext.getResources().getDrawable(R.mipmap.icon_star_comment_half_four));
            halfStarDrawables.add(mContext.getResources().getDrawable(R.mipmap.icon_star_comment_half_five));
        }
        if (fillStarDrawables.isEmpty()) {
            fillStarDrawables.add(mContext.getResources().getDrawable(R.mipmap.icon_star_comment_fill_one));
            fillStarDrawables.add(mContext.getResources().getDrawable(R.mipmap.icon_star_comment_fill_two));
            fillStarDrawables.add(mContext.getResources().getDrawable(R.mipmap.icon_star_comment_fill_three));
            fillStarDrawables.add(mContext.getResources().getDrawable(R.mipmap.icon_star_comment_fill_four));
            fillStarDrawables.add(mContext.getResources().getDrawable(R.mipmap.icon_star_comment_fill_five));
        }
        score_ratingbar.setStartEmptyDrawables(emptyStarDrawables);
        score_ratingbar.setStarHalfDrawables(halfStarDrawables);
        score_ratingbar.setStarFillDrawables(fillStarDrawables);
        // 星级评分
        int score = item.getScore();
        // The text shows the raw score as a float, and the bar gets half of it: a score of 7 gives
        // "7.0" and 3.5 stars. The bar is set to zero first, then to that value.
        scoreNumber.setText((float) score + "");
        score_ratingbar.setStar(0);
        score_ratingbar.setStar((float) score / 2);
        // A score of zero shows the top time and hides the rating block and bottom time. Any other
        // score does the reverse.
        if (score == 0) {
            tvTime.setVisibility(View.VISIBLE);
            ratingLayout.setVisibility(View.GONE);
            tvTimeBottom.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.GONE);
            ratingLayout.setVisibility(View.VISIBLE);
            tvTimeBottom.setVisibility(View.VISIBLE);
        }
        //设置用户名
        String nickName = item.getNickName();
        // Missing data is set to empty text explicitly, so a recycled row does not keep the
        // previous name.
        if (!StringUtils.isEmptyOrNullString(nickName)) {
            item_comment_username.setText(nickName);
        } else {
            item_comment_username.setText("");
        }
        // 0，未购票；1，已购票
        int isTicket = item.getIsTicket();
        // Ticket holders get the badge, and the stars shift 8dp right to make room for it. Others
        // get no badge and a left margin of 0.
        if (isTicket == 0) {
            score_bug.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(score_ratingbar.getLayoutParams());
            params.leftMargin = 0;
            score_ratingbar.setLayoutParams(params);
        } else {
            score_bug.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(score_ratingbar.getLayoutParams());
            params.leftMargin = DensityUtils.dp2px(mContext, 8.0F);
            score_ratingbar.setLayoutParams(params);
        }

        // 评论用户头像
        String userPic = item.getUserPic();
        if (!StringUtils.isEmptyOrNullString(userPic)) {
            RequestOptions requestOptions = RequestOptions.circleCropTransform();
            Glide.with(mContext).asBitmap().apply(requestOptions).load(userPic).into(item_comment_pic);
        } else {
            Glide.with(mContext).clear(item_comment_pic);
        }

        // 评论图片
        String pic = item.getPic();
        // An empty value or the literal "null" hides the picture. Otherwise the picture is
        // center-cropped with 16dp rounded corners.
        if (StringUtils.isEmptyOrNullString(pic) || TextUtils.equals("null", pic)) {
            item_comment_content_pic.setVisibility(View.GONE);
        } else {
            item_comment_content_pic.setVisibility(View.VISIBLE);
            Glide
                    .with(mContext)
                    .asBitmap()
                    .transform(new CenterCrop(),
                            new RoundedCorners(DensityUtils.dpToPx(16.0F)))
                    .load(pic)
                    .into(item_comment_content_pic);
        }

        // 评论内容
        String content = item.getContent();
        if(!StringUtils.isEmptyOrNullString(content)){
            item_comment_describe.setText(content);
        } else {
            item_comment_describe.setText("");
        }
        //子评论
        RecyclerView child_recycleview = helper.getView(R.id.item_free_play_comment_child_recycle);
        // A new non-scrolling layout manager is created on each bind, and a new
        // FreePlayCommentChildAdapter when replies exist, so the nested list always holds this
        // row's replies.
        NoScrollLinearLayoutManager linearLayoutManager = new NoScrollLinearLayoutManager(mContext);
        linearLayoutManager.setScrollEnabled(false);
        child_recycleview.setLayoutManager(linearLayoutManager);
        List<MovieCommendEntity.RecordsBean.ChildrenBeanX> children = item.getChildren();
        if (children != null && children.size() > 0) {
            linearLayout.setVisibility(View.VISIBLE);
            FreePlayCommentChildAdapter freePlayCommentChildAdapter = new FreePlayCommentChildAdapter(children);
            child_recycleview.setAdapter(freePlayCommentChildAdapter);
            // Frozen so the nested list does not scroll or re-layout by itself inside the row.
            child_recycleview.setLayoutFrozen(true);
            freePlayCommentChildAdapter.setOnItemCallBack((type, v) -> {
                if (childCommentClick != null) {
                    // The reply's type and second value are passed on together with this row's
                    // position, read at tap time.
                    childCommentClick.onItemBack(type,helper.getAdapterPosition(),v);
                }
            });
            // Shows the reply count: three replies give "共3条回复>".
            item_free_play_comment_number.setText("共" + children.size() + "条回复>");
        } else {
            //children是空的时候要注意->子view复用问题
            linearLayout.setVisibility(View.GONE);
        }
        // One computed time feeds both views. Which of them is visible was decided by the score
        // branch.
        String finalTime = firstNonEmpty(item.getRecTime(), item.getRecTimeStr());
        tvTime.setText(finalTime);
        tvTimeBottom.setText(finalTime);
        //子条目点击
        item_free_play_comment_number.setOnClickListener(v -> {
            if (itemCallBack != null) {
                itemCallBack.onItemBack(TYPE_COMMENT_CLICK, helper.getAdapterPosition());
            }
        });
        //整个条目点击
        helper.itemView.setOnClickListener(v -> {
            if (itemCallBack != null) {
                itemCallBack.onItemBack(TYPE_COMMENT_DETAIL, helper.getAdapterPosition());
            }
        });
        // 点赞数量
        int likeCount = item.getLikeCount();
        tvNumber.setText(likeCount + "");
        // 0 未点赞 1 点赞
        int likeStatus = item.getLikeStatus();
        if (likeStatus == 0) {
            ivCommentZan.setImageResource(R.mipmap.icon_comment_zan_20);
        } else {
            ivCommentZan.setImageResource(R.mipmap.icon_comment_zaned);
        }
        // 点赞事件点击
        ivCommentZan.setOnClickListener(v -> {
            if (zanCallback != null) {
                // likeStatus is captured at bind time: 0 sends true (like), and anything else
                // sends false. The position is read when the tap happens.
                if (likeStatus == 0) {
                    zanCallback.onZanBack(this, true, helper.getAdapterPosition(), item.getCommentId());
                } else {
                    zanCallback.onZanBack(this, false, helper.getAdapterPosition(), item.getCommentId());
                }
            }
        });

        //点击子评论区域
        linearLayout.setOnClickListener(v -> {
            // Tapping anywhere in the reply area sends the same type as the reply count label.
            if (itemCallBack != null) {
                itemCallBack.onItemBack(TYPE_COMMENT_CLICK, helper.getAdapterPosition());
            }
        });
    }

    public void setItemCallBack(OnItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }

    public void setChildCommentClick(OnItemChildCommentClick itemCallBack) {
        this.childCommentClick = itemCallBack;
    }

    public void setZanCallback(OnZanCallback zanCallback) {
        this.zanCallback = zanCallback;
    }

    @Override
    public void onZanResult(boolean isZan, int position) {
        Thread.currentThread().getName();
        // Indexes mData with the position as reported, moves the count by one and sets the status.
        // notifyDataSetChanged then rebinds all rows, nested reply lists included.
        MovieCommendEntity.RecordsBean item = mData.get(position);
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
