/*
 * Connects a MoviesFragment instance to the views of its layout and later disconnects them. The
 * constructor looks up each required view under the given source through the Finder and writes it
 * into a field of the fragment. It also hooks five views to the fragment's onViewClicked through
 * debounced listeners, keeping those five views in its own fields. unbind must come after
 * construction and only once: it nulls the fragment's view fields, removes the five listeners and
 * drops the target, so a second call throws.
 */
package app.fragment.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.tortevio.R;
import com.tortevio.fragment.MoviesFragment;
import com.tortevio.widght.BottomScrollView;

/**
 * T is bounded by MoviesFragment, so a subclass of the fragment can reuse this binder unchanged.
 */
public class MoviesFragmentBinder<T extends MoviesFragment> implements Unbinder {
    /**
     * Holds the fragment from construction until unbind and is null afterwards; unbind relies on
     * that null to detect a repeated call.
     */
    public T target;

    /**
     * Each view that gets a click listener is kept here so unbind can remove the listener.
     * lookMoreView has no matching field on the fragment, so this is the binder's only reference
     * to it.
     */
    public View describeExpandView;
    public View bottomBuyView;
    public View stillsAllView;
    public View refreshView;
    public View lookMoreView;

    /**
     * source is the object the Finder searches in. Each required lookup throws an exception naming
     * the quoted field when its id is absent. Binding therefore stops at the first missing id, and
     * the fields assigned before it stay set.
     */
    public MoviesFragmentBinder(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType finds the view and casts it in one step; the quoted text only
        // goes into the error message.
        target.mPerformersRecycle = finder.findRequiredViewAsType(source, R.id.movies_performers_recycle, "field 'mPerformersRecycle'", RecyclerView.class);
        target.mReverseRecycle = finder.findRequiredViewAsType(source, R.id.movies_reverse_recycle, "field 'mReverseRecycle'", RecyclerView.class);
        target.mFavouriteRecycle = finder.findRequiredViewAsType(source, R.id.movies_favourite_recycle, "field 'mFavouriteRecycle'", RecyclerView.class);
        target.mMovieDetailName = finder.findRequiredViewAsType(source, R.id.movie_detail_name, "field 'mMovieDetailName'", TextView.class);
        target.mMovieDetailScore = finder.findRequiredViewAsType(source, R.id.movie_detail_score, "field 'mMovieDetailScore'", TextView.class);
        target.mMovieDetailTotalTime = finder.findRequiredViewAsType(source, R.id.movie_detail_total_time, "field 'mMovieDetailTotalTime'", TextView.class);
        target.mMovieDetailPlace = finder.findRequiredViewAsType(source, R.id.movie_detail_place, "field 'mMovieDetailPlace'", TextView.class);
        target.mMovieDetailType = finder.findRequiredViewAsType(source, R.id.movie_detail_type, "field 'mMovieDetailType'", TextView.class);
        target.mMovieDetailYears = finder.findRequiredViewAsType(source, R.id.movie_detail_years, "field 'mMovieDetailYears'", TextView.class);
        target.mMovieDetailDescribe = finder.findRequiredViewAsType(source, R.id.movie_detail_describe, "field 'mMovieDetailDescribe'", TextView.class);

        // A clickable view is first found untyped so the binder can keep a plain View for its
        // listener. castView then checks the type for the fragment field, and a wrong view type in
        // the layout fails with that field named in the message.
        describeExpandView = finder.findRequiredView(source, R.id.movie_detail_describe_expand, "field 'mDetailDescribeExpand' and method 'onViewClicked'");
        target.mDetailDescribeExpand = finder.castView(describeExpandView, R.id.movie_detail_describe_expand, "field 'mDetailDescribeExpand'", LinearLayout.class);
        // DebouncingOnClickListener drops clicks that arrive before the previous click's reset has
        // run on the main thread. Its enabled flag is shared by all such listeners, so a quick tap
        // on another bound view right after this one is ignored as well.
        describeExpandView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The listener captures the constructor's target parameter, not this.target, so it
                // keeps reaching the fragment until unbind removes the listener.
                target.onViewClicked(view);
            }
        });

        target.mBottomScrollView = finder.findRequiredViewAsType(source, R.id.movie_bottomscrollview, "field 'mBottomScrollView'", BottomScrollView.class);
        target.mMovieNoDataTv = finder.findRequiredViewAsType(source, R.id.movie_no_data, "field 'mMovieNoDataTv'", TextView.class);
        target.mMovieFavouriteBkg = finder.findRequiredViewAsType(source, R.id.movie_favourite_bkg, "field 'mMovieFavouriteBkg'", ImageView.class);
        target.mMovieMoney = finder.findRequiredViewAsType(source, R.id.movie_money, "field 'mMovieMoney'", TextView.class);

        // Same find, cast and listen sequence as the expand view; clicks reach the same
        // onViewClicked, which is passed the clicked view.
        bottomBuyView = finder.findRequiredView(source, R.id.movie_bottom_buy, "field 'mMovieBottomBuy' and method 'onViewClicked'");
        target.mMovieBottomBuy = finder.castView(bottomBuyView, R.id.movie_bottom_buy, "field 'mMovieBottomBuy'", LinearLayout.class);
        bottomBuyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.mMovieStills = finder.findRequiredViewAsType(source, R.id.movie_stills, "field 'mMovieStills'", ImageView.class);

        // A third click target, again a find, a TextView cast and a debounced listener that goes
        // to onViewClicked.
        stillsAllView = finder.findRequiredView(source, R.id.movie_stills_all, "field 'mMovieStillsAll' and method 'onViewClicked'");
        target.mMovieStillsAll = finder.castView(stillsAllView, R.id.movie_stills_all, "field 'mMovieStillsAll'", TextView.class);
        stillsAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // These are plain required lookups with no listener; if any of these ids is missing from
        // the layout, construction throws.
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
        target.rlPlayListTitlePanel = finder.findRequiredViewAsType(source, R.id.rl_play_list_title_panel, "field 'rlPlayListTitlePanel'", RelativeLayout.class);
        target.flPlayListPanel = finder.findRequiredViewAsType(source, R.id.fl_play_list_panel, "field 'flPlayListPanel'", FrameLayout.class);
        target.llFavouritePanel = finder.findRequiredViewAsType(source, R.id.ll_favourite_panel, "field 'llFavouritePanel'", LinearLayout.class);

        // Refresh is stored on the fragment as a plain View without castView, so any view type
        // under this id is accepted.
        refreshView = finder.findRequiredView(source, R.id.movie_refresh, "field 'mMovieRefresh' and method 'onViewClicked'");
        target.mMovieRefresh = refreshView;
        refreshView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // Only a listener is bound for this id. The fragment gets no field for it, which is why
        // the description names just the method.
        lookMoreView = finder.findRequiredView(source, R.id.tv_look_more, "method 'onViewClicked'");
        lookMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Nulling the fields keeps the fragment from holding views after this call. Removing the
     * listeners ends the references from the views back to the fragment that the anonymous
     * listeners hold.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // this.target is nulled at the end of a successful call, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each field the constructor set is cleared, including mMovieRefresh; a new binding needs
        // its matching null here.
        target.mPerformersRecycle = null;
        target.mReverseRecycle = null;
        target.mFavouriteRecycle = null;
        target.mMovieDetailName = null;
        target.mMovieDetailScore = null;
        target.mMovieDetailTotalTime = null;
        target.mMovieDetailPlace = null;
        target.mMovieDetailType = null;
        target.mMovieDetailYears = null;
        target.mMovieDetailDescribe = null;
        target.mDetailDescribeExpand = null;
        target.mBottomScrollView = null;
        target.mMovieNoDataTv = null;
        target.mMovieFavouriteBkg = null;
        target.mMovieMoney = null;
        target.mMovieBottomBuy = null;
        target.mMovieStills = null;
        target.mMovieStillsAll = null;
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
        target.rlPlayListTitlePanel = null;
        target.flPlayListPanel = null;
        target.llFavouritePanel = null;
        target.mMovieRefresh = null;

        // Listeners are cleared through the binder's own view fields because the fragment's fields
        // were just nulled and lookMoreView never had one.
        describeExpandView.setOnClickListener(null);
        describeExpandView = null;
        bottomBuyView.setOnClickListener(null);
        bottomBuyView = null;
        stillsAllView.setOnClickListener(null);
        stillsAllView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
        lookMoreView.setOnClickListener(null);
        lookMoreView = null;

        // Marks the binder as unbound, which the check at the top depends on.
        this.target = null;
    }
}
