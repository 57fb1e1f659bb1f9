/*
 * Shows a full-screen launch image and, after a fixed three-second countdown, opens either the
 * welcome screen or the home screen, then closes itself. While the countdown runs, it may ask the
 * presenter for a launch advertisement. When that request returns as result code 195, it
 * prefetches the ad picture through ImageLoader and caches the ad entity as JSON in SpUtil. The
 * first-install flag is read once in initView, before the timer starts. The timer's onFinish is
 * the only place that navigates, and onDestroy cancels the timer.
 */
package com.tortevio.activity;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import app.image.glide.ImageLoader;
import app.config2.AppConstants;
import app.presenter.ApiPresenter;
import app.presenter.PresenterCallback;
import app.util.LogUtil;
import app.util.SpUtil;
import app.util.StringUtils;
import app.util.UserProtocolTool;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.tortevio.R;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.HomeAdvertisingEntity;

import java.io.File;

@Deprecated
public class LuncherActivity extends BaseActivity<ApiPresenter> implements PresenterCallback {
    @BindView(R.id.iv_luncher_img)
    public ImageView ivLauncherImg;
    // 启动页停留3秒后跳转的倒计时
    public CountDownTimer countDownTimer;

    @Override
    public int getContentResId() {
        return R.layout.activity_luncher;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        setDoubleExit(true);

        // Loads the bundled launch drawable as a bitmap with default request options; it is shown
        // no matter what the ad request returns.
        Glide.with(mContext)
                .asBitmap()
                .apply(new RequestOptions())
                .load(R.drawable.new_luncher)
                .into(ivLauncherImg);

        // Defaults to true when the key has never been written, so a fresh install takes the
        // welcome branch; the value is captured once and used later by the timer's onFinish.
        boolean isFirstInstall = SpUtil.getBoolean("isFirstInstall", true);
        // The ad is requested only when this check passes; its response comes back through
        // onSuccess with code 195.
        if (UserProtocolTool.isAppStarted()) {
            mPresenter.fetchAdvertising();
        }
        // Runs 3000 ms with 1000 ms ticks; onTick does nothing, so only onFinish matters.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (isFirstInstall) {
                    WelcomeActivity.start(LuncherActivity.this);
                    // Cleared only after the welcome screen is started, so every later launch goes
                    // straight to HomeActivity.
                    SpUtil.put("isFirstInstall", false);
                } else {
                    HomeActivity.start(LuncherActivity.this);
                }
                // Removes the launcher from the back stack so Back from the next screen does not
                // return here.
                finish();
            }
        }.start();

        // Written as true on every launch, whichever screen comes next.
        SpUtil.put("show_notice", true);
    }

    @Override
    public void onSuccess(int code, Object o) {
        // 启动页广告
        if (code == 195) {
            // A null payload is ignored and nothing is cached.
            if (o == null) return;
            BaseResponseBean<HomeAdvertisingEntity> response = (BaseResponseBean<HomeAdvertisingEntity>) o;
            // A non-zero response code skips both the image download and the caching step.
            if (response.getCode() == 0) {
                HomeAdvertisingEntity data = response.getData();

                if (data != null) {
                    // The picture must be non-empty and must not be the literal text "null" before
                    // it is considered for download.
                    if (!StringUtils.isEmptyOrNullString(data.getPic())
                            && !TextUtils.equals("null", data.getPic())) {
                        // Only absolute http or https URLs are downloaded; other picture values
                        // are still cached by the block below.
                        if (data.getPic().startsWith("http://")
                                || data.getPic().startsWith("https://")){

                            ImageLoader.getInstance().downloadFile(this,
                                    data.getPic(),
                                    new SimpleTarget<File>() {
                                        @Override
                                        public void onResourceReady(@NonNull File resource,
                                                                  @Nullable Transition<? super File> transition) {
                                        }

                                        @Override
                                        public void onLoadFailed(@Nullable Drawable errorDrawable) {

                                        }
                                    });
                        }
                    }
                }

                // Serialisation runs for every zero-code response, whether or not the picture
                // passed the checks above; any exception is printed and swallowed so the launch
                // flow is not interrupted.
                try {
                    LogUtil.debug("###### ------- 缓存启动页广告 -------- Luncher");
                    Gson gson = new Gson();
                    SpUtil.put(AppConstants.homeAdvertisingEntityKey, gson.toJson(data));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onError2(String msg, Throwable throwable) {
        error(msg, throwable);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from starting another activity after this one is gone, for
        // example when the user leaves during the three seconds.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    public ApiPresenter newPresenter() {
        // The presenter is given this activity as its callback, so API results arrive in onSuccess
        // or onError2.
        return new ApiPresenter(this);
    }
}
