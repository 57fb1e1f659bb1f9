/*
 * Shows the user's messages in a paged list with pull-to-refresh and load-more. A tap opens a
 * movie player or an order screen and marks that message read, and markAllRead marks every loaded
 * row read. Requests go out through an ApiPresenter, and replies come back to onSuccess keyed by
 * request code: 172 brings a list page, 178 a mark-read result, and 150 a date-time string whose
 * year is passed to the adapter. The fields pageNo, loadingMore, singleRead and messageIds carry
 * state from each request to its reply. loadingMore decides whether a reply appends or replaces,
 * and singleRead decides whether one row or all rows are flagged read.
 */
package com.tortevio.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.presenter.ApiPresenter;
import app.presenter.PresenterCallback;
import app.util.LogUtil;
import app.util.ToastUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tortevio.R;
import com.tortevio.activity.MoviePlayFreeActivity;
import com.tortevio.activity.MoviePlayTimingActivity;
import com.tortevio.activity.OrderDetailActivity;
import com.tortevio.adapter.MyMessageAdapter;
import com.tortevio.base.BaseLazyFragment;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.MyNewsListEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 我的消息
 */
public class MyMessageFragment extends BaseLazyFragment<ApiPresenter> implements
        PresenterCallback, OnRefreshLoadMoreListener {
    /**
     * Empty-state view: it is shown, and the refresh layout hidden, when a list reply leaves the
     * adapter with no rows.
     */
    @BindView(R.id.message_null)
    public FrameLayout mMessageNull;

    /**
     * Ids of the latest mark-read request, cleared and refilled on each request. In single mode
     * the 178 reply reads its first entry, so it must still hold the tapped id when that reply
     * arrives.
     */
    public List<Integer> messageIds = new ArrayList<>();

    @Override
    public ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    /**
     * Collects the id of every loaded row, read or not, so 15 loaded rows send 15 ids. It does
     * nothing when the adapter is missing or empty. singleRead set to false makes the reply flag
     * all rows and show a toast.
     */
    public void markAllRead(){
        if (messageAdapter != null && messageAdapter.getData() != null && messageAdapter.getData().size() >0) {
            List<MyNewsListEntity.RecordsBean> data = messageAdapter.getData();
            messageIds.clear();
            int id;
            for (MyNewsListEntity.RecordsBean recordsBean : data) {
                id = recordsBean.getId();
                messageIds.add(id);
            }
            singleRead = false;
            mPresenter.markMyMessagesRead(messageIds);
        }

    }

    @BindView(R.id.fragment_message_recycle)
    public RecyclerView mMessageRecycle;

    @BindView(R.id.my_news_smartRefreshLayout)
    public SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Created in initView and null before that, which is why markAllRead and the 150 branch check
     * it.
     */
    public MyMessageAdapter messageAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView() {

        mMessageRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty; rows arrive only through list replies.
        messageAdapter = new MyMessageAdapter(new ArrayList<>());
        mMessageRecycle.setAdapter(messageAdapter);
        // Routes by the type string and playType, then marks the tapped message read. For types
        // "1" and "2", playType 2 opens the timing player and any other value opens the free
        // player, each given the relation value. Types "3" and "4" use spare as the order number.
        // Any other type opens nothing but is still marked read.
        messageAdapter.setItemCallBack((view, position) -> {
            MyNewsListEntity.RecordsBean recordsBean = messageAdapter.getData().get(position);
            String type = recordsBean.getType();
            int playType = recordsBean.getPlayType();
            LogUtil.debug("3###### MyMessageFragment  recordsBean: " + recordsBean.toString());
            if (TextUtils.equals(type, "1")) {
                if (playType == 1) {
                    MoviePlayFreeActivity.launch(getActivity(), MoviePlayFreeActivity.class, recordsBean.getRelation());
                } else if (playType == 2) {
                    MoviePlayTimingActivity.launch(getActivity(), MoviePlayTimingActivity.class, recordsBean.getRelation());
                } else {
                    MoviePlayFreeActivity.launch(getActivity(), MoviePlayFreeActivity.class, recordsBean.getRelation());
                }
            } else if (TextUtils.equals(type, "2")) { //关联影片
                if (playType == 1) {
                    MoviePlayFreeActivity.launch(getActivity(), MoviePlayFreeActivity.class, recordsBean.getRelation());
                } else if (playType == 2) {
                    MoviePlayTimingActivity.launch(getActivity(), MoviePlayTimingActivity.class, recordsBean.getRelation());
                } else {
                    MoviePlayFreeActivity.launch(getActivity(), MoviePlayFreeActivity.class, recordsBean.getRelation());
                }
            } else if (TextUtils.equals(type, "3")){ //订单
                String orderNumber = recordsBean.getSpare();
                // playType 2 goes through startOrderDetailNoTime. Other values build the intent by
                // hand, with an "orderNumber" extra and FLAG_ACTIVITY_NEW_TASK.
                if(playType ==2) {
                    OrderDetailActivity.startOrderDetailNoTime(orderNumber,getActivity(),OrderDetailActivity.class);
                }else{

                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    intent.putExtra("orderNumber", orderNumber);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(intent);

                }
            } else if (TextUtils.equals(type, "4")) {
                String orderNumber = recordsBean.getSpare();
                if(playType ==2) {
                    OrderDetailActivity.startOrderDetailNoTime(orderNumber,getActivity(),OrderDetailActivity.class);
                }else{

                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    intent.putExtra("orderNumber", orderNumber);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(intent);

                }
            }
            //标记单个已读
            messageIds.clear();
            // Leaves only the tapped id in messageIds, so the 178 reply's lookup of
            // messageIds.get(0) finds this row.
            messageIds.add(recordsBean.getId());
            singleRead = true;
            mPresenter.markMyMessagesRead(messageIds);
        });
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // The list itself is not requested here; loadData sends the page request.
        mPresenter.getNow();

    }

    @Override
    public void onSuccess(int requestCode, Object response) {
        // Both indicators stop before the code is checked, so a reply with a non-zero code still
        // ends the spinner and then only shows its message.
        if (requestCode == 172) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
            BaseResponseBean baseResponseBean = (BaseResponseBean) response;
            if (baseResponseBean.getCode() == 0) {
                // Any successful load-more reply advances pageNo, including one with no records.
                if (loadingMore) {
                    pageNo++;
                }
                MyNewsListEntity myNewsListEntity = (MyNewsListEntity) baseResponseBean.getData();
                List<MyNewsListEntity.RecordsBean> records = myNewsListEntity.getRecords();
                if (records != null && records.size() > 0) {
                    if (loadingMore) {
                        // A short page ends paging: with pageSize 10, a reply of 7 rows calls
                        // finishLoadMore(0, true, true) to mark no more data, while a full 10-row
                        // page leaves load-more enabled. The refresh branch applies the same rule.
                        if (records.size() < pageSize) {
                            mSmartRefreshLayout.finishLoadMore(0, true, true);
                        }
                        messageAdapter.addData(records);
                    } else {
                        if (records.size() < pageSize) {
                            mSmartRefreshLayout.finishLoadMore(0, true, true);
                        }
                        messageAdapter.replaceData(records);
                    }
                } else {
                    // An empty refresh reply clears the list; then, with nothing loaded, the empty
                    // view replaces it. With rows already loaded, it only ends paging.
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
        } else if (requestCode == 178) {
            // The mark-read reply; singleRead, set by whichever request was sent last, picks one
            // row or all rows.
            BaseResponseBean baseResponseBean = (BaseResponseBean) response;
            if (baseResponseBean.getCode() == 0) {
                if (singleRead) { //刷新单个条目的已读状态
                    // Finds the row whose id matches the sent id, sets readStatus to 1 and stops
                    // at the first match. If no loaded row matches, no row changes.
                    int messageId = messageIds.get(0);
                    for (MyNewsListEntity.RecordsBean recordsBean : messageAdapter.getData()) {
                        if (messageId == recordsBean.getId()) {
                            recordsBean.setReadStatus(1);
                            break;
                        }
                    }
                } else {
                    // The bulk request succeeded, so every loaded row is flagged read.
                    ToastUtils.showLongToast("操作成功");
                    List<MyNewsListEntity.RecordsBean> data = messageAdapter.getData();
                    for (MyNewsListEntity.RecordsBean recordsBean : data) {
                        recordsBean.setReadStatus(1);
                    }
                }
                // One full redraw covers both branches.
                messageAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showLongToast(baseResponseBean.getMsg());
            }
        }else if (requestCode == 150){
            BaseResponseBean baseResponseBean = (BaseResponseBean) response;
            // This reply counts as success on code 200, while the list and mark-read replies check
            // for 0.
            if (baseResponseBean.getCode() == 200) {
                String resultTime = (String) baseResponseBean.getData();
                // A "yyyy-MM-dd HH:mm:ss" string is parsed and its calendar year passed to the
                // adapter. If parsing fails the exception is swallowed and setCurrentYear is not
                // called.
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
                }
            }
        }
    }

    @Override
    public void onError2(String tag, Throwable throwable) {
        // Stops both indicators so a failed request does not leave a spinner running, then passes
        // the error to the base class's error handler.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        error(tag, throwable);
    }

  /**
   * True when the pending mark-read request came from a tap with one id, false when it came from
   * markAllRead.
   */
  public boolean singleRead=true;

  /**
   * One-based page number. Load-more advances it once its page arrives, and refresh resets it to 1.
   */
  public int pageNo = 1;

  /**
   * Rows per page; a reply shorter than this ends paging.
   */
  public int pageSize = 10;

    /**
     * Set by onLoadMore and cleared by onRefresh. The list reply reads it to choose append or
     * replace and to decide whether pageNo advances.
     */
    public boolean loadingMore = false;

    @Override
    public void loadData() {
        // Requests the page pageNo currently holds, which is 1 until a load-more reply has
        // advanced it.
        mPresenter.fetchMyNewsList(pageNo, pageSize);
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
        loadingMore = true;
        // The request asks for the next page; pageNo advances only when that page's reply
        // succeeds.
        mPresenter.fetchMyNewsList(pageNo + 1, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadingMore = false;
        // The assignment inside the argument resets pageNo to 1 and sends that same value. With
        // loadingMore false, the reply replaces the list.
        mPresenter.fetchMyNewsList(pageNo = 1, pageSize);
    }

}
