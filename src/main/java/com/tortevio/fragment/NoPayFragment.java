/*
 * Shows a paged list of unpaid orders and drives payment for the order the user picks. List pages
 * come from the presenter and land in onSuccess, where a result code chooses the branch. loadData
 * and the refresh and load-more listeners reset or advance pageIndex and set mLoadMoreIng, which
 * decides whether a page replaces or extends the adapter data. Tapping pay copies that record into
 * fields such as mRecord, orderNum, watchType and price, and every later step reads them: the pay
 * dialog, a status check, the WeChat or Alipay call, the success checks and, for watchType 2, a
 * ticket request retried with growing delays. Alipay results return through the WeakHandler and
 * WeChat results through EventBus, which is registered in onStart and unregistered in onDestroy.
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
 * 待付款
 */
public class NoPayFragment extends BaseLazyFragment<ApiPresenter> implements PresenterCallback, OnRefreshLoadMoreListener, WeakHandler.MessageListener {

    /**
     * This fragment is the handler's listener, so the Alipay result posted from the payment thread
     * reaches onMessage.
     */
    public WeakHandler messageHandler = new WeakHandler(this);

    @BindView(R.id.order_recycle)
    public RecyclerView mOrderRecycle;
    @BindView(R.id.order_smartrefreshlayout)
    public SmartRefreshLayout mSmartrefreshlayout;
    /**
     * Empty-state view, which updateEmptyState shows in place of the refresh layout.
     */
    @BindView(R.id.order_null)
    public FrameLayout mOrderNull;


    public OrderAdapter orderAdapter;

    /**
     * Shared formatter that getCountDownMillis uses to parse the server's create and current
     * times; the other methods build their own formatters.
     */
    public SimpleDateFormat mFullTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    /**
     * Next page to request. loadData and onRefresh reset it to 1, and it grows only after a
     * non-empty page arrives, so an empty page leaves it unchanged for the next load-more.
     */
    public int pageIndex = 1;
    public int pageSize = 5;
    /**
     * True while a load-more request is outstanding; onSuccess appends the page when true and
     * replaces the whole list when false.
     */
    public boolean mLoadMoreIng = false;
    public String TAG = NoPayFragment.class.getSimpleName();


    /**
     * Channel of the actual payment request, read when the code-151 response arrives: 1 sends a
     * WeChat PayReq and 2 runs the Alipay task. It becomes -1 when the dialog choice was neither
     * 100 nor 101.
     */
    public int payChannel = -1;
    /**
     * Channel picked in the pay dialog, 100 or 101. It becomes payChannel only after the code-169
     * status check succeeds.
     */
    public int temp_payChannel = -1;
    /**
     * Order number of the item last acted on. Every payment, success check, cancel and ticket
     * request uses it, so starting a second action overwrites the first.
     */
    public String orderNum = "";

    /**
     * watchType 2 needs a ticket issued after payment; other values go straight to a detail or
     * success screen.
     */
    public int watchType = -1;
    public int ticketCount = -1;
    public String MovieName = "";
    /**
     * Adapter position of the item whose cancel was confirmed, read when the code-173 response
     * arrives.
     */
    public int selectPosition = -1;
    public int orderType = -1;
    public int movieId = -1;
    /**
     * Amount as a decimal string, set from the record's actual total in startPayment.
     */
    public String price;
    /**
     * Holds the record's lock-seat apply key, set when pay is tapped and sent with the ticket
     * request.
     */
    public String valid_movieWatchTime;
    /**
     * Record last acted on. getOrderFormBase, getStartDateAndEndDate and getSeatText read it, so
     * they describe whichever item was tapped last.
     */
    public OrderListEntity.RecordsBean mRecord;

