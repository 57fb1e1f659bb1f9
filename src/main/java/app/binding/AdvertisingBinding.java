/*
 * Binds the advertising screen's image and jump text into the activity's fields. Both views must
 * exist in source or construction fails. unbind nulls those fields and then the stored target, so
 * a second unbind throws an IllegalStateException.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.activity.AdvertisingActivity;

public class AdvertisingBinding<T extends AdvertisingActivity> implements Unbinder {
  public T target;

  public AdvertisingBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivImage = finder.findRequiredViewAsType(source, R.id.home_advertising_image, "field 'ivImage'", ImageView.class);
    target.tvJump = finder.findRequiredViewAsType(source, R.id.jump_tv, "field 'tvJump'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImage = null;
    target.tvJump = null;

    this.target = null;
  }
}
