/*
 * Binds the calendar screen's title views, calendar widget, list, scroll container and two frame
 * layouts into the activity. Taps on the title-left, title-right and back views go to the
 * activity's onViewClicked. Each of those three clickable views is held in a binder field, view
 * through view3, so unbind can remove its listener. unbind nulls the nine target fields, detaches
 * the three listeners and finally clears target.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.haibin.calendarview.CalendarView;
import com.tortevio.R;
import com.tortevio.activity.CalendarActivity;

public class CalendarBinding<T extends CalendarActivity> implements Unbinder {
  public T target;

  public View view;

  public View view2;

  public View view3;

  public CalendarBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The title-left view is both a field and a click source. It is found once, cast to ImageView
    // for mCalendarTitleLeft, and kept uncast in view so its listener can be removed later.
    view = finder.findRequiredView(source, R.id.calendar_title_left, "field 'mCalendarTitleLeft' and method 'onViewClicked'");
    target.mCalendarTitleLeft = finder.castView(view, R.id.calendar_title_left, "field 'mCalendarTitleLeft'", ImageView.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCalendarTitle = finder.findRequiredViewAsType(source, R.id.calendar_title, "field 'mCalendarTitle'", TextView.class);
    view2 = finder.findRequiredView(source, R.id.calendar_title_right, "field 'mCalendarTitleRight' and method 'onViewClicked'");
    target.mCalendarTitleRight = finder.castView(view2, R.id.calendar_title_right, "field 'mCalendarTitleRight'", ImageView.class);
    this.view2 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCalendarView = finder.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    // Like the two title views, the back view must be an ImageView, or the cast throws during
    // construction.
    view3 = finder.findRequiredView(source, R.id.calendar_back, "field 'calendarBlack' and method 'onViewClicked'");
    target.calendarBlack = finder.castView(view3, R.id.calendar_back, "field 'calendarBlack'", ImageView.class);
    this.view3 = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining four lookups are field-only. None of them gets a listener, so unbind only has
    // to null their fields.
    target.mCalendarRecycle = finder.findRequiredViewAsType(source, R.id.calendar_recycle, "field 'mCalendarRecycle'", RecyclerView.class);
    target.mCalendarScroll = finder.findRequiredViewAsType(source, R.id.calendar_scroll, "field 'mCalendarScroll'", NestedScrollView.class);
    target.mCalendarTopTitle = finder.findRequiredViewAsType(source, R.id.calendar_top_title, "field 'mCalendarTopTitle'", FrameLayout.class);
    target.mCalendarNull = finder.findRequiredViewAsType(source, R.id.calendar_null, "field 'mCalendarNull'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here.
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

    // Listeners are removed before the view references are dropped, because once these fields are
    // null the binder can no longer reach the views to detach them.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;

    this.target = null;
  }
}
