/*
 * Second step of password recovery: it reuses the forgot-password layout, relabels its two inputs
 * as new password and repeat password, and hides the get-code button. start passes the phone
 * number and verification code as intent extras, and initView reads them back. The click handler
 * checks both entries, and only a valid pair makes the presenter send code, phone and new
 * password. onSuccess shows the server's answer and opens HomeActivity when the response code is
 * 0.
 */
package com.tortevio.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.PresenterCallback;
import app.presenter.ApiPresenter;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.tortevio.R;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BaseResponseBean;

/**
 * 忘记密码   下一步重置密码
 */
public class ForgetPwdNextActivity extends BaseActivity<ApiPresenter> implements PresenterCallback {

    @BindView(R.id.forget_pwd_phone_name)
    public TextView mPhoneName;
    @BindView(R.id.forget_pwd_phone_et)
    public EditText mPhoneEt;
    @BindView(R.id.forget_pwd_verification_name)
    public TextView mVerificationName;
    @BindView(R.id.forget_pwd_verification_et)
    public EditText mVerificationEt;
    @BindView(R.id.forget_pwd_get_verification)
    public TextView mGetVerification;
    @BindView(R.id.forget_pwd_next)
    public TextView mNext;

    /**
     * Filled from the intent in initView; getStringExtra yields null when the extra is absent, so
     * both this and phone can be null when the request is sent.
     */
    public String mVerificationCode;
    public String phone = "";


    @Override
    public int getContentResId() {

        return R.layout.activity_forget_pwd;
    }


    /**
     * cls is the Activity actually launched, so a caller can target any class; the extra keys must
     * match the ones initView reads.
     */
    public static void start(Activity activity, Class<?> cls, String phone, String verificationCode) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra("mVerificationCode", verificationCode);
        intent.putExtra("phone", phone);
        activity.startActivity(intent);
    }

    @Override
    public ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    public void initToolBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        mCommonToolbar.setLeftImageView(R.mipmap.icon_left_arrow_black);
        mCommonToolbar.setCenterTitle("忘记密码");
        mCommonToolbar.getmLeftTextView().setOnClickListener(view -> finish());
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void initView() {

        mPhoneName.setText("新密码");
        mPhoneEt.setHint("6-12位包含字母和数字");
        mVerificationName.setText("再次密码");
        mVerificationEt.setHint("请再次输入新密码");
        // The 40% opacity is only a visual hint: the button stays clickable, and onViewClicked
        // runs its own checks whatever the alpha.
        mNext.setAlpha(0.4f);
        mNext.setText("确认重置密码");
        mGetVerification.setVisibility(View.GONE);

        Intent intent = getIntent();
        // The keys "mVerificationCode" and "phone" must match those written by start.
        mVerificationCode = intent.getStringExtra("mVerificationCode");
        phone = intent.getStringExtra("phone");


        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Both watchers run the same test, so the button brightens as soon as the second field
            // gets text, whichever one that is; neither watcher lowers the alpha again.
            @Override
            public void afterTextChanged(Editable editable) {
                // This local shadows the phone field and holds the new password text, not a phone
                // number.
                String phone = mPhoneEt.getText().toString().trim();
                String verificationCode = mVerificationEt.getText().toString().trim();
                if (!StringUtils.isEmptyOrNullString(phone) && !StringUtils.isEmptyOrNullString(verificationCode)) {
                    mNext.setAlpha(1f);
                }
            }
        });

        mVerificationEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String phone = mPhoneEt.getText().toString().trim();
                String verificationCode = mVerificationEt.getText().toString().trim();
                if (!StringUtils.isEmptyOrNullString(verificationCode) && !StringUtils.isEmptyOrNullString(phone)) {
                    mNext.setAlpha(1f);
                }
            }
        });


    }

    /**
     * 网络请求结果
     *
     * @param what 结果码
     * @param o    结果内容
     */
    @Override
    public void onSuccess(int what, Object o) {

        // Only result code 108 is acted on; any other code reaching this callback is ignored.
        if (what == 108) {

            BaseResponseBean responseBean = (BaseResponseBean) o;
            int code = responseBean.getCode();
            // Response code 0 takes the success path; any other code shows the server's message in
            // a toast.
            if (code == 0) {
                ToastUtils.showLongToast("修改密码成功");
                HomeActivity.start(this);
            } else {
                ToastUtils.showLongToast(responseBean.getMsg());
            }
        }
    }

    @Override
    public void onError2(String msg, Throwable throwable) {
        error(msg, throwable);
    }

    @OnClick(R.id.forget_pwd_next)
    public void onViewClicked() {
        // Both entries are trimmed, so a field of only spaces counts as empty, and surrounding
        // spaces never reach the format check or the request.
        String newPassword = mPhoneEt.getText().toString().trim();
        String newPasswordAgain = mVerificationEt.getText().toString().trim();
        if (StringUtils.isEmptyOrNullString(newPassword)) {
            ToastUtils.showLongToast("请输入新密码");
            return;
        }
        if (StringUtils.isEmptyOrNullString(newPasswordAgain)) {
            ToastUtils.showLongToast("请再次输入密码");
            return;
        }

        if (isValidNewPassword(newPassword, newPasswordAgain)) {

            // Only the first entry is sent; the repeat entry is used just for the equality check.
            mPresenter.updatePassword(mVerificationCode, phone, newPassword);
        }
    }

    /**
     * 判断两次输入的密码是否合法相同
     */
    private boolean isValidNewPassword(String newPassword, String newPasswordAgain) {
        boolean isValid = false;
        if (StringUtils.isEmptyOrNullString(newPassword) || StringUtils.isEmptyOrNullString(newPasswordAgain)) {
            isValid = false;
            ToastUtils.showLongToast("密码不能为空，请输入密码");
        } else {
            // Equality is checked before format, so two different entries report a mismatch even
            // when both are badly formed.
            if (newPassword.equals(newPasswordAgain)) {
                //验证密码的格式
                String psdRepExp = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$";
                // The pattern accepts 6 to 12 ASCII letters or digits, and its two lookaheads
                // reject strings made only of digits or only of letters: "abc123" passes, "123456"
                // and "abcdef" fail, "ab12" is too short, and "abc-123" fails on the hyphen.
                if (newPassword.matches(psdRepExp)) {
                    isValid = true;
                } else {
                    isValid = false;
                    ToastUtils.showLongToast("密码格式不正确，请输入6-12位的密码,包含数字字母");
                }
            } else {
                isValid = false;
                ToastUtils.showLongToast("两次输入的密码不一致，请输入相同的密码");
            }
        }
        return isValid;
    }
}
