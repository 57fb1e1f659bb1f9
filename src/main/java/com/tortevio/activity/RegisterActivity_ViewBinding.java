/*
 * Binds the registration screen's views into the activity's fields and sends clicks from nine of
 * them to the activity's one onViewClicked handler; unbind undoes all of it. The constructor looks
 * up each view in source through the Finder and casts it to the field's declared type. For each
 * clickable view it also keeps a private reference, so unbind can later detach that view's
 * listener. unbind works once per binding: it nulls every target field, clears each stored
 * listener and drops the target, so a second call throws IllegalStateException.
 */
package com.tortevio.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * This field and the eight like it hold each view that got a click listener. unbind can then
   * remove the listeners without looking the views up again.
   */
  private View view2131297324;

  private View view2131297329;

  private View view2131297328;

  private View view2131297336;

  private View view2131297334;

  private View view2131297335;

  private View view2131297322;

  private View view2131297331;

  private View view2131297323;

  /**
   * Every lookup is a required one, so a view missing from source makes Butter Knife fail with a
   * message built from the quoted field description. In that case the activity is left with only
   * the fields bound before the failure.
   */
  public RegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRegisterTitle = finder.findRequiredViewAsType(source, R.id.register_title, "field 'mRegisterTitle'", TextView.class);
    target.mRegisterTabMsg = finder.findRequiredViewAsType(source, R.id.register_tab_msg, "field 'mRegisterTabMsg'", TextView.class);
    target.mRegisterPhoneTv = finder.findRequiredViewAsType(source, R.id.register_phone_tv, "field 'mRegisterPhoneTv'", TextView.class);
    target.mRegisterPhoneUnderArrow = finder.findRequiredViewAsType(source, R.id.register_phone_under_arrow, "field 'mRegisterPhoneUnderArrow'", ImageView.class);
    // Clickable views take two steps, a raw findRequiredView and then castView, because the same
    // uncast View is also needed as the listener host and as the saved reference for unbind.
    view = finder.findRequiredView(source, R.id.register_get_verification, "field 'mRegisterGetVerification' and method 'onViewClicked'");
    target.mRegisterGetVerification = finder.castView(view, R.id.register_get_verification, "field 'mRegisterGetVerification'", TextView.class);
    view2131297324 = view;
    // The debouncing listener drops a second rapid click while one is still being handled, so a
    // double tap on this button does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same onViewClicked with the tapped view, so the
        // activity must tell the nine sources apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    // Text inputs get a field but no listener; reading their content is left to the activity.
    target.mRegisterInputVerification = finder.findRequiredViewAsType(source, R.id.register_input_verification, "field 'mRegisterInputVerification'", EditText.class);
    target.mRegisterInputPwd = finder.findRequiredViewAsType(source, R.id.register_input_pwd, "field 'mRegisterInputPwd'", EditText.class);
    view = finder.findRequiredView(source, R.id.register_input_pwd_eye, "field 'mRegisterInputPwdEye' and method 'onViewClicked'");
    target.mRegisterInputPwdEye = finder.castView(view, R.id.register_input_pwd_eye, "field 'mRegisterInputPwdEye'", ImageView.class);
    view2131297329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRegisterInputPwdAgain = finder.findRequiredViewAsType(source, R.id.register_input_pwd_again, "field 'mRegisterInputPwdAgain'", EditText.class);
    view = finder.findRequiredView(source, R.id.register_input_pwd_again_eye, "field 'mRegisterInputPwdAgainEye' and method 'onViewClicked'");
    target.mRegisterInputPwdAgainEye = finder.castView(view, R.id.register_input_pwd_again_eye, "field 'mRegisterInputPwdAgainEye'", ImageView.class);
    view2131297328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_platform_wx, "field 'mRegisterPlatformWx' and method 'onViewClicked'");
    target.mRegisterPlatformWx = finder.castView(view, R.id.register_platform_wx, "field 'mRegisterPlatformWx'", ImageView.class);
    view2131297336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_platform_qq, "field 'mRegisterPlatformQq' and method 'onViewClicked'");
    target.mRegisterPlatformQq = finder.castView(view, R.id.register_platform_qq, "field 'mRegisterPlatformQq'", ImageView.class);
    view2131297334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_platform_wb, "field 'mRegisterPlatformWb' and method 'onViewClicked'");
    target.mRegisterPlatformWb = finder.castView(view, R.id.register_platform_wb, "field 'mRegisterPlatformWb'", ImageView.class);
    view2131297335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_btn, "field 'mRegisterBtn' and method 'onViewClicked'");
    target.mRegisterBtn = finder.castView(view, R.id.register_btn, "field 'mRegisterBtn'", TextView.class);
    view2131297322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The user agreement text is bound as a plain field with no click handler here, unlike the
    // login and close views around it.
    target.mRegisterUserAgreement = finder.findRequiredViewAsType(source, R.id.register_user_agreement, "field 'mRegisterUserAgreement'", TextView.class);
    view = finder.findRequiredView(source, R.id.register_login, "field 'mRegisterLogin' and method 'onViewClicked'");
    target.mRegisterLogin = finder.castView(view, R.id.register_login, "field 'mRegisterLogin'", TextView.class);
    view2131297331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_close, "field 'mRegisterClose' and method 'onViewClicked'");
    target.mRegisterClose = finder.castView(view, R.id.register_close, "field 'mRegisterClose'", ImageView.class);
    view2131297323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRegisterInputPhone = finder.findRequiredViewAsType(source, R.id.register_input_phone, "field 'mRegisterInputPhone'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail later on the already-nulled view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's view fields lets the view hierarchy be collected even while the
    // activity object itself is still reachable.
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

    // Each anonymous listener captures target, so the listener is cleared before the reference is
    // dropped. Otherwise a view that outlives the binding could still keep the activity in memory
    // and deliver clicks to it.
    view2131297324.setOnClickListener(null);
    view2131297324 = null;
    view2131297329.setOnClickListener(null);
    view2131297329 = null;
    view2131297328.setOnClickListener(null);
    view2131297328 = null;
    view2131297336.setOnClickListener(null);
    view2131297336 = null;
    view2131297334.setOnClickListener(null);
    view2131297334 = null;
    view2131297335.setOnClickListener(null);
    view2131297335 = null;
    view2131297322.setOnClickListener(null);
    view2131297322 = null;
    view2131297331.setOnClickListener(null);
    view2131297331 = null;
    view2131297323.setOnClickListener(null);
    view2131297323 = null;

    // Cleared last, after all fields and listeners, so the guard above marks a binding that has
    // been fully torn down.
    this.target = null;
  }
}
