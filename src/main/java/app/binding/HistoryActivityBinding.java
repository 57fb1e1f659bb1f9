/*
 * Wires the history screen's views into a HistoryActivity. The constructor looks up each required
 * view by resource id through the Finder and stores it in a target field. It also attaches
 * debounced click listeners that forward to the target's selectAll and delectItem. unbind reverses
 * this: it nulls the target's view fields, detaches both listeners and drops the target. It must
 * run at most once after construction.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevio.R;
import com.tortevio.activity.HistoryActivity;

public class HistoryActivityBinding<T extends HistoryActivity> implements Unbinder {
  public T target;

  /**
   * Kept so unbind can remove the listener installed on this view; the target field holds the same
   * object cast to TextView.
   */
  public View selectAllView;

  public View deleteView;

  public HistoryActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mHistoryRecycle = finder.findRequiredViewAsType(source, R.id.history_recycle, "field 'mHistoryRecycle'", RecyclerView.class);
    View view;
    // The view is fetched once untyped and then cast, so one lookup serves both the typed field
    // and the click listener.
    view = finder.findRequiredView(source, R.id.history_tv_selectall, "field 'historyTvSelectall' and method 'selectAll'");
    target.historyTvSelectall = finder.castView(view, R.id.history_tv_selectall, "field 'historyTvSelectall'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
    target.historyTvSelectcount = finder.findRequiredViewAsType(source, R.id.history_tv_selectcount, "field 'historyTvSelectcount'", TextView.class);
    view = finder.findRequiredView(source, R.id.history_ll_delete, "field 'historyLlDelete' and method 'delectItem'");
    target.historyLlDelete = finder.castView(view, R.id.history_ll_delete, "field 'historyLlDelete'", LinearLayout.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delectItem();
      }
    });
    target.historyLlBj = finder.findRequiredViewAsType(source, R.id.history_ll_bj, "field 'historyLlBj'", LinearLayout.class);
    target.mOrderNull = finder.findRequiredViewAsType(source, R.id.order_null, "field 'mOrderNull'", FrameLayout.class);
    target.mSmartrefreshlayout = finder.findRequiredViewAsType(source, R.id.watchhistory_smartrefreshlayout, "field 'mSmartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here rather than touching the cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHistoryRecycle = null;
    target.historyTvSelectall = null;
    target.historyTvSelectcount = null;
    target.historyLlDelete = null;
    target.historyLlBj = null;
    target.mOrderNull = null;
    target.mSmartrefreshlayout = null;

    // Each anonymous listener captures target, so leaving it on the view would keep the activity
    // reachable from that view after unbind.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    // Cleared last so the guard at the top trips on any later call.
    this.target = null;
  }
}
