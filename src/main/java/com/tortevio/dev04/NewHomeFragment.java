/*
 * Shows a home screen with one recommended movie image: it loads a placeholder, asks the presenter
 * for the movie, and then shows the returned picture. A tap on the image opens free playback, and
 * the share button opens the host activity's share dialog. Server responses arrive in onSuccess by
 * integer code and fill the shared fields movie and recommendPic, which the tap handler, the share
 * click and the event-bus handler later read. On resume and on some bus events it asks for the
 * server time, which can show a push-notice overlay whose buttons ask for an order number; that
 * result then opens the order-detail or timed-playback screen. The bus subscription lives from
 * onStart to onDestroy.
 */
package com.tortevio.dev04;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.core.UserSession;
import app.presenter.HomePresenter2;
import app.common.presenter.IView;
import app.util.ClickThrottle;
import app.util.DensityUtils;
import app.util.LogUtil;
import app.util.PopupNoticeTool;
import app.util.SpUtil;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.image.glide.ImageLoader;

import com.tortevio.R;
import com.tortevio.activity.HomeActivity;
import com.tortevio.activity.LoginActivity;
import com.tortevio.activity.MoviePlayFreeActivity;
import com.tortevio.activity.MoviePlayTimingActivity;
import com.tortevio.activity.OrderDetailActivity;
import com.tortevio.base.BaseFragment;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.EventBusMessageEntity;
import com.tortevio.entity.HomeMovieEntity;
import com.tortevio.entity.PushMessageBean;
import com.tortevio.utils.Jpush.JPUshInfoManager;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewHomeFragment extends BaseFragment<HomePresenter2> implements IView {

    public static final String NOTICE_TAG = "notice";
    @BindView(R.id.home_image)
    public ImageView homeImage;
    @BindView(R.id.home_share)
    public ImageView homeShare;
    @BindView(R.id.include_float_dialog)
    public View includeFloatDialog;
    @BindView(R.id.rl_new_home_page)
    public RelativeLayout rlNewHomePage;

    /**
     * Null until a code-196 response with a zero status arrives; the tap handler and the share
     * click both check for null before using it.
     */
    public HomeMovieEntity movie;
    /**
     * Kept so that a 1019 bus event can reload the picture without another request.
     */
    public String recommendPic;
    /**
     * Where the last ACTION_DOWN landed; ACTION_UP compares against these points to tell a tap
     * from a drag.
     */
    public float touchDownX = 0;
    public float touchDownY = 0;

    /**
     * 用户id
     */
    public String userId = "";

    @Override
    public HomePresenter2 newPresenter() {
        return new HomePresenter2(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    @Override
    public void initView() {
        // Sets the host's status bar for the home tab before any content loads.
        switchHomeTab(true);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());
        // Moves the share button below the status bar, with a 12dp gap beneath it; a height of 0
        // or less leaves the layout's margin unchanged.
        if (statusBarHeight > 0) {
            RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams)
                    homeShare.getLayoutParams();
            rlParams.topMargin = statusBarHeight + DensityUtils.dpToPx(12.0F);
            homeShare.setLayoutParams(rlParams);
        }
        // Shows the plain placeholder first, so the image is not blank while the movie request is
        // pending.
        ImageLoader.getInstance().loadResourceId(mContext, R.drawable.shape_bg_def_ffffff, homeImage);
        boolean isLogin = checkLogin(false);
        if (isLogin) {
            // Left as "" when the user is not logged in.
            userId = SpUtil.getString("userId", "");
        }
        mPresenter.getHomeMovie2();
        homeImage.setOnTouchListener(touchListener);
    }

    /**
     * 有网络请求
     */
    @Override
    public void onSuccess(int code, Object data) {
        // Code 196 must carry a BaseResponseBean whose data is a HomeMovieEntity; missing data,
        // the wrong type, a nonzero status or a null movie all fall back to the placeholder.
        if (code == 196) {
            if (data == null || !(data instanceof BaseResponseBean)) {
                ImageLoader.getInstance().loadResourceId(mContext, R.drawable.shape_bg_def_ffffff, homeImage);
                return;
            }
            BaseResponseBean baseBean = (BaseResponseBean) data;
            movie = (HomeMovieEntity) baseBean.getData();
            if (baseBean.getCode() == 0 && movie != null) {
                String pic = movie.getRecommendPic();
                recommendPic = pic;
                LogUtil.debug("#### ------ NewHomeFragment --- pic: " + pic);
                // The same drawable serves as placeholder and error image, so a failed download
                // looks the same as no picture.
                ImageLoader.getInstance().loadWithPlaceholderAndError(mContext, pic, homeImage,
                        R.drawable.shape_bg_def_ffffff, R.drawable.shape_bg_def_ffffff);
                Activity activity = getActivity();
                // Share images are preloaded only while a live HomeActivity hosts the fragment.
                if (activity != null && !activity.isFinishing() && activity instanceof HomeActivity) {
                    ((HomeActivity) getActivity()).loadShareImages(movie.getRecommendPic());
                }
            } else {
                ImageLoader.getInstance().loadResourceId(mContext, R.drawable.shape_bg_def_ffffff, homeImage);
            }
        } else if (code == 150) {
            if (data == null) {
                return;
            }
            if (data instanceof BaseResponseBean) {
                String nowTime = (String) ((BaseResponseBean) data).getData();
                if (StringUtils.isEmptyOrNullString(nowTime)) {
                    includeFloatDialog.setVisibility(View.GONE);
                } else {
                    boolean isShowNotice = JPUshInfoManager.getInstance().isShowNoticeFloatDialog();
                    PushMessageBean pushMessage = JPUshInfoManager.getInstance().getPushMessageInfo();
                    // "-1" marks a missing push message, so the check below treats no message and
                    // a "-1" id alike.
                    String movieId = pushMessage == null ? "-1" : pushMessage.getJpushMovieId();
                    LogUtil.debug("##### NewHomeFragment_nowTime   isShowNotice: " + isShowNotice + ", sysCurrentTime: " + nowTime + ", movieId: " + movieId + ", jpushMsgBean: " + pushMessage);
                    // The overlay is offered only when the manager allows it, a push message
                    // exists, and its movie id is neither empty nor "-1".
                    if (isShowNotice && pushMessage != null && !StringUtils.isEmptyOrNullString(movieId)
                            && !TextUtils.equals(movieId, "-1")) {
                        // 显示通知
                        String finalMovieId = movieId;
                        // showNotice decides from the overlay view and the server time whether to
                        // show; its result sets the overlay's visibility at the end of this
                        // branch.
                        boolean isShow = PopupNoticeTool.showNotice(includeFloatDialog, nowTime,
                                new PopupNoticeTool.PopupNoticeListener() {
                                    @Override
                                    public void onPlay(String noticeType) {
                                        // Uses the push message's movie id captured when the
                                        // overlay was built, not the one passed to onNoticeClick.
                                        int movieId = StringUtils.toInt(finalMovieId);
                                        mPresenter.getOrderNumber3(movieId, pushMessage.getMoviePlayTime());
                                    }

                                    @Override
                                    public void onNoticeClick(String notice, String movieId, String moviePlayTime) {
                                        if (!StringUtils.isEmptyOrNullString(notice)) {
                                            // Only the notice types "three", "ten" and "begin"
                                            // request an order; any other type, or an empty one,
                                            // does nothing.
                                            if (TextUtils.equals("three", notice)
                                                    || TextUtils.equals("ten", notice)
                                                    || TextUtils.equals("begin", notice)) {
                                                mPresenter.getOrderNumber3(StringUtils.toInt(movieId), moviePlayTime);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onEnd() {
                                        includeFloatDialog.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onClose() {
                                        includeFloatDialog.setVisibility(View.GONE);
                                    }
                                });
                        includeFloatDialog.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    } else {
                        includeFloatDialog.setVisibility(View.GONE);
                    }
                }
            }
        } else if (code == 185) {// 查询最新订单信息
            BaseResponseBean baseBean = (BaseResponseBean) data;
            if (baseBean.getCode() == 0) {
                String orderNum = (String) baseBean.getData();
                PushMessageBean pushMessage = JPUshInfoManager.getInstance().getPushMessageInfo();
                // Missing push-message fields become "", so the else branch still runs and
                // StringUtils.toInt gets an empty id.
                String noticeType = pushMessage == null ? "" : pushMessage.getNoticeType();
                String movieId = pushMessage == null ? "" : pushMessage.getJpushMovieId();
                String moviePlayTime = pushMessage == null ? "" : pushMessage.getMoviePlayTime();
                // Only notice type "three" opens the order detail without a play time; every other
                // type, "" included, opens timed playback with the movie id, order number and play
                // time.
                if (TextUtils.equals(noticeType, "three")) {
                    OrderDetailActivity.startOrderDetailNoTime(orderNum, getActivity(), OrderDetailActivity.class);
                } else {
                    MoviePlayTimingActivity.launchWithOrder(getActivity(), MoviePlayTimingActivity.class,
                            StringUtils.toInt(movieId), orderNum, moviePlayTime);
                }
            } else {// failure
                // On a nonzero status the server's message is shown as a toast and no screen is
                // opened.
                ToastUtils.showLongToast(baseBean.getMsg());
            }
        } else if (code == 185) {// 查询最新订单信息
            BaseResponseBean baseBean = (BaseResponseBean) data;
            if (baseBean.getCode() == 0) {
                String orderNum = (String) baseBean.getData();
                PushMessageBean pushMessage = JPUshInfoManager.getInstance().getPushMessageInfo();
                String noticeType = pushMessage == null ? "" : pushMessage.getNoticeType();
                String movieId = pushMessage == null ? "" : pushMessage.getJpushMovieId();
                String moviePlayTime = pushMessage == null ? "" : pushMessage.getMoviePlayTime();
                if (TextUtils.equals(noticeType, "three")) {
                    OrderDetailActivity.startOrderDetailNoTime(orderNum, getActivity(), OrderDetailActivity.class);
                } else {
                    MoviePlayTimingActivity.launchWithOrder(getActivity(), MoviePlayTimingActivity.class,
                            StringUtils.toInt(movieId), orderNum, moviePlayTime);
                }
            } else {// failure
                ToastUtils.showLongToast(baseBean.getMsg());
            }
        }
    }

    @Override
    public void onError2(String errorMsg, Throwable tr) {
        error(errorMsg, tr);
    }

    /**
     * Does nothing if the fragment is detached or its host is not a HomeActivity.
     */
    public void switchHomeTab(boolean home) {
        Activity activity = getActivity();
        if (activity != null && activity instanceof HomeActivity) {
            ((HomeActivity) activity).updateStatusBar(0, home);
        }
    }

    /**
     * Brings back the share button that a share click hides, and attaches the tap listener to the
     * image again.
     */
    public void showShareButton() {
        homeShare.setVisibility(View.VISIBLE);
        homeImage.setOnTouchListener(touchListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered guard keeps unregister from running on a subscriber that was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the notice countdown when the overlay's views go away.
        PopupNoticeTool.cancelCountDown();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public SimpleDateFormat dateFormat = null;
    public SimpleDateFormat dateTimeFormat = null;

    @Override
    public void onPause() {
        super.onPause();
    }

    public long lastResumeTime = 0;

    /**
     * Asks for server time at most once every 6 seconds, and only when logged in; since
     * lastResumeTime starts at 0, the first resume always asks.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Example: a request at t=10000 ms followed by a resume at 14000 ms gives a delta of 4000,
        // so that resume is skipped; a resume at 17000 ms gives 7000 and asks again.
        long deltaTime = System.currentTimeMillis() - lastResumeTime;
        boolean isLogin = checkLogin(false);
        if (isLogin && deltaTime > 6000) {
            // 更新服务器时间
            mPresenter.getNow5();
            // Updated only when a request is actually sent, so resumes that are skipped or logged
            // out do not push the window back.
            lastResumeTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded, because each onStart would otherwise register the same subscriber again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnClick(R.id.home_share)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.home_share) {
            // Fast repeat clicks are dropped by the shared throttle.
            if (!ClickThrottle.isClickAllowed()) {
                return;
            }
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing() && activity instanceof HomeActivity) {
                // The share button stays hidden until showShareButton is called.
                homeShare.setVisibility(View.GONE);
                HomeActivity home = (HomeActivity) activity;
                // With no movie loaded yet, the click still hides the button but opens no dialog.
                if (home != null && movie != null) {
                    home.showShareDialog(movie.getRecommendPic());
                }
                homeImage.setOnClickListener(null);
            }
        }
    }

    /**
     * Delivered on the main thread, so the handler can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePayMessage(EventBusMessageEntity entity) {
        if (entity == null) {
            return;
        }
        int type = entity.getType();
        // Type 1017 asks for the server time again when logged in, and type 1019 reloads the
        // cached picture or refetches the movie if no picture is cached; other types are ignored.
        if (type == 1017) {
            boolean isLogin = checkLogin(false);
            if (isLogin) {
                mPresenter.getNow5();
            }
        } else if (type == 1019) {
            if (!StringUtils.isEmptyOrNullString(recommendPic)) {
                ImageLoader.getInstance().loadWithPlaceholderAndError(getContext(), recommendPic, homeImage,
                        R.drawable.shape_bg_def_ffffff, R.drawable.shape_bg_def_ffffff);
            } else {
                mPresenter.getHomeMovie2();
            }
        }
    }


    /**
     * 检查登录状态
     *
     * @param goLoginActivity 是否需要跳转登录界面
     * @return true if OK.
     */
    private boolean checkLogin(boolean goLoginActivity) {
        boolean login = UserSession.getInstance().isLoggedIn();
        if (!login && goLoginActivity) {
            LoginActivity.launch(getActivity(), LoginActivity.class);
        }
        return login;
    }


    /**
     * 电影点击事件(主页(新))
     */
    public View.OnTouchListener touchListener = (v, event) -> {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                float deltaX = touchDownX - event.getX();
                float deltaY = touchDownY - event.getY();
                // A tap means moving less than 20 px on each axis; for example, down at (100,200)
                // and up at (110,215) gives deltas of -10 and -15, which counts as a tap, while up
                // at (130,200) gives -30 and is treated as a drag.
                if (Math.abs(deltaX) < 20 && Math.abs(deltaY) < 20) {
                    int movieId = movie == null ? 0 : movie.getMovieId();
                    // A movie id of 0 or less, or no loaded movie, opens nothing.
                    if (movieId > 0 && ClickThrottle.isClickAllowed()) {
                        MoviePlayFreeActivity.launch(getActivity(), MoviePlayFreeActivity.class, movie.getMovieId());
                    }
                }
                break;
        }
        return true;
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // This hint can arrive before the fragment is attached, so the status-bar update waits
            // for an activity.
            if (getActivity() == null) {
                return;
            }
            switchHomeTab(true);
        }
    }
}
