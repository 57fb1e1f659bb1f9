/*
 * Shows the paged watch history as date groups, each holding a list of entries, with an edit mode
 * for selecting entries and deleting them in bulk. onResume resets to page 1 and fetches.
 * onLoadMore asks for the next page, and onSuccess merges each page into records, using dates to
 * join a group that continues from the previous page. In edit mode, selectAll and the adapter's
 * getItemAndPos callback update per-item select flags and the shown count. delectItem removes the
 * selected entries from the local list before asking the server to delete them, and the delete
 * response either keeps that local state or reloads from page 1. onPause clears both lists, so
 * every return to the screen rebuilds the list from the first page.
 */
package com.tortevio.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.PresenterCallback;
import app.presenter.ApiPresenter;
import app.util.ToastUtils;
import app.config2.AppConstants;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tortevio.R;
import com.tortevio.adapter.HistoryAdapter;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.WatchHistoryAllEntity;
import com.tortevio.manager.FullyLinearLayoutManager;
import com.tortevio.widght.inter.HistoryRecycleInter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HistoryActivity extends BaseActivity<ApiPresenter> implements
        PresenterCallback, HistoryRecycleInter, OnRefreshLoadMoreListener {
    /**
     * Static, so one edit-mode flag is shared by every instance of this screen and can be read
     * through isEditMode() without an instance.
     */
    public static boolean isEditMode = false;
    /**
     * Next page to request: reset to 1 in onResume and after a successful delete, raised by
     * onLoadMore, and lowered again by onError2 when a load-more fails.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * Decides which way selectAll toggles; it is cleared when edit mode closes and after a
     * successful delete.
     */
    public boolean allSelected = false;
    @BindView(R.id.history_recycle)
    public RecyclerView mHistoryRecycle;
    @BindView(R.id.watchhistory_smartrefreshlayout)
    public SmartRefreshLayout mSmartrefreshlayout;
    @BindView(R.id.order_null)
    public FrameLayout mOrderNull;

    @BindView(R.id.history_ll_bj)
    public LinearLayout historyLlBj;
    @BindView(R.id.history_tv_selectall)
    public TextView historyTvSelectall;
    @BindView(R.id.history_ll_delete)
    public LinearLayout historyLlDelete;
    public HistoryAdapter adapter;
    public TextView editButton;//编辑按钮
    /**
     * Date groups shown by the adapter; selection, deletion and paging all change this same list
     * in place.
     */
    public List<WatchHistoryAllEntity.RecordsBean> records = new ArrayList<>();
    /**
     * Dates of the groups already in records, kept alongside it; onSuccess uses them to tell a
     * continuing group from a new one.
     */
    public List<String> dates = new ArrayList<>();
    @BindView(R.id.history_tv_selectcount)
    public TextView historyTvSelectcount;

    /**
     * 返回是否编辑模式
     */
    public static boolean isEditMode() {
        return isEditMode;
    }

    public static void start(Context activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        activity.startActivity(intent);
    }

    @Override
    public ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    //全选
    @OnClick(R.id.history_tv_selectall)
    public void selectAll() {
        // Each tap flips every entry in every group to the new state. Example: groups holding 3
        // and 2 entries give a count of 5 when selecting, and the count label is hidden when
        // deselecting.
        if (allSelected) {
            allSelected = false;
            historyTvSelectall.setText("全选");
            for (int i = 0; i < records.size(); i++) {
                for (int j = 0; j < records.get(i).getList().size(); j++) {
                    records.get(i).getList().get(j).setSelect(allSelected);
                }
            }
            historyTvSelectcount.setVisibility(View.GONE);
        } else {
            int count = 0;
            allSelected = true;
            historyTvSelectall.setText("取消全选");
            for (int i = 0; i < records.size(); i++) {
                count += records.get(i).getList().size();
                for (int j = 0; j < records.get(i).getList().size(); j++) {
                    records.get(i).getList().get(j).setSelect(allSelected);
                }
            }
            historyTvSelectcount.setVisibility(View.VISIBLE);
            historyTvSelectcount.setText("" + count);
        }

        if (adapter != null) {
            // The adapter is given the same list back, so it redraws with the new select flags.
            adapter.replaceData(records);
        }
    }

    @OnClick(R.id.history_ll_delete)
    public void delectItem() {
        List<Long> idLists = new ArrayList<>();
        // Selected ids are collected and the entries are removed locally in one pass; the server
        // response then decides whether this local state stands.
        for (int i = 0; i < records.size(); i++) {
            for (int j = 0; j < records.get(i).getList().size(); j++) {
                if (records.get(i).getList().get(j).isSelect()) {
                    idLists.add(records.get(i).getList().get(j).getId());
                    records.get(i).getList().remove(j);
                    // Stepping j back makes the loop look next at the entry that shifted into the
                    // removed slot. Example: in [a*, b*, c] with a and b selected, a is removed at
                    // 0, j returns to 0, b is removed there, and c is then checked at 0.
                    j--;
                }
            }
            if (records.get(i).getList().size() == 0) {
                records.remove(i);
                // A group left with no entries is dropped, and i steps back for the same reason as
                // j.
                i--;
            }
        }
        mPresenter.deleteWatchHistoryList(idLists);
    }

    @Override
    public void getItemAndPos(WatchHistoryAllEntity.RecordsBean records, int pos) {
        // The adapter hands back a group whose selection changed; after storing it, every group is
        // recounted rather than adjusting the count by one.
        this.records.set(pos, records);
        int count = 0;
        for (int i = 0; i < this.records.size(); i++) {
            for (int j = 0; j < this.records.get(i).getList().size(); j++) {
                if (this.records.get(i).getList().get(j).isSelect()) {
                    count += 1;
                }
            }
        }
        if (count == 0) {
            historyTvSelectcount.setVisibility(View.GONE);
        } else {
            historyTvSelectcount.setVisibility(View.VISIBLE);
            historyTvSelectcount.setText("" + count);
        }
    }

    @Override
    public void initToolBar() {
        // Only load-more paging is active; pull-to-refresh is disabled and onRefresh does nothing.
        mSmartrefreshlayout.setOnLoadMoreListener(this);
        mSmartrefreshlayout.setEnableRefresh(false);
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).statusBarColor(R.color.color_FFFFFF).init();
        editButton = mCommonToolbar.getRightTextviewText();
        editButton.setVisibility(View.VISIBLE);
        editButton.setText("编辑");
        editButton.setTextColor(getResources().getColor(R.color.color_fff06950));
        editButton.setOnClickListener(view -> {
            // Each entry's show flag follows the shared edit-mode flag, then the adapter is told
            // to redraw every row.
            isEditMode = !isEditMode;
            //管理
            for (int i = 0; i < records.size(); i++) {
                for (int j = 0; j < records.get(i).getList().size(); j++) {
                    records.get(i).getList().get(j).setShow(isEditMode);
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (isEditMode) {
                editButton.setText("取消");
                historyLlBj.setVisibility(View.VISIBLE);
                historyTvSelectcount.setVisibility(View.GONE);
                // Load-more stays off while editing and is turned back on when edit mode closes.
                mSmartrefreshlayout.setEnableLoadMore(false);
            } else {
                editButton.setText("编辑");
                historyLlBj.setVisibility(View.GONE);
                allSelected = false;
                historyTvSelectall.setText("全选");
                mSmartrefreshlayout.setEnableLoadMore(true);
            }
        });
        mCommonToolbar.getCenterTextView().setText("观影历史");
        mCommonToolbar.setBgColor(getResources().getColor(R.color.color_FFFFFF));
        mCommonToolbar.setLeftImageView(R.mipmap.icon_left_arrow_black);
    }

    @Override
    public void initView() {
        // Vertical list layout for the history groups.
        LinearLayoutManager layoutManager = new FullyLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mHistoryRecycle.setLayoutManager(layoutManager);
    }

    @Override
    public void onSuccess(int what, Object o) {
        // result 144 is ignored here
        if (what == 144) {
            return;
        }
        if (what == 145) {
            BaseResponseBean historyBean = (BaseResponseBean) o;
            int code = historyBean.getCode();
            // Both the load and refresh indicators are finished before any branch, so none of the
            // outcomes below leaves them running.
            mSmartrefreshlayout.finishLoadMore();
            mSmartrefreshlayout.finishRefresh();
            if (code == 0) {
                WatchHistoryAllEntity data = (WatchHistoryAllEntity) historyBean.getData();
                if (data != null) {
                    int total = data.getTotal();
                    mOrderNull.setVisibility(View.GONE);
                    mSmartrefreshlayout.setVisibility(View.VISIBLE);
                    // A total of 0 or less shows the empty view in place of the list, overriding
                    // the two lines above.
                    if (total <= 0) {
                        mOrderNull.setVisibility(View.VISIBLE);
                        mSmartrefreshlayout.setVisibility(View.GONE);
                    }
                    List<WatchHistoryAllEntity.RecordsBean> records = data.getRecords();
                    if (records != null && records.size() > 0) {
                        // When earlier pages are loaded, an incoming group whose date is already
                        // known has its entries appended to the last stored group, and a new date
                        // adds a new group. Example: page 1 ends with date D holding 10 entries,
                        // and page 2 starts with D holding 3, so the last group grows to 13.
                        if (this.records != null && this.records.size() > 0) {
                            for (int i = 0; i < records.size(); i++) {
                                if (dates.contains(records.get(i).getDistime())) {
                                    this.records.get(this.records.size() - 1).getList().addAll(records.get(i).getList());
                                } else {
                                    this.records.add(records.get(i));
                                    dates.add(records.get(i).getDistime());
                                }
                            }
                        } else {
                            this.records.addAll(records);
                            for (int i = 0; i < records.size(); i++) {
                                dates.add(records.get(i).getDistime());
                            }
                        }
                        // Page 1 gets a fresh adapter on the list; later pages pass the same list
                        // to the existing adapter through setNewData.
                        if (pageNum == 1) {
                            adapter = new HistoryAdapter(this.records, this);
                            mHistoryRecycle.setAdapter(adapter);
                        } else {
                            adapter.setNewData(this.records);
                        }
                    } else {
                        // An empty page ends loading, and the third argument true marks that no
                        // more data is available, so further load-more attempts stop.
                        mSmartrefreshlayout.finishLoadMore(0, true, true);
                    }
                } else {
                    mOrderNull.setVisibility(View.VISIBLE);
                    mSmartrefreshlayout.setVisibility(View.GONE);
                }
            } else {
                mOrderNull.setVisibility(View.VISIBLE);
                mSmartrefreshlayout.setVisibility(View.GONE);
                ToastUtils.showLongToast(historyBean.getMsg());
            }
        } else if (what == AppConstants.delWatchHistoryCode) {
            BaseResponseBean bean = (BaseResponseBean) o;
            if (bean.getCode() == 0) {
                // Deleted entries were already removed by delectItem, so success only resets edit
                // mode, clears every select and show flag, redraws, and posts "refresh" on the
                // default EventBus.
                pageNum = 1;
                isEditMode = false;
                allSelected = false;
                mSmartrefreshlayout.setEnableLoadMore(true);
                editButton.setText("编辑");
                historyLlBj.setVisibility(View.GONE);
                historyTvSelectall.setText("全选");
                for (int i = 0; i < records.size(); i++) {
                    for (int j = 0; j < records.get(i).getList().size(); j++) {
                        records.get(i).getList().get(j).setSelect(false);
                        records.get(i).getList().get(j).setShow(false);
                    }
                }
                historyTvSelectcount.setVisibility(View.GONE);
                adapter.replaceData(records);
                EventBus.getDefault().post("refresh");
            } else {
                // On failure the local removals are thrown away: both lists are cleared and page 1
                // is fetched again, so the list comes back from the server.
                records.clear();
                dates.clear();
                pageNum = 1;
                mPresenter.fetchWatchMovieHistoryAll(pageNum, pageSize);
                ToastUtils.showLongToast(bean.getMsg());
            }
        }
    }

    @Override
    public void onError2(String msg, Throwable throwable) {
        // Only a failed load-more rolls the page back. Example: pageNum 3 drops to 2, so the next
        // onLoadMore asks for page 3 again.
        if (mSmartrefreshlayout.getState() == RefreshState.Loading) {
            pageNum -= 1;
            mSmartrefreshlayout.finishLoadMore(false);
        }
        error(msg, throwable);
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_history;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNum += 1;
        mPresenter.fetchWatchMovieHistoryAll(pageNum, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing here and fetching page 1 in onResume means a returning screen starts with empty
        // lists, so onSuccess takes the page-1 path and builds a new adapter.
        if (records != null && records.size() > 0) {
            records.clear();
        }
        dates.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        pageNum = 1;
        mPresenter.fetchWatchMovieHistoryAll(pageNum, pageSize);
    }
}
