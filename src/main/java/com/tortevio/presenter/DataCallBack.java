package com.tortevio.presenter;

/**
 * 旧版请求回调，LoginPresenter使用
 */
public interface DataCallBack {

    void success(int type, Object data);

    void failure(Throwable throwable);
}
