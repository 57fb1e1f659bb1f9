/*
 * Binds the recent-exhibitions screen's list and its refresh layout into the activity, with no
 * click handlers. Both views must be present in source and be of the requested class, or
 * construction fails. unbind nulls the two fields and then target, so calling unbind a second time
 * throws.
 */
package app.binding;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevio.R;
import com.tortevio.activity.RecentExhibitionsActivity;

public class RecentExhibitionsBinding<T extends RecentExhibitionsActivity> implements Unbinder {
  public T target;

  public RecentExhibitionsBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecentExhibitionsRecycle = finder.findRequiredViewAsType(source, R.id.recent_exhibitions_recycle, "field 'mRecentExhibitionsRecycle'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.recent_exhibition_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecentExhibitionsRecycle = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
