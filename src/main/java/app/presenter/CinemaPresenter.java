/*
 * Sends three cinema requests through UserRetrofit: a cinema list filtered by a date and a cinema
 * name, a cinema-date lookup, and a current-time lookup. Each result goes to the PresenterCallback
 * that was passed to the constructor. Every request runs on RxJava's IO scheduler and reports back
 * on the Android main thread. A success reaches onSuccess with a numeric code that differs per
 * request, and a failure reaches onError2 with the request's name. All of the static accessor
 * pairs read the same inherited mCallBacl field, so each handler checks and then calls one shared
 * object.
 */
package app.presenter;

import app.util.LogUtil;

import com.tortevio.base.BasePresenter;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.dev04.bean.MovieCinemaDateBean;
import com.tortevio.dev04.bean.NewMovieCinemaBean;
import com.tortevio.utils.net.api.UserRetrofit;
import com.tortevio.utils.net.api.observer.BaseObjectObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps no request state of its own apart from tag, so several requests can be in flight at once,
 * and each reports back on its own through mCallBacl.
 */
public class CinemaPresenter extends BasePresenter {

    public String tag = CinemaPresenter.class.getSimpleName();

    /**
     * The target goes straight to BasePresenter, and this class keeps no copy of it; the handlers
     * reach the callback only through the inherited mCallBacl.
     */
    public CinemaPresenter(PresenterCallback target) {
        super(target);
    }

    /*影院*/
    public void movieCinemaList2(String libDate, String cinemaName) {
        // Both values go into a plain String map that UserRetrofit receives unchanged, with no
        // JSON encoding, unlike the Gson-encoded bodies in MoviePresenter2; a null cinemaName is
        // still stored under its key, because HashMap accepts null values.
        LogUtil.debug("########  API_REQ  -------  movieCinemaList()");

        Map<String, String> param = new HashMap<>();
        param.put("now", libDate);
        param.put("cinemaName", cinemaName);
        // subscribeOn moves the network call onto the IO pool so the caller's thread is not
        // blocked, and observeOn switches delivery back to the main thread, so the callback may
        // touch views; dropping either line would change the thread the callback runs on.
        UserRetrofit.builder(BaseResponseBean.class).movieCinemaList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<NewMovieCinemaBean>>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<List<NewMovieCinemaBean>> bean) {
                        // If no callback is set, the cinema list is silently discarded: nothing is
                        // logged and nothing is retried.
                        if (getCinemaListSuccessTarget(CinemaPresenter.this) != null) {
                            // Code 197 separates this response from codes 198 and 150, which the
                            // other two requests in this class use, so the shared callback gets a
                            // different code for each request.
                            getCinemaListSuccessCallBack(CinemaPresenter.this).onSuccess(197, bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getCinemaListFailureTarget(CinemaPresenter.this) != null) {
                            // Failures are identified by the request name rather than by a number,
                            // and the throwable is passed on as it is.
                            getCinemaListFailureCallBack(CinemaPresenter.this).onError2("movieCinemaList", e);
                        }
                    }
                });
    }

    public void movieCinemaDate2() {
        LogUtil.debug("########  API_REQ  -------  movieCinemaDate()");
        // Takes no arguments and expects a single MovieCinemaDateBean in the response wrapper, not
        // a list.
        UserRetrofit.builder(BaseResponseBean.class).movieCinemaDate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<MovieCinemaDateBean>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<MovieCinemaDateBean> bean) {
                        if (getCinemaDateSuccessTarget(CinemaPresenter.this) != null) {
                            // Code 198 is reserved for the cinema-date response in this class.
                            getCinemaDateSuccessCallBack(CinemaPresenter.this).onSuccess(198, bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getCinemaDateFailureTarget(CinemaPresenter.this) != null) {
                            getCinemaDateFailureCallBack(CinemaPresenter.this).onError2("movieCinemaDate", e);
                        }
                    }
                });
    }

    /*时间*/
    public void getNow6() {
        LogUtil.debug("########  API_REQ  -------  getNow()");
        // Expects a bare String payload, and reports it with code 150, which
        // HomePresenter2.getNow5 also uses, so a callback that serves both presenters cannot tell
        // them apart by code alone.
        UserRetrofit.builder(BaseResponseBean.class).getNow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> bean) {
                        if (getNowSuccessTarget(CinemaPresenter.this) != null) {
                            getNowSuccessCallBack(CinemaPresenter.this).onSuccess(150, bean);
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getNowFailureTarget(CinemaPresenter.this) != null) {
                            // Uses the same request name, "getNow", as HomePresenter2's time
                            // failure.
                            getNowFailureCallBack(CinemaPresenter.this).onError2("getNow", e);
                        }
                    }
                });
    }

    /**
     * Each accessor ignores the role in its name and returns mCallBacl, so the Target and CallBack
     * methods of a pair are interchangeable; the anonymous observers call them with
     * CinemaPresenter.this.
     */
    public static PresenterCallback getNowSuccessTarget(CinemaPresenter cinemaPresenter) {
        return cinemaPresenter.mCallBacl;
    }

    public static PresenterCallback getNowSuccessCallBack(CinemaPresenter cinemaPresenter) {
        return cinemaPresenter.mCallBacl;
    }

    public static PresenterCallback getCinemaDateFailureTarget(CinemaPresenter cinemaPresenter) {
        return cinemaPresenter.mCallBacl;
    }

    public static PresenterCallback getCinemaDateFailureCallBack(CinemaPresenter cinemaPresenter) {
        return cinemaPresenter.mCallBacl;
    }

    public static PresenterCallback getNowFailureTarget(CinemaPresenter cinemaPresenter) {
        return cinemaPresenter.mCallBacl;
    }

    public static PresenterCallback getNowFailureCallBack(CinemaPresenter cinemaPresenter) {
        return cinemaPresenter.mCallBacl;
    }

    public static PresenterCallback getCinemaListSuccessTarget(CinemaPresenter cinemaPresenter) {
        return cinemaPresenter.mCallBacl;
    }

    public static PresenterCallback getCinemaListSuccessCallBack(CinemaPresenter cinemaPresenter) {
        return cinemaPresenter.mCallBacl;
    }

    public static PresenterCallback getCinemaListFailureTarget(CinemaPresenter cinemaPresenter) {
        return cinemaPresenter.mCallBacl;
    }

    public static PresenterCallback getCinemaListFailureCallBack(CinemaPresenter cinemaPresenter) {
        return cinemaPresenter.mCallBacl;
    }

    public static PresenterCallback getCinemaDateSuccessTarget(CinemaPresenter cinemaPresenter) {
        return cinemaPresenter.mCallBacl;
    }

    /**
     * This pair serves movieCinemaDate2's success path; changing what any accessor returns would
     * change which object that request reports to.
     */
    public static PresenterCallback getCinemaDateSuccessCallBack(CinemaPresenter cinemaPresenter) {
        return cinemaPresenter.mCallBacl;
    }

}
