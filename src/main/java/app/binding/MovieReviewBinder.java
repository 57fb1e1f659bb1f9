/*
 * Binds the movie review screen's views into fields of a MovieReviewActivity and sends clicks on
 * two of them to the activity's onViewClicked method. The constructor looks up each view by
 * resource id through the Butter Knife Finder and assigns it to the activity. It also keeps the
 * two clickable views in its own fields. unbind must be called once afterwards to null the
 * activity's view fields and detach both listeners; a second call throws.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.activity.MovieReviewActivity;
import com.tortevio.widght.RatingBar;

public class MovieReviewBinder<T extends MovieReviewActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which nulls it last and checks it first to reject a
     * repeat call.
     */
    public T target;
    /**
     * Same object as target.mReviewWatched, kept here so unbind can still reach it to remove its
     * listener after the activity field is nulled.
     */
    public View watchedView;
    public View likeView;

    public MovieReviewBinder(final T target, Finder finder, Object source) {
        this.target = target;

        // A missing view, or one of another class, makes the Finder throw IllegalStateException.
        // Fields assigned before the failing lookup stay set on the activity.
        target.mRatingbar = finder.findRequiredViewAsType(source, R.id.movie_review_ratingbar, "field 'mRatingbar'", RatingBar.class);
        View view;
        // A single lookup serves both the field and the click binding. That is why the description
        // names both; it appears in the error if the id is absent.
        view = finder.findRequiredView(source, R.id.movie_review_watched, "field 'mReviewWatched' and method 'onViewClicked'");
        target.mReviewWatched = finder.castView(view, R.id.movie_review_watched, "field 'mReviewWatched'", TextView.class);
        watchedView = view;
        // Both listeners call the same onViewClicked and pass the clicked view through, so the
        // handler can tell which was tapped. The debouncing base drops rapid repeat clicks before
        // doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.movie_review_like, "field 'mReviewLike' and method 'onViewClicked'");
        target.mReviewLike = finder.castView(view, R.id.movie_review_like, "field 'mReviewLike'", TextView.class);
        likeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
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
        // A second unbind fails here instead of dereferencing the already-null watchedView below.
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

        // Listeners are removed through the binder's own copies because the activity's fields were
        // nulled just above.
        watchedView.setOnClickListener(null);
        watchedView = null;
        likeView.setOnClickListener(null);
        likeView = null;

        this.target = null;
    }
}
