/*
 * Binds the target activity's result views from source by resource id, including a
 * SmartRefreshLayout and a MaxRecyclerView. Three views get debounced listeners that call the
 * target's onViewClicked. search_all_sort_arrow is bound for its click only and is kept just in
 * sortArrowView. Unbind nulls the eight target fields, detaches the three listeners and clears the
 * target, and it can run once.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevio.R;
import com.tortevio.activity.SearchAllActivity;
import com.tortevio.widght.recycleview.MaxRecyclerView;

/**
 * 搜索获取所有数据
 */
public class SearchAllActivityBinder<T extends SearchAllActivity> implements Unbinder {
  public T target;

  public View searchAllLeftView;

  public View searchAllTvView;

  public View sortArrowView;

  public SearchAllActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Lookup and cast are separate for clickable views so the plain View reference can be stored
    // for unbind and given a listener.
    view = finder.findRequiredView(source, R.id.search_all_left, "field 'mSearchAllLeft' and method 'onViewClicked'");
    target.mSearchAllLeft = finder.castView(view, R.id.search_all_left, "field 'mSearchAllLeft'", ImageView.class);
    searchAllLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.search_all_tv, "field 'mSearchAllTv' and method 'onViewClicked'");
    target.mSearchAllTv = finder.castView(view, R.id.search_all_tv, "field 'mSearchAllTv'", TextView.class);
    searchAllTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSearchAllResultNumber = finder.findRequiredViewAsType(source, R.id.search_all_result_number, "field 'mSearchAllResultNumber'", TextView.class);
    target.mSearchAllResultRecycle = finder.findRequiredViewAsType(source, R.id.search_all_result_recycle, "field 'mSearchAllResultRecycle'", RecyclerView.class);
    // mSearchAllArrow receives the LinearLayout with id search_all_sort. The clickable
    // search_all_sort_arrow view below is a different id and has no target field.
    target.mSearchAllArrowIv = finder.findRequiredViewAsType(source, R.id.search_all_arrow_iv, "field 'mSearchAllArrowIv'", ImageView.class);
    target.mSearchAllArrow = finder.findRequiredViewAsType(source, R.id.search_all_sort, "field 'mSearchAllArrow'", LinearLayout.class);
    target.mFloatSortsRecycle = finder.findRequiredViewAsType(source, R.id.header_sorts_recycle, "field 'mFloatSortsRecycle'", MaxRecyclerView.class);
    target.mSmartrefreshlayout = finder.findRequiredViewAsType(source, R.id.search_all_smartrefreshlayout, "field 'mSmartrefreshlayout'", SmartRefreshLayout.class);
    // A missing search_all_sort_arrow makes findRequiredView throw with this method-only
    // description, after the earlier fields have already been assigned.
    view = finder.findRequiredView(source, R.id.search_all_sort_arrow, "method 'onViewClicked'");
    sortArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is cleared at the end of a successful unbind, so this check turns a second call
    // into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchAllLeft = null;
    target.mSearchAllTv = null;
    target.mSearchAllResultNumber = null;
    target.mSearchAllResultRecycle = null;
    target.mSearchAllArrowIv = null;
    target.mSearchAllArrow = null;
    target.mFloatSortsRecycle = null;
    target.mSmartrefreshlayout = null;

    // The listeners capture target, so removing them ends each view's hold on the activity before
    // the binder forgets the view.
    searchAllLeftView.setOnClickListener(null);
    searchAllLeftView = null;
    searchAllTvView.setOnClickListener(null);
    searchAllTvView = null;
    sortArrowView.setOnClickListener(null);
    sortArrowView = null;

    this.target = null;
  }
}
