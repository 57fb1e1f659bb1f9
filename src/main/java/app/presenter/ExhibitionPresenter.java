/*
 * Requests a page of exhibitions and passes the outcome to the callback stored in the inherited
 * mCallBacl. The call is subscribed on the IO scheduler and observed on the Android main thread. A
 * success is reported with code 152 and a failure with the name "getExhibitionList", exactly as in
 * ExhibitionListPresenter, so a receiver cannot tell the two presenters apart from these values.
 */
package app.presenter;

import app.util.LogUtil;

import com.tortevio.base.BasePresenter;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.ExhibitionEntity;
import com.tortevio.utils.net.api.UserRetrofit;
import com.tortevio.utils.net.api.observer.BaseObjectObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Description:展会
 */
public class ExhibitionPresenter extends BasePresenter {

    public String tag = ExhibitionPresenter.class.getSimpleName();

    public ExhibitionPresenter(PresenterCallback target) {
        super(target);
    }

    public void getExhibitionList3(int page, int pageSize) {
        LogUtil.debug("########  API_REQ  -------  getExhibitionList()");
        // page and pageSize reach UserRetrofit as given; no bounds or defaults are applied here.
        UserRetrofit.builder(BaseResponseBean.class).getExhibitionList(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<ExhibitionEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<ExhibitionEntity> bean) {
                        // Checking for null guards against a presenter built without a callback;
                        // in that case the result is ignored.
                        if(getExhibitionListSuccessTarget(ExhibitionPresenter.this) != null) {
                            // The response keeps the BaseResponseBean wrapper around
                            // ExhibitionEntity, so unwrapping it is left to the receiver.
                            getExhibitionListSuccessCallBack(ExhibitionPresenter.this).onSuccess(152, bean);
                        }

                    }
                    @Override
                    public void onFailure(Throwable e) {
                        if(getExhibitionListFailureTarget(ExhibitionPresenter.this) != null) {
                            // Only this failure path reports errors, and it reports them just
                            // once, with no retry.
                            getExhibitionListFailureCallBack(ExhibitionPresenter.this).onError2("getExhibitionList", e);
                        }
                    }
                });
    }

    /**
     * All four accessors return the same mCallBacl field, so the null check and the call always
     * refer to one object.
     */
    public static PresenterCallback getExhibitionListSuccessTarget(ExhibitionPresenter exhibitionPresenter) {
        return exhibitionPresenter.mCallBacl;
    }

    public static PresenterCallback getExhibitionListSuccessCallBack(ExhibitionPresenter exhibitionPresenter) {
        return exhibitionPresenter.mCallBacl;
    }

    public static PresenterCallback getExhibitionListFailureTarget(ExhibitionPresenter exhibitionPresenter) {
        return exhibitionPresenter.mCallBacl;
    }

    public static PresenterCallback getExhibitionListFailureCallBack(ExhibitionPresenter exhibitionPresenter) {
        return exhibitionPresenter.mCallBacl;
    }
}
