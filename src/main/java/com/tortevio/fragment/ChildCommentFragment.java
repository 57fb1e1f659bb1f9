/*
 * Shows one parent comment as a header above a paged list of its replies, and handles liking and
 * replying for the parent and for each reply. initView reads the serialized parent record and the
 * movie id from the arguments, fills the header, requests page 1 and wires the adapter callbacks.
 * Presenter results return through onSuccess, keyed by request type: 155 for like, 156 for unlike
 * and 157 for the reply list. zanTarget and childPosition are set just before a like or unlike
 * request so that onSuccess knows which row to update, and loadingMore decides whether a page is
 * appended or replaces the list. Changes are pushed to the host through ChildCommentCallback, and
 * new replies arrive as EventBus messages of type 1009 while the fragment is registered, from
 * onStart until onDestroyView.
 */
package com.tortevio.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.core.UserSession;
import app.presenter.ApiPresenter;
import app.presenter.PresenterCallback;
import app.util.DateUtils;
import app.util.DensityUtils;
import app.util.LogUtil;
import app.util.SpUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tortevio.R;
import com.tortevio.activity.CommentInputActivity;
import com.tortevio.activity.ImagesListActivity;
import com.tortevio.activity.LoginActivity;
import com.tortevio.adapter.TimingPlayChildCommentAdapter;
import com.tortevio.base.BaseFragment;
import com.tortevio.base.BasePresenter;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.EventBusMessageEntity;
import com.tortevio.entity.MovieCommendEntity;
import com.tortevio.utils.emoji.SmileyParser;
import com.tortevio.widght.inter.OnZanCallBack2;
import com.tortevio.widght.inter.OnZanCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's result sink and as the refresh and load-more listener of its own
 * refresh layout.
 */
public class ChildCommentFragment extends BaseFragment<ApiPresenter> implements PresenterCallback, OnRefreshLoadMoreListener {
    @BindView(R.id.child_comment_input)
    public FrameLayout mChildInput;
    @BindView(R.id.child_comment_zan_number)
    public TextView mChildZanNumber;
    @BindView(R.id.child_comment_zan_imageview)
    public ImageView mZanIv;
    @BindView(R.id.child_comment_recycle)
    public RecyclerView mChildRecycle;
    /**
     * The header view takes adapter position 0, so adapter position p maps to data index p-1.
     */
    public TimingPlayChildCommentAdapter commentAdapter;
    /**
     * Stays -1 until initView reads it from the arguments; it is passed on to the reply input
     * screen.
     */
    public int movieId=-1;
    public String nickName="";
    @BindView(R.id.child_comment_smartrefreshlayout)
    public SmartRefreshLayout mSmartrefreshlayout;
    /**
     * Id of the parent comment, used to fetch replies, to reply and to like the parent; it stays 0
     * when the arguments carry no record.
     */
    public int commentId;
    /**
     * Sent with every reply-list request; it is an empty string when nobody is logged in.
     */
    public String userId="";
    /**
     * Header label for the reply total, rewritten on each list response and on each new reply.
     */
    public TextView countText;
    /**
     * Parent like count and status, where status 0 means not liked; both change only after the
     * server confirms a like or unlike.
     */
    public int likeCount;
    public int likeStatus;
    /**
     * Parent publish status; only 1 allows replying or liking, and -1 means no record was given.
     */
    public int commentState=-1;
    /**
     * Holds at most the parent's single image URL, which is handed to the image viewer.
     */
    public ArrayList<String> picList=new ArrayList<>();

    public ChildCommentCallback callback;

