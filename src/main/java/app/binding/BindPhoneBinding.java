/*
 * Binds the phone-binding screen: two input fields, a checkbox and four tappable views are looked
 * up in source and written to the activity. Taps on all four tappable views go to the activity's
 * onViewClicked. The binder keeps each tappable view in its own field so unbind can remove exactly
 * those listeners. unbind reverses construction: it nulls the seven target fields, clears the four
 * listeners, then drops the target, after which any further unbind throws.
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
import com.tortevio.activity.BindPhoneActivity;

public class BindPhoneBinding<T extends BindPhoneActivity> implements Unbinder {
  public T target;

  public View view;

  public View view2;

  public View view3;

  public View view4;

  public BindPhoneBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mBindPhoneInputPhone = finder.findRequiredViewAsType(source, R.id.bind_phone_input_phone, "field 'mBindPhoneInputPhone'", EditText.class);
    target.mBindPhoneInputPwd = finder.findRequiredViewAsType(source, R.id.bind_phone_input_pwd, "field 'mBindPhoneInputPwd'", EditText.class);
    // A view that is both a field and a click source is found once as a plain View and then cast
    // for the target field. The uncast reference is kept for the listener. The cast fails at
    // construction if the layout's view is not an ImageView.
    view = finder.findRequiredView(source, R.id.bind_phone_pwd_eys, "field 'mBindPhonePwdEys' and method 'onViewClicked'");
    target.mBindPhonePwdEys = finder.castView(view, R.id.bind_phone_pwd_eys, "field 'mBindPhonePwdEys'", ImageView.class);
    this.view = view;
    // The debouncing listener suppresses a second tap that arrives immediately after the first, so
    // a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view2 = finder.findRequiredView(source, R.id.bind_phone_bind, "field 'mBindPhoneBind' and method 'onViewClicked'");
    target.mBindPhoneBind = finder.castView(view2, R.id.bind_phone_bind, "field 'mBindPhoneBind'", TextView.class);
    this.view2 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view3 = finder.findRequiredView(source, R.id.bind_phone_register, "field 'mBindPhoneRegister' and method 'onViewClicked'");
    target.mBindPhoneRegister = finder.castView(view3, R.id.bind_phone_register, "field 'mBindPhoneRegister'", TextView.class);
    this.view3 = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The agreement checkbox is field-only and gets no listener, so unbind only has to null its
    // field.
    target.mBindPhoneUserAgreement = finder.findRequiredViewAsType(source, R.id.bind_phone_user_agreement, "field 'mBindPhoneUserAgreement'", CheckBox.class);
    view4 = finder.findRequiredView(source, R.id.bind_phone_get_verification, "field 'mGetVerification' and method 'onViewClicked'");
    target.mGetVerification = finder.castView(view4, R.id.bind_phone_get_verification, "field 'mGetVerification'", TextView.class);
    this.view4 = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind has completed, so a repeat call is rejected
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBindPhoneInputPhone = null;
    target.mBindPhoneInputPwd = null;
    target.mBindPhonePwdEys = null;
    target.mBindPhoneBind = null;
    target.mBindPhoneRegister = null;
    target.mBindPhoneUserAgreement = null;
    target.mGetVerification = null;

    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;

    this.target = null;
  }
}
