/*
 * Binds the orders screen's sliding tab layout and view pager into the activity. Both lookups are
 * required and typed, so a missing id or a view of another class fails at construction. No clicks
 * are bound, and unbind only nulls these two fields and then the target.
 */
package app.binding;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.flyco.tablayout.SlidingTabLayout;
import com.tortevio.R;
import com.tortevio.activity.OrdersListActivity;

public class OrdersListBinding<T extends OrdersListActivity> implements Unbinder {
  public T target;

  public OrdersListBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mOrderTabLayout = finder.findRequiredViewAsType(source, R.id.order_tab_layout, "field 'mOrderTabLayout'", SlidingTabLayout.class);
    target.mOrderViewPager = finder.findRequiredViewAsType(source, R.id.order_view_pager, "field 'mOrderViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOrderTabLayout = null;
    target.mOrderViewPager = null;

    this.target = null;
  }
}
