/*
 * Looks up the launcher activity's single image view in source and stores it in the activity's
 * field when constructed; unbind nulls that field and then target, so a second unbind call throws.
 */
package app.binding;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.activity.LuncherActivity;

public class LauncherBinding<T extends LuncherActivity> implements Unbinder {
  public T target;

  public LauncherBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivLauncherImg = finder.findRequiredViewAsType(source, R.id.iv_luncher_img, "field 'ivLauncherImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivLauncherImg = null;

    this.target = null;
  }
}
