/*
 * Serves two modes chosen by the "type" extra. Mode 0 changes the password using the old, new and
 * repeat fields; mode 1 sets a first password from a single field. initToolBar reads the mode and
 * sets the title, and initView depends on that having happened to choose which rows to show. Three
 * text watchers dim and disable the confirm button until the fields that mode needs are non-blank.
 * A click then validates and calls changePassword or setPassword, and onSuccess closes the screen
 * on a code-0 response tagged 113 (set) or 114 (change).
 */
package com.tortevio.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.ApiPresenter;
import app.common.presenter.IView;
import app.util.SpUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.tortevio.R;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BaseResponseBean;

/**
 * 修改密码 ，设置密码
 */
public class ChangePwdActivity extends BaseActivity<ApiPresenter> implements IView {

    /**
     * These views are assigned by Butter Knife through ChangePwdActivity_ViewBinder, so they must
     * not be private.
     */
    @BindView(R.id.change_pwd_determine)
    public TextView mChangePwdDetermine;

    @BindView(R.id.change_pwd_old_et)
    public EditText mChangePwdOldEt;
    @BindView(R.id.change_pwd_old_iv)
    public ImageView mChangePwdOldIv;
    @BindView(R.id.change_pwd_old_view)
    public View mChangePwdOldView;
    @BindView(R.id.change_pwd_old)
    public RelativeLayout mChangePwdOld;
    @BindView(R.id.change_pwd_new_tv)
    public TextView mChangePwdNewTv;
    @BindView(R.id.change_pwd_new_et)
    public EditText mChangePwdNewEt;
    @BindView(R.id.change_pwd_new_iv)
    public ImageView mChangePwdNewIv;
    @BindView(R.id.change_pwd_new_view)
    public View mChangePwdNewView;
    @BindView(R.id.change_pwd_new)
    public RelativeLayout mChangePwdNew;
    @BindView(R.id.change_pwd_new_again_et)
    public EditText mChangePwdNewAgainEt;
    @BindView(R.id.change_pwd_new_again_iv)
    public ImageView mChangePwdNewAgainIv;
    @BindView(R.id.change_pwd_new_again_view)
    public View mChangePwdNewAgainView;
    @BindView(R.id.change_pwd_new_again)
    public RelativeLayout mChangePwdNewAgain;

    /**
     * 0 means change and 1 means set, read from the "type" extra in initToolBar. When the extra is
     * absent it becomes -1: the title then reads as set, but initView and the confirm click match
     * neither mode.
     */
    public int mode = 0;

    /**
     * One flag per eye icon, flipped in onViewClicked; all three start false while the fields
     * start masked.
     */
    public boolean oldPasswordVisible = false;
    public boolean newPasswordVisible = false;
    public boolean newAgainPasswordVisible = false;

    /**
     * type becomes mode on the opened screen; it is started without a request code, so no result
     * comes back.
     */
    public static void startWithType(Activity activity, Class clazz, int type) {
        Intent i = new Intent(activity, clazz);
        i.putExtra("type", type);
        activity.startActivity(i);
    }




    @Override
    public ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    public void initToolBar() {

        mCommonToolbar.setLeftImageView(R.mipmap.icon_left_arrow_black);

        // Read here, not in initView, so both the title and the row layout see the same mode.
        mode = getIntent().getIntExtra("type", -1);
        // Any value other than 0, including the -1 default, gets the set-password title.
        if (mode == 0) {
            mCommonToolbar.setCenterTitle("修改密码");
        } else {
            mCommonToolbar.setCenterTitle("设置密码");
        }

    }

    @Override
    public void initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();

        // Mode 1 hides the old and repeat rows and relabels the new row and the button. Those
        // hidden fields stay empty, which is why the new-field watcher has its own mode-1 branch.
        if (mode == 0) {
            mChangePwdOld.setVisibility(View.VISIBLE);
            mChangePwdNew.setVisibility(View.VISIBLE);
            mChangePwdNewAgain.setVisibility(View.VISIBLE);
        } else if (mode == 1) {
            mChangePwdOld.setVisibility(View.GONE);
            mChangePwdNewAgain.setVisibility(View.GONE);
            mChangePwdNew.setVisibility(View.VISIBLE);
            mChangePwdNewTv.setText("密码");
            mChangePwdDetermine.setText("确认设置密码");
        }

