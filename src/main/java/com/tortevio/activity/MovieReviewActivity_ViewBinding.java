/*
 * Binds MovieReviewActivity's views with ButterKnife. The constructor looks up each required view
 * by id, casts it, stores it in the activity's fields and wires two click targets to
 * onViewClicked. unbind reverses all of this and may run only once.
 */
package com.tortevio.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.widght.RatingBar;

public class MovieReviewActivity_ViewBinding<T extends MovieReviewActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listeners from the watched and like views.
   */
  private View movieReviewWatchedView;

  private View movieReviewLikeView;

  public MovieReviewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the view is missing or has another type.
    target.mRatingbar = finder.findRequiredViewAsType(source, R.id.movie_review_ratingbar, "field 'mRatingbar'", RatingBar.class);
    View view;
    // The view is found once and then cast separately, so the same View object can be both stored
    // and given a listener.
    view = finder.findRequiredView(source, R.id.movie_review_watched, "field 'mReviewWatched' and method 'onViewClicked'");
    target.mReviewWatched = finder.castView(view, R.id.movie_review_watched, "field 'mReviewWatched'", TextView.class);
    movieReviewWatchedView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one before forwarding. Both views
    // share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.movie_review_like, "field 'mReviewLike' and method 'onViewClicked'");
    target.mReviewLike = finder.castView(view, R.id.movie_review_like, "field 'mReviewLike'", TextView.class);
    movieReviewLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mReviewScoreOne = finder.findRequiredViewAsType(source, R.id.movie_review_score_one, "field 'mReviewScoreOne'", TextView.class);
    target.mReviewScoreTwo = finder.findRequiredViewAsType(source, R.id.movie_review_score_two, "field 'mReviewScoreTwo'", TextView.class);
    target.mReviewScoreThree = finder.findRequiredViewAsType(source, R.id.movie_review_score_three, "field 'mReviewScoreThree'", TextView.class);
    target.mReviewScoreFour = finder.findRequiredViewAsType(source, R.id.movie_review_score_four, "field 'mReviewScoreFour'", TextView.class);
    target.mReviewScoreFive = finder.findRequiredViewAsType(source, R.id.movie_review_score_five, "field 'mReviewScoreFive'", TextView.class);
    target.mReviewScore = finder.findRequiredViewAsType(source, R.id.movie_review_score, "field 'mReviewScore'", LinearLayout.class);
    target.mReviewContentEt = finder.findRequiredViewAsType(source, R.id.movie_review_input_content, "field 'mReviewContentEt'", EditText.class);
    target.mReviewScoreContent = finder.findRequiredViewAsType(source, R.id.movie_review_score_content, "field 'mReviewScoreContent'", TextView.class);
    target.mMovieReviewTab = finder.findRequiredViewAsType(source, R.id.movie_review_tab, "field 'mMovieReviewTab'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRatingbar = null;
    target.mReviewWatched = null;
    target.mReviewLike = null;
    target.mReviewScoreOne = null;
    target.mReviewScoreTwo = null;
    target.mReviewScoreThree = null;
    target.mReviewScoreFour = null;
    target.mReviewScoreFive = null;
    target.mReviewScore = null;
    target.mReviewContentEt = null;
    target.mReviewScoreContent = null;
    target.mMovieReviewTab = null;

    // Removing the listeners stops these views from holding the target through the anonymous
    // listeners.
    movieReviewWatchedView.setOnClickListener(null);
    movieReviewWatchedView = null;
    movieReviewLikeView.setOnClickListener(null);
    movieReviewLikeView = null;

    this.target = null;
  }
}
