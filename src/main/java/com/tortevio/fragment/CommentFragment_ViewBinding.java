/*
 * Binds CommentFragment's list, input bar, refresh layout and no_data frame into the fragment, and
 * puts a debounced click listener on the input bar. unbind reverses this: it nulls the fields,
 * detaches the listener and forgets the target, and it throws if called again.
 */
package com.tortevio.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevio.R;

public class CommentFragment_ViewBinding<T extends CommentFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the same view as mCommentInput, so unbind can still detach the listener after the
   * fragment's field is nulled.
   */
  private View mCommentInputView;

  public CommentFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mCommentRecycle = finder.findRequiredViewAsType(source, R.id.comment_recycle, "field 'mCommentRecycle'", RecyclerView.class);
    View view = finder.findRequiredView(source, R.id.comment_input, "field 'mCommentInput' and method 'onViewClicked'");
    target.mCommentInput = finder.castView(view, R.id.comment_input, "field 'mCommentInput'", LinearLayout.class);
    mCommentInputView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's reset has
    // run on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSmartRefresh = finder.findRequiredViewAsType(source, R.id.comment_smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommentRecycle = null;
    target.mCommentInput = null;
    target.mSmartRefresh = null;
    target.noData = null;

    mCommentInputView.setOnClickListener(null);
    mCommentInputView = null;

    this.target = null;
  }
}
