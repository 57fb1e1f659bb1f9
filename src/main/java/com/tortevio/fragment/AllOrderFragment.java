/*
 * Shows all orders in a paged, pull-to-refresh list and runs the payment and ticket-issuing steps
 * started from a row. Row taps arrive through the adapter's item callback, which copies the row
 * into fields such as orderNumber, watchType and money. Later presenter responses read those
 * fields, so each new selection overwrites the state of the previous one. All presenter results
 * come back through onSuccess, which branches on a request code: list pages, server time, pre-pay
 * check, pay start, payment queries, cancellation and seat ticketing. WeChat results arrive as
 * EventBus events and Alipay results through messageHandler, and a success on either starts a
 * payment query that ends in a success screen, a ticket request with timed retries, or a failure
 * screen.
 */
package com.tortevio.fragment;

import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.presenter.ApiPresenter;
import app.presenter.PresenterCallback;
import app.util.ClickThrottle;
import app.util.DialogUtils2;
import app.util.LogUtil;
import app.util.SpUtil;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.WeakHandler;

import com.alipay.sdk.app.PayTask;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tortevio.MainApplication;
import com.tortevio.R;
import com.tortevio.activity.MoviePlayFreeActivity;
import com.tortevio.activity.MoviePlayTimingActivity;
import com.tortevio.activity.OrderDetailActivity;
import com.tortevio.activity.PayFailureActivity;
import com.tortevio.activity.PaySuccessActivity;
import com.tortevio.adapter.OrderAdapter;
import com.tortevio.base.BaseLazyFragment;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.base.UIHandler;
import com.tortevio.beans.MovieCateListDTO;
import com.tortevio.beans.MovieCinemaListBean;
import com.tortevio.beans.PayFailOrderInfoBean;
import com.tortevio.dev04.bean.TicketBean;
import com.tortevio.entity.EventBusMessageEntity;
import com.tortevio.entity.OrderListEntity;
import com.tortevio.entity.PayWechatEntity;
import com.tortevio.enums.MovieOrderStatus;
import com.tortevio.enums.MovieOrderType;
import com.tortevio.utils.pay.PayResult;
import com.tortevio.utils.time.MovieCountDownTimer;
import com.tortevio.widght.inter.OnItemEntryCallBack;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements PresenterCallback for presenter results, OnRefreshLoadMoreListener for the
 * SmartRefreshLayout pull gestures, and WeakHandler.MessageListener for the Alipay result message.
 */
public class AllOrderFragment extends BaseLazyFragment<ApiPresenter> implements PresenterCallback, OnRefreshLoadMoreListener, WeakHandler.MessageListener {

    @BindView(R.id.order_recycle)
    public RecyclerView mOrderRecycle;
    @BindView(R.id.order_smartrefreshlayout)
    public SmartRefreshLayout mSmartrefreshlayout;
    /**
     * Carries the Alipay result from the background pay thread to onMessage; it is built with this
     * fragment as its listener.
     */
    public WeakHandler messageHandler = new WeakHandler(this);

    /**
     * Shared parser for createTime and currentTime in getPaymentCountdownMillis; the build helpers
     * create their own SimpleDateFormat instances instead.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * True while a load-more page is in flight, so the list branch of onSuccess appends instead of
     * replacing; loadData and onRefresh reset it to false.
     */
    public boolean isLoadingMore = false;

    public OrderAdapter orderAdapter;

    public String tag = AllOrderFragment.class.getSimpleName();

    @BindView(R.id.order_null)
    public FrameLayout mOrderNull;
    /**
     * Selects the branch of the pay-start response: 1 builds a WeChat PayReq, 2 runs an Alipay
     * PayTask, and any other value does nothing. It is first copied from the row, then overwritten
     * from payChannel once the pre-pay check succeeds.
     */
    public int payType = -1;
    /**
     * Id picked in the pay dialog; the pre-pay check maps 100 to payType 1, 101 to payType 2, and
     * any other value to -1.
     */
    public int payChannel = -1;
    /**
     * This field and the ones below are copied from the row tapped for payment and read by later
     * responses in onSuccess, so they describe only the last selected order.
     */
    public String orderNumber = "";
    public int watchType = -1;
    public int ticketCount = -1;
    public String movieName = "";

    public String watchTime = "";     //观影时间
    public String languageName = "";  //语言
    /**
     * Amount text taken from the row's actual total, set in showPayDialog and parsed by
     * submitTicketRequest.
     */
    public String money;

    /**
     * Row last tapped through the item callback; the build helpers and getSeatText read from it
     * and return empty text or null when it is null.
     */
    public OrderListEntity.RecordsBean selectedRecord;

