/*
 * Adapts an RxJava2 Observer to two callbacks: each emitted item goes to onSuccess and the
 * terminal error goes to onFailure. onSubscribe and onComplete do nothing.
 */
package com.tortevio.utils.net.api.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 结果交给onSuccess，任何错误（HttpException、网络异常、解析异常）原样交给onFailure，
 * 由页面的error()按类型处理
 */
public abstract class BaseObjectObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T t);

    protected abstract void onFailure(Throwable e);
}
