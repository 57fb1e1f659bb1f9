/*
 * Passes each response of a request that returns a BaseResponseBean to the subclass's onSuccess,
 * and every error, unchanged, to onFailure. Subscription and completion are ignored.
 */
package com.tortevio.utils.net.api.observer;

import com.tortevio.base.BaseResponseBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 返回体为BaseResponseBean的请求，错误原样交给onFailure
 */
public abstract class BaseResponseObserver<T> implements Observer<BaseResponseBean<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponseBean<T> t) {
        // Each emitted bean goes to onSuccess as it is, so the subclass must check the bean's own
        // status fields itself.
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(BaseResponseBean<T> t);

    protected abstract void onFailure(Throwable e);
}
