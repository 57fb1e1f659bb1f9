/*
 * Shows a month calendar with marked days and, below it, the movie list for a chosen day. initView
 * wires the calendar listeners, the list and a scroll-driven title fade, then calls the
 * presenter's getNow and fetchMovieCinemaDateList. onSuccess handles three request codes: 149
 * marks each play date on the calendar, 150 moves the calendar to the returned date and loads that
 * day's list, and 148 fills the list or shows the empty view. curMonth/curYear hold the starting
 * month and selectedMonth/selectedYear the month on screen; the back arrow compares the two.
 */
package com.tortevio.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.ApiPresenter;
import app.presenter.IView;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.tortevio.R;
import com.tortevio.adapter.CalendarAdapter;
import com.tortevio.base.BaseActivity;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.entity.CalendarMovieEntity;
import com.tortevio.entity.CalendarReserverEntity;
import com.tortevio.widght.recycleview.NoScrollLinearLayoutManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarActivity extends BaseActivity<ApiPresenter> implements IView {

    @BindView(R.id.calendar_back)
    public ImageView calendarBlack;
    @BindView(R.id.calendar_title)
    public TextView mCalendarTitle;
    @BindView(R.id.calendar_title_left)
    public ImageView mCalendarTitleLeft;
    @BindView(R.id.calendar_title_right)
    public ImageView mCalendarTitleRight;
    @BindView(R.id.calendarView)
    public CalendarView mCalendarView;
    @BindView(R.id.calendar_scroll)
    public NestedScrollView mCalendarScroll;
    @BindView(R.id.calendar_recycle)
    public RecyclerView mCalendarRecycle;
    @BindView(R.id.calendar_top_title)
    public FrameLayout mCalendarTopTitle;
    @BindView(R.id.calendar_null)
    public FrameLayout mCalendarNull;
    /**
     * dateFormat parses server dates in yyyy-MM-dd form; slashDateFormat formats request dates as
     * yyyy/MM/dd. Both are created in initView.
     */
    public SimpleDateFormat dateFormat = null;
    public SimpleDateFormat slashDateFormat = null;
    /**
     * The cur pair is the starting month and is reset by the 150 reply; the selected pair is
     * updated by the month change listener.
     */
    public int curMonth = 0;
    public int curYear = 0;
    public int selectedMonth = 0;
    public int selectedYear = 0;
    public CalendarAdapter adapter;

    @Override
    public ApiPresenter newPresenter() {
        return new ApiPresenter(this);
    }

    public static void launch(Activity from, Class clx) {
        Intent intent = new Intent(from, clx);
        from.startActivity(intent);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setVisibility(View.GONE);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .statusBarDarkFont(true)   //状态栏字体是深色
                .navigationBarEnable(true)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
        mPresenter.getNow();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        slashDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        // Seeded from the view's current month, so the back arrow is blocked at this month until a
        // 150 reply moves the pair.
        curMonth = mCalendarView.getCurMonth();
        selectedMonth = curMonth;
        curYear = mCalendarView.getCurYear();
        selectedYear = curYear;
        mCalendarTitle.setText(curMonth + "月");


        // The view reports 1-based months, so month 3 shows "3月".
        mCalendarView.setOnMonthChangeListener((year, month) -> {
            mCalendarTitle.setText(month + "月");
            selectedMonth = month;
            selectedYear = year;
            Log.i(TAG, "onMonthChange: year:" + year + ";month:" + month);
        });


        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            /**
             * 日历选择
             */
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                Log.i(TAG, "onCalendarSelect: " + calendar.getDay() + "isClick:" + isClick);
                // Only taps fetch a list; selections with isClick false are skipped, and the 150
                // branch fetches its own list after scrollToCalendar.
                if (isClick) {
                    java.util.Calendar instance = java.util.Calendar.getInstance();
                    // The view's months are 1-based and java.util.Calendar's are 0-based, so month
                    // 3 becomes index 2; the date then goes out as yyyy/MM/dd.
                    instance.set(calendar.getYear(),calendar.getMonth()-1,calendar.getDay());
                    String dateStr = slashDateFormat.format(instance.getTime());
                    mPresenter.fetchCalendarMovieList(dateStr);
                }
            }
        });

        NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(this);
        // Scrolling is switched off on the list's layout manager; page scrolling is watched on
        // mCalendarScroll below.
        layoutManager.setScrollEnabled(false);
        mCalendarRecycle.setLayoutManager(layoutManager);
        adapter = new CalendarAdapter(new ArrayList<>());
        mCalendarRecycle.setAdapter(adapter);
        // A tap opens MoviePlayTimingActivity for the movieId of the tapped row in the adapter's
        // current data.
        adapter.setOnItemCallBack((view, position) -> {
            CalendarMovieEntity.DataBean dataBean = adapter.getData().get(position);
            MoviePlayTimingActivity.launch(CalendarActivity.this, MoviePlayTimingActivity.class, dataBean.getMovieId());
        });
        mPresenter.fetchMovieCinemaDateList();

        mCalendarScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.i(TAG, "onScrollChange: scrollY:" + scrollY + ";oldScrollY:" + oldScrollY);
                // The title fades only within the first 400 px. In either direction, alpha is
                // scrollY/400, e.g. 100 gives 0.25.
                // Past 400 px the last state stays.
                if (scrollY < 400) {
                    float argb = 0.0f;
                    if (oldScrollY > scrollY) {
                        argb = ((float) scrollY / 400);
                    } else {
                        argb = ((float) scrollY / 400);
                    }
                    // Below API 26 the float Color.argb overload is absent, so the color stays 0
                    // and fully transparent; from API 26 on it is white at alpha argb.
                    int ssss = 0;
                    if (Build.VERSION.SDK_INT >= 26) {
                        ssss = Color.argb(argb, 1f, 1f, 1f);
                    }
                    Log.i(TAG, "onScrollChange: argb:" + ssss + ";alpha:" + argb);
                    mCalendarTopTitle.setBackgroundColor(ssss);

                    // The status bar takes the same white at alpha argb, so it fades together with
                    // the title.
                    ImmersionBar.with(CalendarActivity.this)
                            .statusBarColor(R.color.color_FFFFFF, argb)
                            .statusBarDarkFont(true)
                            .init();
                    // At the very top both the title background and the status bar return to
                    // transparent, overriding what was just set.
                    if (scrollY <= 0) {
                        mCalendarTopTitle.setBackgroundColor(0);
                        ImmersionBar.with(CalendarActivity.this)
                                .transparentStatusBar()  //透明状态栏
                                .statusBarDarkFont(true)   //状态栏字体是深色
                                .init();
                    }

                }
            }
        });

        //设置title　margin top
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // Pushes the title down by the status bar height so it sits below the status bar; skipped
        // when the height is 0.
        if (statusBarHeight > 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mCalendarTopTitle.getLayoutParams();
            layoutParams.topMargin = statusBarHeight;
            mCalendarTopTitle.setLayoutParams(layoutParams);
        }


    }


    @Override
    public int getContentResId() {
        return R.layout.activity_calendar;
    }

    /**
     * Builds a marked day from the given year, 1-based month and day, the scheme color and the
     * scheme text, then adds three more schemes: one empty and two with a fixed color and fixed
     * texts.
     */
    private Calendar buildCalendar(int year, int month, int day, int schemeColor, String description) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(schemeColor);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(description);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xFF008800, "假");
        calendar.addScheme(0xFF008800, "节");
        return calendar;
    }


    @Override
    public void onSuccess(int requestCode, Object responseBean) {
        // Request code 149 carries a list of CalendarReserverEntity; each parsable playTime
        // becomes a marked day.
        if (requestCode == 149) {
            BaseResponseBean calendarReserverEntity = (BaseResponseBean) responseBean;
            if (calendarReserverEntity.getCode() == 0) {
                List<CalendarReserverEntity> data = (List<CalendarReserverEntity>) calendarReserverEntity.getData();
                if (data != null && data.size() > 0) {
                    Map<String, Calendar> schemes = new HashMap<>();
                    for (CalendarReserverEntity entity : data) {
                        String playTime = entity.getPlayTime();
                        if (!StringUtils.isEmptyOrNullString(playTime)) {
                            try {
                                // playTime must be yyyy-MM-dd, and one that fails to parse is
                                // skipped with no message; the month gets +1 to match the view's
                                // 1-based months.
                                Date date = dateFormat.parse(playTime);
                                java.util.Calendar instance = java.util.Calendar.getInstance();
                                instance.setTime(date);
                                int year = instance.get(java.util.Calendar.YEAR);
                                int month = instance.get(java.util.Calendar.MONTH) + 1;
                                int day = instance.get(java.util.Calendar.DAY_OF_MONTH);
                                Log.e("日期：", year + "-" + month + "-" + day);
                                // The key is the toString of a built calendar, so entries whose
                                // calendars give the same string collapse into one; the value is a
                                // second, separate build with the same arguments.
                                schemes.put(buildCalendar(year, month, day, 0xFF40DB25, "假").toString(),
                                        buildCalendar(year, month, day, 0xFF40DB25, "假"));
                            } catch (ParseException e) {
                            }
                        }
                    }
                    // Marks change only for a non-empty list; an empty or null list leaves the
                    // current marks in place.
                    mCalendarView.setSchemeDate(schemes);
                }
            } else {
                ToastUtils.showLongToast(calendarReserverEntity.getMsg());
            }
        } else if (requestCode == 148) {
            // Request code 148 carries the movie list for the requested day.
            CalendarMovieEntity calendarMovieEntity = (CalendarMovieEntity) responseBean;
            if (calendarMovieEntity.getCode() == 0) {
                List<CalendarMovieEntity.DataBean> data = calendarMovieEntity.getData();
                if (data != null && data.size() > 0) {
                    adapter.replaceData(data);
                    mCalendarNull.setVisibility(View.GONE);
                    mCalendarRecycle.setVisibility(View.VISIBLE);
                } else {
                    // Clears the adapter's list in place and notifies it, then swaps the list for
                    // the empty view.
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    mCalendarRecycle.setVisibility(View.GONE);
                    mCalendarNull.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtils.showLongToast(calendarMovieEntity.getMsg());
            }
        } else if (requestCode == 150) {
            // Request code 150 carries one date string; it resets the starting month that the back
            // arrow compares against.
            BaseResponseBean calendarDefaultDateEntity = (BaseResponseBean) responseBean;
            if (calendarDefaultDateEntity.getCode() == 0) {
                String data = (String) calendarDefaultDateEntity.getData();
                if (!StringUtils.isEmptyOrNullString(data)) {
                    try {
                        Date date = dateFormat.parse(data);
                        java.util.Calendar instance = java.util.Calendar.getInstance();
                        instance.setTime(date);
                        curMonth = instance.get(java.util.Calendar.MONTH) + 1;
                        selectedMonth = curMonth;
                        curYear = instance.get(java.util.Calendar.YEAR);
                        selectedYear = curYear;
                        int day = instance.get(java.util.Calendar.DAY_OF_MONTH);
                        // Moves the calendar to that day and loads its list here, because this
                        // selection is not a click and the select listener skips it.
                        mCalendarView.scrollToCalendar(curYear, curMonth, day);
                        String dateStr = slashDateFormat.format(instance.getTime());
                        mPresenter.fetchCalendarMovieList(dateStr);
                    } catch (ParseException e) {

                    }
                }
            } else {
                ToastUtils.showLongToast(calendarDefaultDateEntity.getMsg());
            }
        }
    }

    @Override
    public void onError2(String tag, Throwable e) {
        error(tag, e);
    }

    @OnClick({R.id.calendar_back, R.id.calendar_title_left, R.id.calendar_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.calendar_back:
                finish();
                break;
            case R.id.calendar_title_left:
                // Going back is refused once the shown month equals the earliest month; both month
                // and year are compared.
                if (curMonth != selectedMonth || curYear != selectedYear) {
                    mCalendarView.scrollToPre();
                } else {
                    ToastUtils.showLongToast("上月内容已不再显示");
                }
                break;
            case R.id.calendar_title_right:
                // Forward paging has no limit.
                mCalendarView.scrollToNext();
                break;
        }
    }
}
