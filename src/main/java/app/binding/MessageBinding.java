/*
 * Finds the message screen's tab layout and view pager by id and stores them in the activity's
 * fields; unbind nulls both.
 */
package app.binding;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.flyco.tablayout.SlidingTabLayout;
import com.tortevio.R;
import com.tortevio.activity.MessageActivity;

public class MessageBinding<T extends MessageActivity> implements Unbinder {
  public T target;

  public MessageBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the id is missing from source or the view has another class, so neither field is
    // left null after construction.
    target.mMessageTabLayout = finder.findRequiredViewAsType(source, R.id.message_tab_layout, "field 'mMessageTabLayout'", SlidingTabLayout.class);
    target.mMessageViewPager = finder.findRequiredViewAsType(source, R.id.message_view_pager, "field 'mMessageViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mMessageTabLayout = null;
    target.mMessageViewPager = null;

    this.target = null;
  }
}
