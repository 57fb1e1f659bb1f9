/*
 * Confirmation screen shown after an account is deactivated. It sets a toolbar with a back arrow
 * and title, and both the back arrow and the confirm view close the activity.
 */
package com.tortevio.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.tortevio.R;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BasePresenter;

public class LogoutSuccessActivity extends BaseActivity {

    @Override
    public void initToolBar() {
        mCommonToolbar.setLeftOnClickListener(v -> finish());
        mCommonToolbar.setLeftImageView(R.mipmap.icon_left_arrow_black);
        mCommonToolbar.setCenterTitle("注销账号");
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_logout_success;
    }

    @Override
    public BasePresenter newPresenter() {
        // No presenter is created because this screen makes no requests.
        return null;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .transparentStatusBar().statusBarDarkFont(true)
                .init(); //状态栏字体是深色，不写默认为亮色
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LogoutSuccessActivity.class));
    }

    @OnClick({R.id.tv_logout_success})
    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_logout_success) {
            finish();
        }
    }


}
