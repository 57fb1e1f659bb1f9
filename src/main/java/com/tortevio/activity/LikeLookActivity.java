/*
 * Shows paged "like look" records, splitting them between a ViewPager of inner items and a
 * RecyclerView of records. initView sets up both views and requests page 1 (result code 186). On
 * success it keeps the records, adds a final marker on the last page, and asks for the server time
 * (result code 150). That response compares the server day with the first record's typeTime. On a
 * different day, every record goes to the list and the pager area is hidden. On the same day, the
 * first record's inner items fill the pager and blurred background, and the remaining records join
 * the list. Scrolling to the bottom requests the next page with appending set. The loading and
 * appending flags are shared by the scroll listener and the response handlers, and a failed append
 * rolls pageNumber back.
 */
package com.tortevio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.ApiPresenter;
import app.presenter.PresenterCallback;
import app.util.DensityUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.WeakHandler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gyf.immersionbar.ImmersionBar;
import com.tortevio.R;
import com.tortevio.adapter.LikeLookAdapter;
import com.tortevio.adapter.LikeLookViewPagerAdapter;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BasePresenter;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.LikeLookEntity;
import com.tortevio.widght.BottomScrollView;
import com.tortevio.widght.recycleview.MaxRecyclerView;
import com.tortevio.widght.recycleview.MyLayoutManager;
import com.tortevio.widght.viewpager.LikeLookTransformer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class LikeLookActivity extends BaseActivity<ApiPresenter> implements PresenterCallback, WeakHandler.MessageListener {

    @BindView(R.id.like_look_left)
    public ImageView mLeft;

    @BindView(R.id.like_look_scroll)
    public BottomScrollView mScroll;

    @BindView(R.id.like_look_recycel)
    public MaxRecyclerView mLikeLookRecycel;

    @BindView(R.id.like_look_title)
    public TextView mTitle;

    @BindView(R.id.like_look_view_pager)
    public ViewPager mLikeLookViewPager;

    @BindView(R.id.like_look_title_number)
    public TextView mLikeLookTitleNumber;

    @BindView(R.id.like_look_bkg_view)
    public View mBkgView;

    @BindView(R.id.like_look_bkg)
    public View mViewPageBkg;

    @BindView(R.id.like_look_not_data)
    public LinearLayout mNotData;

    @BindView(R.id.like_bkg)
    public ImageView likeBkg;

    @BindView(R.id.like_look_not_inline_title_number)
    public TextView mNotInlineTitleNumber;

    @BindView(R.id.like_look_not_inline_title)
    public LinearLayout mNotInlineTitle;

    @BindView(R.id.like_look_playing_title)
    public LinearLayout mPlayingTitle;

    @BindView(R.id.contentLl)
    public LinearLayout contentLl;

    public LikeLookViewPagerAdapter viewPagerAdapter;

    public LikeLookAdapter recordAdapter;

    public String dateKey = "";

    /**
     * Inner items shown in the pager. They are re-read from the pager adapter before each merge,
     * so appended pages build on what the pager already holds.
     */
    public List<LikeLookEntity.RecordsBean.ListBean> currentListItems = new ArrayList<>();

    /**
     * Parses the server time, including hours; dateFormat parses a record's date-only typeTime as
     * local midnight.
     */
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Records from the latest page response. The time response reads these, so getNow is only
     * called after a list success has set them.
     */
    public List<LikeLookEntity.RecordsBean> records;

    /**
     * Delivers messages to onMessage, which moves the pager back to its first item whatever the
     * message holds.
     */
    public WeakHandler helper = new WeakHandler(this);

    /**
     * 1-based page index. It goes up before each next-page request and comes back down when that
     * request fails while appending.
     */
    public int pageNumber = 1;

    public int pageSize = 20;

    /**
     * True while a list request is pending, which stops the scroll listener from sending a second
     * request.
     */
    public boolean loading = false;

    /**
     * When true, new results are added to the existing list and pager instead of replacing them.
     */
    public boolean appending = false;

    /**
     * Server-reported total, used for the count shown outside the pager.
     */
    public int totalCount = 0;

    public static void launch(Activity from, Class<?> to) {
        from.startActivity(new Intent(from, to));
    }

    //判断两个时间戳是否在同一天
    public boolean isSameDay(long timestamp1, long timestamp2, TimeZone tz) {
        // Differences of 24 hours or more are rejected first; shorter gaps must then fall on the
        // same local epoch day. For example, in UTC+8, 23:30 and 00:30 on the next day are one
        // hour apart but have different epoch days, so the result is false.
        long interval = 86400000L;
        long diff = timestamp1 - timestamp2;
        //如果timestamp1和timestamp2两个日期相差不够24小时但跨日了，也要返回false
        boolean moreThanOneDay = diff >= interval || diff <= -interval;
        return !moreThanOneDay && epochDay(timestamp1, tz) == epochDay(timestamp2, tz);
    }

    private long epochDay(long timestamp, TimeZone zone) {
        // Shifts the timestamp by the zone's offset at that instant, then divides by milliseconds
        // per day. For example, timestamp 0 in UTC+8 gives 28800000 / 86400000 = 0.
        return (timestamp + zone.getOffset(timestamp)) / 86400000L;
    }

    @Override
    public ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    @Override
    public void onMessage(Message msg) {
        mLikeLookViewPager.setCurrentItem(0);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setVisibility(View.GONE);
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_like_look;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .transparentStatusBar().statusBarDarkFont(true)
                .init(); //状态栏字体是深色，不写默认为亮色
        // Keeps three pages alive on each side for the page transformer, and converts the 30dp
        // page gap to pixels.
        mLikeLookViewPager.setOffscreenPageLimit(3);
        mLikeLookViewPager.setPageMargin(DensityUtils.dp2px(30.0F));
        mLikeLookViewPager.setPageTransformer(true, new LikeLookTransformer());
        MyLayoutManager layoutManager = new MyLayoutManager(this);
        mLikeLookRecycel.setLayoutManager(layoutManager);
        recordAdapter = new LikeLookAdapter(new ArrayList<>());
        mLikeLookRecycel.setAdapter(recordAdapter);
        // Set before the first fetch so an early scroll to the bottom cannot request page 1 again.
        loading = true;
        mPresenter.fetchLikeLookList(pageNumber, pageSize);
        mScroll.setOnBottomScrollChangeListener(new BottomScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollToEnd() {
                int i = layoutManager.findLastVisibleItemPosition();
                // Only when the last adapter position is visible and no page request is pending does
                // pageNumber go up before the request.
                int j = recordAdapter.getData().size() - 1;
                // 滑到最后一项时自动上拉加载更多
                if (i == j && adapterOf(LikeLookActivity.this).isLastItemVisible() && !loading) {
                    // appending makes the handlers add to the existing data. For example, after
                    // page 1 a scroll requests page 2 with size 20, and on failure pageNumber goes
                    // back to 1 so the next scroll retries page 2.
                    loading = true;
                    appending = true;
                    (LikeLookActivity.this).pageNumber++;
                    ((ApiPresenter) presenterOf(LikeLookActivity.this)).fetchLikeLookList((LikeLookActivity.this).pageNumber, pageSize);
                    Log.i(TAG, "onScrollToEnd: 加载更多");
                }
            }

            @Override
            public void onScrollToStart() {
                Log.i(TAG, "onScrollToStart: ");
            }

            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {

            }
        });

        mLikeLookViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Reads the selected inner item from the pager adapter's list and blurs its centre
                // picture (radius 50) into the background, or clears the background when there is
                // no URL.
                String url = viewPagerAdapterOf(LikeLookActivity.this).getList().get(i).getPictureCentre();
                if (!StringUtils.isEmptyOrNullString(url)) {
                    Glide.with(baseActivityOf(LikeLookActivity.this))
                            .asBitmap()
                            .fitCenter()
                            .transform(new CenterCrop(), new BlurTransformation(50))
                            .load(url)
                            .into(likeBkg);
                } else {
                    likeBkg.setImageBitmap(null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * These static accessors give the anonymous listeners access to the context, adapters and
     * presenter.
     */
    public static BaseActivity baseActivityOf(LikeLookActivity baseActivity) {
        return baseActivity.mContext;
    }

    public static LikeLookViewPagerAdapter viewPagerAdapterOf(LikeLookActivity activity) {
        return activity.viewPagerAdapter;
    }

    public static BasePresenter presenterOf(LikeLookActivity activity) {
        return activity.mPresenter;
    }

    public static LikeLookAdapter adapterOf(LikeLookActivity activity) {
        return activity.recordAdapter;
    }

    @OnClick({R.id.like_look_left})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.like_look_left) {
            finish();
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        // Code 186 is the list response; loading is cleared before the code is checked, so a
        // failed response also unblocks scrolling.
        if (requestCode == 186) {
            loading = false;
            BaseResponseBean<LikeLookEntity> bean = ((BaseResponseBean<LikeLookEntity>) result);
            if (bean.getCode() == 0) {
                List<LikeLookEntity.RecordsBean> recordList = recordAdapter.getData();
                // Refreshes the pager items so the empty-state checks below count what the pager
                // shows.
                if (viewPagerAdapter != null) {
                    currentListItems = viewPagerAdapter.getList();
                }
                LikeLookEntity likeLookEntity = bean.getData();
                if (likeLookEntity != null) {
                    totalCount = likeLookEntity.getTotal();
                    mNotData.setVisibility(View.GONE);
                    records = likeLookEntity.getRecords();
                    // When the current page equals the page count, a RecordsBean with its final
                    // flag set is added to the end of this page's records.
                    if (likeLookEntity.getCurrent() == likeLookEntity.getPages()) {
                        //是最后一页
                        LikeLookEntity.RecordsBean bean1 = new LikeLookEntity.RecordsBean();
                        bean1.setFinal(true);
                        records.add(bean1);
                    }
                    // 获取当前时间
                    mPresenter.getNow();
                } else {
                    // The empty-state style (dark back arrow, dark title, hidden content and
                    // background) applies only when neither the list nor the pager holds anything.
                    if (recordList.size() > 0 || currentListItems.size() > 0) {
                        //有数据
                    } else {
                        //缺省样式
                        mNotData.setVisibility(View.VISIBLE);
                        contentLl.setVisibility(View.GONE);
                        mLeft.setImageResource(R.mipmap.icon_left_arrow_black);
                        mBkgView.setVisibility(View.GONE);
                        likeBkg.setVisibility(View.GONE);
                        mTitle.setTextColor(getResources().getColor(R.color.color_ff242f45));
                    }
                }
            } else {
                // The failure path uses the same empty-state check as a success with no data, then
                // shows the server message.
                List<LikeLookEntity.RecordsBean> recordList = recordAdapter.getData();
                if (viewPagerAdapter != null) {
                    currentListItems = viewPagerAdapter.getList();
                }
                if (recordList.size() > 0 || currentListItems.size() > 0) {
                    //有数据
                } else {
                    mNotData.setVisibility(View.VISIBLE);
                    contentLl.setVisibility(View.GONE);
                    mBkgView.setVisibility(View.GONE);
                    likeBkg.setVisibility(View.GONE);
                    mLeft.setImageResource(R.mipmap.icon_left_arrow_black);
                    mTitle.setTextColor(getResources().getColor(R.color.color_ff242f45));
                }
                ToastUtils.showLongToast(bean.getMsg());
                // Rolls back only for a failed append. For example, a failed page 3 sets
                // pageNumber to 2, so the next scroll asks for page 3 again.
                if (appending && pageNumber > 1) {
                    pageNumber -= 1;
                }
            }
        } else if (requestCode == 150) {
            //查询时间
            BaseResponseBean<String> bean = ((BaseResponseBean<String>) result);
            // Code 150 carries the server time. A ParseException anywhere in this block is
            // swallowed and leaves the views as they were.
            if (bean.getCode() == 0) {
                String dateString = bean.getData();
                if (!StringUtils.isEmptyOrNullString(dateString)) {
                    try {
                        Date now = dateTimeFormat.parse(dateString);
                        // With no records there is no first record to compare, so the response is
                        // dropped.
                        if (records.isEmpty()) {
                            return;
                        }
                        LikeLookEntity.RecordsBean rb = records.get(0);
                        dateString = rb.getTypeTime();
                        if (!StringUtils.isEmptyOrNullString(dateString)) {
                            // A date-only typeTime parses to local midnight. A server time of
                            // 10:15 on that same day is about 10 hours later and has the same
                            // epoch day, so isSameDay returns true.
                            Date now2 = dateFormat.parse(dateString);
                            boolean res = isSameDay(now.getTime(), now2.getTime(), TimeZone.getDefault());
                            // On a different day, the pager section is hidden and the title count
                            // shows totalCount. All records are added to the list when appending,
                            // or replace it otherwise.
                            if (!res) {
                                //更新缺省样式
                                mViewPageBkg.setVisibility(View.GONE);
                                mBkgView.setVisibility(View.GONE);
                                mNotInlineTitleNumber.setText(totalCount + "");
                                mPlayingTitle.setVisibility(View.GONE);
                                mLikeLookViewPager.setVisibility(View.GONE);
                                likeBkg.setVisibility(View.GONE);
                                mTitle.setTextColor(getResources().getColor(R.color.color_ff242f45));
                                mLeft.setImageResource(R.mipmap.icon_left_arrow_black);
                                List<LikeLookEntity.RecordsBean> recordList = recordAdapter.getData();
                                if (records != null && records.size() > 0) {
                                    if (appending) {
                                        recordList.addAll(records);
                                        recordAdapter.notifyDataSetChanged();
                                    } else {
                                        recordAdapter.replaceData(records);
                                    }
                                }
                            } else {
                                // On the same day, the first record feeds the pager and the rest
                                // feed the list.
                                if (viewPagerAdapter != null) {
                                    currentListItems = viewPagerAdapter.getList();
                                }
                                //获取内层列表
                                if (appending) {
                                    // When appending, the first record's inner items are added
                                    // after the existing pager items.
                                    List<LikeLookEntity.RecordsBean.ListBean> temp = rb.getList();
                                    if (temp != null && temp.size() > 0) {
                                        currentListItems.addAll(temp);
                                    }
                                } else {
                                    //获取头部和背景
                                    List<LikeLookEntity.RecordsBean.ListBean> listBeans = rb.getList();
                                    // On a fresh load, the first inner item's centre picture sets
                                    // the blurred background, and the pager items are replaced by
                                    // the first record's list.
                                    String url = listBeans.isEmpty() ? null : listBeans.get(0).getPictureCentre();
                                    if (!StringUtils.isEmptyOrNullString(url)) {
                                        Glide.with(mContext)
                                                .asBitmap()
                                                .transform(new CenterCrop(), new BlurTransformation(50))
                                                .load(url)
                                                .into(likeBkg);
                                    }
                                    currentListItems.clear();
                                    currentListItems.addAll(rb.getList());
                                }
                                //设置数量
                                mLikeLookTitleNumber.setText(currentListItems.size() + "");
                                //设置内层列表
                                viewPagerAdapter = new LikeLookViewPagerAdapter(currentListItems);
                                // A new adapter is built on every same-day response, so the pager
                                // always reflects the merged currentListItems.
                                mLikeLookViewPager.setAdapter(viewPagerAdapter);
                                int n = currentListItems.size();
                                List<LikeLookEntity.RecordsBean> recordList = recordAdapter.getData();
                                //更新记录列表
                                if (records.size() > 1) {
                                    List<LikeLookEntity.RecordsBean> recordBeans = new ArrayList<>();
                                    for (int k = 1; k < records.size(); k++) {
                                        recordBeans.add(records.get(k));
                                    }
                                    recordList.addAll(recordBeans);
                                }
                                if (currentListItems.isEmpty()) {
                                    //更新缺省样式
                                    mViewPageBkg.setVisibility(View.GONE);
                                    mBkgView.setVisibility(View.GONE);
                                }
                                // The count outside the pager is the total minus the pager items,
                                // so a total of 30 with 6 in the pager shows 24.
                                mNotInlineTitleNumber.setText((totalCount - currentListItems.size()) + "");
                                recordAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (ParseException e) {
                    }
                }
            } else {
                ToastUtils.showLongToast(bean.getMsg());
            }
        }
    }


    @Override
    public void onError2(String url, Throwable throwable) {
        // Clears loading on any failure; pageNumber rolls back only for the list request's key
        // during an append, before the shared error handling runs.
        loading = false;
        if ("getLikeLookList".equals(url) && appending && pageNumber > 1) {
            pageNumber -= 1;
        }
        error(url, throwable);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
