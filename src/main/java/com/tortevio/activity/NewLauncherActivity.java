/*
 * Shows a launch image for three seconds and then opens the welcome, privacy or home screen,
 * chosen from a stored first-install flag and UserProtocolTool.isAppStarted(). onCreate sets the
 * layout, then initView starts the timer, then initData may start an advertising request, so the
 * timer runs alongside the request and does not wait for it. A response arrives on the main thread
 * and passes through handleAdvertisingResponse to cacheAdvertising, which may prefetch the picture
 * and stores the entity as JSON under AppConstants.homeAdvertisingEntityKey. onDestroy cancels the
 * timer.
 */
package com.tortevio.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.config2.AppConstants;
import app.util.LogUtil;
import app.util.SpUtil;
import app.util.StringUtils;
import app.util.UserProtocolTool;
import app.image.glide.ImageLoader;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.tortevio.R;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.HomeAdvertisingEntity;
import com.tortevio.utils.net.api.UserRetrofit;
import com.tortevio.utils.net.api.observer.BaseObjectObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class NewLauncherActivity extends AppCompatActivity {
    public ImageView launcherImage;
    public CountDownTimer countDownTimer;

    //初始化数据
    private void initData() {
        // No advertising request is made until isAppStarted() returns true, so a launch that will
        // go to the privacy screen fetches nothing.
        if (UserProtocolTool.isAppStarted()) {
            requestAdvertising();
        }
    }

    private void initView() {
        launcherImage = findViewById(R.id.iv_launcher_img);
        // Read once before the timer starts and captured by onFinish; the default true makes a
        // missing key count as a first install.
        boolean isFirstInstall = SpUtil.getBoolean("isFirstInstall", true);

        // If setting the drawable directly throws, the same drawable is loaded through ImageLoader
        // instead.
        try {
            launcherImage.setImageResource(R.drawable.new_luncher);
        } catch (Exception e) {
            ImageLoader.getInstance()
                    .loadResourceId(this, R.drawable.new_luncher, launcherImage);
        }
        // 3000 ms total with 1000 ms ticks; ticks are ignored and only onFinish, about three
        // seconds later, does anything.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The first-install branch opens the welcome screen without checking
                // isAppStarted(), and clears the flag so every later launch takes the else branch.
                if (isFirstInstall) {
                    WelcomeActivity.start(NewLauncherActivity.this);
                    SpUtil.put("isFirstInstall", false);
                } else {
                    //没有同意协议进入协议签署页面
                    if (!UserProtocolTool.isAppStarted()) {
                        HomePrivacyActivity.start(NewLauncherActivity.this);
                    } else {
                        //已经签署过协议直接进入主页
                        HomeActivity.start(NewLauncherActivity.this);
                    }
                }
                // Finishing here keeps Back on the next screen from returning to the launcher.
                finish();
            }
        }.start();
        // Set to true on every launch, before the timer fires.
        SpUtil.put("show_notice", true);
    }

    /**
     * Static bridge that takes a raw BaseResponseBean; the call into cacheAdvertising converts it
     * to the HomeAdvertisingEntity form unchecked.
     */
    public static void handleAdvertisingResponse(NewLauncherActivity context, BaseResponseBean responseBean) {
        context.cacheAdvertising(responseBean);
    }

    private void cacheAdvertising(BaseResponseBean<HomeAdvertisingEntity> responseBean) {

        // A null response, or any code other than 0, leaves the stored advertising entry
        // unchanged.
        if (responseBean == null) {
            return;
        }
        int code = responseBean.getCode();
        if (code == 0) { //成功
            HomeAdvertisingEntity advertisingEntity = responseBean.getData();
            if (advertisingEntity != null) {
                if (!StringUtils.isEmptyOrNullString(advertisingEntity.getPic())
                        && !TextUtils.equals("null", advertisingEntity.getPic())
                        && (advertisingEntity.getPic().startsWith("http://")
                        ||
                        advertisingEntity.getPic().startsWith("https://"))) {
                    //进行资源提前下载
                    ImageLoader.getInstance().downloadFile(this, advertisingEntity.getPic(), new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {

                        }
                    });
                }
            }
            // The entity is serialized and stored on every code-0 response, whether or not the
            // prefetch above ran.
            try {
                LogUtil.debug("###### ------- 缓存启动页广告 -------- Luncher");
                Gson gson = new Gson();
                SpUtil.put(AppConstants.homeAdvertisingEntityKey, gson.toJson(advertisingEntity));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * setContentView must come before initView because initView looks up iv_launcher_img in that
     * layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_launcher);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from opening another screen after this activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void requestAdvertising() {
        LogUtil.debug("########  API_REQ  -------  getAdvertising()");
        // The request runs on the io scheduler and its result is delivered on the main thread;
        // onFailure is empty, so navigation depends only on the timer.
        UserRetrofit.builder(BaseResponseBean.class).getAdvertising().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())  //回调在主线程
                .subscribe(new BaseObjectObserver<BaseResponseBean<HomeAdvertisingEntity>>() {
                    @Override
                    public void onSuccess(BaseResponseBean<HomeAdvertisingEntity> responseBean) {
                        handleAdvertisingResponse(NewLauncherActivity.this, responseBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }
}
