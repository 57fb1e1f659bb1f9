/*
 * Base activity, marked deprecated, that sets its layout from getContentResId, registers itself
 * with MainApplication and runs the subclass initView. It then subscribes a network observer that
 * toasts when connectivity drops. onDestroy undoes both registrations. error logs a failed request
 * and, when asked, picks a toast by exception type.
 */
package com.tortevio.base;

import android.app.Activity;
import android.os.Bundle;

import app.util.LogUtil;
import app.util.ToastUtils;

import com.google.gson.JsonParseException;
import com.tortevio.MainApplication;
import com.tortevio.utils.net.netstate.NetChangeObserver;
import com.tortevio.utils.net.netstate.NetStateReceiver;
import com.tortevio.utils.net.netstate.NetUtils;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 基类
 *
 */
@Deprecated
public abstract class BaseTransparentActivity extends Activity {
    public BaseTransparentActivity mContext;
    /**
     * Static, so every subclass shares it. onCreate sets it to this base class's name, not the
     * subclass's.
     */
    public static String TAG;

    public static String SUCCESS_RESPONSE = "200";
    public static String TOKEN_RESPONSE = "99012";

    public NetChangeObserver mNetChangeObserver = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = BaseTransparentActivity.class.getName().toString();
        //设置页面资源
        setContentView(getContentResId());
        MainApplication.getInstance().addActivity(this);
        mContext = this;
        // initView runs after setContentView and after mContext is set, so subclasses can look up
        // views and use mContext there.
        init();
        mNetChangeObserver = new NetChangeObserver() {
            @Override
            public void onNetConnected(NetUtils.NetType type) {
            }

            @Override
            public void onNetDisConnect() {
                ToastUtils.showLongToast("网络不可用");
            }
        };
        NetStateReceiver.registerObserver(mNetChangeObserver);
    }

    @Override
    public void onDestroy() {
        // Unregister failures are logged and swallowed, so super.onDestroy still runs.
        try {
            NetStateReceiver.unRegisterNetworkStateReceiver(mContext, mNetChangeObserver);
            MainApplication.getInstance().removeActivity(this);
        } catch (Exception e) {
            LogUtil.error(TAG, e.getMessage());
        }
        super.onDestroy();
    }

    /**
     * 初始化视图View
     */
    private void init() {
        initView();
    }

    /**
     * 初始化view
     */
    public abstract void initView();


    /**
     * 获取资源页面ID
     */
    public int getContentResId() {
        // Returns 0 by default. Subclasses override it to supply the layout passed to
        // setContentView.
        return 0;
    }

    public void error(String tag, Throwable e) {
        // Defaults to logging only, with no toast.
        error(tag, e, false);
    }

    public void error(String tag, Throwable e, boolean toast) {
        if (e != null) {
            LogUtil.error("出错原因：", "Req_tag: " + tag + "\n" + e.getMessage());
            // Example: with toast true, a SocketTimeoutException, which is an
            // InterruptedIOException, gives the timeout toast. With toast false, every branch only
            // logs.
            if (e instanceof HttpException) {
                if (toast)
                    ToastUtils.showShortToast("网络异常，请稍后再试");
            } else if (e instanceof ConnectException
                    || e instanceof UnknownHostException) {
                if (toast)
                    ToastUtils.showShortToast("网络连接错误，请稍后再试");
            } else if (e instanceof InterruptedIOException
                    || e instanceof SocketException) { //连接超时
                if (toast)
                    ToastUtils.showShortToast("网络请求超时，请检查网络");
            } else if (e instanceof JSONException
                    || e instanceof JsonParseException
                    || e instanceof ParseException || e instanceof ClassCastException) {
                if (toast)
                    ToastUtils.showShortToast("数据解析异常，请稍后重试");

            } else {
                if (toast)
                    ToastUtils.showShortToast("服务器异常，请稍后重试");
            }
        }
    }
}