        // All three fields start masked whichever mode is shown.
        mChangePwdOldEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mChangePwdNewEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mChangePwdNewAgainEt.setTransformationMethod(PasswordTransformationMethod.getInstance());


        // The repeat and old watchers require all three trimmed fields to be non-blank. At 0.4
        // alpha and not clickable, the button shows and acts as disabled.
        mChangePwdNewAgainEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String oldPassword = mChangePwdOldEt.getText().toString().trim();
                String newPassword = mChangePwdNewEt.getText().toString().trim();
                String newPasswordAgain = mChangePwdNewAgainEt.getText().toString().trim();


                // Trimming makes whitespace-only input count as empty; for example, "  " in any
                // field keeps the button disabled.
                if (StringUtils.isEmptyOrNullString(oldPassword) || StringUtils.isEmptyOrNullString(newPassword) || StringUtils.isEmptyOrNullString(newPasswordAgain)) {
                    mChangePwdDetermine.setAlpha(0.4f);
                    mChangePwdDetermine.setClickable(false);
                } else {
                    mChangePwdDetermine.setAlpha(1f);
                    mChangePwdDetermine.setClickable(true);
                }
            }
        });

        mChangePwdOldEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String oldPassword = mChangePwdOldEt.getText().toString().trim();
                String newPassword = mChangePwdNewEt.getText().toString().trim();
                String newPasswordAgain = mChangePwdNewAgainEt.getText().toString().trim();


                if (StringUtils.isEmptyOrNullString(oldPassword) || StringUtils.isEmptyOrNullString(newPassword) || StringUtils.isEmptyOrNullString(newPasswordAgain)) {
                    mChangePwdDetermine.setAlpha(0.4f);
                    mChangePwdDetermine.setClickable(false);
                } else {
                    mChangePwdDetermine.setAlpha(1f);
                    mChangePwdDetermine.setClickable(true);
                }
            }
        });

        mChangePwdNewEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String oldPassword = mChangePwdOldEt.getText().toString().trim();
                String newPassword = mChangePwdNewEt.getText().toString().trim();
                String newPasswordAgain = mChangePwdNewAgainEt.getText().toString().trim();
                // In mode 1 the old and repeat fields are hidden and blank, so the three-field
                // check would never enable the button; only the new password decides here.
                if (mode == 1) {
                    if (StringUtils.isEmptyOrNullString(newPassword)) {
                        mChangePwdDetermine.setAlpha(0.4f);
                        mChangePwdDetermine.setClickable(false);
                    } else {
                        mChangePwdDetermine.setAlpha(1f);
                        mChangePwdDetermine.setClickable(true);
                    }
                } else {
                    if (StringUtils.isEmptyOrNullString(oldPassword) || StringUtils.isEmptyOrNullString(newPassword) || StringUtils.isEmptyOrNullString(newPasswordAgain)) {
                        mChangePwdDetermine.setAlpha(0.4f);
                        mChangePwdDetermine.setClickable(false);
                    } else {
                        mChangePwdDetermine.setAlpha(1f);
                        mChangePwdDetermine.setClickable(true);
                    }
                }


            }
        });


    }



    /**
     * 判断输入的新密码是否符合格式
     */
    private boolean isValidPassword(String newPassword) {
        if (!StringUtils.isEmptyOrNullString(newPassword)) {
            // 6 to 12 ASCII letters or digits, and the two lookaheads reject all-digit and
            // all-letter strings. For example, "abc123" passes, "123456" and "abcdefg" fail,
            // "ab12" is too short, and "abc_12" fails on the underscore.
            String reg = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$";
            if (newPassword.matches(reg)) {
                return true;
            } else {
                ToastUtils.showLongToast("密码格式不正确，请输入6-12位的密码,包含数字字母");
                return false;
            }
        } else {
            // An empty value shows this toast and falls through to the final false.
            ToastUtils.showLongToast("请输入密码");
        }
        return false;
    }


    /**
     * 检查两次新密码输入的是否一致
     *
     */
    private boolean checkConfirmedPassword(String newPassword, String newPasswordAgain) {
        // Checks run in order, empty then equal then format, and each failure shows exactly one
        // toast. So "abc" and "abd" report a mismatch before their format is ever checked.
        if (StringUtils.isEmptyOrNullString(newPassword) || StringUtils.isEmptyOrNullString(newPasswordAgain)) {
            ToastUtils.showLongToast("密码不能为空，请输入密码");
            return false;
        } else {
            if (newPassword.equals(newPasswordAgain)) {
                //判断新密码格式是否正确
                if (isValidPassword(newPassword)) {
                    return true;
                }
            } else {
                ToastUtils.showLongToast("两次输入的新密码不一致，请输入相同的密码");
                return false;
            }
        }

        // Reached only when isValidPassword rejected the format, and it has already shown its own
        // toast.
        return false;
    }


    @Override
    public void onSuccess(int what, Object data) {
        // Besides closing, a successful set stores false under "is_new_pwd".
        if (what == 113) {//设置密码的回调
            BaseResponseBean responseBean = (BaseResponseBean) data;
            if (responseBean.getCode() != 0) {
                ToastUtils.showLongToast(responseBean.getMsg());
            } else {
                ToastUtils.showLongToast("设置成功");
                SpUtil.put("is_new_pwd", false);
                finish();
            }
        } else if (what == 114) {//修改密码的回调
            BaseResponseBean responseBean = (BaseResponseBean) data;
            if (responseBean.getCode() != 0) {
                ToastUtils.showLongToast(responseBean.getMsg());
            } else {
                ToastUtils.showLongToast("修改成功");
                finish();
            }
        }
    }

    @Override
    public void onError2(String msg, Throwable throwable) {
        // Errors that are HttpException are not passed to error(); any other throwable is.
        if (!(throwable instanceof HttpException)) {
            error(msg, throwable);
        }
    }


    @OnClick({R.id.change_pwd_determine, R.id.change_pwd_old_iv, R.id.change_pwd_new_iv, R.id.change_pwd_new_again_iv})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.change_pwd_determine:
                // The watchers only test for non-blank text, so the real checks (match and format)
                // happen here on click.
                if (mode == 0) {//修改密码
                    String oldPassword = mChangePwdOldEt.getText().toString().trim();
                    String newPassword = mChangePwdNewEt.getText().toString().trim();
                    String newPasswordAgain = mChangePwdNewAgainEt.getText().toString().trim();
                    // The old password is only checked for being non-blank, never for format,
                    // before it is sent.
                    if (!StringUtils.isEmptyOrNullString(oldPassword)) {
                        //检查新密码
                        if (checkConfirmedPassword(newPassword, newPasswordAgain)) {
                            mPresenter.changePassword(oldPassword, newPassword); //修改密码
                        }
                    } else {
                        ToastUtils.showLongToast("请输入原先的密码");
                    }
                } else if (mode == 1) {//设置密码
                    String newPassword = mChangePwdNewEt.getText().toString().trim();
                    if (isValidPassword(newPassword)) {
                        mPresenter.setPassword(newPassword);//设置密码
                    }
                }

                break;
            // Each eye icon flips its own flag and switches its field between
            // HideReturnsTransformationMethod, which shows plain text, and
            // PasswordTransformationMethod, which masks it. The three cases share this shape but
            // keep separate state.
            case R.id.change_pwd_old_iv:
                if (oldPasswordVisible) {
                    oldPasswordVisible = false;
                    mChangePwdOldIv.setImageResource(R.mipmap.icon_login_eye_display);
                    mChangePwdOldEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    oldPasswordVisible = true;
                    mChangePwdOldIv.setImageResource(R.mipmap.icon_login_eye_hide);
                    mChangePwdOldEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.change_pwd_new_iv:
                if (newPasswordVisible) {
                    newPasswordVisible = false;
                    mChangePwdNewIv.setImageResource(R.mipmap.icon_login_eye_display);
                    mChangePwdNewEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    newPasswordVisible = true;
                    mChangePwdNewIv.setImageResource(R.mipmap.icon_login_eye_hide);
                    mChangePwdNewEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.change_pwd_new_again_iv:
                if (newAgainPasswordVisible) {
                    newAgainPasswordVisible = false;
                    mChangePwdNewAgainIv.setImageResource(R.mipmap.icon_login_eye_hide);
                    mChangePwdNewAgainEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    newAgainPasswordVisible = true;
                    mChangePwdNewAgainIv.setImageResource(R.mipmap.icon_login_eye_display);
                    mChangePwdNewAgainEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }


    }
}
