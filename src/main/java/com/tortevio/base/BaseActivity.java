/*
 * Base screen that builds its content from a layout id or a fragment inside public_layout, binds
 * ButterKnife views, and registers with MainApplication and ActivityLifecycleTracker. onCreate
 * sets the content before binding, and onDestroy undoes each registration. One progress dialog is
 * cached and reused; each show posts a timeout that dismisses it through UIHandler. Throwables
 * from requests are turned into toasts, a login redirect or showNetError. Back presses can
 * optionally require a second press within two seconds to exit the app.
 */
package com.tortevio.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core.ActivityLifecycleTracker;
import app.util.LogUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.tortevio.MainApplication;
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

public abstract class BaseActivity<T extends BasePresenter> extends BaseToolBarActivity implements ActivityLifecycleTracker.ForegroundListener {

    public static String SUCCESS_RESPONSE = "200";
    public static String TOKEN_RESPONSE = "99012";
    /**
     * getClass() returns the runtime subclass, so each screen logs under its own class name.
     */
    public String TAG = getClass().getSimpleName();
    public Unbinder unbinder;
    /**
     * This runs during construction, before the subclass's own field initializers, so newPresenter
     * must not depend on them. onResume tries again when this gives null.
     */
    public T mPresenter = newPresenter();
    public BaseActivity mContext;
    public Dialog progressDialog; //加载提示框

    /**
     * Milliseconds of the last back press that showed the exit toast; 0 makes the first press
     * always show the toast.
     */
    public long currentBackPressedTime = 0;//退出时的时间
    public long BACK_PRESSED_INTERVAL = 2000;//退出时长的时间间隔

    /**
     * A single Runnable instance is kept so removeCallbacks can cancel exactly the timeout that
     * showProgressDialog posted.
     */
    public Runnable mDismissProgressDialogRunnable = () -> dismissProgressDialog();

    public boolean isDoubleExit = false; //是否支持双击退出