    /**
     * @return 附带实体
     */
    private PayFailOrderInfoBean getOrderFormBase() {
        // Returns null when no item was tapped or the record has no cinema with a positive id;
        // PayFailureActivity then receives null.
        if (mRecord == null) return null;
        if (mRecord.getCinema() == null || mRecord.getCinema().getId() <= 0)
            return null;

        String watchDate = "";


        // This local shadows the field of the same name; here it is the record's online watch
        // time, not the lock-seat key.
        String valid_movieWatchTime = mRecord.getOnlineWatchTime();

        if (!StringUtils.isEmptyOrNullString(valid_movieWatchTime)) {

            SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // A full-pattern time is reduced to its month and day. On a parse failure watchDate
            // stays empty and the bean gets an empty time.
            try {
                Date parse = full.parse(valid_movieWatchTime);
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
                watchDate = sdf.format(parse);

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        String watchType = "" + mRecord.getWatchType();//观看方式

        int cinemaId;
        if (mRecord.getCinema() == null) {
            cinemaId = 0;
        } else {
            cinemaId = mRecord.getCinema().getId();
        }


        // Cinema fields are copied from the record; the date line comes from
        // getStartDateAndEndDate, which reads mRecord again.
        MovieCinemaListBean bean = new MovieCinemaListBean().setId(cinemaId)
                .setCinemaInfo(mRecord.getCinemaInfo())
                .setMovieHall(mRecord.getMovieHall())
                .setPlayTime(mRecord.getPlayTime())
                .setEndPlayTime(mRecord.getEndPlayTime())
                .setFares(mRecord.getFares())
                .setNode(mRecord.getNode())
                .setFramesCategoryName(mRecord.getFramesName())
                .setLanguageCategoryName(mRecord.getLanguageName())
                .setWeek(mRecord.getWeek())
                .setWatchType(watchType)
                .setDate(getStartDateAndEndDate())
                .setTime(watchDate);

        // The failure bean carries the same cinema data again as a one-element list.
        ArrayList<MovieCinemaListBean> list = new ArrayList<>();
        list.add(bean);

        PayFailOrderInfoBean userEntity = new PayFailOrderInfoBean()
                .setMovieId(mRecord.getMovieId())
                .setMovieName(mRecord.getMovieName())
                .setCinemaId(cinemaId)
                .setCinemaInfo(mRecord.getCinemaInfo())
                .setPlayTime(mRecord.getPlayTime())
                .setEndTime(mRecord.getEndPlayTime())
                .setFramesName(mRecord.getFramesName())
                .setLanguageName(mRecord.getLanguageName())
                .setMovieHall(mRecord.getMovieHall())
                .setWeek(mRecord.getWeek())
                .setNode(mRecord.getNode())
                .setFares(mRecord.getFares())
                .setCinemaList(list);
        return userEntity;
    }

    /**
     * Builds the show-and-seat summary for the timing pay dialog; a null record gives null.
     */
    private MovieCinemaListBean getMovieCinemaListBean(OrderListEntity.RecordsBean listBean){

        if (listBean == null) return null;
        String valid_movieWatchTime = listBean.getOnlineWatchTime();
        String watchDate = "";
        if (!StringUtils.isEmptyOrNullString(valid_movieWatchTime)) {
            SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date parse = full.parse(valid_movieWatchTime);
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
                watchDate = sdf.format(parse);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Non-empty category names are joined with single spaces and null or empty names are
        // skipped, so ["A", null, "B"] gives "A B". An empty or null list gives "".
        StringBuilder languageSb = new StringBuilder("");
        List<MovieCateListDTO> languageList = listBean.getCategoryList();
        if (languageList != null && !languageList.isEmpty()) {
            int size = languageList.size();
            for (int idx = 0; idx < size; idx++) {
                String languageName = languageList.get(idx).getCategoryName();
                if (!StringUtils.isEmptyOrNullString(languageName)) {
                    if (languageSb.length() > 0) languageSb.append(" ");
                    languageSb.append(languageName);
                }
            }
        }

        // Node strings follow the same joining rule.
        StringBuilder nodeSb = new StringBuilder("");
        List<String> nodeList = listBean.getNodeList();
        if (nodeList != null && !nodeList.isEmpty()) {

            int size = nodeList.size();
            for (int idx = 0; idx < size; idx++) {
                String node = nodeList.get(idx);
                if (!StringUtils.isEmptyOrNullString(node)) {
                    if (nodeSb.length() > 0) nodeSb.append(" ");
                    nodeSb.append(node);
                }
            }
        }
        int cinemaId = 0;
        if (listBean.getCinema() != null) {
            cinemaId = listBean.getCinema().getId();
        }

        // setPaidTime takes the remaining pay window in whole seconds, so 570000 ms gives 570.
        // setDate reads mRecord, which the item callback sets to this same record before
        // startPayment calls here.
        MovieCinemaListBean cinemaListBean = new MovieCinemaListBean().setId(cinemaId)
                .setCinemaInfo(listBean.getCinemaInfo())
                .setMovieHall(listBean.getMovieHall())
                .setPlayTime(listBean.getPlayTime())
                .setEndPlayTime(listBean.getEndPlayTime())
                .setFares(listBean.getFares())
                .setNode(listBean.getNode())
                .setFramesCategoryName(listBean.getFramesName())
                .setLanguageCategoryName(listBean.getLanguageName())
                .setWeek(listBean.getWeek())
                .setWatchType("" + listBean.getWatchType())
                .setPaidTime(getCountDownMillis(listBean) / 1000)
                .setSeat(listBean.getSeat())
                .setTicketCount(listBean.getTicketCount())
                .setDate(getStartDateAndEndDate())
                .setTime(watchDate)
                .setAllMovieLanguage(languageSb.toString())
                .setAllMovieNode(nodeSb.toString());

        return cinemaListBean;
    }


    /*
    * 15分钟倒计时
    * */
    private long getCountDownMillis(OrderListEntity.RecordsBean listBean) {
        // 创建时间
        String createTime = listBean.getCreateTime();
        // 当前时间
        String currentTime = listBean.getCurrentTime();

        // Returns the milliseconds left in a 15-minute pay window, measured against the server's
        // current time rather than the device clock. A missing current time gives 0.
        if (!StringUtils.isEmptyOrNullString(currentTime)) {

            try {

                // A null or malformed create time throws here, is caught below and gives 0.
                Date parse = mFullTimeFormat.parse(currentTime);

                Date create = mFullTimeFormat.parse(createTime);

                Calendar instance = Calendar.getInstance();

                instance.setTime(create);
                // Calendar's default lenient mode carries an overflowing minute into the next
                // hour, so a create time of 10:50:00 gives a deadline of 11:05:00.
                instance.set(Calendar.MINUTE, create.getMinutes() + 15);


                Calendar now = Calendar.getInstance();
                now.setTime(parse);


                Calendar createCalendar = Calendar.getInstance();
                createCalendar.setTime(create);

                // Only a current time strictly between creation and deadline gives a positive
                // value. Example: created 10:00:00 and now 10:05:30 sets the deadline to 10:15:00
                // and returns 570000. A time at or past the deadline, or at or before creation,
                // falls through to 0.
                if (now.getTime().before(instance.getTime()) && now.getTime().after(createCalendar.getTime())) {

                    long timeLength = instance.getTime().getTime() - now.getTime().getTime();

                    LogUtil.debug("3###3## --- NoPayDetail_countDownTimer allOrder_timeLength: " + timeLength);

                    return timeLength;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return 0;
    }


    /*
    * 星期 MM-dd HH:mm-结束时间
    * */
    private String getStartDateAndEndDate() {
        // Builds "<week> MM-dd HH:mm-<end play time>" from mRecord, or "" when no item was tapped.
        if (mRecord == null) return "";

        String watchDate = "";

        String movieOnlineWatchTime = mRecord.getOnlineWatchTime();

        if (!StringUtils.isEmptyOrNullString(movieOnlineWatchTime)) {

            SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            try {
                Date parse = full.parse(movieOnlineWatchTime);
                watchDate = new SimpleDateFormat("MM-dd").format(parse);
                // The variable is reused for the HH:mm part. If parsing fails it keeps the raw
                // string and the date part is left out.
                movieOnlineWatchTime = new SimpleDateFormat("HH:mm").format(parse);

            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            movieOnlineWatchTime = "";
        }

        String week = mRecord.getWeek();


        StringBuilder sb = new StringBuilder();
        sb.append(week);

        // With no date the result is "<week> <start>-<end>"; with no watch time as well it is
        // "<week> -<end>".
        if (!StringUtils.isEmptyOrNullString(watchDate))
            sb.append(" ").append(watchDate);

        sb.append(" ").append(movieOnlineWatchTime).append("-").append(mRecord.getEndPlayTime());
        return sb.toString();
    }


    /*
    * 数据为空显示
    * */
    private void updateEmptyState() {
        // Visibility follows the adapter's current data rather than the last response, so an empty
        // load-more page keeps the existing list on screen.
        List<OrderListEntity.RecordsBean> list = orderAdapter.getData();
        if (list == null || list.isEmpty()) {
            if (mOrderNull != null) mOrderNull.setVisibility(View.VISIBLE);
            if (mSmartrefreshlayout != null) mSmartrefreshlayout.setVisibility(View.GONE);
        } else {
            if (mOrderNull != null) mOrderNull.setVisibility(View.GONE);
            if (mSmartrefreshlayout != null) mSmartrefreshlayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onSuccess(int code, Object data) {
        // Code 153 carries an order-list page. Both spinners are stopped first, so they close even
        // when the body is not a response bean.
        if (code == 153) {
            Log.i(TAG, "success: ");
            if (mSmartrefreshlayout != null) {
                mSmartrefreshlayout.finishRefresh();
                mSmartrefreshlayout.finishLoadMore();
            }
            if (data == null || !(data instanceof BaseResponseBean)) return;
            BaseResponseBean baseResponseBean = (BaseResponseBean) data;
            if (baseResponseBean.getCode() == 0) {
                OrderListEntity orderListEntity = (OrderListEntity) baseResponseBean.getData();
                List<OrderListEntity.RecordsBean> records = orderListEntity == null ? null : orderListEntity.getRecords();
                if (records != null && !records.isEmpty()) {
                    mOrderNull.setVisibility(View.GONE);

                    mSmartrefreshlayout.setVisibility(View.VISIBLE);

                    if (mLoadMoreIng) {
                        orderAdapter.addData(records);
                    } else {
                        // Before the data is swapped, the countdown timers of the rows being
                        // replaced are cancelled.
                        orderAdapter.cancelAllCountDownTimers();
                        orderAdapter.replaceData(records);
                    }
                    // Each non-empty page asks for the server time; the code-150 answer passes it
                    // to the adapter through setCurrentTime.
                    mPresenter.getNow();
                    pageIndex++;
                } else {
                    updateEmptyState();
                }

            } else {

                updateEmptyState();

                ToastUtils.showLongToast(baseResponseBean.getMsg());
            }
        } else if (code == 150) {
            if (data == null || !(data instanceof BaseResponseBean)) return;
            BaseResponseBean baseResponseBean = (BaseResponseBean) data;
            if (baseResponseBean.getCode() == 0) {
                String time = (String) baseResponseBean.getData();
                orderAdapter.setCurrentTime(time);
            }
        } else if (code == 151) {

            // Code 151 carries the payment parameters for the channel chosen at code 169.
            if (payChannel == 1) {
                if (data == null || !(data instanceof BaseResponseBean)) return;
                BaseResponseBean baseResponseBean = (BaseResponseBean) data;
                if (baseResponseBean.getCode() == 0) {
                    PayWechatEntity payWechatEntity = (PayWechatEntity) baseResponseBean.getData();
                    // The request is filled from the server's signed values and sent through the
                    // shared WeChat API; its outcome comes back as a messageType-1011 event in
                    // receivePayMessage.
                    PayReq request = new PayReq();
                    request.appId = payWechatEntity.getAppId();
                    request.partnerId = payWechatEntity.getPartnerId();
                    request.prepayId = payWechatEntity.getPrepayId();
                    request.nonceStr = payWechatEntity.getNonceStr();
                    request.timeStamp = payWechatEntity.getTimeStamp();
                    request.packageValue = payWechatEntity.getPackageValue();
                    request.sign = payWechatEntity.getSign();
                    request.extData = "app data";
                    MainApplication.wxApi.sendReq(request);
                } else {
                    ToastUtils.showLongToast(baseResponseBean.getMsg());
                }
            } else if (payChannel == 2) {
                if (data == null || !(data instanceof BaseResponseBean)) return;
                BaseResponseBean baseResponseBean = (BaseResponseBean) data;
                if (baseResponseBean.getCode() == 0) {
                    String datas = (String) baseResponseBean.getData();
                    Log.i(TAG, "success: data：" + datas);


                    // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its
                    // result map is posted as message 101 to messageHandler, which passes it to
                    // onMessage.
                    final Runnable payRunnable = () -> {
                        PayTask alipay = new PayTask(getActivity());
                        Map<String, String> result = alipay.payV2(datas, true);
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
        } else if (code == 169) {
            // Code 169 answers the status check started from the pay dialog. On success a choice
            // of 100 becomes channel 1 and 101 becomes channel 2, and pay2 requests the parameters
            // that arrive as code 151.
            if (data == null || !(data instanceof BaseResponseBean)) return;
            BaseResponseBean baseResponseBean = (BaseResponseBean) data;
            if (baseResponseBean.getCode() == 0) {
                if (temp_payChannel == 100) {
                    payChannel = 1;
                    mPresenter.pay2(orderNum, 1, "", watchType);
                } else if (temp_payChannel == 101) {
                    payChannel = 2;
                    mPresenter.pay2(orderNum, 2, "", watchType);

                } else {
                    payChannel = -1;
                }
            } else {
                ToastUtils.showLongToast(baseResponseBean.getMsg());
            }


        } else if (code == 170) {
            // Code 170 answers isPaySuccess. A positive count counts as paid; otherwise
            // isPayRemoteSuccess runs and its answer arrives as code 171.
            if (data == null || !(data instanceof BaseResponseBean)) return;
            BaseResponseBean baseResponseBean = (BaseResponseBean) data;
            if (baseResponseBean.getCode() == 0) {
                Integer data1 = (Integer) baseResponseBean.getData();
                if (data1 > 0) {

                    if (watchType == 2) {

                        // A progress dialog with a 180000 ms timeout covers ticket issuing; the
                        // code-201 handling dismisses it on success or failure.
                        showProgressDialog(60 * 3 * 1000, "正在出票中，请稍后...");

                        submitTicketOrder();

                    } else {

                        // orderType 1 opens the order detail and 2 the pay success screen; any
                        // other value opens nothing.
                        switch (orderType) {
                            case 1:
                                OrderDetailActivity.startOrderDetailNoTime(orderNum, getActivity(), OrderDetailActivity.class);
                                break;
                            case 2:
                                PaySuccessActivity.launch(getActivity(), orderNum, watchType, ticketCount, MovieName);
                                break;
                        }
                    }

                    // This fragment also receives event 1013 and reloads the unpaid list.
                    EventBus.getDefault().post(new EventBusMessageEntity<>(1013));

                } else {
                    mPresenter.isPayRemoteSuccess(orderNum);
                }
            } else {
                LogUtil.debug(baseResponseBean.getMsg());
                ToastUtils.showLongToast(baseResponseBean.getMsg());
            }

        } else if (code == 171) {

            // Code 171 follows the same paid path as code 170, without the count check.
            if (data == null || !(data instanceof BaseResponseBean)) return;
            BaseResponseBean baseResponseBean = (BaseResponseBean) data;
            if (baseResponseBean.getCode() == 0) {
                if (watchType == 2) {

                    showProgressDialog(60 * 3 * 1000, "正在出票中，请稍后...");

                    submitTicketOrder();

                } else {

                    switch (orderType) {
                        case 1:
                            OrderDetailActivity.startOrderDetailNoTime(orderNum, getActivity(), OrderDetailActivity.class);
                            break;
                        case 2:
                            PaySuccessActivity.launch(getActivity(), orderNum, watchType, ticketCount, MovieName);
                            break;
                    }
                }

                EventBus.getDefault().post(new EventBusMessageEntity<>(1013));
            } else {
                LogUtil.debug(baseResponseBean.getMsg());
                ToastUtils.showLongToast(baseResponseBean.getMsg());
            }

        } else if (code == 173) {
            // Code 173 answers cancelOrder.
            if (data == null || !(data instanceof BaseResponseBean)) return;
            BaseResponseBean baseResponseBean = (BaseResponseBean) data;
            if (baseResponseBean.getCode() == 0) {
                ToastUtils.showLongToast("订单取消成功");


                //更新为已取消
                List<OrderListEntity.RecordsBean> data1 = orderAdapter.getData();
                int size = data1.size();
                // The stored position is bounds-checked against the list as it is now, which may
                // differ from when the dialog was confirmed.
                if (selectPosition >= 0 && selectPosition < size) {
                    OrderListEntity.RecordsBean mHasRefreshCancelRecord = data1.get(selectPosition);

                    orderAdapter.cancelCountDownTimer(mHasRefreshCancelRecord);

                    // Event 1014 carries the cancelled record; receivePayMessage removes it from
                    // this adapter.
                    EventBus.getDefault().post(new EventBusMessageEntity<>(1014, mHasRefreshCancelRecord));
                }


                DialogUtils2.getInstance().getCommonDialog().dismiss();

            } else {
                ToastUtils.showLongToast(baseResponseBean.getMsg());
            }
        } else if (code == 201) {
            //出票
            if (data != null && data instanceof BaseResponseBean) {
                BaseResponseBean baseResponseBean = (BaseResponseBean) data;
                if (baseResponseBean.getCode() == 0) {
                    TicketBean ticketBean = (TicketBean) baseResponseBean.getData();
                    Log.v("ticket", ticketBean.toString());
                    if ("0".equals(ticketBean.getReturn_code())) {
                        if ("TRADE_SUCCESS".equals(ticketBean.getReturn_value().getStatus())) {
                            // 出票成功,跳转支付成功页面
                            ToastUtils.showShortToast("出票成功");
                            dismissProgressDialog();

                            PaySuccessActivity.launch(getActivity(), orderNum, watchType, ticketCount, MovieName);
                        } else if ("DOING".equals(ticketBean.getReturn_value().getStatus())) {
                            // 继续重试
                            LogUtil.debug("###### ----- SeatTicket_retryReq_count: " + retryCount);
                            // startPayment sets retryCount to 0, and the nth DOING answer waits
                            // retryArray[n-1]: 1000 ms the first time, 3000 ms the second, 2400000
                            // ms the eighth. A ninth DOING finds retryCount equal to the array
                            // length, 8, and goes to failure.
                            if (retryCount >= retryArray.length) {
                                if (watchType == 2) {
                                    //出票失败
                                    dismissProgressDialog();

                                    PayFailureActivity.launch(getActivity(), PayFailureActivity.class, getOrderFormBase(), orderNum, MovieName, getStartDateAndEndDate(), getSeatText(), true, "");
                                }
                            } else {
                                ++retryCount;
                                int time = retryArray[retryCount - 1];
                                // retryRun sends submitTicketOrder again; onDestroy removes any
                                // pending run.
                                UIHandler.getInstance().postDelayed(retryRun, time);
                            }

                        } else {
                            LogUtil.debug(ticketBean.getReturn_value().getMessage());
                            if (watchType == 2) {
                                //出票失败
                                dismissProgressDialog();

                                PayFailureActivity.launch(getContext(), PayFailureActivity.class, getOrderFormBase(), orderNum, MovieName, getStartDateAndEndDate(), getSeatText(), true, "");
                            }
                        }

                    } else {
                        LogUtil.debug(ticketBean.getReturn_message());
                        if (watchType == 2) {
                            //出票失败
                            dismissProgressDialog();

                            PayFailureActivity.launch(getContext(), PayFailureActivity.class, getOrderFormBase(), orderNum, MovieName, getStartDateAndEndDate(), getSeatText(), true, "");
                        }
                    }
                } else {
                    LogUtil.debug(baseResponseBean.getMsg());
                    if (watchType == 2) {
                        //出票失败
                        dismissProgressDialog();

                        PayFailureActivity.launch(getContext(), PayFailureActivity.class, getOrderFormBase(), orderNum, MovieName, getStartDateAndEndDate(), getSeatText(), true, "");
                    }
                }
            } else if (watchType == 2) {
                //出票失败
                dismissProgressDialog();

                PayFailureActivity.launch(getContext(), PayFailureActivity.class, getOrderFormBase(), orderNum, MovieName, getStartDateAndEndDate(), getSeatText(), true, "");
            }
        }
    }

    /*
        *
        * 出票接口
        * */
    private void submitTicketOrder() {

        // The ticket request is built from fields set when pay was tapped, together with the
        // stored user id.
        Map<String, Object> map = new HashMap<>();
        //参数对应项目中的请求参数格式
        map.put("ext_user_id", SpUtil.getString("userId", ""));
        map.put("lock_seat_apply_key", valid_movieWatchTime);
        map.put("order_number", orderNum);
        // price is a decimal string in yuan, converted to an integer in fen by rounding to the
        // nearest fen. Example: "12.5" gives 1250. price must already be set by startPayment; a null or
        // non-numeric value makes parseDouble throw.
        map.put("total_price", (int) Math.round(Double.parseDouble(price) * 100));


        Log.v("ticket", map.toString());

        mPresenter.seatTicket(map);
    }

    public int retryCount = 0;
    /**
     * Delays in milliseconds between ticket retries, from 1 s up to 40 min. The array length caps
     * retries at 8.
     */
    public int[] retryArray = {1000, 3 * 1000, 5 * 1000, 30 * 1000, 60 * 1000, 2 * 60 * 1000, 3 * 60 * 1000, 40 * 60 * 1000};
    public Runnable retryRun = () -> submitTicketOrder();

    /**
     * Seat text of the last-tapped record, or "" when there is none.
     */
    private String getSeatText() {
        if (mRecord == null) return "";
        return mRecord.getSeat();
    }


    @Override
    public void onError2(String action, Throwable e) {
        // The error path stops the spinners too, because no success response will close them.
        if (mSmartrefreshlayout != null) {
            mSmartrefreshlayout.finishRefresh();
            mSmartrefreshlayout.finishLoadMore();
        }
        error(action, e);
    }

    @Override
    public void loadData() {
        // When the throttle rejects the call, nothing is requested and the current list stays.
        if (!ClickThrottle.isClickAllowed()) return;

        LogUtil.debug("3####### NoPayFragment -- loadData -----------");
        // Restarts at the first page, so the response replaces the list.
        mLoadMoreIng = false;
        pageIndex = 1;
        mPresenter.fetchOrderList(pageIndex, pageSize, MovieOrderStatus.PENDING_PAYMENT.state);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart.
        if (EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().unregister(this);
        }

        // Removes a pending ticket retry so submitTicketOrder does not run after the fragment is
        // destroyed.
        UIHandler.getInstance().removeCallbacks(retryRun);
    }

    @Override
    public void onDestroyView() {
        // Countdown timers end with the view; the null check covers a view torn down before
        // initView created the adapter.
        super.onDestroyView();

        //取消所有倒计时
        if (orderAdapter != null) orderAdapter.cancelAllCountDownTimers();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void initView() {

        mOrderRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty and is filled by the first list response.
        orderAdapter = new OrderAdapter(new ArrayList<>());
        mOrderRecycle.setAdapter(orderAdapter);

        //监听倒计时
        orderAdapter.setCountDownCallback(new MovieCountDownTimer.Callback() {
            @Override
            public void callback(long timeLength) {
            }

            @Override
            public void finish() {
                //倒计时结束，刷新数据
                LogUtil.debug("3####### NoPayFragment -- downtimer_finish_loadData");
                // When a row's pay window runs out, the list is reloaded from page 1, subject to
                // the throttle.
                if (!ClickThrottle.isClickAllowed()) return;
                loadData();
            }
        });

        // Order fields are copied from the record before any action, so later responses and
        // dialogs refer to this item.
        orderAdapter.setItemCallBack((OnItemEntryCallBack<OrderListEntity.RecordsBean>) (actionType, position, record) -> {
            //actionType:10.取消订单；12.去支付；11.去观看点播短剧

            mRecord = record;

            //记录订单类型
            orderType = record.getOrderType();

            //记录影片id
            movieId = record.getMovieId();

            //记录订单号
            orderNum = record.getOrderNumber();

            if (actionType == 10) {

                // selectPosition and orderNum are set only when the dialog confirms.
                DialogUtils2.getInstance().showCancelOrderDialog(getActivity(), value -> {
                    //记录点击取消的条目位置
                    selectPosition = position;
                    String orderNumber = orderNum = record.getOrderNumber();
                    mPresenter.cancelOrder(orderNumber);
                });


            } else if (actionType == 12) {

                // 去支付
                watchType = record.getWatchType();
                ticketCount = record.getTicketCount();
                MovieName = record.getMovieName();

                // This value is overwritten from the dialog choice when the code-169 response
                // arrives.
                payChannel = record.getPayType();
                orderNum = record.getOrderNumber();

                //获取lock_seat_apply_key用于出票
                valid_movieWatchTime = record.getLockSeatApplyKey();

                // watchTime, passed on to startPayment, is the validity period for orderType 1 and
                // the on-demand time otherwise.
                if (orderType == 1)
                    watchTime = record.getValidWatchTime();//有效期
                else
                    watchTime = record.getOnlineWatchTime();//点播时间

                String language = "";
                if (!StringUtils.isEmptyOrNullString(record.getLanguageName())) {
                    language = record.getLanguageName();
                }
                // The frames name follows the language directly and the pair is wrapped in
                // full-width parentheses for the dialog.
                String str = language + record.getFramesName();
                startPayment("" + record.getOrderType(), record.getMovieName(), "" + record.getValid(),
                        record.getValidType(), watchTime, "" + record.getActualTotal(), "（" + str + "）", record.getWeek(), record.getPlayTime(), record.getEndPlayTime(), record);
            } else if (actionType == 11) {
                //跳到播放界面
                if (orderType == 2) {
                    // orderType 2 opens the timed player and 1 the free player; other values do
                    // nothing.
                    MoviePlayTimingActivity.launch(getActivity(), MoviePlayTimingActivity.class, movieId);
                } else if (orderType == 1) {
                    MoviePlayFreeActivity.launch(getActivity(), MoviePlayFreeActivity.class, movieId);
                }
            }
        });

        // Refresh and load-more gestures are both delivered to this fragment.
        mSmartrefreshlayout.setOnRefreshLoadMoreListener(this);
        mSmartrefreshlayout.setEnableLoadMore(true);

    }

    /**
     * Watch time of the item being paid, passed on to startPayment.
     */
    public String watchTime = "";

    /**
     * 支付宝支付回调
     */
    @Override
    public void onMessage(Message msg) {
        // msg.obj is the result map from the payment thread. Only status "9000" leads to the
        // server-side isPaySuccess check; any other status shows a failure toast and stops.
        Map<String, String> result = (Map<String, String>) msg.obj;
        Log.i(TAG, "handleMsg: msg：" + result);
        PayResult payResult = new PayResult(result);
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            ToastUtils.showLongToast("付款成功");

            mPresenter.isPaySuccess(orderNum);
        } else {
            LogUtil.debug("##### ---- TradeResult: 支付失败");
            ToastUtils.showLongToast("支付失败");
            return;
        }
    }

    /**
     * 微信支付回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePayMessage(EventBusMessageEntity messageEntity) {

        if (null == messageEntity) return;

        // messageType 1011 carries the WeChat result, with type 1000 for success. The 1014 and
        // 1013 checks below are separate, so a single event can match both blocks.
        if (messageEntity.getMessageType() == 1011) {

            int type = messageEntity.getType();
            if (type == 1000) {

                ToastUtils.showLongToast("付款成功");

                mPresenter.isPaySuccess(orderNum);

            } else {
                LogUtil.debug("##### ---- TradeResult: 微信支付失败");
                ToastUtils.showLongToast("支付失败");
            }

        }


        if (messageEntity.getType() == 1014) {

            Object o = messageEntity.getData();
            // A 1014 event removes the cancelled record from the adapter.
            if (o instanceof OrderListEntity.RecordsBean) {
                OrderListEntity.RecordsBean item = (OrderListEntity.RecordsBean) o;
                if (item != null) {
                    //移除
                    orderAdapter.removeItem(item);
                }
            }
        } else if (messageEntity.getType() == 1013) {
            LogUtil.debug("###### OrderList_noPayOrder  eventBus_onder_refresh");
            // A 1013 event, posted after a payment completes, reloads page 1.
            loadData();
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        // The check stops a second registration when onStart runs again.
        if (!EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(this);
        }
    }


    /**
     * 唤起支付
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    private void startPayment(String orderType, String movieName, String validDay, int valid_type, String watchTime, String price, String str, String week, String
            playTime, String endTime, OrderListEntity.RecordsBean record) {

        // The price is kept for the ticket request, and retryCount is reset so each payment gets
        // the full retry schedule.
        NoPayFragment.this.price = price;
        retryCount = 0;

        // CLOUD_SHADOW_LIBRARY orders get the free pay dialog with the validity days and the
        // seconds left; all others get the timing dialog with the seat summary.
        if (("" + MovieOrderType.CLOUD_SHADOW_LIBRARY.type).equals(orderType)) {
            //待付款显示
            DialogUtils2.getInstance().showFreePayDialog(getActivity(),
                    String.valueOf(this.price),
                    movieName,
                    StringUtils.toInt(validDay),
                    valid_type,
                    "",
                    -1L,
                    getCountDownMillis(record) / 1000);
        } else {

            DialogUtils2.getInstance().showTimingPayDialog(getActivity(), String.valueOf(this.price), movieName, getMovieCinemaListBean(record), watchType, false);


        }

        // The chosen channel goes into temp_payChannel, and isPay starts the chain that continues
        // at code 169.
        DialogUtils2.getInstance().setPayListener((position, name, payChannel, data) -> {

            //选择的支付渠道 (100:微信 ,101:支付宝)
            temp_payChannel = payChannel;

            //检查支付状态
            mPresenter.isPay(orderNum);

            DialogUtils2.getInstance().dismissPayDialogs();

        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(TAG, "setUserVisibleHint:isVisibleToUser: " + isVisibleToUser);
        // Becoming visible reloads page 1, subject to the throttle.
        if (isVisibleToUser) {
            loadData();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back press unconsumed.
        return false;
    }


    /*
     *
     * 加载更多
     * */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // A throttled load-more closes the footer spinner here because no response will.
        if (!ClickThrottle.isClickAllowed()) {
            refreshlayout.finishLoadMore();
            return;
        }

        // pageIndex is not reset, so the next page is requested and appended.
        mLoadMoreIng = true;
        mPresenter.fetchOrderList(pageIndex, pageSize, MovieOrderStatus.PENDING_PAYMENT.state);
    }

    /*
     *
     * 下拉刷新
     * */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // A throttled refresh closes the header spinner here because no response will.
        if (!ClickThrottle.isClickAllowed()) {
            refreshlayout.finishRefresh();
            return;
        }
        mLoadMoreIng = false;
        pageIndex = 1;
        mPresenter.fetchOrderList(pageIndex, pageSize, MovieOrderStatus.PENDING_PAYMENT.state);
    }

    @Override
    public ApiPresenter newPresenter() {
        // The presenter reports its results back to this fragment's onSuccess and onError2.
        return new ApiPresenter(NoPayFragment.this);
    }

}
