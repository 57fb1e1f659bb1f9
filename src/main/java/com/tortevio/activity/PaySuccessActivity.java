/*
 * Payment success screen: builds a description from the movie name, watch style and ticket count
 * passed in the intent, then asks the presenter for isPayRemoteSuccess on the order. The reply
 * comes back to onSuccess as code 171, where a non-zero response code shows its message as a
 * toast. Back is swallowed; the two buttons open the order detail or home screen without finishing
 * this one.
 */
package com.tortevio.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.ApiPresenter;
import app.presenter.PresenterCallback;
import app.util.LogUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.tortevio.R;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.EventBusMessageEntity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaySuccessActivity extends BaseActivity<ApiPresenter> implements PresenterCallback {

    @BindView(R.id.pay_success_describe)
    public TextView mDescribe;
    @BindView(R.id.pay_success_order)
    public TextView mPaySuccessOrder;


    public String orderNumber;

    private void init() {
        Intent intent = getIntent();
        String tempOrderno = intent.getStringExtra("orderNumber");
        if (!StringUtils.isEmptyOrNullString(tempOrderno)) {
            orderNumber = tempOrderno;
        }
        // Both ints default to -1 when absent.
        int watchStyle = intent.getIntExtra("watchStyle", -1);
        int ticketNumber = intent.getIntExtra("ticketNumber", -1);
        String movieName = intent.getStringExtra("movieName");

        // Only styles 1, 2 and 3 have a label; any other value leaves it empty. Example: name "X",
        // style 2, 3 tickets gives "X  (影院观影3张）"; a missing count would show -1.
        String watchStyleContent = "";
        if (watchStyle == 1) {
            watchStyleContent = "线上观影";
        } else if (watchStyle == 2) {
            watchStyleContent = "影院观影";
        } else if (watchStyle == 3) {
            watchStyleContent = "在线+影院";
        }
        mDescribe.setText(movieName + "  " + "(" + watchStyleContent + ticketNumber + "张）");


        // Without an order number there is nothing to confirm, so the screen closes.
        if (!StringUtils.isEmptyOrNullString(orderNumber)) {
            mPresenter.isPayRemoteSuccess(orderNumber);
        } else {
            finish();
        }
        LogUtil.debug("###### PaySucdessActivity_initView   orderNumber: " + orderNumber + ", watchStyle: " + watchStyle
                + ", ticketNumber: " + ticketNumber + ", movieName: " + movieName + ", watchStyleContent: " + watchStyleContent);
    }

    public static void launch(Context ctx, String orderNo, int watchStyle, int ticketNumber, String movieName) {
        // A null context is ignored silently and nothing is launched.
        if (ctx == null) return;
        LogUtil.debug("##### PaySuccessActivity  orderNumber: " + orderNo);
        Intent intent = new Intent(ctx, PaySuccessActivity.class);
        intent.putExtra("orderNumber", orderNo);
        intent.putExtra("watchStyle", watchStyle);
        intent.putExtra("ticketNumber", ticketNumber);
        intent.putExtra("movieName", movieName);
        ctx.startActivity(intent);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setLeftImageView(R.mipmap.icon_left_arrow_black);
        mCommonToolbar.setCenterTitle("支付结果");
        View mTvLeft = mCommonToolbar.getmLeftTextView();
        // The left text is hidden here, unlike on the failure screen.
        mTvLeft.setVisibility(View.GONE);
    }

    @Override
    public ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        init();
    }

    @Override
    public void onSuccess(int code, Object o) {
        switch (code) {
            case 171:
                // Code 171 is the payment check reply; its payload is cast to BaseResponseBean.
                BaseResponseBean responseBean = (BaseResponseBean) o;
                // Code 0 is only logged; any other code shows the server message as a long toast.
                if (responseBean.getCode() == 0) {

                    LogUtil.debug("##### PaySuccessActivity_paySuccess!");
                } else {
                    //失败原因
                    LogUtil.debug(responseBean.getMsg());
                    ToastUtils.showLongToast(responseBean.getMsg());

                }
                break;
        }
    }


    @Override
    public void onError2(String errorMsg, Throwable e) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true swallows Back, so the user must use a button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        init();
    }


    @OnClick({R.id.pay_success_order, R.id.pay_success_home})
    public void onViewClicked(View v) {
        switch (v.getId()) {

            // Neither button finishes this screen, so it stays in the back stack.
            case R.id.pay_success_order:
                OrderDetailActivity.startOrderDetailNoTime(orderNumber, PaySuccessActivity.this, OrderDetailActivity.class);
                break;
            case R.id.pay_success_home:
                HomeActivity.start(this);
                break;
        }
    }


    /**
     * Delivered on the main thread; any EventBusMessageEntity is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(EventBusMessageEntity message) {
        Log.i(TAG, "receiveMessage: 支付成功页接收到EventBus消息");
    }
}
