/*
 * Drives the discover tab: a looping top banner with indicator bars and a timed auto-advance,
 * above a vertical list of content floors filled by background network calls. loadData creates the
 * adapter and asks the presenter for the banner and the floor list, which return to onSuccess
 * under codes 119 and 120. For 120, a worker thread places the floor items, starts one thread per
 * floor to fetch its data, and then requests the calendar floor, whose result arrives under
 * GET_HOME_TYPE_CALENDAR_SUCCESS. floorItems is the list the adapter shows and the lock that
 * writers share, and fetched data is applied on the UI thread. loadData relies on views found in
 * initView.
 */
package com.tortevio.dev04;

import android.graphics.Color;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.pager.DiscoverBannerAdapter;
import app.presenter.PresenterCallback;
import app.presenter.HomePresenter;
import app.util.LogUtil;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.util.WeakHandler;
import app.util.DensityUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.tortevio.R;
import com.tortevio.activity.HomeActivity;
import com.tortevio.activity.SearchActivity;
import com.tortevio.activity.SearchAllActivity;
import com.tortevio.adapter.HomeTypeAdapter;
import com.tortevio.base.BaseLazyFragment;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.HomeFloorEntity;
import com.tortevio.entity.HomeTypeCalendarEntity;
import com.tortevio.entity.HomeTypeFloorListEntity;
import com.tortevio.entity.HomeTypeListEntity;
import com.tortevio.entity.VideoLibraryTopEntity;
import com.tortevio.entity.home.HomeTypeTestBean;
import com.tortevio.utils.net.api.UserRetrofit;
import com.tortevio.widght.JDHeaderView;
import com.tortevio.widght.pulltorefresh.PtrFrameLayout;
import com.tortevio.widght.pulltorefresh.PtrHandler;
import com.tortevio.widght.viewpager.MyViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class DiscoverFragment extends BaseLazyFragment<HomePresenter> implements PresenterCallback, PtrHandler, WeakHandler.MessageListener {

    public ViewGroup pageContainer;
    public JDHeaderView headerView;
    public MyViewPager viewPager;
    public LinearLayout searchPanel;

    public NestedScrollView scrollView = null;

    public RecyclerView videoTypeRecycler; //影视浏览楼层(分类)列表
    public HomeTypeAdapter homeTypeAdapter; //影视浏览楼层(分类)列表适配器
    /**
     * Created anew in loadData; the same object is the monitor that refreshAdapter and
     * addOrReplaceFloor lock on.
     */
    public List<HomeTypeTestBean> floorItems = null; //首页楼层列表数据

    public LinearLayout indicatorLayout;

    public DiscoverBannerAdapter bannerAdapter;
    /**
     * Delivers the delayed what-1000 messages that advance the banner; onDestroy clears it.
     */
    public WeakHandler handler = new WeakHandler(this);
    /**
     * An index into the padded banner list, where 1 is the first real item and the two end
     * positions are copies.
     */
    public int currentPage = 1;

    /**
     * Written on a worker thread by the floor callback, which always sets it to
     * getPageSizeForStyle(6), which is 3; loadFloorEntity also reads it.
     */
    public int pageSize;//每页条数
    public int totalCount;//条目数

    public int floorPage;//楼层请求页码
    public int floorPageSize;//楼层请求每页条数

    /**
     * loadFloorEntity compares these two to add the bottom-space item once; the 120 result resets
     * loadedFloorCount to 0 and sets floorCount.
     */
    public int floorCount = 0; // 楼层总数
    public int loadedFloorCount = 0; // 已加载楼层数

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    public HomePresenter newPresenter() {
        return new HomePresenter(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        setHomeStatusBar(true);
        pageContainer = (ViewGroup) contentView.findViewById(R.id.rl_page_container);
        //页面容器的顶部外边距重置为0
        resetContainerMargin(true);
        //搜索栏
        View visiterSearchPanel = contentView.findViewById(R.id.discover_search_tv);
        // The two search views open different screens: discover_search_tv opens SearchActivity and
        // discover_search_iv opens SearchAllActivity.
        visiterSearchPanel.setOnClickListener(view -> SearchActivity.launchActivity(getActivity(), SearchActivity.class));
        View lognedSearchPanel = contentView.findViewById(R.id.discover_search_iv);
        lognedSearchPanel.setOnClickListener(view -> SearchAllActivity.launch(getActivity(), SearchAllActivity.class));
        headerView = (JDHeaderView) contentView.findViewById(R.id.jdheadView);
        headerView.setPullToRefresh(false);
        // The fragment is the header's PtrHandler, so a refresh started there reloads everything
        // through onRefreshBegin.
        headerView.setPtrHandler(this);
        viewPager = (MyViewPager) contentView.findViewById(R.id.discover_viewpager);
        searchPanel = (LinearLayout) contentView.findViewById(R.id.ll_search_panel);
        //页面大容器
        scrollView = (NestedScrollView) contentView.findViewById(R.id.discover_scrollView);
        indicatorLayout = contentView.findViewById(R.id.discover_indicator);
        viewPager.setOffscreenPageLimit(3);
        // Starts empty and is filled by refreshEntities when result 119 arrives.
        bannerAdapter = new DiscoverBannerAdapter(new ArrayList<>(), viewPager);
        viewPager.setAdapter(bannerAdapter);
        //设置viewPager滑动监听
        viewPager.addOnPageChangeListener(new MyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                DiscoverBannerAdapter pagerAdapter = (DiscoverBannerAdapter) getViewPager(DiscoverFragment.this).getAdapter();
                if (pagerAdapter == null || pagerAdapter.getEntities() == null || pagerAdapter.getEntities().size() <= 0) {
                    return;
                }
                List<VideoLibraryTopEntity> entities = pagerAdapter.getEntities();
                //首尾为补充的item, 跳转到对应的真实item
                if (position == 0) {
                    currentPage = entities.size() - 2;
                    getViewPager(DiscoverFragment.this).setCurrentItem(currentPage, false);
                } else if (position == entities.size() - 1) {
                    currentPage = 1;
                    getViewPager(DiscoverFragment.this).setCurrentItem(currentPage, false);
                } else {
                    currentPage = position;
                }
                // currentPage is always 1..n here, and highlightIndicator turns that into bar
                // 0..n-1.
                updateIndicator(DiscoverFragment.this, currentPage);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //初始化影视浏览列表
        videoTypeRecycler = (RecyclerView) contentView.findViewById(R.id.discover_video_type_recycle);
        videoTypeRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        videoTypeRecycler.setHasFixedSize(true);
        videoTypeRecycler.setNestedScrollingEnabled(false);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Over the first 400 px the status bar fades to white by scrollY / 400; for
                // example, scrollY 200 gives 50%. Both directions apply the same fade, and past
                // 400 px nothing is changed, so the bar keeps the last value set.
                if(scrollY < 400){
                    float percent = 0;
                    if (oldScrollY > scrollY) {//向上滑动
                        percent = (scrollY / 400f);

                        //修改沉浸式状态栏，白色背景，黑色字体
                        ImmersionBar.with(getActivity())
                                .statusBarColor(R.color.color_FFFFFF, percent)
                                .statusBarDarkFont(true)
                                .init();
                    } else {//向下滑动
                        percent = (scrollY / 400f);

                        //修改沉浸式状态栏，白色背景，黑色字体
                        ImmersionBar.with(getActivity())
                                .statusBarColor(R.color.color_FFFFFF, percent)
                                .statusBarDarkFont(true)
                                .init();
                    }

                    // Runs after the fade above and replaces it with a transparent bar when back
                    // at the top.
                    if(scrollY <=0){
                        //透明色
                        ImmersionBar.with(getActivity())
                                .transparentStatusBar()
                                .statusBarDarkFont(true)
                                .init();
                    }
                }
            }
        });

    }

    @Override
    public void loadData() {
        // A new list and adapter on every call, so a reload starts with no floors shown.
        floorItems = new ArrayList<>();
        homeTypeAdapter = new HomeTypeAdapter(floorItems);
        videoTypeRecycler.setAdapter(homeTypeAdapter);
        // Runs for the adapter's page-turn callback on a paged floor, and fetches that floor's
        // next page, or page 1 after the last.
        homeTypeAdapter.setItemCallBack((type, position) -> {
            if (type == HomeTypeAdapter.callbackType) {
                HomeTypeTestBean bean = floorItems.get(position);
                HomeTypeFloorListEntity.DataBean innerData = (HomeTypeFloorListEntity.DataBean) bean.getData();
                // Reads the page from the floor's last fetched data. The cast needs that data to
                // be a HomeTypeFloorListEntity.DataBean, and a size of 0 would throw
                // ArithmeticException in the division below.
                int pageNum = innerData.getCurrent();
                // The last page counts a part-filled page: total 5 with size 3 wraps back to page 1 after page 2.
                if (pageNum == (innerData.getTotal() + innerData.getSize() - 1) / innerData.getSize()) {
                    pageNum = 1; //回首页
                } else {
                    pageNum += 1; //下一页
                }
                // Copied into an effectively final local so the thread lambda can capture it.
                int finalPageNum = pageNum;
                new Thread(() -> {
                    try {
                        pageSize = getPageSizeForStyle(6);
                        Response<HomeTypeFloorListEntity> response = UserRetrofit.builder(HomeTypeFloorListEntity.class).getHomeFloorMoviesListCall(bean.getFloorId(), finalPageNum, pageSize).execute();
                        // The code 0 check reads body() without a null check, so a successful
                        // response is expected to carry a body.
                        if (response.isSuccessful() && response.body().getCode() == 0) {
                            FragmentActivity activity = getActivity();
                            // A null activity means the fragment is detached; the result is then
                            // dropped.
                            if (activity == null) {
                                return;
                            }
                            // Replaces the floor's data in place and redraws on the UI thread,
                            // since adapter changes must happen there.
                            activity.runOnUiThread(() -> {
                                bean.setData(response.body().getData());
                                homeTypeAdapter.notifyDataSetChanged();
                            });
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }).start();
            }
        });

        // Both requests answer through onSuccess: the banner under 119 and the floors under 120.
        mPresenter.requestTops();

        mPresenter.requestHomeFloorList(2);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending auto-advance message so the banner loop stops with the fragment.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-applies the status bar each time this tab becomes visible, provided an activity is
        // attached.
        if (isVisibleToUser && getActivity() != null) {
            setHomeStatusBar(true);
        }
    }

    @Override
    public void onSuccess(int i, Object o) {
        // Any success result ends a running refresh animation.
        if (headerView.isRefreshing()) {
            headerView.refreshComplete();
        }
        if (i == 119) {//顶部轮播
            BaseResponseBean bean = (BaseResponseBean) o;
            if (bean.getCode() == 0) {
                List<VideoLibraryTopEntity> tops = (List<VideoLibraryTopEntity>) bean.getData();
                // With no banner items the pager is hidden and the search panel is moved below the
                // status bar.
                boolean hasData = tops != null && !tops.isEmpty();
                setSearchPanelVisible(hasData);
                if (hasData) {
                    int size = tops.size();
                    // The bars are built from the real count, before the two copies are added.
                    buildIndicators(size);//生成指示小块
                    //为了循环滚动时item平滑，在首部和尾部添加item
                    tops.add(0, tops.get(size - 1));
                    tops.add(tops.get(1));
                    //更新轮播图
                    bannerAdapter.refreshEntities(tops);
                    //设置定位滚动到下标为1的item
                    viewPager.setCurrentItem(1);
                    // 发送延时消息,让banner 3秒后自动轮播
                    Message msg = handler.obtainMessage();
                    // 1000 is the only what value that onMessage handles.
                    msg.what = 1000;
                    handler.sendMessageDelayed(msg, 3000);
                }
            } else {
                ToastUtils.showLongToast(bean.getMsg());
            }
        } else if (i == 120) { //影视浏览楼层列表
            if(o == null || !(o instanceof BaseResponseBean)){
                return;
            }
            // The counters and the list are cleared on the UI thread before the worker thread
            // rebuilds them.
            loadedFloorCount = 0;
            floorItems.clear();
            final BaseResponseBean bean = (BaseResponseBean) o;
            if (bean.getCode() == 0) {
                //进入多楼层数据拉取和封装子线程
                new Thread(() -> {
                    List<HomeFloorEntity> elements = (List<HomeFloorEntity>) bean.getData();
                    if (elements != null && !elements.isEmpty()) {
                        floorCount = elements.size();
                        // With one floor the order is: floor, bottom space, calendar, bottom
                        // space. A null entry is skipped, which leaves only the three fixed items.
                        if(floorCount <= 1){
                            for (int index = 0; index < floorCount; index++) {
                                HomeFloorEntity element = elements.get(index);
                                if(element == null){
                                    continue;
                                }
                                final HomeTypeTestBean item = new HomeTypeTestBean(element.getFloorStyle(), element.getFloorId(), element.getFloorName());
                                //#插入楼层控件
                                addOrReplaceFloor(item);
                                //#子线程拉取楼层数据
                                loadFloorData(item, floorItems, 1);
                            }
                            //楼层之后依次加入类型为-1的楼层、历史的今天、类型为-1的楼层
                            addOrReplaceFloor(new HomeTypeTestBean(HomeTypeTestBean.HOME_FLOOR_TYPE_BOTTOM_SPACE));
                            // A calendar placeholder with id 14 and a fixed title; its data comes
                            // later from the calendar result.
                            addOrReplaceFloor(new HomeTypeTestBean(HomeTypeTestBean.HOME_FLOOR_TYPE_MOVIE_CALENDAR, 14, "\u5386\u53f2\u7684\u4eca\u5929"));
                            addOrReplaceFloor(new HomeTypeTestBean(HomeTypeTestBean.HOME_FLOOR_TYPE_BOTTOM_SPACE));
                            FragmentActivity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(() -> refreshAdapter());
                        }else if(floorCount >= 2){
                            HomeFloorEntity element = null;
                            for (int index = 0; index < floorCount + 1; index++) {
                                if(index == floorCount){
                                    //#最后一个楼层放在历史的今天之后
                                    element = elements.get(floorCount - 1);
                                }else if(index == floorCount - 1){
                                    //倒数第二位插入历史的今天
                                    addOrReplaceFloor(new HomeTypeTestBean(HomeTypeTestBean.HOME_FLOOR_TYPE_MOVIE_CALENDAR, 14, "\u5386\u53f2\u7684\u4eca\u5929"));
                                    // Cleared so the null check below skips this pass.
                                    element = null;
                                    continue;
                                }else if(index < floorCount - 1){
                                    element = elements.get(index);
                                }
                                if(element == null){
                                    continue;
                                }
                                final HomeTypeTestBean item = new HomeTypeTestBean(element.getFloorStyle(), element.getFloorId(), element.getFloorName());
                                //#插入楼层控件
                                addOrReplaceFloor(item);
                                //#子线程拉取楼层数据
                                loadFloorData(item, floorItems, 1);
                            }
                            FragmentActivity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(() -> refreshAdapter());
                        }

                        // Sent only after the calendar placeholder is added; an early return on a
                        // null activity above skips it. The result handler looks for that
                        // placeholder and does nothing if it is absent.
                        mPresenter.requestHomeTypeCalendarList();
                    }
                }).start();
            } else {
                ToastUtils.showLongToast(bean.getMsg());
            }
        } else if (i == HomePresenter.GET_HOME_TYPE_CALENDAR_SUCCESS) { //影视浏览-历史的今天
            if (o != null && o instanceof HomeTypeCalendarEntity) {
                final HomeTypeCalendarEntity entity = (HomeTypeCalendarEntity) o;
                if (entity.getCode() == 0) {
                    List<HomeTypeCalendarEntity.DataBean> calendars = entity.getData();
                    List<HomeTypeTestBean> items = homeTypeAdapter.getData();
                    // Only the first calendar item is handled: it gets the data, or is removed
                    // when the list is null or empty, and then the method returns.
                    for (HomeTypeTestBean item : items) {
                        if (item.getType() == HomeTypeTestBean.HOME_FLOOR_TYPE_MOVIE_CALENDAR) {
                            if(calendars != null && !calendars.isEmpty()){
                                item.setData(calendars);
                                // Sets the same object back at its own index, so the list order
                                // does not change.
                                floorItems.set(floorItems.indexOf(item), item);
                            }else{
                                floorItems.remove(item);
                            }
                            refreshAdapter();
                            return;
                        }
                    }
                } else {
                    // On an error code each calendar placeholder is removed before the server
                    // message is shown.
                    List<HomeTypeTestBean> items = homeTypeAdapter.getData();
                    if (items == null) {
                        return;
                    }
                    for (HomeTypeTestBean item : items) {
                        if (item.getType() == HomeTypeTestBean.HOME_FLOOR_TYPE_MOVIE_CALENDAR) {
                            floorItems.remove(item);
                            refreshAdapter();
                        }
                    }
                    ToastUtils.showLongToast(entity.getMsg());
                }
            }
        }
    }

    @Override
    public void onError2(String method, Throwable e) {
        error(method, e);
    }

    /**
     * 定时轮播的消息回调
     *
     * @param msg 消息对象，封装发送的延迟消息
     */
    @Override
    public void onMessage(Message msg) {
        // Shows currentPage and then advances it. When it reaches a padded end item,
        // onPageSelected moves the pager and resets currentPage to the matching real item.
        switch (msg.what) {
            case 1000: // 轮播的自动播放
                viewPager.setCurrentItem(currentPage);
                Message msgNew = handler.obtainMessage();
                currentPage += 1;
                msgNew.what = msg.what; // 消息的标识
                // Any other pending 1000 message is dropped before the new one is posted. Two
                // chains started by repeated 119 results therefore merge into one.
                handler.removeMessages(msg.what); // 根据消息的标识移除消息，让它只走最新值
                // 让轮播3秒后自动轮播
                handler.sendMessageDelayed(msgNew, 3000);
                break;
        }
    }


    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        //下拉刷新
        loadData();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Static helpers that let the anonymous page listener reach this fragment's pager and
     * indicator.
     */
    public static MyViewPager getViewPager(DiscoverFragment fragment) {
        return fragment.viewPager;
    }

    public static void updateIndicator(DiscoverFragment fragment, int position) {
        //更改指示小块选中样式
        fragment.highlightIndicator(position);
    }

    private void resetContainerMargin(boolean isHome){
        // The cast needs rl_page_container to sit in a FrameLayout; any other parent throws
        // ClassCastException.
        FrameLayout.LayoutParams f = (FrameLayout.LayoutParams) pageContainer.getLayoutParams();
        f.topMargin = 0;
        pageContainer.setLayoutParams(f);
    }

    //隐藏或显示状态栏
    public void setHomeStatusBar(boolean isShow) {
        FragmentActivity activity = getActivity();
        // Acts only when the host is HomeActivity; with any other host nothing changes.
        if (activity != null && activity instanceof HomeActivity) {
            ((HomeActivity) activity).updateStatusBar(2, isShow);
        }
    }

    private void setSearchPanelVisible(boolean isVisible){
        viewPager.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) searchPanel.getLayoutParams();
        // With the banner shown, the panel is pulled up 40 dp over it; without the banner, it is
        // pushed down by the status bar height.
        lp2.topMargin = isVisible ? DensityUtils.dp2px(-40.0F) : statusBarHeight;
        searchPanel.setLayoutParams(lp2);
    }

    private void highlightIndicator(int position) {
        int count = indicatorLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            // Finds bars by the Integer tags 0..count-1 set in buildIndicators. A position of 0 or
            // n+1 matches no bar, so every bar is dimmed.
            View item = indicatorLayout.findViewWithTag(i);
            if (position - 1 == i) {
                item.setBackgroundColor(Color.WHITE);
                item.setAlpha(1f);
            } else {
                item.setBackgroundColor(Color.parseColor("#FAF6FF"));
                item.setAlpha(0.5f);
            }
        }
    }

    private void buildIndicators(int count) {
        indicatorLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            View item = new View(getContext());
            item.setBackgroundColor(Color.parseColor("#FAF6FF"));
            item.setAlpha(0.5f);
            // Each bar is 20 dp wide and 2 dp high, and is tagged with its index for
            // highlightIndicator.
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(DensityUtils.dp2px(20.0F), DensityUtils.dp2px(2.0F));
            item.setTag(i);
            item.setLayoutParams(layoutParam);
            indicatorLayout.addView(item);
        }
    }

    /**
     * Hot-topic floors fetch the given page with page size 3 and record the total; other floors
     * fetch page 1 through a different call. The data is applied on the UI thread, the entry is
     * set back at its index, and the adapter is refreshed. Exceptions are only logged, and the
     * floor then keeps no data.
     */
    private void loadFloorData(HomeTypeTestBean element, List<HomeTypeTestBean> elements, int pageNum) {
        if (element != null) {
            new Thread(() -> {
                if (element.getType() == HomeTypeTestBean.HOME_FLOOR_TYPE_HOT_TOPICS) {
                    //分页楼层数据
                    try {
                        floorPage = pageNum;
                        floorPageSize = getPageSizeForStyle(6);
                        Response<HomeTypeFloorListEntity> response = UserRetrofit.builder(HomeTypeFloorListEntity.class).getHomeFloorMoviesListCall(element.getFloorId(), floorPage, floorPageSize).execute();
                        if (response != null && response.isSuccessful() && response.body() != null) {
                            final HomeTypeFloorListEntity entity = response.body();
                            FragmentActivity activity = getActivity();
                            if (entity.getCode() == 0 && activity != null) {
                                //回到ui线程
                                activity.runOnUiThread(() -> {
                                    // Holds the total of whichever paged floor answered last.
                                    totalCount = entity.getData().getTotal();
                                    element.setData(entity.getData());
                                    //更新列表元素数据引用
                                    int pos = elements.indexOf(element);
                                    // The list was captured when the call was made, so if loadData
                                    // has replaced floorItems since, this updates the old list.
                                    if (pos >= 0) {
                                        elements.set(pos, element);
                                    }
                                    refreshAdapter();
                                });
                            }
                        }
                    } catch (Exception ioException) {
                        LogUtil.debug("###### DiscoverFragment_addFloorItem  success: ioException:" + ioException.getMessage());
                    }
                } else {
                    //其他楼层数据
                    try {
                        Response<HomeTypeListEntity> response = UserRetrofit.builder(HomeTypeListEntity.class).getHomeFloorMoviesListCall(element.getFloorId(), 1).execute();
                        if (response != null && response.isSuccessful() && response.body() != null) {
                            final HomeTypeListEntity entity = response.body();
                            FragmentActivity activity = getActivity();
                            if (entity.getCode() == 0 && activity != null) {
                                //回到ui线程
                                activity.runOnUiThread(() -> {
                                    element.setData(entity.getData());
                                    //更新列表元素数据引用
                                    int pos = elements.indexOf(element);
                                    int size = elements.size();
                                    if (pos >= 0 && pos < size) {
                                        elements.set(pos, element);
                                    }
                                    refreshAdapter();
                                });
                            }
                        }
                    } catch (Exception ioException) {
                        LogUtil.debug("###### DiscoverFragment_addFloorItem  success: ioException:" + ioException.getMessage());
                    }
                }
            }).start();
        }
    }

    /**
     * Locks on floorItems, as its writers do; replaceData gets floorItems itself, not a copy made
     * here.
     */
    private void refreshAdapter(){
        //为adapter更换数据
        synchronized (floorItems) {
            homeTypeAdapter.replaceData(floorItems);
        }
    }

    private void addOrReplaceFloor(HomeTypeTestBean element){
        //#多线程并发访问楼层集合, 加锁
        synchronized (floorItems) {
            //#已存在则替换, 否则添加
            if(floorItems.contains(element)){
                // contains and indexOf use equals, so what counts as an existing floor depends on
                // HomeTypeTestBean.equals.
                floorItems.set(floorItems.indexOf(element), element);
            }else{
                floorItems.add(element);
            }
        }
    }

    /**
     * Runs the request on the calling thread, so it must not be called on the UI thread. Unlike
     * loadFloorData, it builds a new item and appends it directly to the adapter's data in arrival
     * order. It counts loaded floors so the bottom-space item is added when the count reaches
     * floorCount.
     */
    private void loadFloorEntity(HomeFloorEntity element, int pageNum) {
        if (element == null) {
            return;
        }
        try {
            if (element.getFloorStyle() == 6) {
                //分页楼层数据
                Response<HomeTypeFloorListEntity> response = UserRetrofit.builder(HomeTypeFloorListEntity.class).getHomeFloorMoviesListCall(element.getFloorId(), pageNum, pageSize).execute();
                if (response.isSuccessful()) {
                    final HomeTypeFloorListEntity entity = response.body();
                    if (entity.getCode() == 0) {
                        //回到ui线程
                        getActivity().runOnUiThread(() -> {
                            //#累加已加载的楼层数目
                            loadedFloorCount += 1;
                            List<HomeTypeTestBean> items = homeTypeAdapter.getData();
                            HomeTypeTestBean item = new HomeTypeTestBean(element.getFloorStyle(), element.getFloorId(), element.getFloorName());
                            item.setData(entity.getData());
                            items.add(item);
                            //#全部楼层加载完后附加一个类型为-1的楼层
                            if(loadedFloorCount == floorCount){
                                items.add(new HomeTypeTestBean(HomeTypeTestBean.HOME_FLOOR_TYPE_BOTTOM_SPACE));
                            }
                            homeTypeAdapter.notifyDataSetChanged();
                        });
                    }
                }
            } else {
                //其他楼层数据
                Response<HomeTypeListEntity> response = UserRetrofit.builder(HomeTypeListEntity.class).getHomeFloorMoviesListCall(element.getFloorId(), 1).execute();
                if (response.isSuccessful()) {
                    final HomeTypeListEntity entity = response.body();
                    if (entity.getCode() == 0) {
                        //回到ui线程
                        getActivity().runOnUiThread(() -> {
                            //#累加已加载的楼层数目
                            loadedFloorCount += 1;
                            List<HomeTypeTestBean> items = homeTypeAdapter.getData();
                            HomeTypeTestBean item = new HomeTypeTestBean(element.getFloorStyle(), element.getFloorId(), element.getFloorName());
                            item.setData(entity.getData());
                            items.add(item);
                            //#全部楼层加载完后附加一个类型为-1的楼层
                            if(loadedFloorCount == floorCount){
                                items.add(new HomeTypeTestBean(HomeTypeTestBean.HOME_FLOOR_TYPE_BOTTOM_SPACE));
                            }
                            homeTypeAdapter.notifyDataSetChanged();
                        });
                    }
                }
            }
        } catch (IOException ioException) {
        }
    }

    /**
     * Maps style 6 to 3, styles 4 and 5 to 6, style 2 to 3, and any other style to 10.
     */
    private int getPageSizeForStyle(int style) {
        switch (style) {
            case 6:
                return 3;
            case 4:
            case 5:
                return 6;
            case 2:
                return 3;
        }
        return 10;
    }
}
