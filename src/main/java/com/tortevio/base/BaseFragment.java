/*
 * Base fragment that inflates the layout from getLayoutId, binds ButterKnife views, and creates a
 * presenter from newPresenter. In onActivityCreated it replaces that presenter with a fresh one
 * and calls initView. onStart registers with the default EventBus when a subclass enables it, and
 * onDestroyView unregisters it. The presenter is destroyed in onDestroy. Request throwables always
 * turn into toasts, and a 401 response starts the login screen.
 */
package com.tortevio.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util.LogUtil;
import app.util.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.tortevio.activity.LoginActivity;
import com.tortevio.widght.LoadingDialog;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import retrofit2.Response;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment {

    public static String SUCCESS_RESPONSE = "200";
    public static String TOKEN_RESPONSE = "99012";
    public String TAG = getClass().getSimpleName();
    public View contentView;
    public Activity mContext;
    public Unbinder unbinder;

    /**
     * Created during construction, before subclass field initializers run. onActivityCreated
     * destroys this instance and creates the one actually used.
     */
    public T mPresenter = newPresenter();

    public abstract int getLayoutId();

    public abstract T newPresenter();

    public abstract void initView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set once in onCreate, so it stays null if read before the fragment has been attached and
        // created.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0 or less skips inflation and binding, so the method returns null and the
        // fragment has no view.
        if (getLayoutId() > 0) {
            contentView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, contentView);
        }
        return contentView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Each activity creation destroys the current presenter, builds a new one and runs initView
     * again; initView therefore always sees a fresh presenter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.destory();
        }
        mPresenter = newPresenter();
        initView();
    }

    public abstract boolean onBackPressed();

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destory();
        }
        LoadingDialog.getInstance().closeLoadingDialog();
    }

    /**
     * Clears the view reference and releases ButterKnife bindings before unregistering from
     * EventBus. The check on isRegistered keeps a double unregister from being attempted.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        if (unbinder != null)
            unbinder.unbind();
        if (isEventBusEnable() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Registers only if enabled and not yet registered, so returning to onStart after a stop does
     * not register twice.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isEventBusEnable() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Subclasses return true to receive EventBus events between onStart and onDestroyView.
     */
    public boolean isEventBusEnable() {
        return false;
    }

    public void Login() {
        ToastUtils.showShortToast("登录失效请重新登录");
    }

    /**
     * Works like the activity version but always uses short toasts and never calls showNetError.
     * Any throwable type that is not listed gets the server-error toast as the final fallback. A
     * 401 response starts LoginActivity from the host activity.
     */
    public void error(String reqTag, Throwable e) {

        if (null != e) {
            ToastUtils.showLongToast(e.getMessage());
            LogUtil.error("出错原因：", "Req_tag: " + reqTag + "\n" + e.getMessage());
            if (e instanceof HttpException) {
                Response<?> resp = ((HttpException) e).response();
                int code = resp.code();
                if (code == 401) {
                    ToastUtils.showLongToast("登录状态失效，请重新登录");
                    LoginActivity.launch(getActivity(), LoginActivity.class);
                }
            } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                ToastUtils.showShortToast("网络连接错误，请稍后再试");
            } else if (e instanceof InterruptedIOException || e instanceof SocketException) {
                ToastUtils.showShortToast("网络请求超时，请检查网络");
            } else if (e instanceof JSONException
                    || e instanceof JsonParseException
                    || e instanceof ParseException
                    || e instanceof ClassCastException) {
                ToastUtils.showShortToast("数据解析异常，请稍后重试");
            } else {
                ToastUtils.showShortToast("服务器异常，请稍后重试");
            }
        }
    }
}
