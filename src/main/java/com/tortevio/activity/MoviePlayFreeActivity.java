/*
 * Runs a movie playback screen: a video player on top, and below it one container that switches
 * between an on-demand fragment, a comment list and a reply view, each found by tag. Trailers play
 * a single URL directly. A full movie (type 2) first gets an order number, then fetches stream
 * links, which are turned into quality sources with the stored token appended. Presenter replies
 * arrive in onSuccess, keyed by an integer tag, and update comments, rating status, the saved
 * watch position and the stream list. Shared fields such as playingType, episodeIndex,
 * savedProgressSec and enabledFeatures link the player listeners, lifecycle hooks and fragment
 * callbacks, and onPause reports the position back for a full movie.
 */
package com.tortevio.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.core.UserSession;
import app.presenter.PresenterCallback;
import app.presenter.MoviePresenter2;
import app.util.DialogUtils2;
import app.util.FileUtil;
import app.util.LogUtil;
import app.util.PriceFormatter;
import app.util.ShareUtil;
import app.util.SpUtil;
import app.util.StringUtils;
import app.util.DateUtils;
import app.util.ToastUtils;
import app.util.ViewUtils;

import com.bumptech.glide.Glide;
import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.video.model.ResolutionModel;
import com.video.view.BaseVideoPlayer;
import com.tortevio.R;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.beans.MovieCinemaListBean;
import com.tortevio.beans.MovieLinkListBean;
import com.tortevio.entity.EventBusMessageEntity;
import com.tortevio.entity.FreePlayReversesEntity;
import com.tortevio.entity.MoveUrlEntity;
import com.tortevio.entity.MovieCommendEntity;
import com.tortevio.fragment.ChildCommentFragment;
import com.tortevio.fragment.CommentFragment;
import com.tortevio.fragment.MoviesFragment;
import com.tortevio.widght.LoadingDialog;
import com.tortevio.widght.RatingBar;

import java.io.File;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import retrofit2.Response;

/**
 * 影片播放页面
 */