    /**
     * Builds the week, month-day, start and end text for the selected row. For week W, an
     * onlineWatchTime at 19:30 and end play time 21:40 it gives "W MM-dd 19:30-21:40", with the
     * month and day filled in. If onlineWatchTime is empty, the result is "W -21:40".
     */
    private String buildSimpleInfo() {
        if (selectedRecord == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        String movieTime = "";
        String playTime = "";
        String onlineWatchTime = selectedRecord.getOnlineWatchTime();
        if (!StringUtils.isEmptyOrNullString(onlineWatchTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = sdf.parse(onlineWatchTime);
                // The parsed watch time is split into a month-day part and an hour-minute part.
                movieTime = new SimpleDateFormat("MM-dd").format(date);
                playTime = new SimpleDateFormat("HH:mm").format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                // On a parse error the month-day part stays empty and the unformatted text stands
                // in for the start time, so the line still carries the time.
                playTime = onlineWatchTime;
            }
        }
        sb.append(selectedRecord.getWeek());
        if (!StringUtils.isEmptyOrNullString(movieTime)) {
            sb.append(" ").append(movieTime);
        }
        sb.append(" ").append(playTime);
        sb.append("-").append(selectedRecord.getEndPlayTime());
        LogUtil.debug("###### PayFialInfo_simpleInfo playTime: " + onlineWatchTime + ", movieTime: " + movieTime + ", simpleInfo: " + sb);
        return sb.toString();
    }

    private String getSeatText() {
        if (selectedRecord == null) {
            return "";
        }
        String seat = selectedRecord.getSeat();
        return seat;
    }

    /**
     * Packs the selected row into the bean handed to the failure screen, along with a one-element
     * cinema list built from the same row. Returns null when no row is selected, or when its
     * cinema is missing or has an id of zero or less. A parse failure only leaves the month-day
     * time empty.
     */
    private PayFailOrderInfoBean buildPayFailOrderInfo() {
        if (selectedRecord == null || selectedRecord.getCinema() == null || selectedRecord.getCinema().getId() <= 0) {
            return null;
        }
        String movieTime = "";
        String onlineWatchTime = selectedRecord.getOnlineWatchTime();
        if (!StringUtils.isEmptyOrNullString(onlineWatchTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = sdf.parse(onlineWatchTime);
                movieTime = new SimpleDateFormat("MM-dd").format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        int cinemaId = selectedRecord.getCinema() == null ? 0 : selectedRecord.getCinema().getId();
        MovieCinemaListBean cinemaInfo = new MovieCinemaListBean()
                .setId(cinemaId)
                .setCinemaInfo(selectedRecord.getCinemaInfo())
                .setMovieHall(selectedRecord.getMovieHall())
                .setPlayTime(selectedRecord.getPlayTime())
                .setEndPlayTime(selectedRecord.getEndPlayTime())
                .setFares(selectedRecord.getFares())
                .setNode(selectedRecord.getNode())
                .setFramesCategoryName(selectedRecord.getFramesName())
                .setLanguageCategoryName(selectedRecord.getLanguageName())
                .setWeek(selectedRecord.getWeek())
                .setWatchType("" + selectedRecord.getWatchType())

                .setDate("" + buildSimpleInfo())
                .setTime(movieTime);

        ArrayList<MovieCinemaListBean> cinemaList = new ArrayList<>();
        cinemaList.add(cinemaInfo);
        PayFailOrderInfoBean payFailOrderInfoBean = new PayFailOrderInfoBean()
                .setMovieId(selectedRecord.getMovieId())
                .setMovieName(selectedRecord.getMovieName())
                .setCinemaId(cinemaId)
                .setCinemaInfo(selectedRecord.getCinemaInfo())
                .setPlayTime(selectedRecord.getPlayTime())
                .setEndTime(selectedRecord.getEndPlayTime())
                .setFramesName(selectedRecord.getFramesName())
                .setLanguageName(selectedRecord.getLanguageName())
                .setMovieHall(selectedRecord.getMovieHall())
                .setWeek(selectedRecord.getWeek())
                .setNode(selectedRecord.getNode())
                .setFares(selectedRecord.getFares())
                .setCinemaList(cinemaList);

        return payFailOrderInfoBean;
    }

    /**
     * Builds the showing summary passed to the timing pay dialog. Category names and node tags are
     * each joined with single spaces and empty entries are skipped, so categories [A, "", B] give
     * "A B".
     */
    private MovieCinemaListBean buildMovieCinemaInfo(OrderListEntity.RecordsBean bean) {
        if (bean == null) {
            return null;
        }

        String movieTime = "";
        String onlineWatchTime = bean.getOnlineWatchTime();
        if (!StringUtils.isEmptyOrNullString(onlineWatchTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = sdf.parse(onlineWatchTime);
                movieTime = new SimpleDateFormat("MM-dd").format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        StringBuilder languageSB = new StringBuilder("");
        List<MovieCateListDTO> categoryList = bean.getCategoryList();
        if (categoryList != null && !categoryList.isEmpty()) {
            int categorySize = categoryList.size();
            for (int i = 0; i < categorySize; i++) {
                MovieCateListDTO movieCateListDTO = categoryList.get(i);
                String name = movieCateListDTO.getCategoryName();
                if (StringUtils.isEmptyOrNullString(name)) {
                    continue;
                }
                if (languageSB.length() > 0) {
                    languageSB.append(" ");
                }
                languageSB.append(name);
            }
        }

        StringBuilder nodeSB = new StringBuilder("");
        List<String> nodeList = bean.getNodeList();
        if (nodeList != null && !nodeList.isEmpty()) {
            int nodeSize = nodeList.size();
            for (int i = 0; i < nodeSize; i++) {
                String nodeTag = nodeList.get(i);
                if (StringUtils.isEmptyOrNullString(nodeTag)) {
                    continue;
                }
                if (nodeSB.length() > 0) {
                    nodeSB.append(" ");
                }
                nodeSB.append(nodeTag);
            }
        }
        // A record without a cinema gets id 0 instead of failing on the null cinema.
        int cinemaId = bean.getCinema() == null ? 0 : bean.getCinema().getId();
        MovieCinemaListBean cinemaInfo = new MovieCinemaListBean()
                .setId(cinemaId)
                .setCinemaInfo(bean.getCinemaInfo())
                .setMovieHall(bean.getMovieHall())
                .setPlayTime(bean.getPlayTime())
                .setEndPlayTime(bean.getEndPlayTime())
                .setFares(bean.getFares())
                .setNode(bean.getNode())
                .setFramesCategoryName(bean.getFramesName())
                .setLanguageCategoryName(bean.getLanguageName())
                .setWeek(bean.getWeek())
                .setWatchType("" + bean.getWatchType())
                .setPaidTime(getPaymentCountdownMillis(bean) / 1000)
                .setSeat(bean.getSeat())
                .setTicketCount(bean.getTicketCount())

                .setDate(buildSimpleInfo())
                .setTime(movieTime)
                .setAllMovieLanguage(languageSB.toString())
                .setAllMovieNode(nodeSB.toString());

        return cinemaInfo;
    }

    /**
     * Returns the milliseconds left in the payment window, which ends 15 minutes after createTime,
     * measured against the server-supplied currentTime instead of the device clock. It returns 0
     * when currentTime is empty, when either time fails to parse (any exception is caught), or
     * when the current time is not strictly between creation and the deadline.
     */
    private long getPaymentCountdownMillis(OrderListEntity.RecordsBean bean) {
        String createTime = bean.getCreateTime();//创建订单时间
        String nowTime = bean.getCurrentTime();//当前时间，服务器返回
        LogUtil.debug("3#####" + " paymentTime_AllOrderFragment " + " createTime: " + createTime + ", nowTime: " + nowTime);
        if (!StringUtils.isEmptyOrNullString(nowTime)) {
            try {
                Date currentTimeDate = dateFormat.parse(nowTime);
                Date createTimeDate = dateFormat.parse(createTime);

                Calendar createTimeCalendar = Calendar.getInstance();
                createTimeCalendar.setTime(createTimeDate);
                // Calendar is lenient by default, so minute overflow rolls into the hour: for an
                // order created at 10:50:00, MINUTE becomes 65 and the deadline is 11:05:00.
                createTimeCalendar.set(Calendar.MINUTE, createTimeDate.getMinutes() + 15);

                Calendar currentTimeCalendar = Calendar.getInstance();
                currentTimeCalendar.setTime(currentTimeDate);

                Calendar mCreateTimeCalendar = Calendar.getInstance();
                mCreateTimeCalendar.setTime(createTimeDate);

                // Worked case: created 10:00:00, now 10:05:30, deadline 10:15:00, so the result is
                // 570000 ms. A current time equal to the creation time fails after() and gives 0.
                if (currentTimeCalendar.getTime().before(createTimeCalendar.getTime()) && currentTimeCalendar.getTime().after(mCreateTimeCalendar.getTime())) {
                    long timeLength = createTimeCalendar.getTime().getTime() - currentTimeCalendar.getTime().getTime();
                    LogUtil.debug("3###3##" + " --- OrderDetail_countDownTimer allOrder_timeLength: " + timeLength);
                    return timeLength;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    /**
     * Next page to request. It is reset to 1 on refresh and advances only when a page returns
     * rows, so an empty load-more page is requested again on the next pull.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * orderType, movieId and position are set from the tapped row; position is the adapter index
     * the cancel response removes.
     */
    public int orderType = -1;
    public int movieId = -1;
    public int position = -1;

    /**
     * Key sent with each ticket request, copied from the row chosen for payment.
     */
    public String lockSeatApplyKey;
    public int retryCount = 0;  // 出票重试次数
    /**
     * Wait before each ticket retry, in milliseconds; the eighth entry is 2400000 ms, or 40
     * minutes. Once all eight have been used, the next in-progress answer opens the failure screen
     * instead of waiting again.
     */
    public int[] retryDelays = {1000, 3000, 5000, 30000, 60000, 120000, 180000, 1200000 * 2}; // 单位:毫秒
    /**
     * Held in a field so that onDestroy can remove the exact instance that was posted to
     * UIHandler.
     */
    public Runnable retryRunnable = this::submitTicketRequest;

    /**
     * Switches between the list and the empty placeholder according to the adapter's current data;
     * each view is null-checked before its visibility is set.
     */
    private void updateEmptyView() {
        List<OrderListEntity.RecordsBean> dataList = orderAdapter.getData();
        if (dataList == null || dataList.isEmpty()) {
            // 隐藏 RecyclerView 或 SmartRefreshLayout
            if (mSmartrefreshlayout != null) {
                mSmartrefreshlayout.setVisibility(View.GONE);
            }
            // 显示空布局
            if (mOrderNull != null) {
                mOrderNull.setVisibility(View.VISIBLE);
            }
        } else {
            // 显示 RecyclerView 或 SmartRefreshLayout
            if (mSmartrefreshlayout != null) {
                mSmartrefreshlayout.setVisibility(View.VISIBLE);
            }
            // 隐藏空布局
            if (mOrderNull != null) {
                mOrderNull.setVisibility(View.GONE);
            }
        }
    }

    /**
     * total_price is sent in whole cents: money "35.5" becomes 3550, and the product is rounded to
     * the nearest cent after the multiply. money must already hold a decimal string set by
     * showPayDialog; null or non-numeric text throws here.
     */
    private void submitTicketRequest() {
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("ext_user_id", SpUtil.getString("userId", ""));
        reqMap.put("lock_seat_apply_key", lockSeatApplyKey);
        reqMap.put("order_number", orderNumber);
        reqMap.put("total_price", (int) Math.round(100 * Double.parseDouble(money)));
        Log.v("ticket", reqMap.toString());
        // Each in-progress answer in the ticketing branch of onSuccess reposts retryRunnable,
        // which calls this method again with the same fields, so every retry sends the same key,
        // order number and price.
        mPresenter.seatTicket(reqMap);
    }

    /**
     * Receives the Alipay result map sent from the pay thread; only resultStatus is read. Status
     * "9000" is treated as paid and starts the payment query for orderNumber; any other status
     * only shows a failure toast.
     */
    @Override
    public void onMessage(Message msg) {
        Map<String, String> payResult = (Map<String, String>) msg.obj;
        Log.i(tag, "handleMsg: msg：" + payResult);
        PayResult payResult1 = new PayResult(payResult);
        String resultStatus = payResult1.getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) {
            ToastUtils.showLongToast("付款成功");
            mPresenter.isPaySuccess(orderNumber);
        } else {
            LogUtil.debug("##### ---- TradeResult: 支付宝支付失败");
            ToastUtils.showLongToast("支付失败");
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void initView() {
        mOrderRecycle.setLayoutManager(new LinearLayoutManager(getContext()));

        orderAdapter = new OrderAdapter(new ArrayList<>());
        mOrderRecycle.setAdapter(orderAdapter);
        // When any row's countdown finishes, the whole list is fetched again from page 1.
        orderAdapter.setCountDownCallback(new MovieCountDownTimer.Callback() {
            @Override
            public void finish() {
                LogUtil.debug("3####### AllOrderFragment -- downtimer_finish_loadData");
                loadData();
            }

            @Override
            public void callback(long timeLength) {

            }
        });
        // Type 10 asks for cancel confirmation and then cancels, type 12 copies the row into the
        // payment fields and opens the pay dialog, and type 11 opens a player screen chosen by
        // orderType (2 timing, 1 free). Other types only update selectedRecord, orderType and
        // movieId.
        orderAdapter.setItemCallBack((OnItemEntryCallBack<OrderListEntity.RecordsBean>) (type, item, data) -> {
            selectedRecord = data;
            this.orderType = data.getOrderType();
            this.movieId = data.getMovieId();
            if (type == 10) {
                DialogUtils2.getInstance().showCancelOrderDialog(getActivity(), result -> {
                    this.position = item;
                    mPresenter.cancelOrder(data.getOrderNumber());
                });
            } else if (type == 12) {
                watchType = data.getWatchType();
                ticketCount = data.getTicketCount();
                movieName = data.getMovieName();
                payType = data.getPayType();
                orderNumber = data.getOrderNumber();
                lockSeatApplyKey = data.getLockSeatApplyKey();
                // watchTime comes from the valid watch time for order type 1 and from the online
                // watch time for every other type.
                if (orderType == 1) {
                    watchTime = data.getValidWatchTime();
                } else {
                    watchTime = data.getOnlineWatchTime();
                }
                // languageName is only replaced when the row has one, so otherwise the previous
                // selection's value stays and appears in the label.
                if (!StringUtils.isEmptyOrNullString(data.getLanguageName())) {
                    languageName = data.getLanguageName();
                }
                String orderTypeStr = data.getOrderType() + "";
                String validStr = data.getValid() + "";
                String moneyStr = data.getActualTotal() + "";
                String createdDateStr = languageName + data.getFramesName();
                // Label in full-width brackets: language L and frames F give "（LF）", passed to
                // showPayDialog as its movieTime argument.
                createdDateStr = "（" + createdDateStr + "）";
                showPayDialog(orderTypeStr, data.getMovieName(), validStr, data.getValidType(), watchTime, moneyStr, createdDateStr, data.getWeek(), data.getPlayTime(), data.getEndPlayTime(), data);
            } else if (type == 11) {
                if (orderType == 2) {//计时
                    MoviePlayTimingActivity.launch(getActivity(), MoviePlayTimingActivity.class, movieId);
                } else if (orderType == 1) {
                    MoviePlayFreeActivity.launch(getActivity(), MoviePlayFreeActivity.class, movieId);
                }
            }
        });

        // This fragment handles both pull gestures, and load-more is switched on here.
        mSmartrefreshlayout.setOnRefreshLoadMoreListener(this);
        mSmartrefreshlayout.setEnableLoadMore(true);
    }


    /**
     * Stores money for the later ticket request, then opens either the free pay dialog with the
     * payment countdown in seconds or the timing pay dialog with a showing summary. The pay
     * listener records the chosen channel in payChannel, starts the pre-pay check for orderNumber
     * and closes the dialogs; the check's response continues the flow in onSuccess.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    private void showPayDialog(String orderType, String movieName, String valid, int validType, String watchTime, String money, String movieTime, String week, String playTime, String endPlayTime, OrderListEntity.RecordsBean recordsBean) {
        this.money = money;
        LogUtil.debug("####### AllOrderFragment ---- showPayDialog  orderType: " + orderType + ", movieName: " + movieName + ", valid: " + valid + ", money: " + money + ", movieTime: " + movieTime + ", recordsBean::: " + recordsBean.toString());
        // orderType arrives as text, so the enum's int is converted to a String before comparing;
        // only CLOUD_SHADOW_LIBRARY takes the free pay dialog.
        if (String.valueOf(MovieOrderType.CLOUD_SHADOW_LIBRARY.type).equals(orderType)) {
            DialogUtils2.getInstance().showFreePayDialog(getActivity(), String.valueOf(this.money), movieName, StringUtils.toInt(valid), validType, "", -1L, getPaymentCountdownMillis(recordsBean) / 1000);
        } else {
            DialogUtils2.getInstance().showTimingPayDialog(getActivity(), String.valueOf(this.money), movieName, buildMovieCinemaInfo(recordsBean), watchType, false);
        }

        DialogUtils2.getInstance().setPayListener((isSelect, selectMoney, payId, movieOrderBean) -> {
            payChannel = payId;
            mPresenter.isPay(orderNumber);
            DialogUtils2.getInstance().dismissPayDialogs();
        });
    }

    /**
     * Single entry for presenter results, branching on requestCode. Several branches read the
     * payment fields set by the item callback, so a response for one order relies on no other row
     * having been chosen for payment in between.
     */
    @Override
    public void onSuccess(int requestCode, Object data) {
        if (requestCode == 153) {
            // 订单列表
            // 隐藏进度条(加载动画)
            dismissProgressDialog();
            LogUtil.debug("######## AllOrderFragment   req ---------- success: ");
            // 刷新动画结束
            if (null != mSmartrefreshlayout) {
                // Both animations are ended whichever gesture started the request, so neither
                // spinner stays open.
                mSmartrefreshlayout.finishRefresh();
                mSmartrefreshlayout.finishLoadMore();
            }

            if (data == null) {
                return;
            }
            if (data instanceof BaseResponseBean) {
                BaseResponseBean baseResponseBean = (BaseResponseBean) data;
                int code = baseResponseBean.getCode();
                if (code == 0) {
                    // A code 0 body without data returns here without touching the empty view, as
                    // does a null body above.
                    if (baseResponseBean.getData() == null) {
                        return;
                    }
                    OrderListEntity dataResult = (OrderListEntity) baseResponseBean.getData();
                    List<OrderListEntity.RecordsBean> dataList = dataResult.getRecords();
                    if (dataList != null && !dataList.isEmpty()) {
                        if (mSmartrefreshlayout != null) {
                            mSmartrefreshlayout.setVisibility(View.VISIBLE);
                        }
                        if (mOrderNull != null) {
                            mOrderNull.setVisibility(View.GONE);
                        }
                        // A load-more page is appended. A first page first cancels every row
                        // countdown and then replaces the data, so the old rows' timers stop.
                        if (isLoadingMore) {
                            orderAdapter.addData(dataList);
                        } else {
                            orderAdapter.cancelAllCountDownTimers();
                            orderAdapter.replaceData(dataList);
                        }
                        // Server time is fetched after each non-empty page, and the 150 branch
                        // hands it to the adapter.
                        mPresenter.getNow();
                        // First page fills and pageNum becomes 2; the next load-more requests page
                        // 2 and moves pageNum to 3.
                        pageNum++;
                    } else {
                        // An empty first page clears the list, while an empty load-more page keeps
                        // the rows already shown.
                        if (!isLoadingMore) {
                            orderAdapter.cancelAllCountDownTimers();
                            orderAdapter.replaceData(new ArrayList<>());
                        }
                        updateEmptyView();
                    }
                } else {
                    updateEmptyView();
                    LogUtil.debug("##### AllOrderFragment_orderList req: " + baseResponseBean.getMsg());
                }
            }

        } else if (requestCode == 150) {
            // 服务器时间
            if (data == null) {
                return;
            }
            if (data instanceof BaseResponseBean) {
                BaseResponseBean baseResponseBean = (BaseResponseBean) data;
                int code = baseResponseBean.getCode();
                if (code == 0) {
                    String currentTime = (String) baseResponseBean.getData();
                    // The adapter receives the server time string exactly as sent.
                    orderAdapter.setCurrentTime(currentTime);
                }
            }
        } else if (requestCode == 151) {
            // 发起支付：1 微信，2 支付宝
            if (payType == 1) {
                if (data == null) {
                    return;
                }
                if (data instanceof BaseResponseBean) {
                    BaseResponseBean baseResponseBean = (BaseResponseBean) data;
                    int code = baseResponseBean.getCode();
                    if (code == 0) {
                        // The server-signed fields are copied into a PayReq and sent through the
                        // shared WeChat API; the outcome is handled later by receivePayMessage,
                        // not here.
                        PayWechatEntity payWechatEntity = (PayWechatEntity) baseResponseBean.getData();
                        PayReq req = new PayReq();
                        req.appId = payWechatEntity.getAppId();
                        req.partnerId = payWechatEntity.getPartnerId();
                        req.prepayId = payWechatEntity.getPrepayId();
                        req.nonceStr = payWechatEntity.getNonceStr();
                        req.timeStamp = payWechatEntity.getTimeStamp();
                        req.packageValue = payWechatEntity.getPackageValue();
                        req.sign = payWechatEntity.getSign();
                        req.extData = "app data";
                        MainApplication.wxApi.sendReq(req);
                    } else {
                        ToastUtils.showLongToast(baseResponseBean.getMsg());
                    }
                }
            } else if (payType == 2) {
                if (data == null) {
                    return;
                }
                if (data instanceof BaseResponseBean) {
                    BaseResponseBean baseResponseBean = (BaseResponseBean) data;
                    int code = baseResponseBean.getCode();
                    if (code == 0) {
                        String data1 = (String) baseResponseBean.getData();
                        Log.i(tag, "success: data：" + data1);
                        // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and
                        // the result map goes back through messageHandler to onMessage.
                        Runnable payRunnable = () -> {
                            PayTask alipay = new PayTask(getActivity());
                            Map<String, String> result = alipay.payV2(data1, true);
                            Log.i("PayResult", "run: payResult:" + result);
                            Message msg = Message.obtain();
                            msg.what = 101;
                            msg.obj = result;
                            messageHandler.sendMessage(msg);
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        ToastUtils.showLongToast(baseResponseBean.getMsg());
                    }
                }
            }
        } else if (requestCode == 169) {
            // 支付前校验，payChannel：100 微信，101 支付宝
            if (data == null) {
                return;
            }
            if (data instanceof BaseResponseBean) {
                BaseResponseBean baseResponseBean = (BaseResponseBean) data;
                int code = baseResponseBean.getCode();
                // Only after a successful check is payType set from payChannel and pay2 called
                // with 1 for WeChat or 2 for Alipay. An unknown channel sets payType to -1, and no
                // payment starts.
                if (code == 0) {
                    if (payChannel == 100) {
                        payType = 1;
                        mPresenter.pay2(orderNumber, 1, "", watchType);
                    } else if (payChannel == 101) {
                        payType = 2;
                        mPresenter.pay2(orderNumber, 2, "", watchType);
                    } else {
                        payType = -1;
                    }
                } else {
                    ToastUtils.showLongToast(baseResponseBean.getMsg());
                }
            }
        } else if (requestCode == 170) {
            // 支付结果查询
            if (data == null) {
                return;
            }
            if (data instanceof BaseResponseBean) {
                BaseResponseBean baseResponseBean = (BaseResponseBean) data;
                int code = baseResponseBean.getCode();
                if (code == 0) {
                    Integer remoteResult = (Integer) baseResponseBean.getData();
                    // A positive result counts as paid. Seat orders (watchType 2) show a progress
                    // dialog for up to 180000 ms and reset the retry count before the first ticket
                    // request; other orders open a success or detail screen by orderType. A 1013
                    // event then reloads the list. Otherwise a remote payment confirmation is
                    // requested for the same order.
                    if (remoteResult > 0) {
                        if (watchType == 2) {
                            // 显示进度条(加载动画)
                            showProgressDialog(180000, "正在出票中，请稍后...");
                            retryCount = 0;
                            submitTicketRequest();
                        } else {
                            if (orderType == 2) {
                                PaySuccessActivity.launch(getActivity(), orderNumber, watchType, ticketCount, movieName);
                            } else if (orderType == 1) {
                                OrderDetailActivity.startOrderDetailNoTime(orderNumber, getActivity(), OrderDetailActivity.class);
                            }
                        }
                        // 刷新订单列表
                        EventBus.getDefault().post(new EventBusMessageEntity<>(1013));
                    } else {
                        mPresenter.isPayRemoteSuccess(orderNumber);
                    }
                } else {
                    LogUtil.debug(baseResponseBean.getMsg());
                    ToastUtils.showLongToast(baseResponseBean.getMsg());
                }
            }

        } else if (requestCode == 171) {
            // 远程支付结果确认
            if (data == null) {
                return;
            }
            if (data instanceof BaseResponseBean) {
                BaseResponseBean baseResponseBean = (BaseResponseBean) data;
                int code = baseResponseBean.getCode();
                if (code == 0) {
                    // Same outcome as a positive payment query: seat orders start ticketing,
                    // others open a screen by orderType, then a 1013 event reloads the list.
                    if (watchType == 2) {
                        // 显示进度条(加载动画)
                        showProgressDialog(180000, "正在出票中，请稍后...");
                        retryCount = 0;
                        submitTicketRequest();
                    } else {
                        if (orderType == 2) {
                            PaySuccessActivity.launch(getActivity(), orderNumber, watchType, ticketCount, movieName);
                        } else if (orderType == 1) {
                            OrderDetailActivity.startOrderDetailNoTime(orderNumber, getActivity(), OrderDetailActivity.class);
                        }
                    }
                    // 刷新订单列表
                    EventBus.getDefault().post(new EventBusMessageEntity<>(1013));
                } else {
                    LogUtil.debug(baseResponseBean.getMsg());
                    ToastUtils.showLongToast(baseResponseBean.getMsg());
                }
            }

        } else if (requestCode == 173) {
            // 取消订单
            if (data == null) {
                return;
            }
            if (data instanceof BaseResponseBean) {
                BaseResponseBean baseResponseBean = (BaseResponseBean) data;
                int code = baseResponseBean.getCode();
                if (code == 0) {
                    ToastUtils.showLongToast("订单取消成功");
                    List<OrderListEntity.RecordsBean> dataList = orderAdapter.getData();
                    int dataSize = dataList.size();
                    // position was stored by the cancel dialog callback, and the bounds check
                    // skips removal if the list no longer reaches it. The row leaves the adapter
                    // only when the 1014 event reaches receivePayMessage.
                    if (position >= 0 && position < dataSize) {
                        OrderListEntity.RecordsBean recordsBean = dataList.get(position);
                        orderAdapter.cancelCountDownTimer(recordsBean);
                        EventBus.getDefault().post(new EventBusMessageEntity<>(1014, recordsBean));
                    }
                    // Closes the shared confirmation dialog even when no row was removed.
                    DialogUtils2.getInstance().getCommonDialog().dismiss();
                } else {
                    ToastUtils.showLongToast(baseResponseBean.getMsg());
                }
            }
        } else if (requestCode == 201) {
            // 锁座出票
            if (data != null && data instanceof BaseResponseBean) {
                BaseResponseBean baseResponseBean = (BaseResponseBean) data;
                int code = baseResponseBean.getCode();
                if (code == 0) {
                    // 判断是否服务器出票成功
                    TicketBean data1 = (TicketBean) baseResponseBean.getData();
                    Log.v("ticket", data1.toString());
                    String returnCode = data1.getReturn_code();
                    if ("0".equals(returnCode)) {
                        // "TRADE_SUCCESS" ends ticketing and opens the success screen, and "DOING"
                        // schedules another try. Any other status, a non-zero return code, a
                        // non-zero response code or a missing body dismisses the progress dialog
                        // and opens the failure screen, both only for watchType 2.
                        if ("TRADE_SUCCESS".equals(data1.getReturn_value().getStatus())) {
                            ToastUtils.showShortToast("出票成功");
                            dismissProgressDialog();
                            PaySuccessActivity.launch(getActivity(), orderNumber, watchType, ticketCount, movieName);
                        } else if ("DOING".equals(data1.getReturn_value().getStatus())) {
                            LogUtil.debug("###### ----- SeatTicket_retryReq_count: " + retryCount);
                            // Retry trace: retryCount starts at 0, so the first DOING waits
                            // retryDelays[0] = 1000 ms and sets it to 1. The eighth waits 2400000
                            // ms and sets it to 8, and the ninth finds 8 >= 8 and opens the
                            // failure screen.
                            if (retryCount >= retryDelays.length) {
                                if (watchType == 2) {
                                    PayFailureActivity.launch(getContext(), PayFailureActivity.class, buildPayFailOrderInfo(), orderNumber, movieName, buildSimpleInfo(), getSeatText(), true, "");
                                }
                            } else {
                                retryCount += 1;
                                int delay = retryDelays[retryCount - 1];
                                UIHandler.getInstance().postDelayed(retryRunnable, delay);
                            }
                        } else {
                            LogUtil.debug(data1.getReturn_value().getMessage());
                            if (watchType == 2) {
                                // 隐藏进度条(加载动画)
                                dismissProgressDialog();
                                PayFailureActivity.launch(getContext(), PayFailureActivity.class, buildPayFailOrderInfo(), orderNumber, movieName, buildSimpleInfo(), getSeatText(), true, "");
                            }
                        }
                    } else {
                        LogUtil.debug(data1.getReturn_message());
                        if (watchType == 2) {
                            // 隐藏进度条(加载动画)
                            dismissProgressDialog();
                            PayFailureActivity.launch(getContext(), PayFailureActivity.class, buildPayFailOrderInfo(), orderNumber, movieName, buildSimpleInfo(), getSeatText(), true, "");
                        }
                    }
                } else {
                    LogUtil.debug(baseResponseBean.getMsg());
                    if (watchType == 2) {
                        // 隐藏进度条(加载动画)
                        dismissProgressDialog();
                        PayFailureActivity.launch(getContext(), PayFailureActivity.class, buildPayFailOrderInfo(), orderNumber, movieName, buildSimpleInfo(), getSeatText(), true, "");
                    }
                }
            } else {
                if (watchType == 2) {
                    // 隐藏进度条(加载动画)
                    dismissProgressDialog();
                    PayFailureActivity.launch(getContext(), PayFailureActivity.class, buildPayFailOrderInfo(), orderNumber, movieName, buildSimpleInfo(), getSeatText(), true, "");
                }
            }
        }
    }

    /**
     * Ends both refresh animations before passing the failure to error(), so a failed list request
     * does not leave a spinner running.
     */
    @Override
    public void onError2(String method, Throwable t) {
        if (null != mSmartrefreshlayout) {
            mSmartrefreshlayout.finishRefresh();
            mSmartrefreshlayout.finishLoadMore();
        }
        error(method, t);
    }

    @Override
    public void loadData() {
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        LogUtil.debug("3####### AllOrderFragment -- loadData ------------");
        isLoadingMore = false;
        pageNum = 1;
        mPresenter.fetchOrderList(1, pageSize, MovieOrderStatus.ALL.state);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(tag, "onDestroy: ");
        UIHandler.getInstance().removeCallbacks(retryRunnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (!ClickThrottle.isClickAllowed()) {
            refreshLayout.finishLoadMore();
            return;
        }
        isLoadingMore = true;
        mPresenter.fetchOrderList(pageNum, pageSize, MovieOrderStatus.ALL.state);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(tag, "onPause: ");
        if (orderAdapter != null) {
            orderAdapter.cancelAllCountDownTimers();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (!ClickThrottle.isClickAllowed()) {
            refreshLayout.finishRefresh();
            return;
        }
        isLoadingMore = false;
        pageNum = 1;
        mPresenter.fetchOrderList(1, pageSize, MovieOrderStatus.ALL.state);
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

    @Override
    public void onStop() {
        super.onStop();
        Log.i(tag, "onStop: ");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePayMessage(EventBusMessageEntity event) {
        if (event == null) {
            return;
        }
        if (event.getMessageType() == 1011) {
            if (event.getType() == 1000) {
                // 微信支付成功
                ToastUtils.showLongToast("付款成功");
                mPresenter.isPaySuccess(orderNumber);
            } else {
                LogUtil.debug("##### ---- TradeResult: 微信支付失败");
                ToastUtils.showLongToast("支付失败");
            }
        }
        if (event.getType() == 1014) {
            Object data = event.getData();
            if (data instanceof OrderListEntity.RecordsBean) {
                orderAdapter.removeItem((OrderListEntity.RecordsBean) data);
            }
        } else if (event.getType() == 1013) {
            LogUtil.debug("###### OrderList_allOrder  eventBus_onder_refresh");
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.debug("3##### setUserVisibleHint:isVisibleToUser: " + isVisibleToUser);
        if (isVisibleToUser) {
            loadData();
        }
    }

}
