/*
 * Wires the login activity's views when constructed: each id is looked up in source, the view is
 * cast and stored in the activity's field, and clickable views also get a debounced listener that
 * calls the activity's onViewClicked. Views with listeners are also kept in this binding's own
 * fields so unbind can detach them later. unbind should run once after construction: it nulls the
 * activity's view fields, removes every listener, then drops the target, and a repeat call throws.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.activity.LoginActivity;

/**
 * Holds the activity between construction and unbind; the type bound lets it reach the activity's
 * view fields and onViewClicked directly.
 */
public class LoginBinding<T extends LoginActivity> implements Unbinder {
  public T target;

  /**
   * This and the other View fields below record each view given a click listener, including the
   * close view, which has no activity field, so unbind can remove listeners after it has already
   * nulled the activity's fields.
   */
  public View loginTabMsgView;

  public View loginTabPasswordView;

  public View loginGetVerificationView;

  public View loginPlatformWxView;

  public View loginPlatformQqView;

  public View loginPlatformWbView;

  public View loginBtnView;

  public View loginUserAgreementView;

  public View loginRegisterView;

  public View loginForgetPwdView;

  public View loginInputVerificationEyeView;

  public View loginInputPhoneEyeView;

  public View loginCloseView;

  /**
   * target is final because every anonymous listener captures it; source is the object searched
   * for views and is passed to each Finder call, along with a description that ButterKnife puts in
   * its error if a lookup fails.
   */
  public LoginBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Lookups without a listener use findRequiredViewAsType, which fails if the id is missing or
    // the view is not a TextView, so a layout change shows up here rather than as a null later.
    target.mLoginTitle = finder.findRequiredViewAsType(source, R.id.login_title, "field 'mLoginTitle'", TextView.class);
    View view;
    // Clickable views are found once with findRequiredView and then cast separately, so the same
    // instance is stored in the activity field, kept in loginTabMsgView and given the listener.
    view = finder.findRequiredView(source, R.id.login_tab_msg, "field 'mLoginTabMsg' and method 'onViewClicked'");
    target.mLoginTabMsg = finder.castView(view, R.id.login_tab_msg, "field 'mLoginTabMsg'", TextView.class);
    loginTabMsgView = view;
    // DebouncingOnClickListener passes a click on only when no other debounced click is still
    // waiting to be re-enabled on the main thread, so a quick double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view on this screen calls the same onViewClicked with the tapped view,
        // so the activity has to tell the tabs, buttons, icons and checkbox apart from v itself.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tab_password, "field 'mLoginTabPassword' and method 'onViewClicked'");
    target.mLoginTabPassword = finder.castView(view, R.id.login_tab_password, "field 'mLoginTabPassword'", TextView.class);
    loginTabPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLoginPhoneTv = finder.findRequiredViewAsType(source, R.id.login_phone_tv, "field 'mLoginPhoneTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.login_get_verification, "field 'mLoginGetVerification' and method 'onViewClicked'");
    target.mLoginGetVerification = finder.castView(view, R.id.login_get_verification, "field 'mLoginGetVerification'", TextView.class);
    loginGetVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLoginEtInputVerification = finder.findRequiredViewAsType(source, R.id.login_et_input_verification, "field 'mLoginEtInputVerification'", EditText.class);
    view = finder.findRequiredView(source, R.id.login_platform_wx, "field 'mLoginPlatformWx' and method 'onViewClicked'");
    target.mLoginPlatformWx = finder.castView(view, R.id.login_platform_wx, "field 'mLoginPlatformWx'", ImageView.class);
    loginPlatformWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_platform_qq, "field 'mLoginPlatformQq' and method 'onViewClicked'");
    target.mLoginPlatformQq = finder.castView(view, R.id.login_platform_qq, "field 'mLoginPlatformQq'", ImageView.class);
    loginPlatformQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_platform_wb, "field 'mLoginPlatformWb' and method 'onViewClicked'");
    target.mLoginPlatformWb = finder.castView(view, R.id.login_platform_wb, "field 'mLoginPlatformWb'", ImageView.class);
    loginPlatformWbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onViewClicked'");
    target.mLoginBtn = finder.castView(view, R.id.login_btn, "field 'mLoginBtn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_user_agreement, "field 'mLoginUserAgreement' and method 'onViewClicked'");
    // Cast to CheckBox; a click toggles the checked state before the listener runs, so
    // onViewClicked sees the new state.
    target.mLoginUserAgreement = finder.castView(view, R.id.login_user_agreement, "field 'mLoginUserAgreement'", CheckBox.class);
    loginUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_register, "field 'mLoginRegister' and method 'onViewClicked'");
    target.mLoginRegister = finder.castView(view, R.id.login_register, "field 'mLoginRegister'", TextView.class);
    loginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLoginPhoneUnderArrow = finder.findRequiredViewAsType(source, R.id.login_phone_under_arrow, "field 'mLoginPhoneUnderArrow'", ImageView.class);
    view = finder.findRequiredView(source, R.id.login_forget_pwd, "field 'mLoginForgetPwd' and method 'onViewClicked'");
    target.mLoginForgetPwd = finder.castView(view, R.id.login_forget_pwd, "field 'mLoginForgetPwd'", TextView.class);
    loginForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_input_verification_eye, "field 'mLoginInputVerificationEye' and method 'onViewClicked'");
    target.mLoginInputVerificationEye = finder.castView(view, R.id.login_input_verification_eye, "field 'mLoginInputVerificationEye'", ImageView.class);
    loginInputVerificationEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_input_phone_eye, "field 'mLoginInputPhoneEye' and method 'onViewClicked'");
    target.mLoginInputPhoneEye = finder.castView(view, R.id.login_input_phone_eye, "field 'mLoginInputPhoneEye'", ImageView.class);
    loginInputPhoneEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These five views get no listener, so unbind clears them only among the activity fields.
    target.mLoginInputPhone = finder.findRequiredViewAsType(source, R.id.login_input_phone, "field 'mLoginInputPhone'", EditText.class);
    target.mLoginLogin = finder.findRequiredViewAsType(source, R.id.login_login, "field 'mLoginLogin'", LinearLayout.class);
    target.mLoginResetToLogin = finder.findRequiredViewAsType(source, R.id.login_to_login, "field 'mLoginResetToLogin'", LinearLayout.class);
    target.mTVLoginResetToLogin = finder.findRequiredViewAsType(source, R.id.login_reset_to_login, "field 'mTVLoginResetToLogin'", TextView.class);
    target.mLoginTipPhone = finder.findRequiredViewAsType(source, R.id.login_tip_phone, "field 'mLoginTipPhone'", TextView.class);
    // login_close is bound only for its click; its description names just the method, and
    // loginCloseView is the only reference to it, which unbind needs.
    view = finder.findRequiredView(source, R.id.login_close, "method 'onViewClicked'");
    loginCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears in three steps: the activity's view fields, then each listener and kept View reference,
   * then target. Removing the listeners drops the anonymous classes that capture target, so the
   * views no longer reference the activity.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // target becomes null only at the end of unbind, so this check makes a second call throw
    // instead of dereferencing View fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mLoginTitle = null;
    target.mLoginTabMsg = null;
    target.mLoginTabPassword = null;
    target.mLoginPhoneTv = null;
    target.mLoginGetVerification = null;
    target.mLoginEtInputVerification = null;
    target.mLoginPlatformWx = null;
    target.mLoginPlatformQq = null;
    target.mLoginPlatformWb = null;
    target.mLoginBtn = null;
    target.mLoginUserAgreement = null;
    target.mLoginRegister = null;
    target.mLoginPhoneUnderArrow = null;
    target.mLoginForgetPwd = null;
    target.mLoginInputVerificationEye = null;
    target.mLoginInputPhoneEye = null;
    target.mLoginInputPhone = null;
    target.mLoginLogin = null;
    target.mLoginResetToLogin = null;
    target.mTVLoginResetToLogin = null;
    target.mLoginTipPhone = null;

    // Each listener is detached before its field is nulled, because once the field is cleared this
    // binding has no other way to reach the view.
    loginTabMsgView.setOnClickListener(null);
    loginTabMsgView = null;
    loginTabPasswordView.setOnClickListener(null);
    loginTabPasswordView = null;
    loginGetVerificationView.setOnClickListener(null);
    loginGetVerificationView = null;
    loginPlatformWxView.setOnClickListener(null);
    loginPlatformWxView = null;
    loginPlatformQqView.setOnClickListener(null);
    loginPlatformQqView = null;
    loginPlatformWbView.setOnClickListener(null);
    loginPlatformWbView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    loginUserAgreementView.setOnClickListener(null);
    loginUserAgreementView = null;
    loginRegisterView.setOnClickListener(null);
    loginRegisterView = null;
    loginForgetPwdView.setOnClickListener(null);
    loginForgetPwdView = null;
    loginInputVerificationEyeView.setOnClickListener(null);
    loginInputVerificationEyeView = null;
    loginInputPhoneEyeView.setOnClickListener(null);
    loginInputPhoneEyeView = null;
    loginCloseView.setOnClickListener(null);
    loginCloseView = null;

    // Cleared last; after this the binding holds no view or activity references, and any further
    // unbind throws.
    this.target = null;
  }
}
