/*
 * Base fragment that holds off its first data load until it is both visible and has its view
 * ready, and offers a timed progress dialog and error toasts. The presenter is built in the
 * constructor. onCreateView inflates getLayoutId and binds ButterKnife. onActivityCreated marks
 * the view prepared, calls initView and tries the lazy load; setUserVisibleHint also tries it when
 * the fragment turns visible. loadData runs once per view lifetime, because onDestroyView clears
 * the flags. The progress dialog is built once, shown with an auto-dismiss posted on UIHandler,
 * and torn down in onDestroyView.
 */
package com.tortevio.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.util.LogUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.tortevio.R;
import com.tortevio.activity.LoginActivity;
import com.tortevio.widght.LoadingDialog;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.Response;

public abstract class BaseLazyFragment<T extends BasePresenter> extends Fragment {

    /**
     * Set in onCreate from getActivity(). It is the dialog context, and showProgressDialog returns
     * early while it is null.
     */
    public Activity mContext;

    /**
     * 是否已懒加载过数据
     */
    public boolean isLazyLoaded = false;
    /**
     * 视图是否已创建完成
     */
    public boolean isPrepared = false;
    public T mPresenter;
    public View contentView;
    public Unbinder unbinder;
    /**
     * Kept as one instance so removeCallbacks can cancel the exact runnable that
     * showProgressDialog posted.
     */
    public Runnable mDismissProgressDialogRunnable = this::dismissProgressDialog;
    public Dialog progressDialog;
    /**
     * Goes up only when the dialog is actually shown, and down on each dismissProgressDialog call
     * that finds a dialog.
     */
    public int progressCount = 0;

    public BaseLazyFragment() {
        // newPresenter runs inside the base constructor, before any subclass field initializers,
        // so an override must not read subclass fields.
        mPresenter = newPresenter();
    }

    public abstract T newPresenter();

    public void showFirstLoading() {
        Log.i("showFirstLoading","第一次可见时show全局loading");
    }

    public void stopLoad() {
        //已加载过数据后再次可见性变化时回调，子类按需重写
    }

    /**
     * 仅在第一次可见时加载数据
     */
    @UiThread
    public abstract void loadData();


