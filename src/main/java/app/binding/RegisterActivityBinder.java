/*
 * Binds eighteen views of the target activity from source by resource id. Nine of them get
 * debounced click listeners, and each listener calls the target's one onViewClicked method with
 * the clicked view. The constructor assigns the fields and keeps each clickable view in its own
 * binder field. Unbind nulls the eighteen target fields, detaches the nine listeners through those
 * binder fields and clears the target last. Unbind expects a fully built binder and may run only
 * once.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.activity.RegisterActivity;

/**
 * 注册页面
 */
public class RegisterActivityBinder<T extends RegisterActivity> implements Unbinder {
  public T target;

  /**
   * One field per clickable view, kept so unbind can remove its listener after the target's
   * matching field has been nulled.
   */
  public View getVerificationView;

  public View inputPwdEyeView;

  public View inputPwdAgainEyeView;

  public View platformWxView;

  public View platformQqView;

  public View platformWbView;

  public View registerBtnView;

  public View loginView;

  public View closeView;

  /**
   * Views are bound in the order listed. If a required id is missing or has the wrong widget type,
   * ButterKnife throws, and the fields assigned up to that point stay set on the target.
   */
  public RegisterActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Plain fields: findRequiredViewAsType looks up and casts in one call, because these views
    // need no listener.
    target.mRegisterTitle = finder.findRequiredViewAsType(source, R.id.register_title, "field 'mRegisterTitle'", TextView.class);
    target.mRegisterTabMsg = finder.findRequiredViewAsType(source, R.id.register_tab_msg, "field 'mRegisterTabMsg'", TextView.class);
    target.mRegisterPhoneTv = finder.findRequiredViewAsType(source, R.id.register_phone_tv, "field 'mRegisterPhoneTv'", TextView.class);
    target.mRegisterPhoneUnderArrow = finder.findRequiredViewAsType(source, R.id.register_phone_under_arrow, "field 'mRegisterPhoneUnderArrow'", ImageView.class);
    // For clickable views the lookup and the cast are split so the uncast View can be stored and
    // given a listener; the description names both the field and onViewClicked for the error
    // message.
    view = finder.findRequiredView(source, R.id.register_get_verification, "field 'mRegisterGetVerification' and method 'onViewClicked'");
    target.mRegisterGetVerification = finder.castView(view, R.id.register_get_verification, "field 'mRegisterGetVerification'", TextView.class);
    getVerificationView = view;
    // The listener captures the final target, so the view references the activity until unbind
    // clears it; the debouncing base class drops a repeat tap that comes before clicks are
    // re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRegisterInputVerification = finder.findRequiredViewAsType(source, R.id.register_input_verification, "field 'mRegisterInputVerification'", EditText.class);
    target.mRegisterInputPwd = finder.findRequiredViewAsType(source, R.id.register_input_pwd, "field 'mRegisterInputPwd'", EditText.class);
    view = finder.findRequiredView(source, R.id.register_input_pwd_eye, "field 'mRegisterInputPwdEye' and method 'onViewClicked'");
    target.mRegisterInputPwdEye = finder.castView(view, R.id.register_input_pwd_eye, "field 'mRegisterInputPwdEye'", ImageView.class);
    inputPwdEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRegisterInputPwdAgain = finder.findRequiredViewAsType(source, R.id.register_input_pwd_again, "field 'mRegisterInputPwdAgain'", EditText.class);
    view = finder.findRequiredView(source, R.id.register_input_pwd_again_eye, "field 'mRegisterInputPwdAgainEye' and method 'onViewClicked'");
    target.mRegisterInputPwdAgainEye = finder.castView(view, R.id.register_input_pwd_again_eye, "field 'mRegisterInputPwdAgainEye'", ImageView.class);
    inputPwdAgainEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three platform images all forward to the same onViewClicked, so the target must tell
    // them apart by the View passed in, for example by its id.
    view = finder.findRequiredView(source, R.id.register_platform_wx, "field 'mRegisterPlatformWx' and method 'onViewClicked'");
    target.mRegisterPlatformWx = finder.castView(view, R.id.register_platform_wx, "field 'mRegisterPlatformWx'", ImageView.class);
    platformWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.register_platform_qq, "field 'mRegisterPlatformQq' and method 'onViewClicked'");
    target.mRegisterPlatformQq = finder.castView(view, R.id.register_platform_qq, "field 'mRegisterPlatformQq'", ImageView.class);
    platformQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.register_platform_wb, "field 'mRegisterPlatformWb' and method 'onViewClicked'");
    target.mRegisterPlatformWb = finder.castView(view, R.id.register_platform_wb, "field 'mRegisterPlatformWb'", ImageView.class);
    platformWbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.register_btn, "field 'mRegisterBtn' and method 'onViewClicked'");
    target.mRegisterBtn = finder.castView(view, R.id.register_btn, "field 'mRegisterBtn'", TextView.class);
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The CheckBox is bound as a field only and gets no listener, so unbind only nulls it.
    target.mRegisterUserAgreement = finder.findRequiredViewAsType(source, R.id.register_user_agreement, "field 'mRegisterUserAgreement'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.register_login, "field 'mRegisterLogin' and method 'onViewClicked'");
    target.mRegisterLogin = finder.castView(view, R.id.register_login, "field 'mRegisterLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.register_close, "field 'mRegisterClose' and method 'onViewClicked'");
    target.mRegisterClose = finder.castView(view, R.id.register_close, "field 'mRegisterClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound after the clickable views as a plain field, so unbind only needs the null at the end
    // of its field list.
    target.mRegisterInputPhone = finder.findRequiredViewAsType(source, R.id.register_input_phone, "field 'mRegisterInputPhone'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is cleared at the end of the first unbind; without this check a second call
    // would throw a NullPointerException on the nulled binder fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these eighteen assignments the target holds no reference to any bound view.
    target.mRegisterTitle = null;
    target.mRegisterTabMsg = null;
    target.mRegisterPhoneTv = null;
    target.mRegisterPhoneUnderArrow = null;
    target.mRegisterGetVerification = null;
    target.mRegisterInputVerification = null;
    target.mRegisterInputPwd = null;
    target.mRegisterInputPwdEye = null;
    target.mRegisterInputPwdAgain = null;
    target.mRegisterInputPwdAgainEye = null;
    target.mRegisterPlatformWx = null;
    target.mRegisterPlatformQq = null;
    target.mRegisterPlatformWb = null;
    target.mRegisterBtn = null;
    target.mRegisterUserAgreement = null;
    target.mRegisterLogin = null;
    target.mRegisterClose = null;
    target.mRegisterInputPhone = null;

    // Each clickable view is detached through the binder's own reference, which breaks the
    // listener's link back to the target; the reference is then dropped.
    getVerificationView.setOnClickListener(null);
    getVerificationView = null;
    inputPwdEyeView.setOnClickListener(null);
    inputPwdEyeView = null;
    inputPwdAgainEyeView.setOnClickListener(null);
    inputPwdAgainEyeView = null;
    platformWxView.setOnClickListener(null);
    platformWxView = null;
    platformQqView.setOnClickListener(null);
    platformQqView = null;
    platformWbView.setOnClickListener(null);
    platformWbView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // Set last so the guard above reports any later call.
    this.target = null;
  }
}
