/*
 * Password-reset screen. The user requests an SMS code for a validated phone number, which starts
 * a 60-second countdown on the button, then submits the number and a six-digit code for a server
 * check. On success (request code 107), the returned token and the number the code was sent to are
 * passed to ForgetPwdNextActivity. Both text watchers keep phone and verificationCode current and
 * only ever raise the next button's alpha. The click handler validates those fields before calling
 * the presenter, and step selects how it reads them.
 */
package com.tortevio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.ApiPresenter;
import app.presenter.PresenterCallback;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.ViewUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.tortevio.R;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BaseResponseBean;

import java.util.regex.Pattern;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity<ApiPresenter> implements PresenterCallback {

    @BindView(R.id.forget_pwd_phone_name)
    public TextView mPhoneName;
    @BindView(R.id.forget_pwd_phone_et)
    public EditText mForgetPwdPhoneEt;
    @BindView(R.id.forget_pwd_verification_name)
    public TextView mVerificationName;
    @BindView(R.id.forget_pwd_verification_et)
    public EditText mForgetPwdVerificationEt;
    @BindView(R.id.forget_pwd_get_verification)
    public TextView mForgetPwdGetVerification;
    @BindView(R.id.forget_pwd_next)
    public TextView mForgetPwdNext;

    //忘记密码分为两步，第一步是获取验证码，第二步是判断验证码是否正确，如果正确，则进行重置密码的操作
    public String phone = "";//手机号
    /**
     * Set from the field on each code-request click, then restored from requestedPhone when the
     * request succeeds, so after a success it holds the number the code was sent to.
     */
    public String sentPhone = "";//在获取验证码的时候需要请求验证码的手机号，第二步需要使用
    private String requestedPhone = "";//number of the pending code request
    public String verificationCode = "";//验证码
    public int step = 0;//检测步骤
    //倒计时
    public CountDownTimer countDownTimer;
    /**
     * Token from a successful code check, forwarded to the next screen.
     */
    public String token = "";

    public static void launch(Activity activity, Class<?> clazz) {
        activity.startActivity(new Intent(activity, clazz));
    }

    @Override
    public ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initToolBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        mCommonToolbar.setLeftImageView(R.mipmap.icon_left_arrow_black);
        mCommonToolbar.setCenterTitle("忘记密码");
    }

    @Override
    public void initView() {
        mForgetPwdPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-reads both inputs in both steps, like the code field's watcher.
                if (step == 0 || step == 1) {
                    phone = mForgetPwdPhoneEt.getText().toString().trim();
                    verificationCode = mForgetPwdVerificationEt.getText().toString().trim();
                    if (!StringUtils.isEmptyOrNullString(verificationCode) && !StringUtils.isEmptyOrNullString(phone)) {
                        mForgetPwdNext.setAlpha(1f);
                    }
                }
            }
        });
        mForgetPwdVerificationEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phone = mForgetPwdPhoneEt.getText().toString().trim();
                verificationCode = mForgetPwdVerificationEt.getText().toString().trim();
                if (!StringUtils.isEmptyOrNullString(verificationCode) && !StringUtils.isEmptyOrNullString(phone)) {
                    mForgetPwdNext.setAlpha(1f);
                }
            }
        });

        // Cancels any timer left from an earlier call before a new one replaces it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Counts 60 s in 1 s ticks. The label shows whole seconds left by integer division, so
        // 45,300 ms shows "45s". When the timer ends the button is enabled again.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                ViewUtils.setTextViewText(mForgetPwdGetVerification, l / 1000 + "s");
            }

            @Override
            public void onFinish() {
                ViewUtils.setTextViewText(mForgetPwdGetVerification, "获取验证码");
                mForgetPwdGetVerification.setEnabled(true);
            }
        };
    }

    @Override
    public void onSuccess(int requestCode, Object obj) {
        // 106 is the code request. On success the phone the code was sent to is kept.
        if (requestCode == 106) {//获取验证码
            BaseResponseBean result = (BaseResponseBean) obj;
            if (result.getCode() == 0) {
                ToastUtils.showLongToast("获取验证码成功");
                sentPhone = requestedPhone;
            } else {
                ToastUtils.showLongToast(result.getMsg());
            }
        } else if (requestCode == 107) {//检测获取到的验证码是否正确
            BaseResponseBean<String> result = (BaseResponseBean<String>) obj;
            if (result.getCode() == 0) {
                // Opens the next screen with sentPhone, the number from the code request, not
                // whatever the field holds now.
                token = result.data;
                ForgetPwdNextActivity.start(this, ForgetPwdNextActivity.class, sentPhone, token);
            } else {
                ToastUtils.showLongToast(result.getMsg());
            }
        }
    }

    @Override
    public void onError2(String funcName, Throwable throwable) {
        error(funcName, throwable);
    }

    @OnClick({R.id.forget_pwd_get_verification, R.id.forget_pwd_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_pwd_get_verification://获取验证码
                // Read directly from the field rather than from phone, so the request works before
                // any watcher has fired.
                sentPhone = mForgetPwdPhoneEt.getText().toString().trim();
                if (StringUtils.isEmptyOrNullString(sentPhone)) {
                    ToastUtils.showLongToast("手机号不能为空，请输入手机号");
                } else {
                    if (isPhoneValid(sentPhone)) {
                        requestedPhone = sentPhone;
                        mPresenter.fetchChangePwdVerificationCode(sentPhone);
                        // The button stays disabled until the countdown's onFinish, blocking
                        // repeat requests for 60 seconds.
                        mForgetPwdGetVerification.setEnabled(false);
                        countDownTimer.start();
                    } else {
                        ToastUtils.showLongToast("手机号格式不正确");
                    }
                }
                break;
            case R.id.forget_pwd_next://下一步
                // Checks run in order and stop at the first failure, each with its own message.
                if (step == 0) {
                    if (StringUtils.isEmptyOrNullString(phone)) {
                        ToastUtils.showLongToast("手机号不能为空，请输入手机号");
                        return;
                    }
                    if (StringUtils.isEmptyOrNullString(verificationCode)) {
                        ToastUtils.showLongToast("请输入验证码");
                        return;
                    }
                    if (!isPhoneValid(phone)) {
                        ToastUtils.showLongToast("手机号不正确");
                        return;
                    }
                    if (!isVerificationCodeValid(verificationCode)) {
                        ToastUtils.showLongToast("验证码不正确");
                        return;
                    }
                    // The next screen opens once the check response succeeds.
                    mPresenter.checkChangePwdVerificationCode(phone, verificationCode);
                } else if (step == 1) {
                    // In this step phone holds the new password and verificationCode its repeat.
                    // If they pass, the password is sent with the token and sentPhone.
                    if (StringUtils.isEmptyOrNullString(phone)) {
                        ToastUtils.showLongToast("请输入新密码");
                        return;
                    }
                    if (StringUtils.isEmptyOrNullString(verificationCode)) {
                        ToastUtils.showLongToast("请再次输入密码");
                        return;
                    }

                    if (validatePasswords(phone, verificationCode)) {
                        mPresenter.updatePassword(token, sentPhone, phone);
                    }
                }
                break;
        }
    }

    /**
     * 验证手机号是否正确
     */
    private boolean isPhoneValid(String phone) {
        // Matches exactly 11 characters: one of the listed three-character prefixes, such as 138,
        // followed by eight digits.
        String phonePattern = "^((13[0-9])|(14[0,1,4-9])|(15[0-3,5-9])|(16[2,5,6,7])|(17[0-8])|(18[0-9])|(19[0-3,5-9]))\\d{8}$";
        return phone.matches(phonePattern);
    }

    /**
     * 验证用户密码
     */
    private boolean validatePasswords(String userPwd, String reUserPwd) {
        // Returns false with a toast for the first problem found: empty, mismatched, or wrong
        // format.
        if (!StringUtils.isEmptyOrNullString(userPwd) && !StringUtils.isEmptyOrNullString(reUserPwd)) {
            if (userPwd.equals(reUserPwd)) {
                // Requires 6 to 12 letters and digits that are not all digits and not all letters,
                // so "abc123" passes while "123456" and "abcdef" fail.
                String pwdPattern = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$";
                if (userPwd.matches(pwdPattern)) {
                    return true;
                } else {
                    ToastUtils.showLongToast("密码格式不正确，请输入6-12位的密码,包含数字字母");
                    return false;
                }
            } else {
                ToastUtils.showLongToast("两次输入的密码不一致，请输入相同的密码");
                return false;
            }
        } else {
            ToastUtils.showLongToast("密码不能为空，请输入密码");
            return false;
        }
    }

    /**
     * 检测验证码是否正确
     */
    private boolean isVerificationCodeValid(String verificationCode) {
        if (!StringUtils.isEmptyOrNullString(verificationCode)) {
            // Requires exactly six digits, so "012345" passes while "12345" and "1234567" fail.
            Pattern pattern = Pattern.compile("\\d{6}");
            return pattern.matcher(verificationCode).matches();
        } else {
            ToastUtils.showLongToast("请输入验证码");
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticks once the activity is gone, since onTick and onFinish write to its views.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }
}