    public abstract boolean onBackPressed();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0 or below skips inflation and returns contentView unchanged, which is
        // null on a first call.
        if (getLayoutId() > 0) {
            contentView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, contentView);
        }
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // isPrepared must be set before lazyLoad, or the first load would be skipped for a
        // fragment that is already visible.
        isPrepared = true;
        initView();
        lazyLoad();
    }

    public void error(String tag, Throwable e) {
        if (e != null) {
            // The raw exception message is shown first. The branches below add a category toast,
            // except HttpException, which adds one only on 401. Example: an UnknownHostException
            // gives the message toast and then the connection-error toast.
            ToastUtils.showLongToast(e.getMessage());
            LogUtil.error("出错原因：", "Req_tag: " + tag + "\n" + e.getMessage());
            if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                Response<?> response = httpException.response();
                response.errorBody();
                int code = response.code();// This is the HTTP status code
                if (code == 401) { //token过期
                    ToastUtils.showLongToast("登录状态失效，请重新登录");
                    //跳登录
                    LoginActivity.launch(getActivity(), LoginActivity.class);
                }
            } else if (e instanceof ConnectException
                    || e instanceof UnknownHostException) {
                ToastUtils.showShortToast("网络连接错误，请稍后再试");
            } else if (e instanceof InterruptedIOException
                    || e instanceof SocketException) { //连接超时
                ToastUtils.showShortToast("网络请求超时，请检查网络");
            } else if (e instanceof JSONException
                    || e instanceof JsonParseException
                    || e instanceof ParseException || e instanceof ClassCastException) {
                ToastUtils.showShortToast("数据解析异常，请稍后重试");
            } else {
                ToastUtils.showShortToast("服务器异常，请稍后重试");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags means a recreated view loads its data again through lazyLoad,
        // instead of going to stopLoad.
        isLazyLoaded = false;
        isPrepared = false;
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Cancels the pending auto-dismiss so it does not run against the dialog after the view is
        // gone.
        UIHandler.getInstance().removeCallbacks(mDismissProgressDialogRunnable);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("setUserVisibleHint---", isVisibleToUser + "");
        // Only a change to visible triggers lazyLoad; becoming hidden does nothing here.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        // Example: a ViewPager page that is set up off screen has a false hint in
        // onActivityCreated, so nothing loads. When it is swiped in, setUserVisibleHint(true)
        // finds isPrepared true and loads once. Later visible events go to stopLoad.
        if (getUserVisibleHint() && isPrepared && !isLazyLoaded) {
            showFirstLoading();
            loadData();
            isLazyLoaded = true;
        } else if (isLazyLoaded) {
            stopLoad();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destory();
        }
        // Also closes the app-wide LoadingDialog instance.
        LoadingDialog.getInstance().closeLoadingDialog();
    }

    public abstract void initView();

    public abstract int getLayoutId();

    private void initProgressDialog(Context context, String msg) {
        if (context == null) {
            return;
        }
        progressDialog = new Dialog(context, R.style.toast_styles);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 不显示dialog的标题部分
        View view = View.inflate(context, R.layout.dialog_progress, null);
        ImageView iv_Loading = view.findViewById(R.id.iv_loading);
        iv_Loading.setImageDrawable(getResources().getDrawable(R.drawable.anim_loading));
        TextView tv_tips = view.findViewById(R.id.tv_tips);
        // The message is applied only when the dialog is built, so later calls with a different
        // msg keep the first text.
        if (!StringUtils.isEmptyOrNullString(msg)) {
            tv_tips.setText(msg);
            tv_tips.setVisibility(View.VISIBLE);
        }
        progressDialog.setContentView(view);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 修改background透明度
        progressDialog.setCancelable(true);
        // The listener consumes a BACK press with repeat count 0, so back does not dismiss the
        // dialog even though it is cancelable.
        progressDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public final void showProgressDialog() {
        showProgressDialog("");
    }

    public final void showProgressDialog(String msg) {
        // The default auto-dismiss timeout is 15000 ms.
        showProgressDialog(15000, msg);
    }

    public final void showProgressDialog(int timeOut) {
        showProgressDialog(timeOut, "");
    }

    public final void showProgressDialog(int timeOut, String msg) {
        if (mContext == null) {
            return;
        }
        // Any exception while building or showing the dialog is swallowed.
        try {

            if (progressDialog == null) {
                initProgressDialog(mContext, msg);
            }
            // If the dialog is already showing, the call does nothing at all and does not reset
            // the timeout either.
            if (progressDialog != null && !progressDialog.isShowing() && !getActivity().isFinishing()) {
                progressDialog.show();
                ImageView iv_Loading = progressDialog.findViewById(R.id.iv_loading);
                AnimationDrawable an = (AnimationDrawable) iv_Loading.getDrawable();
                if (an != null && !an.isRunning()) {
                    an.start();
                }
                progressCount++;
                // Any earlier pending dismiss is replaced, so the dialog closes timeOut ms after
                // this show.
                UIHandler.getInstance().removeCallbacks(mDismissProgressDialogRunnable);
                UIHandler.getInstance().postDelayed(mDismissProgressDialogRunnable, timeOut);
            }
        } catch (Exception e) {
        }

    }

    public final void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                ImageView iv_Loading = (ImageView) progressDialog.findViewById(R.id.iv_loading);
                AnimationDrawable an = (AnimationDrawable) iv_Loading.getDrawable();
                if (an != null && an.isRunning()) {
                    an.stop();
                }
                // Stops the frame animation first, then cancels and dismisses. The timeout
                // runnable runs this same method.
                progressDialog.cancel();
                progressDialog.dismiss();
                progressCount--;
            }
        } catch (Exception e) {
        }

    }
}
