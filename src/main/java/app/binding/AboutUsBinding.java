/*
 * Wires the about-us screen's views into its activity's fields and sends taps on four views to the
 * activity's single onViewClicked handler. The constructor looks up each required view from source
 * through the finder. It stores five views on the target and keeps the four clickable ones in this
 * binder's view fields, so unbind can detach their listeners later. unbind may run once after
 * construction: it nulls the target's fields, removes the listeners and drops the target
 * reference.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.activity.AboutUsActivity;

public class AboutUsBinding<T extends AboutUsActivity> implements Unbinder {
  public T target;

  public View view;

  public View view2;

  public View view3;

  public View view4;

  /**
   * Every lookup here is required, so a layout that lacks any of these ids fails at construction.
   * The quoted strings only name the field or method in that failure message.
   */
  public AboutUsBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mVersionName = finder.findRequiredViewAsType(source, R.id.about_us_version_name, "field 'mVersionName'", TextView.class);
    target.mVersionRight = finder.findRequiredViewAsType(source, R.id.about_us_version_right, "field 'mVersionRight'", ImageView.class);
    view = finder.findRequiredView(source, R.id.about_us_version, "field 'mVersion' and method 'onViewClicked'");
    target.mVersion = finder.castView(view, R.id.about_us_version, "field 'mVersion'", RelativeLayout.class);
    this.view = view;
    // All four listeners forward to the same onViewClicked, so the activity must tell the taps
    // apart by the view it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCurrentVersionName = finder.findRequiredViewAsType(source, R.id.about_us_current_version_name, "field 'mCurrentVersionName'", TextView.class);
    target.mVersionUpdateLabel = finder.findRequiredView(source, R.id.about_us_version_update, "field 'mVersionUpdateLabel'");
    // The user agreement, privacy policy and SDK list views get no activity field. The binder's
    // own view fields are the only references kept to them.
    view2 = finder.findRequiredView(source, R.id.about_us_useragreement, "method 'onViewClicked'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view3 = finder.findRequiredView(source, R.id.about_us_privacy_policy, "method 'onViewClicked'");
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view4 = finder.findRequiredView(source, R.id.rl_menu_sdk_list, "method 'onViewClicked'");
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind has finished, so a second call throws here
    // instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVersionName = null;
    target.mVersionRight = null;
    target.mVersion = null;
    target.mCurrentVersionName = null;
    target.mVersionUpdateLabel = null;

    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;

    this.target = null;
  }
}
