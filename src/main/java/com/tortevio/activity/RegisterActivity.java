/*
 * Registration screen: the user enters a phone number, a six-digit SMS code and a password twice,
 * accepts the agreement, and local checks run before the presenter asks the server to verify the
 * code. A successful check returns a token for the register call; after registering, the session
 * is saved, the profile is fetched and cached, and the home screen opens. QQ and WeChat sign-in
 * use a two-step authorization whose profile map drives a third-party login. Presenter replies
 * arrive in onSuccess, keyed by an integer, and errors arrive in onError2.
 */
package com.tortevio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import app.core.UserSession;
import app.presenter.ApiPresenter;
import app.presenter.PresenterCallback;
import app.util.ClickThrottle;
import app.util.SpUtil;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.UserProtocolTool;
import app.util.ViewUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.tortevio.R;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.EventBusMessageEntity;
import com.tortevio.entity.LoginEntity;
import com.tortevio.entity.UserInfoEntity;
import com.tortevio.utils.Jpush.TagAliasOperatorHelper;
import com.tortevio.utils.net.entity.HttpExceptionEntity;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * 注册页
 */
public class RegisterActivity extends BaseActivity<ApiPresenter> implements PresenterCallback {

    @BindView(R.id.register_close)
    public ImageView mRegisterClose;
    @BindView(R.id.register_title)
    public TextView mRegisterTitle;
    @BindView(R.id.register_tab_msg)
    public TextView mRegisterTabMsg;
    @BindView(R.id.register_phone_tv)
    public TextView mRegisterPhoneTv;
    @BindView(R.id.register_input_phone)
    public EditText mRegisterInputPhone;
    @BindView(R.id.register_phone_under_arrow)
    public ImageView mRegisterPhoneUnderArrow;
    @BindView(R.id.register_input_verification)
    public EditText mRegisterInputVerification;
    @BindView(R.id.register_get_verification)
    public TextView mRegisterGetVerification;
    @BindView(R.id.register_input_pwd)
    public EditText mRegisterInputPwd;
    @BindView(R.id.register_input_pwd_eye)
    public ImageView mRegisterInputPwdEye;
    @BindView(R.id.register_input_pwd_again)
    public EditText mRegisterInputPwdAgain;
    @BindView(R.id.register_input_pwd_again_eye)
    public ImageView mRegisterInputPwdAgainEye;
    @BindView(R.id.register_user_agreement)
    public CheckBox mRegisterUserAgreement;
    @BindView(R.id.register_btn)
    public TextView mRegisterBtn;

    @BindView(R.id.register_login)
    public TextView mRegisterLogin;
    @BindView(R.id.register_platform_wx)
    public ImageView mRegisterPlatformWx;
    @BindView(R.id.register_platform_qq)
    public ImageView mRegisterPlatformQq;
    @BindView(R.id.register_platform_wb)
    public ImageView mRegisterPlatformWb;

    /**
     * Created in initView and used by the platform buttons, by authListener to request the
     * profile, and by onActivityResult; it stays null until initView runs.
     */
    public UMShareAPI shareApi;

    public boolean pwdVisible = false;//密码默认不可见
    public boolean pwdAgainVisible = false;//确认密码默认不可见

    /**
     * Built in initView as a 60 second timer that ticks each second. The get-code click starts it,
     * the 103 failure branch and the checkRegisterSms error path reset it early, and onDestroy
     * releases it.
     */
    public CountDownTimer codeCountDownTimer;//获取验证码倒计时

    public long lastClickTime = 0;

    /**
     * Set when a code request starts and cleared in the timer's onFinish, so a second tap during
     * the countdown neither sends another request nor restarts the timer.
     */
    private boolean codeCounting = false;//倒计时进行中
    /**
     * Filled only after every local check passes, and read back when the server's code check
     * succeeds in the 105 branch; they stay null until the first valid tap.
     */
    private String pendingPhone;
    private String pendingPwd;
    private String pendingCode;

