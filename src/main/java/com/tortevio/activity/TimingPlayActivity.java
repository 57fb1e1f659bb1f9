/*
 * Runs the screen for watching a film at a fixed showtime: a player, film details, a showing
 * calendar, stills, trailers, cast, comments and a reply panel. onCreate binds views, creates a
 * LoginPresenter and calls initView, which wires listeners, reads the launch extras and calls
 * loadData. Every presenter reply returns through success(type, data), keyed by an integer, and
 * many branches start the next request. The detail reply (141) fans out further requests and leads
 * to a watch token (180) and the server time (150), which chooses between trailers, a countdown
 * and the feature. Trailer flags and mCountDownTimer are shared by player callbacks, success,
 * onPause and onResume.
 */
package com.tortevio.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.video.model.ResolutionModel;
import com.video.view.BaseVideoPlayer;
import com.tortevio.MainApplication;
import com.tortevio.R;
import com.tortevio.adapter.TimingPlayCalendarAdapter;
import com.tortevio.adapter.TimingPlayChildCommentAdapter;
import com.tortevio.adapter.TimingPlayCommentAdapter;
import com.tortevio.adapter.TimingPlayPerformersAdapter;
import com.tortevio.adapter.TimingPlayReverseAdapter;
import com.tortevio.adapter.TimingPlayStillsAdapter;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.EventBusMessageEntity;
import com.tortevio.entity.FreePlayDetailEntity;
import com.tortevio.entity.FreePlayPerformerEntity;
import com.tortevio.entity.FreePlayReversesEntity;
import com.tortevio.entity.GetCinemaOrderEntity;
import com.tortevio.entity.GetWatchMovieTokenEntity;
import com.tortevio.entity.LikersListEntity;
import com.tortevio.entity.MovieCommendEntity;
import com.tortevio.entity.OrderEntity;
import com.tortevio.entity.PayWechatEntity;
import com.tortevio.entity.TimingPlayDetailEntity;
import com.tortevio.presenter.DataCallBack;
import com.tortevio.presenter.LoginPresenter;
import com.tortevio.utils.DialogUtils;
import com.tortevio.utils.FileUtil;
import com.tortevio.utils.LogUtil;
import com.tortevio.utils.PixelUtil;
import com.tortevio.utils.ShareUtils;
import com.tortevio.utils.SpUtils;
import com.tortevio.utils.TimeUtil;
import com.tortevio.utils.ToastUtil;
import com.tortevio.utils.WeakHandler;
import com.tortevio.utils.emoji.SmileyParser;
import com.tortevio.utils.pay.PayResult;
import com.tortevio.widght.BottomScrollView;
import com.tortevio.widght.PileLayout;
import com.tortevio.widght.RatingBar;
import com.tortevio.widght.inter.OnItemChildCommentClick;
import com.tortevio.widght.inter.OnZanCallBack2;
import com.tortevio.widght.inter.OnZanCallback;
import com.tortevio.widght.recycleview.NoScrollLinearLayoutManager;
import com.tortevio.widght.viewpager.ScalePageTransformer;
import com.tortevio.widght.viewpager.TimingPlayPageTransformer;

import java.io.File;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import retrofit2.Response;

/**
 * 对时播放界面
 */
