/*
 * Wraps each backend endpoint in a method that builds a request, runs it through UserRetrofit and
 * reports the outcome to the DataCallBack held in the inherited mCallBacl field. Most methods
 * either serialize their arguments to a JSON string with Gson or pass them straight through. They
 * then subscribe on the io scheduler and observe on the Android main thread. Each success is
 * tagged with an integer request code so that one callback can tell which request finished, while
 * most failures reach failure(Throwable) with no code. No subscription is stored, so several
 * requests can be in flight at once and their replies may arrive in any order. thirdPlatformLogin
 * replaces mCallBacl, which changes where every later and still-pending reply on the same
 * presenter is reported.
 */
package com.tortevio.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.tortevio.base.BasePresenter;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.config.AppConfig;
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
import com.tortevio.entity.HomeCalendarMovieListEntity;
import com.tortevio.entity.HomeFloorEntity;
import com.tortevio.entity.HomeFloorMovieEntity;
import com.tortevio.entity.HomeFloorPageMovieListEntity;
import com.tortevio.entity.HomeTypeCalendarEntity;
import com.tortevio.entity.HomeTypeRecommendListEntity;
import com.tortevio.entity.LikeLookEntity;
import com.tortevio.entity.LikeMoviePlayingEntity;
import com.tortevio.entity.LikeNoOnlineEntity;
import com.tortevio.entity.LikersListEntity;
import com.tortevio.entity.LoginEntity;
import com.tortevio.entity.MovieCommendEntity;
import com.tortevio.entity.MovieDetailRecommendListEntity;
import com.tortevio.entity.MovieTypeEntity;
import com.tortevio.entity.MyNewsListEntity;
import com.tortevio.entity.OrderDetailEntity;
import com.tortevio.entity.OrderEntity;
import com.tortevio.entity.OrderListEntity;
import com.tortevio.entity.PayWechatEntity;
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
import com.tortevio.utils.SpUtils;
import com.tortevio.utils.ToastUtil;
import com.tortevio.utils.net.api.UserRetrofit;
import com.tortevio.utils.net.api.observer.BaseObjectObserver;
import com.tortevio.utils.net.api.observer.BaseResponseObserver;
import com.tortevio.widght.inter.OnZanCallBack2;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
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

public class LoginPresenter extends BasePresenter {
    /**
     * Log tag taken from the runtime class, so a subclass of this presenter would log under its
     * own simple name rather than LoginPresenter.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * mCallBacl is not declared in this class, so the callback handed to BasePresenter here is
     * what every result handler below reads; the handlers look the field up when the reply
     * arrives, not when the request is made.
     */
    public LoginPresenter(DataCallBack callBack) {
        super(callBack);
    }

