/*
 * Binds the target activity's search views from source by resource id and sends clicks on five
 * views to the target's onViewClicked through debounced listeners. Three of those clickable views
 * also fill target fields, while search_et_left and search_et_iv are referenced only by this
 * binder. Unbind nulls the eighteen target fields, detaches the five listeners and clears the
 * target. It may run once, after the constructor has finished.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.activity.SearchActivity;
import com.tortevio.widght.LabelsView;

/**
 * 搜索
 */
public class SearchActivityBinder<T extends SearchActivity> implements Unbinder {
  public T target;

  /**
   * Binder-held references to the clickable views; etLeftView and etIvView are the only handles
   * this binding keeps to their views, since the target has no field for them.
   */
  public View searchEtView;

  public View etClearView;

  public View searchHistoryDelView;

  public View etLeftView;

  public View etIvView;

  public SearchActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The EditText itself gets a click listener, so a tap on the input field also reaches
    // onViewClicked, debounced like the other views.
    view = finder.findRequiredView(source, R.id.search_et, "field 'mSearchEt' and method 'onViewClicked'");
    // castView checks the found view against EditText and throws with this description if the
    // layout holds another type.
    target.mSearchEt = finder.castView(view, R.id.search_et, "field 'mSearchEt'", EditText.class);
    searchEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.search_et_clear, "field 'mEtClear' and method 'onViewClicked'");
    target.mEtClear = finder.castView(view, R.id.search_et_clear, "field 'mEtClear'", ImageView.class);
    etClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSearchLayout = finder.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", NestedScrollView.class);
    target.mSearchHistory = finder.findRequiredViewAsType(source, R.id.search_history, "field 'mSearchHistory'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.search_history_del, "field 'mSearchHistoryDel' and method 'onViewClicked'");
    target.mSearchHistoryDel = finder.castView(view, R.id.search_history_del, "field 'mSearchHistoryDel'", ImageView.class);
    searchHistoryDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // LabelsView comes from this program's own widget package and is bound by type like the
    // framework widgets.
    target.mSearchLabels = finder.findRequiredViewAsType(source, R.id.search_labels, "field 'mSearchLabels'", LabelsView.class);
    target.mSearchHotPlay = finder.findRequiredViewAsType(source, R.id.search_hot_play, "field 'mSearchHotPlay'", FrameLayout.class);
    target.mSearchHotPlayRecycle = finder.findRequiredViewAsType(source, R.id.search_hot_play_recycle, "field 'mSearchHotPlayRecycle'", RecyclerView.class);
    target.mSearchHotPlayTitle = finder.findRequiredViewAsType(source, R.id.search_hot_play_title, "field 'mSearchHotPlayTitle'", RelativeLayout.class);
    target.mSearchResult = finder.findRequiredViewAsType(source, R.id.search_result, "field 'mSearchResult'", FrameLayout.class);
    target.mSearchResultRecycle = finder.findRequiredViewAsType(source, R.id.search_result_recycle, "field 'mSearchResultRecycle'", RecyclerView.class);
    target.mSearchResultNullScrollView = finder.findRequiredViewAsType(source, R.id.search_result_null_scrollView, "field 'mSearchResultNullScrollView'", NestedScrollView.class);
    target.mSearchResultNull = finder.findRequiredViewAsType(source, R.id.search_result_null, "field 'mSearchResultNull'", LinearLayout.class);
    // Field names do not always mirror ids: mSearchRecommend takes search_result_null_recommend
    // and mSearchRecycle below takes search_relation_recycle, so renaming an id in the layout
    // means editing the matching line here.
    target.mSearchRecommend = finder.findRequiredViewAsType(source, R.id.search_result_null_recommend, "field 'mSearchRecommend'", LinearLayout.class);
    target.mResultRecommendRecycle = finder.findRequiredViewAsType(source, R.id.search_result_null_recommend_recycle, "field 'mResultRecommendRecycle'", RecyclerView.class);
    target.mSearchMovieRelation = finder.findRequiredViewAsType(source, R.id.search_movie_relation, "field 'mSearchMovieRelation'", LinearLayout.class);
    target.mSearchRecycle = finder.findRequiredViewAsType(source, R.id.search_relation_recycle, "field 'mSearchRecycle'", RecyclerView.class);
    target.mSearchRelationNullLinear = finder.findRequiredViewAsType(source, R.id.search_relation_null, "field 'mSearchRelationNullLinear'", LinearLayout.class);
    // Only the method is bound, so the description leaves out a field and the found View is kept
    // only in etLeftView for unbind.
    view = finder.findRequiredView(source, R.id.search_et_left, "method 'onViewClicked'");
    etLeftView = view;
    // As with every listener here, the captured target stays reachable from this view until unbind
    // replaces the listener with null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.search_et_iv, "method 'onViewClicked'");
    etIvView = view;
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
    // Guards against a repeat call: the first unbind ends by clearing this.target, and going on
    // would throw on the already nulled view references below.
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

    // Detaching has to go through these binder fields, because the two method-only views have no
    // target field that could reach them.
    searchEtView.setOnClickListener(null);
    searchEtView = null;
    etClearView.setOnClickListener(null);
    etClearView = null;
    searchHistoryDelView.setOnClickListener(null);
    searchHistoryDelView = null;
    etLeftView.setOnClickListener(null);
    etLeftView = null;
    etIvView.setOnClickListener(null);
    etIvView = null;

    // Cleared last, so a second unbind is rejected by the guard.
    this.target = null;
  }
}
