/*
 * Collects a phone number and a six-digit verification code and sends them, with the third-party
 * id, name and url carried in the launching Intent, to the presenter's register2. Two text
 * watchers keep the send-code and bind buttons dimmed and unclickable until their fields hold
 * text. A 60-second CountDownTimer locks the send-code button after each request. On success,
 * onSuccess either returns result 101 to a caller that used launchForResult, or stores the token,
 * opens HomeActivity and registers a push alias. HTTP failures are shown as toasts built from the
 * error body.
 */
package com.tortevio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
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

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.ApiPresenter;
import app.presenter.IView;
import app.util.SpUtil;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.UserProtocolTool;
import app.util.ViewUtils;
import app.util.ClickThrottle;
import app.core.UserSession;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.tortevio.R;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.LoginEntity;
import com.tortevio.utils.Jpush.TagAliasOperatorHelper;
import com.tortevio.utils.net.entity.HttpExceptionEntity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * @描述 绑定手机
 */
public class BindPhoneActivity extends BaseActivity<ApiPresenter> implements IView {


    @BindView(R.id.bind_phone_input_phone)
    public EditText mBindPhoneInputPhone;
    @BindView(R.id.bind_phone_get_verification)
    public TextView mGetVerification;
    /**
     * Despite the pwd names, this field's text is checked by isValidCode and passed to register2
     * as the pwd argument, so it holds the verification code.
     */
    @BindView(R.id.bind_phone_input_pwd)
    public EditText mBindPhoneInputPwd;
    @BindView(R.id.bind_phone_pwd_eys)
    public ImageView mBindPhonePwdEys;
    @BindView(R.id.bind_phone_bind)
    public TextView mBindPhoneBind;
    @BindView(R.id.bind_phone_user_agreement)
    public CheckBox mBindPhoneUserAgreement;
    @BindView(R.id.bind_phone_register)
    public TextView mBindPhoneRegister;
    /**
     * Created in initView and started on each accepted send-code tap; onDestroy cancels and nulls
     * it so no later tick or finish touches the views of a destroyed activity.
     */
    public CountDownTimer countDownTimer;
    /**
     * Static, so every instance shares it; it is passed as the last argument of register2.
     */
    public static int defaultType = 1;
    public String phone;
    /**
     * These three are read from the Intent in initView and passed unchanged to register2.
     */
    public String openId;
    public String name;
    public String url;
    /**
     * Both default to -1 when the launching Intent lacks the extra.
     */
    public int thirdType;
    public int type;
    /**
     * Only launchForResult puts this extra; launch leaves it out, so initView reads the default 0
     * and onSuccess takes the login path.
     */
    public int isBindThird = 0;//是否是绑定操作

    /**
     * Starts false to match the masked transformation set in initView; the eye icon flips it.
     */
    public boolean passwordVisible = false;

    /**
     * Starts the screen for the login path: isBindThird is not put, so it stays 0.
     */
    public static void launch(Activity from, Class clx, int type, int thirdType, String openId, String name, String url) {
        Intent intent = new Intent(from, clx);
        intent.putExtra("type", type);
        intent.putExtra("openid", openId);
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        intent.putExtra("thirdType", thirdType);
        from.startActivity(intent);
    }

    /**
     * Starts the screen with request code 100 and passes isBindThird through; with isBindThird 1,
     * a successful bind comes back to the caller as result code 101.
     */
    public static void launchForResult(Activity from, Class clx, int type, int thirdType, String openId, String name, String url, int isBindThird) {
        Intent intent = new Intent(from, clx);
        intent.putExtra("type", type);
        intent.putExtra("openid", openId);
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        intent.putExtra("thirdType", thirdType);
        intent.putExtra("isBindThird", isBindThird);
        from.startActivityForResult(intent, 100);
    }

    @Override
    public ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setLeftImageView(R.mipmap.icon_left_arrow_black);
        mCommonToolbar.setCenterTitle("");
        mCommonToolbar.setBgColor(getResources().getColor(R.color.color_FFFFFF));
        mCommonToolbar.getCenterTextView().setText("绑定手机号");
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .statusBarDarkFont(true)   //状态栏字体是深色
                .init();

