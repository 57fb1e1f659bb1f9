/*
 * Binds the payment-success screen's description text and order view into the activity, and sends
 * taps on the order view and the home view to onViewClicked. The order view is both a field and a
 * click source, while the binder alone holds the home view for listener cleanup. unbind nulls the
 * two target fields, removes both listeners and clears target.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.activity.PaySuccessActivity;

public class PaySuccessBinding<T extends PaySuccessActivity> implements Unbinder {
  public T target;

  public View view;

  public View view2;

  public PaySuccessBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mDescribe = finder.findRequiredViewAsType(source, R.id.pay_success_describe, "field 'mDescribe'", TextView.class);
    // The order view is found once as a View and then cast to TextView for the field; the uncast
    // reference stays in view for unbind.
    view = finder.findRequiredView(source, R.id.pay_success_order, "field 'mPaySuccessOrder' and method 'onViewClicked'");
    target.mPaySuccessOrder = finder.castView(view, R.id.pay_success_order, "field 'mPaySuccessOrder'", TextView.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view2 = finder.findRequiredView(source, R.id.pay_success_home, "method 'onViewClicked'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDescribe = null;
    target.mPaySuccessOrder = null;

    // Both listeners are detached before their references are dropped, since the binder cannot
    // reach the views afterwards.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;

    this.target = null;
  }
}
