/*
 * Wires the free-play movie screen's views when constructed. Every id is looked up in source and
 * cast into the activity's field. Nine clickable views (the demand and comment texts, the close
 * icon, the try-watch end controls, the retry text, and comment confirm and cancel) also get a
 * debounced listener calling onViewClicked. Those nine are kept in this binding's own View fields
 * so unbind can detach the listeners. unbind nulls the activity fields, removes the listeners,
 * then clears target; calling it twice throws.
 */
package app.binding;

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
import com.tortevio.activity.MoviePlayFreeActivity;
import com.tortevio.widght.RatingBar;

/**
 * The type bound gives direct access to the activity's view fields and to its onViewClicked
 * handler, which all nine listeners share.
 */
public class MoviePlayFreeBinding<T extends MoviePlayFreeActivity> implements Unbinder {
  public T target;

  /**
   * Kept alongside the activity field so unbind can still reach the view to remove its listener
   * after the activity field is nulled.
   */
  public View freePlayDemandView;

  public View freePlayCommentView;

  public View freePlayCloseView;

  public View tryWatchEndAgainView;

  public View tryWatchEndBuyView;

  public View tryWatchEndLeftView;

  public View noDataAgainView;

  public View commentDetermineView;

  public View commentCancleView;

  /**
   * target is final because each anonymous listener captures it; a lookup that finds no view with
   * the id, or a view of another class, throws and aborts construction with the given description.
   */
  public MoviePlayFreeBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView yields one instance that is stored in mFreePlayDemand,
    // kept in freePlayDemandView and given the listener.
    view = finder.findRequiredView(source, R.id.free_play_demand, "field 'mFreePlayDemand' and method 'onViewClicked'");
    target.mFreePlayDemand = finder.castView(view, R.id.free_play_demand, "field 'mFreePlayDemand'", TextView.class);
    freePlayDemandView = view;
    // The debounced listener forwards a click only when no other debounced click is still pending
    // re-enable, so repeated quick taps produce one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked receives the tapped view, and nine views share it, so the activity must
        // tell them apart by v.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.free_play_comment, "field 'mFreePlayComment' and method 'onViewClicked'");
    target.mFreePlayComment = finder.castView(view, R.id.free_play_comment, "field 'mFreePlayComment'", TextView.class);
    freePlayCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFreePlayCommentNumber = finder.findRequiredViewAsType(source, R.id.free_play_comment_number, "field 'mFreePlayCommentNumber'", TextView.class);
    target.mFreePlayFrame = finder.findRequiredViewAsType(source, R.id.free_play_frame, "field 'mFreePlayFrame'", FrameLayout.class);
    target.mFreePlayTab = finder.findRequiredViewAsType(source, R.id.free_play_tab, "field 'mFreePlayTab'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.free_play_close, "field 'mFreePlayClose' and method 'onViewClicked'");
    target.mFreePlayClose = finder.castView(view, R.id.free_play_close, "field 'mFreePlayClose'", ImageView.class);
    freePlayCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFreePlayTabComment = finder.findRequiredViewAsType(source, R.id.free_play_tab_comment, "field 'mFreePlayTabComment'", FrameLayout.class);
    // mFreePlayVideo is cast to BaseVideoPlayer, so the layout must declare that class or a
    // subclass at free_play_video.
    target.mFreePlayVideo = finder.findRequiredViewAsType(source, R.id.free_play_video, "field 'mFreePlayVideo'", BaseVideoPlayer.class);
    target.mTryWatchEndDescribe = finder.findRequiredViewAsType(source, R.id.free_play_try_watch_end_describe, "field 'mTryWatchEndDescribe'", TextView.class);
    view = finder.findRequiredView(source, R.id.free_play_try_watch_end_again, "field 'mTryWatchEndAgain' and method 'onViewClicked'");
    target.mTryWatchEndAgain = finder.castView(view, R.id.free_play_try_watch_end_again, "field 'mTryWatchEndAgain'", TextView.class);
    tryWatchEndAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.free_play_try_watch_end_buy, "field 'mTryWatchEndBuy' and method 'onViewClicked'");
    target.mTryWatchEndBuy = finder.castView(view, R.id.free_play_try_watch_end_buy, "field 'mTryWatchEndBuy'", TextView.class);
    tryWatchEndBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTryWatchEnd = finder.findRequiredViewAsType(source, R.id.free_play_try_watch_end, "field 'mTryWatchEnd'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.free_play_try_watch_end_left, "field 'mTryWatchEndLeft' and method 'onViewClicked'");
    target.mTryWatchEndLeft = finder.castView(view, R.id.free_play_try_watch_end_left, "field 'mTryWatchEndLeft'", ImageView.class);
    tryWatchEndLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.no_data_again, "field 'mNoDataAgain' and method 'onViewClicked'");
    target.mNoDataAgain = finder.castView(view, R.id.no_data_again, "field 'mNoDataAgain'", TextView.class);
    noDataAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNoData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'mNoData'", LinearLayout.class);
    // RatingBar here is the widget imported from com.tortevio.widght, not
    // android.widget.RatingBar, so the layout must use that class.
    target.mRatingbar = finder.findRequiredViewAsType(source, R.id.free_play_ratingbar, "field 'mRatingbar'", RatingBar.class);
    view = finder.findRequiredView(source, R.id.free_play_comment_determine, "field 'mCommentDetermine' and method 'onViewClicked'");
    target.mCommentDetermine = finder.castView(view, R.id.free_play_comment_determine, "field 'mCommentDetermine'", TextView.class);
    commentDetermineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.free_play_comment_cancle, "field 'mCommentCancle' and method 'onViewClicked'");
    target.mCommentCancle = finder.castView(view, R.id.free_play_comment_cancle, "field 'mCommentCancle'", ImageView.class);
    commentCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last three views have no listeners and are cleared only among the activity fields in
    // unbind.
    target.mCommentScore = finder.findRequiredViewAsType(source, R.id.free_play_comment_score, "field 'mCommentScore'", TextView.class);
    target.mCommentVerital = finder.findRequiredViewAsType(source, R.id.free_play_comment_verital, "field 'mCommentVerital'", LinearLayout.class);
    target.mPlaceholder = finder.findRequiredViewAsType(source, R.id.free_play_placeholder, "field 'mPlaceholder'", ImageView.class);
  }

  /**
   * Clears the activity's twenty-one view fields, then removes each of the nine listeners before
   * dropping its kept reference, then clears target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled only at the end, so a second call stops here instead of failing on View
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the activity.
    freePlayDemandView.setOnClickListener(null);
    freePlayDemandView = null;
    freePlayCommentView.setOnClickListener(null);
    freePlayCommentView = null;
    freePlayCloseView.setOnClickListener(null);
    freePlayCloseView = null;
    tryWatchEndAgainView.setOnClickListener(null);
    tryWatchEndAgainView = null;
    tryWatchEndBuyView.setOnClickListener(null);
    tryWatchEndBuyView = null;
    tryWatchEndLeftView.setOnClickListener(null);
    tryWatchEndLeftView = null;
    noDataAgainView.setOnClickListener(null);
    noDataAgainView = null;
    commentDetermineView.setOnClickListener(null);
    commentDetermineView = null;
    commentCancleView.setOnClickListener(null);
    commentCancleView = null;

    // Last step; after it, any further unbind throws from the guard above.
    this.target = null;
  }
}
