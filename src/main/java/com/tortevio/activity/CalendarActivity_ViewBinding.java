/*
 * Binds the calendar screen's title bar, calendar widget, list, scroll container and two frames
 * onto the target activity, and sends clicks on two title icons and the back icon to its
 * onViewClicked. Each required lookup throws if the id is missing from source or, for typed
 * lookups, the view has another class, so the layout must contain all nine ids. unbind reverses
 * the work once: it nulls the target's fields, removes the three listeners and drops the target.
 */
package com.tortevio.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.haibin.calendarview.CalendarView;
import com.tortevio.R;

public class CalendarActivity_ViewBinding<T extends CalendarActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the clickable views apart from the target's fields, so unbind can
   * still remove the listeners after it has nulled the target's references.
   */
  private View mCalendarTitleLeftView;

  private View mCalendarTitleRightView;

  private View calendarBlackView;

  public CalendarActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.calendar_title_left, "field 'mCalendarTitleLeft' and method 'onViewClicked'");
    target.mCalendarTitleLeft = finder.castView(view, R.id.calendar_title_left, "field 'mCalendarTitleLeft'", ImageView.class);
    mCalendarTitleLeftView = view;
    // With a debouncing listener, a click that arrives right after another one is ignored, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCalendarTitle = finder.findRequiredViewAsType(source, R.id.calendar_title, "field 'mCalendarTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.calendar_title_right, "field 'mCalendarTitleRight' and method 'onViewClicked'");
    target.mCalendarTitleRight = finder.castView(view, R.id.calendar_title_right, "field 'mCalendarTitleRight'", ImageView.class);
    mCalendarTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All three click handlers go to the same onViewClicked, which receives the clicked view as
    // its only argument.
    target.mCalendarView = finder.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    view = finder.findRequiredView(source, R.id.calendar_back, "field 'calendarBlack' and method 'onViewClicked'");
    target.calendarBlack = finder.castView(view, R.id.calendar_back, "field 'calendarBlack'", ImageView.class);
    calendarBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCalendarRecycle = finder.findRequiredViewAsType(source, R.id.calendar_recycle, "field 'mCalendarRecycle'", RecyclerView.class);
    target.mCalendarScroll = finder.findRequiredViewAsType(source, R.id.calendar_scroll, "field 'mCalendarScroll'", ScrollView.class);
    target.mCalendarTopTitle = finder.findRequiredViewAsType(source, R.id.calendar_top_title, "field 'mCalendarTopTitle'", FrameLayout.class);
    target.mCalendarNull = finder.findRequiredViewAsType(source, R.id.calendar_null, "field 'mCalendarNull'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards a repeat call: after the first unbind, target is null and the saved views are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCalendarTitleLeft = null;
    target.mCalendarTitle = null;
    target.mCalendarTitleRight = null;
    target.mCalendarView = null;
    target.calendarBlack = null;
    target.mCalendarRecycle = null;
    target.mCalendarScroll = null;
    target.mCalendarTopTitle = null;
    target.mCalendarNull = null;

    mCalendarTitleLeftView.setOnClickListener(null);
    mCalendarTitleLeftView = null;
    mCalendarTitleRightView.setOnClickListener(null);
    mCalendarTitleRightView = null;
    calendarBlackView.setOnClickListener(null);
    calendarBlackView = null;

    // Dropping target last makes the guard above fire on any later unbind.
    this.target = null;
  }
}
