/*
 * Lists orders in a paged, pull-to-refresh RecyclerView, loading from page 1 through the lazy-load
 * hook, whenever the page becomes visible and on an EventBus message of type 1013. Results arrive
 * in onSuccess: code 153 carries an order page, code 150 a string passed to the adapter as the
 * current time. pageIndex and loadingMore decide whether a page replaces or extends the rows, and
 * getNow is requested after each non-empty page.
 */
package com.tortevio.fragment;

import android.util.Log;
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
import com.tortevio.adapter.OrderAdapter;
import com.tortevio.base.BaseLazyFragment;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.EventBusMessageEntity;
import com.tortevio.entity.OrderListEntity;
import com.tortevio.widght.inter.OnItemEntryCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FinishFragment extends BaseLazyFragment<ApiPresenter> implements PresenterCallback, OnRefreshLoadMoreListener {
    @BindView(R.id.order_recycle)
    public RecyclerView mOrderRecycle;
    @BindView(R.id.order_null)
    public FrameLayout mOrderNull;
    @BindView(R.id.order_smartrefreshlayout)
    public SmartRefreshLayout mSmartrefreshlayout;
    /**
     * Next page to request; starts at 1, reset to 1 on refresh and reload, and advanced only after
     * a non-empty successful page.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    public OrderAdapter orderAdapter;
    /**
     * Set by onLoadMore and cleared by onRefresh and loadData; onSuccess appends when it is true
     * and replaces otherwise.
     */
    public boolean loadingMore = false;
    public String tag = FinishFragment.class.getSimpleName();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public  boolean onBackPressed(){
        return false;
    }

    @Override
    public ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    public void initView() {
        mOrderRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        orderAdapter = new OrderAdapter(new ArrayList<>());
        mOrderRecycle.setAdapter(orderAdapter);

        // Item type 11 opens the timing player for order type 2 or the free player for order type
        // 1; other order types and item types do nothing.
        orderAdapter.setItemCallBack(new OnItemEntryCallBack<OrderListEntity.RecordsBean>() {
            @Override
            public void onItemBack(int type, int position, OrderListEntity.RecordsBean orderEntity) {
                final int orderType = orderEntity.getOrderType();
                final int movieId = orderEntity.getMovieId();
                switch (type) {
                    case 11:
                        if (orderType == 2) {
                            MoviePlayTimingActivity.launch(getActivity(), MoviePlayTimingActivity.class, movieId);
                        } else if (orderType == 1) {
                            MoviePlayFreeActivity.launch(getActivity(), MoviePlayFreeActivity.class, movieId);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        mSmartrefreshlayout.setOnRefreshLoadMoreListener(this);
        mSmartrefreshlayout.setEnableLoadMore(true);
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 150:
                // Only a response body with code 0 updates the adapter's current time; anything
                // else is ignored.
                if (data != null && data instanceof BaseResponseBean) {
                    BaseResponseBean<String> body = (BaseResponseBean<String>) data;
                    if (body.getCode() == 0) {
                        String currentTime = body.getData();
                        orderAdapter.setCurrentTime(currentTime);
                    }
                }
                break;
            case 153:
                Log.i("AllOrderFragment", "success: ");
                // The indicators stop before the body is checked, so a missing or unexpected
                // response still ends the spinner.
                if (mSmartrefreshlayout != null) {
                    mSmartrefreshlayout.finishRefresh();
                    mSmartrefreshlayout.finishLoadMore();
                }
                if (data == null || !(data instanceof BaseResponseBean)) {
                    return;
                }
                BaseResponseBean<OrderListEntity> orderBody = (BaseResponseBean<OrderListEntity>) data;
                if (orderBody.getCode() == 0) {
                    List<OrderListEntity.RecordsBean> orderRecords = orderBody.getData() == null ? null
                            : orderBody.getData().getRecords();
                    // An empty load-more result leaves the current rows as they are; an empty
                    // first page clears them. The empty view shows only if the adapter holds none.
                    if (orderRecords == null || orderRecords.isEmpty()) {
                        if (!loadingMore) {
                            orderAdapter.cancelAllCountDownTimers();
                            orderAdapter.replaceData(new ArrayList<>());
                        }
                        updateEmptyView();
                        return;
                    }
                    mOrderNull.setVisibility(View.GONE);
                    mSmartrefreshlayout.setVisibility(View.VISIBLE);
                    if (loadingMore) {
                        orderAdapter.addData(orderRecords);
                    } else {
                        // The adapter's countdown timers are cancelled before every full
                        // replacement; an append leaves them running.
                        orderAdapter.cancelAllCountDownTimers();
                        orderAdapter.replaceData(orderRecords);
                    }
                    mPresenter.getNow();
                    // Example: a refresh asks for page 1 and success moves pageIndex to 2, the
                    // next load-more asks for 2 and moves it to 3; an empty page leaves it
                    // unchanged, so the next load-more asks for the same page again.
                    pageIndex++;
                } else {
                    // A non-zero code keeps the current rows, sets the empty view from them and
                    // shows the server's message.
                    updateEmptyView();
                    ToastUtils.showLongToast(orderBody.getMsg());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError2(String requestCode, Throwable t) {
        // Both indicators stop on failure too, since SmartRefreshLayout keeps animating until told
        // to finish.
        if (mSmartrefreshlayout != null) {
            mSmartrefreshlayout.finishRefresh();
            mSmartrefreshlayout.finishLoadMore();
        }
        error(requestCode, t);
    }

    @Override
    public void loadData() {
        loadingMore = false;
        pageIndex = 1;
        mPresenter.fetchOrderList(1, pageSize, 2);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registration happens in onStart and removal here; the isRegistered checks keep a
        // repeated onStart from registering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadingMore = true;
        mPresenter.fetchOrderList(pageIndex, pageSize, 2);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadingMore = false;
        pageIndex = 1;
        mPresenter.fetchOrderList(1, pageSize, 2);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(tag, "onResume: ");
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePayMessage(EventBusMessageEntity eventBusMessageEntity) {
        if (eventBusMessageEntity == null) {
            return;
        }
        // Type 1013 reloads the list from page 1; other types are ignored.
        if (eventBusMessageEntity.getType() == 1013) {
            LogUtil.debug("###### OrderList_finishOrder  eventBus_onder_refresh");
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(tag, "setUserVisibleHint:isVisibleToUser: " + isVisibleToUser);
        // Each time the page becomes visible the list reloads from page 1 and the load-more state
        // is reset.
        if (isVisibleToUser) {
            loadData();
        }
    }

    /**
     * Shows either the empty view or the refresh layout depending on whether the adapter holds
     * rows; the null checks cover views that are not bound.
     */
    private void updateEmptyView() {
        List<OrderListEntity.RecordsBean> data = orderAdapter.getData();
        if (data == null || data.isEmpty()) {
            if (mOrderNull != null) {
                mOrderNull.setVisibility(View.VISIBLE);
            }
            if (mSmartrefreshlayout != null) {
                mSmartrefreshlayout.setVisibility(View.GONE);
            }
        } else {
            if (mOrderNull != null) {
                mOrderNull.setVisibility(View.GONE);
            }
            if (mSmartrefreshlayout != null) {
                mSmartrefreshlayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
