/*
 * Shows a paged list of recent exhibitions with pull-down refresh and pull-up loading. initView
 * requests the first page, and onRefresh and onLoadMore set isLoadingMore and pageIndex before
 * requesting again. onSuccess finishes both animations, replaces or appends rows according to
 * isLoadingMore, advances pageIndex and switches between the list and the no-data panel. pageIndex
 * and isLoadingMore are the state shared between the listeners and the response.
 */
package com.tortevio.dev04;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.PresenterCallback;
import app.presenter.ExhibitionPresenter;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.util.ViewUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tortevio.R;
import com.tortevio.adapter.RecentExhibitionsAdapter;
import com.tortevio.base.BaseFragment;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.ExhibitionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近展览页面（使用RecentExhibitionsAdapter和fragment_new_recent_exhibitions布局）
 * 实现接口请求、下拉刷新和上拉加载更多
 */
public class NewRecentExhibitionsFragment extends BaseFragment<ExhibitionPresenter> implements
        PresenterCallback, OnRefreshLoadMoreListener {

    @BindView(R.id.ll_exhibitions_root_container)
    public LinearLayout mLlExhibitionsRootContainer;
    @BindView(R.id.rlv_exhibition_list)
    public RecyclerView mRlvExhibitionList;
    @BindView(R.id.rl_no_data_panel)
    public RelativeLayout mRlNoDataPanel;
    @BindView(R.id.srl_refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.moviesCalendarTv)
    public TextView showMC;

    public RecentExhibitionsAdapter recentAdapter;
    /**
     * Next page to request, counted from 1. onRefresh resets it to 1 and each non-empty successful
     * response adds one, so after the first page it is 2 and the next load-more asks for page 2.
     */
    public int pageIndex=1;
    public int pageSize=20;
    /**
     * Set true by onLoadMore and false only by onRefresh, so it stays true after a load-more
     * finishes; onSuccess reads it to choose between appending and replacing.
     */
    public boolean isLoadingMore = false; // 标记是否正在加载更多数据

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_recent_exhibitions;
    }

    @Override
    public ExhibitionPresenter newPresenter() {
        return new ExhibitionPresenter(this);
    }

    @Override
    public void initView() {
        // 状态栏高度适配
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
        // Pads the root by the status bar height so content starts below it; a height of 0 or less
        // leaves the padding alone.
        if (statusBarHeight > 0) {
            if (mLlExhibitionsRootContainer != null) {
                mLlExhibitionsRootContainer.setPadding(0, statusBarHeight, 0, 0);
            }
        }
        
        // 初始化RecyclerView和Adapter
        recentAdapter = new RecentExhibitionsAdapter(new ArrayList<>());
        if (mRlvExhibitionList != null) {
            mRlvExhibitionList.setLayoutManager(new LinearLayoutManager(getContext()));
            mRlvExhibitionList.setAdapter(recentAdapter);
        }

        // 设置下拉刷新监听
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshLoadMoreListener(this);
        }

        // 初始化数据
        mPresenter.getExhibitionList3(pageIndex,pageSize);
    }

    @Override
    public void onSuccess(int requestCode, Object obj) {
        // Only responses with request code 152 are handled; any other code is ignored.
        if (requestCode == 152) {
            // 处理展览列表数据
            if (obj == null || !(obj instanceof BaseResponseBean)) {
                // A missing or non-BaseResponseBean result still stops both animations, then
                // leaves the rows as they are and only re-evaluates the empty panel.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                updateEmptyState();
                return;
            }
            
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            BaseResponseBean baseEntity = (BaseResponseBean) obj;
            if (baseEntity.getCode() == 0) {
                Object dataObj = baseEntity.getData();
                // With no data object, a refresh clears the list while a load-more keeps what is
                // shown, and pageIndex is not advanced.
                if (dataObj == null) {
                    if (!isLoadingMore) {
                        recentAdapter.replaceData(new ArrayList<>());
                    }
                    updateEmptyState();
                    return;
                }
                
                ExhibitionEntity exhibitionEntity = (ExhibitionEntity) dataObj;
                List<ExhibitionEntity.RecordsBean> list = exhibitionEntity.getRecords();
                
                // An empty page is handled the same way, so a load-more that finds nothing leaves
                // pageIndex unchanged and the next pull-up asks for the same page again.
                if (list == null || list.isEmpty()) {
                    if (!isLoadingMore) {
                        recentAdapter.replaceData(new ArrayList<>());
                    }
                    updateEmptyState();
                    return;
                }
                
                // 成功加载数据，隐藏空状态面板
                ViewUtils.setViewVisibility(mRlvExhibitionList, View.VISIBLE);
                ViewUtils.setViewVisibility(mRlNoDataPanel, View.GONE);
                
                // Appends for load-more and replaces for a refresh or the first load, after which
                // pageIndex moves past the page just received.
                if (isLoadingMore) {
                    // 上拉加载更多，追加数据
                    recentAdapter.addData(list);
                } else {
                    // 下拉刷新，替换数据
                    recentAdapter.replaceData(list);
                }
                
                // 更新页码
                pageIndex++;
            } else {
                // A non-zero code shows the server message and keeps the current rows, so earlier
                // pages stay visible.
                ToastUtils.showLongToast(baseEntity.getMsg());
                updateEmptyState();
            }
        }
    }
    
    /**
     * 更新空状态显示
     */
    private void updateEmptyState() {
        if (recentAdapter == null) {
            return;
        }
        List<?> data = recentAdapter.getData();
        // Shows the no-data panel and hides the list when the adapter holds no rows, otherwise the
        // reverse; both use INVISIBLE, unlike the GONE set on the success path.
        if (data == null || data.isEmpty()) {
            ViewUtils.setViewVisibility(mRlvExhibitionList, View.INVISIBLE);
            ViewUtils.setViewVisibility(mRlNoDataPanel, View.VISIBLE);
        } else {
            ViewUtils.setViewVisibility(mRlvExhibitionList, View.VISIBLE);
            ViewUtils.setViewVisibility(mRlNoDataPanel, View.INVISIBLE);
        }
    }

    @Override
    public void onError2(String TAG,Throwable throwable) {
        // Stops both the refresh and the load-more animation before passing the tag and throwable
        // on to error.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        error(TAG,throwable);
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
        // 上拉加载更多，使用当前页码加载下一页数据
        isLoadingMore = true;
        // The page requested is pageIndex as it stands, which onSuccess has already advanced past
        // the last page loaded.
        mPresenter.getExhibitionList3(pageIndex, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // 下拉刷新，重置页码并重新加载数据
        isLoadingMore = false;
        // Starting again from page 1 with isLoadingMore false makes onSuccess replace the list
        // instead of appending to it.
        pageIndex = 1;
        mPresenter.getExhibitionList3(pageIndex, pageSize);
    }

    @OnClick({R.id.moviesCalendarTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.moviesCalendarTv:
                // Assumes this fragment is hosted by a NewMoviesFragment and calls
                // setCurrentPage(0) on it; any other parent makes the cast fail.
                NewMoviesFragment fragment=(NewMoviesFragment) getParentFragment();
                fragment.setCurrentPage(0);
                break;
        }
    }
}
