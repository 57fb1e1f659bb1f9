/*
 * Runs the screen that plays one library movie (a paid feature or its list of trailers) above a
 * content area that swaps between a movie-detail fragment, a comment list and a reply view. The
 * movie fragment pushes data in through play, BuySuccess, shareContent and backReverseListData;
 * the player's listeners then drive trailer auto-advance, replay, share, screenshot and the
 * near-the-end rating prompts from that shared state. A LoginPresenter sends its results back
 * through success(flag, object) or failure, which update the comment count, the rated state and
 * the saved resume offset. That offset is read only when the feature next starts from a
 * non-feature state, and onPause reports watch progress back through the presenter. Comment
 * fragments report paging, likes and reply changes through callbacks that are forwarded to the
 * comment list using the last tapped comment position.
 */
package com.tortevio.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.video.model.ResolutionModel;
import com.video.view.BaseVideoPlayer;
import com.tortevio.R;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.EventBusMessageEntity;
import com.tortevio.entity.FreePlayDetailEntity;
import com.tortevio.entity.FreePlayReversesEntity;
import com.tortevio.entity.MovieCommendEntity;
import com.tortevio.fragment.ChildCommentFragment;
import com.tortevio.fragment.CommentFragment;
import com.tortevio.fragment.MoviesFragment;
import com.tortevio.presenter.DataCallBack;
import com.tortevio.presenter.LoginPresenter;
import com.tortevio.utils.DialogUtils;
import com.tortevio.utils.FileUtil;
import com.tortevio.utils.LogUtil;
import com.tortevio.utils.ShareUtils;
import com.tortevio.utils.SpUtils;
import com.tortevio.utils.TimeUtil;
import com.tortevio.utils.ToastUtil;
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
 * 免费专区播放页
 */
public class FreePlayActivity extends AppCompatActivity implements DataCallBack, CommentFragment.onLoadMoreAndRefreshListener, ChildCommentFragment.UpdateFreePlayChildData, MoviesFragment.MovieCallBackListener, UMShareListener, DialogUtils.OrderCallBack, RatingBar.OnRatingChangeListener, CustomAdapt {
    /**
     * Log tag taken from the runtime class name, so a subclass would log under its own name.
     */
    String TAG = getClass().getSimpleName();
    @BindView(R.id.free_play_frame)
    FrameLayout mFreePlayFrame;
    @BindView(R.id.free_play_video)
    BaseVideoPlayer mFreePlayVideo;
    @BindView(R.id.free_play_comment)
    TextView mFreePlayComment;
    @BindView(R.id.free_play_comment_number)
    TextView mFreePlayCommentNumber;
    @BindView(R.id.free_play_demand)
    TextView mFreePlayDemand;
    @BindView(R.id.free_play_tab)
    FrameLayout mFreePlayTab;
    @BindView(R.id.free_play_close)
    ImageView mFreePlayClose;
    @BindView(R.id.free_play_tab_comment)
    FrameLayout mFreePlayTabComment;
    @BindView(R.id.free_play_try_watch_end_describe)
    TextView mTryWatchEndDescribe;
    @BindView(R.id.free_play_try_watch_end_again)
    TextView mTryWatchEndAgain;
    @BindView(R.id.free_play_try_watch_end_buy)
    TextView mTryWatchEndBuy;
    @BindView(R.id.free_play_try_watch_end_left)
    ImageView mTryWatchEndLeft;
    @BindView(R.id.free_play_try_watch_end)
    FrameLayout mTryWatchEnd;
    @BindView(R.id.placeholder)
    ImageView mPlaceholder;
    @BindView(R.id.no_data)
    LinearLayout mNoData;
    @BindView(R.id.no_data_again)
    TextView mNoDataAgain;

    @BindView(R.id.free_play_comment_cancle)
    ImageView mCommentCancle;
    @BindView(R.id.free_play_comment_score)
    TextView mCommentScore;
    @BindView(R.id.free_play_comment_determine)
    TextView mCommentDetermine;
    @BindView(R.id.free_play_comment_verital)
    LinearLayout mCommentVerital;
    @BindView(R.id.ratingbar)
    RatingBar mRatingbar;


    /**
     * Swapping the content area always goes through this manager using the tags "movie", "comment"
     * and "child" inside free_play_frame; the handlers look fragments up by these tags rather than
     * trusting the fields below.
     */
    private FragmentManager mFragmentManager;
    /**
     * Reassigned with a fresh beginTransaction() before every change, because an Android
     * FragmentTransaction can be committed only once.
     */
    private FragmentTransaction fragmentTransaction;
    private ChildCommentFragment mChildCommentFragment = null;
    private CommentFragment mCommentFragment = null;
    private MoviesFragment mMoviesFragment = null;

    /**
     * Last page of top-level comments returned by the presenter; it also seeds CommentFragment
     * when that fragment is first created.
     */
    private List<MovieCommendEntity.RecordsBean> records;
    String userId = "";
    private Unbinder bind;
    LoginPresenter mPresenter;
    private boolean isLogin;
    /**
     * What the player holds: -1 before anything plays, 1 for a trailer, 2 for the feature, going
     * by the branch comments in the player listeners and play().
     */
    private int playingMovieType = -1;
    /**
     * Last playback position from the progress listener, read by onPause to build the watch time
     * and decide whether the feature counts as finished.
     */
    int playingPosition = -1;
    /**
     * Duration from the progress listener; it stays -1 until the first progress tick, which keeps
     * the finished test in onPause false.
     */
    int movieTotalLength = -1;
    String shareDescribe = "";
    String shareImage = "";
    /**
     * Set when the presenter reports a score above zero for this movie, which stops both
     * near-the-end rating prompts from showing.
     */
    boolean isCommentScore = false;
    /**
     * Movie id read from the launch intent with a default of -1, and passed to every presenter
     * call and fragment factory.
     */
    int movieId;
    /**
     * Once true, the portrait rating panel is not shown again; it is set by the panel's cancel
     * button and by a successful score submit.
     */
    boolean isHide = false;
    /**
     * Guards the landscape rating dialog so the progress listener, which fires many times, opens
     * it only once; cleared when the screen turns to portrait and the dialog is dismissed.
     */
    boolean isShowReviewScore = false;
    /**
     * Index into mReverseList of the trailer now playing; the movie fragment sets it and the
     * auto-advance, next and replay handlers move it.
     */
    int isPlayingReversePosition = -1;
    /**
     * Comment page number, 1-based: onRefresh resets it to 1 and onLoadMore increments it before
     * asking for the next page.
     */
    int current = 1;
    /**
     * Page size of 20 sent with each comment request.
     */
    int size = 20;
    /**
     * Tells the comment result handler whether to append the page (mode 1) or replace the list
     * (mode 0) in CommentFragment.
     */
    boolean isLoadMore = false;

