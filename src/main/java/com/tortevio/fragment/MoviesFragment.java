/*
 * Shows one movie's detail page and drives its purchase and playback. Loading starts a detail
 * request and two list requests (performers and recommendations) through MoviePresenter, and every
 * response comes back into onSuccess, which branches on the request code. The detail response
 * fills the text views, builds the price label and puts the main feature at the head of the play
 * list, with trailers appended by a later response. Playback and header display are handed to the
 * host through PlaybackCallback. A purchase chains a server time request, a pay dialog, an order
 * request and a native pay call; the pay result then leads back to a watch token and to
 * playPaidMovie with a computed expiry time.
 */
package com.tortevio.fragment;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.core.UserSession;
import app.presenter.MoviePresenter;
import app.presenter.PresenterCallback;
import app.util.DialogUtils2;
import app.util.LogUtil;
import app.util.PriceFormatter;
import app.util.DensityUtils;
import app.util.SpUtil;
import app.util.StringUtils;
import app.util.DateUtils;
import app.util.ToastUtils;
import app.util.ViewUtils;
import app.util.WeakHandler;
import app.image.glide.ImageLoader;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tortevio.MainApplication;
import com.tortevio.R;
import com.tortevio.activity.ImagesListActivity;
import com.tortevio.activity.LoginActivity;
import com.tortevio.activity.MoviePlayFreeActivity;
import com.tortevio.adapter.FreePlayMoviesPerformersAdapter;
import com.tortevio.adapter.FreePlayMoviesReverseAdapter;
import com.tortevio.adapter.MovieDetailRecommendAdapter;
import com.tortevio.base.BaseFragment;
import com.tortevio.base.BasePresenter;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.beans.LanguageCategoryListBean;
import com.tortevio.beans.MovieCateListBean;
import com.tortevio.beans.MovieCinemaListBean;
import com.tortevio.beans.MovieLinkListBean;
import com.tortevio.beans.RegionCategoryListBean;
import com.tortevio.entity.EventBusMessageEntity;
import com.tortevio.entity.FreePlayDetailEntity;
import com.tortevio.entity.FreePlayPerformerEntity;
import com.tortevio.entity.FreePlayReversesEntity;
import com.tortevio.entity.GetWatchMovieTokenEntity;
import com.tortevio.entity.MovieDetailRecommendListEntity;
import com.tortevio.entity.OrderEntity;
import com.tortevio.entity.PayWechatEntity;
import com.tortevio.utils.pay.PayResult;
import com.tortevio.widght.BottomScrollView;
import com.tortevio.widght.directation.FavouriteItemDecoration;
import com.tortevio.widght.recycleview.NoScrollGridLayoutManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's callback (onSuccess and onError2), as the pay dialog's listener
 * (onPayChosen) and as the message sink for the WeakHandler that carries the asynchronous pay
 * result back to the main thread.
 */
public class MoviesFragment extends BaseFragment<MoviePresenter> implements PresenterCallback, DialogUtils2.PayListener, WeakHandler.MessageListener {
    @BindView(R.id.fl_play_list_panel)
    public FrameLayout flPlayListPanel;
    @BindView(R.id.lin_bb)
    public LinearLayout lin_bb;
    @BindView(R.id.lin_date)
    public LinearLayout lin_date;
    @BindView(R.id.lin_english)
    public LinearLayout lin_english;
    @BindView(R.id.lin_hmxg)
    public LinearLayout lin_hmxg;
    @BindView(R.id.lin_makeYear)
    public LinearLayout lin_makeYear;
    @BindView(R.id.lin_old)
    public LinearLayout lin_old;
    @BindView(R.id.lin_productionYear)
    public LinearLayout lin_productionYear;
    @BindView(R.id.lin_releaseTime1)
    public LinearLayout lin_releaseTime1;
    @BindView(R.id.lin_show_info)
    public LinearLayout lin_show_info;
    @BindView(R.id.lin_zm)
    public LinearLayout lin_zm;
    @BindView(R.id.ll_favourite_panel)
    public LinearLayout llFavouritePanel;
    @BindView(R.id.movie_bottom_buy)
    public LinearLayout mMovieBottomBuy;
    @BindView(R.id.movie_bottomscrollview)
    public BottomScrollView mBottomScrollView;
    @BindView(R.id.movie_detail_describe)
    public TextView mMovieDetailDescribe;
    @BindView(R.id.movie_detail_describe_expand)
    public LinearLayout mDetailDescribeExpand;
    @BindView(R.id.movie_detail_name)
    public TextView mMovieDetailName;
    @BindView(R.id.movie_detail_place)
    public TextView mMovieDetailPlace;
    @BindView(R.id.movie_detail_score)
    public TextView mMovieDetailScore;
    @BindView(R.id.movie_detail_total_time)
    public TextView mMovieDetailTotalTime;
    @BindView(R.id.movie_detail_type)
    public TextView mMovieDetailType;
    @BindView(R.id.movie_detail_years)
    public TextView mMovieDetailYears;
    @BindView(R.id.movie_favourite_bkg)
    public ImageView mMovieFavouriteBkg;
    @BindView(R.id.movie_money)
    public TextView mMovieMoney;
    @BindView(R.id.movie_no_data)
    public TextView mMovieNoDataTv;
    @BindView(R.id.movie_refresh)
    public View mMovieRefresh;
    @BindView(R.id.movie_stills)
    public ImageView mMovieStills;
    @BindView(R.id.movie_stills_all)
    public TextView mMovieStillsAll;
    @BindView(R.id.movies_favourite_recycle)
    public RecyclerView mFavouriteRecycle;
    @BindView(R.id.movies_performers_recycle)
    public RecyclerView mPerformersRecycle;
    @BindView(R.id.movies_reverse_recycle)
    public RecyclerView mReverseRecycle;
    @BindView(R.id.tv_movie_years)
    public TextView mTvMovieYears;
    @BindView(R.id.rl_play_list_title_panel)
    public RelativeLayout rlPlayListTitlePanel;
    @BindView(R.id.tv_bb)
    public TextView tv_bb;
    @BindView(R.id.tv_colorDiffList)
    public TextView tv_colorDiffList;
    @BindView(R.id.tv_englishName)
    public TextView tv_englishName;
    @BindView(R.id.tv_frameRatioList)
    public TextView tv_frameRatioList;
    @BindView(R.id.tv_hmxg)
    public TextView tv_hmxg;
    @BindView(R.id.tv_languagName)
    public TextView tv_languagName;
    @BindView(R.id.tv_languagName1)
    public TextView tv_languagName1;
    @BindView(R.id.tv_makeYear)
    public TextView tv_makeYear;
    @BindView(R.id.tv_movieCateList)
    public TextView tv_movieCateList;
    @BindView(R.id.tv_movieName)
    public TextView tv_movieName;
    @BindView(R.id.tv_oldName)
    public TextView tv_oldName;
    @BindView(R.id.tv_productionYear)
    public TextView tv_productionYear;
    @BindView(R.id.tv_regionCategoryNameList)
    public TextView tv_regionCategoryNameList;
    @BindView(R.id.tv_releaseTime)
    public TextView tv_releaseTime;
    @BindView(R.id.tv_zm)
    public TextView tv_zm;
    /**
     * Set by the "look more" click. It is only ever set to true, and nothing resets it.
     */
    public boolean showingMoreInfo = false;
    public String userId;
    /**
     * Backing list for the play list adapter. Index 0 holds the main feature entry when one could
     * be built, and the trailers from the reverse-list response follow it.
     */
    public List<FreePlayReversesEntity> reverseList = new ArrayList<>();
    public FreePlayMoviesReverseAdapter reverseAdapter;
    public FreePlayMoviesPerformersAdapter performersAdapter;
    // 是否免费(0,传费用；1，免费)
    public int isFree = -1;

