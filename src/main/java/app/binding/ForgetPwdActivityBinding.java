/*
 * Binds the first forgot-password screen: two EditTexts, two labels, and two TextViews (get
 * verification and next) that both forward clicks to the same onViewClicked(View). Each clickable
 * view is also stored in its own binding field, so unbind can remove its listener after the
 * activity's fields are nulled. Construct once; a second unbind throws IllegalStateException.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.activity.ForgetPwdActivity;

public class ForgetPwdActivityBinding<T extends ForgetPwdActivity> implements Unbinder {
  public T target;

  public View getVerificationView;

  public View nextView;

  public ForgetPwdActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for both clickable lookups, so the second findRequiredView overwrites it; unbind
    // relies on the per-button fields, not on this local.
    View view;
    target.mForgetPwdPhoneEt = finder.findRequiredViewAsType(source, R.id.forget_pwd_phone_et, "field 'mForgetPwdPhoneEt'", EditText.class);
    target.mForgetPwdVerificationEt = finder.findRequiredViewAsType(source, R.id.forget_pwd_verification_et, "field 'mForgetPwdVerificationEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.forget_pwd_get_verification, "field 'mForgetPwdGetVerification' and method 'onViewClicked'");
    target.mForgetPwdGetVerification = finder.castView(view, R.id.forget_pwd_get_verification, "field 'mForgetPwdGetVerification'", TextView.class);
    getVerificationView = view;
    // Both listeners call the same onViewClicked, and the view passed in is the only thing that
    // tells the handler which button was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_pwd_next, "field 'mForgetPwdNext' and method 'onViewClicked'");
    target.mForgetPwdNext = finder.castView(view, R.id.forget_pwd_next, "field 'mForgetPwdNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPhoneName = finder.findRequiredViewAsType(source, R.id.forget_pwd_phone_name, "field 'mPhoneName'", TextView.class);
    target.mVerificationName = finder.findRequiredViewAsType(source, R.id.forget_pwd_verification_name, "field 'mVerificationName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mForgetPwdPhoneEt = null;
    target.mForgetPwdVerificationEt = null;
    target.mForgetPwdGetVerification = null;
    target.mForgetPwdNext = null;
    target.mPhoneName = null;
    target.mVerificationName = null;

    // Each listener holds the captured target; clearing them stops these views from keeping the
    // activity reachable after unbind.
    getVerificationView.setOnClickListener(null);
    getVerificationView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
