/*
 * Wraps the app's backend endpoints as request methods that start a call and return at once,
 * reporting the outcome later to a presenter callback. Most methods build their arguments, often a
 * HashMap serialised to a JSON string with Gson, and ask UserRetrofit.builder for a reactive call.
 * That call runs on RxJava's io scheduler, and its result is observed on the Android main thread.
 * Successes reach mCallBacl.onSuccess with a fixed integer tag and the parsed payload, and
 * failures reach mCallBacl.onError2 with a string label, so one callback can tell many kinds of
 * result apart. The handlers read mCallBacl when a response arrives, not when the request starts,
 * so replacing that field (as thirdPlatformLogin2 does) also redirects requests already in flight.
 * A few methods instead report to a listener the caller passes in.
 */
package app.presenter;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import app.config2.AppConstants;
import app.core.UserSession;
import app.util.LogUtil;
import app.util.SpUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.google.gson.Gson;
import com.tortevio.base.BasePresenter;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.beans.OrderDetailBean;
import com.tortevio.dev04.bean.MovieCinemaDateBean;
import com.tortevio.dev04.bean.NewMovieCinemaBean;
import com.tortevio.dev04.bean.SeatLockBean;
import com.tortevio.dev04.bean.TicketBean;
import com.tortevio.dev04.bean.TppSeatBean;
import com.tortevio.entity.CalendarMovieEntity;
import com.tortevio.entity.CalendarReserverEntity;
import com.tortevio.entity.CenterInfoEntity;
import com.tortevio.entity.ExhibitionEntity;
import com.tortevio.entity.FreePlayDetailEntity;
import com.tortevio.entity.FreePlayPerformerEntity;
import com.tortevio.entity.FreePlayReversesEntity;
import com.tortevio.entity.GetCinemaOrderEntity;
import com.tortevio.entity.GetWatchMovieTokenEntity;
import com.tortevio.entity.HomeActivityEntity;
import com.tortevio.entity.HomeAdvertisingEntity;
import com.tortevio.entity.HomeCalendarMovieListEntity;
import com.tortevio.entity.HomeFloorEntity;
import com.tortevio.entity.HomeFloorMovieEntity;
import com.tortevio.entity.HomeFloorPageMovieListEntity;
import com.tortevio.entity.HomeMovieEntity;
import com.tortevio.entity.HomeTypeCalendarEntity;
import com.tortevio.entity.HomeTypeRecommendListEntity;
import com.tortevio.entity.LikeLookEntity;
import com.tortevio.entity.LikeMoviePlayingEntity;
import com.tortevio.entity.LikeNoOnlineEntity;
import com.tortevio.entity.LikersListEntity;
import com.tortevio.entity.LoginEntity;
import com.tortevio.entity.MoveUrlEntity;
import com.tortevio.entity.MovieCommendEntity;
import com.tortevio.entity.MovieDetailRecommendListEntity;
import com.tortevio.entity.MovieTypeEntity;
import com.tortevio.entity.MyNewsListEntity;
import com.tortevio.entity.OrderEntity;
import com.tortevio.entity.OrderListEntity;
import com.tortevio.entity.PayWechatEntity;
import com.tortevio.entity.PhotoExhibitionDetailsEntity;
import com.tortevio.entity.PhotoExhibitionListEntity;
import com.tortevio.entity.PlaceEntity;
import com.tortevio.entity.SearchAllMoviesEntity;
import com.tortevio.entity.SearchHistoryEntity;
import com.tortevio.entity.SearchHotPlayEntity;
import com.tortevio.entity.SearchMoviesEntity;
import com.tortevio.entity.SystemMessageEntity;
import com.tortevio.entity.ThirdPlatformAccoutEntity;
import com.tortevio.entity.TimingPlayDetailEntity;
import com.tortevio.entity.UploadHeadImgEntity;
import com.tortevio.entity.UserInfoEntity;
import com.tortevio.entity.VersionUpdateEntity;
import com.tortevio.entity.VideoLibraryNavigationEntity;
import com.tortevio.entity.VideoLibraryTopEntity;
import com.tortevio.entity.WatchHistoryAllEntity;
import com.tortevio.entity.WatchMovieHistoryEntity;
import com.tortevio.utils.net.api.UserRetrofit;
import com.tortevio.utils.net.api.observer.BaseObjectObserver;
import com.tortevio.utils.net.api.observer.BaseResponseObserver;
import com.tortevio.widght.inter.OnZanCallBack2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Apart from the log tag, no per-request state is kept. Each method starts its own independent
 * request and returns immediately, so several calls can overlap and their results can reach the
 * callback in any order. A caller that needs ordering, such as locking a seat before submitting an
 * order, has to wait for the first result itself before calling the next method.
 */
public class ApiPresenter extends BasePresenter {
    /**
     * Tag for the android.util.Log lines written by the login, registration, third-party login,
     * order list, refund and logout handlers; it is the simple class name, "ApiPresenter". It is
     * public and not final, so a caller can change what those lines are filed under.
     */
    public String tag = ApiPresenter.class.getSimpleName();

    /**
     * Hands the callback to BasePresenter. Every result below goes through the inherited mCallBacl
     * field, and each handler checks that field for null, so a presenter built with a null
     * callback still sends requests but drops every result.
     */
    public ApiPresenter(PresenterCallback callback) {
        super(callback);
    }