        Intent intent = getIntent();
        thirdType = intent.getIntExtra("thirdType", -1);
        type = intent.getIntExtra("type", -1);
        name = intent.getStringExtra("name");
        url = intent.getStringExtra("url");
        openId = intent.getStringExtra("openid");
        isBindThird = intent.getIntExtra("isBindThird", 0);
        mBindPhoneInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-checks both fields on each phone edit: bind is enabled only when phone and
                // code are both non-empty after trim, send-code only when phone is; alpha 0.4
                // gives the disabled look.
                String phone = editable.toString().trim();
                String code = mBindPhoneInputPwd.getText().toString().trim();
                boolean canBind = !StringUtils.isEmptyOrNullString(code) && !StringUtils.isEmptyOrNullString(phone);
                mBindPhoneBind.setAlpha(canBind ? 1 : 0.4f);
                mBindPhoneBind.setClickable(canBind);
                // setClickable does not undo the setEnabled(false) made during the countdown, and
                // a disabled view gets no click callbacks, so typing cannot reopen send-code
                // before onFinish.
                if (!StringUtils.isEmptyOrNullString(phone)) {
                    mGetVerification.setAlpha(1);
                    mGetVerification.setClickable(true);
                } else {
                    mGetVerification.setAlpha(0.4f);
                    mGetVerification.setClickable(false);
                }
            }
        });
        // The code starts masked; the eye toggle in onViewClicked swaps this with
        // HideReturnsTransformationMethod to show plain text.
        mBindPhoneInputPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mBindPhoneInputPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Runs on edits to this field; the phone watcher applies the same rule on phone edits.
            @Override
            public void afterTextChanged(Editable editable) {
                String code = editable.toString().trim();
                String phone = mBindPhoneInputPhone.getText().toString().trim();
                if (!StringUtils.isEmptyOrNullString(code) && !StringUtils.isEmptyOrNullString(phone)) {
                    mBindPhoneBind.setAlpha(1);
                    mBindPhoneBind.setClickable(true);
                } else {
                    mBindPhoneBind.setAlpha(0.4f);
                    mBindPhoneBind.setClickable(false);
                }
            }
        });

        // The agreement text carries links, and their spans respond to taps only once
        // LinkMovementMethod is set.
        mBindPhoneUserAgreement.setText(UserProtocolTool.buildPrefixedAgreementText(this, getResources().getColor(R.color.color_fff06950)));
        mBindPhoneUserAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        // countDownTimer is still null on the first initView, so this only cancels a timer left by
        // an earlier call and re-enables the button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            mGetVerification.setEnabled(true);
        }
        // 60 s in total with a tick each second; a tick with 42800 ms left shows "42s", because
        // the integer division drops the fraction.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                ViewUtils.setTextViewText(mGetVerification, l / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Restores the label and re-enables the button that the send-code tap disabled.
                ViewUtils.setTextViewText(mGetVerification, "获取验证码");
                mGetVerification.setEnabled(true);

            }
        };
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_bind_phone;
    }


    @Override
    public void onSuccess(int requestCode, Object responseBean) {
        // Request code 112 arrives as a BaseResponseBean; code 0 shows the sent toast, and any
        // other code shows the server's msg.
        if (requestCode == 112) {
            BaseResponseBean response = (BaseResponseBean) responseBean;
            if (response.getCode() == 0) {
                Log.i(TAG, "success: ");
                ToastUtils.showLongToast("发送成功");
            } else {
                ToastUtils.showLongToast(response.getMsg());
            }
        } else if (requestCode == 104) {
            // Bind path: no entity is read, and result 101 goes back to the caller that started
            // this screen with launchForResult.
            if (isBindThird == 1) {
                ToastUtils.showLongToast("绑定成功");
                setResult(101);
                finish();
            } else {
                // Login path: the token and the is_new_pwd flag are stored and the session is
                // marked logged in before HomeActivity starts; then the user id becomes the push
                // alias and this screen finishes.
                LoginEntity entity = (LoginEntity) responseBean;
                Log.i(TAG, "success: bindPhoneActivity:" + entity.toString());
                SpUtil.put("TOKEN", entity.getAccess_token());
                UserSession.getInstance().setLoggedIn(true);
                SpUtil.put("is_new_pwd", entity.isNewsPwd());
                HomeActivity.start(this);
                setAlias(entity.getUserId());
                finish();
            }
        }
    }

    /**
     * Builds an alias request with action 2. The shared static sequence is incremented first, so
     * each call hands handleAction a new sequence number.
     */
    public void setAlias(String alias) {
        TagAliasOperatorHelper.TagAliasBean bean = new TagAliasOperatorHelper.TagAliasBean();
        bean.setAction(2);
        bean.setAlias(alias);
        TagAliasOperatorHelper.sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(this, TagAliasOperatorHelper.sequence, bean);
    }


    @Override
    public void onError2(String tag, Throwable e) {
        // Only HTTP errors are read here; any other throwable goes to the base class error.
        if (e instanceof HttpException) {
            try {
                Response<?> response = ((HttpException) e).response();
                // A 400 body is read as JSON and its msg field is shown; for any other status the
                // body is parsed by Gson into HttpExceptionEntity and its message is shown.
                if (response.code() == 400) {
                    // errorBody().string() consumes the body, so each branch reads it exactly
                    // once.
                    String errorBody = response.errorBody().string();

                    ToastUtils.showLongToast(new JSONObject(errorBody).getString("msg"));
                } else {
                    String errorBody = ((HttpException) e).response().errorBody().string();
                    Gson gson = new Gson();
                    HttpExceptionEntity httpExceptionEntity = gson.fromJson(errorBody, new TypeToken<HttpExceptionEntity>() {
                    }.getType());
                    ToastUtils.showLongToast(httpExceptionEntity.getMessage());
                }
            } catch (Exception re) {
                // Any failure while reading or parsing the body ends here: the HTTP exception's
                // stack trace is printed and no toast appears.
                e.printStackTrace();
            }

        } else error(tag, e);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @OnClick({R.id.bind_phone_get_verification, R.id.bind_phone_bind, R.id.bind_phone_pwd_eys, R.id.bind_phone_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_phone_get_verification:
                //获取验证码
                //次数过频验证
                if (!ClickThrottle.isClickAllowed()) return;
                // ClickThrottle drops rapid repeat taps before anything is read. An empty number
                // shows the isValidPhone toast; a malformed non-empty one returns false with no
                // toast, so the tap does nothing visible.
                phone = mBindPhoneInputPhone.getText().toString().trim();
                boolean isValidatedPhone = isValidPhone(phone);
                if (!isValidatedPhone) return;
                mPresenter.fetchBindThirdVerificationCode(phone);
                // The countdown starts and the button is disabled as soon as the request is sent,
                // whatever the server later replies.
                countDownTimer.start();
                mGetVerification.setEnabled(false);

                break;
            case R.id.bind_phone_bind:
                //绑定
                //次数过频验证
                if (!ClickThrottle.isClickAllowed()) return;
                boolean isAgreementChecked = isAgreementChecked();
                if (!isAgreementChecked) return;
                phone = mBindPhoneInputPhone.getText().toString().trim();
                String pwd = mBindPhoneInputPwd.getText().toString().trim();
                // With || an invalid phone skips isValidCode. An empty phone or code first gets
                // its own toast from the validator and then this format toast as well.
                if (!isValidPhone(phone) || !isValidCode(pwd)) {
                    ToastUtils.showLongToast("手机号或验证码格式不正确");
                    return;
                }
                // The argument order follows the presenter: empty strings and the literal 2 sit
                // among the Intent values, the code goes in as pwd, and the static defaultType
                // comes last.
                mPresenter.register2(thirdType, openId, "", url, phone, name, "", 2, pwd, defaultType);
                break;
            case R.id.bind_phone_pwd_eys:
                if (passwordVisible) {
                    //改为不显示密码
                    passwordVisible = false;
                    mBindPhoneInputPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mBindPhonePwdEys.setImageResource(R.mipmap.icon_login_eye_hide);
                } else {
                    //改为显示密码
                    passwordVisible = true;
                    mBindPhoneInputPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mBindPhonePwdEys.setImageResource(R.mipmap.icon_login_eye_display);
                }
                break;
            case R.id.bind_phone_register:
                //去注册
                //次数过频验证
                if (!ClickThrottle.isClickAllowed()) return;
                RegisterActivity.startActivityAndFinish(this, RegisterActivity.class);
                break;
        }
    }

    /**
     * Shows the toast when the box is unchecked, then returns the box state.
     */
    private boolean isAgreementChecked() {
        if (!mBindPhoneUserAgreement.isChecked()) {
            ToastUtils.showShortToast("请先阅读并同意《用户协议》和《隐私政策》");
        }
        return mBindPhoneUserAgreement.isChecked();
    }

    /**
     * Non-empty input must be exactly six ASCII digits: "123456" passes, while "12345" or "12345a"
     * fails without a toast. Empty input shows a toast.
     */
    private boolean isValidCode(String code) {
        if (!StringUtils.isEmptyOrNullString(code)) {
            Pattern p = Pattern.compile("\\d{6}");
            Matcher m = p.matcher(code);
            return m.matches();
        } else {
            ToastUtils.showLongToast("请输入验证码");
            return false;
        }
    }

    private boolean isValidPassword(String password) {
        // Accepts 6 to 12 letters and digits mixed: the lookaheads reject all-digit and all-letter
        // strings, so "abc123" passes and "123456" fails.
        String matcher = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$";
        if (!StringUtils.isEmptyOrNullString(password)) {
            boolean isMatch = password.matches(matcher);
            if (isMatch) {
                return true;
            } else {
                ToastUtils.showLongToast("密码格式不正确，请输入6-12位的密码,包含数字字母");
                return false;
            }
        } else {
            ToastUtils.showLongToast("请输入密码");
            return false;
        }
    }

    private boolean isValidPhone(String mobile) {
        if (!StringUtils.isEmptyOrNullString(mobile)) {
            // Eleven digits in all, a three-digit prefix from the listed ranges and then eight
            // digits: 13800000000 matches (138 plus eight digits), while a number starting with 12
            // does not.
            String matches = "^((13[0-9])|(14[0,1,4-9])|(15[0-3,5-9])|(16[2,5,6,7])|(17[0-8])|(18[0-9])|(19[0-3,5-9]))\\d{8}$";
            return mobile.matches(matches);
        } else {
            ToastUtils.showLongToast("手机号不能为空，请输入手机号");
            return false;
        }
    }
}
