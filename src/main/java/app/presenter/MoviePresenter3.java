/*
 * Wraps the movie, comment, like, playback-progress, order and payment requests of a remote API,
 * one public method per request. Each method builds its arguments, sometimes as a JSON string made
 * with Gson from a HashMap, and subscribes to the matching UserRetrofit call, with the work on the
 * RxJava io scheduler and the result delivered on the Android main thread. Most results go to the
 * shared presenter callback mCallBacl inherited from BasePresenter, through onSuccess with an
 * integer tag that tells the receiver which request answered. Failures go to onError2 with a
 * request name. The two like methods that take an OnZanCallBack2 report success to that callback
 * instead. The methods keep no state between calls, so they can be called in any order.
 */
package app.presenter;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import app.util.LogUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.google.gson.Gson;
import com.tortevio.base.BasePresenter;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.FreePlayPerformerEntity;
import com.tortevio.entity.FreePlayReversesEntity;
import com.tortevio.entity.GetCinemaOrderEntity;
import com.tortevio.entity.GetWatchMovieTokenEntity;
import com.tortevio.entity.LikersListEntity;
import com.tortevio.entity.MoveUrlEntity;
import com.tortevio.entity.MovieCommendEntity;
import com.tortevio.entity.OrderEntity;
import com.tortevio.entity.PayWechatEntity;
import com.tortevio.entity.PhotoExhibitionListEntity;
import com.tortevio.entity.TimingPlayDetailEntity;
import com.tortevio.utils.net.api.UserRetrofit;
import com.tortevio.utils.net.api.observer.BaseObjectObserver;
import com.tortevio.widght.inter.OnZanCallBack2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：电影、电影评论、订单与支付
 */

public class MoviePresenter3 extends BasePresenter {

    /**
     * Holds the simple name of this class, "MoviePresenter3", in a public mutable field.
     */
    public String className = MoviePresenter3.class.getSimpleName();

    /**
     * Hands the callback to BasePresenter; the handlers below reach it as mCallBacl and check it
     * for null each time, so a presenter built with no callback just drops results.
     */
    public MoviePresenter3(PresenterCallback callback) {
        super(callback);
    }

    /**
     * 喜欢或取消喜欢电影
     */
    public void addOrCancleLikeMovie(Context context, int movieId) {
        // One request both adds and removes the like, so the caller does not choose a direction.
        // The Boolean in the response goes to the callback unchanged under tag 140, and no like
        // state is kept here. The context argument is not read in this body.
        LogUtil.debug("########  API_REQ  -------  addOrCancleLikeMovie()");
        // The network call runs on the io scheduler and observeOn moves delivery to the main
        // thread, so onSuccess and onFailure can touch views directly. Every request in this class
        // uses the same two scheduler steps.
        UserRetrofit.builder(BaseResponseBean.class)
                .addOrCancleLikeMovie(movieId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<Boolean>>() {

                    @Override
                    public void onSuccess(BaseResponseBean<Boolean> bean) {
                        // Results arrive later than the call, so the callback is checked when the
                        // result lands rather than when the request starts; if it is null by then,
                        // the result is dropped without notice.
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(140, bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Network or parsing failures carry the name "addOrCancleLikeMovie" rather
                        // than a numeric tag, so a receiver that handles several requests can tell
                        // which one failed.
                        if (mCallBacl != null) {
                            mCallBacl.onError2("addOrCancleLikeMovie", e);
                        }
                    }

                });
    }

    /**
     * 是否喜欢该电影
     */
    public void getIsLike(int movieId) {
        // Asks whether the current user likes the movie; the Boolean response is delivered under
        // tag 142, separate from the toggle's tag 140.
        LogUtil.debug("########  API_REQ  -------  getIsLike()");
        UserRetrofit.builder(BaseResponseBean.class)
                .getIsLike(movieId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<Boolean>>() {

                    @Override
                    public void onSuccess(BaseResponseBean<Boolean> bean) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(142, bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getIsLike", e);
                        }
                    }

                });
    }

