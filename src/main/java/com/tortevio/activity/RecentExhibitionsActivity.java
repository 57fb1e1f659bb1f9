/*
 * Shows a paged list of exhibitions with pull-to-refresh and load-more, requesting pages of 20
 * through ExhibitionListPresenter and receiving results through the PresenterCallback methods.
 * pageIndex and loadingMore are shared between the gesture callbacks and the result handlers.
 * Refresh resets to page 1 and replaces the list, while load-more advances a page and appends. On
 * a failed response or an error, the page index steps back so the next load-more asks for the same
 * page again.
 */
package com.tortevio.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.presenter.ExhibitionListPresenter;
import app.presenter.PresenterCallback;
import app.util.ToastUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tortevio.R;
import com.tortevio.adapter.RecentExhibitionsAdapter;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.ExhibitionEntity;

import java.util.ArrayList;
import java.util.List;

public class RecentExhibitionsActivity extends BaseActivity<ExhibitionListPresenter> implements
        PresenterCallback, OnRefreshLoadMoreListener {

    @BindView(R.id.recent_exhibitions_recycle)
    public RecyclerView mRecentExhibitionsRecycle;
    @BindView(R.id.recent_exhibition_refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    public RecentExhibitionsAdapter adapter;
    public int pageIndex = 1;
    public int pageSize = 20;
    /**
     * Set by onLoadMore and cleared by onRefresh; onSuccess uses it to choose between appending
     * and replacing.
     */
    public boolean loadingMore = false;


    public static void launch(Context context, Class activityClass) {

        if (context == null)
            return;
        Intent intent = new Intent(context, activityClass);

        context.startActivity(intent);
    }

    @Override
    public void initToolBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .statusBarDarkFont(true)
                .init();
        mCommonToolbar.setLeftImageView(R.mipmap.icon_left_arrow_black);
        mCommonToolbar.setCenterTitle("电影展映");
    }

    @Override
    public void initView() {
        // The adapter starts with an empty list, and the first page is requested before the
        // refresh listener is attached. That first result replaces the list because loadingMore is
        // still false.
        mRecentExhibitionsRecycle.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<ExhibitionEntity.RecordsBean> data = new ArrayList<>();
        adapter = new RecentExhibitionsAdapter(data);
        mRecentExhibitionsRecycle.setAdapter(adapter);
        mPresenter.getExhibitionList4(pageIndex, pageSize);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

    }

    @Override
    public void onSuccess(int requestCode, Object bean) {
        // Only responses tagged with request code 152 are handled. Both indicators are finished
        // because the same path serves refresh and load-more.
        if (requestCode == 152) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            BaseResponseBean dataBean = (BaseResponseBean) bean;
            if (dataBean.getCode() == 0) {
                ExhibitionEntity data = (ExhibitionEntity) dataBean.getData();
                if (data != null) {

                    List<ExhibitionEntity.RecordsBean>  records = data.getRecords();
                    // A null or empty page leaves the list as it is.
                    if (records != null && records.size() > 0) {
                        if (loadingMore) {
                            //上拉加载
                            adapter.addData(records);

                        } else {
                            //刷新或第一次请求
                            adapter.replaceData(records);
                        }


                    }
                }

            } else {
                ToastUtils.showLongToast(dataBean.getMsg());
                // Rolls back the page that onLoadMore advanced. For example, a failed request for
                // page 3 leaves pageIndex at 2, so the next load-more asks for page 3 again; page
                // 1 is never decremented.
                if (loadingMore && pageIndex > 1) {
                    pageIndex -= 1;
                }
            }

        }
    }

    @Override
    public void onError2(String url, Throwable throwable) {
        // Applies the same rollback as a failed response, then hands over to the shared error
        // handling in error().
        if (loadingMore && pageIndex > 1) {
            pageIndex -= 1;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        error(url, throwable);
    }


    @Override
    public int getContentResId() {
        return R.layout.activity_recent_exhibitions;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadingMore = true;
        pageIndex += 1;
        mPresenter.getExhibitionList4(pageIndex, pageSize);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadingMore = false;
        pageIndex = 1;
        mPresenter.getExhibitionList4(pageIndex, pageSize);

    }

    @Override
    public ExhibitionListPresenter newPresenter() {

        return new ExhibitionListPresenter(this);
    }
}
