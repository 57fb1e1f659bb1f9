/*
 * Runs a film page that plays trailers or a timed screening of the film, shows the film's details,
 * comments, stills and cinema calendar, and handles ordering and payment. Successful presenter
 * replies arrive in onSuccess, which switches on a numeric request code; most branches update
 * views, and several start the next request. The detail reply leads to bindMovieDetail, then to a
 * watch-token or cinema-order lookup, then to a server-time check that picks trailers, a countdown
 * or the film. playMovie starts most playback: trailers play at once, while the film first needs
 * play urls, which a later branch turns into resolution models. Fields such as playType,
 * reverseIndex, autoPlayNext, autoPlayReverse, seekPosition, orderNumber and onlineTime carry
 * state between these callbacks, the player listeners set in initView and the lifecycle methods;
 * Alipay results return through the WeakHandler to onMessage, and WeChat results and posted
 * replies arrive as EventBus events.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.core.UserSession;
import app.presenter.MoviePresenter3;
import app.presenter.PresenterCallback;
import app.util.ClickThrottle;
import app.util.DateUtils;
import app.util.DensityUtils;
import app.util.DialogUtils2;
import app.util.FileUtil;
import app.util.LogUtil;
import app.util.ShareUtil;
import app.util.SpUtil;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.ViewUtils;
import app.util.WeakHandler;
import app.image.glide.ImageLoader;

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
import com.umeng.socialize.UMShareAPI;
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
import com.tortevio.adapter.TimingPlayTopicAdapter;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.beans.LanguageCategoryListBean;
import com.tortevio.beans.MovieActiveBean;
import com.tortevio.beans.MovieCateListBean;
import com.tortevio.beans.MovieCinemaListBean;
import com.tortevio.beans.MovieLinkListBean;
import com.tortevio.beans.RegionCategoryListBean;
import com.tortevio.dev04.ChooseSeatActivity;
import com.tortevio.entity.EventBusMessageEntity;
import com.tortevio.entity.FreePlayPerformerEntity;
import com.tortevio.entity.FreePlayReversesEntity;
import com.tortevio.entity.GetCinemaOrderEntity;
import com.tortevio.entity.GetWatchMovieTokenEntity;
import com.tortevio.entity.LikersListEntity;
import com.tortevio.entity.MoveUrlEntity;
import com.tortevio.entity.MovieCommendEntity;
import com.tortevio.entity.OrderEntity;
import com.tortevio.entity.PayWechatEntity;
import com.tortevio.entity.PhotoExhibitionListEntity;
import com.tortevio.entity.TimingPlayDetailEntity;
import com.tortevio.enums.MovieWatchType;
import com.tortevio.utils.RecyclerViewUtil;
import com.tortevio.utils.emoji.SmileyParser;
import com.tortevio.utils.pay.PayResult;
import com.tortevio.widght.ActInfoDialog;
import com.tortevio.widght.BottomScrollView;
import com.tortevio.widght.LoadingDialog;
import com.tortevio.widght.PileLayout;
import com.tortevio.widght.RatingBar;
import com.tortevio.widght.inter.OnZanCallBack2;
import com.tortevio.widght.inter.OnZanCallback;
import com.tortevio.widght.recycleview.NoScrollLinearLayoutManager;
import com.tortevio.widght.viewpager.ScalePageTransformer;
import com.tortevio.widght.viewpager.TimingPlayPageTransformer;

import java.io.File;
import java.io.InterruptedIOException;
import java.io.Serializable;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Response;

/**
 * 云影库电影播放页
 */
public class MoviePlayTimingActivity extends AppCompatActivity implements PresenterCallback, DialogUtils2.PayListener, WeakHandler.MessageListener, OnRefreshLoadMoreListener, UMShareListener, ViewTreeObserver.OnGlobalLayoutListener, CustomAdapt {
    public String TAG = MoviePlayTimingActivity.class.getSimpleName();

    /**
     * The one player used for both trailers and the film; playMovie switches its seek, speed,
     * next-episode and double-tap controls depending on whether playType is 1 (trailer) or 2
     * (film).
     */
    @BindView(R.id.timing_play_player)
    public BaseVideoPlayer mTimingPlayPlayer; // 视频播放控件
    /**
     * bindMovieDetail makes this panel VISIBLE only when the detail has at least one cinema entry,
     * otherwise INVISIBLE, so the layout keeps its space either way.
     */
    @BindView(R.id.ll_like_menu_panel)
    public LinearLayout mLlLikeMenuPanel; // 影片关联的排片信息可见
    @BindView(R.id.timing_play_placeholder)
    public ImageView mPlaceholder; // 占位图
    @BindView(R.id.timing_play_movie_time_type)
    public TextView mMovieTimeType; // 影片时长与类型
    @BindView(R.id.timing_play_score)
    public TextView timingPlayScore; // 影片评分
    @BindView(R.id.timing_play_movie_pic)
    public ImageView mMoviePic; // 影片图片
    @BindView(R.id.timing_play_movie_title)
    public TextView mMovieTitle; // 影片标题
    @BindView(R.id.tv_movie_years)
    public TextView mTvMovieYears; // 年份


    @BindView(R.id.timing_play_comment_number)
    public TextView mCommentNumber; // 电影评论总数
    @BindView(R.id.timing_play_tab_comment)
    public FrameLayout mTabComment; // 顶部的tab--评论
    @BindView(R.id.timing_play_detail_bkg)
    public ImageView mTimingPlayDetailBkg; // 播放页面背景图片
    /**
     * Hosts the whole detail page; its scroll listener sends the one-time scroll report and pages
     * the parent comment list, and it is hidden while the reply detail view is open.
     */
    @BindView(R.id.scrollView)
    public BottomScrollView mScrollView; // 自定义的scrollview
    @BindView(R.id.timing_play_child_comment_framelayout)
    public FrameLayout mChildCommentFramelayout; // 二级评论总布局
    /**
     * Second-level comment view shown by showCommentDetail in place of the scroll view, and hidden
     * again by the close button.
     */
    @BindView(R.id.timing_play_child_tab_comment)
    public LinearLayout mChildTabComment; // tab 共条评论(二级评论)区域布局
    @BindView(R.id.timing_play_close)
    public ImageView mChildCommentClose; // 评论二级返回
    @BindView(R.id.child_comment_number)
    public TextView mChildNumber; // 评论子评论数量
    @BindView(R.id.child_comment_recycle)
    public RecyclerView mChildRecycle; // 评论子评论集合
    /**
     * Empty-state view for comments, shown when the comment reply's total is 0 or less, when its
     * data is missing, or when its code is not 0.
     */
    @BindView(R.id.comment_data_null)
    public FrameLayout mCommentDataNull; // 无数据显示
    @BindView(R.id.child_comment_zan)
    public ImageView mChildCommentZan; // 评论 赞
    @BindView(R.id.movie_other)
    public TextView movieOther; // 其他电影
    /**
     * Network/parse error placeholder: onError2 shows it for connection, timeout and parse
     * failures, any onSuccess call hides it, and its retry button reloads through loadMovieDetail.
     */
    @BindView(R.id.no_data)
    public LinearLayout mNoData; // 请检查网络
    @BindView(R.id.no_data_again)
    public TextView mNoDataAgain; // 重新加载
    /**
     * Calendar section container; bindMovieDetail hides it together with its ViewPager when the
     * detail has no cinema entries.
     */
    @BindView(R.id.timing_play_calendar)
    public FrameLayout mTimingPlayCalendar;
    @BindView(R.id.movie_review)
    public TextView movieReview; // 发表影评

    @BindView(R.id.timing_play_movie_review)
    public FrameLayout timingPlayMovieReview;
    /**
     * Tap target for the review area: it opens the user's own comment detail when hasCommented is
     * true, otherwise it asks for login and starts the review screen.
     */
    @BindView(R.id.timing_play_movie_review_replace)
    public View timingPlayMovieReviewReplace;

    @BindView(R.id.timing_play_movie_likers)
    public PileLayout mMovieLikers; // 电影--想看用户集合 PileLayout 布局
    @BindView(R.id.timing_play_movie_like_number)
    public TextView mMovieLikeNumber; // 电影--想看数量
    @BindView(R.id.timing_play_movie_like_iv)
    public ImageView mMovieLikeIv; // 电影--想看(图标)
    @BindView(R.id.timing_play_movie_like_tv)
    public TextView mMovieLikeTv; // 电影--想看(字体)
    @BindView(R.id.timing_play_movie_detail_describe)
    public TextView mMovieDetailDescribe; // 电影详情描述内容(三行)
    @BindView(R.id.timing_play_movie_detail_describe_expand)
    public LinearLayout mDescribeExpand; // 电影剧情描述展开
    @BindView(R.id.timing_play_movie_detail_describe_expand_tv)
    public TextView mMovieDetailDescribeExpand; // 电影剧情描述

    /**
     * Four-digit minute/second countdown block, filled on each timer tick during the last ten
     * minutes before the online time.
     */
    @BindView(R.id.movie_count_down)
    public LinearLayout mTipCountDown; // 线上影片根据点播时间显示的倒计时
    @BindView(R.id.movie_end)
    public LinearLayout mMovieTipEnd; // 影片播放结束

    /**
     * Overlay shared by the countdown ("before the show") and the end-of-screening message; the
     * title text and which child block is visible tell the two apart.
     */
    @BindView(R.id.movie_tip)
    public FrameLayout mMovieTip; // 影片提示布局
    @BindView(R.id.movie_title)
    public TextView mMovieTipTitle; // tip标题
    @BindView(R.id.movie_tip_back)
    public ImageView mMovieTipBack;

    @BindView(R.id.movie_minute_ten)
    public TextView mTipMinuteTen; // 倒计时 分钟 十位数
    @BindView(R.id.movie_minute_ge)
    public TextView mTipMinuteGe; // 倒计时 分钟 个位数
    @BindView(R.id.movie_second_ten)
    public TextView mTipSecondTen; // 倒计时 秒钟 十位数
    @BindView(R.id.movie_second_ge)
    public TextView mTipSecondGe; // 倒计时 秒钟 个位数
    @BindView(R.id.timing_play_calendar_number)
    public TextView mCalendarNumber; // 日历到影院--影片片数
    @BindView(R.id.timing_play_stills_number)
    public TextView mStillsNumber; // 剧照数量

    /**
     * Cinema calendar pager; bindMovieDetail moves it to item 1 and a delayed message moves it
     * back to 0 so the first page slides in.
     */
    @BindView(R.id.timing_play_calendar_viewpager)
    public ViewPager mCalendarViewpager;
    /**
     * Stills pager, given a new TimingPlayStillsAdapter on each bindMovieDetail call that has
     * stage photos.
     */
    @BindView(R.id.timing_play_stills_viewpager)
    public ViewPager mStillsViewpager;

    @BindView(R.id.timing_play_performers_recycle)
    public RecyclerView mPerformersRecycle; // 演职人员
    @BindView(R.id.timing_play_reverse_recycle)
    public RecyclerView mReverseRecycle; // 电影预告片
    /**
     * Blurred background behind the trailer list, loaded from a video snapshot url in the trailer
     * branch and from a tapped trailer's picture.
     */
    @BindView(R.id.timing_play_reverse_bkg)
    public ImageView mReverseBkg;

    @BindView(R.id.timing_play_comment_recycle)
    public RecyclerView mCommentRecycle; // 电影评论
    /**
     * Pull-to-refresh and load-more here page the second-level replies of the open comment
     * (commentId), not the main comment list.
     */
    @BindView(R.id.timing_play_smartrefreshlayout)
    public SmartRefreshLayout mSmartreFreshLayout; // 上拉加载控件
    @BindView(R.id.timing_play_ratingbar)
    public RatingBar mRatingbar; // 评论评分控件
    @BindView(R.id.timing_play_commented_iv)
    public ImageView mCommentedIv; // 评论头像

    @BindView(R.id.child_comment_input)
    public FrameLayout mChildInput; // 底部的输入框
    /**
     * Topic tag list; it and its title container fl_yz are shown only when the topic reply has at
     * least one record.
     */
    @BindView(R.id.timing_play_topic_recycle)
    public RecyclerViewUtil timing_play_topic_recycle; // 云映库专题标签
    /**
     * Backdrop behind the trailer section; the trailer branch gives it a dark color when trailers
     * exist and white otherwise.
     */
    @BindView(R.id.mView)
    public View mView;
    // 影片演职人员
    public TimingPlayPerformersAdapter performersAdapter; // 演职人员
    // 影片预告片
    public TimingPlayReverseAdapter reverseAdapter; // 预告片 adapter
    // 影片评论
    public TimingPlayCommentAdapter commentAdapter; // 影片评论 recycle.adapter
    /**
     * Reply list adapter whose first row is the comment header added in initView, so adapter
     * positions are one higher than data indexes.
     */
    public TimingPlayChildCommentAdapter childCommentAdapter; // 影片评论 recycle.childAdapter
    public TimingPlayCalendarAdapter calendarAdapter; // 到影院日历
    public TimingPlayStillsAdapter stillsAdapter; // 剧照

    /**
     * Message handler, distinct from moviePresenter: what 100 resets the calendar pager, and the
     * Alipay thread posts its result map here to reach onMessage on the main thread.
     */
    public WeakHandler presenter = new WeakHandler(this);
    /**
     * Pads the minute count to at least two digits in the duration header, e.g. 5 becomes "05" and
     * 95 stays "95".
     */
    public DecimalFormat timeFormat = new DecimalFormat("00");
    public MoviePresenter3 moviePresenter; // 展示presenter
    public Unbinder unbinder;
    public boolean isLiked = false; // 是否已经想看
    public boolean isDescribeExpanded = false; // 电影描述是否展开
    public String intro = ""; // 保存描述
    /**
     * page and pageSize page the main comment list; commentId is the parent comment whose replies
     * are shown, used by reply paging and the like toggle.
     */
    public int commentId, page = 1, pageSize = 20; // 评论ID，集合页码，展示页码个数
    public String replyNickName; // 回复人昵称
    public boolean hasCommented = false; // 是否已经电影影评
    public List<MovieLinkListBean> movieLinkList; // 固定分辨率的播放地址

    // 其他动态UI控件
    public TextView childTicketView; // 子评论--是否购票
    public TextView childContentView; // 子评论内容
    public RatingBar childRatingBar; // 子评论的评分
    public ImageView childAvatarView; // 子评论--头像
    public TextView childScoreView; // 子评论--评分
    public TextView childTimeView; // 子评论--时间
    public TextView childUsernameView; // 子评论--用户名
    public TextView childReplyCountView; // 子评论--回复数量
    public ImageView childPicView; // 子评论--图片
    public LinearLayout childScoreLayout; // 子评论--评分布局
    /**
     * bigPicUrl is the thumbnail used when no film url can be played; discount and linePrice are
     * passed as strings to the payment dialogs.
     */
    public String bigPicUrl, discount = "", linePrice = "";
    public boolean isLoadingMore = false; // 是否正在加载更多评论
    public TimingPlayTopicAdapter topicAdapter;
    /**
     * commentPosition is the index in commentAdapter of the comment whose detail is open (-1 if
     * the user's own comment is not in the loaded page); childPosition records a tapped reply's
     * index.
     */
    public int commentPosition = -1, childPosition = -1;
    /**
     * The user's own comment, from the has-commented reply or from the review screen's result,
     * opened when the review area is tapped.
     */
    public MovieCommendEntity.RecordsBean myComment = null;
    /**
     * At most one timer runs: startCountDown cancels any previous one, and onDestroy cancels it so
     * onFinish cannot request a token after the page is gone.
     */
    public CountDownTimer countDownTimer;
    public String userId = ""; // 用户ID（登陆或者未登陆两种场景）
    /**
     * Parses both onlineTime and the server's current time; a string in any other layout throws
     * ParseException, which the server-time branch only logs.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * When true, trailers start and chain automatically; the film path, the watch-token branch and
     * every countdown tick set it to false, while the timer's end and the not-logged-in path set
     * it to true.
     */
    public boolean autoPlayNext = false;
    /**
     * Index of the trailer now playing in reverseAdapter's data, or -1 before any; the next
     * button, autoplay and the retry view all move it.
     */
    public int reverseIndex = -1; // 预告片播放下标
    public ArrayList<String> stillUrls = new ArrayList<>(); // 剧照集合
    /**
     * Read by onPause to report film progress only when it is 2, and by resumePlayback to choose
     * between resolutionModels and trailerUrl.
     */
    public int playType = -1; // 播放影片的类型--1预告片，2影片
    public String trailerUrl = ""; // 预告片url
    /**
     * Milliseconds, recorded at a playback completion and on pause; -1 before either.
     */
    public long currentPosition = -1; // 当前播放进度
    public long videoDuration = -1; // 影片时长（毫秒）
    public String shareContent = ""; // 分享内容
    public String shareImageUrl = ""; // 分享图片
    /**
     * True from the first countdown tick until onFinish; while set, taps on trailer items are
     * refused with a toast.
     */
    public boolean isCountingDown = false;
    public List<Drawable> emptyStarDrawables = new ArrayList<>();
    public List<Drawable> halfStarDrawables = new ArrayList<>();
    public List<Drawable> fillStarDrawables = new ArrayList<>();
    /**
     * Appended to every film url as the MtsHlsUriToken query value, so it must be set before the
     * urls are turned into resolution models.
     */
    public String watchToken = ""; // 影片播放时所需的校检码
    /**
     * Resolution models last handed to the player for the film; resumePlayback replays them when
     * the page returns and the player is idle.
     */
    public List<ResolutionModel> resolutionModels; // 视频url列表
    public int movieId; // 电影ID
    public int cinemaId; // 影院ID
    /**
     * Overwritten in three places: the first cinema in bindMovieDetail, the watch-token reply's
     * isWatch value, and the cinema picked in the calendar.
     */
    public int watchType;
    /**
     * Read from the "isGetOrder" extra; when true, loadMovieDetail starts from the online time or
     * the order lookup instead of the detail request.
     */
    public boolean fromOrder;
    public boolean showingAllInfo = false;
    /**
     * Checked together with autoPlayNext on playback completion; both must be true for the next
     * trailer to start.
     */
    public boolean autoPlayReverse = true;
    /**
     * playMovie resets it to 0, the server-time branch sets the late-join offset after that, and
     * the player's progress listener overwrites it with each reported progress value.
     */
    public long seekPosition = 0; // 待跳转进度
    public int payType = 0; // 支付渠道(1微信，2支付宝)
    /**
     * Comes from the launch intent, the cinema-order reply, the order-number reply or order
     * creation; when non-empty, bindMovieDetail and playMovie use it to fetch the watch token or
     * the play urls.
     */
    public String orderNumber = ""; // 订单号
    /**
     * Must be in dateFormat's layout; it comes from the "playtime" extra, the cinema-order reply
     * or the online-time reply, and the server-time branch compares it with the server's clock.
     */
    public String onlineTime; // 上线时间
    public int selectedCinemaId; // 已选影院ID
    public String cinemaInfo; // 已选影院名称
    public String movieHall; // 展厅名称
    public String playTime; // 播放时间
    public String movieName; // 影片名
    public Intent intent;
    public int commentPageSize = 20, commentPage = 1; // 每次加载评论的个数
    /**
     * True for pull-to-refresh and the first page of replies (the list is cleared), false for
     * load-more (the page is appended).
     */
    public boolean isRefreshing = true;
    /**
     * Request code for the review screen; onActivityResult accepts its result only together with
     * result code 10001.
     */
    public static final int REQUEST_REVIEW = 10000;
    public static final int REQUEST_PAY = 10002;
    /**
     * playMovie stores 2 here on the film path, and the url branches copy it back into playType
     * once urls are ready.
     */
    public int lastPlayType; // 上次播放类型
    public List<String> playOperations; // 播放操作集合（倍速 分享 下一集 截屏等）
    /**
     * From the "isPlayed" extra; once the online time has passed, true makes the server-time
     * branch play trailers instead of joining the film.
     */
    public boolean hasRecorded; // 是否已经播放过

