/*
 * Binds the image-list screen's ViewPager, number text and image view mLeft into
 * ImagesListActivity fields, and routes taps on mLeft to onClick(View). Each id must be found in
 * the source. unbind() may run only once, clearing the fields, then the listener, then the target.
 */
package com.tortevio.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;

public class ImagesListActivity_ViewBinding<T extends ImagesListActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind() can still remove the listener after target.mLeft is set to null.
   */
  private View mLeftView;

  public ImagesListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mViewpager = finder.findRequiredViewAsType(source, R.id.image_list_viewpager, "field 'mViewpager'", ViewPager.class);
    // The label names both the field and onClick, so a missing view reports both.
    View view = finder.findRequiredView(source, R.id.image_list_left, "field 'mLeft' and method 'onClick'");
    target.mLeft = finder.castView(view, R.id.image_list_left, "field 'mLeft'", ImageView.class);
    mLeftView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewpager = null;
    target.mLeft = null;
    target.mNumber = null;

    mLeftView.setOnClickListener(null);
    mLeftView = null;

    this.target = null;
  }
}
