/*
 * Looks up the views of a MoviePlayTimingActivity layout by resource id, stores each on the
 * activity's fields, and routes clicks on twelve of them to the activity's single onViewClicked
 * method. The constructor does all the lookups through a ButterKnife Finder working on the given
 * source object. For every clickable view it installs a DebouncingOnClickListener and keeps the
 * view in a field of this binding. unbind undoes this work: it nulls each activity field the
 * constructor set, removes the twelve listeners and drops the target. A second unbind call then
 * throws. The constructor must therefore run once before unbind, and unbind may only run once.
 */
package app.binding;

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
import com.tortevio.activity.MoviePlayTimingActivity;
import com.tortevio.utils.RecyclerViewUtil;
import com.tortevio.widght.BottomScrollView;
import com.tortevio.widght.PileLayout;
import com.tortevio.widght.RatingBar;

/**
 * Binds the views and click handlers of {@link MoviePlayTimingActivity}.
 */
public class MoviePlayTimingActivityBinding<T extends MoviePlayTimingActivity> implements Unbinder {
  /**
   * Activity whose fields the constructor fills. unbind also reads this reference as the marker
   * that bindings are live: it is set once here and nulled at the end of unbind, and unbind
   * refuses to run when it is already null.
   */
  public T target;

  /**
   * Each View field from here down holds a view that got a click listener in the constructor. It
   * exists only so unbind can detach that listener later, and unbind reads it without a null
   * check.
   */
  public View movieLikeIvView;

  public View describeExpandView;

  public View childCommentCloseView;

  public View timingPlayMovieReviewView;

  public View childInputView;

  public View childCommentZanView;

  public View movieReviewReplaceView;

  public View movieTipBackView;

  public View movieOtherView;

  public View movieReviewView;

  /**
   * Set together with the activity's mNoDataAgain field, so the activity and this binding hold the
   * same view until unbind.
   */
  public View noDataAgainView;

  /**
   * The only clickable view stored nowhere on the activity, so this field is the sole reference
   * unbind has to it.
   */
  public View lookMoreView;

