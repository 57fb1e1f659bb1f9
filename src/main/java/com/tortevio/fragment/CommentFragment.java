/*
 * Shows a movie's comment list in a pull-to-refresh RecyclerView, seeded from the arguments passed
 * to newInstance and later changed by the host through updateCommentData, addChildComment,
 * replaceChildComments and updateLikeStatus. Paging gestures and row taps go out through
 * OnCommentActionListener, so the host does the fetching and calls back in. Liking and opening the
 * comment input first require a logged-in session, otherwise the login screen opens. A comment
 * posted from the input screen returns as a sticky EventBus message of type 1008 and is inserted
 * at the top.
 */
package com.tortevio.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.ApiPresenter;
import app.presenter.PresenterCallback;
import app.util.ClickThrottle;
import app.util.ToastUtils;
import app.core.UserSession;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tortevio.R;
import com.tortevio.activity.CommentInputActivity;
import com.tortevio.activity.LoginActivity;
import com.tortevio.adapter.FreePlayCommentAdapter;
import com.tortevio.base.BaseFragment;
import com.tortevio.entity.EventBusMessageEntity;
import com.tortevio.entity.MovieCommendEntity;
import com.tortevio.widght.inter.OnZanCallBack2;
import com.tortevio.widght.inter.OnZanCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentFragment extends BaseFragment<ApiPresenter> implements PresenterCallback, OnRefreshLoadMoreListener {

    @BindView(R.id.comment_recycle)
    public RecyclerView mCommentRecycle;
    @BindView(R.id.no_data)
    public FrameLayout noData;
    @BindView(R.id.comment_smartRefresh)
    public SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.comment_input)
    public LinearLayout mCommentInput;

    /**
     * Holds the rows shown; most update methods edit commentAdapter.getData() in place and then
     * call notifyDataSetChanged.
     */
    public FreePlayCommentAdapter commentAdapter;

    /**
     * Set by the host through setActionListener; every use is null-checked, so without a listener
     * row taps, refresh and load-more do nothing.
     */
    public OnCommentActionListener actionListener;
    public int pageIndex=0;
    public int movieId;

    /**
     * 判断是否登录
     */
    private boolean isLoggedIn(boolean handleJump) {
        // Returns the session's login state; when logged out and handleJump is true it also starts
        // LoginActivity, so callers simply skip their action on false.
        UserSession session = UserSession.getInstance();
        boolean isLoggedIn = session.isLoggedIn();
        if (!isLoggedIn && handleJump) {
            // 跳转到登录页面
            LoginActivity.launchWithHome(getActivity(), LoginActivity.class, 1);
        }
        return isLoggedIn;
    }

    /**
     * The list is cast to Serializable, so it must be a serializable List such as ArrayList or the
     * cast throws ClassCastException; a null list is stored as null and handled in initView.
     */
    public static CommentFragment newInstance(int movieId,List<MovieCommendEntity.RecordsBean> entityList) {
        Bundle args = new Bundle();
        CommentFragment fragment = new CommentFragment();

        args.putInt("movieId",movieId);
        args.putSerializable("recordBeans", (Serializable) entityList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    public ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    public  boolean onBackPressed(){
        return false;
    }

    @Override
    public void initView() {
        mCommentRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance.
        movieId = getArguments().getInt("movieId");
        List<MovieCommendEntity.RecordsBean> entityList= (List<MovieCommendEntity.RecordsBean>) getArguments().getSerializable("recordBeans");
       // A null initial list becomes an empty ArrayList so the adapter always gets a list to add
       // to, with the empty view shown; otherwise the empty view follows the list size.
       if (entityList==null){
           entityList = new ArrayList<>();
           noData.setVisibility(View.VISIBLE);
       } else {
           if (entityList.size()>0){
               noData.setVisibility(View.GONE);
           }else{
               noData.setVisibility(View.VISIBLE);
           }
       }
        commentAdapter=new FreePlayCommentAdapter(entityList);
        mCommentRecycle.setAdapter(commentAdapter);

        // Likes raised by the adapter with its own result callback reach the presenter only when
        // logged in; isZan true adds a like, false cancels it.
        commentAdapter.setOnZanCallback(new OnZanCallback() {
            @Override
            public void onZanBack(OnZanCallBack2 callBack2, boolean isZan, int commentId, int position) {
                if (isLoggedIn(true)) {
                    if (isZan){
                        mPresenter.addZanWithCallback(callBack2,commentId,position);
                    }else {
                        mPresenter.cancelZanWithCallback(callBack2,commentId,position);
                    }
                }
            }
        });
         // Types 1 and 2 hand the tapped record to the host, type 3 toggles the like on the main
         // comment; taps rejected by ClickThrottle return before the record is looked up.
         commentAdapter.setOnItemCallBack((type, position) -> {
            if (!ClickThrottle.isClickAllowed()) {
                return;
            }
            MovieCommendEntity.RecordsBean recordsBean = commentAdapter.getData().get(position);
            if (type==1|| type==2){
                if (actionListener != null) {
                    actionListener.onItemAction(position, recordsBean);
                }
            }else  if (type==3) {
                // 检查登录状态，未登录则跳转
                if (isLoggedIn(true)) {
                        // Only records with status 1 can be liked; any other status shows a toast
                        // asking the user to wait while the comment is still being posted.
                        if (recordsBean.getStatus()==1){
                            int likeStatus = recordsBean.getLikeStatus();
                            // The result is applied to this record, whatever row it is on when
                            // the result arrives.
                            OnZanCallBack2 onLikeResult = (added, pos) -> {
                                recordsBean.setLikeStatus(added ? 1 : 0);
                                // Example: likeCount 5 and an add result give likeStatus 1 and
                                // likeCount 6; a later cancel result gives 0 and 5.
                                recordsBean.setLikeCount(recordsBean.getLikeCount() + (added ? 1 : -1));
                                commentAdapter.notifyDataSetChanged();
                            };
                            if (likeStatus==0){
                                mPresenter.addZanWithCallback(onLikeResult, position, recordsBean.getCommentId());
                            }else {
                                mPresenter.cancelZanWithCallback(onLikeResult, position, recordsBean.getCommentId());
                            }
                        }else {
                            ToastUtils.showLongToast("评论发布中，请稍后操作");
                        }

                }

            }

        });

        mSmartRefresh.setOnRefreshLoadMoreListener(this);

    }
    @Override
    public void onSuccess(int requestCode, Object data) {
        // Like results come back through the tap's own callback, not through here.
    }


    /**
     * Callbacks the host implements: row taps, a new comment count, and refresh and load-more
     * requests, which the host answers by calling updateCommentData.
     */
    public interface OnCommentActionListener {
        void onItemAction(int position, MovieCommendEntity.RecordsBean record);
        void onCommentCountChanged(int count);
        void onRefresh();
        void onLoadMoreRequested();
    }

        public void setActionListener(OnCommentActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public void onError2(String requestCode, Throwable throwable) {
        error(requestCode, throwable);
    }

    /**
     * Puts the new reply at the front of that row's children, creating the list if the row had
     * none, and adds one to replyCount; position must be a valid index or get() throws
     * IndexOutOfBoundsException.
     */
    public void addChildComment(int position, MovieCommendEntity.RecordsBean.ChildrenBeanX childRecord) {
        if (commentAdapter == null) {
            return;
        }
        List<MovieCommendEntity.RecordsBean> recordList = commentAdapter.getData();
        MovieCommendEntity.RecordsBean target = recordList.get(position);
        List<MovieCommendEntity.RecordsBean.ChildrenBeanX> children = target.getChildren();
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(0, childRecord);
        target.setChildren(children);
        target.setReplyCount(target.getReplyCount() + 1);
        commentAdapter.notifyDataSetChanged();

        if (recordList.size()>0){
            noData.setVisibility(View.GONE);
        }else {
            noData.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sets replyCount to the given total instead of counting the list; the row must already hold a
     * non-null children list, since that list is cleared first, which also empties recordList if
     * it is the same object.
     */
    public void replaceChildComments(int position, List<MovieCommendEntity.RecordsBean.ChildrenBeanX> recordList,int replyCount) {
        if (commentAdapter == null) {
            return;
        }
        List<MovieCommendEntity.RecordsBean> data = commentAdapter.getData();
        MovieCommendEntity.RecordsBean target = data.get(position);
        target.getChildren().clear();
        target.setChildren(recordList);
        target.setReplyCount(replyCount);
        commentAdapter.notifyDataSetChanged();
        if (data.size()>0){
            noData.setVisibility(View.GONE);
        }else {
            noData.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Page 0 replaces all rows, a null page 0 clearing them; any other page is appended only when
     * non-empty, so an empty page 3 leaves the rows as they were. The empty view then follows the
     * adapter's final size.
     */
    public void updateCommentData(int page, List<MovieCommendEntity.RecordsBean> data) {
        Log.i(TAG, "updateCommentData: ");
        // This is the only place in the class that stops the indicators, so both are finished
        // whichever gesture started the request.
        if (mSmartRefresh != null) {
            mSmartRefresh.finishLoadMore();
            mSmartRefresh.finishRefresh();
        }
        if (page == 0) {
            if (data == null) {
                data = new ArrayList<>();
            }
            if(commentAdapter!=null){
                commentAdapter.replaceData(data);
            }

        } else if (data != null && data.size() > 0) {
            if(commentAdapter!=null){
                commentAdapter.addData(data);
            }
        }
        if (commentAdapter != null) {
            if (commentAdapter.getData().size()>0){
                noData.setVisibility(View.GONE);
            }else {
                noData.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Unregistering only at destroy keeps the fragment subscribed while stopped, so comment
     * messages still reach it then.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
       // 解除EventBus订阅
        if(EventBus.getDefault().isRegistered(this)){
            Log.i(TAG, "onDestroy: ");
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Gestures are only relayed; the spinner stops when the host answers with updateCommentData.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (actionListener != null) {
            actionListener.onLoadMoreRequested();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (actionListener != null) {
            actionListener.onRefresh();
        }
    }

    /**
     * The isRegistered guard is needed because EventBus throws when a subscriber registers twice;
     * registering also delivers any pending sticky comment message to receiveMessage.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(!EventBus.getDefault().isRegistered(this)){
            Log.i(TAG, "onStart: ");
            EventBus.getDefault().register(this);
        }

    }

    /**
     * The 1008 passed to the input screen is the same message type that receiveMessage handles
     * when the posted comment comes back.
     */
    @OnClick(R.id.comment_input)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_input:
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                if (isLoggedIn(true)) {
                    CommentInputActivity.startCommentInput(getActivity(), CommentInputActivity.class,movieId,"",-1,-1,1008);
                }

                break;
        }
    }

    /**
     * viewPage 0 targets the main comment at position, any other value the child at
     * childrenposition in that row. likeStatus 0 subtracts one like, any other value adds one: a
     * child with 3 likes and likeStatus 1 ends with 4.
     */
    public void updateLikeStatus(int viewPage,int likeStatus, int position, int childrenposition) {
        if (commentAdapter != null) {
            List<MovieCommendEntity.RecordsBean> data = commentAdapter.getData();
            MovieCommendEntity.RecordsBean target = data.get(position);

            //主评论点赞/取消
            if (viewPage==0){
                target.setLikeStatus(likeStatus);
                if (likeStatus==0){
                    target.setLikeCount(target.getLikeCount()-1);
                }else {
                    target.setLikeCount(target.getLikeCount()+1);
                }

            //子评论点赞/取消
            }else{
                List<MovieCommendEntity.RecordsBean.ChildrenBeanX> children = target.getChildren();
                MovieCommendEntity.RecordsBean.ChildrenBeanX root = children.get(childrenposition);
                root.setLikeStatus(likeStatus);
                if (likeStatus==0){
                    root.setLikeCount(root.getLikeCount()-1);
                }else {
                    root.setLikeCount(root.getLikeCount()+1);
                }
            }
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sticky and on the main thread, so a message posted while the fragment was unregistered is
     * still delivered once onStart registers it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void receiveMessage(EventBusMessageEntity messageEntity){
        switch (messageEntity.getMessageType()){
            case 1008:
                Log.i(TAG, "receiveMessage: EventBusMessageEntity.FREE_PLAY_COMMENT_INPUT");
                MovieCommendEntity.RecordsBean recordsBean = (MovieCommendEntity.RecordsBean) messageEntity.getData();
                if  (recordsBean!=null){
                    // The record is inserted into the adapter's own list at index 0; the count
                    // sent to the host is the number of rows now loaded, not a server total.
                    List<MovieCommendEntity.RecordsBean> data = commentAdapter.getData();
                    if (data==null){
                        data=new ArrayList<>();
                    }
                    data.add(0,recordsBean);
                    commentAdapter.notifyDataSetChanged();
                    mCommentRecycle.scrollToPosition(0);
                    if ( data.size()>0){
                        noData.setVisibility(View.GONE);
                    }else {
                        noData.setVisibility(View.VISIBLE);
                    }
                    if  (actionListener!=null){
                        actionListener.onCommentCountChanged(data.size());
                    }

                }

                // Removed even when no record was carried, so the same message is not delivered
                // again on the next registration.
                EventBus.getDefault().removeStickyEvent(messageEntity);

                break;
            default:
                break;
        }
    }
}
