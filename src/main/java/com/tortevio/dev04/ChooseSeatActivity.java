/*
 * Shows the seat map for one cinema showing, lets the user pick seats, locks them on the server,
 * creates and pays an order through WeChat or Alipay, and then asks the server to issue the
 * tickets. initView reads the showing from the Intent and calls loadSeats. Each server answer
 * arrives in onSuccess, keyed by request id, and moves the flow along: seats, then lock, then pay
 * dialog, then order, then payment parameters, then payment check, then ticket issue. Payment
 * results come back through EventBus for WeChat and through the WeakHandler for Alipay. The fields
 * selectedSeats, seats, orderNumber, lockApplyKey, totalPrice and payStarted carry state between
 * these steps, and payStarted also decides whether finish() asks for confirmation.
 */
package com.tortevio.dev04;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.ApiPresenter;
import app.presenter.PresenterCallback;
import app.core.UserSession;
import app.util.DensityUtils;
import app.util.DialogUtils2;
import app.util.LogUtil;
import app.util.PriceFormatter;
import app.util.SpUtil;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.WeakHandler;

import com.alipay.sdk.app.PayTask;
import com.gyf.immersionbar.ImmersionBar;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tortevio.MainApplication;
import com.tortevio.R;
import com.tortevio.activity.LoginActivity;
import com.tortevio.activity.PayFailureActivity;
import com.tortevio.activity.PaySuccessActivity;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.base.UIHandler;
import com.tortevio.beans.MovieCinemaListBean;
import com.tortevio.beans.PayFailOrderInfoBean;
import com.tortevio.dev04.adapter.SeatCheckedListAdapter;
import com.tortevio.dev04.bean.SeatBean;
import com.tortevio.dev04.bean.SeatLockBean;
import com.tortevio.dev04.bean.TicketBean;
import com.tortevio.dev04.bean.TppSeatBean;
import com.tortevio.dev04.view.SeatTable;
import com.tortevio.dev04.view.SpacesItemDecoration;
import com.tortevio.entity.EventBusMessageEntity;
import com.tortevio.entity.OrderEntity;
import com.tortevio.entity.PayWechatEntity;
import com.tortevio.enums.MovieWatchType;
import com.tortevio.utils.pay.PayResult;
import com.tortevio.utils.time.MovieCountDownTimer;
import com.tortevio.widght.AutoSizeTextView;
import com.tortevio.widght.FullScreenDialog;
import com.tortevio.widght.pickerview.builder.OptionsPickerBuilder;
import com.tortevio.widght.pickerview.listener.OnOptionsSelectChangeListener;
import com.tortevio.widght.pickerview.view.OptionsPickerView;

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
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 选择座位界面
 */
public class ChooseSeatActivity extends BaseActivity<ApiPresenter> implements PresenterCallback, SeatCheckedListAdapter.OnSeatDeleteListener, WeakHandler.MessageListener {


    @BindView(R.id.movieName)
    public TextView movieNameTv;
    @BindView(R.id.movieOperate)
    public TextView movieOperate;
    @BindView(R.id.movieInfo)
    public TextView movieInfo;
    @BindView(R.id.seatView)
    public SeatTable seatTableView;
    @BindView(R.id.seatChecked)
    public RecyclerView seatChecked;
    @BindView(R.id.seatSure)
    public TextView seatSure;
    @BindView(R.id.hintLl)
    public LinearLayout hintLl;
    @BindView(R.id.hintTv)
    public TextView hintTv;
    //当前影院名称
    public String cinemaInfo;
    //影厅名称
    public String movieHall;
    //放映时间
    public String playTime;
    //电影名称
    public String movieName;
    //结束时间
    public String endTime;
    //可选场次
    public List<MovieCinemaListBean> cinemas;
    //座位信息
    public List<TppSeatBean.SeatsDTO.SeatDTO> seats;
    //可选场次 Dialog
    public OptionsPickerView optionsPicker;
    //语言名称
    public String languageName;
    //画面格式
    public String node;
    //画面格式名称
    public String framesName;
    //座位编号
    public String seat;
    //已选择的座位
    public List<SeatBean> selectedSeats;
    //座位信息适配器
    public SeatCheckedListAdapter seatAdapter;
    //票价
    public double fares;
    //星期
    public String week;
    /**
     * Set from the Intent with -1 when the extra is missing, and sent to submitOrder and the
     * failure screen; switching showings does not change it.
     */
    public int movieId;
    /**
     * -1 when the Intent lacks it; replaced by the chosen bean's id when the user switches
     * showings.
     */
    public int cinemaId;
    //场次id
    public int scheduleId;
    //支付方式 1-微信支付, 2-支付宝支付
    public int payType;
    //支付倒计时
    public TextView timeCountView;
    /**
     * Created by showPayDialog and cleared by cancelCountDown, which also nulls it so later
     * cancels do nothing.
     */
    public MovieCountDownTimer countDownTimer;
    //选座提示
    public PopupWindow seatPopup;
    //支付宝支付结果回调
    public WeakHandler handler = new WeakHandler(this);
    /**
     * Set from the order-creation response and then reused by the payment request, both payment
     * checks, the ticket query and the success and failure screens.
     */
    public String orderNumber;
    /**
     * Set to true once seats are locked or a payment is launched; while true, finish() shows a
     * confirmation instead of closing. Only a successful ticket issue sets it back to false.
     */
    public boolean payStarted = false;
    /**
     * The payment dialog built by showPayDialog; its cancel and dismiss listeners route through
     * finish().
     */
    public FullScreenDialog fullScreenDialog;
    //锁座申请 key
    public String lockApplyKey;
    //支付总金额
    public double totalPrice;
    public int lockSecond = 900;


