/*
 * Binds the linked-accounts screen into ThirdPlatformAccountsActivity, with a name text view, a
 * right arrow and an icon for each of three platforms. Only the three name views get click
 * listeners, and all three call the activity's onViewClicked. The arrows and icons are plain
 * fields. unbind clears the nine fields and the three listeners, then drops the target, so a
 * repeated call throws IllegalStateException.
 */
package com.tortevio.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;

public class ThirdPlatformAccountsActivity_ViewBinding<T extends ThirdPlatformAccountsActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the three clickable name views so unbind can detach their listeners without looking them
   * up again.
   */
  private View view2131296333;

  private View view2131296327;

  private View view2131296330;

  /**
   * Each lookup is required, so a layout missing any of the nine views fails at bind time with the
   * quoted field description.
   */
  public ThirdPlatformAccountsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The name text view is both a field and the click target, so it is looked up raw and then
    // cast, keeping the uncast view for the listener.
    view = finder.findRequiredView(source, R.id.account_wx_name, "field 'mAccountWxName' and method 'onViewClicked'");
    target.mAccountWxName = finder.castView(view, R.id.account_wx_name, "field 'mAccountWxName'", TextView.class);
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three name views share this handler, and the passed view tells which platform row
        // was tapped.
        target.onViewClicked(p0);
      }
    });
    // Arrows and icons need no listener, so they use the single-step lookup-and-cast.
    target.mAccountWxRightArrow = finder.findRequiredViewAsType(source, R.id.account_wx_right_arrow, "field 'mAccountWxRightArrow'", ImageView.class);
    view = finder.findRequiredView(source, R.id.account_qq_name, "field 'mAccountQqName' and method 'onViewClicked'");
    target.mAccountQqName = finder.castView(view, R.id.account_qq_name, "field 'mAccountQqName'", TextView.class);
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAccountQqRightArrow = finder.findRequiredViewAsType(source, R.id.account_qq_right_arrow, "field 'mAccountQqRightArrow'", ImageView.class);
    view = finder.findRequiredView(source, R.id.account_wb_name, "field 'mAccountWbName' and method 'onViewClicked'");
    target.mAccountWbName = finder.castView(view, R.id.account_wb_name, "field 'mAccountWbName'", TextView.class);
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAccountWbRightArrow = finder.findRequiredViewAsType(source, R.id.account_wb_right_arrow, "field 'mAccountWbRightArrow'", ImageView.class);
    target.mAccountWxIv = finder.findRequiredViewAsType(source, R.id.account_wx_iv, "field 'mAccountWxIv'", ImageView.class);
    target.mAccountQqIv = finder.findRequiredViewAsType(source, R.id.account_qq_iv, "field 'mAccountQqIv'", ImageView.class);
    target.mAccountWbIv = finder.findRequiredViewAsType(source, R.id.account_wb_iv, "field 'mAccountWbIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind before it dereferences the nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAccountWxName = null;
    target.mAccountWxRightArrow = null;
    target.mAccountQqName = null;
    target.mAccountQqRightArrow = null;
    target.mAccountWbName = null;
    target.mAccountWbRightArrow = null;
    target.mAccountWxIv = null;
    target.mAccountQqIv = null;
    target.mAccountWbIv = null;

    // Listeners capture target, so they are removed before the references are cleared to keep the
    // views from retaining the activity.
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;

    this.target = null;
  }
}