    /**
     * Filled by authListener once the platform profile arrives. When the login path reports an
     * unbound user, onError2 passes all four to BindPhoneActivity, so they must be set before
     * thirdPlatformLogin2 is called.
     */
    public int loginPlatform;
    public String openId;
    public String nickName;
    public String avatarUrl;


    /**
     * Registers the user id as the push alias by building a bean with that alias and advancing the
     * shared sequence counter before handing both to the helper singleton, so each call carries a
     * fresh sequence number. Both login success paths call it after saving userId.
     */
    public void bindAlias(String alias) {
        //极光推送Alias设置
        TagAliasOperatorHelper.TagAliasBean bean = new TagAliasOperatorHelper.TagAliasBean();
        bean.setAction(2);
        bean.setAlias(alias);
        TagAliasOperatorHelper.sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(this,TagAliasOperatorHelper.sequence, bean);
    }

    /**
     * 控件事件处理
     */
    @OnClick({R.id.register_btn, R.id.register_close, R.id.register_get_verification, R.id.register_input_pwd_again_eye, R.id.register_input_pwd_eye,
            R.id.register_login, R.id.register_platform_qq, R.id.register_platform_wb, R.id.register_platform_wx})
    public void onViewClicked(View view) {
        // Each branch that sends a request or leaves the screen first asks ClickThrottle, so rapid
        // repeat taps are dropped; the two eye toggles skip the throttle.
        switch (view.getId()) {
            case R.id.register_btn://注册
                if (!ClickThrottle.isClickAllowed()) return;
                if (!checkAgreement()) return;
                lastClickTime = System.currentTimeMillis();
                String registerPhone = mRegisterInputPhone.getText().toString().trim();
                String inputVerification = mRegisterInputVerification.getText().toString().trim();
                String inputPwd = mRegisterInputPwd.getText().toString().trim();
                String inputPwdAgain = mRegisterInputPwdAgain.getText().toString().trim();
                // The password pair is checked first and shows its own toast. Then the code is
                // checked, and the phone only if the code passes, because && short-circuits. For
                // example, "abc123" entered twice with code "123456" and a valid 11-digit phone
                // sends the server check.
                if (checkPasswordMatch(inputPwd, inputPwdAgain)) {
                    if (checkVerificationCode(inputVerification) && checkPhone(registerPhone)) {
                        // Saved before the request so the reply handler builds the register call
                        // from exactly these validated values.
                        pendingPhone = registerPhone;
                        pendingPwd = inputPwd;
                        pendingCode = inputVerification;
                        // The reply is handled in the 105 branch of onSuccess; HTTP failures go
                        // through onError2.
                        mPresenter.checkRegisterVerificationCode2(registerPhone, inputVerification);
                    } else {
                        ToastUtils.showLongToast("请输入正确的手机号或验证码");
                    }
                }
                break;
            case R.id.register_close://关闭本页
                if (!ClickThrottle.isClickAllowed()) return;
                // Close opens LoginActivity and finishes this page, while the login link below
                // opens LoginActivity and leaves this page on the back stack.
                LoginActivity.launch(this, LoginActivity.class);
                finish();
                break;
            case R.id.register_get_verification://获取验证码
                if (!ClickThrottle.isClickAllowed()) return;
                String phone = mRegisterInputPhone.getText().toString().trim();
                // This test runs after the phone is read but before it is validated, so taps
                // during the countdown do nothing at all, not even show a toast.
                if (codeCounting) return;
                if (checkPhone(phone)) {
                    mPresenter.fetchRegisterVerificationCode(phone);//获取验证码
                    // The flag and the timer start immediately, before the server answers. A
                    // failed 103 result or a checkRegisterSms error resets the label and cancels
                    // the timer.
                    codeCounting = true;
                    codeCountDownTimer.start();
                } else {
                    ToastUtils.showLongToast("手机号错误，请输入正确的手机号");
                }
                break;
            // Each tap flips between plain and masked text by swapping the transformation method
            // and the eye icon; the flag records which state is currently shown.
            case R.id.register_input_pwd_again_eye:
                if (!pwdAgainVisible) {
                    pwdAgainVisible = true;
                    //设置为可见的密码
                    mRegisterInputPwdAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mRegisterInputPwdAgainEye.setImageResource(R.mipmap.icon_login_eye_display);
                } else {
                    pwdAgainVisible = false;
                    //设置为密文
                    mRegisterInputPwdAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mRegisterInputPwdAgainEye.setImageResource(R.mipmap.icon_login_eye_hide);
                }

                break;
            // This toggle works the same way for the first password field, using pwdVisible.
            case R.id.register_input_pwd_eye:
                if (!pwdVisible) {
                    pwdVisible = true;
                    //设置为可见的密码
                    mRegisterInputPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mRegisterInputPwdEye.setImageResource(R.mipmap.icon_login_eye_display);
                } else {
                    pwdVisible = false;
                    //设置为密文
                    mRegisterInputPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mRegisterInputPwdEye.setImageResource(R.mipmap.icon_login_eye_hide);
                }

                break;
            case R.id.register_login://登录
                if (!ClickThrottle.isClickAllowed()) return;
                LoginActivity.launch(this, LoginActivity.class);
                break;
            case R.id.register_platform_qq://QQ
                if (!ClickThrottle.isClickAllowed()) return;
                if (!checkAgreement()) return;
                // Starts authorization. authListener.onComplete then runs twice: first with the
                // authorization map, then with the profile map.
                shareApi.doOauthVerify(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.register_platform_wb://新浪微博

                if (!ClickThrottle.isClickAllowed()) return;
                if (!checkAgreement()) return;

                break;
            case R.id.register_platform_wx://微信

                if (!ClickThrottle.isClickAllowed()) return;
                if (!checkAgreement()) return;

                // Same two-step flow as QQ; in onComplete, any platform other than QQ and Sina
                // requests WeChat profile info.
                shareApi.doOauthVerify(this, SHARE_MEDIA.WEIXIN, authListener);

                break;
        }
    }

    /**
     * 检查用户协议是否同意?
     */
    private boolean checkAgreement() {
        // Shows the toast only when the box is unchecked and returns the checked state, so callers
        // can return early without a message of their own.
        if (!mRegisterUserAgreement.isChecked()) {
            ToastUtils.showShortToast("请先阅读并同意《用户协议》和《隐私政策》");
        }
        return mRegisterUserAgreement.isChecked();
    }

    /**
     * 检查手机号码是否合法
     */
    private boolean checkPhone(String phone) {
        if (!StringUtils.isEmptyOrNullString(phone)) {
            // Requires exactly 11 digits: a listed three-character prefix plus 8 more. A number
            // starting 138 passes, while one starting 142 fails because 14 allows only 0, 1 and
            // 4-9. Only the empty case shows a toast here; on a mismatch the caller shows its own
            // message.
            String regExp = "^((13[0-9])|(14[0,1,4-9])|(15[0-3,5-9])|(16[2,5,6,7])|(17[0-8])|(18[0-9])|(19[0-3,5-9]))\\d{8}$";
            boolean matches = phone.matches(regExp);
            return matches;
        } else {
            ToastUtils.showLongToast("手机号不能为空，请输入手机号");
            return false;
        }
    }

    /**
     * 检查密码是否合法
     * 长度6-12位数，必须包含字母数字
     */
    private boolean checkPassword(String password) {
        if (!StringUtils.isEmptyOrNullString(password)) {
            String regExp = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$";
            boolean matches = password.matches(regExp);
            if (matches) {
                return true;
            } else {
                ToastUtils.showLongToast("密码格式不正确，请输入6-12位的密码,包含数字字母");
                return false;
            }
        } else {
            ToastUtils.showLongToast("密码不能为空，请输入密码");
            return false;
        }
    }

    /**
     * 检查两次输入的密码是否一致且合法
     * 长度6-12位数，必须包含字母数字
     */
    private boolean checkPasswordMatch(String password, String password2) {
        // Both fields must be non-empty, then equal, then match the rule; each failing step shows
        // its own toast and falls through to false. For example, "abc123" passes, "123456" fails
        // the digits-only lookahead, "abcdef" fails the letters-only one, and "ab12" is shorter
        // than six.
        if (!StringUtils.isEmptyOrNullString(password) && !StringUtils.isEmptyOrNullString(password2)) {

            String regExp = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$";
            if (password.equals(password2)) {
                boolean matches = password.matches(regExp);
                if (matches) {
                    return true;
                } else {
                    ToastUtils.showLongToast("密码格式不正确，请输入6-12位的密码,包含数字字母");
                }
            } else {
                ToastUtils.showLongToast("两次输入的密码不一致，请输入相同的密码");
            }
        } else {
            //密码为空
            ToastUtils.showLongToast("密码不能为空，请输入密码");

        }

        return false;
    }

    /**
     * 检查验证码是否合法
     */
    private boolean checkVerificationCode(String code) {
        if (!StringUtils.isEmptyOrNullString(code)) {
            //验证码为6位数字
            Pattern p = Pattern.compile("\\d{6}");
            Matcher m = p.matcher(code);
            boolean matches = m.matches();


            if (matches) {
                return matches;
            } else {
                ToastUtils.showLongToast("请输入正确格式的验证码");
            }
        } else {
            //验证码为空
            ToastUtils.showLongToast("验证码不能为空");
        }
        return false;
    }


    /******************************************************************以下为页面跳转总结****************************************************************/
    public static void startActivityAndFinish(Activity context, Class clazz) {
        // Starts clazz from context and then finishes context, so the calling screen leaves the
        // back stack.
        context.startActivity(new Intent(context, clazz));
        context.finish();
    }

    /**
     * Same as above, but also puts isFromHome under "isHome". After a login reply in the 111
     * branch, this screen reads that extra to choose between opening HomeActivity (0 or absent)
     * and just finishing.
     */
    public static void startActivityWithHomeFlagAndFinish(Activity context, Class clazz, int isFromHome) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("isHome", isFromHome);
        context.startActivity(intent);
        context.finish();
    }