    /**
     * commitAllowingStateLoss avoids the exception a plain commit throws once instance state has
     * been saved.
     */
    private void addFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();//得到Fragment管理器
        FragmentTransaction transaction = fm.beginTransaction();//开启事务
        transaction.add(R.id.public_layout, fragment);//添加fragment到容器中
        transaction.commitAllowingStateLoss();//提交事务（必须要做的）
    }

    /**
     * All of this, including initView, runs only when BaseToolBarActivity supplies a toolbar. The
     * empty title stops the action bar from showing the activity label.
     */
    private void init() {
        if (mCommonToolbar != null) {
            setSupportActionBar(mCommonToolbar);
            mCommonToolbar.setLeftOnClickListener(v -> finish());
            setTitle("");
            initToolBar();
            initView();
        }
    }


    /**
     * Goes up on each show that actually opens the dialog, and down on each dismiss that finds a
     * dialog, whether or not it is showing.
     */
    public int progressCount = 0;

    /**
     * Runs only while progressDialog is null, so the tip text given on the first call stays for
     * every later show of the cached dialog. Empty tips leave the text view in its layout state.
     */
    private void initProgressDialog(Context mContext, String tips) {
        if (mContext == null) {
            return;
        }
        progressDialog = new Dialog(mContext, R.style.toast_styles);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(mContext, R.layout.dialog_progress, null);
        ImageView iv_loading = contentView.findViewById(R.id.iv_loading);
        iv_loading.setImageDrawable(getResources().getDrawable(R.drawable.anim_loading));
        TextView tv_tips = contentView.findViewById(R.id.tv_tips);
        if (!StringUtils.isEmptyOrNullString(tips)) {
            tv_tips.setText(tips);
            tv_tips.setVisibility(View.VISIBLE);
        }
        progressDialog.setContentView(contentView);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        progressDialog.setCancelable(true);
        // The first back press is consumed, so back does not cancel the dialog even though it is
        // cancelable; touches outside are also ignored.
        progressDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        });
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public abstract T newPresenter();

    /**
     * A positive layout id wins over a fragment. If neither is given, onCreate fails with a
     * NullPointerException.
     */
    private void setRootContent() {
        if (getContentResId() > 0)
            addContent(getContentResId());
        else if (getFragment() != null)
            addFragment(getFragment());
        else throw new NullPointerException("必须实现getContentResId()或者getFragment()方法");
    }

    public Fragment getFragment() {
        return null;
    }

    public int getContentResId() {
        return 0;
    }

    /**
     * Inflates into mPublicLayout and attaches the result as its child.
     */
    public void addContent(int resid) {
        LayoutInflater.from(this).inflate(resid, mPublicLayout);
    }


    /**
     * Stops the loading animation, closes the dialog and decrements progressCount. The dialog
     * object is kept for reuse. Any exception, such as a ClassCastException when the image is not
     * an AnimationDrawable, ends the method silently.
     */
    public final void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                ImageView iv_loading = progressDialog.findViewById(R.id.iv_loading);
                Drawable drawable = iv_loading.getDrawable();
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                if (animationDrawable != null) {
                    if (animationDrawable.isRunning())
                        animationDrawable.stop();
                }
                progressDialog.cancel();
                progressDialog.dismiss();
                progressCount--;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public abstract void initView();

    /**
     * With hasTip false, network and parse errors go to showNetError instead of a short toast.
     */
    public void error(String reqTag, Throwable e) {
        error(reqTag, e, false);
    }

    /**
     * Example: the first press at 10000 ms shows the toast. A second press at 11500 ms is within
     * 2000 ms and exits the app; a press at 12500 ms instead shows the toast again and restarts
     * the window.
     */
    public void onBack() {
        if (System.currentTimeMillis() - currentBackPressedTime > BACK_PRESSED_INTERVAL) {
            currentBackPressedTime = System.currentTimeMillis();
            ToastUtils.showLongToast("再按一次退出示例片库");
        } else {
            MainApplication.getInstance().exitApp();
        }
    }

    /**
     * setRootContent must come before ButterKnife.bind so the bound views exist. mContext is
     * assigned before init so toolbar and view setup can use it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootContent();
        unbinder = ButterKnife.bind(this);
        MainApplication.getInstance().addActivity(this);
        ActivityLifecycleTracker.getInstance().addListener(this);
        mContext = this;
        init();
        if (mPresenter == null) {
        }
    }

    /**
     * The presenter and application cleanup is wrapped in try so a failure is only logged and
     * super.onDestroy still runs. The pending timeout is removed so it cannot fire after
     * destruction, and the dialog is dismissed so its window is not leaked.
     */
    @Override
    public void onDestroy() {
        try {
            if (mPresenter != null) {
                mPresenter.destory();
            }
            MainApplication.getInstance().removeActivity(this);
        } catch (Exception e) {
            LogUtil.error(TAG, e.getMessage());
        }
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
        ActivityLifecycleTracker.getInstance().removeListener(this);
        UIHandler.getInstance().removeCallbacks(mDismissProgressDialogRunnable);
        LoadingDialog.getInstance().closeLoadingDialog();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBecameForeground() {
    }

    @Override
    public void onBecameBackground() {

    }

    /**
     * Back is intercepted only when double exit is enabled; every other key, and back otherwise,
     * goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (isDoubleExit) {
                onBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Covers the case where the construction-time newPresenter returned null.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter == null) {
            mPresenter = newPresenter();
        }
    }

    public void setDoubleExit(boolean doubleExit) {
        isDoubleExit = doubleExit;
    }

    /**
     * Always toasts the raw message and logs it with the request tag. Then the type is checked in
     * order: HTTP 401 also starts LoginActivity. ConnectException is tested before
     * SocketException, so a refused connection counts as a connection error, not a timeout.
     * InterruptedIOException includes socket timeouts. Any other type gets only the first toast.
     */
    public void error(String reqTag, Throwable e, boolean hasTip) {
        if (null != e) {
            ToastUtils.showLongToast(e.getMessage());
            LogUtil.error("出错原因：", "Req_tag: " + reqTag + "\n" + e.getMessage());
            if (e instanceof HttpException) {
                Response<?> resp = ((HttpException) e).response();
                resp.errorBody();
                int code = resp.code();
                if (code == 401) {
                    ToastUtils.showLongToast("登录状态失效，请重新登录");
                    LoginActivity.launch(BaseActivity.this, LoginActivity.class);
                }
            } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                if (hasTip) {
                    ToastUtils.showShortToast("网络连接错误，请稍后再试");
                } else {
                    showNetError();
                }

            } else if (e instanceof InterruptedIOException || e instanceof SocketException) {
                if (hasTip) {
                    ToastUtils.showShortToast("网络请求超时，请检查网络");
                } else {
                    showNetError();
                }
            } else if (e instanceof JSONException
                    || e instanceof JsonParseException
                    || e instanceof ParseException
                    || e instanceof ClassCastException) {
                if (hasTip) {
                    ToastUtils.showShortToast("数据解析异常，请稍后重试");
                } else {
                    showNetError();
                }
            }
        }
    }

    /**
     * Uses the 15000 ms default timeout and no tip text.
     */
    public final void showProgressDialog() {
        showProgressDialog("");
    }

    public final void showProgressDialog(String tips) {
        showProgressDialog(15000, tips);

    }

    public final void showProgressDialog(int delay) {
        showProgressDialog(delay, "");
    }

    /**
     * Does nothing while the dialog is already showing or the activity is finishing, so a repeat
     * call does not extend the timeout. Each real show cancels any earlier timeout, then posts a
     * new one after delay ms, which dismisses the dialog through the shared runnable.
     */
    public final void showProgressDialog(int delay, String tips) {
        try {
            if (progressDialog == null) {
                initProgressDialog(this, tips);
            }
            if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
                progressDialog.show();
                ImageView iv_loading = progressDialog.findViewById(R.id.iv_loading);
                Drawable drawable = iv_loading.getDrawable();
                AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                if (animationDrawable != null) {
                    if (!animationDrawable.isRunning())
                        animationDrawable.start();
                }
                progressCount++;
                UIHandler.getInstance().removeCallbacks(mDismissProgressDialogRunnable);
                UIHandler.getInstance().postDelayed(mDismissProgressDialogRunnable, delay); //超时后自动结束
            }
        } catch (Exception e) {
        }
    }

}
