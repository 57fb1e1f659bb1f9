/*
 * Binds the search screen's input, history, hot-play, result and related-movie views into
 * SearchActivity's fields, and sends clicks from five views to its onViewClicked handler. Three of
 * those clickable views are also fields; two, the left and icon views beside the input, are kept
 * only in private references because they exist just to be clicked. unbind nulls every field,
 * detaches all five listeners and clears the target, so a second call throws
 * IllegalStateException.
 */
package com.tortevio.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.widght.LabelsView;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Holds each view that has a listener, including the two with no activity field. This lets
   * unbind reach all five.
   */
  private View view2131297401;

  private View view2131297402;

  private View view2131297408;

  private View view2131297404;

  private View view2131297403;

  /**
   * Each required lookup fails with the quoted description if source lacks the view, so the layout
   * must hold all these views, including both the result and empty-result containers.
   */
  public SearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The edit text itself gets a click listener, so tapping the input also goes through
    // onViewClicked, along with the clear button and the history delete button.
    view = finder.findRequiredView(source, R.id.search_et, "field 'mSearchEt' and method 'onViewClicked'");
    target.mSearchEt = finder.castView(view, R.id.search_et, "field 'mSearchEt'", EditText.class);
    view2131297401 = view;
    // The debouncing listener ignores a fast repeat click, so one tap produces a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_et_clear, "field 'mEtClear' and method 'onViewClicked'");
    target.mEtClear = finder.castView(view, R.id.search_et_clear, "field 'mEtClear'", ImageView.class);
    view2131297402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layouts, label view and recycler views bound from here on are plain fields with no
    // listener. Showing and filling them is up to the activity.
    target.mSearchLayout = finder.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", ScrollView.class);
    target.mSearchHistory = finder.findRequiredViewAsType(source, R.id.search_history, "field 'mSearchHistory'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.search_history_del, "field 'mSearchHistoryDel' and method 'onViewClicked'");
    target.mSearchHistoryDel = finder.castView(view, R.id.search_history_del, "field 'mSearchHistoryDel'", ImageView.class);
    view2131297408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchLabels = finder.findRequiredViewAsType(source, R.id.search_labels, "field 'mSearchLabels'", LabelsView.class);
    target.mSearchHotPlay = finder.findRequiredViewAsType(source, R.id.search_hot_play, "field 'mSearchHotPlay'", FrameLayout.class);
    target.mSearchHotPlayRecycle = finder.findRequiredViewAsType(source, R.id.search_hot_play_recycle, "field 'mSearchHotPlayRecycle'", RecyclerView.class);
    target.mSearchHotPlayTitle = finder.findRequiredViewAsType(source, R.id.search_hot_play_title, "field 'mSearchHotPlayTitle'", RelativeLayout.class);
    target.mSearchResult = finder.findRequiredViewAsType(source, R.id.search_result, "field 'mSearchResult'", FrameLayout.class);
    target.mSearchResultRecycle = finder.findRequiredViewAsType(source, R.id.search_result_recycle, "field 'mSearchResultRecycle'", RecyclerView.class);
    target.mSearchResultNullScrollView = finder.findRequiredViewAsType(source, R.id.search_result_null_scrollView, "field 'mSearchResultNullScrollView'", ScrollView.class);
    target.mSearchResultNull = finder.findRequiredViewAsType(source, R.id.search_result_null, "field 'mSearchResultNull'", LinearLayout.class);
    target.mSearchRecommend = finder.findRequiredViewAsType(source, R.id.search_result_null_recommend, "field 'mSearchRecommend'", LinearLayout.class);
    target.mResultRecommendRecycle = finder.findRequiredViewAsType(source, R.id.search_result_null_recommend_recycle, "field 'mResultRecommendRecycle'", RecyclerView.class);
    target.mSearchMovieRelation = finder.findRequiredViewAsType(source, R.id.search_movie_relation, "field 'mSearchMovieRelation'", LinearLayout.class);
    target.mSearchRecycle = finder.findRequiredViewAsType(source, R.id.search_relation_recycle, "field 'mSearchRecycle'", RecyclerView.class);
    target.mSearchRelationNullLinear = finder.findRequiredViewAsType(source, R.id.search_relation_null, "field 'mSearchRelationNullLinear'", LinearLayout.class);
    // Here the description names only the method, because this view has no field on the activity.
    // The saved reference below is its only handle.
    view = finder.findRequiredView(source, R.id.search_et_left, "method 'onViewClicked'");
    view2131297404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same shared handler as the other four views; the passed view tells which one was tapped.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_et_iv, "method 'onViewClicked'");
    view2131297403 = view;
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
    // Stops a repeated unbind before it dereferences the already-nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchEt = null;
    target.mEtClear = null;
    target.mSearchLayout = null;
    target.mSearchHistory = null;
    target.mSearchHistoryDel = null;
    target.mSearchLabels = null;
    target.mSearchHotPlay = null;
    target.mSearchHotPlayRecycle = null;
    target.mSearchHotPlayTitle = null;
    target.mSearchResult = null;
    target.mSearchResultRecycle = null;
    target.mSearchResultNullScrollView = null;
    target.mSearchResultNull = null;
    target.mSearchRecommend = null;
    target.mResultRecommendRecycle = null;
    target.mSearchMovieRelation = null;
    target.mSearchRecycle = null;
    target.mSearchRelationNullLinear = null;

    // Listeners are removed before the references are dropped, because each one captures target
    // and would otherwise keep the activity reachable from the views.
    view2131297401.setOnClickListener(null);
    view2131297401 = null;
    view2131297402.setOnClickListener(null);
    view2131297402 = null;
    view2131297408.setOnClickListener(null);
    view2131297408 = null;
    view2131297404.setOnClickListener(null);
    view2131297404 = null;
    view2131297403.setOnClickListener(null);
    view2131297403 = null;

    // Nulled last, so the guard above marks a binding that has been fully torn down.
    this.target = null;
  }
}
