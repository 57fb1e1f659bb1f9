/*
 * Binds the second forgot-password screen's fields on ForgetPwdNextActivity and wires only the
 * next button, whose debounced click calls the no-argument onViewClicked(). mGetVerification is
 * bound as a field but gets no listener from this binding. Unbind nulls the six fields, detaches
 * the next button's listener and clears target; calling it twice throws IllegalStateException.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.activity.ForgetPwdNextActivity;

public class ForgetPwdNextActivityBinding<T extends ForgetPwdNextActivity> implements Unbinder {
  public T target;

  public View nextView;

  public ForgetPwdNextActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mPhoneName = finder.findRequiredViewAsType(source, R.id.forget_pwd_phone_name, "field 'mPhoneName'", TextView.class);
    // Uses the same ids as ForgetPwdActivityBinding but stores them in differently named fields;
    // the class argument sets the type the view must have.
    target.mPhoneEt = finder.findRequiredViewAsType(source, R.id.forget_pwd_phone_et, "field 'mPhoneEt'", EditText.class);
    target.mVerificationName = finder.findRequiredViewAsType(source, R.id.forget_pwd_verification_name, "field 'mVerificationName'", TextView.class);
    target.mVerificationEt = finder.findRequiredViewAsType(source, R.id.forget_pwd_verification_et, "field 'mVerificationEt'", EditText.class);
    target.mGetVerification = finder.findRequiredViewAsType(source, R.id.forget_pwd_get_verification, "field 'mGetVerification'", TextView.class);
    view = finder.findRequiredView(source, R.id.forget_pwd_next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = finder.castView(view, R.id.forget_pwd_next, "field 'mNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other bindings here, the clicked view is not passed on.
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

    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
