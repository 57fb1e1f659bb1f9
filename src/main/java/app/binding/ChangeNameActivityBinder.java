/*
 * Binds the change_name_et EditText found in source into the target's mChangeNameEt on
 * construction; unbind nulls that field and the stored target, and it can run only once.
 */
package app.binding;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.activity.ChangeNameActivity;

/**
 * @describe 改名
 */
public class ChangeNameActivityBinder<T extends ChangeNameActivity> implements Unbinder {
  public T target;

  public ChangeNameActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mChangeNameEt = finder.findRequiredViewAsType(source, R.id.change_name_et, "field 'mChangeNameEt'", EditText.class);
  }

  @Override
  public void unbind() {
    final T target = this.target;
    // A null target means unbind already ran, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChangeNameEt = null;
    this.target = null;
  }
}
