/*
 * Binds the timing-play screen's views to the fields of a TimingPlayActivity and routes taps on
 * eleven of them to its onViewClicked method. The constructor looks up each view by resource id in
 * the given source, casts it to the field's type and stores it on the target. Views that get a
 * click listener are also kept in private fields. unbind() later nulls every field the constructor
 * set, detaches those listeners and clears target, so it can run only once per binding.
 */
package com.tortevio.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.video.view.BaseVideoPlayer;
import com.tortevio.R;
import com.tortevio.widght.BottomScrollView;
import com.tortevio.widght.PileLayout;
import com.tortevio.widght.RatingBar;

/**
 * The type parameter lets one binding serve TimingPlayActivity or any subclass, since the fields
 * and onViewClicked are reached through T.
 */
public class TimingPlayActivity_ViewBinding<T extends TimingPlayActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to tell that the bindings
   * are already cleared.
   */
  protected T target;

  /**
   * Views that carry a click listener are held here as well as on the target, so unbind() can
   * still detach the listeners after it has nulled the target's fields.
   */
  private View movieLikeIvView;

  private View describeExpandView;

  private View childCommentCloseView;

  private View timingPlayMovieReviewView;

  private View childInputView;

  private View childCommentZanView;

  private View timingPlayMovieReviewReplaceView;

  private View movieTipBackView;

  private View movieOtherView;

  private View movieReviewView;

  private View noDataAgainView;

  /**
   * Every lookup is required: if an id is missing from source, or the view has the wrong type,
   * Butter Knife's Finder throws and binding stops at that view, leaving the fields before it set.
   */
  public TimingPlayActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The quoted text names the field for the error message Finder builds when the view is missing
    // or of the wrong type.
    target.mCalendarViewpager = finder.findRequiredViewAsType(source, R.id.timing_play_calendar_viewpager, "field 'mCalendarViewpager'", ViewPager.class);
    target.mCalendarNumber = finder.findRequiredViewAsType(source, R.id.timing_play_calendar_number, "field 'mCalendarNumber'", TextView.class);
    target.mPerformersRecycle = finder.findRequiredViewAsType(source, R.id.timing_play_performers_recycle, "field 'mPerformersRecycle'", RecyclerView.class);
    target.mReverseRecycle = finder.findRequiredViewAsType(source, R.id.timing_play_reverse_recycle, "field 'mReverseRecycle'", RecyclerView.class);
    target.mCommentRecycle = finder.findRequiredViewAsType(source, R.id.timing_play_comment_recycle, "field 'mCommentRecycle'", RecyclerView.class);
    target.mStillsViewpager = finder.findRequiredViewAsType(source, R.id.timing_play_stills_viewpager, "field 'mStillsViewpager'", ViewPager.class);
    target.mMoviePic = finder.findRequiredViewAsType(source, R.id.timing_play_movie_pic, "field 'mMoviePic'", ImageView.class);
    target.mMovieTitle = finder.findRequiredViewAsType(source, R.id.timing_play_movie_title, "field 'mMovieTitle'", TextView.class);
    target.mMovieTimeType = finder.findRequiredViewAsType(source, R.id.timing_play_movie_time_type, "field 'mMovieTimeType'", TextView.class);
    target.mMovieLikers = finder.findRequiredViewAsType(source, R.id.timing_play_movie_likers, "field 'mMovieLikers'", PileLayout.class);
    target.mMovieLikeNumber = finder.findRequiredViewAsType(source, R.id.timing_play_movie_like_number, "field 'mMovieLikeNumber'", TextView.class);
    // The lookup and the cast are done in two steps because the untyped view is needed again
    // below, both as the listener host and for unbind().
    View view = finder.findRequiredView(source, R.id.timing_play_movie_like_iv, "field 'mMovieLikeIv' and method 'onViewClicked'");
    target.mMovieLikeIv = finder.castView(view, R.id.timing_play_movie_like_iv, "field 'mMovieLikeIv'", ImageView.class);
    movieLikeIvView = view;
    // Butter Knife's debouncing listener drops further clicks that arrive before it re-enables
    // itself after one click, so a quick double tap calls doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binding calls the same method and passes the tapped view,
        // so onViewClicked has to tell the sources apart from that argument.
        target.onViewClicked(p0);
      }
    });
    target.mMovieDetailDescribe = finder.findRequiredViewAsType(source, R.id.timing_play_movie_detail_describe, "field 'mMovieDetailDescribe'", TextView.class);
    view = finder.findRequiredView(source, R.id.timing_play_movie_detail_describe_expand, "field 'mDescribeExpand' and method 'onViewClicked'");
    target.mDescribeExpand = finder.castView(view, R.id.timing_play_movie_detail_describe_expand, "field 'mDescribeExpand'", LinearLayout.class);
    describeExpandView = view;
    // Here the listener goes on the LinearLayout, so a tap anywhere inside that container reaches
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMovieDetailDescribeExpand = finder.findRequiredViewAsType(source, R.id.timing_play_movie_detail_describe_expand_tv, "field 'mMovieDetailDescribeExpand'", TextView.class);
    target.mCommentedIv = finder.findRequiredViewAsType(source, R.id.timing_play_commented_iv, "field 'mCommentedIv'", ImageView.class);
    target.mRatingbar = finder.findRequiredViewAsType(source, R.id.timing_play_ratingbar, "field 'mRatingbar'", RatingBar.class);
    target.mStillsNumber = finder.findRequiredViewAsType(source, R.id.timing_play_stills_number, "field 'mStillsNumber'", TextView.class);
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", BottomScrollView.class);
    target.mCommentNumber = finder.findRequiredViewAsType(source, R.id.timing_play_comment_number, "field 'mCommentNumber'", TextView.class);
    // The id and the field name differ here. The message text uses the field name, so an error
    // points at the Java field rather than at the layout id.
    view = finder.findRequiredView(source, R.id.timing_play_close, "field 'mChildCommentClose' and method 'onViewClicked'");
    target.mChildCommentClose = finder.castView(view, R.id.timing_play_close, "field 'mChildCommentClose'", ImageView.class);
    childCommentCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTabComment = finder.findRequiredViewAsType(source, R.id.timing_play_tab_comment, "field 'mTabComment'", FrameLayout.class);
    target.mChildCommentFramelayout = finder.findRequiredViewAsType(source, R.id.timing_play_child_comment_framelayout, "field 'mChildCommentFramelayout'", FrameLayout.class);
    target.mChildTabComment = finder.findRequiredViewAsType(source, R.id.timing_play_child_tab_comment, "field 'mChildTabComment'", LinearLayout.class);
    // This view is both stored as a FrameLayout field and made clickable; its click path is the
    // same onViewClicked as all the others.
    view = finder.findRequiredView(source, R.id.timing_play_movie_review, "field 'timingPlayMovieReview' and method 'onViewClicked'");
    target.timingPlayMovieReview = finder.castView(view, R.id.timing_play_movie_review, "field 'timingPlayMovieReview'", FrameLayout.class);
    timingPlayMovieReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These ids are looked up in the same source as the rest, so the child-comment views must be
    // part of the same view hierarchy or binding fails here.
    target.mChildRecycle = finder.findRequiredViewAsType(source, R.id.child_comment_recycle, "field 'mChildRecycle'", RecyclerView.class);
    target.mChildNumber = finder.findRequiredViewAsType(source, R.id.child_comment_number, "field 'mChildNumber'", TextView.class);
    view = finder.findRequiredView(source, R.id.child_comment_input, "field 'mChildInput' and method 'onViewClicked'");
    target.mChildInput = finder.castView(view, R.id.child_comment_input, "field 'mChildInput'", FrameLayout.class);
    childInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.child_comment_zan, "field 'mChildCommentZan' and method 'onViewClicked'");
    target.mChildCommentZan = finder.castView(view, R.id.child_comment_zan, "field 'mChildCommentZan'", ImageView.class);
    childCommentZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSmartreFreshLayout = finder.findRequiredViewAsType(source, R.id.timing_play_smartrefreshlayout, "field 'mSmartreFreshLayout'", SmartRefreshLayout.class);
    target.mTimingPlayPlayer = finder.findRequiredViewAsType(source, R.id.timing_play_player, "field 'mTimingPlayPlayer'", BaseVideoPlayer.class);
    // There is no castView step, so the field takes the plain View and accepts any view class
    // placed at this id in the layout.
    view = finder.findRequiredView(source, R.id.timing_play_movie_review_replace, "field 'timingPlayMovieReviewReplace' and method 'onViewClicked'");
    target.timingPlayMovieReviewReplace = view;
    timingPlayMovieReviewReplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTimingPlayDetailBkg = finder.findRequiredViewAsType(source, R.id.timing_play_detail_bkg, "field 'mTimingPlayDetailBkg'", ImageView.class);
    target.mMovieTipTitle = finder.findRequiredViewAsType(source, R.id.movie_title, "field 'mMovieTipTitle'", TextView.class);
    target.mMovieTip = finder.findRequiredViewAsType(source, R.id.movie_tip, "field 'mMovieTip'", FrameLayout.class);
    // Like the other clickable views, this one is also remembered below so that unbind() can clear
    // its listener.
    view = finder.findRequiredView(source, R.id.movie_tip_back, "field 'mMovieTipBack' and method 'onViewClicked'");
    target.mMovieTipBack = finder.castView(view, R.id.movie_tip_back, "field 'mMovieTipBack'", ImageView.class);
    movieTipBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four countdown digit views are bound one by one as plain TextViews; nothing here ties
    // them together beyond their ids.
    target.mTipMinuteTen = finder.findRequiredViewAsType(source, R.id.movie_minute_ten, "field 'mTipMinuteTen'", TextView.class);
    target.mTipMinuteGe = finder.findRequiredViewAsType(source, R.id.movie_minute_ge, "field 'mTipMinuteGe'", TextView.class);
    target.mTipSecondTen = finder.findRequiredViewAsType(source, R.id.movie_second_ten, "field 'mTipSecondTen'", TextView.class);
    target.mTipSecondGe = finder.findRequiredViewAsType(source, R.id.movie_second_ge, "field 'mTipSecondGe'", TextView.class);
    target.mTipCountDown = finder.findRequiredViewAsType(source, R.id.movie_count_down, "field 'mTipCountDown'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.movie_other, "field 'movieOther' and method 'onViewClicked'");
    target.movieOther = finder.castView(view, R.id.movie_other, "field 'movieOther'", TextView.class);
    movieOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.movie_review, "field 'movieReview' and method 'onViewClicked'");
    target.movieReview = finder.castView(view, R.id.movie_review, "field 'movieReview'", TextView.class);
    movieReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMovieTipEnd = finder.findRequiredViewAsType(source, R.id.movie_end, "field 'mMovieTipEnd'", LinearLayout.class);
    target.timingPlayScore = finder.findRequiredViewAsType(source, R.id.timing_play_score, "field 'timingPlayScore'", TextView.class);
    target.mCommentDataNull = finder.findRequiredViewAsType(source, R.id.comment_data_null, "field 'mCommentDataNull'", FrameLayout.class);
    target.mTimingPlayCalendar = finder.findRequiredViewAsType(source, R.id.timing_play_calendar, "field 'mTimingPlayCalendar'", FrameLayout.class);
    // The view at no_data_again is clickable, while the surrounding no_data container bound below
    // only gets a field.
    view = finder.findRequiredView(source, R.id.no_data_again, "field 'mNoDataAgain' and method 'onViewClicked'");
    target.mNoDataAgain = finder.castView(view, R.id.no_data_again, "field 'mNoDataAgain'", TextView.class);
    noDataAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last lookups have no listeners, so only the target field refers to them and unbind()
    // just nulls it.
    target.mNoData = finder.findRequiredViewAsType(source, R.id.no_data, "field 'mNoData'", LinearLayout.class);
    target.mPlaceholder = finder.findRequiredViewAsType(source, R.id.timing_play_placeholder, "field 'mPlaceholder'", ImageView.class);
    target.mReverseBkg = finder.findRequiredViewAsType(source, R.id.timing_play_reverse_bkg, "field 'mReverseBkg'", ImageView.class);
    target.mMovieLikeTv = finder.findRequiredViewAsType(source, R.id.timing_play_movie_like_tv, "field 'mMovieLikeTv'", TextView.class);
  }

  /**
   * Must be called at most once per binding. It is meant to run after the target is done with its
   * views; afterwards every field set above is null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call lands here, because the last step of the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the target's references to the view hierarchy, so the target no
    // longer holds on to those views.
    target.mCalendarViewpager = null;
    target.mCalendarNumber = null;
    target.mPerformersRecycle = null;
    target.mReverseRecycle = null;
    target.mCommentRecycle = null;
    target.mStillsViewpager = null;
    target.mMoviePic = null;
    target.mMovieTitle = null;
    target.mMovieTimeType = null;
    target.mMovieLikers = null;
    target.mMovieLikeNumber = null;
    target.mMovieLikeIv = null;
    target.mMovieDetailDescribe = null;
    target.mDescribeExpand = null;
    target.mMovieDetailDescribeExpand = null;
    target.mCommentedIv = null;
    target.mRatingbar = null;
    target.mStillsNumber = null;
    target.mScrollView = null;
    target.mCommentNumber = null;
    target.mChildCommentClose = null;
    target.mTabComment = null;
    target.mChildCommentFramelayout = null;
    target.mChildTabComment = null;
    target.timingPlayMovieReview = null;
    target.mChildRecycle = null;
    target.mChildNumber = null;
    target.mChildInput = null;
    target.mChildCommentZan = null;
    target.mSmartreFreshLayout = null;
    target.mTimingPlayPlayer = null;
    target.timingPlayMovieReviewReplace = null;
    target.mTimingPlayDetailBkg = null;
    target.mMovieTipTitle = null;
    target.mMovieTip = null;
    target.mMovieTipBack = null;
    target.mTipMinuteTen = null;
    target.mTipMinuteGe = null;
    target.mTipSecondTen = null;
    target.mTipSecondGe = null;
    target.mTipCountDown = null;
    target.movieOther = null;
    target.movieReview = null;
    target.mMovieTipEnd = null;
    target.timingPlayScore = null;
    target.mCommentDataNull = null;
    target.mTimingPlayCalendar = null;
    target.mNoDataAgain = null;
    target.mNoData = null;
    target.mPlaceholder = null;
    target.mReverseBkg = null;
    target.mMovieLikeTv = null;

    // Each listener is an anonymous class that captures target, so it is removed before the
    // reference is dropped. Otherwise the view would keep the target reachable.
    movieLikeIvView.setOnClickListener(null);
    movieLikeIvView = null;
    describeExpandView.setOnClickListener(null);
    describeExpandView = null;
    childCommentCloseView.setOnClickListener(null);
    childCommentCloseView = null;
    timingPlayMovieReviewView.setOnClickListener(null);
    timingPlayMovieReviewView = null;
    childInputView.setOnClickListener(null);
    childInputView = null;
    childCommentZanView.setOnClickListener(null);
    childCommentZanView = null;
    timingPlayMovieReviewReplaceView.setOnClickListener(null);
    timingPlayMovieReviewReplaceView = null;
    movieTipBackView.setOnClickListener(null);
    movieTipBackView = null;
    movieOtherView.setOnClickListener(null);
    movieOtherView = null;
    movieReviewView.setOnClickListener(null);
    movieReviewView = null;
    noDataAgainView.setOnClickListener(null);
    noDataAgainView = null;

    // Cleared last, so that only a call after everything above has finished hits the
    // already-cleared check.
    this.target = null;
  }
}