    @Override
    public ApiPresenter newPresenter() {
        // The presenter receives this activity as its PresenterCallback, so its replies land in
        // onSuccess and onError2.
        return new ApiPresenter(this);
    }


    @Override
    public int getContentResId() {
        return R.layout.activity_register;
    }

    @Override
    public void initToolBar() {

        //沉浸式
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarEnable(true)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();

        // The base class's shared toolbar is hidden because this layout has its own title and
        // close button.
        mCommonToolbar.setVisibility(View.GONE);

    }

    /**
     * Creates the share API, the watchers that enable register only when all four fields are
     * non-empty, the code countdown, the masked password fields and the tappable agreement text.
     * The get-code click starts the timer, so it must be built here before that button is used.
     */
    @Override
    public void initView() {
        //友盟
        shareApi = UMShareAPI.get(this);

        /*------------ 此处需要添加输入监听,对登录按钮进行样式和点击处理 --------------------*/
        mRegisterInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                // Any phone edit re-enables the get-code button, undoing the dimmed state left by
                // a failed code request or a checkRegisterSms error.
                mRegisterGetVerification.setAlpha(1);
                mRegisterGetVerification.setClickable(true);

                //根据登录键盘输入情况改变登录按钮样式
                String registerPhone = mRegisterInputPhone.getText().toString().trim();
                String registerCode = mRegisterInputVerification.getText().toString().trim();
                String inputPwd = mRegisterInputPwd.getText().toString().trim();
                String inputPwdAgain = mRegisterInputPwdAgain.getText().toString().trim();
                // All four watchers run this same test on trimmed text, so the button becomes
                // light and clickable only when none of the fields is empty; spaces alone count as
                // empty.
                if (StringUtils.isEmptyOrNullString(registerPhone) || StringUtils.isEmptyOrNullString(registerCode) ||
                        StringUtils.isEmptyOrNullString(inputPwd) || StringUtils.isEmptyOrNullString(inputPwdAgain)) {
                    mRegisterBtn.setBackground(getResources().getDrawable(R.drawable.bkg_login_btn_grey));
                    mRegisterBtn.setClickable(false);
                } else {
                    mRegisterBtn.setBackground(getResources().getDrawable(R.drawable.bkg_login_btn_light));
                    mRegisterBtn.setClickable(true);//只有在字符串都存在的情况下，才可以进行点击
                }
            }
        });

        //注册验证码获取,倒计时
        codeCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59400 ms remaining shows as "59s".
                String curSec = String.valueOf(millisUntilFinished / 1000);
                ViewUtils.setTextViewText(mRegisterGetVerification, curSec + "s");
            }

            @Override
            public void onFinish() {
                //需要停止时，重置获取验证码的状态，并停止
                ViewUtils.setTextViewText(mRegisterGetVerification, "获取验证码");
                // Clearing the flag here is what allows the next code request. The failure paths
                // also call onFinish directly to reset the flag early.
                codeCounting = false;
            }
        };

        /** ---------------注册按钮样式筛选 开始--------------- */
        mRegisterInputPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //根据登录键盘输入情况改变登录按钮样式
                String registerPhone = mRegisterInputPhone.getText().toString().trim();
                String registerCode = mRegisterInputVerification.getText().toString().trim();
                String inputPwd = mRegisterInputPwd.getText().toString().trim();
                String inputPwdAgain = mRegisterInputPwdAgain.getText().toString().trim();
                if (StringUtils.isEmptyOrNullString(registerPhone) || StringUtils.isEmptyOrNullString(registerCode) ||
                        StringUtils.isEmptyOrNullString(inputPwd) || StringUtils.isEmptyOrNullString(inputPwdAgain)) {
                    mRegisterBtn.setBackground(getResources().getDrawable(R.drawable.bkg_login_btn_grey));
                    mRegisterBtn.setClickable(false);
                } else {
                    mRegisterBtn.setBackground(getResources().getDrawable(R.drawable.bkg_login_btn_light));
                    mRegisterBtn.setClickable(true);//只有在字符串都存在的情况下，才可以进行点击
                }
            }
        });
        mRegisterInputVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //根据登录键盘输入情况改变登录按钮样式
                String registerPhone = mRegisterInputPhone.getText().toString().trim();
                String registerCode = mRegisterInputVerification.getText().toString().trim();
                String inputPwd = mRegisterInputPwd.getText().toString().trim();
                String inputPwdAgain = mRegisterInputPwdAgain.getText().toString().trim();
                if (StringUtils.isEmptyOrNullString(registerPhone) || StringUtils.isEmptyOrNullString(registerCode) ||
                        StringUtils.isEmptyOrNullString(inputPwd) || StringUtils.isEmptyOrNullString(inputPwdAgain)) {
                    mRegisterBtn.setBackground(getResources().getDrawable(R.drawable.bkg_login_btn_grey));
                    mRegisterBtn.setClickable(false);
                } else {
                    mRegisterBtn.setBackground(getResources().getDrawable(R.drawable.bkg_login_btn_light));
                    mRegisterBtn.setClickable(true);//只有在字符串都存在的情况下，才可以进行点击
                }
            }
        });
        mRegisterInputPwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //根据登录键盘输入情况改变登录按钮样式
                String registerPhone = mRegisterInputPhone.getText().toString().trim();
                String registerCode = mRegisterInputVerification.getText().toString().trim();
                String inputPwd = mRegisterInputPwd.getText().toString().trim();
                String inputPwdAgain = mRegisterInputPwdAgain.getText().toString().trim();
                if (StringUtils.isEmptyOrNullString(registerPhone) || StringUtils.isEmptyOrNullString(registerCode) ||
                        StringUtils.isEmptyOrNullString(inputPwd) || StringUtils.isEmptyOrNullString(inputPwdAgain)) {
                    mRegisterBtn.setBackground(getResources().getDrawable(R.drawable.bkg_login_btn_grey));
                    mRegisterBtn.setClickable(false);
                } else {
                    mRegisterBtn.setBackground(getResources().getDrawable(R.drawable.bkg_login_btn_light));
                    mRegisterBtn.setClickable(true);//只有在字符串都存在的情况下，才可以进行点击
                }
            }
        });
        /** ---------------注册按钮样式筛选 结束--------------- */

        /*------------ 初始化密码框样式 ------------------------------*/
        mRegisterInputPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Both fields start masked, which matches the initial false values of pwdVisible and
        // pwdAgainVisible.
        mRegisterInputPwdAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());

        /* 注册页-设置用户协议文字 */
        mRegisterUserAgreement.setText(UserProtocolTool.buildPrefixedAgreementText(this, getResources().getColor(R.color.color_fff06950)));
        // LinkMovementMethod lets the clickable spans in the agreement text respond to taps;
        // UserProtocolTool builds that text with the accent color.
        mRegisterUserAgreement.setMovementMethod(LinkMovementMethod.getInstance());

    }


    /**
     * 四方授权登录监听器
     */
    public UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {//需要联网开始第三方登录的时候会调用onStart方法
            Log.i("Login", "onStart: " + share_media.getName());
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {//授权完成的时候会调用onComplete方法
            Log.i("Login", "onComplete: ");

            // The first onComplete after doOauthVerify has no "iconurl", so the profile is
            // requested with this same listener. That call returns to onComplete with the full
            // map, which then takes the else branch.
            if (!map.containsKey("iconurl")) {//判断当前map中是否存在头像地址
                if (platform == SHARE_MEDIA.QQ) { //如果是qq登录
                    shareApi.getPlatformInfo(RegisterActivity.this, SHARE_MEDIA.QQ, authListener);

                } else if (platform == SHARE_MEDIA.SINA) {
                    shareApi.getPlatformInfo(RegisterActivity.this, SHARE_MEDIA.SINA, authListener);

                } else {//微信登录
                    // Any platform other than QQ and Sina lands here and requests WeChat profile
                    // info.
                    shareApi.getPlatformInfo(RegisterActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                }

            } else {
                Log.i(TAG, "onComplete: map:" + map.toString());//获取微信和qq的资料

                //获取头像
                avatarUrl = map.get("iconurl");

                nickName = map.get("name");
                // The name and avatar are cached before the login request is sent, so they stay
                // saved even if the login later fails.
                SpUtil.put("pic",avatarUrl);
                SpUtil.put("username",nickName);

                if (platform == SHARE_MEDIA.QQ) {
                    openId = map.get("openid");

                    // The platform number and openId are kept in fields so onError2 can forward
                    // them to BindPhoneActivity. QQ and WeChat read "openid", while Sina reads
                    // "uid".
                    loginPlatform = 3;
                    mPresenter.thirdPlatformLogin2(loginPlatform, openId, RegisterActivity.this);

                } else if (platform == SHARE_MEDIA.SINA) {
                    openId = map.get("uid");
                    loginPlatform = 4;
                    mPresenter.thirdPlatformLogin2(loginPlatform, openId, RegisterActivity.this);

                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    Log.i(TAG, "onComplete: weixing");
                    openId = map.get("openid");
                    loginPlatform = 2;
                    mPresenter.thirdPlatformLogin2(loginPlatform, openId, RegisterActivity.this);
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Authorization errors and cancels are only logged; no toast is shown and the page
            // stays as it is.
            Log.i("Login", "onError: i:" + i);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.i("Login", "onCancel: i:" + i);
        }
    };


    @Override
    public void onSuccess(int what, Object object) {
        // The what value selects the reply: 105 is the code check, 110 the user info, 111 a login,
        // 103 the code request and 104 the register success, as the logs in each branch show.
        if (what == 105) {
            int code = ((BaseResponseBean) object).getCode();

            Log.i(TAG, "success: 校验注册验证码 code: " + code + ";");

            if (code == 0) {
                String registerPhone = pendingPhone;
                String registerPwd = pendingPwd;
                String Verify_code = pendingCode;
                // The data of a successful code check is the register token. Phone, password and
                // code are the values validated when register was tapped, so later edits are not
                // sent.
                String Register_token = (String) ((BaseResponseBean) object).data;
                mPresenter.register2(0, "", Register_token, "", registerPhone, "", registerPwd, 1, Verify_code, 2);
            } else {
                // A non-zero code shows the server message, and the pending values remain until
                // the next valid tap replaces them.
                ToastUtils.showLongToast(((BaseResponseBean) object).getMsg());
            }

        } else if (what == 110) {//获取用户信息

            Log.i(TAG, "success: 获取用户信息事件");
            BaseResponseBean responseBean = (BaseResponseBean) object;
            int code = responseBean.getCode();
            if (code == 0) {
                UserInfoEntity data = (UserInfoEntity) responseBean.getData();
                String pic = data.getPic();
                // A literal "null" string is treated as empty, so the cached pic becomes "" rather
                // than that text. Every missing field gets a default of "" except sex, which
                // becomes "N".
                if (!StringUtils.isEmptyOrNullString(pic) && !TextUtils.equals("null", pic)) {
                    SpUtil.put("pic", pic);
                } else {
                    SpUtil.put("pic", "");
                }
                String nickName = data.getNickName();
                if (!StringUtils.isEmptyOrNullString(nickName)) {
                    SpUtil.put("username", nickName);
                } else {
                    SpUtil.put("username", "");
                }
                String sex = data.getSex();
                if (!StringUtils.isEmptyOrNullString(sex)) {
                    SpUtil.put("sex", sex);
                } else {
                    SpUtil.put("sex", "N");
                }
                String city = data.getCity();
                if (!StringUtils.isEmptyOrNullString(city)) {
                    SpUtil.put("city", city);
                } else {
                    SpUtil.put("city", "");
                }
                String province = data.getProvince();
                if (!StringUtils.isEmptyOrNullString(province)) {
                    SpUtil.put("province", province);
                } else {
                    SpUtil.put("province", "");
                }
                String birthDate = data.getBirthDate();
                if (!StringUtils.isEmptyOrNullString(birthDate)) {
                    SpUtil.put("birthday", birthDate);
                } else {
                    SpUtil.put("birthday", "");
                }

                //传到首页粘性事件,更新用户信息,
                EventBusMessageEntity messageEntity = EventBusMessageEntity.getInstance();
                messageEntity.setMessageType(1004);
                messageEntity.setData(data);
                Log.i(TAG, "success: 发送粘性事件用户信息");
                // Posted sticky, so a subscriber that registers later still receives this
                // type-1004 message carrying the profile.
                EventBus.getDefault().postSticky(messageEntity);

                // HomeActivity opens only when the code is 0; otherwise the user stays here, with
                // the session already saved by the 104 branch.
                HomeActivity.start(this);
            }

        } else if (what == 111) {
            LoginEntity loginEntity = (LoginEntity) object;
            Log.i(TAG, "success: object:" + loginEntity.toString());

            //存储四端登录返回数据
            SpUtil.put("TOKEN", loginEntity.getAccess_token());
            UserSession.getInstance().setLoggedIn(true);
            SpUtil.put("is_new_pwd", loginEntity.isNewsPwd());
            SpUtil.put("userId", loginEntity.getUserId());

            //绑定userId-Alias
            bindAlias(loginEntity.getUserId());

            // Defaults to 0 when the extra is absent, so only a launch that put a non-zero
            // "isHome" ends in a plain finish here.
            int isHomeActivity = getIntent().getIntExtra("isHome", 0);
            if (isHomeActivity == 0) {
                //不是从首页跳转过来的,需要重新创建HomeActivity

                HomeActivity.start(this);
            }else{
                //从首页跳转过来的,直接关闭注册页
                finish();
            }

        } else if (what == 103) {

            Log.i(TAG, "success: 获取注册验证码成功 object:" + object);
            BaseResponseBean baseBean = (BaseResponseBean) object;
            String msg = baseBean.getMsg();
            int code = baseBean.getCode();
            // On success nothing changes, and the countdown started at tap time keeps running.
            if (code == 0) {
                //成功
            } else {
                //失败
                ToastUtils.showLongToast(msg);
                if (codeCountDownTimer != null) {
                    // onFinish is called by hand to reset the label and clear codeCounting, and
                    // cancel stops later ticks from overwriting the label. The button is then
                    // dimmed to 0.4 and disabled until the phone text changes.
                    codeCountDownTimer.onFinish();
                    codeCountDownTimer.cancel();
                }
                mRegisterGetVerification.setAlpha((float) 0.4);
                mRegisterGetVerification.setClickable(false);
            }

        } else if (what == 104) {
            LoginEntity loginEntity = (LoginEntity) object;
            Log.i(TAG, "success: 注册成功" + loginEntity.toString());

            //存储四端登录返回数据
            SpUtil.put("TOKEN", loginEntity.getAccess_token());
            // Stores the session the same way as the 111 branch, but navigation waits for the
            // profile fetch, whose reply in the 110 branch opens home.
            UserSession.getInstance().setLoggedIn(true);
            SpUtil.put("is_new_pwd", loginEntity.isNewsPwd());
            SpUtil.put("userId", loginEntity.getUserId());

            //绑定Alias-userId
            bindAlias(loginEntity.getUserId());

            //使用用户基础信息更新完成后再跳转页面
            //获取用户基础信息
            mPresenter.fetchUserInfo();

        }
    }

    @Override
    public void onError2(String s, Throwable throwable) {
        // HttpException replies are handled here; anything else goes to error(s, throwable).
        if (throwable instanceof HttpException) {
            try {
                Response<?> response = ((HttpException) throwable).response();
                // A 400 body is parsed as JSON and its "msg" is shown; other statuses are routed
                // by the request path.
                if (response.code() == 400) {
                    String string = response.errorBody().string();
                    JSONObject jsonObject = new JSONObject(string);
                    String msg = jsonObject.getString("msg");
                    ToastUtils.showLongToast(msg);
                } else {
                    ResponseBody responseBody = ((HttpException) throwable).response().errorBody();
                    String path = ((HttpException) throwable).response().raw().request().url().url().getPath();
                    // The error body is read once into errorInfo and reused, because an OkHttp
                    // body can be consumed only once.
                    String errorInfo = responseBody.string();

                    //登录异常处理
                    if (path.contains("/appLogin")) {
                        HttpExceptionEntity exceptionEntity = new Gson().fromJson(errorInfo, new TypeToken<HttpExceptionEntity>() {
                        }.getType());
                        // When /appLogin reports an unbound user, the bind page opens with the
                        // platform number, openId, nickname and avatar captured by authListener,
                        // and no error is shown.
                        if ("未绑定用户".equals(exceptionEntity.getMessage())) {
                            //四方第一次登录,此时不应该报错,直接跳转到绑定页
                            //到绑定手机页面,携带登录平台序号,openId,昵称,头像地址
                            BindPhoneActivity.launch(this, BindPhoneActivity.class, BindPhoneActivity.defaultType, loginPlatform, openId, nickName, avatarUrl);
                        } else {
                            ToastUtils.showLongToast(exceptionEntity.getMessage());
                        }
                    } else if (path.contains("/checkRegisterSms")) {
                        //不允许再次获取验证码
                        if (codeCountDownTimer != null) {
                            // The label resets, the timer is cancelled so no tick overwrites it,
                            // and the button is disabled.
                            codeCountDownTimer.onFinish();
                            codeCountDownTimer.cancel();
                            mRegisterGetVerification.setAlpha((float) 0.4);
                            mRegisterGetVerification.setClickable(false);
                        }
                    } else {
                        ToastUtils.showLongToast(errorInfo);
                    }
                }
            } catch (Exception e) {
                // Parse and I/O failures, including a 400 body without "msg", are only printed.
                e.printStackTrace();
            }
        } else {
            error(s, throwable);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the share API can complete an authorization started from this
        // screen and report it to authListener.
        shareApi.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (codeCountDownTimer != null) {
            // Cancelling stops ticks from touching views after destroy, and nulling the field
            // makes the null checks in the failure paths skip the timer.
            codeCountDownTimer.cancel();
            codeCountDownTimer = null;
        }
    }
}
