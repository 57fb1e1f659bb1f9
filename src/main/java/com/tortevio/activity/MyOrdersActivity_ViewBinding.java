/*
 * Fills the tab strip and pager fields of a MyOrdersActivity from source in the constructor, and
 * clears them in unbind. A missing or wrongly typed view makes the constructor throw. unbind can
 * succeed only once, because it nulls target before the fields and a second call then throws.
 */
package com.tortevio.activity;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.flyco.tablayout.SlidingTabLayout;
import com.tortevio.R;

public class MyOrdersActivity_ViewBinding<T extends MyOrdersActivity> implements Unbinder {
  protected T target;

  public MyOrdersActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mOrderTabLayout = finder.findRequiredViewAsType(source, R.id.order_tab_layout, "field 'mOrderTabLayout'", SlidingTabLayout.class);
    target.mOrderViewPager = finder.findRequiredViewAsType(source, R.id.order_view_pager, "field 'mOrderViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderTabLayout = null;
    target.mOrderViewPager = null;
  }
}
