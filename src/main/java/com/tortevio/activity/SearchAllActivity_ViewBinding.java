/*
 * Binds the full search-results screen into SearchAllActivity: the back and title views, the
 * result count, the results list, the sort controls and a SmartRefreshLayout. Clicks on three
 * views go to the activity's onViewClicked. The sort arrow is one of them, and it is bound only
 * for its click, with no field. unbind nulls the eight fields, detaches the three listeners and
 * clears the target, so calling it twice throws IllegalStateException.
 */
package com.tortevio.activity;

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
import com.tortevio.widght.recycleview.MaxRecyclerView;

public class SearchAllActivity_ViewBinding<T extends SearchAllActivity> implements Unbinder {
  protected T target;

  /**
   * These three references keep the click-bound views so unbind can clear their listeners,
   * including the sort arrow, which has no activity field.
   */
  private View view2131297387;

  private View view2131297393;

  private View view2131297392;

  /**
   * Required lookups make a missing view fail at bind time with the quoted field description, not
   * later as a null field.
   */
  public SearchAllActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.search_all_left, "field 'mSearchAllLeft' and method 'onViewClicked'");
    target.mSearchAllLeft = finder.castView(view, R.id.search_all_left, "field 'mSearchAllLeft'", ImageView.class);
    view2131297387 = view;
    // Debounced so that a quick double tap on the left view calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_all_tv, "field 'mSearchAllTv' and method 'onViewClicked'");
    target.mSearchAllTv = finder.castView(view, R.id.search_all_tv, "field 'mSearchAllTv'", TextView.class);
    view2131297393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchAllResultNumber = finder.findRequiredViewAsType(source, R.id.search_all_result_number, "field 'mSearchAllResultNumber'", TextView.class);
    target.mSearchAllResultRecycle = finder.findRequiredViewAsType(source, R.id.search_all_result_recycle, "field 'mSearchAllResultRecycle'", RecyclerView.class);
    target.mSearchAllArrowIv = finder.findRequiredViewAsType(source, R.id.search_all_arrow_iv, "field 'mSearchAllArrowIv'", ImageView.class);
    // mSearchAllArrow takes the search_all_sort container as a LinearLayout, while the arrow image
    // is bound separately to mSearchAllArrowIv.
    target.mSearchAllArrow = finder.findRequiredViewAsType(source, R.id.search_all_sort, "field 'mSearchAllArrow'", LinearLayout.class);
    target.mFloatSortsRecycle = finder.findRequiredViewAsType(source, R.id.header_sorts_recycle, "field 'mFloatSortsRecycle'", MaxRecyclerView.class);
    target.mSmartrefreshlayout = finder.findRequiredViewAsType(source, R.id.search_all_smartrefreshlayout, "field 'mSmartrefreshlayout'", SmartRefreshLayout.class);
    // Bound for its click only, so the description names just the method.
    view = finder.findRequiredView(source, R.id.search_all_sort_arrow, "method 'onViewClicked'");
    view2131297392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected here, because the view references below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchAllLeft = null;
    target.mSearchAllTv = null;
    target.mSearchAllResultNumber = null;
    target.mSearchAllResultRecycle = null;
    target.mSearchAllArrowIv = null;
    target.mSearchAllArrow = null;
    target.mFloatSortsRecycle = null;
    target.mSmartrefreshlayout = null;

    // Clearing each listener first stops the views, which may outlive the binding, from holding
    // the activity through the captured target.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297393.setOnClickListener(null);
    view2131297393 = null;
    view2131297392.setOnClickListener(null);
    view2131297392 = null;

    this.target = null;
  }
}
