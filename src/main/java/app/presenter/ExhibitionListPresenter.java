/*
 * Fetches one page of exhibitions through UserRetrofit and reports the result to the callback held
 * in the inherited mCallBacl. The request runs on the IO scheduler and reports on the Android main
 * thread; success goes out with code 152 and failure with the name "getExhibitionList". Its
 * request, code and accessors match ExhibitionPresenter's.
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

public class ExhibitionListPresenter extends BasePresenter {

    public String tag = ExhibitionListPresenter.class.getSimpleName();

    public ExhibitionListPresenter(PresenterCallback target) {
        super(target);
    }

    public void getExhibitionList4(int page, int pageSize) {
        LogUtil.debug("########  API_REQ  -------  getExhibitionList()");

        // page and pageSize are passed through unchecked, so validating zero or negative values is
        // left to the caller and the server.
        UserRetrofit.builder(BaseResponseBean.class).getExhibitionList(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObjectObserver<BaseResponseBean<ExhibitionEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<ExhibitionEntity> bean) {
                        // When mCallBacl is null the page is dropped, and the caller gets no
                        // signal that the request finished.
                        if(getExhibitionListSuccessTarget(ExhibitionListPresenter.this) != null) {
                            // Code 152 is shared with ExhibitionPresenter.getExhibitionList3,
                            // because both issue the identical request.
                            getExhibitionListSuccessCallBack(ExhibitionListPresenter.this).onSuccess(152, bean);
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if(getExhibitionListFailureTarget(ExhibitionListPresenter.this) != null) {
                            // The throwable is forwarded without logging.
                            getExhibitionListFailureCallBack(ExhibitionListPresenter.this).onError2("getExhibitionList", e);
                        }
                    }
                });
    }

    /**
     * The four accessors all return mCallBacl; splitting them into target and callback has no
     * effect on which object is checked or called.
     */
    public static PresenterCallback getExhibitionListSuccessTarget(ExhibitionListPresenter exhibitionListPresenter) {
        return exhibitionListPresenter.mCallBacl;
    }

    public static PresenterCallback getExhibitionListSuccessCallBack(ExhibitionListPresenter exhibitionListPresenter) {
        return exhibitionListPresenter.mCallBacl;
    }

    public static PresenterCallback getExhibitionListFailureTarget(ExhibitionListPresenter exhibitionListPresenter) {
        return exhibitionListPresenter.mCallBacl;
    }

    public static PresenterCallback getExhibitionListFailureCallBack(ExhibitionListPresenter exhibitionListPresenter) {
        return exhibitionListPresenter.mCallBacl;
    }
}
