/*
 * Shows one movie order in full and drives its payment and ticket issue. The order number arrives
 * in intent extras, and onResume calls loadOrderDetail. The presenter answers in onSuccess under
 * an integer type, and the detail payload reaches bindOrderDetail. That method picks a layout by
 * order type, status and watch type, and copies values into fields that the click, pay and ticket
 * code read later. Paying runs isPay, pay2, then a WeChat request or an Alipay thread whose result
 * returns through messageHandler to onMessage, then isPaySuccess and isPayRemoteSuccess, and for
 * watch type 2 a polled ticket request. One MovieCountDownTimer at a time shows the time left to
 * pay or the time until the show.
 */
package com.tortevio.activity;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.ApiPresenter;
import app.presenter.PresenterCallback;
import app.util.DialogUtils2;
import app.util.DateUtils;
import app.util.DensityUtils;
import app.util.LogUtil;
import app.util.PriceFormatter;
import app.util.QrCodeUtil;
import app.util.SpUtil;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.WeakHandler;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonParseException;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tortevio.MainApplication;
import com.tortevio.R;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.base.UIHandler;
import com.tortevio.beans.MovieCateListDTO;
import com.tortevio.beans.MovieCinemaListBean;
import com.tortevio.beans.OrderDetailBean;
import com.tortevio.beans.PayFailOrderInfoBean;
import com.tortevio.dev04.bean.TicketBean;
import com.tortevio.entity.EventBusMessageEntity;
import com.tortevio.entity.PayWechatEntity;
import com.tortevio.enums.MovieOrderShowState;
import com.tortevio.enums.MovieOrderStatus;
import com.tortevio.enums.MovieOrderType;
import com.tortevio.enums.MovieValidType;
import com.tortevio.enums.MovieWatchType;
import com.tortevio.utils.net.netstate.NetUtils;
import com.tortevio.utils.pay.PayResult;
import com.tortevio.utils.time.MovieCountDownTimer;
import com.tortevio.widght.LoadingDialog;
import com.tortevio.widght.shadow.ShadowLayout;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * The activity is its own presenter callback and its own WeakHandler listener. Network results
 * from mPresenter arrive in onSuccess or onError2, and the Alipay result arrives in onMessage.
 * Most state lives in public fields set by bindOrderDetail and read by later callbacks, so the
 * call order matters: a detail must be bound before paying, dialing or opening the map.
 */
public class OrderDetailActivity extends BaseActivity<ApiPresenter> implements PresenterCallback, WeakHandler.MessageListener {

    /**
     * ButterKnife injects these views from activity_order_detail. The countdown text also serves
     * as a state label: onViewClicked compares it with the finished-show text to choose which play
     * screen to open.
     */
    @BindView(R.id.order_detail_title)
    public FrameLayout mOrderDetailTitle;
    @BindView(R.id.order_detail_count_down)
    public TextView mCountDownTv;
    @BindView(R.id.order_detail_title_state)
    public TextView mOrderDetailTitleState;
    @BindView(R.id.order_detail_money_content)
    public TextView mOrderDetailMoneyContent;

    /**
     * The error page views are switched together by showErrorPage and hideErrorPage. The retry
     * text is wired in initView to reload with the loading dialog shown.
     */
    @BindView(R.id.inc_error_page)
    public View mIncErrorPage;
    @BindView(R.id.iv_empty_logo)
    public ImageView mIvEmptyLogo;
    @BindView(R.id.tv_empty_desc)
    public TextView mTvEmptyDesc;
    @BindView(R.id.tv_empty_retry)
    public TextView mTvEmptyRetry;

    /**
     * Movie card views. mTicketType is shown only for changed orders. The discount, ticket count
     * and total rows are hidden for library and online orders by updateViewVisibility.
     */
    @BindView(R.id.order_detail_movie_pic)
    public ImageView mOrderDetailMoviePic;
    @BindView(R.id.order_detail_movie_name)
    public TextView mOrderDetailMovieName;
    @BindView(R.id.order_type_ticket_type)
    public TextView mTicketType;
    @BindView(R.id.order_detail_movie_type)
    public TextView mOrderDetailMovieType;
    @BindView(R.id.order_detail_discount_name)
    public TextView mDiscountName;
    @BindView(R.id.order_detail_discount_money)
    public TextView mDiscountMoney;
    @BindView(R.id.order_detail_ticket_number)
    public TextView mTicketNumber;
    @BindView(R.id.order_detail_discount)
    public LinearLayout mDiscount;

    /**
     * Three money rows. showOnlinePriceLayout and the offline branches of bindOrderDetail fill
     * both their labels and their amounts, so the total row can read either as the total or as the
     * amount paid.
     */
    @BindView(R.id.order_detail_money_inline_name)
    public TextView mMoneyInlineName;
    @BindView(R.id.order_detail_money_inline_content)
    public TextView mMoneyInlineContent;
    @BindView(R.id.order_detail_money_inline)
    public FrameLayout mMoneyInline;

    @BindView(R.id.order_detail_money_online_inline_name)
    public TextView mMoneyOnlineInlineName;
    @BindView(R.id.order_detail_money_online_inline_content)
    public TextView mMoneyOnlineInlineContent;
    @BindView(R.id.order_detail_money_online_inline)
    public FrameLayout mMoneyOnlineInline;

    @BindView(R.id.order_detail_money_total_name)
    public TextView mMoneyTotalName;
    @BindView(R.id.order_detail_money_total_content)
    public TextView mMoneyTotalContent;
    @BindView(R.id.order_detail_money_total)
    public FrameLayout mMoneyTotal;

    /**
     * The QR image is dimmed to 0.2 alpha on every successful detail response. It is raised to
     * full alpha only in the paid offline branches where a ticket code exists and the show has not
     * ended.
     */
    @BindView(R.id.order_detail_qrcode)
    public ImageView mQrcode;

    /**
     * mSlDSetailLayout wraps the main bottom button and mSlCancelLayoout wraps the cancel button.
     * The play countdown callback, the server-time branch and several status branches switch the
     * first of these.
     */
    @BindView(R.id.sl_detail_layout)
    public ShadowLayout mSlDSetailLayout;
    @BindView(R.id.sl_cancel_layoout)
    public ShadowLayout mSlCancelLayoout;

    /**
     * Bottom bar views. mBottomIv shows a state stamp image for played, changed or refunded
     * orders, and its image is cleared with resource 0 whenever it is hidden.
     */
    @BindView(R.id.order_detail_bottom_iv)
    public ImageView mBottomIv;
    @BindView(R.id.order_detail_bottom)
    public RelativeLayout mOrderDetailBottom;
    @BindView(R.id.order_detail_bottom_state_icon)
    public RelativeLayout mOrderDetailBottomStateIcon;
    @BindView(R.id.order_detail_bottom_center)
    public View mOrderDetailBottomCenter;
    @BindView(R.id.order_detail_btn)
    public TextView mOrderDetailBtn;
    @BindView(R.id.order_detail_cancle)
    public TextView mOrderDetailCancle;

    /**
     * Ticket panel views. They show the issued ticket code, struck through once the show has ended
     * or the order is cancelled, together with a state icon and the ticket count.
     */
    @BindView(R.id.ll_movie_detail_info_panel)
    public LinearLayout mLlMovieDetailInfoPanel;
    @BindView(R.id.order_detail_movie_state_iv)
    public ImageView mMovieStateIv;
    @BindView(R.id.order_detail_movie_out_ticket_code)
    public TextView mMovieOutTicketCode;
    @BindView(R.id.order_detail_movie_verification)
    public TextView mMovieVerification;
    @BindView(R.id.order_detail_movie_ticket_number)
    public TextView mMovieTicketNumber;


    /**
     * Order info rows. mWatchTimeLayout is reused for the validity range, the change time or the
     * refund time, depending on which status branch fills mWatchTimeContent.
     */
    @BindView(R.id.order_detail_watch_time)
    public LinearLayout mWatchTimeLayout;
    @BindView(R.id.order_detail_watch_time_content)
    public TextView mWatchTimeContent;
    @BindView(R.id.order_detail_order)
    public LinearLayout mOrderDetailOrder;
    @BindView(R.id.order_detail_order_number)
    public TextView mOrderDetailOrderNumber;
    @BindView(R.id.order_detail_order_time)
    public TextView mOrderDetailOrderTime;
    @BindView(R.id.order_detail_movie_place)
    public LinearLayout mMoviePlace;
    @BindView(R.id.order_detail_movie_place_cinema)
    public LinearLayout mMoviePlaceCinema;
    @BindView(R.id.movie_detail_movie_place_cinema_content)
    public TextView mMoviePlaceCinemaContent;
    @BindView(R.id.ll_movie_seats_panel)
    public LinearLayout mLlMovieSeatsPanel;
    @BindView(R.id.order_detail_movie_play_time)
    public TextView mMoviePlayTime;

    @BindView(R.id.order_detail_movie_seats)
    public TextView mMovieSeats;
    @BindView(R.id.order_detail_ticket)
    public LinearLayout mOrderDetailTicket;
    @BindView(R.id.order_detail_movie_pay)
    public LinearLayout mOrderDetailMoviePay;
    @BindView(R.id.order_detail_movie_pay_money)
    public TextView mMoviePayMoney;
    @BindView(R.id.order_detail_pay_type)
    public LinearLayout mOrderDetailPayType;
    @BindView(R.id.order_detail_pay_type_pic)
    public ImageView mOrderDetailPayTypePic;
    @BindView(R.id.order_detail_pay_type_name)
    public TextView mOrderDetailPayTypeName;
    @BindView(R.id.order_detail_pay_time)
    public TextView mOrderDetailPayTime;
    @BindView(R.id.order_detail_center_money)
    public LinearLayout mCenterMoney;
    @BindView(R.id.order_detail_center_money_content)
    public TextView mCenterMoneyContent;
    @BindView(R.id.order_detail_refund_time)
    public LinearLayout mRefundTime;
    @BindView(R.id.order_detail_refund_time_content)
    public TextView mRefundTimeContent;
    /**
     * Moved down by the status bar height in initView, because ImmersionBar makes the status bar
     * transparent and the bar would otherwise draw under it.
     */
    @BindView(R.id.fl_order_topbar_container)
    public FrameLayout mFlOrderTopBarContainer;
    /**
     * Pull-to-refresh container. Both onSuccess and onError2 call finishRefresh so that the
     * indicator stops whatever the outcome of the request.
     */
    @BindView(R.id.srl_order_detail_refresh)
    public SmartRefreshLayout mSrlOrderDetailRefresh;

    /**
     * Tip panel. For the library type updateViewVisibility hides its first title and content, and
     * the library branch hides the whole panel.
     */
    @BindView(R.id.ll_order_tip_panel)
    public LinearLayout mLlOrderTipPanel;
    @BindView(R.id.ll_tip_one_title)
    public LinearLayout mLlTipOneTitle;
    @BindView(R.id.ll_tip_two_panel)
    public LinearLayout mLlTipTwoPanel;

    @BindView(R.id.tv_tip_one_content)
    public TextView mTvTipOneContent;
    @BindView(R.id.order_detail_tip_one_content)
    public TextView mTipOneContent;
    @BindView(R.id.tv_tip_two_content)
    public TextView mTvTipTwoContent;

    /**
     * Carries the Alipay result from the worker thread started in onSuccess back to onMessage. It
     * is built with this activity as its MessageListener.
     */
    public WeakHandler messageHandler = new WeakHandler(this);
    /**
     * The last bound detail, or null until the first successful response. onError2 shows the error
     * page only while this is null, and the ticket failure helpers return empty values or null
     * while it is null.
     */
    public OrderDetailBean orderDetail;

    /**
     * Display copies of the order times, filled by bindOrderDetail. watchTime is the value passed
     * to the pay dialog and the play screens, and the server-time branch compares it with the
     * current time.
     */
    public String week = "";
    public String playTime = "";
    public String endPlayTime = "";
    public String watchTime = "";
    public String validWatchTime = "";//有效观影结束时间

    /**
     * Formatted amount text that requestTicketOut parses. It is set by showPayDialog and by the
     * paid offline branch that has no ticket code yet. requestTicketOut sends nothing while it is
     * empty.
     */
    public String ticketPrice;


    /**
     * The single running countdown. startCountDown cancels any earlier timer before starting a new
     * one. Payment success and onDestroy also cancel it and set it to null.
     */
    public MovieCountDownTimer countDownTimer;
    /**
     * Milliseconds left to pay, seeded from the intent and updated on every tick by
     * paidCountDownCallback. The pay dialog and buildCinemaInfoBean receive it divided by 1000, so
     * 95000 ms becomes 95.
     */
    public long remainingPaymentTime = 0; // 剩余支付时间

    /**
     * Copied from the detail on each bind and sent as lock_seat_apply_key in the ticket request.
     */
    public String lockSeatApplyKey;

    /**
     * The number of ticket retries already scheduled. The next delay is read at this index minus
     * one after it is raised.
     */
    public int retryIndex = 0;

    /**
     * Delays in milliseconds, passed to postDelayed, before each retry while the ticket result
     * stays in progress. After all eight entries are used, the next in-progress answer opens the
     * failure page.
     */
    public int[] retryDelays = new int[]{1000, 3000, 5000, 30000, 60000, 120000, 180000, 2400000};


    /**
     * Counts the remote pending-payment answers handled in a row. It caps the check, refresh and
     * bind loop that is described in the matching onSuccess branch.
     */
    public int pollCount = 0;

    /**
     * Amounts copied from the detail. actualTotal is shown as the payable amount, passed to the
     * pay dialog and used as the ticket amount. oriPrice fills the second money row.
     */
    public double actualTotal = 0;
    public double oriPrice = 0;
    public double price = 0;
    public double discount = 0;
    public double discountPrice = 0;


    /**
     * Copied from the detail in bindOrderDetail and read later by click handlers and payment
     * steps. watchType here is the raw integer that onSuccess compares with 2. The enum form
     * exists only as a local inside bindOrderDetail.
     */
    public int movieId;
    public String orderNumber = "";
    public int watchType = -1;
    public int ticketCount = -1;
    public String movieName = "";
    public int payType = -1;
    public int isValid = 0;

    /**
     * Enum forms of the detail codes. onViewClicked and the payment branches in onSuccess choose
     * their targets from these.
     */
    public MovieOrderType orderType; // 订单类型
    public MovieOrderStatus orderStatus; // 订单状态

    /**
     * Validity amount and its unit code. The library pay dialog and the pending validity text both
     * use them.
     */
    public int validPeriod;
    public int validType; // 有效期类型


    /**
     * Time of the last accepted pay-now tap. It lets onViewClicked ignore taps that come within
     * 2000 ms of it.
     */
    public long lastClickTime = 0;