    public MovieDetailRecommendAdapter recommendAdapter;
    /**
     * One-based page for the recommendation request. The recommendation response advances it, or
     * resets it to 1 when the results have run out.
     */
    public int page = 1;
    /**
     * Page size sent with every recommendation request. The constant 6 in the paging and refresh
     * checks below assumes this value.
     */
    public int pageSize = 6;
    /**
     * Pads the running-time minutes to at least two digits: 5 becomes "05", while 125 stays "125".
     */
    public DecimalFormat minuteFormat = new DecimalFormat("00");
    /**
     * Receives the pay result posted from the background pay thread and delivers it to onMessage
     * on the thread that owns the handler.
     */
    public WeakHandler handler = new WeakHandler(this);
    /**
     * Guards the scroll-triggered userAction3 call so it is sent once per fragment instance. It is
     * set before the request goes out, and again when the request succeeds.
     */
    public boolean recommendRequested = false;
    public boolean loaded = false;
    public int movieId;
    /**
     * Link list from the detail response. It is passed unchanged to every playFreeMovie and
     * playPaidMovie call, and its first entry's video link becomes the main feature entry.
     */
    public List<MovieLinkListBean> linkList;
    /**
     * Still photo URLs parsed from the comma-separated stage photo string. The first URL is shown
     * as the cover, and the whole list is handed to the image list screen.
     */
    public ArrayList<String> stillPhotos = new ArrayList<>();

    /**
     * Total number of recommendation records reported by the server. When it is 6 or less there is
     * only one page, so the refresh button is hidden.
     */
    public int total = 0;
    /**
     * Epoch milliseconds at which the purchased access ends, computed by calcEndTime from the
     * server time. It is shown in the pay dialog and passed to playPaidMovie.
     */
    public long expireTime = 0L;

    public String movieLink = "";
    public String picture = "";
    public String movieName = "";
    /**
     * Order of an existing purchase, taken from the arguments. After a successful non-free order
     * request it is replaced by the new order number, which refreshOrder and later watch-token
     * requests then use.
     */
    public String orderNumber;
    /**
     * Chosen pay channel. 1 sends a PayReq and 2 runs PayTask. It stays -1 until onPayChosen maps
     * the dialog's type code.
     */
    public int payType = -1;

    /**
     * Validity amount and unit from the detail response (validType 2 counts days, any other value
     * hours), consumed by calcEndTime.
     */
    public int valid = 0;
    public int validType = -1;
    public String endTime = "";
    /**
     * Price from the detail response. It is formatted into the buy label and passed as a string to
     * the pay dialog and to the playback callbacks.
     */
    public double price = 0d;

    /**
     * Cached result of the last checkLogin call. Each call refreshes it from UserSession.
     */
    public boolean loggedIn;
    // 当前展示playback
    public FreePlayReversesEntity currentEntity;

    /**
     * Token and watch flag stored by the watch-token response that carries an order number.
     * playPaidMovie reads them after a purchase.
     */
    public String token = "";
    public int isWatch = -1;
    public boolean descriptionExpanded = false;
    /**
     * True once a payment or free order has succeeded. It makes the next watch-token response
     * fetch the server time and play with an expiry instead of playing right away.
     */
    public boolean paid = false;
    // 防止多次点击立即购买按钮
    public long lastClickTime = 0L;
    /**
     * Full description text, kept because the on-screen text may be cut to three lines. The expand
     * click restores it from here.
     */
    public String description;

    /**
     * Host receiving playback and display events. Every use is null-checked, and without it clicks
     * on play list items do nothing but clear the playing flags.
     */
    public PlaybackCallback playListener = null;
    public List<String> playOperations;

    /**
     * Static accessor so anonymous classes such as the scroll listener can call the private
     * checkLogin. It updates loggedIn as a side effect.
     */
    public static boolean isLoggedIn(MoviesFragment moviesFragment, boolean login) {
        return moviesFragment.checkLogin(login);
    }

