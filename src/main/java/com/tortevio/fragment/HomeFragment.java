/*
 * Builds the home screen: a seven-day strip of scheduled movies with a swipeable poster pager and
 * a blurred backdrop, a rotating list of upcoming screenings, a push notice banner, and a vertical
 * list of content sections filled by separate server requests. Presenter calls start from
 * initView, onResume and clicks, and their replies come back to onSuccess. onSuccess switches on a
 * numeric request tag and edits the shared typeItems list, mFcdList and the pager. Home floors are
 * fetched with blocking Retrofit calls on a worker thread, and each result is posted back to the
 * UI thread, where loadedFloors counts them until the bottom spacer can be appended. The server
 * clock reply, together with push fields kept in SpUtil, decides whether the notice banner is
 * shown.
 */
package com.tortevio.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.fragment.binding.HomeFloorLoader;
import app.common.presenter.IView;
import app.presenter.HomeDataPresenter;
import app.util.LogUtil;
import app.util.DensityUtils;
import app.util.SpUtil;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.ViewUtils;
import app.util.WeakHandler;
import app.core.UserSession;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.tortevio.R;
import com.tortevio.activity.CalendarActivity;
import com.tortevio.activity.HomeActivity;
import com.tortevio.activity.LoginActivity;
import com.tortevio.activity.MoviePlayTimingActivity;
import com.tortevio.activity.OrderDetailActivity;
import com.tortevio.adapter.HomeDateRecycleAdapter;
import com.tortevio.adapter.HomePagerAdapter;
import com.tortevio.adapter.HomeTypeAdapter;
import com.tortevio.base.BaseFragment;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.beans.HomeMovieBean;
import com.tortevio.beans.RemindMovieBean;
import com.tortevio.entity.ExhibitionEntity;
import com.tortevio.entity.HomeCalendarMovieListEntity;
import com.tortevio.entity.HomeFloorEntity;
import com.tortevio.entity.HomeTypeCalendarEntity;
import com.tortevio.entity.HomeTypeFloorListEntity;
import com.tortevio.entity.HomeTypeListEntity;
import com.tortevio.entity.HomeTypeRecommendListEntity;
import com.tortevio.entity.home.HomeDateEntity;
import com.tortevio.entity.home.HomeTypeTestBean;
import com.tortevio.utils.net.api.UserRetrofit;
import com.tortevio.widght.JDHeaderView;
import com.tortevio.widght.VerticalTextview;
import com.tortevio.widght.inter.OnItemCallBack;
import com.tortevio.widght.pulltorefresh.PtrFrameLayout;
import com.tortevio.widght.pulltorefresh.PtrHandler;
import com.tortevio.widght.viewpager.HomeViewPagerTransformer;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Serves as the view for HomeDataPresenter, as pull-to-refresh handler, as WeakHandler listener
 * and as item callback for the poster pager. initView must run before any reply arrives, because
 * onSuccess uses the date formats, adapters and typeItems that initView and loadData create.
 */
@Deprecated
public class HomeFragment extends BaseFragment<HomeDataPresenter> implements IView, PtrHandler, WeakHandler.MessageListener, OnItemCallBack {
    public String TAG = HomeFragment.class.getSimpleName();


    /**
     * Pull-to-refresh container. initView turns pulling off but still installs this fragment as
     * its handler, so if a refresh starts, onRefreshBegin reloads everything through loadData.
     */
    @BindView(R.id.jdheadView)
    public JDHeaderView jdHeaderView;

    /**
     * Adapter for the vertical section list. Each loadData call replaces it with a new instance,
     * and HomeFloorLoader reads it through getTypeAdapter.
     */
    public HomeTypeAdapter typeAdapter;
    /**
     * Adapter for the week strip, built over mFcdList in initView. The strip's click callback
     * reads the adapter's data, not mFcdList, to find the tapped day.
     */
    public HomeDateRecycleAdapter dateAdapter;



    /**
     * Ordered section list. loadData starts it with four empty section items, and floor items, an
     * optional movie calendar item and a bottom spacer are appended later on the UI thread as
     * floor replies arrive.
     */
    public List<HomeTypeTestBean> typeItems;
    /**
     * Adapter of the poster pager. It stays null until a day with movies has been shown, which is
     * why the page listener and onItemBack check it before use.
     */
    public HomePagerAdapter pagerAdapter;
    /**
     * 页数
     */
    public int currentPage;
    /**
     * Page size of the latest paged floor request, written by loadFloorMovies for style 6 floors
     * and by HomeFloorLoader through setPageSize.
     */
    public int pageSize;
    /**
     * Record count from the latest paged floor reply, written on the UI thread here and by
     * HomeFloorLoader through setTotal.
     */
    public int total;


    /**
     * 首页轮播图
     */

    @BindView(R.id.home_home_view_pager)
    public ViewPager mHomeViewPager;
    /**
     * Backdrop behind the pager. It shows a blurred copy of the selected movie's big picture, or a
     * fixed background color when no picture URL is present.
     */
    @BindView(R.id.home_bkg)
    public ImageView mHomeBkg;
    /**
     * Empty-state view shown instead of the pager when the chosen day has no movies; the handlers
     * toggle the two views as a pair.
     */
    @BindView(R.id.home_viewpager_null)
    public FrameLayout mHomeViewpagerNull;
    @BindView(R.id.scrollView)
    public NestedScrollView mHomeScrollView;

    @BindView(R.id.home_early_know_)
    public FrameLayout mHomeEarlyKnow;
    /**
     * Vertically rotating text that cycles the reminder lines built from the remindMovie data. Its
     * auto-scroll is stopped in onPause and restarted in onResume.
     */
    @BindView(R.id.home_early_know_content)
    public VerticalTextview mEarlyKnowContent;
    @BindView(R.id.home_early_know_calendar)
    public TextView mEarlyKnowCalendar;
    @BindView(R.id.home_home_date_recycle)
    public RecyclerView mHomeDateRecycle;
    @BindView(R.id.home_type_recycle)
    public RecyclerView mHomeTypeRecycle;


    /**
     * 通知
     */
    public final static String NOTICE_ACTION = "notice";
    /**
     * Replaced by a new instance on each onResume and unregistered in onPause, so one registration
     * is live while the fragment is resumed.
     */
    public NoticeReceiver noticeReceiver;
    /**
     * Push notice banner. The server clock reply and showNotice show or hide it, and the close
     * button, the delete button and the end of noticeTimer hide it.
     */
    @BindView(R.id.home_notice)
    public FrameLayout mHomeNotice;
    @BindView(R.id.home_notice_close)
    public ImageView mHomeNoticeClose;
    @BindView(R.id.home_notice_content)
    public TextView mHomeNoticeContent;
    @BindView(R.id.home_notice_status)
    public TextView mHomeNoticeStatus;
    @BindView(R.id.home_notice_play)
    public TextView mHomeNoticePlay;
    @BindView(R.id.home_notice_del)
    public TextView mHomeNoticeDel;


    /**
     * The seven days of the week strip, Sunday to Saturday, rebuilt by the calendar replies. The
     * same list object is handed to dateAdapter at creation and again through replaceData.
     */
    public List<HomeDateEntity> mFcdList = new ArrayList<>();
    /**
     * Stays empty unless a session exists when initView runs; it is sent with both calendar movie
     * requests.
     */
    public String userId = "";
    /**
     * Date-only and date-time parsers, created in initView before loadData so that the calendar
     * and clock replies can parse with them.
     */
    public SimpleDateFormat simpleDate = null;
    public SimpleDateFormat dateTimeFormat = null;
    /** 待播映内容是否存在 */
    public boolean hasRemindContent = false;

    /**
     * 当前周几
     */
    public int currentWeekDay = -1;
    /**
     * 当前月的哪一天
     */
    public int currentDay = 0;
    /**
     * 用于handler处理
     */
    public WeakHandler viewHelper = new WeakHandler(this);
    public int counter = 0;
    /**
     *定时器：用于倒计时隐藏通知
     */
    public CountDownTimer noticeTimer = null;

