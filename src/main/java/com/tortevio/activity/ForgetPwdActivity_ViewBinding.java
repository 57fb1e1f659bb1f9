/*
 * Binds the forgot-password screen's phone and verification EditTexts, two label TextViews and two
 * clickable TextViews onto the target activity. Both clickable views pass debounced clicks to the
 * target's single onViewClicked, which receives the view that was tapped. unbind reverses
 * everything once: fields to null, listeners removed, target dropped.
 */
package com.tortevio.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Held only for unbind, which clears listeners through these after nulling the target's matching
   * fields.
   */
  private View mForgetPwdGetVerificationView;

  private View mForgetPwdNextView;

  public ForgetPwdActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mForgetPwdPhoneEt = finder.findRequiredViewAsType(source, R.id.forget_pwd_phone_et, "field 'mForgetPwdPhoneEt'", EditText.class);
    target.mForgetPwdVerificationEt = finder.findRequiredViewAsType(source, R.id.forget_pwd_verification_et, "field 'mForgetPwdVerificationEt'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.forget_pwd_get_verification, "field 'mForgetPwdGetVerification' and method 'onViewClicked'");
    target.mForgetPwdGetVerification = finder.castView(view, R.id.forget_pwd_get_verification, "field 'mForgetPwdGetVerification'", TextView.class);
    mForgetPwdGetVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same two-step pattern as above: find as View for the listener, cast to TextView for the
    // field; a view of another class throws.
    view = finder.findRequiredView(source, R.id.forget_pwd_next, "field 'mForgetPwdNext' and method 'onViewClicked'");
    target.mForgetPwdNext = finder.castView(view, R.id.forget_pwd_next, "field 'mForgetPwdNext'", TextView.class);
    mForgetPwdNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The label views are bound after the clickable ones; each lookup is independent, and any
    // failure aborts the whole constructor.
    target.mPhoneName = finder.findRequiredViewAsType(source, R.id.forget_pwd_phone_name, "field 'mPhoneName'", TextView.class);
    target.mVerificationName = finder.findRequiredViewAsType(source, R.id.forget_pwd_verification_name, "field 'mVerificationName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mForgetPwdPhoneEt = null;
    target.mForgetPwdVerificationEt = null;
    target.mForgetPwdGetVerification = null;
    target.mForgetPwdNext = null;
    target.mPhoneName = null;
    target.mVerificationName = null;

    // Listeners are detached through the saved views, since the target's fields were already set
    // to null above.
    mForgetPwdGetVerificationView.setOnClickListener(null);
    mForgetPwdGetVerificationView = null;
    mForgetPwdNextView.setOnClickListener(null);
    mForgetPwdNextView = null;

    this.target = null;
  }
}