    /**
     * Saved watch position in seconds, parsed from the presenter's time string, and used as the
     * start offset the next time the feature starts from a non-feature state.
     */
    int movieLength = 0;

    /**
     * 更新评论列表位置
     */
    int parentPosition = -1;
    /**
     * Index of the reply last liked in the reply view, stored next to parentPosition, which says
     * which top-level comment that reply belongs to.
     */
    int childPosition = -1;

    String movieName = "";
    String price = "";
    /**
     * URL of the trailer last handed to the player; play() skips restarting when asked to play the
     * same trailer URL again.
     */
    String isPlayingUrl = "";
    private String orderNumber;

    /**
     * Trailer list supplied by the movie fragment; stays null until backReverseListData runs, so
     * every trailer handler checks it first.
     */
    List<FreePlayReversesEntity> mReverseList = null;
    /**
     * Star value from the portrait rating bar, with half steps; the submit button refuses values
     * of 0 or below.
     */
    float selectStar = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_play);
        bind = ButterKnife.bind(this);
        initView();
    }

    /**
     * Wires every player listener before the movie fragment is added and the first requests go
     * out, so callbacks from those requests find the listeners and the presenter in place.
     */
    public void initView() {
        mFragmentManager = getSupportFragmentManager();
        fragmentTransaction = mFragmentManager.beginTransaction();
        // The presenter reports back to this activity through success and failure, so every
        // request below ends up in those two methods.
        mPresenter = new LoginPresenter((DataCallBack) this);
        mFreePlayVideo.initSettings(this);

        mFreePlayVideo.getBackButton().setOnClickListener(v -> finish());

        // Completion handling: a finished feature shows the replay overlay; a finished trailer
        // moves to the next one and tells the movie fragment which entry to highlight, and stops
        // after the last trailer.
        mFreePlayVideo.setPlayTypeListener((type, isFullscreen) -> {
            // The value 6 is the only type this listener reacts to; the existing comment marks it
            // as playback finished.
            if (type == 6) {//播放完成
                if (playingMovieType == 2) {//影片播放完毕
                    mFreePlayVideo.setPlayOverShowTryPlayView(true);
                } else if (playingMovieType == 1) {//当前播放的预告片
                    if (mReverseList != null && mReverseList.size() > 0) {
                        // Example: with 3 trailers and index 1 playing, the index becomes 2 and
                        // that trailer plays; at index 2 the test fails and playback stops there.
                        if (isPlayingReversePosition < mReverseList.size() - 1) {
                            isPlayingReversePosition = isPlayingReversePosition + 1;
                            if (mMoviesFragment != null) {
                                mMoviesFragment.updateReversePosition(isPlayingReversePosition);
                            }
                            FreePlayReversesEntity freePlayReversesEntity = mReverseList.get(isPlayingReversePosition);
                            play(null, freePlayReversesEntity.getPrevue(), "", freePlayReversesEntity.getPic()
                                    , freePlayReversesEntity.getTitle(), 1, 1, "");

                        }
                    }
                }
                // Only a finished feature leaves fullscreen, so a trailer sequence keeps running
                // in fullscreen.
                if (isFullscreen) {
                    if (playingMovieType == 2) {
                        mFreePlayVideo.backNormal();
                    }
                }
            }
        });
        // Landscape opens the in-app share dialog with this activity as the share result listener;
        // portrait goes straight to the share board with a link built from movieId and type 1.
        mFreePlayVideo.setShareListener((type, isFullscreen) -> {
            Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息
            int ori = mConfiguration.orientation; //获取屏幕方向
            if (ori == mConfiguration.ORIENTATION_LANDSCAPE) {
                DialogUtils.getInstance().showShareDialog(FreePlayActivity.this, String.valueOf(movieId), 1, movieName, shareDescribe, shareImage, this);
            } else if (ori == mConfiguration.ORIENTATION_PORTRAIT) {
                ShareUtils.Instance().shareUrlWithBorad(FreePlayActivity.this, "https://video.example/platApi/share.html?id=" + movieId + "&type=1",
                movieName, shareDescribe, shareImage);
            }
        });

        // A captured frame is saved to a file, the file is registered with the media store so
        // galleries can see it, and the share dialog for the screenshot is shown.
        mFreePlayVideo.setTakeScreenListener(bmp -> {
            //保存文件到本地
           String local_path = FileUtil.savePicture(bmp, "short_picture");
            FileUtil.addMediaStore(FreePlayActivity.this,new File(local_path), local_path);
            DialogUtils.getInstance().showShotShareDialog(FreePlayActivity.this, bmp,FreePlayActivity.this);
        });

        // Manual next-trailer button: same bounds check as auto-advance, but at the last trailer
        // it shows a toast instead; unlike auto-advance it does not tell the movie fragment the
        // new index.
        mFreePlayVideo.setNextListener(view -> {
            if (mReverseList != null && mReverseList.size() > 0) {
                if (isPlayingReversePosition < mReverseList.size() - 1) {
                    isPlayingReversePosition = isPlayingReversePosition + 1;
                    FreePlayReversesEntity freePlayReversesEntity = mReverseList.get(isPlayingReversePosition);
                    play(null, freePlayReversesEntity.getPrevue(), "", freePlayReversesEntity.getPic(), freePlayReversesEntity.getTitle(), 1, 1, "");
                } else {
                    ToastUtil.showShort("当前已是最后一个");
                }
            }

        });

        // Replay: the feature restarts from position 0; for trailers every entry is cleared of its
        // playing flag and the list restarts at index 0, and the fragment is told to highlight it.
        mFreePlayVideo.setTryPlayListener(view -> {
                    Log.i(TAG, "initView: 点击了重播");
                    if (playingMovieType == 2) {//正片
                        mFreePlayVideo.setSeekOnStart(0);
                        mFreePlayVideo.startPlayLogic();
                    } else if (playingMovieType == 1) {
                        if (mReverseList != null && mReverseList.size() > 0) {
                            for (FreePlayReversesEntity freePlayReversesEntity : mReverseList) {
                                freePlayReversesEntity.setPlaying(false);
                            }
                            FreePlayReversesEntity freePlayReversesEntity = mReverseList.get(0);
                            isPlayingReversePosition = 0;
                            play(null, freePlayReversesEntity.getPrevue(), "", freePlayReversesEntity.getPic(), freePlayReversesEntity.getTitle(), 1, 1, "");
                            if (mMoviesFragment != null) {
                                mMoviesFragment.updateReversePosition(isPlayingReversePosition);
                            }
                        }

                    }
                }
        );
        // Runs on each progress tick: it records position and duration for onPause, then decides
        // whether to offer a rating near the end of the feature.
        mFreePlayVideo.getCurrentPlayer().setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
                    Log.i(TAG, "initView: progress :" + currentPosition + ";duration:" + duration);
                    playingPosition = currentPosition;
                    movieTotalLength = duration;
                    // Math.abs makes the distance to the end positive whichever way round the
                    // numbers come. Example: position 5,200,000 and duration 5,400,000 give
                    // 200,000, which is under the 300000 limit.
                    int remainTime = Math.abs(currentPosition - duration);

                    if (playingMovieType == 2) {
                        if (!isCommentScore) {
                            // 300000 ms is five minutes, assuming the millisecond positions that
                            // the division by 1000 in onPause also takes for granted.
                            if (remainTime < 300000) {
                                Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息
                                int ori = mConfiguration.orientation; //获取屏幕方向
                                // Landscape gets a one-time dialog whose score goes straight to
                                // the presenter unscaled; portrait gets the inline rating panel,
                                // kept hidden once the user has dismissed or submitted it.
                                if (ori == mConfiguration.ORIENTATION_LANDSCAPE) {
                                    if (!isShowReviewScore) {
                                        DialogUtils.getInstance().showReviewMovieDialog(FreePlayActivity.this, new DialogUtils.ReviewMovieCallBack() {
                                            @Override
                                            public void onCallBack(float score) {
                                                mPresenter.submitLibraryScore(movieId, (int) score, SpUtils.getString("userId", ""));
                                            }
                                        });
                                        isShowReviewScore = true;
                                    }
                                } else if (ori == mConfiguration.ORIENTATION_PORTRAIT) {
                                    if (!isHide) {
                                        mCommentVerital.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                }
        );

        //关闭试看提示
        mFreePlayVideo.setShowTryWatch(false);
        // The trial tip is set up early, but setShowTryWatch(false) keeps it hidden until play()
        // turns trial mode on for an unpaid feature.
        mFreePlayVideo.tryWatchTip.setText("试看6分钟，观看完整影片，请");
        mFreePlayVideo.tryWatchTip.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        mFreePlayVideo.tryWatchPay.setTextColor(getResources().getColor(R.color.color_fff06950));
        mFreePlayVideo.tryWatchPay.setText("  进行购买");

        // The buy link in the trial tip goes to mMoviesFragment, which is created a few lines
        // below, before any tip can show.
        mFreePlayVideo.tryWatchPay.setOnClickListener(v -> mMoviesFragment.buy());

        // The movie id and an optional order number come from the launch intent; the two luncher
        // overloads at the end of the class build exactly these extras.
        Intent intent = getIntent();
        this.movieId = intent.getIntExtra("movieId", -1);
        this.orderNumber = intent.getStringExtra("orderNumber");
        // An order number picks the two-argument MoviesFragment factory; null or empty falls back
        // to the id-only one.
        if (!TextUtils.isEmpty(orderNumber)) {
            mMoviesFragment = MoviesFragment.getInstance(movieId, orderNumber);
        } else {
            mMoviesFragment = MoviesFragment.getInstance(movieId);
        }
        mMoviesFragment.setmMovieCallBackListener(this);
        // The movie fragment is the first content added, under the tag "movie" that the tab and
        // comment handlers later look up.
        fragmentTransaction.add(R.id.free_play_frame, mMoviesFragment, "movie").commit();

        // The reply-view header starts hidden; the comment item and event handlers show it when a
        // reply view opens.
        mFreePlayTabComment.setVisibility(View.GONE);
        // Score state and saved watch position are asked for only when a login flag is stored; the
        // comment list is always requested, with an empty userId when logged out.
        isLogin = SpUtils.getBoolean("user_login_state", false);
        if (isLogin) {
            userId = SpUtils.getString("userId", "");
            mPresenter.getLibraryCommentScore(movieId);//获取评论评分状态
            mPresenter.getWatchedMovieLength(movieId);//获取观看记录
        }
        mPresenter.getMovieCommentList(movieId, current, size, userId);


        // Each rating-bar state gets five drawables, one per star, all from the same mipmap
        // resource.
        List<Drawable> mStarEmptyList = new ArrayList<>();
        mStarEmptyList.clear();
        mStarEmptyList.add(getResources().getDrawable(R.mipmap.icon_star_comment_empty_verital));
        mStarEmptyList.add(getResources().getDrawable(R.mipmap.icon_star_comment_empty_verital));
        mStarEmptyList.add(getResources().getDrawable(R.mipmap.icon_star_comment_empty_verital));
        mStarEmptyList.add(getResources().getDrawable(R.mipmap.icon_star_comment_empty_verital));
        mStarEmptyList.add(getResources().getDrawable(R.mipmap.icon_star_comment_empty_verital));

        List<Drawable> mStarHalfList = new ArrayList<>();
        mStarHalfList.clear();
        mStarHalfList.add(getResources().getDrawable(R.mipmap.icon_star_comment_half_verital));
        mStarHalfList.add(getResources().getDrawable(R.mipmap.icon_star_comment_half_verital));
        mStarHalfList.add(getResources().getDrawable(R.mipmap.icon_star_comment_half_verital));
        mStarHalfList.add(getResources().getDrawable(R.mipmap.icon_star_comment_half_verital));
        mStarHalfList.add(getResources().getDrawable(R.mipmap.icon_star_comment_half_verital));

        List<Drawable> mStarFillList = new ArrayList<>();
        mStarFillList.clear();
        mStarFillList.add(getResources().getDrawable(R.mipmap.icon_star_comment_fill_verital));
        mStarFillList.add(getResources().getDrawable(R.mipmap.icon_star_comment_fill_verital));
        mStarFillList.add(getResources().getDrawable(R.mipmap.icon_star_comment_fill_verital));
        mStarFillList.add(getResources().getDrawable(R.mipmap.icon_star_comment_fill_verital));
        mStarFillList.add(getResources().getDrawable(R.mipmap.icon_star_comment_fill_verital));

        // The rating bar starts at 0 stars and reports changes to onRatingChange, which fills
        // selectStar and the score label.
        mRatingbar.setStartEmptyDrawables(mStarEmptyList);
        mRatingbar.setStarHalfDrawables(mStarHalfList);
        mRatingbar.setStarFillDrawables(mStarFillList);
        mRatingbar.setStar(0f);
        mRatingbar.setOnRatingChangeListener(this);

    }

    @Override
    public void failure(Throwable throwable) {
        boolean isHasToast = false;
        if (null != throwable) {
            ToastUtil.showLong(throwable.getMessage());
            LogUtil.e("出错原因：", throwable.getMessage());
            if (throwable instanceof HttpException) {
                Response<?> response = ((HttpException) throwable).response();
                response.errorBody();
                // Only the 401 status is handled; any other HTTP code gets only the first toast
                // with the exception message.
                if (response.code() == 401) {
                    ToastUtil.showLong("登录状态失效，请重新登录");
                    LoginActivity.luncher(this, LoginActivity.class);
                }
            } else if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
                if (isHasToast) {
                    ToastUtil.showShort("网络连接错误，请稍后再试");
                } else {
                    ToastUtil.showShort("服务器异常，请稍后重试");
                }
            } else if (throwable instanceof InterruptedIOException || throwable instanceof SocketException) {
                if (isHasToast) {
                    ToastUtil.showShort("网络请求超时，请检查网络");
                } else {
                    ToastUtil.showShort("服务器异常，请稍后重试");
                }
            } else if (throwable instanceof JSONException || throwable instanceof JsonParseException || throwable instanceof ParseException || throwable instanceof ClassCastException) {
                if (isHasToast) {
                    ToastUtil.showShort("数据解析异常，请稍后重试");
                } else {
                    ToastUtil.showShort("服务器异常，请稍后重试");
                }
            }
        }
    }

    @Override
    public void success(int flag, Object object) {
        if (flag == 122) {
            BaseResponseBean<MovieCommendEntity> mMovieCommentEntity = (BaseResponseBean) object;
            if (mMovieCommentEntity.getCode() == 0) {
                MovieCommendEntity mMovieCommentData = mMovieCommentEntity.getData();
                if (mMovieCommentData != null) {
                    int total = mMovieCommentData.getTotal();
                    records = mMovieCommentData.getRecords();
                    if (mCommentFragment != null) {
                        // The mode passed to CommentFragment follows isLoadMore: 1 after
                        // onLoadMore, 0 after onRefresh or the first load.
                        if (isLoadMore) {
                            mCommentFragment.updateCommentData(1, records);
                        } else {
                            mCommentFragment.updateCommentData(0, records);
                        }
                    }
                    // The comment count label shows the server total, not the number of records on
                    // this page.
                    mFreePlayCommentNumber.setText(total + "");
                }
            } else {
                ToastUtil.showLong(mMovieCommentEntity.getMsg());
            }
        } else if (flag == 188) {
            BaseResponseBean<String> mResponseBean = (BaseResponseBean) object;
            if (mResponseBean.getCode() == 0) {
                mCommentVerital.setVisibility(View.GONE);
                ToastUtil.showLong("提交成功");
                isHide = true;
                if (DialogUtils.getInstance().getmReviewMovieDialog() != null) {
                    DialogUtils.getInstance().getmReviewMovieDialog().dismiss();
                }
            } else {
                ToastUtil.showLong(mResponseBean.getMsg());
            }

        } else if (flag == 189) {
            BaseResponseBean<Integer> mCommentScore = (BaseResponseBean) object;
            if (mCommentScore.getCode() == 0) {
                int score = mCommentScore.getData();
                if (score > 0) {//已评分
                    isCommentScore = true;
                }
            } else {
                String msg = mCommentScore.getMsg();
                ToastUtil.showLong(msg);
            }
        } else if (flag == 190) {
            BaseResponseBean<String> mMovieLengthEntity = (BaseResponseBean) object;
            if (mMovieLengthEntity.getCode() == 0) {
                String movieLength = mMovieLengthEntity.getData();
                if (!TextUtils.isEmpty(movieLength)) {
                    // The pattern "##" with parse() reads leading digits of each part, so "05" is
                    // read as 5.
                    DecimalFormat decimalFormat = new DecimalFormat("##");
                    try {
                        // A string without a colon is ignored, so movieLength keeps its value; the
                        // position within the split array decides whether a part is hours, minutes
                        // or seconds.
                        if (movieLength.contains(":")) {
                            String[] split = movieLength.split(":");
                            if (split.length > 0) {
                                for (int i = 0; i < split.length; i++) {
                                    // Values are added to movieLength rather than assigned, so the
                                    // result builds on whatever movieLength held before.
                                    int value = decimalFormat.parse(split[i]).intValue();
                                    if (i == 2) {
                                        this.movieLength += value;
                                    } else if (i == 1) {
                                        this.movieLength += value * 60;
                                    } else if (i == 0) {
                                        this.movieLength += value * 60 * 60;
                                    }
                                }
                            }
                        }
                        Log.i(TAG, "success: moviezlength:" + this.movieLength);
                    } catch (ParseException e) {

                    }
                }
            } else {
                ToastUtil.showLong(mMovieLengthEntity.getMsg());
            }
        }
    }

    /**
     * EventBus delivers on the main thread, so the fragment changes below are made on the UI
     * thread; registration happens in onStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(EventBusMessageEntity mUserHeadSelectEntity) {
        int messageType = mUserHeadSelectEntity.getMessageType();
        // Message types 1 and 2 run the same steps: open a reply view for the comment record
        // carried in the message, replacing any reply view already shown.
        if (messageType == 1) {
            Log.i(TAG, "receiveMessage: messageType:" + messageType);
            mFreePlayTab.setVisibility(View.GONE);
            mFreePlayTabComment.setVisibility(View.VISIBLE);
            MovieCommendEntity.RecordsBean mMovieCommendItem = (MovieCommendEntity.RecordsBean) mUserHeadSelectEntity.getData();
            mChildCommentFragment = ChildCommentFragment.getInstance(mMovieCommendItem, movieId);//子评论展示页面
            mChildCommentFragment.setUpdateFreePlayChildData(this);
            mFragmentManager = getSupportFragmentManager();
            fragmentTransaction = mFragmentManager.beginTransaction();
            // Fragments are looked up by tag so the hide calls work even if the fields point to
            // other instances.
            Fragment movieFragment = mFragmentManager.findFragmentByTag("movie");
            Fragment commentFragment = mFragmentManager.findFragmentByTag("comment");
            Fragment childCommentFragment = mFragmentManager.findFragmentByTag("child");
            // Any existing "child" fragment is removed in the same transaction before the new one
            // is added, so only one fragment holds that tag.
            if (childCommentFragment != null) {
                if (childCommentFragment.isAdded()) {
                    fragmentTransaction.remove(childCommentFragment);
                    fragmentTransaction.add(R.id.free_play_frame, mChildCommentFragment, "child");
                    if (movieFragment != null) {
                        fragmentTransaction.hide(movieFragment);
                    }
                    if (commentFragment != null) {
                        fragmentTransaction.hide(commentFragment);
                    }
                    fragmentTransaction.commit();
                } else {
                    fragmentTransaction.add(R.id.free_play_frame, mChildCommentFragment, "child");
                    if (movieFragment != null) {
                        fragmentTransaction.hide(movieFragment);
                    }
                    if (commentFragment != null) {
                        fragmentTransaction.hide(commentFragment);
                    }
                    fragmentTransaction.commit();
                }
            } else {
                fragmentTransaction.add(R.id.free_play_frame, mChildCommentFragment, "child");
                if (movieFragment != null) {
                    fragmentTransaction.hide(movieFragment);
                }
                if (commentFragment != null) {
                    fragmentTransaction.hide(commentFragment);
                }
                fragmentTransaction.commit();
            }
        } else if (messageType == 2) {
            Log.i(TAG, "receiveMessage: messageType:" + messageType);
            mFreePlayTab.setVisibility(View.GONE);
            mFreePlayTabComment.setVisibility(View.VISIBLE);
            MovieCommendEntity.RecordsBean mMovieCommendItem = (MovieCommendEntity.RecordsBean) mUserHeadSelectEntity.getData();
            mChildCommentFragment = ChildCommentFragment.getInstance(mMovieCommendItem, movieId);//子评论展示页面
            mChildCommentFragment.setUpdateFreePlayChildData(this);
            mFragmentManager = getSupportFragmentManager();
            fragmentTransaction = mFragmentManager.beginTransaction();
            Fragment movieFragment = mFragmentManager.findFragmentByTag("movie");
            Fragment commentFragment = mFragmentManager.findFragmentByTag("comment");
            Fragment childCommentFragment = mFragmentManager.findFragmentByTag("child");
            if (childCommentFragment != null) {
                if (childCommentFragment.isAdded()) {
                    fragmentTransaction.remove(childCommentFragment);
                    fragmentTransaction.add(R.id.free_play_frame, mChildCommentFragment, "child");
                    if (movieFragment != null) {
                        fragmentTransaction.hide(movieFragment);
                    }
                    if (commentFragment != null) {
                        fragmentTransaction.hide(commentFragment);
                    }
                    fragmentTransaction.commit();
                } else {
                    fragmentTransaction.add(R.id.free_play_frame, mChildCommentFragment, "child");
                    if (movieFragment != null) {
                        fragmentTransaction.hide(movieFragment);
                    }
                    if (commentFragment != null) {
                        fragmentTransaction.hide(commentFragment);
                    }
                    fragmentTransaction.commit();
                }
            } else {
                fragmentTransaction.add(R.id.free_play_frame, mChildCommentFragment, "child");
                if (movieFragment != null) {
                    fragmentTransaction.hide(movieFragment);
                }
                if (commentFragment != null) {
                    fragmentTransaction.hide(commentFragment);
                }
                fragmentTransaction.commit();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mFreePlayVideo != null) {
            mFreePlayVideo.onDestroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void onPause() {
        mFreePlayVideo.onPause();
        super.onPause();
        if (playingMovieType == 2 && isLogin) {//正片以及已经登录
            boolean isFinish = false;
            // The feature counts as finished within 120000 ms of the end. Example: duration
            // 5,400,000 and position 5,300,000 differ by 100,000, so status 1 is sent.
            if (movieTotalLength > 0 && movieTotalLength - playingPosition <= 120000) {
                isFinish = true;
            }
            // The position is converted to whole seconds before formatting, so 5,300,999 ms
            // becomes 5300 s.
            String watchTime = TimeUtil.parseTime(playingPosition / 1000);
            if (isFinish) {
                mPresenter.updateWatchMovie(1, movieId, watchTime);
            } else {
                mPresenter.updateWatchMovie(0, movieId, watchTime);
            }

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged: ");
        super.onConfigurationChanged(newConfig);
        mFreePlayVideo.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //隐藏横向评分对话框
            Dialog mReviewMovieDialog = DialogUtils.getInstance().getmReviewMovieDialog();
            if (mReviewMovieDialog != null) {
                mReviewMovieDialog.dismiss();
                // Resetting the flag lets the dialog open again if the user rotates back to
                // landscape before the end.
                isShowReviewScore = false;
            }
        }
    }

    @Override
    protected void onResume() {
        mFreePlayVideo.onResume();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        if (mFreePlayVideo != null) {
            mFreePlayVideo.onBackPressed();
        }
    }

    /**
     * One handler for the tab buttons, the reply-view close button, the trial-end overlay, the
     * retry button and the portrait rating panel.
     */
    @OnClick({R.id.free_play_comment, R.id.free_play_demand, R.id.free_play_close, R.id.free_play_try_watch_end_again, R.id.free_play_try_watch_end_buy, R.id.free_play_try_watch_end_left,
            R.id.no_data_again,R.id.free_play_comment_cancle,R.id.free_play_comment_determine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Closing the reply view restores the tab bar and shows the comment list again, hiding
            // the movie and reply fragments.
            case R.id.free_play_close:
                mFreePlayTabComment.setVisibility(View.GONE);
                mFreePlayTab.setVisibility(View.VISIBLE);
                if (mCommentFragment == null) {
                    mCommentFragment = CommentFragment.getInstance(movieId, records);
                }
                mFragmentManager = getSupportFragmentManager();
                fragmentTransaction = mFragmentManager.beginTransaction();
                Fragment commentFragment = mFragmentManager.findFragmentByTag("comment");
                Fragment movieFragment = mFragmentManager.findFragmentByTag("movie");
                Fragment childCommentFragment = mFragmentManager.findFragmentByTag("child");
                // This branch relies on the comment fragment already having been added by the
                // comment tab; when no "comment" fragment exists, the tab bars switch but no
                // transaction is committed.
                if (commentFragment != null) {
                    if (commentFragment.isAdded()) {
                        fragmentTransaction.show(commentFragment);
                        if (movieFragment != null) {
                            fragmentTransaction.hide(movieFragment);
                        }
                        if (childCommentFragment != null) {
                            fragmentTransaction.hide(childCommentFragment);
                        }
                        fragmentTransaction.commit();
                    } else {
                        fragmentTransaction.add(R.id.free_play_frame, mCommentFragment, "comment");
                        if (movieFragment != null) {
                            fragmentTransaction.hide(movieFragment);
                        }
                        if (childCommentFragment != null) {
                            fragmentTransaction.hide(childCommentFragment);
                        }
                        fragmentTransaction.commit();
                    }
                }

                break;
            // Comment tab: highlights the comment labels, creates the list fragment on first use
            // and shows it over the movie fragment.
            case R.id.free_play_comment:
                mFreePlayComment.setTextColor(getResources().getColor(R.color.color_fff06950));
                mFreePlayComment.setBackground(getResources().getDrawable(R.drawable.bkg_free_play_tab_bottom));
                mFreePlayCommentNumber.setTextColor(getResources().getColor(R.color.color_fff06950));
                mFreePlayDemand.setTextColor(getResources().getColor(R.color.color_ff242f45));
                mFreePlayDemand.setBackground(null);
                if (mCommentFragment == null) {
                    mCommentFragment = CommentFragment.getInstance(movieId, records);//评论展示列表
                    mCommentFragment.setOnLoadMoreAndRefreshListener(this);
                }
                // The listener is set again outside the null check, so a reused fragment also
                // reports paging and item clicks to this activity.
                mCommentFragment.setOnLoadMoreAndRefreshListener(this);
                mFragmentManager = getSupportFragmentManager();
                fragmentTransaction = mFragmentManager.beginTransaction();
                Fragment comment = mFragmentManager.findFragmentByTag("comment");
                // A found but not-added fragment is added without hiding the movie fragment; the
                // first-time path further down hides it.
                if (comment != null) {
                    if (comment.isAdded()) {
                        fragmentTransaction.show(comment);
                        Fragment movie = mFragmentManager.findFragmentByTag("movie");
                        if (movie != null) {
                            fragmentTransaction.hide(movie);
                        }
                        fragmentTransaction.commit();
                    } else {
                        fragmentTransaction.add(R.id.free_play_frame, mCommentFragment, "comment").commit();
                    }
                } else {
                    fragmentTransaction.add(R.id.free_play_frame, mCommentFragment, "comment");
                    Fragment movie = mFragmentManager.findFragmentByTag("movie");
                    if (movie != null) {
                        fragmentTransaction.hide(movie);
                    }
                    fragmentTransaction.commit();
                }

                break;
            // Details tab: highlights its labels, recreates the movie fragment only if the field
            // is null, and shows it while hiding the comment list.
            case R.id.free_play_demand:
                mFreePlayDemand.setTextColor(getResources().getColor(R.color.color_fff06950));
                mFreePlayDemand.setBackground(getResources().getDrawable(R.drawable.bkg_free_play_tab_bottom));
                mFreePlayComment.setTextColor(getResources().getColor(R.color.color_ff242f45));
                mFreePlayComment.setBackground(null);
                mFreePlayCommentNumber.setTextColor(getResources().getColor(R.color.color_ff242f45));
                // Recreation uses the same order-number choice as initView, so the fragment gets
                // the same arguments.
                if (mMoviesFragment == null) {
                    if (!TextUtils.isEmpty(orderNumber)) {
                        mMoviesFragment = MoviesFragment.getInstance(movieId, orderNumber);
                    } else {
                        mMoviesFragment = MoviesFragment.getInstance(movieId);
                    }
                }
                mMoviesFragment.setmMovieCallBackListener(this);
                mFragmentManager = getSupportFragmentManager();
                fragmentTransaction = mFragmentManager.beginTransaction();
                Fragment movie = mFragmentManager.findFragmentByTag("movie");
                if (movie != null) {
                    if (movie.isAdded()) {
                        fragmentTransaction.show(movie);
                        Fragment commentFragment2 = mFragmentManager.findFragmentByTag("comment");
                        if (commentFragment2 != null) {
                            fragmentTransaction.hide(commentFragment2);
                        }
                        fragmentTransaction.commit();
                    } else {
                        fragmentTransaction.add(R.id.free_play_frame, mMoviesFragment, "movie").commit();
                    }
                } else {
                    fragmentTransaction.add(R.id.free_play_frame, mMoviesFragment, "movie").commit();
                }
                break;

            // Restarts from position 0 with the current player and hides the trial-end overlay.
            case R.id.free_play_try_watch_end_again:
                mFreePlayVideo.seekTo(0);
                mFreePlayVideo.getCurrentPlayer().startPlayLogic();
                mTryWatchEnd.setVisibility(View.GONE);
                break;
            // Purchase is started by the movie fragment; a successful buy comes back through
            // BuySuccess.
            case R.id.free_play_try_watch_end_buy:
                mMoviesFragment.buy();
                break;
            case R.id.free_play_try_watch_end_left:
                finish();
                break;
            // Retry asks the movie fragment to load again; it reports back through loadDataFinish,
            // which shows or hides the no-data view.
            case R.id.no_data_again:
                mMoviesFragment.loadData();
                break;
            // Dismissing the portrait panel resets the stars and score label and sets isHide so
            // the progress listener does not show the panel again.
            case R.id.free_play_comment_cancle:
                mCommentVerital.setVisibility(View.GONE);
                mRatingbar.setStar(0f);
                mCommentScore.setTextColor(Color.parseColor("#80ffffff"));
                mCommentScore.setText("0.0分");
                isHide = true;
                break;
            // Submit needs a positive star count; the score is sent as stars times two.
            case R.id.free_play_comment_determine:
                if(selectStar<=0){
                    ToastUtil.showLong("请先评分");
                    return;
                }
                //评分提交
                int evaluation = (int) (selectStar * 2);
                // Example: 3.5 stars become evaluation 7; the result comes back through success
                // with a string payload.
                mPresenter.submitLibraryScore(movieId, evaluation, SpUtils.getString("userId", ""));
                break;
            default:
                break;
        }
    }

    /**
     * Starts this screen for a movie id only; initView then builds MoviesFragment with the id-only
     * factory.
     */
    public static void luncher(Context mCtx, Class mClass, int id) {
        Intent intent = new Intent(mCtx, mClass);
        intent.putExtra("movieId", id);
        mCtx.startActivity(intent);
    }
    /**
     * Adds an order number, which makes initView use the two-argument MoviesFragment factory.
     */
    public static void luncher(Context mCtx, Class mClass, int id,String orderNumber) {
        Intent intent = new Intent(mCtx, mClass);
        intent.putExtra("movieId", id);
        intent.putExtra("orderNumber", orderNumber);
        mCtx.startActivity(intent);
    }

    @Override
    public void onLoadMore() {//加载
        isLoadMore = true;
        current++;
        mPresenter.getMovieCommentList(movieId, current, size, userId);
    }

    @Override
    public void onRefresh() {//刷新
        isLoadMore = false;
        current = 1;
        mPresenter.getMovieCommentList(movieId, current, size, userId);
    }

    @Override
    public void onClickCommentItem(int position, MovieCommendEntity.RecordsBean mRecordsBean) {
        Log.i(TAG, "onClickCommentItem: ");
        this.parentPosition = position;
        mFreePlayTab.setVisibility(View.GONE);
        mFreePlayTabComment.setVisibility(View.VISIBLE);
        mChildCommentFragment = ChildCommentFragment.getInstance(mRecordsBean, movieId);//子评论展示页面
        mChildCommentFragment.setUpdateFreePlayChildData(this);
        mFragmentManager = getSupportFragmentManager();
        fragmentTransaction = mFragmentManager.beginTransaction();
        Fragment movieFragment = mFragmentManager.findFragmentByTag("movie");
        Fragment commentFragment = mFragmentManager.findFragmentByTag("comment");
        Fragment childCommentFragment = mFragmentManager.findFragmentByTag("child");
        // Any previous reply fragment is removed and the new one added in one commit, so there is
        // never more than one "child" fragment.
        if (childCommentFragment != null) {
            if (childCommentFragment.isAdded()) {
                fragmentTransaction.remove(childCommentFragment);
                fragmentTransaction.add(R.id.free_play_frame, mChildCommentFragment, "child");
                if (movieFragment != null) {
                    fragmentTransaction.hide(movieFragment);
                }
                if (commentFragment != null) {
                    fragmentTransaction.hide(commentFragment);
                }
                fragmentTransaction.commit();
            } else {
                fragmentTransaction.add(R.id.free_play_frame, mChildCommentFragment, "child");
                if (movieFragment != null) {
                    fragmentTransaction.hide(movieFragment);
                }
                if (commentFragment != null) {
                    fragmentTransaction.hide(commentFragment);
                }
                fragmentTransaction.commit();
            }
        } else {
            fragmentTransaction.add(R.id.free_play_frame, mChildCommentFragment, "child");
            if (movieFragment != null) {
                fragmentTransaction.hide(movieFragment);
            }
            if (commentFragment != null) {
                fragmentTransaction.hide(commentFragment);
            }
            fragmentTransaction.commit();
        }
    }

    @Override
    public void updateCommentNumber(int number) {
        mFreePlayCommentNumber.setText(number + "");
    }

    @Override
    public void updateZanState(int flag, int zanState, int position) {
        this.childPosition = position;
        if (mCommentFragment != null) {
            mCommentFragment.updateCommentZan(flag, zanState, parentPosition, position);
        }

    }

    @Override
    public void updateChildContent(MovieCommendEntity.RecordsBean.ChildrenBeanX children) {
        mCommentFragment.updateChildContent(parentPosition, children);
    }

    @Override
    public void refreshChildCommentList(List<MovieCommendEntity.RecordsBean.ChildrenBeanX> childs, int total) {
        mCommentFragment.updateChildListContent(parentPosition, childs, total);
    }

    @Override
    public void play(List<FreePlayDetailEntity.MovieLinkListBean> mVideoList, String reverseVideo, String token, String bkgPic, String movieName, int playPosition, int movieType, String price) {
        this.movieName = movieName;
        this.price = price;
        // The cover image is loaded into a fresh ImageView used as the player thumbnail; Glide is
        // skipped once the activity is finishing or destroyed.
        if (!TextUtils.isEmpty(bkgPic)) {
            ImageView mImageView = new ImageView(this);

            if (!this.isFinishing() && !this.isDestroyed()) {
                Glide.with(this).asBitmap().load(bkgPic).into(mImageView);
            }

            mFreePlayVideo.setThumbImageView(mImageView);
        }
        // The feature path hides the next-trailer button and always shows the replay overlay when
        // playback ends.
        if (movieType == 2) {//正片
            mFreePlayVideo.setShowNextVideo(false);
            mFreePlayVideo.setPlayOverShowTryPlayView(true);
            Log.i(TAG, "play: 正片url:" + reverseVideo);
            // A playPosition of 0 turns on the trial: the tip shows, playback stops at 360
            // seconds, which matches the six-minute tip text set in initView, and the listener
            // offers purchase.
            if (playPosition == 0) {
                mFreePlayVideo.setShowTryWatch(true);
                mFreePlayVideo.setTryWatch(true);
                mFreePlayVideo.setTryWatchTime(360);
                mFreePlayVideo.setTryWatchListenner(new BaseVideoPlayer.TryWatchListener() {
                    @Override
                    public void tryWatchEnd() {
                        mTryWatchEnd.setVisibility(View.VISIBLE);
                        String describe = "试看结束，由于版权要求，本片全部用户均需付费 ¥" + price + " 观看";
                        mTryWatchEndDescribe.setText(describe);
                        mFreePlayVideo.backNormal();
                    }

                    @Override
                    public void pay() {
                        mFreePlayVideo.backNormal();
                        mMoviesFragment.buy();
                    }
                });
            } else {
                // Any other playPosition turns the trial off and hides the trial-end overlay.
                mFreePlayVideo.setTryWatch(false);
                mTryWatchEnd.setVisibility(View.GONE);
            }
            // An empty or null quality list only logs; the player keeps whatever it was doing.
            if (mVideoList != null && mVideoList.size() > 0) {
                // Sorts from highest definition to lowest, so the first ResolutionModel in the
                // list is the best quality.
                Collections.sort(mVideoList, (o1, o2) -> {
                    return o2.getDefinition() > o1.getDefinition() ? 1 : -1;
                });
                ResolutionModel mResolutionModel = null;
                List<ResolutionModel> mResoluteModelList = new ArrayList<>();

                for (FreePlayDetailEntity.MovieLinkListBean movieLinkListBean : mVideoList) {
                    // Definitions 4 to 1 map to 1080P, 720P, 540P and 320P; each link gets the
                    // token appended as its MtsHlsUriToken query value.
                    if(movieLinkListBean.getDefinition() == 4) {
                        mResolutionModel = new ResolutionModel("1080P", "蓝光", movieLinkListBean.getVideoLink() + "?MtsHlsUriToken=" + token);
                    }else  if(movieLinkListBean.getDefinition() == 3){
                        mResolutionModel = new ResolutionModel("720P", "超清", movieLinkListBean.getVideoLink() + "?MtsHlsUriToken=" + token);
                    }else  if(movieLinkListBean.getDefinition() == 2){
                        mResolutionModel = new ResolutionModel("540P", "高清", movieLinkListBean.getVideoLink() + "?MtsHlsUriToken=" + token);
                    }else  if(movieLinkListBean.getDefinition() == 1){
                        mResolutionModel = new ResolutionModel("320P", "标清", movieLinkListBean.getVideoLink() + "?MtsHlsUriToken=" + token);
                    }
                    mResoluteModelList.add(mResolutionModel);
                }
                // Whether the player is already playing is read before any change, to decide
                // between restarting and resuming below.
                boolean playing = mFreePlayVideo.isInPlayingState();
                //如果上次播放的不是正片，播放，修改状态
                if (playingMovieType != 2) {
                    // Coming from a trailer or from nothing, the feature starts with the quality
                    // list and seeks to the saved offset in milliseconds, for example 5415 s
                    // becomes 5,415,000.
                    playingMovieType = movieType;
                    mFreePlayVideo.playVideo(mResoluteModelList, movieName, true);
                    mFreePlayVideo.setSeekOnStart(movieLength * 1000);
                } else {
                    //如果上次是播放的正片
                    if (!playing) {//如果不是播放状态,播放
                        // Already on the feature but stopped: it starts again without the saved
                        // offset; if it is still playing, the player is only resumed.
                        playingMovieType = movieType;
                        mFreePlayVideo.playVideo(mResoluteModelList, movieName, true);
                    } else {
                        mFreePlayVideo.onResume();
                    }
                }
            } else {
                Log.i("FreePlayActivity", "play:正片地址为空 ");
            }
        } else {//预告片
            // Trailers show the next button; the replay overlay at the end appears only when the
            // current index is the last entry of the trailer list.
            mFreePlayVideo.setShowNextVideo(true);
            if(mReverseList!=null && mReverseList.size()>0 && isPlayingReversePosition==mReverseList.size()-1){//当前播放最后一个
                mFreePlayVideo.setPlayOverShowTryPlayView(true);
            }else{
                mFreePlayVideo.setPlayOverShowTryPlayView(false);
            }
            Log.i(TAG, "play: 预告片url:" + reverseVideo);
            mFreePlayVideo.setShowTryWatch(false);
            mFreePlayVideo.getStartButton().setVisibility(View.GONE);
            mTryWatchEnd.setVisibility(View.GONE);
            // The same trailer URL does not restart playback; for a new URL the type is switched
            // to 1 and the URL is remembered.
            if (!isPlayingUrl.equals(reverseVideo)) {
                playingMovieType = movieType;
                mFreePlayVideo.playVideo(reverseVideo, movieName, true);
                isPlayingUrl = reverseVideo;
            }

        }
    }

    @Override
    public void BuySuccess(List<FreePlayDetailEntity.MovieLinkListBean> mVideoList, String reverseVideo, String token, String bkgPic, String movieName, int playPosition, int movieType, String price,String playTimeValidity) {
        this.movieName = movieName;
        this.price = price;
        mTryWatchEnd.setVisibility(View.GONE);
        // Runs 5000 ms with 1000 ms ticks; each tick rewrites the tip to the purchase notice and
        // onFinish hides it again.
        CountDownTimer mCountDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mFreePlayVideo.setShowTryWatch(true);
                mFreePlayVideo.tryWatchTip.setText("购买成功，观影有效期至 ");
                mFreePlayVideo.tryWatchPay.setText(playTimeValidity);
                mFreePlayVideo.tryWatchPay.setTextColor(getResources().getColor(R.color.color_fff06950));
            }

            @Override
            public void onFinish() {
                mFreePlayVideo.setShowTryWatch(false);
            }
        };

        mCountDownTimer.start();
        // play() runs right away; when the player was already on the feature and still playing,
        // this only resumes it.
        play(mVideoList, reverseVideo, token, bkgPic, movieName, playPosition, movieType, price);
    }

    @Override
    public void shareContent(String movieName, String describe, String moviePicture) {
        this.movieName = movieName;
        shareDescribe = describe;
        shareImage = moviePicture;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void loadDataFinish(boolean isLoadDataSuccess) {
        if (isLoadDataSuccess) {
            mNoData.setVisibility(View.GONE);
        } else {
            mNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hidePlaceHolder() {
        mPlaceholder.setVisibility(View.GONE);
    }

    @Override
    public void backReverseListData(List<FreePlayReversesEntity> reverseList) {
        this.mReverseList = reverseList;
    }

    @Override
    public void updatePlayingReversePosition(int playingPosition) {
        this.isPlayingReversePosition = playingPosition;
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {
        Log.i(TAG, "onStart: 开始分享");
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
        ToastUtil.showLong("分享取消");
    }

    @Override
    public void orderCallBack(int watchType, String seats, int payType) {
            mMoviesFragment.orderCallBack(watchType,seats,payType);
    }


    @Override
    public void onRatingChange(float RatingCount) {
       selectStar = RatingCount;
        mCommentScore.setText((RatingCount*2)+"分");
        mCommentScore.setTextColor(getResources().getColor(R.color.color_fff06950));
    }

    @Override
    public boolean isBaseOnWidth() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            return true;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            return false;
        }
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 360;
    }
}
