/*
 * Binds the history screen's views (a RecyclerView, a SmartRefreshLayout and several text and
 * layout views) into HistoryActivity fields. Taps on the select-all text go to selectAll(), and
 * taps on the delete row go to delectItem(). Each lookup is required, so the source must already
 * hold the inflated layout. unbind() nulls the seven fields, removes both listeners, and throws if
 * called a second time.
 */
package com.tortevio.activity;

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

public class HistoryActivity_ViewBinding<T extends HistoryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can detach the listeners after the matching activity fields are nulled.
   */
  private View historyTvSelectallView;

  private View historyLlDeleteView;

  public HistoryActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mHistoryRecycle = finder.findRequiredViewAsType(source, R.id.history_recycle, "field 'mHistoryRecycle'", RecyclerView.class);
    View view = finder.findRequiredView(source, R.id.history_tv_selectall, "field 'historyTvSelectall' and method 'selectAll'");
    target.historyTvSelectall = finder.castView(view, R.id.history_tv_selectall, "field 'historyTvSelectall'", TextView.class);
    historyTvSelectallView = view;
    // Unlike the other screens, each clickable view here calls its own no-argument method, so
    // neither handler needs the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
    target.historyTvSelectcount = finder.findRequiredViewAsType(source, R.id.history_tv_selectcount, "field 'historyTvSelectcount'", TextView.class);
    view = finder.findRequiredView(source, R.id.history_ll_delete, "field 'historyLlDelete' and method 'delectItem'");
    target.historyLlDelete = finder.castView(view, R.id.history_ll_delete, "field 'historyLlDelete'", LinearLayout.class);
    historyLlDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delectItem();
      }
    });
    target.historyLlBj = finder.findRequiredViewAsType(source, R.id.history_ll_bj, "field 'historyLlBj'", LinearLayout.class);
    target.mOrderNull = finder.findRequiredViewAsType(source, R.id.order_null, "field 'mOrderNull'", FrameLayout.class);
    // SmartRefreshLayout comes from the imported refresh library. The layout must declare that
    // class, or the typed lookup fails.
    target.mSmartrefreshlayout = finder.findRequiredViewAsType(source, R.id.watchhistory_smartrefreshlayout, "field 'mSmartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHistoryRecycle = null;
    target.historyTvSelectall = null;
    target.historyTvSelectcount = null;
    target.historyLlDelete = null;
    target.historyLlBj = null;
    target.mOrderNull = null;
    target.mSmartrefreshlayout = null;

    // Listeners are removed through the kept references, since historyTvSelectall and
    // historyLlDelete were nulled just above.
    historyTvSelectallView.setOnClickListener(null);
    historyTvSelectallView = null;
    historyLlDeleteView.setOnClickListener(null);
    historyLlDeleteView = null;

    this.target = null;
  }
}
