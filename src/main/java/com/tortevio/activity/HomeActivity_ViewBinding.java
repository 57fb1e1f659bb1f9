/*
 * Binds the home screen into HomeActivity fields: a NoScrollViewPager, three tab rows each with an
 * icon and a label, and three plain Views. Taps on the three tab rows go to one
 * onViewClicked(View), which must tell the tabs apart by the view it receives. unbind() nulls all
 * thirteen fields, then detaches the three listeners, then drops the target, so a second call
 * throws.
 */
package com.tortevio.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.widght.viewpager.NoScrollViewPager;

/**
 * The type parameter lets a subclass of HomeActivity reuse this binding for its inherited fields.
 */
public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  /**
   * Raw tab-row references. unbind() needs them because it nulls the matching activity fields
   * first.
   */
  private View mHomeTabHomeView;

  private View mHomeTabVideoView;

  private View mHomeTabMineView;

  public HomeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mHomeViewpager = finder.findRequiredViewAsType(source, R.id.home_viewpager, "field 'mHomeViewpager'", NoScrollViewPager.class);
    target.mHomeHomeIv = finder.findRequiredViewAsType(source, R.id.home_home_iv, "field 'mHomeHomeIv'", ImageView.class);
    target.mHomeHomeTv = finder.findRequiredViewAsType(source, R.id.home_home_tv, "field 'mHomeHomeTv'", TextView.class);
    // Found as a View and then cast to LinearLayout. If the layout gives another class for
    // home_tab_home, binding fails here with the field named in the message.
    View view = finder.findRequiredView(source, R.id.home_tab_home, "field 'mHomeTabHome' and method 'onViewClicked'");
    target.mHomeTabHome = finder.castView(view, R.id.home_tab_home, "field 'mHomeTabHome'", LinearLayout.class);
    mHomeTabHomeView = view;
    // All three tab listeners call the same handler with the tapped view as p0. The debouncing
    // base class swallows a tap that lands before its posted re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHomeVideoIv = finder.findRequiredViewAsType(source, R.id.home_video_iv, "field 'mHomeVideoIv'", ImageView.class);
    target.mHomeVideoTv = finder.findRequiredViewAsType(source, R.id.home_video_tv, "field 'mHomeVideoTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.home_tab_video, "field 'mHomeTabVideo' and method 'onViewClicked'");
    target.mHomeTabVideo = finder.castView(view, R.id.home_tab_video, "field 'mHomeTabVideo'", LinearLayout.class);
    mHomeTabVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHomeMineIv = finder.findRequiredViewAsType(source, R.id.home_mine_iv, "field 'mHomeMineIv'", ImageView.class);
    target.mHomeMineTv = finder.findRequiredViewAsType(source, R.id.home_mine_tv, "field 'mHomeMineTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.home_tab_mine, "field 'mHomeTabMine' and method 'onViewClicked'");
    target.mHomeTabMine = finder.castView(view, R.id.home_tab_mine, "field 'mHomeTabMine'", LinearLayout.class);
    mHomeTabMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are fetched with findRequiredView and no cast, so any View subclass in the layout is
    // accepted. They get no listener.
    target.mUnderViewOne = finder.findRequiredView(source, R.id.home_under_view_one, "field 'mUnderViewOne'");
    target.mUnderViewTwo = finder.findRequiredView(source, R.id.home_under_view_two, "field 'mUnderViewTwo'");
    target.mUnderViewThree = finder.findRequiredView(source, R.id.home_under_view_three, "field 'mUnderViewThree'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHomeViewpager = null;
    target.mHomeHomeIv = null;
    target.mHomeHomeTv = null;
    target.mHomeTabHome = null;
    target.mHomeVideoIv = null;
    target.mHomeVideoTv = null;
    target.mHomeTabVideo = null;
    target.mHomeMineIv = null;
    target.mHomeMineTv = null;
    target.mHomeTabMine = null;
    target.mUnderViewOne = null;
    target.mUnderViewTwo = null;
    target.mUnderViewThree = null;

    // Listeners are cleared one by one so the views no longer keep the anonymous listeners, which
    // hold the target.
    mHomeTabHomeView.setOnClickListener(null);
    mHomeTabHomeView = null;
    mHomeTabVideoView.setOnClickListener(null);
    mHomeTabVideoView = null;
    mHomeTabMineView.setOnClickListener(null);
    mHomeTabMineView = null;

    this.target = null;
  }
}
