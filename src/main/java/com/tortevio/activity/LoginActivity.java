/*
 * Runs the login screen, which offers SMS-code login, password login, a forgot-password flow that
 * resets the password, and QQ, Weibo and WeChat login through UMeng OAuth. The same phone and code
 * input fields are reused in every mode; loginMode records which meaning they currently carry, and
 * the click handler, the text watchers and onSuccess all branch on it. Requests go through
 * ApiPresenter, and results come back through the PresenterCallback methods: onSuccess branches on
 * an integer type code, and onError2 handles HTTP failures. A successful login stores the token
 * and user id with SpUtil, binds a JPush alias and then asks for the user profile. When that
 * profile arrives, it is cached, posted as a sticky EventBus message, and the screen closes. A
 * shared 60-second CountDownTimer limits how often a verification code can be requested.
 */
package com.tortevio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import app.core.UserSession;
import app.presenter.ApiPresenter;
import app.presenter.PresenterCallback;
import core.module.util.AppInstallChecker;
import app.util.ClickThrottle;
import app.util.LogUtil;
import app.util.SpUtil;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.UserProtocolTool;
import app.util.ViewUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.tortevio.R;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BasePresenter;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.EventBusMessageEntity;
import com.tortevio.entity.LoginEntity;
import com.tortevio.entity.UserInfoEntity;
import com.tortevio.utils.Jpush.TagAliasOperatorHelper;
import com.tortevio.utils.net.entity.HttpExceptionEntity;

