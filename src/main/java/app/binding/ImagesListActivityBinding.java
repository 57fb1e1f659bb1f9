/*
 * Binds the image list screen into an ImagesListActivity. The constructor stores the view pager,
 * the left image and the number label into the target, and forwards debounced clicks on the left
 * image to target.onClick. unbind clears those three fields, detaches the listener and drops the
 * target, throwing if it has already run.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.activity.ImagesListActivity;

public class ImagesListActivityBinding<T extends ImagesListActivity> implements Unbinder {
  public T target;

  /**
   * Same object as target.mLeft, kept uncast so unbind can remove its click listener.
   */
  public View leftView;

  public ImagesListActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mViewpager = finder.findRequiredViewAsType(source, R.id.image_list_viewpager, "field 'mViewpager'", ViewPager.class);
    View view;
    view = finder.findRequiredView(source, R.id.image_list_left, "field 'mLeft' and method 'onClick'");
    target.mLeft = finder.castView(view, R.id.image_list_left, "field 'mLeft'", ImageView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNumber = finder.findRequiredViewAsType(source, R.id.image_list_number, "field 'mNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so the views and listener have already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewpager = null;
    target.mLeft = null;
    target.mNumber = null;

    leftView.setOnClickListener(null);
    leftView = null;

    this.target = null;
  }
}