    @Override
    public ApiPresenter newPresenter() {
        // The presenter gets this activity as its callback, so every request made through
        // mPresenter answers in onSuccess or onError2.
        return new ApiPresenter(this);
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void onMessage(Message msg) {
        // msg.obj is the map returned by PayTask.payV2 on the payment thread. PayResult reads the
        // status out of it, and msg.what is not checked.
        Map<String, String> result = (Map<String, String>) msg.obj;
        Log.i(TAG, "handleMsg: msg：" + result);
        PayResult payResult = new PayResult(result);
        String resultStatus = payResult.getResultStatus();

        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
            ToastUtils.showLongToast("支付成功");
            // The pay countdown is stopped so its finish cannot refresh the page while the server
            // still has to confirm the payment.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // The header shows the paid text right away. isPaySuccess then asks the server, and
            // the onSuccess branch for type 170 handles the answer.
            mCountDownTv.setText("已支付");
            mPresenter.isPaySuccess(orderNumber);
        } else {
            LogUtil.debug("##### ---- TradeResult: 支付宝支付失败");
            ToastUtils.showLongToast("支付失败");
        }
    }

    @Override
    public void initToolBar() {
        // The shared toolbar from the base activity is hidden. This screen uses its own top bar
        // inside mFlOrderTopBarContainer.
        mCommonToolbar.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).
                transparentBar().
                statusBarDarkFont(false)
                .init();

        Intent intent = getIntent();
        // initView only starts the pay countdown from the intent. The detail itself loads in
        // onResume, which runs after this method.
        if (intent != null) {
            orderNumber = intent.getStringExtra("orderNumber");
            //获取传递过来的待支付时间
            remainingPaymentTime = intent.getLongExtra("REMAINING_PAYMENT_TIME", 0);
            // A missing extra defaults to 0 and starts nothing. startCountDown would also refuse a
            // time of 0 or less.
            if (remainingPaymentTime > 0) {
                // 如果有传递的待支付时间，直接开始倒计时
                startCountDown("paid", remainingPaymentTime, paidCountDownCallback);
            }
        }

        //顶部栏下移状态栏高度
        int statusHeight = StatusBarUtils.getStatusBarHeight(this);
        if (statusHeight > 0) {
            // The cast assumes that the container's parent is a RelativeLayout. If the parent
            // changes in the layout, this line throws a ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                    mFlOrderTopBarContainer.getLayoutParams();
            params.topMargin = statusHeight;
            mFlOrderTopBarContainer.setLayoutParams(params);
        }

        // 下拉刷新：重新请求详情
        mSrlOrderDetailRefresh.setOnRefreshListener(refreshLayout -> {
            // Reloads without the loading dialog. finishRefresh(15000) caps the spinner at 15
            // seconds, and success or failure closes it earlier through finishRefresh().
            loadOrderDetail(false);
            mSrlOrderDetailRefresh.finishRefresh(15000);
        });

