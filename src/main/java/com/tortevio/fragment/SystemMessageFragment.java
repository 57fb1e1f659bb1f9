/*
 * Shows system messages in a paged list with pull-to-refresh and load-more. A tap marks the
 * message read, then opens a movie player or an activity detail page. markAllRead sends only the
 * ids of unread rows. Replies reach onSuccess by request code: 176 brings a list page, 177 a
 * mark-read result, and 150 a date-time string whose year goes to the adapter. loadingMore,
 * singleRead, clickedPosition and messageIds carry each request's context to its reply.
 */
package com.tortevio.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.presenter.ApiPresenter;
import app.presenter.PresenterCallback;
import app.util.ToastUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tortevio.R;
import com.tortevio.activity.ActivityDetailActivity;
import com.tortevio.activity.MoviePlayFreeActivity;
import com.tortevio.activity.MoviePlayTimingActivity;
import com.tortevio.adapter.SystemMessageAdapter;
import com.tortevio.base.BaseLazyFragment;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.SystemMessageEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 系统消息
 */
public class SystemMessageFragment extends BaseLazyFragment<ApiPresenter> implements
        PresenterCallback, OnRefreshLoadMoreListener {


    @Override
    public ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    /**
     * Sends only rows whose readStatus is 0: with 20 loaded rows and 5 unread, 5 ids go out. The
     * request is sent even when no row is unread. singleRead set to false makes the reply flag
     * every row and show a toast.
     */
    public void markAllRead() {

        if (messageAdapter != null) {
            if (messageIds == null) {
                messageIds = new ArrayList<>();
            }
            messageIds.clear();
            List<SystemMessageEntity.RecordsBean> data = messageAdapter.getData();
            for (SystemMessageEntity.RecordsBean recordsBean : data) {
                if(recordsBean.getReadStatus() == 0){
                    messageIds.add(recordsBean.getId());
                }
            }
            singleRead = false;
            mPresenter.markSystemMessagesRead(messageIds);

        }
    }

    /**
     * Empty-state view, shown with the refresh layout hidden when a list reply leaves no rows.
     */
    @BindView(R.id.message_null)
    public FrameLayout mMessageNull;
    @BindView(R.id.fragment_message_recycle)
    public RecyclerView mMessageRecycle;

    @BindView(R.id.my_news_smartRefreshLayout)
    public SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Created in initView and null before it; markAllRead and the 150 branch check for that.
     */
    public SystemMessageAdapter messageAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView() {

        mMessageRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        messageAdapter = new SystemMessageAdapter(new ArrayList<>());
        mMessageRecycle.setAdapter(messageAdapter);

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);

        // The read request goes out before navigation. For type 1, playType 1 opens the free
        // player and 2 opens the timing player. Any other playType, or a missing movie, opens
        // nothing. Every other type opens ActivityDetailActivity with the title and a web URL
        // carrying the message id as its id parameter.
        messageAdapter.setItemCallBack((view, position) -> {
            SystemMessageEntity.RecordsBean recordsBean = messageAdapter.getData().get(position);
            singleRead = true;
            // The 177 reply finds the row by this index, not by id.
            clickedPosition = position;
            messageIds.clear();
            messageIds.add(recordsBean.getId());
            mPresenter.markSystemMessagesRead(messageIds);
            if (recordsBean.getType() == 1) { //影片跳转
                SystemMessageEntity.RecordsBean.MovieBean movieBean = recordsBean.getMovie();
                if (movieBean != null) {
                    int playType = movieBean.getPlayType();
                    if (playType == 1) {
                        MoviePlayFreeActivity.launch(getActivity(), MoviePlayFreeActivity.class, recordsBean.getRelation());
                    } else if (playType == 2) {
                        MoviePlayTimingActivity.launch(getActivity(), MoviePlayTimingActivity.class, recordsBean.getRelation());
                    }
                }
            } else { //活动跳转
                ActivityDetailActivity.launch(getActivity(),recordsBean.getTitle(), "https://app.example/h5/news.html?id=" + recordsBean.getId());
            }
        });

        mPresenter.getNow();
    }
    @Override
    public void onSuccess(int requestCode, Object response) {

        if (requestCode == 176) {
            // Both indicators stop before the code is checked, so a failed reply still ends the
            // spinner.
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.finishRefresh();
            BaseResponseBean baseResponseBean = (BaseResponseBean) response;
            if (baseResponseBean.getCode() == 0) {
                SystemMessageEntity systemMessageEntity = (SystemMessageEntity) baseResponseBean.getData();


                List<SystemMessageEntity.RecordsBean> records = systemMessageEntity.getRecords();

                if (records != null && records.size() > 0) {
                    if (loadingMore) {
                        // pageNo advances only on a non-empty load-more reply, so after an empty
                        // one the next load-more asks for the same page again.
                        pageNo++;
                        // A short page ends paging: with pageSize 20, a 12-row reply calls
                        // finishLoadMore(0, true, true) to mark no more data.
                        if(records.size() < pageSize){
                            mSmartRefreshLayout.finishLoadMore(0,true,true);
                        }
                        messageAdapter.addData(records);
                    } else {
                        if(records.size() < pageSize){
                            mSmartRefreshLayout.finishLoadMore(0,true,true);
                        }
                        messageAdapter.replaceData(records);
                    }
                } else {
                    // An empty refresh reply clears the list. An empty reply shows the empty view
                    // only when nothing is loaded. Otherwise it just ends paging.
                    if (!loadingMore) {
                        messageAdapter.replaceData(new ArrayList<>());
                    }
                    if (messageAdapter.getData().size() <= 0) {
                        mMessageNull.setVisibility(View.VISIBLE);
                        mSmartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        mSmartRefreshLayout.finishLoadMore(0, true, true);
                        messageAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                ToastUtils.showLongToast(baseResponseBean.getMsg());
            }
        } else if (requestCode == 177) {
            // The mark-read reply; singleRead picks the tapped row or all rows.
            BaseResponseBean baseResponseBean = (BaseResponseBean) response;
            if (baseResponseBean.getCode() == 0) {
                if(singleRead){ //刷新单个条目的已读状态
                    // Flags the row at the index saved when it was tapped, then redraws.
                    SystemMessageEntity.RecordsBean recordsBean = messageAdapter.getData().get(clickedPosition);
                    recordsBean.setReadStatus(1);
                    messageAdapter.notifyDataSetChanged();
                    recordsBean.getType();
                }else{
                    // The bulk request succeeded, so every loaded row is flagged read and the list
                    // redrawn.
                    ToastUtils.showLongToast("操作成功");
                    List<SystemMessageEntity.RecordsBean> data = messageAdapter.getData();
                    for (SystemMessageEntity.RecordsBean recordsBean : data) {
                        recordsBean.setReadStatus(1);
                    }
                    messageAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtils.showLongToast(baseResponseBean.getMsg());
            }
        } else if (requestCode == 150){
            BaseResponseBean baseResponseBean = (BaseResponseBean) response;
            // Counts as success on code 200, unlike the 0 checked by the list and mark-read
            // replies. A parse failure only prints the stack trace.
            if (baseResponseBean.getCode() == 200) {
                String resultTime = (String) baseResponseBean.getData();
                SimpleDateFormat smdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date date = smdf.parse(resultTime);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    int year = cal.get(Calendar.YEAR);
                    if (messageAdapter != null) {
                        messageAdapter.setCurrentYear(year);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onError2(String tag, Throwable throwable) {
        // Stops both indicators, then passes the error to the base class's error handler.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        error(tag, throwable);
    }

    /**
     * Ids of the latest mark-read request, cleared and refilled by each tap or markAllRead call.
     */
    public List<Integer> messageIds = new ArrayList<>();

    /**
     * Index of the last tapped row; -1 until the first tap.
     */
    public int clickedPosition = -1;

    /**
     * True when the pending mark-read request came from a tap, false when it came from
     * markAllRead.
     */
    public boolean singleRead = true;

    public int pageNo = 1;

    /**
     * Rows per page; a reply shorter than this ends paging.
     */
    public int pageSize = 20;

    /**
     * Tells the list reply whether to append and advance pageNo, or to replace the rows.
     */
    public boolean loadingMore = false;

    @Override
    public void loadData() {
        // Requests the page pageNo currently holds with pageSize rows.
        mPresenter.fetchSystemNews(pageNo, pageSize);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Set before the request, so the reply appends rather than replaces.
        loadingMore = true;
        // The next page is requested; pageNo advances only when that page arrives.
        mPresenter.fetchSystemNews(pageNo + 1, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadingMore = false;
        // Resets pageNo and requests page 1; with loadingMore false, the reply replaces the list.
        pageNo = 1;
        mPresenter.fetchSystemNews(1, pageSize);
    }
}
