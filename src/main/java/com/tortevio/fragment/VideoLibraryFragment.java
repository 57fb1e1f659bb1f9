/*
 * Shows a video library screen with three parts: an endlessly looping, auto-advancing banner pager
 * with a blurred copy of the current banner behind it and a row of page dots, a horizontal row of
 * navigation entries, and a vertical list of content floors. loadData asks the presenter for three
 * lists, and onSuccess branches on the integer tag of each reply: 119 for banners, 121 for
 * navigation and 120 for floors. Floor contents are then fetched with blocking Retrofit calls on
 * background threads, and each result is posted to the UI thread and added to the floor adapter. A
 * handler message with what 1000 advances the banner every 3000 ms, and it shares currentPosition
 * with the page-change listener. Scrolling the page fades in a white status bar.
 */
package com.tortevio.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.pager.VideoLibraryTopAdapter;
import app.presenter.ApiPresenter;
import app.presenter.PresenterCallback;
import app.util.DensityUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.WeakHandler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gyf.immersionbar.ImmersionBar;
import com.tortevio.R;
import com.tortevio.activity.MoviesListActivity;
import com.tortevio.activity.SearchActivity;
import com.tortevio.activity.SearchAllActivity;
import com.tortevio.adapter.HomeTypeAdapter;
import com.tortevio.adapter.VideoLibraryTypeAdapter;
import com.tortevio.base.BaseLazyFragment;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.HomeFloorEntity;
import com.tortevio.entity.HomeTypeFloorListEntity;
import com.tortevio.entity.HomeTypeListEntity;
import com.tortevio.entity.VideoLibraryNavigationEntity;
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

import jp.wasabeef.glide.transformations.BlurTransformation;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the presenter's callback, the pull-to-refresh handler and the listener for its own
 * WeakHandler, so replies, refreshes and auto-scroll ticks all arrive at this instance.
 */
@Deprecated
public class VideoLibraryFragment extends BaseLazyFragment<ApiPresenter> implements PresenterCallback, PtrHandler, WeakHandler.MessageListener {

    public String TAG = VideoLibraryFragment.class.getSimpleName();
    public VideoLibraryTopAdapter bannerAdapter;
    public JDHeaderView headerView;
    public MyViewPager viewPager;
    public LinearLayout indicatorLayout;
    public RecyclerView videoTypeRecycler;
    public ImageView backgroundView;
    public NestedScrollView scrollView = null;

    /**
     * These static accessors let the anonymous page-change listener in initView reach this
     * instance's views, host activity and indicator update.
     */
    public static MyViewPager getViewPager(VideoLibraryFragment fragment) {
        return fragment.viewPager;
    }

    public static ImageView getBackgroundView(VideoLibraryFragment fragment) {
        return fragment.backgroundView;
    }

    public static Activity getHostActivity(VideoLibraryFragment fragment) {
        return fragment.mContext;
    }

    public static void selectIndicator(VideoLibraryFragment fragment, int position) {
        fragment.updateIndicator(position);
    }

