/*
 * Sends seven movie requests through UserRetrofit: a watch-progress update, a watched-length
 * lookup, a score submission, a paged comment list, a play-URL lookup, an order-number lookup and
 * a score lookup. Each result goes to the callback in the inherited mCallBacl. Three of them
 * (watch update, score submission and play URL) first pack their arguments into a HashMap and
 * serialize it with Gson into a JSON string. The other four pass their arguments directly. Every
 * request runs on the IO scheduler and delivers on the Android main thread, with a distinct
 * success code per request and the request name on failure.
 */
package app.presenter;

import app.util.LogUtil;

import com.google.gson.Gson;
import com.tortevio.base.BasePresenter;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.MoveUrlEntity;
import com.tortevio.entity.MovieCommendEntity;
import com.tortevio.utils.net.api.UserRetrofit;
import com.tortevio.utils.net.api.observer.BaseObjectObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoviePresenter2 extends BasePresenter {

    /**
     * Simple class name; nothing in this class reads it.
     */
    public String tag = MoviePresenter2.class.getSimpleName();

    public MoviePresenter2(PresenterCallback target) {
        super(target);
    }

   /*打点数据*/
    public void updateWatchMovie3(int playtime,int tabid,String orvername   ) {
        // Builds the request body itself instead of passing the arguments separately, so the JSON
        // key names are fixed in this method.
        LogUtil.debug("########  API_REQ  -------  updateWatchMovie()");

        // Keys are matched to arguments by position, not by name: playtime is stored as isFinish,
        // tabid as movieId and orvername as watchTime.
        Map<String ,Object>param=new HashMap<>();
        param.put("isFinish",playtime);
        param.put("movieId",tabid);
        param.put("watchTime",orvername);
        // A new Gson is created on every call. HashMap gives no key order, so updateWatchMovie3(1,
        // 42, "300") produces the keys isFinish:1, movieId:42 and watchTime:"300" in an
        // unspecified order; the numbers stay JSON numbers and the last value stays a quoted
        // string.
        Gson gson=new Gson();
        String parm= gson.toJson(param);
        UserRetrofit.builder(BaseResponseBean.class).updateWatchMovie(parm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> bean) {
                        // When mCallBacl is null, the update is still sent, but its outcome is
                        // never reported.
                        if (getWatchUpdateSuccessTarget(MoviePresenter2.this) != null) {
                            // Code 183 identifies the watch-update result.
                            getWatchUpdateSuccessCallBack(MoviePresenter2.this).onSuccess(183, bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getWatchUpdateFailureTarget(MoviePresenter2.this) != null) {
                            getWatchUpdateFailureCallBack(MoviePresenter2.this).onError2("updateWatchMovie", e);
                        }
                    }
                });
    }

    public void getWatchedMovieLength2(int movieID) {
        LogUtil.debug("########  API_REQ  -------  getWatchedMovieLength()");

        // The movie id is sent as a single value; the watched length comes back as a String, not a
        // number.
        UserRetrofit.builder(BaseResponseBean.class).getWatchedMovieLength(movieID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> bean) {
                        if (getWatchedMovieSuccessTarget(MoviePresenter2.this) != null) {
                            // Code 190 is specific to the watched-length result.
                            getWatchedMovieSuccessCallBack(MoviePresenter2.this).onSuccess(190, bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getWatchedMovieFailureTarget(MoviePresenter2.this) != null) {
                            getWatchedMovieFailureCallBack(MoviePresenter2.this).onError2("getWatchedMovieLength", e);
                        }
                    }
                });
    }

    public void submitLibraryScore3(int movieOrderCode,int score,String userId   ) {
        LogUtil.debug("########  API_REQ  -------  submitLibraryScore()");

        // Here movieOrderCode is stored under "movieId", so submitLibraryScore3(42, 5, "u1")
        // serializes those three pairs as movieId:42, score:5 and userId:"u1", in an unspecified
        // key order.
        final Map<String, Object> param = new HashMap<>();
        param.put("movieId",movieOrderCode);
        param.put("score",score);
        param.put("userId",userId);
        final Gson gson = new Gson();
        // Unlike getPlayMoveUrl2, this method does not catch serialization errors, so an exception
        // thrown by Gson propagates to the caller before any request is sent.
        UserRetrofit.builder(BaseResponseBean.class).submitLibraryScore(gson.toJson(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> bean) {
                        if (getSubmitScoreSuccessTarget(MoviePresenter2.this) != null) {
                            // Code 188 reports that the score was submitted.
                            getSubmitScoreSuccessCallBack(MoviePresenter2.this).onSuccess(188, bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getSubmitScoreFailureTarget(MoviePresenter2.this) != null) {
                            // The failure is reported as "submitLibraryScore", together with the
                            // original throwable.
                            getSubmitScoreFailureCallBack(MoviePresenter2.this).onError2("submitLibraryScore", e);
                        }
                    }
                });
    }

    public void getMovieCommentList2(int movieId, int pageNum, int pageSize,String evaluationTime) {
        LogUtil.debug("########  API_REQ  -------  getMovieCommentList()");

        // The four arguments are passed positionally, so swapping pageNum and pageSize at the call
        // site would change the paging without any error.
        UserRetrofit.builder(BaseResponseBean.class).getMovieCommentList(movieId,pageNum,pageSize,evaluationTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<MovieCommendEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<MovieCommendEntity> bean) {
                        if (getMovieCommentListSuccessTarget(MoviePresenter2.this) != null) {
                            // Code 122 marks the comment-page response, whose payload is a
                            // MovieCommendEntity.
                            getMovieCommentListSuccessCallBack(MoviePresenter2.this).onSuccess(122, bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getMovieCommentListFailureTarget(MoviePresenter2.this) != null) {
                            // Errors from paging are forwarded under "getMovieCommentList", and no
                            // page state is kept to roll back.
                            getMovieCommentListFailureCallBack(MoviePresenter2.this).onError2("getMovieCommentList", e);
                        }
                    }
                });
    }
    public void getPlayMoveUrl2(int tabid,String  ordername   ) {
        LogUtil.debug("########  API_REQ  -------  getPlayMoveUrl()");
        // The key for the second value is lowercase "ordercode", while tabid is stored as
        // "movieId".
        Map<String,Object>param=new HashMap<>();
        param.put("movieId",tabid);
        param.put("ordercode",ordername);
        Gson gson = null;
        // parm starts with a value set before serialization, so if Gson throws, the exception is
        // only printed and the request is still sent with that initial value.
        String parm="";
        try {
            gson = new Gson();
            parm= gson.toJson(param);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The response holds a list of MoveUrlEntity; whether the list is empty or null is left to
        // the receiver.
        UserRetrofit.builder(BaseResponseBean.class).getPlayMoveUrl(parm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<MoveUrlEntity>>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<List<MoveUrlEntity>> bean) {
                        if (getPlayMoveUrlSuccessTarget(MoviePresenter2.this) != null) {
                            // Code 194 is the play-URL success code.
                            getPlayMoveUrlSuccessCallBack(MoviePresenter2.this).onSuccess(194, bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getPlayMoveUrlFailureTarget(MoviePresenter2.this) != null) {
                            getPlayMoveUrlFailureCallBack(MoviePresenter2.this).onError2("getPlayMoveUrl", e);
                        }
                    }
                });
    }


    public void getLibraryOrderNumber3(int movieId  ) {
        LogUtil.debug("########  API_REQ  -------  getLibraryOrderNumber()");

        // Sends only the movie id; this request uses the OrderNumber accessors, not accessors
        // named after the method.
        UserRetrofit.builder(BaseResponseBean.class).getLibraryOrderNumber(movieId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<String>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<String> bean) {
                        if (getOrderNumberSuccessTarget(MoviePresenter2.this) != null) {
                            // Code 179 reports the order number; HomePresenter2's order-number
                            // request uses 185 instead.
                            getOrderNumberSuccessCallBack(MoviePresenter2.this).onSuccess(179, bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getOrderNumberFailureTarget(MoviePresenter2.this) != null) {
                            // The failure name "getLibraryOrderNumber" follows this method's name
                            // rather than its accessors.
                            getOrderNumberFailureCallBack(MoviePresenter2.this).onError2("getLibraryOrderNumber", e);
                        }
                    }
                });
    }

    public void getLibraryCommentScore2(int movieId  ) {
        LogUtil.debug("########  API_REQ  -------  getLibraryCommentScore()");

        // Calls getLibraryCore and expects an Integer payload, which is the only numeric payload
        // type among this class's requests.
        UserRetrofit.builder(BaseResponseBean.class).getLibraryCore(movieId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<Integer>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<Integer> bean) {
                        if (getCommentScoreSuccessTarget(MoviePresenter2.this) != null) {
                            // Code 189 identifies the score-lookup result.
                            getCommentScoreSuccessCallBack(MoviePresenter2.this).onSuccess(189, bean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (getCommentScoreFailureTarget(MoviePresenter2.this) != null) {
                            // Reported as "getLibraryCommentScore", the name of this method rather
                            // than the UserRetrofit call.
                            getCommentScoreFailureCallBack(MoviePresenter2.this).onError2("getLibraryCommentScore", e);
                        }
                    }
                });
    }

    /**
     * Every accessor from here on returns mCallBacl, so each handler's null check and call act on
     * one object regardless of the role in the accessor's name.
     */
    public static   PresenterCallback getWatchedMovieSuccessTarget(MoviePresenter2 moviePresenter2) {
        return moviePresenter2.mCallBacl;
    }

    public static   PresenterCallback getWatchedMovieSuccessCallBack(MoviePresenter2 moviePresenter2) {
        return moviePresenter2.mCallBacl;
    }

    public  static  PresenterCallback getSubmitScoreSuccessTarget(MoviePresenter2 moviePresenter2) {
        return moviePresenter2.mCallBacl;
    }

    public  static   PresenterCallback getSubmitScoreSuccessCallBack(MoviePresenter2 moviePresenter2) {
        return moviePresenter2.mCallBacl;
    }

    public  static   PresenterCallback getWatchedMovieFailureTarget(MoviePresenter2 moviePresenter2) {
        return moviePresenter2.mCallBacl;
    }

    public static   PresenterCallback getWatchedMovieFailureCallBack(MoviePresenter2 moviePresenter2) {
        return moviePresenter2.mCallBacl;
    }


    public static   PresenterCallback getMovieCommentListSuccessTarget(MoviePresenter2 moviePresenter2) {
        return moviePresenter2.mCallBacl;
    }

    public static   PresenterCallback getMovieCommentListSuccessCallBack(MoviePresenter2 moviePresenter2) {
        return moviePresenter2.mCallBacl;
    }

    public  static   PresenterCallback getMovieCommentListFailureTarget(MoviePresenter2 moviePresenter2) {
        return moviePresenter2.mCallBacl;
    }

    public static PresenterCallback getMovieCommentListFailureCallBack(MoviePresenter2 moviePresenter2) {
        return moviePresenter2.mCallBacl;
    }

    public static PresenterCallback getPlayMoveUrlSuccessTarget(MoviePresenter2 moviePresenter2) {
        return moviePresenter2.mCallBacl;
    }

    public static  PresenterCallback getPlayMoveUrlSuccessCallBack(MoviePresenter2 moviePresenter2) {
        return moviePresenter2.mCallBacl;
    }

    public static  PresenterCallback getPlayMoveUrlFailureTarget(MoviePresenter2 moviePresenter2) {
        return moviePresenter2.mCallBacl;
    }

    public static PresenterCallback getPlayMoveUrlFailureCallBack(MoviePresenter2 moviePresenter2) {
        return moviePresenter2.mCallBacl;
    }
    /**
     * Used by submitLibraryScore3's failure check; its partner that performs the call is defined
     * further down.
     */
    public static PresenterCallback getSubmitScoreFailureTarget(MoviePresenter2 moviePresenter2) {
        return moviePresenter2.mCallBacl;
    }
    public static  PresenterCallback getWatchUpdateSuccessTarget(MoviePresenter2 moviePresenter2) {
        return moviePresenter2.mCallBacl;
    }

    public static PresenterCallback getWatchUpdateSuccessCallBack(MoviePresenter2 moviePresenter2) {
        return moviePresenter2.mCallBacl;
    }
    public static  PresenterCallback getWatchUpdateFailureTarget(MoviePresenter2 moviePresenter2) {
        return moviePresenter2.mCallBacl;
    }

    public static  PresenterCallback getWatchUpdateFailureCallBack(MoviePresenter2 moviePresenter2) {
        return moviePresenter2.mCallBacl;
    }


    /**
     * The OrderNumber pair serves getLibraryOrderNumber3, and it is separate from the
     * HomePresenter2 accessors of the same name.
     */
    public  static   PresenterCallback getOrderNumberSuccessTarget(MoviePresenter2 moviePresenter2) {
        return moviePresenter2.mCallBacl;
    }

    public static PresenterCallback getOrderNumberSuccessCallBack(MoviePresenter2 moviePresenter2) {
        return moviePresenter2.mCallBacl;
    }
    public static  PresenterCallback getOrderNumberFailureTarget(MoviePresenter2 moviePresenter2) {
        return moviePresenter2.mCallBacl;
    }

    public static PresenterCallback getOrderNumberFailureCallBack(MoviePresenter2 moviePresenter2) {
        return moviePresenter2.mCallBacl;
    }

    public static PresenterCallback getSubmitScoreFailureCallBack(MoviePresenter2 moviePresenter2) {
        return moviePresenter2.mCallBacl;
    }


    /**
     * The CommentScore accessors serve getLibraryCommentScore2; renaming one of them means
     * changing both of that method's handlers.
     */
    public  static   PresenterCallback getCommentScoreSuccessTarget(MoviePresenter2 moviePresenter2) {
        return moviePresenter2.mCallBacl;
    }

    public  static   PresenterCallback getCommentScoreSuccessCallBack(MoviePresenter2 moviePresenter2) {
        return moviePresenter2.mCallBacl;
    }

    public   static  PresenterCallback getCommentScoreFailureTarget(MoviePresenter2 moviePresenter2) {
        return moviePresenter2.mCallBacl;
    }

    public   static PresenterCallback getCommentScoreFailureCallBack(MoviePresenter2 moviePresenter2) {
        return moviePresenter2.mCallBacl;
    }
}
