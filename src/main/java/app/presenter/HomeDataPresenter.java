/*
 * Issues the home-page and video-library HTTP requests and hands each result back through one
 * shared callback. Every public method follows the same path: log the call, get an RxJava
 * Observable from UserRetrofit.builder, wrap an anonymous BaseObjectObserver, then subscribe with
 * the network work on the io scheduler and delivery on the Android main thread. On success the
 * observer calls the inherited mCallBacl.onSuccess with a fixed integer request code, so one
 * callback can tell the eleven kinds of reply apart. On failure it calls onError2 with the
 * method's own name and the throwable. Methods return at once, and results arrive later in
 * completion order, not call order.
 */
package app.presenter;

import android.content.Context;

import app.util.LogUtil;

import com.tortevio.base.BasePresenter;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.ExhibitionEntity;
import com.tortevio.entity.HomeActivityEntity;
import com.tortevio.entity.HomeCalendarMovieListEntity;
import com.tortevio.entity.HomeFloorEntity;
import com.tortevio.entity.HomeTypeCalendarEntity;
import com.tortevio.entity.HomeTypeRecommendListEntity;
import com.tortevio.entity.VideoLibraryNavigationEntity;
import com.tortevio.utils.net.api.UserRetrofit;
import com.tortevio.utils.net.api.observer.BaseObjectObserver;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 说明: 包含网络请求  "首页" & "视频库"  展示数据 的接口请求
 */

public class HomeDataPresenter extends BasePresenter {

    /**
     * Instance field holding the simple class name, "HomeDataPresenter"; it is public and not
     * final, so any holder of the presenter can reassign it.
     */
    public String tag=HomeDataPresenter.class.getSimpleName();

    /**
     * 构造方法
     * @param callBacl 回调接口
     */
    public HomeDataPresenter(PresenterCallback callBacl) {
        // Passes the callback to BasePresenter; the observers below reach it only through the
        // inherited mCallBacl and re-check it for null on every reply, so with a null callback
        // each request still runs but its result is dropped.
        super(callBacl);
    }



    /*-----------------------------------获取"首页"的"楼层"集合---------------------------------------*/