    /**
     * Creates the fragment with only a movie id. With no order number the buy bar is shown, and
     * playback needs a token looked up by movie id or order.
     */
    public static MoviesFragment newInstance(int movieId) {
        MoviesFragment fragment = new MoviesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("movieId", movieId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Variant that also stores an order number. The buy bar is then hidden, and watch tokens are
     * requested directly for that order.
     */
    public static MoviesFragment newInstanceWithOrder(int movieId, String orderNumber) {
        MoviesFragment fragment = new MoviesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("movieId", movieId);
        bundle.putString("orderNumber", orderNumber);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the arguments, sets the buy bar and starts loading. getArguments() must be non-null
     * here. A missing movieId reads as 0, which still passes the -1 check in loadData.
     */
    private void initArguments() {
        movieId = getArguments().getInt("movieId");
        orderNumber = getArguments().getString("orderNumber");
        if (!StringUtils.isEmptyOrNullString(orderNumber)) {
            ViewUtils.setViewVisibility(mMovieBottomBuy, View.GONE);
        } else {
            ViewUtils.setViewVisibility(mMovieBottomBuy, View.VISIBLE);
        }
        // userId is only filled while logged in. Otherwise it keeps its previous value, which
        // starts as null, and that value is sent with recommendation and watch-token requests.
        if (checkLogin(false)) {
            userId = SpUtil.getString("userId", "");
        }
        loadData();
    }

    /**
     * Returns the login state and refreshes loggedIn. Passing true also opens the login screen
     * when the user is logged out; the method still returns false, so callers stop their action.
     */
    private boolean checkLogin(boolean login) {
        loggedIn = UserSession.getInstance().isLoggedIn();
        if (!loggedIn && login) {
            LoginActivity.launchWithHome(getActivity(), LoginActivity.class, 1);
        }
        return loggedIn;
    }

    /**
     * Adds the validity period to the parsed pay time. For example, validType 2 with validNum 3
     * adds 3 × 86,400,000 = 259,200,000 ms, and validType 1 with validNum 3 adds 10,800,000 ms.
     */
    private long calcEndTime(String payTime, int validNum, int validType) {
        long delta;
        switch (validType) {
            case 2:
                delta = 24 * 3600 * 1000L;
                break;
            default:
                delta = 3600 * 1000L;
                break;
        }
        // Multiplies after choosing the unit, so validNum 0 gives an end time equal to the start
        // time.
        delta *= validNum;
        long startTimeMillis = DateUtils.parseToMillis(payTime);
        return startTimeMillis + delta;
    }

    /**
     * Asks the server to confirm the order after a client-side pay success. Success and error both
     * go on to request a watch token for orderNumber, so playback proceeds even if the status
     * check fails.
     */
    private void refreshOrder() {
        mPresenter.checkPayRemoteStatus3(orderNumber, new PresenterCallback() {
            @Override
            public void onSuccess(int requestCode, Object result) {
                // Goes through the static accessor because `this` inside the anonymous callback is
                // not the fragment.
                mPresenter.getLibraryWatchToken2(getOrderNumber4(MoviesFragment.this));
            }

            @Override
            public void onError2(String msg, Throwable e) {
                mPresenter.getLibraryWatchToken2(getOrderNumber4(MoviesFragment.this));
            }
        });
    }

    /**
     * Wires the description truncation, the three lists and the scroll hook, then calls
     * initArguments last so every adapter exists before any response calls replaceData on it.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        // Runs on every layout pass. While the description is collapsed and longer than three
        // lines, it cuts the text at the end of line index 2, the third line. The shortened text
        // lays out in three lines, so later passes leave it alone.
        mMovieDetailDescribe.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (!descriptionExpanded) {
                if (null != mMovieDetailDescribe) {
                    int lineCount = mMovieDetailDescribe.getLineCount();
                    if (lineCount > 3) {
                        ViewUtils.setViewVisibility(mDetailDescribeExpand, View.VISIBLE);
                        Layout layout = mMovieDetailDescribe.getLayout();
                        // getLayout() is non-null here because getLineCount() has just reported
                        // more than three lines from the same layout.
                        int indexEnd = layout.getLineEnd(2);
                        CharSequence text = mMovieDetailDescribe.getText();
                        CharSequence sub = text.subSequence(0, indexEnd);
                        ViewUtils.setTextViewText(mMovieDetailDescribe, sub);
                    }
                }
            }
        });
        mPerformersRecycle.setNestedScrollingEnabled(false);
        mPerformersRecycle.setHasFixedSize(true);
        mPerformersRecycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ArrayList<FreePlayPerformerEntity> performerList = new ArrayList<>();
        performersAdapter = new FreePlayMoviesPerformersAdapter(performerList);
        mPerformersRecycle.setAdapter(performersAdapter);

        mReverseRecycle.setNestedScrollingEnabled(false);
        mReverseRecycle.setHasFixedSize(true);
        mReverseRecycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ArrayList<FreePlayReversesEntity> reverseData = new ArrayList<>();
        reverseAdapter = new FreePlayMoviesReverseAdapter(reverseData);
        mReverseRecycle.setAdapter(reverseAdapter);

        // The adapter starts empty. The play list is filled by replaceData from the detail and
        // reverse-list responses.
        reverseAdapter.notifyDataSetChanged();
        // Play list click: clears every playing flag, then marks the tapped item playing only when
        // a host is attached. The main feature entry at index 0 needs a watch token first, while
        // trailers play at once from their own link.
        reverseAdapter.setOnItemCallBack((v, position) -> {
            List<FreePlayReversesEntity> data = reverseAdapter.getData();
            // Ignores positions outside the current data, for example a click that races a
            // replaceData.
            if (null != data && position >= 0 && position < data.size()) {
                for (FreePlayReversesEntity info : data) {
                    info.setPlaying(false);
                }
                FreePlayReversesEntity movieInfo = data.get(position);
                LogUtil.debug("####### MoviesFragment_movieList_click  position: " + position + ", movieInfo: " + movieInfo);
                if (null != this.playListener) {
                    movieInfo.setPlaying(true);
                    // The main feature is the non-reverse entry at index 0. Its playback waits for
                    // the token response, which calls playFreeMovie from the 163 or 180 branch.
                    if (position == 0 && !movieInfo.isReverse()) {
                        if (checkLogin(false)) {
                            // Logged in without an order, it first asks for an order number. The
                            // 179 response then requests the token with that order, or by movie id
                            // when there is none.
                            if (StringUtils.isEmptyOrNullString(orderNumber)) {
                                mPresenter.getLibraryOrderNumber2(movieId);
                            } else {
                                mPresenter.getLibraryWatchToken2(orderNumber);
                            }
                        } else {
                            // A logged-out user gets a token by movie id, with userId possibly
                            // null.
                            mPresenter.getWatchMovieToken2(movieId, userId);
                        }
                    } else {
                        // Trailers pass vipHls 1 and isWatch 1, carry no token and use the item's
                        // own link as the url.
                        playListener.onReverseSelected(position);
                        String type = movieInfo.getPrevue();
                        playListener.playFreeMovie("play_001", linkList, type, "", movieInfo.getPic(), movieInfo.getTitle(), 1, 1, "");
                    }
                    reverseAdapter.notifyDataSetChanged();
                }
            }
        });

        // Three-column grid with scrolling turned off, so the recommendations take their full
        // height inside the outer BottomScrollView.
        NoScrollGridLayoutManager manager = new NoScrollGridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false);
        manager.setScrollEnabled(false);
        manager.setSmoothScrollbarEnabled(false);
        mFavouriteRecycle.setNestedScrollingEnabled(false);
        mFavouriteRecycle.setHasFixedSize(true);
        mFavouriteRecycle.setFocusable(false);
        mFavouriteRecycle.setLayoutManager(manager);
        mFavouriteRecycle.addItemDecoration(new FavouriteItemDecoration());
        List<MovieDetailRecommendListEntity.RecordsBean> recommendList = new ArrayList<>();
        recommendAdapter = new MovieDetailRecommendAdapter(recommendList);
        mFavouriteRecycle.setAdapter(recommendAdapter);

        // Opening a recommended movie starts a new play screen for its movieId and finishes the
        // current activity rather than reloading this fragment.
        recommendAdapter.setCallBack((v, position) -> {
            MoviePlayFreeActivity.launch(getActivity(), MoviePlayFreeActivity.class, recommendAdapter.getData().get(position).getMovieId());
            getActivity().finish();
        });
        mMovieFavouriteBkg.setVisibility(View.GONE);

        // Only onScrollChanged does work. The first scroll while logged in reports a userAction3
        // with action 1 for this movie. When logged out nothing is sent, and later scrolls try
        // again.
        mBottomScrollView.setOnBottomScrollChangeListener(new BottomScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollToStart() {

            }

            @Override
            public void onScrollToEnd() {

            }

            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldx, int oldy) {
                Log.i("CustomScrollView", "MovieFragment ---- scrollY:" + scrollY);
                if (!recommendRequested && isLoggedIn(MoviesFragment.this, false)) {
                    recommendRequested = true;
                    mPresenter.userAction3(getMovieId2(MoviesFragment.this), 1);
                }
            }
        });
        initArguments();
    }

    /**
     * Shows the recommendation panel only when the adapter has data. The refresh button becomes
     * INVISIBLE, keeping its space, when there is no data or total is 6 or less.
     */
    private void updateFavouritePanel() {
        List<MovieDetailRecommendListEntity.RecordsBean> data = recommendAdapter.getData();
        boolean hasData = null != data && !data.isEmpty();
        ViewUtils.setViewVisibility(llFavouritePanel, hasData ? View.VISIBLE : View.GONE);
        mMovieRefresh.setVisibility(!hasData || total <= 6 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The title row and the list container share one visibility: both are shown when reverseList
     * has any entry, including a lone main feature entry.
     */
    private void updatePlayListPanel() {
        boolean hasData = null != reverseList && !reverseList.isEmpty();
        ViewUtils.setViewVisibility(rlPlayListTitlePanel, hasData ? View.VISIBLE : View.GONE);
        ViewUtils.setViewVisibility(flPlayListPanel, hasData ? View.VISIBLE : View.GONE);
    }

    /**
     * Single dispatcher for every presenter response, chosen by requestCode. Most branches cast
     * result to BaseResponseBean without a check, so each code relies on the presenter always
     * delivering its matching type.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public void onSuccess(int requestCode, Object result) {
        // Runs for every successful response, whatever its request code, before the per-code
        // handling.
        if (null != playListener) {
            playListener.setFavourite(true);
        }
        // Detail response: stops any current playback, fills every detail view, builds the price
        // label and play list, and starts the watch-token chain.
        if (requestCode == 135) {
            if (null != playListener) {
                playListener.onPlayStopped();
            }
            // Null or non-BaseResponseBean results leave the views untouched, but onPlayStopped
            // has already been called.
            if (null == result) {
                return;
            }
            if (!(result instanceof BaseResponseBean)) {
                return;
            }
            BaseResponseBean detailResult = (BaseResponseBean) result;
            if (detailResult.getCode() == 0) {
                // The reverse-list request goes out before the detail fields are read. Its 137
                // branch prepends currentEntity, which this branch sets further down.
                mPresenter.getReverseList2(movieId);
                FreePlayDetailEntity detail = (FreePlayDetailEntity) detailResult.getData();
                if (null == detail) {
                    return;
                }
                // Operations are stored and forwarded before the early return below, so the host
                // keeps the last known list if one is needed.
                playOperations = detail.getPlayOperations();
                if (null != playListener) {
                    playListener.setPlayOperations(playOperations);
                }
                // Stored for calcEndTime and read when the server-time response arrives after a
                // buy click.
                valid = detail.getValid();
                validType = detail.getValidType();
                endTime = detail.getEndTime();
                movieName = detail.getMovieName();
                // The header name is only replaced when non-empty, but tv_movieName is set even to
                // null or empty.
                if (!StringUtils.isEmptyOrNullString(movieName)) {
                    ViewUtils.setTextViewText(mMovieDetailName, movieName);
                }
                ViewUtils.setTextViewText(tv_movieName, movieName);
                String engName = detail.getEnglishName();
                if (StringUtils.isEmptyOrNullString(engName)) {
                    ViewUtils.setViewVisibility(lin_english, View.GONE);
                } else {
                    ViewUtils.setTextViewText(tv_englishName, engName);
                    ViewUtils.setViewVisibility(lin_english, View.VISIBLE);
                }
                String oldName = detail.getOldName();
                if (StringUtils.isEmptyOrNullString(oldName)) {
                    ViewUtils.setViewVisibility(lin_old, View.GONE);
                } else {
                    ViewUtils.setTextViewText(tv_oldName, oldName);
                    ViewUtils.setViewVisibility(lin_old, View.VISIBLE);
                }
                String makeYear = detail.getMakeYear();
                if (StringUtils.isEmptyOrNullString(makeYear)) {
                    ViewUtils.setViewVisibility(lin_makeYear, View.GONE);
                } else {
                    // Each optional row is hidden when its value is empty. The two year rows
                    // append the year suffix character, so "2019" is shown with it.
                    ViewUtils.setTextViewText(tv_makeYear, makeYear + "年");
                    ViewUtils.setViewVisibility(lin_makeYear, View.VISIBLE);
                }
                String productionYear = detail.getProductionYear();
                if (StringUtils.isEmptyOrNullString(productionYear)) {
                    ViewUtils.setViewVisibility(lin_productionYear, View.GONE);
                } else {
                    ViewUtils.setTextViewText(tv_productionYear, productionYear + "年");
                    ViewUtils.setViewVisibility(lin_productionYear, View.VISIBLE);
                }
                String releaseTime = detail.getReleaseTime();
                if (StringUtils.isEmptyOrNullString(releaseTime)) {
                    ViewUtils.setViewVisibility(lin_releaseTime1, View.GONE);
                } else {
                    ViewUtils.setTextViewText(tv_releaseTime, releaseTime);
                    ViewUtils.setViewVisibility(lin_releaseTime1, View.VISIBLE);
                }
                // Joins the list with " | ", so ["A", "B"] shows "A | B". An empty or null list
                // leaves the previous text in place, and the same holds for the three category
                // lists below.
                List<String> colorDiffList = detail.getColorDiffList();
                if (null != colorDiffList && !colorDiffList.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    for (int k = 0, size = colorDiffList.size(); k < size; k++) {
                        if (k > 0) {
                            sb.append(" | ");
                        }
                        sb.append(colorDiffList.get(k));
                    }
                    String colorDiffStr = sb.toString();
                    if (!StringUtils.isEmptyOrNullString(colorDiffStr)) {
                        ViewUtils.setTextViewText(tv_colorDiffList, sb);
                    }
                }
                List<RegionCategoryListBean> regionCategoryNameList = detail.getRegionCategoryNameList();
                if (null != regionCategoryNameList && !regionCategoryNameList.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    for (int k = 0, size = regionCategoryNameList.size(); k < size; k++) {
                        if (k > 0) {
                            sb.append(" | ");
                        }
                        RegionCategoryListBean bean = regionCategoryNameList.get(k);
                        sb.append(bean.getCategoryName());
                    }
                    String regionName = sb.toString();
                    if (!StringUtils.isEmptyOrNullString(regionName)) {
                        ViewUtils.setTextViewText(tv_regionCategoryNameList, sb);
                    }
                }
                List<LanguageCategoryListBean> languageCategoryNameList = detail.getLanguageCategoryNameList();
                if (null != languageCategoryNameList && !languageCategoryNameList.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    for (int k = 0, size = languageCategoryNameList.size(); k < size; k++) {
                        if (k > 0) {
                            sb.append(" | ");
                        }
                        LanguageCategoryListBean bean = languageCategoryNameList.get(k);
                        sb.append(bean.getCategoryName());
                    }
                    String languageName = sb.toString();
                    if (!StringUtils.isEmptyOrNullString(languageName)) {
                        // The joined language names fill two separate views with the same text.
                        ViewUtils.setTextViewText(tv_languagName, sb);
                        ViewUtils.setTextViewText(tv_languagName1, sb);
                    }
                }
                List<MovieCateListBean> movieCateList = detail.getMovieCateList();
                if (null != movieCateList && !movieCateList.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    for (int k = 0, size = movieCateList.size(); k < size; k++) {
                        if (k > 0) {
                            sb.append(" | ");
                        }
                        MovieCateListBean bean = movieCateList.get(k);
                        sb.append(bean.getCategoryName());
                    }
                    String cateName = sb.toString();
                    if (!StringUtils.isEmptyOrNullString(cateName)) {
                        ViewUtils.setTextViewText(tv_movieCateList, sb);
                    }
                }
                // Appends the year suffix unless already present. A null or empty value is shown
                // as is, and the same value is reused for the years line below.
                String movieTime = detail.getMovieTime();
                if (!StringUtils.isEmptyOrNullString(movieTime)) {
                    if (!movieTime.contains("年")) {
                        movieTime += "年";
                    }
                }
                ViewUtils.setTextViewText(mTvMovieYears, movieTime);
                List<String> frameRatioList = detail.getFrameRatioList();
                if (null != frameRatioList && !frameRatioList.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    for (int k = 0, size = frameRatioList.size(); k < size; k++) {
                        if (k > 0) {
                            sb.append(" | ");
                        }
                        sb.append(frameRatioList.get(k));
                    }
                    String frameRatio = sb.toString();
                    if (!StringUtils.isEmptyOrNullString(frameRatio)) {
                        ViewUtils.setTextViewText(tv_frameRatioList, sb);
                    }
                }
                String frameCateName = detail.getFramesCategoryName();
                if (!StringUtils.isEmptyOrNullString(frameCateName)) {
                    ViewUtils.setViewVisibility(lin_hmxg, View.VISIBLE);
                    ViewUtils.setTextViewText(tv_hmxg, frameCateName);
                } else {
                    ViewUtils.setViewVisibility(lin_hmxg, View.GONE);
                }
                String intro = detail.getIntro();
                String pictureLittle = detail.getPictureLittle();
                if (null != playListener) {
                    playListener.showMovieInfo(movieName, intro, pictureLittle);
                }
                // Chooses the token route the same way as a click on the play list's main feature
                // entry. A logged-out user sends an empty user id here instead of userId.
                if (checkLogin(false)) {
                    if (StringUtils.isEmptyOrNullString(orderNumber)) {
                        mPresenter.getLibraryOrderNumber2(movieId);
                    } else {
                        mPresenter.getLibraryWatchToken2(orderNumber);
                    }
                } else {
                    String loginUserId = UserSession.getInstance().isLoggedIn() ? SpUtil.getString("userId", "") : "";
                    mPresenter.getWatchMovieToken2(movieId, loginUserId);
                }
                linkList = detail.getMovieLinkList();
                // isFree decides the price label below and, later, whether a buy click orders
                // directly or goes through the pay dialog.
                isFree = detail.getIsFree();
                double movieScore = detail.getMovieScore();
                // A score of 0 or below hides the view and clears its text.
                if (movieScore > 0) {
                    String score = String.valueOf(movieScore);
                    ViewUtils.setTextViewText(mMovieDetailScore, score);
                    ViewUtils.setViewVisibility(mMovieDetailScore, View.VISIBLE);
                } else {
                    ViewUtils.setTextViewText(mMovieDetailScore, "");
                    ViewUtils.setViewVisibility(mMovieDetailScore, View.GONE);
                }
                detail.getMovieHour();
                int movieMinute = detail.getMovieMinute();
                detail.getMovieSecond();
                // Only the minute field is shown and reused as the main entry's duration. For
                // example, 95 minutes shows "95" and 7 shows "07".
                String minuteStr = minuteFormat.format(movieMinute);
                ViewUtils.setTextViewText(mMovieDetailTotalTime, "时长：" + minuteStr + "分钟  ");
                // Uses the first region from the list, or falls back to the single region name. If
                // neither is set, the place view keeps its old text.
                if (null != regionCategoryNameList && !regionCategoryNameList.isEmpty()) {
                    ViewUtils.setTextViewText(mMovieDetailPlace, "地区：" + regionCategoryNameList.get(0).getCategoryName());
                } else {
                    String regionCategoryName = detail.getRegionCategoryName();
                    if (!StringUtils.isEmptyOrNullString(regionCategoryName)) {
                        ViewUtils.setTextViewText(mMovieDetailPlace, "地区：" + regionCategoryName);
                    }
                }
                // Appends each category followed by the five-character separator "  |  ", then
                // trims the last one. For example, "类型：" plus A and B gives "类型：A  |  B". With no
                // categories the three-character prefix is shown alone.
                List<MovieCateListBean> movieCates = detail.getMovieCateList();
                StringBuilder movieCate = new StringBuilder("类型：");
                int length = movieCate.length();
                if (null != movieCates && !movieCates.isEmpty()) {
                    for (MovieCateListBean cate : movieCates) {
                        movieCate.append(cate.getCategoryName()).append("  |  ");
                    }
                }
                String typeCates = movieCate.toString();
                // Trims only if something was appended after the three-character prefix, so the
                // 5-character cut never eats into the prefix.
                if (movieCate.length() > length) {
                    typeCates = movieCate.substring(0, movieCate.length() - 5);
                }
                ViewUtils.setTextViewText(mMovieDetailType, typeCates);
                ViewUtils.setTextViewText(mMovieDetailYears, "年代：" + movieTime);
                description = detail.getIntro();
                if (!StringUtils.isEmptyOrNullString(description)) {
                    ViewUtils.setTextViewText(mMovieDetailDescribe, description);
                }
                price = detail.getPrice();
                // The prefix "立即购买：¥" has six characters. Indices 0–5 get 15 scaled sp, the
                // currency sign at 5–6 gets 13, and the price that follows from index 6 gets 17.
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append("立即购买：¥");
                ssb.setSpan(new AbsoluteSizeSpan(DensityUtils.toPixel(DensityUtils.scale(15.0F)), true), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new AbsoluteSizeSpan(DensityUtils.toPixel(DensityUtils.scale(13.0F)), true), 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A free movie shows "0.0" at 17 sp, then a tab, the currency sign and the
                // formatted real price at 10 sp with a strike-through. With formatted text 29.90
                // the label reads "…¥0.0\t¥29.90".
                if (isFree == 1) {
                    String priceStr = "\t¥" + PriceFormatter.format(price + "");
                    ssb.append("0.0");
                    int len = ssb.length();
                    ssb.setSpan(new AbsoluteSizeSpan(DensityUtils.toPixel(DensityUtils.scale(17.0F)), true), 6, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(priceStr);
                    // Both spans are measured from the end, so they cover exactly the appended
                    // priceStr, tab included.
                    ssb.setSpan(new AbsoluteSizeSpan(DensityUtils.toPixel(DensityUtils.scale(10.0F)), true), ssb.length() - priceStr.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new StrikethroughSpan(), ssb.length() - priceStr.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    ssb.append(PriceFormatter.format(price + ""));
                    int len = ssb.length();
                    ssb.setSpan(new AbsoluteSizeSpan(DensityUtils.toPixel(DensityUtils.scale(17.0F)), true), 6, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                ViewUtils.setTextViewText(mMovieMoney, ssb);
                movieLink = detail.getMovieLink();
                picture = detail.getPictureBig();
                String stagePhotos = detail.getStagePhoto();
                // Cleared first so reloading a movie never keeps the previous one's stills. Empty
                // pieces are skipped, so "a.jpg,,b.jpg" yields two photos and the label shows (2).
                stillPhotos.clear();
                if (!StringUtils.isEmptyOrNullString(stagePhotos)) {
                    String[] stills = stagePhotos.split(",");
                    for (int j = 0; j < stills.length; j++) {
                        if (!StringUtils.isEmptyOrNullString(stills[j])) {
                            stillPhotos.add(stills[j]);
                        }
                    }
                }
                if (!stillPhotos.isEmpty()) {
                    String stage = stillPhotos.get(0);
                    if (!StringUtils.isEmptyOrNullString(stage)) {
                        // Only the first still is shown as a cover, center-cropped with 16 dp
                        // rounded corners.
                        ImageLoader.getInstance().loadWithOptions(getContext(), stage, mMovieStills, new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(16.0F))));
                    }
                }
                ViewUtils.setTextViewText(mMovieStillsAll, "查看全部剧照(" + stillPhotos.size() + ")");
                reverseList.clear();
                // Rebuilds the play list from scratch. currentEntity is reset so a movie with no
                // playable link ends up with no main entry.
                FreePlayReversesEntity item = null;
                currentEntity = null;
                // The first link's video URL wins. The detail's movieLink is only the fallback,
                // and with neither set the play list holds no main feature entry.
                if (null != linkList && !linkList.isEmpty() && null != linkList.get(0) && !StringUtils.isEmptyOrNullString(linkList.get(0).getVideoLink())) {
                    MovieLinkListBean link = linkList.get(0);
                    item = new FreePlayReversesEntity();
                    item.setTitle(movieName);
                    item.setDuration(minuteStr);
                    item.setPic(picture);
                    item.setPrevue(link.getVideoLink());
                    item.setReverse(false);
                } else if (!StringUtils.isEmptyOrNullString(movieLink)) {
                    item = new FreePlayReversesEntity();
                    item.setTitle(movieName);
                    item.setDuration(minuteStr);
                    item.setPic(picture);
                    item.setPrevue(movieLink);
                    item.setReverse(false);
                }
                // The main entry is marked playing and kept as currentEntity, so the 137 branch
                // can put it back at index 0 when the trailers arrive.
                if (null != item) {
                    reverseList.add(item);
                    item.setPlaying(true);
                    currentEntity = item;
                }
                reverseAdapter.replaceData(reverseList);
                updatePlayListPanel();
            } else {
                String msg = detailResult.getMsg();
                ToastUtils.showShortToast(msg);
                int code = detailResult.getCode();
                // A code of 500, or a message containing either of the two markers checked here,
                // closes the host activity after the toast. The same test is repeated in the token
                // and order branches.
                if (code == 500 || (!StringUtils.isEmptyOrNullString(msg) && (msg.contains("下线") || msg.contains("不存在")))) {
                    getActivity().finish();
                }
            }

        } else if (requestCode == 136) {
            // Performers response. An empty list keeps whatever the adapter already holds and only
            // redraws it.
            BaseResponseBean data = (BaseResponseBean) result;
            if (data.getCode() == 0) {
                List<FreePlayPerformerEntity> list = (List<FreePlayPerformerEntity>) data.getData();
                if (null != list && list.size() > 0) {
                    performersAdapter.replaceData(list);
                } else {
                    performersAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtils.showShortToast(data.getMsg());
            }

        } else if (requestCode == 137) {
            // Reverse-list response. Invalid results still refresh the panel visibility so it
            // matches the existing list.
            if (null == result) {
                updatePlayListPanel();
                return;
            }
            if (!(result instanceof BaseResponseBean)) {
                updatePlayListPanel();
                return;
            }
            BaseResponseBean bean = (BaseResponseBean) result;
            if (null == bean) {
                updatePlayListPanel();
                return;
            }
            if (bean.getCode() == 0) {
                // Rebuilds the play list as the remembered main entry followed by the server's
                // trailers.
                reverseList.clear();
                FreePlayReversesEntity current = currentEntity;
                if (null != current) {
                    reverseList.add(current);
                }
                List<FreePlayReversesEntity> list = (List<FreePlayReversesEntity>) bean.getData();
                if (null != list && !list.isEmpty()) {
                    reverseList.addAll(list);
                }
                reverseAdapter.replaceData(reverseList);
                if (null != playListener) {
                    // The host receives only the server's list, without the main feature entry at
                    // index 0, and receives null when the server returned none.
                    playListener.setReverseList(list);
                }
                updatePlayListPanel();
            } else {
                ToastUtils.showShortToast(bean.getMsg());
            }

        } else if (requestCode == 146) {
            // Order response. A free movie is treated as paid at once and moves on to the server
            // time. A paid movie stores the new order number, closes the pay dialog and starts
            // payment with the chosen payType.
            BaseResponseBean bean = (BaseResponseBean) result;
            if (bean.getCode() == 0) {
                if (isFree == 1) {
                    ToastUtils.showLongToast("支付成功");
                    ViewUtils.setViewVisibility(mMovieBottomBuy, View.GONE);
                    paid = true;
                    mPresenter.getNow3();
                } else {
                    OrderEntity order = (OrderEntity) bean.getData();
                    orderNumber = order.getOrderNumber();
                    Dialog dialog = DialogUtils2.getInstance().getFreePayDialog();
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                    mPresenter.pay3(orderNumber, payType, "", isWatch);
                }
            } else {
                ToastUtils.showShortToast(bean.getMsg());
            }

        } else if (requestCode == 151) {
            // Pay-parameter response. With payType 1 the signed fields are copied into a PayReq
            // and sent through the application's shared API object. With payType 2 the order
            // string goes to PayTask. Any other payType ignores the response.
            if (payType == 1) {// 微信 payType = 1
                BaseResponseBean bean = (BaseResponseBean) result;
                if (bean.getCode() == 0) {
                    PayWechatEntity entity = (PayWechatEntity) bean.getData();
                    PayReq req = new PayReq();
                    req.appId = entity.getAppId();
                    req.partnerId = entity.getPartnerId();
                    req.prepayId = entity.getPrepayId();
                    req.nonceStr = entity.getNonceStr();
                    req.timeStamp = entity.getTimeStamp();
                    req.packageValue = entity.getPackageValue();
                    req.sign = entity.getSign();
                    req.extData = "app data";
                    MainApplication.wxApi.sendReq(req);
                } else {
                    ToastUtils.showLongToast(bean.getMsg());
                }
            } else if (payType == 2) {// 支付宝 payType = 2
                BaseResponseBean bean = (BaseResponseBean) result;
                if (bean.getCode() == 0) {
                    String data = (String) bean.getData();
                    Log.i(TAG, "success: data：" + data);
                    // payV2 blocks until the pay flow ends, so it runs on a new thread. Its result
                    // map is posted with what = 101 to the handler, which calls onMessage on the
                    // main thread.
                    Runnable payRunnable = () -> {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(getActivity());
                        // 调用支付接口，获取支付结果
                        Map<String, String> result1 = alipay.payV2(data, true);
                        Log.i("PayResult", "run: payResult:" + result1);
                        Message msg = Message.obtain();
                        msg.what = 101;
                        msg.obj = result1;
                        handler.sendMessage(msg);
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    ToastUtils.showLongToast(bean.getMsg());
                }
            }

        } else if (requestCode == 165) {
            // User-action response. Success only confirms the scroll guard, and a failure shows
            // the message without clearing the guard.
            BaseResponseBean bean = (BaseResponseBean) result;
            if (bean.getCode() == 0) {
                recommendRequested = true;
            } else {
                ToastUtils.showShortToast(bean.getMsg());
            }

        } else if (requestCode == 166) {
            // Recommendation response. When the result has records, page advances only if total
            // exceeds 6. When a later page comes back empty, page wraps to 1 and the request is
            // sent again.
            BaseResponseBean data = (BaseResponseBean) result;
            if (data.getCode() == 0) {
                MovieDetailRecommendListEntity dataBeans = (MovieDetailRecommendListEntity) data.getData();
                total = dataBeans.getTotal();
                List<MovieDetailRecommendListEntity.RecordsBean> recordsBeans = dataBeans.getRecords();
                if (recordsBeans != null && !recordsBeans.isEmpty()) {
                    recommendAdapter.replaceData(recordsBeans);
                    // For example, with total 12: page 1 returns 6 and page becomes 2, page 2
                    // returns 6 and page becomes 3, then page 3 returns nothing, so page resets to
                    // 1 and reloads.
                    if (total <= 6) {
                        ViewUtils.setViewVisibility(mMovieNoDataTv, View.INVISIBLE);
                        page = 1;
                    } else {
                        ViewUtils.setViewVisibility(mMovieNoDataTv, View.GONE);
                        page++;
                    }
                } else {
                    // Only a page other than 1 is retried, so an empty first page cannot loop.
                    if (page != 1) {
                        page = 1;
                        mPresenter.getMovieDetailRecommendList2(movieId, page, pageSize, userId);
                    } else {
                        ViewUtils.setViewVisibility(mMovieNoDataTv, View.INVISIBLE);
                    }
                }
            } else {
                ViewUtils.setViewVisibility(mMovieNoDataTv, View.INVISIBLE);
            }
            updateFavouritePanel();

        } else if (requestCode == 163) {
            // Token response for the movie-id route. It plays at once with vipHls 2 and keeps
            // token and isWatch in locals, so the fields used after a purchase stay unchanged.
            GetWatchMovieTokenEntity data = (GetWatchMovieTokenEntity) result;
            if (data.getCode() == 0) {
                GetWatchMovieTokenEntity.DataBean d = data.getData();
                int isWatch = d.getIsWatch();
                String token = d.getToken();
                if (null != playListener) {
                    playListener.playFreeMovie("play_002", linkList, "", token, picture, movieName, isWatch, 2, String.valueOf(price));
                }
            } else {
                String msg = data.getMsg();
                ToastUtils.showShortToast(msg);
                int code = data.getCode();
                if (code == 500 || (!StringUtils.isEmptyOrNullString(msg) && (msg.contains("下线") || msg.contains("不存在")))) {
                    getActivity().finish();
                }
            }

        } else if (requestCode == 179) {
            // Order-number lookup. A non-empty number means the movie is owned: the token is
            // fetched for that order and the buy bar is hidden. Otherwise a token is fetched by
            // movie id and the buy bar shown. The number is not stored in orderNumber.
            BaseResponseBean detailResult = (BaseResponseBean) result;
            if (detailResult.getCode() == 0) {
                String orderNumberUsed = (String) detailResult.getData();
                if (!StringUtils.isEmptyOrNullString(orderNumberUsed)) {
                    mPresenter.getLibraryWatchToken2(orderNumberUsed);
                    ViewUtils.setViewVisibility(mMovieBottomBuy, View.GONE);
                } else {
                    mPresenter.getWatchMovieToken2(movieId, userId);
                    ViewUtils.setViewVisibility(mMovieBottomBuy, View.VISIBLE);
                }
            } else {
                String msg = detailResult.getMsg();
                ToastUtils.showShortToast(msg);
                int code = detailResult.getCode();
                if (code == 500 || (!StringUtils.isEmptyOrNullString(msg) && (msg.contains("下线") || msg.contains("不存在")))) {
                    getActivity().finish();
                }
            }

        } else if (requestCode == 180) {
            // Token response for the order route. The token and isWatch are stored in the fields.
            // After a payment the next step is the server time, so playback starts from the 150
            // branch with an expiry; otherwise it plays immediately.
            GetWatchMovieTokenEntity data = (GetWatchMovieTokenEntity) result;
            if (data.getCode() == 0) {
                GetWatchMovieTokenEntity.DataBean d = data.getData();
                isWatch = d.getIsWatch();
                token = d.getToken();
                if (null != playListener) {
                    // Nothing happens without a host, not even the server-time request.
                    if (paid) {
                        ViewUtils.setViewVisibility(mMovieBottomBuy, View.GONE);
                        mPresenter.getNow3();
                    } else {
                        playListener.playFreeMovie("play_003", linkList, "", token, picture, movieName, isWatch, 2, String.valueOf(price));
                    }
                }
            } else {
                String msg = data.getMsg();
                ToastUtils.showShortToast(msg);
                int code = data.getCode();
                if (code == 500 || (!StringUtils.isEmptyOrNullString(msg) && (msg.contains("下线") || msg.contains("不存在")))) {
                    getActivity().finish();
                }
            }

        } else if (requestCode == 150) {
            // Server time response, used both before and after paying. The expiry is computed from
            // the server time and the stored validity.
            BaseResponseBean detailResult = (BaseResponseBean) result;
            if (detailResult.getCode() == 0) {
                String nowTime = (String) detailResult.getData();
                // The expiry is computed before checking paid, so the dialog and playPaidMovie
                // show the same kind of value.
                expireTime = calcEndTime(nowTime, valid, validType);
                if (paid) {
                    if (null != playListener) {
                        String formattedTime = DateUtils.formatMillisSafe(expireTime, "yyyy-MM-dd HH:mm:ss");
                        playListener.playPaidMovie(linkList, "", token, picture, movieName, isWatch, 2, String.valueOf(price), formattedTime);
                    }
                } else {
                    // Unpaid: opens the pay dialog with the price, validity and computed expiry.
                    // Its choice comes back through onPayChosen because buy set this fragment as
                    // the pay listener.
                    DialogUtils2.getInstance().showFreePayDialog(getContext(), String.valueOf(price), movieName, valid, validType, "", expireTime, 900L);
                }
            } else {
                ToastUtils.showShortToast(detailResult.getMsg());
            }
        }
    }

    /**
     * Every presenter error, whatever the request, goes to the base error handling, and no
     * per-request state is rolled back.
     */
    @Override
    public void onError2(final String msg, final Throwable t) {
        error(msg, t);
    }

    /**
     * Notifies the host and then sends three independent requests. Their responses may arrive in
     * any order, each handled by its own onSuccess branch.
     */
    public void loadData() {
        if (null != playListener) {
            playListener.onLoadStart();
        }
        // Only an explicit -1 skips loading. A missing argument reads as 0 and is still requested.
        if (movieId != -1) {
            mPresenter.getFreePlayDetail2(movieId);
            mPresenter.getMoviePerformers2(movieId);
            mPresenter.getMovieDetailRecommendList2(movieId, page, pageSize, userId);
        }
    }

    /**
     * Drops an EventBus registration left over from a pause so the destroyed view receives no
     * events.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The five bound clicks. The buy case shares its logic with buy(), adding the 2-second repeat
     * guard.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    @OnClick({R.id.movie_detail_describe_expand, R.id.movie_refresh,
            R.id.movie_bottom_buy, R.id.movie_stills_all, R.id.tv_look_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Shows the extra info block and hides the date row. The flag is always true at the
            // check.
            case R.id.tv_look_more:
                showingMoreInfo = true;
                if (showingMoreInfo) {
                    ViewUtils.setViewVisibility(lin_show_info, View.VISIBLE);
                    ViewUtils.setViewVisibility(lin_date, View.GONE);
                }
                break;
            case R.id.movie_detail_describe_expand:
                // Setting the flag first stops the layout listener from cutting the restored full
                // text back to three lines.
                descriptionExpanded = true;
                if (null != mMovieDetailDescribe) {
                    mMovieDetailDescribe.setText(description);
                    mMovieDetailDescribe.setMaxLines(Integer.MAX_VALUE);
                }
                ViewUtils.setViewVisibility(mDetailDescribeExpand, View.GONE);
                break;
            case R.id.movie_refresh:
                // Refresh is ignored while the grid holds 1 to 5 items. An empty grid or a full
                // page of 6 requests the current page, which the response has already advanced.
                List<MovieDetailRecommendListEntity.RecordsBean> data = recommendAdapter.getData();
                if (null != data && !data.isEmpty()
                        && data.size() < 6) {
                    break;
                }
                mPresenter.getMovieDetailRecommendList2(movieId, page, pageSize, userId);
                break;
            // A logged-out user is sent to login and nothing else happens. Clicks less than 2000
            // ms after the last accepted one are dropped without updating the timestamp.
            case R.id.movie_bottom_buy:
                if (!checkLogin(true)) {
                    break;
                }
                if (System.currentTimeMillis() - lastClickTime > 2000) {
                    lastClickTime = System.currentTimeMillis();
                    // isFree 1 orders directly. Any other value, including -1 before the detail
                    // has loaded, goes through the server time and the pay dialog.
                    if (isFree == 1) {
                        mPresenter.order2(isFree, -1, movieId, "", 1, 1, "", "", "", "", -1);
                    } else {
                        DialogUtils2.getInstance().setPayListener(this);
                        mPresenter.getNow3();
                    }
                }
                break;
            // Opens the image list with the parsed stills, starting at the first.
            case R.id.movie_stills_all:
                // 跳转到图片列表页
                ImagesListActivity.startAtFirst(getContext(), stillPhotos, false);
                break;
            default:
                break;
        }
    }

    /**
     * EventBus entry for the external pay result, delivered on the main thread. Only message type
     * 1011 is handled, and type 1000 within it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(final EventBusMessageEntity event) {
        Log.i(TAG, "receiveMessage: 订单详情接收到EventBus消息");
        if (event == null) {
            return;
        }
        if (event.getMessageType() == 1011) {
            int type = event.getType();
            if (type == 1000) {// 微信支付成功
                Log.i(TAG, "receiveMessage: 微信支付成功");
                paid = true;
                // Marks the purchase before refreshing the order so the token response in the 180
                // branch takes the paid route.
                refreshOrder();
                Dialog dialog = DialogUtils2.getInstance().getCommonDialog();
                if (null != dialog) {
                    dialog.dismiss();
                }
            } else if (type == -1) {// 微信支付失败
                LogUtil.debug("##### ---- TradeResult: 微信支付失败");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_movies;
    }

    @Override
    public MoviePresenter newPresenter() {
        return new MoviePresenter(this);
    }

    /**
     * Returns false for every back press and does no other work.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * The EventBus subscription is only active from onPause until the next onStart or
     * onDestroyView, so
     * receiveMessage only fires while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus register = EventBus.getDefault();
        if (!register.isRegistered(this)) {
            register.register(this);
        }
    }

    /**
     * Registration is dropped again once the fragment is visible, which keeps receiveMessage
     * limited to the paused window.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus instance = EventBus.getDefault();
        if (instance.isRegistered(this)) {
            instance.unregister(this);
        }
    }

    /**
     * Maps the dialog's type code to payType (101 gives 2, 100 gives 1) and then places the order.
     * Any other code keeps the previous payType, which pay3 then uses.
     */
    @Override
    public void onPayChosen(int position, String name, int type, MovieCinemaListBean item) {
        if (type == 101) {
            payType = 2;
        } else if (type == 100) {
            payType = 1;
        }
        mPresenter.order2(isFree, -1, movieId, "", 1, 1, "", "", "", "", -1);
    }

    /**
     * Public entry to the same purchase flow as the buy bar, without the repeat-click guard. The
     * presenter null check guards only the paid route.
     */
    public void buy() {
        if (!checkLogin(true)) {
            return;
        }
        if (isFree == 1) {
            mPresenter.order2(isFree, -1, movieId, "", 1, 1, "", "", "", "", -1);
        } else {
            DialogUtils2.getInstance().setPayListener(this);
            if (null != mPresenter) {
                mPresenter.getNow3();
            }
        }
    }

    /**
     * Receives the PayTask result map posted by the pay thread. msg.what is not checked, so any
     * message sent to this handler is treated as a pay result.
     */
    @Override
    public void onMessage(Message msg) {
        Map<String, String> payResult = (Map<String, String>) msg.obj;
        Log.i(TAG, "handleMsg: msg：" + payResult);
        // PayResult wraps the raw map. Only its status string decides success here.
        PayResult result = new PayResult(payResult);
        String resultStatus = result.getResultStatus();// 获取支付状态码
        if (TextUtils.equals(resultStatus, "9000")) {// 判断resultStatus 为9000则代表支付成功
            Dialog dialog = DialogUtils2.getInstance().getCommonDialog();
            if (null != dialog) {
                dialog.dismiss();
            }
            ToastUtils.showLongToast("支付成功");
            paid = true;
            refreshOrder();
        } else {
            // 判断resultStatus 为非“9000”则代表可能支付失败
            LogUtil.debug("##### ---- TradeResult: 支付失败");
        }
    }

    /**
     * Replaces the arguments and reloads in place. The order key is omitted when empty, so
     * getString returns null and the buy bar is shown again; page and the other fields keep their
     * current values.
     */
    public void reloadWithArgs(int movieId, String orderNumber) {
        Bundle bundle = new Bundle();
        bundle.putInt("movieId", movieId);
        if (!StringUtils.isEmptyOrNullString(orderNumber)) {
            bundle.putString("orderNumber", orderNumber);
        }
        setArguments(bundle);
        initArguments();
    }

    /**
     * Static accessors used from anonymous classes. getMovieId2 feeds the scroll-triggered user
     * action.
     */
    public static int getMovieId2(MoviesFragment moviesFragment) {
        return moviesFragment.movieId;
    }

    /**
     * Returns the fragment's presenter, the same value as presenterOfOuter and presenterOfHost.
     */
    public static BasePresenter presenterOfSelf(MoviesFragment moviesFragment) {
        return moviesFragment.mPresenter;
    }

    /**
     * Called by the host to move the playing mark. position must be a valid index into the
     * adapter's data.
     */
    public void highlightReverse(int position) {
        BaseQuickAdapter baseQuickAdapter = reverseAdapter;
        if (null == baseQuickAdapter) {
            return;
        }
        List<FreePlayReversesEntity> list = baseQuickAdapter.getData();
        if (null != list && list.size() > 0) {
            for (FreePlayReversesEntity freePlayReversesBean : list) {
                freePlayReversesBean.setPlaying(false);
            }
            // Exactly one entry is left marked playing after the loop clears all flags.
            list.get(position).setPlaying(true);
            reverseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Attach the host before the view loads. Otherwise the first onLoadStart and showMovieInfo
     * events are missed.
     */
    public void setPlayListener(PlaybackCallback playListener) {
        this.playListener = playListener;
    }

    /**
     * Used by refreshOrder's anonymous callback to read the order number at the moment the
     * response arrives.
     */
    public static String getOrderNumber4(MoviesFragment moviesFragment) {
        return moviesFragment.orderNumber;
    }

    public static BasePresenter presenterOfOuter(MoviesFragment moviesFragment) {
        return moviesFragment.mPresenter;
    }

    public static BasePresenter presenterOfHost(MoviesFragment moviesFragment) {
        return moviesFragment.mPresenter;
    }

    /**
     * Callbacks the fragment sends to its host. The play calls carry the link list, token, cover,
     * name and price as a string, and a tag naming the call site: play_001 for trailers, play_002
     * and play_003 for the two token routes.
     */
    public interface PlaybackCallback {

        /**
         * Receives the tapped play list position, counted with the main feature entry at index 0.
         */
        void onReverseSelected(int index);

        /**
         * Receives the server's trailer list, which does not include the main feature entry.
         */
        void setReverseList(List<FreePlayReversesEntity> list);

        /**
         * Called when a new detail response arrives, before its contents are checked.
         */
        void onPlayStopped();

        /**
         * Called with true at the start of every successful response.
         */
        void setFavourite(boolean favourite);

        /**
         * Receives the name, intro and small picture from the detail response, although the
         * parameter is named picBig.
         */
        void showMovieInfo(String movieName, String intro, String picBig);

        /**
         * vipHls is 1 for trailers and 2 for the main feature. Trailers pass an empty token and an
         * empty price.
         */
        void playFreeMovie(String tag, List<MovieLinkListBean> linkList, String url, String token, String picture, String movieName, int isWatch, int vipHls, String price);

        /**
         * Used only after a purchase, with expireTime formatted as yyyy-MM-dd HH:mm:ss.
         */
        void playPaidMovie(List<MovieLinkListBean> linkList, String url, String token, String picture, String movieName, int isWatch, int vipHls, String price, String expireTime);

        /**
         * Called at the start of every loadData, including reloads through reloadWithArgs.
         */
        void onLoadStart();

        /**
         * Receives the operations list from each detail response, which may be null.
         */
        void setPlayOperations(List<String> playOperations);

    }
}
