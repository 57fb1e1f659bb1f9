/*
 * Sends three home-screen requests through UserRetrofit and reports each result to the callback
 * given to the constructor, which the superclass keeps. Each request runs on the io scheduler and
 * delivers on the Android main thread, so callback methods run on the UI thread. Success carries
 * an int code naming the request (120, 162 or 119) plus the response. Failure carries the API
 * method name and the error. With a null callback, results are dropped.
 */
package app.presenter;

import app.util.LogUtil;

import com.tortevio.base.BasePresenter;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.HomeFloorEntity;
import com.tortevio.entity.HomeTypeCalendarEntity;
import com.tortevio.entity.VideoLibraryTopEntity;
import com.tortevio.utils.net.api.UserRetrofit;
import com.tortevio.utils.net.api.observer.BaseObjectObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Home页面
 */
public class HomePresenter extends BasePresenter {
    public String tag = HomePresenter.class.getSimpleName();



    /**
     * Codes passed as the first onSuccess argument so one callback can tell which request
     * answered; requestTops reports with 119.
     */
    public static final int GET_HOME_FLOOR_LIST_SUCCESS = 120;
    public static final int GET_HOME_TYPE_CALENDAR_SUCCESS = 162;
    public HomePresenter(PresenterCallback mCallBacl) {
        super(mCallBacl);
    }



    /**
     * home页楼层列表 数据 请求
     *
     */
    public void requestHomeFloorList(int type) {
        //调接口
        LogUtil.debug("########  API_REQ  -------  getHomeFloorList()");
        // The type argument goes straight to getHomeFloorList. subscribeOn moves the call onto the
        // io scheduler, and observeOn returns the result to the main thread.
        UserRetrofit.builder(BaseResponseBean.class).getHomeFloorList(type).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<HomeFloorEntity>>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<List<HomeFloorEntity>> listBaseResponseBean) {
                        // The null check lets a presenter built without a callback drop the result
                        // instead of throwing.
                        if (mCallBacl!=null){
                            mCallBacl.onSuccess(GET_HOME_FLOOR_LIST_SUCCESS,listBaseResponseBean);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl!=null){
                            // onError2 has no numeric code, so the API method name is what tells
                            // the caller which request failed.
                            mCallBacl.onError2("getHomeFloorList",e);
                        }
                    }
                });
    }

    /**
     * 日历信息 请求
     */
    public void requestHomeTypeCalendarList(){

        //调接口
        LogUtil.debug("########  API_REQ  -------  getHomeTypeCalendarList()");
        UserRetrofit.builder(HomeTypeCalendarEntity.class).getHomeTypeCalendarList().
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<HomeTypeCalendarEntity>() {
                    @Override
                    public void onSuccess(HomeTypeCalendarEntity homeTypeCalendarEntity) {
                        if (mCallBacl!=null){
                            // Here the body is a HomeTypeCalendarEntity itself, not a list wrapped
                            // in BaseResponseBean as in the other two requests.
                            mCallBacl.onSuccess(GET_HOME_TYPE_CALENDAR_SUCCESS,homeTypeCalendarEntity);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl!=null){
                            mCallBacl.onError2("getHomeTypeCalendarList",e);
                        }
                    }
                });

    }

    /**
     * 查询排行榜
     */
    public void requestTops(){
        //调接口
        LogUtil.debug("########  API_REQ  -------  getTops()");
        UserRetrofit.builder(BaseResponseBean.class).getTops().
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<List<VideoLibraryTopEntity>>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<List<VideoLibraryTopEntity>> videoLibraryTopEntity) {
                        if (mCallBacl!=null){
                            // 119 identifies the getTops result for the caller.
                            mCallBacl.onSuccess(119,videoLibraryTopEntity);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mCallBacl!=null){
                            mCallBacl.onError2("getTops",e);
                        }
                    }
                });
    }


}