    /**
     * 获取"首页"的"楼层"集合
     */
    public void getHomeFloorList(int floor) {
        // Logs before any network work, so the log line appears even if the request later fails.
        LogUtil.debug("########  API_REQ  -------  getHomeFloorList()");

        // The floor argument is passed straight to the Retrofit call with no range or sign check,
        // so any int, including 0 or a negative value, reaches the server.
        Observable<BaseResponseBean<List<HomeFloorEntity>>> observable =
                UserRetrofit.builder(BaseResponseBean.class).getHomeFloorList(floor);

        // The observer is typed on the whole BaseResponseBean envelope, so the callback receives
        // the wrapper and must unpack the List of HomeFloorEntity itself.
        Observer<BaseResponseBean<List<HomeFloorEntity>>> observer =
                new BaseObjectObserver<BaseResponseBean<List<HomeFloorEntity>>>() {

                    @Override
                    public void onSuccess(final BaseResponseBean<List<HomeFloorEntity>> bean) {
                        if (null != mCallBacl) {
                            // Code 120 identifies this reply to the shared callback; it must stay
                            // distinct from the other codes in this class and in
                            // UserCenterPresenter (109, 110, 144), or a listener would take one
                            // reply for another.
                            int requestCode = 120;
                            mCallBacl.onSuccess(requestCode,
                                   bean);
                        }
                    }

                    @Override
                    public void onFailure(final Throwable e) {

                        // The first argument to onError2 is the method name as a literal string,
                        // so renaming this method means editing the string by hand to keep error
                        // reports matching.
                        if (null != mCallBacl) {
                            mCallBacl
                                    .onError2("getHomeFloorList", e);
                        }
                    }

                };

        // subscribeOn(io) moves the request off the caller's thread and observeOn(mainThread)
        // makes onSuccess and onFailure run on the UI thread, so the callback may touch views; the
        // method keeps no handle to the subscription and returns before any reply arrives.
        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /*-----------------------------------获取"首页"的"楼层"集合---------------------------------------*/

    /*-----------------------------------获取"首页"的"专题日历类型列表"---------------------------------------*/

    /**
     * 获取"首页"的"专题日历类型列表"
     */
    public void getHomeTypeCalendarList() {
        LogUtil.debug("########  API_REQ  -------  getHomeTypeCalendarList()");

        // Unlike the envelope-typed calls, this one is built with HomeTypeCalendarEntity.class and
        // delivers that entity directly, so the callback receives it without a BaseResponseBean
        // wrapper.
        Observable<HomeTypeCalendarEntity> observable =
                UserRetrofit.builder(HomeTypeCalendarEntity.class).getHomeTypeCalendarList();

        Observer<HomeTypeCalendarEntity> observer =
                new BaseObjectObserver<HomeTypeCalendarEntity>() {

                    @Override
                    public void onSuccess(final HomeTypeCalendarEntity entity) {
                        if (null != mCallBacl) {
                            // Code 162 marks the calendar-type reply.
                            int requestCode = 162;
                            mCallBacl.onSuccess(requestCode,
                                    entity);
                        }
                    }

                    @Override
                    public void onFailure(final Throwable e) {

                        if (null != mCallBacl) {
                            mCallBacl
                                    .onError2("getHomeTypeCalendarList", e);
                        }
                    }

                };

        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /*-----------------------------------获取"首页"的"专题日历类型列表"---------------------------------------*/

    /*------------------------------------当前时间----------------------------------------*/

    /**
     * 获取当前时间
     */
    public void getNow(){
        LogUtil.debug("########  API_REQ  -------  getNow()");

        // Same envelope pattern as the floor list, but the payload is a single String.
        Observable<BaseResponseBean<String>> observable =
                UserRetrofit.builder(BaseResponseBean.class).getNow();

        Observer<BaseResponseBean<String>> observer =
                new BaseObjectObserver<BaseResponseBean<String>>() {
                  @Override
                  public void onSuccess(final BaseResponseBean<String> bean) {
                      if (null != mCallBacl) {
                          // Code 150 marks the current-time reply; getOrderNumber also yields
                          // BaseResponseBean<String>, so callers must branch on 150 versus 185,
                          // not on the payload type.
                          int requestCode = 150;
                          mCallBacl.onSuccess(requestCode,
                                  bean);
                      }
                  }

                  @Override
                  public void onFailure(final Throwable e) {

                      if (null != mCallBacl) {
                          mCallBacl
                                  .onError2("getNow", e);
                      }
                  }

                };

        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }


    /*------------------------------------当前时间----------------------------------------*/

    /*------------------------------------点赞/取消点赞----------------------------------------*/

    /**
     * 点赞/取消点赞
     */
    public void addOrCancleLikeMovie(final Context context, int id){
        LogUtil.debug("########  API_REQ  -------  addOrCancleLikeMovie()");

        // Only id is sent to the server; the result arrives as a Boolean inside the envelope and
        // is forwarded unchanged under code 140, without this method reading it.
        Observable<BaseResponseBean<Boolean>> observable =
                UserRetrofit.builder(BaseResponseBean.class).addOrCancleLikeMovie(id);

        Observer<BaseResponseBean<Boolean>> observer =
                new BaseObjectObserver<BaseResponseBean<Boolean>>() {
                  @Override
                  public void onSuccess(final BaseResponseBean<Boolean> bean) {
                      if (null != mCallBacl) {
                          int requestCode = 140;
                          mCallBacl.onSuccess(requestCode,
                                  bean);
                      }
                  }

                  @Override
                  public void onFailure(final Throwable e) {

                      if (null != mCallBacl) {
                          mCallBacl
                                  .onError2("addOrCancleLikeMovie", e);
                      }
                  }

                };

        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }


    /*------------------------------------点赞/取消点赞----------------------------------------*/

    /*-----------------------------------获取"首页"的"日历中影片信息"---------------------------------------*/

    /**
     * 获取"首页"的"日历中影片信息"
     */

    public void getHomeCalendarMoviesList(String id) {
        LogUtil.debug("########  API_REQ  -------  getHomeCalendarMoviesList()");

        // Built with HomeCalendarMovieListEntity.class and typed to deliver that entity directly;
        // the String id is passed through unchecked, so a null or empty id reaches UserRetrofit as
        // is.
        Observable<HomeCalendarMovieListEntity> observable =
                UserRetrofit.builder(HomeCalendarMovieListEntity.class).getHomeCalendarMoviesList(id);

        Observer<HomeCalendarMovieListEntity> observer =
                new BaseObjectObserver<HomeCalendarMovieListEntity>() {

                    @Override
                    public void onSuccess( HomeCalendarMovieListEntity entity) {
                        if (null != mCallBacl) {
                            // Code 138 belongs to this request; getHomeCalendarMoviesListNewest
                            // returns the same entity type under 139, so a shared listener must
                            // switch on the code to know which list it got.
                            int requestCode = 138;
                            mCallBacl.onSuccess(requestCode,
                                    entity);
                        }
                    }

                    @Override
                    public void onFailure(final Throwable e) {

                        if (null != mCallBacl) {
                            mCallBacl
                                    .onError2("getHomeCalendarMoviesList", e);
                        }
                    }

                };

        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /*-----------------------------------获取"首页"的"日历中影片信息"---------------------------------------*/

    /*-----------------------------------获取兑票码---------------------------------------*/

    /**
     * 获取兑票码
     */

    public void getOrderNumber(int id,String movieRegion){
        LogUtil.debug("########  API_REQ  -------  getOrderNumber()");

        // Both the numeric id and movieRegion go to the server as given, and the reply comes back
        // as a String inside the envelope under code 185.
        Observable<BaseResponseBean<String>> observable =
                UserRetrofit.builder(BaseResponseBean.class).getOrderNumber(id,movieRegion);

        Observer<BaseResponseBean<String>> observer =
                new BaseObjectObserver<BaseResponseBean<String>>() {
                  @Override
                  public void onSuccess(final BaseResponseBean<String> bean) {
                      if (null != mCallBacl) {
                          int requestCode = 185;
                          mCallBacl.onSuccess(requestCode,
                                  bean);
                      }
                  }

                  @Override
                  public void onFailure(final Throwable e) {

                      if (null != mCallBacl) {
                          mCallBacl
                                  .onError2("getOrderNumber", e);
                      }
                  }
                };

        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }


    /*-----------------------------------获取兑票码---------------------------------------*/

    /*-----------------------------------获取"日历中影片信息"---------------------------------------*/

    /**
     * 获取"日历中影片信息"
     */

    public void getHomeCalendarMoviesListNewest(String id) {
        LogUtil.debug("########  API_REQ  -------  getHomeCalendarMoviesListNewest()");

        Observable<HomeCalendarMovieListEntity> observable =
                UserRetrofit.builder(BaseResponseBean.class).getHomeCalendarMoviesListNewest(id);

        Observer<HomeCalendarMovieListEntity> observer =
                new BaseObjectObserver<HomeCalendarMovieListEntity>() {

                    @Override
                    public void onSuccess( HomeCalendarMovieListEntity entity) {
                        if (null != mCallBacl) {
                            // Code 139 separates this reply from getHomeCalendarMoviesList's 138,
                            // though both carry a HomeCalendarMovieListEntity.
                            int requestCode = 139;
                            mCallBacl.onSuccess(requestCode,
                                    entity);
                        }
                    }

                    @Override
                    public void onFailure(final Throwable e) {

                        if (null != mCallBacl) {
                            mCallBacl
                                    .onError2("getHomeCalendarMoviesListNewest", e);
                        }
                    }

                };

        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /*-----------------------------------获取"日历中影片信息"---------------------------------------*/

    /*-----------------------------------获取"首页"、从片库跳转——的"一级导航"列表---------------------------------------*/

    /**
     * 获取"首页"、从片库跳转——的"一级导航"列表
     */

    public void getVideoLibraryNavigationList(int parentId) {
        LogUtil.debug("########  API_REQ  -------  getVideoLibraryNavigationList()");

        // parentId is passed unchanged to UserRetrofit's getNavigationList, and the reply is a
        // List of VideoLibraryNavigationEntity inside the envelope.
        Observable<BaseResponseBean<List<VideoLibraryNavigationEntity>>> observable =
                UserRetrofit.builder(BaseResponseBean.class).getNavigationList(parentId);

        Observer<BaseResponseBean<List<VideoLibraryNavigationEntity>>> observer =
                new BaseObjectObserver<BaseResponseBean<List<VideoLibraryNavigationEntity>>>() {

                    @Override
                    public void onSuccess(final BaseResponseBean<List<VideoLibraryNavigationEntity>> bean) {
                        if (null != mCallBacl) {
                            // Code 121 marks navigation replies; calls with different parentId
                            // values all arrive under this same code, so the callback cannot tell
                            // them apart by code alone.
                            int requestCode = 121;
                            mCallBacl.onSuccess(requestCode,
                                   bean);
                        }
                    }

                    @Override
                    public void onFailure(final Throwable e) {

                        if (null != mCallBacl) {
                            mCallBacl
                                    .onError2("getVideoLibraryNavigationList", e);
                        }
                    }

                };

        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /*-----------------------------------获取"首页"、从片库跳转——的"一级导航"列表---------------------------------------*/

    /*-----------------------------------获取"首页"的"炫动活动"信息"---------------------------------------*/

    /**
     * 获取"首页"的"炫动活动"信息
     */

    public void getHomeActvityList() {
        LogUtil.debug("########  API_REQ  -------  getHomeActvityList()");

        // Takes no arguments; the activity list arrives as a List of HomeActivityEntity inside the
        // envelope.
        Observable<BaseResponseBean<List<HomeActivityEntity>>> observable =
                UserRetrofit.builder(BaseResponseBean.class).getHomeActivityList();

        Observer<BaseResponseBean<List<HomeActivityEntity>>> observer =
                new BaseObjectObserver<BaseResponseBean<List<HomeActivityEntity>>>() {

                    @Override
                    public void onSuccess( BaseResponseBean<List<HomeActivityEntity>> entity) {
                        if (null != mCallBacl) {
                            // Code 123 marks the activity-list reply.
                            int requestCode = 123;
                            mCallBacl.onSuccess(requestCode,
                                    entity);
                        }
                    }

                    @Override
                    public void onFailure(final Throwable e) {

                        if (null != mCallBacl) {
                            mCallBacl
                                    .onError2("getHomeActvityList", e);
                        }
                    }

                };

        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /*-----------------------------------获取"首页"的"炫动活动"信息"---------------------------------------*/

    /*-----------------------------------获取首页"展览"列表---------------------------------------*/

    /**
     * 获取首页"展览"列表
     */

    public void getExhibitionList(int pageNum,int pageSize) {
        LogUtil.debug("########  API_REQ  -------  getExhibitionList()");

        // pageNum and pageSize are forwarded without checks, and the result is one
        // ExhibitionEntity in the envelope rather than a List.
        Observable<BaseResponseBean<ExhibitionEntity>> observable =
                UserRetrofit.builder(BaseResponseBean.class).getExhibitionList(pageNum,pageSize);

        Observer<BaseResponseBean<ExhibitionEntity>> observer =
                new BaseObjectObserver<BaseResponseBean<ExhibitionEntity>>() {

                    @Override
                    public void onSuccess( BaseResponseBean<ExhibitionEntity> entity) {
                        if (null != mCallBacl) {
                            // Code 152; replies for different pages share this one code, so a
                            // caller loading several pages at once must track which page it asked
                            // for.
                            int requestCode = 152;
                            mCallBacl.onSuccess(requestCode,
                                    entity);
                        }
                    }

                    @Override
                    public void onFailure(final Throwable e) {

                        if (null != mCallBacl) {
                            mCallBacl
                                    .onError2("getExhibitionList", e);
                        }
                    }

                };

        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /*-----------------------------------获取首页"展览"列表---------------------------------------*/

    /*-----------------------------------获取推荐商品类型详情---------------------------------------*/

    /**
     * 获取推荐商品类型详情
     */

    public void getRecommendList(int pageNum,int pageSize) {
        LogUtil.debug("########  API_REQ  -------  getRecommendList()");

        // Built with HomeTypeRecommendListEntity.class and delivered unwrapped, like the
        // calendar-type call, with pageNum and pageSize forwarded unchecked.
        Observable<HomeTypeRecommendListEntity> observable =
                UserRetrofit.builder(HomeTypeRecommendListEntity.class).getRecommendList(pageNum,pageSize);

        Observer<HomeTypeRecommendListEntity> observer =
                new BaseObjectObserver<HomeTypeRecommendListEntity>() {

                    @Override
                    public void onSuccess( HomeTypeRecommendListEntity entity) {
                        if (null != mCallBacl) {
                            // Code 161 marks recommendation replies; it sits next to 162 for
                            // calendar types, so mixing the two up would send one handler the
                            // other's data.
                            int requestCode = 161;
                            mCallBacl.onSuccess(requestCode,
                                    entity);
                        }
                    }

                    @Override
                    public void onFailure(final Throwable e) {

                        if (null != mCallBacl) {
                            mCallBacl
                                    .onError2("getRecommendList", e);
                        }
                    }

                };

        // Same threading as every method here: network on io, delivery on the main thread.
        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(observer);
    }

    /*-----------------------------------获取推荐商品类型详情---------------------------------------*/

}