    /**
     * Puts the record (as Serializable) and the movie id under the keys "comment" and "movieId",
     * which initView reads back.
     */
    public static ChildCommentFragment newInstance(MovieCommendEntity.RecordsBean recordsBean, int movieId){
        ChildCommentFragment fragment=new ChildCommentFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("comment",recordsBean);
        bundle.putInt("movieId",movieId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_child_comment;
    }

    @Override
    public void initView() {
        // The fragment itself receives both pull-to-refresh and load-more events.
        mSmartrefreshlayout.setOnRefreshLoadMoreListener(this);
        mChildRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        //头部布局
        View headerView=LayoutInflater.from(getContext()).inflate(R.layout.item_child_comment_top,null,false);
        ImageView headImageView=headerView.findViewById(R.id.child_comment_top_head);
        TextView contentTv=headerView.findViewById(R.id.child_comment_top_content);
        TextView timeTv=headerView.findViewById(R.id.child_comment_top_time);
        TextView userNameTv=headerView.findViewById(R.id.child_comment_top_username);
        countText=headerView.findViewById(R.id.child_comment_top_number);
        ImageView contentPic=headerView.findViewById(R.id.child_comment_content_pic);
        // Opens the viewer at the first image; picList is filled only when the parent has a
        // picture.
        contentPic.setOnClickListener(v -> {
            ImagesListActivity.startAtFirst(getActivity(),picList,false);
        });


        //取出userId，未登录时为空字符串
        userId=SpUtil.getString("userId","");


        // Arguments are expected to come from newInstance, so they are not null-checked.
        Bundle bundle=getArguments();
        MovieCommendEntity.RecordsBean recordsBean=(MovieCommendEntity.RecordsBean)bundle.getSerializable("comment");
        //传过来的movieId
        movieId=bundle.getInt("movieId");
        LogUtil.debug( "##### [ChildCommentFragment] recordsBean: " + recordsBean);

        // With no record, the header stays blank, commentId stays 0 and commentState stays -1, so
        // the input and like buttons only show a toast.
        if (recordsBean != null){
            commentId=recordsBean.getCommentId();//父评论的评论id;
            nickName=recordsBean.getNickName();
            commentState=recordsBean.getStatus();
            String content=recordsBean.getContent();
            if (!StringUtils.isEmptyOrNullString(content)){
                // Converts smiley codes into spans; any failure falls back to showing the raw
                // text.
                try {
                    DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
                    SmileyParser smileyParser = SmileyParser.getInstance(displayMetrics);
                    CharSequence charSequence = smileyParser.addSmileySpans(content);
                    android.util.Log.i(TAG, "initView: charSequence:"+charSequence);
                    contentTv.setText(charSequence);
                }catch (Exception e){
                    contentTv.setText(content);
                }
            }

            // This local variable shadows the field of the same name and holds the same value.
            String nickName=recordsBean.getNickName();
            if (!StringUtils.isEmptyOrNullString(nickName)){
                userNameTv.setText(nickName);
            }
            String head=recordsBean.getUserPic();
            if (!StringUtils.isEmptyOrNullString(head)){
                // The avatar is circle-cropped.
                Glide.with(this).asBitmap()
                        .apply(RequestOptions.circleCropTransform())
                        .load(head)
                        .into(headImageView);
            }
            //评论图片
            String pic=recordsBean.getPic();
            if (!StringUtils.isEmptyOrNullString(pic)){
                contentPic.setVisibility(View.VISIBLE);
                // Clearing first keeps the list at exactly this one image.
                picList.clear();
                picList.add(pic);
                // Center-crops first, then rounds the corners by 16dp converted to pixels.
                RequestOptions options=new RequestOptions().transform(new CenterCrop(),new RoundedCorners(DensityUtils.dp2px(16.0F)));
                Glide.with(getContext()).asBitmap()
                        .apply(options)
                        .load(pic)
                        .into(contentPic);
            }else {
                // Clears any earlier bitmap and hides the view so that no stale image shows.
                contentPic.setImageBitmap(null);
                contentPic.setVisibility(View.GONE);

            }
            // Prefers a relative time built from recTime, then recTimeStr, then raw recTime.
            String time=chooseTime(recordsBean.getRecTime(),recordsBean.getRecTimeStr());
            timeTv.setText(time);

            //这里默认0条评论，等接口请求，修改评论个数
            countText.setText("共0条评论");
            likeCount=recordsBean.getLikeCount();
            // Concatenated into a String so that setText does not treat the int as a resource id.
            mChildZanNumber.setText(""+likeCount);
            likeStatus=recordsBean.getLikeStatus();
            // Only 0 shows the not-liked icon; any other value shows the liked icon.
            if (likeStatus==0){
                //未赞
                mZanIv.setImageResource(R.mipmap.icon_comment_zan_20);
            }else {
                //已经赞过
                mZanIv.setImageResource(R.mipmap.icon_comment_zaned);
            }
        }
        //父节点评论id,page=1,limit=20，userId
        mPresenter.fetchChildCommentList(commentId,page,pageSize,userId);

        commentAdapter=new TimingPlayChildCommentAdapter(new ArrayList<>());
        mChildRecycle.setAdapter(commentAdapter);
        // Adding the header is what shifts item positions by one.
        commentAdapter.addHeaderView(headerView);
        // The adapter's own like path hands an OnZanCallBack2 to the presenter so the adapter gets
        // the result directly, without going through onSuccess; the login check comes first.
        commentAdapter.setZanCallback(new OnZanCallback() {
            @Override
            public void onZanBack(OnZanCallBack2 onZanCallBack2, boolean zan, int commentId, int position) {
                if (checkLoginAndRedirect(ChildCommentFragment.this, true)){
                    if (zan){
                        ((ApiPresenter) getLikePresenter(ChildCommentFragment.this)).addZanWithCallback(onZanCallBack2,commentId,position);
                    }else {
                        ((ApiPresenter) getUnlikePresenter(ChildCommentFragment.this)).cancelZanWithCallback(onZanCallBack2,commentId,position);
                    }
                }

            }
        });
        //子评论的点击事件，1000点赞，1001回复
        commentAdapter.setItemCallBack((type, position) -> {
            // position-1 skips the header row.
            List<MovieCommendEntity.RecordsBean.ChildrenBeanX> data=commentAdapter.getData();
            MovieCommendEntity.RecordsBean.ChildrenBeanX childrenBeanX=data.get(position-1);

            // 1000 means like or unlike the tapped reply.
            if (type==1000){
                if (!isLoggedIn(true)){
                    return;
                }
                int likeStatus=childrenBeanX.getLikeStatus();
                // The index and target must be stored before the request, because onSuccess uses
                // them to find the reply to update.
                this.childPosition=position-1;
                zanTarget=1;
                if (likeStatus==0){
                    //加1 未点赞
                    mPresenter.addZan(childrenBeanX.getCommentId());
                }else {
                    mPresenter.cancelZan(childrenBeanX.getCommentId());
                }
            }else if (type==1001){
                if (!isLoggedIn(true)){
                    return;
                }
                //回复
                if (childrenBeanX.getStatus()==1){
                    //跳转回复
                    CommentInputActivity.startCommentInput(getActivity(),CommentInputActivity.class,movieId,childrenBeanX.getNickName(),commentId,0,1009);
                }else {
                    ToastUtils.showLongToast("评论发布中，请稍后操作");
                }



            }
        });


    }

    //点赞状态监听,储存赞位置
    public int zanTarget=0;//0代表父评论 1代表子评论

    /**
     * Static pass-through to isLoggedIn; when jump is true it may open the login screen.
     */
    public static boolean checkLoginAndRedirect(ChildCommentFragment childCommentFragment, boolean jump) {
        return childCommentFragment.isLoggedIn(jump);
    }

    /**
     * Like and unlike both return the same shared presenter instance.
     */
    public static BasePresenter getUnlikePresenter(ChildCommentFragment childCommentFragment) {
        return childCommentFragment.mPresenter;
    }

    public static BasePresenter getLikePresenter(ChildCommentFragment childCommentFragment) {
        return childCommentFragment.mPresenter;
    }

    /**
     * 选择时间规则
     */
    private String chooseTime(String time1,String time2){
        // For example, if the formatter yields an empty value for time1, a non-empty time2 is
        // used; otherwise the raw time1 is returned.
        String s=DateUtils.formatDateTimeAgoSeconds(time1);
        if (!StringUtils.isEmptyOrNullString(s)){
            return s;
        }
        return !StringUtils.isEmptyOrNullString(time2) ? time2 : time1;
    }

    //接口请求结果回调
    @Override
    public void onSuccess(int type, Object obj) {
        // Result of a like request.
        if (type==155){
            BaseResponseBean result=(BaseResponseBean)obj;
            if (result.getCode()==0){
                //点赞成功
                if (zanTarget==0){
                    mZanIv.setImageResource(R.mipmap.icon_comment_zaned);
                    likeCount++;
                    mChildZanNumber.setText(""+likeCount);
                }else {
                    //子评论对应位置更新点赞状态和数量
                    List<MovieCommendEntity.RecordsBean.ChildrenBeanX> data=commentAdapter.getData();
                    MovieCommendEntity.RecordsBean.ChildrenBeanX childrenBeanX=data.get(childPosition);
                    // The response data becomes the reply's likeStatus, so any non-zero value
                    // marks the reply as liked.
                    int zanId=(int)result.getData();
                    childrenBeanX.setLikeStatus(zanId);
                    childrenBeanX.setLikeCount(childrenBeanX.getLikeCount()+1);
                    commentAdapter.notifyDataSetChanged();

                }
                if (zanTarget==0){
                    likeStatus=1;
                }
                // Only the parent (childPosition -1) and reply indexes 0 and 1 are reported, which
                // matches the two top replies handed to the host.
                if (childPosition>1){
                    
                }else {
                    //通知父评论点赞状态变化
                    callback.onLikeChanged(zanTarget, (Integer) result.getData(), childPosition);
                }

            }else {
                ToastUtils.showLongToast(result.getMsg());
            }
        }else if (type==156){
            // Result of an unlike request; it mirrors the like branch and resets the status to 0.
            BaseResponseBean result=(BaseResponseBean)obj;
            if (result.getCode()==0){
                //减少点赞
                if (zanTarget==0){
                    likeCount--;
                    mChildZanNumber.setText(""+likeCount);
                    mZanIv.setImageResource(R.mipmap.icon_comment_zan_20);
                }else {
                    //子评论对应位置改为未点赞
                    List<MovieCommendEntity.RecordsBean.ChildrenBeanX> data=commentAdapter.getData();
                    MovieCommendEntity.RecordsBean.ChildrenBeanX childrenBeanX=data.get(childPosition);
                    childrenBeanX.setLikeStatus(0);
                    childrenBeanX.setLikeCount(childrenBeanX.getLikeCount()-1);
                    commentAdapter.notifyDataSetChanged();
                }
                if (zanTarget==0){
                    likeStatus=0;
                }
                if (childPosition>1){
                }else {
                    //通知父评论点赞状态变化
                    callback.onLikeChanged(zanTarget, 0, childPosition);
                }

            }else {
                ToastUtils.showLongToast(result.getMsg());
            }
        }else if (type==157){
            // Both animations are finished, whichever one started the request.
            mSmartrefreshlayout.finishLoadMore();
            mSmartrefreshlayout.finishRefresh();
            BaseResponseBean result=(BaseResponseBean)obj;
            int totalCount=0;
            // The total is read whenever data is present, even if the code is non-zero.
            if (result.getData()!=null){
                totalCount=((MovieCommendEntity)result.getData()).getTotal();
                // Saved so receiveMessage can add new replies on top of the server total.
                replyTotal=totalCount;
                countText.setText("共"+totalCount+"条评论");
            }
            if (result.getCode()==0){
                MovieCommendEntity entity=(MovieCommendEntity)result.getData();
                if (entity!=null){
                    List<MovieCommendEntity.RecordsBean> list=entity.getRecords();
                    // An empty or missing page leaves the current list unchanged.
                    if (list!=null&&list.size()>0){
                        List<MovieCommendEntity.RecordsBean.ChildrenBeanX> children=new ArrayList<>();
                       for (MovieCommendEntity.RecordsBean recordsBean:list){
                           // Each server record is copied field by field into the reply type the
                           // adapter shows, with no nested children.
                           MovieCommendEntity.RecordsBean.ChildrenBeanX child=new MovieCommendEntity.RecordsBean.ChildrenBeanX();
                           child.setAuditTime(recordsBean.getAuditTime());
                           child.setNickName(recordsBean.getNickName());
                           child.setUserPic(recordsBean.getUserPic());
                           child.setContent(recordsBean.getContent());
                           child.setChildren(null);
                           child.setCommentId(recordsBean.getCommentId());
                           child.setCommentPid(recordsBean.getCommentPid());
                           child.setIsTicket(recordsBean.getIsTicket());
                           child.setLikeCount(recordsBean.getLikeCount());
                           child.setMsg(recordsBean.getMsg());
                           child.setNoReason(recordsBean.getNoReason());
                           child.setPic(recordsBean.getPic());
                           child.setPostip(recordsBean.getPostip());
                           child.setReason(recordsBean.getReason());
                           child.setRecTime(recordsBean.getRecTime());
                           child.setRecTimeStr(recordsBean.getRecTimeStr());
                           child.setRelationId(recordsBean.getRelationId());
                           child.setRelationName(recordsBean.getRelationName());
                           child.setRelationType(recordsBean.getRelationType());
                           child.setRemark(recordsBean.getRemark());
                           child.setReplyCount(recordsBean.getReplyCount());
                           child.setReplyId(recordsBean.getReplyId());
                           child.setScore(recordsBean.getScore());
                           child.setStatus(recordsBean.getStatus());
                           child.setToNickName(recordsBean.getToNickName());
                           child.setToUserId(recordsBean.getToUserId());
                           child.setToUserPic(recordsBean.getToUserPic());
                           child.setType(recordsBean.getType());
                           child.setUrl(recordsBean.getUrl());
                           child.setUserId(recordsBean.getUserId());
                           child.setLikeStatus(recordsBean.getLikeStatus());
                           children.add(child);
                       }

                       List<MovieCommendEntity.RecordsBean.ChildrenBeanX> data=commentAdapter.getData();
                       // Load-more appends the page; a refresh or the first load replaces the list
                       // and reports the top replies.
                       if (loadingMore){
                           data.addAll(children);
                            commentAdapter.notifyDataSetChanged();
                       }else {
                           data.clear();
                           data.addAll(children);
                           commentAdapter.notifyDataSetChanged();

                           // 传递前两条评论给父Fragment
                           List<MovieCommendEntity.RecordsBean.ChildrenBeanX> topTwo;
                           // For example, with 20 replies a new list holds the first two; with two
                           // or fewer, the same list is passed on.
                           if (children.size() > 2) {
                               topTwo = new ArrayList<>(children.subList(0, 2));
                           } else {
                               topTwo = children;
                           }
                           callback.onTopCommentsLoaded(topTwo, totalCount);
                       }
                    }

                }
            }else {
                ToastUtils.showLongToast(result.getMsg());
            }
        }
    }

    @Override
    public void onError2(String url, Throwable e) {
        // Undoes the page step only for a failed load-more. For example, if page 3 fails, page
        // goes back to 2 and the next load-more asks for 3 again.
        if (loadingMore&&mSmartrefreshlayout.isLoading()){
            page--;
        }
        mSmartrefreshlayout.finishLoadMore();
        mSmartrefreshlayout.finishRefresh();
        error(url,e);
    }

    /**
     * Both buttons need a login (otherwise the login screen opens) and need the parent to be
     * published (commentState 1).
     */
    @OnClick({R.id.child_comment_input, R.id.child_comment_zan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.child_comment_input:
                if (!isLoggedIn(true)){
                    return;
                }
                if (commentState==1){
                    //已发布，打开评论输入
                    CommentInputActivity.startCommentInput(getActivity(),CommentInputActivity.class,movieId,nickName,commentId,0,1009);
                }else {
                    ToastUtils.showLongToast("评论发布中，请稍后操作");
                }

                break;
            case R.id.child_comment_zan:
                if (!isLoggedIn(true)){
                    return;
                }
                if (commentState==1){
                    //点赞加减
                    zanTarget=0;
                    childPosition=-1;
                    if (likeStatus==0){
                        mPresenter.addZan(commentId);
                    }else {
                        mPresenter.cancelZan(commentId);
                    }
                }else {
                    ToastUtils.showLongToast("评论发布中，请稍后操作");
                }
                break;
        }
    }

    //收到消息
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void receiveMessage(EventBusMessageEntity messageEntity){
        // Because the subscription is sticky, a 1009 message posted before registration is
        // delivered when the fragment registers.
        int messageType=messageEntity.getMessageType();
        if (messageType==1009){
            // The new reply is copied into the adapter's reply type, the same way list responses
            // are.
            MovieCommendEntity.RecordsBean recordsBean=(MovieCommendEntity.RecordsBean)messageEntity.getData();
            //回复的子评论
            List<MovieCommendEntity.RecordsBean.ChildrenBeanX> data=commentAdapter.getData();
            MovieCommendEntity.RecordsBean.ChildrenBeanX children=new MovieCommendEntity.RecordsBean.ChildrenBeanX();
            children.setAuditTime(recordsBean.getAuditTime());
            children.setNickName(recordsBean.getNickName());
            String userPic = recordsBean.getUserPic();
            android.util.Log.i(TAG, "receiveMessage: userPic:"+userPic);
            children.setUserPic(userPic);
            children.setContent(recordsBean.getContent());
            children.setChildren(null);
            children.setCommentId(recordsBean.getCommentId());
            children.setCommentPid(recordsBean.getCommentPid());
            children.setIsTicket(recordsBean.getIsTicket());
            children.setLikeCount(recordsBean.getLikeCount());
            children.setMsg(recordsBean.getMsg());
            children.setNoReason(recordsBean.getNoReason());
            children.setPic(recordsBean.getPic());
            children.setPostip(recordsBean.getPostip());
            children.setReason(recordsBean.getReason());
            children.setRecTime(recordsBean.getRecTime());
            children.setRecTimeStr(recordsBean.getRecTimeStr());
            children.setRelationId(recordsBean.getRelationId());
            children.setRelationName(recordsBean.getRelationName());
            children.setRelationType(recordsBean.getRelationType());
            children.setRemark(recordsBean.getRemark());
            children.setReplyCount(recordsBean.getReplyCount());
            children.setReplyId(recordsBean.getReplyId());
            children.setScore(recordsBean.getScore());
            children.setStatus(recordsBean.getStatus());
            children.setToNickName(recordsBean.getToNickName());
            children.setToUserId(recordsBean.getToUserId());
            children.setToUserPic(recordsBean.getToUserPic());
            children.setType(recordsBean.getType());
            children.setUrl(recordsBean.getUrl());
            children.setLikeStatus(recordsBean.getLikeStatus());
            children.setUserId(recordsBean.getUserId());
            // Inserted at index 0 so it appears right under the header.
            data.add(0,children);
            // This count is the last server total plus the new reply. For example, 20 loaded
            // of 35 plus one new reply shows 36.
            replyTotal++;
            countText.setText("共"+replyTotal+"条评论");
            commentAdapter.notifyDataSetChanged();
            
            // 通知父Fragment新增评论
            callback.onCommentAdded(children);
        }
    }
    /**
     * Page numbers start at 1 with 20 replies per page; onRefresh resets to page 1.
     */
    public int page=1;
    public int pageSize=20;

    //点击的子评论位置
    public int childPosition=-1;

    //加载更多的标识
    public boolean loadingMore=false;

    //评论总数
    private int replyTotal=0;


    /**
     * Sets loadingMore before moving to the next page so the response is appended; for example,
     * page 1 becomes 2.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadingMore=true;
        page++;
        mPresenter.fetchChildCommentList(commentId,page,pageSize,userId);

    }

    /**
     * Clears loadingMore and resets to page 1 so the response replaces the list.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadingMore=false;
        page=1;
        mPresenter.fetchChildCommentList(commentId,page,pageSize,userId);
    }

    /**
     * 检查是否登录，未登录跳转登录
     */
    private boolean isLoggedIn(boolean jump) {
        // Returns the session state; when jump is true and the user is logged out, it also opens
        // the login screen, and callers then stop.
        boolean loggedIn = UserSession.getInstance().isLoggedIn();
        if (!loggedIn && jump) {
            LoginActivity.launch(getActivity(), LoginActivity.class);
        }
        return loggedIn;
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back press unhandled by this fragment.
        return false;
    }

    @Override
    public ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }
    //父fragment设置监听callback
    public void setCallback(ChildCommentCallback callback){
        this.callback=callback;
    }
    //子评论变化的回调
  public interface ChildCommentCallback{
        /**
         * type is the zanTarget value (0 for the parent, 1 for a reply); position is the reply
         * index, or -1 for the parent.
         */
        void onLikeChanged(int type,int newStatus,int position);
        void onCommentAdded(MovieCommendEntity.RecordsBean.ChildrenBeanX newComment);
        
        /**
         * 传递前两条评论给父Fragment
         */
        void onTopCommentsLoaded(List<MovieCommendEntity.RecordsBean.ChildrenBeanX> topComments, int totalCount);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check prevents double registration when onStart runs again.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters with the view, because the handler writes to views.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
