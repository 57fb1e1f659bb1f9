package com.tortevio.activity;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevio.R;

/**
 * Fills the list and pull-to-refresh fields of a RecentExhibitionsActivity from source when
 * constructed, and nulls them again in unbind. If either view is absent or of another class, the
 * constructor throws. unbind clears target before the fields, so calling it twice throws
 * IllegalStateException instead of clearing again.
 */
public class RecentExhibitionsActivity_ViewBinding<T extends RecentExhibitionsActivity> implements Unbinder {
  protected T target;

  public RecentExhibitionsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecentExhibitionsRecycle = finder.findRequiredViewAsType(source, R.id.recent_exhibitions_recycle, "field 'mRecentExhibitionsRecycle'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.recent_exhibition_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecentExhibitionsRecycle = null;
    target.mRefreshLayout = null;
  }
}
