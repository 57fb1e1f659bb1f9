/*
 * Wires an inflated calendar layout into a NewMoviesCalendarFragment. The constructor looks up
 * each view by resource id, stores it in the fragment's field, and attaches a click forwarder to
 * four of them. unbind clears those fields and detaches the forwarders. The constructor has to run
 * after the layout exists in source, and unbind may run once; a second call throws. The four
 * clickable views are also kept on this object, so their listeners can still be removed after the
 * fragment's own fields are cleared.
 */
package app.binding.dev04;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.haibin.calendarview.CalendarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevio.R;
import com.tortevio.dev04.NewMoviesCalendarFragment;

public class CalendarFragmentUnbinder<T extends NewMoviesCalendarFragment> implements Unbinder {

    public T target;

    /**
     * Clickable views are kept here rather than read back from the target, so unbind can still
     * reach them after the target fields are set to null.
     */
    public View showREView;

    public View currentMonthView;
    public View nextMonthView;
    public View filterRlView;

    public CalendarFragmentUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        // Each required lookup fails with an exception naming the quoted field when the id is
        // missing or the view has another type, so a layout change surfaces at bind time.
        target.llCalendarRootContainer = finder.findRequiredViewAsType(source, R.id.ll_calendar_root_container, "field 'llCalendarRootContainer'", LinearLayout.class);
        target.srlMovieCalendarRefreshLayout = finder.findRequiredViewAsType(source, R.id.srl_movie_calendar_refresh_layout, "field 'srlMovieCalendarRefreshLayout'", SmartRefreshLayout.class);
        View view;
        // The view is fetched once and reused for the field, the saved reference and the listener,
        // so all three refer to the same object.
        view = finder.findRequiredView(source, R.id.recentExhibitionTv, "field 'showRE' and method 'onViewClicked'");
        target.showRE = finder.castView(view, R.id.recentExhibitionTv, "field 'showRE'", TextView.class);
        showREView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same onViewClicked, so the fragment tells the clicks
                // apart by the id of v.
                target.onViewClicked(v);
            }
        });
        target.calendarView = finder.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
        view = finder.findRequiredView(source, R.id.currentMonth, "field 'currentMonth' and method 'onViewClicked'");
        target.currentMonth = finder.castView(view, R.id.currentMonth, "field 'currentMonth'", TextView.class);
        currentMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.nextMonth, "field 'nextMonth' and method 'onViewClicked'");
        target.nextMonth = finder.castView(view, R.id.nextMonth, "field 'nextMonth'", TextView.class);
        nextMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.monthTv = finder.findRequiredViewAsType(source, R.id.monthTv, "field 'monthTv'", TextView.class);
        target.mCalendarRecycle = finder.findRequiredViewAsType(source, R.id.moviesCalendarRecyclerView, "field 'mCalendarRecycle'", RecyclerView.class);
        view = finder.findRequiredView(source, R.id.filterRl, "field 'filterRl' and method 'onViewClicked'");
        target.filterRl = finder.castView(view, R.id.filterRl, "field 'filterRl'", RelativeLayout.class);
        filterRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCalendarNull = finder.findRequiredViewAsType(source, R.id.moviesCalendarNull, "field 'mCalendarNull'", FrameLayout.class);
        target.filterTv = finder.findRequiredViewAsType(source, R.id.filterTv, "field 'filterTv'", TextView.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llCalendarRootContainer = null;
        target.srlMovieCalendarRefreshLayout = null;
        target.showRE = null;
        target.calendarView = null;
        target.currentMonth = null;
        target.nextMonth = null;
        target.monthTv = null;
        target.mCalendarRecycle = null;
        target.filterRl = null;
        target.mCalendarNull = null;
        target.filterTv = null;

        // Listeners are removed through the saved views because the matching target fields were
        // nulled just above.
        showREView.setOnClickListener(null);
        showREView = null;
        currentMonthView.setOnClickListener(null);
        currentMonthView = null;
        nextMonthView.setOnClickListener(null);
        nextMonthView = null;
        filterRlView.setOnClickListener(null);
        filterRlView = null;

        this.target = null;
    }
}