    /**
     * 当前item
     */
    public HomeTypeTestBean currentItem = null;

    /**
     * 首页楼层对象
     */
    public HomeFloorEntity currentFloor = null;

    /** 楼层数量 */
    public int floorCount = 0;

    /** 已加载楼层数量 */
    public int loadedFloors = 0;


    /**
     * 更新顶部tab
     */
    public void updateActivityTab(boolean alpha) {
        // Only a HomeActivity host is updated; the first argument 0 and the alpha flag go straight
        // to its updateStatusBar.
        FragmentActivity activity = getActivity();
        if (null != activity && activity instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) activity;
            homeActivity.updateStatusBar(0, alpha);
        }
    }


    /**
     * Restores the host's top bar each time the fragment becomes visible to the user; becoming
     * hidden changes nothing here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            FragmentActivity activity = getActivity();
            if (null != activity) {
                updateActivityTab(true);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * The presenter gets this fragment as its view, which is how replies reach onSuccess and
     * onError2.
     */
    @Override
    public HomeDataPresenter newPresenter() {
        return new HomeDataPresenter(this);
    }

    /**
     * Returning false leaves back navigation to the host activity.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Wires the week strip, poster pager, section list and scroll listener, then reads the user id
     * and calls loadData. The date formats are created before loadData because the reply handlers
     * parse with them.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initView() {
        updateActivityTab(true);
        mFcdList.clear();
        // Pulling is disabled, yet the handler is still set, so onRefreshBegin applies if a
        // refresh is triggered.
        jdHeaderView.setPullToRefresh(false);
        jdHeaderView.setPtrHandler(this);
        simpleDate = new SimpleDateFormat("yyyy-MM-dd");
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mHomeDateRecycle.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // dateAdapter starts on the empty mFcdList; the calendar replies fill it later.
        dateAdapter = new HomeDateRecycleAdapter(mFcdList);
        mHomeDateRecycle.setAdapter(dateAdapter);
        // A tap on a day rejects past days, then selects the tapped day and rebuilds the pager and
        // backdrop from that day's movie list.
        dateAdapter.setOnItemCallBack(new OnItemCallBack() {
            @Override
            public void onItemBack(int type, int position) {
                Log.i(TAG, "initView: position:" + position);
                List<HomeDateEntity> fcds = dateAdapter.getData();
                HomeDateEntity fcd = fcds.get(position);
                // dateName is a day of month taken from the week strip. overDue compares it with
                // the server's day of month. A number more than a week above it belongs to the
                // previous month.
                int selectDay = Integer.parseInt(fcd.getDateName());

                // With currentDay 15, a tapped day 14 is overdue, and so is 28 because 28 - 15 =
                // 13 > 7, while 20 is not.
                boolean overDue = selectDay < currentDay || selectDay - currentDay > 7;

                //今天以前的内容不显示
                String weekName = fcd.getWeekName();
                // weekName holds a DAY_OF_WEEK number from 1 to 7, so this string comparison
                // follows numeric order. Until the server time arrives, currentWeekDay is -1 and
                // currentDay is 0. "1".compareTo("-1") is positive, so no day is blocked.
                if (weekName.compareTo(String.valueOf(currentWeekDay)) < 0 && overDue) {
                    // Only a day that is both earlier in the week than the server's weekday and
                    // overdue is refused; selection and pager stay as they were.
                    ToastUtils.showLongToast("今天之前的内容已不再显示");
                    return;
                }
                // Exactly one day ends up selected, matched by equals against the tapped entity.
                for (HomeDateEntity fcd2 : fcds) {
                    if (fcd2.equals(fcd)) {
                        fcd2.setSeleted(true);
                    } else {
                        fcd2.setSeleted(false);
                    }
                }
                dateAdapter.notifyDataSetChanged();
                List<HomeMovieBean.ListBean> movieList = fcd.getMovieList();
                if (movieList != null && movieList.size() > 0) {
                    // A new adapter per tap, with this fragment as its item callback, so a poster
                    // tap leads to the like request in onItemBack.
                    pagerAdapter = new HomePagerAdapter(movieList);
                    pagerAdapter.setItemCallBack(HomeFragment.this);
                    mHomeViewPager.setAdapter(pagerAdapter);
                    mHomeViewpagerNull.setVisibility(View.GONE);
                    mHomeViewPager.setVisibility(View.VISIBLE);
                    int size = movieList.size();
                    // The backdrop follows the first movie of the day; later swipes update it
                    // through onPageSelected.
                    HomeMovieBean.ListBean ListBean = movieList.get(0);
                    if (ListBean != null && !StringUtils.isEmptyOrNullString(ListBean.getPictureBig())) {
                        String picUrl = ListBean.getPictureBig();
                        // The picture is blurred with radius 25 before it goes into mHomeBkg. The
                        // background color is cleared while an image is set and restored to the
                        // fallback color when there is none.
                        Glide.with(getActivity())
                                .asBitmap()
                                .load(picUrl)
                                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25)))
                                .into(mHomeBkg);
                        mHomeBkg.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    } else {
                        mHomeBkg.setImageBitmap(null);
                        mHomeBkg.setBackgroundColor(getResources().getColor(R.color.color_c7ffffff));
                    }

                } else {
                    // No movies for this day, so the empty view replaces the pager and the
                    // backdrop drops its image and falls back to the plain color.
                    mHomeViewpagerNull.setVisibility(View.VISIBLE);
                    mHomeViewPager.setVisibility(View.GONE);
                    mHomeBkg.setImageBitmap(null);
                    mHomeBkg.setBackgroundColor(getResources().getColor(R.color.color_c7ffffff));
                }

            }
        });


        // Keeps up to three pages on each side of the current page alive, instead of ViewPager's
        // default of one.
        mHomeViewPager.setOffscreenPageLimit(3);

        //viewPager的左右边距
        mHomeViewPager.setPageMargin(DensityUtils.dpToPx(20.0F));
        //设置Page切换动画
        mHomeViewPager.setPageTransformer(true, new HomeViewPagerTransformer());
        // Page changes only move the backdrop; the adapter and the empty view are left untouched.
        mHomeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.i(TAG, "onPageScrolled: position:" + position + ";positionOffset:" + positionOffset + ";positionOffsetPixels:" + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (pagerAdapter != null) {
                    List<HomeMovieBean.ListBean> movies = pagerAdapter.getMovies();
                    if (movies != null && movies.size() > 0) {
                        // position indexes the current adapter's movies, so the backdrop tracks
                        // the page the user lands on. An empty URL clears the image but leaves the
                        // background color as it was.
                        String picUrl = movies.get(position).getPictureBig();
                        if (!StringUtils.isEmptyOrNullString(picUrl)) {
                            Glide.with(getActivity())
                                    .asBitmap()
                                    .load(picUrl)
                                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(25)))
                                    .into(mHomeBkg);
                        } else {
                            mHomeBkg.setImageBitmap(null);
                        }

                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // The list sits inside the NestedScrollView, so its own nested scrolling is off and the
        // outer view scrolls it.
        mHomeTypeRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        mHomeTypeRecycle.setHasFixedSize(true);
        mHomeTypeRecycle.setNestedScrollingEnabled(false);

        // The first argument is 11 dp converted to pixels and rounded; the other two values go to
        // VerticalTextview as given.
        mEarlyKnowContent.setText(DensityUtils.roundToInt(DensityUtils.dpToPxFloat(11.0F)), 0, -1);//设置属性
        mEarlyKnowContent.setTextStillTime(2000L);//设置停留时长间隔
        mEarlyKnowContent.setAnimTime(1000L);//设置进入和退出的时间间隔
        mHomeScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fades the status bar over the first 400 px. In both directions alpha is scrollY /
                // 400, so scrollY 100 gives 0.25. Beyond 400 px the bar keeps its last setting,
                // and at the top it turns transparent.
                if (scrollY < 400) {
                    float alpha = scrollY / 400.0f;
                    ImmersionBar.with(getActivity()).statusBarColor(R.color.color_FFFFFF, alpha).statusBarDarkFont(true).init();
                    if (scrollY <= 0) {
                        ImmersionBar.with(getActivity()).transparentStatusBar().statusBarDarkFont(true).init();
                    }
                }
            }
        });

        // Only a logged-in session reads the stored user id; otherwise the calendar requests go
        // out with the empty string.
        if (checkLogin(false)) {
            userId = SpUtil.getString("userId", "");
        }
        loadData();
    }




    /**
     * Returns the session's login state. When jump is true and no one is logged in, it also opens
     * the login screen; every call in this class passes false.
     */
    private boolean checkLogin(boolean jump) {
        boolean isLogin = UserSession.getInstance().isLoggedIn();
        if (!isLogin && jump) {
            LoginActivity.launch(getActivity(), LoginActivity.class);
        }
        return isLogin;
    }

    /**
     * Ends any refresh in progress, then handles the reply by reqTag. Tags 121, 123, 152, 161 and
     * 162 fill or drop one section, 120 loads floors, 138 and 139 rebuild the week strip and
     * reminders, 140 updates a like, 150 takes the server time and 185 opens a screen for an
     * order.
     */
    @Override
    public void onSuccess(int reqTag, Object resp_object) {
        if (null != jdHeaderView) {
            if (jdHeaderView.isRefreshing()) {
                jdHeaderView.refreshComplete();
            }
        }

        if (reqTag == 120) {
            if (null == resp_object || !(resp_object instanceof BaseResponseBean)) {
                return;
            }
            // Reset before the worker starts, so each floor reply counts from zero toward
            // floorCount.
            loadedFloors = 0;
            BaseResponseBean resp = (BaseResponseBean) resp_object;
            if (resp.getCode() == 0) {
                // A plain thread is used because loadFloorMovies blocks on Call.execute. Changes
                // to typeItems and the adapter are posted back with runOnUiThread.
                new Thread(() -> {
                    List<HomeFloorEntity> floors = null;
                    if (resp == null || resp.getData() == null || ((List) resp.getData()).isEmpty()) {
                        return;
                    }

                    floors = (List<HomeFloorEntity>) resp.getData();
                    // Single floor: the floor is fetched first and the calendar runnable is posted
                    // after it. Runnables posted from one thread run in order, so the floor item,
                    // and the spacer if that floor succeeded, are already in the list when the
                    // calendar runnable runs.
                    if (floors != null && floors.size() == 1) {
                        floorCount = floors.size();
                        currentFloor = floors.get(0);
                        //加载楼层下内容
                        loadFloorMovies(currentFloor, 1);
                        // 加载日历
                        FragmentActivity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(() -> {
                            // The calendar item goes just before an existing bottom spacer, or at
                            // the end. With library, activity, exhibitions, recommend, floor and
                            // spacer, last is 5 and a spacer exists, so the calendar is inserted
                            // at 5 and the spacer moves to 6.
                            int last = typeItems.size() - 1;
                            boolean hasFooter = last >= 0 && typeItems.get(last).getType() == HomeTypeTestBean.HOME_FLOOR_TYPE_BOTTOM_SPACE;
                            typeItems.add(hasFooter ? last : typeItems.size(), new HomeTypeTestBean(HomeTypeTestBean.HOME_FLOOR_TYPE_MOVIE_CALENDAR, 14));
                            typeAdapter.replaceData(typeItems);

                            // The only handler that fills a HOME_FLOOR_TYPE_MOVIE_CALENDAR item is
                            // tag 162, which also removes the item when its data is empty.
                            mPresenter.getHomeTypeCalendarList();

                            // When no spacer was present, for example because the floor request
                            // failed, one is added here after the calendar.
                            if (!hasFooter) {
                                typeItems.add(new HomeTypeTestBean(HomeTypeTestBean.HOME_FLOOR_TYPE_BOTTOM_SPACE));
                            }
                            typeAdapter.replaceData(typeItems);


                        });

                    } else if (floors != null && floors.size() > 1) {
                        // Several floors are fetched one after another on this thread. The
                        // calendar runnable is queued after floor 0's runnable, so when both loads
                        // succeed the calendar section lands between the first and second floor
                        // items.
                        floorCount = floors.size();
                        for (int i = 0; i < floorCount; i++) {
                            // 加载日历
                            if (i == 1) {
                                FragmentActivity activity = getActivity();
                                // A detached fragment ends the worker, so the remaining floors are
                                // not requested.
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(() -> {
                                    typeItems.add(new HomeTypeTestBean(HomeTypeTestBean.HOME_FLOOR_TYPE_MOVIE_CALENDAR, 14));
                                    typeAdapter.replaceData(typeItems);

                                    mPresenter.getHomeTypeCalendarList();
                                });
                            }
                            // 加载楼层下的内容
                            currentFloor = floors.get(i);
                            loadFloorMovies(currentFloor, 1);


                        }
                    }


                }).start();
            } else {
                // A non-zero code adds no floors, no calendar item and no spacer; only the server
                // message is shown.
                ToastUtils.showLongToast(resp.getMsg());
            }

        } else if (reqTag == 121) {
            if (null == resp_object || !(resp_object instanceof BaseResponseBean)) {
                return;
            }
            BaseResponseBean resp = (BaseResponseBean) resp_object;
            if (resp.getCode() == 0) {
                // An empty list removes the last HOME_FLOOR_TYPE_LIBRARY item, so no empty section
                // is shown; otherwise every item of that type gets the list.
                List lists = (List) resp.getData();
                List<HomeTypeTestBean> items = typeAdapter.getData();
                if (lists == null || lists.isEmpty()) {
                    int temp = -1;
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getType() == HomeTypeTestBean.HOME_FLOOR_TYPE_LIBRARY) {
                            temp = i;
                        }
                    }
                    if (temp != -1) {
                        items.remove(temp);
                    }
                } else {
                    for (HomeTypeTestBean item : items) {
                        if (item.getType() == HomeTypeTestBean.HOME_FLOOR_TYPE_LIBRARY) {
                            item.setData(lists);
                        }
                    }
                }
                typeAdapter.notifyDataSetChanged();


            } else {
                ToastUtils.showLongToast(resp.getMsg());
            }

        } else if (reqTag == 123) {
            if (null == resp_object || !(resp_object instanceof BaseResponseBean)) {
                return;
            }
            BaseResponseBean resp = (BaseResponseBean) resp_object;
            if (resp.getCode() == 0) {
                // Same rule for the HOME_FLOOR_TYPE_ACTIVITY section: no data removes the last
                // matching item, and data is set on every match.
                List homeTypeBarrage = (List) resp.getData();
                List<HomeTypeTestBean> items = typeAdapter.getData();
                if (homeTypeBarrage == null || homeTypeBarrage.isEmpty()) {
                    int temp = -1;
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getType() == HomeTypeTestBean.HOME_FLOOR_TYPE_ACTIVITY) {
                            temp = i;
                        }
                    }
                    if (temp != -1) {
                        items.remove(temp);
                    }
                } else {
                    for (HomeTypeTestBean item : items) {
                        if (item.getType() == HomeTypeTestBean.HOME_FLOOR_TYPE_ACTIVITY) {
                            item.setData(homeTypeBarrage);
                        }
                    }
                }
                typeAdapter.notifyDataSetChanged();


            } else {
                ToastUtils.showLongToast(resp.getMsg());
            }

        } else if (reqTag == 152) {
            // The payload is an ExhibitionEntity whose records fill the
            // HOME_FLOOR_TYPE_RECENT_EXHIBITIONS section. A null entity leaves the list untouched
            // and skips the redraw, and missing records remove the last matching item by
            // reference.
            BaseResponseBean resp = (BaseResponseBean) resp_object;
            if (resp.getCode() == 0) {
                ExhibitionEntity exhibitionEntity = (ExhibitionEntity) resp.getData();
                if (exhibitionEntity != null) {
                    List<ExhibitionEntity.RecordsBean> exhibitionEntityData = exhibitionEntity.getRecords();
                    List<HomeTypeTestBean> items = typeAdapter.getData();
                    if (exhibitionEntityData == null || exhibitionEntityData.size() <= 0) {
                        HomeTypeTestBean temp = null;
                        for (HomeTypeTestBean item : items) {
                            if (item.getType() == HomeTypeTestBean.HOME_FLOOR_TYPE_RECENT_EXHIBITIONS) {
                                temp = item;
                            }
                        }
                        if (temp != null) {
                            items.remove(temp);
                        }
                    } else {
                        for (HomeTypeTestBean item : items) {
                            if (item.getType() == HomeTypeTestBean.HOME_FLOOR_TYPE_RECENT_EXHIBITIONS) {
                                item.setData(exhibitionEntityData);
                            }
                        }
                    }
                    typeAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtils.showLongToast(resp.getMsg());
            }

        } else if (reqTag == 161) {
            // This reply is the entity itself rather than a BaseResponseBean. Records go to the
            // first HOME_FLOOR_TYPE_RECOMMEND item only, empty records or a non-zero code remove
            // the last such item, and a non-zero code also shows the message.
            HomeTypeRecommendListEntity homeTypeRecommendListEntity = (HomeTypeRecommendListEntity) resp_object;
            if (homeTypeRecommendListEntity.getCode() == 0) {
                List<HomeTypeRecommendListEntity.DataBean.RecordsBean> homeTypeRecommendListEntityData = homeTypeRecommendListEntity.getData().getRecords();
                if (homeTypeRecommendListEntityData == null || homeTypeRecommendListEntityData.size() <= 0) {
                    List<HomeTypeTestBean> items = typeAdapter.getData();
                    HomeTypeTestBean temp = null;
                    for (HomeTypeTestBean item : items) {
                        if (item.getType() == HomeTypeTestBean.HOME_FLOOR_TYPE_RECOMMEND) {
                            temp = item;
                        }
                    }
                    if (temp != null) {
                        items.remove(temp);
                    }
                    typeAdapter.notifyDataSetChanged();
                } else {
                    List<HomeTypeTestBean> items = typeAdapter.getData();

                    for (HomeTypeTestBean item : items) {
                        if (item.getType() == HomeTypeTestBean.HOME_FLOOR_TYPE_RECOMMEND) {
                            item.setData(homeTypeRecommendListEntityData);
                            break;
                        }
                    }
                    typeAdapter.notifyDataSetChanged();
                }

            } else {
                List<HomeTypeTestBean> items = typeAdapter.getData();

                HomeTypeTestBean temp = null;
                for (HomeTypeTestBean item : items) {
                    if (item.getType() == HomeTypeTestBean.HOME_FLOOR_TYPE_RECOMMEND) {
                        temp = item;
                    }
                }
                if (temp != null) {
                    items.remove(temp);
                }
                typeAdapter.notifyDataSetChanged();
                ToastUtils.showLongToast(homeTypeRecommendListEntity.getMsg());
            }

        } else if (reqTag == 162) {
            // Handled like the recommend reply, for the HOME_FLOOR_TYPE_MOVIE_CALENDAR item that
            // the floor handler inserts. If this reply arrives before that item exists, both loops
            // find nothing to fill or remove.
            HomeTypeCalendarEntity homeTypeCalendarEntity = (HomeTypeCalendarEntity) resp_object;
            if (homeTypeCalendarEntity.getCode() == 0) {
                List<HomeTypeCalendarEntity.DataBean> homeTypeCalendarEntityData = homeTypeCalendarEntity.getData();
                if (homeTypeCalendarEntityData == null || homeTypeCalendarEntityData.size() <= 0) {
                    List<HomeTypeTestBean> items = typeAdapter.getData();
                    HomeTypeTestBean temp = null;
                    for (HomeTypeTestBean item : items) {
                        if (item.getType() == HomeTypeTestBean.HOME_FLOOR_TYPE_MOVIE_CALENDAR) {
                            temp = item;
                        }
                    }
                    if (temp != null) {
                        items.remove(temp);
                    }
                    typeAdapter.notifyDataSetChanged();
                } else {
                    List<HomeTypeTestBean> items = typeAdapter.getData();

                    for (HomeTypeTestBean item : items) {
                        if (item.getType() == HomeTypeTestBean.HOME_FLOOR_TYPE_MOVIE_CALENDAR) {
                            item.setData(homeTypeCalendarEntityData);
                            break;
                        }
                    }
                    typeAdapter.notifyDataSetChanged();
                }

            } else {
                List<HomeTypeTestBean> items = typeAdapter.getData();

                HomeTypeTestBean temp = null;
                for (HomeTypeTestBean item : items) {
                    if (item.getType() == HomeTypeTestBean.HOME_FLOOR_TYPE_MOVIE_CALENDAR) {
                        temp = item;
                    }
                }
                if (temp != null) {
                    items.remove(temp);
                }
                typeAdapter.notifyDataSetChanged();
                ToastUtils.showLongToast(homeTypeCalendarEntity.getMsg());
            }

        } else if (reqTag == 138) {
            if (null == resp_object || !(resp_object instanceof HomeCalendarMovieListEntity)) {
                return;
            }
            HomeCalendarMovieListEntity resp = (HomeCalendarMovieListEntity) resp_object;

            HomeCalendarMovieListEntity.DataBean data = resp.getData();
            // With data present, home movies rebuild the strip. If the movie list is empty, or
            // data is null, the newest calendar list is requested for the same user.
            if (data != null) {
                List<HomeMovieBean> homeMovies = data.getHomeMovie();
                if (homeMovies == null || homeMovies.isEmpty()) {
                    mPresenter.getHomeCalendarMoviesListNewest(userId);
                } else {
                    mFcdList.clear();
                    // The first movie day's date anchors the strip to the Sunday-to-Saturday week
                    // that contains it.
                    HomeMovieBean homeMovie = homeMovies.get(0);
                    String dayTime = homeMovie.getDayTime();

                    boolean isEmpty = true;
                    List<HomeMovieBean.ListBean> beans = null;
                    Date date;
                    try {
                        date = simpleDate.parse(dayTime);
                        // getThisMonday gives the Monday of that week, and stepping back two days
                        // reaches the Saturday before. For a Thursday anchor, Monday is three days
                        // back, that Saturday five days back, and the first entry is the Sunday
                        // four days back.
                        Calendar cal = getThisMonday(date);
                        int dayofWeek = cal.get(Calendar.DAY_OF_WEEK);
                        Log.i(TAG, "success: dayofWeek:" + dayofWeek);
                        //周日是1
                        cal.set(Calendar.DATE, cal.get(Calendar.DATE) - 2);
                        int firstDay = cal.get(Calendar.DAY_OF_MONTH);
                        boolean isFind = false;
                        for (int i = 0; i < 7; i++) {
                            // The day advances before each entry is built, so the first entry is
                            // the day after that Saturday.
                            cal.set(Calendar.DATE, cal.get(Calendar.DATE) + 1);
                            HomeDateEntity homeDateEntity = new HomeDateEntity();
                            // Each strip day is matched against the movie days by day of month
                            // only, and the inner loop stops at the first match.
                            for (HomeMovieBean movies : homeMovies) {
                                homeDateEntity.setWeekName(cal.get(Calendar.DAY_OF_WEEK) + "");
                                homeDateEntity.setDateName(cal.get(Calendar.DAY_OF_MONTH) + "");
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(simpleDate.parse(movies.getDayTime()));

                                boolean dateFlag = cal.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH);
                                List<HomeMovieBean.ListBean> list = movies.getList();
                                // isEmpty turns false as soon as any inspected movie day has a
                                // non-empty list, even one that does not match the current strip
                                // day.
                                if (list != null && list.size() > 0) {
                                    isEmpty = false;
                                }
                                if (dateFlag) {
                                    // Only the first matched day of the week is preselected and
                                    // supplies the pager's movies; later matched days keep their
                                    // lists but stay unselected.
                                    if (!isFind) {
                                        homeDateEntity.setSeleted(true);
                                        beans = list;
                                        isFind = true;
                                    } else {
                                        homeDateEntity.setSeleted(false);
                                    }
                                    homeDateEntity.setMovieList(list);
                                    break;
                                } else {
                                    // A non-matching movie day clears the entity's list and
                                    // selection; a match later in the same inner loop overwrites
                                    // both.
                                    homeDateEntity.setMovieList(null);
                                    homeDateEntity.setSeleted(false);
                                }
                            }
                            mFcdList.add(homeDateEntity);
                        }
                    } catch (ParseException e) {
                        // 解析失败时按已生成的日期继续展示
                    }
                    // When any movie day has content the pager is shown. beans stays null when no
                    // strip day matched, and then the previous adapter and backdrop remain.
                    if (!isEmpty) {
                        if (mHomeViewpagerNull != null) {
                            mHomeViewpagerNull.setVisibility(View.GONE);
                        }
                        mHomeViewPager.setVisibility(View.VISIBLE);
                        if (beans != null) {
                            pagerAdapter = new HomePagerAdapter(beans);
                            mHomeViewPager.setAdapter(pagerAdapter);
                            pagerAdapter.setItemCallBack(this);
                            String picUrl = beans.get(0).getPictureBig();
                            if (!StringUtils.isEmptyOrNullString(picUrl)) {
                                Glide.with(getActivity())
                                        .asBitmap()
                                        .load(picUrl)
                                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(25)))
                                        .into(mHomeBkg);
                                mHomeBkg.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                            } else {
                                mHomeBkg.setBackgroundColor(getResources().getColor(R.color.color_c7ffffff));
                            }
                        }
                    } else {
                        if (mHomeViewpagerNull != null) {
                            mHomeViewpagerNull.setVisibility(View.VISIBLE);
                        }
                        mHomeViewPager.setVisibility(View.GONE);
                    }
                    // The adapter receives the rebuilt list even if a parse failure stopped the
                    // loop part-way; the days added so far are kept.
                    dateAdapter.replaceData(mFcdList);


                }
                // Reminders are processed whether or not home movies were present.
                List<RemindMovieBean> remindMovies = data.getRemindMovie();
                if (remindMovies != null && !remindMovies.isEmpty()) {
                    List<SpannableString> listspa = new ArrayList<>();
                    for (RemindMovieBean rmb : remindMovies) {
                        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.color_FFF0B073));
                        String startTime = rmb.getDisTime();
                        String movieName = rmb.getMovieName();
                        // Names longer than six characters keep six plus an ellipsis, so an
                        // eight-character name becomes nine characters.
                        if (movieName.length() > 6) {
                            movieName = movieName.substring(0, 6) + "...";
                        }
                        SpannableString spannableString = new SpannableString("电影《" + movieName + "》将在" + startTime + "进行放映");
                        // Start 2 is the opening title bracket and end 4 + name length lies just
                        // past the closing one, so the colored range is the bracketed name. For a
                        // nine-character shortened name it spans 2 to 13.
                        spannableString.setSpan(
                                new ForegroundColorSpan(getResources().getColor(R.color.color_FFF0B073)),
                                2,
                                4 + movieName.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Colors the six characters before the four-character closing phrase,
                        // which are the end of startTime when it has at least six characters.
                        spannableString.setSpan(fcs, spannableString.length() - 10,
                                spannableString.length() - 4,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        listspa.add(spannableString);
                    }
                    // Recorded so that onResume restarts the rotation after a pause.
                    hasRemindContent = true;
                    mEarlyKnowContent.setVisibility(View.VISIBLE);
                    mEarlyKnowContent.setTextList(listspa);
                    // Auto-scroll starts only when it is not already running.
                    if (!mEarlyKnowContent.isScroll()) {
                        mEarlyKnowContent.startAutoScroll();
                    }
                } else {
                    // Without reminders a fixed line is shown, and hasRemindContent keeps its
                    // earlier value.
                    mEarlyKnowContent.setText("暂无更多放映信息");
                }

            } else {
                mPresenter.getHomeCalendarMoviesListNewest(userId);
            }

        } else if (reqTag == 139) {

            // Builds the week strip in the same way as tag 138, with other handling of gaps. An
            // empty movie list leaves the strip as it is, and only a null data object requests the
            // newest list again.
            HomeCalendarMovieListEntity resp = (HomeCalendarMovieListEntity) resp_object;
            HomeCalendarMovieListEntity.DataBean data = resp.getData();
            if (data != null) {
                List<HomeMovieBean> homeMovies = data.getHomeMovie();
                if (homeMovies != null && homeMovies.size() > 0) {
                    mFcdList.clear();
                    HomeMovieBean homeMovie = homeMovies.get(0);
                    String dayTime = homeMovie.getDayTime();

                    boolean isEmpty = true;
                    List<HomeMovieBean.ListBean> beans = null;
                    Date date;
                    try {
                        date = simpleDate.parse(dayTime);
                        Calendar cal = getThisMonday(date);
                        int dayofWeek = cal.get(Calendar.DAY_OF_WEEK);
                        Log.i(TAG, "success: dayofWeek:" + dayofWeek);
                        //周日是1
                        cal.set(Calendar.DATE, cal.get(Calendar.DATE) - 2);
                        int firstDay = cal.get(Calendar.DAY_OF_MONTH);
                        boolean isFind = false;
                        for (int i = 0; i < 7; i++) {
                            cal.set(Calendar.DATE, cal.get(Calendar.DATE) + 1);
                            HomeDateEntity homeDateEntity = new HomeDateEntity();
                            for (HomeMovieBean movies : homeMovies) {
                                homeDateEntity.setWeekName(cal.get(Calendar.DAY_OF_WEEK) + "");
                                homeDateEntity.setDateName(cal.get(Calendar.DAY_OF_MONTH) + "");
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(simpleDate.parse(movies.getDayTime()));

                                boolean dateFlag = cal.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH);
                                List<HomeMovieBean.ListBean> list = movies.getList();
                                if (list != null && list.size() > 0) {
                                    isEmpty = false;
                                }
                                if (dateFlag) {
                                    if (!isFind) {
                                        homeDateEntity.setSeleted(true);
                                        beans = list;
                                        isFind = true;
                                    } else {
                                        homeDateEntity.setSeleted(false);
                                    }
                                    homeDateEntity.setMovieList(movies.getList());
                                    break;
                                } else {
                                    homeDateEntity.setMovieList(null);
                                    homeDateEntity.setSeleted(false);
                                }
                            }
                            mFcdList.add(homeDateEntity);
                        }
                    } catch (ParseException e) {
                        // 解析失败时按已生成的日期继续展示
                    }
                    if (!isEmpty) {
                        mHomeViewpagerNull.setVisibility(View.GONE);
                        mHomeViewPager.setVisibility(View.VISIBLE);
                        if (beans != null) {
                            pagerAdapter = new HomePagerAdapter(beans);
                            mHomeViewPager.setAdapter(pagerAdapter);
                            pagerAdapter.setItemCallBack(this);
                            String picUrl = beans.get(0).getPictureBig();
                            if (!StringUtils.isEmptyOrNullString(picUrl)) {
                                Glide.with(getActivity())
                                        .asBitmap()
                                        .load(picUrl)
                                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(25)))
                                        .into(mHomeBkg);
                                mHomeBkg.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                            } else {
                                // In this branch a missing picture also clears the bitmap, not
                                // only the background.
                                mHomeBkg.setBackgroundColor(getResources().getColor(R.color.color_c7ffffff));
                                mHomeBkg.setImageBitmap(null);
                            }
                        }
                    } else {
                        mHomeViewpagerNull.setVisibility(View.VISIBLE);
                        mHomeViewPager.setVisibility(View.GONE);
                    }
                    dateAdapter.replaceData(mFcdList);
                }

                List<RemindMovieBean> remindMovies = data.getRemindMovie();
                if (remindMovies != null && remindMovies.size() > 0) {
                    List<SpannableString> listspa = new ArrayList<>();
                    for (RemindMovieBean rmb : remindMovies) {
                        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.color_FFF0B073));
                        String startTime = rmb.getDisTime();
                        String movieName = rmb.getMovieName();
                        // Names are cut at eight characters here.
                        if (movieName.length() > 8) {
                            movieName = movieName.substring(0, 8) + "...";
                        }
                        SpannableString spannableString = new SpannableString("热播电影《" + movieName + "》将在 " + startTime + " 线上放映");
                        // The suffix is a space plus four characters, so length - 11 to length - 4
                        // covers the last six characters of startTime and the space after them.
                        spannableString.setSpan(fcs,
                                spannableString.length() - 11,
                                spannableString.length() - 4,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        listspa.add(spannableString);
                    }
                    hasRemindContent = true;
                    mEarlyKnowContent.setTextList(listspa);
                    if (!mEarlyKnowContent.isScroll()) {
                        mEarlyKnowContent.startAutoScroll();
                    }
                } else {
                    mEarlyKnowContent.setText("暂无更多放映信息");
                }

            } else {
                mPresenter.getHomeCalendarMoviesListNewest(userId);
            }


        } else if (reqTag == 140) {
            // A non-zero code or missing data only shows the message.
            BaseResponseBean baseResponseBean = (BaseResponseBean) resp_object;
            if (baseResponseBean.getCode() != 0 || baseResponseBean.getData() == null) {
                ToastUtils.showLongToast(baseResponseBean.getMsg());
                return;
            }
            boolean data = (boolean) baseResponseBean.getData();
            // Flips the like state on the page currently shown in the pager.
            if (pagerAdapter != null) {
                pagerAdapter.toggleLike(mHomeViewPager.getCurrentItem());
            }
        } else if (reqTag == 150) {
            LogUtil.debug("####### HomeFragment_NOW_TIME  ----- resp_object: " + resp_object);


            if (null == resp_object || !(resp_object instanceof BaseResponseBean)) {
                return;
            }
            BaseResponseBean resp = (BaseResponseBean) resp_object;
            // The payload is the server's current time, parsed with the yyyy-MM-dd HH:mm:ss
            // format.
            String nowTime = (String) resp.getData();
            LogUtil.debug("####### HomeFragment_nowTime  currentSysTime: " + nowTime);
            if (!StringUtils.isEmptyOrNullString(nowTime)) {
                try {
                    Date date = dateTimeFormat.parse(nowTime);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    // The week strip's past-day check uses these two fields; they stay -1 and 0
                    // until this reply arrives.
                    currentWeekDay = cal.get(Calendar.DAY_OF_WEEK);
                    currentDay = cal.get(Calendar.DAY_OF_MONTH);
                    //获取电影id

                    String m_id = SpUtil.getString("movieId", "-1");
                    LogUtil.debug("####### HomeFragment_nowTime  jpushMovieId: " + m_id);
                    if (StringUtils.isEmptyOrNullString(m_id) || TextUtils.equals(m_id, "-1")) {
                        mHomeNotice.setVisibility(View.GONE);
                    } else {
                        // show_notice defaults to false, and the close button stores false, so the
                        // banner stays hidden even while push data is stored.
                        boolean showNotice = SpUtil.getBoolean("show_notice", false);
                        LogUtil.debug("####### HomeFragment_nowTime  showNotice: " + showNotice);
                        if (showNotice) {
                            // The server time, not the device clock, decides whether the notice is
                            // still current.
                            showNotice(cal);
                        } else {
                            mHomeNotice.setVisibility(View.GONE);
                        }
                    }
                } catch (ParseException e) {
                    LogUtil.debug("####### HomeFragment_nowtime  error: e:" + e.getMessage());
                }
            }

        } else if (reqTag == 185) {
            // The payload is an order number. A stored push type of three opens the order detail,
            // and any other type opens the timing screen with the stored movie id, order number
            // and play time. The stored movieId must be numeric text for parseInt.
            BaseResponseBean resp = (BaseResponseBean) resp_object;
            if (resp.getCode() == 0) {
                String orderNo = (String) resp.getData();
                String noticeType = SpUtil.getString("pushType", "");
                if (TextUtils.equals(noticeType, "three")) {
                    OrderDetailActivity.startOrderDetailNoTime(orderNo, getActivity(), OrderDetailActivity.class);
                } else {
                    String movieId = SpUtil.getString("movieId", "");
                    String playTime = SpUtil.getString("playTime", "");
                    MoviePlayTimingActivity.launchWithOrder(getContext(), MoviePlayTimingActivity.class, Integer.parseInt(movieId), orderNo, playTime);
                }
            } else {
                ToastUtils.showLongToast(resp.getMsg());
            }
        }

    }

    /**
     * Failed requests go to BaseFragment's error handling; no section is removed or retried here.
     */
    @Override
    public void onError2(String err_msg, Throwable throwable) {
        error(err_msg, throwable);
    }

    /**
     * 拉取获取数据
     */
    public void loadData() {

        // A fresh list on each call, so a reload rebuilds the sections from the four empty items
        // instead of appending to the old ones. Library, activity, exhibitions and recommend come
        // first, in that order; floors, calendar and spacer are appended later.
        typeItems = new ArrayList<>();
        //弹幕区域item
        HomeTypeTestBean homeTypeTestBean = new HomeTypeTestBean(HomeTypeTestBean.HOME_FLOOR_TYPE_LIBRARY);
        typeItems.add(homeTypeTestBean);

        HomeTypeTestBean homeTypeMovie = new HomeTypeTestBean(HomeTypeTestBean.HOME_FLOOR_TYPE_ACTIVITY);
        typeItems.add(homeTypeMovie);

        //当前热展区域item
        HomeTypeTestBean homeTypeExhibition = new HomeTypeTestBean(HomeTypeTestBean.HOME_FLOOR_TYPE_RECENT_EXHIBITIONS);
        typeItems.add(homeTypeExhibition);

        //推荐区域item
        HomeTypeTestBean typeRecommend = new HomeTypeTestBean(HomeTypeTestBean.HOME_FLOOR_TYPE_RECOMMEND);
        typeItems.add(typeRecommend);


        // A new adapter replaces the previous one. The replies then fill or remove sections by
        // their type, not by position.
        typeAdapter = new HomeTypeAdapter(typeItems);
        mHomeTypeRecycle.setAdapter(typeAdapter);
        typeAdapter.setItemCallBack(new OnItemCallBack() {
            @Override
            public void onItemBack(int type, int position) {
                // Cycles the floor's page. When current reaches total / size rounded up it
                // wraps to 1, otherwise it advances, so with total 9 and size 3 the pages go 1, 2,
                // 3, 1. size must be non-zero.
                if (type == HomeTypeAdapter.callbackType) {
                    HomeTypeTestBean homeTypeTestBean1 = typeItems.get(position);
                    // Only floor rows that carry a HomeTypeFloorListEntity.DataBean with current,
                    // total and size fit this cast; the page is then reloaded on its own thread by
                    // HomeFloorLoader.
                    HomeTypeFloorListEntity.DataBean bean = (HomeTypeFloorListEntity.DataBean) homeTypeTestBean1.getData();
                    int current = bean.getCurrent();
                    if (current >= (bean.getTotal() + bean.getSize() - 1) / bean.getSize()) {
                        current = 1;
                    } else {
                        current++;
                    }
                    // 更新楼层下的内容
                    new Thread(new HomeFloorLoader(HomeFragment.this, homeTypeTestBean1, current)).start();


                }
            }
        });
        // Six requests go out at once and may reply in any order. Each handler edits only its own
        // section type, and the floor handler appends after the four initial items.
        mPresenter.getHomeCalendarMoviesList(userId);
        mPresenter.getVideoLibraryNavigationList(1);

        /**弹幕数据*/
        mPresenter.getHomeActvityList();

        /**加载当前热展*/
        mPresenter.getExhibitionList(1, 100);

        /**推荐*/
        mPresenter.getRecommendList(1, 3);

        //首页楼层
        mPresenter.getHomeFloorList(1);



    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Poster pager callback: likes or unlikes the movie at the tapped position of the current
     * pager adapter. The type argument is not read, and nothing happens before a day with movies
     * has been shown.
     */
    @Override
    public void onItemBack(int type, int position) {
        if (pagerAdapter == null) {
            return;
        }
        List<HomeMovieBean.ListBean> movies = pagerAdapter.getMovies();
        if (movies == null || movies.size() <= 0) {
            return;
        }
        int movieId = movies.get(position).getMovieId();
        mPresenter.addOrCancleLikeMovie(getActivity(), movieId);
    }

    /**
     * Stops the reminder rotation and the notice countdown and drops the receiver; onResume sets
     * the receiver and rotation up again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mEarlyKnowContent != null) {
            mEarlyKnowContent.stopAutoScroll();
        }
        if (noticeTimer != null) {
            // onFinish is called directly before cancel, so the banner is hidden now rather than
            // left visible with no timer to hide it.
            noticeTimer.onFinish();
            noticeTimer.cancel();
            noticeTimer = null;
        }
        // Pairs with registerNoticeReceiver in onResume.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(noticeReceiver);
    }

    /**
     * A refresh rebuilds everything through loadData; the header is closed when the first reply
     * reaches onSuccess.
     */
    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        loadData();
    }

    /**
     * Re-registers the notice receiver, resumes the reminder rotation only when reminders were
     * loaded, and asks for the server time for a logged-in user.
     */
    @Override
    public void onResume() {
        super.onResume();
        registerNoticeReceiver();
        if (mEarlyKnowContent != null && !mEarlyKnowContent.isScroll() && hasRemindContent) {
            mEarlyKnowContent.startAutoScroll();
        }
        boolean isLogin = checkLogin(false);
        LogUtil.debug("####### HomeFragment_login  isLogin: " + isLogin);
        if (isLogin) {
            mPresenter.getNow();
        }
    }

    /**
     * One handler serves the calendar link and the four banner controls. The banner's actions
     * depend on the pushType, movieId and playTime values kept in SpUtil.
     */
    @OnClick({R.id.home_early_know_calendar, R.id.home_notice, R.id.home_notice_close, R.id.home_notice_del, R.id.home_notice_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_early_know_calendar:
                CalendarActivity.launch(getActivity(), CalendarActivity.class);
                break;
            case R.id.home_notice: {
                // Nothing happens when no push type is stored.
                String pushType = SpUtil.getString("pushType", "");
                if (StringUtils.isEmptyOrNullString(pushType)) {
                    return;
                }
                if (TextUtils.equals("three", pushType)) {
                    String playTime = SpUtil.getString("playTime", "");
                    String movieId = SpUtil.getString("movieId", "-1");
                    // Type three asks for an order number for the stored movie and play time; the
                    // default movieId of -1 still parses.
                    mPresenter.getOrderNumber(Integer.parseInt(movieId), playTime);

                } else if (TextUtils.equals("ten", pushType)) {
                    // For ten and begin, the local named playTime holds the stored movieId, which
                    // opens the timing screen.
                    String playTime = SpUtil.getString("movieId", "-1");
                    MoviePlayTimingActivity.launch(getContext(), MoviePlayTimingActivity.class, Integer.parseInt(playTime));
                } else if (TextUtils.equals("begin", pushType)) {
                    String playTime = SpUtil.getString("movieId", "-1");
                    MoviePlayTimingActivity.launch(getContext(), MoviePlayTimingActivity.class, Integer.parseInt(playTime));
                }
            }

            break;
            case R.id.home_notice_close:
                // Hides the banner and stores show_notice as false, so later clock replies keep it
                // hidden while the push data stays stored.
                mHomeNotice.setVisibility(View.GONE);
                SpUtil.put("show_notice", false);
                break;
            case R.id.home_notice_del:
                // Clears every stored push field, so a later clock reply sees an empty movieId and
                // hides the banner.
                SpUtil.put("movieId", "");
                SpUtil.put("channel", "");
                SpUtil.put("pushType", "");
                SpUtil.put("content", "");
                SpUtil.put("playTime", "");
                mHomeNotice.setVisibility(View.GONE);
                break;
            case R.id.home_notice_play:
                // Play asks for an order number like a type-three tap; the stored movieId must be
                // numeric text, or parseInt throws.
                String movieId = SpUtil.getString("movieId", "");
                String playTime = SpUtil.getString("playTime", "");
                mPresenter.getOrderNumber(Integer.parseInt(movieId), playTime);
                break;
            default:
                break;
        }
    }


    @Override
    public void onMessage(Message msg) {

    }

    /**
     * Registers a new NoticeReceiver for the local notice action. Each call replaces the field, so
     * every registration must be matched by the unregister in onPause.
     */
    public void registerNoticeReceiver() {
        noticeReceiver = new NoticeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(1000);
        intentFilter.addAction(NOTICE_ACTION);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(noticeReceiver, intentFilter);
    }


    /**
     * A local notice broadcast only refreshes the server time, so the notice banner can be checked
     * again against the latest stored push data.
     */
    public class NoticeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive: ");
            mPresenter.getNow();
        }
    }


    /**
     * 加载楼层下电影
     *
     * @param entity
     */
    private void loadFloorMovies(HomeFloorEntity entity, int pageNum) {
        // Blocks on Call.execute, so it must run on a worker thread. Style 6 floors are fetched by
        // page with the style's page size, and other styles get a single fetch with page 1. Each
        // success is posted to the UI thread, where loadedFloors is counted, and once it equals
        // floorCount the bottom spacer follows the last floor.
        int floorStyle = entity.getFloorStyle();
        int floorId = entity.getFloorId();

        if (floorStyle == 6) {
            try {
                // currentPage and pageSize are shared with HomeFloorLoader, which reads pageSize
                // through getPageSize.
                this.currentPage = pageNum;
                this.pageSize = pageSizeForStyle(6);

                Call<HomeTypeFloorListEntity> floorListCall = UserRetrofit.builder(HomeTypeFloorListEntity.class)
                        .getHomeFloorMoviesListCall(floorId, this.currentPage, this.pageSize);
                Response<HomeTypeFloorListEntity> response = floorListCall.execute();
                // A failed HTTP status or a non-zero code adds no item and does not count toward
                // loadedFloors, so the spacer is then not added here.
                if (response.isSuccessful() && response.body().getCode() == 0) {
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        loadedFloors++;
                        total = response.body().getData().getTotal();
                        // Each floor becomes its own item, keyed by style, floor id and name,
                        // holding the whole reply data so paging can later read current, total and
                        // size.
                        currentItem = new HomeTypeTestBean<HomeTypeFloorListEntity.DataBean>(floorStyle, floorId, entity.getFloorName());
                        currentItem.setData(response.body().getData());
                        typeItems.add(currentItem);
                        if (loadedFloors == floorCount) {
                            typeItems.add(new HomeTypeTestBean(HomeTypeTestBean.HOME_FLOOR_TYPE_BOTTOM_SPACE));
                        }
                        typeAdapter.replaceData(typeItems);
                    });

                }
            } catch (IOException e) {
                // A network failure is logged only, and the floor is skipped.
                Log.i(TAG, "success: ioException:" + e.getMessage());

            }
        } else {
            try {
                // Floors of other styles use the two-argument call with page 1 and no page size.
                Call<HomeTypeListEntity> call = UserRetrofit.builder(HomeTypeListEntity.class).getHomeFloorMoviesListCall(floorId, 1);
                Response<HomeTypeListEntity> response = call.execute();
                if (response.isSuccessful()) {
                    HomeTypeListEntity entity1 = response.body();
                    if (entity1.getCode() == 0) {
                        FragmentActivity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(() -> {
                            loadedFloors++;
                            currentItem = new HomeTypeTestBean<HomeTypeListEntity.DataBean>(floorStyle, floorId, entity.getFloorName());
                            currentItem.setData(entity1.getData());
                            typeItems.add(currentItem);
                            // Both branches append the spacer at the same count, so it goes after
                            // whichever floor finishes last.
                            if (loadedFloors == floorCount) {
                                typeItems.add(new HomeTypeTestBean(HomeTypeTestBean.HOME_FLOOR_TYPE_BOTTOM_SPACE));
                            }
                            typeAdapter.replaceData(typeItems);
                        });
                    }
                }
            } catch (IOException e) {
                Log.i(TAG, "success: ioException:" + e.getMessage());
            }


        }
    }

    /**
     * Returns the Monday of the Sunday-first week that contains date. A Monday comes back
     * unchanged, a Sunday moves one day forward and a Saturday five days back; the time of day
     * from date is kept.
     */
    private Calendar getThisMonday(Date date) {
        final Calendar c = Calendar.getInstance();
        // 以周日为一周的起始日
        c.setFirstDayOfWeek(Calendar.SUNDAY);
        c.setTime(date);
        // 非周一时，取本周周日的后一天作为周一
        if (c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            // With Sunday as the first day of the week, this moves to the Sunday on or before
            // date.
            c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
            int day = c.get(Calendar.DAY_OF_MONTH);
            // Calendar is lenient by default, so day 31 plus one rolls into the next month.
            c.set(Calendar.DAY_OF_MONTH, day + 1);// 切换周一
            Log.i(TAG, "getThisMonday: day:" + day);
        }
        return c;
    }

    /**
     * Page size per floor style: 3 for styles 2 and 6, 6 for styles 4 and 5, and 10 otherwise.
     */
    // Accessors for HomeFloorLoader, which loads a floor off the UI thread.
    public static int pageSizeOf(HomeFragment fragment, int style) {
        return fragment.pageSizeForStyle(style);
    }

    /**
     * HomeFloorLoader stores its page size here, so later paged loads see it.
     */
    public static void setPageSize(HomeFragment fragment, int pageSize) {
        fragment.pageSize = pageSize;
    }

    /**
     * Read by HomeFloorLoader for its paged floor request.
     */
    public static int getPageSize(HomeFragment fragment) {
        return fragment.pageSize;
    }

    /**
     * HomeFloorLoader records the total count of the floor it reloaded.
     */
    public static void setTotal(HomeFragment fragment, int total) {
        fragment.total = total;
    }

    /**
     * Gives HomeFloorLoader the adapter present when it runs, which is the one created by the
     * latest loadData.
     */
    public static HomeTypeAdapter getTypeAdapter(HomeFragment fragment) {
        return fragment.typeAdapter;
    }

    /**
     * Used here for style 6 floors and by HomeFloorLoader through pageSizeOf; any style not listed
     * gets 10.
     */
    private int pageSizeForStyle(int style) {
        int aNum = 10;
        switch (style) {
            case 2:
                aNum = 3;
                break;
            case 4:
                aNum = 6;
                break;
            case 5:
                aNum = 6;
                break;
            case 6:
                aNum = 3;
                break;
            default:
                aNum = 10;
                break;
        }
        return aNum;
    }


    /**
     * Fills the banner from the stored push data and, for the three, begin and ten types, starts a
     * countdown that hides it. calendar holds the server time from the clock reply.
     */
    private void showNotice(Calendar calendar) {
        Log.i(TAG, "showNotice: ");
        String pushType = SpUtil.getString("pushType", "");
        String content = SpUtil.getString("content", "");
        String playTime = SpUtil.getString("playTime", "");
        LogUtil.debug("####### HomeFragment_showNotice  noticeType: " + pushType +
                ", content: " + content +
                ", playTime: " + playTime);
        boolean isReady = false;
        // A push type of end hides the banner.
        if (TextUtils.equals("end", pushType)) {
            mHomeNotice.setVisibility(View.GONE);

        } else {
            mHomeNotice.setVisibility(View.VISIBLE);
            mHomeNoticeContent.setText(content);
            // With no push type stored, the banner shows the stored content alone, with no status
            // and no countdown.
            if (StringUtils.isEmptyOrNullString(pushType)) {
                return;
            } else {
                long interval = 0;
                try {
                    if (TextUtils.equals("three", pushType)) {
                        mHomeNoticePlay.setVisibility(View.GONE);
                        // With playTime in yyyy-MM-dd HH:mm:ss form, length - 8 to length - 3
                        // picks HH:mm, so a play time ending 20:30:00 shows 20:30.
                        String time = playTime.substring(playTime.length() - 8, playTime.length() - 3);
                        SpannableString spannableString = new SpannableString(time);
                        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.roundToInt(DensityUtils.dpToPxFloat(14.0F)), true), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mHomeNoticeStatus.setText(spannableString);
                        mHomeNotice.setBackgroundResource(R.mipmap.bkg_home_notice_will_play);

                        Calendar cal = Calendar.getInstance();
                        Date parse = dateTimeFormat.parse(playTime);
                        cal.setTime(parse);
                        // The banner stays only while the server time is before the play time, and
                        // the gap becomes the countdown length. Server time 19:50:00 against play
                        // time 20:00:00 gives 600000 ms.
                        if (calendar.before(cal)) {
                            long time1 = cal.getTime().getTime();
                            long time2 = calendar.getTime().getTime();
                            interval = time1 - time2;
                            isReady = true;
                        } else {
                            mHomeNotice.setVisibility(View.GONE);
                        }
                    } else if (TextUtils.equals("begin", pushType)) {
                        mHomeNoticePlay.setVisibility(View.VISIBLE);

                        mHomeNoticeStatus.setText("正在放映");
                        mHomeNotice.setBackgroundResource(R.mipmap.bkg_home_notice_isplaying);

                        Calendar cal = Calendar.getInstance();
                        Date parse = dateTimeFormat.parse(playTime);
                        cal.setTime(parse);
                        // The window ends 1 h 30 min after the start, so a 20:00:00 start keeps
                        // the banner until 21:30:00 server time.
                        cal.set(Calendar.HOUR, cal.get(Calendar.HOUR) + 1);//一个半小时后
                        cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE) + 30);
                        if (calendar.before(cal)) {
                            long time1 = cal.getTime().getTime();
                            long time2 = calendar.getTime().getTime();
                            interval = time1 - time2;
                            isReady = true;
                        } else {
                            mHomeNotice.setVisibility(View.GONE);
                        }
                    } else if (TextUtils.equals("ten", pushType)) {
                        // ten is handled like three: start time shown, no play button, countdown
                        // to the start.
                        mHomeNoticePlay.setVisibility(View.GONE);
                        String time = playTime.substring(playTime.length() - 8, playTime.length() - 3);
                        SpannableString spannableString = new SpannableString(time);
                        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.roundToInt(DensityUtils.dpToPxFloat(14.0F)), true), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mHomeNoticeStatus.setText(spannableString);
                        mHomeNotice.setBackgroundResource(R.mipmap.bkg_home_notice_will_play);

                        Calendar cal = Calendar.getInstance();
                        Date parse = dateTimeFormat.parse(playTime);
                        cal.setTime(parse);
                        if (calendar.before(cal)) {
                            long time1 = cal.getTime().getTime();
                            long time2 = calendar.getTime().getTime();
                            interval = time1 - time2;
                            isReady = true;
                        } else {
                            mHomeNotice.setVisibility(View.GONE);
                        }
                    }

                } catch (Exception e) {
                    // A parse or substring failure is printed only; isReady stays false, so the
                    // banner stays visible with no countdown.
                    e.printStackTrace();
                }

                if (isReady) {
                    LogUtil.debug("####### HomeFragment_showNotice: 倒计时开始");
                    // Any earlier countdown is stopped before the new one replaces it in
                    // noticeTimer.
                    if (noticeTimer != null) {
                        noticeTimer.onFinish();
                        noticeTimer.cancel();
                    }
                    // Ticks every second only for logging; onFinish hides the banner once interval
                    // has elapsed.
                    CountDownTimer dialog = new CountDownTimer(interval, 1000L) {
                        @Override
                        public void onTick(long interval) {
                            LogUtil.debug("####### HomeFragment_showNotice Type:"+pushType+"interval:" + interval);
                        }

                        @Override
                        public void onFinish() {
                            ViewUtils.setViewVisibility(mHomeNotice, View.GONE);
                            LogUtil.debug("####### HomeFragment_showNotice onFinish: 倒计时结束");
                        }
                    };
                    // Kept in the field so onPause and the next showNotice can stop it.
                    noticeTimer = dialog;
                    dialog.start();
                }


            }
        }
    }
}
