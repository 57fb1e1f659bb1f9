/*
 * Binds the welcome screen's pager, three page views, indicator and two clickable views to fields
 * of a WelcomeActivity. The constructor finds each view by id in the source and casts it where the
 * field needs a specific class. It sends taps on the button and the start image to onViewClicked.
 * unbind() reverses this once: it nulls the fields, detaches both listeners and clears target.
 */
package com.tortevio.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  private View welcomeBtnView;

  private View welcomeStartView;

  public WelcomeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mViewpager = finder.findRequiredViewAsType(source, R.id.welcome_viewpager, "field 'mViewpager'", ViewPager.class);
    // The three page views are stored as plain Views with no cast, so any view class at these ids
    // is accepted.
    target.mViewOne = finder.findRequiredView(source, R.id.welcome_view_one, "field 'mViewOne'");
    target.mViewTwo = finder.findRequiredView(source, R.id.welcome_view_two, "field 'mViewTwo'");
    target.mViewThree = finder.findRequiredView(source, R.id.welcome_view_three, "field 'mViewThree'");
    target.mIndicator = finder.findRequiredViewAsType(source, R.id.welcome_indicator, "field 'mIndicator'", LinearLayout.class);
    View view = finder.findRequiredView(source, R.id.welcome_btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = finder.castView(view, R.id.welcome_btn, "field 'mBtn'", TextView.class);
    welcomeBtnView = view;
    // Both clickable views call the same onViewClicked with the tapped view, and debouncing drops
    // a rapid repeated tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mInto = finder.findRequiredViewAsType(source, R.id.welcome_into, "field 'mInto'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.welcome_start, "field 'mWelcomeStart' and method 'onViewClicked'");
    target.mWelcomeStart = finder.castView(view, R.id.welcome_start, "field 'mWelcomeStart'", ImageView.class);
    welcomeStartView = view;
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
    // Reached on a second unbind(), since the first call ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewpager = null;
    target.mViewOne = null;
    target.mViewTwo = null;
    target.mViewThree = null;
    target.mIndicator = null;
    target.mBtn = null;
    target.mInto = null;
    target.mWelcomeStart = null;

    // The listeners capture target, so they are removed before the views are let go.
    welcomeBtnView.setOnClickListener(null);
    welcomeBtnView = null;
    welcomeStartView.setOnClickListener(null);
    welcomeStartView = null;

    this.target = null;
  }
}
