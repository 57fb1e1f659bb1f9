/*
 * Drives three home-screen requests: the home movie data, the current time, and an order number
 * looked up by a tab id and a name. Each call runs on the IO scheduler, and its outcome is
 * delivered on the Android main thread to the callback in the inherited mCallBacl. Successes carry
 * codes 196, 150 and 185, and failures carry the request's name. The requests share no state and
 * need no particular order; every handler checks mCallBacl and then calls it through a static
 * accessor that takes the instance.
 */
package app.presenter;

import app.util.LogUtil;

import com.tortevio.base.BasePresenter;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.HomeMovieEntity;
import com.tortevio.utils.net.api.UserRetrofit;
import com.tortevio.utils.net.api.observer.BaseObjectObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Description: 首页
 */


public class HomePresenter2 extends BasePresenter {

    /**
     * Holds the simple class name; no request in this class reads it.
     */
    public String tag = HomePresenter2.class.getSimpleName();

    public HomePresenter2(PresenterCallback target) {
        super(target);
    }
/*首页请求*/
    public void getHomeMovie2() {
        LogUtil.debug("########  API_REQ  -------  getHomeMovie()");
        // Takes no arguments; the whole home payload arrives as one HomeMovieEntity inside the
        // response wrapper.
        UserRetrofit.builder(BaseResponseBean.class).getHomeMovie()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<HomeMovieEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<HomeMovieEntity> bean) {
                        // When mCallBacl is null, a home result that arrives late is discarded
                        // instead of throwing.
                        if (getHomeMovieSuccessTarget(HomePresenter2.this) != null) {
                            // Code 196 is unique among this presenter's three requests.
                            getHomeMovieSuccessCallBack(HomePresenter2.this).onSuccess(196, bean);
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getHomeMovieFailureTarget(HomePresenter2.this) != null) {
                            getHomeMovieFailureCallBack(HomePresenter2.this).onError2("getHomeMovie", e);
                        }
                    }
                });
    }


    /*时间*/
    public void getNow5(  ) {
        LogUtil.debug("########  API_REQ  -------  getNow()");
        // This is the same time request and code as CinemaPresenter.getNow6, so both presenters
        // report the time identically.
        UserRetrofit.builder(BaseResponseBean.class).getNow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> bean) {
                        if (getNowSuccessTarget(HomePresenter2.this) != null) {
                            // The String payload stays inside BaseResponseBean; reading it is left
                            // to the receiver.
                            getNowSuccessCallBack(HomePresenter2.this).onSuccess(150, bean);
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getNowFailureTarget(HomePresenter2.this) != null) {
                            // Reported under the name "getNow", the same name the cinema presenter
                            // uses.
                            getNowFailureCallBack(HomePresenter2.this).onError2("getNow", e);
                        }
                    }
                });
    }

    public void getOrderNumber3(int tabid,String name  ) {
        LogUtil.debug("########  API_REQ  -------  getOrderNumber()");
        // tabid and name go to UserRetrofit as positional arguments, not as a map or JSON body.
        UserRetrofit.builder(BaseResponseBean.class).getOrderNumber(tabid,name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> bean) {
                        if (getOrderNumberSuccessTarget(HomePresenter2.this) != null) {
                            // Code 185 keeps the order-number result separate from the other two
                            // results, even though this request and getNow5 both return a String
                            // payload.
                            getOrderNumberSuccessCallBack(HomePresenter2.this).onSuccess(185, bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getOrderNumberFailureTarget(HomePresenter2.this) != null) {
                            // Failures are reported as "getOrderNumber", which differs from
                            // MoviePresenter2's "getLibraryOrderNumber".
                            getOrderNumberFailureCallBack(HomePresenter2.this).onError2("getOrderNumber", e);
                        }
                    }
                });
    }


    /**
     * Each static accessor here returns mCallBacl whatever its name says, so any of them could
     * stand in for another.
     */
    public static PresenterCallback  getOrderNumberSuccessTarget(HomePresenter2 homePresenter2) {
        return homePresenter2.mCallBacl;
    }

    public static PresenterCallback   getOrderNumberSuccessCallBack(HomePresenter2 homePresenter2) {
        return homePresenter2.mCallBacl;
    }

    public static   PresenterCallback getOrderNumberFailureTarget(HomePresenter2 homePresenter2) {
        return homePresenter2.mCallBacl;
    }

    public static  PresenterCallback getOrderNumberFailureCallBack(HomePresenter2 homePresenter2) {
        return homePresenter2.mCallBacl;
    }

    public static PresenterCallback getNowSuccessTarget(HomePresenter2 homePresenter2) {
        return homePresenter2.mCallBacl;
    }

    public static PresenterCallback getNowSuccessCallBack(HomePresenter2 homePresenter2) {
        return homePresenter2.mCallBacl;
    }


    /**
     * Used only by getHomeMovie2's success path; the failure pair below returns the same field.
     */
    public static PresenterCallback  getHomeMovieSuccessTarget(HomePresenter2 homePresenter2) {
        return homePresenter2.mCallBacl;
    }

    public static PresenterCallback   getHomeMovieSuccessCallBack(HomePresenter2 homePresenter2) {
        return homePresenter2.mCallBacl;
    }

    public static   PresenterCallback getNowFailureTarget(HomePresenter2 homePresenter2) {
        return homePresenter2.mCallBacl;
    }
    public static  PresenterCallback getNowFailureCallBack(HomePresenter2 homePresenter2) {
        return homePresenter2.mCallBacl;
    }

    public static PresenterCallback  getHomeMovieFailureTarget(HomePresenter2 homePresenter2) {
        return homePresenter2.mCallBacl;
    }

    public static PresenterCallback   getHomeMovieFailureCallBack(HomePresenter2 homePresenter2) {
        return homePresenter2.mCallBacl;
    }
}