        // 重试按钮：重新请求详情
        mTvEmptyRetry.setOnClickListener(v -> loadOrderDetail(true));
    }

    /**
     * Seat text for the ticket failure page. It is empty when no detail is bound.
     */
    private String getSeatText() {
        if (orderDetail == null) {
            return "";
        }
        return orderDetail.getSeat();
    }

    /**
     * 跳转到电话拨号界面
     *
     * @param phoneNum 电话号码
     */
    public static void dialPhone(Context context, String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum)));
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void onSuccess(int type, Object data) {
        // Detail response. The loading dialog and the refresh indicator are closed first so that
        // they stop in every outcome below.
        if (type == 160) {
            LoadingDialog.getInstance().closeLoadingDialog();
            mSrlOrderDetailRefresh.finishRefresh();

            // A missing payload, or one of another type, is treated like a server error and
            // replaces the page with the error view.
            if (data == null || !(data instanceof BaseResponseBean)) {
                showErrorPage("服务异常");
                return;
            }
            Log.i(TAG, "success: ");
            BaseResponseBean detailResponse = (BaseResponseBean) data;
            if (detailResponse.getCode() == 0) {
                hideErrorPage();

                // The QR code starts dimmed. bindOrderDetail makes it opaque only when a ticket
                // code exists and the show has not ended.
                mQrcode.setAlpha(0.2f);

                LogUtil.debug("###### OrderDetail_req  1");
                LogUtil.debug("###### OrderDetail_req  1_0 detailResponse: " + detailResponse);

                // data is cast to OrderDetailBean. A null detail is still passed on;
                // bindOrderDetail then only stores it.
                OrderDetailBean detailEntity = (OrderDetailBean) detailResponse.getData();
                // 获取订单详情成功后，开始回显订单消息
                bindOrderDetail(detailEntity);
            } else {
                LogUtil.debug("##### OrderDetailActivity_orderDetail error: " + detailResponse.getMsg());
                showErrorPage("服务异常");
            }
        } else if (type == 169) {

            // Answer to isPay, which the pay dialog listener starts. On code 0, pay2 is called
            // with the chosen payType, and its response comes back in the type 151 branch.
            BaseResponseBean isPayResponse = (BaseResponseBean) data;
            if (isPayResponse.getCode() == 0) {
                // Both known pay types call pay2 with the same arguments. payType 0, which the
                // dialog listener produces for an unknown result code, stops here with a log line.
                if (payType == 1) {//微信支付
                    mPresenter.pay2(orderNumber, payType, "", watchType);
                } else if (payType == 2) {//支付宝支付
                    mPresenter.pay2(orderNumber, payType, "", watchType);
                } else {
                    LogUtil.debug("###### OrderDetailActivity  --- payType unknown!");
                }
            } else {
                LogUtil.debug("##### OrderDetailActivity_isPay error: " + isPayResponse.getMsg());
            }
        } else if (type == 170) {
            // 前端校验支付结果
            BaseResponseBean isPaySuccessResponse = (BaseResponseBean) data;
            if (isPaySuccessResponse.getCode() == 0) {
                int isPay = (int) isPaySuccessResponse.getData();

                if (isPay > 0) {//成功
                    // Only watch type 2 issues a ticket before moving on. The progress dialog gets
                    // a timeout of 180000, and the ticket answer arrives in the type 201 branch.
                    if (watchType == 2) { // 观影方式为2时先出票，出票成功再做其他逻辑处理
                        showProgressDialog(180000, "正在出票中，请稍后...");
                        requestTicketOut();
                    } else {
                        // Cloud cinema orders refresh and open the success page. Library orders
                        // only refresh. Any other order type does neither.
                        if (orderType == MovieOrderType.CLOUD_CINEMA) {
                            refreshDetail(this, false);
                            PaySuccessActivity.launch(OrderDetailActivity.this, orderNumber, watchType, ticketCount, movieName);
                        } else if (orderType == MovieOrderType.CLOUD_SHADOW_LIBRARY) {
                            refreshDetail(this, false);
                        }
                    }
                    // The event with message type 1013 is posted for other subscribers.
                    // receiveMessage on this screen acts only on 1011.
                    EventBus.getDefault().post(new EventBusMessageEntity(1013));

                } else { // 还未支付，继续确认远程支付情况
                    // The local check found no payment yet, so the remote check is requested. Its
                    // answer lands in the type 171 branch, which treats code 0 as paid without
                    // checking again.
                    mPresenter.isPayRemoteSuccess(orderNumber);
                }
            } else {
                LogUtil.debug("##### OrderDetailActivity_isPaySuccess error: " + isPaySuccessResponse.getMsg());
            }
        } else if (type == 171) {
            // 远程校验支付结果
            if (data == null || !(data instanceof BaseResponseBean)) {
                // A missing payload is ignored here, unlike the detail branch, so the page stays
                // as it was.
                return;
            }
            BaseResponseBean isPayRemoteSuccessResponse = (BaseResponseBean) data;
            if (isPayRemoteSuccessResponse.getCode() == 0) {
                // Same follow-up as the local success path: watch type 2 issues a ticket first,
                // and the other types refresh and may open the success page.
                if (watchType == 2) { // 观影方式为2时先出票，出票成功再做其他逻辑处理
                    showProgressDialog(180000, "正在出票中，请稍后...");
                    requestTicketOut();
                } else {
                    if (orderType == MovieOrderType.CLOUD_CINEMA) {
                        refreshDetail(this, false); // 刷新详情
                        //跳转到支付成功界面
                        PaySuccessActivity.launch(OrderDetailActivity.this, orderNumber, watchType, ticketCount, movieName);
                    } else if (orderType == MovieOrderType.CLOUD_SHADOW_LIBRARY) {
                        refreshDetail(this, false);
                    }
                }
                EventBus.getDefault().post(new EventBusMessageEntity(1013));
            } else {
                LogUtil.debug("##### OrderDetailActivity_isPayRemoteSuccess error: " + isPayRemoteSuccessResponse.getMsg());
            }
        } else if (type == 203) {
            // 远程校验待支付订单结果，最多处理5次
            if (data == null || !(data instanceof BaseResponseBean)) {
                return;
            }
            // Bounds a loop: bindOrderDetail calls checkPayRemoteStatus2 for every pending order,
            // this branch may refresh, and the refresh binds again. Answers seen with pollCount 0
            // to 4 are handled and raise it to 5. The sixth sees 5, resets it to 0 and is dropped,
            // so the next pending bind starts a fresh run of five.
            if (pollCount++ >= 5) {
                pollCount = 0;
                return;
            }
            BaseResponseBean isPayRemoteSuccessResponse = (BaseResponseBean) data;
            if (isPayRemoteSuccessResponse.getCode() == 0) {
                // The status comes from the cached detail. When none is bound, -1 is passed to
                // getState. A refresh is requested only while the cached order is still pending
                // payment.
                if (MovieOrderStatus.getState(orderDetail == null ? -1 : orderDetail.getStatus()) == MovieOrderStatus.PENDING_PAYMENT) {//仍为待支付则刷新详情
                    refreshDetail(this, false);
                    EventBus.getDefault().post(new EventBusMessageEntity(1013));
                }
            }
        } else if (type == 201) {
            // 出票结果，出票中则按间隔重试
            if (data == null || !(data instanceof BaseResponseBean)) {
                // A missing payload counts as a ticket failure. For watch type 2 the progress
                // dialog closes and the failure page opens. Otherwise nothing happens.
                if (watchType == 2) {
                    dismissProgressDialog();
                    PayFailureActivity.launch(
                            OrderDetailActivity.this,
                            PayFailureActivity.class, // 跳到出票失败页
                            buildPayFailOrderInfo(),
                            orderNumber,
                            movieName,
                            buildPlayTimeSimpleInfo(),
                            getSeatText(),
                            true,
                            ""
                    );
                }
                return;
            }
            // A ticket counts as issued only through three layers: response code 0, return_code
            // "0" and status TRADE_SUCCESS. Every other outcome ends on the failure page, and only
            // for watch type 2.
            BaseResponseBean ticketEntity = (BaseResponseBean) data;
            if (ticketEntity.getCode() == 0) {

                TicketBean ticketEntity1 = (TicketBean) ticketEntity.getData();
                if ("0".equals(ticketEntity1.getReturn_code())) {
                    String tradeStatus = ticketEntity1.getReturn_value().getStatus();
                    if ("TRADE_SUCCESS".equals(tradeStatus)) {
                        ToastUtils.showShortToast("出票成功");
                        LogUtil.debug("##### ----- TradeSuccess  ---- 出票成功");
                        dismissProgressDialog();
                        refreshDetail(this, false);
                        PaySuccessActivity.launch(OrderDetailActivity.this, orderNumber, watchType, ticketCount, movieName);
                    } else if ("DOING".equals(tradeStatus)) {
                        LogUtil.debug("###### ----- SeatTicket_retryReq_count: " + retryIndex);
                        if (retryIndex >= retryDelays.length) {
                            if (watchType == 2) {
                                dismissProgressDialog();
                                PayFailureActivity.launch(
                                        OrderDetailActivity.this,
                                        PayFailureActivity.class, // 跳到出票失败页
                                        buildPayFailOrderInfo(),
                                        orderNumber,
                                        movieName,
                                        buildPlayTimeSimpleInfo(),
                                        getSeatText(),
                                        true,
                                        ""
                                );
                            }
                        } else {
                            retryIndex++;
                            int currentRetryDelay = retryDelays[retryIndex - 1];
                            // The retry runs ticketRequestTask, which calls requestTicketOut
                            // again. onDestroy removes it if the screen closes first.
                            UIHandler.getInstance().postDelayed(ticketRequestTask, currentRetryDelay);
                        }
                    } else {
                        LogUtil.debug("##### ----- TradeError: " + ticketEntity1.getReturn_value().getMessage());
                        if (watchType == 2) {
                            dismissProgressDialog();
                            PayFailureActivity.launch(
                                    OrderDetailActivity.this,
                                    PayFailureActivity.class, // 跳到出票失败页
                                    buildPayFailOrderInfo(),
                                    orderNumber,
                                    movieName,
                                    buildPlayTimeSimpleInfo(),
                                    getSeatText(),
                                    true,
                                    ""
                            );
                        }
                    }
                } else {
                    LogUtil.debug("##### ----- TradeError: " + ticketEntity1.getReturn_message());
                    if (watchType == 2) {
                        dismissProgressDialog();
                        PayFailureActivity.launch(
                                OrderDetailActivity.this,
                                PayFailureActivity.class, // 跳到出票失败页
                                buildPayFailOrderInfo(),
                                orderNumber,
                                movieName,
                                buildPlayTimeSimpleInfo(),
                                getSeatText(),
                                true,
                                ""
                        );
                    }
                }
            } else {
                LogUtil.debug("##### ----- TradeError: " + ticketEntity.getMsg());
                if (watchType == 2) {
                    dismissProgressDialog();
                    PayFailureActivity.launch(
                            OrderDetailActivity.this,
                            PayFailureActivity.class, // 跳到出票失败页
                            buildPayFailOrderInfo(),
                            orderNumber,
                            movieName,
                            buildPlayTimeSimpleInfo(),
                            getSeatText(),
                            true,
                            ""
                    );
                }
            }
        } else if (type == 151) {
            // Answer to pay2. The payType chosen earlier decides whether data is a WeChat
            // parameter object or an Alipay order string.
            if (payType == 1) { // 微信支付
                BaseResponseBean payOrderResponse = (BaseResponseBean) data;
                if (payOrderResponse.getCode() == 0) {
                    // 发起微信支付
                    PayWechatEntity entity = (PayWechatEntity) payOrderResponse.getData();
                    // Each PayReq field is copied from the server's prepay data and sent through
                    // the shared API object in MainApplication. receiveMessage then handles a
                    // message of type 1011 as the result.
                    PayReq req = new PayReq();
                    req.appId = entity.getAppId();
                    req.partnerId = entity.getPartnerId();
                    req.prepayId = entity.getPrepayId();
                    req.nonceStr = entity.getNonceStr();
                    req.timeStamp = entity.getTimeStamp();
                    req.packageValue = entity.getPackageValue();
                    req.sign = entity.getSign();
                    req.extData = "app data"; // optional
                    MainApplication.wxApi.sendReq(req);
                } else {
                    ToastUtils.showLongToast(payOrderResponse.getMsg());
                }
            } else if (payType == 2) { // 支付宝支付 --- 请求成功返回的数据为订单信息字符串
                BaseResponseBean payResponse = (BaseResponseBean) data;
                if (payResponse.getCode() == 0) {
                    final String data2 = (String) payResponse.getData();
                    Log.i(TAG, "success: data：" + data2);
                    // payV2 blocks until the Alipay flow ends, so it runs on its own thread. The
                    // result goes back through messageHandler because onMessage updates views,
                    // which must happen on the main thread.
                    Runnable runnable = () -> {
                        PayTask alipay = new PayTask(OrderDetailActivity.this);
                        // 通过handler发送结果，在onMessage中处理
                        Map<String, String> result = alipay.payV2(data2, true);
                        Log.i("PayResult", "run: payResult:" + result);
                        Message msg = Message.obtain();
                        msg.what = 101;
                        msg.obj = result;
                        // The handler delivers the result to onMessage through the MessageListener
                        // this activity implements.
                        messageHandler.sendMessage(msg);
                    };

                    // 必须异步调用
                    Thread payThread = new Thread(runnable);
                    payThread.start();
                } else {
                    ToastUtils.showLongToast(payResponse.getMsg());
                }
            }
        } else if (type == 173) { // 取消订单
            // After a successful cancel, the countdown is cancelled, the shared common dialog is
            // dismissed and the screen closes. On failure the server message is shown and the page
            // stays.
            BaseResponseBean cancelOrderResponse = (BaseResponseBean) data;
            if (cancelOrderResponse.getCode() == 0) {
                ToastUtils.showLongToast("订单取消成功");
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                DialogUtils2.getInstance().getCommonDialog().dismiss();
                finish();
            } else {
                ToastUtils.showLongToast(cancelOrderResponse.getMsg());
            }
        } else if (type == 150) {
            if (data == null || !(data instanceof BaseResponseBean)) {
                return;
            }
            // Server time from getNow. It is parsed with the same pattern as watchTime, and if
            // either string fails to parse, only a log line is written.
            BaseResponseBean nowResponse = (BaseResponseBean) data;
            if (nowResponse.getCode() == 0) {
                String now = (String) nowResponse.getData();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date nowDate = sdf.parse(now);
                    Date watchDate = sdf.parse(watchTime);
                    // Before the show, the play countdown runs for the difference. For example, a
                    // server time ten minutes before watchTime gives 600000 ms. After the show
                    // starts, the header says showing and the detail button appears. Equal times
                    // change nothing.
                    if (nowDate.before(watchDate)) {
                        long cd = watchDate.getTime() - nowDate.getTime();
                        if (cd > 0) {
                            startCountDown("play", cd, playCountDownCallback);
                        }
                    } else if (nowDate.after(watchDate)) {
                        mCountDownTv.setVisibility(VISIBLE);
                        mCountDownTv.setText("放映中");
                        mSlDSetailLayout.setVisibility(VISIBLE);
                    }
                } catch (ParseException e) {
                    Log.i(TAG, "success: 转换异常");
                }
            } else {
                LogUtil.debug("### OrderDetailActivity_nowTime    error: " + nowResponse.getMsg());
            }
        } else if (type == 179) {
            if (data == null || !(data instanceof BaseResponseBean)) {
                return;
            }
            // Answer to fetchLibraryOrderNumber. The returned number is not stored here; a
            // non-empty one only triggers a refresh, which reads the orderNumber field.
            BaseResponseBean orderResponse = (BaseResponseBean) data;
            if (orderResponse.getCode() == 0) {
                String outOrderNumber = (String) orderResponse.getData();
                if (!StringUtils.isEmptyOrNullString(outOrderNumber)) {
                    refreshDetail(this, false);
                }
            } else {
                LogUtil.debug("### OrderDetailActivity_orderNumber    error: " + orderResponse.getMsg());
            }
        }
    }

    /**
     * Called from onResume, pull-to-refresh and retry. The intent number is used only when no
     * number is known yet, because bindOrderDetail replaces the field with the server value.
     */
    private void loadOrderDetail(boolean isShowLoading) {
        Intent intent = getIntent();
        // 首次获取orderNumber
        if (StringUtils.isEmptyOrNullString(orderNumber)) {
            orderNumber = intent.getStringExtra("orderNumber");
        }

        boolean isGetOrder = intent.getBooleanExtra("isGetOrder", false);
        int publish = intent.getIntExtra("movieType", 0);

        // 需要先获取订单号时，按movieId请求订单号
        if (isGetOrder && publish == 1) {
            showPageLoading(isShowLoading);

            int libraryId = intent.getIntExtra("movieId", 0);
            mPresenter.fetchLibraryOrderNumber(libraryId);
        }

        LogUtil.debug("###### OrderDetailActivity_loadOrderDetail"
                + "  orderNumber: " + orderNumber
                + ", isGetOrder: " + isGetOrder
                + ", movieType: " + publish);

        if (!StringUtils.isEmptyOrNullString(orderNumber)) {
            requestOrderDetail(isShowLoading);
        }
    }

    /**
     * 携带订单号和剩余支付时间跳转到指定页面
     */
    public static void startWithRemainingTime(Context context, String orderNumber, long remainingTime,Class aClass) {
        // The extra keys must match the ones read in initView and loadOrderDetail. aClass lets
        // callers open another screen with the same extras.
        Intent intent = new Intent(context,aClass);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("REMAINING_PAYMENT_TIME", remainingTime);
        context.startActivity(intent);
    }

    public static void startOrderDetailNoTime(String orderNumber, Context context,Class aClass) {
        // Passes 0 as the remaining time, so initView starts no pay countdown.
        startWithRemainingTime(context, orderNumber, 0,aClass);
    }

    /**
     * 展示右侧金额布局
     *
     * @param show true：展示在线及影院金额，false：隐藏
     */
    private void showOnlinePriceLayout(boolean show) {
        // With show true, the online row shows actualTotal and the total row, labelled as the
        // amount paid, shows oriPrice. With show false, both inline rows hide and the total row,
        // labelled total, shows actualTotal. For example, actualTotal 30 and oriPrice 45 give ¥30
        // online and ¥45 paid.
        mMoneyOnlineInline.setVisibility(show ? VISIBLE : GONE);
        mMoneyInline.setVisibility(!show ? GONE : VISIBLE);

        mMoneyOnlineInlineContent.setText(show ? "¥" + formatPrice("" + actualTotal) : "");

        mMoneyInlineContent.setText("¥" + formatPrice("" + oriPrice));

        mMoneyTotalName.setText(show ? "实付款：" : "总金额：");
        mMoneyTotalContent.setText(show ? "¥" + formatPrice("" + oriPrice) : "¥" + formatPrice("" + actualTotal));
    }

    /**
     * Builds the bracketed suffix after the play time from the joined category and node names,
     * with a bar between them when there are nodes.
     */
    private String buildCategoryNodeSuffix(OrderDetailBean orderDetailBean) {
        String categories = joinCategoryNames(orderDetailBean.getCategoryList());
        String nodes = joinNodeNames(orderDetailBean.getNodeList());
        StringBuilder suffix = new StringBuilder();
        suffix.append("(");
        if (!StringUtils.isEmptyOrNullString(categories)) {
            suffix.append(categories);
        }
        if (!StringUtils.isBlankOrNull(suffix)) {
            if (!StringUtils.isEmptyOrNullString(nodes)) {
                suffix.append(" | ");
            }
            suffix.append(nodes);
        }
        suffix.append(")");
        // When only the two brackets were appended, for example when both lists are empty and the
        // suffix is "()" of length 2, an empty string is returned instead.
        if (suffix.length() == 2) {
            return "";
        }
        return suffix.toString();
    }

    /**
     * Joins non-empty category names with single spaces. showIndex counts only the names appended,
     * so skipped entries leave no extra spaces: ["", "A", "B"] gives "A B". A null or empty list
     * gives an empty string.
     */
    private String joinCategoryNames(List<MovieCateListDTO> categoryList) {
        if (categoryList == null || categoryList.isEmpty()) {
            return "";
        }
        StringBuilder categories = new StringBuilder();
        int showIndex = 0;
        for (MovieCateListDTO categoryListDTO : categoryList) {
            String categoryName = categoryListDTO.getCategoryName();
            if (StringUtils.isEmptyOrNullString(categoryName)) {
                continue;
            }
            if (showIndex > 0) {
                categories.append(" ");
            }
            categories.append(categoryName);
            showIndex++;
        }
        return categories.toString();
    }

    /**
     * Same joining rule as joinCategoryNames, applied to plain node strings, so blank nodes are
     * skipped without leaving gaps.
     */
    private String joinNodeNames(List<String> nodeList) {
        if (nodeList == null || nodeList.isEmpty()) {
            return "";
        }
        StringBuilder nodes = new StringBuilder();
        int showIndex = 0;
        for (String nodeName : nodeList) {
            if (StringUtils.isEmptyOrNullString(nodeName)) {
                continue;
            }
            if (showIndex > 0) {
                nodes.append(" ");
            }
            nodes.append(nodeName);
            showIndex++;
        }
        return nodes.toString();
    }

    /**
     * Short play-time text for the ticket failure page and the cinema beans. It is empty when no
     * detail is bound.
     */
    private String buildPlayTimeSimpleInfo() {
        if (orderDetail == null) {
            return "";
        }

        StringBuilder playTimeSimpleInfo = new StringBuilder();

        String orderDetailPlayTime = orderDetail.getOnlineWatchTime();
        String playTime = "";
        String movieTime = "";
        if (!StringUtils.isEmptyOrNullString(orderDetailPlayTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = sdf.parse(orderDetailPlayTime);
                sdf = new SimpleDateFormat("MM-dd");
                movieTime = sdf.format(date);
                sdf = new SimpleDateFormat("HH:mm");
                playTime = sdf.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                // On a parse failure, the raw text stands in for the time and the MM-dd part is
                // left out.
                playTime = orderDetailPlayTime;
            }
        }

        playTimeSimpleInfo.append(orderDetail.getWeek());
        if (!StringUtils.isEmptyOrNullString(movieTime)) {
            playTimeSimpleInfo.append(" ").append(movieTime);
        }
        // The result is the week, an optional MM-dd part, then HH:mm, a dash and the end time
        // exactly as the server gives it.
        playTimeSimpleInfo.append(" ").append(playTime).append("-").append(orderDetail.getEndPlayTime());

        LogUtil.debug("###### PayFialInfo_simpleInfo"
                + " playTime: " + orderDetailPlayTime
                + ", movieTime: " + movieTime
                + ", simpleInfo: " + playTimeSimpleInfo);
        return playTimeSimpleInfo.toString();
    }

    /**
     * Order info for the ticket failure page. It returns null when no detail is bound or the
     * cinema id is missing or not above 0.
     */
    private PayFailOrderInfoBean buildPayFailOrderInfo() {
        if (orderDetail == null) {
            return null;
        }
        if (orderDetail.getCinema() == null || orderDetail.getCinema().getId() <= 0) {
            return null;
        }

        String orderDetailPlayTime = orderDetail.getOnlineWatchTime();
        String movieTime = "";
        if (!StringUtils.isEmptyOrNullString(orderDetailPlayTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = sdf.parse(orderDetailPlayTime);
                sdf = new SimpleDateFormat("MM-dd");
                movieTime = sdf.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The earlier check already returned for a null cinema, so the 0 fallback here is not
        // reached.
        int cinemaId = orderDetail.getCinema() == null ? 0 : orderDetail.getCinema().getId();
        MovieCinemaListBean cinemaInfoBean = new MovieCinemaListBean()
                .setId(cinemaId)
                .setCinemaInfo(orderDetail.getCinemaInfo())
                .setMovieHall(orderDetail.getMovieHall())
                .setPlayTime(orderDetail.getPlayTime())
                .setEndPlayTime(orderDetail.getEndPlayTime())
                .setFares(orderDetail.getFares())
                .setNode(orderDetail.getNode())
                .setFramesCategoryName(orderDetail.getFramesName())
                .setLanguageCategoryName(orderDetail.getLanguageName())
                .setWeek(orderDetail.getWeek())
                .setWatchType("" + orderDetail.getWatchType())
                .setDate(buildPlayTimeSimpleInfo())
                .setAllMovieLanguage(joinCategoryNames(orderDetail.getCategoryList()))
                .setAllMovieNode(joinNodeNames(orderDetail.getNodeList()))
                .setTime(movieTime);

        // The failure info carries a one-element cinema list built from the same detail.
        ArrayList<MovieCinemaListBean> cinemaList = new ArrayList<>();
        cinemaList.add(cinemaInfoBean);

        return new PayFailOrderInfoBean()
                .setMovieId(orderDetail.getMovieId())
                .setMovieName(orderDetail.getMovieName())
                .setCinemaId(cinemaId)
                .setCinemaInfo(orderDetail.getCinemaInfo())
                .setPlayTime(orderDetail.getPlayTime())
                .setEndTime(orderDetail.getEndPlayTime())
                .setFramesName(orderDetail.getFramesName())
                .setLanguageName(orderDetail.getLanguageName())
                .setMovieHall(orderDetail.getMovieHall())
                .setWeek(orderDetail.getWeek())
                .setNode(orderDetail.getNode())
                .setFares(orderDetail.getFares())
                .setCategoryList(orderDetail.getCategoryList())
                .setNodeList(orderDetail.getNodeList())
                .setCinemaList(cinemaList);
    }

    /**
     * Builds the cinema bean that the timing pay dialog shows. Here the space test uses the list
     * index, not a count of names added, so a skipped first entry leaves a leading space: ["",
     * "A"] gives " A", where joinCategoryNames gives "A".
     */
    private MovieCinemaListBean buildCinemaInfoBean() {
        if (orderDetail == null) {
            return null;
        }

        String orderDetailPlayTime = orderDetail.getOnlineWatchTime();
        String movieTime = "";
        if (!StringUtils.isEmptyOrNullString(orderDetailPlayTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = sdf.parse(orderDetailPlayTime);
                sdf = new SimpleDateFormat("MM-dd");
                movieTime = sdf.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        StringBuilder categoryNames = new StringBuilder("");
        List<MovieCateListDTO> categoryList = orderDetail.getCategoryList();
        if (categoryList != null && !categoryList.isEmpty()) {
            int index = 0;
            int size = categoryList.size();
            while (index < size) {
                MovieCateListDTO categoryItem = categoryList.get(index);
                String categoryName = categoryItem.getCategoryName();
                if (!StringUtils.isEmptyOrNullString(categoryName)) {
                    if (index > 0) {
                        categoryNames.append(" ");
                    }
                    categoryNames.append(categoryName);
                }
                index++;
            }
        }

        StringBuilder nodeNames = new StringBuilder("");
        List<String> nodeList = orderDetail.getNodeList();
        if (nodeList != null && !nodeList.isEmpty()) {
            int index = 0;
            int size = nodeList.size();
            while (index < size) {
                String nodeName = nodeList.get(index);
                if (!StringUtils.isEmptyOrNullString(nodeName)) {
                    if (index > 0) {
                        nodeNames.append(" ");
                    }
                    nodeNames.append(nodeName);
                }
                index++;
            }
        }
        int cinemaId = orderDetail.getCinema() == null ? 0 : orderDetail.getCinema().getId();
        MovieCinemaListBean movieCinemaListBean = new MovieCinemaListBean()
                .setId(cinemaId)
                .setCinemaInfo(orderDetail.getCinemaInfo())
                .setMovieHall(orderDetail.getMovieHall())
                .setPlayTime(orderDetail.getPlayTime())
                .setEndPlayTime(orderDetail.getEndPlayTime())
                .setFares(orderDetail.getFares())
                .setNode(orderDetail.getNode())
                .setFramesCategoryName(orderDetail.getFramesName())
                .setLanguageCategoryName(orderDetail.getLanguageName())
                .setWeek(orderDetail.getWeek())
                .setWatchType("" + orderDetail.getWatchType())
                .setPaidTime(remainingPaymentTime / 1000)
                .setSeat(orderDetail.getSeat())
                .setTicketCount(orderDetail.getTicketCount())
                .setDate(buildPlayTimeSimpleInfo())
                .setTime(movieTime)
                .setAllMovieLanguage(categoryNames.toString())
                .setAllMovieNode(nodeNames.toString());

        return movieCinemaListBean;
    }

    /**
     * 刷新订单详情
     */
    public static void refreshDetail(OrderDetailActivity orderDetailActivity, boolean isShowLoading) {
        orderDetailActivity.requestOrderDetail(isShowLoading);
    }

    /**
     * 更新剩余支付时间
     */
    public static long updateRemainingTime(OrderDetailActivity orderDetailActivity, long remainingTime) {
        orderDetailActivity.remainingPaymentTime = remainingTime;
        return remainingTime;
    }

    /**
     * 绑定详情数据
     */
    private void bindOrderDetail(OrderDetailBean detailEntity) {
        // Fills the whole page from one detail. Shared fields are copied first. The code then
        // branches on library versus other order types, then on status, and for cinema orders on
        // watch type. Views that a branch does not touch keep their state from the previous bind.
        orderDetail = detailEntity;
        LogUtil.debug("###### OrderDetail_req  1_1 detailEntity: " + detailEntity);
        if (detailEntity != null) {

            LogUtil.debug("###### OrderDetail_req  2");

            movieId = detailEntity.getMovieId();
            orderNumber = detailEntity.getOrderNumber();
            watchType = detailEntity.getWatchType();
            ticketCount = detailEntity.getTicketCount();
            movieName = detailEntity.getMovieName();
            payType = detailEntity.getPayType();
            isValid = detailEntity.getIsValid();
            validPeriod = detailEntity.getValid();
            validType = detailEntity.getValidType();
            // A null or empty code becomes an empty string, so the span, QR and strike-through
            // code below can use it directly.
            String ticketCode = detailEntity.getTicketCode();// 未出票为空，已出票返回取票号码

            if (StringUtils.isEmptyOrNullString(ticketCode)) {// 未出票
                ticketCode = "";
            }

            lockSeatApplyKey = detailEntity.getLockSeatApplyKey();//占座应用场景值

            // 订单类型
            orderType = MovieOrderType.getType(detailEntity.getOrderType());
            // 订单状态
            orderStatus = MovieOrderStatus.getState(detailEntity.getStatus());

            // Each bind of a pending order asks for the remote pay status. pollCount in onSuccess
            // bounds the loop this starts.
            if (orderStatus == MovieOrderStatus.PENDING_PAYMENT) { // 待支付订单先确认下支付结果
                mPresenter.checkPayRemoteStatus2(orderNumber);
            }

            mOrderDetailTitleState.setText(""); // 初始化订单状态

            // Library orders use the valid watch time as watchTime and hide the countdown. Some
            // status branches below show it again.
            if (orderType == MovieOrderType.CLOUD_SHADOW_LIBRARY) { // 库存
                LogUtil.debug("###### OrderDetail_req  3");

                watchTime = StringUtils.emptyIfBlank(detailEntity.getValidWatchTime()); // 有效观影时间
                mCountDownTv.setVisibility(GONE); // 隐藏倒计时

                // 海报
                String movieCoverUrl = detailEntity.getPic();
                if (!StringUtils.isEmptyOrNullString(movieCoverUrl) && !TextUtils.equals("null", movieCoverUrl)) {
                    Glide.with(this)
                            .asBitmap()
                            .apply(new RequestOptions()
                                    .transform(
                                            new CenterCrop(),
                                            new RoundedCorners(DensityUtils.dp2px(16))
                                    ))
                            .load(movieCoverUrl)
                            .into(mOrderDetailMoviePic);
                }

                // 电影名
                String movieName = detailEntity.getMovieName();
                mOrderDetailMovieName.setText(movieName);

                int isChanging = detailEntity.getIsChanging();
                if (isChanging == 1) {
                    mTicketType.setVisibility(VISIBLE);
                } else {
                    mTicketType.setVisibility(View.GONE);
                }
                //实付款价格=原价-优惠折扣
                showOnlinePriceLayout(isChanging == 1);

                //优惠叠加后的价格
                actualTotal = detailEntity.getActualTotal();
                oriPrice = detailEntity.getOriPrice();
                price = detailEntity.getPrice();
                discount = detailEntity.getDiscount();
                discountPrice = detailEntity.getDiscountPrice();

                // 观影方式标题
                mOrderDetailMovieType.setText("云影库");

                mOrderDetailMoneyContent.setText("¥" + formatPrice("" + actualTotal)); // 头部订单金额

                mMoneyOnlineInline.setVisibility(View.GONE);
                mMoneyInline.setVisibility(View.GONE);
                mMoviePlace.setVisibility(View.GONE);

                // 单号
                String orderNumber = detailEntity.getOrderNumber();
                if (!StringUtils.isEmptyOrNullString(orderNumber)) {
                    SpannableString orderNumberString = new SpannableString("订单编号：" + orderNumber);
                    orderNumberString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff171d29)),
                            5, orderNumberString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mOrderDetailOrderNumber.setText(orderNumberString);
                }

                // 下单时间
                String createTime = StringUtils.emptyIfBlank(detailEntity.getCreateTime());
                // Dashes become slashes, which keeps the length. The span still starts after the
                // five-character prefix, and it is skipped when the time is empty.
                SpannableString createTimeString = new SpannableString("下单时间：" + createTime.replace("-", "/"));
                if (!StringUtils.isEmptyOrNullString(createTime)) {
                    createTimeString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff171d29)),
                            5, createTimeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mOrderDetailOrderTime.setText(createTimeString);

                mWatchTimeLayout.setVisibility(VISIBLE); // 观影有效期
                mLlOrderTipPanel.setVisibility(View.GONE); // 不显示提示信息面板
                mBottomIv.setVisibility(View.GONE); // 不显示底部图片（点位图）
                mBottomIv.setImageResource(0);
                // Pending library order: no pay rows, a centre amount, the validity text and a
                // pay-now button.
                if (orderStatus == MovieOrderStatus.PENDING_PAYMENT) { // 待支付
                    LogUtil.debug("###### OrderDetail_req  4");

                    mOrderDetailTitleState.setText("待付款");
                    mCountDownTv.setVisibility(VISIBLE);
                    mCountDownTv.setText("");
                    mOrderDetailMoviePay.setVisibility(GONE);
                    mOrderDetailPayType.setVisibility(GONE);
                    mOrderDetailPayTime.setVisibility(GONE);
                    mCenterMoney.setVisibility(VISIBLE);

                    SpannableString moneyString = new SpannableString("影片金额：¥" + formatPrice("" + actualTotal));
                    moneyString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff171d29)),
                            5, moneyString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mCenterMoneyContent.setText(moneyString);

                    // The validity text is the period followed by the unit text for validType. The
                    // span starts at 6, the length of the prefix 观影有效期：.
                    SpannableString validTimeString = new SpannableString("观影有效期：" + validPeriod + MovieValidType.getDesc(validType));
                    validTimeString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff171d29)),
                            6, validTimeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mWatchTimeContent.setText(validTimeString);

                    mOrderDetailBottomStateIcon.setVisibility(VISIBLE); // 底部按钮
                    mOrderDetailBottom.setVisibility(VISIBLE);

                    // The label starts with 立即付款, which onViewClicked matches to open the pay
                    // dialog. Html.fromHtml renders the amount in bold.
                    String btnContent = "立即付款：¥<b><font>" + formatPrice("" + actualTotal) + "</font></b>";
                    mOrderDetailBtn.setText(Html.fromHtml(btnContent));
                } else if (orderStatus == MovieOrderStatus.PAID) { // 已支付
                    LogUtil.debug("###### OrderDetail_req  5");

                    mCountDownTv.setVisibility(VISIBLE);
                    mCountDownTv.setText("");
                    mOrderDetailTitleState.setText("已付款"); // 设置状态文案
                    mOrderDetailMoviePay.setVisibility(VISIBLE);
                    mOrderDetailMoneyContent.setText("¥" + formatPrice("" + actualTotal));

                    SpannableString payMoneyString = new SpannableString("影片金额：¥" + formatPrice("" + actualTotal));
                    payMoneyString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff171d29)),
                            5, payMoneyString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mMoviePayMoney.setText(payMoneyString);

                    mOrderDetailPayType.setVisibility(VISIBLE);
                    int payTypeValue = detailEntity.getPayType(); // 支付类型
                    if (payTypeValue == 1) { // 微信支付
                        mOrderDetailPayTypePic.setImageResource(R.mipmap.icon_pay_wx);
                        mOrderDetailPayTypeName.setText("微信");
                    } else if (payTypeValue == 2) { // 支付宝支付
                        mOrderDetailPayTypePic.setImageResource(R.mipmap.icon_pay_zhifubao);
                        mOrderDetailPayTypeName.setText("支付宝");
                    }
                    mOrderDetailPayTypeName.setTextColor(getResources().getColor(R.color.color_ff171d29));

                    mOrderDetailPayTime.setVisibility(VISIBLE);
                    String payTime = StringUtils.emptyIfBlank(detailEntity.getPayTime());
                    SpannableString payTimeString = new SpannableString("付款时间：" + payTime.replace("-", "/"));
                    if (!StringUtils.isEmptyOrNullString(payTime)) {
                        // The span start is counted back from the end, so it covers exactly the
                        // pay time. The slash replacement keeps the length the same.
                        payTimeString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff171d29)),
                                payTimeString.length() - payTime.length(),
                                payTimeString.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    mOrderDetailPayTime.setText(payTimeString);

                    mCenterMoney.setVisibility(GONE);
                    mWatchTimeLayout.setVisibility(VISIBLE); // 初始化观影有效期
                    String validWatchTimeEnd = detailEntity.getValidWatchTime();
                    SpannableString watchTimeString = new SpannableString("观影有效期：" + payTime + " 至 " + validWatchTimeEnd);
                    watchTimeString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_fff06950)),
                            6, watchTimeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The size span turns 13 sp into pixels and back again, and passes true so
                    // that the span reads the value in dip.
                    watchTimeString.setSpan(new AbsoluteSizeSpan(DensityUtils.px2sp((DensityUtils.sp2px(13))), true),
                            6, watchTimeString.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mWatchTimeContent.setText(watchTimeString);

                    mOrderDetailBottomStateIcon.setVisibility(View.VISIBLE); // 设置底部按钮样式
                    mOrderDetailBottom.setVisibility(View.VISIBLE);
                    mOrderDetailBottomCenter.setVisibility(View.GONE);
                    mSlCancelLayoout.setVisibility(View.GONE);

                    // The 立即去看 label sends the bottom button to the play screens in onViewClicked.
                    mOrderDetailBtn.setText("立即去看");

                    if (detailEntity.getIsValid() == 1) {
                        //已过期不显示按钮
                        mSlDSetailLayout.setVisibility(View.GONE);
                    }
                } else if (orderStatus == MovieOrderStatus.CANCELLED) {
                    LogUtil.debug("###### OrderDetail_req  6");

                    int returnMoney = detailEntity.getReturnMoneySts(); // 退款状态
                    if (returnMoney == 2 || returnMoney == -1 || returnMoney == 1) {
                        LogUtil.debug("###### OrderDetail_req  7");

                        if (returnMoney == 2) { // 退款成功
                            LogUtil.debug("###### OrderDetail_req  8");

                            mOrderDetailTitleState.setText("已付款");
                            mCountDownTv.setVisibility(VISIBLE);
                            mCountDownTv.setText("退款成功");

                            mMoviePlace.setVisibility(GONE);
                            mOrderDetailOrder.setVisibility(VISIBLE);
                            mOrderDetailMoviePay.setVisibility(VISIBLE);
                            mOrderDetailMoneyContent.setText("¥" + formatPrice("" + actualTotal));
                            SpannableString payMoneyString = new SpannableString("影片金额：¥" + formatPrice("" + actualTotal));
                            payMoneyString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff171d29)),
                                    5, payMoneyString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mMoviePayMoney.setText(payMoneyString);

                            mOrderDetailPayType.setVisibility(VISIBLE);
                            int payTypeValue = detailEntity.getPayType();
                            if (payTypeValue == 1) {
                                mOrderDetailPayTypePic.setImageResource(R.mipmap.icon_pay_wx);
                                mOrderDetailPayTypeName.setText("微信");
                            } else if (payTypeValue == 2) {
                                mOrderDetailPayTypePic.setImageResource(R.mipmap.icon_pay_zhifubao);
                                mOrderDetailPayTypeName.setText("支付宝");
                            }
                            mOrderDetailPayTypeName.setTextColor(getResources().getColor(R.color.color_ff171d29));

                            mOrderDetailPayTime.setVisibility(VISIBLE);
                            String payTime = StringUtils.emptyIfBlank(detailEntity.getPayTime());
                            SpannableString payTimeString = new SpannableString("付款时间：" + payTime.replace("-", "/"));
                            if (!StringUtils.isEmptyOrNullString(payTime)) {
                                payTimeString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff171d29)),
                                        payTimeString.length() - payTime.length(), payTimeString.length(),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            mOrderDetailPayTime.setText(payTimeString);

                            mCenterMoney.setVisibility(GONE);
                            mWatchTimeLayout.setVisibility(VISIBLE); // 初始化观影有效期
                            String validWatchTimeEnd = detailEntity.getValidWatchTime();
                            // In the refunded case the watch range runs from the order creation
                            // time to the valid end.
                            SpannableString watchTimeString = new SpannableString("观影时间：" + createTime + " 至 " + validWatchTimeEnd);
                            watchTimeString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff171d29)),
                                    5, watchTimeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            watchTimeString.setSpan(new AbsoluteSizeSpan(DensityUtils.px2sp((DensityUtils.sp2px(13))), true),
                                    5, watchTimeString.length(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mWatchTimeContent.setText(watchTimeString);

                            mRefundTime.setVisibility(View.VISIBLE);
                            String refundTimeString = detailEntity.getRefundTime();
                            SpannableStringBuilder stringBuilder = new SpannableStringBuilder("退款时间：");
                            if (!StringUtils.isEmptyOrNullString(refundTimeString)) {
                                stringBuilder.append(refundTimeString);
                                stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff171d29)),
                                        stringBuilder.length() - refundTimeString.length(),
                                        stringBuilder.length(),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            mRefundTimeContent.setText(stringBuilder);

                            mOrderDetailBottomStateIcon.setVisibility(View.VISIBLE); // 设置底部按钮样式
                            mOrderDetailBottom.setVisibility(View.VISIBLE);
                            mBottomIv.setVisibility(View.VISIBLE); // 显示底部图片（点位图）
                            mBottomIv.setImageResource(R.mipmap.icon_order_detail_online_refunded); // 显示已退款状态图标
                            mOrderDetailBottomCenter.setVisibility(View.GONE);
                            mSlCancelLayoout.setVisibility(View.GONE);
                            mSlDSetailLayout.setVisibility(View.GONE);
                        } else if (returnMoney == -1) {
                            // 退款失败，隐藏倒计时
                            mCountDownTv.setVisibility(View.GONE);
                            mCountDownTv.setText("");
                        } else if (returnMoney == 1) {
                            // 退款中，隐藏倒计时
                            mCountDownTv.setVisibility(View.GONE);
                            mCountDownTv.setText("");
                        }
                    }
                }

                // Runs after the status branches, so its choices override theirs for the views it
                // sets, such as showing the header amount.
                boolean pending = orderStatus == MovieOrderStatus.PENDING_PAYMENT;
                updateViewVisibility(MovieOrderType.CLOUD_SHADOW_LIBRARY, MovieWatchType.ONLINE, pending);
            } else { // 不是库存
                // Every order type other than library takes this path. The local watchType hides
                // the integer field for the rest of the method.
                LogUtil.debug("###### OrderDetail_req  9");

                watchTime = StringUtils.emptyIfBlank(detailEntity.getOnlineWatchTime());

                // 观影方式标题
                MovieWatchType watchType = MovieWatchType.getType("" + detailEntity.getWatchType());

                boolean pending = orderStatus == MovieOrderStatus.PENDING_PAYMENT;
                // Runs before the status branches, so they may still change these views
                // afterwards.
                updateViewVisibility(MovieOrderType.CLOUD_CINEMA, watchType, pending);

                mTvTipTwoContent.setText("该订单不可改签，不可退票");

                // Pending cinema order: poster, name, order rows, the play time with its suffix, a
                // cancel button and a pay-now button.
                if (orderStatus == MovieOrderStatus.PENDING_PAYMENT) { // 待支付
                    LogUtil.debug("###### OrderDetail_req  10");

                    mOrderDetailTitleState.setText("待付款");
                    mCountDownTv.setVisibility(VISIBLE);
                    mCountDownTv.setText("");

                    // 头部海报图
                    String movieCoverUrl = detailEntity.getPic();
                    if (!StringUtils.isEmptyOrNullString(movieCoverUrl) && !TextUtils.equals("null", movieCoverUrl)) {
                        Glide.with(this)
                                .asBitmap()
                                .apply(new RequestOptions()
                                        .transform(
                                                new CenterCrop(),
                                                new RoundedCorners(DensityUtils.dp2px(16))
                                        ))
                                .load(movieCoverUrl)
                                .into(mOrderDetailMoviePic);
                    }

                    // 电影名
                    movieName = detailEntity.getMovieName();
                    mOrderDetailMovieName.setText(movieName);

                    int isChanging = detailEntity.getIsChanging();
                    if (isChanging == 1) {
                        mTicketType.setVisibility(VISIBLE);
                    } else {
                        mTicketType.setVisibility(View.GONE);
                    }
                    //实付款价格=原价-优惠折扣
                    showOnlinePriceLayout(isChanging == 1);

                    // 订单编号
                    orderNumber = detailEntity.getOrderNumber();
                    SpannableString orderNumberString = new SpannableString("订单编号：" + orderNumber);

                    if (!StringUtils.isEmptyOrNullString(orderNumber)) {
                        orderNumberString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff171d29)),
                                orderNumberString.length() - String.valueOf(orderNumber).length(), orderNumberString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    mOrderDetailOrderNumber.setText(orderNumberString);

                    // 下单时间
                    String createTime = StringUtils.emptyIfBlank(detailEntity.getCreateTime());
                    SpannableString createTimeString = new SpannableString("下单时间：" + createTime.replace("-", "/"));
                    if (!StringUtils.isEmptyOrNullString(createTime)) {
                        createTimeString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff171d29)),
                                createTimeString.length() - createTime.length(), createTimeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    mOrderDetailOrderTime.setText(createTimeString);

                    mMoneyOnlineInline.setVisibility(View.GONE);
                    mMoneyInline.setVisibility(View.GONE);

                    // The week and play-time fields are refreshed only on this pending path. Other
                    // paths keep the values from earlier binds.
                    mMoviePlace.setVisibility(VISIBLE);
                    watchTime = StringUtils.emptyIfBlank(detailEntity.getOnlineWatchTime());
                    week = detailEntity.getWeek();
                    playTime = detailEntity.getPlayTime();
                    endPlayTime = detailEntity.getEndPlayTime();
                    validWatchTime = detailEntity.getValidWatchTime();
                    watchTime = StringUtils.emptyIfBlank(watchTime);

                    // 头部观影时间（带类型后缀）
                    SpannableString watchTimeString = new SpannableString("放映时间：" + watchTime.replace("-", "/") + " " + buildCategoryNodeSuffix(detailEntity));
                    watchTimeString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff171d29)),
                            5, watchTimeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mMoviePlayTime.setText(watchTimeString);

                    mOrderDetailOrder.setVisibility(View.VISIBLE); // 显示订单信息板块

                    mOrderDetailMoviePay.setVisibility(GONE); // 不显示支付
                    mOrderDetailPayType.setVisibility(GONE);
                    mOrderDetailPayTime.setVisibility(GONE);
                    mCenterMoney.setVisibility(GONE);
                    mWatchTimeLayout.setVisibility(GONE);

                    mOrderDetailBottomStateIcon.setVisibility(View.VISIBLE); // 展示底部按钮板块
                    mOrderDetailBottom.setVisibility(VISIBLE);
                    mBottomIv.setVisibility(GONE); // 不显示底部图片（点位图）
                    mBottomIv.setImageResource(0);

                    // The cancel button opens the cancel dialog through onViewClicked. Its style
                    // is set here because other branches reuse the same view hidden.
                    mSlCancelLayoout.setVisibility(View.VISIBLE); // 显示取消按钮样式
                    mOrderDetailCancle.setText("取消订单");
                    mOrderDetailCancle.setBackground(getResources().getDrawable(R.drawable.bkg_order_detail_cancle));
                    mOrderDetailCancle.setTextColor(getResources().getColor(R.color.color_ff242f45));
                    mOrderDetailBottomCenter.setVisibility(View.VISIBLE); // 显示中间view

                    actualTotal = detailEntity.getActualTotal();
                    oriPrice = detailEntity.getOriPrice();
                    price = detailEntity.getPrice();
                    discount = detailEntity.getDiscount();
                    discountPrice = detailEntity.getDiscountPrice();
                    String btnContent = "立即付款：¥<b><font>" + formatPrice("" + actualTotal) + "</font></b>";
                    mOrderDetailBtn.setText(Html.fromHtml(btnContent));
                    mOrderDetailBtn.setBackground(getResources().getDrawable(R.drawable.bkg_order_detail_btn)); // 设置背景
                    mOrderDetailBtn.setTextColor(getResources().getColor(R.color.color_FFFFFF)); // 设置文案颜色

                    if (watchType == MovieWatchType.ONLINE) {
                        LogUtil.debug("###### OrderDetail_req  11");

                        mOrderDetailMoneyContent.setText("¥" + formatPrice("" + actualTotal)); // 更新头部金额

                        mOrderDetailMovieType.setText("云影院｜定时在线观看"); // 观影方式

                        mTipOneContent.setVisibility(View.VISIBLE); // 贴士
                        mTipOneContent.setText("不可退票，不可改签");
                    } else if (watchType == MovieWatchType.OFFLINE || watchType == MovieWatchType.ONLINE_OR_OFFLINE) {
                        LogUtil.debug("###### OrderDetail_req  12");

                        // The discount label shows only for a rate strictly between 0 and 1. For
                        // example, 0.8 shows 0.8折, while 1.0 or 0 hides it.
                        mDiscountName.setVisibility(discount > 0 && discount < 1 ? View.VISIBLE : View.GONE);
                        mDiscountName.setText(discount + "折");

                        double fares = detailEntity.getFares();
                        mDiscountMoney.setText("¥" + formatPrice("" + fares)); // 票价

                        mOrderDetailMovieType.setText("云影院｜影院观看"); // 观影方式

                        int ticketCount = detailEntity.getTicketCount();
                        mTicketNumber.setText("x" + ticketCount);         // 张数

                        mMoneyTotalContent.setText("¥" + formatPrice("" + actualTotal)); // 总金额

                        String cinemaInfo = detailEntity.getCinemaInfo();
                        String MovieHall = detailEntity.getMovieHall();
                        // The span starts at 3, the length of the prefix 影院：, so the cinema name
                        // and hall are coloured.
                        SpannableString movieInfoString = new SpannableString("影院：" + cinemaInfo + "（" + MovieHall + "）");
                        movieInfoString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff171d29)),
                                3, movieInfoString.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mMoviePlaceCinemaContent.setText(movieInfoString);
                        mMoviePlaceCinemaContent.setMovementMethod(LinkMovementMethod.getInstance());

                        // 座位号
                        SpannableStringBuilder seatStringBuilder = new SpannableStringBuilder("");
                        // The seat text is coloured, and the ticket count is appended after it
                        // only when a seat is present.
                        String seat = detailEntity.getSeat();
                        if (!StringUtils.isEmptyOrNullString(seat)) {
                            seat.replace("|", " \\| ");
                            seat.replace(",", " \\| ");
                            seatStringBuilder.append(seat);
                            seatStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff171d29)),
                                    seatStringBuilder.length() - seat.length(),
                                    seatStringBuilder.length(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            seatStringBuilder.append("  共" + ticketCount + "张");
                        }
                        mMovieSeats.setText(seatStringBuilder);

                        mTipOneContent.setVisibility(View.VISIBLE); // 贴士
                    }
                } else if (orderStatus == MovieOrderStatus.PAID) { // 已支付
                    LogUtil.debug("###### OrderDetail_req  13");

                    mOrderDetailTitleState.setText("已付款");
                    mCountDownTv.setVisibility(VISIBLE);
                    mCountDownTv.setText("");

                    // 海报
                    String movieCoverUrl = detailEntity.getPic();
                    if (!StringUtils.isEmptyOrNullString(movieCoverUrl) && !TextUtils.equals("null", movieCoverUrl)) {
                        Glide.with(this)
                                .asBitmap()
                                .apply(new RequestOptions()
                                        .transform(
                                                new CenterCrop(),
                                                new RoundedCorners(DensityUtils.dp2px(16))
                                        ))
                                .load(movieCoverUrl)
                                .into(mOrderDetailMoviePic);
                    }

                    // 电影名
                    movieName = detailEntity.getMovieName();
                    mOrderDetailMovieName.setText(movieName);

                    mMoviePlace.setVisibility(VISIBLE);
                    mMoviePlayTime.setVisibility(VISIBLE);// 初始化影院和观影方式、观影时间

                    watchTime = StringUtils.emptyIfBlank(detailEntity.getOnlineWatchTime());
                    SpannableString watchTimeString = new SpannableString(
                            "放映时间：" + watchTime.replace("-", "/") + " " + buildCategoryNodeSuffix(detailEntity));
                    watchTimeString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff171d29)),
                            5, watchTimeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mMoviePlayTime.setText(watchTimeString);

                    orderNumber = detailEntity.getOrderNumber();
                    SpannableString orderNumberString = new SpannableString("订单编号：" + orderNumber);
                    if (!StringUtils.isEmptyOrNullString(orderNumber)) {
                        orderNumberString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff171d29)),
                                orderNumberString.length() - String.valueOf(orderNumber).length(), orderNumberString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    mOrderDetailOrderNumber.setText(orderNumberString);

                    String createTime = StringUtils.emptyIfBlank(detailEntity.getCreateTime());
                    SpannableString createTimeString = new SpannableString("下单时间：" + createTime.replace("-", "/"));
                    if (!StringUtils.isEmptyOrNullString(createTime)) {
                        createTimeString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff171d29)),
                                createTimeString.length() - createTime.length(), createTimeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    mOrderDetailOrderTime.setText(createTimeString);

                    mOrderDetailPayType.setVisibility(VISIBLE);
                    int payTypeValue = detailEntity.getPayType();
                    if (payTypeValue == 1) { // 微信支付
                        mOrderDetailPayTypePic.setImageResource(R.mipmap.icon_pay_wx);
                        mOrderDetailPayTypeName.setText("微信");
                    } else if (payTypeValue == 2) { // 支付宝支付
                        mOrderDetailPayTypePic.setImageResource(R.mipmap.icon_pay_zhifubao);
                        mOrderDetailPayTypeName.setText("支付宝");
                    }
                    mOrderDetailPayTypeName.setTextColor(getResources().getColor(R.color.color_ff171d29));

                    mOrderDetailPayTime.setVisibility(VISIBLE);
                    String payTime = StringUtils.emptyIfBlank(detailEntity.getPayTime());
                    SpannableString payTimeString = new SpannableString("付款时间：" + payTime.replace("-", "/"));
                    if (!StringUtils.isEmptyOrNullString(payTime)) {
                        payTimeString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff171d29)),
                                payTimeString.length() - payTime.length(), payTimeString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    mOrderDetailPayTime.setText(payTimeString);

                    // Online paid order. The countdown is hidden and then shown again only by the
                    // played, changed or server-time paths.
                    if (watchType == MovieWatchType.ONLINE) {
                        LogUtil.debug("###### OrderDetail_req  14");

                        mCountDownTv.setVisibility(GONE); // 不需要展示倒计时，后面根据其他字段展示
                        mCountDownTv.setText("");

                        double showPrice2 = detailEntity.getActualTotal();
                        mOrderDetailMoneyContent.setText("¥" + formatPrice("" + showPrice2));

                        mOrderDetailMovieType.setText("云影院｜定时在线观看"); // 观影方式

                        mMoneyOnlineInline.setVisibility(GONE);
                        mMoneyInline.setVisibility(GONE);
                        mCenterMoney.setVisibility(View.GONE);

                        boolean isChanged = detailEntity.isChanged();
                        if (isChanged) {
                            mTicketType.setVisibility(VISIBLE);
                        } else {
                            mTicketType.setVisibility(View.GONE);
                        }
                        showOnlinePriceLayout(isChanged);

                        // Played online order: a finished text, a played stamp, and no buttons.
                        int isShow = detailEntity.getIsShow(); // 是否已放映
                        if (isShow == 1) { // 已放映
                            mCountDownTv.setVisibility(VISIBLE);
                            mCountDownTv.setText("已结束放映");

                            mWatchTimeLayout.setVisibility(GONE); // 初始化电影放映时间

                            mOrderDetailBottomStateIcon.setVisibility(VISIBLE);
                            mOrderDetailBottom.setVisibility(VISIBLE);
                            mBottomIv.setVisibility(View.VISIBLE); // 显示底部图片（点位图）
                            mBottomIv.setImageResource(R.mipmap.icon_order_detail_online_played); // 显示已放映状态图标
                            mSlCancelLayoout.setVisibility(GONE);
                            mOrderDetailBottomCenter.setVisibility(View.GONE);
                            mSlDSetailLayout.setVisibility(View.GONE);

                            // A close type of 3 switches the stamp and text to the changed state
                            // and shows the change time in the watch row.
                            int closeType = detailEntity.getCloseType();
                            if (closeType == 3) { // 已改签
                                mCountDownTv.setText("已改签");

                                mMoneyOnlineInline.setVisibility(GONE);
                                mMoneyInline.setVisibility(GONE);
                                mWatchTimeLayout.setVisibility(VISIBLE);
                                String changedTime = detailEntity.getChangedTime();
                                SpannableStringBuilder changedTimeString = new SpannableStringBuilder("改签时间：");
                                if (!StringUtils.isEmptyOrNullString(changedTime)) {
                                    changedTimeString.append(changedTime);
                                    changedTimeString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff171d29)),
                                            changedTimeString.length() - changedTime.length(),
                                            changedTimeString.length(),
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                mWatchTimeContent.setText(changedTimeString);

                                mOrderDetailBottomStateIcon.setVisibility(VISIBLE);
                                mOrderDetailBottom.setVisibility(VISIBLE);
                                mBottomIv.setVisibility(View.VISIBLE); // 显示底部图片（点位图）
                                mBottomIv.setImageResource(R.mipmap.icon_order_detail_online_changed); // 显示已改签状态图标
                                mSlCancelLayoout.setVisibility(GONE);
                                mOrderDetailBottomCenter.setVisibility(View.GONE);
                                mSlDSetailLayout.setVisibility(View.GONE);
                            } else {
                                mMoneyOnlineInline.setVisibility(GONE);
                                mMoneyInline.setVisibility(GONE);
                            }
                            mSlDSetailLayout.setVisibility(View.GONE);
                        } else { // 未放映

                            mCountDownTv.setVisibility(VISIBLE);
                            mCountDownTv.setText("");
                            // Not played yet. The server time request decides in the type 150
                            // branch whether to count down or to mark the show as started.
                            mPresenter.getNow();
                            mSlDSetailLayout.setVisibility(VISIBLE);

                            mBottomIv.setVisibility(View.GONE); // 不显示底部图片（点位图）
                            mBottomIv.setImageResource(0);

                            mWatchTimeLayout.setVisibility(GONE);

                            String onlineTipContent = "不可退票，可 改签";
                            SpannableString onlineTipSpannableString = new SpannableString(onlineTipContent);
                            onlineTipSpannableString.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View view) {
                                    Log.i(TAG, "onClick: 点击了改签");
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ps) {
                                    super.updateDrawState(ps);
                                    ps.setUnderlineText(false);
                                }
                            }, onlineTipSpannableString.length() - 2, onlineTipSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            onlineTipSpannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_fff06950)),
                                    onlineTipSpannableString.length() - 2,
                                    onlineTipSpannableString.length(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mTipOneContent.setText("不可退票，不可改签");
                            mTipOneContent.setMovementMethod(LinkMovementMethod.getInstance());

                            mOrderDetailBottomStateIcon.setVisibility(VISIBLE);
                            mOrderDetailBottom.setVisibility(VISIBLE);
                            mSlCancelLayoout.setVisibility(GONE);
                            mOrderDetailBottomCenter.setVisibility(View.GONE);

                            // The 在线观看 label routes the button to the play screens.
                            mOrderDetailBtn.setText("在线观看");

                            int closeType = detailEntity.getCloseType();
                            if (closeType == 3) { // 已改签
                                mCountDownTv.setText("已改签");

                                mMoneyOnlineInline.setVisibility(GONE);
                                mMoneyInline.setVisibility(GONE);
                                mWatchTimeLayout.setVisibility(VISIBLE);
                                String changedTime = detailEntity.getChangedTime();
                                SpannableStringBuilder changedTimeString = new SpannableStringBuilder("改签时间：");
                                if (!StringUtils.isEmptyOrNullString(changedTime)) {
                                    changedTimeString.append(changedTime);
                                    changedTimeString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff171d29)),
                                            changedTimeString.length() - changedTime.length(),
                                            changedTimeString.length(),
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                mWatchTimeContent.setText(changedTimeString);

                                mOrderDetailBottomStateIcon.setVisibility(VISIBLE);
                                mOrderDetailBottom.setVisibility(VISIBLE);
                                mBottomIv.setVisibility(View.VISIBLE); // 显示底部图片（点位图）
                                mBottomIv.setImageResource(R.mipmap.icon_order_detail_online_changed); // 显示已改签状态图标
                                mSlCancelLayoout.setVisibility(GONE);
                                mOrderDetailBottomCenter.setVisibility(View.GONE);
                                mSlDSetailLayout.setVisibility(View.GONE);
                            }
                        }
                    } else if (watchType == MovieWatchType.OFFLINE || watchType == MovieWatchType.ONLINE_OR_OFFLINE) {
                        LogUtil.debug("###### OrderDetail_req  15");

                        mCountDownTv.setText("");

                        double fares = detailEntity.getFares();  //票价
                        actualTotal = detailEntity.getActualTotal(); // 活动后价格
                        oriPrice = detailEntity.getOriPrice();
                        price = detailEntity.getPrice();
                        discount = detailEntity.getDiscount();
                        discountPrice = detailEntity.getDiscountPrice();
                        int ticketCount = detailEntity.getTicketCount(); // 张数 数量

                        mTicketNumber.setText("x" + ticketCount);// 张数 数量

                        String cinemaInfo = detailEntity.getCinemaInfo();
                        String MovieHall = detailEntity.getMovieHall();
                        SpannableString movieInfoString = new SpannableString("影院：" + cinemaInfo + "（" + MovieHall + "）");
                        movieInfoString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff171d29)),
                                3, movieInfoString.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mMoviePlaceCinemaContent.setText(movieInfoString);// 底部影院信息
                        mMoviePlaceCinemaContent.setMovementMethod(LinkMovementMethod.getInstance());

                        //座位号
                        SpannableStringBuilder seatStringBuilder = new SpannableStringBuilder("");
                        String seat = StringUtils.emptyIfBlank(detailEntity.getSeat());
                        if (!StringUtils.isEmptyOrNullString(seat)) {
                            seat.replace("|", " \\| ");
                            seat.replace(",", " \\| ");
                            seatStringBuilder.append(seat);
                            seatStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff171d29)),
                                    seatStringBuilder.length() - seat.length(),
                                    seatStringBuilder.length(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        mMovieSeats.setText(seatStringBuilder);// 底部座位信息

                        //显示二维码，由取票号生成
                        if (!StringUtils.isEmptyOrNullString(ticketCode)) {
                            int width = DensityUtils.dp2px(196);
                            int height = width;
                            String finalTicketCode = ticketCode.replace("取票号：", "").replace("取票号:", "").trim();
                            LogUtil.debug("##### OrderDetailActivity_finalTicketCode1: " + finalTicketCode);
                            Bitmap bitmap = QrCodeUtil.createQrBitmap(finalTicketCode, width, height);
                            mQrcode.setImageBitmap(bitmap);
                            mQrcode.setAlpha(1f);
                        }

                        mMovieTicketNumber.setText(ticketCount + "张电影票");
                        mMovieTicketNumber.setTextColor(getResources().getColor(R.color.color_ff8f9298));

                        // The ticket panel state follows the shown flag: a struck-through code
                        // once played, otherwise issued or not yet issued.
                        MovieOrderShowState showState = MovieOrderShowState.getState(detailEntity.getIsShow());

                        if (showState == MovieOrderShowState.SHOWED) {
                            LogUtil.debug("###### OrderDetail_req  16 --- 已放映");

                            mCountDownTv.setVisibility(VISIBLE);
                            mCountDownTv.setText("已结束放映");

                            mQrcode.setAlpha(0.2f);
                            mMovieStateIv.setImageResource(R.mipmap.icon_order_detail_played);
                            mMovieOutTicketCode.setBackground(getResources().getDrawable(R.drawable.bkg_order_detail_code_two));
                            SpannableString string = new SpannableString(ticketCode);
                            string.setSpan(new StrikethroughSpan(), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mMovieOutTicketCode.setText(string);
                            mMovieOutTicketCode.setTextColor(getResources().getColor(R.color.color_ffb2b5bc));
                            mMovieVerification.setVisibility(GONE);

                            mOrderDetailOrder.setVisibility(VISIBLE);

                            mOrderDetailMoviePay.setVisibility(GONE);
                            mCenterMoney.setVisibility(GONE);
                            mWatchTimeLayout.setVisibility(GONE);

                            mOrderDetailBottomStateIcon.setVisibility(GONE);
                            mOrderDetailBottom.setVisibility(GONE);
                            mSlDSetailLayout.setVisibility(GONE);
                        } else {
                            LogUtil.debug("###### OrderDetail_req  17  --- 未放映");

                            mCountDownTv.setVisibility(VISIBLE);
                            mPresenter.getNow();
                            mWatchTimeLayout.setVisibility(GONE);

                            mOrderDetailBottomStateIcon.setVisibility(GONE);
                            mOrderDetailBottom.setVisibility(GONE);
                            if (!StringUtils.isEmptyOrNullString(ticketCode)) {
                                LogUtil.debug("###### OrderDetail_req  18 --- 已出票");

                                mQrcode.setAlpha(1f);
                                mMovieStateIv.setImageResource(R.mipmap.icon_order_detail_out_ticket);
                                mMovieOutTicketCode.setBackground(getResources().getDrawable(R.drawable.bkg_order_detail_code_one));
                                SpannableString string = new SpannableString(ticketCode);
                                mMovieOutTicketCode.setText(string);
                                mMovieOutTicketCode.setTextColor(getResources().getColor(R.color.color_ff242f45));
                                mMovieVerification.setVisibility(GONE);
                            } else { // 未出票
                                mQrcode.setAlpha(0.2f);
                                LogUtil.debug("###### OrderDetail_req  19 --- 未出票");

                                mMovieStateIv.setImageResource(R.mipmap.icon_order_detail_out_ticket_no);
                                mMovieOutTicketCode.setBackground(getResources().getDrawable(R.drawable.bkg_order_detail_code_one));
                                mMovieOutTicketCode.setText(ticketCode);
                                mMovieOutTicketCode.setTextColor(getResources().getColor(R.color.color_ff242f45));
                                mMovieVerification.setVisibility(GONE);
                                //直接出票
                                ticketPrice = formatPrice("" + actualTotal);
                                UIHandler.getInstance().postDelayed(ticketRequestTask, 500);
                            }
                        }

                        mDiscountName.setVisibility(discount > 0 && discount < 1 ? View.VISIBLE : View.GONE);//折扣率
                        mDiscountName.setText(discount + "折");

                        // Offline only: one total row and no bottom bar, because there is no
                        // online viewing.
                        if (watchType == MovieWatchType.OFFLINE) {
                            LogUtil.debug("###### OrderDetail_req  20");

                            mDiscountMoney.setText("¥" + formatPrice("" + fares));//票价

                            mOrderDetailMovieType.setText("云影院｜影院观看"); // 观影方式

                            mMoneyOnlineInline.setVisibility(GONE);
                            mMoneyInline.setVisibility(GONE);
                            mMoneyTotalName.setText("总金额：");
                            mMoneyTotalContent.setText("¥" + formatPrice("" + actualTotal));//总金额

                            mOrderDetailBottomStateIcon.setVisibility(GONE);
                            mOrderDetailBottom.setVisibility(GONE);
                        } else if (watchType == MovieWatchType.ONLINE_OR_OFFLINE) {
                            LogUtil.debug("###### OrderDetail_req  21");

                            mDiscountMoney.setText("¥" + formatPrice("" + fares));//票价

                            mOrderDetailMovieType.setText("云影院｜在线+影院"); // 观影方式

                            mMoneyOnlineInline.setVisibility(VISIBLE);
                            mMoneyOnlineInlineName.setText("在线+影院：");
                            mMoneyOnlineInlineContent.setText("¥" + formatPrice("" + actualTotal));//在线实支付金额

                            mMoneyInline.setVisibility(VISIBLE);
                            mMoneyInlineName.setText("影院观看：");
                            mMoneyInlineContent.setText("¥" + formatPrice("" + oriPrice));

                            mMoneyTotalName.setText("总金额：");
                            mMoneyTotalContent.setText("¥" + formatPrice("" + actualTotal));//总金额

                            mOrderDetailBottomStateIcon.setVisibility(VISIBLE);
                            mOrderDetailBottom.setVisibility(VISIBLE);
                            mSlCancelLayoout.setVisibility(GONE);
                            mOrderDetailBottomCenter.setVisibility(View.GONE);

                            mSlDSetailLayout.setVisibility(VISIBLE);
                            mOrderDetailBtn.setText("在线观看");
                        }
                    }
                } else if (orderStatus == MovieOrderStatus.CANCELLED) {
                    LogUtil.debug("###### OrderDetail_req  22");

                    double showPrice4 = detailEntity.getFares();            //票价
                    actualTotal = detailEntity.getActualTotal();   //实付金额
                    oriPrice = detailEntity.getOriPrice();  //原价
                    price = detailEntity.getPrice();
                    discount = detailEntity.getDiscount();
                    discountPrice = detailEntity.getDiscountPrice();
                    // Only an order with a refund state was paid; one cancelled before payment
                    // shows no paid title, pay type or pay time.
                    int returnMoney = detailEntity.getReturnMoneySts();
                    boolean paid = returnMoney == 2 || returnMoney == 1 || returnMoney == -1;

                    mOrderDetailTitleState.setText(paid ? "已付款" : "");
                    mCountDownTv.setVisibility(VISIBLE);
                    mCountDownTv.setText("");

                    // 海报
                    String movieCoverUrl = detailEntity.getPic();
                    if (!StringUtils.isEmptyOrNullString(movieCoverUrl) && !TextUtils.equals("null", movieCoverUrl)) {
                        Glide.with(this)
                                .asBitmap()
                                .apply(new RequestOptions()
                                        .transform(
                                                new CenterCrop(),
                                                new RoundedCorners(DensityUtils.dp2px(16))
                                        ))
                                .load(movieCoverUrl)
                                .into(mOrderDetailMoviePic);
                    }

                    // 电影名
                    movieName = detailEntity.getMovieName();
                    mOrderDetailMovieName.setText(movieName);

                    mMoneyOnlineInline.setVisibility(GONE);
                    mMoneyInline.setVisibility(GONE);

                    mMoviePlace.setVisibility(VISIBLE);
                    mMoviePlayTime.setVisibility(VISIBLE);

                    // A local that hides the playTime field. It holds the raw online watch time
                    // used in the text below.
                    String playTime = StringUtils.emptyIfBlank(detailEntity.getOnlineWatchTime());

                    int ticketCount = detailEntity.getTicketCount();
                    mTicketNumber.setText("x" + ticketCount);

                    //显示二维码，由取票号生成
                    if (!StringUtils.isEmptyOrNullString(ticketCode)) {
                        int width = DensityUtils.dp2px(196);
                        int height = width;
                        String finalTicketCode = ticketCode.replace("取票号：", "").replace("取票号:", "").trim();
                        LogUtil.debug("##### OrderDetailActivity_finalTicketCode2: " + finalTicketCode);
                        Bitmap bitmap = QrCodeUtil.createQrBitmap(finalTicketCode, width, height);
                        mQrcode.setImageBitmap(bitmap);
                    }

                    // Cancelled orders show the QR dimmed and the ticket code struck through, even
                    // when the code is empty.
                    mQrcode.setAlpha(0.2f);
                    mMovieOutTicketCode.setBackground(getResources().getDrawable(R.drawable.bkg_order_detail_code_two));
                    SpannableString string = new SpannableString(ticketCode);
                    string.setSpan(new StrikethroughSpan(), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mMovieOutTicketCode.setText(string);
                    mMovieOutTicketCode.setTextColor(getResources().getColor(R.color.color_ffb2b5bc));

                    String cinemaInfo = StringUtils.emptyIfBlank(detailEntity.getCinemaInfo());
                    String MovieHall = StringUtils.emptyIfBlank(detailEntity.getMovieHall());
                    SpannableString movieInfoString = new SpannableString("影院：" + cinemaInfo + "（" + MovieHall + "）");
                    movieInfoString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff171d29)),
                            3,
                            movieInfoString.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mMoviePlaceCinemaContent.setText(movieInfoString);
                    mMoviePlaceCinemaContent.setMovementMethod(LinkMovementMethod.getInstance());

                    //座位号
                    SpannableStringBuilder seatStringBuilder = new SpannableStringBuilder("");
                    String seat = StringUtils.emptyIfBlank(detailEntity.getSeat());
                    if (!StringUtils.isEmptyOrNullString(seat)) {
                        seat.replace("|", " \\| ");
                        seat.replace(",", " \\| ");
                        seatStringBuilder.append(seat);
                        seatStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff171d29)),
                                seatStringBuilder.length() - seat.length(),
                                seatStringBuilder.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    mMovieSeats.setText(seatStringBuilder);

                    SpannableString watchTimeString = new SpannableString("放映时间：" + playTime.replace("-", "/") + " " + buildCategoryNodeSuffix(detailEntity));
                    watchTimeString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff171d29)),
                            5,
                            watchTimeString.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mMoviePlayTime.setText(watchTimeString);

                    orderNumber = detailEntity.getOrderNumber();
                    SpannableString orderNumberString = new SpannableString("订单编号：" + orderNumber);
                    if (!StringUtils.isEmptyOrNullString(orderNumber)) {
                        orderNumberString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff171d29)),
                                orderNumberString.length() - String.valueOf(orderNumber).length(),
                                orderNumberString.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    mOrderDetailOrderNumber.setText(orderNumberString);

                    String createTime = StringUtils.emptyIfBlank(detailEntity.getCreateTime());
                    SpannableString createTimeString = new SpannableString("下单时间：" + createTime.replace("-", "/"));
                    if (!StringUtils.isEmptyOrNullString(createTime)) {
                        createTimeString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff171d29)),
                                createTimeString.length() - createTime.length(),
                                createTimeString.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    mOrderDetailOrderTime.setText(createTimeString);

                    mOrderDetailPayType.setVisibility(paid ? VISIBLE : GONE);
                    int payTypeValue = detailEntity.getPayType();
                    if (payTypeValue == 1) {
                        mOrderDetailPayTypePic.setImageResource(R.mipmap.icon_pay_wx);
                        mOrderDetailPayTypeName.setText("微信");
                    } else if (payTypeValue == 2) {
                        mOrderDetailPayTypePic.setImageResource(R.mipmap.icon_pay_zhifubao);
                        mOrderDetailPayTypeName.setText("支付宝");
                    }
                    mOrderDetailPayTypeName.setTextColor(getResources().getColor(R.color.color_ff171d29));

                    mOrderDetailPayTime.setVisibility(paid ? VISIBLE : GONE);
                    String payTime = StringUtils.emptyIfBlank(detailEntity.getPayTime());
                    SpannableString payTimeString = new SpannableString("付款时间：" + payTime.replace("-", "/"));
                    if (!StringUtils.isEmptyOrNullString(payTime)) {
                        payTimeString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff171d29)),
                                payTimeString.length() - payTime.length(),
                                payTimeString.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    mOrderDetailPayTime.setText(payTimeString);

                    // The header and money rows follow the watch type, and each refund state sets
                    // its own text, stamp and watch row.
                    if (paid) {
                        // 退款
                        LogUtil.debug("###### OrderDetail_req  23  --- 退款");

                        if (watchType == MovieWatchType.ONLINE) {
                            mOrderDetailMovieType.setText("云影院｜定时在线观看");
                        } else if (watchType == MovieWatchType.OFFLINE) {
                            mOrderDetailMovieType.setText("云影院｜影院观看");
                        } else if (watchType == MovieWatchType.ONLINE_OR_OFFLINE) {
                            mOrderDetailMovieType.setText("云影院｜在线+影院");
                        }

                        LogUtil.debug("###### OrderDetail_req  24 --- 退款");

                        mDiscountMoney.setText("¥" + formatPrice("" + showPrice4));//票价
                        mOrderDetailMoneyContent.setText("¥" + formatPrice("" + actualTotal));//实付金额
                        mMoneyTotalContent.setText("¥" + formatPrice("" + actualTotal));//总金额

                        mCenterMoney.setVisibility(View.GONE);
                        // While a refund is in progress, or when it has failed, the state icon and
                        // watch row are hidden. Only a finished refund shows the refund time.
                        if (returnMoney == 1) { // 退款中
                            mCountDownTv.setText("退款中");

                            mMovieStateIv.setVisibility(GONE);
                            mWatchTimeLayout.setVisibility(GONE);
                        } else if (returnMoney == 2) { // 退款成功
                            mOrderDetailTitleState.setText("已付款");
                            mCountDownTv.setText("退款成功");

                            mMovieStateIv.setVisibility(VISIBLE);
                            mMovieStateIv.setImageResource(R.mipmap.icon_order_detail_refunded);

                            mWatchTimeLayout.setVisibility(VISIBLE);
                            String refundTimeString = detailEntity.getRefundTime();
                            SpannableStringBuilder stringBuilder = new SpannableStringBuilder("退款时间：");
                            if (!StringUtils.isEmptyOrNullString(refundTimeString)) {
                                stringBuilder.append(refundTimeString);
                                stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff171d29)),
                                        stringBuilder.length() - refundTimeString.length(),
                                        stringBuilder.length(),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            mWatchTimeContent.setText(stringBuilder);
                            mRefundTime.setVisibility(View.GONE);

                            mOrderDetailBottomStateIcon.setVisibility(View.VISIBLE); // 设置底部按钮样式
                            mOrderDetailBottom.setVisibility(View.VISIBLE);
                            mBottomIv.setVisibility(View.VISIBLE); // 显示底部图片（点位图）
                            mBottomIv.setImageResource(R.mipmap.icon_order_detail_online_refunded); // 显示已退款状态图标
                            mSlCancelLayoout.setVisibility(View.GONE);
                            mOrderDetailBottomCenter.setVisibility(View.GONE); // 底部按钮
                            mSlDSetailLayout.setVisibility(View.GONE);
                        } else if (returnMoney == -1) { // 退款失败
                            mCountDownTv.setText("退款失败");

                            mMovieStateIv.setVisibility(GONE);
                            mWatchTimeLayout.setVisibility(GONE);
                        }
                        mMovieVerification.setVisibility(GONE);
                    }
                }
            }
        }
    }

    /**
     * 根据订单类型、观影方式和是否待支付切换布局可见性
     *
     * @param orderType 订单类型
     * @param watchType 观影方式
     * @param isPending 是否待支付
     */
    private void updateViewVisibility(MovieOrderType orderType,
                                      MovieWatchType watchType,
                                      boolean isPending) {
        // Library and online orders hide the cinema, seat, discount, count and total rows and show
        // the header amount. Other types do the opposite. The ticket panel needs both a non-online
        // type and a paid status. For example, an offline order that is not pending shows the
        // cinema, seats and ticket panel.
        boolean isShadowLibraryOrOnline = orderType == MovieOrderType.CLOUD_SHADOW_LIBRARY
                || watchType == MovieWatchType.ONLINE;
        mMoviePlaceCinema.setVisibility(isShadowLibraryOrOnline ? GONE : VISIBLE);
        mLlMovieSeatsPanel.setVisibility(isShadowLibraryOrOnline ? GONE : VISIBLE);
        mOrderDetailTicket.setVisibility(!isShadowLibraryOrOnline && !isPending ? VISIBLE : GONE);
        mLlTipOneTitle.setVisibility(isShadowLibraryOrOnline ? GONE : VISIBLE);
        mTvTipOneContent.setVisibility(isShadowLibraryOrOnline ? GONE : VISIBLE);

        mDiscount.setVisibility(isShadowLibraryOrOnline ? GONE : VISIBLE);
        mDiscountMoney.setVisibility(isShadowLibraryOrOnline ? GONE : VISIBLE);

        mTicketNumber.setVisibility(isShadowLibraryOrOnline ? GONE : VISIBLE);
        mMoneyTotal.setVisibility(isShadowLibraryOrOnline ? GONE : VISIBLE);

        mOrderDetailMoneyContent.setVisibility(!isShadowLibraryOrOnline ? GONE : VISIBLE);
    }


    /**
     * 展示错误页面-网络异常或服务器异常等
     *
     * @param msg 提示语
     */
    private void showErrorPage(String msg) {
        // 先关闭加载弹框
        if (LoadingDialog.getInstance().isShowLoadingDialog()) {
            LoadingDialog.getInstance().closeLoadingDialog();
        }

        // The error page covers the content. hideErrorPage reverses this and also shows the title,
        // info panel and bottom bars again.
        mIncErrorPage.setVisibility(VISIBLE);
        mIvEmptyLogo.setImageResource(R.mipmap.ic_error_network);
        mTvEmptyDesc.setText(msg);

        mTvEmptyRetry.setVisibility(VISIBLE);
    }

    /**
     * 隐藏错误页面
     */
    private void hideErrorPage() {
        // Called only after a successful detail response. Status branches may hide the bottom bars
        // again right afterwards.
        mIncErrorPage.setVisibility(GONE);

        mTvEmptyRetry.setVisibility(GONE);
        mOrderDetailTitle.setVisibility(VISIBLE);
        mLlMovieDetailInfoPanel.setVisibility(VISIBLE);
        mOrderDetailBottom.setVisibility(VISIBLE);
        mOrderDetailBottomStateIcon.setVisibility(VISIBLE);
    }

    /**
     * 请求出票接口
     */
    private void requestTicketOut() {
        // Builds the ticket request from the stored user id, the seat lock key, the order number
        // and ticketPrice. Callers must set ticketPrice first, because nothing is sent while it is
        // empty.
        LogUtil.debug("####### ------ TradeSeatTicket ----- 请求出票");
        if (StringUtils.isEmptyOrNullString(ticketPrice)) {
            return;
        }
        Map<String, Object> seatTicket = new HashMap<>();
        seatTicket.put("ext_user_id", SpUtil.getString("userId", ""));
        seatTicket.put("lock_seat_apply_key", lockSeatApplyKey);
        seatTicket.put("order_number", orderNumber);

        // Double.parseDouble throws on non-numeric text, so ticketPrice must hold a plain number
        // as formatPrice produced it.
        double price = Double.parseDouble(ticketPrice);
        // The amount goes to the ticket request in cents, rounded to the nearest cent.
        // For example, "12.50" becomes 1250.
        int total_price = (int) Math.round(price * 100);
        seatTicket.put("total_price", total_price);
        Log.v("SeatReq_ticket", seatTicket.toString());
        // The answer arrives in the type 201 branch, which may schedule this method again through
        // ticketRequestTask.
        mPresenter.seatTicket(seatTicket);
    }

    // 请求出票任务
    public Runnable ticketRequestTask = () -> requestTicketOut();

    /**
     * Handles the six bound click targets. Several cases read fields set by bindOrderDetail and
     * text that the binding placed in views, such as the countdown label and the bottom button
     * label.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    @OnClick({
            R.id.order_detail_arrow_left,
            R.id.order_detail_movie_info,
            R.id.order_detail_btn,
            R.id.order_detail_cancle,
            R.id.phone_tv,
            R.id.map_tv
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_detail_arrow_left:
                finish();
                break;
            case R.id.order_detail_movie_info: // 点击海报
                // The countdown text carries state. Only the finished-show text set by
                // bindOrderDetail selects the played variant of the play screen.
                String countDown = mCountDownTv.getText().toString().trim();
                if (orderType == MovieOrderType.CLOUD_SHADOW_LIBRARY) {
                    // Library orders pass the order number only when unexpired and neither pending
                    // nor cancelled. Expired ones pass only movieId.
                    if (isValid == 0) { // 未过期
                        // 待支付和已取消状态查看海报，只传movieId
                        if (orderStatus == MovieOrderStatus.PENDING_PAYMENT
                                || orderStatus == MovieOrderStatus.CANCELLED) {
                            MoviePlayFreeActivity.launch(
                                    this,
                                    MoviePlayFreeActivity.class,
                                    movieId
                            );
                        } else {
                            MoviePlayFreeActivity.launchWithOrder(
                                    this,
                                    MoviePlayFreeActivity.class,
                                    movieId,
                                    orderNumber
                            );
                        }
                    } else if (isValid == 1) { // 已过期
                        MoviePlayFreeActivity.launch(
                                this,
                                MoviePlayFreeActivity.class,
                                movieId
                        );
                    }
                } else if (orderType == MovieOrderType.CLOUD_CINEMA) {
                    // 如果放映结束
                    if (TextUtils.equals("已结束放映", countDown)) {
                        MoviePlayTimingActivity.launchWithOrderPlayed(
                                this,
                                MoviePlayTimingActivity.class,
                                movieId,
                                orderNumber,
                                watchTime,
                                true
                        );
                    } else if (orderStatus == MovieOrderStatus.PENDING_PAYMENT
                            || orderStatus == MovieOrderStatus.CANCELLED) {
                        // 待支付和已取消无需传订单号
                        MoviePlayTimingActivity.launchWithOrder(
                                this,
                                MoviePlayTimingActivity.class,
                                movieId,
                                "",
                                watchTime
                        );
                    } else {
                        MoviePlayTimingActivity.launchWithOrder(
                                this,
                                MoviePlayTimingActivity.class,
                                movieId,
                                orderNumber,
                                watchTime
                        );
                    }
                }
                break;
            case R.id.order_detail_btn: // 底部按钮
                String content = mOrderDetailBtn.getText().toString().trim();
                // Labels are matched by substring, so the button's text decides the action. Taps
                // within 2000 ms of the last accepted one are ignored: a second tap 1500 ms later
                // does nothing.
                if (content.contains("立即付款")) { // 立即付款
                    if (System.currentTimeMillis() - lastClickTime > 2000) {
                        lastClickTime = System.currentTimeMillis();
                        // 支付对话框
                        buildCategoryNodeSuffix(orderDetail);
                        // The dialog gets the order type as its numeric code in text form and the
                        // formatted actualTotal.
                        showPayDialog(
                                "" + orderType.type,
                                movieName,
                                validPeriod + "",
                                watchTime,
                                formatPrice("" + actualTotal),
                                orderDetail
                        );
                    }
                } else if (content.contains("在线观看")) { // 在线观看
                    if (orderType == MovieOrderType.CLOUD_SHADOW_LIBRARY) { // 库存
                        if (isValid == 0) { // 未过期
                            if (orderStatus == MovieOrderStatus.PENDING_PAYMENT
                                    || orderStatus == MovieOrderStatus.CANCELLED) {
                                MoviePlayFreeActivity.launch(
                                        this,
                                        MoviePlayFreeActivity.class,
                                        movieId
                                );
                            } else {
                                MoviePlayFreeActivity.launchWithOrder(
                                        this,
                                        MoviePlayFreeActivity.class,
                                        movieId,
                                        orderNumber
                                );
                            }
                        } else if (isValid == 1) {// 已过期
                            MoviePlayFreeActivity.launch(
                                    this,
                                    MoviePlayFreeActivity.class,
                                    movieId
                            );
                        }
                    } else { //非库存
                        MoviePlayTimingActivity.launchWithOrder(
                                this,
                                MoviePlayTimingActivity.class,
                                movieId,
                                orderNumber,
                                watchTime
                        );
                    }
                } else if (content.contains("立即去看")) { // 立即去看
                    if (orderType == MovieOrderType.CLOUD_SHADOW_LIBRARY) { // 库存
                        if (isValid == 0) { // 未过期
                            if (orderStatus == MovieOrderStatus.PENDING_PAYMENT
                                    || orderStatus == MovieOrderStatus.CANCELLED) {
                                MoviePlayFreeActivity.launch(
                                        this,
                                        MoviePlayFreeActivity.class,
                                        movieId
                                );
                            } else {
                                MoviePlayFreeActivity.launchWithOrder(
                                        this,
                                        MoviePlayFreeActivity.class,
                                        movieId,
                                        orderNumber
                                );
                            }
                        } else if (isValid == 1) {// 已过期
                            MoviePlayFreeActivity.launch(
                                    this,
                                    MoviePlayFreeActivity.class,
                                    movieId
                            );
                        }
                    } else {
                        MoviePlayTimingActivity.launchWithOrder(
                                this,
                                MoviePlayTimingActivity.class,
                                movieId,
                                orderNumber,
                                watchTime
                        );
                    }
                }
                break;
            case R.id.order_detail_cancle: // 取消订单
                // Confirming calls cancelOrder. The type 173 branch closes the screen when the
                // cancel succeeds.
                DialogUtils2.getInstance().showCancelOrderDialog(
                        this,
                        confirmed -> mPresenter.cancelOrder(orderNumber)
                );
                break;
            case R.id.phone_tv: // 拨打电话
                // 请求权限
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions
                        .request(Manifest.permission.INTERNET,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                //用户同意权限
                                if (!StringUtils.isEmptyOrNullString(orderDetail.getCinema().getMobile())) {
                                    dialPhone(mContext, orderDetail.getCinema().getMobile());
                                }
                            } else {
                                ToastUtils.showLongToast("未授权");
                            }
                        });
                break;
            case R.id.map_tv:
                // Opens an in-app web page that navigates to the cinema, built from its latitude,
                // longitude and detail text. A detail with a cinema must be bound.
                ActivityDetailActivity.launch(this, "查看地址", "https://m.amap.com/navi/?dest=" + orderDetail.getCinema().getLatitude() + "," + orderDetail.getCinema().getLongitude() + "&destName=" + orderDetail.getCinema().getDetail() + "&key=YOUR_AMAP_KEY");
                break;
            default:
                break;
        }
    }

    /**
     * 展示支付对话框
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    private void showPayDialog(String orderType,
                               String movieName,
                               String validPeriod,
                               String watchTime,
                               String price,
                               OrderDetailBean orderDetail) {
        // Opens the pay dialog that matches the order type and registers the pay listener, which
        // records the chosen method and starts isPay.
        LogUtil.debug("##### --- OrderDetail_payDialog"
                + "  orderType: " + orderType
                + ", movieName：" + movieName);

        // Stored so that requestTicketOut has the amount if a ticket must be issued after payment.
        ticketPrice = price;

        // orderType arrives as text, so the library type code is turned into text for the
        // comparison.
        if (("" + MovieOrderType.CLOUD_SHADOW_LIBRARY.type).equals(orderType)) { // 库存
            DialogUtils2.getInstance().showFreePayDialog(
                    this,
                    String.valueOf(ticketPrice),
                    movieName,
                    StringUtils.toInt(validPeriod),
                    validType,
                    "",
                    -1L,
                    remainingPaymentTime / 1000 // 剩余支付时间
            );
        } else { // 影院云
            DialogUtils2.getInstance().showTimingPayDialog(
                    this,
                    String.valueOf(ticketPrice),
                    movieName,
                    buildCinemaInfoBean(),
                    watchType,
                    false
            );
        }
        DialogUtils2.getInstance().setPayListener((payType, couponId, resultCode, finalPrice) -> {
            // Maps the dialog result code to payType: 101 gives 2, the Alipay path; 100 gives 1,
            // the WeChat path; anything else gives 0, which the type 169 branch logs and drops.
            int type = resultCode == 101 ? 2 : (resultCode == 100 ? 1 : 0);
            if (this.orderDetail != null) {
                this.orderDetail.setPayType(type);
            }
            this.payType = type;
            // Payment starts with isPay. The dialogs are dismissed at once, and later steps run
            // through onSuccess.
            mPresenter.isPay(orderNumber);// 开始支付
            DialogUtils2.getInstance().dismissPayDialogs();
        });
    }


    // 加载超时回调
    public LoadingDialog.OnTimeOutReqCallback loadingTimeOutCallback = () ->
            showErrorPage("请求超时，请检查手机网络!");

    // 影片放映倒计时回调
    public MovieCountDownTimer.Callback playCountDownCallback = new MovieCountDownTimer.Callback() {
        @Override
        public void callback(long time) {
            // The detail button shows only in the last 600 seconds before the show. For example,
            // 450000 ms left shows it with the text for 450 seconds, while 900000 ms hides it.
            if (mOrderDetailBtn != null) {
                if (time > 0 && time < 600 * 1000) {
                    mSlDSetailLayout.setVisibility(View.VISIBLE);
                } else {
                    mSlDSetailLayout.setVisibility(View.GONE);
                }
            }
            int countdown = (int) (time / 1000);
            // A tick with under one second left leaves the text unchanged. finish then refreshes,
            // and the server state decides what the header shows.
            if (countdown > 0 && mCountDownTv != null) { // 0的时候不更新，等finish()的接口请求
                String textContent = DateUtils.formatDurationCn(countdown);
                mCountDownTv.setText(textContent + "后开场");
                mCountDownTv.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void finish() {
            // When the countdown ends, the button appears and the detail is fetched again to
            // switch to the showing state.
            if (mOrderDetailBtn != null) {
                mSlDSetailLayout.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmptyOrNullString(orderNumber)) {
                refreshDetail(OrderDetailActivity.this, false);
            }
        }
    };

    // 待支付订单剩余支付时间回调
    public MovieCountDownTimer.Callback paidCountDownCallback = new MovieCountDownTimer.Callback() {
        @Override
        public void callback(long time) {
            // Stores the remaining time on every tick so that a pay dialog opened later gets the
            // current seconds.
            updateRemainingTime(OrderDetailActivity.this, time);

            int countdown = (int) time / 1000;
            String textContent = DateUtils.formatDurationCn(countdown);
            if (mCountDownTv != null) {
                mCountDownTv.setText(textContent + "后自动关闭订单");
                mCountDownTv.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void finish() {
            // At the end the remaining time is cleared and the detail is fetched again to show the
            // status the server now reports.
            updateRemainingTime(OrderDetailActivity.this, 0);

            if (!StringUtils.isEmptyOrNullString(orderNumber)) {
                refreshDetail(OrderDetailActivity.this, false);
            }
        }
    };

    /**
     * Replaces any running timer, so at most one countdown exists, and the tag goes only to the
     * log. A time of 0 or less leaves no timer and returns null. Ticks come every 1000 ms.
     */
    private MovieCountDownTimer startCountDown(String tag,
                                               long countDownTime,
                                               MovieCountDownTimer.Callback callback) {
        LogUtil.debug("3###3## --- OrderDetail_countDownTimer"
                + " tag: " + tag
                + ",  downtime: " + countDownTime);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (countDownTime <= 0) {
            return null;
        }
        countDownTimer = new MovieCountDownTimer(countDownTime, 1000, callback);
        countDownTimer.start();

        return countDownTimer;
    }

    private void showPageLoading(boolean isShowLoading) {
        // Hides the error page. It shows the loading dialog only when asked and when none is
        // already showing, and loadingTimeOutCallback turns a timeout into the error page.
        mIncErrorPage.setVisibility(GONE); // 隐藏错误页
        if (isShowLoading && !LoadingDialog.getInstance().isShowLoadingDialog()) {
            LoadingDialog.getInstance().showLoadingDialog(
                    this,
                    "正在获取订单信息...",
                    loadingTimeOutCallback
            );
        }
    }

    private void requestOrderDetail(boolean isShowLoading) {
        showPageLoading(isShowLoading);
        // Without a network connection the error page shows and no request is made, so the success
        // branches do not run.
        if (!NetUtils.isNetworkAvailable(this)) {
            showErrorPage("网络错误，请检查手机网络连接");
            return;
        }
        mPresenter.fetchOrderDetail(orderNumber);
    }

    private String formatPrice(String originPrice) {
        // All money text goes through PriceFormatter with the value turned into a string first.
        // For example, actualTotal 30.0 is passed as "30.0".
        return PriceFormatter.format(originPrice);
    }

    @Override
    public void onError2(String msg, Throwable error) {
        mSrlOrderDetailRefresh.finishRefresh();
        // Once a detail is shown, failures of later requests keep the page and are only passed on
        // to error(). Before that, the error type chooses the message.
        if (orderDetail == null && error != null) {
            if (error instanceof HttpException
                    || error instanceof ConnectException
                    || error instanceof UnknownHostException
                    || error instanceof InterruptedIOException
                    || error instanceof SocketException) { //网络异常
                showErrorPage("网络异常");
            } else if (error instanceof JSONException
                    || error instanceof JsonParseException
                    || error instanceof ParseException
                    || error instanceof ClassCastException) {
                showErrorPage("数据解析异常");
            } else {
                showErrorPage("服务器异常");
            }
        }
        error(msg, error);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration check avoids registering twice. onDestroy undoes it with the matching
        // check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // UIHandler is reached through getInstance and is not owned by this screen, so the pending
        // ticket task is removed here.
        UIHandler.getInstance().removeCallbacks(ticketRequestTask);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        LoadingDialog.getInstance().closeLoadingDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: ");
        // The detail is fetched on every resume with the loading dialog, including the return from
        // a payment app.
        loadOrderDetail(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(EventBusMessageEntity messageEntity) {
        // Handles only message type 1011. Type 1000 counts as a paid result and follows the same
        // steps as the Alipay success in onMessage.
        Log.i(TAG, "receiveMessage: 订单详情接收到EventBus消息");
        if (messageEntity == null) {
            return;
        }

        int code = messageEntity.getMessageType();
        // 微信支付结果
        if (code == 1011) {
            Log.i(TAG, "receiveMessage: 微信支付成功");
            int type = messageEntity.getType();
            if (type == 1000) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                mCountDownTv.setText("已支付");
                mPresenter.isPaySuccess(orderNumber);
            } else {
                LogUtil.debug("##### ---- TradeResult: 微信支付失败");
                ToastUtils.showLongToast("支付失败");
            }
        }
    }
}
