package com.tortevio.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.config2.AppConstants;
import app.util.SpUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tortevio.R;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BasePresenter;
import com.tortevio.entity.HomeAdvertisingEntity;

/**
 * Full-screen startup ad over HomeActivity. It shows the cached ad picture for its showTime
 * seconds, counting down on the jump button, and closes when the time is up or the button is
 * tapped.
 */
public class AdvertisingActivity extends BaseActivity {

    @BindView(R.id.home_advertising_image)
    public ImageView ivImage;
    @BindView(R.id.jump_tv)
    public TextView tvJump;

    public CountDownTimer countDownTimer;

    /**
     * This screen sends no requests, so it creates no presenter.
     */
    @Override
    public BasePresenter newPresenter() {
        return null;
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_advertising;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .transparentStatusBar().statusBarDarkFont(false)
                .init();
        // HomeActivity opens this screen only after checking the cached ad (published, http(s)
        // picture, showTime > 0).
        HomeAdvertisingEntity entity = new Gson().fromJson(
                SpUtil.getString(AppConstants.homeAdvertisingEntityKey, ""), HomeAdvertisingEntity.class);
        if (entity == null) {
            finish();
            return;
        }
        // NewLauncherActivity put the picture into Glide's cache ahead of time.
        Glide.with(this).load(entity.getPic()).into(ivImage);

        tvJump.setText("跳过 " + entity.getShowTime());
        tvJump.setOnClickListener(v -> finish());
        countDownTimer = new CountDownTimer(entity.getShowTime() * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvJump.setText("跳过 " + ((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                finish();
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
