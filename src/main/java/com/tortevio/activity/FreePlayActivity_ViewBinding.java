/*
 * Looks up every view the free-play screen uses and stores each in a field of the
 * FreePlayActivity. Taps on nine of these views go to the single onViewClicked(View) handler,
 * which receives the tapped view and must tell them apart by it. The constructor does all the
 * binding in one pass. unbind() clears the twenty-one fields, detaches the nine listeners and
 * drops the target. A View field is kept for each clickable view so its listener can still be
 * removed after the matching activity field is nulled. A second unbind() throws.
 */
package com.tortevio.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.video.view.BaseVideoPlayer;
import com.tortevio.R;
import com.tortevio.widght.RatingBar;

/**
 * Generic over subclasses of FreePlayActivity, so the same binding fills the fields they inherit.
 */
public class FreePlayActivity_ViewBinding<T extends FreePlayActivity> implements Unbinder {
  protected T target;

  /**
   * Raw references to the clickable views. Each is set in the constructor and read once in
   * unbind().
   */
  private View mFreePlayDemandView;

  private View mFreePlayCommentView;

  private View mFreePlayCloseView;

  private View mTryWatchEndAgainView;

  private View mTryWatchEndBuyView;

  private View mTryWatchEndLeftView;

  private View mNoDataAgainView;

  private View mCommentDetermineView;

  private View mCommentCancleView;