    /**
     * Sends the literal 0 as the first argument of getMovieTypeList and id as the second, then
     * reports the list of MovieTypeEntity under tag 124.
     */
    public void fetchMovieTypeList(int id) {
        //影片分类列表
        LogUtil.debug("########  API_REQ  -------  getMovieTypeList()");
        // The chain used throughout: subscribeOn(Schedulers.io()) makes the network work run on
        // RxJava's io thread pool, and observeOn(AndroidSchedulers.mainThread()) moves
        // onSuccess/onFailure onto the UI thread, so callbacks may update views directly. Without
        // observeOn, the handlers would run on an io thread.
        UserRetrofit.builder(BaseResponseBean.class)
                .getMovieTypeList(0, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<MovieTypeEntity>>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<List<MovieTypeEntity>> pojo) {
                        // The null check is needed because the response can arrive after mCallBacl
                        // has been cleared or replaced; a null field means the result is discarded
                        // without error.
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(124, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            // The label is the endpoint name rather than this method's name, and
                            // it is the string the callback sees for errors, so keep it stable if
                            // callers switch on it.
                            mCallBacl.onError2("getMovieTypeList", e);
                        }
                    }
                });
    }

    /**
     * Posts {"mobile": mobile} as a JSON string. Unlike most methods here, it forwards a success
     * only after checking the response itself: tag 101 fires only for a non-null body whose code
     * is 0.
     */
    public void fetchVerificationCode(String mobile) {
        //获取登陆验证码
        LogUtil.debug("########  API_REQ  -------  getVerificationCode()");
        // A new Gson instance is created on every call here and in the other JSON-building
        // methods; Gson holds no state between toJson calls, so sharing one would produce the same
        // output.
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        UserRetrofit.builder(BaseResponseBean.class)
                .getLoginVerificationCode(gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<String>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> pojo) {
                        // For example, a body with code 1 produces neither onSuccess nor onError2
                        // from this handler, so the screen gets no callback for a rejected number.
                        if (pojo != null && pojo.getCode() == 0 && mCallBacl != null) {
                            mCallBacl.onSuccess(101, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getVerificationCode", e);
                        }
                    }
                });
    }

    /**
     * The caller chooses the success tag through code, so different screens can tell their own
     * login results apart. appType is always 0 and loginType is passed through. For example,
     * login(102, user, pwd, 1) posts
     * {"principal":user,"credentials":pwd,"appType":0,"loginType":1} and later reports tag 102
     * with the LoginEntity.
     */
    public void login(int code, String principal, String credentials, int loginType) {
        //登录，结果以传入的code回调
        LogUtil.debug("########  API_REQ  -------  login()");
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("principal", principal);
        map.put("credentials", credentials);
        map.put("appType", 0);
        map.put("loginType", loginType);
        UserRetrofit.builder(LoginEntity.class)
                .Login(gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<LoginEntity>() {
                    @Override
                    public void onNext(LoginEntity entity) {
                        // RxJava 2 forbids null values in onNext, so entity is non-null when
                        // toString is called.
                        Log.i(tag, "onNext: login:" + entity.toString());
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(code, entity);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.i(tag, "onError: e:" + t);
                        if (mCallBacl != null) {
                            mCallBacl.onError2("login", t);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //第三方登陆接口
    public void thirdPlatformLogin2(int appType, String accessToken, final PresenterCallback callback) {
        // Posts the access token as "principal" together with appType, and reports the LoginEntity
        // under the fixed tag 111.
        LogUtil.debug("########  API_REQ  -------  thirdPlatformLogin()");
        // This replaces the presenter-wide callback, not just the one for this request. Every
        // later method call will report to the new callback too, and so will responses that are
        // still pending from earlier calls, because all handlers read the field when they fire.
        this.mCallBacl = callback;
        final Map<String, Object> map = new HashMap<>();
        map.put("principal", accessToken);
        map.put("appType", appType);
        Gson gson = new Gson();
        UserRetrofit.builder(LoginEntity.class)
                .thirdPlatformLogin(gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<LoginEntity>() {
                    @Override
                    public void onNext(LoginEntity entity) {
                        Log.i(tag, "onNext: login:" + entity.toString());
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(111, entity);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.i(tag, "onError: e:" + t);
                        if (mCallBacl != null) {
                            mCallBacl.onError2("thirdPlatformLogin", t);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Links an external account to the current user and reports tag 187. All four fields are
     * always put into the map, but Gson leaves out entries whose value is null, so a null img or
     * nickName is simply missing from the JSON rather than sent as null.
     */
    public void bindThird2(int appType, String bizUserId, String img, String nickName) {
        //绑定第三方账号
        LogUtil.debug("########  API_REQ  -------  bindThird()");
        Map<String, Object> map = new HashMap<>();
        map.put("appType", appType);
        map.put("bizUserId", bizUserId);
        map.put("img", img);
        map.put("nickName", nickName);

        Gson gson = new Gson();
        UserRetrofit.builder(BaseResponseBean.class)
                .bindThird(gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(187, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("bindThird", e);
                        }
                    }
                });
    }

    /**
     * No JSON body here: appType is passed straight to unbindThird as an argument. The result
     * comes back under tag 184 and errors under the label "unbind".
     */
    public void unbindThird(int appType) {
        //解绑第三方账号
        LogUtil.debug("########  API_REQ  -------  unbind()");
        UserRetrofit.builder(BaseResponseBean.class)
                .unbindThird(appType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(184, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("unbind", e);
                        }
                    }
                });
    }

    /**
     * Requests a code for linking an external account and reports tag 112.
     */
    public void fetchBindThirdVerificationCode(String mobile) {
        //获取绑定第三方验证码
        LogUtil.debug("########  API_REQ  -------  getBindThirdVerificationCode()");
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        // A null or empty mobile is left out of the map, so for example
        // fetchBindThirdVerificationCode("") posts the body "{}" rather than an empty mobile
        // value.
        if (!StringUtils.isEmptyOrNullString(mobile)) {
            map.put("mobile", mobile);
        }
        UserRetrofit.builder(BaseResponseBean.class)
                .getThirdVerificationCode(gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(112, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getBindThirdVerificationCode", e);
                        }
                    }
                });
    }

    /**
     * Forwards id to getHomeFloorList and reports the list of HomeFloorEntity under tag 120.
     */
    public void fetchHomeFloorList(int id) {
        //楼层列表
        LogUtil.debug("########  API_REQ  -------  getHomeFloorList()");
        UserRetrofit.builder(BaseResponseBean.class)
                .getHomeFloorList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<HomeFloorEntity>>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<List<HomeFloorEntity>> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(120, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getHomeFloorList", e);
                        }
                    }
                });
    }

    /**
     * Takes no arguments and reports the wrapped HomeMovieEntity under tag 196.
     */
    public void fetchHomeMovie() {
        //首页电影
        LogUtil.debug("########  API_REQ  -------  getHomeMovie()");
        UserRetrofit.builder(BaseResponseBean.class)
                .getHomeMovie()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<HomeMovieEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<HomeMovieEntity> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(196, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getHomeMovie", e);
                        }
                    }
                });
    }

    /**
     * Passes id, pageNo and pageSize to getFloorPageMovieList in that order, and reports under tag
     * 158. The error label "getFloorPagerMovieList" differs in spelling from the endpoint method
     * name.
     */
    public void fetchFloorPageMovieList(int id, int pageNo, int pageSize) {
        //楼层分页
        LogUtil.debug("########  API_REQ  -------  getFloorPagerMovieList()");
        UserRetrofit.builder(BaseResponseBean.class)
                .getFloorPageMovieList(id, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<HomeFloorPageMovieListEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<HomeFloorPageMovieListEntity> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(158, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getFloorPagerMovieList", e);
                        }
                    }
                });
    }

    /**
     * Both the builder class and the observer type are HomeTypeCalendarEntity itself, not
     * BaseResponseBean. The callback therefore receives the entity object directly under tag 162
     * and must not cast it to BaseResponseBean.
     */
    public void fetchHomeTypeCalendarList() {
        //首页日历
        LogUtil.debug("########  API_REQ  -------  getHomeTypeCalendarList()");
        UserRetrofit.builder(HomeTypeCalendarEntity.class)
                .getHomeTypeCalendarList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<HomeTypeCalendarEntity>() {
                    @Override
                    public void onSuccess(HomeTypeCalendarEntity pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(162, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getHomeTypeCalendarList", e);
                        }
                    }
                });
    }

    /**
     * The day string is forwarded unchanged. As with the calendar request above, the payload for
     * tag 138 is a bare HomeCalendarMovieListEntity rather than a BaseResponseBean.
     */
    public void fetchHomeCalendarMovies(String day) {
        //首页日历电影列表
        LogUtil.debug("########  API_REQ  -------  getHomeCalendarMoviesList()");
        UserRetrofit.builder(HomeCalendarMovieListEntity.class)
                .getHomeCalendarMoviesList(day)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<HomeCalendarMovieListEntity>() {
                    @Override
                    public void onSuccess(HomeCalendarMovieListEntity pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(138, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getHomeCalendarMoviesList", e);
                        }
                    }
                });
    }

    /**
     * Uses a separate endpoint from fetchHomeCalendarMovies but the same
     * HomeCalendarMovieListEntity observer type; results are told apart only by tag 139 versus
     * 138.
     */
    public void fetchHomeCalendarMoviesNewest(String day) {
        //首页日历最新电影列表
        LogUtil.debug("########  API_REQ  -------  getHomeCalendarMoviesListNewest()");
        UserRetrofit.builder(BaseResponseBean.class)
                .getHomeCalendarMoviesListNewest(day)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<HomeCalendarMovieListEntity>() {
                    @Override
                    public void onSuccess(HomeCalendarMovieListEntity pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(139, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getHomeCalendarMoviesListNewest", e);
                        }
                    }
                });
    }

    /**
     * Unlike fetchVerificationCode, this handler forwards every success body to tag 103 without
     * checking its code, so the callback has to check the code itself.
     */
    public void fetchRegisterVerificationCode(String mobile) {
        //注册页获取验证码
        LogUtil.debug("########  API_REQ  -------  getRegisterVerificationCode()");
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        UserRetrofit
                .builder(BaseResponseBean.class)
                .getRegisterVerificationCode(gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<String>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(103, pojo);
                        }
                    }

                    // This override only calls super, so whatever BaseResponseObserver does with
                    // an error still happens; removing it would not change behaviour.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getRegisterVerificationCode", e);
                        }
                    }
                });
    }

    /**
     * Posts the mobile and the code typed by the user under the key "validCode". Tag 105 fires
     * only when the body is non-null and its code is 0; any other body produces no callback.
     */
    public void checkRegisterVerificationCode2(String mobile, String code) {
        //验证注册验证码
        LogUtil.debug("########  API_REQ  -------  checkRegisterVerificationCode()");
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("validCode", code);
        UserRetrofit
                .builder(BaseResponseBean.class)
                .checkRegisterVerficationCode(gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<String>() {
                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("checkRegisterVerificationCode", e);
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponseBean<String> pojo) {
                        if (pojo != null && pojo.getCode() == 0) {
                            if (mCallBacl != null) {
                                mCallBacl.onSuccess(105, pojo);
                            }
                        }
                    }
                });
    }

    /**
     * Builds a sparse registration body. Null or empty strings are left out, validateType is left
     * out when it is -1, and appType and registerOrBind are always sent. For example, register2(0,
     * null, null, null, m, null, p, 1, v, -1) posts only appType, mobile, password, registerOrBind
     * and validCode. The LoginEntity result comes back under tag 104.
     */
    public void register2(int appType, final String bizUserId,
                          final String checkRegisterSmsFlag, String img,
                          String mobile, String nickName, String password,
                          int registerOrBind, String validCode, int validateType) {
        //注册
        LogUtil.debug("########  API_REQ  -------  register()");
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("appType", appType);
        if (!StringUtils.isEmptyOrNullString(bizUserId)) {
            map.put("bizUserId", bizUserId);
        }
        if (!StringUtils.isEmptyOrNullString(checkRegisterSmsFlag)) {
            map.put("checkRegisterSmsFlag", checkRegisterSmsFlag);
        }
        if (!StringUtils.isEmptyOrNullString(img)) {
            map.put("img", img);
        }
        if (!StringUtils.isEmptyOrNullString(mobile)) {
            map.put("mobile", mobile);
        }
        if (!StringUtils.isEmptyOrNullString(nickName)) {
            map.put("nickName", nickName);
        }
        if (!StringUtils.isEmptyOrNullString(password)) {
            map.put("password", password);
        }
        map.put("registerOrBind", registerOrBind);
        if (!StringUtils.isEmptyOrNullString(validCode)) {
            map.put("validCode", validCode);
        }
        // -1 is the "not supplied" value for validateType; any other int, including 0, is sent.
        if (validateType != -1) {
            map.put("validateType", validateType);
        }

        // As in login, a raw ResourceSubscriber receives the LoginEntity, so there is no
        // BaseResponseBean wrapper and errors go straight to onError.
        UserRetrofit.builder(LoginEntity.class)
                .register(gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<LoginEntity>() {
                    @Override
                    public void onNext(LoginEntity entity) {
                        Log.i(tag, "onNext: register:" + entity.toString());
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(104, entity);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.i(tag, "onError: e:" + t);
                        if (mCallBacl != null) {
                            mCallBacl.onError2("register", t);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * pageNo and pageSize are forwarded unchanged. The payload for tag 161 is the bare
     * HomeTypeRecommendListEntity, because both the builder and the observer use that class.
     */
    public void fetchRecommendList(int pageNo, int pageSize) {
        //首页推荐
        LogUtil.debug("########  API_REQ  -------  getRecommendList()");
        UserRetrofit
                .builder(HomeTypeRecommendListEntity.class)
                .getRecommendList(pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<HomeTypeRecommendListEntity>() {
                    @Override
                    public void onSuccess(HomeTypeRecommendListEntity pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(161, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getRecommendList", e);
                        }
                    }
                });
    }


    /**
     * Takes no arguments and reports the list of VideoLibraryTopEntity under tag 119.
     */
    public void fetchTops() {
        //视频库tops接口
        LogUtil.debug("########  API_REQ  -------  getTops()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .getTops()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<VideoLibraryTopEntity>>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<List<VideoLibraryTopEntity>> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(119, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getTops", e);
                        }
                    }
                });
    }

    /**
     * Forwards id to getNavigationList and reports the list of VideoLibraryNavigationEntity under
     * tag 121.
     */
    public void fetchVideoLibraryNavigation(int id) {
        //视频库分类导航
        LogUtil.debug("########  API_REQ  -------  getVideoLibraryNavigationList()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .getNavigationList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<VideoLibraryNavigationEntity>>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<List<VideoLibraryNavigationEntity>> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(121, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getVideoLibraryNavigationList", e);
                        }
                    }
                });
    }

    /**
     * The value passed as day is only the first argument. The page number 1 and page size 3 are
     * fixed, so callers always get the first three entries and cannot page further through this
     * method.
     */
    public void fetchLikersList(int day) {
        //喜欢影片观众列表
        LogUtil.debug("########  API_REQ  -------  getLikersList()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .getLikersList(day, 1, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<LikersListEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<LikersListEntity> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(143, pojo);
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
     * The orderBy string is passed through unchanged, together with the movie id and paging
     * values. The MovieCommendEntity result comes back under tag 122.
     */
    public void fetchMovieCommentList(int id, int pageNo, int pageSize, String orderBy) {
        //评论列表
        LogUtil.debug("########  API_REQ  -------  getMovieCommentList()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .getMovieCommentList(id, pageNo, pageSize, orderBy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<MovieCommendEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<MovieCommendEntity> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(122, pojo);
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
     * Forwards the movie id and reports a Boolean wrapped in BaseResponseBean under tag 142.
     */
    public void fetchIsLike(int id) {
        //影片是否喜欢
        LogUtil.debug("########  API_REQ  -------  getIsLike()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .getIsLike(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<Boolean>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<Boolean> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(142, pojo);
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
     * The payload is a single MovieCommendEntity.RecordsBean, the same nested type that the
     * comment lists are made of. It is reported under tag 159 with error label "isComment".
     */
    public void checkIsComment(int id) {
        //是否已评论
        LogUtil.debug("########  API_REQ  -------  isComment()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .getIsComment(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<MovieCommendEntity.RecordsBean>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<MovieCommendEntity.RecordsBean> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(159, pojo);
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
     * Passes id, paging values and orderBy through unchanged, and reports the
     * MovieDetailRecommendListEntity under tag 166.
     */
    public void fetchMovieDetailRecommendList(int id, int pageNo, int pageSize, String orderBy) {
        //电影详情推荐列表
        LogUtil.debug("########  API_REQ  -------  getMovieDetailRecommendList()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .getMovieDetailRecommendList(id, pageNo, pageSize, orderBy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<MovieDetailRecommendListEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<MovieDetailRecommendListEntity> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(166, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getMovieDetailRecommendList", e);
                        }
                    }
                });
    }

    /**
     * Takes no arguments and reports the wrapped UserInfoEntity under tag 110.
     */
    public void fetchUserInfo() {
        //我的个人信息
        LogUtil.debug("########  API_REQ  -------  getUserInfo()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<UserInfoEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<UserInfoEntity> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(110, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getUserInfo", e);
                        }
                    }
                });

    }

    /**
     * Sends a partial profile update: only the fields that are supplied go into the JSON. For
     * example, updateUserInfo(null, null, "X", 5, null, null, -1, null) posts
     * {"city":"X","cityId":5}. The result comes back under tag 117 with error label "setUserInfo".
     */
    public void updateUserInfo(String avatarUrl, String birthDate, String city, int cityId, String nickName,
                               String province, int provinceId, String sex) {
        //修改个人信息
        LogUtil.debug("########  API_REQ  -------  setUserInfo()");
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        if (!StringUtils.isEmptyOrNullString(avatarUrl)) {
            map.put("avatarUrl", avatarUrl);
        }
        if (!StringUtils.isEmptyOrNullString(birthDate)) {
            map.put("birthDate", birthDate);
        }
        if (!StringUtils.isEmptyOrNullString(city)) {
            map.put("city", city);
        }
        // -1 is the "leave unchanged" value for cityId and, a few lines below, for provinceId.
        // Passing 0 sends 0.
        if (cityId != -1) {
            map.put("cityId", cityId);
        }
        if (!StringUtils.isEmptyOrNullString(nickName)) {
            map.put("nickName", nickName);
        }
        if (!StringUtils.isEmptyOrNullString(province)) {
            map.put("province", province);
        }
        if (provinceId != -1) {
            map.put("provinceId", provinceId);
        }
        if (!StringUtils.isEmptyOrNullString(sex)) {
            map.put("sex", sex);
        }
        UserRetrofit
                .builder(BaseResponseBean.class)
                .setUserInfo(gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(117, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("setUserInfo", e);
                        }
                    }
                });
    }

    public void fetchPlaceList() {
        //地区列表
        LogUtil.debug("########  API_REQ  -------  getPlaceList()");
        // The literal 0 is the only argument passed to getPlaceList; callers cannot choose another
        // value through this method. The list of PlaceEntity comes back under tag 115.
        UserRetrofit
                .builder(BaseResponseBean.class)
                .getPlaceList(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<PlaceEntity>>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<List<PlaceEntity>> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(115, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getPlaceList", e);
                        }
                    }
                });
    }

    /**
     * Takes no arguments and reports the CenterInfoEntity under tag 109.
     */
    public void fetchCenterInfo() {
        //个人中心数量接口
        LogUtil.debug("########  API_REQ  -------  getCenterInfo()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .getCenterInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<CenterInfoEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<CenterInfoEntity> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(109, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getCenterInfo", e);
                        }
                    }
                });

    }

    /**
     * Only the movie id goes to addOrCancleLikeMovie. No add-or-cancel flag is sent from this
     * side, and the context parameter is not passed along. The Boolean result comes back under tag
     * 140.
     */
    public void addOrCancelLikeMovie(Context context, int id) {
        //喜欢或取消电影
        LogUtil.debug("########  API_REQ  -------  addOrCancleLikeMovie()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .addOrCancleLikeMovie(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<Boolean>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<Boolean> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(140, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("addOrCancleLikeMovie", e);
                        }
                    }
                });


    }

    public void fetchOrderList(int orderType, int pageNo, int pageSize) {
        //订单列表
        LogUtil.debug("########  API_REQ  -------  getOrderList()");
        // Forwards the order type and paging values, and logs a line on both outcomes before
        // reporting the OrderListEntity under tag 153.
        UserRetrofit.builder(BaseResponseBean.class).getOrderList(orderType, pageNo, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObjectObserver<BaseResponseBean<OrderListEntity>>() {
            @Override
            public void onSuccess(BaseResponseBean<OrderListEntity> pojo) {
                Log.i(tag, "onSuccess: orderListEntity");
                if (mCallBacl != null) {
                    mCallBacl.onSuccess(153, pojo);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Log.i(tag, "onFailure: orderListEntity");
                if (mCallBacl != null) {
                    mCallBacl.onError2("getOrderList", e);
                }
            }
        });


    }

    /**
     * Uses getWatchMovieHistory under tag 144. This is a different endpoint and tag from
     * fetchWatchMovieHistoryAll, which reports under tag 145.
     */
    public void fetchWatchMovieHistory(int pageNo, int pageSize) {
        //观影历史记录
        LogUtil.debug("########  API_REQ  -------  getWatchMovieHistoryList()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .getWatchMovieHistory(pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<WatchMovieHistoryEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<WatchMovieHistoryEntity> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(144, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getWatchMovieHistoryList", e);
                        }
                    }
                });

    }

    /**
     * The search text is passed straight to addSearchHistory as an argument, with no JSON
     * wrapping. The result comes back under tag 132.
     */
    public void addSearchHistory2(String content) {
        //添加搜索记录
        LogUtil.debug("########  API_REQ  -------  addSearchHistory()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .addSearchHistory(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(132, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("addSearchHistory", e);
                        }
                    }
                });
    }

    /**
     * Despite its name, code is sent under the key "checkRegisterSmsFlag" alongside mobile and
     * password. The result comes back under tag 108 with error label "updatePwd".
     */
    public void updatePassword(String code, String mobile, String password) {
        //找回密码
        LogUtil.debug("########  API_REQ  -------  updatePwd()");
        Map<String, Object> map = new HashMap<>();
        map.put("checkRegisterSmsFlag", code);
        map.put("mobile", mobile);
        map.put("password", password);
        Gson gson = new Gson();
        UserRetrofit
                .builder(BaseResponseBean.class)
                .updatePwd(gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(108, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("updatePwd", e);
                        }
                    }
                });
    }

    /**
     * The same value is written under both "newPassword" and "password". The result comes back
     * under tag 113 with error label "setPwd".
     */
    public void setPassword(String password) {
        //设置密码
        LogUtil.debug("########  API_REQ  -------  setPwd()");
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("newPassword", password);
        map.put("password", password);
        UserRetrofit
                .builder(BaseResponseBean.class)
                .setPwd(gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(113, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("setPwd", e);
                        }
                    }
                });
    }

    /**
     * Reports the list of ThirdPlatformAccoutEntity under tag 167.
     */
    public void fetchThirdPlatformAccount() {
        //获取已绑定第三方账号
        LogUtil.debug("########  API_REQ  -------  getThirdPlatformAccount()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .getThirdPlatformAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<ThirdPlatformAccoutEntity>>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<List<ThirdPlatformAccoutEntity>> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(167, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getThirdPlatformAccount", e);
                        }
                    }
                });
    }

    /**
     * Reports the list of HomeActivityEntity under tag 123. The error label keeps the endpoint's
     * spelling, "getHomeActvityList".
     */
    public void fetchHomeActivityList() {
        //首页活动列表
        LogUtil.debug("########  API_REQ  -------  getHomeActvityList()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .getHomeActivityList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<HomeActivityEntity>>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<List<HomeActivityEntity>> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(123, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getHomeActvityList", e);
                        }
                    }
                });
    }

    public void fetchHomeFloorMovies(int id, int pageSize) {
        //首页楼层电影
        LogUtil.debug("########  API_REQ  -------  getHomeFloorMoviesList()");
        // The endpoint receives pageSize first and id second, which is the reverse of this
        // method's own parameter order. Keep the two matched when editing either signature,
        // because swapping them still compiles since both are int. The list of
        // HomeFloorMovieEntity comes back under tag 128.
        UserRetrofit
                .builder(BaseResponseBean.class)
                .getHomeFloorMoviesList(pageSize, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<HomeFloorMovieEntity>>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<List<HomeFloorMovieEntity>> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(128, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getHomeFloorMoviesList", e);
                        }
                    }
                });
    }

    /**
     * Forwards the order number and reports the OrderDetailBean under tag 160.
     */
    public void fetchOrderDetail(String orderNumber) {
        //订单详情
        LogUtil.debug("########  API_REQ  -------  getOrderDetail()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .getOrderDetail(orderNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<OrderDetailBean>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<OrderDetailBean> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(160, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getOrderDetail", e);
                        }
                    }
                });
    }

    /**
     * Sends a string-to-string map directly, not as JSON. cityName goes under the key "now" and
     * type under "cinemaName", exactly as written. The list of NewMovieCinemaBean comes back under
     * tag 197.
     */
    public void fetchMovieCinemaList(String cityName, String type) {
        //最新影院列表
        LogUtil.debug("########  API_REQ  -------  movieCinemaList()");
        Map<String, String> map = new HashMap<>();
        map.put("now", cityName);
        map.put("cinemaName", type);
        UserRetrofit
                .builder(BaseResponseBean.class)
                .movieCinemaList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<NewMovieCinemaBean>>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<List<NewMovieCinemaBean>> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(197, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("movieCinemaList", e);
                        }
                    }
                });
    }

    /**
     * Takes no arguments and reports the MovieCinemaDateBean under tag 198. This is a different
     * endpoint and tag from fetchMovieCinemaDateList, which reports under tag 149.
     */
    public void movieCinemaDate() {
        LogUtil.debug("########  API_REQ  -------  movieCinemaDate()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .movieCinemaDate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<MovieCinemaDateBean>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<MovieCinemaDateBean> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(198, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("movieCinemaDate", e);
                        }
                    }
                });
    }

    /**
     * The server's time arrives as a String inside BaseResponseBean under tag 150; the client
     * clock is never consulted.
     */
    public void getNow() {
        //服务器当前时间
        LogUtil.debug("########  API_REQ  -------  getNow()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .getNow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(150, pojo);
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
     * 购票接口
     *
     * @param isFree           是否免费
     * @param movieCinemaId    影院id，-1 时不传
     * @param movieId          电影id
     * @param seat             选择的座位，为空时不传
     * @param ticketCount      购票数量
     * @param watchType        观影方式
     * @param lockSeatApplyKey 锁座key
     * @param cinemaInfo       影院信息
     * @param movieHall        影厅信息
     * @param playTime         播放时间
     * @param movieRewindingId 影片放映id，-1 时不传
     */
    public void submitOrder(int isFree, int movieCinemaId, int movieId, String seat, int ticketCount,
                            int watchType, String lockSeatApplyKey, String cinemaInfo,
                            String movieHall, String playTime, int movieRewindingId) {
        // Builds the order body from the arguments documented above, then reports the OrderEntity
        // under tag 146 with error label "order".
        LogUtil.debug("########  API_REQ  -------  order()");
        Map<String, Object> map = new HashMap<>();
        map.put("isFree", isFree);
        // movieCinemaId and movieRewindingId use -1 to mean "omit"; seat is omitted when null or
        // empty. For example, submitOrder(0, -1, 7, "", 1, 2, k, c, h, t, -1) sends isFree,
        // movieId, ticketCount, watchType and the four string fields.
        if (movieCinemaId != -1) {
            map.put("movieCinemaId", movieCinemaId);
        }
        map.put("movieId", movieId);
        if (!StringUtils.isEmptyOrNullString(seat)) {
            map.put("seat", seat);
        }
        map.put("ticketCount", ticketCount);
        map.put("watchType", watchType);
        // These four strings are always put into the map. Gson then drops any that are null, while
        // an empty string is still sent as "".
        map.put("lockSeatApplyKey",lockSeatApplyKey);
        map.put("cinemaInfo",cinemaInfo);
        map.put("movieHall",movieHall);
        map.put("playTime",playTime);
        if (movieRewindingId != -1) {
            map.put("movieRewindingId", movieRewindingId);
        }
        // Logs the whole order map at verbose level before serialising it, which helps compare
        // what was actually sent with what the server answered.
        Log.v("order", map.toString());
        Gson gson = new Gson();
        UserRetrofit
                .builder(BaseResponseBean.class)
                .order(gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<OrderEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<OrderEntity> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(146, pojo);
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
     * The caller supplies the whole body as a map, which is serialised to JSON as it is. The
     * SeatLockBean result comes back under tag 200.
     */
    public void seatLock(Map<String, Object> map) {
        //座位锁定
        LogUtil.debug("########  API_REQ  -------  seatLock()");
        Gson gson = new Gson();
        UserRetrofit.builder(BaseResponseBean.class)
                .seatLock(gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<SeatLockBean>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<SeatLockBean> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(200, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("seatLock", e);
                        }
                    }
                });
    }

    /**
     * This map is handed to the endpoint as a string map, not serialised to JSON. The TppSeatBean
     * result comes back under tag 199.
     */
    public void seat(Map<String, String> map) {
        //选择座位
        LogUtil.debug("########  API_REQ  -------  seat()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .seat(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<TppSeatBean>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<TppSeatBean> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(199, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("seat", e);
                        }
                    }
                });
    }

    /**
     * The caller's map is serialised to JSON as in seatLock, and the TicketBean result comes back
     * under tag 201.
     */
    public void seatTicket(Map<String, Object> map) {
        //座位确认
        LogUtil.debug("########  API_REQ  -------  seatTicket()");
        Gson gson = new Gson();
        UserRetrofit
                .builder(BaseResponseBean.class)
                .seatTicket(gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<TicketBean>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<TicketBean> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(201, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("seatTicket", e);
                        }
                    }
                });
    }

    /**
     * Forwards the order number and reports a String body under tag 169.
     */
    public void isPay(String orderNumber) {
        //是否支付
        LogUtil.debug("########  API_REQ  -------  isPay()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .isPay(orderNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(169, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("isPay", e);
                        }
                    }
                });
    }

    /**
     * Calls the same isPayRemoteSuccess endpoint as checkPayRemoteStatusWithCallback. This method
     * reports to mCallBacl under tag 171, while that one reports to its own callback under tag
     * 203.
     */
    public void isPayRemoteSuccess(String orderNumber) {
        //订单是否已支付
        LogUtil.debug("########  API_REQ  -------  isPayRemoteSuccess()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .isPayRemoteSuccess(orderNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(171, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("isPayRemoteSuccess", e);
                        }
                    }
                });
    }

    /**
     * Unlike the other two payment checks, this one's payload is an Integer wrapped in
     * BaseResponseBean; it is reported under tag 170.
     */
    public void isPaySuccess(String orderNumber) {
        //订单是否已成功
        LogUtil.debug("########  API_REQ  -------  isPaySuccess()");
        UserRetrofit.builder(BaseResponseBean.class)
                .isPaySuccess(orderNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<Integer>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<Integer> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(170, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("isPaySuccess", e);
                        }
                    }
                });

    }

    /**
     * Picks the payment endpoint from payType: 1 calls payWX, 2 calls pay, and any other value
     * shows a toast without sending anything. The two successful branches share tag 151, so the
     * callback can tell them apart only by the payload type: PayWechatEntity for 1, String for 2.
     * MOVEID is not placed in the request.
     */
    public void pay2(String code, int payType, String
            MOVEID, int watchType) {
        //app支付
        LogUtil.debug("########  API_REQ  -------  pay()");
        Map<String, Object> map = new HashMap<>();
        map.put("orderNumber", code);
        map.put("payType", payType);
        // The payType number is appended as the last path segment of returnUrl, so payType 2
        // produces an address that ends in /2.
        map.put("returnUrl", "https://payment.example/api/" + "/notice/pay/order/" + payType);
        map.put("watchType", watchType);
        // The whole payment map, including the order number, is logged at verbose level before it
        // is sent.
        Log.v("pay", map.toString());
        Gson gson = new Gson();
        if (payType == 1) {
            //微信支付
            UserRetrofit
                    .builder(BaseResponseBean.class)
                    .payWX(gson.toJson(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObjectObserver<BaseResponseBean<PayWechatEntity>>() {
                        @Override
                        public void onSuccess(BaseResponseBean<PayWechatEntity> pojo) {
                            if (mCallBacl != null) {
                                mCallBacl.onSuccess(151, pojo);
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
            UserRetrofit
                    .builder(BaseResponseBean.class)
                    .pay(gson.toJson(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                        @Override
                        public void onSuccess(BaseResponseBean<String> pojo) {
                            if (mCallBacl != null) {
                                mCallBacl.onSuccess(151, pojo);
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            if (mCallBacl != null) {
                                mCallBacl.onError2("pay", e);
                            }
                        }
                    });
        } else {
            // In this branch no request is made and neither onSuccess nor onError2 is called, so a
            // caller waiting on tag 151 gets no answer.
            ToastUtils.showShortToast("请选择支付方式！");
        }

    }

    /**
     * Maps its arguments onto the body keys as written: payType goes under "isFinish", id under
     * "movieId" and wranglerId under "watchTime". The result comes back under tag 183.
     */
    public void updateWatchMovie2(int payType, int id, String wranglerId) {
        //修改观影状态
        LogUtil.debug("########  API_REQ  -------  updateWatchMovie()");
        Map<String, Object> map = new HashMap<>();
        map.put("isFinish", payType);
        map.put("movieId", id);
        map.put("watchTime", wranglerId);
        String json = new Gson().toJson(map);
        UserRetrofit
                .builder(BaseResponseBean.class)
                .updateWatchMovie(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(183, pojo);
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
     * Forwards watchType and reports the GetCinemaOrderEntity under tag 181.
     */
    public void fetchCinemaOrder(int watchType) {
        //获取下单时所需相关参数
        LogUtil.debug("########  API_REQ  -------  getCinemaOrder()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .getCinemaOrder(watchType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<GetCinemaOrderEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<GetCinemaOrderEntity> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(181, pojo);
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

    public void fetchPhotoExhibition(int id) {
        //影展详情电影列表
        LogUtil.debug("########  API_REQ  -------  getPhotoExhibition()");
        // Only the first page of ten items is ever requested, because page 1 and size 10 are fixed
        // literals. The PhotoExhibitionListEntity comes back under tag 192.
        UserRetrofit
                .builder(BaseResponseBean.class)
                .getPhotoExhibition(id, 1, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<PhotoExhibitionListEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<PhotoExhibitionListEntity> iBaseResponse) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(192, iBaseResponse);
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
     * Builds a body with "movieId" and the lower-case key "ordercode". The list of MoveUrlEntity
     * comes back under tag 194.
     */
    public void fetchPlayMovieUrl(int movieId, String orderCode) {
        //获取影片播放地址
        LogUtil.debug("########  API_REQ  -------  getPlayMoveUrl()");
        Map<String, Object> map = new HashMap<>();
        map.put("movieId", movieId);
        map.put("ordercode", orderCode);
        String json;
        // If serialisation throws, the stack trace is printed and json is set to "", and the
        // request is still sent with that value instead of aborting.
        try {
            json = new Gson().toJson(map);
        } catch (Exception e) {
            e.printStackTrace();
            json = "";
        }
        UserRetrofit
                .builder(BaseResponseBean.class)
                .getPlayMoveUrl(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<MoveUrlEntity>>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<List<MoveUrlEntity>> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(194, pojo);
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
     * Delegates to getTimingPlayDetailWithToken with an empty token string, so both entry points
     * report under tag 141 and share the same error label.
     */
    public void getTimingPlayDetail2(int id) {
        //获取定时上映详情
        LogUtil.debug("########  API_REQ  -------  getTimingPlayDetail1()");
        getTimingPlayDetailWithToken(id, "");
    }

    /**
     * Takes no arguments and reports the HomeAdvertisingEntity under tag 195.
     */
    public void fetchAdvertising() {
        //首页广告图片
        LogUtil.debug("########  API_REQ  -------  getAdvertising()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .getAdvertising()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<HomeAdvertisingEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<HomeAdvertisingEntity> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(195, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getAdvertising", e);
                        }
                    }
                });

    }

    /**
     * Uses the same cancleZan endpoint as cancelZanWithCallback, but reports the Integer result to
     * mCallBacl under tag 156 instead of to an item listener.
     */
    public void cancelZan(int id) {
        //取消赞
        LogUtil.debug("########  API_REQ  -------  cancleZan()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .cancleZan(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<Integer>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<Integer> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(156, pojo);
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
     * Forwards the id and reports the play time as a String under tag 191.
     */
    public void fetchCinemaPlayTime(int id) {
        //影院放映时间
        LogUtil.debug("########  API_REQ  -------  getCinemaPlayTime()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .getCinemaPlayTime(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(191, pojo);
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
     * Forwards the paging values and reports the ExhibitionEntity under tag 152.
     */
    public void fetchExhibitionList(int pageNo, int pageSize) {
        //影展列表
        LogUtil.debug("########  API_REQ  -------  getExhibitionList()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .getExhibitionList(pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<ExhibitionEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<ExhibitionEntity> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(152, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getExhibitionList", e);
                        }
                    }
                });

    }

    /**
     * Takes no arguments and reports a String body under tag 134.
     */
    public void clearSearchHistory2() {
        //清除搜索记录
        LogUtil.debug("########  API_REQ  -------  clearSearchHistory()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .clearSearchHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(134, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("clearSearchHistory", e);
                        }
                    }
                });
    }

    /**
     * Forwards the movie id and reports the list of FreePlayPerformerEntity under tag 136.
     */
    public void fetchMoviePerformers(int id) {
        //获取电影主创
        LogUtil.debug("########  API_REQ  -------  getMoviePerformers()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .getMoviePerformers(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<FreePlayPerformerEntity>>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<List<FreePlayPerformerEntity>> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(136, pojo);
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
     * Forwards the id and reports the FreePlayDetailEntity under tag 135.
     */
    public void fetchFreePlayDetail(int id) {
        //随心看详情
        LogUtil.debug("########  API_REQ  -------  getFreePlayDetail()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .getFreePlayDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<FreePlayDetailEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<FreePlayDetailEntity> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(135, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getFreePlayDetail", e);
                        }
                    }
                });
    }

    /**
     * Calls getReversesList, with an s the method name lacks, and reports the list of
     * FreePlayReversesEntity under tag 137.
     */
    public void fetchReverseList(int id) {
        //获取场次列表
        LogUtil.debug("########  API_REQ  -------  getReverseList()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .getReversesList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<FreePlayReversesEntity>>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<List<FreePlayReversesEntity>> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(137, pojo);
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

    public void fetchWatchMovieToken(int id, String token) {
        //获取观影token
        LogUtil.debug("########  API_REQ  -------  getWatchMovieToken()");
        // Both the builder and the observer use GetWatchMovieTokenEntity directly, so tag 163
        // carries the bare entity. fetchLibraryWatchToken delivers the same type under tag 180.
        UserRetrofit
                .builder(GetWatchMovieTokenEntity.class)
                .getWatchMovieTokenEntity(id, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<GetWatchMovieTokenEntity>() {
                    @Override
                    public void onSuccess(GetWatchMovieTokenEntity pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(163, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getWatchMovieToken", e);
                        }
                    }
                });
    }

    /**
     * Passes the token as an argument and reports a Boolean wrapped in BaseResponseBean under tag
     * 164.
     */
    public void checkWatchMovieToken2(String token) {
        //校验观影token
        LogUtil.debug("########  API_REQ  -------  checkWatchMovieToken()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .checkWatchMovieToken(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<Boolean>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<Boolean> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(164, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("checkWatchMovieToken", e);
                        }
                    }
                });

    }

    /**
     * Sends id under "movieId" and type under "userType", then reports a String body under tag
     * 165.
     */
    public void userAction2(int id, int type) {
        //用户行为存储
        LogUtil.debug("########  API_REQ  -------  userAction()");
        Map<String, Object> map = new HashMap<>();
        map.put("movieId", id);
        map.put("userType", type);
        String json = new Gson().toJson(map);
        UserRetrofit.builder(BaseResponseBean.class).userAction(json).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
            @Override
            public void onSuccess(BaseResponseBean<String> pojo) {
                if (mCallBacl != null) {
                    mCallBacl.onSuccess(165, pojo);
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
     * mtoken may be null and is passed to getTimingPlayDetail unchanged. The observer is typed on
     * TimingPlayDetailEntity itself, so tag 141 carries the bare entity, not a BaseResponseBean.
     */
    public void getTimingPlayDetailWithToken(int id, @Nullable String mtoken) {
        //获取定时上映详情
        LogUtil.debug("########  API_REQ  -------  getTimingPlayDetail2()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .getTimingPlayDetail(id, mtoken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<TimingPlayDetailEntity>() {
                    @Override
                    public void onSuccess(TimingPlayDetailEntity pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(141, pojo);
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

    //查询三方支付状态，使用当前回调
    public void checkPayRemoteStatus2(String code) {
        // Unlike the other methods, this captures the current value of mCallBacl as an argument.
        // The result therefore goes to whichever callback was set when the call started, even if
        // mCallBacl changes before the response arrives.
        checkPayRemoteStatusWithCallback(code, mCallBacl);
    }

    //获取全部观看历史列表
    public void fetchWatchMovieHistoryAll(int pageNum, int pageSize) {
        // Calls getWatchHistoryList with pageNum and pageSize and reports the
        // WatchHistoryAllEntity under tag 145.
        LogUtil.debug("########  API_REQ  -------  getWatchMovieHistoryListAll()");
        UserRetrofit.builder(BaseResponseBean.class).
                getWatchHistoryList(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<WatchHistoryAllEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<WatchHistoryAllEntity> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(145, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getWatchMovieHistoryListAll", e);
                        }
                    }
                });
    }

    /**
     * 删除观看历史
     * @param ids  id列表
     */
    public void deleteWatchHistoryList(List<Long> ids) {
        // The id list is passed straight to the endpoint without JSON conversion.
        LogUtil.debug("########  API_REQ  -------  delWatchHistoryList()");
        UserRetrofit.builder(BaseResponseBean.class).delWathcHistoryList(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean>() {
                    @Override
                    public void onSuccess(BaseResponseBean pojo) {
                        if (mCallBacl != null) {
                            // The payload is a raw BaseResponseBean with no declared body type.
                            // Its code comes from AppConstants.delWatchHistoryCode rather than from a literal.
                            mCallBacl.onSuccess(AppConstants.delWatchHistoryCode, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("delWatchHistoryList", e);
                        }
                    }
                });
    }

    //获取影片已观看时长
    public void fetchWatchedMovieLength(int id) {
        // Forwards the movie id and reports the watched length as a String under tag 190.
        LogUtil.debug("########  API_REQ  -------  getWatchedMovieLength()");
        UserRetrofit.builder(BaseResponseBean.class)
                .getWatchedMovieLength(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(190, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getWatchedMovieLength", e);
                        }
                    }
                });
    }

    public void checkPayRemoteStatusWithCallback(String code, final PresenterCallback callback) {
        //查询三方支付状态，结果交给传入的回调（可能为null）
        LogUtil.debug("########  API_REQ  -------  checkPayRemoteStatus(callback)");
        // Calls the same endpoint as isPayRemoteSuccess, but reports to the given callback, which
        // is captured as final, under tag 203 with error label "checkPayRemoteStatus". If that
        // callback is null, both outcomes are dropped, whatever mCallBacl holds.
        UserRetrofit
                .builder(BaseResponseBean.class)
                .isPayRemoteSuccess(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> pojo) {
                        if (null != callback) {
                            callback.onSuccess(203, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (null != callback) {
                            callback.onError2("checkPayRemoteStatus", e);
                        }
                    }
                });
    }

    /**
     * Builds the feedback body: contact, content and picture only when non-empty, and type always.
     * The result comes back under tag 168 with error label "sendOption".
     */
    public void sendFeedback(String phone, String feedback, String path, int type) {
        //意见反馈，已登录时附带用户信息
        LogUtil.debug("########  API_REQ  -------  sendOption()");
        Map<String, Object> map = new HashMap<>();
        if (!StringUtils.isEmptyOrNullString(phone)) {
            map.put("contactWay", phone);
        }
        if (!StringUtils.isEmptyOrNullString(feedback)) {
            map.put("content", feedback);
        }
        if (!StringUtils.isEmptyOrNullString(path)) {
            map.put("picture", path);
        }
        map.put("type", type);
        // When UserSession reports a login, three values from SpUtil are added, each defaulting to
        // "" if nothing is stored. Logged-out feedback carries no user fields.
        if (UserSession.getInstance().isLoggedIn()) {
            map.put("nickName", SpUtil.getString("username", ""));
            map.put("userPic", SpUtil.getString("pic", ""));
            map.put("userId", SpUtil.getString("userId", ""));
        }
        // The payload type is Object, so the callback receives BaseResponseBean<Object> and must
        // not assume a particular body shape.
        UserRetrofit.builder(BaseResponseBean.class).sendOption(new Gson().toJson(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObjectObserver<BaseResponseBean<Object>>() {
            @Override
            public void onSuccess(BaseResponseBean<Object> pojo) {
                if (mCallBacl != null) {
                    mCallBacl.onSuccess(168, pojo);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (mCallBacl != null) {
                    mCallBacl.onError2("sendOption", e);
                }
            }
        });
    }

    public void fetchCalendarMovieList(String day) {
        //电影日历列表
        LogUtil.debug("########  API_REQ  -------  getMovieCalendarList()");
        // Both the builder and the observer use CalendarMovieEntity, so tag 148 carries the bare
        // entity for the requested day string.
        UserRetrofit
                .builder(CalendarMovieEntity.class)
                .getMovieCalendarList(day)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<CalendarMovieEntity>() {
                    @Override
                    public void onSuccess(CalendarMovieEntity pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(148, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getMovieCalendarList", e);
                        }
                    }
                });

    }

    public void fetchMovieCinemaDateList() {
        //院线日期列表
        LogUtil.debug("########  API_REQ  -------  getMovieCinemaDateList()");
        // Takes no arguments and reports the list of CalendarReserverEntity under tag 149.
        UserRetrofit
                .builder(BaseResponseBean.class)
                .getMovieCinemaDateList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<CalendarReserverEntity>>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<List<CalendarReserverEntity>> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(149, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getMovieCinemaDateList", e);
                        }
                    }
                });

    }

    public void fetchMyNewsList(int pageNo, int pageSize) {
        // 我的消息列表
        LogUtil.debug("########  API_REQ  -------  getMyNewsList()");
        // Forwards the paging values and reports the MyNewsListEntity under tag 172.
        UserRetrofit
                .builder(BaseResponseBean.class)
                .getMyNewsList(pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<MyNewsListEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<MyNewsListEntity> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(172, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getMyNewsList", e);
                        }
                    }
                });

    }

    public void markMyMessagesRead(List<Integer> ids) {
        //标记我的消息已读
        LogUtil.debug("########  API_REQ  -------  signMyMessageReaded()");
        // The id list goes to the endpoint unchanged, unlike markSystemMessagesRead, which first
        // serialises its list to a JSON string. The result comes back under tag 178.
        UserRetrofit.builder(BaseResponseBean.class)
                .signMyMessageReaded(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(178, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("signMyMessageReaded", e);
                        }
                    }
                });

    }

    public void fetchSystemNews(int pageNo, int pageSize) {
        //系统消息列表
        LogUtil.debug("########  API_REQ  -------  getSystemNewsList()");
        // Forwards the paging values and reports the SystemMessageEntity under tag 176.
        UserRetrofit.builder(BaseResponseBean.class).getSystemNewsList(pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<SystemMessageEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<SystemMessageEntity> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(176, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getSystemNewsList", e);
                        }
                    }
                });
    }

    public void markSystemMessagesRead(List<Integer> ids) {
        //系统消息标记已读
        LogUtil.debug("########  API_REQ  -------  signSystemRead()");
        Gson gson = new Gson();
        // The list is serialised to a JSON array string before sending, so ids [4, 9] become
        // "[4,9]". The result comes back under tag 177 with error label "signSystemRead".
        UserRetrofit.builder(BaseResponseBean.class)
                .signSystemReaded(gson.toJson(ids))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(177, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("signSystemRead", e);
                        }
                    }
                });
    }

    public void takeOrderRefund2(String code) {
        //退款
        LogUtil.debug("########  API_REQ  -------  takeOrderRefund()");
        // Passes the order code straight to takeOrderRefund and reports an Integer body under tag
        // 202, logging a line on both outcomes.
        UserRetrofit.builder(BaseResponseBean.class).takeOrderRefund(code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObjectObserver<BaseResponseBean<Integer>>() {
            @Override
            public void onSuccess(BaseResponseBean<Integer> pojo) {
                Log.i(tag, "onSuccess: takeOrderRefund");
                if (mCallBacl != null) {
                    mCallBacl.onSuccess(202, pojo);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Log.i(tag, "onFailure: orderListEntity");
                if (mCallBacl != null) {
                    mCallBacl.onError2("takeOrderRefund", e);
                }
            }
        });
    }

    /**
     * Posts the current and new password under "password" and "newPassword", and reports under tag
     * 114 with error label "changePwd".
     */
    public void changePassword(String password, String newPassword) {
        //修改密码
        LogUtil.debug("########  API_REQ  -------  changePwd()");
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("newPassword", newPassword);
        map.put("password", password);
        UserRetrofit.builder(BaseResponseBean.class)
                .changePwd(gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(114, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("changePwd", e);
                        }
                    }
                });
    }

    public void fetchChangePwdVerificationCode(String mobile) {
        //修改密码验证码
        LogUtil.debug("########  API_REQ  -------  getChangePwdVerificationCode()");
        // Posts {"mobile": mobile} and reports under tag 106. No code check is made on success,
        // unlike fetchVerificationCode.
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        UserRetrofit.builder(BaseResponseBean.class)
                .changePwdVerificationCode(gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(106, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getChangePwdVerificationCode", e);
                        }
                    }
                });
    }

    public void checkChangePwdVerificationCode(String mobile, String verificationCode) {
        //修改密码验证码校验
        LogUtil.debug("########  API_REQ  -------  checkChangePwdVerificatonCode()");
        // The user's code is sent under "validCode". The error label keeps the endpoint's
        // spelling, "checkChangePwdVerificatonCode", and the result comes back under tag 107.
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("validCode", verificationCode);
        UserRetrofit
                .builder(BaseResponseBean.class)
                .checkChangePwdVerificatonCode(gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(107, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("checkChangePwdVerificatonCode", e);
                        }
                    }
                });
    }

    /**
     * Two listeners are involved. Success goes to callBack together with the list position pos, so
     * the caller can update one row. Network failures still go to mCallBacl with label "addZan2".
     */
    public void addZanWithCallback(final OnZanCallBack2 callBack, final int pos, int movieShareId) {
        //点赞，成功后通过callBack回调位置
        LogUtil.debug("########  API_REQ  -------  addZan2()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .addZan(movieShareId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<Integer>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<Integer> pojo) {
                        // callBack.onZanResult(true, pos) runs only when callBack is non-null and
                        // the code is 0. In every other case, including a code 0 with a null
                        // callBack, the server's message is shown as a short toast.
                        if (callBack != null && pojo.getCode() == 0) {
                            callBack.onZanResult(true, pos);
                        } else {
                            ToastUtils.showShortToast(pojo.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("addZan2", e);
                        }
                    }
                });
    }

    /**
     * Mirrors addZanWithCallback on the cancleZan endpoint. On code 0 with a non-null callBack it
     * reports onZanResult(false, pos); otherwise it toasts the server message. Failures go to
     * mCallBacl with label "cancleZan2".
     */
    public void cancelZanWithCallback(final OnZanCallBack2 callBack, final int pos, int movieShareId) {
        //取消赞，成功后通过callBack回调位置
        LogUtil.debug("########  API_REQ  -------  cancleZan2()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .cancleZan(movieShareId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<Integer>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<Integer> pojo) {
                        if (callBack != null && pojo.getCode() == 0) {
                            callBack.onZanResult(false, pos);
                        } else {
                            ToastUtils.showShortToast(pojo.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("cancleZan2", e);
                        }
                    }
                });
    }

    public void fetchApkSize(String url, final Callback<ResponseBody> callback) {
        //用于获取Apk文件大小
        LogUtil.debug("########  API_REQ  -------  getApkSize()");
        // Uses a plain Retrofit Call with enqueue instead of RxJava, so there is no scheduler
        // chain here. Both outcomes are forwarded to the caller's Callback unchanged, and a null
        // callback means the response is ignored.
        UserRetrofit.builder().getApkSize(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (callback != null) {
                    callback.onResponse(call, response);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null) {
                    callback.onFailure(call, t);
                }
            }
        });
    }

    public void fetchVersionUpdate() {
        //版本更新
        LogUtil.debug("########  API_REQ  -------  getVersionUpdate()");
        // Takes no arguments and reports the VersionUpdateEntity under tag 133.
        UserRetrofit.builder(BaseResponseBean.class).getVersionUpdate().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<VersionUpdateEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<VersionUpdateEntity> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(133, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getVersionUpdate", e);
                        }
                    }
                });
    }

    /**
     * content and movieId are always sent. path is sent as "pic" only when non-empty, parentID as
     * "replyId" unless it is -1, and score only when non-null. The created
     * MovieCommendEntity.RecordsBean comes back under tag 147.
     */
    public void submitComment2(String comment, long id, String path, Integer parentID, Integer score) {
        //提交评论
        LogUtil.debug("########  API_REQ  -------  submitComment()");
        Map<String, Object> map = new HashMap<>();
        map.put("content", comment);
        map.put("movieId", id);
        if (!StringUtils.isEmptyOrNullString(path)) {
            map.put("pic", path);
        }
        // parentID is an Integer unboxed for this comparison, so callers pass -1, not null, to
        // leave out the reply id.
        if (parentID != -1) {
            map.put("replyId", parentID);
        }
        if (score != null) {
            map.put("score", score);
        }
        Gson gson = new Gson();
        UserRetrofit
                .builder(BaseResponseBean.class)
                .submitComment(gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<MovieCommendEntity.RecordsBean>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<MovieCommendEntity.RecordsBean> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(147, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("submitComment", e);
                        }
                    }
                });
    }

    public void cancelOrder(String orderCode) {
        //取消订单
        LogUtil.debug("########  API_REQ  -------  cancleOrder()");
        // Passes the order code straight to cancleOrder and reports a String body under tag 173.
        UserRetrofit.builder(BaseResponseBean.class).cancleOrder(orderCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
            @Override
            public void onSuccess(BaseResponseBean<String> pojo) {
                if (mCallBacl != null) {
                    mCallBacl.onSuccess(173, pojo);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (mCallBacl != null) {
                    mCallBacl.onError2("cancleOrder", e);
                }
            }
        });

    }

    public void addZan(int id) {
        //点赞
        LogUtil.debug("########  API_REQ  -------  addZan()");
        // Calls the same addZan endpoint as addZanWithCallback, but reports the Integer result to
        // mCallBacl under tag 155 with no code check.
        UserRetrofit.builder(BaseResponseBean.class).addZan(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObjectObserver<BaseResponseBean<Integer>>() {
            @Override
            public void onSuccess(BaseResponseBean<Integer> pojo) {
                if (mCallBacl != null) {
                    mCallBacl.onSuccess(155, pojo);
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
     * Uploads the image at path as a single multipart part named "file". The UploadHeadImgEntity
     * result comes back under tag 118.
     */
    public void uploadHeadImg2(String path) {//上传头像
        LogUtil.debug("########  API_REQ  -------  uploadHeadImg()");
        File file = new File(path);
        // If no file exists at path, the method returns without a request or any callback, so the
        // caller must not wait for tag 118 in that case.
        if (file.exists()) {
            String httpUrls = "";
            try {
                // The file name is URL-encoded for the part's filename, so "my photo.jpg" becomes
                // "my+photo.jpg". If the encoding throws, httpUrls stays "".
                httpUrls = URLEncoder.encode(file.getName(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            // The whole file is the body of the part, labelled with the media type
            // multipart/form-data rather than an image type.
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("file", httpUrls, fileBody);
            MultipartBody multipartBody = builder.build();
            // The multipart body has exactly one part, the "file" part added above, so part(0)
            // extracts it for the endpoint, which takes a single Part.
            MultipartBody.Part filePart = multipartBody.part(0);
            UserRetrofit.builder(BaseResponseBean.class).uploadHeadImg(filePart).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObjectObserver<BaseResponseBean<UploadHeadImgEntity>>() {
                @Override
                public void onSuccess(BaseResponseBean<UploadHeadImgEntity> pojo) {
                    if (mCallBacl != null) {
                        mCallBacl.onSuccess(118, pojo);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    if (mCallBacl != null) {
                        mCallBacl.onError2("uploadHeadImg", e);
                    }
                }
            });

        }

    }

    /**
     * Takes no arguments and reports the list of SearchHotPlayEntity under tag 154.
     */
    public void fetchSearchHotPlayList() {
        LogUtil.debug("########  API_REQ  -------  getHotPlaySearchList()");
        UserRetrofit.builder(BaseResponseBean.class).
                getHotPlaySearchList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObjectObserver<BaseResponseBean<List<SearchHotPlayEntity>>>() {
            @Override
            public void onSuccess(BaseResponseBean<List<SearchHotPlayEntity>> pojo) {
                if (mCallBacl != null) {
                    mCallBacl.onSuccess(154, pojo);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (mCallBacl != null) {
                    mCallBacl.onError2("getHotPlaySearchList", e);
                }
            }
        });


    }

    /**
     * Forwards the search category, query text and page number in that order, and reports the
     * SearchMoviesEntity under tag 130.
     */
    public void fetchSearchMovies(int searchCategory, String query, int pageNum) {
        LogUtil.debug("########  API_REQ  -------  getSearchMoviesList()");
        UserRetrofit.builder(BaseResponseBean.class).getSearchMoviesList(
                searchCategory,
                query,
                pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObjectObserver<BaseResponseBean<SearchMoviesEntity>>() {
            @Override
            public void onSuccess(BaseResponseBean<SearchMoviesEntity> pojo) {
                if (mCallBacl != null) {
                    mCallBacl.onSuccess(130, pojo);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (mCallBacl != null) {
                    mCallBacl.onError2("getSearchMoviesList", e);
                }
            }
        });


    }

    /**
     * Forwards the paging values and reports the SearchHistoryEntity under tag 131.
     */
    public void fetchSearchHistory(int pageNum, int pageSize) {
        LogUtil.debug("########  API_REQ  -------  getSearchHistoryList()");
        UserRetrofit.builder(BaseResponseBean.class).
                getSearchHistory(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObjectObserver<BaseResponseBean<SearchHistoryEntity>>() {
            @Override
            public void onSuccess(BaseResponseBean<SearchHistoryEntity> pojo) {
                if (mCallBacl != null) {
                    mCallBacl.onSuccess(131, pojo);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (mCallBacl != null) {
                    mCallBacl.onError2("getSearchHistoryList", e);
                }
            }
        });


    }

    /**
     * Chooses one of four getSearchAllMoviesList overloads, depending on whether type filtering
     * and score filtering apply. All four report to tag 129 with the same payload type.
     * movieTypeIds must hold at least one element, because its first element is read with get(0).
     */
    public void fetchSearchAllMovies(List<Integer> movieTypeIds, int areaId, int yearId, int filterType, int limit, int pageNum, int score, String query) {

        LogUtil.debug("########  API_REQ  -------  getSearchAllMoviesList()");
        // The endpoint takes Long ids, so each Integer is widened into a new list. For example,
        // [3, 8] becomes [3L, 8L].
        List<Long> movieTypeIdstem = new ArrayList<>();
        for (int i : movieTypeIds) {
            movieTypeIdstem.add((long) i);
        }
        //按评分档位换算筛选参数
        int minScoreFactory = 0;
        int newScore = 0;
        int newFilterType = 0;
        // Converts the score setting into parameters: 501 sets newFilterType to 1; 502, 503 and
        // 504 set (minScoreFactory, newScore) to (1, 20), (21, 50) and (51, 100). Any other value
        // keeps all three at 0. filterType, the separate parameter, is passed on unchanged.
        if (score == 501) {
            newFilterType = 1;
        } else if (score == 502) {
            minScoreFactory = 1;
            newScore = 20;
        } else if (score == 503) {
            minScoreFactory = 21;
            newScore = 50;
        } else if (score == 504) {
            minScoreFactory = 51;
            newScore = 100;
        } else if (score == 0) {
            newFilterType = 0;
            newScore = 0;
            minScoreFactory = 0;
        }
        //首个类型为0时不按类型筛选
        if (movieTypeIds.get(0) == 0) {
            // The score pair is sent only when score is non-zero and 501 was not chosen. For
            // example, score 503 with movieTypeIds [0] takes this branch with 21 and 50, while
            // score 501 takes the else branch with newFilterType 1.
            if (score != 0 && newFilterType != 1) {
                // This overload omits the type list and includes newScore and minScoreFactory.
                UserRetrofit.builder(BaseResponseBean.class).getSearchAllMoviesList(
                        areaId, yearId, newScore, newFilterType, filterType, limit, minScoreFactory, pageNum, query)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObjectObserver<BaseResponseBean<SearchAllMoviesEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<SearchAllMoviesEntity> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(129, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getSearchAllMoviesList", e);
                        }
                    }
                });

            } else {
                // This overload omits both the type list and the score pair; only newFilterType
                // and the shared filters are sent.
                UserRetrofit.builder(BaseResponseBean.class).getSearchAllMoviesList(
                        areaId, yearId, newFilterType, filterType, limit, pageNum, query)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObjectObserver<BaseResponseBean<SearchAllMoviesEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<SearchAllMoviesEntity> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(129, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getSearchAllMoviesList", e);
                        }
                    }
                });
            }

        } else {

            // Reached when the first type id is non-zero, so the widened type list is sent. The
            // same score test as above chooses between the two overloads below.
            if (score != 0 && newFilterType != 1) {
                // Sends the type list together with the score pair.
                UserRetrofit.builder(BaseResponseBean.class).getSearchAllMoviesList(
                        movieTypeIdstem, areaId, yearId, newScore, newFilterType, filterType, limit, minScoreFactory, pageNum, query)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObjectObserver<BaseResponseBean<SearchAllMoviesEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<SearchAllMoviesEntity> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(129, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getSearchAllMoviesList", e);
                        }
                    }
                });

            } else {
                // Sends the type list without the score pair.
                UserRetrofit.builder(BaseResponseBean.class).getSearchAllMoviesList(
                        movieTypeIdstem, areaId, yearId, newFilterType, filterType, limit, pageNum, query)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObjectObserver<BaseResponseBean<SearchAllMoviesEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<SearchAllMoviesEntity> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(129, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getSearchAllMoviesList", e);
                        }
                    }
                });
            }


        }
    }

    public void fetchLikeLookList(int pageNum, int pageSize) {
        LogUtil.debug("########  API_REQ  -------  getLikeLookList()");
        // Forwards the paging values and reports the LikeLookEntity under tag 186.
        UserRetrofit.builder(BaseResponseBean.class).getLikeLookList(
                pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObjectObserver<BaseResponseBean<LikeLookEntity>>() {
            @Override
            public void onSuccess(BaseResponseBean<LikeLookEntity> pojo) {
                if (mCallBacl != null) {
                    mCallBacl.onSuccess(186, pojo);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (mCallBacl != null) {
                    mCallBacl.onError2("getLikeLookList", e);
                }
            }
        });

    }

    public void fetchLikeMoviePlayingList() {
        LogUtil.debug("########  API_REQ  -------  getLikePlayingList()");
        // Takes no arguments and reports the list of LikeMoviePlayingEntity under tag 174.
        UserRetrofit.builder(BaseResponseBean.class).getLikePlayingList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObjectObserver<BaseResponseBean<List<LikeMoviePlayingEntity>>>() {
            @Override
            public void onSuccess(BaseResponseBean<List<LikeMoviePlayingEntity>> pojo) {
                if (mCallBacl != null) {
                    mCallBacl.onSuccess(174, pojo);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (mCallBacl != null) {
                    mCallBacl.onError2("getLikePlayingList", e);
                }
            }
        });

    }

    public void fetchLikeNoOnlienList(int pageNum, int pageSize) {
        LogUtil.debug("########  API_REQ  -------  getLikeNoOnlineList()");
        // Forwards the paging values and reports the LikeNoOnlineEntity under tag 175.
        UserRetrofit.builder(BaseResponseBean.class).getLikeNoOnlineList(
                pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObjectObserver<BaseResponseBean<LikeNoOnlineEntity>>() {
            @Override
            public void onSuccess(BaseResponseBean<LikeNoOnlineEntity> pojo) {
                if (mCallBacl != null) {
                    mCallBacl.onSuccess(175, pojo);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (mCallBacl != null) {
                    mCallBacl.onError2("getLikeNoOnlineList", e);
                }
            }
        });

    }

    public void fetchLibraryWatchToken(String token) {
        LogUtil.debug("########  API_REQ  -------  getLibraryWatchToken()");
        // The observer is typed on the bare GetWatchMovieTokenEntity, like fetchWatchMovieToken,
        // but this method uses a different endpoint and tag 180.
        UserRetrofit.builder(BaseResponseBean.class).getLibraryWatchToken(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObjectObserver<GetWatchMovieTokenEntity>() {

            @Override
            public void onSuccess(GetWatchMovieTokenEntity pojo) {
                if (mCallBacl != null) {
                    mCallBacl.onSuccess(180, pojo);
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

    public void fetchLibraryCommentScore(int id) {
        LogUtil.debug("########  API_REQ  -------  getLibraryCommentScore()");
        // Calls getLibraryCore with the id and reports the Integer body under tag 189.
        UserRetrofit.builder(BaseResponseBean.class).getLibraryCore(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObjectObserver<BaseResponseBean<Integer>>() {

            @Override
            public void onSuccess(BaseResponseBean<Integer> pojo) {
                if (mCallBacl != null) {
                    mCallBacl.onSuccess(189, pojo);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (mCallBacl != null) {
                    mCallBacl.onError2("getLibraryCommentScore", e);
                }
            }
        });

    }

    /**
     * Posts the movie id, the star value under "score", and userId. The result comes back under
     * tag 188.
     */
    public void submitLibraryScore2(int id, int star, String userId) {
        LogUtil.debug("########  API_REQ  -------  submitLibraryScore()");
        Map<String, Object> map = new HashMap<>();
        map.put("movieId", id);
        map.put("score", star);
        map.put("userId", userId);
        Gson gson = new Gson();
        UserRetrofit
                .builder(BaseResponseBean.class)
                .submitLibraryScore(gson.toJson(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(188, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("submitLibraryScore", e);
                        }
                    }
                });
    }

    /**
     * Passes the id, paging values and the flag string to getChildList. The reply page has the
     * MovieCommendEntity type used for top-level comments and comes back under tag 157.
     */
    public void fetchChildCommentList(int id, int pageNum, int pageSize, String flag) {
        LogUtil.debug("########  API_REQ  -------  getChildCommentList()");
        UserRetrofit
                .builder(BaseResponseBean.class)
                .getChildList(id, pageNum, pageSize, flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<MovieCommendEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<MovieCommendEntity> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(157, pojo);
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

    public void fetchLibraryOrderNumber(int movieId) {
        LogUtil.debug("########  API_REQ  -------  getLibraryOrderNumber()");
        // Forwards the movie id and reports a String body under tag 179.
        UserRetrofit.
                builder(BaseResponseBean.class).getLibraryOrderNumber(movieId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> pojo) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(179, pojo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getLibraryOrderNumber", e);
                        }
                    }
                });

    }

    public void fetchOrderNumber(int id, String positionCode) {
        LogUtil.debug("########  API_REQ  -------  getOrderNumber()");
        // Forwards the id and positionCode, and reports a String body under tag 185.
        UserRetrofit.builder(BaseResponseBean.class).getOrderNumber(id, positionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> rs) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(185, rs);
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

    //影展跳转详情页
    public void fetchPhotoExhibitionDetails(int id) {
        LogUtil.debug("########  API_REQ  -------  getPhotoExhibitionDetails()");
        // The observer is typed on PhotoExhibitionDetailsEntity itself, so tag 193 carries the
        // bare entity and not a BaseResponseBean.
        UserRetrofit.builder(BaseResponseBean.class)
                .getPhotoExhibitionDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<PhotoExhibitionDetailsEntity>() {
                    @Override
                    public void onSuccess(PhotoExhibitionDetailsEntity photoExhibitionDetailsEntity) {
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(193, photoExhibitionDetailsEntity);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.onError2("getPhotoExhibitionDetails", e);
                        }
                    }
                });
    }

    /**
     * Ends the session on the server. The builder is given Object.class and the result arrives as
     * an untyped Object through a raw ResourceSubscriber under tag 204. Nothing is cleared locally
     * here.
     */
    public void logout2() {//退出登录
        LogUtil.debug("########  API_REQ  -------  logout()");
        UserRetrofit
                .builder(Object.class)
                .Logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        Log.i(tag, "onNext: logout:" + o);
                        if (mCallBacl != null) {
                            mCallBacl.onSuccess(204, o);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.i(tag, "onError: e:" + t);
                        if (mCallBacl != null) {
                            mCallBacl.onError2("logout", t);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
