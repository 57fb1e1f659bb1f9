/*
 * Lets the user edit their nickname and hand the new one back to the screen that opened it. start
 * launches it for a result with the current name in the "name" extra. initView prefills and limits
 * the text field and makes the toolbar's right-hand text submit the trimmed name through the
 * presenter. onSuccess closes the screen only on a response tagged 117 with code 0, returning the
 * saved name with result code RESULT_NAME_CHANGED.
 */
package com.tortevio.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import app.presenter.ApiPresenter;
import app.common.presenter.IView;
import app.util.KeyboardUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.tortevio.R;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BaseResponseBean;

public class ChangeNameActivity extends BaseActivity<ApiPresenter> implements IView {

    /**
     * Filled in by Butter Knife through ChangeNameActivity_ViewBinder, which is why the field
     * cannot be private.
     */
    @BindView(R.id.change_name_et)
    public EditText mChangeNameEt;

    public boolean saving = false;


    /**
     * Puts the current name under the same "name" key that initView reads back, and starts clazz
     * for a result so the caller's onActivityResult receives requestCode and, on success, the
     * edited name.
     */
    public static void start(Activity activity, Class clazz, String userName, int requestCode) {
        Intent i = new Intent(activity, clazz);
        i.putExtra("name", userName);
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * Passed to setResult on a successful save, so the caller should compare resultCode with this
     * value rather than with RESULT_OK.
     */
    public static final int RESULT_NAME_CHANGED = 1000;//名字被修改



    @Override
    public ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_change_name;
    }

    @Override
    public void initToolBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        mCommonToolbar.setCenterTitle("更改昵称");
        mCommonToolbar.setLeftImageView(R.mipmap.icon_left_arrow_black);
        TextView right = mCommonToolbar.getRightTextviewText();
        right.setVisibility(View.VISIBLE);
        right.setText("保存");
        right.setTextColor(getResources().getColor(R.color.color_fff06950));
    }

    @Override
    public void initView() {
        // The save click sends the name only if it is non-blank after trimming; every other field
        // of updateUserInfo gets an empty string or -1, and the name goes in the fifth position.
        mCommonToolbar.getRightTextviewText().setOnClickListener(v -> {
            String newName = mChangeNameEt.getText().toString().trim();
            if (!StringUtils.isEmptyOrNullString(newName)) {
                mPresenter.updateUserInfo("", "", "", -1, newName, "", -1, "");
            } else {
                ToastUtils.showLongToast("请先输入昵称");
            }
        });

        // A missing extra yields null, which takes the else branch and leaves the field empty.
        String userName = getIntent().getStringExtra("name");

        if (!StringUtils.isEmptyOrNullString(userName)) {
            mChangeNameEt.setText(userName);
        } else {
            mChangeNameEt.setText("");

        }

        //限制最长输入16字符
        InputFilter[] filters = {new InputFilter.LengthFilter(16)};
        // Added after the prefill above, so it caps what the user types from here on; setFilters
        // replaces any filters the layout set.
        mChangeNameEt.setFilters(filters);
        mChangeNameEt.setFocusable(true);
        mChangeNameEt.setFocusableInTouchMode(true);
        KeyboardUtil.showKeyboard(mChangeNameEt);//自动弹起键盘
    }


    @Override
    public void onSuccess(int what, Object data) {
        //修改用户信息的回调
        if (what == 117) {
            BaseResponseBean responseBean = (BaseResponseBean) data;
            if (responseBean.getCode() == 0) {
                ToastUtils.showLongToast("设置成功");
                // Reuses the launch intent, overwriting its "name" extra with the field's text as
                // it reads when the response arrives.
                Intent i = getIntent();
                i.putExtra("name", mChangeNameEt.getText().toString().trim());
                setResult(RESULT_NAME_CHANGED, i);
                finish();
            } else {
                // A non-zero code keeps the screen open so the user can retry, showing the
                // server's message.
                ToastUtils.showLongToast(responseBean.getMsg());
            }
        }
    }

    @Override
    public void onError2(String msg, Throwable throwable) {

    }
}