    /**
     * Passes this activity to the presenter; the activity implements PresenterCallback, which is
     * how results reach onSuccess and onError2.
     */
    @Override
    public ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_choose_seat;
    }

    @Override
    public void initToolBar() {
        // Uses the "name" extra as the title and falls back to "在线选座" when it is null or empty.
        mCommonToolbar.setLeftImageView(R.mipmap.icon_left_arrow_black);
        String name = getIntent().getStringExtra("name");
        if (!StringUtils.isEmptyOrNullString(name)) {
            mCommonToolbar.setCenterTitle(name);
        } else {
            mCommonToolbar.setCenterTitle("在线选座");
        }
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
        Intent intent = getIntent();
        // Every showing field below comes straight from the launching Intent; loadSeats and all
        // later requests read them from these fields.
        movieId = intent.getIntExtra("movieId", -1);
        cinemaId = intent.getIntExtra("cinemaId", -1);
        cinemaInfo = intent.getStringExtra("cinemaInfo");
        movieHall = intent.getStringExtra("movieHall");
        playTime = intent.getStringExtra("playTime");
        movieName = intent.getStringExtra("movieName");
        endTime = intent.getStringExtra("endTime");
        languageName = intent.getStringExtra("languageName");
        framesName = intent.getStringExtra("framesName");
        seat = intent.getStringExtra("seat");
        week = intent.getStringExtra("week");
        node = intent.getStringExtra("node");
        fares = intent.getDoubleExtra("fares", 0);
        // 过滤掉 在线观看场次.
        cinemas = filterOnlineCinemas((List<MovieCinemaListBean>) intent.getSerializableExtra("list"));
        // The showing switcher appears only when at least two cinema-watchable showings remain.
        if (cinemas != null && !cinemas.isEmpty()) {
            if (cinemas.size() > 1) {
                movieOperate.setVisibility(View.VISIBLE);
            }
        }
        // This one list instance is shared with both seat adapters and the SeatTable callbacks and
        // is always changed in place, so notifyDataSetChanged is enough to refresh the views.
        selectedSeats = new ArrayList<>();
        // 已选择的座位
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ChooseSeatActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        seatChecked.setLayoutManager(linearLayoutManager);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(20);
        seatChecked.addItemDecoration(spacesItemDecoration);
        seatAdapter = new SeatCheckedListAdapter(selectedSeats, false);
        seatAdapter.setDeleteListener(ChooseSeatActivity.this);
        // The page adapter is built with false; the pay dialog builds a second adapter over the
        // same list with true.
        seatChecked.setAdapter(seatAdapter);
        //确认选座可点击置灰
        seatSure.setClickable(false);
        movieNameTv.setText(movieName);
        // playTime must be in "yyyy-MM-dd HH:mm:ss" form; a null or unparsable value throws, and
        // movieInfo then keeps its layout text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(playTime);
            String format = new SimpleDateFormat("MM-dd HH:mm").format(date);
            String temp = week + " " + format + "-" + endTime;
            movieInfo.setText(temp + formatCinemaExtra(languageName, node));
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs last so that the request reads the showing fields set above.
        loadSeats();
    }

    /**
     * Shows a loading overlay that setupSeatTable dismisses once seat data is applied. The showing
     * is identified to the server by cinema name, hall and start time.
     */
    private void loadSeats() {
        ViewLoading.show(ChooseSeatActivity.this);
        Map<String, String> req = new HashMap<>();

        req.put("cinemaName", this.cinemaInfo);
        req.put("movieHall", this.movieHall);
        req.put("playTime", this.playTime);
        Log.v("getSeat",  req.toString());
        mPresenter.seat(req);
    }

    /**
     * Each branch casts object to the type its request returns. A code of 0 on BaseResponseBean
     * means success; any other code shows the server message.
     */
    @Override
    public void onSuccess(int requestId, Object object) {
        // Seat map answer: stores the seat list and schedule id used by lock requests, then builds
        // the table and the notice that showNoticePopup later displays.
        if (requestId == 199) { // 座位信息
            BaseResponseBean bean = (BaseResponseBean) object;
            if (bean.getCode() == 0) {
                TppSeatBean data = (TppSeatBean) bean.getData();
                this.seats = data.getSeats().getSeat();
                this.scheduleId = data.getSchedule_id();
                setupSeatTable(data.getMax_can_buy(), data.getMax_row(), data.getMax_column());
                this.hintTv.setText(data.getNotice());
                Log.v("getSeat",  data.toString());

            } else {
                ToastUtils.showShortToast(bean.getMsg());
                // Without seat data the screen cannot work, so a failed seat request closes it.
                finish();
            }
        } else if (requestId == 200) { // 座椅锁定
            BaseResponseBean bean = (BaseResponseBean) object;
            Log.v("seatLock",  bean.toString());
            if (bean.getCode() == 0) {
                SeatLockBean data = (SeatLockBean) bean.getData();
                if ("0".equals(data.getReturn_code())) {
                    if ("LOCK_SUCCESS".equals(data.getReturn_value().getStatus())) {
                        // 锁定成功
                        payStarted = true;
                        // The apply key becomes the order's lock key and later the ticket query
                        // key. default_lock_second seeds the on-screen countdown, and false hides
                        // the change-showing link.
                        showPayDialog(data.getReturn_value().getApply_key(), data.getReturn_value().getDefault_lock_second(), false);
                    }
                } else {
                    ToastUtils.showShortToast(data.getReturn_message());
                }
            } else {
                ToastUtils.showShortToast(bean.getMsg());
            }
        } else if (requestId == 146) {//订单创建-->返回订单号
            BaseResponseBean bean = (BaseResponseBean) object;
            if (bean.getCode() == 0) {
                OrderEntity orderEntity = (OrderEntity) bean.getData();
                orderNumber = orderEntity.getOrderNumber();
                Log.v("order",  orderNumber);
                // 请求支付参数
                mPresenter.pay2(orderNumber, payType, "", StringUtils.toInt(MovieWatchType.OFFLINE.type));
            } else {
                ToastUtils.showLongToast(bean.getMsg());
            }
        } else if (requestId == 151) { //订单支付参数查询
            // payType was mapped by submitPayment, so only 1 and 2 reach here; other values fall
            // through without feedback.
            if (payType == 1) {
                Log.v("pay",  "微信支付");
                BaseResponseBean bean = (BaseResponseBean) object;
                if (bean.getCode() == 0) {
                    PayWechatEntity wechat = (PayWechatEntity) bean.getData();
                    if (wechat == null) {
                        ToastUtils.showShortToast("支付参数错误");
                    } else {
                        payStarted = true;
                        // Copies the server-signed fields one to one into the WeChat request; the
                        // outcome comes back later through receivePayMessage.
                        PayReq payReq = new PayReq();
                        payReq.appId = wechat.getAppId();
                        payReq.partnerId = wechat.getPartnerId();
                        payReq.prepayId = wechat.getPrepayId();
                        payReq.nonceStr = wechat.getNonceStr();
                        payReq.timeStamp = wechat.getTimeStamp();
                        payReq.packageValue = wechat.getPackageValue();
                        payReq.sign = wechat.getSign();
                        payReq.extData = "app data";
                        MainApplication.wxApi.sendReq(payReq);
                    }
                } else {
                    ToastUtils.showLongToast(bean.getMsg());
                }
            } else if (payType == 2) {
                Log.v("pay",  "支付宝支付");
                BaseResponseBean bean = (BaseResponseBean) object;
                if (bean.getCode() == 0) {
                    // For Alipay the response data is the complete order string that PayTask
                    // consumes.
                    String data = (String) bean.getData();
                    Log.i(TAG, "success: data：" + data);
                    if (data == null) {
                        ToastUtils.showShortToast("支付参数错误");
                    } else {
                        payStarted = true;
                        final String orderInfo = data;   // 订单信息
                        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The
                        // result map is posted as message 101 to the handler, which was built with
                        // this activity as its listener, so it arrives in onMessage.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(ChooseSeatActivity.this);
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Log.i("PayResult", "run: payResult:" + result);
                                Message msg = Message.obtain();
                                msg.what = 101;    // SDK_PAY_FLAG = 101
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                } else {
                    ToastUtils.showLongToast(bean.getMsg());
                }
            }
        } else if (requestId == 201) { // 出票
            if (object == null || !(object instanceof BaseResponseBean)) {
                dismissProgressDialog();
                PayFailureActivity.launch(ChooseSeatActivity.this,
                        PayFailureActivity.class,
                        buildFailureInfo(),
                        this.orderNumber,
                        this.movieName,
                        buildOrderTitle(),
                        joinSeatNames(),
                        true,
                        "");
                return;
            }
            BaseResponseBean responseBean = (BaseResponseBean) object;
            LogUtil.debug("TradeResponse: " + responseBean.toString());
            if (responseBean.getCode() == 0) {
                // 请求成功
                TicketBean ticket = (TicketBean) responseBean.getData();
                LogUtil.debug("TradeTicket: " + ticket.toString());
                if ("0".equals(ticket.getReturn_code())) {
                    // 正确返回状态码
                    if ("TRADE_SUCCESS".equals(ticket.getReturn_value().getStatus())) {
                        // 已出票
                        ToastUtils.showShortToast("出票成功");
                        // The 500 ms delay lets the success toast show before the screen changes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Must be cleared before the dialog is dismissed. The dismiss
                                    // listener calls finish(), which would otherwise open the
                                    // leave confirmation instead of closing.
                                    payStarted = false;
                                    if (fullScreenDialog != null && fullScreenDialog.isShowing()) {
                                        fullScreenDialog.dismiss();
                                    }
                                    cancelCountDown();
                                    dismissProgressDialog();
                                    LogUtil.debug("##### ChooseSeatActivity_seatTicketSuccess  orderNumber: " + orderNumber);
                                    // 出票成功跳转新页面
                                    PaySuccessActivity.launch(ChooseSeatActivity.this,
                                            orderNumber, 2,
                                            selectedSeats.size(),
                                            movieName);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Placed outside the try so that the screen closes even if
                                // launching the success screen throws.
                                finish();
                            }
                        }, 500);

                    } else if ("DOING".equals(ticket.getReturn_value().getStatus())) {
                        // 出票中, 按 retryDelays 延时重新查询
                        LogUtil.debug("###### ----- SeatTicket_retryReq_count: " + retryCount);
                        // retryCount counts queries already scheduled. The first DOING schedules a
                        // query after retryDelays[0] = 1000 ms, and the eighth uses retryDelays[7]
                        // = 2,400,000 ms. A ninth DOING finds 8 >= 8 and goes to the failure
                        // screen.
                        if (retryCount >= retryDelays.length) {
                            dismissProgressDialog();
                            PayFailureActivity.launch(ChooseSeatActivity.this,
                                    PayFailureActivity.class,
                                    buildFailureInfo(),
                                    this.orderNumber,
                                    this.movieName,
                                    buildOrderTitle(),
                                    joinSeatNames(),
                                    true,
                                    "");

                        } else {
                            retryCount++;
                            int delayTime = retryDelays[retryCount - 1];
                            // The same ticketQueryTask instance is always posted, so onDestroy can
                            // remove a pending retry.
                            UIHandler.getInstance().postDelayed(ticketQueryTask, delayTime);
                        }
                    } else {
                        LogUtil.debug(ticket.getReturn_value().getMessage());
                        dismissProgressDialog();
                        PayFailureActivity.launch(ChooseSeatActivity.this,
                                PayFailureActivity.class,
                                buildFailureInfo(),
                                this.orderNumber,
                                this.movieName,
                                buildOrderTitle(),
                                joinSeatNames(),
                                true,
                                "");
                    }
                } else {
                    // 异常
                    LogUtil.debug(ticket.getReturn_message());
                    dismissProgressDialog();
                    PayFailureActivity.launch(ChooseSeatActivity.this,
                            PayFailureActivity.class,
                            buildFailureInfo(),
                            this.orderNumber,
                            this.movieName,
                            buildOrderTitle(),
                            joinSeatNames(),
                            true,
                            "");
                }
            } else {
                LogUtil.debug(responseBean.getMsg());
                dismissProgressDialog();
                PayFailureActivity.launch(ChooseSeatActivity.this,
                        PayFailureActivity.class,
                        buildFailureInfo(),
                        this.orderNumber,
                        this.movieName,
                        buildOrderTitle(),
                        joinSeatNames(),
                        true,
                        "");
            }

        } else if (requestId == 170) { // 远程校验支付状态成功
            BaseResponseBean baseResponseBean = (BaseResponseBean) object;
            if (baseResponseBean.getCode() != 0) {
                ToastUtils.showLongToast(baseResponseBean.getMsg());
                LogUtil.debug(baseResponseBean.getMsg());
                return;
            }
            // Assumes data is an Integer; a null would throw when unboxed.
            int lastCheckTime = ((Integer) baseResponseBean.getData()).intValue();
            if (lastCheckTime > 0) {
                // 需要等待 - 去出票
                showProgressDialog(180000, "正在出票中，请稍后...");
                submitTicket();

            } else {
                // 无需等待- 请求本地支付状态为成功
                mPresenter.isPayRemoteSuccess(orderNumber);
            }
        } else if (requestId == 171) { // 本地校验支付成功
            BaseResponseBean baseResponseBean = (BaseResponseBean) object;
            if (baseResponseBean.getCode() != 0) {
                ToastUtils.showLongToast(baseResponseBean.getMsg());
                LogUtil.debug(baseResponseBean.getMsg());
                return;
            } else {
                // 去出票
                showProgressDialog(180000, "正在出票中，请稍后...");
                submitTicket();
            }

        }
    }

    /**
     * Failures are passed to the error handler inherited from BaseActivity.
     */
    @Override
    public void onError2(String requestId, Throwable throwable) {
        error(requestId, throwable);
    }

    /**
     * Handles three taps: showing the seat notice, locking the chosen seats, and switching to
     * another showing.
     */
    @OnClick({R.id.hintLl, R.id.movieOperate, R.id.seatSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hintLl: // 选座提示
                showNoticePopup();
                break;
            case R.id.seatSure:
                // User id and mobile come from SpUtil and default to empty strings. The seat ids
                // and names are the "|"-joined values from getSeatIdsAndNames.
                Map<String, Object> req = new HashMap<>();
                req.put("ext_user_id", SpUtil.getString("userId", ""));
                req.put("mobile", SpUtil.getString("mobile", ""));
                req.put("schedule_id", this.scheduleId);
                // getSeatIdsAndNames needs at least one selected seat; the confirm button is
                // disabled whenever the selection becomes empty.
                String[] ids = getSeatIdsAndNames();
                req.put("seat_ids", ids[0]);
                req.put("seat_names", ids[1]);
                Log.v("SeatReq_seatLock",req.toString());
                mPresenter.seatLock(req);
                break;
            case R.id.movieOperate: // 切换场次
                // Builds one label per showing as "week time HH:mm-end". When playTime fails to
                // parse, the raw string is used instead of HH:mm. Each label is also stored on its
                // bean with setDate.
                List<StringBuilder> lists = new ArrayList<>();
                String dateFormat;
                for (MovieCinemaListBean b : cinemas) {
                    dateFormat = "";
                    StringBuilder sb = new StringBuilder();
                    String playTime = b.getPlayTime();
                    if (!StringUtils.isEmptyOrNullString(playTime)) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            Date date = sdf.parse(playTime);
                            String format = new SimpleDateFormat("HH:mm").format(date);
                            dateFormat = format;
                        } catch (ParseException e) {
                            e.printStackTrace();
                            dateFormat = playTime;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    sb.append(b.getWeek())
                            .append(" ")
                            .append(b.getTime())
                            .append(" ")
                            .append(dateFormat)
                            .append("-")
                            .append(b.getEndPlayTime());
                    lists.add(sb);
                    b.setDate(sb.toString());
                }
                optionsPicker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                    // options1 indexes cinemas directly, because the picker list was built from
                    // cinemas in the same order.
                    MovieCinemaListBean cinemaBean = cinemas.get(options1);
                    cinemaId = cinemaBean.getId();
                    cinemaInfo = cinemaBean.getCinemaInfo();
                    movieHall = cinemaBean.getMovieHall();
                    playTime = cinemaBean.getPlayTime();
                    endTime = cinemaBean.getEndPlayTime();
                    languageName = cinemaBean.getLanguageCategoryName();
                    framesName = cinemaBean.getFramesCategoryName();
                    week = cinemaBean.getWeek();
                    node = cinemaBean.getNode();
                    fares = cinemaBean.getFares();
                    movieNameTv.setText(movieName);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        Date date = sdf.parse(playTime);
                        String format = new SimpleDateFormat("MM-dd HH:mm").format(date);
                        String temp = week + " " + format + "-" + endTime;
                        movieInfo.setText(temp + formatCinemaExtra(languageName, node));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The seat request goes out before the old selection is cleared; both calls
                    // happen here, and the new seat data replaces the table only when its answer
                    // arrives.
                    loadSeats();
                    // Old selections refer to the previous hall's grid, so they are cleared and
                    // the confirm button is reset to its inactive state.
                    selectedSeats.clear();
                    seatAdapter.notifyDataSetChanged();
                    seatSure.setAlpha(0.6f);
                    seatSure.setClickable(false);
                    seatChecked.setVisibility(View.GONE);
                    seatSure.setText("请先选座");
                }).setTitleText("观影日期")
                        .setContentTextSize(17)
                        .setDividerColor(getResources().getColor(R.color.color_69DCDBDC))
                        .setSelectOptions(0, 1)
                        .setBgColor(Color.TRANSPARENT)
                        .setTitleBgColor(Color.TRANSPARENT)
                        .setItemVisibleCount(5)
                        .setTitleColor(getResources().getColor(R.color.color_ff242f45))
                        .setCancelColor(getResources().getColor(R.color.color_ffb2b5bc))
                        .setSubmitColor(getResources().getColor(R.color.color_fff06950))
                        .setTextColorCenter(Color.BLACK)
                        .setLineSpacingMultiplier(4)
                        .isRestoreItem(true)
                        .isCenterLabel(true)
                        .setLabels(" ", " ", "区")
                        .isDialog(true)
                        .setOutSideColor(Color.TRANSPARENT)
                        .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                            @Override
                            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                                Log.i(TAG, "onOptionsSelectChanged: options1:" + options1 + ";options2:" + options2 + ";options3:" + options3);
                            }
                        })
                        .build();
                optionsPicker.setPicker(lists);
                optionsPicker.show();
                break;
        }
    }

    /**
     * 选座提示
     */
    private void showNoticePopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_cinema_notice, null);
        TextView cinemaNoticeTv = (TextView) contentView.findViewById(R.id.cinema_notice);
        TextView completeTv = (TextView) contentView.findViewById(R.id.complete);
        String hint = hintTv.getText().toString();
        cinemaNoticeTv.setText(hint);
        seatPopup = new PopupWindow(this);
        seatPopup.setContentView(contentView);
        seatPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        seatPopup.setHeight(DensityUtils.dp2px(350));
        // Gives the popup a transparent background, which lets outside touches dismiss it.
        seatPopup.setBackgroundDrawable(new ColorDrawable(0));
        seatPopup.setOutsideTouchable(true);
        seatPopup.setFocusable(true);
        seatPopup.setTouchable(true);
        seatPopup.setAnimationStyle(R.style.bottom_popup_style);
        seatPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // 设置半透明背景
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 0.8f;
        getWindow().setAttributes(layoutParams);
        // 设置屏幕恢复正常
        seatPopup.setOnDismissListener(() -> {
            WindowManager.LayoutParams layoutParams1 = getWindow().getAttributes();
            layoutParams1.alpha = 1.0f;
            getWindow().setAttributes(layoutParams1);
        });

        completeTv.setOnClickListener(v -> {
            if (seatPopup != null && seatPopup.isShowing()) {
                seatPopup.dismiss();
            }
        });
    }

    /**
     * 选择支付方式
     */
    private void showPayDialog(String lockApplyKey, int defaultLockSecond, boolean orderStatus) {
        // Stops any earlier countdown first, so that only one timer writes into timeCountView.
        cancelCountDown();
        View inflate = LayoutInflater.from(ChooseSeatActivity.this).inflate(R.layout.dialog_timing_pay_new, null, false);
        fullScreenDialog = new FullScreenDialog(ChooseSeatActivity.this, R.style.sex_dialog_test, inflate, Gravity.BOTTOM);
        View llMovieCinemaInfoPanel = inflate.findViewById(R.id.ll_movie_cinema_info_panel);
        AutoSizeTextView tvCinema = (AutoSizeTextView) inflate.findViewById(R.id.tv_movie_cinema);
        AutoSizeTextView tvHall = (AutoSizeTextView) inflate.findViewById(R.id.tv_movie_hall);
        ImageView dialogTimingPayClose = (ImageView) inflate.findViewById(R.id.dialog_timing_pay_close);
        TextView dialogTimingPayMovieChange = (TextView) inflate.findViewById(R.id.dialog_timing_pay_movie_change);
        dialogTimingPayMovieChange.setVisibility(orderStatus ? View.VISIBLE : View.GONE);
        timeCountView = (TextView) inflate.findViewById(R.id.time_count);
        TextView dialogTimingPayMovieTime = (TextView) inflate.findViewById(R.id.dialog_timing_pay_movie_time);
        TextView dialogTimingPayMovieTitle = (TextView) inflate.findViewById(R.id.dialog_timing_pay_movie_title);
        TextView dialogTimingPayTips = (TextView) inflate.findViewById(R.id.dialog_timing_pay_tips);
        LinearLayout dialogTimingPayWX = (LinearLayout) inflate.findViewById(R.id.dialog_timing_pay_wx);
        TextView dialogTimingPayWXContent = (TextView) inflate.findViewById(R.id.dialog_timing_pay_wx_content);
        LinearLayout dialogTimingPayZhifubao = (LinearLayout) inflate.findViewById(R.id.dialog_timing_pay_zhifubao);
        TextView dialogTimingPayZhifubaoContent = (TextView) inflate.findViewById(R.id.dialog_timing_pay_zhifubao_content);
        TextView dialogTimingPayTitle = (TextView) inflate.findViewById(R.id.dialog_timing_pay_title);
        View dialogTimingPayView = inflate.findViewById(R.id.dialog_timing_pay_view);
        FrameLayout dialogTimingPayMovieMoney = (FrameLayout) inflate.findViewById(R.id.dialog_timing_pay_movie_money);
        TextView dialogTimingPayMoneyNumber = (TextView) inflate.findViewById(R.id.dialog_timing_pay_money_number);
        FrameLayout dialogTimingPayOldOrder = (FrameLayout) inflate.findViewById(R.id.dialog_timing_pay_old_order);
        TextView dialogTimingPayOldOrderMoney = (TextView) inflate.findViewById(R.id.dialog_timing_pay_old_order_money);
        FrameLayout dialogTimingPayOrder = (FrameLayout) inflate.findViewById(R.id.dialog_timing_pay_order);
        TextView dialogTimingPayOrderMoney = (TextView) inflate.findViewById(R.id.dialog_timing_pay_order_money);
        FrameLayout dialogTimingPayTipsBottom = (FrameLayout) inflate.findViewById(R.id.dialog_timing_pay_tips_bottom);
        TextView dialogTimingPayTipsBottomTip = (TextView) inflate.findViewById(R.id.dialog_timing_pay_tip_bottom);
        RecyclerView checkedSeatRv = (RecyclerView) inflate.findViewById(R.id.checkedSeatRv);
        // The cinema/hall panel is hidden unless at least one of the two names is non-empty.
        boolean hasMovieName = false;
        //影院
        if (!StringUtils.isEmptyOrNullString(cinemaInfo)) {
            tvCinema.setVisibility(View.VISIBLE);
            tvCinema.setText(cinemaInfo);
            hasMovieName = true;
        }
        //影厅
        if (!StringUtils.isEmptyOrNullString(movieHall)) {
            tvHall.setVisibility(View.VISIBLE);
            tvHall.setText(movieHall);
            hasMovieName = true;
        }
        llMovieCinemaInfoPanel.setVisibility(hasMovieName ? View.VISIBLE : View.GONE);
        // 锁座倒计时
        countDownTimer = startCountDown(defaultLockSecond * 1000);
        // The total is the seat count times the unit fare. For example, 2 seats at 35.5 give 71.0,
        // and this same value later becomes totalPrice.
        double price = selectedSeats.size() * fares;
        dialogTimingPayMoneyNumber.setText("\u00a5" + PriceFormatter.formatPrice(fares + ""));
        dialogTimingPayOldOrderMoney.setText(selectedSeats.size() + "");
        dialogTimingPayOrderMoney.setText("\u00a5" + PriceFormatter.formatPrice(price + ""));

        dialogTimingPayView.setVisibility(View.VISIBLE);
        dialogTimingPayMovieMoney.setVisibility(View.VISIBLE);
        dialogTimingPayOldOrder.setVisibility(View.VISIBLE);
        dialogTimingPayOrder.setVisibility(View.VISIBLE);
        dialogTimingPayTipsBottom.setVisibility(View.GONE);
        dialogTimingPayTitle.setText(new StringBuilder().append("正在").append("购买").append("影片（影院观看）").toString());

        // Only reachable when orderStatus is true. Picking a showing here only rewrites the time
        // label; it does not change the order.
        dialogTimingPayMovieChange.setOnClickListener(v -> showDatePicker(ChooseSeatActivity.this, index -> {
            List<StringBuilder> lists = new ArrayList<>();
            String dateFormat;
            for (MovieCinemaListBean b : cinemas) {
                dateFormat = "";
                StringBuilder sb = new StringBuilder();
                String playTime = b.getPlayTime();
                if (!StringUtils.isEmptyOrNullString(playTime)) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        Date date = sdf.parse(playTime);
                        String format = new SimpleDateFormat("HH:mm").format(date);
                        dateFormat = format;
                    } catch (ParseException e) {
                        e.printStackTrace();
                        dateFormat = playTime;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                sb.append(b.getWeek())
                        .append(" ")
                        .append(b.getTime())
                        .append(" ")
                        .append(dateFormat)
                        .append("-")
                        .append(b.getEndPlayTime());
                lists.add(sb);
                b.setDate(sb.toString());
            }

            dialogTimingPayMovieTime.setText(cinemas.get(index).getDate() + formatCinemaExtra(languageName, node));
        }));
        Drawable dialogTimingPayTipsDrawble = getResources().getDrawable(R.mipmap.icon_dialog_timing_play_pay_tips);
        dialogTimingPayTipsDrawble.setBounds(0, 0, dialogTimingPayTipsDrawble.getMinimumWidth(), dialogTimingPayTipsDrawble.getMinimumHeight());
        // 使用ImageSpan显示图片
        ImageSpan imageSpan = new ImageSpan(dialogTimingPayTipsDrawble);
        SpannableString spannableString = new SpannableString(" 选择在线观看的用户，您可以在影片开始前15分钟在我的-我的订单-电影票中把在线观看改为影院观看，补足差价即可，改签限一次。");
        // The span replaces the leading space of the text with the tip icon.
        spannableString.setSpan(imageSpan, 0, 1, 1);
        dialogTimingPayTips.setText(spannableString);
        dialogTimingPayTips.setVisibility(View.GONE);
        dialogTimingPayZhifubaoContent.setText(PriceFormatter.formatPrice(price + ""));
        dialogTimingPayWXContent.setText(PriceFormatter.formatPrice(price + ""));

        // 已选择的座位
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ChooseSeatActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        checkedSeatRv.setLayoutManager(linearLayoutManager);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(20);
        checkedSeatRv.addItemDecoration(spacesItemDecoration);
        // Deletes from the dialog list call the same onDelete as the page list, because both
        // adapters share selectedSeats.
        SeatCheckedListAdapter adapter = new SeatCheckedListAdapter(selectedSeats, true);
        adapter.setDeleteListener(ChooseSeatActivity.this);
        checkedSeatRv.setAdapter(adapter);
        if (!StringUtils.isEmptyOrNullString(movieName)) {
            dialogTimingPayMovieTitle.setText(movieName);
        }
        // Builds "week MM-dd HH:mm-end" from the non-empty parts, falls back to the raw playTime
        // when parsing fails, and appends the language and format suffix.
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmptyOrNullString(week)) {
            sb.append(week).append(" ");
        }
        if (!StringUtils.isEmptyOrNullString(playTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = sdf.parse(playTime);
                String format = new SimpleDateFormat("MM-dd HH:mm").format(date);
                sb.append(format);
            } catch (ParseException e) {
                e.printStackTrace();
                sb.append(playTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!StringUtils.isEmptyOrNullString(endTime)) {
            sb.append("-" + endTime);
        }
        dialogTimingPayMovieTime.setText(sb.append(formatCinemaExtra(languageName, node)));
        // Closing after a lock calls finish(), which asks the user to confirm before giving up the
        // seats.
        dialogTimingPayClose.setOnClickListener(v -> {
            if (fullScreenDialog != null) {
                fullScreenDialog.dismiss();
                cancelCountDown();
                if (payStarted) {
                    ChooseSeatActivity.this.finish();
                }
            }
        });
        // Both buttons require login; without it LoginActivity opens and nothing is submitted.
        // Code 101 selects Alipay, and the WeChat button below passes 100.
        View.OnClickListener listener = v -> {
            if (!ensureLoggedIn(true)) {
                return;
            }
            dialogTimingPayZhifubao.setBackground(getResources().getDrawable(R.drawable.bkg_dialog_pay_selected));
            dialogTimingPayWX.setBackground(null);
            submitPayment(2, null, 101, lockApplyKey, price);
        };
        dialogTimingPayZhifubao.setOnClickListener(listener);
        dialogTimingPayWX.setOnClickListener(v -> {
            if (!ensureLoggedIn(true)) {
                return;
            }
            dialogTimingPayWX.setBackground(getResources().getDrawable(R.drawable.bkg_dialog_pay_selected_two));
            dialogTimingPayZhifubao.setBackground(null);
            submitPayment(2, null, 100, lockApplyKey, price);
        });
        // Cancelling or dismissing the dialog after a lock goes through finish() and its
        // confirmation.
        fullScreenDialog.setOnCancelListener(dialog -> {
            if (payStarted) {
                ChooseSeatActivity.this.finish();
            }
        });
        fullScreenDialog.setOnDismissListener(dialog -> {
            if (payStarted) {
                ChooseSeatActivity.this.finish();
            }
        });
        fullScreenDialog.show();
    }

    /**
     * Same label building as the page's showing switcher. The chosen index is passed to listener
     * instead of being applied here.
     */
    private void showDatePicker(Context context, DialogUtils2.IndexListener listener) {
        // 选择场次
        List<StringBuilder> lists = new ArrayList<>();
        String dateFormat = "";
        for (MovieCinemaListBean b : cinemas) {
            dateFormat = "";
            StringBuilder sb = new StringBuilder();
            String playTime = b.getPlayTime();
            if (!StringUtils.isEmptyOrNullString(playTime)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date date = sdf.parse(playTime);
                    String format = new SimpleDateFormat("HH:mm").format(date);
                    dateFormat = format;
                } catch (ParseException e) {
                    e.printStackTrace();
                    dateFormat = playTime;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            sb.append(b.getWeek())
                    .append(" ")
                    .append(b.getTime())
                    .append(" ")
                    .append(dateFormat)
                    .append("-")
                    .append(b.getEndPlayTime());
            lists.add(sb);
            b.setDate(sb.toString());
        }
        optionsPicker = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            Log.i(TAG, "onOptionsSelect: options：" + lists.get(options1));
            if (listener != null) {
                listener.onIndexSelected(options1);
            }
        }).setTitleText("观影日期")
                .setContentTextSize(17)
                .setDividerColor(context.getResources().getColor(R.color.color_69DCDBDC))
                .setSelectOptions(0, 1)
                .setBgColor(Color.TRANSPARENT)
                .setTitleBgColor(Color.TRANSPARENT)
                .setItemVisibleCount(5)
                .setTitleColor(context.getResources().getColor(R.color.color_ff242f45))
                .setCancelColor(context.getResources().getColor(R.color.color_ffb2b5bc))
                .setSubmitColor(context.getResources().getColor(R.color.color_fff06950))
                .setTextColorCenter(Color.BLACK)
                .setLineSpacingMultiplier(4)
                .isRestoreItem(true)
                .isCenterLabel(true)
                .setLabels(" ", " ", "区")
                .isDialog(true)
                .setOutSideColor(Color.TRANSPARENT)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        Log.i(TAG, "onOptionsSelectChanged: options1:" + options1 + ";options2:" + options2 + ";options3:" + options3);
                    }
                })
                .build();
        optionsPicker.setPicker(lists);
        optionsPicker.show();
    }

    /**
     * Maps the dialog codes 101 to payType 2 (Alipay) and 100 to payType 1 (WeChat); any other
     * value is stored unchanged. It then creates the order with the seat names, seat count, lock
     * key and showing, and the answer arrives as request 146.
     */
    public void submitPayment(int tradeTicket, String extId, int payType, String lockApplyKey, double paymentMoney) {
        this.payType = payType;
        if (payType == 101) {
            this.payType = 2;
        } else if (payType == 100) {
            this.payType = 1;
        }
        // 先生成订单--在使用订单号支付
        mPresenter.submitOrder(0,
                cinemaId,
                movieId,
                getSeatIdsAndNames()[1],
                selectedSeats.size(),
                tradeTicket,
                lockApplyKey,
                cinemaInfo,
                movieHall,
                playTime,
                -1);
        // Kept for submitTicket, which sends them only after payment is confirmed.
        this.lockApplyKey = lockApplyKey;
        this.totalPrice = paymentMoney;
    }

    /**
     * 出票查询重试机制
     */
    public int retryCount = 0;
    /**
     * 查询等待时间
     */
    public int[] retryDelays = new int[]{
            1000,
            3000,
            5000,
            30000,
            60000,
            120000,
            180000,
            1000 * 60 * 40
    };

    /**
     * 出票查询
     */
    private void submitTicket() {
        // 请求
        Map<String, Object> req = new HashMap<>();
        // Sends the lock key, order number and paid total from earlier steps. ticketQueryTask
        // calls this same method again for every retry.
        req.put("ext_user_id", SpUtil.getString("userId", ""));
        req.put("lock_seat_apply_key", lockApplyKey);
        req.put("order_number", orderNumber);
        // Converts the yuan amount to an integer count of hundredths, rounded to the nearest
        // one. For example, 2 seats at 35.5 give 71.0, which is sent as 7100.
        req.put("total_price", (int) Math.round(this.totalPrice * 100));
        Log.v("ticket",  req.toString());
        mPresenter.seatTicket(req);

    }

    /**
     * The SeatTable uses 0-based rows and columns while the server's are 1-based; table cell (0,
     * 4) matches server seat row 1, column 5. Returns "" when no seat matches.
     */
    private String getSeatName(int row, int column) {
        for (TppSeatBean.SeatsDTO.SeatDTO d : seats) {
            if (d.getRow() == row + 1 && d.getColumn() == column + 1) {
                return d.getName();
            }
        }
        return "";
    }

    /**
     * 未登录时可跳转登录页
     */
    private boolean ensureLoggedIn(boolean jumpToLogin) {
        boolean loggedIn = UserSession.getInstance().isLoggedIn();
        if (!loggedIn && jumpToLogin) {
            LoginActivity.launch(this, LoginActivity.class);
        }
        return loggedIn;
    }

    @Override
    public void onDelete(SeatBean seat) {
        selectedSeats.remove(seat);
        seatAdapter.notifyDataSetChanged();
        seatTableView.unChecked(seat.getRow(), seat.getColumn());
        if (selectedSeats.size() == 0) {
            seatSure.setAlpha(0.6f);
            seatSure.setClickable(false);
            seatChecked.setVisibility(View.GONE);
            seatSure.setText("请先选座");
        }
    }

    /**
     * 拼接语言和 nodeType(JSON 数组, 以空格连接), 非空时加全角括号, 如 （语言 | IMAX 4DX）
     */
    private String formatCinemaExtra(String playType, String nodeType) {
        StringBuilder text = new StringBuilder("");
        try {
            JSONArray jsArray = new JSONArray(nodeType);
            int len = jsArray.length();
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    String item = jsArray.getString(i);
                    if (i > 0) {
                        text.append(" ");
                    }
                    text.append(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuilder result = new StringBuilder();
        if (!StringUtils.isEmptyOrNullString(playType)) {
            result.append(playType);
        }
        if (!StringUtils.isBlankOrNull(text)) {
            if (!StringUtils.isEmptyOrNullString(playType)) {
                result.append(" | ");
            }
            result.append(text);
        }
        if (!StringUtils.isBlankOrNull(result)) {
            return "（" + result + "）";
        }

        return result.toString();
    }

    /**
     * @return - [[ seatIds], [seatNames]]
     */
    private String[] getSeatIdsAndNames() {
        StringBuilder seatIds = new StringBuilder();
        StringBuilder seatNames = new StringBuilder();
        for (SeatBean seat : selectedSeats) {
            int row = seat.getRow();
            int column = seat.getColumn();
            for (TppSeatBean.SeatsDTO.SeatDTO sd : this.seats) {
                // 适配后台row & column 都是1开始
                if ((row + 1 == sd.getRow()) && (column + 1 == sd.getColumn())) {
                    seatIds.append(sd.getExt_id()).append("|");
                    seatNames.append(sd.getName()).append("|");
                }
            }
        }
        seatIds.deleteCharAt(seatIds.length() - 1);
        seatNames.deleteCharAt(seatNames.length() - 1);
        return new String[]{seatIds.toString(), seatNames.toString()};
    }

    /**
     * 设置座位表数据
     */
    private void setupSeatTable(int maxCanBuy, int max_row, int max_column) {
        String screenStr = movieHall;
        if (!StringUtils.isEmptyOrNullString(movieHall) && !movieHall.contains("银幕")) {
            screenStr += "银幕";
        }
        seatTableView.setScreenName(screenStr);
        seatTableView.setMaxSelected(maxCanBuy);
        // The table asks these callbacks about each cell; they answer from the seats list loaded
        // by the 199 response.
        seatTableView.setSeatChecker(new SeatTable.SeatChecker() {
            @Override
            public boolean isLock(int row, int column) {
                return isLockedSeat(row, column);
            }

            @Override
            public boolean isSold(int row, int column) {
                return isSoldSeat(row, column);
            }

            @Override
            public boolean isValidSeat(int row, int column) {
                return isValidSeat2(row, column);
            }

            @Override
            public void checked(int row, int column) {
                // The seat name is looked up now and stored on the SeatBean, so joinSeatNames can
                // use it later without the seat list.
                selectedSeats.add(new SeatBean(row, column, getSeatName(row, column)));
                seatChecked.setVisibility(View.VISIBLE);
                seatSure.setAlpha(1);
                seatSure.setClickable(true);
                if (selectedSeats.isEmpty()) {
                    seatSure.setText("确认选座");
                } else {
                    double price = fares * selectedSeats.size();
                    // The price is printed with String.valueOf, so 2 seats at 35.5 read
                    // "确认选座：￥71.0".
                    seatSure.setText(String.format("确认选座：\uffe5%s", String.valueOf(price)));
                }
                seatAdapter.notifyDataSetChanged();
            }

            @Override
            public void unCheck(int row, int column) {

                for (SeatBean seat : selectedSeats) {
                    if (seat.getRow() == row && seat.getColumn() == column) {
                        // The break is required: removing from the list while iterating it with
                        // for-each would otherwise throw ConcurrentModificationException on the
                        // next step.
                        selectedSeats.remove(seat);
                        break;
                    }
                }
                seatAdapter.notifyDataSetChanged();
                if (selectedSeats.isEmpty()) {
                    seatSure.setAlpha(0.6f);
                    seatSure.setClickable(false);
                    seatChecked.setVisibility(View.GONE);
                    seatSure.setText("确认选座");
                } else {
                    double price = fares * selectedSeats.size();
                    seatSure.setText(String.format("确认选座：\uffe5%s", String.valueOf(price)));
                }
            }

            @Override
            public String[] checkedSeatTxt(int row, int column) {
                return null;
            }

        });
        seatTableView.isDrawOverview = true;
        seatTableView.isDrawOverviewBitmap = true;
        // Clears the previous grid before new dimensions are set; this matters when the user
        // switches showings.
        seatTableView.clear();
        seatTableView.setData(max_row, max_column, 7, 3);
        // Ends the loading overlay started by loadSeats.
        ViewLoading.dismiss(this);
    }

    /**
     * Safe to call repeatedly; it is used before a new dialog opens, on close, on ticket success
     * and in onDestroy.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 是否已锁座
     */
    private boolean isLockedSeat(int row, int column) {
        for (TppSeatBean.SeatsDTO.SeatDTO s : seats) {
            if ((s.getRow() == row + 1 && s.getColumn() == column + 1) &&
                    (s.getStatus() == -1 || s.getStatus() == -2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否已售
     */
    private boolean isSoldSeat(int row, int column) {
        for (TppSeatBean.SeatsDTO.SeatDTO s : seats) {
            if ((s.getRow() == row + 1 && s.getColumn() == column + 1)
                    && (s.getStatus() == 0)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否为有效座位
     */
    private boolean isValidSeat2(int row, int column) {
        // 已在座位列表(seats)中检索到
        for (TppSeatBean.SeatsDTO.SeatDTO s : seats) {
            if ((s.getRow() == row + 1 && s.getColumn() == column + 1)
            ) {
                return true;
            }
        }
        return false;
    }

    /**
     * 已锁座时退出前确认
     */
    @Override
    public void finish() {
        if (payStarted) {
            confirmLeave();
        } else {
            super.finish();
        }
    }

    private void confirmLeave() {
        // The first listener really closes the screen; the second, empty one leaves the user on
        // the page.
        DialogUtils2.getInstance().showConfirmDialog(ChooseSeatActivity.this,
                "温馨提示!",
                "确定不要已选择的座位了吗？",
                v -> {
                    super.finish();
                },
                v -> {

                });
    }

    @Override
    public void onMessage(Message msg) {
        @SuppressWarnings("unchecked")
        Map<String, String> result = (Map<String, String>) msg.obj;
        Log.i(TAG, "handleMsg: msg：" + result);
        PayResult payResult = new PayResult(result);
        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
            // 通知后台支付成功
            mPresenter.isPaySuccess(orderNumber);
        } else {
            ToastUtils.showLongToast("支付失败");
        }
    }

    /**
     * 微信支付结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePayMessage(EventBusMessageEntity entity) {
        if (entity == null) {
            return;
        }
        if (entity.getMessageType() == 1011) {
            if (entity.getType() == 1000) {
                // 回到界面后--再次访问后台确认支付状态
                mPresenter.isPaySuccess(orderNumber);
            } else {
                // 支付失败
                LogUtil.debug("##### ---- TradeResult: 微信支付失败");
                ToastUtils.showLongToast("支付失败");
            }
        }
    }

    /**
     * 场次时间描述
     */
    private String buildOrderTitle() {

        String monthDay = "";
        String hoursMin = "";
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmptyOrNullString(playTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = sdf.parse(playTime);
                monthDay = new SimpleDateFormat("MM-dd").format(date);
                hoursMin = new SimpleDateFormat("HH:mm").format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                hoursMin = playTime;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sb.append(week);
        if (!StringUtils.isEmptyOrNullString(monthDay)) {
            sb.append(" ").append(monthDay);
        }

        sb.append(" ")
                .append(hoursMin)
                .append("-")
                .append(endTime);


        return sb.toString();
    }

    /**
     * Joins stored seat names with "|"; for example, seats named A and B give "A|B". Returns ""
     * for a null or empty selection.
     */
    private String joinSeatNames() {
        StringBuilder sbSeatNames = new StringBuilder();
        int index = 0;
        if (selectedSeats == null || selectedSeats.isEmpty()) {
            return "";
        }
        for (SeatBean seatBean : selectedSeats) {
            if (index > 0) {
                sbSeatNames.append("|");
            }
            sbSeatNames.append(seatBean.getName());
            index++;
        }
        return sbSeatNames.toString();
    }

    /**
     * 过滤,只保留 观影类型为 离线(影院观看)和在线和离线(在线观看和影院观看)
     */
    private List<MovieCinemaListBean> filterOnlineCinemas(List<MovieCinemaListBean> cinemas) {
        List<MovieCinemaListBean> list = new ArrayList<>();
        String watchType = "";
        if (cinemas != null && !cinemas.isEmpty()) {

            for (MovieCinemaListBean b : cinemas) {
                if (b == null) {
                    continue;
                }
                watchType = b.getWatchType();
                if (!MovieWatchType.ONLINE_OR_OFFLINE.type.equals(watchType)
                        && !MovieWatchType.OFFLINE.type.equals(watchType)) {
                    continue;
                }
                list.add(b);
            }
        }
        return list;
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus, stops the countdown, removes any pending ticket retry, and
        // closes pay dialogs kept by DialogUtils2.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        cancelCountDown();
        UIHandler.getInstance().removeCallbacks(ticketQueryTask);
        DialogUtils2.getInstance().dismissPayDialogs();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids registering twice, which EventBus rejects with an exception when
        // onStart runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Held in a field so that the same instance can be posted for retries and removed in
     * onDestroy.
     */
    public Runnable ticketQueryTask = () -> submitTicket();

    /**
     * Packs the current showing details for PayFailureActivity. The cast holds because cinemas
     * always comes from filterOnlineCinemas, which builds an ArrayList.
     */
    private PayFailOrderInfoBean buildFailureInfo() {
        return new PayFailOrderInfoBean()
                .setMovieId(movieId)
                .setMovieName(movieName)
                .setCinemaId(cinemaId)
                .setCinemaInfo(cinemaInfo)
                .setPlayTime(playTime)
                .setEndTime(endTime)
                .setFramesName(framesName)
                .setLanguageName(languageName)
                .setMovieHall(movieHall)
                .setWeek(week)
                .setNode(node)
                .setFares(fares)
                .setCinemaList((ArrayList<MovieCinemaListBean>) cinemas)
                ;
    }

    /**
     * Starts a MovieCountDownTimer with a 1000 ms interval and returns it, so the caller can
     * cancel it. The callback formats the remaining time as mm:ss; for example, 754000 ms gives
     * minute 754000 % 3600000 / 60000 = 12 and second 754000 % 60000 / 1000 = 34, shown as
     * "12:34". Whole hours are dropped.
     */
    private MovieCountDownTimer startCountDown(long countDown) {

        MovieCountDownTimer timer = new MovieCountDownTimer(countDown,
                1000,
                new MovieCountDownTimer.Callback() {

                    @Override
                    public void callback(long milli) {
                        long minute = milli % (1000 * 60 * 60) / (1000 * 60);//分
                        long second = milli % (1000 * 60) / 1000;//秒
                        String minuteStr = String.valueOf(minute
                                < 10 ? "0" + minute : minute);
                        String secondStr = String.valueOf(second
                                < 10 ? "0" + second : second);
                        if (timeCountView != null) {
                            timeCountView.setText(minuteStr + ":" + secondStr);
                        }
                    }

                    @Override
                    public void finish() {
                        // Shows a final "00:00"; the lock is not released here.
                        if (timeCountView != null) {
                            timeCountView.setText("00:00");
                        }

                    }
                });
        timer.start();
        return timer;
    }

    /**
     * A CountDownTimer whose tick and finish callbacks do nothing.
     */
    public class NoOpCountDownTimer extends CountDownTimer {
        public NoOpCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {

        }
    }

}
