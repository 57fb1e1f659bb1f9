/*
 * Binds the linked-accounts screen: for each of three platforms (wx, qq, wb) a name TextView, a
 * right arrow and an icon, plus a qq panel and a divider view. The three name TextViews forward
 * debounced clicks to onViewClicked(View) and are also kept in wxNameView, qqNameView and
 * wbNameView so unbind can detach their listeners. Construct once; unbind nulls the eleven target
 * fields, removes the three listeners and clears target, and a second call throws
 * IllegalStateException.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.activity.ThirdPlatformAccountsActivity;

public class ThirdPlatformAccountsActivityBinding<T extends ThirdPlatformAccountsActivity> implements Unbinder {
  public T target;

  /**
   * Held only for unbind, because the listener set on this view captures target and must be
   * removed there.
   */
  public View wxNameView;

  public View qqNameView;

  public View wbNameView;

  public ThirdPlatformAccountsActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Fetched untyped, then cast into the field and kept, so one lookup serves the typed field,
    // the listener and unbind.
    view = finder.findRequiredView(source, R.id.account_wx_name, "field 'mAccountWxName' and method 'onViewClicked'");
    target.mAccountWxName = finder.castView(view, R.id.account_wx_name, "field 'mAccountWxName'", TextView.class);
    wxNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAccountWxRightArrow = finder.findRequiredViewAsType(source, R.id.account_wx_right_arrow, "field 'mAccountWxRightArrow'", ImageView.class);
    // findRequiredView without a class argument returns a plain View, so these two ids are checked
    // only for presence, not for type.
    target.mRlMenuItemQqPanel = finder.findRequiredView(source, R.id.rl_menu_item_qq_panel, "field 'mRlMenuItemQqPanel'");
    target.mVMenuItemQqLine = finder.findRequiredView(source, R.id.v_menu_item_qq_line, "field 'mVMenuItemQqLine'");
    view = finder.findRequiredView(source, R.id.account_qq_name, "field 'mAccountQqName' and method 'onViewClicked'");
    target.mAccountQqName = finder.castView(view, R.id.account_qq_name, "field 'mAccountQqName'", TextView.class);
    qqNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAccountQqRightArrow = finder.findRequiredViewAsType(source, R.id.account_qq_right_arrow, "field 'mAccountQqRightArrow'", ImageView.class);
    view = finder.findRequiredView(source, R.id.account_wb_name, "field 'mAccountWbName' and method 'onViewClicked'");
    target.mAccountWbName = finder.castView(view, R.id.account_wb_name, "field 'mAccountWbName'", TextView.class);
    wbNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAccountWxName = null;
    target.mAccountWxRightArrow = null;
    target.mRlMenuItemQqPanel = null;
    target.mVMenuItemQqLine = null;
    target.mAccountQqName = null;
    target.mAccountQqRightArrow = null;
    target.mAccountWbName = null;
    target.mAccountWbRightArrow = null;
    target.mAccountWxIv = null;
    target.mAccountQqIv = null;
    target.mAccountWbIv = null;

    // Each listener is removed through the binding's reference before that reference is nulled, so
    // the call never runs on null.
    wxNameView.setOnClickListener(null);
    wxNameView = null;
    qqNameView.setOnClickListener(null);
    qqNameView = null;
    wbNameView.setOnClickListener(null);
    wbNameView = null;

    this.target = null;
  }
}
