/*
 * Screen for changing the phone number. The code here only sets up a transparent status bar with
 * dark icons, a back arrow and a centered title. It creates no presenter.
 */
package com.tortevio.activity;

import android.content.Context;
import android.content.Intent;

import com.gyf.immersionbar.ImmersionBar;
import com.tortevio.R;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BasePresenter;

public class ChangePhoneActivity extends BaseActivity {


    /**
     * Uses plain startActivity, so nothing is returned to the caller when this screen closes.
     */
    public static void start(Context context, Class clazz) {
        Intent i = new Intent(context, clazz);
        context.startActivity(i);
    }

    @Override
    public BasePresenter newPresenter() {
        return null;
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void initToolBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        mCommonToolbar.setLeftImageView(R.mipmap.icon_left_arrow_black);
        mCommonToolbar.setCenterTitle("更换手机号");
    }

    @Override
    public void initView() {

    }
}
