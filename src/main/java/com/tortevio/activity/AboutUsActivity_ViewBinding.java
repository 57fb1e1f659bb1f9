/*
 * Wires the about-us screen's views into the target activity's fields and routes three row clicks
 * to its onViewClicked, then undoes both in unbind. The constructor looks up each id in source,
 * stores views on the target and keeps the three clicked views so unbind can detach their
 * listeners. A binder is one-shot: unbind may run only once, after which the target's bound fields
 * are null.
 */
package com.tortevio.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear the click listener; the target holds the same view as mVersion.
   */
  private View mVersionView;

  private View mUseragreementView;

  private View mPrivacyPolicyView;

  public AboutUsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mVersionName = finder.findRequiredViewAsType(source, R.id.about_us_version_name, "field 'mVersionName'", TextView.class);
    target.mVersionRight = finder.findRequiredViewAsType(source, R.id.about_us_version_right, "field 'mVersionRight'", ImageView.class);
    View view;
    // The version row is both a field and a click source, so it is found once as a plain View,
    // cast for the field, and reused for the listener.
    view = finder.findRequiredView(source, R.id.about_us_version, "field 'mVersion' and method 'onViewClicked'");
    target.mVersion = finder.castView(view, R.id.about_us_version, "field 'mVersion'", RelativeLayout.class);
    mVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCurrentVersionName = finder.findRequiredViewAsType(source, R.id.about_us_current_version_name, "field 'mCurrentVersionName'", TextView.class);
    target.mVersionUpdateLabel = finder.findRequiredView(source, R.id.about_us_version_update, "field 'mVersionUpdateLabel'");
    // The agreement and privacy rows get no field on the target; only this binder keeps a
    // reference to them.
    view = finder.findRequiredView(source, R.id.about_us_useragreement, "method 'onViewClicked'");
    mUseragreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_us_privacy_policy, "method 'onViewClicked'");
    mPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVersionName = null;
    target.mVersionRight = null;
    target.mVersion = null;
    target.mCurrentVersionName = null;
    target.mVersionUpdateLabel = null;

    mVersionView.setOnClickListener(null);
    mVersionView = null;
    mUseragreementView.setOnClickListener(null);
    mUseragreementView = null;
    mPrivacyPolicyView.setOnClickListener(null);
    mPrivacyPolicyView = null;

    this.target = null;
  }
}
