/*
 * Binds the password-reset screen's views into fields of a ForgetPwdNextActivity and sends taps on
 * the next button to onViewClicked(). unbind() reverses this. The constructor must run after the
 * source holds the inflated layout, because every lookup is required and fails on a missing id or
 * a wrong type. unbind() may be called only once.
 */
package com.tortevio.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;

public class ForgetPwdNextActivity_ViewBinding<T extends ForgetPwdNextActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.mNext because unbind() clears that field before it detaches the
   * listener.
   */
  private View mNextView;

  public ForgetPwdNextActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mPhoneName = finder.findRequiredViewAsType(source, R.id.forget_pwd_phone_name, "field 'mPhoneName'", TextView.class);
    target.mPhoneEt = finder.findRequiredViewAsType(source, R.id.forget_pwd_phone_et, "field 'mPhoneEt'", EditText.class);
    target.mVerificationName = finder.findRequiredViewAsType(source, R.id.forget_pwd_verification_name, "field 'mVerificationName'", TextView.class);
    target.mVerificationEt = finder.findRequiredViewAsType(source, R.id.forget_pwd_verification_et, "field 'mVerificationEt'", EditText.class);
    target.mGetVerification = finder.findRequiredViewAsType(source, R.id.forget_pwd_get_verification, "field 'mGetVerification'", TextView.class);
    // The text passed to each lookup only labels the field and method in the error raised when the
    // view is absent or has the wrong class.
    View view = finder.findRequiredView(source, R.id.forget_pwd_next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = finder.castView(view, R.id.forget_pwd_next, "field 'mNext'", TextView.class);
    mNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhoneName = null;
    target.mPhoneEt = null;
    target.mVerificationName = null;
    target.mVerificationEt = null;
    target.mGetVerification = null;
    target.mNext = null;

    mNextView.setOnClickListener(null);
    mNextView = null;

    this.target = null;
  }
}
