/*
 * Binds MoviesFragment's layout into the fragment: seventeen views are written into its fields,
 * and four views get debounced click listeners that forward to onViewClicked. The movie_refresh
 * view gets a listener but no fragment field, so the binding's own reference is the only one
 * unbind can use to detach it. unbind nulls the fragment fields, removes the four listeners and
 * clears the target, and it throws on a repeat call.
 */
package com.tortevio.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.widght.BottomScrollView;

/**
 * 电影
 *
 */
public class MoviesFragment_ViewBinding<T extends MoviesFragment> implements Unbinder {
    protected T target;

    /**
     * These are binding-side copies of the clickable views, kept so unbind can reach them after
     * the fragment fields are nulled.
     */
    private View mDetailDescribeExpandView;

    private View mMovieBottomBuyView;

    private View mMovieStillsAllView;

    /**
     * Holds movie_refresh, which has no fragment field; without this reference its listener could
     * never be removed.
     */
    private View mMovieRefreshView;

    /**
     * The lookups run in a fixed order, and each throws on a missing id or a wrong class, so on
     * failure the fields assigned before it stay set.
     */
    public MoviesFragment_ViewBinding(final T target, Finder finder,Object source) {
        this.target = target;
        // The fields are assigned directly, so they must not be private in MoviesFragment or in
        // the subclass bound as T.
        target.mPerformersRecycle = finder.findRequiredViewAsType(source, R.id.movies_performers_recycle, "field 'mPerformersRecycle'", RecyclerView.class);
        target.mReverseRecycle = finder.findRequiredViewAsType(source, R.id.movies_reverse_recycle, "field 'mReverseRecycle'", RecyclerView.class);
        target.mFavouriteRecycle = finder.findRequiredViewAsType(source, R.id.movies_favourite_recycle, "field 'mFavouriteRecycle'", RecyclerView.class);
        target.mMovieDetailName = finder.findRequiredViewAsType(source, R.id.movie_detail_name, "field 'mMovieDetailName'", TextView.class);
        target.mMovieDetailScore = finder.findRequiredViewAsType(source, R.id.movie_detail_score, "field 'mMovieDetailScore'", TextView.class);
        target.mMovieDetailTotalTime = finder.findRequiredViewAsType(source, R.id.movie_detail_total_time, "field 'mMovieDetailTotalTime'", TextView.class);
        target.mMovieDetailPlace = finder.findRequiredViewAsType(source, R.id.movie_detail_place, "field 'mMovieDetailPlace'", TextView.class);
        target.mMovieDetailType = finder.findRequiredViewAsType(source, R.id.movie_detail_type, "field 'mMovieDetailType'", TextView.class);
        target.mMovieDetailDescribe = finder.findRequiredViewAsType(source, R.id.movie_detail_describe, "field 'mMovieDetailDescribe'", TextView.class);
        // findRequiredView followed by castView lets one lookup supply both the typed field and
        // the view that gets the listener.
        View view = finder.findRequiredView(source, R.id.movie_detail_describe_expand, "field 'mDetailDescribeExpand' and method 'onViewClicked'");
        target.mDetailDescribeExpand = finder.castView(view, R.id.movie_detail_describe_expand, "field 'mDetailDescribeExpand'", LinearLayout.class);
        mDetailDescribeExpandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener here passes its own view to the one handler, which has to branch
                // on it.
                target.onViewClicked(p0);
            }
        });
        target.mBottomScrollView = finder.findRequiredViewAsType(source, R.id.movie_bottomscrollview, "field 'mBottomScrollView'", BottomScrollView.class);
        target.mMovieNoDataTv = finder.findRequiredViewAsType(source, R.id.movie_no_data, "field 'mMovieNoDataTv'", TextView.class);
        target.mMovieFavouriteBkg = finder.findRequiredViewAsType(source, R.id.movie_favourite_bkg, "field 'mMovieFavouriteBkg'", ImageView.class);
        target.mMovieMoney = finder.findRequiredViewAsType(source, R.id.movie_money, "field 'mMovieMoney'", TextView.class);
        view = finder.findRequiredView(source, R.id.movie_bottom_buy, "field 'mMovieBottomBuy' and method 'onViewClicked'");
        target.mMovieBottomBuy = finder.castView(view, R.id.movie_bottom_buy, "field 'mMovieBottomBuy'", LinearLayout.class);
        mMovieBottomBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mMovieStills = finder.findRequiredViewAsType(source, R.id.movie_stills, "field 'mMovieStills'", ImageView.class);
        view = finder.findRequiredView(source, R.id.movie_stills_all, "field 'mMovieStillsAll' and method 'onViewClicked'");
        target.mMovieStillsAll = finder.castView(view, R.id.movie_stills_all, "field 'mMovieStillsAll'", TextView.class);
        mMovieStillsAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This is a listener-only binding: the id is looked up but never cast or stored in the
        // fragment.
        view = finder.findRequiredView(source, R.id.movie_refresh, "method 'onViewClicked'");
        mMovieRefreshView = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing runs in this order: fragment fields, then listeners, then the target, so the
        // binding fields are still set when the listeners are removed.
        target.mPerformersRecycle = null;
        target.mReverseRecycle = null;
        target.mFavouriteRecycle = null;
        target.mMovieDetailName = null;
        target.mMovieDetailScore = null;
        target.mMovieDetailTotalTime = null;
        target.mMovieDetailPlace = null;
        target.mMovieDetailType = null;
        target.mMovieDetailDescribe = null;
        target.mDetailDescribeExpand = null;
        target.mBottomScrollView = null;
        target.mMovieNoDataTv = null;
        target.mMovieFavouriteBkg = null;
        target.mMovieMoney = null;
        target.mMovieBottomBuy = null;
        target.mMovieStills = null;
        target.mMovieStillsAll = null;

        mDetailDescribeExpandView.setOnClickListener(null);
        mDetailDescribeExpandView = null;
        mMovieBottomBuyView.setOnClickListener(null);
        mMovieBottomBuyView = null;
        mMovieStillsAllView.setOnClickListener(null);
        mMovieStillsAllView = null;
        // Skipping this would leave the refresh view's listener holding the captured target after
        // the fragment fields are gone.
        mMovieRefreshView.setOnClickListener(null);
        mMovieRefreshView = null;

        // With target null, any later unbind fails its check instead of touching released views.
        this.target = null;
    }
}