  /**
   * Every lookup here is a required lookup. If an id is absent from the source, ButterKnife throws
   * an exception whose message includes the quoted description string, rather than leaving the
   * field null. The same happens when a view cannot be cast to the requested class.
   */
  public MoviePlayTimingActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view so the listener can be attached to the exact object that was
    // stored on the target.
    View view;
    // Plain fields use findRequiredViewAsType, which finds the view and casts it to the field's
    // class in one call. Changing a field's declared type in the activity means changing the class
    // literal here as well.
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
    // Views that need both a field and a click handler take two steps. findRequiredView returns an
    // uncast View, whose description names both the field and the method for error messages.
    // castView then narrows it for the field.
    view = finder.findRequiredView(source, R.id.timing_play_movie_like_iv, "field 'mMovieLikeIv' and method 'onViewClicked'");
    target.mMovieLikeIv = finder.castView(view, R.id.timing_play_movie_like_iv, "field 'mMovieLikeIv'", ImageView.class);
    // Kept so unbind can clear this exact view's listener. Without it unbind would have no handle
    // on the view once the target field is nulled.
    movieLikeIvView = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeated clicks and calls doClick only
    // for a click it lets through. A double tap on the like icon therefore normally reaches the
    // activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All twelve handlers call the same activity method with the clicked view. The activity
        // has to tell them apart by the view's id, so an id change in the layout must be matched
        // there.
        target.onViewClicked(v);
      }
    });
    target.mMovieDetailDescribe = finder.findRequiredViewAsType(source, R.id.timing_play_movie_detail_describe, "field 'mMovieDetailDescribe'", TextView.class);
    // The expand control is bound as a LinearLayout container, not as the TextView below it. The
    // click target is therefore the whole row.
    view = finder.findRequiredView(source, R.id.timing_play_movie_detail_describe_expand, "field 'mDescribeExpand' and method 'onViewClicked'");
    target.mDescribeExpand = finder.castView(view, R.id.timing_play_movie_detail_describe_expand, "field 'mDescribeExpand'", LinearLayout.class);
    describeExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMovieDetailDescribeExpand = finder.findRequiredViewAsType(source, R.id.timing_play_movie_detail_describe_expand_tv, "field 'mMovieDetailDescribeExpand'", TextView.class);
    target.mCommentedIv = finder.findRequiredViewAsType(source, R.id.timing_play_commented_iv, "field 'mCommentedIv'", ImageView.class);
    target.mRatingbar = finder.findRequiredViewAsType(source, R.id.timing_play_ratingbar, "field 'mRatingbar'", RatingBar.class);
    target.mStillsNumber = finder.findRequiredViewAsType(source, R.id.timing_play_stills_number, "field 'mStillsNumber'", TextView.class);
    // Bound from the id scrollView rather than a timing_play_ id. The view must be a
    // BottomScrollView or the cast fails.
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", BottomScrollView.class);
    target.mCommentNumber = finder.findRequiredViewAsType(source, R.id.timing_play_comment_number, "field 'mCommentNumber'", TextView.class);
    // The id timing_play_close feeds the child-comment close field and its handler. Moving this
    // view in the layout keeps the binding working only if the id is kept.
    view = finder.findRequiredView(source, R.id.timing_play_close, "field 'mChildCommentClose' and method 'onViewClicked'");
    target.mChildCommentClose = finder.castView(view, R.id.timing_play_close, "field 'mChildCommentClose'", ImageView.class);
    childCommentCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTabComment = finder.findRequiredViewAsType(source, R.id.timing_play_tab_comment, "field 'mTabComment'", FrameLayout.class);
    target.mChildCommentFramelayout = finder.findRequiredViewAsType(source, R.id.timing_play_child_comment_framelayout, "field 'mChildCommentFramelayout'", FrameLayout.class);
    target.mChildTabComment = finder.findRequiredViewAsType(source, R.id.timing_play_child_tab_comment, "field 'mChildTabComment'", LinearLayout.class);
    // Bound as a FrameLayout. A second review entry point, timingPlayMovieReviewReplace, is bound
    // further down and uses the same handler.
    view = finder.findRequiredView(source, R.id.timing_play_movie_review, "field 'timingPlayMovieReview' and method 'onViewClicked'");
    target.timingPlayMovieReview = finder.castView(view, R.id.timing_play_movie_review, "field 'timingPlayMovieReview'", FrameLayout.class);
    timingPlayMovieReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The child-comment views use child_comment_ ids. They must exist in the same source as the
    // timing_play_ views, because every lookup here is required.
    target.mChildRecycle = finder.findRequiredViewAsType(source, R.id.child_comment_recycle, "field 'mChildRecycle'", RecyclerView.class);
    target.mChildNumber = finder.findRequiredViewAsType(source, R.id.child_comment_number, "field 'mChildNumber'", TextView.class);
    view = finder.findRequiredView(source, R.id.child_comment_input, "field 'mChildInput' and method 'onViewClicked'");
    target.mChildInput = finder.castView(view, R.id.child_comment_input, "field 'mChildInput'", FrameLayout.class);
    childInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The child_comment_zan image gets both a field and a click handler. Its view is stored in
    // childCommentZanView for unbind.
    view = finder.findRequiredView(source, R.id.child_comment_zan, "field 'mChildCommentZan' and method 'onViewClicked'");
    target.mChildCommentZan = finder.castView(view, R.id.child_comment_zan, "field 'mChildCommentZan'", ImageView.class);
    childCommentZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Refresh container from the SmartRefreshLayout library. The layout must declare that exact
    // class, or a subclass, for the cast to pass.
    target.mSmartreFreshLayout = finder.findRequiredViewAsType(source, R.id.timing_play_smartrefreshlayout, "field 'mSmartreFreshLayout'", SmartRefreshLayout.class);
    target.mTimingPlayPlayer = finder.findRequiredViewAsType(source, R.id.timing_play_player, "field 'mTimingPlayPlayer'", BaseVideoPlayer.class);
    // This one is stored on the target as the raw View with no castView step. The layout can use
    // any view class here without breaking the binding.
    view = finder.findRequiredView(source, R.id.timing_play_movie_review_replace, "field 'timingPlayMovieReviewReplace' and method 'onViewClicked'");
    target.timingPlayMovieReviewReplace = view;
    movieReviewReplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTimingPlayDetailBkg = finder.findRequiredViewAsType(source, R.id.timing_play_detail_bkg, "field 'mTimingPlayDetailBkg'", ImageView.class);
    // The generic id movie_title is bound to mMovieTipTitle. It must be unique in the source,
    // because the lookup returns the first match.
    target.mMovieTipTitle = finder.findRequiredViewAsType(source, R.id.movie_title, "field 'mMovieTipTitle'", TextView.class);
    target.mMovieTip = finder.findRequiredViewAsType(source, R.id.movie_tip, "field 'mMovieTip'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.movie_tip_back, "field 'mMovieTipBack' and method 'onViewClicked'");
    target.mMovieTipBack = finder.castView(view, R.id.movie_tip_back, "field 'mMovieTipBack'", ImageView.class);
    movieTipBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Four separate TextViews, one per digit position of a minutes-and-seconds display. The
    // activity writes each digit into its own view rather than one formatted string.
    target.mTipMinuteTen = finder.findRequiredViewAsType(source, R.id.movie_minute_ten, "field 'mTipMinuteTen'", TextView.class);
    target.mTipMinuteGe = finder.findRequiredViewAsType(source, R.id.movie_minute_ge, "field 'mTipMinuteGe'", TextView.class);
    target.mTipSecondTen = finder.findRequiredViewAsType(source, R.id.movie_second_ten, "field 'mTipSecondTen'", TextView.class);
    target.mTipSecondGe = finder.findRequiredViewAsType(source, R.id.movie_second_ge, "field 'mTipSecondGe'", TextView.class);
    target.mTipCountDown = finder.findRequiredViewAsType(source, R.id.movie_count_down, "field 'mTipCountDown'", LinearLayout.class);
    // movieOther and movieReview below are both TextViews with click handlers. They share
    // onViewClicked with every other clickable view.
    view = finder.findRequiredView(source, R.id.movie_other, "field 'movieOther' and method 'onViewClicked'");
    target.movieOther = finder.castView(view, R.id.movie_other, "field 'movieOther'", TextView.class);
    movieOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.movie_review, "field 'movieReview' and method 'onViewClicked'");
    target.movieReview = finder.castView(view, R.id.movie_review, "field 'movieReview'", TextView.class);
    movieReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMovieTipEnd = finder.findRequiredViewAsType(source, R.id.movie_end, "field 'mMovieTipEnd'", LinearLayout.class);
    target.timingPlayScore = finder.findRequiredViewAsType(source, R.id.timing_play_score, "field 'timingPlayScore'", TextView.class);
    target.mCommentDataNull = finder.findRequiredViewAsType(source, R.id.comment_data_null, "field 'mCommentDataNull'", FrameLayout.class);
    target.mTimingPlayCalendar = finder.findRequiredViewAsType(source, R.id.timing_play_calendar, "field 'mTimingPlayCalendar'", FrameLayout.class);
    // mNoDataAgain is both a field and a click target. Its listener is removed in unbind through
    // noDataAgainView.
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
    target.mPlaceholder = finder.findRequiredViewAsType(source, R.id.timing_play_placeholder, "field 'mPlaceholder'", ImageView.class);
    target.mReverseBkg = finder.findRequiredViewAsType(source, R.id.timing_play_reverse_bkg, "field 'mReverseBkg'", ImageView.class);
    target.mLlLikeMenuPanel = finder.findRequiredViewAsType(source, R.id.ll_like_menu_panel, "field 'mLlLikeMenuPanel'", LinearLayout.class);
    target.mMovieLikeTv = finder.findRequiredViewAsType(source, R.id.timing_play_movie_like_tv, "field 'mMovieLikeTv'", TextView.class);
    // The view class requested here is RecyclerViewUtil, not RecyclerView. The layout element for
    // timing_play_topic_recycle must be of that class or the constructor throws.
    target.timing_play_topic_recycle = finder.findRequiredViewAsType(source, R.id.timing_play_topic_recycle, "field 'timing_play_topic_recycle'", RecyclerViewUtil.class);
    target.fl_yz = finder.findRequiredViewAsType(source, R.id.fl_yz, "field 'fl_yz'", FrameLayout.class);
    target.lin_show_info = finder.findRequiredViewAsType(source, R.id.lin_show_info, "field 'lin_show_info'", LinearLayout.class);
    target.lin_date = finder.findRequiredViewAsType(source, R.id.lin_date, "field 'lin_date'", LinearLayout.class);
    target.tv_movieName = finder.findRequiredViewAsType(source, R.id.tv_movieName, "field 'tv_movieName'", TextView.class);
    target.tv_oldName = finder.findRequiredViewAsType(source, R.id.tv_oldName, "field 'tv_oldName'", TextView.class);
    target.lin_old = finder.findRequiredViewAsType(source, R.id.lin_old, "field 'lin_old'", LinearLayout.class);
    target.lin_english = finder.findRequiredViewAsType(source, R.id.lin_english, "field 'lin_english'", LinearLayout.class);
    target.tv_englishName = finder.findRequiredViewAsType(source, R.id.tv_englishName, "field 'tv_englishName'", TextView.class);
    target.tv_releaseTime = finder.findRequiredViewAsType(source, R.id.tv_releaseTime, "field 'tv_releaseTime'", TextView.class);
    target.tv_movieCateList = finder.findRequiredViewAsType(source, R.id.tv_movieCateList, "field 'tv_movieCateList'", TextView.class);
    target.mTvMovieYears = finder.findRequiredViewAsType(source, R.id.tv_movie_years, "field 'mTvMovieYears'", TextView.class);
    target.tv_regionCategoryNameList = finder.findRequiredViewAsType(source, R.id.tv_regionCategoryNameList, "field 'tv_regionCategoryNameList'", TextView.class);
    target.tv_languagName = finder.findRequiredViewAsType(source, R.id.tv_languagName, "field 'tv_languagName'", TextView.class);
    target.tv_colorDiffList = finder.findRequiredViewAsType(source, R.id.tv_colorDiffList, "field 'tv_colorDiffList'", TextView.class);
    target.tv_frameRatioList = finder.findRequiredViewAsType(source, R.id.tv_frameRatioList, "field 'tv_frameRatioList'", TextView.class);
    target.tv_makeYear = finder.findRequiredViewAsType(source, R.id.tv_makeYear, "field 'tv_makeYear'", TextView.class);
    target.lin_makeYear = finder.findRequiredViewAsType(source, R.id.lin_makeYear, "field 'lin_makeYear'", LinearLayout.class);
    target.tv_productionYear = finder.findRequiredViewAsType(source, R.id.tv_productionYear, "field 'tv_productionYear'", TextView.class);
    target.lin_productionYear = finder.findRequiredViewAsType(source, R.id.lin_productionYear, "field 'lin_productionYear'", LinearLayout.class);
    target.tv_languagName1 = finder.findRequiredViewAsType(source, R.id.tv_languagName1, "field 'tv_languagName1'", TextView.class);
    target.lin_releaseTime1 = finder.findRequiredViewAsType(source, R.id.lin_releaseTime1, "field 'lin_releaseTime1'", LinearLayout.class);
    target.lin_zm = finder.findRequiredViewAsType(source, R.id.lin_zm, "field 'lin_zm'", LinearLayout.class);
    target.tv_zm = finder.findRequiredViewAsType(source, R.id.tv_zm, "field 'tv_zm'", TextView.class);
    target.lin_bb = finder.findRequiredViewAsType(source, R.id.lin_bb, "field 'lin_bb'", LinearLayout.class);
    target.tv_bb = finder.findRequiredViewAsType(source, R.id.tv_bb, "field 'tv_bb'", TextView.class);
    target.lin_hmxg = finder.findRequiredViewAsType(source, R.id.lin_hmxg, "field 'lin_hmxg'", LinearLayout.class);
    target.tv_hmxg = finder.findRequiredViewAsType(source, R.id.tv_hmxg, "field 'tv_hmxg'", TextView.class);
    // Fetched with findRequiredView and no cast, so mView is a plain View whatever its class in
    // the layout.
    target.mView = finder.findRequiredView(source, R.id.mView, "field 'mView'");
    target.fl_reverse_title = finder.findRequiredViewAsType(source, R.id.fl_reverse_title, "field 'fl_reverse_title'", FrameLayout.class);
    target.fl_reverse = finder.findRequiredViewAsType(source, R.id.fl_reverse, "field 'fl_reverse'", FrameLayout.class);
    // tv_look_more has a click handler but no activity field. Its description therefore names only
    // the method, and the view lives solely in lookMoreView.
    view = finder.findRequiredView(source, R.id.tv_look_more, "method 'onViewClicked'");
    lookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases every reference the constructor created so the views and the activity are no longer
   * held by this binding or by listeners pointing at it.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call, or a call after the target was cleared, fails here. Nothing is nulled twice
    // and the listener fields are never dereferenced while null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled in the same order the constructor assigned them. Any field added to the
    // constructor needs a matching line here, or the activity keeps a view after unbind.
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
    target.mLlLikeMenuPanel = null;
    target.mMovieLikeTv = null;
    target.timing_play_topic_recycle = null;
    target.fl_yz = null;
    target.lin_show_info = null;
    target.lin_date = null;
    target.tv_movieName = null;
    target.tv_oldName = null;
    target.lin_old = null;
    target.lin_english = null;
    target.tv_englishName = null;
    target.tv_releaseTime = null;
    target.tv_movieCateList = null;
    target.mTvMovieYears = null;
    target.tv_regionCategoryNameList = null;
    target.tv_languagName = null;
    target.tv_colorDiffList = null;
    target.tv_frameRatioList = null;
    target.tv_makeYear = null;
    target.lin_makeYear = null;
    target.tv_productionYear = null;
    target.lin_productionYear = null;
    target.tv_languagName1 = null;
    target.lin_releaseTime1 = null;
    target.lin_zm = null;
    target.tv_zm = null;
    target.lin_bb = null;
    target.tv_bb = null;
    target.lin_hmxg = null;
    target.tv_hmxg = null;
    target.mView = null;
    target.fl_reverse_title = null;
    target.fl_reverse = null;

    // Each listener anonymous class captures the target. Setting the listener to null breaks that
    // chain, and the field is cleared next so this binding stops holding the view. These calls
    // assume the constructor completed, since every View field is read without a null check.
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
    movieReviewReplaceView.setOnClickListener(null);
    movieReviewReplaceView = null;
    movieTipBackView.setOnClickListener(null);
    movieTipBackView = null;
    movieOtherView.setOnClickListener(null);
    movieOtherView = null;
    movieReviewView.setOnClickListener(null);
    movieReviewView = null;
    noDataAgainView.setOnClickListener(null);
    noDataAgainView = null;
    // The last of the twelve listener fields. lookMoreView has no activity field to null, so this
    // is the only cleanup its view gets.
    lookMoreView.setOnClickListener(null);
    lookMoreView = null;

    // Cleared last so that the guard at the top rejects any later call. A second unbind would
    // otherwise reach the listener fields above after they were set to null.
    this.target = null;
  }
}