import java.io.IOException;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class LoginActivity extends BaseActivity<ApiPresenter> implements PresenterCallback {
    public boolean isBusy = false;
    public boolean isRememberLogin = false;
    /**
     * Phone number captured when a code is requested or a login is tried; the password-reset step
     * (mode 2) reuses it because the phone field then holds the new password.
     */
    public String phoneNumber = "";
    public String verificationCode = "";
    /**
     * Third-party platform chosen in authListener (2, 3 or 4 per the comments there); -1 until
     * then, and written to SpUtil after a third-party login succeeds.
     */
    public int thirdPlatformType = -1;
    /**
     * Open id, display name and avatar URL from the OAuth profile; onError2 forwards them to
     * BindPhoneActivity when the server reports the account is not bound.
     */
    public String thirdPlatformOpenId = "";
    public String thirdPlatformName = "";
    public String thirdPlatformIconUrl = "";
    /**
     * One timer shared by both code-request paths; created in initView, restarted on each request,
     * and cancelled and nulled in onDestroy.
     */
    public CountDownTimer countDownTimer;
    public int isFromHome = 1;//是否来自首页:0--不是，1--是
    /**
     * Set to false on every timer tick and back to true in onFinish; the get-code handler refuses
     * a new request while it is false.
     */
    public boolean canRequestCode = true;//可否请求验证码
    /**
     * Token returned in the type-107 response after the reset code is verified; updatePassword
     * needs it in mode 2.
     */
    public String resetToken = "";
    public int tabType = 0;
    public int loginMode = 0;
    // 0--短信登录(默认),1--找回密码，输入手机号和验证码  2--输入密码并确认密码 3--密码登录
    public int forgetPwdStep = 0;//0--登录,1--找回密码
    /**
     * Tracks whether the second input field currently shows plain text; the eye button flips it
     * together with the field's transformation method.
     */
    public boolean isVerificationVisible = false;
    /**
     * Same as the previous flag, but for the first (phone / new password) field.
     */
    public boolean isPhoneVisible = false;

    /**
     * Static accessor so anonymous inner classes such as the reset-to-login ClickableSpan can
     * reach the timer through the outer instance.
     */
    public static CountDownTimer countDownTimerOf(LoginActivity loginactivity
    ) {
        return loginactivity.countDownTimer;
    }

    /**
     * Lets authListener reach the UMeng API object when it needs a second call to fetch the
     * platform profile.
     */
    public static UMShareAPI shareApiOf(LoginActivity loginactivity
    ) {
        return loginactivity.shareApi;
    }

    /**
     * All three presenter accessors return the same mPresenter; callers in authListener cast it to
     * ApiPresenter to call thirdPlatformLogin2.
     */
    public static BasePresenter presenterForQq(LoginActivity loginactivity
    ) {
        return loginactivity.mPresenter;
    }

    public static BasePresenter presenterForSina(LoginActivity loginactivity
    ) {
        return loginactivity.mPresenter;
    }

    public static BasePresenter presenterForWeixin(LoginActivity loginactivity
    ) {
        return loginactivity.mPresenter;
    }

    @BindView(R.id.login_platform_qq)
    public ImageView mLoginPlatformQq;
    @BindView(R.id.login_platform_wb)
    public ImageView mLoginPlatformWb;
    @BindView(R.id.login_platform_wx)
    public ImageView mLoginPlatformWx;
    @BindView(R.id.login_user_agreement)
    public CheckBox mLoginUserAgreement;
    @BindView(R.id.login_register)
    public TextView mLoginRegister;
    @BindView(R.id.login_tab_password)
    public TextView mLoginTabPassword;
    @BindView(R.id.login_tab_msg)
    public TextView mLoginTabMsg;
    @BindView(R.id.login_phone_tv)
    public TextView mLoginPhoneTv;
    @BindView(R.id.login_phone_under_arrow)
    public ImageView mLoginPhoneUnderArrow;
    /**
     * First input field: the phone number in modes 0, 1 and 3, and the new password in mode 2,
     * which is why its transformation method and hint change between modes.
     */
    @BindView(R.id.login_input_phone)
    public EditText mLoginInputPhone;
    @BindView(R.id.login_input_phone_eye)
    public ImageView mLoginInputPhoneEye;
    /**
     * Button that requests a code; while the timer runs, its text is replaced by the remaining
     * seconds.
     */
    @BindView(R.id.login_get_verification)
    public TextView mLoginGetVerification;
    /**
     * Second input field: the SMS code in modes 0 and 1, the login password in mode 3, and the
     * password confirmation in mode 2.
     */
    @BindView(R.id.login_et_input_verification)
    public EditText mLoginEtInputVerification;
    @BindView(R.id.login_input_verification_eye)
    public ImageView mLoginInputVerificationEye;
    @BindView(R.id.login_forget_pwd)
    public TextView mLoginForgetPwd;
    @BindView(R.id.login_btn)
    public TextView mLoginBtn;
    @BindView(R.id.login_title)
    public TextView mLoginTitle;
    @BindView(R.id.login_tip_phone)
    public TextView mLoginTipPhone;
    /**
     * Login form container; after a successful password reset it is hidden and the go-to-login
     * container below is shown in its place.
     */
    @BindView(R.id.login_login)
    public LinearLayout mLoginLogin;
    @BindView(R.id.login_to_login)
    public LinearLayout mLoginResetToLogin;
    @BindView(R.id.login_reset_to_login)
    public TextView mTVLoginResetToLogin;
    /**
     * Time of the last accepted login-button press, checked by the two-second guard in
     * onViewClicked; starting at 0 lets the first press through.
     */
    public long lastClickTime = 0;

    /**
     * Shows a toast asking the user to accept the user agreement and privacy policy when the box
     * is unchecked, so callers can simply return on false.
     */
    private boolean isAgreementChecked() {
        boolean checked = mLoginUserAgreement.isChecked();
        if (!checked) {
            ToastUtils.showShortToast("请先阅读并同意《用户协议》和《隐私政策》");
        }
        return checked;
    }

    /**
     * Only an empty or null input shows a toast here; callers show their own toast when the
     * pattern check fails.
     */
    private boolean isValidPhone(String account) {
        if (StringUtils.isEmptyOrNullString(account)) {
            ToastUtils.showLongToast("手机号不能为空，请输入手机号");
            return false;
        }
        // Eleven digits in total: a '1', a second and third digit from the listed ranges, then
        // exactly eight digits. For example, "13812345678" matches through 13[0-9] followed by
        // 12345678, while "14212345678" fails because 2 is not in 14's set.
        String regex = "^((13[0-9])|(14[0,1,4-9])|(15[0-3,5-9])|(16[2,5,6,7])|(17[0-8])|(18[0-9])|(19[0-3,5-9]))\\d{8}$";
        // String.matches needs the whole input to match, so a valid number with extra characters
        // before or after it is rejected.
        boolean isMatched = account.matches(regex);
        return isMatched;
    }

    /**
     * Checks, in order, that both passwords are present, that they are equal, and that they fit
     * the format. Only the first failure is reported by toast.
     */
    private boolean isValidPassword(String inputPsw, String againInputPsw) {
        if (StringUtils.isEmptyOrNullString(inputPsw) || StringUtils.isEmptyOrNullString(againInputPsw)) {
            ToastUtils.showLongToast("密码不能为空，请输入密码");
            return false;
        } else {
            if (!inputPsw.equals(againInputPsw)) {
                ToastUtils.showLongToast("两次输入的密码不一致，请输入相同的密码");
                return false;

            } else {
                // Allows 6 to 12 ASCII letters or digits; the two lookaheads reject strings made
                // only of digits or only of letters. For example, "abc123" passes, while "123456",
                // "abcdef" and the five-character "abc12" all fail.
                String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$";
                if (inputPsw.matches(regex)) {
                    return true;
                } else {
                    ToastUtils.showLongToast("密码格式不正确，请输入6-12位的密码,包含数字字母");
                    return false;
                }
            }
        }

    }

    private boolean isValidCode(String code) {
        if (StringUtils.isEmptyOrNullString(code)) {
            ToastUtils.showLongToast("请输入验证码");
            return false;
        }
        // matches() needs the whole string to match, so exactly six digits are required: "123456"
        // passes, while "12345" and "1234567" fail.
        Pattern pattern = Pattern.compile("\\d{6}");
        return pattern.matcher(code).matches();
    }

    /**
     * Wipes the cached session when the screen opens: token, login flag, profile keys and search
     * history. The platform type is reset to -1, the same marker that a non-third-party login
     * stores.
     */
    private void clearUserInfo() {
        LogUtil.debug("##### LoginActivity_clearUserInfo");
        SpUtil.put("TOKEN", "");
        UserSession.getInstance().setLoggedIn(false);
        SpUtil.put("is_new_pwd", false);
        SpUtil.put("userId", "");
        SpUtil.put("pic", "");
        SpUtil.put("birthday", "");
        SpUtil.put("search_history", "");
        SpUtil.put("login_third_platform_type", -1);
    }


    /**
     * Starts the given activity class without extras; initView then reads isHome as its default of
     * 1.
     */
    public static void launch(Context context, Class cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    /**
     * The isHome extra written here is what initView reads into isFromHome; the value 0 sends the
     * user to HomeActivity after the profile loads.
     */
    public static void launchWithHome(Context context, Class cls, int isFromHome) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("isHome", isFromHome);
        context.startActivity(intent);
    }

    /**
     * Set from UMShareAPI.get in initView; onActivityResult and the platform buttons use it, so it
     * must exist before either runs.
     */
    public UMShareAPI shareApi;

    /**
     * The presenter receives this activity as its callback, so every response comes back through
     * onSuccess or onError2 tagged with a type code.
     */
    @Override
    public ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }


    /**
     * Registers the user id as the JPush alias once login succeeds.
     */
    public void bindJPushAlias(String alias) {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        // Action code 2 is passed to TagAliasOperatorHelper as it stands; its handling happens in
        // that helper.
        tagAliasBean.setAction(2);
        tagAliasBean.setAlias(alias);
        tagAliasBean.setAliasAction(true);
        // The shared static sequence is incremented before each request, so every alias request is
        // sent with a new sequence number.
        TagAliasOperatorHelper.sequence++;
        //调设置别名的接口
        TagAliasOperatorHelper.getInstance().handleAction(this, TagAliasOperatorHelper.sequence, tagAliasBean);
        // Resumes JPush delivery after the alias request is sent.
        JPushInterface.resumePush(this);
    }

    /**
     * Null throwables are dropped silently; anything else is logged and passed to the base class's
     * handling. onError2 ends up here for failures that are not HttpException.
     */
    @Override
    public void error(String activityName, Throwable throwable) {
        if (throwable == null) return;
        LogUtil.debug("###### LoginActivity_error()   throwable: " + throwable);
        super.error(activityName, throwable);

    }

    /**
     * Hides the base class's shared toolbar because this layout supplies its own title.
     */
    @Override
    public void initToolBar() {
        mCommonToolbar.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        // Must run before any OAuth click or onActivityResult, since both use shareApi.
        shareApi = UMShareAPI.get(this);
        // Empties the stored token while the view is being set up; clearUserInfo in onCreate
        // empties it too.
        SpUtil.put("TOKEN", "");
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .statusBarDarkFont(true)//状态栏字体是深色
                .navigationBarEnable(true)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)//隐藏导航栏
                .init();
        // Falls back to 1 when the launching intent has no isHome extra.
        isFromHome = getIntent().getIntExtra("isHome", 1);
        // Both fields start as plain text because they hold the phone number and the SMS code; the
        // password modes switch them to PasswordTransformationMethod later.
        mLoginInputPhone.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//密码可见
        mLoginEtInputVerification.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        //手机号
        mLoginInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.i(TAG, "Phone----onTextChanged: ");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads both fields each time, because whether controls turn on depends on the
                // combination and not on this field alone.
                String phone = mLoginInputPhone.getText().toString().trim();
                String verificationCode = mLoginEtInputVerification.getText().toString().trim();
                Log.i(TAG, "phone----afterTextChanged: phone:" + phone + "；verificationCode：" + LoginActivity.this.verificationCode);
                // In modes 0 and 1, a non-empty phone is enough to enable the get-code button and
                // the login button. In modes 2 and 3, the login button lights up only when both
                // fields have content.
                switch (loginMode) {
                    case 0:
                    case 1:
                        if (!StringUtils.isEmptyOrNullString(phone)) {
                            mLoginGetVerification.setAlpha(1f);
                            mLoginGetVerification.setClickable(true);
                            mLoginBtn.setClickable(true);
                        }
                        break;
                    case 2:
                        if (!StringUtils.isEmptyOrNullString(phone) && !StringUtils.isEmptyOrNullString(verificationCode)) {
                            mLoginBtn.setBackground(getResources().getDrawable(R.drawable.bkg_login_btn_light));
                            mLoginBtn.setClickable(true);
                        }
                        break;
                    case 3:
                        if (!StringUtils.isEmptyOrNullString(phone) && !StringUtils.isEmptyOrNullString(verificationCode)) {
                            mLoginBtn.setBackground(getResources().getDrawable(R.drawable.bkg_login_btn_light));
                            mLoginBtn.setClickable(true);
                        }
                        break;
                }


            }
        });

        //验证码
        mLoginEtInputVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.i(TAG, "verification---onTextChanged: ");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i(TAG, "verification---afterTextChanged: ");
                String phone = mLoginInputPhone.getText().toString().trim();
                // Mirrors the phone watcher, except that modes 0 and 1 also need a non-empty code
                // before the login button lights up.
                String verificationCode = mLoginEtInputVerification.getText().toString().trim();
                switch (loginMode) {
                    case 0:
                    case 1:
                        if (!StringUtils.isEmptyOrNullString(phone) && !StringUtils.isEmptyOrNullString(verificationCode)) {
                            mLoginBtn.setBackground(getResources().getDrawable(R.drawable.bkg_login_btn_light));
                            mLoginBtn.setClickable(true);
                        }
                        break;
                    case 2:
                        if (!StringUtils.isEmptyOrNullString(phone) && !StringUtils.isEmptyOrNullString(verificationCode)) {
                            mLoginBtn.setBackground(getResources().getDrawable(R.drawable.bkg_login_btn_light));
                            mLoginBtn.setClickable(true);
                        }
                        break;
                    case 3:
                        if (!StringUtils.isEmptyOrNullString(phone) && !StringUtils.isEmptyOrNullString(verificationCode)) {
                            mLoginBtn.setBackground(getResources().getDrawable(R.drawable.bkg_login_btn_light));
                            mLoginBtn.setClickable(true);
                        }
                        break;
                }


            }
        });
        // Cancels any earlier timer before replacing it, so two timers can never write to the same
        // button text.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        //创建一个倒计时类，总的时间总度 60*1000 毫秒，每间隔时间 1s
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            //间隔时间内会回调
            @Override
            public void onTick(long millisUntilFinished) {
                canRequestCode = false;
                // Shows whole seconds left, rounded down: for example, 59400 ms left is shown as
                // "59s".
                ViewUtils.setTextViewText(mLoginGetVerification, (millisUntilFinished / 1000) + "s");
            }

            //计时完毕时触发
            @Override
            public void onFinish() {
                // Restores the button label and allows a new request. Tab switches and the reset
                // flow call onFinish directly to get this reset without waiting out the full
                // minute.
                ViewUtils.setTextViewText(mLoginGetVerification, "获取验证码");
                canRequestCode = true;
            }
        };
        // The agreement text comes from UserProtocolTool with the accent colour.
        // LinkMovementMethod is needed so the clickable spans inside the checkbox text react to
        // taps.
        mLoginUserAgreement.setText(UserProtocolTool.buildPrefixedAgreementText(this,
                getResources().getColor(R.color.color_fff06950)));
        mLoginUserAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // Hides the QQ entry; its click case stays in onViewClicked but cannot be reached while
        // the view is gone.
        mLoginPlatformQq.setVisibility(View.GONE);

    }


    //请求成功
    @Override
    public void onSuccess(int type, Object object) {
        // Branches on the type code the presenter attached. Codes 100 and 102 match the login(...)
        // calls in onViewClicked, and 110 carries the profile that fetchUserInfo requested.
        Log.i(TAG, "success: type:" + type + ";object:" + object);
        // SMS-code login succeeded: stores the session, asks for the profile, binds the JPush
        // alias, then closes the screen.
        if (type == 100) {
            Log.i(TAG, "success: 短信登录   成功");
            ToastUtils.showLongToast("登录成功");
            LoginEntity entity = (LoginEntity) object;
            SpUtil.put("TOKEN", entity.getAccess_token());
            UserSession.getInstance().setLoggedIn(true);
            SpUtil.put("is_new_pwd", entity.isNewsPwd());
            SpUtil.put("userId", entity.getUserId());
            // Stores -1 so that later reads of login_third_platform_type treat this as a phone
            // login, unlike the 2, 3 or 4 stored after a third-party login.
            SpUtil.put("login_third_platform_type", -1);//-1--非第三方登录
            mPresenter.fetchUserInfo();
            bindJPushAlias(entity.getUserId());
            finish();
        } else if (type == 101) {
            Log.i(TAG, "success: 获取登录时的验证码   成功");
        } else if (type == 102) {
            // Password login succeeded: stores the same session keys as type 100 but does not call
            // finish here. The screen closes in the type-110 branch once the profile arrives.
            LoginEntity entity = (LoginEntity) object;
            ToastUtils.showLongToast("登录成功");
            SpUtil.put("TOKEN", entity.getAccess_token());
            UserSession.getInstance().setLoggedIn(true);
            SpUtil.put("is_new_pwd", entity.isNewsPwd());
            SpUtil.put("userId", entity.getUserId());
            SpUtil.put("login_third_platform_type", -1);//-1--非第三方登录
            bindJPushAlias(entity.getUserId());
            mPresenter.fetchUserInfo();

        } else if (type == 106) {
            Log.i(TAG, "success: 获取修改密码时的验证码   成功");

            // Only a non-zero code is acted on. Code 500 also stops the countdown and greys out
            // the get-code button, and the server message is shown as a toast in every non-zero
            // case.
            BaseResponseBean baseResponseBean = (BaseResponseBean) object;
            if (baseResponseBean.getCode() != 0) {
                if (baseResponseBean.getCode() == 500) {
                    countDownTimer.cancel();
                    mLoginGetVerification.setClickable(false);
                    mLoginGetVerification.setAlpha(0.4f);
                    mLoginGetVerification.setBackgroundResource(R.drawable.bkg_login_get_verification);
                    mLoginGetVerification.setText("获取验证码");
                }
                ToastUtils.showLongToast(baseResponseBean.getMsg());
            }

        } else if (type == 107) {
            // Reset code accepted: the server's data field becomes resetToken. Both inputs are
            // then cleared and turned into masked new-password and confirmation fields with eye
            // toggles, and loginMode moves to 2.
            BaseResponseBean baseResponseBean = (BaseResponseBean) object;
            if (baseResponseBean.getCode() == 0) {
                Log.i(TAG, "success: 校验修改密码时的验证码：成功");
                if (countDownTimer != null) {
                    // Calling onFinish directly restores the button label and canRequestCode right
                    // away; the countdown itself is not cancelled here.
                    countDownTimer.onFinish();
                }
                resetToken = (String) baseResponseBean.data;
                mLoginPhoneTv.setVisibility(View.GONE);
                mLoginPhoneUnderArrow.setVisibility(View.GONE);
                mLoginGetVerification.setVisibility(View.GONE);
                mLoginInputVerificationEye.setVisibility(View.VISIBLE);
                mLoginInputPhone.setText("");
                mLoginInputPhone.setTransformationMethod(PasswordTransformationMethod.getInstance());//密码不可见
                mLoginInputPhone.setHint(getResources().getString(R.string.login_forget_pwd_type));
                mLoginEtInputVerification.setText("");
                mLoginEtInputVerification.setTransformationMethod(PasswordTransformationMethod.getInstance());//密码不可见
                mLoginEtInputVerification.setHint(getResources().getString(R.string.register_input_pwd_again));
                mLoginInputVerificationEye.setVisibility(View.VISIBLE);
                mLoginInputPhoneEye.setVisibility(View.VISIBLE);
                mLoginBtn.setText(getResources().getText(R.string.login_reset_pwd_determine));
                mLoginBtn.setBackground(getResources().getDrawable(R.drawable.bkg_login_btn_grey));
                // The login button stays disabled until both new-password fields have text, which
                // the mode-2 branch of the text watchers checks.
                mLoginBtn.setClickable(false);
                loginMode = 2;
            } else {
                ToastUtils.showLongToast(baseResponseBean.getMsg());
            }
        } else if (type == 108) {
            // Password changed: the form and login button are swapped for a message whose last two
            // characters act as a link back to the login form.
            Log.i(TAG, "success: 忘了密码   修改密码     成功");
            mLoginLogin.setVisibility(View.GONE);
            mLoginResetToLogin.setVisibility(View.VISIBLE);
            mLoginBtn.setVisibility(View.GONE);
            SpannableString spannableUserString = new SpannableString(getResources().getString(R.string.login_to_login));
            ClickableSpan clickTo = new ClickableSpan() {

                @Override
                public void onClick(@NonNull View widget) {
                    Log.i(TAG, "onClick: 点击了去登录");

                    // Puts the screen back into SMS-login mode (loginMode 0), mirroring the
                    // login_tab_msg case in onViewClicked, and shows the form and agreement again.
                    mLoginLogin.setVisibility(View.VISIBLE);
                    mLoginResetToLogin.setVisibility(View.GONE);
                    mLoginTabPassword.setBackground(getResources().getDrawable(R.drawable.bkg_login_tab_unselect));
                    mLoginTabPassword.setText(getResources().getText(R.string.login_tab_psw));
                    mLoginTabPassword.setTextColor(getResources().getColor(R.color.color_ff242f45));
                    mLoginTabMsg.setBackground(getResources().getDrawable(R.drawable.bkg_login_tab_selected));
                    mLoginTabMsg.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                    mLoginEtInputVerification.setText("");
                    mLoginInputPhone.setText("");
                    mLoginInputPhone.setHint(getResources().getString(R.string.login_input_phone));
                    mLoginEtInputVerification.setHint(getResources().getString(R.string.login_input_verification));
                    mLoginPhoneTv.setVisibility(View.VISIBLE);
                    mLoginPhoneUnderArrow.setVisibility(View.VISIBLE);
                    mLoginGetVerification.setVisibility(View.VISIBLE);
                    mLoginInputVerificationEye.setVisibility(View.GONE);
                    mLoginForgetPwd.setText("");
                    mLoginForgetPwd.setClickable(false);
                    mLoginInputPhoneEye.setVisibility(View.GONE);
                    mLoginBtn.setText(getResources().getText(R.string.login_btn));
                    tabType = 0;
                    loginMode = 0;
                    forgetPwdStep = 0;
                    mLoginInputPhone.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//密码可见
                    mLoginEtInputVerification.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mLoginGetVerification.setAlpha(0.4f);
                    mLoginBtn.setBackground(getResources().getDrawable(R.drawable.bkg_login_btn_grey));
                    mLoginBtn.setClickable(false);
                    mLoginBtn.setVisibility(View.VISIBLE);
                    mLoginUserAgreement.setVisibility(View.VISIBLE);
                    // Goes through the static accessor because this code runs inside the anonymous
                    // span. onFinish resets the label and flag, and cancel stops any ticks still
                    // pending.
                    if (countDownTimerOf(LoginActivity.this) != null) {
                        countDownTimerOf(LoginActivity.this).onFinish();
                        countDownTimerOf(LoginActivity.this).cancel();
                    }


                }


                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Keeps the default link colour handling from the superclass and only turns
                    // off the underline.
                    super.updateDrawState(ds);
                    //去掉下划线
                    ds.setUnderlineText(false);
                }
            };
            // Only the last two characters are clickable and coloured: for a 6-character string,
            // the span covers indices 4 to 6. The string resource must be at least two characters
            // long, or setSpan gets a negative start.
            spannableUserString.setSpan(clickTo, spannableUserString.length() - 2, spannableUserString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableUserString.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.color_fff06950)), spannableUserString.length() - 2, spannableUserString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTVLoginResetToLogin.setText(spannableUserString);
            mTVLoginResetToLogin.setMovementMethod(LinkMovementMethod.getInstance());

        } else if (type == 111) {
            // Third-party login: anything that is not a LoginEntity counts as failure and stops
            // here before any session key is written.
            if (object == null || !(object instanceof LoginEntity)) {
                ToastUtils.showShortToast("登录失败");
                return;
            }
            ToastUtils.showLongToast("登录成功");
            LoginEntity entity = (LoginEntity) object;
            Log.i(TAG, "success: object:" + entity.toString());
            SpUtil.put("TOKEN", entity.getAccess_token());
            UserSession.getInstance().setLoggedIn(true);
            SpUtil.put("is_new_pwd", entity.isNewsPwd());
            SpUtil.put("userId", entity.getUserId());
            //第三方登录需要传值
            SpUtil.put("pic", thirdPlatformIconUrl);
            SpUtil.put("login_third_platform_type", thirdPlatformType);//2-wechat 3-qq 4-sina
            bindJPushAlias(entity.getUserId());
            // A sticky message with type 1004 and no data is posted right away; the type-110
            // branch posts 1004 again, this time with the profile attached.
            EventBusMessageEntity entity1 = new EventBusMessageEntity();
            entity1.setMessageType(1004);
            EventBus.getDefault().postSticky(entity1);

            mPresenter.fetchUserInfo();

        } else if (type == 110) {
            Log.i(TAG, "success: 获取用户信息事件");
            // Profile response: each field is cached with a fallback. Missing values become an
            // empty string, a missing sex becomes "N", and an avatar equal to the literal text
            // "null" is stored as empty.
            BaseResponseBean userInfoBaseBean = (BaseResponseBean) object;
            if (userInfoBaseBean != null) {
                if (userInfoBaseBean.getCode() == 0) {
                    UserInfoEntity userInfo = (UserInfoEntity) userInfoBaseBean.getData();
                    SpUtil.put("mobile", userInfo.getUserMobile());
                    String icon = userInfo.getPic();
                    if (!StringUtils.isEmptyOrNullString(icon) && !TextUtils.equals("null", icon)) {
                        SpUtil.put("pic", icon);
                    } else {
                        SpUtil.put("pic", "");
                    }

                    String nickName = userInfo.getNickName();
                    if (!StringUtils.isEmptyOrNullString(nickName)) {
                        SpUtil.put("username", nickName);
                    } else {
                        SpUtil.put("username", "");
                    }
                    String sex = userInfo.getSex();
                    if (!StringUtils.isEmptyOrNullString(sex)) {
                        SpUtil.put("sex", sex);
                    } else {
                        SpUtil.put("sex", "N");
                    }
                    String city = userInfo.getCity();
                    if (!StringUtils.isEmptyOrNullString(city)) {
                        SpUtil.put("city", city);
                    } else {
                        SpUtil.put("city", "");
                    }
                    String province = userInfo.getProvince();
                    if (!StringUtils.isEmptyOrNullString(province)) {
                        SpUtil.put("province", province);
                    } else {
                        SpUtil.put("province", "");
                    }
                    String birthday = userInfo.getBirthDate();
                    if (!StringUtils.isEmptyOrNullString(birthday)) {
                        SpUtil.put("birthday", birthday);
                    } else {
                        SpUtil.put("birthday", "");
                    }
                    // Posted sticky so that screens subscribing later still get the profile. The
                    // shared instance from getInstance is filled in instead of a new one.
                    EventBusMessageEntity eventMsgEntity = EventBusMessageEntity.getInstance();
                    eventMsgEntity.setMessageType(1004);
                    eventMsgEntity.setData(userInfo);
                    Log.i(TAG, "success: 发送粘性事件用户信息");
                    EventBus.getDefault().postSticky(eventMsgEntity);
                    // isFromHome 0 means the launcher did not come from home, so HomeActivity is
                    // opened before closing; otherwise the screen just closes and returns to the
                    // caller.
                    if (isFromHome == 0) {
                        HomeActivity.start(LoginActivity.this);
                        finish();
                    } else {
                        finish();
                    }
                }
            }


        }

    }

    @Override
    public void onError2(String message, Throwable throwable) {
        LogUtil.debug("##### LoginActivity_failure  e:" + throwable);
        // Only Retrofit HttpException failures are parsed here; any other throwable goes to
        // error().
        if (throwable != null && throwable instanceof HttpException) {
            try {
                Response response = ((HttpException) throwable).response();
                if (response == null) return;
                // errorBody().string() reads the body stream, and the IOException it may throw is
                // caught by the outer try.
                ResponseBody responseBody = ((HttpException) throwable).response().errorBody();
                int errorCode = response.code();
                LogUtil.debug("##### LoginActivity_failure  code:" + errorCode);
                // A 401 shows an expired-session toast and starts a fresh LoginActivity.
                if (errorCode == 401) {
                    ToastUtils.showLongToast("登录状态失效，请重新登录");
                    launch(this, LoginActivity.class);
                } else {
                    String error = responseBody == null ? "" : responseBody.string();
                    // Uses the request's URL path so that only login endpoints get the JSON error
                    // parsing: for example, a path ending in "/appLogin" or containing "/login"
                    // qualifies.
                    String relativePath = response.raw().request().url().url().getPath();
                    if (relativePath.contains("/login") || relativePath.contains("/appLogin")) {
                        Gson gson = new Gson();
                        HttpExceptionEntity httpExceptionEntity = null;
                        // A body that is not valid JSON leaves httpExceptionEntity null, and the
                        // raw body text is shown instead of a parsed message.
                        try {
                            httpExceptionEntity = gson.fromJson(error, new TypeToken<HttpExceptionEntity>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        String msgError = httpExceptionEntity == null ? error : httpExceptionEntity.getMessage();
                        // The server message for an unbound account opens BindPhoneActivity with
                        // the third-party details collected in authListener, so the user can link
                        // a phone number.
                        if ("未绑定用户".equals(msgError)) {
                            BindPhoneActivity.launch(this, BindPhoneActivity.class,
                                    BindPhoneActivity.defaultType,
                                    thirdPlatformType,
                                    thirdPlatformOpenId,
                                    thirdPlatformName,
                                    thirdPlatformIconUrl);
                        } else {
                            ToastUtils.showLongToast(msgError);
                        }
                    } else {
                        ToastUtils.showLongToast(error);
                    }
                }
            } catch (IOException e) {
                throwable.printStackTrace();
            }
        } else {
            error(message, throwable);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMeng delivers OAuth results from the platform apps through this callback, so
        // authListener would get no result without this forwarding.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so every visit to this screen starts from a cleared session.
        clearUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks that would otherwise write to views of a destroyed
        // activity; nulling marks the timer as released.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Handles the OAuth callbacks for all three platforms. The first onComplete after
     * doOauthVerify has no "iconurl" and triggers getPlatformInfo. The second, carrying the
     * profile, starts the server-side third-party login.
     */
    public UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtil.debug("######  Login_onStart: " + share_media.getName());

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if (map == null) return;
            LogUtil.debug("######  Login_onComplete1: map: " + map.toString() + ", share_media: " + share_media);
            // Finding "iconurl" in the map means this is the profile result. The avatar and name
            // are cached right away, before the server login, and the platform then decides the
            // open id key and type code.
            if (map.containsKey("iconurl")) {
                thirdPlatformIconUrl = map.get("iconurl");
                thirdPlatformName = map.get("name");
                LogUtil.debug("######  Login_onComplete2   mThirdPlatformIconurl: " + thirdPlatformIconUrl +
                        ", mThirdPlatformName: " + thirdPlatformName + ", share_media: " + share_media);
                //sp 存储
                SpUtil.put("username", thirdPlatformName);
                SpUtil.put("pic", thirdPlatformIconUrl);

                if (share_media == SHARE_MEDIA.QQ) {
                    thirdPlatformOpenId = map.get("openid");
                    thirdPlatformType = 3;//2-wechat 3-qq 4-sina
                    ((ApiPresenter) LoginActivity.presenterForQq(LoginActivity.this)).thirdPlatformLogin2(thirdPlatformType, thirdPlatformOpenId, LoginActivity.this);
                } else if (share_media == SHARE_MEDIA.SINA) {
                    // Weibo supplies its user identifier under "uid", while QQ and WeChat use
                    // "openid".
                    thirdPlatformOpenId = map.get("uid");
                    thirdPlatformType = 4;//2-wechat 3-qq 4-sina
                    ((ApiPresenter) LoginActivity.presenterForSina(LoginActivity.this)).thirdPlatformLogin2(thirdPlatformType, thirdPlatformOpenId, LoginActivity.this);
                } else if (share_media == SHARE_MEDIA.WEIXIN) {
                    Log.i(TAG, "onComplete: weixing");
                    thirdPlatformOpenId = map.get("openid");
                    thirdPlatformType = 2;//2-wechat 3-qq 4-sina
                    ((ApiPresenter) LoginActivity.presenterForWeixin(LoginActivity.this)).thirdPlatformLogin2(thirdPlatformType, thirdPlatformOpenId, LoginActivity.this);
                }

            } else {
                // No profile yet: this asks UMeng for the platform profile and passes this same
                // listener, so the result comes back into onComplete with "iconurl" present.
                if (share_media == SHARE_MEDIA.QQ) {
                    shareApiOf(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
                } else if (share_media == SHARE_MEDIA.SINA) {
                    shareApiOf(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA, authListener);
                } else if (share_media == SHARE_MEDIA.WEIXIN) {
                    shareApiOf(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            LogUtil.debug("######  Login_onError: i:" + i + ", share_media: " + share_media + "， error：" + throwable);
            String text = "";
            // Only the three handled platforms map to a toast; any other media leaves text empty,
            // and nothing is shown.
            switch (share_media) {
                case WEIXIN:
                    text = "登录失败，请检查本地是否已安装微信！";
                    break;
                case QQ:
                    text = "登录失败，请检查本地是否已安装QQ！";
                    break;
                case SINA:
                    text = "登录失败，请检查本地是否已安装微博！";
                    break;
            }

            if (!StringUtils.isEmptyOrNullString(text)) {
                ToastUtils.showLongToast(text);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            LogUtil.debug("######  Login_onCancel: i:" + i + ", share_media: " + share_media);
        }
    };

    @Override
    public int getContentResId() {
        return R.layout.activity_login;
    }

    /**
     * The listed ids are registered for clicks and dispatched by view id below; a case only runs
     * when its id appears in this list.
     */
    @OnClick({2131297193, 2131297194, 2131297177, 2131297190, 2131297188, 2131297189, 2131297173, 2131297191,
            2131297180, 2131297179, 2131297176, 2131297174, 2131297198})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_input_phone_eye:
                // Each eye button flips between masked and plain text and keeps its flag and icon
                // in step with the field.
                if (isPhoneVisible) {
                    mLoginInputPhoneEye.setImageResource(R.mipmap.icon_login_eye_hide);
                    mLoginInputPhone.setTransformationMethod(PasswordTransformationMethod.getInstance());//密码不可见
                    isPhoneVisible = false;
                } else {
                    mLoginInputPhoneEye.setImageResource(R.mipmap.icon_login_eye_display);
                    mLoginInputPhone.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isPhoneVisible = true;
                }

                break;
            case R.id.login_input_verification_eye:
                if (isVerificationVisible) {
                    mLoginInputVerificationEye.setImageResource(R.mipmap.icon_login_eye_hide);
                    mLoginEtInputVerification.setTransformationMethod(PasswordTransformationMethod.getInstance());//密码不可见
                    isVerificationVisible = false;
                } else {
                    mLoginInputVerificationEye.setImageResource(R.mipmap.icon_login_eye_display);
                    mLoginEtInputVerification.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isVerificationVisible = true;
                }
                break;
            case R.id.login_platform_qq:
                // Each platform button checks, in order, the click throttle, the agreement box and
                // whether the app is installed, before starting OAuth through shareApi with
                // authListener.
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                if (!isAgreementChecked()) {
                    return;
                }
                boolean qqInstalled = AppInstallChecker.isQqInstalled(this);
                if (!qqInstalled) {
                    ToastUtils.showLongToast("请检查本地是否已安装QQ！");
                    return;
                }
                shareApi.doOauthVerify(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.login_platform_wb:
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                if (!isAgreementChecked()) {
                    return;
                }
                boolean weiboInstalled = AppInstallChecker.isWeiboInstalled(this);
                if (!weiboInstalled) {
                    ToastUtils.showLongToast("请检查本地是否已安装新浪微博APP！");
                    return;
                }
                shareApi.doOauthVerify(this, SHARE_MEDIA.SINA, authListener);
                break;

            case R.id.login_platform_wx:
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                if (!isAgreementChecked()) {
                    return;
                }
                boolean wechatInstalled = AppInstallChecker.isWechatInstalled(this);
                if (!wechatInstalled) {
                    ToastUtils.showLongToast("请检查本地是否已安装微信！");
                    return;
                }
                shareApi.doOauthVerify(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.login_register://点击注册

                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                // Hands isFromHome on to the register screen so it can pick the same destination
                // after sign-up.
                RegisterActivity.startActivityWithHomeFlagAndFinish(this, RegisterActivity.class, isFromHome);

                break;

            case R.id.login_tab_msg://短信登录
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }

                // onFinish resets the code button and canRequestCode immediately, and cancel stops
                // the remaining ticks; without cancel, the running timer would go on overwriting
                // the label.
                countDownTimer.onFinish();
                countDownTimer.cancel();
                mLoginTipPhone.setVisibility(View.VISIBLE);
                mLoginTabPassword.setBackground(getResources().getDrawable(R.drawable.bkg_login_tab_unselect));
                mLoginTabPassword.setText(getResources().getText(R.string.login_tab_psw));
                mLoginTabPassword.setTextColor(getResources().getColor(R.color.color_ff242f45));
                mLoginTabMsg.setBackground(getResources().getDrawable(R.drawable.bkg_login_tab_selected));
                mLoginTabMsg.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                // Clears both fields and restores plain-text input and hints, so a password typed
                // in another mode does not carry over into SMS login.
                mLoginEtInputVerification.setText("");
                mLoginInputPhone.setText("");
                mLoginInputPhone.setHint(getResources().getString(R.string.login_input_phone));
                mLoginEtInputVerification.setHint(getResources().getString(R.string.login_input_verification));
                mLoginPhoneTv.setVisibility(View.VISIBLE);
                mLoginPhoneUnderArrow.setVisibility(View.VISIBLE);
                mLoginGetVerification.setVisibility(View.VISIBLE);
                mLoginInputVerificationEye.setVisibility(View.GONE);
                mLoginForgetPwd.setText("");
                mLoginForgetPwd.setClickable(false);
                mLoginInputPhoneEye.setVisibility(View.GONE);
                mLoginBtn.setText(getResources().getText(R.string.login_btn));
                tabType = 0;
                loginMode = 0;
                forgetPwdStep = 0;
                mLoginInputPhone.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//密码可见
                mLoginEtInputVerification.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mLoginGetVerification.setAlpha(0.4f);
                mLoginBtn.setBackground(getResources().getDrawable(R.drawable.bkg_login_btn_grey));
                mLoginBtn.setClickable(false);
                mLoginBtn.setVisibility(View.VISIBLE);
                break;

            case R.id.login_tab_password://密码登录
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                mLoginTipPhone.setVisibility(View.GONE);
                // Resets the countdown the same way as the SMS tab. The get-code button is then
                // hidden and the second field becomes a masked password, giving loginMode 3.
                countDownTimer.onFinish();
                countDownTimer.cancel();
                mLoginInputPhone.setText("");
                mLoginEtInputVerification.setText("");
                mLoginTabPassword.setBackground(getResources().getDrawable(R.drawable.bkg_login_tab_selected));
                mLoginTabPassword.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                mLoginTabMsg.setBackground(getResources().getDrawable(R.drawable.bkg_login_tab_unselect));
                mLoginTabMsg.setTextColor(getResources().getColor(R.color.color_ff242f45));
                mLoginPhoneTv.setVisibility(View.VISIBLE);
                mLoginPhoneUnderArrow.setVisibility(View.VISIBLE);
                mLoginGetVerification.setVisibility(View.GONE);
                mLoginInputVerificationEye.setVisibility(View.VISIBLE);
                mLoginForgetPwd.setVisibility(View.VISIBLE);
                mLoginForgetPwd.setText(getResources().getText(R.string.login_forget_pwd_1));
                mLoginForgetPwd.setClickable(true);
                mLoginInputPhoneEye.setVisibility(View.GONE);
                mLoginEtInputVerification.setHint(getResources().getString(R.string.login_input_pwd));
                mLoginEtInputVerification.setTransformationMethod(PasswordTransformationMethod.getInstance());//密码不可见
                loginMode = 3;
                mLoginBtn.setBackground(getResources().getDrawable(R.drawable.bkg_login_btn_grey));
                mLoginBtn.setClickable(false);
                break;

            case R.id.login_get_verification: {//获取验证码

                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                // Modes 0 and 1 validate the phone, then start the timer and request either a
                // login code or a reset code. While canRequestCode is false, both show a
                // once-a-minute toast and send nothing.
                if (loginMode == 0) {
                    phoneNumber = mLoginInputPhone.getText().toString().trim();
                    if (!isValidPhone(phoneNumber)) {
                        ToastUtils.showLongToast("请输入正确的手机号");
                        return;
                    }
                    if (canRequestCode) {
                        // The timer starts before the request is sent, so the countdown is already
                        // running when the presenter replies.
                        countDownTimer.start();
                        mPresenter.fetchVerificationCode(phoneNumber);
                    } else {
                        ToastUtils.showLongToast("一分钟内只能发送一次验证码");
                    }
                } else if (loginMode == 1) {
                    phoneNumber = mLoginInputPhone.getText().toString().trim();
                    if (!isValidPhone(phoneNumber)) {
                        ToastUtils.showLongToast("请输入正确的手机号");
                        return;
                    }

                    if (canRequestCode) {
                        countDownTimer.start();
                        mPresenter.fetchChangePwdVerificationCode(phoneNumber);
                    } else {
                        ToastUtils.showLongToast("一分钟内只能发送一次验证码");
                    }
                } else if (loginMode == 3) {
                    // In mode 3 the second field holds a password, and this branch sends a
                    // password login of type 102 rather than a code request.
                    phoneNumber = mLoginInputPhone.getText().toString().trim();
                    String code = mLoginEtInputVerification.getText().toString().trim();

                    if (!isValidPhone(phoneNumber)) {
                        ToastUtils.showLongToast("请输入正确的手机号");
                        return;
                    }
                    mPresenter.login(102, phoneNumber, code, 0);
                }

            }
            break;

            case R.id.login_forget_pwd://忘记密碼

                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                // forgetPwdStep toggles the same link: step 0 switches the fields to phone plus
                // reset code (loginMode 1), and step 1 returns to password login (loginMode 3).
                if (forgetPwdStep == 0) {
                    mLoginEtInputVerification.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//密码可见
                    mLoginTabPassword.setText(getResources().getText(R.string.login_forget_pwd));
                    mLoginForgetPwd.setText(getResources().getText(R.string.login_tab_psw));
                    mLoginGetVerification.setVisibility(View.VISIBLE);
                    // The get-code button starts dimmed; the phone watcher raises its alpha once a
                    // phone number is entered.
                    mLoginGetVerification.setAlpha(0.4f);
                    mLoginInputPhone.setText("");
                    mLoginInputPhone.setHint(getResources().getString(R.string.login_input_phone));
                    mLoginEtInputVerification.setText("");
                    mLoginEtInputVerification.setHint(getResources().getString(R.string.login_input_verification));
                    mLoginInputVerificationEye.setVisibility(View.GONE);
                    mLoginBtn.setText(getResources().getText(R.string.login_btn_next));
                    mLoginBtn.setBackground(getResources().getDrawable(R.drawable.bkg_login_btn_grey));
                    mLoginBtn.setClickable(false);
                    loginMode = 1;
                    forgetPwdStep = 1;

                } else if (forgetPwdStep == 1) {
                    //回到密码登录
                    mLoginTabPassword.setBackground(getResources().getDrawable(R.drawable.bkg_login_tab_selected));
                    mLoginTabPassword.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                    mLoginTabPassword.setText(getResources().getText(R.string.login_tab_psw));
                    mLoginTabMsg.setBackground(getResources().getDrawable(R.drawable.bkg_login_tab_unselect));
                    mLoginTabMsg.setTextColor(getResources().getColor(R.color.color_ff242f45));
                    mLoginTabMsg.setText(getResources().getText(R.string.login_tab_msg));
                    mLoginPhoneTv.setVisibility(View.VISIBLE);
                    mLoginPhoneUnderArrow.setVisibility(View.VISIBLE);
                    mLoginGetVerification.setVisibility(View.GONE);
                    mLoginInputVerificationEye.setVisibility(View.VISIBLE);
                    mLoginForgetPwd.setVisibility(View.VISIBLE);
                    mLoginForgetPwd.setText(getResources().getText(R.string.login_forget_pwd_1));
                    mLoginForgetPwd.setClickable(true);
                    mLoginInputPhoneEye.setVisibility(View.GONE);
                    mLoginEtInputVerification.setHint(getResources().getString(R.string.login_input_pwd));
                    mLoginEtInputVerification.setTransformationMethod(PasswordTransformationMethod.getInstance());//密码不可见
                    mLoginBtn.setText(getResources().getText(R.string.login_btn));
                    loginMode = 3;
                    forgetPwdStep = 0;
                }


                break;

            case R.id.login_btn://登录
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                if (!isAgreementChecked()) {
                    return;
                }
                // A second guard besides ClickThrottle: presses within 2000 ms of the last
                // accepted one are ignored. For example, with lastClickTime at 10000, a press at
                // 11500 does nothing, while one at 12500 is accepted and updates the time.
                if (System.currentTimeMillis() - lastClickTime > 2000) {
                    lastClickTime = System.currentTimeMillis();
                    if (loginMode == 0) {
                        String code = mLoginEtInputVerification.getText().toString().trim();
                        phoneNumber = mLoginInputPhone.getText().toString().trim();
                        if (!isValidPhone(phoneNumber) || !isValidCode(code)) {
                            ToastUtils.showLongToast("请输入正确的手机号或验证码");
                            return;
                        }
                        // Type 100 ties this request to the SMS-login branch of onSuccess; the
                        // final argument is 1 here, while password login passes 0.
                        mPresenter.login(100, phoneNumber, code, 1);

                    } else if (loginMode == 1) {
                        //点击下一步，验证验证码
                        phoneNumber = mLoginInputPhone.getText().toString().trim();
                        String code = mLoginEtInputVerification.getText().toString().trim();
                        if (!isValidPhone(phoneNumber) || !isValidCode(code)) {
                            ToastUtils.showLongToast("请输入正确的手机号或验证码");
                            return;
                        }
                        // The reply arrives as type 107; on success, that branch switches the
                        // screen to mode 2.
                        mPresenter.checkChangePwdVerificationCode(phoneNumber, code);

                    } else if (loginMode == 2) {//输入密码和确认密码
                        // In mode 2 the first field holds the new password and the second holds
                        // the confirmation, as set up in the type-107 branch.
                        String inputPsw = mLoginInputPhone.getText().toString().trim();
                        String confirmPsw = mLoginEtInputVerification.getText().toString().trim();
                        if (!isValidPassword(inputPsw, confirmPsw)) {
                            return;
                        }
                        // Uses the phoneNumber saved during the mode-1 step, because the phone
                        // field no longer contains it.
                        if (isValidPhone(phoneNumber)) {
                            //修改密码接口
                            mPresenter.updatePassword(resetToken, phoneNumber, inputPsw);
                        } else {
                            ToastUtils.showLongToast("请输入正确的手机号");
                        }

                    } else if (loginMode == 3) {
                        //密码登录
                        String code = mLoginEtInputVerification.getText().toString().trim();
                        phoneNumber = mLoginInputPhone.getText().toString().trim();
                        if (!isValidPhone(phoneNumber)) {
                            ToastUtils.showLongToast("请输入正确的手机号");
                            return;
                        }
                        // Sends the password from the second field as the code argument; success
                        // comes back as type 102.
                        mPresenter.login(102, phoneNumber, code, 0);
                    }
                }
                break;

            case R.id.login_close:
                finish();
                break;

        }
    }
}
