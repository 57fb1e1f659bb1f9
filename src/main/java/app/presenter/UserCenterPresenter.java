/*
 * Requests the personal-center data: user info, account info and paged viewing history. Each of
 * the three methods builds an Observable from UserRetrofit.builder(BaseResponseBean.class), wraps
 * it in an anonymous BaseObjectObserver and subscribes with work on the io scheduler and delivery
 * on the Android main thread. Replies reach the inherited mCallBacl with codes 110, 109 and 144
 * respectively, and failures reach onError2 tagged with the method's name; if the callback is
 * null, the reply is dropped.
 */
package app.presenter;

import app.util.LogUtil;

import com.tortevio.base.BasePresenter;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.CenterInfoEntity;
import com.tortevio.entity.UserInfoEntity;
import com.tortevio.entity.WatchMovieHistoryEntity;
import com.tortevio.utils.net.api.UserRetrofit;
import com.tortevio.utils.net.api.observer.BaseObjectObserver;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 说明:个人中心"数据"接口请求
 */

public class UserCenterPresenter extends BasePresenter{

    /**
     * Holds the simple class name, "UserCenterPresenter"; public and non-final like its
     * counterpart in HomeDataPresenter.
     */
    public String tag= UserCenterPresenter.class.getSimpleName();

    /**
     * 构造方法
     * @param callBacl 回调接口
     */
    public UserCenterPresenter(PresenterCallback callBacl) {
        // Hands the callback to BasePresenter; every observer here reads it back as mCallBacl.
        super(callBacl);
    }

    /*-----------------------------------获取用户信息-----------------------------------------*/

    /**
     * 获取用户信息
     */
    public void getUserInfo(){
        LogUtil.debug("########  API_REQ  -------  getUserInfo()");

        // All three requests here use the BaseResponseBean envelope, so the callback always
        // receives the wrapper, here around a UserInfoEntity.
        Observable<BaseResponseBean<UserInfoEntity>> observable =
                UserRetrofit.builder(BaseResponseBean.class).getUserInfo();
        Observer<BaseResponseBean<UserInfoEntity>> observer =
                new BaseObjectObserver<BaseResponseBean<UserInfoEntity>>()
                {
                    @Override
                    public void onSuccess(final BaseResponseBean<UserInfoEntity> bean)
                    {
                        if (null != mCallBacl)
                        {
                            // Code 110 identifies the user-info reply; it differs from
                            // getCenterInfo's 109, which matters because both may be in flight
                            // together and the callback can only tell them apart by this number.
                            int requestCode = 110;
                            mCallBacl.onSuccess(requestCode, bean);
                        }
                    }

                    @Override
                    public void onFailure(final Throwable e)
                    {
                        if (null != mCallBacl)
                        {
                            // Failure is reported by method name, not by code, so a listener that
                            // branches on codes for success must branch on this name string for
                            // errors.
                            mCallBacl.onError2("getUserInfo",e);
                        }
                    }
                };

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*-----------------------------------获取用户信息-----------------------------------------*/

    /*-----------------------------------获取账户信息-----------------------------------------*/

    /**
     * 获取账户信息
     */
    public void getCenterInfo(){
        LogUtil.debug("########  API_REQ  -------  getCenterInfo()");

        Observable<BaseResponseBean<CenterInfoEntity>> observable =
                UserRetrofit.builder(BaseResponseBean.class).getCenterInfo();
        Observer<BaseResponseBean<CenterInfoEntity>> observer =
                new BaseObjectObserver<BaseResponseBean<CenterInfoEntity>>()
                {
                    @Override
                    public void onSuccess(final BaseResponseBean<CenterInfoEntity> bean)
                    {
                        if (null != mCallBacl)
                        {
                            // Code 109 marks the account-info reply.
                            int requestCode = 109;
                            mCallBacl.onSuccess(requestCode, bean);
                        }
                    }

                    @Override
                    public void onFailure(final Throwable e)
                    {
                        if (null != mCallBacl)
                        {
                            mCallBacl.onError2("getCenterInfo",e);
                        }
                    }
                };

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*-----------------------------------获取账户信息-----------------------------------------*/

    /*-----------------------------------获取已观影历史记录--------------------------------------*/

    /**
     * 获取已观影历史记录
     */
    public void getWatchMovieHistoryList(int pageNum,int pageSize){
        LogUtil.debug("########  API_REQ  -------  getWatchMovieHistoryList()");

        // pageNum and pageSize are forwarded unchecked; a caller asking for page 1 then page 2
        // gets two replies both coded 144, possibly out of order, and must track which page it
        // requested.
        Observable<BaseResponseBean<WatchMovieHistoryEntity>> observable =
                UserRetrofit.builder(BaseResponseBean.class).getWatchMovieHistory(pageNum,pageSize);
        Observer<BaseResponseBean<WatchMovieHistoryEntity>> observer =
                new BaseObjectObserver<BaseResponseBean<WatchMovieHistoryEntity>>()
                {
                    @Override
                    public void onSuccess(final BaseResponseBean<WatchMovieHistoryEntity> bean)
                    {
                       if (null != mCallBacl)
                        {
                            int requestCode = 144;
                            mCallBacl.onSuccess(requestCode, bean);
                        }
                    }

                    @Override
                    public void onFailure(final Throwable e)
                    {
                       if (null != mCallBacl)
                        {
                            mCallBacl.onError2("getWatchMovieHistoryList",e);
                        }
                    }
                };

        // Network on io, callbacks on the main thread; nothing here keeps the subscription, so the
        // call returns at once.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /*-----------------------------------获取已观影历史记录--------------------------------------*/

}