public class TimingPlayActivity extends AppCompatActivity implements DataCallBack, DialogUtils.OrderCallBack,
        WeakHandler.IHandler, OnRefreshLoadMoreListener, UMShareListener, ViewTreeObserver.OnGlobalLayoutListener,
        CustomAdapt {

    String TAG = getClass().getSimpleName();
    private Unbinder bind;
    /**
     * Dispatches messages to handleMsg. what 100 moves the calendar pager to its first page. Every
     * other message, which in the shown code is the Alipay result sent with what 101, is read as a
     * payment result map.
     */
    WeakHandler mHandle = new WeakHandler(this);
    /**
     * One player serves both trailers and the feature. playMovie reconfigures its controls for
     * each kind, and its listeners are set in initView.
     */
    @BindView(R.id.timing_play_player)
    BaseVideoPlayer mTimingPlayPlayer;
    @BindView(R.id.more_live_title)
    TextView mMovieTitle;
    @BindView(R.id.movie_review)
    TextView movieReview;
    @BindView(R.id.movie_other)
    TextView movieOther;
    @BindView(R.id.more_live_scorll)
    BottomScrollView mScrollView;
    @BindView(R.id.timing_play_movie_pic)
    ImageView mMoviePic;
    @BindView(R.id.movie_tip_back)
    ImageView mMovieTipBack;
    @BindView(R.id.timing_play_describe)
    TextView mMovieDetailDescribe;
    @BindView(R.id.timing_play_describe_expand)
    TextView mMovieDetailDescribeExpand;
    @BindView(R.id.timing_play_describe_expand_layout)
    LinearLayout mDescribeExpand;
    @BindView(R.id.timing_play_movie_like_iv)
    ImageView mMovieLikeIv;
    @BindView(R.id.timing_play_movie_like_tv)
    TextView mMovieLikeTv;
    @BindView(R.id.timing_play_calendar_viewpager)
    ViewPager mCalendarViewpager;
    @BindView(R.id.timing_play_calendar_number)
    TextView mCalendarNumber;
    @BindView(R.id.timing_play_stills_viewpager_)
    ViewPager mStillsViewpager;
    @BindView(R.id.timing_play_stills_number)
    TextView mStillsNumber;
    /**
     * Horizontal trailer strip. A PagerSnapHelper attached in initView makes it settle on one item
     * per fling.
     */
    @BindView(R.id.item_timing_play_reverse_recycleview)
    RecyclerView mReverseRecycle;
    /**
     * 评分
     */
    @BindView(R.id.more_live_movie_rate)
    RatingBar mRatingbar;

    /**
     * Avatar beside the review entry. initView sets it from preferences, and success type 159 sets
     * it again when the user's own review arrives.
     */
    @BindView(R.id.timing_play_commented_iv)
    ImageView mCommentedIv;

    @BindView(R.id.timing_play_score)
    TextView timingPlayScore;

    /**
     * Stacked liker avatars. Success type 143 fills them right to left from the reversed URL list,
     * and clears them when the list is empty.
     */
    @BindView(R.id.timing_play_move_like)
    PileLayout mMovieLikers;

    @BindView(R.id.timing_play_move_like_total)
    TextView mMovieLikeNumber;

    @BindView(R.id.timing_play_calendar)
    FrameLayout mTimingPlayCalendar;

    @BindView(R.id.timing_play_movie_time_type)
    TextView mMovieTimeType;

    /**
     * Cover shown until the detail reply arrives. handleMovieDetailEvent hides it before anything
     * else.
     */
    @BindView(R.id.timing_play_placeholder)
    ImageView mPlaceholder;

    @BindView(R.id.timing_play_movie_review_framelayout)
    FrameLayout timingPlayMovieReview;
    /**
     * The no-data view. failure shows it for connection, timeout and parse errors, and the start
     * of every success call hides it. Its retry button calls loadData.
     */
    @BindView(R.id.no_data)
    LinearLayout mNoData;
    @BindView(R.id.no_data_again)
    TextView mNoDataAgain;

    @BindView(R.id.item_timing_play_comment_recycleview)
    RecyclerView mCommentRecycle;
    @BindView(R.id.item_timing_play_comment_numberk)
    TextView mCommentNumber;

    @BindView(R.id.item_timing_play_comment_data_null)
    FrameLayout mCommentDataNull;
    @BindView(R.id.timing_play_movie_review_replace)
    View timingPlayMovieReviewReplace;
    private TimingPlayCommentAdapter mCommentAdapter;

    /**
     * Reply panel that takes the place of the main scroll view while one comment's replies are
     * open. clickChildCountNumber shows it and the close button hides it.
     */
    @BindView(R.id.timing_play_movie_detail_tab_comment)
    LinearLayout mChildTabComment;
    @BindView(R.id.timing_play_movie_detail_bkg)
    ImageView mTimingPlayDetailBkg;
    /**
     * These header views live in layout_child_comment_head, which is inflated separately and added
     * to childAdapter as its header. initView therefore looks them up instead of ButterKnife
     * binding them.
     */
    private ImageView mtopHeadImageView;
    private LinearLayout mChildScore;

    private TextView mChildTopContent;
    private TextView mChildTopTime;
    private TextView mChildTopUserName;

    private TextView mChildTopNumber;

    private ImageView mContentPic;

    private TextView mChildCommentBuy;

    private RatingBar mChildCommentRatingBar;

    private TextView mChildCommentScore;
    @BindView(R.id.item_timing_play_child_comment_recycleview)
    RecyclerView mChildRecycle;

    /**
     * Adapter for the reply panel. Its header takes adapter position 0, so item positions from its
     * callbacks are one more than the data index.
     */
    private TimingPlayChildCommentAdapter childAdapter;

    @BindView(R.id.time_play_input)
    FrameLayout mChildInput;
    @BindView(R.id.child_comment_number)
    TextView mChildNumber;
    @BindView(R.id.child_comment_zan)
    ImageView mChildCommentZan;
    @BindView(R.id.timing_play_close)
    ImageView mChildCommentClose;
    /**
     * Countdown tip with four digit views. The final countdown's tick fills them from the
     * remaining time.
     */
    @BindView(R.id.tip_count_down)
    LinearLayout mTipCountDown;

    @BindView(R.id.tip_minute_ten)
    TextView mTipMinuteTen;
    @BindView(R.id.tip_minute_ge)
    TextView mTipMinuteGe;
    @BindView(R.id.tip_second_ten)
    TextView mTipSecondTen;
    @BindView(R.id.tip_second_ge)
    TextView mTipSecondGe;
    @BindView(R.id.timing_play_movie_tip_end)
    LinearLayout mMovieTipEnd;

    @BindView(R.id.movie_tip)
    FrameLayout mMovieTip;
    @BindView(R.id.movie_tip_title)
    TextView mMovieTipTitle;

    @BindView(R.id.child_comment_framelayout)
    FrameLayout mChildCommentFramelayout;
    /**
     * Pull-to-refresh and load-more layout of the reply panel. onRefresh and onLoadMore page the
     * replies of the open comment, and success type 157 ends both states.
     */
    @BindView(R.id.timing_play_refresh)
    SmartRefreshLayout mSmartreFreshLayout;

    //预告片
    @BindView(R.id.timing_play_reverse_bkg)
    ImageView mReverseBkg;
    /**
     * Adapters for cast, trailers, stills and the showing calendar. The stills adapter is created
     * only when a detail reply carries stage photos, so it stays null before that.
     */
    private TimingPlayPerformersAdapter mPerformersAdapter;
    private TimingPlayReverseAdapter mReverseAdapter;
    private TimingPlayStillsAdapter mStillsAdapter;
    private TimingPlayCalendarAdapter mCalendarAdapter;
    /**
     * Reused for the launch intent and for the intents that open CommentInputActivity. initView
     * reads the launch extras from getIntent() after all listeners are set.
     */
    private Intent intent;
    /**
     * Film id from the launch extra, -1 when the extra is absent. The detail reply skips its
     * follow-up requests for -1, while most other requests pass the id as it is.
     */
    private int movieId;
    private boolean isLogin;
    private boolean isLike = false;
    /**
     * Pads numbers to at least two digits. In handleMovieDetailEvent a running time of 1 h 5 min 0
     * s becomes 01:05:00.
     */
    DecimalFormat decimalFormat = new DecimalFormat("00");
    //剧组风采
    @BindView(R.id.timing_play_performers_recycle)
    RecyclerView mPerformersRecycle;
    /**
     * Id of the showing picked in the calendar. orderCallBack sends it with the order request.
     */
    private int mSelectCinameId;
    /**
     * Set once the user taps expand. onGlobalLayout shortens the intro to three lines only while
     * this is false.
     */
    boolean isExpand = false;
    /**
     * Full intro text, kept apart from the TextView. onGlobalLayout replaces the view's text with
     * a shortened copy, and expanding restores the text from here.
     */
    private String intro = "";
    /**
     * Page number and page size of the main comment list. The scroll-to-end listener raises
     * current by one for each further request, and the detail reply asks for the current page.
     */
    int current = 1;
    int size = 20;
    /**
     * True once the user's own review is known, from success type 159 or from a review screen
     * result. The review entry then opens that review's replies instead of the review editor.
     */
    private boolean isCommentEd = false;
    /**
     * Discount price and list price as strings. They are copied from the detail data and handed to
     * the watch style dialog when a showing is tapped.
     */
    String mPriceDiscount = "";
    String mPriceLine = "";
    /**
     * When true, success type 122 appends the returned comments to the adapter list; when false it
     * replaces them. Only the scroll-to-end listener sets it, and it sets it to true.
     */
    boolean isLoadMore = false;
    private LoginPresenter mPresenter;
    /**
     * zanParentPosition is the main-list index of the comment whose replies are open, -1 before
     * any is opened. It is sent with replies and used to update that row after a like.
     * zanChildrenPosition holds the data index of the reply last answered in the panel.
     */
    int zanParentPosition = -1;
    int zanChildrenPosition = -1;
    /**
     * The user's own review, taken from success type 159 or from the review screen result. The
     * review entry opens its replies.
     */
    MovieCommendEntity.RecordsBean mIsCommentEntity = null;
    /**
     * Current user id. It stays empty until the detail reply arrives for a logged-in user, and it
     * is passed with every main comment list request.
     */
    String userId = "";
    /**
     * Makes the user action report fire once. The scroll listener sets it before the request, and
     * success type 165 sets it again.
     */
    boolean isRecordUserAction = false;
    /**
     * Parses both the showtime and the server time in success type 150. Both strings must match
     * yyyy-MM-dd HH:mm:ss; otherwise that branch only logs.
     */
    SimpleDateFormat mYMDHMS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Whether trailers may play: tapping a trailer and auto-advancing after one ends both check
     * it. It is cleared when the feature plays, when a token arrives and while the final
     * ten-minute countdown ticks.
     */
    private boolean isCanPlayReverse = false;
    /**
     * Index of the playing trailer in the trailer adapter's data, -1 before any plays. playMovie
     * compares it with the last index to decide whether the replay view shows when playback ends.
     */
    private int isPlayingReversePosition = -1;
    /**
     * Launch flag. When true, loadData first asks for an order number for this film and showtime.
     */
    private boolean isGetOrder;
    /**
     * Showtime string, from the launch extra playtime or later from success types 181 and 191.
     * Success type 150 compares the server time with it.
     */
    private String onlineWatchTime;
    /**
     * Still image URLs, split from the detail's comma-separated stage photo string. The list is
     * shared with the stills adapter and passed to ImagesListActivity.
     */
    private ArrayList<String> mStillsData = new ArrayList<>();
    /**
     * Kind last handed to the player by playMovie: 1 is a trailer, 2 is the feature, and -1 means
     * nothing has played yet. onPause reports progress only for 2, and the completion handler
     * keeps fullscreen only for 1.
     */
    private int playingMovieType = -1;
    long playingPosition = -1;
    long movieTotalLength = -1;
    /**
     * Share text and image from the detail reply, empty before it arrives. Both share paths in
     * initView read them.
     */
    String shareDescribe = "";
    String shareImage = "";
    /**
     * True while the final ten-minute countdown runs. Its tick sets it, its finish and onResume
     * clear it, and the trailer click checks it.
     */
    boolean isCountDown = false;
    /**
     * Five drawables each for empty, half and full stars. initView fills them and hands the same
     * lists to both rating bars.
     */
    List<Drawable> mStarEmptyList = new ArrayList<>();
    List<Drawable> mStarHalfList = new ArrayList<>();
    List<Drawable> mStarFillList = new ArrayList<>();
    /**
     * Watch token from success type 180, empty until then. playMovie appends it to each feature
     * link.
     */
    private String token = "";
    /**
     * Liker total from success type 143, shown with thousands separators.
     */
    private int total;
    /**
     * Comment total from the last comment list reply. A new review returned by the review screen
     * adds one.
     */
    private int commentTotal;
    /**
     * Nickname of the comment whose replies are open. The panel's input button sends it as the
     * reply target.
     */
    private String nickName;
    /**
     * Launch flag. Once the showtime has passed, true plays the trailers from the first one
     * instead of the feature.
     */
    private boolean isPlayed;
    /**
     * True while the player is in trailer mode; success type 180 clears it before the feature
     * starts. The completion handler advances to the next trailer only when both this flag and
     * isCanPlayReverse hold.
     */
    boolean isPlayReserve = true;
    /**
     * Milliseconds since the showtime. Success type 150 sets it once the showtime has passed, and
     * playMovie uses it as the feature's start position. Showtime 20:00:00 and server time
     * 20:05:30 give 330000, so the feature starts 5 min 30 s in.
     */
    long movieLength = 0;
    /**
     * 1 means WeChat and 2 means Alipay, set by orderCallBack. Success type 151 reads the pay
     * reply according to this value and does nothing while it is 0.
     */
    int payType = 0;
    /**
     * Order number, from the launch extra or from success types 146, 181 and 185. It is used for
     * the watch token, for payment and for the pay success screen.
     */
    String orderNumber = "";
    /**
     * Watch flag from the token reply. It is passed to playMovie as playLength, where 0 limits
     * playback to a six-minute trial.
     */
    private int watchStyle;

    /**
     * Binding must come before initView, which reads bound views at once. The presenter must exist
     * before initView, because initView ends by calling loadData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timing_play);
        bind = ButterKnife.bind(this);
        mPresenter = new LoginPresenter(this);
        initView();
    }

    /**
     * Sets up the player callbacks, the reply panel header, every list and pager, the intro layout
     * listener and the scroll listeners. It then reads the launch extras and calls loadData before
     * the star drawables are filled.
     */
    public void initView() {
        /**
         *  设置Controller
         */
        mTimingPlayPlayer.initSettings(this);
        // The player's back button closes the screen directly, without going through
        // onBackPressed.
        mTimingPlayPlayer.getBackButton().setOnClickListener((view) -> finish());
        /**
         *  设置分享
         */
        mTimingPlayPlayer.setShareListener((type, isFullscreen) -> {
            // Sharing depends on orientation. Landscape opens the share dialog with type 2,
            // portrait shares a link through ShareUtils, and any other orientation does nothing.
            // The film name, text and image come from the detail reply.
            Configuration mConfiguration = getResources().getConfiguration();
            if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //全屏分享
                DialogUtils.getInstance().showShareDialog(TimingPlayActivity.this, String.valueOf(movieId), 2, movieName, shareDescribe, shareImage, TimingPlayActivity.this);
            } else {
                if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    ShareUtils.Instance().shareUrlWithBorad(TimingPlayActivity.this, "https://app.example/platApi/share.html?id=" + movieId + "&type=2", movieName, shareDescribe, shareImage);
                }
            }
        });
        /**
         *  设置截屏
         */
        mTimingPlayPlayer.setTakeScreenListener((bitmap) -> {
            // A screenshot is saved as a file and added to the media store from that path, then
            // offered in the screenshot share dialog.
            String path = FileUtil.savePicture(bitmap, "short_picture");
            FileUtil.addMediaStore(this, new File(path), path);
            DialogUtils.getInstance().showShotShareDialog(TimingPlayActivity.this, bitmap, TimingPlayActivity.this);
        });

        // Playback starts with no replay view at the end. playMovie turns the replay view on only
        // while the last trailer plays.
        mTimingPlayPlayer.setPlayOverShowTryPlayView(false);

        /**
         *  点击了下一集，预告片的下一集
         */
        mTimingPlayPlayer.setNextListener((view) -> {
            // The next button steps through the trailer list in order and stops at the end. With
            // three trailers and index 1 it plays index 2; at index 2 it only shows a toast.
            // Missing or empty adapter data does nothing.
            if (mReverseAdapter != null) {
                if (mReverseAdapter.getData() != null && mReverseAdapter.getData().size() > 0) {
                    List<FreePlayReversesEntity> data = mReverseAdapter.getData();
                    if (isPlayingReversePosition < data.size() - 1) {
                        isPlayingReversePosition++;
                        FreePlayReversesEntity mReverseEntity = data.get(isPlayingReversePosition);
                        playMovie(null, mReverseEntity.getPrevue(), "", mReverseEntity.getPic(), mReverseEntity.getTitle(), 1, 1);
                    } else {
                        ToastUtil.showShort("当前已是最后一个");
                    }
                }
            }
        });

        /**
         *  设置播放类相关回调接口
         */

        mTimingPlayPlayer.setPlayTypeListener((type, isFullscreen) -> {
            //6:播放完成
            if (type == 6) {
                // The completion event is the only place playingPosition and movieTotalLength are
                // written. onPause reports these values, or the player's own while they are still -1.
                playingPosition = mTimingPlayPlayer.getIjkMediaPlayer().getCurrentPosition();
                movieTotalLength = mTimingPlayPlayer.getCurrentPlayer().getDuration();
                Log.i(TAG, "progress: 播放完成:currentPosition:" + playingPosition + ";duration:" + movieTotalLength);
                //播放预告片中
                if (isPlayReserve && isCanPlayReverse) {
                    // Auto-advance takes the next trailer, marks it as the only one playing and
                    // plays it. After the last trailer the replay view is shown instead. The
                    // modulo keeps the index as it is, because the index is already below the
                    // size: 2 % 3 = 2.
                    List<FreePlayReversesEntity> data = mReverseAdapter.getData();
                    if (isPlayingReversePosition < data.size() - 1) {
                        isPlayingReversePosition++;
                        int mReversePosition = isPlayingReversePosition % (data.size());
                        for (FreePlayReversesEntity datum : data) {
                            datum.setPlaying(false);
                        }
                        FreePlayReversesEntity mReverseEntity = data.get(mReversePosition);
                        mReverseEntity.setPlaying(true);
                        mReverseAdapter.notifyDataSetChanged();
                        playMovie(null, mReverseEntity.getPrevue(), "", mReverseEntity.getPic(), mReverseEntity.getTitle(), 1, 1);
                    } else {
                        // The last trailer has finished, so the player shows its replay view;
                        // tapping that view restarts from the first trailer.
                        mTimingPlayPlayer.setPlayOverShowTryPlayView(true);
                    }
                } else {
                    // Completion outside trailer mode means the feature has ended, so the end tip
                    // replaces the countdown.
                    mMovieTip.setVisibility(View.VISIBLE);
                    mMovieTipTitle.setText("影片已结束放映");
                    mMovieTipEnd.setVisibility(View.VISIBLE);
                    mTipCountDown.setVisibility(View.GONE);
                }
                // Fullscreen is left when the item that finished was not a trailer, that is when
                // playingMovieType is not 1.
                if (isFullscreen && playingMovieType != 1) {
                    mTimingPlayPlayer.backNormal();
                }
            } else {
                // Every other player event hides the start tip, the end tip and the countdown
                // digits. While the countdown runs, its next tick shows them again within a
                // second.
                mMovieTipEnd.setVisibility(View.GONE);
                mMovieTip.setVisibility(View.GONE);
                mTipCountDown.setVisibility(View.GONE);
            }
        });
        // Tapping the replay view restarts the trailer sequence from the first entry, marking only
        // that entry as playing. Nothing happens while the trailer list is empty.
        mTimingPlayPlayer.setTryPlayListener((view) -> {
            if (mReverseAdapter != null && mReverseAdapter.getData() != null && mReverseAdapter.getData().size() > 0) {
                List<FreePlayReversesEntity> data = mReverseAdapter.getData();
                for (FreePlayReversesEntity playReversesEntity : data) {
                    playReversesEntity.setPlaying(false);
                }
                FreePlayReversesEntity mReverseEntity = data.get(0);
                mReverseEntity.setPlaying(true);
                isPlayingReversePosition = 0;
                mReverseAdapter.notifyDataSetChanged();
                playMovie(null, mReverseEntity.getPrevue(), "", mReverseEntity.getPic(), mReverseEntity.getTitle(), 1, 1);
            }
        });

        // The reply panel header is inflated without a parent, and its views are looked up here.
        // It is attached as childAdapter's header further down.
        View mChildTopView = LayoutInflater.from(this).inflate(R.layout.layout_child_comment_head, null, false);
        mtopHeadImageView = mChildTopView.findViewById(R.id.child_comment_top_head);
        mChildScore = mChildTopView.findViewById(R.id.item_comment_score);
        mChildTopContent = mChildTopView.findViewById(R.id.child_comment_top_content);
        mChildTopTime = mChildTopView.findViewById(R.id.child_comment_top_time);
        mChildTopUserName = mChildTopView.findViewById(R.id.child_comment_top_username);
        mChildTopNumber = mChildTopView.findViewById(R.id.child_comment_top_number);

        mContentPic = mChildTopView.findViewById(R.id.child_comment_content_pic);
        mChildCommentBuy = mChildTopView.findViewById(R.id.child_comment_top_bug);

        mChildCommentRatingBar = mChildTopView.findViewById(R.id.child_comment_top_ratingbar);
        mChildCommentRatingBar.setStartEmptyDrawables(mStarEmptyList);
        mChildCommentRatingBar.setStarHalfDrawables(mStarHalfList);
        mChildCommentRatingBar.setStarFillDrawables(mStarFillList);
        mChildCommentRatingBar.setStar(0);

        mChildCommentScore = mChildTopView.findViewById(R.id.child_comment_top_score);
        mChildRecycle.setLayoutManager(new LinearLayoutManager(this));

        /**
         *  加载日历
         */
        mCalendarViewpager.setOffscreenPageLimit(3);
        // Keeps three pages on each side alive, and ScalePageTransformer scales the pages as they
        // move.
        mCalendarViewpager.setPageTransformer(true, new ScalePageTransformer());
        mCalendarAdapter = new TimingPlayCalendarAdapter();
        mCalendarViewpager.setAdapter(mCalendarAdapter);
        // Tapping a showing loads the DialogUtils singleton with the full showing list, the chosen
        // showing, this activity as order callback and the film title. It then opens the watch
        // style dialog with the prices and that showing's fare, and the order continues in
        // orderCallBack.
        mCalendarAdapter.setOnItemCallBack((type, position) -> {
            List<TimingPlayDetailEntity.DataBean.MovieCinemaListBean> movieCinemaListBeans = mCalendarAdapter.getmMovieList();
            DialogUtils.getInstance().setmChangeTimeListTest(movieCinemaListBeans);
            TimingPlayDetailEntity.DataBean.MovieCinemaListBean movieCinemaBean = movieCinemaListBeans.get(position);
            mSelectCinameId = movieCinemaBean.getId();
            DialogUtils.getInstance().setmMovieBean(movieCinemaBean);
            DialogUtils.getInstance().setmOrderCallBack(TimingPlayActivity.this);
            DialogUtils.getInstance().setMovieName(mMovieTitle.getText().toString());
            DialogUtils.getInstance().showWatchStyleDialog(TimingPlayActivity.this, mPriceDiscount, mPriceLine, movieCinemaBean.getFares() + "");
        });

        mCalendarViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The indicator is one-based: the third of five showings reads 3/5.
                mCalendarNumber.setText((position + 1) + "/" + mCalendarAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Every layout pass of the intro reaches onGlobalLayout, which shortens the intro to three
        // lines until it is expanded.
        ViewTreeObserver viewTreeObserver = mMovieDetailDescribe.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(this);
        // 剧组风采
        mPerformersRecycle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The cast list starts empty. Success type 136 replaces its data.
        List<FreePlayPerformerEntity> mPerformersData = new ArrayList<>();
        mPerformersAdapter = new TimingPlayPerformersAdapter(mPerformersData);
        mPerformersRecycle.setAdapter(mPerformersAdapter);
        /**
         *  预告片
         */
        LinearLayoutManager mReverseLinearManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mReverseRecycle.setLayoutManager(mReverseLinearManager);
        // The snap helper makes the horizontal trailer list settle on one item per fling.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mReverseRecycle);
        //預告片
        mReverseAdapter = new TimingPlayReverseAdapter(new ArrayList<>());
        mReverseRecycle.setAdapter(mReverseAdapter);
        // Tapping a trailer is refused during the countdown and ignored while trailers are not
        // allowed. Otherwise the tapped trailer becomes the only one playing and plays as
        // movieType 1, so the link list passed is not used. Its picture is blurred into the
        // trailer background.
        mReverseAdapter.setmOnItemCallBack((type, position) -> {
            if (isCountDown) {
                ToastUtil.showLong("倒计时期间，预告片无法播放");
                return;
            }
            if (isCanPlayReverse) {
                isPlayingReversePosition = position;
                List<FreePlayReversesEntity> data = mReverseAdapter.getData();
                for (FreePlayReversesEntity entity : data) {
                    entity.setPlaying(false);
                }
                FreePlayReversesEntity mReverseEntity = data.get(position);
                mReverseEntity.setPlaying(true);
                String prevue = mReverseEntity.getPrevue();
                mReverseAdapter.notifyDataSetChanged();
                playMovie(movieUrlList, prevue, "", mReverseEntity.getPic(), mReverseEntity.getTitle(), 1, 1);
                if (!TextUtils.isEmpty(mReverseEntity.getPic())) {
                    Glide.with(this).asBitmap().apply(new RequestOptions()
                            .transform(new BlurTransformation(25))).load(mReverseEntity.getPic()).into(mReverseBkg);
                }
            }
        });
        /**
         *  评论
         */
        NoScrollLinearLayoutManager mNoScroll = new NoScrollLinearLayoutManager(this);
        // The comment list sits inside the outer scroll view with its own scrolling turned off.
        // The scroll-to-end listener asks this manager for the last visible row when deciding
        // whether to load more.
        mNoScroll.setScrollEnabled(false);
        mCommentRecycle.setLayoutManager(mNoScroll);
        List<MovieCommendEntity.RecordsBean> mCommentData = new ArrayList<>();
        mCommentAdapter = new TimingPlayCommentAdapter(mCommentData);

        // The comment adapter starts empty. Success type 122 fills or extends it.
        mCommentRecycle.setAdapter(mCommentAdapter);

        //父评论中点赞
        mCommentAdapter.setOnZanCallBack(new OnZanCallback() {
            @Override
            public void onZanBack(OnZanCallBack2 mCallBack2, boolean isZan, int adapterPosition, int commendId) {
                // A like on a main comment goes straight to the presenter with the row's callback,
                // its adapter position and its comment id. isZan selects adding or removing the
                // like.
                if (isZan == true) {
                    mPresenter.addZan2(mCallBack2, adapterPosition, commendId);
                } else {
                    mPresenter.cancleZan2(mCallBack2, adapterPosition, commendId);
                }
            }
        });

        // Reply panel data starts empty. The reply adapter is also given the main comment adapter.
        List<MovieCommendEntity.RecordsBean.ChildrenBeanX> children = new ArrayList<>();
        childAdapter = new TimingPlayChildCommentAdapter(children);
        childAdapter.setCommentAdapter(mCommentAdapter);
        mChildRecycle.setAdapter(childAdapter);
        /**
         *  评论中的点赞
         */
        childAdapter.setOnZanCallBack(new OnZanCallback() {
            @Override
            public void onZanBack(OnZanCallBack2 mCallBack2, boolean isZan, int adapterPosition, int replyId) {
                //点赞或取消点赞
                if (isZan == true) {
                    mPresenter.addZan2(mCallBack2, adapterPosition, replyId);
                } else {
                    mPresenter.cancleZan2(mCallBack2, adapterPosition, replyId);
                }
            }
        });
        // Reply panel taps: type 1000 is ignored and type 1001 answers a reply. The header sits at
        // adapter position 0, so the data index is position - 1, and a tap at position 3 answers
        // item 2. Only replies with status 1 can be answered; others show a still-publishing
        // toast.
        childAdapter.setOnItemCallBack((type, position) -> {
            switch (type) {
                case 1000:
                    break;
                case 1001:
                    List<MovieCommendEntity.RecordsBean.ChildrenBeanX> childCommentList = childAdapter.getData();
                    if (childCommentList != null && childCommentList.size() > 0) {
                        MovieCommendEntity.RecordsBean.ChildrenBeanX childrenBeanX = childCommentList.get(position - 1);
                        if (childrenBeanX.getStatus() == 1) {
                            //点赞子评论位置
                            zanChildrenPosition = position - 1;
                            // Opens the input with 1007 and the open comment's row index.
                            // receiveMessage's 1007 branch adds a reply to the panel and, unless
                            // the index is -1, to that row as well.
                            CommentInputActivity.luncher(this, CommentInputActivity.class, movieId, childrenBeanX.getNickName(), childrenBeanX.getCommentId(), zanParentPosition, 1007);
                        } else {
                            ToastUtil.showLong("评论发布中，请稍后操作");
                        }
                    }
                    break;
            }
        });
        //头部加入评论
        childAdapter.addHeaderView(mChildTopView);
        //评论中的点击
        mCommentAdapter.setOnItemCallBack((type, position) -> {
            //父评论回复
            MovieCommendEntity.RecordsBean recordsBean = mCommentAdapter.getData().get(position);
            // Type 1 opens the reply panel for the tapped comment. Type 2 opens the input to
            // answer it, but only when its status is 1.
            if (type == 1) {
                clickChildCountNumber(recordsBean, position);
            } else if (type == 2) {
                int status = recordsBean.getStatus();
                if (status == 1) {
                    String nickName = recordsBean.getNickName();
                    int replyId = recordsBean.getCommentId();
                    // Answering a main comment passes, through extras, the nickname, the comment's
                    // row index, its comment id as replyId and 1007.
                    intent = new Intent(TimingPlayActivity.this, CommentInputActivity.class);
                    intent.putExtra("nickName", nickName);
                    intent.putExtra("parentPosition", position);
                    intent.putExtra("replyId", replyId);
                    intent.putExtra("movieId", movieId);
                    intent.putExtra("lunchPosition", 1007);
                    startActivity(intent);
                } else {
                    ToastUtil.showLong("评论发布中，请稍后操作");
                }
            }
        });
        //父适配器中子Item的点击
        mCommentAdapter.setOnItemChildClickListener((OnItemChildCommentClick) (type, parentPosition, childPosition) -> {
            // A tap on a reply shown inside a main comment row. Type 2000 answers the reply's
            // author, and type 2001 answers the person that reply was addressed to (toNickName).
            // Both send the reply's replyId, the row index and 1006, the type that receiveMessage
            // adds to that row only.
            List<MovieCommendEntity.RecordsBean> mCommentList = mCommentAdapter.getData();
            MovieCommendEntity.RecordsBean recordsBean = mCommentList.get(parentPosition);
            List<MovieCommendEntity.RecordsBean.ChildrenBeanX> mChildrenList = recordsBean.getChildren();
            MovieCommendEntity.RecordsBean.ChildrenBeanX childrenBeanX = mChildrenList.get(childPosition);
            if (type == 2000) {
                //一级回复
                String nickName = childrenBeanX.getNickName();
                intent = new Intent(TimingPlayActivity.this, CommentInputActivity.class);
                intent.putExtra("nickName", nickName);
                intent.putExtra("parentPosition", parentPosition);
                intent.putExtra("replyId", childrenBeanX.getReplyId());
                intent.putExtra("movieId", movieId);
                intent.putExtra("lunchPosition", 1006);
                startActivity(intent);
            } else if (type == 2001) {
                //二级回复
                String nickName = childrenBeanX.getToNickName();
                intent = new Intent(TimingPlayActivity.this, CommentInputActivity.class);
                intent.putExtra("nickName", nickName);
                intent.putExtra("parentPosition", parentPosition);
                intent.putExtra("replyId", childrenBeanX.getReplyId());
                intent.putExtra("movieId", movieId);
                intent.putExtra("lunchPosition", 1006);
                startActivity(intent);
            }
        });
        //剧照
        mStillsViewpager.setOffscreenPageLimit(3);
        // The stills pager keeps three pages on each side and uses TimingPlayPageTransformer with
        // the arguments 3 and 100.
        mStillsViewpager.setPageTransformer(true, new TimingPlayPageTransformer(3, 100));
        mStillsViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // mStillsAdapter is created in handleMovieDetailEvent before the pager gets any
                // adapter, so page changes only happen once it exists.
                mStillsNumber.setText((position + 1) + "/" + mStillsAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Launch extras are read after the listeners are in place. Missing string extras stay
        // null, and missing flags read as false.
        intent = getIntent();
        movieId = intent.getIntExtra("movieId", -1);
        orderNumber = intent.getStringExtra("orderNumber");
        onlineWatchTime = intent.getStringExtra("playtime");
        isGetOrder = intent.getBooleanExtra("isGetOrder", false);
        isPlayed = intent.getBooleanExtra("isPlayed", false);
        // Login state is read from preferences once here and is not refreshed while the screen
        // lives.
        isLogin = SpUtils.getBoolean("user_login_state", false);

        loadData();

        // Avatar beside the review entry: the stored picture, cropped to a circle, when the user
        // is logged in; otherwise the default icon.
        String userPic = SpUtils.getString("pic", "");
        if (isLogin && !TextUtils.isEmpty(userPic)) {
            Glide.with(this).asBitmap().apply(RequestOptions.circleCropTransform()).load(userPic).into(mCommentedIv);
        } else {
            mCommentedIv.setImageResource(R.mipmap.icon_mine_unlogo);
        }

        /**
         *  完全空的星星
         */
        mStarEmptyList.clear();
        // Each list holds five drawables in star order, one to five. Clearing first keeps exactly
        // five if initView runs again.
        mStarEmptyList.add(getResources().getDrawable(R.mipmap.icon_star_comment_empty_one));
        mStarEmptyList.add(getResources().getDrawable(R.mipmap.icon_star_comment_empty_two));
        mStarEmptyList.add(getResources().getDrawable(R.mipmap.icon_star_comment_empty_three));
        mStarEmptyList.add(getResources().getDrawable(R.mipmap.icon_star_comment_empty_four));
        mStarEmptyList.add(getResources().getDrawable(R.mipmap.icon_star_comment_empty_five));

        /**
         *  半个的星星
         */
        mStarHalfList.clear();
        mStarHalfList.add(getResources().getDrawable(R.mipmap.icon_star_comment_half_one));
        mStarHalfList.add(getResources().getDrawable(R.mipmap.icon_star_comment_half_two));
        mStarHalfList.add(getResources().getDrawable(R.mipmap.icon_star_comment_half_three));
        mStarHalfList.add(getResources().getDrawable(R.mipmap.icon_star_comment_half_four));
        mStarHalfList.add(getResources().getDrawable(R.mipmap.icon_star_comment_half_five));
        /**
         *  填满的星星
         */
        mStarFillList.clear();
        mStarFillList.add(getResources().getDrawable(R.mipmap.icon_star_comment_fill_one));
        mStarFillList.add(getResources().getDrawable(R.mipmap.icon_star_comment_fill_two));
        mStarFillList.add(getResources().getDrawable(R.mipmap.icon_star_comment_fill_three));
        mStarFillList.add(getResources().getDrawable(R.mipmap.icon_star_comment_fill_four));
        mStarFillList.add(getResources().getDrawable(R.mipmap.icon_star_comment_fill_five));


        // The main rating bar starts at 0. The user's own review sets it, through success type 159
        // or through a review screen result.
        mRatingbar.setStartEmptyDrawables(mStarEmptyList);
        mRatingbar.setStarHalfDrawables(mStarHalfList);
        mRatingbar.setStarFillDrawables(mStarFillList);
        mRatingbar.setStar(0);

        // Reaching the bottom loads the next comment page when the last visible comment row is the
        // last loaded one. With 20 rows loaded and row 19 visible, current goes from 1 to 2 and
        // page 2 is requested.
        mScrollView.setOnScrollChangeListener(new BottomScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollToStart() {
                Log.i(TAG, "onScrollToStart: 滑动顶部");
            }

            @Override
            public void onScrollToEnd() {
                Log.i(TAG, "onScrollToEnd: 滑动底部");
                int lastVisibleItemPosition = mNoScroll.findLastVisibleItemPosition();
                Log.i(TAG, "onScrollToEnd: lastVisibleItemPosition：" + lastVisibleItemPosition);
                //滑动到最后一个
                if (lastVisibleItemPosition == mCommentAdapter.getData().size() - 1) {
                    Log.i(TAG, "onScrollToEnd: 加载更多");
                    isLoadMore = true;
                    current++;
                    mPresenter.getMovieCommentList(movieId, current, size, userId);
                }
            }
        });

        // The platform scroll callback reports a user action (movieId, 1) once for a logged-in
        // user. The flag is set before the request, so further scrolling sends nothing more.
        mScrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (isRecordUserAction == false && isLogin) {
                isRecordUserAction = true;
                mPresenter.userAction(movieId, 1);
            }
        });
        // This activity handles refresh and load more for the reply panel.
        mSmartreFreshLayout.setOnRefreshLoadMoreListener(TimingPlayActivity.this);
    }

    /**
     * Three start paths. isGetOrder asks for an order number first (reply 185, which then loads
     * the detail). Type 1 asks for the cinema play time (191, then 185). Otherwise the detail is
     * loaded at once (141). The retry button calls this method again.
     */
    private void loadData() {
        if (isGetOrder) {
            mPresenter.getOrderNumber(movieId, onlineWatchTime);
        } else {
            int type = getIntent().getIntExtra("type", 0);
            if (type == 1) {
                mPresenter.getCinemaPlayTime(movieId);
            } else {
                mPresenter.getTimingPlayDetail(movieId);
            }
        }
    }

    /**
     * Comment id of the comment whose replies are open. It is used to page that comment's replies,
     * to like it and to answer it from the panel.
     */
    private int replyId;


    /**
     * Switches from the main page to the reply panel for one comment and fills the header from it.
     * The position becomes zanParentPosition and may be -1 when the user's own review is not in
     * the loaded list. A null comment only switches the views.
     */
    private void clickChildCountNumber(MovieCommendEntity.RecordsBean recordsBean, int position) {
        zanParentPosition = position;
        mScrollView.setVisibility(View.GONE);
        mTimingPlayDetailBkg.setVisibility(View.GONE);
        mChildTabComment.setVisibility(View.VISIBLE);
        if (recordsBean != null) {
            replyId = recordsBean.getCommentId();
            String content = recordsBean.getContent();
            // Only non-empty values are written, so an empty content, nickname or time leaves the
            // header text from the previously opened comment in place.
            if (!TextUtils.isEmpty(content)) {
                mChildTopContent.setText(SmileyParser.getInstance(TimingPlayActivity.this, getResources().getDisplayMetrics()).addSmileySpans(content));
            }

            nickName = recordsBean.getNickName();
            if (!TextUtils.isEmpty(nickName)) {
                mChildTopUserName.setText(nickName);
            }

            String userPic = recordsBean.getUserPic();
            if (!TextUtils.isEmpty(userPic)) {
                Glide.with(this).asBitmap().apply(RequestOptions.circleCropTransform()).load(userPic).into(mtopHeadImageView);
                mtopHeadImageView.setVisibility(View.VISIBLE);
            } else {
                mtopHeadImageView.setImageBitmap(null);
                mtopHeadImageView.setImageResource(R.mipmap.icon_mine_unlogo);
                mtopHeadImageView.setVisibility(View.GONE);
            }

            // Scores are halved for the five-star bar and shown as a float: 7 gives 3.5 stars and
            // the text 7.0. A score of 0 hides the score row.
            int score = recordsBean.getScore();
            mChildCommentRatingBar.setStar(score / 2.0f);
            mChildCommentScore.setText((float) score + "");
            if (score == 0) {
                mChildScore.setVisibility(View.GONE);
            } else {
                mChildScore.setVisibility(View.VISIBLE);
            }
            // The ticket label shows only when isTicket is 1.
            if (recordsBean.getIsTicket() == 1) {
                mChildCommentBuy.setVisibility(View.VISIBLE);
            } else {
                mChildCommentBuy.setVisibility(View.GONE);
            }
            String pic = recordsBean.getPic();
            if (!TextUtils.isEmpty(pic)) {
                Glide.with(this).asBitmap().apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(PixelUtil.dp2px(16)))).load(pic).into(mContentPic);
                mContentPic.setVisibility(View.VISIBLE);
            } else {
                mContentPic.setImageBitmap(null);
                mContentPic.setVisibility(View.GONE);
            }
            String recTime = recordsBean.getRecTimeStr();
            if (!TextUtils.isEmpty(recTime)) {
                mChildTopTime.setText(recTime);
            }


            // The header count uses the replies the comment already carries, while the list below
            // is fetched page by page. Four carried replies give a count of 4; a null list gives
            // 0.
            List<MovieCommendEntity.RecordsBean.ChildrenBeanX> mChildList = recordsBean.getChildren();
            int size = 0;
            if (mChildList != null) {
                size = mChildList.size();
            }
            mChildTopNumber.setText("共" + size + "条评论");
            // The like count and state are copied to childLikeCount and childLikeStatus. The like
            // button and success types 155 and 156 update them.
            int likeCount = recordsBean.getLikeCount();
            mChildNumber.setText(likeCount + "");
            childLikeCount = likeCount;

            int likeStatus = recordsBean.getLikeStatus();
            childLikeStatus = likeStatus;
            if (likeStatus == 0) {
                mChildCommentZan.setImageResource(R.mipmap.icon_comment_zan_20);
            } else {
                mChildCommentZan.setImageResource(R.mipmap.icon_comment_zaned);
            }
            // Paging restarts at page 1 with isRefresh set. The old replies are cleared first, so
            // the previous comment's replies are gone before the new page arrives.
            childCurrent = 1;
            isRefresh = true;
            childAdapter.getData().clear();
            childAdapter.notifyDataSetChanged();
            mPresenter.getChildCommentList(replyId, childCurrent, childSize, SpUtils.getString("userId", ""));
        }
    }


    /**
     * Starts the screen with only a film id, so loadData loads the detail directly.
     */
    public static void luncher(Context mCtx, Class mClass, int movieId) {
        Intent intent = new Intent(mCtx, mClass);
        intent.putExtra("movieId", movieId);
        mCtx.startActivity(intent);
    }

    /**
     * type 1 makes loadData ask for the cinema play time before anything else.
     */
    public static void luncher(Context mCtx, Class mClass, int movieId, int type) {
        Intent intent = new Intent(mCtx, mClass);
        intent.putExtra("movieId", movieId);
        intent.putExtra("type", type);
        mCtx.startActivity(intent);
    }

    /**
     * With an order number, the detail reply for a logged-in user leads straight to the watch
     * token request.
     */
    public static void luncher(Context mCtx, Class mClass, int movieId, String orderNumber, String playTime) {
        Intent intent = new Intent(mCtx, mClass);
        intent.putExtra("movieId", movieId);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("playtime", playTime);
        mCtx.startActivity(intent);
    }

    /**
     * Also passes isPlayed. After the showtime, that flag plays the trailers instead of the
     * feature.
     */
    public static void luncher(Context mCtx, Class mClass, int movieId, String orderNumber, String playTime, boolean isPlayed) {
        Intent intent = new Intent(mCtx, mClass);
        intent.putExtra("movieId", movieId);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("playtime", playTime);
        intent.putExtra("isPlayed", isPlayed);
        mCtx.startActivity(intent);
    }

    /**
     * isGetOrder makes loadData first fetch an order number for the film and the given showtime.
     */
    public static void luncher(Context mCtx, Class mClass, int movieId, String playTime, boolean isGetOrder) {
        Intent intent = new Intent(mCtx, mClass);
        intent.putExtra("movieId", movieId);
        intent.putExtra("isGetOrder", isGetOrder);
        intent.putExtra("playtime", playTime);
        mCtx.startActivity(intent);
    }

    /**
     * Maps request errors to messages. HTTP 401 sends the user to login. Connection, timeout and
     * parse errors show a toast and the no-data view. Any other error is only logged, and a null
     * throwable does nothing.
     */
    @Override
    public void failure(Throwable throwable) {
        boolean isHasToast = true;
        if (throwable != null) {
            LogUtil.e("出错原因：", throwable.getMessage());
            if (throwable instanceof HttpException) {
                Response<?> response = ((HttpException) throwable).response();
                response.errorBody();
                //登录失效
                if (response.code() == 401) {
                    ToastUtil.showLong("登录状态失效，请重新登录");
                    LoginActivity.luncher(this, LoginActivity.class, 1);
                }
            } else if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
                //连接错误
                if (isHasToast) {
                    ToastUtil.showShort("网络连接错误，请稍后再试");
                    mNoData.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showShort("服务器异常，请稍后重试");
                }
            } else if (throwable instanceof InterruptedIOException || throwable instanceof SocketException) {
                //连接超时
                if (isHasToast) {
                    ToastUtil.showShort("网络请求超时，请检查网络");
                    mNoData.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showShort("服务器异常，请稍后重试");
                }
            } else if (throwable instanceof JSONException || throwable instanceof JsonParseException
                    || throwable instanceof ParseException || throwable instanceof ClassCastException) {
                //解析错误
                if (isHasToast) {
                    ToastUtil.showShort("数据解析异常，请稍后重试");
                    mNoData.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showShort("服务器异常，请稍后重试");
                }
            }
        }
    }

    /**
     * Single entry for every presenter reply. The type selects the request, and data is cast to
     * that reply's class, so a type paired with the wrong class throws ClassCastException. The
     * no-data view is hidden first for every reply.
     */
    @Override
    public void success(int type, Object data) {
        if (mNoData != null) {
            mNoData.setVisibility(View.GONE);
        }
        // Detail reply. For a logged-in user it stores the user id and sends the like check and
        // own-review check. With a known film id it requests the likers, the cast, the current
        // comment page and the trailers, then renders the page. Code 500 closes the screen and
        // still shows the message.
        if (type == 141) {
            TimingPlayDetailEntity mTimingPlayDetailEntity = (TimingPlayDetailEntity) data;
            if (mTimingPlayDetailEntity.getCode() == 0) {
                if (isLogin) {
                    userId = SpUtils.getString("userId", "");
                    if (movieId != -1) {
                        mPresenter.getIsLike(movieId);
                    }
                    mPresenter.iscomment(movieId);
                }
                if (movieId != -1) {
                    mPresenter.getLikersList(movieId);
                    mPresenter.getMoviePerformers(movieId);
                    mPresenter.getMovieCommentList(movieId, current, size, userId);
                    mPresenter.getReverseList(movieId);
                }
                handleMovieDetailEvent(mTimingPlayDetailEntity);

            } else {
                if (mTimingPlayDetailEntity.getCode() == 500) {
                    finish();
                }
                ToastUtil.showLong(mTimingPlayDetailEntity.getMsg());
            }
        } else if (type == 142) {
            // Like state reply. Codes 0 and -1 both apply the returned flag to the button; any
            // other code shows the message.
            BaseResponseBean<Boolean> mIsLikeEntity = (BaseResponseBean<Boolean>) data;
            if (mIsLikeEntity.getCode() == 0 || mIsLikeEntity.getCode() == -1) {
                if (mIsLikeEntity != null) {
                    isLike = mIsLikeEntity.getData();
                    if (isLike) {
                        mMovieLikeIv.setImageResource(R.mipmap.icon_home_date_like);
                        mMovieLikeTv.setText("已想看");
                        mMovieLikeTv.setTextColor(getResources().getColor(R.color.color_F06B51));
                    } else {
                        mMovieLikeIv.setImageResource(R.mipmap.icon_timing_play_unlike);
                        mMovieLikeTv.setText("想看");
                        mMovieLikeTv.setTextColor(getResources().getColor(R.color.color_FF6B82F0));
                    }
                }
            } else {
                ToastUtil.showLong(mIsLikeEntity.getMsg());
            }
        } else if (type == 143) {
            // Liker reply. Avatar URLs are reversed and laid out right to left. The total is
            // formatted with thousands separators, so 12345 becomes +12,345.
            BaseResponseBean<LikersListEntity> mLikerListEntity = (BaseResponseBean<LikersListEntity>) data;
            if (mLikerListEntity.getCode() == 0) {
                if (mLikerListEntity.getData() != null) {
                    LikersListEntity likerListEntityData = mLikerListEntity.getData();
                    if (mLikerListEntity.getData().getRecords() != null && mLikerListEntity.getData().getRecords().size() > 0) {
                        List<LikersListEntity.RecordsBean> records = mLikerListEntity.getData().getRecords();
                        if (records != null && records.size() > 0) {
                            List<String> likerUrl = new ArrayList<>();
                            for (LikersListEntity.RecordsBean record : records) {
                                likerUrl.add(record.getPic());
                            }
                            if (mMovieLikers != null) {
                                mMovieLikers.setRightToLeft(true);
                                Collections.reverse(likerUrl);
                                mMovieLikers.setUrls(likerUrl);
                            }
                        } else {
                            if (mMovieLikers != null) {
                                mMovieLikers.clear();
                            }
                        }
                    } else {
                        if (mMovieLikers != null) {
                            mMovieLikers.clear();
                        }
                    }
                    total = likerListEntityData.getTotal();
                    String mMovieLikerTotal = new DecimalFormat(",###").format(total);
                    mMovieLikeNumber.setText("+" + mMovieLikerTotal);
                }
            } else {
                ToastUtil.showLong(mLikerListEntity.getMsg());
            }
        } else if (type == 140) {
            // Like toggle reply. The liker list is reloaded first, whatever the result. A failed
            // code or missing data shows the message and leaves the button unchanged; otherwise
            // the returned flag sets the button. The local isLike hides the field, which is not
            // updated here.
            BaseResponseBean<Boolean> mAddOrCancleEntity = (BaseResponseBean<Boolean>) data;
            mPresenter.getLikersList(movieId);
            if (mAddOrCancleEntity.getCode() != 0 || mAddOrCancleEntity.getData() == null) {
                ToastUtil.showLong(mAddOrCancleEntity.getMsg());
                return;
            }
            boolean isLike = mAddOrCancleEntity.getData();
            if (isLike) {
                mMovieLikeIv.setImageResource(R.mipmap.icon_home_date_like);
                mMovieLikeTv.setText("已想看");
                mMovieLikeTv.setTextColor(getResources().getColor(R.color.color_F06B51));
            } else {
                mMovieLikeIv.setImageResource(R.mipmap.icon_timing_play_unlike);
                mMovieLikeTv.setText("想看");
                mMovieLikeTv.setTextColor(getResources().getColor(R.color.color_FF6B82F0));
            }
        } else if (type == 136) {
            // Cast reply. An empty or missing list keeps the current cast.
            BaseResponseBean<List<FreePlayPerformerEntity>> mPerformersEntity = (BaseResponseBean<List<FreePlayPerformerEntity>>) data;
            if (mPerformersEntity.getCode() == 0) {
                List<FreePlayPerformerEntity> mPerformoersList = mPerformersEntity.getData();
                if (mPerformoersList != null && mPerformoersList.size() > 0) {
                    mPerformersAdapter.replaceData(mPerformoersList);
                }
            } else {
                ToastUtil.showLong(mPerformersEntity.getMsg());
            }
        } else if (type == 122) {
            // Comment page reply. Records are appended when isLoadMore is set and otherwise
            // replace the list, and the count text changes only when records come back. The empty
            // view follows the reported total: a total of 0 or less shows it and hides the list.
            BaseResponseBean<MovieCommendEntity> mMovieCommentEntity = (BaseResponseBean<MovieCommendEntity>) data;
            if (mMovieCommentEntity.getCode() == 0) {
                MovieCommendEntity data1 = mMovieCommentEntity.getData();
                if (data1 != null) {
                    int total = data1.getTotal();
                    commentTotal = total;
                    // 加载更多
                    List<MovieCommendEntity.RecordsBean> mCommentAdapterData = mCommentAdapter.getData();
                    List<MovieCommendEntity.RecordsBean> records = data1.getRecords();
                    if (records != null && records.size() > 0) {
                        if (isLoadMore) {
                            mCommentAdapterData.addAll(records);
                            mCommentAdapter.notifyDataSetChanged();
                        } else {
                            mCommentAdapterData.clear();
                            mCommentAdapter.replaceData(records);
                        }
                        mCommentNumber.setText(mMovieCommentEntity.getData().getTotal() + "");
                    }
                    if (total <= 0) {
                        if (mCommentDataNull != null) {
                            mCommentDataNull.setVisibility(View.VISIBLE);
                        }
                        mCommentRecycle.setVisibility(View.GONE);
                    } else {
                        mCommentRecycle.setVisibility(View.VISIBLE);
                        if (mCommentDataNull != null) {
                            mCommentDataNull.setVisibility(View.GONE);
                        }
                    }
                } else {
                    mCommentDataNull.setVisibility(View.VISIBLE);
                    mCommentRecycle.setVisibility(View.GONE);
                }
            } else {
                mCommentDataNull.setVisibility(View.VISIBLE);
                mCommentRecycle.setVisibility(View.GONE);
                ToastUtil.showLong(mMovieCommentEntity.getMsg());
            }
        } else if (type == 146) {
            // Order reply. The new order number is paid at once with the method chosen in
            // orderCallBack, and the pay reply comes back as type 151.
            BaseResponseBean<OrderEntity> mOrderEntity = (BaseResponseBean<OrderEntity>) data;
            if (mOrderEntity.getCode() == 0) {
                orderNumber = mOrderEntity.getData().getOrderNumber();
                mPresenter.pay(orderNumber, payType, "");
                Log.i(TAG, "success: orderNumber:" + orderNumber);
            } else {
                ToastUtil.showLong(mOrderEntity.getMsg());
            }
        } else if (type == 151) {
            // The pay reply is read according to payType. 1 builds a WeChat pay request from the
            // returned fields and sends it through the app's WeChat API. 2 runs the Alipay flow.
            if (payType == 1) {
                //微信
                BaseResponseBean<PayWechatEntity> mPayEntity = (BaseResponseBean<PayWechatEntity>) data;
                if (mPayEntity.getCode() == 0) {
                    PayWechatEntity data1 = mPayEntity.getData();
                    PayReq req = new PayReq();
                    req.appId = data1.getAppId();
                    req.partnerId = data1.getPartnerId();
                    req.prepayId = data1.getPrepayId();
                    req.nonceStr = data1.getNonceStr();
                    req.timeStamp = data1.getTimeStamp();
                    req.packageValue = data1.getPackageValue();
                    req.sign = data1.getSign();
                    req.extData = "app data";
                    MainApplication.wxApi.sendReq(req);
                } else {
                    ToastUtil.showLong(mPayEntity.getMsg());
                }
            } else if (payType == 2) {
                BaseResponseBean<String> mPayEntity = (BaseResponseBean<String>) data;
                if (mPayEntity.getCode() == 0) {
                    String data1 = mPayEntity.getData();
                    Log.i(TAG, "success: data：" + data1);
                    // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread.
                    // It posts its result map to mHandle as what 101, and handleMsg reads the map
                    // on the main thread.
                    Runnable payRun = () -> {
                        PayTask payTask = new PayTask(TimingPlayActivity.this);
                        Map<String, String> payResult = payTask.payV2(data1, true);
                        Log.i("PayResult", "run: payResult:" + payResult);
                        Message message = Message.obtain();
                        message.what = 101;
                        message.obj = payResult;
                        mHandle.sendMessage(message);
                    };

                    Thread payThread = new Thread(payRun);
                    payThread.start();
                } else {
                    ToastUtil.showLong(mPayEntity.getMsg());
                }
            }
        } else if (type == 155) {
            // Liking the open comment succeeded. The panel's count and icon change locally by one,
            // and the main list row at zanParentPosition is told. Any other reply or code leaves
            // everything as it is.
            if (!(data instanceof BaseResponseBean) || ((BaseResponseBean) data).getCode() != 0) {
                return;
            }
            childLikeStatus = 1;
            childLikeCount++;
            mChildCommentZan.setImageResource(R.mipmap.icon_comment_zaned);
            mChildNumber.setText(childLikeCount + "");
            mCommentAdapter.onZanResult(true, zanParentPosition);
        } else if (type == 156) {
            // Removing the like succeeded. This mirrors the branch above, lowering the count by
            // one.
            if (!(data instanceof BaseResponseBean) || ((BaseResponseBean) data).getCode() != 0) {
                return;
            }
            childLikeStatus = 0;
            childLikeCount--;
            mChildCommentZan.setImageResource(R.mipmap.icon_comment_zan_20);
            mChildNumber.setText(childLikeCount + "");
            mCommentAdapter.onZanResult(false, zanParentPosition);
        } else if (type == 157) {
            // Reply page for the panel. Both pull states end first, even on error. Each returned
            // record is copied field by field into a reply item with no nested replies, and
            // isRefresh chooses between replacing and appending. An empty page changes nothing.
            mSmartreFreshLayout.finishLoadMore();
            mSmartreFreshLayout.finishRefresh();
            BaseResponseBean<MovieCommendEntity> mMovieCommentEntity = (BaseResponseBean<MovieCommendEntity>) data;
            if (mMovieCommentEntity.getCode() == 0) {
                MovieCommendEntity mMovieChildCommentData = mMovieCommentEntity.getData();
                if (mMovieChildCommentData != null) {
                    List<MovieCommendEntity.RecordsBean> records = mMovieChildCommentData.getRecords();
                    if (records != null && records.size() > 0) {
                        List<MovieCommendEntity.RecordsBean.ChildrenBeanX> mCommentChildList = new ArrayList<>();
                        for (MovieCommendEntity.RecordsBean replyComment : records) {
                            MovieCommendEntity.RecordsBean.ChildrenBeanX mChildCommentBean = new MovieCommendEntity.RecordsBean.ChildrenBeanX();
                            mChildCommentBean.setAuditTime(replyComment.getAuditTime());
                            mChildCommentBean.setNickName(replyComment.getNickName());
                            mChildCommentBean.setUserPic(replyComment.getUserPic());
                            mChildCommentBean.setContent(replyComment.getContent());
                            mChildCommentBean.setChildren(null);
                            mChildCommentBean.setCommentId(replyComment.getCommentId());
                            mChildCommentBean.setCommentPid(replyComment.getCommentPid());
                            mChildCommentBean.setIsTicket(replyComment.getIsTicket());
                            mChildCommentBean.setLikeCount(replyComment.getLikeCount());
                            mChildCommentBean.setMsg(replyComment.getMsg());
                            mChildCommentBean.setNoReason(replyComment.getNoReason());
                            mChildCommentBean.setPic(replyComment.getPic());
                            mChildCommentBean.setPostip(replyComment.getPostip());
                            mChildCommentBean.setReason(replyComment.getReason());
                            mChildCommentBean.setRecTime(replyComment.getRecTime());
                            mChildCommentBean.setRelationId(replyComment.getRelationId());
                            mChildCommentBean.setRelationName(replyComment.getRelationName());
                            mChildCommentBean.setRelationType(replyComment.getRelationType());
                            mChildCommentBean.setRemark(replyComment.getRemark());
                            mChildCommentBean.setReplyCount(replyComment.getReplyCount());
                            mChildCommentBean.setReplyId(replyComment.getReplyId());
                            mChildCommentBean.setScore(replyComment.getScore());
                            mChildCommentBean.setStatus(replyComment.getStatus());
                            mChildCommentBean.setToNickName(replyComment.getToNickName());
                            mChildCommentBean.setToUserId(replyComment.getToUserId());
                            mChildCommentBean.setToUserPic(replyComment.getToUserPic());
                            mChildCommentBean.setType(replyComment.getType());
                            mChildCommentBean.setUrl(replyComment.getUrl());
                            mChildCommentBean.setUserId(replyComment.getUserId());
                            mChildCommentBean.setLikeStatus(replyComment.getLikeStatus());
                            mCommentChildList.add(mChildCommentBean);
                        }
                        List<MovieCommendEntity.RecordsBean.ChildrenBeanX> data1 = childAdapter.getData();
                        if (isRefresh) {
                            data1.clear();
                            data1.addAll(mCommentChildList);
                            childAdapter.notifyDataSetChanged();
                        } else {
                            data1.addAll(mCommentChildList);
                            childAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                ToastUtil.showLong(mMovieCommentEntity.getMsg());
            }
        } else if (type == 159) {
            // Own review reply. The review gets the stored nickname and picture, the user is
            // marked as having reviewed, and the rating bar is set to half the score. Null data
            // changes nothing.
            BaseResponseBean<MovieCommendEntity.RecordsBean> mIsCommentEntity = (BaseResponseBean<MovieCommendEntity.RecordsBean>) data;
            if (mIsCommentEntity.getCode() == 0) {
                MovieCommendEntity.RecordsBean mComment = mIsCommentEntity.getData();
                if (mComment != null) {
                    mComment.setNickName(SpUtils.getString("username", ""));
                    String userPic = SpUtils.getString("pic", "");
                    mComment.setUserPic(userPic);
                    isCommentEd = true;
                    this.mIsCommentEntity = mComment;
                    int score = mComment.getScore();
                    mRatingbar.setStar(score / 2.0f);
                    if (!TextUtils.isEmpty(userPic)) {
                        Glide.with(this).asBitmap().apply(RequestOptions.circleCropTransform()).load(userPic).into(mCommentedIv);
                    } else {
                        mCommentedIv.setImageResource(R.mipmap.icon_mine_unlogo);
                    }
                }
            } else {
                ToastUtil.showLong(mIsCommentEntity.getMsg());
            }
        } else if (type == 165) {
            // User action recorded. A failed code only shows the message; the flag set before the
            // request stays set.
            BaseResponseBean<String> mUserActionEntity = (BaseResponseBean<String>) data;
            if (mUserActionEntity.getCode() == 0) {
                isRecordUserAction = true;
            } else {
                ToastUtil.showLong(mUserActionEntity.getMsg());
            }
        } else if (type == 137) {
            // Trailer list reply. When trailers are already allowed, the first is marked and
            // played at once; otherwise the list is only stored, and success types 150 and 181 or
            // the logged-out detail path start it later. A blurred background is built from the
            // first trailer's address plus a fixed snapshot query carrying a 220 by 124 dp size in
            // pixels.
            BaseResponseBean<List<FreePlayReversesEntity>> mReverseEntityBean = (BaseResponseBean<List<FreePlayReversesEntity>>) data;
            if (mReverseEntityBean.getCode() == 0) {
                List<FreePlayReversesEntity> mReverseList = mReverseEntityBean.getData();
                if (mReverseList != null && mReverseList.size() > 0) {
                    if (isCanPlayReverse) {
                        FreePlayReversesEntity mReverseEntity = mReverseList.get(0);
                        mReverseEntity.setPlaying(true);
                        isPlayReserve = true;
                        isPlayingReversePosition = 0;
                        mReverseAdapter.replaceData(mReverseList);
                        playMovie(null, mReverseEntity.getPrevue(), "", mReverseEntity.getPic(), mReverseEntity.getTitle(), 1, 1);
                        mReverseAdapter.notifyDataSetChanged();
                    } else {
                        mReverseAdapter.replaceData(mReverseList);
                    }
                    FreePlayReversesEntity freePlayReversesEntity = mReverseList.get(0);
                    if (!TextUtils.isEmpty(freePlayReversesEntity.getPrevue())) {
                        int width = PixelUtil.dp2px(220);
                        int height = PixelUtil.dp2px(124);
                        String imageUrl = freePlayReversesEntity.getPrevue() + "?spm=a2c4g.11186623.2.1.yjOb8V&x-oss-process=video/snapshot,t_7000,f_jpg,w_" + width + ",h_" + height;
                        Glide.with(this).asBitmap().apply(new RequestOptions().transform(new BlurTransformation(25))).load(imageUrl).into(mReverseBkg);
                    }
                } else {
                    mReverseAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtil.showLong(mReverseEntityBean.getMsg());
            }
        } else if (type == 150) {
            // Server time reply, compared with the showtime. More than ten minutes before the
            // showtime: trailers and a recheck timer. Ten minutes or less before: a one-second
            // countdown. At or after the showtime: the feature, or trailers when isPlayed is set.
            // An empty showtime does nothing, and times that fail to parse are only logged.
            BaseResponseBean<String> mCurrentTimeContent = (BaseResponseBean<String>) data;
            if (mCurrentTimeContent.getCode() == 0) {
                if (!TextUtils.isEmpty(onlineWatchTime)) {
                    try {
                        Date mOnLineTime = mYMDHMS.parse(onlineWatchTime);
                        Date mCurrentTime = mYMDHMS.parse(mCurrentTimeContent.getData());
                        if (mCurrentTime.before(mOnLineTime)) {
                            long beTweenTime = mOnLineTime.getTime() - mCurrentTime.getTime();
                            // Example: showtime 20:00:00 and server time 19:30:00 give 1800000 ms.
                            // Trailers run, and the timer below fires after 1200000 ms, at 19:50.
                            // getNow then reaches the countdown branch with 600000 ms left.
                            if (beTweenTime > 10 * 60 * 1000) {
                                List<FreePlayReversesEntity> data1 = mReverseAdapter.getData();
                                // The trailer list must already be in mReverseAdapter from the
                                // type 137 response. If it is still empty, the type 137 response
                                // starts it.
                                if (!isCanPlayReverse && data1 != null && data1.size() > 0) {
                                    FreePlayReversesEntity mReverseEntity = data1.get(0);
                                    mReverseEntity.setPlaying(true);
                                    isPlayReserve = true;
                                    isPlayingReversePosition = 0;
                                    playMovie(null, mReverseEntity.getPrevue(), "", mReverseEntity.getPic(), mReverseEntity.getTitle(), 1, 1);
                                    mReverseAdapter.notifyDataSetChanged();
                                }
                                isCanPlayReverse = true;
                                // Ten minutes before the showtime the time is checked again.
                                mCountDownTimer = new CountDownTimer(beTweenTime - 10 * 60 * 1000, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                    }

                                    @Override
                                    public void onFinish() {
                                        mCountDownTimer = null;
                                        mPresenter.getNow();
                                    }
                                }.start();
                            } else {
                                //开场前十分钟内，开启倒计时
                                if (beTweenTime > 0) {
                                    // The countdown lasts until the showtime and ticks once a
                                    // second. A tick shows the digits only while less than ten
                                    // minutes remain and hides the tip otherwise.
                                    mCountDownTimer = new CountDownTimer(beTweenTime, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            // Trailers stay blocked for the whole countdown, and
                                            // the trailer item click refuses while isCountDown is
                                            // true. Both flags are restored in onFinish, and
                                            // isCountDown also in onResume.
                                            isCanPlayReverse = false;
                                            isCountDown = true;
                                            if (millisUntilFinished < 10 * 60 * 1000) {
                                                if (mTimingPlayPlayer != null && mTimingPlayPlayer.getBackButton() != null) {
                                                    mTimingPlayPlayer.getBackButton().setVisibility(View.GONE);
                                                }
                                                if (mMovieTip != null) {
                                                    mMovieTip.setVisibility(View.VISIBLE);
                                                }
                                                mMovieTipTitle.setText("距离影片开场还有");
                                                //显示倒计时
                                                mTipCountDown.setVisibility(View.VISIBLE);
                                                //隐藏结束提示
                                                mMovieTipEnd.setVisibility(View.GONE);

                                                //分钟拆成十位和个位
                                                long minuteTen = (millisUntilFinished / 1000 / 60) / 10;
                                                long minuteGe = (millisUntilFinished / 1000 / 60) % 10;
                                                //秒也将其拆开
                                                long secondTotal = millisUntilFinished / 1000 % 60;
                                                // With 425000 ms left, 7 whole minutes give the tens
                                                // 0 and the units 7, and 425 % 60 = 5 seconds give 0
                                                // and 5, so the tip reads 07:05.
                                                long secondTen = secondTotal / 10;
                                                long secondGe = secondTotal % 10;

                                                mTipMinuteTen.setText(minuteTen + "");
                                                mTipMinuteGe.setText(minuteGe + "");

                                                mTipSecondTen.setText(secondTen + "");
                                                mTipSecondGe.setText(secondGe + "");

                                            } else {
                                                if (mMovieTip != null) {
                                                    mMovieTip.setVisibility(View.GONE);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFinish() {
                                            // At the showtime the back button returns, trailers
                                            // are allowed again, the countdown is cleared and the
                                            // tip is hidden. The watch token is then requested,
                                            // and its reply asks for the time again, which now
                                            // plays the feature.
                                            mTimingPlayPlayer.getBackButton().setVisibility(View.VISIBLE);
                                            //允许播放预告片
                                            isCanPlayReverse = true;
                                            isCountDown = false;
                                            mCountDownTimer = null;
                                            mMovieTip.setVisibility(View.GONE);
                                            //播放正片
                                            mPresenter.getLibraryWatchToken(orderNumber);
                                        }
                                    }.start();
                                }
                            }
                        } else {
                            //超过上线时间
                            if (isPlayed) {
                                // The showtime has passed and isPlayed is set, so trailers play
                                // from the first one, if any are loaded.
                                List<FreePlayReversesEntity> data1 = mReverseAdapter.getData();
                                if (data1 != null && data1.size() > 0) {
                                    isCanPlayReverse = true;
                                    FreePlayReversesEntity mReverseEntity = data1.get(0);
                                    mReverseEntity.setPlaying(true);
                                    isPlayReserve = true;
                                    isPlayingReversePosition = 0;
                                    playMovie(null, mReverseEntity.getPrevue(), "", mReverseEntity.getPic(), mReverseEntity.getTitle(), 1, 1);
                                    mReverseAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // Otherwise the feature starts at the elapsed time, using the link
                                // list, token and watch flag already stored.
                                long beTweenTime = mCurrentTime.getTime() - mOnLineTime.getTime();
                                movieLength = beTweenTime;
                                playMovie(movieUrlList, "", token, pictureBig, movieName, watchStyle, 2);
                            }
                            // The start tip is hidden in both cases.
                            mMovieTip.setVisibility(View.GONE);
                        }
                    } catch (ParseException e) {
                        Log.i(TAG, "success: nowTime");
                    }
                }
            } else {
                ToastUtil.showLong(mCurrentTimeContent.getMsg());
            }
        } else if (type == 181) {
            // Cinema order reply. A returned order number moves on to the server time check. No
            // order number, or no data at all, switches to trailers from the first one. Only the
            // no-data path marks that trailer as playing in the adapter.
            BaseResponseBean<GetCinemaOrderEntity> mGetCinemaOrderEntity = (BaseResponseBean<GetCinemaOrderEntity>) data;
            if (mGetCinemaOrderEntity.getCode() == 0) {
                GetCinemaOrderEntity mGetCinemaOrder = mGetCinemaOrderEntity.getData();
                if (mGetCinemaOrder != null) {
                    onlineWatchTime = mGetCinemaOrder.getOnlineWatchTime();
                    orderNumber = mGetCinemaOrder.getOrderNumber();
                    if (!TextUtils.isEmpty(orderNumber)) {
                        //现在时间
                        mPresenter.getNow();
                    } else {
                        isPlayReserve = true;
                        isCanPlayReverse = true;
                        List<FreePlayReversesEntity> data1 = mReverseAdapter.getData();
                        if (data1 != null && data1.size() > 0) {
                            isPlayingReversePosition = 0;
                            FreePlayReversesEntity mReverseEntity = data1.get(0);
                            playMovie(null, mReverseEntity.getPrevue(), "", mReverseEntity.getPic(), mReverseEntity.getTitle(), 1, 1);
                        }
                    }
                } else {
                    isPlayReserve = true;
                    isCanPlayReverse = true;
                    List<FreePlayReversesEntity> data1 = mReverseAdapter.getData();
                    if (data1 != null && data1.size() > 0) {
                        isPlayingReversePosition = 0;
                        FreePlayReversesEntity mReverseEntity = data1.get(0);
                        mReverseEntity.setPlaying(true);
                        mReverseAdapter.notifyDataSetChanged();
                        playMovie(null, mReverseEntity.getPrevue(), "", mReverseEntity.getPic(), mReverseEntity.getTitle(), 1, 1);
                    }
                }
            } else {
                ToastUtil.showLong(mGetCinemaOrderEntity.getMsg());
            }
        } else if (type == 180) {
            // Token reply. It stores the watch flag and the token, asks for the server time and
            // leaves trailer mode; the time reply decides when the feature plays.
            GetWatchMovieTokenEntity mGetWatchTokenEntity = (GetWatchMovieTokenEntity) data;
            if (mGetWatchTokenEntity.getCode() == 0) {
                GetWatchMovieTokenEntity.DataBean mGetWatchTokenEntityData = mGetWatchTokenEntity.getData();
                watchStyle = mGetWatchTokenEntityData.getIsWatch();
                token = mGetWatchTokenEntityData.getToken();
                //现在时间
                mPresenter.getNow();
                isPlayReserve = false;
                isCanPlayReverse = false;
            } else {
                ToastUtil.showLong(mGetWatchTokenEntity.getMsg());
            }
        } else if (type == 185) {
            // Order number reply. The number is stored and the detail is loaded, which for a
            // logged-in user leads on to the token request.
            BaseResponseBean<String> mOrderNumberEntity = (BaseResponseBean<String>) data;
            if (mOrderNumberEntity.getCode() == 0) {
                orderNumber = mOrderNumberEntity.getData();
                mPresenter.getTimingPlayDetail(movieId);
            } else {
                ToastUtil.showLong(mOrderNumberEntity.getMsg());
            }
        } else if (type == 191) {
            // Cinema play time reply. A non-empty showtime leads to the order number request for
            // that time; an empty one is only logged.
            BaseResponseBean<String> mGetCinemaPlayTimeEntity = (BaseResponseBean<String>) data;
            if (mGetCinemaPlayTimeEntity.getCode() == 0) {
                onlineWatchTime = mGetCinemaPlayTimeEntity.getData();
                if (!TextUtils.isEmpty(onlineWatchTime)) {
                    mPresenter.getOrderNumber(movieId, onlineWatchTime);
                } else {
                    Log.i(TAG, "success: 上线时间为：" + onlineWatchTime);
                }
            } else {
                ToastUtil.showLong(mGetCinemaPlayTimeEntity.getMsg());
            }
        }
    }

    /**
     * Feature cover image and film name from the detail reply. The feature play call, the share
     * paths and the pay success screen read them.
     */
    private String pictureBig;
    private String movieName;

    /**
     * @param timingPlayDetailEntity
     * @function 处理对时播放详情界面数据显示
     */
    private void handleMovieDetailEvent(TimingPlayDetailEntity timingPlayDetailEntity) {
        mPlaceholder.setVisibility(View.GONE);
        /**
         *  影片详情数据
         */
        TimingPlayDetailEntity.DataBean mTimingPlayDetailData = timingPlayDetailEntity.getData();
        /**
         *  合成的图片
         */
        String pictureCentre = mTimingPlayDetailData.getPictureCentre();
        if (!TextUtils.isEmpty(pictureCentre)) {
            Glide.with(this).asBitmap().apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(PixelUtil.dp2px(16)))).load(pictureCentre).into(mMoviePic);
        }
        // The score shows only when it is above 0.
        double movieScore = mTimingPlayDetailData.getMovieScore();
        if (movieScore > 0) {
            timingPlayScore.setVisibility(View.VISIBLE);
            timingPlayScore.setText(movieScore + "");
        } else {
            timingPlayScore.setVisibility(View.GONE);
        }
        /**
         *  影片名称
         */
        movieName = mTimingPlayDetailData.getMovieName();
        if (!TextUtils.isEmpty(movieName)) {
            mMovieTitle.setText(movieName);
        }
        /**
         *  分享文案
         */
        shareDescribe = mTimingPlayDetailData.getSlogan();
        shareImage = mTimingPlayDetailData.getPictureLittle();
        /**
         *  电影信息
         */
        StringBuilder mMovieTimeTypeContent = new StringBuilder();
        // The info line holds the two-digit running time and a bar, then each category and the
        // region, each followed by a tab. 1 h 45 min 0 s with one category reads 01:45:00 |
        // followed by the category and a tab.
        int movieHour = mTimingPlayDetailData.getMovieHour();
        int movieMinute = mTimingPlayDetailData.getMovieMinute();
        int movieSecond = mTimingPlayDetailData.getMovieSecond();
        mMovieTimeTypeContent.append(decimalFormat.format(movieHour) + ":");
        mMovieTimeTypeContent.append(decimalFormat.format(movieMinute) + ":");
        mMovieTimeTypeContent.append(decimalFormat.format(movieSecond) + " | ");
        //类型
        List<TimingPlayDetailEntity.DataBean.MovieCateListBean> movieCateList = mTimingPlayDetailData.getMovieCateList();
        if (movieCateList != null && movieCateList.size() > 0) {
            for (TimingPlayDetailEntity.DataBean.MovieCateListBean movieCateListBean : movieCateList) {
                String categoryName = movieCateListBean.getCategoryName();
                mMovieTimeTypeContent.append(categoryName + "\t");
            }
        }
        String regionCategoryName = mTimingPlayDetailData.getRegionCategoryName();
        if (!TextUtils.isEmpty(regionCategoryName)) {
            mMovieTimeTypeContent.append(regionCategoryName + "\t");
        }
        mMovieTimeType.setText(mMovieTimeTypeContent);


        /**
         *  影片排片
         */
        String languageCategoryName = mTimingPlayDetailData.getLanguageCategoryName();
        String framesCategoryName = mTimingPlayDetailData.getFramesCategoryName();
        // Each showing gets the film's language and frame category names before it goes to the
        // calendar.
        List<TimingPlayDetailEntity.DataBean.MovieCinemaListBean> movieCinemaList = mTimingPlayDetailData.getMovieCinemaList();
        if (movieCinemaList != null && movieCinemaList.size() > 0) {
            for (TimingPlayDetailEntity.DataBean.MovieCinemaListBean movieCinemaListBean : movieCinemaList) {
                movieCinemaListBean.setFramesCategoryName(framesCategoryName);
                movieCinemaListBean.setLanguageCategoryName(languageCategoryName);
            }
            mCalendarAdapter.replaceData(movieCinemaList);

            // The indicator starts at 1/n. The pager is set to page 1, and a what 100 message sent
            // 10 ms later makes handleMsg move it back to page 0. Without showings the calendar
            // section is hidden.
            mCalendarNumber.setText("1/" + movieCinemaList.size());
            mCalendarViewpager.setCurrentItem(1);
            //延时切换回第一个
            Message message = Message.obtain();
            message.what = 100;
            mHandle.sendMessageDelayed(message, 10);

        } else {
            mCalendarViewpager.setVisibility(View.GONE);
            mTimingPlayCalendar.setVisibility(View.GONE);
        }

        /**
         *  影片简介
         */
        if (!TextUtils.isEmpty(mTimingPlayDetailData.getIntro())) {
            // An empty intro keeps the previous one.
            intro = mTimingPlayDetailData.getIntro();
        }
        if (!TextUtils.isEmpty(intro)) {
            mMovieDetailDescribe.setText(intro);
        }

        /**
         *  剧照
         */
        String stagePhoto = mTimingPlayDetailData.getStagePhoto();
        if (!TextUtils.isEmpty(stagePhoto)) {
            // Stage photos come as one comma-separated string: a,b,c gives three pages and the
            // indicator 1/3. A new stills adapter is made on each detail reply, and tapping a
            // still opens the full list.
            String[] split = stagePhoto.split(",");
            if (split.length > 0) {
                mStillsData.clear();
                for (String s : split) {
                    mStillsData.add(s);
                }
                mStillsNumber.setText("1/" + mStillsData.size());
                mStillsAdapter = new TimingPlayStillsAdapter(mStillsData, this);
                mStillsViewpager.setAdapter(mStillsAdapter);
                mStillsAdapter.setmOnItemCallBack((type1, position) -> {
                    ImagesListActivity.luncher(TimingPlayActivity.this, ImagesListActivity.class, mStillsData);
                });
            }
        }

        /**
         *  价格
         */
        mPriceDiscount = "" + mTimingPlayDetailData.getDiscount();
        // Prices are kept as strings, built by concatenation, for the watch style dialog.
        mPriceLine = "" + mTimingPlayDetailData.getLinePrice();
        /**
         *  播放地址
         */
        pictureBig = mTimingPlayDetailData.getPictureBig();
        // Feature links are only stored here. The feature plays later from the server time reply.
        movieUrlList = mTimingPlayDetailData.getMovieLinkList();

        // For a logged-in user, the path depends on whether an order number is already known.
        if (isLogin) {
            if (!TextUtils.isEmpty(orderNumber)) {
                //订单号转Token
                mPresenter.getLibraryWatchToken(orderNumber);
            } else {
                //查询影院观影权
                mPresenter.getCinemaOrder(movieId);
            }
        } else {
            // Logged out: trailers are allowed, and the first one plays if the trailer reply came
            // first. Otherwise the trailer reply plays it when it arrives, since isCanPlayReverse
            // is now true.
            isCanPlayReverse=true;
            List<FreePlayReversesEntity> data = mReverseAdapter.getData();
            if (data != null && data.size() > 0) {
                FreePlayReversesEntity mReverseEntity = data.get(0);
                mReverseEntity.setPlaying(true);
                isPlayReserve = true;
                isPlayingReversePosition = 0;
                playMovie(null, mReverseEntity.getPrevue(), "", mReverseEntity.getPic(), mReverseEntity.getTitle(), 1, 1);
                mReverseAdapter.notifyDataSetChanged();
            }
        }
        // Scrolls the page back to the top once it is filled.
        mScrollView.scrollTo(0, 0);
        // The big picture becomes the player's thumbnail. Glide loads it into a fresh ImageView.
        if (!TextUtils.isEmpty(mTimingPlayDetailData.getPicBig())) {
            ImageView mImageView = new ImageView(this);
            Glide.with(this).asBitmap().load(mTimingPlayDetailData.getPicBig()).into(mImageView);
            mTimingPlayPlayer.setThumbImageView(mImageView);
        }
    }

    /**
     * Feature link list from the detail reply, null before that reply arrives. playMovie sorts it
     * in place.
     */
    private List<FreePlayDetailEntity.MovieLinkListBean> movieUrlList;

    /**
     * Handles taps by view id; ids not listed here do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.child_comment_zan:
                // Likes or unlikes the open comment according to its current state. Success types
                // 155 and 156 apply the change.
                if (childLikeStatus == 0) {
                    mPresenter.addZan(replyId);
                } else {
                    mPresenter.cancleZan(replyId);
                }
                break;
            case R.id.child_comment_input:
                // Answers the open comment from the panel, passing 1007 and the comment's row
                // index.
                CommentInputActivity.luncher(this, CommentInputActivity.class, movieId, nickName, replyId, zanParentPosition, 1007);
                break;
            case R.id.movie_review:
                // The header review button opens the review screen for a result, passing the film
                // name and 1.
                MovieReviewActivity.luncherForResult(this, MovieReviewActivity.class, MOVIE_REVIEW_REQUEST_CODE, movieId, movieName, 1);
                break;
            case R.id.movie_other:
                HomeActivity.luncher(this, HomeActivity.class);
                break;
            // Closing the panel brings back the main page. The reply list stays filled until
            // another comment is opened.
            case R.id.timing_play_close:
                mChildTabComment.setVisibility(View.GONE);
                mScrollView.setVisibility(View.VISIBLE);
                mTimingPlayDetailBkg.setVisibility(View.VISIBLE);
                break;
            case R.id.timing_play_movie_like_iv:
                if (isLogin) {
                    mPresenter.addOrCancleLikeMovie(this, movieId);
                } else {
                    LoginActivity.luncher(this, LoginActivity.class);
                }
                break;
            case R.id.timing_play_movie_detail_describe_expand:
                // Expanding sets isExpand first, so onGlobalLayout stops shortening the text. It
                // then restores the full intro without a line limit.
                isExpand = true;
                mDescribeExpand.setVisibility(View.GONE);
                mMovieDetailDescribe.setText(intro);
                mMovieDetailDescribe.setMaxLines(Integer.MAX_VALUE);
                break;
            case R.id.movie_tip_back:
                finish();
                break;
            case R.id.timing_play_movie_review_replace:
                // A user who has already reviewed opens their review's replies. The review's row
                // index is found by comment id in the loaded list, the last match winning, and
                // stays -1 when the review is not loaded. Otherwise a logged-in user opens the
                // review editor and a logged-out user the login screen.
                if (isCommentEd) {
                    if (mIsCommentEntity != null) {
                        List<MovieCommendEntity.RecordsBean> mCommentAdapterData = mCommentAdapter.getData();
                        int position = -1;
                        if (mCommentAdapterData != null && mCommentAdapterData.size() > 0) {
                            for (int i = 0; i < mCommentAdapterData.size(); i++) {
                                MovieCommendEntity.RecordsBean recordsBean = mCommentAdapterData.get(i);
                                int commentId = recordsBean.getCommentId();
                                if (commentId == mIsCommentEntity.getCommentId()) {
                                    position = i;
                                }
                            }
                        }
                        clickChildCountNumber(mIsCommentEntity, position);
                    }
                } else {
                    Log.i(TAG, "onViewClicked: 点击了写影评");
                    if (isLogin) {
                        MovieReviewActivity.luncherForResult(this, MovieReviewActivity.class,
                                MOVIE_REVIEW_REQUEST_CODE, movieId, mMovieTitle.getText().toString());
                    } else {
                        LoginActivity.luncher(this, LoginActivity.class);
                    }
                }
                break;
            case R.id.no_data_again:
                loadData();
                break;
        }
    }

    /**
     * Request codes. onActivityResult checks only the review code, and it also requires the result
     * code 10001.
     */
    public final static int MOVIE_REVIEW_REQUEST_CODE = 10000;
    public final static int CHILD_COMMENT_REQUEST_CODE = 10002;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires result code 10001 and a serializable extra named comment; data must not be
        // null. The review becomes mIsCommentEntity, so from then on the review entry opens its
        // replies.
        if (requestCode == MOVIE_REVIEW_REQUEST_CODE && resultCode == 10001) {
            isCommentEd = true;
            MovieCommendEntity.RecordsBean comment = (MovieCommendEntity.RecordsBean) data.getSerializableExtra("comment");
            mIsCommentEntity = comment;
            String content = comment.getContent();
            Log.i(TAG, "onActivityResult: content:" + content);
            List<MovieCommendEntity.RecordsBean> mCommentList = mCommentAdapter.getData();
            // The new review goes to the top. The count goes up by one from the server total, and
            // the score is halved for the stars.
            mCommentList.add(0, comment);
            mCommentAdapter.notifyDataSetChanged();
            mCommentDataNull.setVisibility(View.GONE);
            mCommentRecycle.setVisibility(View.VISIBLE);
            float score = comment.getScore();
            mRatingbar.setStar(score / 2);
            commentTotal++;
            mCommentNumber.setText(commentTotal + "");
        }
    }

    /**
     * Like count and like state of the open comment. They are copied when the panel opens and
     * changed by success types 155 and 156.
     */
    private int childLikeCount;
    private int childLikeStatus;


    @Override
    public void orderCallBack(int watchtype, String seats, int payType) {
        if (payType == 101) {
            this.payType = 2;
        } else if (payType == 100) {
            this.payType = 1;
        }
        mPresenter.order(0, mSelectCinameId, movieId, null, 1, watchtype);
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what == 100) {
            mCalendarViewpager.setCurrentItem(0);
        } else {
            Map<String, String> result = (Map<String, String>) msg.obj;
            Log.i(TAG, "handleMsg: msg：" + result);
            PayResult payResult = new PayResult(result);
            String resultStatus = payResult.getResultStatus();
            if (TextUtils.equals(resultStatus, "9000")) {
                Dialog customDialog = DialogUtils.getInstance().getCustomDialog();
                if (customDialog != null) {
                    customDialog.dismiss();
                }
                Dialog mWatchStyleDialog = DialogUtils.getInstance().getmWatchStyleDialog();
                if (mWatchStyleDialog != null) {
                    mWatchStyleDialog.dismiss();
                }
                Dialog timingPayDialog = DialogUtils.getInstance().getTimingPayDialog();
                if (timingPayDialog != null) {
                    timingPayDialog.dismiss();
                }
                PaySuccessActivity.luncher(this, PaySuccessActivity.class, orderNumber, DialogUtils.getInstance().getWatchStyle(), DialogUtils.getInstance().getTicketNumber(),movieName);
            } else {
                ToastUtil.showLong("支付失败，请重新支付");
                Dialog timingPayDialog = DialogUtils.getInstance().getTimingPayDialog();
                if (timingPayDialog != null) {
                    timingPayDialog.dismiss();
                }
                Dialog dialog = DialogUtils.getInstance().getmWatchStyleDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    }

    /**
     * @param messageEntity 评论回复的通知
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveMessage(EventBusMessageEntity messageEntity) {
        Log.i(TAG, "receiveMessage: ");
        int messageType = messageEntity.getMessageType();
        if (messageType == 1006) {
            MovieCommendEntity.RecordsBean replyComment = (MovieCommendEntity.RecordsBean) messageEntity.getData();
            String message = messageEntity.getMessage();
            // The index must lie within the current comment list, or get throws
            // IndexOutOfBoundsException.
            int parentPosition = Integer.parseInt(message);
            List<MovieCommendEntity.RecordsBean> mCommentList = mCommentAdapter.getData();
            MovieCommendEntity.RecordsBean recordsBean = mCommentList.get(parentPosition);
            List<MovieCommendEntity.RecordsBean.ChildrenBeanX> mChildrenList = recordsBean.getChildren();
            MovieCommendEntity.RecordsBean.ChildrenBeanX mChildCommentBean = new MovieCommendEntity.RecordsBean.ChildrenBeanX();
            mChildCommentBean.setAuditTime(replyComment.getAuditTime());
            mChildCommentBean.setNickName(replyComment.getNickName());
            mChildCommentBean.setUserPic(replyComment.getUserPic());
            mChildCommentBean.setContent(replyComment.getContent());
            mChildCommentBean.setChildren(null);
            mChildCommentBean.setCommentId(replyComment.getCommentId());
            mChildCommentBean.setCommentPid(replyComment.getCommentPid());
            mChildCommentBean.setIsTicket(replyComment.getIsTicket());
            mChildCommentBean.setLikeCount(replyComment.getLikeCount());
            mChildCommentBean.setMsg(replyComment.getMsg());
            mChildCommentBean.setNoReason(replyComment.getNoReason());
            mChildCommentBean.setPic(replyComment.getPic());
            mChildCommentBean.setPostip(replyComment.getPostip());
            mChildCommentBean.setReason(replyComment.getReason());
            mChildCommentBean.setRecTime(replyComment.getRecTime());
            mChildCommentBean.setRelationId(replyComment.getRelationId());
            mChildCommentBean.setRelationName(replyComment.getRelationName());
            mChildCommentBean.setRelationType(replyComment.getRelationType());
            mChildCommentBean.setRemark(replyComment.getRemark());
            mChildCommentBean.setReplyCount(replyComment.getReplyCount());
            mChildCommentBean.setReplyId(replyComment.getReplyId());
            mChildCommentBean.setScore(replyComment.getScore());
            mChildCommentBean.setStatus(replyComment.getStatus());
            mChildCommentBean.setToNickName(replyComment.getToNickName());
            mChildCommentBean.setToUserId(replyComment.getToUserId());
            mChildCommentBean.setToUserPic(replyComment.getToUserPic());
            mChildCommentBean.setType(replyComment.getType());
            mChildCommentBean.setUrl(replyComment.getUrl());
            mChildCommentBean.setUserId(replyComment.getUserId());
            mChildCommentBean.setLikeStatus(replyComment.getLikeStatus());
            if (mChildrenList == null) {
                mChildrenList = new ArrayList<>();
            }
            Log.i(TAG, "receiveMessage: mChildCommentBean:" + mChildCommentBean.toString());
            // The new reply goes first. The list is set back on the comment because it may have
            // been created just above.
            mChildrenList.add(0, mChildCommentBean);
            recordsBean.setChildren(mChildrenList);
            mCommentAdapter.notifyDataSetChanged();
            mCommentDataNull.setVisibility(View.GONE);
            mCommentRecycle.setVisibility(View.VISIBLE);
        } else if (messageType == 1007) {
            MovieCommendEntity.RecordsBean replyComment = (MovieCommendEntity.RecordsBean) messageEntity.getData();
            String parentPositionStr = messageEntity.getMessage();
            int parentPosition = Integer.parseInt(parentPositionStr);
            List<MovieCommendEntity.RecordsBean> mCommentList = mCommentAdapter.getData();
            List<MovieCommendEntity.RecordsBean.ChildrenBeanX> mCommentChildList = childAdapter.getData();
            MovieCommendEntity.RecordsBean.ChildrenBeanX mChildCommentBean = new MovieCommendEntity.RecordsBean.ChildrenBeanX();
            mChildCommentBean.setAuditTime(replyComment.getAuditTime());
            String nickName = replyComment.getNickName();
            Log.i(TAG, "receiveMessage: niceName:" + nickName);
            mChildCommentBean.setNickName(nickName);
            mChildCommentBean.setUserPic(replyComment.getUserPic());
            mChildCommentBean.setContent(replyComment.getContent());
            mChildCommentBean.setChildren(null);
            mChildCommentBean.setCommentId(replyComment.getCommentId());
            mChildCommentBean.setCommentPid(replyComment.getCommentPid());
            mChildCommentBean.setIsTicket(replyComment.getIsTicket());
            mChildCommentBean.setLikeCount(replyComment.getLikeCount());
            mChildCommentBean.setMsg(replyComment.getMsg());
            mChildCommentBean.setNoReason(replyComment.getNoReason());
            mChildCommentBean.setPic(replyComment.getPic());
            mChildCommentBean.setPostip(replyComment.getPostip());
            mChildCommentBean.setReason(replyComment.getReason());
            mChildCommentBean.setRecTime(replyComment.getRecTime());
            mChildCommentBean.setRelationId(replyComment.getRelationId());
            mChildCommentBean.setRelationName(replyComment.getRelationName());
            mChildCommentBean.setRelationType(replyComment.getRelationType());
            mChildCommentBean.setRemark(replyComment.getRemark());
            mChildCommentBean.setReplyCount(replyComment.getReplyCount());
            mChildCommentBean.setReplyId(replyComment.getReplyId());
            mChildCommentBean.setScore(replyComment.getScore());
            mChildCommentBean.setStatus(replyComment.getStatus());
            mChildCommentBean.setToNickName(replyComment.getToNickName());
            mChildCommentBean.setToUserId(replyComment.getToUserId());
            mChildCommentBean.setToUserPic(replyComment.getToUserPic());
            mChildCommentBean.setType(replyComment.getType());
            mChildCommentBean.setUrl(replyComment.getUrl());
            mChildCommentBean.setUserId(replyComment.getUserId());
            mChildCommentBean.setLikeStatus(replyComment.getLikeStatus());
            if (mCommentChildList == null) {
                mCommentChildList = new ArrayList<>();
            }
            Log.i(TAG, "receiveMessage: mChildCommentBean:" + mChildCommentBean.toString());
            // The same reply object is inserted into both the panel list and the main row's list.
            mCommentChildList.add(0, mChildCommentBean);
            childAdapter.notifyDataSetChanged();

            // -1 means the opened comment is not in the loaded main list, so only the panel is
            // updated.
            if ((-1 != parentPosition)) {
                MovieCommendEntity.RecordsBean recordsBean = mCommentList.get(parentPosition);
                List<MovieCommendEntity.RecordsBean.ChildrenBeanX> children = recordsBean.getChildren();
                if (children == null) {
                    children = new ArrayList<>();
                }
                children.add(0, mChildCommentBean);
                recordsBean.setChildren(children);
                mCommentAdapter.notifyDataSetChanged();
                mCommentDataNull.setVisibility(View.GONE);
                mCommentRecycle.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reply panel paging, 20 replies per page.
     */
    int childCurrent = 1;
    int childSize = 20;

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        childCurrent++;
        mPresenter.getChildCommentList(replyId, childCurrent, childSize, SpUtils.getString("userId", ""));
    }

    /**
     * Chooses between replacing (true) and appending (false) the next reply page in success type
     * 157.
     */
    boolean isRefresh = true;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull to refresh reloads page 1 of the open comment's replies and replaces the list.
        isRefresh = true;
        childCurrent = 1;
        mPresenter.getChildCommentList(replyId, childCurrent, childSize, SpUtils.getString("userId", ""));
    }

    @Override
    protected void onResume() {
        mTimingPlayPlayer.onResume();
        super.onResume();
        if (isTimerCancelled) {
            isTimerCancelled = false;
            if (isCountDown) {
                isCountDown = false;
                mTimingPlayPlayer.getBackButton().setVisibility(View.VISIBLE);
                mPresenter.getLibraryWatchToken(orderNumber);
            } else {
                mPresenter.getNow();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers only once. The check prevents a second registration each time the screen
        // returns to the foreground, since unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity teardown; ButterKnife unbinding and EventBus
        // unregistering follow.
        if (mTimingPlayPlayer != null) {
            mTimingPlayPlayer.onDestroy();
        }
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes only to the player; super is not called here.
        mTimingPlayPlayer.onBackPressed();
    }

    boolean isResume = false;
    /**
     * Set by onPause when it cancels a timer, so that onResume knows to rebuild it.
     */
    boolean isTimerCancelled = false;

    @Override
    protected void onPause() {
        mTimingPlayPlayer.onPause();
        super.onPause();
        isResume = true;
        // For a logged-in user watching the feature, progress is sent on every pause. It is
        // reported as finished (1) when within two minutes of the end, otherwise as 0, with the
        // position in seconds formatted by TimeUtil. A length of 7200000 and a position of 7100000
        // leave 100000, which is at most 120000, so it counts as finished.
        if (playingMovieType == 2 && isLogin) {
            boolean isFinish = false;
            long position = playingPosition;
            long length = movieTotalLength;
            // Without a completion event, the position and length come from the player.
            if (position < 0 || length < 0) {
                position = mTimingPlayPlayer.getCurrentPositionMs();
                length = mTimingPlayPlayer.getDuration();
            }
            if (length > 0 && length - position <= 2 * 60 * 1000) {
                isFinish = true;
            } else {
                isFinish = false;
            }
            String watchTime = TimeUtil.parseTime(position / 1000);
            if (isFinish) {
                mPresenter.updateWatchMovie(1, movieId, watchTime);
            } else {
                mPresenter.updateWatchMovie(0, movieId, watchTime);
            }
        }
        // The countdown is cancelled and dropped on pause. onResume asks for the time again, and
        // the type 150 response creates a new timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
            isTimerCancelled = true;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rotation is passed on to the player, which handles fullscreen.
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        mTimingPlayPlayer.onConfigurationChanged(newConfig);
    }

    /**
     * @param urlList           视频自适应。 正片 urlList 不为空 ；预告片 urlList传null
     * @param reverseUrl        预告片url
     * @param token             正片的token,不是的话为“”
     * @param movieName         影片的名称
     * @param playLength        为0时试看
     * @param movieType         播放类型 1.预告片  2.正片
     * @param bkgPic            显示的截屏图片
     * @function 播放预告片或正片
     */
    private void playMovie(List<FreePlayDetailEntity.MovieLinkListBean> urlList, String reverseUrl, String token, String bkgPic, String movieName, int playLength, int movieType) {
        if (!TextUtils.isEmpty(bkgPic)) {
            ImageView mImageView = new ImageView(this);
            Glide.with(this).asBitmap().load(bkgPic).into(mImageView);
            mTimingPlayPlayer.setThumbImageView(mImageView);
        }
        //没有支付
        if (playLength == 0) {
            // Trial mode limits playback to 360 s, six minutes, when playLength is 0.
            mTimingPlayPlayer.setTryWatch(true);
            mTimingPlayPlayer.setTryWatchTime(6 * 60);
        } else {
            mTimingPlayPlayer.setTryWatch(false);
        }
        Log.i(TAG, "play: 预告片url:" + reverseUrl);
        if (movieType == 2) {
            //判断是否支持拖动
            mTimingPlayPlayer.setCloseSeek(true);
            //关闭倍速播放
            mTimingPlayPlayer.speed.setVisibility(View.GONE);
            //关闭开始按钮
            mTimingPlayPlayer.getStartButton().setVisibility(View.GONE);
            //底部开始按钮的下方
            mTimingPlayPlayer.bottom_start.setVisibility(View.GONE);
            //关闭下一集
            mTimingPlayPlayer.setShowNextVideo(false);
            //关闭双击事件
            mTimingPlayPlayer.closeDoubleClick(true);
            //关闭预告片
            isCanPlayReverse = false;
            //播放正片视频
            if (urlList != null && urlList.size() > 0) {
                //从大到小排列
                Collections.sort(urlList, (o1, o2) -> o2.getDefinition() > o1.getDefinition() ? 1 : -1);
                // Definitions 4, 3, 2 and 1 become 1080P, 720P, 540P and 320P, and each link gets
                // the token as its MtsHlsUriToken query. Links of definitions 1 and 3 give a list
                // with 720P first.
                List<ResolutionModel> mResoluteModelList = new ArrayList<>();
                ResolutionModel resolutionModel = null;
                for (FreePlayDetailEntity.MovieLinkListBean movieLinkListBean : urlList) {
                    if (movieLinkListBean.getDefinition() == 4) {
                        resolutionModel = new ResolutionModel("1080P", "蓝光", movieLinkListBean.getVideoLink() + "?MtsHlsUriToken=" + token);
                    } else if (movieLinkListBean.getDefinition() == 3) {
                        resolutionModel = new ResolutionModel("720P", "超清", movieLinkListBean.getVideoLink() + "?MtsHlsUriToken=" + token);
                    } else if (movieLinkListBean.getDefinition() == 2) {
                        resolutionModel = new ResolutionModel("540P", "高清", movieLinkListBean.getVideoLink() + "?MtsHlsUriToken=" + token);
                    } else if (movieLinkListBean.getDefinition() == 1) {
                        resolutionModel = new ResolutionModel("320P", "标清", movieLinkListBean.getVideoLink() + "?MtsHlsUriToken=" + token);
                    }
                    mResoluteModelList.add(resolutionModel);
                }
                playingMovieType = movieType;
                mTimingPlayPlayer.playVideo(mResoluteModelList, movieName, true);
                // The feature starts at movieLength, the time elapsed since the showtime.
                mTimingPlayPlayer.setSeekOnStart(movieLength);
            } else {
                Log.i("FreePlayActivity", "play:正片地址为空 ");
            }
        } else {
            // The replay view shows only after the last trailer: with three trailers, at index 2.
            if (mReverseAdapter != null && mReverseAdapter.getData() != null && mReverseAdapter.getData().size() > 0 && isPlayingReversePosition == mReverseAdapter.getData().size() - 1) {
                mTimingPlayPlayer.setPlayOverShowTryPlayView(true);
            } else {
                mTimingPlayPlayer.setPlayOverShowTryPlayView(false);
            }
            //可以拖动
            mTimingPlayPlayer.setCloseSeek(false);
            //可以放下一集
            mTimingPlayPlayer.setShowNextVideo(true);
            //关闭双击事件
            mTimingPlayPlayer.closeDoubleClick(false);
            //预告片播放地址
            playingMovieType = movieType;
            mTimingPlayPlayer.playVideo(reverseUrl, movieName, true, 0);
        }
    }

    @Override
    public boolean isBaseOnWidth() {
        // AutoSize scales against the width in portrait and against the height otherwise.
        Configuration mConfiguration = getResources().getConfiguration();
        if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        } else
            return false;
    }

    @Override
    public float getSizeInDp() {
        // Design size of 360 dp on the chosen side.
        return 360;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // The share callbacks only log or show a toast.
        Log.i(TAG, "onStart:开始分享");
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtil.showLong("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Log.i(TAG, "onError: 分享失败：" + throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtil.showLong("取消分享");
    }

    /**
     * @param messageEntity 微信支付结果的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePayMessage(EventBusMessageEntity messageEntity) {
        // Message type 1011 with type 1000 opens the pay success screen and closes this one; any
        // other 1011 type shows a failure toast. This subscription is not sticky, so only events
        // posted while the screen is registered arrive.
        if (messageEntity.getMessageType() == 1011) {
            if (messageEntity.getType() == 1000) {
                //微信支付成功
                PaySuccessActivity.luncher(this, PaySuccessActivity.class, orderNumber, DialogUtils.getInstance().getWatchStyle(), DialogUtils.getInstance().getTicketNumber(),movieName);
                finish();
            } else {
                ToastUtil.showShort("支付失败");
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        // While not expanded, an intro of more than three lines is cut at the end of its third
        // line (line index 2) and the expand row is shown. The shorter text lays out again in
        // three lines, so the cutting stops there. A five-line intro keeps its characters up to
        // the end of line index 2.
        if (mMovieDetailDescribe != null && mMovieDetailDescribe.getLineCount() > 3) {
            int lineCount = mMovieDetailDescribe.getLayout().getLineCount();
            Log.i(TAG, "initView: lineCount:" + lineCount);
            if (isExpand == false) {
                int lineEnd = mMovieDetailDescribe.getLayout().getLineEnd(2);
                CharSequence charSequence = mMovieDetailDescribe.getText().subSequence(0, lineEnd);
                mMovieDetailDescribe.setText(charSequence);
                mDescribeExpand.setVisibility(View.VISIBLE);
            } else {
                mDescribeExpand.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The one running timer. The server time reply sets it, and it is dropped when it finishes or
     * when the screen pauses.
     */
    private CountDownTimer mCountDownTimer;
}