  public FreePlayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Clickable views are found as a plain View first and then cast, so the uncast reference can
    // be kept for unbind(). If the view under this id is not a TextView, castView fails.
    View view = finder.findRequiredView(source, R.id.free_play_demand, "field 'mFreePlayDemand' and method 'onViewClicked'");
    target.mFreePlayDemand = finder.castView(view, R.id.free_play_demand, "field 'mFreePlayDemand'", TextView.class);
    mFreePlayDemandView = view;
    // DebouncingOnClickListener drops a tap that arrives before the re-enable it posts to the view
    // has run, so a fast double tap reaches onViewClicked only once. The same shared handler is
    // used for every clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.free_play_comment, "field 'mFreePlayComment' and method 'onViewClicked'");
    target.mFreePlayComment = finder.castView(view, R.id.free_play_comment, "field 'mFreePlayComment'", TextView.class);
    mFreePlayCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFreePlayCommentNumber = finder.findRequiredViewAsType(source, R.id.free_play_comment_number, "field 'mFreePlayCommentNumber'", TextView.class);
    target.mFreePlayFrame = finder.findRequiredViewAsType(source, R.id.free_play_frame, "field 'mFreePlayFrame'", FrameLayout.class);
    target.mFreePlayTab = finder.findRequiredViewAsType(source, R.id.free_play_tab, "field 'mFreePlayTab'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.free_play_close, "field 'mFreePlayClose' and method 'onViewClicked'");
    target.mFreePlayClose = finder.castView(view, R.id.free_play_close, "field 'mFreePlayClose'", ImageView.class);
    mFreePlayCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFreePlayTabComment = finder.findRequiredViewAsType(source, R.id.free_play_tab_comment, "field 'mFreePlayTabComment'", FrameLayout.class);
    // The layout must declare a BaseVideoPlayer or a subclass under this id, or the typed lookup
    // fails and the activity cannot bind.
    target.mFreePlayVideo = finder.findRequiredViewAsType(source, R.id.free_play_video, "field 'mFreePlayVideo'", BaseVideoPlayer.class);
    target.mTryWatchEndDescribe = finder.findRequiredViewAsType(source, R.id.free_play_try_watch_end_describe, "field 'mTryWatchEndDescribe'", TextView.class);
    view = finder.findRequiredView(source, R.id.free_play_try_watch_end_again, "field 'mTryWatchEndAgain' and method 'onViewClicked'");
    target.mTryWatchEndAgain = finder.castView(view, R.id.free_play_try_watch_end_again, "field 'mTryWatchEndAgain'", TextView.class);
    mTryWatchEndAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.free_play_try_watch_end_buy, "field 'mTryWatchEndBuy' and method 'onViewClicked'");
    target.mTryWatchEndBuy = finder.castView(view, R.id.free_play_try_watch_end_buy, "field 'mTryWatchEndBuy'", TextView.class);
    mTryWatchEndBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTryWatchEnd = finder.findRequiredViewAsType(source, R.id.free_play_try_watch_end, "field 'mTryWatchEnd'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.free_play_try_watch_end_left, "field 'mTryWatchEndLeft' and method 'onViewClicked'");
    target.mTryWatchEndLeft = finder.castView(view, R.id.free_play_try_watch_end_left, "field 'mTryWatchEndLeft'", ImageView.class);
    mTryWatchEndLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Ids without the free_play prefix must still be present in the source, because every lookup
    // here is required.
    view = finder.findRequiredView(source, R.id.no_data_again, "field 'mNoDataAgain' and method 'onViewClicked'");
    target.mNoDataAgain = finder.castView(view, R.id.no_data_again, "field 'mNoDataAgain'", TextView.class);
    mNoDataAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNoData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'mNoData'", LinearLayout.class);
    // RatingBar here is the app's own widget, not the platform one, so the layout must declare
    // that class.
    target.mRatingbar = finder.findRequiredViewAsType(source, R.id.free_play_ratingbar, "field 'mRatingbar'", RatingBar.class);
    view = finder.findRequiredView(source, R.id.free_play_comment_determine, "field 'mCommentDetermine' and method 'onViewClicked'");
    target.mCommentDetermine = finder.castView(view, R.id.free_play_comment_determine, "field 'mCommentDetermine'", TextView.class);
    mCommentDetermineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.free_play_comment_cancle, "field 'mCommentCancle' and method 'onViewClicked'");
    target.mCommentCancle = finder.castView(view, R.id.free_play_comment_cancle, "field 'mCommentCancle'", ImageView.class);
    mCommentCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without listeners are only for the activity to read or update.
    target.mCommentScore = finder.findRequiredViewAsType(source, R.id.free_play_comment_score, "field 'mCommentScore'", TextView.class);
    target.mCommentVerital = finder.findRequiredViewAsType(source, R.id.free_play_comment_verital, "field 'mCommentVerital'", LinearLayout.class);
    target.mPlaceholder = finder.findRequiredViewAsType(source, R.id.free_play_placeholder, "field 'mPlaceholder'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag. It is null after a first unbind(), so a second call throws
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from reaching views after unbind, and lets the view
    // tree be released while the activity lives on.
    target.mFreePlayDemand = null;
    target.mFreePlayComment = null;
    target.mFreePlayCommentNumber = null;
    target.mFreePlayFrame = null;
    target.mFreePlayTab = null;
    target.mFreePlayClose = null;
    target.mFreePlayTabComment = null;
    target.mFreePlayVideo = null;
    target.mTryWatchEndDescribe = null;
    target.mTryWatchEndAgain = null;
    target.mTryWatchEndBuy = null;
    target.mTryWatchEnd = null;
    target.mTryWatchEndLeft = null;
    target.mNoDataAgain = null;
    target.mNoData = null;
    target.mRatingbar = null;
    target.mCommentDetermine = null;
    target.mCommentCancle = null;
    target.mCommentScore = null;
    target.mCommentVerital = null;
    target.mPlaceholder = null;

    // Each listener is removed through the kept View reference, because the activity fields were
    // already nulled above. Detaching the anonymous listeners also drops their hold on target.
    mFreePlayDemandView.setOnClickListener(null);
    mFreePlayDemandView = null;
    mFreePlayCommentView.setOnClickListener(null);
    mFreePlayCommentView = null;
    mFreePlayCloseView.setOnClickListener(null);
    mFreePlayCloseView = null;
    mTryWatchEndAgainView.setOnClickListener(null);
    mTryWatchEndAgainView = null;
    mTryWatchEndBuyView.setOnClickListener(null);
    mTryWatchEndBuyView = null;
    mTryWatchEndLeftView.setOnClickListener(null);
    mTryWatchEndLeftView = null;
    mNoDataAgainView.setOnClickListener(null);
    mNoDataAgainView = null;
    mCommentDetermineView.setOnClickListener(null);
    mCommentDetermineView = null;
    mCommentCancleView.setOnClickListener(null);
    mCommentCancleView = null;

    // Marks the binding as released, so a later unbind() fails the check at the top.
    this.target = null;
  }
}