    /**
     * 获取服务器当前时间
     */
    public void getNow() {
        // The server time comes back as a String inside the response bean and is passed on under
        // tag 150 without parsing, so any conversion to a date is left to the receiver.
        LogUtil.debug("########  API_REQ  -------  getNow()");
        UserRetrofit.builder(BaseResponseBean.class)
                .getNow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {

                    @Override
                    public void onSuccess(BaseResponseBean<String> bean) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(150, bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getNow", e);
                        }
                    }

                });
    }

    /**
     * 获取电影详情
     */
    public void getTimingPlayDetail3(int movieId) {
        // Delegates with an empty key, so both detail methods send the same request and report
        // under the same tag 141 and failure name.
        LogUtil.debug("########  API_REQ  -------  getTimingPlayDetail1()");
        getTimingPlayDetailByKey(movieId, "");
    }

    /**
     * 获取电影详情
     */
    public void getTimingPlayDetailByKey(int movieId, @Nullable String key) {
        LogUtil.debug("########  API_REQ  -------  getTimingPlayDetail2()");
        // The key may be null or empty and is passed to getTimingPlayDetail as given, with no
        // check here.
        UserRetrofit.builder(BaseResponseBean.class)
                .getTimingPlayDetail(movieId, key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<TimingPlayDetailEntity>() {

                    @Override
                    public void onSuccess(TimingPlayDetailEntity bean) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(141, bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getTimingPlayDetail", e);
                        }
                    }

                });
    }

    /**
     * 获取点赞用户列表
     */
    public void getLikersList2(int movieId) {
        LogUtil.debug("########  API_REQ  -------  getLikersList()");
        // The two trailing arguments are fixed at 1 and 3, so callers cannot request other values
        // through this method. The result is delivered under tag 143.
        UserRetrofit.builder(BaseResponseBean.class)
                .getLikersList(movieId, 1, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<LikersListEntity>>() {

                    @Override
                    public void onSuccess(BaseResponseBean<LikersListEntity> bean) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(143, bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getLikersList", e);
                        }
                    }

                });
    }

    /**
     * 获取演奏员
     */
    public void getMoviePerformers3(int movieId) {
        LogUtil.debug("########  API_REQ  -------  getMoviePerformers()");
        // Returns the performer list for the movie as a List<FreePlayPerformerEntity> inside the
        // response bean, under tag 136.
        UserRetrofit.builder(BaseResponseBean.class)
                .getMoviePerformers(movieId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<FreePlayPerformerEntity>>>() {

                    @Override
                    public void onSuccess(BaseResponseBean<List<FreePlayPerformerEntity>> bean) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(136, bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getMoviePerformers", e);
                        }
                    }

                });
    }

    /**
     * 获取点播及放映列表
     */
    public void getReverseList3(int movieId) {
        LogUtil.debug("########  API_REQ  -------  getReverseList()");
        // Same shape as the performer request, but the list holds FreePlayReversesEntity items and
        // is delivered under tag 137.
        UserRetrofit.builder(BaseResponseBean.class)
                .getReversesList(movieId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<FreePlayReversesEntity>>>() {

                    @Override
                    public void onSuccess(BaseResponseBean<List<FreePlayReversesEntity>> bean) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(137, bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getReverseList", e);
                        }
                    }

                });
    }

    /**
     * 获取电影评论列表
     */
    public void getMovieCommentList3(int movieId, int page, int limit, String sort) {
        LogUtil.debug("########  API_REQ  -------  getMovieCommentList()");
        // page, limit and sort are passed through unchecked. Each page answers under the same tag
        // 122, so a receiver that pages must track for itself which page it asked for.
        UserRetrofit.builder(BaseResponseBean.class)
                .getMovieCommentList(movieId, page, limit, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<MovieCommendEntity>>() {

                    @Override
                    public void onSuccess(BaseResponseBean<MovieCommendEntity> bean) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(122, bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getMovieCommentList", e);
                        }
                    }

                });
    }

    /**
     * 获取子评论列表
     */
    public void getChildCommentList2(int movieId, int parentId, int limit, String sort) {
        LogUtil.debug("########  API_REQ  -------  getChildCommentList()");
        // Child comments come back in the same MovieCommendEntity type as top-level comments. Only
        // the tag, 157 here against 122, tells the receiver which list to update.
        UserRetrofit.builder(BaseResponseBean.class)
                .getChildList(movieId, parentId, limit, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<MovieCommendEntity>>() {

                    @Override
                    public void onSuccess(BaseResponseBean<MovieCommendEntity> bean) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(157, bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getChildCommentList", e);
                        }
                    }

                });
    }

    /**
     * 是否对该影片已经评论过
     */
    public void isComment2(int movieId) {
        LogUtil.debug("########  API_REQ  -------  isComment()");
        // The answer is a single MovieCommendEntity.RecordsBean rather than a list, delivered
        // under tag 159.
        UserRetrofit.builder(BaseResponseBean.class)
                .getIsComment(movieId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<MovieCommendEntity.RecordsBean>>() {

                    @Override
                    public void onSuccess(BaseResponseBean<MovieCommendEntity.RecordsBean> bean) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(159, bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("isComment", e);
                        }
                    }

                });
    }

    /**
     * 添加点赞
     */
    public void addZan3(int movieId) {
        LogUtil.debug("########  API_REQ  -------  addZan()");
        // Adds a like through addZan and forwards the Integer response to the shared callback
        // under tag 155, with no check of the response code here.
        UserRetrofit.builder(BaseResponseBean.class)
                .addZan(movieId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<Integer>>() {

                    @Override
                    public void onSuccess(BaseResponseBean<Integer> bean) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(155, bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("addZan", e);
                        }
                    }

                });
    }

    /**
     * 添加点赞2
     */
    public void addZanWithCallBack(OnZanCallBack2 callback, final int position, int movieId) {
        LogUtil.debug("########  API_REQ  -------  addZan2()");
        // Sends the same addZan request as addZan3, but the result goes to the given
        // OnZanCallBack2 together with the list position the caller passed, so a list can update
        // just that row.
        UserRetrofit.builder(BaseResponseBean.class)
                .addZan(movieId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<Integer>>() {

                    @Override
                    public void onSuccess(BaseResponseBean<Integer> bean) {
                        // A result reaches the callback only when the callback is non-null and the
                        // response code is 0. For example, code 0 calls onZanResult(true, 4) for
                        // position 4. Any other code, or a null callback, shows the response
                        // message as a short toast instead.
                        if (callback != null && bean.getCode() == 0) {
                            callback.onZanResult(true, position);
                        } else {
                            ToastUtils.showShortToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Request failures skip the OnZanCallBack2 and go to the shared presenter
                        // callback under the name "addZan2", so the caller must also listen there
                        // to see them.
                        if (mCallBacl != null) {
                            mCallBacl.onError2("addZan2", e);
                        }
                    }

                });
    }

    /**
     * 取消点赞
     */
    public void cancleZan2(int movieId) {
        LogUtil.debug("########  API_REQ  -------  cancleZan()");
        // Removes a like and forwards the Integer response to the shared callback under tag 156,
        // which mirrors addZan3's tag 155.
        UserRetrofit.builder(BaseResponseBean.class)
                .cancleZan(movieId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<Integer>>() {

                    @Override
                    public void onSuccess(BaseResponseBean<Integer> bean) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(156, bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("cancleZan", e);
                        }
                    }

                });
    }

    /**
     * 取消点赞2
     */
    public void cancleZanWithCallBack(OnZanCallBack2 callback, final int position, int movieId) {
        LogUtil.debug("########  API_REQ  -------  cancleZan2()");
        // The cancel counterpart of addZanWithCallBack: it sends cancleZan and reports to the
        // given callback with false instead of true.
        UserRetrofit.builder(BaseResponseBean.class)
                .cancleZan(movieId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<Integer>>() {

                    @Override
                    public void onSuccess(BaseResponseBean<Integer> bean) {
                        // Same rule as the add path: code 0 with a callback present calls
                        // onZanResult(false, position), and otherwise the response message is
                        // shown as a toast.
                        if (callback != null && bean.getCode() == 0) {
                            callback.onZanResult(false, position);
                        } else {
                            ToastUtils.showShortToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            // Transport failures go to the shared callback as "cancleZan2", not to
                            // the OnZanCallBack2.
                            mCallBacl.onError2("cancleZan2", e);
                        }
                    }

                });
    }

    /**
     * 动作计数接口
     */
    public void userAction4(int movieId, int from) {
        LogUtil.debug("########  API_REQ  -------  userAction()");
        // The from argument is sent under the key userType, so a call with movieId 12 and from 1
        // posts {"movieId":12,"userType":1} in some key order, as HashMap does not fix the order.
        Map<String, Object> map = new HashMap<>();
        map.put("movieId", movieId);
        map.put("userType", from);
        // A new Gson is made on every call; the JSON string, not the map, is what userAction
        // receives.
        String params = new Gson().toJson(map);
        UserRetrofit.builder(BaseResponseBean.class)
                .userAction(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {

                    @Override
                    public void onSuccess(BaseResponseBean<String> bean) {
                        if (mCallBacl != null) {
                            // The String response is passed on under tag 165 without reading it.
                            mCallBacl.onSuccess(165, bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("userAction", e);
                        }
                    }

                });
    }

    /**
     * 下放更新播放进度
     *
     * @param isFinish  是否完成
     * @param movieId   电影id
     * @param watchTime 观看进度
     */
    public void updateWatchMovie4(int isFinish, int movieId, String watchTime) {
        LogUtil.debug("########  API_REQ  -------  updateWatchMovie()");
        // Ints go out as JSON numbers and watchTime as a JSON string, so isFinish 1, movieId 7 and
        // watchTime "120" become {"isFinish":1,"movieId":7,"watchTime":"120"} in some key order.
        // watchTime is sent exactly as given, with no check of its format.
        Map<String, Object> map = new HashMap<>();
        map.put("isFinish", isFinish);
        map.put("movieId", movieId);
        map.put("watchTime", watchTime);
        String params = new Gson().toJson(map);
        UserRetrofit.builder(BaseResponseBean.class)
                .updateWatchMovie(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {

                    @Override
                    public void onSuccess(BaseResponseBean<String> bean) {
                        if (mCallBacl != null) {
                            // The result is delivered under tag 183.
                            mCallBacl.onSuccess(183, bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("updateWatchMovie", e);
                        }
                    }

                });
    }

    /**
     * 获取图片展列表
     */
    public void getPhotoExhibition2(int movieId) {
        LogUtil.debug("########  API_REQ  -------  getPhotoExhibition()");
        // Fixed at 1 and 10, like the likers request, so callers cannot pick other values. The
        // PhotoExhibitionListEntity is delivered under tag 192.
        UserRetrofit.builder(BaseResponseBean.class)
                .getPhotoExhibition(movieId, 1, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<PhotoExhibitionListEntity>>() {

                    @Override
                    public void onSuccess(BaseResponseBean<PhotoExhibitionListEntity> bean) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(192, bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getPhotoExhibition", e);
                        }
                    }

                });
    }

    /**
     * 获取影片观看时长
     */
    public void getCinemaPlayTime2(int movieId) {
        LogUtil.debug("########  API_REQ  -------  getCinemaPlayTime()");
        // The watch duration comes back as a String and is delivered unparsed under tag 191.
        UserRetrofit.builder(BaseResponseBean.class)
                .getCinemaPlayTime(movieId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {

                    @Override
                    public void onSuccess(BaseResponseBean<String> bean) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(191, bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getCinemaPlayTime", e);
                        }
                    }

                });
    }

    /**
     * 影院订单接口
     */
    public void getCinemaOrder2(int orderCode) {
        LogUtil.debug("########  API_REQ  -------  getCinemaOrder()");
        // The order code is an int here, while getPlayMoveUrl3 and getLibraryWatchToken3 take
        // their order code as a String. The GetCinemaOrderEntity answer arrives under tag 181.
        UserRetrofit.builder(BaseResponseBean.class)
                .getCinemaOrder(orderCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<GetCinemaOrderEntity>>() {

                    @Override
                    public void onSuccess(BaseResponseBean<GetCinemaOrderEntity> bean) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(181, bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getCinemaOrder", e);
                        }
                    }

                });
    }

    /**
     * 下单接口
     */
    public void order3(int isFree, int cinemaId, int movieId, String seat, int ticketCount, int watchType
            , String lockSeatApplyKey, String cinemaInfo, String movieHall, String playTime, int playId) {
        LogUtil.debug("########  API_REQ  -------  order()");
        // Required fields always go into the map. Optional ones are added only when present, so
        // the server sees those keys only when they apply.
        Map<String, Object> map = new HashMap<>();
        map.put("isFree", isFree);
        // -1 marks "no cinema". With cinemaId -1 the movieCinemaId key is left out entirely rather
        // than sent as -1.
        if (cinemaId != -1)
            map.put("movieCinemaId", cinemaId);
        map.put("movieId", movieId);
        // A null or empty seat leaves the seat key out, so orders without seat selection send no
        // seat field.
        if (!StringUtils.isEmptyOrNullString(seat))
            map.put("seat", seat);
        map.put("ticketCount", ticketCount);
        map.put("watchType", watchType);
        // lockSeatApplyKey, cinemaInfo, movieHall and playTime are put in even when the caller has
        // no value for them, unlike seat.
        map.put("lockSeatApplyKey", lockSeatApplyKey);
        map.put("cinemaInfo", cinemaInfo);
        map.put("movieHall", movieHall);
        map.put("playTime", playTime);
        // -1 again means absent: playId -1 leaves out movieRewindingId, and any other value is
        // sent under that key. For example, playId 5 adds "movieRewindingId":5.
        if (playId != -1)
            map.put("movieRewindingId", playId);
        // Writes the whole order map to the verbose Android log under the tag "order" before the
        // request is sent.
        Log.v("order", map.toString());
        Gson gson = new Gson();
        UserRetrofit.builder(BaseResponseBean.class)
                .order(gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<OrderEntity>>() {

                    @Override
                    public void onSuccess(BaseResponseBean<OrderEntity> bean) {
                        if (mCallBacl != null) {
                            // The OrderEntity answer is delivered under tag 146.
                            mCallBacl.onSuccess(146, bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("order", e);
                        }
                    }

                });
    }

    /**
     * 获取生成订单号
     */
    public void getOrderNumber2(int isStudio, String code) {
        LogUtil.debug("########  API_REQ  -------  getOrderNumber()");
        // isStudio and code are passed through unchanged. The generated order number comes back as
        // a String under tag 185.
        UserRetrofit.builder(BaseResponseBean.class)
                .getOrderNumber(isStudio, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {

                    @Override
                    public void onSuccess(BaseResponseBean<String> bean) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(185, bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getOrderNumber", e);
                        }
                    }

                });
    }

    /**
     * 支付接口
     */
    public void pay4(String orderNumber, int payType, String extra, int watchType) {
        LogUtil.debug("########  API_REQ  -------  pay()");
        // The four body fields are filled before the payment type is checked, so they are built
        // even when no request follows.
        Map<String, Object> map = new HashMap<>();
        map.put("orderNumber", orderNumber);
        map.put("payType", payType);
        // The return address ends with the payType number, so payType 2 yields a value ending in
        // "/2".
        map.put("returnUrl", "https://api.example/api//notice/pay/order/" + payType);
        map.put("watchType", watchType);
        // Logs the payment map under the tag "pay".
        Log.v("pay", map.toString());
        Gson gson = new Gson();
        // payType chooses the endpoint and response type. 1 calls payWX and expects a
        // PayWechatEntity; 2 calls pay and expects a String. Any other value, for example 0, sends
        // nothing and only shows the "choose a payment method" toast. The callback gets neither
        // success nor error in that case.
        if (payType == 1) { //微信支付
            UserRetrofit.builder(BaseResponseBean.class)
                    .payWX(gson.toJson(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObjectObserver<BaseResponseBean<PayWechatEntity>>() {

                        @Override
                        public void onSuccess(BaseResponseBean<PayWechatEntity> bean) {
                            if (mCallBacl != null) {
                                // Both payment branches answer under tag 151, so code handling 151
                                // must check the type of the bean's data before using it.
                                mCallBacl.onSuccess(151, bean);
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            if (mCallBacl != null) {
                                mCallBacl.onError2("pay", e);
                            }
                        }

                    });
        } else if (payType == 2) {
            // For payType 2 the response data is a String, not a PayWechatEntity, even though the
            // tag and the failure name "pay" match the other branch.
            UserRetrofit.builder(BaseResponseBean.class)
                    .pay(gson.toJson(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {

                        @Override
                        public void onSuccess(BaseResponseBean<String> bean) {
                            if (mCallBacl != null) {
                                mCallBacl.onSuccess(151, bean);
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            if (mCallBacl != null) {
                                mCallBacl.onError2("pay", e);
                            }
                        }

                    });
        } else
            ToastUtils.showShortToast("请选择支付方式！");
    }


    /**
     * 获取点播及放映播放
     */
    public void getPlayMoveUrl3(int movieId, String orderCode) {
        LogUtil.debug("########  API_REQ  -------  getPlayMoveUrl()");
        // The order code goes in under the all-lowercase key "ordercode", unlike the camelCase
        // keys used elsewhere in this class.
        Map<String, Object> map = new HashMap<>();
        map.put("movieId", movieId);
        map.put("ordercode", orderCode);
        // params starts as an empty string, so if serialization throws, the exception is only
        // printed and the request still goes out with that empty string as its body.
        String params = "";
        try {
            params = new Gson().toJson(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        UserRetrofit.builder(BaseResponseBean.class)
                .getPlayMoveUrl(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<MoveUrlEntity>>>() {

                    @Override
                    public void onSuccess(BaseResponseBean<List<MoveUrlEntity>> bean) {
                        if (mCallBacl != null) {
                            // The List<MoveUrlEntity> answer is delivered under tag 194.
                            mCallBacl.onSuccess(194, bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getPlayMoveUrl", e);
                        }
                    }

                });
    }

    /**
     * 获取观看令牌
     */
    public void getLibraryWatchToken3(String orderCode) {
        LogUtil.debug("########  API_REQ  -------  getLibraryWatchToken()");
        // Like the movie detail request, the observer is typed to GetWatchMovieTokenEntity
        // directly, so tag 180 carries the entity itself rather than a BaseResponseBean.
        UserRetrofit.builder(BaseResponseBean.class)
                .getLibraryWatchToken(orderCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<GetWatchMovieTokenEntity>() {

                    @Override
                    public void onSuccess(GetWatchMovieTokenEntity bean) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(180, bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getLibraryWatchToken", e);
                        }
                    }

                });
    }
}