    @BindView(R.id.fl_reverse)
    public FrameLayout fl_reverse; // 预告
    @BindView(R.id.fl_reverse_title)
    public FrameLayout fl_reverse_title; // 电影预告
    @BindView(R.id.fl_yz)
    public FrameLayout fl_yz; // 专题标签
    @BindView(R.id.tv_movieName)
    public TextView tv_movieName; // 中文名字
    @BindView(R.id.tv_englishName)
    public TextView tv_englishName; // 英文名
    @BindView(R.id.tv_oldName)
    public TextView tv_oldName; // 旧名
    @BindView(R.id.tv_makeYear)
    public TextView tv_makeYear; // 制作时间
    @BindView(R.id.tv_releaseTime)
    public TextView tv_releaseTime; // 发行时间
    @BindView(R.id.tv_colorDiffList)
    public TextView tv_colorDiffList; // 色彩
    @BindView(R.id.tv_regionCategoryNameList)
    public TextView tv_regionCategoryNameList; // 国别
    @BindView(R.id.tv_languagName)
    public TextView tv_languagName; // 基本信息--版语言
    @BindView(R.id.tv_languagName1)
    public TextView tv_languagName1; // 导航栏--版语言
    @BindView(R.id.tv_movieCateList)
    public TextView tv_movieCateList; // 类型
    @BindView(R.id.tv_frameRatioList)
    public TextView tv_frameRatioList; // 画幅比
    @BindView(R.id.tv_zm)
    public TextView tv_zm; // 字幕
    @BindView(R.id.tv_hmxg)
    public TextView tv_hmxg;
    @BindView(R.id.lin_english)
    public LinearLayout lin_english; // 英文名
    @BindView(R.id.lin_old)
    public LinearLayout lin_old; // 旧名
    @BindView(R.id.lin_makeYear)
    public LinearLayout lin_makeYear; // 制作时间
    @BindView(R.id.lin_productionYear)
    public LinearLayout lin_productionYear; // 上映时间
    @BindView(R.id.lin_releaseTime1)
    public LinearLayout lin_releaseTime1; // 发行时间
    @BindView(R.id.lin_bb)
    public LinearLayout lin_bb; // 版本
    @BindView(R.id.tv_bb)
    public TextView tv_bb; // 版本
    @BindView(R.id.lin_hmxg)
    public LinearLayout lin_hmxg;
    @BindView(R.id.lin_zm)
    public LinearLayout lin_zm; // 字幕
    @BindView(R.id.lin_date)
    public LinearLayout lin_date; // 基本信息一块
    @BindView(R.id.lin_show_info)
    public LinearLayout lin_show_info; // 查看详情里面的信息
    @BindView(R.id.tv_productionYear)
    public TextView tv_productionYear;


    /**
     * Opens the page with only a movie id; initView reads it with -1 as default, and onSuccess
     * skips the per-movie requests when it is -1.
     */
    public static void launch(Context context, Class aclass, int movieId) {
        Intent intent = new Intent(context, aclass);
        intent.putExtra("movieId", movieId);
        context.startActivity(intent);
    }

    /**
     * Passes an order number and play time, which initView stores as orderNumber and onlineTime,
     * so a logged-in user goes straight from the detail to the watch-token request.
     */
    public static void launchWithOrder(Context context, Class aclass, int movieId, String orderNumber, String playtime) {
        Intent intent = new Intent(context, aclass);
        intent.putExtra("movieId", movieId);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("playtime", playtime);
        context.startActivity(intent);
    }

    /**
     * Like launchWithOrder, and isPlayed becomes hasRecorded, which makes the page play trailers
     * instead of the film once the online time has passed.
     */
    public static void launchWithOrderPlayed(Context context, Class aclass, int movieId, String orderNumber, String playtime, boolean isPlayed) {
        Intent intent = new Intent(context, aclass);
        intent.putExtra("movieId", movieId);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("playtime", playtime);
        intent.putExtra("isPlayed", isPlayed);
        context.startActivity(intent);
    }