    /**
     * Takes a pager index in the wrapped banner list, where index 0 and the last index are copies,
     * so real banner i sits at pager index i + 1. Dot i is lit when position - 1 equals i, so
     * position 1 lights dot 0. Each dot is found by the Integer tag set in buildIndicators.
     */
    private void updateIndicator(int position) {
        int childCount = indicatorLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ImageView iv = (ImageView) indicatorLayout.findViewWithTag(i);
            if ((position - 1) == i) {
                iv.setImageResource(R.drawable.icon_video_library_indicator_selected);
            } else {
                iv.setImageResource(R.drawable.icon_video_library_indicator_unselected);
            }
        }
    }

    /**
     * Builds one dot per real banner. It is called before the wrap copies are added, so the dot
     * count equals the server's list size. Earlier dots are removed first so that a refresh does
     * not double them.
     */
    private void buildIndicators(int length) {

        indicatorLayout.removeAllViews();
        for (int i = 0; i < length; i++) {
            ImageView iv = new ImageView(getContext());

            iv.setImageResource(R.drawable.icon_video_library_indicator_unselected);

            LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(
                    DensityUtils.dp2px(14.0F), DensityUtils.dp2px(5.0F));

            imageViewParams.rightMargin = DensityUtils.dp2px(4.0F);
            iv.setTag(i);
            iv.setLayoutParams(imageViewParams);
            indicatorLayout.addView(iv);
        }
    }

    /**
     * Backing list for typeAdapter. It is rebuilt on each tag 121 reply with two fixed entries
     * placed first.
     */
    public List<VideoLibraryNavigationEntity> navigationList = null;
    public VideoLibraryTypeAdapter typeAdapter;
    public RecyclerView typeRecycler;

    public List<HomeTypeTestBean> floorList = null;
    public HomeTypeAdapter floorAdapter;

    /**
     * Set on a background thread just before each floor page request is made.
     */
    public int pageSize;

    /**
     * Delivers its messages to onMessage. Messages with what 1000 drive the banner auto-scroll.
     */
    public WeakHandler handler = new WeakHandler(this);

    /**
     * Pager index of the next auto-scroll target. It starts at 1, the first real banner in the
     * wrapped list, and onPageSelected rewrites it.
     */
    public int currentPosition = 1;

    /**
     * Runs on the background thread started for the tag 120 reply and blocks on execute. Style 6
     * floors request HomeTypeFloorListEntity with the page size from getFloorPageSize. Other
     * styles request HomeTypeListEntity with the floor id and 1. Because the caller loops over
     * floors one at a time on one thread, the UI posts arrive in floor order. A floor whose
     * request fails or returns a non-zero code is never counted, so the bottom spacer is then not
     * added.
     */
    private void loadFloorData(HomeFloorEntity entity, int pageNo) {
        try {
            if (entity.getFloorStyle() == 6) {
                Call<HomeTypeFloorListEntity> floorCall = UserRetrofit.builder(HomeTypeFloorListEntity.class).getHomeFloorMoviesListCall(
                        entity.getFloorId(), pageNo, getFloorPageSize(entity.getFloorStyle()));
                Response<HomeTypeFloorListEntity> floorListEntityResponse = floorCall.execute();
                if (floorListEntityResponse.isSuccessful()) {
                    HomeTypeFloorListEntity floorListEntity = floorListEntityResponse.body();
                    if (floorListEntity.getCode() == 0) {
                        Activity activity = getActivity();
                        // getActivity returns null once the fragment is detached; the fetched
                        // floor is dropped in that case rather than posted.
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(
                                () -> {
                                    // The counter is incremented on the UI thread, so each
                                    // increment and the comparison with floorCount run one after
                                    // another.
                                    loadedFloorCount++;
                                    List<HomeTypeTestBean> adapterData = floorAdapter.getData();
                                    HomeTypeTestBean<HomeTypeFloorListEntity.DataBean> testBean =
                                            new HomeTypeTestBean(entity.getFloorStyle(),
                                                    entity.getFloorId(),
                                                    entity.getFloorName());

                                    testBean.setData(floorListEntity.getData());
                                    adapterData.add(testBean);
                                    if (loadedFloorCount == floorCount) {
                                        // Added once, when the last counted floor arrives, so the
                                        // spacer stays at the end of the list.
                                        adapterData.add(new HomeTypeTestBean(HomeTypeTestBean.HOME_FLOOR_TYPE_BOTTOM_SPACE));
                                    }
                                    floorAdapter.notifyDataSetChanged();

                                });
                    }
                }
            } else {
                Call<HomeTypeListEntity> listCall =
                        UserRetrofit.builder(HomeTypeListEntity.class).getHomeFloorMoviesListCall(entity.getFloorId(),
                                1);
                Response<HomeTypeListEntity> homeTypeListEntityResponse = listCall.execute();
                if (homeTypeListEntityResponse.isSuccessful()) {
                    HomeTypeListEntity homeTypeListEntity = homeTypeListEntityResponse.body();
                    if (homeTypeListEntity.getCode() == 0) {
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(
                                () -> {
                                    loadedFloorCount++;

                                    List<HomeTypeTestBean> adapterData = floorAdapter.getData();
                                    HomeTypeTestBean testBean =
                                            new HomeTypeTestBean(entity.getFloorStyle(),
                                                    entity.getFloorId(),
                                                    entity.getFloorName());

                                    testBean.setData(homeTypeListEntity.getData());
                                    adapterData.add(testBean);

                                    if (loadedFloorCount == floorCount) {
                                        adapterData.add(new HomeTypeTestBean(HomeTypeTestBean.HOME_FLOOR_TYPE_BOTTOM_SPACE));
                                    }

                                    floorAdapter.notifyDataSetChanged();
                                });
                    }
                }
            }
        } catch (IOException ioException) {
            // A network failure only logs. The floor is skipped and is not counted toward
            // floorCount.
            Log.i(TAG, "success: ioException:" + ioException.getMessage());
        }
    }

    /**
     * Each tick shows currentPosition, then moves it on by one and schedules the next tick after
     * 3000 ms. Calling removeMessages first leaves at most one pending tick. When the pager lands
     * on a wrap copy, onPageSelected resets currentPosition to the matching real page, so the loop
     * never runs past the list.
     */
    @Override
    public void onMessage(Message message) {
        if (message.what == 1000) {
            Log.i(TAG, "handleMsg: ScrollPosition:" + currentPosition);
            viewPager.setCurrentItem(currentPosition);

            Message msg = handler.obtainMessage();
            currentPosition++;
            msg.what = message.what;
            handler.removeMessages(message.what);
            handler.sendMessageDelayed(msg, 3000);
        }
    }

    /**
     * Binds the views from contentView and wires the banner pager, the navigation row, the floor
     * list and the status bar fade. Adapters start empty and are filled later by onSuccess.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();

        headerView = contentView.findViewById(R.id.jdheadView);
        headerView.setPullToRefresh(false);
        headerView.setPtrHandler(this);

        backgroundView = contentView.findViewById(R.id.video_library_bkg);
        viewPager = contentView.findViewById(R.id.video_library_viewpager);
        scrollView = contentView.findViewById(R.id.scrollView);
        indicatorLayout = contentView.findViewById(R.id.video_library_indicator);
        // Keeps up to three neighbouring pages built, with a 10 dp gap between pages.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(DensityUtils.dip2px(mContext, 10.0F));

        // Starts with no items. The tag 119 reply fills it with the wrapped list.
        bannerAdapter = new VideoLibraryTopAdapter(new ArrayList<>(), viewPager);
        viewPager.setAdapter(bannerAdapter);

        viewPager.addOnPageChangeListener(new MyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i(TAG, "onPageSelected: position:" + position);
                VideoLibraryTopAdapter adapter = (VideoLibraryTopAdapter) getViewPager(VideoLibraryFragment.this).getAdapter();
                if (adapter != null && adapter.getEntities() != null && adapter.getEntities().size() > 0) {
                    // The modulo by the list size keeps the index inside the list for any position
                    // the pager reports.
                    String imgUrl = ((VideoLibraryTopEntity) adapter.getEntities().get(position % adapter.getEntities().size())).getImgUrl();
                    if (!StringUtils.isEmptyOrNullString(imgUrl)) {
                        RequestBuilder<Bitmap> builder = Glide.with(VideoLibraryFragment.getHostActivity(
                                VideoLibraryFragment.this))
                                .asBitmap()
                                .transform(new CenterCrop()
                                        , new BlurTransformation(50)
                                );

                        builder.load(imgUrl).into(VideoLibraryFragment.getBackgroundView(VideoLibraryFragment.this));
                    } else {
                        // When the banner has no image URL, the old bitmap is cleared and a flat
                        // colour fill is shown instead.
                        VideoLibraryFragment.getBackgroundView(VideoLibraryFragment.this).setImageBitmap(null);
                        VideoLibraryFragment.getBackgroundView(VideoLibraryFragment.this).setBackgroundColor(
                                getResources().getColor(R.color.color_36DCDBDC)
                        );
                    }

                    List<VideoLibraryTopEntity> list = adapter.getEntities();

                    if (position == 0) {
                        currentPosition = list.size() - 2;
                        VideoLibraryFragment.getViewPager(VideoLibraryFragment.this).setCurrentItem(currentPosition, false);
                    } else if (position == list.size() - 1) {
                        currentPosition = 1;
                        VideoLibraryFragment.getViewPager(VideoLibraryFragment.this).setCurrentItem(currentPosition, false);
                    } else {
                        currentPosition = position;
                    }
                    // currentPosition is always a real page here, from 1 to size - 2, so exactly
                    // one dot is lit.
                    VideoLibraryFragment.selectIndicator(VideoLibraryFragment.this, currentPosition);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        typeRecycler = contentView.findViewById(R.id.video_library_type_recycle);
        typeRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL
                , false));

        navigationList = new ArrayList<>();
        typeAdapter = new VideoLibraryTypeAdapter(navigationList);
        typeRecycler.setAdapter(typeAdapter);

        // Routes a tap by the entry's display name. The two fixed labels added in the tag 121
        // branch open search and the all-films screen. Any other entry opens the movie list for
        // its id and name.
        typeAdapter.setItemCallBack((view, position) -> {
            List<VideoLibraryNavigationEntity> adapterData = typeAdapter.getData();
            VideoLibraryNavigationEntity entity = adapterData.get(position);
            String name = entity.getNaviName();
            if (name.equals("搜索")) {
                SearchActivity.launchActivity(getActivity(), SearchActivity.class);
            } else if (name.equals("全部影片")) {
                SearchAllActivity.launch(getActivity(), SearchAllActivity.class);
            } else {
                int naviId = entity.getId();//当前导航栏Id
                MoviesListActivity.startWithName(getActivity(), MoviesListActivity.class, 2, naviId,
                        entity.getNaviName());
            }

        });

        // Nested scrolling is turned off so that the floor list scrolls along with the enclosing
        // NestedScrollView as one page.
        videoTypeRecycler = contentView.findViewById(R.id.video_library_video_type_recycle);
        videoTypeRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        videoTypeRecycler.setHasFixedSize(true);
        videoTypeRecycler.setNestedScrollingEnabled(false);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The status bar fades in over the first 400 px of scroll. At 100 the alpha is
                // 0.25 in either direction. Past 400 the last colour is kept.
                if (scrollY < 400) {
                    float alpha;
                    if (oldScrollY > scrollY) {//向上滚动
                        alpha = (float) scrollY / 400.0f;
                    } else {
                        alpha = (float) scrollY / 400.0f;
                    }

                    // The white bar's alpha follows scrollY / 400, so 200 px of scroll gives 0.5.
                    ImmersionBar.with(getActivity())
                            .statusBarColor(R.color.color_FFFFFF, alpha)
                            .statusBarDarkFont(true)
                            .init();

                    // At the top of the page the bar goes back to fully transparent.
                    if (scrollY <= 0) {
                        ImmersionBar.with(getActivity())
                                .transparentStatusBar()
                                .statusBarDarkFont(true)
                                .init();
                    }
                }
            }
        });
    }

    /**
     * floorCount is set on the background thread from the number of floors. loadedFloorCount is
     * reset for each tag 120 reply and counts floors added on the UI thread; the bottom spacer is
     * added when the two are equal.
     */
    public int floorCount = 0;
    public int loadedFloorCount = 0;

    /**
     * Called by the presenter with a tag that names the request. Any running pull-to-refresh is
     * ended first, whichever reply arrives. A non-zero code in any reply shows the server message
     * as a toast.
     */
    @Override
    public void onSuccess(int tag, Object t) {

        if (headerView.isRefreshing()) {
            headerView.refreshComplete();
        }
        if (tag == 119) {
            BaseResponseBean<List<VideoLibraryTopEntity>> responseBean = (BaseResponseBean<List<VideoLibraryTopEntity>>) t;
            if (responseBean.getCode() == 0) {
                List<VideoLibraryTopEntity> entities = responseBean.getData();
                // An empty or missing banner list hides both the pager and its background.
                if (entities != null && entities.size() != 0) {
                    buildIndicators(entities.size());
                    // Wrap the banner list with copies of the last and first items for endless scrolling
                    entities.add(0, entities.get(entities.size() - 1));
                    entities.add(entities.get(1));

                    // With banners A, B, C the list becomes C, A, B, C, A, and page 1, the first
                    // real banner A, is shown first.
                    bannerAdapter.refreshEntities(entities);
                    viewPager.setCurrentItem(1);
                    // Starts the auto-scroll loop that onMessage keeps going every 3000 ms.
                    Message msg = handler.obtainMessage();
                    msg.what = 1000;
                    handler.sendMessageDelayed(msg, 3000);

                    // Index 1 is the first real banner, so the background matches the page shown
                    // first.
                    String imgUrl = entities.get(1).getImgUrl();

                    if (!StringUtils.isEmptyOrNullString(imgUrl)) {
                        RequestBuilder<Bitmap> builder = Glide.with(mContext).asBitmap()
                                .transform(new CenterCrop()
                                        , new BlurTransformation(50)
                                );

                        builder.load(imgUrl).into(backgroundView);
                    } else {
                        backgroundView.setImageBitmap(null);
                        backgroundView.setBackgroundColor(getResources().getColor(R.color.color_36DCDBDC));
                    }
                } else {
                    viewPager.setVisibility(View.GONE);
                    backgroundView.setVisibility(View.GONE);
                }

            } else {
                ToastUtils.showLongToast(responseBean.getMsg());
            }
        } else if (tag == 121) {
            BaseResponseBean<List<VideoLibraryNavigationEntity>> responseBean = (BaseResponseBean<List<VideoLibraryNavigationEntity>>) t;
            if (responseBean.getCode() == 0) {
                // The list is cleared and rebuilt on each reply so a refresh does not duplicate
                // entries. The two local entries, with ids 0 and 1, always come before the
                // server's entries.
                if (navigationList == null) {
                    navigationList = new ArrayList<>();
                }
                navigationList.clear();

                VideoLibraryNavigationEntity entity1 = new VideoLibraryNavigationEntity();
                entity1.setId(0);
                entity1.setLocalIcon(R.mipmap.icon_video_library_type_all);
                entity1.setNaviName("全部影片");
                navigationList.add(entity1);

                VideoLibraryNavigationEntity entity2 = new VideoLibraryNavigationEntity();
                entity2.setId(1);
                entity2.setLocalIcon(R.mipmap.icon_video_library_type_search);
                entity2.setNaviName("搜索");
                navigationList.add(entity2);

                List<VideoLibraryNavigationEntity> entities = responseBean.getData();
                if (entities != null && entities.size() > 0) {
                    navigationList.addAll(entities);
                    entities.clear();

                }

                if (typeAdapter != null) {
                    typeAdapter.replaceData(navigationList);
                }

            } else {
                ToastUtils.showLongToast(responseBean.getMsg());
            }
        } else if (tag == 120) {
            // Reset before the new floors load so the spacer check counts only this reply's
            // floors.
            loadedFloorCount = 0;
            BaseResponseBean<List<HomeFloorEntity>> responseBean = (BaseResponseBean<List<HomeFloorEntity>>) t;
            if (responseBean.getCode() == 0) {
                // A separate thread is needed because loadFloorData blocks on network calls.
                // floorCount is set before any floor loads, so the first UI post compares against
                // the right total.
                new Thread(() -> {
                    if (responseBean.data != null && responseBean.data.size() > 0) {
                        floorCount = responseBean.data.size();
                        for (int i = 0; i < responseBean.data.size(); i++) {
                            loadFloorData(responseBean.getData().get(i), 1);
                        }
                    }
                }).start();

            } else {
                ToastUtils.showLongToast(responseBean.getMsg());
            }
        }
    }

    /**
     * Logs the failure and passes it to error.
     */
    @Override
    public void onError2(String tag, Throwable e) {
        Log.i(TAG, "failure: e:" + e);
        error(tag, e);
    }

    /**
     * Creates a new floor list and adapter on each call, so a refresh rebuilds the floors from
     * empty. Then it sends the three presenter requests; each reply comes back to onSuccess under
     * its own tag.
     */
    @Override
    public void loadData() {
        floorList = new ArrayList<>();
        floorAdapter = new HomeTypeAdapter(floorList);
        videoTypeRecycler.setAdapter(floorAdapter);
        floorAdapter.setItemCallBack((callType, position) -> {
            // A page-change tap on a floor loads the next page of that floor on a background
            // thread and replaces the floor's data in place.
            if (callType == HomeTypeAdapter.callbackType) {
                HomeTypeTestBean bean = floorList.get(position);
                HomeTypeFloorListEntity.DataBean bean1 = (HomeTypeFloorListEntity.DataBean) bean.getData();
                // Next page of the floor, back to the first one after the last
                int pageNumber = bean1.getCurrent();
                // Division rounded up sets the last page. total 10 with size 3 gives 4, so page 4
                // wraps back to 1, and pages 1 to 3 advance by one.
                int size = bean1.getSize();
                int lastPage = size > 0 ? (bean1.getTotal() + size - 1) / size : 1;
                if (pageNumber < lastPage) {
                    pageNumber += 1;
                } else {
                    pageNumber = 1;
                }
                // Copied into a final local because the thread lambda below cannot capture
                // pageNumber, which is reassigned above.
                int finalPageNumber = pageNumber;
                new Thread(() -> {
                    try {
                        // Style 6 maps to 3 items per page in getFloorPageSize.
                        pageSize = getFloorPageSize(6);
                        Call<HomeTypeFloorListEntity> floorCall = UserRetrofit.builder(HomeTypeFloorListEntity.class).getHomeFloorMoviesListCall(
                                bean.getFloorId(), finalPageNumber, pageSize);
                        Response<HomeTypeFloorListEntity> floorListEntityResponse = floorCall.execute();
                        if (floorListEntityResponse.isSuccessful()) {
                            HomeTypeFloorListEntity floorListEntity = floorListEntityResponse.body();
                            if (floorListEntity.getCode() == 0) {
                                Activity activity = getActivity();
                                if (activity == null) {
                                    return;
                                }
                                // The new page replaces the floor bean's data on the UI thread,
                                // and the whole list is redrawn.
                                activity.runOnUiThread(() -> {
                                    bean.setData(floorListEntity.getData());
                                    floorAdapter.notifyDataSetChanged();
                                });

                            }
                        }

                    } catch (IOException ioException) {
                        Log.i(TAG, "success: ioException:" + ioException.getMessage());
                    }
                }).start();
            }
        });

        mPresenter.fetchTops();
        mPresenter.fetchVideoLibraryNavigation(2);
        mPresenter.fetchHomeFloorList(2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_library;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    /**
     * Clears every pending handler message, which stops the auto-scroll loop so no tick reaches
     * the pager after destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Pull-to-refresh reloads everything through loadData. onSuccess ends the refresh when the
     * first reply arrives.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        loadData();
    }

    @Override
    public ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    /**
     * Maps a floor style to the page size sent with floor requests: style 2 keeps the default 3,
     * styles 4 and 5 give 6, style 6 gives 3, and any other style gives 10. For example, style 5
     * returns 6. The shown calls pass style 6, or a style-6 floor's own style.
     */
    private int getFloorPageSize(int floorStyle) {
        int limit = 3;
        switch (floorStyle) {
            case 2:
                break;
            case 4:
            case 5:
                limit = 6;
                break;
            case 6:
                limit = 3;
                break;
            default:
                limit = 10;
                break;
        }

        return limit;
    }
}