    /**
     * The phone and code go out as principal and credentials, appType is fixed at 0 and loginTypes
     * is sent as loginType. The type argument never reaches the server; it is echoed back as the
     * success code, so the caller chooses it, e.g. login(2, ...) ends in success(2, loginEntity).
     * The reply is a bare LoginEntity, not a BaseResponseBean wrapper.
     */
    public void login(int type, String phone, String verificationCode, int loginTypes) {
        Gson gson = new Gson();
        // Object values let int and String share one map; Gson writes the ints as JSON numbers,
        // e.g. "appType":0, not as quoted strings.
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("principal", phone);
        requestParams.put("credentials", verificationCode);
        requestParams.put("appType", 0);
        requestParams.put("loginType", loginTypes);
        // Key order in the resulting JSON follows HashMap iteration and is not fixed, e.g.
        // {"loginType":1,"principal":"...","credentials":"...","appType":0} is one possible
        // output.
        UserRetrofit.builder(LoginEntity.class).Login(gson.toJson(requestParams))
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new ResourceSubscriber<LoginEntity>() {
                    @Override
                    public void onNext(LoginEntity loginEntity) {
                        Log.i(TAG, "onNext: login:" + loginEntity.toString());
                        // When mCallBacl is null at delivery time, the login result is discarded
                        // with no other effect.
                        if (mCallBacl != null) {
                            mCallBacl.success(type, loginEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.i(TAG, "onError: e:" + t);
                        if (mCallBacl != null) {
                            mCallBacl.failure(t);
                        }
                    }

                    // Completion carries no data, so all handling lives in onNext and onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests a login SMS code for the given mobile. onSuccess forwards a reply as 101 only when
     * getCode() is 0, so a reply that reaches onSuccess with any other code produces no callback
     * at all. mCallBacl is used here without a null check, so a callback must be set before this
     * method is called.
     */
    public void getVerificationCode(String mobile) {
        Gson gson = new Gson();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("mobile", mobile);
        UserRetrofit.builder(BaseResponseBean.class).getLoginVerificationCode(gson.toJson(requestParams))
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseResponseObserver<String>() {

                    @Override
                    protected void onSuccess(BaseResponseBean<String> t) {
                        // A code of 0 is the only value treated as success in this handler; the
                        // message and data in the wrapper are passed on untouched.
                        if (t.getCode() == 0) {
                            mCallBacl.success(101, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        mCallBacl.failure(e);
                    }
                });
    }

    /**
     * Registration counterpart of getVerificationCode, with the same {"mobile": ...} body sent to
     * a different endpoint. This handler reports 103 without inspecting getCode(), so the caller
     * must check the wrapper's code itself. mCallBacl is again called without a null check.
     */
    public void getRegisterVerificationCode(String mobile) {
        Gson gson = new Gson();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("mobile", mobile);
        UserRetrofit.builder(BaseResponseBean.class).getRegisterVerificationCode(gson.toJson(requestParams))
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseResponseObserver<String>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<String> t) {
                        mCallBacl.success(103, t);
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        mCallBacl.failure(e);
                    }

                    // Delegates straight to BaseResponseObserver.onError, so error handling here
                    // matches the methods that leave onError alone.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Checks a registration SMS code; the body is {"mobile": ..., "validCode": ...}. As in
     * getVerificationCode, 105 is sent only when getCode() is 0, and mCallBacl must be non-null
     * because it is not checked.
     */
    public void checkRegisterVerificationCode(String mobile, String validCode) {
        Gson gson = new Gson();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("mobile", mobile);
        requestParams.put("validCode", validCode);
        UserRetrofit.builder(BaseResponseBean.class).checkRegisterVerficationCode(gson.toJson(requestParams))
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseResponseObserver<String>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<String> t) {
                        if (t.getCode() == 0) {
                            mCallBacl.success(105, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        mCallBacl.failure(e);
                    }
                });
    }

    /**
     * Registers an account, or binds one when registerOrBind says so. Each string argument is
     * added only when TextUtils.isEmpty is false, so null and "" are both left out of the body
     * rather than sent. appType and registerOrBind are always present. Success always reports 104,
     * unlike login, which echoes a caller-chosen code.
     */
    public void register(int appType, String bizUserId, String checkRegisterSmsFlag, String img, String mobile, String nickName,
                         String password, int registerOrBind, String validCode, int validateType) {
        Gson gson = new Gson();
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("appType", appType);
        // Example: with bizUserId null, img "" and validateType -1, the JSON holds appType,
        // registerOrBind and only those remaining fields that are non-empty.
        if (!TextUtils.isEmpty(bizUserId)) {
            requestParams.put("bizUserId", bizUserId);
        }
        if (!TextUtils.isEmpty(checkRegisterSmsFlag)) {
            requestParams.put("checkRegisterSmsFlag", checkRegisterSmsFlag);
        }
        if (!TextUtils.isEmpty(img)) {
            requestParams.put("img", img);
        }
        if (!TextUtils.isEmpty(mobile)) {
            requestParams.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(nickName)) {
            requestParams.put("nickName", nickName);
        }
        if (!TextUtils.isEmpty(password)) {
            requestParams.put("password", password);
        }
        requestParams.put("registerOrBind", registerOrBind);
        if (!TextUtils.isEmpty(validCode)) {
            requestParams.put("validCode", validCode);
        }
        // -1 is the only value that omits validateType; 0 and every other int, including other
        // negatives, are sent.
        if (validateType != -1) {
            requestParams.put("validateType", validateType);
        }

        // As with login, the endpoint is typed to LoginEntity and read with a ResourceSubscriber,
        // so a successful registration hands the caller the same entity type a login does.
        UserRetrofit.builder(LoginEntity.class).register(gson.toJson(requestParams))
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new ResourceSubscriber<LoginEntity>() {
                    @Override
                    public void onNext(LoginEntity loginEntity) {
                        Log.i(TAG, "onNext: register:" + loginEntity.toString());
                        if (mCallBacl != null) {
                            mCallBacl.success(104, loginEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.i(TAG, "onError: e:" + t);
                        if (mCallBacl != null) {
                            mCallBacl.failure(t);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Verifies the password-reset SMS code with the body keys mobile and validCode. Unlike
     * checkRegisterVerificationCode, this handler reports 107 whatever getCode() holds and
     * null-checks the callback, so the caller decides from the wrapper whether the code matched.
     */
    public void checkChangePwdVerificatonCode(String mobile, String validcode) {
        Gson gson = new Gson();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("mobile", mobile);
        requestParams.put("validCode", validcode);
        UserRetrofit.builder(BaseResponseBean.class).checkChangePwdVerificatonCode(gson.toJson(requestParams))
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<String> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(107, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Requests the SMS code for a password reset and reports 106. This request,
     * checkChangePwdVerificatonCode and updatePwd are separate calls, and the presenter keeps no
     * state between them, so any ordering of the steps is left to the caller.
     */
    public void getChangePwdVerificationCode(String mobile) {
        Gson gson = new Gson();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("mobile", mobile);
        UserRetrofit.builder(BaseResponseBean.class).changePwdVerificationCode(gson.toJson(requestParams))
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<String> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(106, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Sets a new password for mobile and sends checkRegisterSmsFlag with it. Unlike register, all
     * three values are put without an emptiness test. Gson drops null map values by default, so a
     * null argument becomes a missing key while "" goes out as an empty string. Reported as 108.
     */
    public void updatePwd(String checkRegisterSmsFlag, String mobile, String password) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("checkRegisterSmsFlag", checkRegisterSmsFlag);
        requestParams.put("mobile", mobile);
        requestParams.put("password", password);
        Gson gson = new Gson();
        UserRetrofit.builder(BaseResponseBean.class).updatePwd(gson.toJson(requestParams))
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<String> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(108, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Takes no arguments; the server decides whose CenterInfoEntity to return, and the wrapper is
     * reported as 109.
     */
    public void getCenterInfo() {
        UserRetrofit.builder(BaseResponseBean.class).getCenterInfo()
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<CenterInfoEntity>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<CenterInfoEntity> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(109, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Takes no arguments and reports the UserInfoEntity wrapper as 110; like getCenterInfo, it
     * sends nothing that identifies the user from this side.
     */
    public void getUserInfo() {
        UserRetrofit.builder(BaseResponseBean.class).getUserInfo()
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<UserInfoEntity>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<UserInfoEntity> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(110, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Logs in with a third-party openId as principal and the platform type as appType, then
     * reports LoginEntity as 111. The mCallBack argument overwrites the presenter's mCallBacl
     * before the request starts. The new callback therefore also receives the results of every
     * later request on this presenter, and of any request still pending from earlier calls.
     */
    public void thirdPlatformLogin(int type, String openId, DataCallBack mCallBack) {
        // The assignment happens before subscribe, so even the quickest reply reaches the new
        // callback; passing null makes every null-checked handler drop its results from then on.
        this.mCallBacl = mCallBack;
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("principal", openId);
        // Here appType carries the caller's type, whereas login always sends 0 under the same key.
        requestParams.put("appType", type);
        Gson gson = new Gson();
        UserRetrofit.builder(LoginEntity.class).thirdPlatformLogin(gson.toJson(requestParams))
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new ResourceSubscriber<LoginEntity>() {
                    @Override
                    public void onNext(LoginEntity loginEntity) {
                        Log.i(TAG, "onNext: login:" + loginEntity.toString());
                        if (mCallBacl != null) {
                            mCallBacl.success(111, loginEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.i(TAG, "onError: e:" + t);
                        if (mCallBacl != null) {
                            mCallBacl.failure(t);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests an SMS code for binding a third-party account. When mobile is null or empty the
     * body is {} rather than a blank mobile, so the server sees no number at all. Reported as 112.
     */
    public void getBindThirdVerificationCode(String mobile) {
        Gson gson = new Gson();
        Map<String, String> requestParams = new HashMap<>();
        if (!TextUtils.isEmpty(mobile)) {
            requestParams.put("mobile", mobile);
        }
        UserRetrofit.builder(BaseResponseBean.class).getThirdVerificationCode(gson.toJson(requestParams))
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<String> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(112, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Sends the one password string as both newPassword and password, and reports 113. The method
     * takes no separate current password, in contrast to changePwd.
     */
    public void setPwd(String password) {
        Gson gson = new Gson();
        Map<String, String> requestparams = new HashMap<>();
        requestparams.put("newPassword", password);
        requestparams.put("password", password);
        UserRetrofit.builder(BaseResponseBean.class).setPwd(gson.toJson(requestparams))
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<String> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(113, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Changes the password: oldPwd is sent under password and pwd under newPassword, so swapping
     * the two arguments at a call site would send the new password as the current one. Reported as
     * 114.
     */
    public void changePwd(String oldPwd, String pwd) {
        Gson gson = new Gson();
        Map<String, String> requestParam = new HashMap<>();
        requestParam.put("newPassword", pwd);
        requestParam.put("password", oldPwd);
        UserRetrofit.builder(BaseResponseBean.class).changePwd(gson.toJson(requestParam))
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<String> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(114, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Calls getPlaceList with a fixed first argument of 0 and reports the list of PlaceEntity as
     * 115; callers cannot choose that argument through this method.
     */
    public void getPlaceList() {
        UserRetrofit.builder(BaseResponseBean.class).getPlaceList(0)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<PlaceEntity>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<List<PlaceEntity>> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(115, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Reports the VersionUpdateEntity wrapper as 133. Codes in this class are not in method order
     * (115 before this, 117 after), so callers must match codes by value.
     */
    public void getVersionUpdate() {
        UserRetrofit.builder(BaseResponseBean.class).getVersionUpdate()
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<VersionUpdateEntity>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<VersionUpdateEntity> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(133, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * This is the only method here that skips the Rx pipeline and mCallBacl. It enqueues a plain
     * Retrofit Call from the parameterless builder and relays onResponse or onFailure to the
     * caller's Callback. Enqueue returns at once and the reply arrives asynchronously. A null
     * callback is allowed, and the reply is then ignored.
     */
    public void getApkSize(String downloadUrl, Callback<ResponseBody> callback) {

        // downloadUrl is handed to getApkSize as given; the ResponseBody reaching the caller is
        // the raw response, which Gson has not parsed.
        UserRetrofit.builder().getApkSize(downloadUrl).enqueue(new Callback<ResponseBody>() {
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

    /**
     * Updates profile fields and sends only those given: strings are skipped when null or empty,
     * and cityId and provinceId are skipped when -1. For example, setUserInfo(null, "", "X", 5,
     * null, null, -1, "1") sends just city, cityId and sex. A call with every field blank still
     * posts {}. Reported as 117.
     */
    public void setUserInfo(String avatarUrl, String birthDate, String city, int cityId, String nickName, String province, int provinceId, String sex) {
        Gson gson = new Gson();
        Map<String, Object> requestParams = new HashMap<>();
        if (!TextUtils.isEmpty(avatarUrl)) {
            requestParams.put("avatarUrl", avatarUrl);
        }
        if (!TextUtils.isEmpty(birthDate)) {
            requestParams.put("birthDate", birthDate);
        }
        if (!TextUtils.isEmpty(city)) {
            requestParams.put("city", city);
        }
        // -1 is the sentinel for no city id, so 0 is sent as a real value; the same rule applies
        // to provinceId below.
        if (cityId != -1) {
            requestParams.put("cityId", cityId);
        }
        if (!TextUtils.isEmpty(nickName)) {
            requestParams.put("nickName", nickName);
        }
        if (!TextUtils.isEmpty(province)) {
            requestParams.put("province", province);
        }
        if (provinceId != -1) {
            requestParams.put("provinceId", provinceId);
        }
        if (!TextUtils.isEmpty(sex)) {
            requestParams.put("sex", sex);
        }
        UserRetrofit.builder(BaseResponseBean.class).setUserInfo(gson.toJson(requestParams))
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<String> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(117, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Uploads the image at realImgPath as a multipart part named file and reports the
     * UploadHeadImgEntity wrapper as 118. If nothing exists at that path, the method returns
     * without a request and without calling either callback, so the caller gets no result at all.
     */
    public void uploadHeadImg(String realImgPath) {
        File file = new File(realImgPath);
        if (file.exists()) {
            // If encoding threw, the part's filename would stay "". UTF-8 is a charset every Java
            // platform must support, though, so in practice the encoded name is always set.
            String encodeName = "";
            try {
                // URL-encoding turns characters outside the unreserved set into %XX escapes and a
                // space into +, e.g. "my photo.jpg" becomes "my+photo.jpg".
                encodeName = URLEncoder.encode(file.getName(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // A whole multipart body is built only to take its first part. After the single
            // addFormDataPart call, parts() holds exactly that part, which is what uploadHeadImg
            // accepts.
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            // The multipart/form-data media type is set on the part's body; OkHttp reads the file
            // when the request is written, not here, so a file deleted in between fails during the
            // upload.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("file", encodeName, requestBody);
            List<MultipartBody.Part> parts = builder.build().parts();
            MultipartBody.Part part = parts.get(0);
            UserRetrofit.builder(BaseResponseBean.class).uploadHeadImg(part)
                    .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                    .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                    .subscribe(new BaseObjectObserver<BaseResponseBean<UploadHeadImgEntity>>() {
                        @Override
                        protected void onSuccess(BaseResponseBean<UploadHeadImgEntity> t) {
                            if (mCallBacl != null) {
                                mCallBacl.success(118, t);
                            }
                        }

                        @Override
                        protected void onFailure(Throwable e) {
                            if (mCallBacl != null) {
                                mCallBacl.failure(e);
                            }
                        }
                    });
        }
    }

    /**
     * Fetches a list of VideoLibraryTopEntity with no parameters and reports it as 119.
     */
    public void getTops() {
        UserRetrofit.builder(BaseResponseBean.class).getTops()
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<VideoLibraryTopEntity>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<List<VideoLibraryTopEntity>> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(119, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * floorArea is passed through unchanged to select which floors come back; the list of
     * HomeFloorEntity arrives as 120.
     */
    public void getHomeFloorList(int floorArea) {
        UserRetrofit.builder(BaseResponseBean.class).getHomeFloorList(floorArea)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<HomeFloorEntity>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<List<HomeFloorEntity>> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(120, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * This method calls the endpoint named getNavigationList; naviType is passed as given, and the
     * list of VideoLibraryNavigationEntity is reported as 121.
     */
    public void getVideoLibraryNavigationList(int naviType) {
        UserRetrofit.builder(BaseResponseBean.class).getNavigationList(naviType)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<VideoLibraryNavigationEntity>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<List<VideoLibraryNavigationEntity>> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(121, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Pages through a movie's comments: current and size pick the page and userId is sent with
     * them, all passed unchanged. The same MovieCommendEntity type comes back from
     * getChildCommentList, but under 157 instead of this method's 122.
     */
    public void getMovieCommentList(int movieId, int current, int size, String userId) {
        UserRetrofit.builder(BaseResponseBean.class).getMovieCommentList(movieId, current, size, userId)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<MovieCommendEntity>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<MovieCommendEntity> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(122, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Takes no arguments and reports the list of HomeActivityEntity as 123.
     */
    public void getHomeActvityList() {
        UserRetrofit.builder(BaseResponseBean.class).getHomeActivityList()
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<HomeActivityEntity>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<List<HomeActivityEntity>> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(123, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * The first argument to getMovieTypeList is fixed at 0 and movieType comes second; the list of
     * MovieTypeEntity is reported as 124.
     */
    public void getMovieTypeList(int movieType) {
        UserRetrofit.builder(BaseResponseBean.class).getMovieTypeList(0, movieType)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<MovieTypeEntity>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<List<MovieTypeEntity>> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(124, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * The arguments reach the endpoint in the opposite order from this signature, floorId first
     * and then naviType, so a change to either list must keep them matched. Reported as 128.
     */
    public void getHomeFloorMoviesList(int naviType, int floorId) {
        UserRetrofit.builder(BaseResponseBean.class).getHomeFloorMoviesList(floorId, naviType)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<HomeFloorMovieEntity>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<List<HomeFloorMovieEntity>> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(128, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Filtered movie search that picks one of four endpoint overloads. Category ids are sent only
     * when the first entry of movieTypeList is not 0, and the min/max price pair only for the
     * price types 502 to 504. Every branch reports 129 with the same result type, so the caller
     * cannot tell which overload answered. movieTypeList must hold at least one element or get(0)
     * throws IndexOutOfBoundsException, and a null first element throws NullPointerException on
     * unboxing.
     */
    public void getSearchAllMoviesList(List<Integer> movieTypeList, int pageNumber, int pageSize, int areaType,
                                       int movieOrder, int screenType, int priceType) {
        // Integer ids are widened to Long for the overloads that take a category list; the copy is
        // built even when the branch taken does not send it.
        List<Long> mCategoryIds = new ArrayList<>();
        for (Integer i : movieTypeList) {
            mCategoryIds.add(Long.valueOf(i));
        }
        // These defaults mean no price filter: both bounds 0 and isFree 0. A priceType outside 0
        // and 501 to 504 keeps them but still counts as non-zero below. For example, 505 leaves
        // the bounds and isFree at 0, yet passes the priceType != 0 && isFree != 1 test, so the
        // bounded overload is called with min 0 and max 0.
        int maxPrice = 0;
        int minPrice = 0;
        int isFree = 0;
        if (priceType != 0) {
            // 501 sets isFree to 1 and leaves both bounds at 0; because isFree is then 1, the
            // price tests below route to the overloads without bounds.
            if (priceType == 501) {
                isFree = 1;

            } else if (priceType == 502) {
                // The three paid bands do not overlap: 502 gives 1 to 20, 503 gives 21 to 50 and
                // 504 gives 51 to 100.
                minPrice = 1;
                maxPrice = 20;

            } else if (priceType == 503) {
                minPrice = 21;
                maxPrice = 50;

            } else if (priceType == 504) {
                minPrice = 51;
                maxPrice = 100;
            }
        }
        // Only the first entry is checked, so a list like [0, 7] still takes the no-category path
        // and the 7 is never sent.
        if (movieTypeList.get(0) == 0) {
            // 全部
            if (priceType != 0 && isFree != 1) {
                // 金额范围排序
                UserRetrofit.builder(BaseResponseBean.class).getSearchAllMoviesList(pageNumber,
                        pageSize, maxPrice, isFree, areaType, movieOrder, minPrice, screenType)
                        .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                        .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                        .subscribe(new BaseObjectObserver<BaseResponseBean<SearchAllMoviesEntity>>() {
                            // Both price variants of the no-category search report through
                            // identical handlers, so callers treat them as one result stream.
                            @Override
                            protected void onSuccess(BaseResponseBean<SearchAllMoviesEntity> t) {
                                if (mCallBacl != null) {
                                    mCallBacl.success(129, t);
                                }
                            }

                            @Override
                            protected void onFailure(Throwable e) {
                                if (mCallBacl != null) {
                                    mCallBacl.failure(e);
                                }
                            }
                        });
            } else {
                // 金额无范围排序
                UserRetrofit.builder(BaseResponseBean.class).getSearchAllMoviesList(pageNumber,
                        pageSize, isFree, areaType, movieOrder, screenType)
                        .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                        .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                        .subscribe(new BaseObjectObserver<BaseResponseBean<SearchAllMoviesEntity>>() {
                            @Override
                            protected void onSuccess(BaseResponseBean<SearchAllMoviesEntity> t) {
                                if (mCallBacl != null) {
                                    mCallBacl.success(129, t);
                                }
                            }

                            @Override
                            protected void onFailure(Throwable e) {
                                if (mCallBacl != null) {
                                    mCallBacl.failure(e);
                                }
                            }
                        });
            }


        } else {

            // Uses the same price test as the no-category branch: a paid band selects the overload
            // with minPrice and maxPrice, while 0 or 501 selects the one without bounds, which
            // still carries isFree.
            if (priceType != 0 && isFree != 1) {
                // mCategoryIds leads the argument list here. For example, movieTypeList [3, 9]
                // with priceType 503 sends ids [3, 9], max 50, isFree 0 and min 21. maxPrice is
                // passed before isFree and minPrice after movieOrder, and that order must stay in
                // step with the UserRetrofit overload.
                UserRetrofit.builder(BaseResponseBean.class).getSearchAllMoviesList(mCategoryIds, pageNumber,
                        pageSize, maxPrice, isFree, areaType, movieOrder, minPrice, screenType)
                        .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                        .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                        .subscribe(new BaseObjectObserver<BaseResponseBean<SearchAllMoviesEntity>>() {
                            @Override
                            protected void onSuccess(BaseResponseBean<SearchAllMoviesEntity> t) {
                                if (mCallBacl != null) {
                                    mCallBacl.success(129, t);
                                }
                            }

                            @Override
                            protected void onFailure(Throwable e) {
                                if (mCallBacl != null) {
                                    mCallBacl.failure(e);
                                }
                            }
                        });
            } else {
                // Category overload without bounds; for example, [3] with priceType 501 sends ids
                // [3] and isFree 1, and nothing about price range.
                UserRetrofit.builder(BaseResponseBean.class).getSearchAllMoviesList(mCategoryIds, pageNumber,
                        pageSize, isFree, areaType, movieOrder, screenType)
                        .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                        .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                        .subscribe(new BaseObjectObserver<BaseResponseBean<SearchAllMoviesEntity>>() {
                            @Override
                            protected void onSuccess(BaseResponseBean<SearchAllMoviesEntity> t) {
                                if (mCallBacl != null) {
                                    mCallBacl.success(129, t);
                                }
                            }

                            @Override
                            protected void onFailure(Throwable e) {
                                if (mCallBacl != null) {
                                    mCallBacl.failure(e);
                                }
                            }
                        });
            }

        }
    }

    /**
     * Keyword search: likeContent is passed as given with current and size for paging, and the
     * SearchMoviesEntity wrapper is reported as 130.
     */
    public void getSearchMoviesList(int current, String likeContent, int size) {
        UserRetrofit.builder(BaseResponseBean.class).getSearchMoviesList(current, likeContent, size)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<SearchMoviesEntity>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<SearchMoviesEntity> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(130, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Pages the search history with current and size; the SearchHistoryEntity wrapper comes back
     * as 131.
     */
    public void getSearchHistoryList(int current, int size) {
        UserRetrofit.builder(BaseResponseBean.class).getSearchHistory(current, size)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<SearchHistoryEntity>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<SearchHistoryEntity> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(131, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Records one search term on the server; input is sent unchanged, even when empty, and the
     * reply is reported as 132.
     */
    public void addSearchHistory(String input) {
        UserRetrofit.builder(BaseResponseBean.class).addSearchHistory(input)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<String> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(132, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Takes no arguments, so the server decides whose history is cleared; the reply is reported as
     * 134.
     */
    public void clearSearchHistory() {
        UserRetrofit.builder(BaseResponseBean.class).clearSearchHistory()
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<String> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(134, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Fetches FreePlayDetailEntity for movieId and reports the wrapper as 135.
     */
    public void getFreePlayDetail(int movieId) {
        UserRetrofit.builder(BaseResponseBean.class).getFreePlayDetail(movieId)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<FreePlayDetailEntity>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<FreePlayDetailEntity> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(135, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Fetches the performer list for movieId; the list of FreePlayPerformerEntity is reported as
     * 136.
     */
    public void getMoviePerformers(int movieId) {
        UserRetrofit.builder(BaseResponseBean.class).getMoviePerformers(movieId)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<FreePlayPerformerEntity>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<List<FreePlayPerformerEntity>> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(136, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Calls the endpoint named getReversesList for movieId and reports the list of
     * FreePlayReversesEntity as 137.
     */
    public void getReverseList(int movieId) {
        UserRetrofit.builder(BaseResponseBean.class).getReversesList(movieId)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<FreePlayReversesEntity>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<List<FreePlayReversesEntity>> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(137, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Both the builder and the observer are typed with HomeCalendarMovieListEntity, so onSuccess
     * receives that entity itself, with no BaseResponseBean around it. Reported as 138.
     */
    public void getHomeCalendarMoviesList(String userId) {
        UserRetrofit.builder(HomeCalendarMovieListEntity.class).getHomeCalendarMoviesList(userId)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<HomeCalendarMovieListEntity>() {
                    @Override
                    protected void onSuccess(HomeCalendarMovieListEntity t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(138, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Same userId argument and result type as getHomeCalendarMoviesList but a different endpoint,
     * reported as 139 so that the caller can tell the two replies apart.
     */
    public void getHomeCalendarMoviesListNewest(String userId) {
        UserRetrofit.builder(BaseResponseBean.class).getHomeCalendarMoviesListNewest(userId)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<HomeCalendarMovieListEntity>() {
                    @Override
                    protected void onSuccess(HomeCalendarMovieListEntity t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(139, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Sends only movieId, with no add or cancel flag, so the same call is used in both directions;
     * the Boolean payload in the wrapper is passed on unread under 140.
     */
    public void addOrCancleLikeMovie(Context context, int movieId) {
        UserRetrofit.builder(BaseResponseBean.class).addOrCancleLikeMovie(movieId)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<Boolean>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<Boolean> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(140, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * The observer is typed with the bare TimingPlayDetailEntity, so the caller receives it
     * without a BaseResponseBean wrapper, under 141.
     */
    public void getTimingPlayDetail(int movieId) {
        UserRetrofit.builder(BaseResponseBean.class).getTimingPlayDetail(movieId)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<TimingPlayDetailEntity>() {
                    @Override
                    protected void onSuccess(TimingPlayDetailEntity t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(141, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Asks whether movieId is liked and forwards the Boolean wrapper as 142; the value is not
     * inspected here.
     */
    public void getIsLike(int movieId) {
        UserRetrofit.builder(BaseResponseBean.class).getIsLike(movieId)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<Boolean>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<Boolean> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(142, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * The page number and size are fixed at 1 and 3 instead of coming from the caller, so this
     * method cannot page further through the likers. Reported as 143.
     */
    public void getLikersList(int movieId) {
        UserRetrofit.builder(BaseResponseBean.class).getLikersList(movieId, 1, 3)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<LikersListEntity>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<LikersListEntity> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(143, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Pages through watch history with currentP and rowP via getWatchMovieHistory; the
     * WatchMovieHistoryEntity wrapper is reported as 144.
     */
    public void getWatchMovieHistoryList(int currentP, int rowP) {
        UserRetrofit.builder(BaseResponseBean.class).getWatchMovieHistory(currentP, rowP)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<WatchMovieHistoryEntity>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<WatchMovieHistoryEntity> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(144, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Uses the separate getWatchHistoryList endpoint with the same paging pair and returns a
     * different type, WatchHistoryAllEntity, under 145, so the two history methods are not
     * interchangeable.
     */
    public void getWatchMovieHistoryListAll(int currentP, int rowP) {
        UserRetrofit.builder(BaseResponseBean.class).getWatchHistoryList(currentP, rowP)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<WatchHistoryAllEntity>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<WatchHistoryAllEntity> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(145, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Creates an order. isFree, movieId, ticketCount and watchType are always sent; movieCinemaId
     * is left out when -1 and seat when null or empty. For example, order(0, -1, 12, null, 1, 2)
     * sends only isFree 0, movieId 12, ticketCount 1 and watchType 2. The OrderEntity wrapper
     * comes back as 146.
     */
    public void order(int isFree, int movieCinemaId, int movieId, String seat, int ticketCount, int watchType) {
        Map<String, Object> orderInfo = new HashMap<>();
        orderInfo.put("isFree", isFree);
        if (movieCinemaId != -1) {
            orderInfo.put("movieCinemaId", movieCinemaId);
        }
        orderInfo.put("movieId", movieId);
        if (!TextUtils.isEmpty(seat)) {
            orderInfo.put("seat", seat);
        }
        orderInfo.put("ticketCount", ticketCount);
        orderInfo.put("watchType", watchType);
        Gson gson = new Gson();
        UserRetrofit.builder(BaseResponseBean.class).order(gson.toJson(orderInfo))
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<OrderEntity>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<OrderEntity> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(146, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Posts a comment, with a reply target when replyId is not -1. Comparing the Integer replyId
     * with -1 unboxes it, so a null replyId throws NullPointerException before any request is
     * made. content and movieId are always put, and a null content is then dropped by Gson. The
     * reply's RecordsBean wrapper is reported as 147.
     */
    public void submitComment(String content, long movieId, String pic, Integer replyId, Integer score) {
        Map<String, Object> requestParam = new HashMap<>();
        requestParam.put("content", content);
        requestParam.put("movieId", movieId);
        if (!TextUtils.isEmpty(pic)) {
            requestParam.put("pic", pic);
        }
        if (replyId != -1)//如果是回复
        {
            requestParam.put("replyId", replyId);
        }
        // score is the one nullable optional: null leaves the key out, while 0 is sent as a score.
        if (score != null)
            requestParam.put("score", score);
        Gson gson = new Gson();
        UserRetrofit.builder(BaseResponseBean.class).submitComment(gson.toJson(requestParam))
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<MovieCommendEntity.RecordsBean>>() {

                    @Override
                    protected void onSuccess(BaseResponseBean<MovieCommendEntity.RecordsBean> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(147, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * date is passed as a string in whatever form the caller supplies; the reply is an unwrapped
     * CalendarMovieEntity, reported as 148.
     */
    public void getMovieCalendarList(String date) {
        UserRetrofit.builder(CalendarMovieEntity.class).getMovieCalendarList(date)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<CalendarMovieEntity>() {
                    @Override
                    protected void onSuccess(CalendarMovieEntity t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(148, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Takes no arguments and reports the list of CalendarReserverEntity as 149.
     */
    public void getMovieCinemaDateList() {
        UserRetrofit.builder(BaseResponseBean.class).getMovieCinemaDateList()
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<CalendarReserverEntity>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<List<CalendarReserverEntity>> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(149, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Takes no arguments; the wrapper's String payload is reported as 150 with no parsing here, so
     * the caller interprets its format.
     */
    public void getNow() {
        UserRetrofit.builder(BaseResponseBean.class).getNow()
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<String> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(150, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Both payment paths share one body of orderNumber, payType and returnUrl but call different
     * endpoints. payType 1 goes to payWX and expects a PayWechatEntity, while 2 goes to pay and
     * expects a String. Both report 151, so the caller must cast the payload according to the
     * payType it asked for. Any other payType builds the body and returns with no request and no
     * callback.
     */
    public void pay(String orderNumber, int payType, String returnUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNumber", orderNumber);
        params.put("payType", payType);
        params.put("returnUrl", returnUrl);
        Gson gson = new Gson();
        if (payType == 1) {
            // The payload type here differs from the payType 2 branch, and only the generic
            // argument of the observer separates them, so changing either must keep it in line
            // with what its endpoint returns.
            UserRetrofit.builder(BaseResponseBean.class).payWX(gson.toJson(params))
                    .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                    .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                    .subscribe(new BaseObjectObserver<BaseResponseBean<PayWechatEntity>>() {
                        @Override
                        protected void onSuccess(BaseResponseBean<PayWechatEntity> t) {
                            if (mCallBacl != null) {
                                mCallBacl.success(151, t);
                            }
                        }

                        @Override
                        protected void onFailure(Throwable e) {
                            if (mCallBacl != null) {
                                mCallBacl.failure(e);
                            }
                        }
                    });
        } else if (payType == 2) {
            UserRetrofit.builder(BaseResponseBean.class).pay(gson.toJson(params))
                    .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                    .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                    .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                        @Override
                        protected void onSuccess(BaseResponseBean<String> t) {
                            if (mCallBacl != null) {
                                mCallBacl.success(151, t);
                            }
                        }

                        @Override
                        protected void onFailure(Throwable e) {
                            if (mCallBacl != null) {
                                mCallBacl.failure(e);
                            }
                        }
                    });
        }
    }

    /**
     * Pages with currentP and rowP and reports the ExhibitionEntity wrapper as 152.
     */
    public void getExhibitionList(int currentP, int rowP) {
        UserRetrofit.builder(BaseResponseBean.class).getExhibitionList(currentP, rowP)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<ExhibitionEntity>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<ExhibitionEntity> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(152, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * type is the third argument after the paging pair; both handlers log a fixed marker before
     * reporting, and success goes out as 153 with the OrderListEntity wrapper.
     */
    public void getOrderList(int currentP, int rowP, int type) {
        UserRetrofit.builder(BaseResponseBean.class).getOrderList(currentP, rowP, type)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<OrderListEntity>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<OrderListEntity> t) {
                        Log.i(TAG, "onSuccess: orderListEntity");
                        if (mCallBacl != null) {
                            mCallBacl.success(153, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        Log.i(TAG, "onFailure: orderListEntity");
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Takes no arguments and reports the list of SearchHotPlayEntity as 154.
     */
    public void getHotPlaySearchList() {
        UserRetrofit.builder(BaseResponseBean.class).getHotPlaySearchList()
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<SearchHotPlayEntity>>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<List<SearchHotPlayEntity>> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(154, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Likes the comment commentId and reports the Integer wrapper as 155 through mCallBacl,
     * leaving any list update to that callback.
     */
    public void addZan(int commentId) {
        UserRetrofit.builder(BaseResponseBean.class).addZan(commentId)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<Integer>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<Integer> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(155, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Same endpoint as addZan, but it reports to the given OnZanCallBack2 with a list position
     * instead of through mCallBacl. onZanResult(true, position) fires only when the listener is
     * non-null and getCode() is 0. Any other combination shows t.getMsg() as a short toast. Errors
     * still go to mCallBacl, not to the listener.
     */
    public void addZan2(OnZanCallBack2 onZanCallBack2, int position, int commentId) {
        UserRetrofit.builder(BaseResponseBean.class).addZan(commentId)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<Integer>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<Integer> t) {
                        // position is handed back unchanged, which lets the listener find the row
                        // that started the request; true marks this as the like direction.
                        if (null != onZanCallBack2 && t.getCode() == 0) {
                            onZanCallBack2.onZanResult(true, position);
                        } else {
                            ToastUtil.showShort(t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Cancels a like on commentId through cancleZan and reports the Integer wrapper as 156 through
     * mCallBacl.
     */
    public void cancleZan(int commentId) {
        UserRetrofit.builder(BaseResponseBean.class).cancleZan(commentId)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<Integer>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<Integer> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(156, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Mirror of addZan2 on the cancel endpoint: success with code 0 and a listener calls
     * onZanResult(false, position), anything else shows the server message as a toast, and errors
     * go to mCallBacl.
     */
    public void cancleZan2(OnZanCallBack2 onZanCallBack2, int position, int commentId) {
        UserRetrofit.builder(BaseResponseBean.class).cancleZan(commentId)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<Integer>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<Integer> t) {
                        if (null != onZanCallBack2 && t.getCode() == 0) {
                            onZanCallBack2.onZanResult(false, position);
                        } else {
                            ToastUtil.showShort(t.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Pages the replies under commentId with current, size and userId through getChildList; the
     * MovieCommendEntity wrapper matches getMovieCommentList in type but is tagged 157.
     */
    public void getChildCommentList(int commentId, int current, int size, String userId) {
        UserRetrofit.builder(BaseResponseBean.class).getChildList(commentId, current, size, userId)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<MovieCommendEntity>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<MovieCommendEntity> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(157, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Pages one floor's movies by floorId with currentP and rowPerpage, and reports the
     * HomeFloorPageMovieListEntity wrapper as 158.
     */
    public void getFloorPagerMovieList(int floorId, int currentP, int rowPerpage) {
        UserRetrofit.builder(BaseResponseBean.class).getFloorPageMovieList(floorId, currentP, rowPerpage)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<HomeFloorPageMovieListEntity>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<HomeFloorPageMovieListEntity> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(158, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Calls getIsComment for movieId and reports a RecordsBean wrapper as 159, the same payload
     * type submitComment returns.
     */
    public void iscomment(int movieId) {
        UserRetrofit.builder(BaseResponseBean.class).getIsComment(movieId)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<MovieCommendEntity.RecordsBean>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<MovieCommendEntity.RecordsBean> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(159, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * A plain RxJava Observer is used because the reply is a bare OrderDetailEntity. onSubscribe
     * keeps nothing, so the result arrives only through onNext (160) and errors through onError.
     */
    public void getOrderDetail(String orderNumber) {
        UserRetrofit.builder(OrderDetailEntity.class).getOrderDetail(orderNumber)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new Observer<OrderDetailEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderDetailEntity orderDetailEntity) {
                        if (mCallBacl != null) {
                            mCallBacl.success(160, orderDetailEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The builder and observer are both typed with HomeTypeRecommendListEntity, so the paged reply
     * for currentP and rowP reaches the caller unwrapped as 161.
     */
    public void getRecommendList(int currentP, int rowP) {
        UserRetrofit.builder(HomeTypeRecommendListEntity.class).getRecommendList(currentP, rowP)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<HomeTypeRecommendListEntity>() {
                    @Override
                    protected void onSuccess(HomeTypeRecommendListEntity t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(161, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Takes no arguments; the reply is an unwrapped HomeTypeCalendarEntity, reported as 162.
     */
    public void getHomeTypeCalendarList() {
        UserRetrofit.builder(HomeTypeCalendarEntity.class).getHomeTypeCalendarList()
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<HomeTypeCalendarEntity>() {
                    @Override
                    protected void onSuccess(HomeTypeCalendarEntity t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(162, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Requests a GetWatchMovieTokenEntity for movieId and userId, unwrapped, under 163.
     * getLibraryWatchToken returns the same type under 180, so the code is the only way to tell
     * the two apart.
     */
    public void getWatchMovieToken(int movieId, String userId) {
        UserRetrofit.builder(GetWatchMovieTokenEntity.class).getWatchMovieTokenEntity(movieId, userId)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<GetWatchMovieTokenEntity>(){
                    @Override
                    protected void onSuccess(GetWatchMovieTokenEntity t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(163, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }
    /**
     * Passes watchToken unchanged and reports the Boolean wrapper as 164; the Boolean is not read
     * here.
     */
    public void checkWatchMovieToken(String watchToken) {
        UserRetrofit.builder(BaseResponseBean.class).checkWatchMovieToken(watchToken)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<Boolean>>(){
                    @Override
                    protected void onSuccess(BaseResponseBean<Boolean> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(164, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * The map is typed Integer, so both values serialize as numbers, e.g.
     * {"movieId":12,"userType":1}; the body is built once and the reply is reported as 165.
     */
    public void userAction(int movieId, int userType) {
        Map<String, Integer> requestParam = new HashMap<>();
        requestParam.put("movieId", movieId);
        requestParam.put("userType", userType);
        Gson gson = new Gson();
        String body = gson.toJson(requestParam);
        UserRetrofit.builder(BaseResponseBean.class).userAction(body)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>(){
                    @Override
                    protected void onSuccess(BaseResponseBean<String> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(165, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Passes movieId, the paging pair and userId in the same order as the signature; the
     * MovieDetailRecommendListEntity wrapper comes back as 166.
     */
    public void getMovieDetailRecommendList(int movieId, int currentP, int rowPer, String userId) {
        UserRetrofit.builder(BaseResponseBean.class).getMovieDetailRecommendList(movieId,currentP,rowPer,userId)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<MovieDetailRecommendListEntity>>(){
                    @Override
                    protected void onSuccess(BaseResponseBean<MovieDetailRecommendListEntity> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(166, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Takes no arguments and reports the list of ThirdPlatformAccoutEntity as 167.
     */
    public void getThirdPlatformAccount() {
        UserRetrofit.builder(BaseResponseBean.class).getThirdPlatformAccount()
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<ThirdPlatformAccoutEntity>>>(){
                    @Override
                    protected void onSuccess(BaseResponseBean<List<ThirdPlatformAccoutEntity>> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(167, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Sends feedback: concat goes out under the key contactWay, content and picture only when
     * non-empty, and type always. When the saved flag user_login_state is true, the stored
     * nickname, picture and user id are added as nickName, userPic and userId, each read with ""
     * as its default. Reported as 168.
     */
    public void sendOption(String concat, String content, String picture, int type) {
        Map<String, Object> requestParam = new HashMap<>();
        if(!TextUtils.isEmpty(concat)){
            requestParam.put("contactWay",concat);
        }
        if(!TextUtils.isEmpty(content)){
            requestParam.put("content",content);
        }
        if(!TextUtils.isEmpty(picture)){
            requestParam.put("picture",picture);
        }
        requestParam.put("type",type);
        // The login flag and user fields are read from SpUtils at call time and not cached in the
        // presenter, so whatever is stored when the method runs is what gets sent.
        boolean isLogin = SpUtils.getBoolean("user_login_state", false);
        if (isLogin) {
            String nickName = SpUtils.getString("username", "");
            requestParam.put("nickName", nickName);
            String userPic = SpUtils.getString("pic", "");
            requestParam.put("userPic", userPic);
            String userId = SpUtils.getString("userId", "");
            requestParam.put("userId", userId);
        }
        UserRetrofit.builder(BaseResponseBean.class).sendOption(new Gson().toJson(requestParam))
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<Object>>(){
                    @Override
                    protected void onSuccess(BaseResponseBean<Object> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(168, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * The first of three order-status queries that each take only orderNumber; they differ only in
     * endpoint and payload type, and this one forwards a String wrapper as 169.
     */
    public void isPay(String orderNumber) {
        UserRetrofit.builder(BaseResponseBean.class).isPay(orderNumber)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>(){
                    @Override
                    protected void onSuccess(BaseResponseBean<String> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(169, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Same input as isPay but the payload is an Integer, reported as 170; the Integer is passed on
     * unread.
     */
    public void isPaySuccess(String orderNumber) {
        UserRetrofit.builder(BaseResponseBean.class).isPaySuccess(orderNumber)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<Integer>>(){
                    @Override
                    protected void onSuccess(BaseResponseBean<Integer> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(170, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Third status query on orderNumber, with a String payload reported as 171.
     */
    public void isPayRemoteSuccess(String orderNumber) {
        UserRetrofit.builder(BaseResponseBean.class).isPayRemoteSuccess(orderNumber)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>(){
                    @Override
                    protected void onSuccess(BaseResponseBean<String> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(171, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Pages with currentP and pagesize and reports the MyNewsListEntity wrapper as 172.
     */
    public void getMyNewsList(int currentP, int pagesize) {
        UserRetrofit.builder(BaseResponseBean.class).getMyNewsList(currentP,pagesize)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<MyNewsListEntity>>(){
                    @Override
                    protected void onSuccess(BaseResponseBean<MyNewsListEntity> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(172, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Same paging pair as getMyNewsList but a SystemMessageEntity payload under 176, a value out
     * of sequence with the codes around it.
     */
    public void getSystemNewsList(int currentP, int pagesize) {
        UserRetrofit.builder(BaseResponseBean.class).getSystemNewsList(currentP,pagesize)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<SystemMessageEntity>>(){
                    @Override
                    protected void onSuccess(BaseResponseBean<SystemMessageEntity> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(176, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Sends orderNumber unchanged and reports the String wrapper as 173.
     */
    public void cancleOrder(String orderNumber) {
        UserRetrofit.builder(BaseResponseBean.class).cancleOrder(orderNumber)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>(){
                    @Override
                    protected void onSuccess(BaseResponseBean<String> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(173, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Takes no arguments and reports the list of LikeMoviePlayingEntity as 174.
     */
    public void getLikePlayingList() {
        UserRetrofit.builder(BaseResponseBean.class).getLikePlayingList()
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<LikeMoviePlayingEntity>>>(){
                    @Override
                    protected void onSuccess(BaseResponseBean<List<LikeMoviePlayingEntity>> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(174, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Pages with currentP and pagesize and reports the LikeNoOnlineEntity wrapper as 175.
     */
    public void getLikeNoOnlineList(int currentP, int pagesize) {
        UserRetrofit.builder(BaseResponseBean.class).getLikeNoOnlineList(currentP, pagesize)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<LikeNoOnlineEntity>>(){
                    @Override
                    protected void onSuccess(BaseResponseBean<LikeNoOnlineEntity> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(175, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Pages with currentPage and pagesize; the LikeLookEntity wrapper is reported as 186.
     */
    public void getLikeLookList(int currentPage, int pagesize) {
        UserRetrofit.builder(BaseResponseBean.class).getLikeLookList(currentPage, pagesize)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<LikeLookEntity>>(){
                    @Override
                    protected void onSuccess(BaseResponseBean<LikeLookEntity> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(186, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * The id list is serialized to a JSON array string before sending, e.g. [4, 9] becomes "[4,9]"
     * and an empty list "[]". signMyMessageReaded below instead passes its list object straight to
     * the endpoint. Reported as 177.
     */
    public void signSystemRead(List<Integer> systemMsgIdList) {
        Gson gson = new Gson();
        UserRetrofit.builder(BaseResponseBean.class).signSystemReaded(gson.toJson(systemMsgIdList))
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>(){
                    @Override
                    protected void onSuccess(BaseResponseBean<String> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(177, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Requests an order number for movieId and reports the String wrapper as 179, the same code
     * family as getOrderNumber (185) but a different endpoint.
     */
    public void getLibraryOrderNumber(int movieId) {
        UserRetrofit.builder(BaseResponseBean.class).getLibraryOrderNumber(movieId)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>(){
                    @Override
                    protected void onSuccess(BaseResponseBean<String> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(179, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * orderString is sent unchanged; the reply is a bare GetWatchMovieTokenEntity reported as 180.
     */
    public void getLibraryWatchToken(String orderString) {
        UserRetrofit.builder(BaseResponseBean.class).getLibraryWatchToken(orderString)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<GetWatchMovieTokenEntity>(){
                    @Override
                    protected void onSuccess(GetWatchMovieTokenEntity t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(180, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Fetches GetCinemaOrderEntity for movieId and reports the wrapper as 181.
     */
    public void getCinemaOrder(int movieId) {
        UserRetrofit.builder(BaseResponseBean.class).getCinemaOrder(movieId)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<GetCinemaOrderEntity>>(){
                    @Override
                    protected void onSuccess(BaseResponseBean<GetCinemaOrderEntity> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(181, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * idList is handed to the endpoint as a list, not as a JSON string. The observer uses the raw
     * BaseResponseBean type, and success carries the AppConfig.DEL_WATCH_HISTORY constant instead
     * of a literal code, so callers must compare against that constant.
     */
    public void delWatchHistoryList(List<Long> idList) {
        UserRetrofit.builder(BaseResponseBean.class).delWathcHistoryList(idList)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean>() {
                    @Override
                    protected void onSuccess(BaseResponseBean t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(AppConfig.DEL_WATCH_HISTORY, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * isFinish and movieId are sent as numbers and watchTime as a string, e.g.
     * {"isFinish":0,"movieId":12,"watchTime":"..."}; a null watchTime is dropped by Gson. Reported
     * as 183.
     */
    public void updateWatchMovie(int isFinish, int movieId, String watchTime) {
        Map<String, Object> params = new HashMap<>();
        params.put("isFinish",isFinish);
        params.put("movieId",movieId);
        params.put("watchTime",watchTime);
        Gson gson = new Gson();
        String toJson = gson.toJson(params);
        UserRetrofit.builder(BaseResponseBean.class).updateWatchMovie(toJson)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>(){
                    @Override
                    protected void onSuccess(BaseResponseBean<String> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(183, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Passes appType to unbindThird and reports the String wrapper as 184; bindThird below is the
     * matching call with the same appType key.
     */
    public void unbind(int appType) {
        UserRetrofit.builder(BaseResponseBean.class).unbindThird(appType)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>(){
                    @Override
                    protected void onSuccess(BaseResponseBean<String> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(184, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * The list goes to the endpoint as is, in contrast to signSystemRead, which sends a JSON
     * string; reported as 178.
     */
    public void signMyMessageReaded(List<Integer> managerMsgIdList) {
        UserRetrofit.builder(BaseResponseBean.class).signMyMessageReaded(managerMsgIdList)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>(){
                    @Override
                    protected void onSuccess(BaseResponseBean<String> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(178, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * movieId and payTime are passed unchanged, in that order, and the String wrapper is reported
     * as 185.
     */
    public void getOrderNumber(int movieId, String payTime) {
        UserRetrofit.builder(BaseResponseBean.class).getOrderNumber(movieId,payTime)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<String> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(185, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * All four values are put without any emptiness check, unlike register; null values are then
     * omitted by Gson, while "" is sent as an empty string. Reported as 187.
     */
    public void bindThird(int appType, String bizUserId, String img, String nickName) {
        Map<String, Object> param = new HashMap<>();
        param.put("appType",appType);
        param.put("bizUserId",bizUserId);
        param.put("img",img);
        param.put("nickName",nickName);
        Gson gson = new Gson();
        UserRetrofit.builder(BaseResponseBean.class).bindThird(gson.toJson(param))
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<String> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(187, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Always sends movieId, score and userId together as one JSON object; the reply is reported as
     * 188.
     */
    public void submitLibraryScore(int movieId, int score, String userId) {
        Map<String, Object> param = new HashMap<>();
        param.put("movieId",movieId);
        param.put("score",score);
        param.put("userId",userId);
        Gson gson = new Gson();
        UserRetrofit.builder(BaseResponseBean.class).submitLibraryScore(gson.toJson(param))
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<String> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(188, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Calls getLibraryCore for movieId; the Integer wrapper is forwarded unread as 189.
     */
    public void getLibraryCommentScore(int movieId) {
        UserRetrofit.builder(BaseResponseBean.class).getLibraryCore(movieId)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<Integer>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<Integer> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(189, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * The watched length comes back as a String wrapper under 190, so parsing it into a number is
     * left to the caller.
     */
    public void getWatchedMovieLength(int movieId) {
        UserRetrofit.builder(BaseResponseBean.class).getWatchedMovieLength(movieId)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<String> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(190, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }

    /**
     * Fetches the play time for movieId as a String wrapper and reports it as 191, the highest
     * code this class uses.
     */
    public void getCinemaPlayTime(int movieId) {
        UserRetrofit.builder(BaseResponseBean.class).getCinemaPlayTime(movieId)
                .subscribeOn(Schedulers.io())  //在IO线程中，进行网络请求。
                .observeOn(AndroidSchedulers.mainThread())    //最终回调，处于主线程。
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    protected void onSuccess(BaseResponseBean<String> t) {
                        if (mCallBacl != null) {
                            mCallBacl.success(191, t);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        if (mCallBacl != null) {
                            mCallBacl.failure(e);
                        }
                    }
                });
    }
}
