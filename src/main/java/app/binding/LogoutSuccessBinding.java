/*
 * Attaches a debounced click listener to the logout-success text view that forwards to the
 * activity's onViewClick. The view is kept in its own field because the activity holds no
 * reference to it, and unbind removes the listener.
 */
package app.binding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.activity.LogoutSuccessActivity;

public class LogoutSuccessBinding<T extends LogoutSuccessActivity> implements Unbinder {
  public T target;

  public View logoutSuccessView;

  public LogoutSuccessBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tv_logout_success, "method 'onViewClick'");
    logoutSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    logoutSuccessView.setOnClickListener(null);
    logoutSuccessView = null;

    this.target = null;
  }
}