public class MoviePlayFreeActivity extends AppCompatActivity implements PresenterCallback, CommentFragment.OnCommentActionListener, ChildCommentFragment.ChildCommentCallback,
        MoviesFragment.PlaybackCallback, UMShareListener, DialogUtils2.PayListener, RatingBar.OnRatingChangeListener, CustomAdapt {

    public String logTag = MoviePlayFreeActivity.class.getSimpleName();

    public Unbinder unbinder;
    @BindView(R.id.free_play_video)
    public BaseVideoPlayer mFreePlayVideo;

    @BindView(R.id.free_play_close)
    public ImageView mFreePlayClose;

    @BindView(R.id.free_play_tab_comment)
    public FrameLayout mFreePlayTabComment;

    @BindView(R.id.free_play_tab)
    public FrameLayout mFreePlayTab;

    @BindView(R.id.free_play_comment)
    public TextView mFreePlayComment;  //评论

    @BindView(R.id.free_play_demand)
    public TextView mFreePlayDemand; //点播

    @BindView(R.id.free_play_comment_number)
    public TextView mFreePlayCommentNumber; //评论数

    @BindView(R.id.free_play_frame)
    public FrameLayout mFreePlayFrame; //fragmentView

    @BindView(R.id.free_play_placeholder)
    public ImageView mPlaceholder; //佔位圖

    @BindView(R.id.no_data)
    public LinearLayout mNoData; //无数据

    @BindView(R.id.no_data_again)
    public TextView mNoDataAgain; //无数据重试

    @BindView(R.id.free_play_comment_cancle)
    public ImageView mCommentCancle; //取消评分

    @BindView(R.id.free_play_comment_score)
    public TextView mCommentScore; //评分分数

    @BindView(R.id.free_play_comment_determine)
    public TextView mCommentDetermine; //评分確定

    /**
     * Portrait rating panel; the progress listener shows it near the end of a full movie, and it
     * is hidden again on cancel or when a score submission succeeds.
     */
    @BindView(R.id.free_play_comment_verital)
    public LinearLayout mCommentVerital; //评分容器

    /**
     * Reports star values to onRatingChange, which stores them in userRating; initView gives it
     * five empty, five half and five full star drawables.
     */
    @BindView(R.id.free_play_ratingbar)
    public RatingBar mRatingbar;

    /**
     * Recreated each time the reply view opens, through onItemAction or receiveMessage, and added
     * under the tag "child".
     */
    public ChildCommentFragment childCommentFragment = null;
    /**
     * Reassigned by each method that changes fragments; each transaction is begun, filled and
     * committed within one method, so none is carried between calls.
     */
    public FragmentTransaction fragmentTransaction;
    public FragmentManager fragmentManager;
    /**
     * Created lazily by the tab clicks in onViewClicked from the latest commentList; until then,
     * comment-page replies only update the count and commentList.
     */
    public CommentFragment commentFragment = null;
    /**
     * Created in initView under the tag "movie"; buy, reload and pay-choice calls are forwarded to
     * it, and onViewClicked recreates it only if it is null.
     */
    public MoviesFragment moviesFragment = null;

    /**
     * Stays empty unless initData finds a logged-in session; it is sent with every comment-list
     * request.
     */
    public String userId = "";
    /**
     * Created in initView before any listener can call it; replies come back through onSuccess
     * with an integer tag, and failures through onError2.
     */
    public MoviePresenter2 presenter;
    /**
     * Holds the movieType of the last playFreeMovie call; 2 selects full-movie handling (stream
     * list, replay, rating prompt, position report in onPause), any other set value is handled as
     * a trailer, and -1 means nothing has played yet.
     */
    public int playingType = -1; //1 预告片 2 正片
    /**
     * Both values are in milliseconds as last reported by the player's progress listener, and -1
     * until the first report; onPause divides currentPosition by 1000, and the rating prompt
     * compares their gap to 300000 ms.
     */
    public int currentPosition = -1; //当前进度
    public int duration = -1; //总时长
    public String shareContent = "";
    /**
     * Quality sources for the full movie, built in playLinkList or in the tag-194 reply;
     * resumePlayback replays this list when it is non-empty.
     */
    public List<ResolutionModel> resolutionModels;
    /**
     * Feature names set by setPlayOperations; the share, screenshot and next-episode listeners
     * test membership by exact string, and null disables all of them.
     */
    public List<String> enabledFeatures; //播放控制点集合
    public String shareImageUrl = "";
    /**
     * Set only by the rating-status reply when it reports an existing rating; while true, the
     * near-end rating prompt is not shown. resetState clears it.
     */
    public boolean isPurchased = false;
    /**
     * Keeps the portrait rating panel from reappearing; set when a score submission succeeds or
     * when the user cancels the panel.
     */
    public boolean commentSubmitted = false;
    /**
     * Limits the landscape review dialog to one showing; cleared when a rotation to portrait
     * dismisses an open dialog.
     */
    public boolean isShareShown = false;
    /**
     * Index into episodeList of the trailer now playing, -1 until an episode is chosen;
     * auto-advance and the next button move it forward only while it is below size - 1.
     */
    public int episodeIndex = -1;
    /**
     * Trailer episodes handed over by the on-demand fragment; read by auto-advance, the next
     * button, replay and playFreeMovie's choice of end view.
     */
    public List<FreePlayReversesEntity> episodeList = null;
    /**
     * Holds only the records of the most recent comment page; passed to
     * CommentFragment.newInstance when that fragment is first created.
     */
    public List<MovieCommendEntity.RecordsBean> commentList;
    /**
     * Appended to every stream link as the MtsHlsUriToken query value, so playFreeMovie sets it
     * before either the stream-list reply or playLinkList builds sources.
     */
    public String hlsUriToken = ""; //秘钥信息
    /**
     * At most one runs at a time: playPaidMovie cancels any earlier one before creating another,
     * and onDestroy cancels it.
     */
    public CountDownTimer tryWatchTimer;
    /**
     * Row position of the comment last tapped through onItemAction; the child-comment and like
     * callbacks pass it to commentFragment to update that row.
     */
    public int selectedCommentIndex = -1; //被点击的评论角标
    public int lastReplyIndex = -1;
    /**
     * Read from the launch intent; when non-empty, full-movie playback requests the stream list
     * directly instead of first looking up an order number.
     */
    public String orderNumber; //订单号
    public String movieTitle="";

    /**
     * Taken from the launch intent, and -1 when the extra is missing; every presenter request and
     * fragment factory uses it.
     */
    public int movieId; //影片id
    /**
     * Links passed to the last playFreeMovie call (null for trailers and auto-advance);
     * playLinkList builds sources from them when the order lookup yields no order.
     */
    public List<MovieLinkListBean> movieLinkList; //影片正片地址
    public String shareTitle = ""; //分享标题
    public String priceText = "";

    //分页信息
    public int pageIndex = 1;
    /**
     * Page size for every comment request; pageIndex is the next page to ask for and only advances
     * after a page that has records.
     */
    public int pageSize = 20;
    /**
     * Chooses mode 1 (load more) or mode 0 when a comment page arrives; onLoadMoreRequested sets
     * it and onRefresh clears it.
     */
    public boolean isLoadingMore = false;


    /**
     * 播放节点
     */
    public int savedProgressSec = 0; //保存播放进度(秒)
    /**
     * URL of the current trailer; playFreeMovie compares against it so the same trailer is not
     * restarted and clears it when a full movie starts, and resumePlayback restarts it for
     * trailers.
     */
    public String currentUrl=""; //当前播放的地址
    /**
     * Raw star value from the rating bar; the score shown and submitted is twice this value.
     */
    public float userRating = 0.0f;

    /**
     * Starts the given activity class with only a movie id extra, which initView reads back under
     * the same key.
     */
    public static void launch(Context context, Class<?> cls, int movieId) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("movieId", movieId);
        context.startActivity(intent);
    }

    /**
     * Like launch, but also passes an order number; initView then builds the on-demand fragment
     * with that order, and full-movie playback skips the order lookup.
     */
    public static void launchWithOrder(Context context, Class<?> cls, int movieId, String orderNumber) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("movieId", movieId);
        intent.putExtra("orderNumber", orderNumber);
        context.startActivity(intent);
    }

    /**
     * ButterKnife binds first so the views exist for initView. initView must run before initData,
     * because it creates the presenter and reads movieId from the intent, and initData uses both
     * right away.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_play);
        unbinder = ButterKnife.bind(this);   //绑定初始化
        initView();
        initData();
    }

    /**
     * 恢复影片播放
     */
    private void resumePlayback() {
        // Restarts playback only when the player is idle, e.g. after coming back from the
        // background. A full movie replays resolutionModels and a trailer replays currentUrl, both
        // seeking to savedProgressSec, so 5415 s becomes a 5,415,000 ms seek. With no sources or
        // URL yet, as on the first onResume after creation, nothing happens.
        boolean inPlayingState = mFreePlayVideo.isInPlayingState();
        LogUtil.debug("###### MoviePlayFreeActivity_onMoviePlayResume  inPlayingState: " + inPlayingState);
        if (inPlayingState) {
            return;
        }
        if (playingType == 2) {
            if (resolutionModels != null && !resolutionModels.isEmpty()) {
                mFreePlayVideo.playVideo(resolutionModels, movieTitle, true);
                mFreePlayVideo.setSeekOnStart(savedProgressSec * 1000);
            }
        } else {
            if (!StringUtils.isEmptyOrNullString(currentUrl)) {
                mFreePlayVideo.playVideo(currentUrl, movieTitle, true);
                mFreePlayVideo.setSeekOnStart(savedProgressSec * 1000);
            }
        }
    }

    /**
     * 重置状态
     */
    private void resetState() {
        // Returns paging, stream, episode, rating flags and identifiers to their starting values.
        // movieId becomes 0 and orderNumber an empty string, while savedProgressSec, currentUrl,
        // episodeList, commentList and userRating are left as they are.
        this.pageIndex = 1;
        this.isLoadingMore = false;
        this.movieLinkList = null;
        this.resolutionModels = null;
        this.enabledFeatures = null;
        this.hlsUriToken = "";
        this.episodeIndex = -1;
        this.isShareShown = false;
        this.commentSubmitted = false;
        this.isPurchased = false;
        this.playingType = -1;
        this.currentPosition = -1;
        this.duration = -1;
        this.orderNumber = "";
        this.movieId = 0;
        this.selectedCommentIndex = -1;
        this.lastReplyIndex = -1;
        this.movieTitle="";
        this.shareTitle = "";
        this.priceText = "";
    }

    /**
     * The rating-status and saved-position requests go out only for a logged-in user, whose id is
     * read first. The first comment page is always requested, with an empty user id when logged
     * out. Replies arrive in onSuccess.
     */
    private void initData() {
        mFreePlayTabComment.setVisibility(View.GONE);
        //检查是否登录状态
        if (checkLogin(false)) {
            userId = SpUtil.getString("userId", "");
            this.presenter.getLibraryCommentScore2(movieId); //是否已经提交
            this.presenter.getWatchedMovieLength2(movieId); //获取播放进度
        }
        //获取影片评论列表
        this.presenter.getMovieCommentList2(movieId, this.pageIndex, this.pageSize, this.userId);
    }

    /**
     * Static accessor the try-watch callback in playFreeMovie uses to reach the on-demand fragment
     * for buying.
     */
    public static MoviesFragment getMoviesFragment(MoviePlayFreeActivity activity) {
        return activity.moviesFragment;
    }

    /**
     * 播放正片地址列表
     */
    private void playLinkList() {
        // Sorts the links by definition, highest first, then maps definition 4 to the 2K source
        // and every other value to the phone source, each with the token appended. Called from the
        // order-number reply when no order comes back or the request fails.
        if (movieLinkList != null && !movieLinkList.isEmpty()) {  //正片地址不为空
            Collections.sort(movieLinkList, (o1, o2) -> o2.getDefinition() > o1.getDefinition() ? 1 : -1);
            List<ResolutionModel> sources = new ArrayList<>();
            for (MovieLinkListBean linkListBean : movieLinkList) {
                if (linkListBean.getDefinition() == 4) {
                    sources.add(new ResolutionModel("1080P", "2K", linkListBean.getVideoLink() + "?MtsHlsUriToken=" + hlsUriToken));
                } else {
                    sources.add(new ResolutionModel("360P", "手机版", linkListBean.getVideoLink() + "?MtsHlsUriToken=" + hlsUriToken));
                }
            }
            this.resolutionModels = sources;
            // playFreeMovie has already set playingType to 2 for a full movie, so the usual path
            // is the else branch: an idle player starts the sources at savedProgressSec, and a
            // playing one is only resumed. The first branch covers a call while playingType holds
            // another value.
            boolean inPlayingState = this.mFreePlayVideo.isInPlayingState();
            //非播放状态的正片播放
            if (this.playingType != 2) {
                this.playingType = 2;
                mFreePlayVideo.playVideo(sources, movieTitle, true);
                mFreePlayVideo.setSeekOnStart(savedProgressSec * 1000);
            } else {
                if (!inPlayingState) { //非播放状态
                    mFreePlayVideo.playVideo(sources, movieTitle, true);
                    mFreePlayVideo.setSeekOnStart(savedProgressSec * 1000);
                } else {
                    mFreePlayVideo.onResume();
                }
            }
        } else {
            Log.i("FreePlayActivity", "play:正片地址为空 ");
        }
    }

    /**
     * 检查是否登录
     *
     * @param isIntent 是否跳转
     */
    private boolean checkLogin(boolean isIntent) {
        // Returns the session's login flag; a logged-out user is sent to the login screen only
        // when isIntent is true, and every call in this class passes false.
        UserSession userSession = UserSession.getInstance();  //判断是否登录
        boolean loggedIn = userSession.isLoggedIn();
        if (!loggedIn && isIntent) {
            LoginActivity.launch(this, LoginActivity.class);
        }
        return loggedIn;
    }

    /**
     * 选集
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onReverseSelected(int index) {
        // Only records the index; auto-advance, the next button and replay step from this value.
        this.episodeIndex = index;
    }

    /**
     * 传递集列表数据
     */
    @Override
    public void setReverseList(List<FreePlayReversesEntity> reverses) {
        // Keeps the fragment's list by reference; end, next and replay events read it each time.
        this.episodeList = reverses;
    }

    /**
     * 正片播放
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void playPaidMovie(List<MovieLinkListBean> movieLinkList, String playUrl, String playUriToken, String screenShot, String title, int playModel, int movieType, String price, String validityDate) {
        // Used after a purchase. Hides the try-watch end overlay and replaces any running
        // countdown with a 5-second one that ticks each second: each tick shows the validity date
        // in the try-watch strip, and the finish hides the strip. Then it hands off to
        // playFreeMovie as play_004.
        movieTitle=title;
        this.shareTitle = title;
        this.priceText = PriceFormatter.formatPrice(price);
        mTryWatchEnd.setVisibility(View.GONE);  //隐藏试看结束页面
        if (tryWatchTimer != null) {
            tryWatchTimer.cancel();
            tryWatchTimer = null;
        }
        //倒计时显示文字
        tryWatchTimer = new CountDownTimer(5000, 1000) {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onFinish() {
                // Hides the try-watch strip once the countdown ends; the null check covers the
                // view being gone.
                runOnUiThread(() -> {
                    if (mFreePlayVideo != null) {
                        mFreePlayVideo.setShowTryWatch(false);
                    }
                });
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Rewrites the strip's texts and colour on every one-second tick.
                runOnUiThread(() -> {
                    if (mFreePlayVideo != null) {
                        mFreePlayVideo.setShowTryWatch(true);
                        mFreePlayVideo.tryWatchTip.setText("购买成功，观影有效期至 ");
                        mFreePlayVideo.tryWatchPay.setText(validityDate);
                        mFreePlayVideo.tryWatchPay.setTextColor(getResources().getColor(R.color.color_fff06950));
                    }
                });
            }
        };
        tryWatchTimer.start();

        //播放分项方法
        playFreeMovie("play_004", movieLinkList, playUrl, playUriToken, screenShot, title, playModel, movieType, price);
    }

    /**
     * 点赞回传
     */
    @Override
    public void onLikeChanged(int position, int type, int likes) {
        // Stores the like count in lastReplyIndex and forwards it with selectedCommentIndex, so
        // the update lands on the comment row last opened through onItemAction.
        this.lastReplyIndex = likes;
        if (commentFragment != null) {
            commentFragment.updateLikeStatus(position, type, selectedCommentIndex, likes);
        }
    }

    /**
     * 购买回调
     */
    @Override
    public void onPayChosen(int movieId, String cinemaId, int movieType, MovieCinemaListBean movieCinemaList) {
        // Passed straight to the on-demand fragment, which initView creates before any dialog can
        // call back.
        moviesFragment.onPayChosen(movieId, cinemaId, movieType, movieCinemaList); //交给点播fragment处理
    }

    /**
     * 选择评论列表
     */
    @Override
    public void onItemAction(int position, MovieCommendEntity.RecordsBean item) {
        // Opens the reply view for the tapped comment. It swaps the tab bar for the reply header,
        // builds a new ChildCommentFragment and, in one transaction, puts it in the container
        // under "child" while hiding the movie and comment fragments.
        Log.i(logTag, "onClickCommentItem: ");
        this.selectedCommentIndex = position;
        mFreePlayTab.setVisibility(View.GONE);
        mFreePlayTabComment.setVisibility(View.VISIBLE);
        //加载子评论列表
        childCommentFragment = ChildCommentFragment.newInstance(item, movieId);
        childCommentFragment.setCallback(this);
        fragmentManager = getSupportFragmentManager();
        this.fragmentTransaction = fragmentManager.beginTransaction();
        //fragment容器添加对象
        Fragment movie = fragmentManager.findFragmentByTag("movie");
        // Fragments are looked up by tag because the fields may hold instances that were never
        // added; the manager reports what is actually present.
        Fragment comment = fragmentManager.findFragmentByTag("comment");
        Fragment child = fragmentManager.findFragmentByTag("child");

        //判断被隐藏的fragment是否为空
        if (child != null) {
            // An added reply fragment is removed before the new one is added, so the container
            // never holds two fragments tagged "child". A fragment that is found but not added is
            // not removed, and that is the only difference between the three branches.
            if (child.isAdded()) {
                //移除子评论
                fragmentTransaction.remove(child);
                fragmentTransaction.add(R.id.free_play_frame, childCommentFragment, "child");
                if (movie != null) { //隐藏点播界面
                    fragmentTransaction.hide(movie);
                }
                if (comment != null) { //隐藏评论界面
                    fragmentTransaction.hide(comment);
                }
                fragmentTransaction.commit();  //commit所有操作
            } else { //添加对象并隐藏点播界面
                fragmentTransaction.add(R.id.free_play_frame, childCommentFragment, "child");
                if (movie != null) {  //隐藏点播界面
                    fragmentTransaction.hide(movie);
                }
                if (comment != null) { //隐藏评论界面
                    fragmentTransaction.hide(comment);
                }
                fragmentTransaction.commit();  //commit所有操作
            }
        } else { //添加对象并隐藏点播界面
            fragmentTransaction.add(R.id.free_play_frame, childCommentFragment, "child");
            if (movie != null) {  //隐藏点播界面
                fragmentTransaction.hide(movie);
            }
            if (comment != null) { //隐藏评论界面
                fragmentTransaction.hide(comment);
            }
            fragmentTransaction.commit();  //commit所有操作

        }
    }

    /**
     * 添加子评论
     */
    @Override
    public void onCommentAdded(MovieCommendEntity.RecordsBean.ChildrenBeanX childrenBeanX) {
        // Relies on commentFragment existing and on selectedCommentIndex from the last
        // onItemAction to place the new reply under the right row.
        commentFragment.addChildComment(selectedCommentIndex, childrenBeanX);
    }

    /**
     * 回复评论列表 回传
     */
    @Override
    public void onTopCommentsLoaded(List<MovieCommendEntity.RecordsBean.ChildrenBeanX> children, int total) {
        // Replaces the selected row's cached replies with the list and total loaded by the reply
        // view.
        commentFragment.replaceChildComments(selectedCommentIndex, children, total);
    }

    /**
     * 页面初始化
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void initView() {
        // Begins the transaction that is committed at the end of this method, once moviesFragment
        // has been built from the intent extras.
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        //初始化Presenter
        presenter = new MoviePresenter2(this);

        //初始化播放器
        if (mFreePlayVideo == null) {
            // Looks the player up directly if binding left the field null, so the listener setup
            // below has a player.
            mFreePlayVideo = findViewById(R.id.free_play_video);
        }
        mFreePlayVideo.initSettings(this);

        // The player's own back button closes the screen directly and does not pass through
        // onBackPressed.
        mFreePlayVideo.getBackButton().setOnClickListener(v -> finish());
        //播放状态回调
        this.mFreePlayVideo.setPlayTypeListener((type, isReplay) -> {
            // Type 6 is handled as the end of playback: a full movie shows the replay view, and a
            // trailer advances to the next episode while one remains. On the last episode nothing
            // more plays.
            if (type == 6) {
                //播放结束回调
                if (playingType == 2) {
                    //显示重播界面
                    mFreePlayVideo.setPlayOverShowTryPlayView(true);
                } else if (playingType == 1) {
                    //自动播放下一集
                    if (episodeList != null && !episodeList.isEmpty()) {
                        // Moves forward only while a later episode exists; with 3 episodes, index
                        // 1 becomes 2, and index 2 stays where it is.
                        if (episodeIndex < episodeList.size() - 1) {
                            episodeIndex++;
                            // Highlights the new episode in the on-demand list before playing it.
                            MoviesFragment movies = MoviePlayFreeActivity.this.moviesFragment;
                            if (movies != null) {
                                movies.highlightReverse(episodeIndex);
                            }
                            //播放下一集
                            FreePlayReversesEntity reversesEntity = episodeList.get(episodeIndex);
                            // Plays the next trailer as movieType 1 with no links, token or price;
                            // playFreeMovie then restarts playback because the URL differs from
                            // currentUrl.
                            playFreeMovie("play_005", null, reversesEntity.getPrevue(), "", reversesEntity.getPic(), reversesEntity.getTitle(), 1, 1, "");
                        }
                    }
                }

                // When the end event is flagged as a replay during a full movie, the player leaves
                // fullscreen.
                if (isReplay && playingType == 2) {
                    //退出全屏
                    mFreePlayVideo.backNormal();
                }
            }
        });

        //播放进度
        mFreePlayVideo.setPlayProgressListener((progress, secProgress, currentPosition) -> {
            //回调保存当前进度。
            this.savedProgressSec = progress;

        });

        // Sharing needs the feature enabled by setPlayOperations. Landscape opens the share dialog
        // with the stored share fields, portrait hands ShareUtil a link built from movieId and
        // type 1, and any other orientation only logs.
        mFreePlayVideo.setShareListener((view, position) -> {
            LogUtil.debug("####### MoviePlayFreeActivity_shareDialog  ----- toShare");
            if (enabledFeatures == null ? false : enabledFeatures.contains("分享")) {
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    DialogUtils2.getInstance().showShareDialog(MoviePlayFreeActivity.this, String.valueOf(movieId), 1, shareTitle, shareContent, shareImageUrl, false, MoviePlayFreeActivity.this);

                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    ShareUtil.getInstance().shareLinkWithBoard(MoviePlayFreeActivity.this, "https://video-share.example/h5/share.html?id=" + movieId + "&type=1", shareTitle, shareContent, shareImageUrl);
                } else {
                    LogUtil.debug("####### MoviePlayFreeActivity_shareDialog  ----- unShare");
                }
            } else {
                ToastUtils.showShortToast("该影片[分享]功能不可使用!");
            }
        });
        //画面截取
        mFreePlayVideo.setTakeScreenListener(bitmap -> {
            // With the screenshot feature enabled, the frame is saved to a file, added to the
            // gallery and then offered in the horizontal share dialog; without it, only a toast
            // appears.
            if (enabledFeatures == null ? false : enabledFeatures.contains("截屏")) {
                String filePath = FileUtil.saveBitmap(bitmap, "short_picture");
                File file = new File(filePath);
                FileUtil.insertImageToGallery(MoviePlayFreeActivity.this, file, filePath);
                DialogUtils2.getInstance().showHorizontalShareDialog(MoviePlayFreeActivity.this, bitmap, MoviePlayFreeActivity.this);
            } else {
                ToastUtils.showShortToast("该影片[截屏]功能不可使用!");
            }
        });

        //下一集
        mFreePlayVideo.setNextListener(view -> {
            // Needs the next-episode feature. Unlike auto-advance, it does not highlight the
            // episode in the fragment, and when episodeList is null or empty it does nothing and
            // shows no toast.
            if (enabledFeatures == null ? false : enabledFeatures.contains("下一集")) {
                if (episodeList != null && episodeList.size() > 0) {
                    if (episodeIndex < episodeList.size() - 1) {
                        episodeIndex++;
                        FreePlayReversesEntity reversesEntity = episodeList.get(episodeIndex);
                        playFreeMovie("play_006", null, reversesEntity.getPrevue(), "", reversesEntity.getPic(), reversesEntity.getTitle(), 1, 1, "");
                    } else {
                        ToastUtils.showShortToast("当前已是最后一个");
                    }
                }
            } else {
                ToastUtils.showShortToast("该影片[下一集]功能不可使用!");
            }
        });

        //重播
        mFreePlayVideo.setTryPlayListener(view -> {
            // A full movie restarts from 0 on the current sources. A trailer restarts the episode
            // list from its first entry and highlights it. With playingType -1, a tap does
            // nothing.
            Log.i(logTag, "initView: 点击了重播");
            if (playingType == 2) { //重播正片
                this.mFreePlayVideo.setSeekOnStart(0);
                this.mFreePlayVideo.startPlayLogic();
            } else if (playingType == 1) { //重播预告片
                if (episodeList != null && episodeList.size() > 0) {
                    for (FreePlayReversesEntity playReverses : episodeList) {
                        // Clears the playing flag on every episode before restarting.
                        playReverses.setPlaying(false);
                    }
                    // Replay always starts from the first entry.
                    FreePlayReversesEntity reversesEntity = episodeList.get(0);
                    episodeIndex = 0;
                    playFreeMovie("play_007", null, reversesEntity.getPrevue(), "", reversesEntity.getPic(), reversesEntity.getTitle(), 1, 1, "");
                    if (moviesFragment != null) {
                        this.moviesFragment.highlightReverse(episodeIndex);
                    }
                }
            }
        });

        //视频播放进度显示（是否显示提交Dialog）
        mFreePlayVideo.setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
            // Runs on each progress report. It saves position and duration in milliseconds, then
            // asks for a rating for an unrated full movie with under 300000 ms left. For example,
            // duration 5,400,000 and position 5,150,000 give 250,000, which is below the limit.
            Log.i(logTag, "initView: progress :" + currentPosition + ";duration:" + duration);
            //这里只保存播放进度，通过其它方式调用了保存进度
            this.currentPosition = currentPosition;
            this.duration = duration;

            int time = Math.abs(currentPosition - duration);
            //距离播放结束不足5分钟时提示评分
            if (playingType == 2 && !isPurchased) {
                if (time < 300000) {
                    int orientation = getResources().getConfiguration().orientation;
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        // Landscape shows the review dialog only once. The dialog's score is
                        // submitted as given, while the portrait panel doubles its star value.
                        if (!isShareShown) {
                            //横屏
                            DialogUtils2.getInstance().showReviewDialog(MoviePlayFreeActivity.this,
                                    score -> presenter.submitLibraryScore3(movieId, (int) (score), SpUtil.getString("userId", "")));
                            isShareShown = true;
                        }
                    } else if (orientation == Configuration.ORIENTATION_PORTRAIT) { //显示评价页面
                        // In portrait, the panel is set visible on every report until
                        // commentSubmitted becomes true.
                        if (!commentSubmitted) {
                            //显示评论框
                            mCommentVerital.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        //默认不显示试看提示
        mFreePlayVideo.setShowTryWatch(false);
        // Default texts and colours of the try-watch strip; playPaidMovie overwrites them during
        // its countdown.
        mFreePlayVideo.tryWatchTip.setText("试看6分钟，观看完整影片，请");
        mFreePlayVideo.tryWatchTip.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        mFreePlayVideo.tryWatchPay.setTextColor(getResources().getColor(R.color.color_fff06950));
        mFreePlayVideo.tryWatchPay.setText("  进行购买");
        //跳转购买
        mFreePlayVideo.tryWatchPay.setOnClickListener(v -> {
            // Tapping the buy text passes purchasing to the on-demand fragment.
            moviesFragment.buy();
        });

        //初始化评分星星
        List<Drawable> starEmptyList = new ArrayList<>();
        // Five drawables per state, one for each star, for the empty, half and full images; the
        // bar starts at zero stars and reports changes to onRatingChange.
        starEmptyList.clear();
        starEmptyList.add(getResources().getDrawable(R.mipmap.icon_star_comment_empty_verital));
        starEmptyList.add(getResources().getDrawable(R.mipmap.icon_star_comment_empty_verital));
        starEmptyList.add(getResources().getDrawable(R.mipmap.icon_star_comment_empty_verital));
        starEmptyList.add(getResources().getDrawable(R.mipmap.icon_star_comment_empty_verital));
        starEmptyList.add(getResources().getDrawable(R.mipmap.icon_star_comment_empty_verital));
        List<Drawable> starHalfList = new ArrayList<>();
        starHalfList.add(getResources().getDrawable(R.mipmap.icon_star_comment_half_verital));
        starHalfList.add(getResources().getDrawable(R.mipmap.icon_star_comment_half_verital));
        starHalfList.add(getResources().getDrawable(R.mipmap.icon_star_comment_half_verital));
        starHalfList.add(getResources().getDrawable(R.mipmap.icon_star_comment_half_verital));
        starHalfList.add(getResources().getDrawable(R.mipmap.icon_star_comment_half_verital));
        List<Drawable> starFillList = new ArrayList<>();
        starFillList.add(getResources().getDrawable(R.mipmap.icon_star_comment_fill_verital));
        starFillList.add(getResources().getDrawable(R.mipmap.icon_star_comment_fill_verital));
        starFillList.add(getResources().getDrawable(R.mipmap.icon_star_comment_fill_verital));
        starFillList.add(getResources().getDrawable(R.mipmap.icon_star_comment_fill_verital));
        starFillList.add(getResources().getDrawable(R.mipmap.icon_star_comment_fill_verital));
        mRatingbar.setStartEmptyDrawables(starEmptyList);
        mRatingbar.setStarHalfDrawables(starHalfList);
        mRatingbar.setStarFillDrawables(starFillList);
        mRatingbar.setStar(0);
        mRatingbar.setOnRatingChangeListener(this);

        // The intent extras decide which fragment factory is used; a non-empty order number is
        // passed to the fragment as well.
        Intent intent = getIntent();
        movieId = intent.getIntExtra("movieId", -1);
        orderNumber = intent.getStringExtra("orderNumber");
        if (!StringUtils.isEmptyOrNullString(orderNumber)) {
            moviesFragment = MoviesFragment.newInstanceWithOrder(movieId, orderNumber);
        } else {
            moviesFragment = MoviesFragment.newInstance(movieId);
        }
        moviesFragment.setPlayListener(this);
        // Adds the on-demand fragment under the tag "movie", which the tab and reply handlers look
        // up later, and commits the transaction begun at the top.
        fragmentTransaction.add(R.id.free_play_frame, moviesFragment, "movie").commit();
    }

    /**
     * 试看结束相关属性
     */
    @BindView(R.id.free_play_try_watch_end)
    public FrameLayout mTryWatchEnd;
    @BindView(R.id.free_play_try_watch_end_left)
    public ImageView mTryWatchEndLeft;
    @BindView(R.id.free_play_try_watch_end_again)
    public TextView mTryWatchEndAgain;
    @BindView(R.id.free_play_try_watch_end_buy)
    public TextView mTryWatchEndBuy;
    @BindView(R.id.free_play_try_watch_end_describe)
    public TextView mTryWatchEndDescribe;

    /**
     * One click handler for the bound views. Each case switches fragments in the container by tag,
     * drives the try-watch end overlay, or manages the portrait rating panel.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    @OnClick({R.id.free_play_close, R.id.free_play_comment, R.id.free_play_demand, R.id.free_play_try_watch_end_left, R.id.free_play_try_watch_end_buy, R.id.free_play_try_watch_end_again, R.id.no_data_again, R.id.free_play_comment_determine, R.id.free_play_comment_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //关闭影评界面
            case R.id.free_play_close:
                // Leaves the reply view. It restores the tab bar and, if a comment fragment is in
                // the manager, shows or adds it while hiding the movie and reply fragments. The
                // reply fragment is hidden, not removed; the next onItemAction removes it.
                mFreePlayTabComment.setVisibility(View.GONE);
                mFreePlayTab.setVisibility(View.VISIBLE);
                //判空
                if (commentFragment == null) {
                    // Created here without an action listener; the comment-tab case sets one on
                    // every tap.
                    commentFragment = CommentFragment.newInstance(movieId, commentList);
                }
                //添加fragment
                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                Fragment comment = fragmentManager.findFragmentByTag("comment");
                Fragment movie = fragmentManager.findFragmentByTag("movie");
                Fragment child = fragmentManager.findFragmentByTag("child");
                if (comment != null) {
                    if (comment.isAdded()) {
                        //显示影评界面
                        fragmentTransaction.show(comment);

                        if (movie != null) {
                            //隐藏点播界面
                            fragmentTransaction.hide(movie);
                        }

                        if (child != null) {
                            //隐藏子评论界面
                            fragmentTransaction.hide(child);
                        }
                        fragmentTransaction.commit();
                    } else {
                        //添加影评界面并隐藏点播页面
                        fragmentTransaction.add(R.id.free_play_frame, commentFragment, "comment");
                        if (movie != null) {
                            //隐藏点播界面
                            fragmentTransaction.hide(movie);
                        }
                        if (child != null) {
                            //隐藏子评论界面
                            fragmentTransaction.hide(child);
                        }
                        fragmentTransaction.commit();
                    }
                }

                break;

            //影评
            case R.id.free_play_comment:
                //Tab切换变更颜色
                mFreePlayComment.setTextColor(getResources().getColor(R.color.color_fff06950));
                // Highlights the comment tab, then shows the comment fragment and hides the movie
                // fragment; on the first tap the fragment is created from the latest commentList
                // and added.
                mFreePlayComment.setBackground(getResources().getDrawable(R.drawable.bkg_free_play_tab_bottom));
                mFreePlayCommentNumber.setTextColor(getResources().getColor(R.color.color_fff06950));

                mFreePlayDemand.setTextColor(getResources().getColor(R.color.color_ff242f45));
                mFreePlayDemand.setBackground(null);
                //判空
                if (commentFragment == null) {
                    commentFragment = CommentFragment.newInstance(movieId, commentList);
                    commentFragment.setActionListener(this);
                }
                // Set again on every tap, so a fragment created by the close case also gets this
                // activity as its listener.
                commentFragment.setActionListener(this);
                //添加fragment
                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                Fragment comment2 = fragmentManager.findFragmentByTag("comment");
                //是否为空
                if (comment2 != null) {
                    if (comment2.isAdded()) {
                        //显示影评界面
                        fragmentTransaction.show(comment2);
                        //隐藏点播界面
                        Fragment movies = fragmentManager.findFragmentByTag("movie");
                        if (movies != null) {
                            fragmentTransaction.hide(movies);
                        }
                        fragmentTransaction.commit();
                    } else {
                        fragmentTransaction.add(R.id.free_play_frame, commentFragment, "comment").commit();
                    }
                } else {   //添加影评fragment
                    fragmentTransaction.add(R.id.free_play_frame, commentFragment, "comment");
                    Fragment movies = fragmentManager.findFragmentByTag("movie");
                    if (movies != null) {
                        fragmentTransaction.hide(movies);
                    }
                    fragmentTransaction.commit();
                }
                break;

            case R.id.free_play_demand:
                //Tab切换变更颜色
                mFreePlayDemand.setTextColor(getResources().getColor(R.color.color_fff06950));
                // Highlights the on-demand tab and brings the movie fragment back, hiding the
                // comment fragment when it is present.
                mFreePlayDemand.setBackground(getResources().getDrawable(R.drawable.bkg_free_play_tab_bottom));
                mFreePlayComment.setTextColor(getResources().getColor(R.color.color_ff242f45));
                mFreePlayComment.setBackground(null);
                mFreePlayCommentNumber.setTextColor(getResources().getColor(R.color.color_ff242f45));

                //判空
                if (moviesFragment == null) {
                    if (!StringUtils.isEmptyOrNullString(orderNumber)) {
                        moviesFragment = MoviesFragment.newInstanceWithOrder(movieId, orderNumber);
                    } else {
                        moviesFragment = MoviesFragment.newInstance(movieId);
                    }
                }


                // The play listener is set on every tap, so a fragment recreated here still calls
                // back into this activity.
                moviesFragment.setPlayListener(this);
                //添加fragment
                fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                Fragment movies2 = fragmentManager.findFragmentByTag("movie");
                if (movies2 != null) {
                    if (!movies2.isAdded()) {
                        //添加点播fragment
                        fragmentTransaction.add(R.id.free_play_frame, moviesFragment, "movie").commit();
                    } else {
                        //show点播界面
                        fragmentTransaction.show(movies2);
                        //隐藏评论界面
                        Fragment comment3 = fragmentManager.findFragmentByTag("comment");
                        if (comment3 != null) {
                            fragmentTransaction.hide(comment3);
                        }
                        fragmentTransaction.commit();
                    }
                } else {
                    fragmentTransaction.add(R.id.free_play_frame, moviesFragment, "movie").commit();
                }
                break;
            case R.id.free_play_try_watch_end_left: //返回界面
                finish();
                break;
            case R.id.free_play_try_watch_end_again: //重新播放正片
                // Seeks to 0 before starting, so the movie plays from the beginning, then hides
                // the end overlay.
                mFreePlayVideo.seekTo(0);
                mFreePlayVideo.startPlayLogic();
                mTryWatchEnd.setVisibility(View.GONE);
                break;
            case R.id.free_play_try_watch_end_buy:  //跳转购买
                moviesFragment.buy();
                break;
            case R.id.no_data_again://加载数据

                // Retry passes the reload to the on-demand fragment; setFavourite later shows or
                // hides this empty view.
                moviesFragment.loadData();
                break;
            case R.id.free_play_comment_cancle:  //取消评分
                // Cancelling resets the stars and score text and sets commentSubmitted, so the
                // progress listener does not reopen the panel on this screen.
                mCommentVerital.setVisibility(View.GONE);
                mRatingbar.setStar(0);
                mCommentScore.setTextColor(Color.parseColor("#80ffffff"));
                mCommentScore.setText("0.0分");
                this.commentSubmitted = true;
                break;
            case R.id.free_play_comment_determine:  //提交评分
                float score = this.userRating;
                // A zero rating is refused. Otherwise the star value is doubled and cast to an
                // integer, so 3.5 stars is sent as 7 and 4.0 as 8. The panel closes only when the
                // submission reply succeeds.
                if (score <= 0.0f) {
                    ToastUtils.showLongToast("请先评分");
                    return;
                }
                presenter.submitLibraryScore3(movieId, (int) (score * 2), SpUtil.getString("userId", ""));
                break;
        }
    }

////////////////////接口回调始
    /**
     * 请求成功回调
     */
    @Override
    public void onSuccess(int req_tag, Object result) {
        // Each branch first checks that the result is a BaseResponseBean, acts only on code 0 and
        // otherwise shows the server message. Tags 194 and 179 close the loading dialog before
        // those checks, so it closes even when the reply is unusable.
        if (req_tag == 122) { //评论列表回调
            if (result == null || !(result instanceof BaseResponseBean)) {
                return;
            }
            BaseResponseBean<MovieCommendEntity> baseResponse = (BaseResponseBean) result;
            if (baseResponse.getCode() == 0) {
                MovieCommendEntity commend = baseResponse.getData();
                if (commend != null) {
                    // The total is shown even when the page has no records.
                    int total = commend.getTotal();
                    // Overwrites commentList with this page only; the fragment does its own
                    // merging.
                    this.commentList = commend.getRecords();
                    if (commentList != null && !commentList.isEmpty()) {
                        if (this.commentFragment != null) {
                            // Load-more replies use mode 1, and refresh or first-page replies use
                            // mode 0; without a comment fragment, the records are kept only in
                            // commentList.
                            if (isLoadingMore) {
                                this.commentFragment.updateCommentData(1, commentList);
                            } else {
                                this.commentFragment.updateCommentData(0, commentList);
                            }
                        }
                        // Advances only after a page with records, so an empty page leaves
                        // pageIndex unchanged and the next load-more asks for the same page.
                        this.pageIndex++;
                    }
                    //评论条数
                    ViewUtils.setTextViewText(mFreePlayCommentNumber, "" + total);
                }
            } else {
                ToastUtils.showLongToast(baseResponse.getMsg());
            }
        } else if (req_tag == 188) { //评分提交
            if (result == null || !(result instanceof BaseResponseBean)) {
                return;
            }
            BaseResponseBean<Integer> baseResponse = (BaseResponseBean) result;
            if (baseResponse.getCode() == 0) {
                //提交成功

                //隐藏评论框
                mCommentVerital.setVisibility(View.GONE);
                // Success hides the portrait panel and sets commentSubmitted so it does not
                // return, and also closes the landscape review dialog if one exists.
                ToastUtils.showLongToast("提交成功");
                this.commentSubmitted = true;
                if (DialogUtils2.getInstance().getReviewDialog() != null) {
                    DialogUtils2.getInstance().getReviewDialog().dismiss();
                }
            } else {
                ToastUtils.showLongToast(baseResponse.getMsg());
            }
        } else if (req_tag == 189) {  //评分状态
            if (result == null || !(result instanceof BaseResponseBean)) {
                return;
            }
            BaseResponseBean<Integer> baseResponse = (BaseResponseBean) result;
            if (baseResponse.getCode() == 0) {
                // A positive value sets isPurchased, which turns off the near-end rating prompt;
                // zero leaves it as it was.
                int isRating = baseResponse.getData(); //0无评分 1有评分
                if (isRating > 0) {
                    this.isPurchased = true;
                }
            } else {
                ToastUtils.showLongToast(baseResponse.getMsg());
            }
        } else if (req_tag == 190) {  //获取播放节点
            if (result == null || !(result instanceof BaseResponseBean)) {
                return;
            }
            BaseResponseBean<String> baseResponse = (BaseResponseBean) result;
            if (baseResponse.getCode() == 0) {
                // Expects hours:minutes:seconds and adds the parsed total to savedProgressSec;
                // "01:30:15" adds 3600 + 1800 + 15 = 5415 seconds. A string without a colon adds
                // nothing, two parts count as hours and minutes, and any parts after the third are
                // ignored.
                String time = baseResponse.getData();
                if (!StringUtils.isEmptyOrNullString(time)) { //播放进度不为空
                    DecimalFormat df = new DecimalFormat("##");
                    try {
                        if (time.contains(":")) {
                            String[] split = time.split(":");
                            if (split.length > 0) {
                                for (int i = 0; i < split.length; i++) {
                                    // Each part goes through DecimalFormat; on a ParseException,
                                    // parts already added stay in savedProgressSec and the
                                    // remaining parts are skipped.
                                    Number parse = df.parse(split[i]); //字符串转数字
                                    int sec = parse.intValue();
                                    if (i == 2) {
                                        savedProgressSec = savedProgressSec + sec;
                                    } else if (i == 1) {
                                        savedProgressSec = savedProgressSec + sec * 60;
                                    } else if (i == 0) {
                                        savedProgressSec = savedProgressSec + sec * 60 * 60;
                                    }
                                }
                            }
                        }
                        Log.i(logTag, "success: moviezlength:" + savedProgressSec);
                    } catch (ParseException e) {

                    }
                }
            } else {
                ToastUtils.showLongToast(baseResponse.getMsg());
            }
        } else if (req_tag == 194) {
            LoadingDialog.getInstance().closeLoadingDialog();
            if (result == null || !(result instanceof BaseResponseBean)) {
                return;
            }
            BaseResponseBean<List<MoveUrlEntity>> baseResponse = (BaseResponseBean) result;
            if (baseResponse != null && baseResponse.getCode() == 0) { //播放列表
                List<MoveUrlEntity> movieUrlList = baseResponse.getData();
                if (movieUrlList != null && !movieUrlList.isEmpty()) {
                    // Same mapping as playLinkList: highest definition first, definition 4 as 2K,
                    // everything else as the phone source, each with hlsUriToken appended.
                    Collections.sort(movieUrlList, (o1, o2) -> o2.getDefinition() > o1.getDefinition() ? 1 : -1);
                    List<ResolutionModel> sources = new ArrayList<>();
                    LogUtil.debug("###### MoviePlayFreeActivity_movieUrlList: " + movieUrlList);
                    for (MoveUrlEntity movieUrl : movieUrlList) {
                        if (movieUrl.getDefinition() == 4) {
                            sources.add(new ResolutionModel("1080P", "2K", movieUrl.getVideoLink() + "?MtsHlsUriToken=" + hlsUriToken));
                        } else {
                            sources.add(new ResolutionModel("360P", "手机版", movieUrl.getVideoLink() + "?MtsHlsUriToken=" + hlsUriToken));
                        }
                    }
                    this.resolutionModels = sources;

                    // playFreeMovie has already set playingType to 2, so this reply normally takes
                    // the else branch. An idle player starts the sources from savedProgressSec
                    // (120 s seeks to 120,000 ms), and a playing one only resumes, so the viewer
                    // keeps their place.
                    boolean inPlayingState = this.mFreePlayVideo.isInPlayingState();
                    //非播放状态的正片播放
                    if (this.playingType != 2) {
                        this.playingType = 2;
                        mFreePlayVideo.playVideo(sources, movieTitle, true);
                        mFreePlayVideo.setSeekOnStart(savedProgressSec * 1000);
                    } else {
                        if (!inPlayingState) { //非播放状态
                            mFreePlayVideo.playVideo(sources, movieTitle, true);
                            mFreePlayVideo.setSeekOnStart(savedProgressSec * 1000);
                        } else {
                            mFreePlayVideo.onResume();
                        }
                    }
                }
            }
        } else if (req_tag == 179) {
            LoadingDialog.getInstance().closeLoadingDialog();
            //获取订单号
            if (result == null || !(result instanceof BaseResponseBean)) {
                return;
            }
            BaseResponseBean<String> baseResponse = (BaseResponseBean) result;
            if (baseResponse.getCode() == 0) {
                // A non-empty order number leads to a stream-list request with that order; no
                // order, or a failed reply, falls back to the links passed to playFreeMovie.
                String data = baseResponse.getData();
                //有订单号则获取正片地址
                if (!StringUtils.isEmptyOrNullString(data)) {
                    this.presenter.getPlayMoveUrl2(movieId, data);
                } else {
                    //播放正片
                    playLinkList();
                }
            } else {
                //获取订单失败依然播放正片
                playLinkList();
            }
        }
    }