    /**
     * A type of 1 makes loadMovieDetail start from the online-time request; any other value loads
     * the detail and cinema order.
     */
    public static void launchWithType(Context context, Class aclass, int movieId, int type) {
        Intent intent = new Intent(context, aclass);
        intent.putExtra("movieId", movieId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @RequiresApi(api = 28)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife binds the annotated views, and the presenter
        // must exist before initView, which ends by calling loadMovieDetail.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timing_play);
        unbinder = ButterKnife.bind(this);
        moviePresenter = new MoviePresenter3(this);

        initView();
    }

    /**
     * 请求成功回调
     *
     * @param requestCode
     * @param result
     */
    @Override
    public void onSuccess(int requestCode, Object result) {
        // Closes the loading dialog that loadMovieDetail opens, whichever request finishes first,
        // and any success clears the network error placeholder.
        if (LoadingDialog.getInstance().isShowLoadingDialog()) {
            LoadingDialog.getInstance().closeLoadingDialog();
        }
        ViewUtils.setViewVisibility(mNoData, View.GONE);
        // Detail reply: on code 0, logged-in users also get trailers and the has-commented check;
        // all users get likers, cast, the first comment page and topics, then the views are bound.
        if (requestCode == 141) {
            // 影片详情
            if (result == null) {
                return;
            }
            if (!(result instanceof TimingPlayDetailEntity)) {
                return;
            }
            TimingPlayDetailEntity entity = (TimingPlayDetailEntity) result;
            int code = entity.getCode();
            if (code == 0) {
                // 正常
                if (checkLogin(false)) {
                    // userId stays "" for guests, and that empty value is what the comment list
                    // request receives.
                    userId = SpUtil.getString("userId", "");
                    if (movieId != -1) {
                        moviePresenter.getReverseList3(movieId); // 获取电影预告片
                    }
                    // 是否已经评论
                    moviePresenter.isComment2(movieId);
                }
                if (movieId != -1) {
                    moviePresenter.getLikersList2(movieId); // 获取电影想看集合
                    moviePresenter.getMoviePerformers3(movieId); // 获取电影演职人员
                    // Resetting page and isLoadingMore makes the comment reply replace the list
                    // instead of appending to it.
                    page = 1;
                    isLoadingMore = false;
                    moviePresenter.getMovieCommentList3(movieId, page, pageSize, userId);  // 获取电影评论
                    moviePresenter.getPhotoExhibition2(movieId); // 获取专题标签
                }
                // 绑定数据
                bindMovieDetail(entity);
            } else {
                ToastUtils.showLongToast(entity.getMsg());
                String msg = entity.getMsg();
                // Closes the page when the server reports code 500 or a message saying the film is
                // offline or missing; other failures only show the toast.
                if (entity.getCode() == 500 || (!StringUtils.isEmptyOrNullString(msg) && (msg.contains("下线") || msg.contains("不存在")))) {
                    // 服务器异常或者影片不存在或者下线
                    finish();
                }

            }

        } else if (requestCode == 142) {
            /*点击想看请求*/

            if (result == null) {
                return;
            }

            if (!(result instanceof BaseResponseBean)) {
                return;
            }

            // The like-toggle reply accepts code 0 and -1 alike, and its data is unboxed as the
            // new liked state that drives the icon, text and color.
            BaseResponseBean bean = (BaseResponseBean) result;
            if (bean.getCode() == 0 || bean.getCode() == -1) {
                if (bean == null) {
                    return;
                }

                isLiked = (boolean) bean.getData();
                // 想看影片
                if (isLiked) {
                    ViewUtils.setImageResource(mMovieLikeIv, R.mipmap.icon_home_date_like);
                    ViewUtils.setTextViewText(mMovieLikeTv, "已想看");
                    ViewUtils.setTextViewColor(mMovieLikeTv, getResources().getColor(R.color.color_F06B51));
                } else {
                    // 取消想看
                    ViewUtils.setImageResource(mMovieLikeIv, R.mipmap.icon_timing_play_unlike);
                    ViewUtils.setTextViewText(mMovieLikeTv, "想看");
                    ViewUtils.setTextViewColor(mMovieLikeTv, getResources().getColor(R.color.color_FF6B82F0));
                }
            } else {
                ToastUtils.showLongToast(bean.getMsg());
            }
        } else if (requestCode == 143) {
            // 获取想看用户集合
            if (result == null) {
                return;
            }

            if (!(result instanceof BaseResponseBean)) {
                return;
            }

            BaseResponseBean bean = (BaseResponseBean) result;
            if (bean.getCode() == 0) {
                if (bean.getData() == null) {
                    return;
                }
                // 想看的集合
                LikersListEntity likersListEntity = (LikersListEntity) bean.getData();
                List<LikersListEntity.RecordsBean> likersList = likersListEntity.getRecords();
                // 设置图片
                if (likersList != null && likersList.size() > 0) {
                    List<String> urls = new ArrayList<>();
                    // 转换数据
                    for (LikersListEntity.RecordsBean recordsBean : likersList) {
                        urls.add(recordsBean.getPic());
                    }
                    if (mMovieLikers != null) {
                        // The avatars are drawn right-to-left, so the list is reversed first to
                        // keep the original order on screen: [a, b, c] becomes [c, b, a].
                        mMovieLikers.setRightToLeft(true); // 设置从右到左
                        Collections.reverse(urls);
                        mMovieLikers.setUrls(urls);
                    }
                } else {
                    if (mMovieLikers != null) {
                        mMovieLikers.clear();
                    }
                }

                // 用户总数
                int total = likersListEntity.getTotal();
                this.likeTotal = total;
                // Groups thousands with commas, so a total of 12345 is shown as "+12,345";
                // likeTotal keeps the raw number.
                DecimalFormat format = new DecimalFormat(",###");
                String totalStr = format.format(total);
                ViewUtils.setTextViewText(mMovieLikeNumber, "+" + totalStr);
            } else {
                ToastUtils.showLongToast(bean.getMsg());
            }
        } else if (requestCode == 140) {
            // 查看是否想看该电影
            if (result == null) {
                return;
            }

            if (!(result instanceof BaseResponseBean)) {
                return;
            }

            BaseResponseBean bean = (BaseResponseBean) result;
            // The likers list is refreshed before the code is checked, so it is requested even
            // when this liked-state reply fails.
            moviePresenter.getLikersList2(movieId); // 刷新想看用户集合
            if (bean.getCode() != 0 || bean.getData() == null) {
                ToastUtils.showLongToast(bean.getMsg());
                return;
            }
            if ((boolean) bean.getData()) {
                // 已想看
                ViewUtils.setImageResource(mMovieLikeIv, R.mipmap.icon_home_date_like);
                ViewUtils.setTextViewText(mMovieLikeTv, "已想看");
                ViewUtils.setTextViewColor(mMovieLikeTv, getResources().getColor(R.color.color_F06B51));
            } else {
                // 未想看
                ViewUtils.setImageResource(mMovieLikeIv, R.mipmap.icon_timing_play_unlike);
                ViewUtils.setTextViewText(mMovieLikeTv, "想看");
                ViewUtils.setTextViewColor(mMovieLikeTv, getResources().getColor(R.color.color_FF6B82F0));
            }

        } else if (requestCode == 136) {
            // 获取影片演职人员信息
            if (result == null) {
                return;
            }

            if (!(result instanceof BaseResponseBean)) {
                return;
            }

            BaseResponseBean bean = (BaseResponseBean) result;
            // Cast members replace the adapter's data only when the list is non-empty, so an empty
            // reply leaves the earlier list on screen.
            if (bean.getCode() == 0) {
                List<FreePlayPerformerEntity> performers = (List<FreePlayPerformerEntity>) bean.getData();
                if (performers != null && performers.size() > 0) {
                    performersAdapter.replaceData(performers);
                }
            } else {
                ToastUtils.showLongToast(bean.getMsg());
            }
        } else if (requestCode == 122) {
            // 获取影片评论信息
            if (result == null) {
                return;
            }

            if (!(result instanceof BaseResponseBean)) {
                return;
            }

            BaseResponseBean bean = (BaseResponseBean) result;
            if (bean.getCode() == 0) {
                // Comment reply: records are appended when isLoadingMore is set, otherwise they
                // replace the list; the count label changes only when records exist, while the
                // empty state follows the total.
                MovieCommendEntity commendEntity = (MovieCommendEntity) bean.getData();
                if (commendEntity != null) {
                    int total = commendEntity.getTotal();
                    List<MovieCommendEntity.RecordsBean> data = commentAdapter.getData();
                    List<MovieCommendEntity.RecordsBean> records = commendEntity.getRecords();
                    if (records != null && !records.isEmpty()) {
                        if (isLoadingMore) {
                            // 加载更多
                            data.addAll(records);
                            commentAdapter.notifyDataSetChanged();
                        } else {
                            // 下拉刷新或者第一次加载
                            data.clear();
                            commentAdapter.replaceData(commendEntity.getRecords());
                        }
                        ViewUtils.setTextViewText(mCommentNumber, commendEntity.getTotal() + "");
                    }

                    if (total <= 0) {
                        ViewUtils.setViewVisibility(mCommentDataNull, View.VISIBLE);
                        ViewUtils.setViewVisibility(mCommentRecycle, View.GONE);
                    } else {
                        ViewUtils.setViewVisibility(mCommentRecycle, View.VISIBLE);
                        ViewUtils.setViewVisibility(mCommentDataNull, View.GONE);
                    }

                } else {
                    ViewUtils.setViewVisibility(mCommentDataNull, View.VISIBLE);
                    ViewUtils.setViewVisibility(mCommentRecycle, View.GONE);
                }
            } else {
                ViewUtils.setViewVisibility(mCommentDataNull, View.VISIBLE);
                ViewUtils.setViewVisibility(mCommentRecycle, View.GONE);
                ToastUtils.showLongToast(bean.getMsg());
            }
        } else if (requestCode == 146) {
            // 交易单
            if (result == null) {
                return;
            }

            if (!(result instanceof BaseResponseBean)) {
                return;
            }

            // A created order supplies the order number, and payment is requested right away with
            // the payType that onPayChosen picked from the pay channel.
            BaseResponseBean bean = (BaseResponseBean) result;
            if (bean.getCode() == 0 && bean.getData() != null) {
                OrderEntity orderEntity = (OrderEntity) bean.getData();
                orderNumber = orderEntity.getOrderNumber();
                moviePresenter.pay4(orderNumber, payType, "", watchType); // 支付
                Log.i(TAG, "success: orderNumber:" + orderNumber);
            } else {
                ToastUtils.showLongToast(bean.getMsg());
            }
        } else if (requestCode == 151) {
            // 支付
            if (payType == 1) {
                // 微信支付
                if (result == null) {
                    return;
                }

                if (!(result instanceof BaseResponseBean)) {
                    return;
                }

                // WeChat branch: the prepay fields from the server are copied into a PayReq and
                // sent to the WeChat app; the outcome comes back later as an EventBus event
                // handled in receivePayMessage.
                BaseResponseBean bean = (BaseResponseBean) result;
                if (bean.getCode() == 0) {
                    PayWechatEntity wechatEntity = (PayWechatEntity) bean.getData();
                    if (wechatEntity == null) {
                        return;
                    }
                    PayReq request = new PayReq();
                    request.appId = wechatEntity.getAppId();
                    request.partnerId = wechatEntity.getPartnerId();
                    request.prepayId = wechatEntity.getPrepayId();
                    request.nonceStr = wechatEntity.getNonceStr();
                    request.timeStamp = wechatEntity.getTimeStamp();
                    request.packageValue = wechatEntity.getPackageValue();
                    request.sign = wechatEntity.getSign();
                    request.extData = "app data";
                    MainApplication.wxApi.sendReq(request);
                } else {
                    ToastUtils.showLongToast(bean.getMsg());
                }
            } else if (payType == 2) {
                // 支付宝支付
                if (result == null) {
                    return;
                }
                if (!(result instanceof BaseResponseBean)) {
                    return;
                }
                BaseResponseBean bean = (BaseResponseBean) result;
                if (bean.getCode() == 0) {
                    // Alipay branch: payV2 blocks until the user finishes, so it runs on its own
                    // thread, and its result map is posted as message 101 to the WeakHandler,
                    // which delivers it to onMessage.
                    String data = (String) bean.getData();
                    final String payInfo = StringUtils.emptyIfBlank(data);
                    Log.i(TAG, "success: data：" + payInfo);
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(MoviePlayTimingActivity.this);
                            Map<String, String> result = alipay.payV2(payInfo, true);
                            Log.i("PayResult", "run: payResult:" + result);
                            Message msg = Message.obtain();
                            msg.what = 101;
                            msg.obj = result;
                            MoviePlayTimingActivity.this.presenter.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable); // 另启线程支付
                    payThread.start();
                } else {
                    ToastUtils.showLongToast(bean.getMsg());
                }
            }
        } else if (requestCode == 155) {
            // 赞评论
            if (!(result instanceof BaseResponseBean) || ((BaseResponseBean) result).getCode() != 0) {
                return;
            }
            // Like-reply success marks the open comment as liked for the next toggle tap and
            // updates the matching row in the parent list at commentPosition.
            childLikeStatus = 1;
            // The icon and count change locally only when the response code is 0. The 156 branch
            // below is the mirror case.
            childLikeCount = childLikeCount + 1; // +1
            ViewUtils.setImageResource(mChildCommentZan, R.mipmap.icon_comment_zaned);
            ViewUtils.setTextViewText(mChildNumber, childLikeCount + "");
            commentAdapter.onZanResult(true, commentPosition);
        } else if (requestCode == 156) {
            // 取消赞评论
            if (!(result instanceof BaseResponseBean) || ((BaseResponseBean) result).getCode() != 0) {
                return;
            }
            // Mirror of the like branch: the status goes back to 0, the count drops by one, and
            // the parent row is told about the removal.
            childLikeStatus = 0;
            childLikeCount = childLikeCount - 1; // -1
            ViewUtils.setImageResource(mChildCommentZan, R.mipmap.icon_comment_zan_20);
            ViewUtils.setTextViewText(mChildNumber, childLikeCount + "");
            commentAdapter.onZanResult(false, commentPosition);
        } else if (requestCode == 157) {
            // 获取子评论
            // 消除加载状态
            mSmartreFreshLayout.finishLoadMore();
            // Both spinners stop before any check, so a null or failing reply still ends the
            // refresh or load-more gesture.
            mSmartreFreshLayout.finishRefresh();
            if (result == null) {
                return;
            }
            if (!(result instanceof BaseResponseBean)) {
                return;
            }
            BaseResponseBean bean = (BaseResponseBean) result;
            if (bean.getCode() == 0) {
                MovieCommendEntity movieCommendEntity = (MovieCommendEntity) bean.getData();
                if (movieCommendEntity != null) {
                    List<MovieCommendEntity.RecordsBean> records = movieCommendEntity.getRecords();
                    if (records != null && records.size() > 0) {
                        // Replies come back as parent-shaped records and are copied field by field
                        // into child beans, with children forced to null because replies cannot
                        // have replies.
                        List<MovieCommendEntity.RecordsBean.ChildrenBeanX> childCommentData = new ArrayList<>();
                        // 数据转化
                        MovieCommendEntity.RecordsBean.ChildrenBeanX childrenBeanX;
                        for (MovieCommendEntity.RecordsBean recordsBean : records) {
                            childrenBeanX = new MovieCommendEntity.RecordsBean.ChildrenBeanX();
                            childrenBeanX.setAuditTime(recordsBean.getAuditTime());
                            childrenBeanX.setNickName(recordsBean.getNickName());
                            childrenBeanX.setUserPic(recordsBean.getUserPic());
                            childrenBeanX.setContent(recordsBean.getContent());
                            childrenBeanX.setChildren(null);
                            childrenBeanX.setCommentId(recordsBean.getCommentId());
                            childrenBeanX.setCommentPid(recordsBean.getCommentPid());
                            childrenBeanX.setIsTicket(recordsBean.getIsTicket());
                            childrenBeanX.setLikeCount(recordsBean.getLikeCount());
                            childrenBeanX.setMsg(recordsBean.getMsg());
                            childrenBeanX.setNoReason(recordsBean.getNoReason());
                            childrenBeanX.setPic(recordsBean.getPic());
                            childrenBeanX.setPostip(recordsBean.getPostip());
                            childrenBeanX.setReason(recordsBean.getReason());
                            childrenBeanX.setRecTime(recordsBean.getRecTime());
                            childrenBeanX.setRecTimeStr(recordsBean.getRecTimeStr());
                            childrenBeanX.setRelationId(recordsBean.getRelationId());
                            childrenBeanX.setRelationName(recordsBean.getRelationName());
                            childrenBeanX.setRelationType(recordsBean.getRelationType());
                            childrenBeanX.setRemark(recordsBean.getRemark());
                            childrenBeanX.setReplyCount(recordsBean.getReplyCount());
                            childrenBeanX.setReplyId(recordsBean.getReplyId());
                            childrenBeanX.setScore(recordsBean.getScore());
                            childrenBeanX.setStatus(recordsBean.getStatus());
                            childrenBeanX.setToNickName(recordsBean.getToNickName());
                            childrenBeanX.setToUserId(recordsBean.getToUserId());
                            childrenBeanX.setToUserPic(recordsBean.getToUserPic());
                            childrenBeanX.setType(recordsBean.getType());
                            childrenBeanX.setUrl(recordsBean.getUrl());
                            childrenBeanX.setUserId(recordsBean.getUserId());
                            childrenBeanX.setLikeStatus(recordsBean.getLikeStatus());
                            childCommentData.add(childrenBeanX);
                        }

                        List<MovieCommendEntity.RecordsBean.ChildrenBeanX> data = childCommentAdapter.getData();
                        // A refresh clears the list before adding the page; load-more only
                        // appends. A page with no records leaves the list unchanged.
                        if (isRefreshing) {
                            data.clear();
                            data.addAll(childCommentData);
                            childCommentAdapter.notifyDataSetChanged();
                        } else {
                            data.addAll(childCommentData);
                            childCommentAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                ToastUtils.showLongToast(bean.getMsg());
            }
        } else if (requestCode == 159) {
            // 是否评论
            if (result == null) {
                return;
            }
            if (!(result instanceof BaseResponseBean)) {
                return;
            }
            BaseResponseBean bean = (BaseResponseBean) result;
            if (bean.getCode() == 0) {
                if (bean.getData() != null) {
                    // The user's own comment gets the stored nickname and avatar, becomes
                    // myComment, and sets the star bar: scores run to 10, so 7 shows 3.5 stars.
                    MovieCommendEntity.RecordsBean commentBean = (MovieCommendEntity.RecordsBean) bean.getData();
                    commentBean.setNickName(SpUtil.getString("username", "")); // 评论人
                    String picUrl = SpUtil.getString("pic", "");
                    commentBean.setUserPic(picUrl); // 评论者头像
                    hasCommented = true;
                    myComment = commentBean;
                    int score = commentBean.getScore(); // 评论等级
                    mRatingbar.setStar(score / 2f); // 等级
                    if (mCommentedIv != null) {
                        if (!StringUtils.isEmptyOrNullString(picUrl)) {
                            ImageLoader.getInstance().loadWithOptions(this, picUrl, mCommentedIv, RequestOptions.circleCropTransform());
                        } else {
                            mCommentedIv.setImageResource(R.mipmap.icon_mine_unlogo);
                        }
                    }
                }
            } else {
                ToastUtils.showLongToast(bean.getMsg());
            }
        } else if (requestCode == 165) {
            // 用户滑动到底部上报
            if (null == result) {
                return;
            }
            if (!(result instanceof BaseResponseBean)) {
                return;
            }
            // A successful scroll report sets the flag that keeps the scroll listener from
            // reporting again.
            BaseResponseBean responseBean = (BaseResponseBean) result;
            if (responseBean.getCode() == 0) {
                // 已上报
                hasReportedScrollEnd = true;
            } else {
                ToastUtils.showLongToast(responseBean.getMsg());
            }
        } else if (requestCode == 137) {
            // 云影库电影预告片
            if (null == result) {
                return;
            }

            if (!(result instanceof BaseResponseBean)) {
                return;
            }

            BaseResponseBean bean = (BaseResponseBean) result;
            // Trailer list: when autoPlayNext is already true, the first trailer is marked as
            // playing and started; otherwise the list is only shown, and another path starts
            // playback later.
            if (bean.getCode() == 0) {
                // 影片预告片
                List<FreePlayReversesEntity> reverses = (List<FreePlayReversesEntity>) bean.getData();
                if (reverses != null && !reverses.isEmpty()) {
                    ViewUtils.setViewVisibility(fl_reverse, View.VISIBLE); // 预告片
                    ViewUtils.setViewVisibility(fl_reverse_title, View.VISIBLE); // 预告片标题
                    ViewUtils.setViewBackgroundColor(mView, getResources().getColor(R.color.color_94242F45)); // 背景色
                    if (autoPlayNext) {
                        FreePlayReversesEntity entity = reverses.get(0);
                        entity.setPlaying(true);
                        autoPlayReverse = true;
                        reverseIndex = 0;
                        reverseAdapter.replaceData(reverses);
                        LogUtil.debug("###### MoviePlayTimingActivity_play_video --------------  11");
                        playMovie("play_movie_free_reverse_list", null, entity.getPrevue(), "", entity.getPic(), entity.getTitle(), 1, 1);
                        reverseAdapter.notifyDataSetChanged();
                    } else {
                        reverseAdapter.replaceData(reverses);
                    }
                    // The blurred background comes from a snapshot of the first trailer's video,
                    // so when that trailer has no url the method returns before loading any
                    // background.
                    FreePlayReversesEntity entity = reverses.get(0);
                    if (StringUtils.isEmptyOrNullString(entity.getPrevue())) {
                        return;
                    }
                    // 加载模糊背景图
                    int width = DensityUtils.dp2px(220.0F);
                    int height = DensityUtils.dp2px(124.0F);
                    String snapshotUrl = entity.getPrevue() + "?spm=a2c4g.11186623.2.1.yjOb8V&x-oss-process=video/snapshot,t_7000,f_jpg,w_" + width + ",h_" + height;
                    if (mReverseBkg != null) {
                        ImageLoader.getInstance().loadBitmapWithOptions(this, snapshotUrl, mReverseBkg, new RequestOptions().transform(new BlurTransformation(25)));
                    }
                } else {
                    ViewUtils.setViewVisibility(fl_reverse, View.GONE); // 预告片
                    ViewUtils.setViewVisibility(fl_reverse_title, View.GONE); // 预告片标题
                    ViewUtils.setViewBackgroundColor(mView, getResources().getColor(R.color.color_FFFFFF)); // 背景色
                    // With no trailers the section and its title are hidden and the backdrop turns
                    // white.
                    reverseAdapter.notifyDataSetChanged();
                }
            } else {
                ViewUtils.setViewVisibility(fl_reverse, View.GONE); // 预告片
                ViewUtils.setViewVisibility(fl_reverse_title, View.GONE); // 预告片标题
                ViewUtils.setViewBackgroundColor(mView, getResources().getColor(R.color.color_FFFFFF)); // 背景色
                ToastUtils.showLongToast(bean.getMsg());
            }
        } else if (requestCode == 150) {
            // 获取服务器当前时间
            if (null == result) {
                return;
            }
            if (!(result instanceof BaseResponseBean)) {
                return;
            }

            BaseResponseBean bean = (BaseResponseBean) result;
            if (bean.getCode() == 0) {
                // Server-time reply: before the online time, more than 600 000 ms left plays
                // trailers, and 600 000 ms or less starts the countdown; at or after it, the film
                // joins late or trailers play.
                String nowTime = (String) bean.getData();
                if (!StringUtils.isEmptyOrNullString(onlineTime)) {
                    try {
                        Date onlineDate = dateFormat.parse(onlineTime);
                        Date nowDate = dateFormat.parse(nowTime);
                        if (nowDate.before(onlineDate)) {
                            // 服务器时间在上线时间之前
                            long timeBefore = (onlineDate.getTime() - nowDate.getTime()); // 需要显示的时间
                            // Example: online 20:30:00 and server 20:00:00 leave 1 800 000 ms, so
                            // trailers play; online 20:05:00 leaves 300 000 ms, so the countdown
                            // starts. Exactly 600 000 ms goes to the countdown.
                            if (timeBefore > 600 * 1000) {
                                // 大于10分钟
                                List<FreePlayReversesEntity> reverses = reverseAdapter.getData();
                                if (reverses != null && !reverses.isEmpty()) {
                                    autoPlayNext = true;
                                    FreePlayReversesEntity entity = reverses.get(0);
                                    entity.setPlaying(true);
                                    autoPlayReverse = true;
                                    reverseIndex = 0;
                                    LogUtil.debug("###### MoviePlayTimingActivity_play_video --------------  12");
                                    playMovie("play_movie_befroe_onWatchTime_10", null, entity.getPrevue(), "", entity.getPic(), entity.getTitle(), 1, 1);
                                    reverseAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // 开启倒计时
                                if (timeBefore > 0) {
                                    startCountDown(timeBefore);
                                }
                            }
                        } else {
                            // 当前时间已经大于等于上线时间
                            if (hasRecorded) {
                                // A viewer who already watched this screening gets the trailers
                                // from the first one, with autoplay on, instead of the film.
                                List<FreePlayReversesEntity> reverses = reverseAdapter.getData();
                                if (reverses != null && !reverses.isEmpty()) {
                                    autoPlayNext = true;
                                    FreePlayReversesEntity entity = reverses.get(0);
                                    entity.setPlaying(true);
                                    autoPlayReverse = true;
                                    reverseIndex = 0;
                                    LogUtil.debug("###### MoviePlayTimingActivity_play_video --------------  13");
                                    playMovie("play_movie_isPlayed", null, entity.getPrevue(), "", entity.getPic(), entity.getTitle(), 1, 1);
                                    reverseAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // 未播放过，播放影片（已超过上线时间，需要拖动进度条）
                                LogUtil.debug("###### MoviePlayTimingActivity_play_video --------------  14");
                                LogUtil.debug("###### MoviePlayTimingActivity_play_video --------------  14 detail_movieUrlList: " + movieLinkList);
                                // 播放影片
                                playMovie("play_movie_unplayed", movieLinkList, "", watchToken, bigPicUrl, movieName, watchType, 2);
                                seekPosition = (nowDate.getTime() - onlineDate.getTime());
                                // The offset is the time elapsed since the online time, so a late
                                // viewer joins the screening where it is now. Example: online
                                // 20:00:00 and server 20:03:30 give 210 000 ms. It is set after
                                // playMovie, which resets it, and is applied when the urls arrive.
                            }

                            // After the online time the overlay is hidden, whichever of the two
                            // paths ran.
                            ViewUtils.setViewVisibility(mMovieTip, View.GONE);
                        }
                    } catch (ParseException e) {
                        // An unparseable time only writes a log line, so nothing plays and no tip
                        // is shown.
                        Log.i(TAG, "success: " + "nowTime");
                    }
                }
            } else {
                ToastUtils.showLongToast(bean.getMsg());
            }
        } else if (requestCode == 181) {
            // 查看当前用户的交易单
            if (null == result) {
                return;
            }
            if (!(result instanceof BaseResponseBean)) {
                return;
            }
            BaseResponseBean bean = (BaseResponseBean) result;
            if (bean.getCode() == 0) {
                // 正常
                GetCinemaOrderEntity orderEntity = (GetCinemaOrderEntity) bean.getData();
                if (orderEntity != null) {
                    // An existing order leads to the server-time check; no order means trailers
                    // play from the first one with autoplay on.
                    onlineTime = orderEntity.getOnlineWatchTime(); // 上映时间
                    orderNumber = orderEntity.getOrderNumber(); // 影片订单码
                    if (!StringUtils.isEmptyOrNullString(orderNumber)) {
                        // 订单号不为空
                        moviePresenter.getNow();
                    } else {
                        autoPlayReverse = true;
                        autoPlayNext = true;
                        // 订单号为空（未下单），播放预告
                        List<FreePlayReversesEntity> reverses = reverseAdapter.getData();
                        if (reverses != null && !reverses.isEmpty()) {
                            reverseIndex = 0;
                            FreePlayReversesEntity entity = reverses.get(0); // 获取第一个
                            LogUtil.debug("###### MoviePlayTimingActivity_play_video --------------  15");
                            playMovie("play_movie_cinema_order_suc", null, entity.getPrevue(), "", entity.getPic(), entity.getTitle(), 1, 1);
                        }
                    }
                } else {
                    // With no order data at all the page falls back to trailers too, and here the
                    // first item is also marked as playing.
                    autoPlayReverse = true;
                    autoPlayNext = true;
                    // 播放预告
                    List<FreePlayReversesEntity> reverses = reverseAdapter.getData();
                    if (reverses != null && !reverses.isEmpty()) {
                        reverseIndex = 0;
                        FreePlayReversesEntity entity = reverses.get(0); // 获取第一个
                        entity.setPlaying(true);
                        reverseAdapter.notifyDataSetChanged();
                        LogUtil.debug("###### MoviePlayTimingActivity_play_video --------------  16");
                        playMovie("play_movie_cinema_order_fial", null, entity.getPrevue(), "", entity.getPic(), entity.getTitle(), 1, 1);
                    }
                }
            } else {
                String msg = bean.getMsg();
                ToastUtils.showShortToast(msg);
                // Same closing rule as the detail branch: code 500 or an offline or missing
                // message finishes the page.
                if (bean.getCode() == 500 || !StringUtils.isEmptyOrNullString(msg) && (msg.contains("下线") || msg.contains("不存在"))) {
                    finish();
                }
            }
        } else if (requestCode == 180) {
            // 获取影片校检码
            if (null == result) {
                return;
            }
            if (!(result instanceof GetWatchMovieTokenEntity)) {
                return;
            }
            // Watch-token reply: it stores the watch type and token, asks for the server time, and
            // turns off trailer autoplay so trailers do not start in place of the film.
            GetWatchMovieTokenEntity entity = (GetWatchMovieTokenEntity) result;
            if (entity.getCode() == 0) {
                // 正常
                GetWatchMovieTokenEntity.DataBean dataBean = entity.getData();
                if (null == dataBean) {
                    return;
                }
                watchType = dataBean.getIsWatch();
                watchToken = dataBean.getToken(); // 播放token
                moviePresenter.getNow(); // 获取服务器当前时间
                autoPlayReverse = false;
                autoPlayNext = false;
            } else {
                String msg = entity.getMsg();
                ToastUtils.showShortToast(msg);
                if (entity.getCode() == 500 || !StringUtils.isEmptyOrNullString(msg) && (msg.contains("下线") || msg.contains("不存在"))) {
                    finish();
                }
            }
        } else if (requestCode == 185) {
            // 获取订单号
            if (null == result) {
                return;
            }
            if (!(result instanceof BaseResponseBean)) {
                return;
            }
            BaseResponseBean bean = (BaseResponseBean) result;
            if (bean.getCode() == 0) {
                // The order number is stored before the detail is requested again, so
                // bindMovieDetail takes the watch-token path.
                orderNumber = (String) bean.getData();
                moviePresenter.getTimingPlayDetailByKey(movieId, userId);
            } else {
                ToastUtils.showLongToast(bean.getMsg());
            }
        } else if (requestCode == 194) {
            // 获取影片播放地址
            if (null == result) {
                return;
            }
            if (!(result instanceof BaseResponseBean)) {
                return;
            }
            BaseResponseBean bean = (BaseResponseBean) result;
            if (bean.getCode() == 0) {
                // Play-url reply: urls are sorted by definition, highest first, and each is tagged
                // with the watch token before the player gets the models and the pending seek
                // offset.
                List<MoveUrlEntity> movieUrlList = (List<MoveUrlEntity>) bean.getData();
                LogUtil.debug("###### MoviePlayTimingActivity_movieUrlList: " + movieUrlList);
                if (movieUrlList != null && !movieUrlList.isEmpty()) {
                    // 有播放地址
                    // 对集合进行排序（改为由高到低）
                    Collections.sort(movieUrlList, new Comparator<MoveUrlEntity>() {
                        @Override
                        public int compare(MoveUrlEntity o1, MoveUrlEntity o2) {
                            if (o2.getDefinition() > o1.getDefinition()) {
                                return 1;
                            }
                            return -1;
                        }
                    });
                    // 数据转换
                    List<ResolutionModel> models = new ArrayList<>();
                    ResolutionModel resolutionModel;
                    for (MoveUrlEntity item : movieUrlList) {
                        // Definition 4 is labelled 1080P/2K; every other value is labelled 360P,
                        // the phone version.
                        if (item.getDefinition() == 4) {
                            resolutionModel = new ResolutionModel("1080P", "2K", item.getVideoLink() + "?MtsHlsUriToken=" + watchToken);
                        } else {
                            resolutionModel = new ResolutionModel("360P", "手机版", item.getVideoLink() + "?MtsHlsUriToken=" + watchToken);
                        }

                        // 日志中不输出播放token
                        LogUtil.debug("###### MoviePlayTimingActivity_play_video --------------  0  resolutionModel_linkUrl: " + item.getVideoLink());
                        models.add(resolutionModel);
                    }
                    this.resolutionModels = models;
                    // playType goes back to the value playMovie stored in lastPlayType, so onPause
                    // and resumePlayback treat this as film playback.
                    this.playType = lastPlayType;
                    LogUtil.debug("###### MoviePlayTimingActivity_play_video --------------  1");
                    if (mTimingPlayPlayer != null) {
                        mTimingPlayPlayer.playVideo(models, movieName, true);
                        mTimingPlayPlayer.setSeekOnStart(seekPosition);
                    }
                } else {
                    LogUtil.debug("###### MoviePlayTimingActivity_play_video --------------  2");
                    // With no url the player only shows the big picture as its thumbnail, so
                    // nothing plays.
                    ImageView placeHolder = new ImageView(this);
                    placeHolder.setScaleType(ImageView.ScaleType.CENTER_CROP); // 充满
                    Glide.with(this).asBitmap().load(bigPicUrl).into(placeHolder);
                    if (mTimingPlayPlayer != null) {
                        mTimingPlayPlayer.setThumbImageView(placeHolder);
                    }
                    Log.i("FreePlayActivity", "play:正片地址为空 ");
                }
            } else {
                String msg = bean.getMsg();
                // Here a failure only finishes the page for code 500 or an offline or missing
                // message; any other failure is silent.
                if (bean.getCode() == 500 || !StringUtils.isEmptyOrNullString(msg) && (msg.contains("下线") || msg.contains("不存在"))) {
                    ToastUtils.showShortToast(msg);
                    finish();
                }

            }
        } else if (requestCode == 179) {
            // 获取影片订单号
            LogUtil.debug("###### MoviePlayTimingActivity_play_video --------------  17");
            if (null == result) {
                return;
            }
            if (!(result instanceof BaseResponseBean)) {
                return;
            }
            BaseResponseBean bean = (BaseResponseBean) result;
            // Order-number reply for the film: a non-empty number leads to the url request; an
            // empty number or a failing code falls back to playVideo, which uses the links from
            // the detail.
            if (bean.getCode() == 0) {
                // 正常
                String orderNumber = (String) bean.getData();
                LogUtil.debug("###### MoviePlayTimingActivity_play_video --------------  17 orderNumber:: " + orderNumber);
                if (!StringUtils.isEmptyOrNullString(orderNumber)) {
                    moviePresenter.getPlayMoveUrl3(movieId, orderNumber);
                } else {
                    playVideo();
                }
            } else {
                playVideo();
            }
        } else if (requestCode == 191) {
            // 云影库影片上线时间
            if (null == result) {
                return;
            }
            if (!(result instanceof BaseResponseBean)) {
                return;
            }
            BaseResponseBean bean = (BaseResponseBean) result;
            if (bean.getCode() == 0) {
                // 正常
                onlineTime = (String) bean.getData(); // 上线时间
                LogUtil.debug("###### MoviePlayTimingActivity_playTime 上线时间为：" + onlineTime);
                if (!StringUtils.isEmptyOrNullString(onlineTime)) {
                    // 根据影片上线时间获取影片订单
                    moviePresenter.getOrderNumber2(movieId, onlineTime);
                }
            } else {
                String msg = bean.getMsg();
                ToastUtils.showShortToast(msg);
                if (bean.getCode() == 500 || !StringUtils.isEmptyOrNullString(msg) && (msg.contains("下线") || msg.contains("不存在"))) {
                    finish();
                }
            }
        } else if (requestCode == 192) { //云影库专题标签

            if (null == result) {
                return;
            }
            if (!(result instanceof BaseResponseBean)) {
                return;
            }
            BaseResponseBean bean = (BaseResponseBean) result;
            // Topic tags: the section is shown and filled only when there are records, and hidden
            // when there are none or the code fails.
            if (bean.getCode() == 0) {
                // 正常
                PhotoExhibitionListEntity photoExhibitionListEntity = (PhotoExhibitionListEntity) bean.getData();
                if (photoExhibitionListEntity != null) {
                    List<PhotoExhibitionListEntity.RecordsBean> records = photoExhibitionListEntity.getRecords();
                    if (records.size() > 0) {
                        ViewUtils.setViewVisibility(fl_yz, View.VISIBLE);
                        ViewUtils.setViewVisibility(timing_play_topic_recycle, View.VISIBLE);
                        topicAdapter.replaceData(records);
                        topicAdapter.notifyDataSetChanged();
                    } else {
                        ViewUtils.setViewVisibility(fl_yz, View.GONE);
                        ViewUtils.setViewVisibility(timing_play_topic_recycle, View.GONE);
                    }
                }
            } else {
                ViewUtils.setViewVisibility(fl_yz, View.GONE);
                ViewUtils.setViewVisibility(timing_play_topic_recycle, View.GONE);
                ToastUtils.showShortToast(bean.getMsg());
            }
        }
    }

    /**
     * Latest total of users who want to see the film, stored by the likers branch.
     */
    public int likeTotal;

    /**
     * 倒计时
     *
     * @param timeBefore
     */
    private void startCountDown(long timeBefore) {
        // Ticks every 1000 ms from timeBefore down to zero; timeBefore must be positive, and any
        // earlier timer is cancelled first so only one countdown runs.
        if (timeBefore <= 0) {
            return;
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Each tick turns off trailer autoplay, and during the last ten minutes it hides the
        // player's back button and shows the countdown overlay.
        countDownTimer = new CountDownTimer(timeBefore, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 不自动播放下一个
                setAutoPlayNext(MoviePlayTimingActivity.this, false);
                isCountingDown = true;
                if (millisUntilFinished < 10 * 60 * 1000) {
                    // 小于10分钟
                    if (mTimingPlayPlayer != null && mTimingPlayPlayer.getBackButton() != null) {
                        // 隐藏返回键
                        mTimingPlayPlayer.getBackButton().setVisibility(View.GONE);
                    }
                    if (mMovieTip != null) {
                        ViewUtils.setViewVisibility(mMovieTip, View.VISIBLE);
                    }
                    ViewUtils.setTextViewText(mMovieTipTitle, "距离影片开场还有");
                    ViewUtils.setViewVisibility(mTipCountDown, View.VISIBLE);
                    ViewUtils.setViewVisibility(mMovieTipEnd, View.GONE);

                    // Digit split example: 543 210 ms gives 543 s, 9 minutes (digits 0 and 9) and
                    // 3 seconds (digits 0 and 3), shown as 09:03.
                    long second = millisUntilFinished / 1000;
                    long minute = second / 60;
                    long minute_ten = minute / 10;
                    long minute_ge = minute % 10;
                    long second_new = second % 60;
                    long second_ten = second_new / 10;
                    long second_ge = second_new % 10;

                    ViewUtils.setTextViewText(mTipMinuteTen, minute_ten + "");
                    ViewUtils.setTextViewText(mTipMinuteGe, minute_ge + "");
                    ViewUtils.setTextViewText(mTipSecondTen, second_ten + "");
                    ViewUtils.setTextViewText(mTipSecondGe, second_ge + "");
                } else {
                    // 大于10分钟
                    ViewUtils.setViewVisibility(mMovieTip, View.GONE);
                }
            }

            @Override
            public void onFinish() {
                // 恢复返回键
                ViewUtils.setViewVisibility(mTimingPlayPlayer.getBackButton(), View.VISIBLE);
                setAutoPlayNext(MoviePlayTimingActivity.this, true);
                isCountingDown = false;
                ViewUtils.setViewVisibility(mMovieTip, View.GONE);
                // 影片已上线，获取影片校检码
                moviePresenter.getLibraryWatchToken3(orderNumber);
            }
        };

        countDownTimer.start();
    }

    /**
     * 拆分数组
     *
     * @param json
     * @return
     */
    private String joinJsonArray(String json) {
        // Joins a JSON array of strings with single spaces, e.g. ["A","B"] gives "A B"; a null,
        // empty or unparseable string gives "".
        if (StringUtils.isEmptyOrNullString(json)) {
            return "";
        }
        StringBuilder builder = new StringBuilder("");
        try {
            JSONArray array = new JSONArray(json);
            int length = array.length();
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    String item = array.getString(i);
                    if (i > 0) {
                        builder.append(" ");
                    }
                    builder.append(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * 绑定数据
     *
     * @param entity
     */
    private void bindMovieDetail(TimingPlayDetailEntity entity) {
        // Fills every detail view from one detail reply, stores the data later playback needs
        // (movie name, play operations, link list, big picture) and then starts the playback path
        // for the user's login and order state.
        if (entity == null) {
            return;
        }
        // 隐藏占位
        ViewUtils.setViewVisibility(mPlaceholder, View.GONE);
        TimingPlayDetailEntity.DataBean data = entity.getData();
        if (data == null) {
            return;
        }
        // 播放操作集合（倍速 分享 下一集 截屏等）
        playOperations = data.getPlayOperations();
        // 影片推广图
        String centralPicture = data.getPictureCentre();
        // The promotional picture is center-cropped with 16 dp rounded corners; without one the
        // previous image stays.
        if (!StringUtils.isEmptyOrNullString(centralPicture)) {
            ImageLoader.getInstance().loadWithOptions(this, centralPicture, mMoviePic, new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(16.0F))));
        }

        // 影片评级
        double score = data.getMovieScore();
        // Scores of 0 or less hide the score label entirely.
        if (score > 0) {
            ViewUtils.setTextViewText(timingPlayScore, String.valueOf(score));
            ViewUtils.setViewVisibility(timingPlayScore, View.VISIBLE);
        } else {
            ViewUtils.setTextViewText(timingPlayScore, "");
            ViewUtils.setViewVisibility(timingPlayScore, View.GONE);
        }
        // 影片名
        movieName = data.getMovieName();
        if (!StringUtils.isEmptyOrNullString(movieName)) {
            ViewUtils.setTextViewText(mMovieTitle, movieName);
        }
        ViewUtils.setTextViewText(tv_movieName, movieName);

        String englishName = data.getEnglishName();
        // Each optional field hides its whole row when empty, so no empty label is shown.
        if (StringUtils.isEmptyOrNullString(englishName)) {
            ViewUtils.setViewVisibility(lin_english, View.GONE);
        } else {
            ViewUtils.setTextViewText(tv_englishName, englishName);
            ViewUtils.setViewVisibility(lin_english, View.VISIBLE);
        }

        String oldName = data.getOldName();
        if (StringUtils.isEmptyOrNullString(oldName)) {
            ViewUtils.setViewVisibility(lin_old, View.GONE);
        } else {
            ViewUtils.setTextViewText(tv_oldName, oldName);
            ViewUtils.setViewVisibility(lin_old, View.VISIBLE);
        }

        String makeYear = data.getMakeYear();
        if (StringUtils.isEmptyOrNullString(makeYear)) {
            ViewUtils.setViewVisibility(lin_makeYear, View.GONE);
        } else {
            ViewUtils.setViewVisibility(lin_makeYear, View.VISIBLE);
            // The year suffix is added to the raw value, so "1998" is shown as "1998年".
            ViewUtils.setTextViewText(tv_makeYear, makeYear + "年");
        }

        String productionYear = data.getProductionYear();
        if (StringUtils.isEmptyOrNullString(productionYear)) {
            ViewUtils.setViewVisibility(lin_productionYear, View.GONE);
        } else {
            ViewUtils.setViewVisibility(lin_productionYear, View.VISIBLE);
            ViewUtils.setTextViewText(tv_productionYear, productionYear + "年");
        }

        String releaseTime = data.getReleaseTime();
        if (StringUtils.isEmptyOrNullString(releaseTime)) {
            ViewUtils.setViewVisibility(lin_releaseTime1, View.GONE);
        } else {
            ViewUtils.setTextViewText(tv_releaseTime, releaseTime);
            ViewUtils.setViewVisibility(lin_releaseTime1, View.VISIBLE);
        }

        List<String> colorDiffList = data.getColorDiffList();
        if (colorDiffList != null) {
            // List fields are joined with " | ", e.g. ["color", "black and white"] gives "color |
            // black and white"; a blank result leaves the label's earlier text.
            StringBuilder color = new StringBuilder();
            int size2 = colorDiffList.size();
            for (int b = 0; b < size2; b++) {
                if (b > 0) {
                    color.append(" | ");
                }
                color.append(colorDiffList.get(b));
            }

            if (!StringUtils.isBlankOrNull(color)) {
                ViewUtils.setTextViewText(tv_colorDiffList, color);
            }
        }

        List<RegionCategoryListBean> regions = data.getRegionCategoryNameList(); //国别
        if (regions != null) {
            StringBuilder country = new StringBuilder();
            int countSize = regions.size();
            for (int a = 0; a < countSize; a++) {
                if (a > 0) {
                    country.append(" | ");
                }
                country.append(regions.get(a).getCategoryName());
            }
            if (!StringUtils.isEmptyOrNullString(country.toString())) {
                ViewUtils.setTextViewText(tv_regionCategoryNameList, country);
            }
        }

        List<LanguageCategoryListBean> languageCategoryListBeans = data.getLanguageCategoryNameList();
        if (languageCategoryListBeans != null) {
            StringBuilder laugName = new StringBuilder();
            int cateSize = languageCategoryListBeans.size();
            for (int d = 0; d < cateSize; d++) {
                if (d > 0) {
                    laugName.append(" | ");
                }
                laugName.append(languageCategoryListBeans.get(d).getCategoryName());
            }

            if (!StringUtils.isEmptyOrNullString(laugName.toString())) {
                ViewUtils.setTextViewText(tv_languagName, laugName);
                ViewUtils.setTextViewText(tv_languagName1, laugName);
            }
        }
        List<MovieCateListBean> cateList = data.getMovieCateList(); //类型
        if (cateList != null) {
            StringBuilder moveCateName = new StringBuilder();
            int cateSize = cateList.size();
            for (int c = 0; c < cateSize; c++) {
                if (c > 0) {
                    moveCateName.append(" | ");
                }
                moveCateName.append(cateList.get(c).getCategoryName());
            }
            if (!StringUtils.isBlankOrNull(moveCateName)) {
                ViewUtils.setTextViewText(tv_movieCateList, moveCateName);
            }
        }

        String movieTime = data.getMovieTime(); //年份
        // The year suffix is added only when missing, so both "1998" and "1998年" show as "1998年".
        if (!StringUtils.isEmptyOrNullString(movieTime) && !movieTime.contains("年")) {
            movieTime += "年";
        }
        ViewUtils.setTextViewText(mTvMovieYears, movieTime);

        List<String> moveFream = data.getFrameRatioList();
        if (moveFream != null) {
            StringBuilder movieFreamName = new StringBuilder();
            int cateSize = moveFream.size();
            for (int e = 0; e < cateSize; e++) {
                if (e > 0) {
                    movieFreamName.append(" | ");
                }
                movieFreamName.append(moveFream.get(e));
            }
            if (!StringUtils.isEmptyOrNullString(movieFreamName.toString())) {
                ViewUtils.setTextViewText(tv_frameRatioList, movieFreamName);
            }
        }

        List<String> subtitles = data.getSubtitle();
        if (subtitles == null || subtitles.isEmpty()) {
            ViewUtils.setViewVisibility(lin_zm, View.GONE);
        } else {
            String subtitle = subtitles.get(0);
            StringBuilder subName = new StringBuilder();
            int cateSize = subtitles.size();
            for (int e = 0; e < cateSize; e++) {
                if (e > 0) {
                    subName.append(" | ");
                }
                subName.append(subtitles.get(e));
            }
            if (!StringUtils.isBlankOrNull(subName)) {
                ViewUtils.setTextViewText(tv_zm, subName);
                ViewUtils.setViewVisibility(lin_zm, View.VISIBLE);
            } else {
                ViewUtils.setViewVisibility(lin_zm, View.GONE);
            }
        }

        String framesCategoryName = data.getFramesCategoryName();
        if (!StringUtils.isEmptyOrNullString(framesCategoryName)) {
            ViewUtils.setViewVisibility(lin_hmxg, View.VISIBLE);
            ViewUtils.setTextViewText(tv_hmxg, framesCategoryName);
        } else {
            ViewUtils.setViewVisibility(lin_hmxg, View.GONE);
        }

        // 取第一个显示
        List<MovieCinemaListBean> movieCinemaList = data.getMovieCinemaList();
        // Only the first cinema entry sets watchType, cinemaId and the version row; its node field
        // is a JSON array joined with " | ".
        if (!movieCinemaList.isEmpty()) {
            MovieCinemaListBean movie = movieCinemaList.get(0);
            String playTime = movie.getPlayTime();
            watchType = StringUtils.toInt(movie.getWatchType(), 0);
            cinemaId = movie.getId();
            String node = movie.getNode();
            if (!StringUtils.isEmptyOrNullString(node)) {
                StringBuilder bb = new StringBuilder();
                try {
                    JSONArray nodes = new JSONArray(node);
                    int nodeSize = nodes.length();
                    for (int no = 0; no < nodeSize; no++) {
                        if (no > 0) {
                            bb.append(" | ");
                        }
                        bb.append(nodes.getString(no));
                    }
                    if (!StringUtils.isBlankOrNull(bb)) {
                        ViewUtils.setTextViewText(tv_bb, bb);
                        ViewUtils.setViewVisibility(lin_bb, View.VISIBLE);
                    } else {
                        // An empty or blank node list hides the version row; a parse failure only
                        // prints the stack trace and leaves the row as it was.
                        ViewUtils.setViewVisibility(lin_bb, View.GONE);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

        }

        // 影片总时长
        int movieHour = data.getMovieHour();
        int movieMinute = data.getMovieMinute();
        int movieSecond = data.getMovieSecond();

        // INVISIBLE instead of GONE keeps the like panel's space when there are no cinema entries.
        ViewUtils.setViewVisibility(mLlLikeMenuPanel, movieCinemaList != null && !movieCinemaList.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        // 分享内容与分享图片
        shareContent = data.getIntro();
        shareImageUrl = data.getPictureLittle();

        // 影片时长与时间格式化
        StringBuilder timeBuilder = new StringBuilder();
        // Header example: 5 minutes, types [Drama, War], region China and year 1998年 give "05分钟\t
        // |\t Drama\t War\t |\t China\t |\t 1998年\t ".
        timeBuilder.append(timeFormat.format(movieMinute)).append("分钟").append("\t ");
        List<MovieCateListBean> movieTypes = data.getMovieCateList();
        int firstIndex = 0;
        if (movieTypes != null && !movieTypes.isEmpty()) {
            for (MovieCateListBean cateListBean : movieTypes) {
                String cateName = cateListBean.getCategoryName();
                // A separator goes before only the first type; later types follow with a tab and a
                // space, and the region and year each get their own leading separator.
                if (firstIndex == 0) {
                    if (!StringUtils.isEmptyOrNullString(timeBuilder.toString().trim())) {
                        if (!StringUtils.isEmptyOrNullString(cateName) && !cateName.trim().startsWith("|")) {
                            // 影片分类
                            timeBuilder.append("|").append("\t ");
                        }
                    }
                }
                timeBuilder.append(cateName).append("\t ");
                firstIndex++;
            }
        }
        if (!regions.isEmpty()) {
            RegionCategoryListBean regionCategory = regions.get(0);
            String cateName = regionCategory.getCategoryName();
            if (!StringUtils.isEmptyOrNullString(timeBuilder.toString().trim())) {
                if (!StringUtils.isEmptyOrNullString(cateName) && !cateName.trim().startsWith("|")) {
                    // 影片地域分类
                    timeBuilder.append("|").append("\t ");
                }
            }
            timeBuilder.append(cateName).append("\t ");
        }
        if (!StringUtils.isEmptyOrNullString(movieTime)) {
            if (!StringUtils.isEmptyOrNullString(timeBuilder.toString().trim())) {
                if (!StringUtils.isEmptyOrNullString(movieTime)) {
                    if (!movieTime.trim().startsWith("|")) {
                        // 影片年份
                        timeBuilder.append("|").append("\t ");
                    }
                }
            }
            timeBuilder.append(movieTime).append("\t ");
        }

        ViewUtils.setTextViewText(mMovieTimeType, timeBuilder);

        String casLanguage = data.getLanguageCategoryName(); // 影片版本(国语版/英语版等)
        String cascFrame = data.getFramesCategoryName();

        // Every cinema gets the film's frame and language category names, the calendar gets the
        // language names joined by spaces, and the counter starts at "1/N".
        if (movieCinemaList != null && !movieCinemaList.isEmpty()) {
            for (MovieCinemaListBean movieCinemaListBean : movieCinemaList) {
                movieCinemaListBean.setFramesCategoryName(cascFrame);
                movieCinemaListBean.setLanguageCategoryName(casLanguage);
            }

            // 转换语言集合字符串
            StringBuilder stringBuilder = new StringBuilder("");
            if (!languageCategoryListBeans.isEmpty()) {
                int size = languageCategoryListBeans.size();
                for (int k = 0; k < size; k++) {
                    if (k > 0) {
                        stringBuilder.append(" ");
                    }
                    stringBuilder.append(languageCategoryListBeans.get(k).getCategoryName());
                }
            }
            calendarAdapter.updateData(stringBuilder.toString(), movieCinemaList);
            ViewUtils.setTextViewText(mCalendarNumber, "1" + "/" + movieCinemaList.size());
            if (mCalendarViewpager != null) {
                // Moving to item 1 now and back to item 0 ten milliseconds later, through message
                // 100, makes the first page slide in.
                mCalendarViewpager.setCurrentItem(1); // 为了出现轮播效果
            }

            Message message = Message.obtain();
            message.what = 100;
            presenter.sendMessageDelayed(message, 10L);
        } else {
            ViewUtils.setViewVisibility(mCalendarViewpager, View.GONE);
            ViewUtils.setViewVisibility(mTimingPlayCalendar, View.GONE); // 云映库-播放详情的到影院日历布局
        }

        // A detail with no intro keeps the earlier intro, which the expand button shows in full.
        if (!StringUtils.isEmptyOrNullString(data.getIntro())) {
            intro = data.getIntro();
        }

        // 展示影片简介
        if (!StringUtils.isEmptyOrNullString(intro)) {
            ViewUtils.setTextViewText(mMovieDetailDescribe, intro);
        }

        // 剧照
        String stagePhoto = data.getStagePhoto();
        // Stage photos are one comma-separated string, e.g. "a.jpg,b.jpg" gives two stills; a tap
        // opens the image viewer at that still's position.
        if (!StringUtils.isEmptyOrNullString(stagePhoto)) {
            String[] stages = stagePhoto.split(",");
            if (stages.length > 0) {
                stillUrls.clear(); // 清空数据
                for (String stage : stages) {
                    stillUrls.add(stage);
                }
                ViewUtils.setTextViewText(mStillsNumber, "1" + "/" + stillUrls.size());
                stillsAdapter = new TimingPlayStillsAdapter(stillUrls, this);
                mStillsViewpager.setAdapter(stillsAdapter);

                stillsAdapter.setOnItemCallBack((v, position) -> ImagesListActivity.start(this, stillUrls, position, false));
            }
        }
        // 是否可以下单/是否可以播放
        discount = data.getDiscount() + "";
        bigPicUrl = data.getPictureBig();
        movieLinkList = data.getMovieLinkList();
        // Logged in with an order number leads to the watch token, logged in without one to the
        // cinema-order lookup, and guests get trailers.
        if (checkLogin(false)) {
            if (!StringUtils.isEmptyOrNullString(orderNumber)) {
                // 有订单号
                moviePresenter.getLibraryWatchToken3(orderNumber);
            } else {
                // 没有订单号
                moviePresenter.getCinemaOrder2(movieId);
            }
        } else {
            // 未登录
            autoPlayNext = true;
            // If the trailers are not loaded yet, the trailer branch starts the first one later,
            // because autoPlayNext is already true.
            List<FreePlayReversesEntity> reverses = reverseAdapter.getData();
            if (reverses != null && !reverses.isEmpty()) {
                FreePlayReversesEntity firstReverse = reverses.get(0);
                firstReverse.setPlaying(true);
                autoPlayReverse = true;
                reverseIndex = 0;
                LogUtil.debug("###### MoviePlayTimingActivity_play_video --------------  10");
                playMovie("play_movie_detail_reverse", null, firstReverse.getPrevue(), "", firstReverse.getPic(), firstReverse.getTitle(), 1, 1);
                reverseAdapter.notifyDataSetChanged();
            }
        }

        // Scrolls back to the top so a reload starts at the player.
        mScrollView.scrollTo(0, 0);
        /*设置影片的缩略图*/
        String movieurl = data.getPictureBig();
        if (!StringUtils.isEmptyOrNullString(movieurl) && mTimingPlayPlayer != null) {
            ImageView placeHolder = new ImageView(this);
            placeHolder.setScaleType(ImageView.ScaleType.CENTER_CROP); // 充满
            Glide.with(this).asBitmap().load(movieurl).into(placeHolder);
            mTimingPlayPlayer.setThumbImageView(placeHolder);
        }

        if (mTimingPlayPlayer != null) {
            // 设置是否可以倍速播放
            boolean isOnline = MovieWatchType.ONLINE.type.equals(String.valueOf(watchType));
            boolean isSpeed = playOperations == null ? false : playOperations.contains("倍速");
            mTimingPlayPlayer.showSpeed(isSpeed && !isOnline); // 线上影片不可倍速播放
        }
    }

    private boolean checkLogin(boolean jumpToLogin) {
        // Reads the session once; with jumpToLogin true a logged-out user is also sent to the
        // login screen, and the caller still gets false.
        boolean logged = UserSession.getInstance().isLoggedIn();
        if (!logged && jumpToLogin) {
            // 跳转去登陆
            LoginActivity.launchWithHome(this, LoginActivity.class, 1);
        }
        return logged;
    }

    /**
     * 处理日历轮播及支付宝支付结果
     */
    @Override
    public void onMessage(Message msg) {
        // Message 100 is the calendar reset; any other message is taken as the Alipay result map
        // posted by the pay thread.
        if (msg.what == 100) {
            mCalendarViewpager.setCurrentItem(0); // 处理滑动效果
        } else {
            // 处理支付宝支付逻辑
            Map result = (Map<String, String>) msg.obj;
            Log.i(TAG, "handleMsg: msg：" + result);
            PayResult payResult = new PayResult(result);
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // 支付成功
                Dialog commonDialog = DialogUtils2.getInstance().getCommonDialog();
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }

                Dialog watchStyleDialog = DialogUtils2.getInstance().getWatchStyleDialog();
                if (watchStyleDialog != null) {
                    watchStyleDialog.dismiss();
                }
                Dialog timingPlayDialog = DialogUtils2.getInstance().getTimingPayDialog();
                if (timingPlayDialog != null) {
                    timingPlayDialog.dismiss();
                }

                int watchStyle = DialogUtils2.getInstance().getWatchStyle();
                int watchType = DialogUtils2.getInstance().getWatchType();
                PaySuccessActivity.launch(MoviePlayTimingActivity.this, orderNumber, watchStyle, watchType, movieName);
            } else {
                // On any other status only the pay and watch-style dialogs close, so the user
                // stays on this page.
                Dialog timingPayDialog = DialogUtils2.getInstance().getTimingPayDialog();
                if (timingPayDialog != null) {
                    timingPayDialog.dismiss();
                }
                Dialog watchStyleDialog = DialogUtils2.getInstance().getWatchStyleDialog();
                if (watchStyleDialog != null) {
                    watchStyleDialog.dismiss();
                }
            }

        }
    }

    @Override
    public void onError2(String tag, Throwable t) {
        // Errors close the loading dialog; HTTP 401 sends the user to login, while connection,
        // timeout and parse errors show a toast and the retry placeholder. Other errors are only
        // logged.
        if (LoadingDialog.getInstance().isShowLoadingDialog()) {
            LoadingDialog.getInstance().closeLoadingDialog();
        }
        if (t != null) {
            LogUtil.error("出错原因：", "Req_tag: " + tag + "\n" + t.getMessage());
            if (t instanceof HttpException) {
                Response<?> response = ((HttpException) t).response();
                response.errorBody();
                if (response.code() == 401) {
                    ToastUtils.showLongToast("登录状态失效，请重新登录");
                    // 跳转登陆页
                    LoginActivity.launchWithHome(this, LoginActivity.class, 1);
                }
            } else if (t instanceof ConnectException || t instanceof UnknownHostException) {
                ToastUtils.showShortToast("网络连接错误，请稍后再试");
                ViewUtils.setViewVisibility(mNoData, View.VISIBLE); // 显示占位
            } else if (t instanceof InterruptedIOException || t instanceof SocketException) {
                ToastUtils.showShortToast("网络请求超时，请检查网络");
                ViewUtils.setViewVisibility(mNoData, View.VISIBLE); // 显示占位
            } else if (t instanceof JSONException || t instanceof JsonParseException || t instanceof ParseException || t instanceof ClassCastException) {
                ToastUtils.showShortToast("数据解析异常，请稍后重试");
                ViewUtils.setViewVisibility(mNoData, View.VISIBLE); // 显示占位
            }
        }
    }

    @Override
    public boolean isBaseOnWidth() {
        // Screen scaling follows the width in portrait and the height in landscape, with a 360 dp
        // design size from getSizeInDp.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 返回单位
     *
     * @return
     */
    @Override
    public float getSizeInDp() {
        return 360.0F;
    }

    /**
     * 影院支付
     *
     * @param orderKind
     * @param barcode
     * @param payChannel
     * @param selectedCinema
     */
    @Override
    public void onPayChosen(int orderKind, String barcode, int payChannel, MovieCinemaListBean selectedCinema) {
        // Channel 101 selects Alipay (payType 2) and 100 selects WeChat (payType 1); any other
        // channel keeps the previous payType. The order is then created, and the order branch pays
        // it.
        if (selectedCinema == null) {
            return;
        }
        if (payChannel == 101) {
            payType = 2;
        } else if (payChannel == 100) {
            payType = 1;
        }
        selectedCinemaId = selectedCinema.getId();
        cinemaInfo = selectedCinema.getCinemaInfo();
        movieHall = selectedCinema.getMovieHall();
        playTime = selectedCinema.getPlayTime();
        cinemaId = selectedCinema.getId();
        // 下单,然后去支付
        moviePresenter.order3(0, selectedCinemaId, movieId, null, 1, orderKind, "", cinemaInfo, movieHall, playTime, cinemaId);
    }

    @OnClick({R.id.timing_play_close, R.id.child_comment_zan, R.id.child_comment_input,
            R.id.tv_look_more,
            R.id.timing_play_movie_like_iv, R.id.timing_play_movie_detail_describe_expand, R.id.no_data_again,
            R.id.timing_play_movie_review_replace, R.id.timing_play_movie_review, R.id.movie_tip_back, R.id.movie_other, R.id.movie_review})
    public void onViewClicked(View view) {
        // The like, reply, retry, review, other-film and review-writing actions are throttled with
        // ClickThrottle; closing the detail, expanding and going back are not.
        switch (view.getId()) {
            case R.id.tv_look_more:// 查看所有详情
                // The flag is set just before it is tested, so the full info panel always replaces
                // the short one.
                showingAllInfo = true;
                if (showingAllInfo) {
                    ViewUtils.setViewVisibility(lin_show_info, View.VISIBLE);
                    ViewUtils.setViewVisibility(lin_date, View.GONE);
                }
                break;
            case R.id.timing_play_close: // 关闭二级评论
                ViewUtils.setViewVisibility(mChildTabComment, View.GONE);
                ViewUtils.setViewVisibility(mScrollView, View.VISIBLE);
                ViewUtils.setViewVisibility(mTimingPlayDetailBkg, View.VISIBLE);
                break;
            case R.id.child_comment_zan: // 子评论--赞
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                // The status toggles: 0 sends a like request, any other value a cancel; the
                // matching onSuccess branch updates the icon and count only after a 0 code.
                if (childLikeStatus == 0) {
                    moviePresenter.addZan3(commentId);
                } else {
                    moviePresenter.cancleZan2(commentId);
                }
                break;
            case R.id.child_comment_input:
                // 进入输入界面
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                // Request code 1007 marks a reply to the opened comment, which comes back as the
                // 1007 event in receiveMessage.
                CommentInputActivity.startCommentInput(this, CommentInputActivity.class, movieId, replyNickName, commentId, commentPosition, 1007);
                break;
            case R.id.timing_play_movie_like_iv:
                // 想看or已想看
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                // 登录判断
                if (checkLogin(true)) {
                    moviePresenter.addOrCancleLikeMovie(this, movieId); // 请求想看/取消想看
                }
                break;
            case R.id.timing_play_movie_detail_describe_expand: // 电影展开详情
                // Setting the flag first makes onGlobalLayout skip truncation after the full intro
                // is shown without a line limit.
                isDescribeExpanded = true;
                ViewUtils.setViewVisibility(mDescribeExpand, View.GONE);
                ViewUtils.setTextViewText(mMovieDetailDescribe, intro);
                ViewUtils.setTextViewMaxLines(mMovieDetailDescribe, Integer.MAX_VALUE);
                break;
            case R.id.no_data_again:
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }

                // 重新加载页面
                loadMovieDetail();
                break;
            case R.id.timing_play_movie_review_replace: // 编辑&提交
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                if (hasCommented) {
                    // 已评论
                    // 跳转评论布局
                    if (myComment != null) {
                        // Finds the user's own comment in the loaded list by comment id; the last
                        // match wins, and -1 is passed when it is not on a loaded page.
                        List<MovieCommendEntity.RecordsBean> data = commentAdapter.getData();
                        int position = -1;
                        if (data != null && !data.isEmpty()) {
                            int size = data.size();
                            for (int k = 0; k < size; k++) {
                                MovieCommendEntity.RecordsBean recordsBean = data.get(k);
                                if (recordsBean.getCommentId() == myComment.getCommentId()) {
                                    position = k;
                                }
                            }
                        }
                        showCommentDetail(myComment, position);
                    }
                } else {
                    // 未评论
                    Log.i(TAG, "onViewClicked: 点击了写影评");
                    if (checkLogin(true)) {
                        // 写影评
                        MovieReviewActivity.startForResultWithName(this, MovieReviewActivity.class, REQUEST_REVIEW, movieId, mMovieTitle.getText().toString());
                    }
                }
                break;
            case R.id.movie_other: // 其他电影
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                HomeActivity.start(this);
                break;
            case R.id.movie_review: // 发表影评
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                // 写影评
                MovieReviewActivity.startForResultWithNameAndType(this, MovieReviewActivity.class, REQUEST_REVIEW, movieId, movieName, 1);
                break;
            case R.id.movie_tip_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 重新加载影片详情
     */
    private void loadMovieDetail() {
        // Chooses how to start: from an order (online time, then order), from type 1 (online
        // time), or the normal detail plus cinema-order requests.
        LoadingDialog.getInstance().showLoadingDialog(this, "正在加载...");
        if (fromOrder) {
            ToastUtils.showLongToast("打开了影片详情页！");
            if (StringUtils.isEmptyOrNullString(onlineTime)) {
                // 根据影片ID获取影片上线时间
                moviePresenter.getCinemaPlayTime2(movieId);
            } else {
                // 根据上线时间获取影片订单
                moviePresenter.getOrderNumber2(movieId, onlineTime);
            }
        } else {
            int type = getIntent().getIntExtra("type", 0);
            if (type == 1) {
                // 根据影片ID获取影片上线时间
                moviePresenter.getCinemaPlayTime2(movieId);
            } else {
                moviePresenter.getTimingPlayDetailByKey(movieId, userId);
                moviePresenter.getCinemaOrder2(movieId);
            }
        }
    }

    /**
     * 播放影片
     */
    private void playVideo() {
        // Plays the film from movieLinks, which playMovie copied from the detail's link list, with
        // the same sorting, token and 1080P/360P labels as the url branch.
        if (movieLinks != null && !movieLinks.isEmpty()) {
            // 有播放地址
            // 对集合进行排序（改为由高到低）
            Collections.sort(movieLinks, (o1, o2) -> {
                if (o2.getDefinition() > o1.getDefinition()) {
                    return 1;
                }
                return -1;
            });
            // 数据转换
            List<ResolutionModel> models = new ArrayList<>();
            ResolutionModel resolutionModel;
            for (MovieLinkListBean item : movieLinks) {
                if (item.getDefinition() == 4) {
                    resolutionModel = new ResolutionModel("1080P", "2K", item.getVideoLink() + "?MtsHlsUriToken=" + watchToken);
                } else {
                    resolutionModel = new ResolutionModel("360P", "手机版", item.getVideoLink() + "?MtsHlsUriToken=" + watchToken);
                }
                models.add(resolutionModel);
            }
            this.resolutionModels = models;
            playType = lastPlayType;
            LogUtil.debug("###### MoviePlayTimingActivity_play_video --------------  3");
            mTimingPlayPlayer.playVideo(models, movieName, true);
            mTimingPlayPlayer.setSeekOnStart(seekPosition);
        } else {
            LogUtil.debug("###### MoviePlayTimingActivity_play_video --------------  4");
            ImageView placeHolder = new ImageView(this);
            placeHolder.setScaleType(ImageView.ScaleType.CENTER_CROP); // 充满
            Glide.with(this).asBitmap().load(bigPicUrl).into(placeHolder);
            if (mTimingPlayPlayer != null) {
                mTimingPlayPlayer.setThumbImageView(placeHolder);
            }
            Log.i("FreePlayActivity", "play:正片地址为空 ");
        }
    }

    /**
     * 显示评论详情
     *
     * @param commentBean
     */
    private void showCommentDetail(MovieCommendEntity.RecordsBean commentBean, int position) {
        // Switches to the second-level view, fills the header from the comment, stores commentId
        // and the like state for later taps, and requests the first page of replies.
        commentPosition = position;
        ViewUtils.setViewVisibility(mScrollView, View.GONE); // 隐藏滑动布局
        ViewUtils.setViewVisibility(mTimingPlayDetailBkg, View.GONE); // 隐藏背景图
        ViewUtils.setViewVisibility(mChildTabComment, View.VISIBLE); // 显示子评论布局(二级页面)
        if (commentBean != null) {
            commentId = commentBean.getCommentId(); // 评论ID
            // 评论内容
            String content = commentBean.getContent();
            if (!StringUtils.isEmptyOrNullString(content)) {
                try {
                    // Emoji codes are turned into image spans; if parsing throws, the raw text is
                    // shown.
                    ViewUtils.setTextViewText(childContentView, SmileyParser.getInstance(getResources().getDisplayMetrics()).addSmileySpans(content));
                } catch (Exception e) {
                    ViewUtils.setTextViewText(childContentView, content);
                }
            }

            // 评论人，用户名
            replyNickName = commentBean.getNickName();
            if (!StringUtils.isEmptyOrNullString(replyNickName)) {
                ViewUtils.setTextViewText(childUsernameView, replyNickName);
            }

            // 评论人，头像
            String pic = commentBean.getUserPic();
            if (!StringUtils.isEmptyOrNullString(pic)) {
                ImageLoader.getInstance().loadWithOptions(this, pic, childAvatarView, RequestOptions.circleCropTransform());
            } else {
                // Without an avatar url the image is cleared, set to the default picture and then
                // hidden.
                ViewUtils.setImageBitmap(childAvatarView, null);
                ViewUtils.setImageResource(childAvatarView, R.mipmap.icon_mine_unlogo);
                ViewUtils.setViewVisibility(childAvatarView, View.GONE);
            }

            // 评论评分
            final int score = commentBean.getScore(); // 评论等级
            // The bar shows half the score, and the label shows the score as a float: 8 gives 4
            // stars and "8.0".
            float scoreValue = score;
            childRatingBar.setStar(scoreValue / 2f); // 分数(0~5)
            ViewUtils.setTextViewText(childScoreView, scoreValue + "");

            // A score of 0 hides the score row.
            if (score == 0) {
                ViewUtils.setViewVisibility(childScoreLayout, View.GONE);
            }

            // 评论是否买票
            int isTicket = commentBean.getIsTicket();
            if (isTicket == 1) {
                // 已购票
                ViewUtils.setViewVisibility(childTicketView, View.VISIBLE);
            } else {
                ViewUtils.setViewVisibility(childTicketView, View.GONE);
            }

            // 评论图片
            String commentPic = commentBean.getPic();
            // Besides empty values, the literal text "null" also counts as no picture.
            if (!StringUtils.isEmptyOrNullString(commentPic) && !TextUtils.equals("null", commentPic)) {
                ViewUtils.setViewVisibility(childPicView, View.VISIBLE);
                Glide.with(this).asBitmap().apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(16.0F)))).load(commentPic).into(childPicView);
            } else {
                ViewUtils.setImageBitmap(childPicView, null);
                ViewUtils.setViewVisibility(childPicView, View.GONE);
            }

            // 评论时间
            String postTimeStr = pickTime(commentBean.getRecTime(), commentBean.getRecTimeStr());
            ViewUtils.setTextViewText(childTimeView, postTimeStr);
            // 子评论数量
            List<MovieCommendEntity.RecordsBean.ChildrenBeanX> children = commentBean.getChildren();
            // The reply count is the size of the comment's embedded children, not a server total.
            int replyCount2 = 0;
            if (children != null) {
                replyCount2 = children.size();
            }
            ViewUtils.setTextViewText(childReplyCountView, "共" + replyCount2 + "条评论");
            // 点赞数
            int likeCount = commentBean.getLikeCount();
            ViewUtils.setTextViewText(mChildNumber, likeCount + "");
            childLikeCount = likeCount;
            // 点赞状态
            int likeStatus = commentBean.getLikeStatus();
            childLikeStatus = likeStatus;
            if (likeStatus == 0) {
                ViewUtils.setImageResource(mChildCommentZan, R.mipmap.icon_comment_zan_20);
            } else {
                ViewUtils.setImageResource(mChildCommentZan, R.mipmap.icon_comment_zaned);
            }

            commentPage = 1;
            moviePresenter.getChildCommentList2(commentId, 1, commentPageSize, SpUtil.getString("userId", ""));
        }
    }

    /**
     * 挑选时间返回
     *
     * @param recTime
     * @param recTimeStr
     * @return
     */
    private String pickTime(String recTime, String recTimeStr) {
        // Prefers the relative "time ago" text, then the server's formatted string, then the raw
        // time.
        String commentTime = DateUtils.formatDateTimeAgoSeconds(recTime); // 距离当前时间长短
        if (!StringUtils.isEmptyOrNullString(commentTime)) {
            return commentTime;
        }
        if (!StringUtils.isEmptyOrNullString(recTimeStr)) {
            return recTimeStr;
        }
        return recTime;
    }

    @Override
    public void onBackPressed() {
        // The back key goes only to the player, and super is not called here.
        if (mTimingPlayPlayer != null) {
            mTimingPlayPlayer.onBackPressed();
        }
    }

    @RequiresApi(api = 28)
    public void initView() {
        LogUtil.debug("###### MoviePlayTiming ---- 云影库电影播放页 ----------");

        // 播放器配置
        mTimingPlayPlayer.initSettings(this);
        // The player's own back button finishes the page directly.
        mTimingPlayPlayer.getBackButton().setOnClickListener(v -> finish());

        // 分享
        mTimingPlayPlayer.setShareListener((v, isPlayin) -> {
            LogUtil.debug("####### MoviePlayTimingActivity_shareDialog  ----- toShare");
            // Sharing is allowed only when the film's play operations include share: landscape
            // opens the share dialog, portrait shares a web link built from the movie id with type
            // 2.
            boolean isShare = playOperations == null ? false : playOperations.contains("分享");
            if (!isShare) {
                ToastUtils.showShortToast("该影片[分享]功能不可使用!");
                return;
            }

            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                DialogUtils2.getInstance().showShareDialog(this, String.valueOf(movieId), 2, movieName, shareContent, shareImageUrl, false, this);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                ShareUtil.getInstance().shareLinkWithBoard(this, "https://cinema.example/h5/share.html?id=" + movieId + "&type=2", movieName, shareContent, shareImageUrl);
            } else {
                LogUtil.debug("####### MoviePlayTimingActivity_shareDialog  ----- unShare");
            }
        });

        // 截屏
        mTimingPlayPlayer.setTakeScreenListener(bitmap -> {
            // Screenshots are allowed only through the play operations list; the bitmap is saved
            // to a file, added to the gallery and offered in a share dialog.
            boolean isShot = playOperations == null ? false : playOperations.contains("截屏");
            if (!isShot) {
                ToastUtils.showShortToast("该影片[截屏]功能不可使用!");
                return;
            }

            String newPath = FileUtil.saveBitmap(bitmap, "short_picture");
            FileUtil.insertImageToGallery(MoviePlayTimingActivity.this, new File(newPath), newPath);
            DialogUtils2.getInstance().showHorizontalShareDialog(MoviePlayTimingActivity.this, bitmap, this);
        });

        mTimingPlayPlayer.setPlayOverShowTryPlayView(false);

        // 下一集
        mTimingPlayPlayer.setNextListener(v -> {
            // Next episode moves to the following trailer if there is one; at the last trailer
            // only a toast is shown. The playing flags on the items are not changed here.
            boolean isNext = playOperations == null ? false : playOperations.contains("下一集");
            if (!isNext) {
                ToastUtils.showShortToast("该影片[下一集]功能不可使用!");
                return;
            }

            if (reverseAdapter == null) {
                return;
            }

            if (reverseAdapter.getData() == null) {
                return;
            }

            if (reverseAdapter.getData().size() > 0) {
                List<FreePlayReversesEntity> lists = reverseAdapter.getData();
                if (reverseIndex < lists.size() - 1) {
                    FreePlayReversesEntity entity = lists.get(++reverseIndex);
                    LogUtil.debug("###### MoviePlayTimingActivity_play_video --------------  6");
                    playMovie("play_movie_next", null, entity.getPrevue(), "", entity.getPic(), entity.getTitle(), 1, 1);
                } else {
                    ToastUtils.showShortToast("当前已是最后一个");
                }
            }
        });

        // 屏幕播放事件
        mTimingPlayPlayer.setPlayTypeListener((type, failed) -> {
            // 播放结束
            if (type == 6) {
                // On completion, event 6, the position and duration are recorded; trailers advance
                // when both autoplay flags are set, otherwise the end-of-screening overlay is
                // shown.
                currentPosition = mTimingPlayPlayer.getIjkMediaPlayer().getCurrentPosition();
                videoDuration = mTimingPlayPlayer.getDuration();
                Log.i(TAG, "progress: 播放完成:currentPosition:" + currentPosition + ";duration:" + videoDuration);
                if (autoPlayReverse && autoPlayNext) {
                    // 自动播放下一个
                    List<FreePlayReversesEntity> reverses = reverseAdapter.getData();
                    // Example with three trailers: reverseIndex 0 moves to 1 and 1 moves to 2; at
                    // 2 the retry view is turned on instead. nextIndex always equals index because
                    // index is below the size.
                    if (reverseIndex < reverses.size() - 1) {
                        // 当前不是最后一个
                        int index = ++reverseIndex;
                        int nextIndex = index % reverses.size();
                        for (FreePlayReversesEntity entity : reverses) {
                            entity.setPlaying(false);
                        }
                        FreePlayReversesEntity entity = reverses.get(nextIndex);
                        entity.setPlaying(true);
                        reverseAdapter.notifyDataSetChanged();
                        LogUtil.debug("###### MoviePlayTimingActivity_play_video --------------  7");
                        playMovie("play_movie_finish", null, entity.getPrevue(), "", entity.getPic(), entity.getTitle(), 1, 1);
                    } else {
                        // 重播
                        mTimingPlayPlayer.setPlayOverShowTryPlayView(true);
                    }
                } else {
                    // 不自动播放下一个
                    ViewUtils.setViewVisibility(mMovieTip, View.VISIBLE);
                    ViewUtils.setTextViewText(mMovieTipTitle, "影片已结束放映");
                    ViewUtils.setViewVisibility(mMovieTipEnd, View.VISIBLE);
                    ViewUtils.setViewVisibility(mTipCountDown, View.GONE);
                }

                // A failed playback that was not a trailer returns the player to its normal screen
                // state.
                if (failed && playType != 1) {
                    mTimingPlayPlayer.backNormal();
                }
            } else {
                // Any other player event hides the overlay and both of its blocks.
                ViewUtils.setViewVisibility(mMovieTipEnd, View.GONE);
                ViewUtils.setViewVisibility(mMovieTip, View.GONE);
                ViewUtils.setViewVisibility(mTipCountDown, View.GONE);
            }
        });

        if (mTimingPlayPlayer != null) {
            mTimingPlayPlayer.setPlayProgressListener((progress, cache, duration) -> {
                // Each progress report overwrites seekPosition, which resumePlayback later uses as
                // the restart point.
                seekPosition = progress;
            });

            // Retry restarts the trailers from the first one and marks only that item as playing.
            mTimingPlayPlayer.setTryPlayListener(v -> {
                if (reverseAdapter == null) {
                    return;
                }

                if (reverseAdapter.getData() == null) {
                    return;
                }

                if (reverseAdapter.getData().size() > 0) {
                    List<FreePlayReversesEntity> freePlayReverses = reverseAdapter.getData();
                    for (FreePlayReversesEntity entity : freePlayReverses) {
                        entity.setPlaying(false);
                    }
                    FreePlayReversesEntity entity = freePlayReverses.get(0);
                    entity.setPlaying(true);
                    reverseIndex = 0;
                    reverseAdapter.notifyDataSetChanged();
                    LogUtil.debug("###### MoviePlayTimingActivity_play_video --------------  8");
                    playMovie("play_movie_retry", null, entity.getPrevue(), "", entity.getPic(), entity.getTitle(), 1, 1);
                }
            });
        }

        // 初始化子评论头布局
        View childTopLayout = LayoutInflater.from(this).inflate(R.layout.layout_child_comment_head, null, false);
        // The reply header is inflated without a parent and later added to the reply adapter as
        // its header, so these fields point into that header.
        childAvatarView = childTopLayout.findViewById(R.id.child_comment_top_head);
        childScoreLayout = childTopLayout.findViewById(R.id.item_comment_score);
        childContentView = childTopLayout.findViewById(R.id.child_comment_top_content);
        childTimeView = childTopLayout.findViewById(R.id.child_comment_top_time);
        childUsernameView = childTopLayout.findViewById(R.id.child_comment_top_username);
        childReplyCountView = childTopLayout.findViewById(R.id.child_comment_top_number);
        childPicView = childTopLayout.findViewById(R.id.child_comment_content_pic);
        childTicketView = childTopLayout.findViewById(R.id.child_comment_top_bug);
        childRatingBar = childTopLayout.findViewById(R.id.child_comment_top_ratingbar);
        // The three drawable lists are filled with five stars each near the end of initView.
        childRatingBar.setStartEmptyDrawables(emptyStarDrawables);
        childRatingBar.setStarHalfDrawables(halfStarDrawables);
        childRatingBar.setStarFillDrawables(fillStarDrawables);
        childRatingBar.setStar(0);
        childScoreView = childTopLayout.findViewById(R.id.child_comment_top_score);

        List<PhotoExhibitionListEntity.RecordsBean> lists = new ArrayList<>();
        topicAdapter = new TimingPlayTopicAdapter(lists);
        timing_play_topic_recycle.setAdapter(topicAdapter);

        // 子评论列表
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mChildRecycle.setLayoutManager(manager);

        // 为了缓存数量
        mCalendarViewpager.setOffscreenPageLimit(3);
        // The pager keeps three pages on each side alive and scales them with
        // ScalePageTransformer.
        mCalendarViewpager.setPageTransformer(true, new ScalePageTransformer());
        calendarAdapter = new TimingPlayCalendarAdapter();
        mCalendarViewpager.setAdapter(calendarAdapter);

        // 到影院点击事件(点击判断影院类型进行不同操作)
        calendarAdapter.setItemCallBack((v, position) -> {
            // Calendar tap: a logged-out user is sent to login, an out-of-range position is
            // ignored, and the picked cinema's data goes into the fields and dialogs that payment
            // and seat choice read.
            if (!checkLogin(true)) {
                // 登录判断
                return;
            }
            List<MovieCinemaListBean> movieCinemaList = calendarAdapter.getMovieCinemaList();
            int movieSize = movieCinemaList == null ? 0 : movieCinemaList.size();
            if (movieSize == 0 || position < 0 || position >= movieSize) {
                return;
            }
            String languageCategoryName = calendarAdapter.getLanguageCategoryName();
            MovieCinemaListBean item = movieCinemaList.get(position);
            if (item == null) {
                LogUtil.debug(" ##### MoviePlayTiming ---------- PlayMovieCinemalModel is null");
                return;
            }
            item.setAllMovieLanguage(languageCategoryName); //版语言
            item.setAllMovieNode(joinJsonArray(item.getNode())); //版

            String watchType = item.getWatchType();
            LogUtil.debug(" ##### MoviePlayTiming ---------- watchType: " + MovieWatchType.getType(watchType));
            // 默认时长
            item.setPaidTime(15 * 60);

            // 记录最新选择的影院
            selectedCinemaId = item.getId();
            cinemaInfo = item.getCinemaInfo();
            movieHall = item.getMovieHall();
            playTime = item.getPlayTime();
            // The local watchType string hides the field here, so this. is needed to store the
            // parsed int on the field.
            this.watchType = StringUtils.toInt(item.getWatchType(), 0);
            this.cinemaId = item.getId();
            linePrice = String.valueOf(item.getLinePrice());

            // 按影片类型过滤影院
            ArrayList<MovieCinemaListBean> cinemalModels = new ArrayList<>();
            watchType = item.getWatchType();
            // An online or online-or-offline pick offers only online or online-or-offline cinemas
            // in the dialog; any other pick offers the full list.
            if (MovieWatchType.ONLINE.type.equals(watchType) || MovieWatchType.ONLINE_OR_OFFLINE.type.equals(watchType)) {
                // 线上
                for (MovieCinemaListBean listBean : movieCinemaList) {
                    watchType = listBean.getWatchType();
                    if (MovieWatchType.ONLINE.type.equals(watchType) || MovieWatchType.ONLINE_OR_OFFLINE.type.equals(watchType)) {
                        cinemalModels.add(listBean);
                    }
                }
            } else {
                // 线下
                cinemalModels.addAll(movieCinemaList);
            }
            LogUtil.debug("###### DialogUtils_changedCinemaList: " + cinemalModels);
            // 设置影院信息
            DialogUtils2.getInstance().setCinemaList(cinemalModels);
            DialogUtils2.getInstance().setSelectedCinema(item);
            DialogUtils2.getInstance().setPayListener(this);
            // 获取影片标题
            DialogUtils2.getInstance().setPrice(mMovieTitle.getText().toString());

            String finalEnName = languageCategoryName;
            // Choosing another cinema in the dialog goes to seat selection with that cinema's data
            // and the whole cinema list.
            DialogUtils2.getInstance().setCinemaSelectListener(changedCinemaItem -> {
                // 点击影院选择了其他影院
                Intent intent = new Intent();
                intent.putExtra("movieId", movieId);
                intent.putExtra("movieName", movieName);
                intent.putExtra("cinemaId", changedCinemaItem.getId());
                intent.putExtra("cinemaInfo", changedCinemaItem.getCinemaInfo());
                intent.putExtra("movieHall", changedCinemaItem.getMovieHall());
                intent.putExtra("playTime", changedCinemaItem.getPlayTime());
                intent.putExtra("endTime", changedCinemaItem.getEndPlayTime());
                intent.putExtra("week", changedCinemaItem.getWeek());
                intent.putExtra("languageName", finalEnName);
                intent.putExtra("framesName", changedCinemaItem.getFramesCategoryName());
                intent.putExtra("node", changedCinemaItem.getNode());
                intent.putExtra("fares", changedCinemaItem.getFares());
                intent.putExtra("list", (Serializable) movieCinemaList);
                intent.setClass(MoviePlayTimingActivity.this, ChooseSeatActivity.class);
                startActivity(intent);
            });
            // 播放方式
            MovieWatchType type = MovieWatchType.getType(item.getWatchType());
            // Online cinemas open the timed pay dialog, offline cinemas go straight to seat
            // selection, and any other type opens the watch-style dialog with the discount, line
            // price and fares.
            switch (type) {
                case ONLINE:
                    // 展示在线付款提示
                    DialogUtils2.getInstance().setWatchStyle(1);
                    DialogUtils2.getInstance().showTimingPayDialog(this, linePrice, movieName, item, StringUtils.toInt(type.type), true);
                    break;
                case OFFLINE:
                    Intent intent = new Intent();
                    intent.putExtra("movieId", movieId);
                    intent.putExtra("movieName", movieName);
                    intent.putExtra("cinemaId", item.getId());
                    intent.putExtra("cinemaInfo", item.getCinemaInfo());
                    intent.putExtra("movieHall", item.getMovieHall());
                    intent.putExtra("playTime", item.getPlayTime());
                    intent.putExtra("endTime", item.getEndPlayTime());
                    intent.putExtra("week", item.getWeek());
                    String allMovieLanguage = item.getAllMovieLanguage();
                    // When the item has no combined language text, the calendar's language names
                    // are used and also stored on the item.
                    if (StringUtils.isEmptyOrNullString(allMovieLanguage)) {
                        if (!StringUtils.isEmptyOrNullString(languageCategoryName)) {
                            item.setLanguageCategoryName(languageCategoryName);
                            allMovieLanguage = languageCategoryName;
                        }
                    }
                    intent.putExtra("languageName", allMovieLanguage);
                    intent.putExtra("framesName", item.getFramesCategoryName());
                    intent.putExtra("node", item.getNode());
                    intent.putExtra("fares", item.getFares());
                    intent.putExtra("list", (Serializable) movieCinemaList);
                    intent.setClass(MoviePlayTimingActivity.this, ChooseSeatActivity.class);
                    startActivity(intent);
                    break;
                default:
                    // 其他
                    DialogUtils2.getInstance().showWatchStyleDialog(this, discount, linePrice, item.getFares() + "");
                    break;
            }

        });

        calendarAdapter.setActiveClickListener(movieActiveBean -> showActInfo(movieActiveBean)); //显示活动有关信息

        // 到影院切换监听
        mCalendarViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 更新当前影片数量
                ViewUtils.setTextViewText(mCalendarNumber, (position + 1) + "/" + getCalendarAdapter(MoviePlayTimingActivity.this).getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // 获取描述行数
        mMovieDetailDescribe.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // Cast members scroll horizontally, starting from an empty list that the cast branch
        // fills.
        mPerformersRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        List<FreePlayPerformerEntity> performerEntities = new ArrayList<>();
        performersAdapter = new TimingPlayPerformersAdapter(performerEntities);
        mPerformersRecycle.setAdapter(performersAdapter);

        // 横向
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mReverseRecycle.setLayoutManager(linearLayoutManager);
        // Each swipe of the trailer list snaps to exactly one item.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mReverseRecycle);
        reverseAdapter = new TimingPlayReverseAdapter(new ArrayList<>());
        mReverseRecycle.setAdapter(reverseAdapter);

        // 点击播放某个选集预告
        reverseAdapter.setOnItemCallBack((v, position) -> {
            // Trailer taps are refused during the countdown and ignored unless autoPlayNext is
            // true, so they cannot interrupt the film.
            if (isCountingDown) {
                ToastUtils.showLongToast("倒计时期间，预告片无法播放");
                return;
            }

            if (autoPlayNext) {
                reverseIndex = position;
                List<FreePlayReversesEntity> data = reverseAdapter.getData();
                for (FreePlayReversesEntity entity : data) {
                    entity.setPlaying(false);
                }
                FreePlayReversesEntity entity = data.get(position);
                entity.setPlaying(true);
                String prevue = entity.getPrevue();
                reverseAdapter.notifyDataSetChanged();
                LogUtil.debug("###### MoviePlayTimingActivity_play_video --------------  9");
                // The detail's link list is passed along, so movieLinks is refreshed even though
                // playType 1 plays only the trailer url.
                playMovie("play_movie_reverse_item", movieLinkList, prevue, "", entity.getPic(), entity.getTitle(), 1, 1);
                if (!StringUtils.isEmptyOrNullString(entity.getPic()) && !TextUtils.equals("null", entity.getPic())) {
                    Glide.with(this).asBitmap().apply(new RequestOptions().transform(new BlurTransformation(25))).load(entity.getPic()).into(mReverseBkg);
                }
            }
        });

        // The comment list does not scroll on its own inside the scroll view; onScrollToEnd in the
        // scroll view's listener loads further pages.
        NoScrollLinearLayoutManager commentLayoutManager = new NoScrollLinearLayoutManager(this);
        commentLayoutManager.setScrollEnabled(false);
        // 评论
        mCommentRecycle.setLayoutManager(commentLayoutManager);
        List<MovieCommendEntity.RecordsBean> recordsBeans = new ArrayList<>();
        commentAdapter = new TimingPlayCommentAdapter(recordsBeans); // 父评论
        mCommentRecycle.setAdapter(commentAdapter);

        // 监听父评论赞结果
        commentAdapter.setZanCallback(new OnZanCallback() {
            // Likes on parent comments go through the presenter with the adapter's callback, which
            // reports the result back to the row.
            @Override
            public void onZanBack(OnZanCallBack2 iCallback, boolean isAdd, int replyId, int position) {
                if (isAdd) {
                    getPresenter(MoviePlayTimingActivity.this).addZanWithCallBack(iCallback, replyId, position); /*给评论添加点赞*/
                } else {
                    getPresenter(MoviePlayTimingActivity.this).cancleZanWithCallBack(iCallback, replyId, position); /*给评论取消点赞*/
                }
            }
        });

        // 子评论数据集合
        List<MovieCommendEntity.RecordsBean.ChildrenBeanX> childrenBeanXES = new ArrayList<>();
        childCommentAdapter = new TimingPlayChildCommentAdapter(childrenBeanXES); // 子评论
        // 绑定父 Adapter
        childCommentAdapter.setParentAdapter(commentAdapter);
        mChildRecycle.setAdapter(childCommentAdapter);
        // 添加点赞回调
        childCommentAdapter.setZanCallback(new OnZanCallback() {
            @Override
            public void onZanBack(OnZanCallBack2 iCallback, boolean isAdd, int replyId, int position) {
                if (isAdd) {
                    getPresenter(MoviePlayTimingActivity.this).addZanWithCallBack(iCallback, replyId, position);
                } else {
                    getPresenter(MoviePlayTimingActivity.this).cancleZanWithCallBack(iCallback, replyId, position);
                }
            }
        });

        childCommentAdapter.setItemCallBack((v, position) -> {
            // Action 1001 replies to a reply: adapter positions include the header, so index =
            // position − 1; only status 1 items can be answered, others get a "still publishing"
            // toast.
            if (v == 1001) {
                // 二级回复
                List<MovieCommendEntity.RecordsBean.ChildrenBeanX> data = childCommentAdapter.getData();
                if (data != null && data.size() > 0) {
                    int index = position - 1; // 因为有个头布局占一个位置
                    MovieCommendEntity.RecordsBean.ChildrenBeanX childrenBeanX = data.get(index);
                    if (childrenBeanX.getStatus() == 1) {
                        childPosition = index;
                        CommentInputActivity.startCommentInput(MoviePlayTimingActivity.this, CommentInputActivity.class, movieId, childrenBeanX.getNickName(), childrenBeanX.getCommentId(), commentPosition, 1007);
                    } else {
                        // 未通过审核
                        ToastUtils.showLongToast("评论发布中，请稍后操作");
                    }
                }
            }

        });
        // Adding the header makes the first adapter row the comment header, which explains the −1
        // offsets above.
        childCommentAdapter.addHeaderView(childTopLayout);

        // 添加评论点击事件
        commentAdapter.setItemCallBack((i, pos) -> {
            // Action 1 opens the comment detail; action 2 opens reply input with request 1007 for
            // approved comments (status 1) only.
            MovieCommendEntity.RecordsBean item = commentAdapter.getData().get(pos);
            if (i == 1) {
                // 查看评论详情
                showCommentDetail(item, pos);
            } else if (i == 2) {
                // 跳转评论输入
                if (item.getStatus() == 1) {
                    String nickName = item.getNickName();
                    int replyId = item.getCommentId();
                    intent = new Intent(MoviePlayTimingActivity.this, CommentInputActivity.class);
                    intent.putExtra("nickName", nickName);
                    intent.putExtra("parentPosition", pos);
                    intent.putExtra("replyId", replyId);
                    intent.putExtra("movieId", movieId);
                    intent.putExtra("lunchPosition", 1007);
                    startActivity(intent);
                } else {
                    // 未通过审核
                    ToastUtils.showLongToast("评论发布中，请稍后操作");
                }
            }
        });

        // 二级评论操作
        commentAdapter.setChildCommentClick((type, pos, position) -> {
            // Reply taps inside the parent list: 2000 answers the reply's author and 2001 answers
            // the user that reply was addressed to, both with request 1006.
            MovieCommendEntity.RecordsBean.ChildrenBeanX item = commentAdapter.getData().get(pos).getChildren().get(position);
            if (type == 2000) {
                // 跳转评论输入(对子评论进行回复)
                String nickName = item.getNickName();
                intent = new Intent(MoviePlayTimingActivity.this, CommentInputActivity.class);
                intent.putExtra("nickName", nickName);
                intent.putExtra("parentPosition", pos);
                intent.putExtra("replyId", item.getReplyId());
                intent.putExtra("movieId", movieId);
                intent.putExtra("lunchPosition", 1006);
                startActivity(intent);
            } else if (type == 2001) {
                // 评论(子评论对子评论)
                String nickName = item.getToNickName();
                intent = new Intent(MoviePlayTimingActivity.this, CommentInputActivity.class);
                intent.putExtra("nickName", nickName);
                intent.putExtra("parentPosition", pos);
                intent.putExtra("replyId", item.getReplyId());
                intent.putExtra("movieId", movieId);
                intent.putExtra("lunchPosition", 1006);
                startActivity(intent);
            }
        });
        mStillsViewpager.setOffscreenPageLimit(3);
        // Stills keep three off-screen pages and use the stacked transformer with 3 and 100 as its
        // two settings.
        mStillsViewpager.setPageTransformer(true, new TimingPlayPageTransformer(3, 100));
        mStillsViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 更新当前剧照序号
                ViewUtils.setTextViewText(mStillsNumber, (position + 1) + "/" + getStillsAdapter(MoviePlayTimingActivity.this).getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Intent values must be read before loadMovieDetail, which branches on fromOrder,
        // onlineTime and movieId.
        intent = getIntent();
        movieId = intent.getIntExtra("movieId", -1);
        orderNumber = intent.getStringExtra("orderNumber"); // 影片订单码
        onlineTime = intent.getStringExtra("playtime");
        fromOrder = intent.getBooleanExtra("isGetOrder", false);
        hasRecorded = intent.getBooleanExtra("isPlayed", false);

        loadMovieDetail();

        String userPic = SpUtil.getString("pic", "");
        // The review area shows the stored avatar for logged-in users, otherwise the default
        // picture.
        if (checkLogin(false) && !StringUtils.isEmptyOrNullString(userPic)) {
            Glide.with(this).asBitmap().apply(RequestOptions.circleCropTransform()).load(userPic).into(mCommentedIv);
        } else {
            mCommentedIv.setImageResource(R.mipmap.icon_mine_unlogo);
        }

        // 初始化星星水平Item
        emptyStarDrawables.clear();
        // Five drawables per state, so the bars can show full and half stars for each of five
        // positions.
        emptyStarDrawables.add(getResources().getDrawable(R.mipmap.icon_star_comment_empty_one));
        emptyStarDrawables.add(getResources().getDrawable(R.mipmap.icon_star_comment_empty_two));
        emptyStarDrawables.add(getResources().getDrawable(R.mipmap.icon_star_comment_empty_three));
        emptyStarDrawables.add(getResources().getDrawable(R.mipmap.icon_star_comment_empty_four));
        emptyStarDrawables.add(getResources().getDrawable(R.mipmap.icon_star_comment_empty_five));
        halfStarDrawables.clear();
        halfStarDrawables.add(getResources().getDrawable(R.mipmap.icon_star_comment_half_one));
        halfStarDrawables.add(getResources().getDrawable(R.mipmap.icon_star_comment_half_two));
        halfStarDrawables.add(getResources().getDrawable(R.mipmap.icon_star_comment_half_three));
        halfStarDrawables.add(getResources().getDrawable(R.mipmap.icon_star_comment_half_four));
        halfStarDrawables.add(getResources().getDrawable(R.mipmap.icon_star_comment_half_five));
        fillStarDrawables.clear();
        fillStarDrawables.add(getResources().getDrawable(R.mipmap.icon_star_comment_fill_one));
        fillStarDrawables.add(getResources().getDrawable(R.mipmap.icon_star_comment_fill_two));
        fillStarDrawables.add(getResources().getDrawable(R.mipmap.icon_star_comment_fill_three));
        fillStarDrawables.add(getResources().getDrawable(R.mipmap.icon_star_comment_fill_four));
        fillStarDrawables.add(getResources().getDrawable(R.mipmap.icon_star_comment_fill_five));
        // 影片评论评级
        mRatingbar.setStartEmptyDrawables(emptyStarDrawables);
        // The same star lists go to the page's own rating bar, which starts at 0 until the
        // has-commented reply sets it.
        mRatingbar.setStarHalfDrawables(halfStarDrawables);
        mRatingbar.setStarFillDrawables(fillStarDrawables);
        mRatingbar.setStar(0);

        // 评论区域滑动监听(滑动到底部，加载更多)
        mScrollView.setOnBottomScrollChangeListener(new BottomScrollView.OnScrollChangeListener() {
            // The flag is set before the request is sent, so one scroll gesture sends at most one
            // report even before the reply arrives.
            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollXY) {
                Log.i(TAG, "onScrollToEnd scrollX: " + scrollX + "，scrollY: " + scrollY + ", oldScrollX: " + oldScrollX + ", oldScrollY: " + oldScrollXY);

                // 用户滑动时上报一次
                if (!hasReportedScrollEnd && checkLoginFor(MoviePlayTimingActivity.this, false)) {
                    hasReportedScrollEnd = true;
                    getPresenter(MoviePlayTimingActivity.this).userAction4(getMovieId(MoviePlayTimingActivity.this), 1);
                }
            }

            @Override
            public void onScrollToEnd() {
                // 滑动到底部
                Log.i(TAG, "onScrollToEnd: 滑动底部");
                // 判断最后一个可见的position
                int lastVisibleItemPosition = commentLayoutManager.findLastVisibleItemPosition();
                Log.i(TAG, "onScrollToEnd: lastVisibleItemPosition：" + lastVisibleItemPosition);
                // Loads the next comment page only when the last visible row is the list's last
                // item; isLoadingMore makes the reply append rather than replace.
                if (lastVisibleItemPosition == getCommentAdapter(MoviePlayTimingActivity.this).getData().size() - 1) {  // 到达
                    // 加载更多
                    Log.i(TAG, "onScrollToEnd: 加载更多");
                    isLoadingMore = true;
                    page = page + 1;
                    getPresenter(MoviePlayTimingActivity.this).getMovieCommentList3(getMovieId(MoviePlayTimingActivity.this), page, pageSize, userId); // 加载下一页数据
                }
            }

            @Override
            public void onScrollToStart() {
                Log.i(TAG, "onScrollToStart: 滑动顶部");
            }
        });

        /*添加刷新*/
        mSmartreFreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * 接收评论发布结果
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveMessage(EventBusMessageEntity event) {
        // Sticky events are also delivered when the subscriber registers later; 1006 adds a reply
        // to a parent comment, and 1007 adds one to the open reply list and its parent.
        Log.i(TAG, "receiveMessage: ");
        int type = event.getMessageType();
        int position;
        if (type == 1006) {
            // 父评论添加子评论，更新子评论
            MovieCommendEntity.RecordsBean mChildCommentBean = (MovieCommendEntity.RecordsBean) event.getData();
            String mPosition = event.getMessage();
            // The event message must hold the parent's decimal index in commentAdapter; parseInt
            // throws on any other text.
            position = Integer.parseInt(mPosition); // 父评论位置
            List<MovieCommendEntity.RecordsBean> data = commentAdapter.getData();
            MovieCommendEntity.RecordsBean mCommentBean = data.get(position);
            List<MovieCommendEntity.RecordsBean.ChildrenBeanX> mChildrenCommentList = mCommentBean.getChildren(); // 获取父评论对应的子评论
            MovieCommendEntity.RecordsBean.ChildrenBeanX childrenBeanX;
            // 父Bean-->子Bean
            childrenBeanX = new MovieCommendEntity.RecordsBean.ChildrenBeanX();
            childrenBeanX.setAuditTime(mChildCommentBean.getAuditTime()); // 时间
            childrenBeanX.setNickName(mChildCommentBean.getNickName()); // 用户名
            childrenBeanX.setUserPic(mChildCommentBean.getUserPic()); // 用户头像
            childrenBeanX.setContent(mChildCommentBean.getContent()); // 评论内容
            childrenBeanX.setChildren(null); // 子评论本身不能在有子评论
            childrenBeanX.setCommentId(mChildCommentBean.getCommentId());
            childrenBeanX.setCommentPid(mChildCommentBean.getCommentPid());
            childrenBeanX.setIsTicket(mChildCommentBean.getIsTicket());
            childrenBeanX.setLikeCount(mChildCommentBean.getLikeCount());
            childrenBeanX.setMsg(mChildCommentBean.getMsg());
            childrenBeanX.setNoReason(mChildCommentBean.getNoReason());
            childrenBeanX.setPic(mChildCommentBean.getPic());
            childrenBeanX.setPostip(mChildCommentBean.getPostip());
            childrenBeanX.setReason(mChildCommentBean.getReason());
            childrenBeanX.setRecTime(mChildCommentBean.getRecTime());
            childrenBeanX.setRecTimeStr(mChildCommentBean.getRecTimeStr());
            childrenBeanX.setRelationId(mChildCommentBean.getRelationId());
            childrenBeanX.setRelationName(mChildCommentBean.getRelationName());
            childrenBeanX.setRelationType(mChildCommentBean.getRelationType());
            childrenBeanX.setRemark(mChildCommentBean.getRemark());
            childrenBeanX.setReplyCount(mChildCommentBean.getReplyCount());
            childrenBeanX.setReplyId(mChildCommentBean.getReplyId());
            childrenBeanX.setScore(mChildCommentBean.getScore());
            childrenBeanX.setStatus(mChildCommentBean.getStatus());
            childrenBeanX.setToNickName(mChildCommentBean.getToNickName());
            childrenBeanX.setToUserId(mChildCommentBean.getToUserId());
            childrenBeanX.setToUserPic(mChildCommentBean.getToUserPic());
            childrenBeanX.setType(mChildCommentBean.getType());
            childrenBeanX.setUrl(mChildCommentBean.getUrl());
            childrenBeanX.setUserId(mChildCommentBean.getUserId());
            childrenBeanX.setLikeStatus(mChildCommentBean.getLikeStatus());
            if (mChildrenCommentList == null) {
                mChildrenCommentList = new ArrayList<>();
            }
            Log.i(TAG, "receiveMessage: mChildCommentBean:" + childrenBeanX.toString());
            // New replies are inserted at index 0, so they appear at the top of the parent's reply
            // list.
            mChildrenCommentList.add(0, childrenBeanX);
            mCommentBean.setChildren(mChildrenCommentList);
            commentAdapter.notifyDataSetChanged();
            ViewUtils.setViewVisibility(mCommentDataNull, View.GONE);
            ViewUtils.setViewVisibility(mCommentRecycle, View.VISIBLE);
        } else if (type == 1007) { // 子评论追加二级评论，更新二级评论子列表及其父评论中的子列表
            MovieCommendEntity.RecordsBean mChildCommentBean = (MovieCommendEntity.RecordsBean) event.getData();
            String mPosition = event.getMessage();
            // 获取父评论位置
            position = Integer.parseInt(mPosition);
            List<MovieCommendEntity.RecordsBean> data = commentAdapter.getData();
            List<MovieCommendEntity.RecordsBean.ChildrenBeanX> datas = childCommentAdapter.getData();
            MovieCommendEntity.RecordsBean.ChildrenBeanX childrenBeanX;
            childrenBeanX = new MovieCommendEntity.RecordsBean.ChildrenBeanX();
            childrenBeanX.setAuditTime(mChildCommentBean.getAuditTime()); // 时间
            String nickName = mChildCommentBean.getNickName();
            Log.i(TAG, "receiveMessage: niceName:" + nickName);
            childrenBeanX.setNickName(nickName); // 用户名
            childrenBeanX.setUserPic(mChildCommentBean.getUserPic()); // 用户头像
            childrenBeanX.setContent(mChildCommentBean.getContent()); // 评论内容
            childrenBeanX.setChildren(null); // 子评论本身不能在有子评论
            childrenBeanX.setCommentId(mChildCommentBean.getCommentId());
            childrenBeanX.setCommentPid(mChildCommentBean.getCommentPid());
            childrenBeanX.setIsTicket(mChildCommentBean.getIsTicket());
            childrenBeanX.setLikeCount(mChildCommentBean.getLikeCount());
            childrenBeanX.setMsg(mChildCommentBean.getMsg());
            childrenBeanX.setNoReason(mChildCommentBean.getNoReason());
            childrenBeanX.setPic(mChildCommentBean.getPic());
            childrenBeanX.setPostip(mChildCommentBean.getPostip());
            childrenBeanX.setReason(mChildCommentBean.getReason());
            childrenBeanX.setRecTime(mChildCommentBean.getRecTime());
            childrenBeanX.setRecTimeStr(mChildCommentBean.getRecTimeStr());
            childrenBeanX.setRelationId(mChildCommentBean.getRelationId());
            childrenBeanX.setRelationName(mChildCommentBean.getRelationName());
            childrenBeanX.setRelationType(mChildCommentBean.getRelationType());
            childrenBeanX.setRemark(mChildCommentBean.getRemark());
            childrenBeanX.setReplyCount(mChildCommentBean.getReplyCount());
            childrenBeanX.setReplyId(mChildCommentBean.getReplyId());
            childrenBeanX.setScore(mChildCommentBean.getScore());
            childrenBeanX.setStatus(mChildCommentBean.getStatus());
            childrenBeanX.setToNickName(mChildCommentBean.getToNickName());
            childrenBeanX.setToUserId(mChildCommentBean.getToUserId());
            childrenBeanX.setToUserPic(mChildCommentBean.getToUserPic());
            childrenBeanX.setType(mChildCommentBean.getType());
            childrenBeanX.setUrl(mChildCommentBean.getUrl());
            childrenBeanX.setUserId(mChildCommentBean.getUserId());
            childrenBeanX.setLikeStatus(mChildCommentBean.getLikeStatus());

            if (datas == null) {
                datas = new ArrayList<>();
            }
            Log.i(TAG, "receiveMessage: mChildCommentBean:" + childrenBeanX.toString());
            // In the open detail the new reply goes to the top of the adapter's data, just below
            // the header row.
            datas.add(0, childrenBeanX);
            childCommentAdapter.notifyDataSetChanged();
            // 同步数据到父评论子评论中
            if (-1 != position) {
                // The same reply object is also put at the top of the parent comment's children,
                // creating that list when it was null.
                MovieCommendEntity.RecordsBean recordsBean = data.get(position);
                List<MovieCommendEntity.RecordsBean.ChildrenBeanX> childrenBeanXES = recordsBean.getChildren();
                if (childrenBeanXES == null) {
                    childrenBeanXES = new ArrayList<>();
                    recordsBean.setChildren(childrenBeanXES);
                }
                childrenBeanXES.add(0, childrenBeanX);
                commentAdapter.notifyDataSetChanged();
                ViewUtils.setViewVisibility(mCommentDataNull, View.GONE);
                ViewUtils.setViewVisibility(mCommentRecycle, View.VISIBLE);
            }
        }
    }

    /**
     * 接收微信支付结果
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePayMessage(EventBusMessageEntity event) {
        // Only type 1011 events are handled; type 1000 means WeChat pay succeeded, which opens the
        // success page and closes this one.
        if (event == null) {
            return;
        }
        int type = event.getMessageType();
        if (type == 1011) {
            int payType = event.getType();
            if (payType == 1000) {
                // 微信支付成功
                int watchStyle = DialogUtils2.getInstance().getWatchStyle();
                int watchType = DialogUtils2.getInstance().getWatchType();
                PaySuccessActivity.launch(this, orderNumber, watchStyle, watchType, movieName);
                finish();
            } else {
                LogUtil.debug("##### ---- TradeResult: 微信支付失败");
            }
        }

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation is passed on to the player, which adjusts its own full-screen layout.
        mTimingPlayPlayer.onConfigurationChanged(newConfig);
    }

    /**
     * 上拉加载更多
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more asks for the next page of replies to commentId with the stored user id and
        // appends the result.
        isRefreshing = false;
        commentPage = commentPage + 1;
        String usId = SpUtil.getString("userId", "");
        moviePresenter.getChildCommentList2(commentId, commentPage, commentPageSize, usId);
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh starts the replies again from page 1 and replaces the list.
        isRefreshing = true;
        commentPage = 1;
        String usId = SpUtil.getString("userId", "");
        moviePresenter.getChildCommentList2(commentId, commentPage, commentPageSize, usId);
    }

    /**
     * 分享成功
     *
     * @param media
     */
    @Override
    public void onResult(SHARE_MEDIA media) {
        // Share callbacks only show toasts or log lines; none of them changes page state.
        ToastUtils.showLongToast("分享成功");
    }

    /**
     * 分享失败
     *
     * @param platform
     * @param t
     */
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Log.i(TAG, "onError: 分享失败：" + t.getMessage());
    }

    /**
     * 取消分享
     *
     * @param platform
     */
    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtils.showLongToast("取消分享");
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

        Log.i(TAG, "onStart:开始分享");
    }

    /**
     * 影片评论回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The share library gets every activity result first, so its login and share flows can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // A review returns with code 10001; the new comment is put first, the star bar shows half
        // its score, the count shows the loaded list size, and the has-commented state is asked
        // for again.
        if (requestCode == REQUEST_REVIEW && resultCode == 10001) {
            hasCommented = true;
            Serializable serializableExtra = data.getSerializableExtra("comment");
            MovieCommendEntity.RecordsBean commentBean = (MovieCommendEntity.RecordsBean) serializableExtra;
            myComment = commentBean;
            String content = commentBean.getContent();
            Log.i(TAG, "onActivityResult: content:" + content);
            List<MovieCommendEntity.RecordsBean> data1 = commentAdapter.getData();
            data1.add(0, commentBean);
            commentAdapter.notifyDataSetChanged();
            ViewUtils.setViewVisibility(mCommentDataNull, View.GONE);
            ViewUtils.setViewVisibility(mCommentRecycle, View.VISIBLE);

            float score = commentBean.getScore();
            mRatingbar.setStar(score / 2f);
            ViewUtils.setTextViewText(mCommentNumber, data1.size() + "");
            // 是否评论
            moviePresenter.isComment2(movieId);
        }
    }

    /**
     * 处理影片简介显示
     */
    @Override
    public void onGlobalLayout() {
        // When the intro needs more than three lines it is cut at the end of the third line (index
        // 2), e.g. at character 120, and the expand button appears; once cut, the text fits three
        // lines and this stops.
        if (mMovieDetailDescribe != null && mMovieDetailDescribe.getLineCount() > 3) {
            int lineCount = mMovieDetailDescribe.getLayout().getLineCount();
            Log.i(TAG, "initView: lineCount:" + lineCount);
            // 当前还未展开过
            if (!isDescribeExpanded) {
                // 设置最大3行
                int index = mMovieDetailDescribe.getLayout().getLineEnd(2);
                CharSequence subSequence = mMovieDetailDescribe.getText().subSequence(0, index);
                ViewUtils.setTextViewText(mMovieDetailDescribe, subSequence);
                ViewUtils.setViewVisibility(mDescribeExpand, View.VISIBLE);
            } else {
                // 已经展开过了
                ViewUtils.setViewVisibility(mDescribeExpand, View.GONE);
            }
        }
    }

    /**
     * 滑动上报只进行一次
     */
    public boolean hasReportedScrollEnd = false;
    /**
     * Like state of the open comment: 0 means not liked. Both values are set by showCommentDetail
     * and changed by the like and unlike replies.
     */
    public int childLikeStatus;
    public int childLikeCount;

    /**
     * 检测是否登录
     *
     * @param playMovieActivity
     * @param jumpToLogin
     * @return
     */
    public static boolean checkLoginFor(MoviePlayTimingActivity playMovieActivity, boolean jumpToLogin) {
        // These static accessors let the anonymous listener classes in initView reach the
        // activity's private method and fields.
        return playMovieActivity.checkLogin(jumpToLogin);
    }

    /**
     * 获取影片id
     *
     * @param movieDetailActivity
     * @return
     */
    public static int getMovieId(MoviePlayTimingActivity movieDetailActivity) {
        return movieDetailActivity.movieId;
    }

    // 获取presenter
    public static MoviePresenter3 getPresenter(MoviePlayTimingActivity playTimingActivity) {
        return playTimingActivity.moviePresenter;
    }

    public static TimingPlayStillsAdapter getStillsAdapter(MoviePlayTimingActivity playTimingActivity) {
        return playTimingActivity.stillsAdapter;
    }

    public static TimingPlayCommentAdapter getCommentAdapter(MoviePlayTimingActivity playTimingActivity) {
        return playTimingActivity.commentAdapter;
    }

    /**
     * 获取日历
     *
     * @param playTimingActivity
     * @return
     */
    public static TimingPlayCalendarAdapter getCalendarAdapter(MoviePlayTimingActivity playTimingActivity) {
        return playTimingActivity.calendarAdapter;
    }

    /**
     * 设置是否自动播放下一个
     */
    public static boolean setAutoPlayNext(MoviePlayTimingActivity playTimingActivity, boolean autoPlayNext) {
        // Returns the value that was set, so a caller can use the call as a boolean.
        playTimingActivity.autoPlayNext = autoPlayNext;
        return autoPlayNext;
    }

    /**
     * 页面是否已进入暂停状态
     */
    public boolean isPaused = false;

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the page, so registering only when not yet registered
        // avoids a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        // The player pauses before super.onPause, then film progress is reported for logged-in
        // users.
        if (mTimingPlayPlayer != null) {
            mTimingPlayPlayer.onPause();
        }
        super.onPause();
        isPaused = true;
        // 正片播放时上报播放记录（剩余不足2分钟视为播放完成）
        if (playType == 2 && checkLogin(false)) {
            currentPosition = mTimingPlayPlayer.getCurrentPositionMs();
            videoDuration = mTimingPlayPlayer.getDuration();
            // Only film playback by logged-in users is reported. Remaining time of 2 minutes (120
            // 000 ms) or less counts as finished. Example: duration 5 400 000 and position 5 300
            // 000 leave 100 000, so status 1 is sent. A duration of 0 (not prepared) never counts.
            boolean nearlyFinished = videoDuration > 0 && videoDuration - currentPosition <= 120000L;
            // Positions are in milliseconds, so dividing by 1000 gives whole seconds, e.g. 5 300
            // 000 becomes 5300.
            String time = DateUtils.formatDurationClock(currentPosition / 1000L);
            if (nearlyFinished) {
                moviePresenter.updateWatchMovie4(1, movieId, time);
            } else {
                moviePresenter.updateWatchMovie4(0, movieId, time);
            }
        }
    }

    @Override
    public void onResume() {
        // The player resumes first; resumePlayback then restarts playback only if the player is
        // idle.
        if (mTimingPlayPlayer != null) {
            mTimingPlayPlayer.onResume();
        }
        super.onResume();

        resumePlayback();
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled after the views are unbound, so its onFinish cannot run against a
        // destroyed page.
        if (mTimingPlayPlayer != null) {
            mTimingPlayPlayer.onDestroy();
        }
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 恢复影片播放（如果还没上线则显示预告片）
     */
    private void resumePlayback() {
        // A player that is still playing is left alone; otherwise the film's resolution models or
        // the trailer url are played again, whichever playType names.
        boolean playing = mTimingPlayPlayer.isInPlayingState();

        LogUtil.debug("###### MoviePlayTimingActivity_onMoviePlayResume  inPlayingState: " + playing);
        if (playing) {
            // 正在播放中,直接返回
            return;
        }
        // 播放恢复逻辑
        if (playType == 2) {
            // 影片播放恢复
            if (resolutionModels != null) {
                if (!resolutionModels.isEmpty()) {
                    mTimingPlayPlayer.playVideo(resolutionModels, movieName, true);
                    mTimingPlayPlayer.setSeekOnStart(seekPosition * 1000);
                }
            }
        } else {
            // 预告片播放恢复
            if (!StringUtils.isEmptyOrNullString(trailerUrl)) {
                mTimingPlayPlayer.playVideo(trailerUrl, movieName, true);
                mTimingPlayPlayer.setSeekOnStart(seekPosition * 1000);
            }
        }
    }

    /**
     * 播放影片(播放预告或者影片)
     *
     * @param tag             调用来源
     * @param movieResVoBeans 影片播放地址
     * @param trailerUrl      预告片url
     * @param videoToken      影片校检码
     * @param thumbnail       缩略图
     * @param movieName       标题
     * @param isTry           为0时试播
     * @param playType        1预告片，2影片
     */
    private void playMovie(String tag, List<MovieLinkListBean> movieResVoBeans, String trailerUrl, String videoToken, String thumbnail, String
            movieName, int isTry, int playType) {
        // Stores playType and the trailer url and resets the seek offset; a non-empty link list
        // replaces movieLinks, while a null or empty one keeps the earlier links.
        LogUtil.debug("###### MoviePlayTimingActivity_playMovie:  tag: " + tag + ", movieType: " + playType);
        this.playType = playType;
        this.trailerUrl = trailerUrl;
        // Every call starts from 0; a film's late-join offset is set by the caller after the call.
        seekPosition = 0; // 待跳转进度
        if (movieResVoBeans != null && !movieResVoBeans.isEmpty()) {
            movieLinks.clear();
            movieLinks.addAll(movieResVoBeans); // 添加播放地址
        }

        // 设置缩略图
        if (!StringUtils.isEmptyOrNullString(thumbnail)) {
            ImageView placeHolder = new ImageView(this);
            placeHolder.setScaleType(ImageView.ScaleType.CENTER_CROP); // 充满
            ImageLoader.getInstance().loadBitmap(this, thumbnail, placeHolder);
            mTimingPlayPlayer.setThumbImageView(placeHolder);
        }

        // Trial mode turns on only when isTry is 0; trailer calls pass 1, and the film call passes
        // watchType, so a watch type of 0 gives a 360-unit trial.
        boolean trySeek = isTry == 0;
        // 是否可以试播
        if (trySeek) {
            // 可以试播
            mTimingPlayPlayer.setTryWatch(true); // 设置可以试播标记
            mTimingPlayPlayer.setTryWatchTime(360); // 试播时长
        } else {
            mTimingPlayPlayer.setTryWatch(false); // 设置不可试播标记
        }

        LogUtil.debug("###### MoviePlayTimingActivity_playMovie() 预告片url:" + trailerUrl);
        // Film: seeking, speed, start buttons, next episode and double tap are all turned off, and
        // trailer autoplay stops; playback waits for the url reply, reached by order number or by
        // the online time.
        if (playType == 2) {
            // 正片
            // 禁止拖动丶快进丶快退
            mTimingPlayPlayer.setCloseSeek(true);
            // 不允许倍速播放
            mTimingPlayPlayer.showSpeed(false);
            // 隐藏开始按钮
            mTimingPlayPlayer.getStartButton().setVisibility(View.GONE);
            mTimingPlayPlayer.bottom_start.setVisibility(View.GONE);
            // 禁止下一集
            mTimingPlayPlayer.setShowNextVideo(false);
            // 禁止双击屏幕
            mTimingPlayPlayer.closeDoubleClick(true);

            autoPlayNext = false;

            lastPlayType = playType;

            if (!StringUtils.isEmptyOrNullString(orderNumber)) {
                // 根据订单号获取播放地址
                moviePresenter.getPlayMoveUrl3(movieId, orderNumber);
            } else {
                if (StringUtils.isEmptyOrNullString(onlineTime)) {
                    // 获取上线时间
                    moviePresenter.getCinemaPlayTime2(movieId);
                } else {
                    // 根据上线时间获取影片订单
                    moviePresenter.getOrderNumber2(movieId, onlineTime);
                }
            }
        } else {
            // 预告片
            List<FreePlayReversesEntity> entities = reverseAdapter != null ? reverseAdapter.getData() : null;
            // The retry view appears when the last trailer ends only if the current trailer is the
            // last one.
            if (entities != null && !entities.isEmpty() && reverseIndex == reverseAdapter.getData().size() - 1) {
                mTimingPlayPlayer.setPlayOverShowTryPlayView(true);
            } else {
                mTimingPlayPlayer.setPlayOverShowTryPlayView(false);
            }
            mTimingPlayPlayer.setCloseSeek(false);

            // 上一集/下一集按钮显示
            mTimingPlayPlayer.setShowNextVideo(true);
            // 允许双击屏幕
            mTimingPlayPlayer.closeDoubleClick(false);

            this.playType = playType; // 预告片
            LogUtil.debug("###### MoviePlayTimingActivity_play_video --------------  5");
            if (!StringUtils.isEmptyOrNullString(trailerUrl)) {
                // Trailers play at once from the start; seekPosition is 0 here because it was
                // reset at the top of this method.
                mTimingPlayPlayer.playVideo(trailerUrl, movieName, true, 0L);
                mTimingPlayPlayer.setSeekOnStart(seekPosition * 1000);
            }
        }
    }

    /**
     * Film links copied from the detail by playMovie; playVideo sorts this list in place before
     * building models.
     */
    public List<MovieLinkListBean> movieLinks = new ArrayList<>();

    /**
     * 显示活动明细
     *
     * @param movieActiveBean
     */
    private void showActInfo(MovieActiveBean movieActiveBean) {
        // Opens the activity-info dialog for the tapped calendar activity; its close button
        // dismisses it.
        ActInfoDialog actInfoDialog = new ActInfoDialog(MoviePlayTimingActivity.this, movieActiveBean);
        actInfoDialog.setOnCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actInfoDialog.dismiss();
            }
        });
        actInfoDialog.show();
    }
}
