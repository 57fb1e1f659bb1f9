/*
 * Sends the movie screen's network requests (server time, placing an order, paying, checking
 * remote pay status, user actions, watch tokens, library order numbers, recommendations,
 * performers, free-play detail and replay lists) through UserRetrofit. Each call runs on an IO
 * thread and reports back on the Android main thread. Every result goes to the one
 * PresenterCallback kept by BasePresenter: successes through onSuccess with a fixed integer for
 * that request plus the response object, and failures through onError2 with a request label plus
 * the Throwable. Requests that carry a body build a HashMap and turn it into a JSON string with
 * Gson. Apart from that callback, the presenter keeps no state between calls, so it puts no order
 * on them, and responses arrive in whatever order the server answers.
 */
package app.presenter;

import android.util.Log;

import app.util.LogUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.google.gson.Gson;
import com.tortevio.base.BasePresenter;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.FreePlayDetailEntity;
import com.tortevio.entity.FreePlayPerformerEntity;
import com.tortevio.entity.FreePlayReversesEntity;
import com.tortevio.entity.GetWatchMovieTokenEntity;
import com.tortevio.entity.MovieDetailRecommendListEntity;
import com.tortevio.entity.OrderEntity;
import com.tortevio.entity.PayWechatEntity;
import com.tortevio.utils.net.api.UserRetrofit;
import com.tortevio.utils.net.api.observer.BaseObjectObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoviePresenter extends BasePresenter {

    public String tag = MoviePresenter.class.getSimpleName();

    /**
     * The callback is handed to BasePresenter, which keeps it as mCallBacl; every request below
     * reports to it, and if it is null each result is dropped without notice because of the null
     * checks.
     */
    public MoviePresenter(PresenterCallback callBacl) {
        super(callBacl);
    }

    /**
     * 以下方法均返回当前回调
     */
    private PresenterCallback getNowSuccessCheckCallBack() {
        // The "check" getter and the "call" getter used around each delivery return this same
        // reference, so the null test really guards the call after it; if one getter ever returned
        // a different object, that guard would stop protecting the call.
        return mCallBacl;
    }

    private PresenterCallback getNowSuccessCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getNowFailureCheckCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getNowFailureCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getWxPaySuccessCheckCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getWxPaySuccessCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getWxPayFailureCheckCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getWxPayFailureCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getLibraryOrderNumberSuccessCheckCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getPaySuccessCheckCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getPaySuccessCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getPayFailureCheckCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getPayFailureCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getOrderSuccessCheckCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getOrderSuccessCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getOrderFailureCheckCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getOrderFailureCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getLibraryOrderNumberSuccessCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getLibraryOrderNumberFailureCheckCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getLibraryOrderNumberFailureCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getWatchTokenSuccessCheckCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getWatchTokenSuccessCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getLibraryWatchTokenSuccessCheckCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getLibraryWatchTokenSuccessCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getWatchTokenFailureCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getWatchTokenFailureCallBackTarget() {
        return mCallBacl;
    }

    private PresenterCallback getUserActionSuccessCheckCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getUserActionSuccessCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getUserActionFailureCheckCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getUserActionFailureCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getFreePlayDetailSuccessCheckCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getFreePlayDetailSuccessCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getFreePlayDetailFailureCheckCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getFreePlayDetailFailureCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getLibraryWatchTokenFailureCheckCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getPerformersSuccessCheckCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getPerformersSuccessCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getPerformersFailureCheckCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getPerformersFailureCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getRecommendSuccessCheckCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getRecommendSuccessCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getRecommendFailureCheckCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getRecommendFailureCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getReverseListSuccessCheckCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getReverseListSuccessCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getLibraryWatchTokenFailureCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getReverseListFailureCheckCallBack() {
        return mCallBacl;
    }

    private PresenterCallback getReverseListFailureCallBack() {
        return mCallBacl;
    }


    /**
     * 获取当前时间
     */
    public void getNow3() {
        // Log line only; it goes out before the request is built, so it shows up even when the
        // request later fails.
        LogUtil.debug("########  API_REQ  -------  getNow()");

        // subscribeOn(Schedulers.io()) moves the network work off the main thread, and
        // observeOn(AndroidSchedulers.mainThread()) delivers onSuccess and onFailure on the UI
        // thread, so the callback can touch views directly; every request in this class uses this
        // same pair.
        UserRetrofit.builder(BaseResponseBean.class)
                .getNow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> baseBean) {
                        // When no callback is set, the server time is fetched and then discarded.
                        if (getNowSuccessCheckCallBack() != null) {
                            // Success is tagged with 150 and the whole response bean, whose data
                            // is a String, is handed on without unwrapping; the receiver tells
                            // this response apart from the others by that integer.
                            getNowSuccessCallBack().onSuccess(150, baseBean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getNowFailureCheckCallBack() != null) {
                            // The label "getNow" is the only thing telling the receiver which
                            // request failed, since all failures arrive through the same onError2.
                            getNowFailureCallBack().onError2("getNow", e);
                        }
                    }

                });
    }


    /**
     * 查询订单的远程支付状态
     *
     * @param orderNumber
     */
    public void checkPayRemoteStatus4(String orderNumber) {
        // Uses the presenter's own callback; call checkPayRemoteStatus3 directly to send the
        // result somewhere else.
        checkPayRemoteStatus3(orderNumber, mCallBacl);
    }

    /**
     * The callback parameter is captured by the anonymous observer, so it must stay effectively
     * final; the result goes to this object, not to mCallBacl.
     */
    public void checkPayRemoteStatus3(String orderNumber, PresenterCallback callback) {

        LogUtil.debug("########  API_REQ  -------  checkPayRemoteStatus(callback)");

        UserRetrofit.builder(BaseResponseBean.class)
                .isPayRemoteSuccess(orderNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {

                    @Override
                    public void onSuccess(BaseResponseBean<String> baseBean) {
                        // The null test is on the passed-in callback, so a null argument silently
                        // drops the status result even when the presenter has a callback of its
                        // own.
                        if (callback != null) {
                            // Status results are tagged 203, with the raw response bean whose data
                            // is a String.
                            callback.onSuccess(203, baseBean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (callback != null) {
                            callback.onError2("checkPayRemoteStatus", e);
                        }
                    }
                });
    }


    /**
     * 向后端发送下单请求
     *
     * @param seat
     * @param ticketCount
     * @param watchType
     * @param lockSeatApplyKey
     * @param cinemaInfo
     * @param movieHall
     * @param playTime
     * @param movieRewindingId
     */
    public void order2(final int isFree, final int movieCinemaId, final int movieId, final String seat, int ticketCount, int watchType,
                       String lockSeatApplyKey, String cinemaInfo, String movieHall, String playTime, final int movieRewindingId) {
        LogUtil.debug("########  API_REQ  -------  order()");

        // The body is a plain map that Gson turns into a JSON object, so key order in the request
        // follows HashMap iteration and should not be relied on.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("isFree", isFree);
        // A value of -1 means "not given": movieCinemaId -1 leaves the key out entirely, while 0
        // is sent as movieCinemaId 0. The same rule applies to movieRewindingId below.
        if (movieCinemaId != -1) {
            map.put("movieCinemaId", movieCinemaId);
        }
        map.put("movieId", movieId);
        // seat is sent only when StringUtils reports it non-empty; a null or empty seat leaves the
        // key out rather than sending a blank value.
        if (!StringUtils.isEmptyOrNullString(seat)) {
            map.put("seat", seat);
        }
        // ticketCount and watchType are always put in, with no range check here; for example,
        // ticketCount 0 is sent as is.
        map.put("ticketCount", ticketCount);
        map.put("watchType", watchType);
        // These four string fields are put in without any check, unlike seat.
        map.put("lockSeatApplyKey", lockSeatApplyKey);
        map.put("cinemaInfo", cinemaInfo);
        map.put("movieHall", movieHall);
        map.put("playTime", playTime);
        if (movieRewindingId != -1) {
            map.put("movieRewindingId", movieRewindingId);
        }

        // Logs the request map at verbose level under the tag "order", after the optional keys
        // have been decided, so the log shows exactly which keys will be sent.
        Log.v("order", map.toString());

        Gson gson = new Gson();
        // The whole order travels as one JSON string passed to the order endpoint, not as separate
        // form fields.
        String jsonStr = gson.toJson(map);
        UserRetrofit.builder(BaseResponseBean.class)
                .order(jsonStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<OrderEntity>>() {

                    @Override
                    public void onSuccess(BaseResponseBean<OrderEntity> baseBean) {
                        if (getOrderSuccessCheckCallBack() != null) {
                            // Order success is tagged 146 and carries an OrderEntity inside the
                            // response bean.
                            getOrderSuccessCallBack().onSuccess(146, baseBean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getOrderFailureCheckCallBack() != null) {
                            getOrderFailureCallBack().onError2("order", e);
                        }
                    }
                });
    }

    /**
     * 向后端发送支付请求
     *
     * @param orderNumber
     * @param payType     支付方式（1、微信支付；2、余额支付；）
     * @param extra
     * @param watchType
     */
    public void pay3(String orderNumber, final int payType, String extra, int watchType) {
        LogUtil.debug("########  API_REQ  -------  pay()");
        // Both payment branches share this body; only the endpoint and the expected response type
        // differ.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("orderNumber", orderNumber);
        map.put("payType", payType);
        // returnUrl is a fixed base with payType appended at the end, so payType 2 yields a URL
        // ending in "/order/2".
        String payBackUrl1 = "https://api.example/api//notice/pay/order/" + payType;
        map.put("returnUrl", payBackUrl1);
        map.put("watchType", watchType);
        
        // Logged before the payType branch, so the map is printed even for an unsupported payType
        // that never reaches the network.
        Log.v("pay", map.toString());
        Gson gson = new Gson();
        //请求支付方式网络得到支付信息
        if (payType == 1) {
            // The JSON is built inside each branch, so the unsupported-type path never serializes
            // the map.
            String jsonStr = gson.toJson(map);
            //得到微信支付需要的信息
            UserRetrofit.builder(BaseResponseBean.class)
                    .payWX(jsonStr)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObjectObserver<BaseResponseBean<PayWechatEntity>>() {

                        @Override
                        public void onSuccess(BaseResponseBean<PayWechatEntity> baseBean) {
                            if (getWxPaySuccessCheckCallBack() != null) {
                                // Tagged 151, the same code the balance branch uses, so the
                                // receiver must tell the two apart by the payload type
                                // (PayWechatEntity or String).
                                getWxPaySuccessCallBack().onSuccess(151, baseBean);
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            if (getWxPayFailureCheckCallBack() != null) {
                                // Both payment branches report failure under the label "pay", so
                                // the label alone does not say which endpoint failed.
                                getWxPayFailureCallBack().onError2("pay", e);
                            }
                        }
                    });
            //如果是2就是余额支付直接得到支付信息
        } else if (payType == 2) {
            String jsonStr = gson.toJson(map);
            UserRetrofit.builder(BaseResponseBean.class)
                    .pay(jsonStr)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {

                        @Override
                        public void onSuccess(BaseResponseBean<String> baseBean) {
                            if (getPaySuccessCheckCallBack() != null) {
                                // The balance branch reuses 151; its payload data is a String
                                // rather than payment parameters.
                                getPaySuccessCallBack().onSuccess(151, baseBean);
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            if (getPayFailureCheckCallBack() != null) {
                                getPayFailureCallBack().onError2("pay", e);
                            }
                        }
                    });


        } else {
            // For an unsupported payType (for example 0), the toast is the only feedback: neither
            // onSuccess nor onError2 is called, so a caller waiting on the callback hears nothing
            // back.
            ToastUtils.showShortToast("请选择支付方式！");
        }


    }


    /**
     * 提交用户对电影的操作
     *
     * @param movieId
     * @param userType
     */
    public void userAction3(final int movieId, final int userType) {
        LogUtil.debug("########  API_REQ  -------  userAction()");

        Map<String, Object> map = new HashMap<String, Object>();
        // The body carries just the movie and the action type; userType is passed through
        // unchecked.
        map.put("movieId", movieId);
        map.put("userType", userType);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(map);

        UserRetrofit.builder(BaseResponseBean.class)
                .userAction(jsonStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {

                    @Override
                    public void onSuccess(BaseResponseBean<String> baseBean) {
                        if (getUserActionSuccessCheckCallBack() != null) {
                            // User-action success is tagged 165.
                            getUserActionSuccessCallBack().onSuccess(165, baseBean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getUserActionFailureCheckCallBack() != null) {
                            getUserActionFailureCallBack().onError2("userAction", e);
                        }
                    }
                });

    }

    /**
     * 获取观影token
     *
     * @param movieHallId
     */
    public void getWatchMovieToken2(int movieHallId, String _orderNumber) {
        LogUtil.debug("########  API_REQ  -------  getWatchMovieToken()");
        // Unlike most requests here, the builder and the observer are both typed to
        // GetWatchMovieTokenEntity, so the callback gets the entity itself rather than a
        // BaseResponseBean wrapper.
        UserRetrofit.builder(GetWatchMovieTokenEntity.class)
                .getWatchMovieTokenEntity(movieHallId, _orderNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<GetWatchMovieTokenEntity>() {

                    @Override
                    public void onSuccess(GetWatchMovieTokenEntity getWatchMovieTokenEntity) {
                      
                        // The token entity is passed on directly with tag 163.
                        if (getWatchTokenSuccessCheckCallBack() != null) {
                            getWatchTokenSuccessCallBack().onSuccess(163, getWatchMovieTokenEntity);
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The guard uses the "Target" getter while the call uses a different one;
                        // both return mCallBacl, which is why the check is still valid.
                        if (getWatchTokenFailureCallBackTarget() != null) {
                            getWatchTokenFailureCallBack().onError2("getWatchMovieToken", e);
                        }

                    }
                });


    }


    /**
     * 获取片库电影的订单号
     *
     * @param _orderNumber
     */
    public void getLibraryOrderNumber2(int _orderNumber) {
        LogUtil.debug("########  API_REQ  -------  getLibraryOrderNumber()");
        // The int parameter is forwarded to getLibraryOrderNumber as it is, and the response data
        // is a String inside the bean.
        UserRetrofit.builder(BaseResponseBean.class)
                .getLibraryOrderNumber(_orderNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {

                    @Override
                    public void onSuccess(BaseResponseBean<String> baseBean) {
                        if (getLibraryOrderNumberSuccessCheckCallBack() != null) {
                            // Library order number success is tagged 179.
                            getLibraryOrderNumberSuccessCallBack().onSuccess(179, baseBean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getLibraryOrderNumberFailureCheckCallBack() != null) {
                            getLibraryOrderNumberFailureCallBack().onError2("getLibraryOrderNumber", e);
                        }
                    }
                });


    }


    /**
     * 获取片库电影的观影token
     *
     * @param _orderNumber
     */
    public void getLibraryWatchToken2(String _orderNumber) {
        LogUtil.debug("########  API_REQ  -------  getLibraryWatchToken()");
        UserRetrofit.builder(BaseResponseBean.class)
                .getLibraryWatchToken(_orderNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<GetWatchMovieTokenEntity>() {

                    @Override
                    public void onSuccess(GetWatchMovieTokenEntity libraryWatchMovieTokenEntity) {
                        if (getLibraryWatchTokenSuccessCheckCallBack() != null) {
                            // The token entity is passed on with tag 180; it uses a different code
                            // from getWatchMovieToken2's 163, so the receiver can tell library
                            // tokens from hall tokens.
                            getLibraryWatchTokenSuccessCallBack().onSuccess(180, libraryWatchMovieTokenEntity);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getLibraryWatchTokenFailureCheckCallBack() != null) {
                            getLibraryWatchTokenFailureCallBack().onError2("getLibraryWatchToken", e);
                        }
                    }
                });


    }


    /**
     * 获取电影详情页的推荐列表
     *
     * @param pageNumber 页码
     * @param pageSize   每页数量
     * @param movieId    电影ID
     * @param sort       排序
     */
    public void getMovieDetailRecommendList2(int pageNumber, int pageSize, int movieId, String sort) {
        LogUtil.debug("########  API_REQ  -------  getMovieDetailRecommendList()");
        // The four arguments are forwarded to getMovieDetailRecommendList in the same order, with
        // no checks on page number, page size or sort here.
        UserRetrofit.builder(BaseResponseBean.class)
                .getMovieDetailRecommendList(pageNumber, pageSize, movieId, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<MovieDetailRecommendListEntity>>() {

                    @Override
                    public void onSuccess(BaseResponseBean<MovieDetailRecommendListEntity> baseBean) {
                        if (getRecommendSuccessCheckCallBack() != null) {
                            // Recommendation success is tagged 166 and carries a
                            // MovieDetailRecommendListEntity inside the bean.
                            getRecommendSuccessCallBack().onSuccess(166, baseBean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getRecommendFailureCheckCallBack() != null) {
                            getRecommendFailureCallBack().onError2("getMovieDetailRecommendList", e);
                        }
                    }
                });
    }

    /**
     * 获取演员列表
     *
     * @param freePlayId
     */
    public void getMoviePerformers2(int freePlayId) {
        LogUtil.debug("########  API_REQ  -------  getMoviePerformers()");
        UserRetrofit.builder(BaseResponseBean.class)
                .getMoviePerformers(freePlayId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<FreePlayPerformerEntity>>>() {

                    @Override
                    public void onSuccess(BaseResponseBean<List<FreePlayPerformerEntity>> freePlayPerformerEntity) {
                        if (getPerformersSuccessCheckCallBack() != null) {
                            // The performer list stays wrapped in the response bean and is tagged
                            // 136; an empty list is passed on like any other result.
                            getPerformersSuccessCallBack().onSuccess(136, freePlayPerformerEntity);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getPerformersFailureCheckCallBack() != null) {
                            getPerformersFailureCallBack().onError2("getMoviePerformers", e);
                        }
                    }
                });
    }

    /**
     * 获取免费播放详情
     *
     * @param freePlayId
     */
    public void getFreePlayDetail2(int freePlayId) {
        LogUtil.debug("########  API_REQ  -------  getFreePlayDetail()");
        UserRetrofit.builder(BaseResponseBean.class)
                .getFreePlayDetail(freePlayId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<FreePlayDetailEntity>>() {

                    @Override
                    public void onSuccess(BaseResponseBean<FreePlayDetailEntity> baseBean) {
                        if (getFreePlayDetailSuccessCheckCallBack() != null) {
                            // Free-play detail success is tagged 135.
                            getFreePlayDetailSuccessCallBack().onSuccess(135, baseBean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getFreePlayDetailFailureCheckCallBack() != null) {
                            getFreePlayDetailFailureCallBack().onError2("getFreePlayDetail", e);
                        }
                    }
                });
    }

    /**
     * 获取回放列表
     *
     * @param freePlayId
     */
    public void getReverseList2(int freePlayId) {
        LogUtil.debug("########  API_REQ  -------  getReverseList()");
        UserRetrofit.builder(BaseResponseBean.class)
                .getReversesList(freePlayId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<FreePlayReversesEntity>>>() {

                    @Override
                    public void onSuccess(BaseResponseBean<List<FreePlayReversesEntity>> freePlayReversesEntity) {
                        if (getReverseListSuccessCheckCallBack() != null) {
                            // The replay list is tagged 137; it is a separate code from the
                            // performer list's 136, although both payloads are lists inside a
                            // bean.
                            getReverseListSuccessCallBack().onSuccess(137, freePlayReversesEntity);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getReverseListFailureCheckCallBack() != null) {
                            // As with every request here, a failure carries a fixed label
                            // ("getReverseList") alongside the Throwable, and nothing is retried.
                            getReverseListFailureCallBack().onError2("getReverseList", e);
                        }
                    }
                });


    }


}