///////////////////接口回调止

    /**
     * 评论列表刷新
     */
    @Override
    public void onRefresh() {
        // Restarts paging: page 1 is requested and replaces the list, and a reply with records
        // moves pageIndex to 2.
        this.isLoadingMore = false;
        this.pageIndex = 1;
        this.presenter.getMovieCommentList2(this.movieId, 1, this.pageSize, this.userId);
    }

    /**
     * 评论 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        //上拉加载更多
        this.isLoadingMore = true;
        // Requests the page pageIndex already points to, since each non-empty reply has advanced
        // it; the reply is handled in mode 1.
        this.presenter.getMovieCommentList2(this.movieId, this.pageIndex, this.pageSize, this.userId);
    }

    /**
     * 评分更新
     */
    @Override
    public void onRatingChange(float ratingCount) {
        // Stores the raw star value and shows twice that as the score, so 4.5 stars shows 9.0分.
        this.userRating = ratingCount;
        mCommentScore.setText(ratingCount * 2 + "分");
        mCommentScore.setTextColor(getResources().getColor(R.color.color_fff06950));
    }

    /**
     * 设置屏幕适配
     */
    @Override
    public float getSizeInDp() {
        // Design size in dp for the screen-adaptation interface; isBaseOnWidth decides which
        // screen side it applies to.
        return 360;
    }

    /**
     * Portrait scales by width; any other orientation, landscape included, scales by height.
     */
    @Override
    public boolean isBaseOnWidth() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) { //竖屏
            return true;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏

        }
        return false;
    }

    /**
     * Main play entry, used by the on-demand fragment, playPaidMovie and the episode listeners;
     * from appears only in the log line. It stores title, price and links, sets the cover,
     * restarts from 0 when the movie type changes, then either arranges full-movie playback
     * through the presenter or plays a trailer URL directly.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void playFreeMovie(String from, List<MovieLinkListBean> movieLinkList, String playUrl, String playUriToken, String screenShot, String title, int playModel, int movieType, String price) {
        LogUtil.debug("##### MoviePlayFreeActivity_play()  tag:: " + from + ", playModel: " + playModel + ", playingMovieType: " + playingType + ", movieType: " + movieType + ", orderNumber: " + orderNumber
                + ", movieLinkList: " + movieLinkList);

        this.movieTitle=title;
        this.priceText = PriceFormatter.formatPrice(price);
        this.movieLinkList = movieLinkList; //影片观看地址列表
        //封面图设置
        if (!StringUtils.isEmptyOrNullString(screenShot)) {
            // The cover view is always handed to the player; Glide only fills it while the
            // activity is neither finishing nor destroyed.
            ImageView thumbImageView = new ImageView(MoviePlayFreeActivity.this);
            thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (!MoviePlayFreeActivity.this.isFinishing() && !MoviePlayFreeActivity.this.isDestroyed()) {
                Glide.with(MoviePlayFreeActivity.this).asBitmap().load(screenShot).into(thumbImageView);
            }
            mFreePlayVideo.setThumbImageView(thumbImageView);
        }

        //播放类型变化时从头播放
        if (this.playingType != -1) {//非初始化
            // Runs before playingType is updated, so it compares old and new types. A switch from
            // trailer (1) to full movie (2) resets savedProgressSec to 0; the first call, while
            // the type is still -1, never resets.
            if (this.playingType != movieType) { //播放变更
                mFreePlayVideo.seekTo(0);
                mFreePlayVideo.startPlayLogic();
                this.savedProgressSec = 0;
            }
        }
        this.playingType = movieType;

        //电影类型 2 正片电影 其他为预告片
        if (movieType == 2) { //正片
            //清除缓存中的链接
            currentUrl ="";
            //正片不显示下一集
            mFreePlayVideo.setShowNextVideo(false);
            // Because currentUrl is cleared above, a later trailer always restarts, even with the
            // same URL. A full movie hides the next button and shows the replay view at its end.
            mFreePlayVideo.setPlayOverShowTryPlayView(true);
            Log.i(logTag, "play: 正片url:" + playUrl);
            // playModel 0 turns on a 6-minute trial (360 s). The listener's pay leaves fullscreen
            // and opens the fragment's buy flow, and tryWatchEnd shows the end overlay with the
            // price.
            if (playModel == 0) { //需购买时开启试看
                mFreePlayVideo.setShowTryWatch(true);
                mFreePlayVideo.setTryWatch(true);
                mFreePlayVideo.setTryWatchTime(60 * 6); //传递时间
                mFreePlayVideo.setTryWatchListenner(new BaseVideoPlayer.TryWatchListener() {

                    /**
                     * 购买
                     */
                    @RequiresApi(api = Build.VERSION_CODES.P)
                    @Override
                    public void pay() {
                        mFreePlayVideo.backNormal();
                        getMoviesFragment(MoviePlayFreeActivity.this).buy();
                    }

                    /**
                     * 试看结束
                     */
                    @Override
                    public void tryWatchEnd() {
                        mTryWatchEnd.setVisibility(View.VISIBLE);
                        StringBuilder sb = new StringBuilder();
                        // Builds the message from the raw price string of this call, not from the
                        // formatted priceText.
                        sb.append("试看结束，由于版权要求，本片全部用户均需付费 ").append("¥").append(price).append(" 观看");

                        //展示价格
                        mTryWatchEndDescribe.setText(sb);
                        mFreePlayVideo.backNormal();
                    }

                });
            } else {
                //无需试看则不显示
                mFreePlayVideo.setTryWatch(false);
                // Any other playModel turns the trial off and hides the end overlay.
                mTryWatchEnd.setVisibility(View.GONE);
            }

            //存储http请求秘钥
            this.hlsUriToken = playUriToken;

            /*
            获取正片播放地址并播放
             */
            LoadingDialog.getInstance().showLoadingDialog(this, "");  //显示loading
            // The token is stored above before either request, because both paths later build
            // links from it; the loading dialog opened here is closed by the order and stream-list
            // replies.
            if (!StringUtils.isEmptyOrNullString(orderNumber)) {
                presenter.getPlayMoveUrl2(this.movieId, this.orderNumber);
            } else {
                presenter.getLibraryOrderNumber3(this.movieId);
            }
        } else { //预告片
            //播放预告片切换集
            mFreePlayVideo.setShowNextVideo(true);
            if (this.episodeList != null && !this.episodeList.isEmpty()) {
                // Only the last episode shows the replay view at its end, since earlier ones
                // auto-advance; without an episode list the replay view stays off.
                if (this.episodeIndex == episodeList.size() - 1) {
                    mFreePlayVideo.setPlayOverShowTryPlayView(true);
                } else {
                    mFreePlayVideo.setPlayOverShowTryPlayView(false);
                }
            } else {
                mFreePlayVideo.setPlayOverShowTryPlayView(false);
            }

            Log.i(logTag, "play: 预告片url:" + playUrl);
            mFreePlayVideo.setShowTryWatch(false);
            mFreePlayVideo.getStartButton().setVisibility(View.GONE);
            mTryWatchEnd.setVisibility(View.GONE);
            //播放变化
            if (StringUtils.isEmptyOrNullString(currentUrl) || !currentUrl.equals(playUrl)) {
                // A new URL starts from 0 and becomes currentUrl; the same URL again leaves the
                // current playback running.
                this.savedProgressSec = 0;
                mFreePlayVideo.setSeekOnStart(0);
                mFreePlayVideo.playVideo(playUrl, title, true);
                currentUrl = playUrl;
            }
        }
    }

    /**
     * Stores the share title, text and image used by the share listener and dialogs.
     */
    @Override
    public void showMovieInfo(String title, String shareContent, String shareImageUrl) {
        this.shareTitle = title;
        this.shareContent = shareContent;
        this.shareImageUrl = shareImageUrl;
    }

    /**
     * True hides the no-data view and false shows it.
     */
    @Override
    public void setFavourite(boolean isCollected) {
        if (isCollected) {
            mNoData.setVisibility(View.GONE);
        } else {
            mNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Overwrites the count set by the comment-list reply.
     */
    @Override
    public void onCommentCountChanged(int count) {
        mFreePlayCommentNumber.setText(count + "");
    }

    /**
     * Hides the placeholder image over the player.
     */
    @Override
    public void onPlayStopped() {
        mPlaceholder.setVisibility(View.GONE);
    }

    @Override
    public void onLoadStart() {

    }

    /**
     * Every error's message is shown in a toast first. A 401 HTTP reply also sends the user to
     * login, while connection, timeout and parsing failures add the same generic server toast.
     */
    @Override
    public void onError2(String req_tag, Throwable e) {
        if (e != null) {
            ToastUtils.showLongToast(e.getMessage());
            LogUtil.error("出错原因：", "Req_tag: " + req_tag + "\n" + e.getMessage());
            if (e instanceof HttpException) {
                Response<?> response = ((HttpException) e).response();
                response.errorBody();
                if (response.code() == 401) {
                    ToastUtils.showLongToast("登录状态失效，请重新登录");
                    LoginActivity.launch(this, LoginActivity.class);
                }
            } else if (e instanceof ConnectException || e instanceof UnknownHostException) { //连接失败
                ToastUtils.showShortToast("服务器异常，请稍后重试");
            } else if (e instanceof InterruptedIOException || e instanceof SocketException) { //连接超时
                ToastUtils.showShortToast("服务器异常，请稍后重试");
            } else if (e instanceof JSONException || e instanceof JsonParseException || e instanceof ParseException || e instanceof ClassCastException) {
                ToastUtils.showShortToast("服务器异常，请稍后重试");
            }
        }
    }

    /**
     * 设置播放控制
     */
    @Override
    public void setPlayOperations(List<String> features) {
        // Stores the feature list for the listeners set up in initView and shows the speed control
        // only when the list contains 倍速; null hides it.
        this.enabledFeatures = features;
        if (mFreePlayVideo != null) {
            boolean enabledSpeed = features == null ? false : features.contains("倍速");
            mFreePlayVideo.showSpeed(enabledSpeed);
        }
    }

    /**
     * super.onBackPressed is not called; the back key is left to the player.
     */
    @Override
    public void onBackPressed() {
        if (mFreePlayVideo != null) {
            mFreePlayVideo.onBackPressed();
        }
    }

    /**
     * The player pauses before super.onPause. Then, for a full movie and a logged-in user, the
     * position is reported as a clock string with a finished flag.
     */
    @Override
    public void onPause() {
        if (mFreePlayVideo != null) {
            mFreePlayVideo.onPause();
        }
        super.onPause();
        //当影片在正片播放 则检查是否登录
        if (playingType == 2) {
            if (checkLogin(false)) {
                //是否播放结束
                boolean finish = false;
                // Up to 2 minutes (120,000 ms) left counts as finished, but only once the duration
                // is known (> 0). For example, a 5,400,000
                // ms duration at 5,300,000 leaves 100,000 and reports 1. The position is converted
                // to seconds before formatting.
                int delta_time = duration - currentPosition;
                if (duration <= 0 || delta_time > 2 * 60 * 1000) { //两分钟
                    finish = false;
                } else {
                    //播放结束
                    finish = true;
                }
                String playTime = DateUtils.formatDurationClock(currentPosition / 1000);
                // Flag 1 reports the movie as finished and 0 as unfinished; both send the same
                // playTime.
                if (finish) { //播放完毕
                    presenter.updateWatchMovie3(1, movieId, playTime);
                } else {
                    presenter.updateWatchMovie3(0, movieId, playTime);
                }
            }
        }
    }

    /**
     * Resumes the player before super.onResume, then restarts playback from saved state if the
     * player is idle.
     */
    @Override
    public void onResume() {
        if (mFreePlayVideo != null) {
            mFreePlayVideo.onResume();
        }
        super.onResume();

        //恢复播放
        resumePlayback();
    }

    @Override
    public void onStart() {
        super.onStart();
        //注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The check keeps a second onStart from registering twice; the matching unregister is
            // in onDestroy.
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Destroys the player first, then cancels the purchase countdown so no tick runs after
     * teardown, releases the ButterKnife bindings and unregisters from EventBus.
     */
    @Override
    public void onDestroy() {
        if (this.mFreePlayVideo != null) {
            this.mFreePlayVideo.onDestroy();
        }
        super.onDestroy();
        if (tryWatchTimer != null) {
            tryWatchTimer.cancel();
            tryWatchTimer = null;
        }
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        Log.i(logTag, "onConfigurationChanged: ");
        super.onConfigurationChanged(newConfig);
        if (mFreePlayVideo != null) {
            mFreePlayVideo.onConfigurationChanged(newConfig);
        }
        // Returning to portrait closes an open landscape review dialog and clears isShareShown, so
        // the dialog can be shown again later.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Dialog dialog = DialogUtils2.getInstance().getReviewDialog();
            if (dialog != null) {
                dialog.dismiss();
                this.isShareShown = false;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(EventBusMessageEntity messageEntity) {
        // Delivered on the main thread; message types other than 1 and 2 are ignored.
        int messageType = messageEntity.getMessageType();
        // Types 1 and 2 run the same steps, and the message data must be a RecordsBean. As in
        // onItemAction, a new childCommentFragment for that comment replaces any existing one.
        if (messageType == 1) { //点击子评论
            Log.i(logTag, "receiveMessage: messageType:" + messageType);
            mFreePlayTab.setVisibility(View.GONE);
            mFreePlayTabComment.setVisibility(View.VISIBLE);

            Object data = messageEntity.getData();
            // selectedCommentIndex is not changed here, so reply callbacks still target the row
            // last opened through onItemAction.
            MovieCommendEntity.RecordsBean records = (MovieCommendEntity.RecordsBean) data;

            childCommentFragment = ChildCommentFragment.newInstance(records, movieId);
            childCommentFragment.setCallback(this);
            fragmentManager = getSupportFragmentManager();
            this.fragmentTransaction = fragmentManager.beginTransaction();
            //fragment容器添加对象
            Fragment movie = fragmentManager.findFragmentByTag("movie");
            Fragment comment = fragmentManager.findFragmentByTag("comment");
            Fragment child = fragmentManager.findFragmentByTag("child");

            //判断被隐藏的fragment是否为空
            if (child != null) {
                if (child.isAdded()) {
                    //移除子评论
                    fragmentTransaction.remove(child);
                    fragmentTransaction.add(R.id.free_play_frame, childCommentFragment, "child");
                    if (movie != null) { //隐藏点播界面
                        fragmentTransaction.hide(movie);
                    }
                    if (comment != null) { //隐藏评论界面
                        fragmentTransaction.hide(comment);
                    }
                    fragmentTransaction.commit();  //commit所有操作
                } else { //添加对象并隐藏点播界面
                    fragmentTransaction.add(R.id.free_play_frame, childCommentFragment, "child");
                    if (movie != null) {  //隐藏点播界面
                        fragmentTransaction.hide(movie);
                    }
                    if (comment != null) { //隐藏评论界面
                        fragmentTransaction.hide(comment);
                    }
                    fragmentTransaction.commit();  //commit所有操作
                }
            } else { //添加对象并隐藏点播界面
                fragmentTransaction.add(R.id.free_play_frame, childCommentFragment, "child");
                if (movie != null) {  //隐藏点播界面
                    fragmentTransaction.hide(movie);
                }
                if (comment != null) { //隐藏评论界面
                    fragmentTransaction.hide(comment);
                }
                fragmentTransaction.commit();  //commit所有操作
            }
        } else if (messageType == 2) {
            Log.i(logTag, "receiveMessage: messageType:" + messageType);
            mFreePlayTab.setVisibility(View.GONE);
            mFreePlayTabComment.setVisibility(View.VISIBLE);

            Object data = messageEntity.getData();
            MovieCommendEntity.RecordsBean records = (MovieCommendEntity.RecordsBean) data;

            childCommentFragment = ChildCommentFragment.newInstance(records, movieId);
            childCommentFragment.setCallback(this);
            fragmentManager = getSupportFragmentManager();
            this.fragmentTransaction = fragmentManager.beginTransaction();
            //fragment容器添加对象
            Fragment movie = fragmentManager.findFragmentByTag("movie");
            Fragment comment = fragmentManager.findFragmentByTag("comment");
            Fragment child = fragmentManager.findFragmentByTag("child");

            //判断被隐藏的fragment是否为空
            if (child != null) {
                if (child.isAdded()) {
                    //移除子评论
                    fragmentTransaction.remove(child);
                    fragmentTransaction.add(R.id.free_play_frame, childCommentFragment, "child");
                    if (movie != null) { //隐藏点播界面
                        fragmentTransaction.hide(movie);
                    }
                    if (comment != null) { //隐藏评论界面
                        fragmentTransaction.hide(comment);
                    }
                    fragmentTransaction.commit();  //commit所有操作
                } else { //添加对象并隐藏点播界面
                    fragmentTransaction.add(R.id.free_play_frame, childCommentFragment, "child");
                    if (movie != null) {  //隐藏点播界面
                        fragmentTransaction.hide(movie);
                    }
                    if (comment != null) { //隐藏评论界面
                        fragmentTransaction.hide(comment);
                    }
                    fragmentTransaction.commit();  //commit所有操作
                }
            } else { //添加对象并隐藏点播界面
                fragmentTransaction.add(R.id.free_play_frame, childCommentFragment, "child");
                if (movie != null) {  //隐藏点播界面
                    fragmentTransaction.hide(movie);
                }
                if (comment != null) { //隐藏评论界面
                    fragmentTransaction.hide(comment);
                }
                fragmentTransaction.commit();  //commit所有操作
            }
        }
    }

    /**
     * Only calls super and logs; the new intent's extras are not read, and getIntent still returns
     * the original intent.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.debug("######  MoviePlayFreeActivity_onNewIntent");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share SDK so the share callbacks below can fire after returning
        // from another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

////////////////////////////////////////////////////////友盟分享回调 start
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Share callbacks from the share dialogs: start and error are only logged, while success
        // and cancel show a toast.
        Log.i(logTag, "onStart: 开始分享");
    }

    /**
     * 分享成功
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtils.showLongToast("分享成功");
    }

    /**
     * 分享失败
     */
    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Log.i(logTag, "onError: 分享失败：" + throwable.getMessage());
    }

    /**
     * 分享取消
     */
    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtils.showLongToast("分享取消");
    }

///////////////////////友盟分享回调 end
}
