/*
 * Shows a movie calendar: marked days, two month buttons and a film list for the chosen day, each
 * filled from presenter responses that arrive in onSuccess. initView and each pull to refresh call
 * getNow6. The code-150 response supplies today's date as yyyy-MM-dd; it fills currentYear,
 * currentMonthNumber and currentDay, then requests movieCinemaDate2 and movieCinemaList2. The
 * code-198 response marks days with films and decides whether next month can be reached, while
 * code 197 fills the list or shows the empty view. Day taps, month buttons and the cinema filter
 * popup re-request the list with the shared selectedDate and cinemaName, so those two fields must
 * stay in step.
 */
package com.tortevio.dev04;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.CinemaPresenter;
import app.core.presenter.IView;
import app.util.DensityUtils;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tortevio.R;
import com.tortevio.activity.MoviePlayTimingActivity;
import com.tortevio.base.BaseFragment;
import com.tortevio.base.BaseResponseBean;
import com.tortevio.dev04.adapter.NewMovieCalendarAdapter;
import com.tortevio.dev04.bean.MovieCinemaDateBean;
import com.tortevio.dev04.bean.NewMovieCinemaBean;
import com.tortevio.widght.recycleview.NoScrollLinearLayoutManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Implements IView so the presenter created in newPresenter reports back through onSuccess and
 * onError2, each result told apart by its request code.
 */
public class NewMoviesCalendarFragment extends BaseFragment<CinemaPresenter> implements IView {
    /**
     * 影院选择过滤条
     */
    @BindView(R.id.filterRl)
    public RelativeLayout filterRl;
    @BindView(R.id.filterTv)
    public TextView filterTv;
    @BindView(R.id.currentMonth)
    public TextView currentMonth;
    @BindView(R.id.nextMonth)
    public TextView nextMonth;
    @BindView(R.id.recentExhibitionTv)
    public TextView showRE;
    @BindView(R.id.calendarView)
    public CalendarView calendarView;
    @BindView(R.id.moviesCalendarRecyclerView)
    public RecyclerView mCalendarRecycle;
    @BindView(R.id.moviesCalendarNull)
    public FrameLayout mCalendarNull;
    @BindView(R.id.ll_calendar_root_container)
    public LinearLayout llCalendarRootContainer;
    @BindView(R.id.monthTv)
    public TextView monthTv;
    @BindView(R.id.srl_movie_calendar_refresh_layout)
    public SmartRefreshLayout srlMovieCalendarRefreshLayout;

    private NewMovieCalendarAdapter calendarAdapter;
    // 日历当前选中的日期
    private String selectedDate;
    /**
     * Parses server dates in yyyy-MM-dd form; it is created in initView before the first request
     * is sent, so every response handler can rely on it.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Formats the yyyy/MM/dd strings that selectedDate holds and that movieCinemaList2 receives.
     */
    private SimpleDateFormat mDateFormat;
    /**
     * Today's date as reported by the server, with a one-based month; these stay zero until the
     * code-150 response has been parsed.
     */
    private int currentYear;
    private int currentMonthNumber;
    private int currentDay;
    // 当前是否选中本月
    private boolean isCurrentMonthSelected;
    /**
     * Last month the calendar may show, one-based. It equals the current month when next month has
     * no films, and after December it rolls into January of the following year.
     */
    private int nextMonthYear;
    private int nextMonthNumber;
    // 下月是否有可展示的影片
    private boolean hasNextMonthMovie = false;
    /**
     * Rebuilt on every tap of the filter bar; kept in a field so the popup's own rows can dismiss
     * it.
     */
    private PopupWindow filterPopup;
    // 选中的影院筛选条件
    private String cinemaName = "";
    // 影院筛选条件列表
    private String[] cinemaNames = new String[]{"全部", "小西天艺术影院", "百子湾艺术影院"};
    // 筛选的影院列表
    private List<String> cinemaList = new ArrayList<>(Arrays.asList(cinemaNames));

    /**
     * Builds one marked day for the CalendarView with a one-based month. Every day gets the movie
     * marker, and a day with an activity gets a second, activity marker as well.
     */
    private Calendar buildDateScheme(int year, int month, int day, boolean hasActive) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        if (hasActive) {
            calendar.addScheme(R.color.color_F15D42, "有影片");
            calendar.addScheme(R.color.color_9432FD, "有活动");
        } else {
            calendar.addScheme(R.color.color_F15D42, "有影片");
        }
        return calendar;
    }

    /**
     * 更新可选时间范围
     *
     * @param isOnlyCurrentMonth 是否仅展示本月的电影场次
     */
    private void updateCalendarRange(boolean isOnlyCurrentMonth) {
        // Picks the end month of the selectable range: the current month alone, or the following
        // month with December wrapping to January of the next year, e.g. 2024-12 gives 2025-1.
        if (isOnlyCurrentMonth) {
            nextMonthYear = currentYear;
            nextMonthNumber = currentMonthNumber;
        } else {
            if (currentMonthNumber < 12) {
                nextMonthYear = currentYear;
                nextMonthNumber = currentMonthNumber + 1;
            } else {
                nextMonthYear = currentYear + 1;
                nextMonthNumber = 1;
            }
        }

        // The deprecated Date constructor reads the month as zero-based, so the one-based number
        // addresses the month after, and day 0 rolls back to the last day of the wanted month;
        // e.g. nextMonthNumber 2 gives 28 or 29, and 12 gives 31.
        java.util.Date nextDate = new java.util.Date(nextMonthYear, nextMonthNumber, 0);
        int nextMonthLastDay = nextDate.getDate();
        nextMonth.setText(nextMonthNumber + "月");

        // Today is the first selectable day, so earlier days of the current month fall outside the
        // range.
        calendarView.setRange(currentYear, currentMonthNumber, currentDay,
                nextMonthYear, nextMonthNumber, nextMonthLastDay);

        // Brings the view back to today's month after the range changes.
        calendarView.scrollToCalendar(currentYear, currentMonthNumber, currentDay);
    }


    /**
     * 更新月份按钮
     */
    private void updateMonthButtons(boolean isCurrent) {
        // Highlights one month button and greys the other, and records which one is active;
        // onViewClicked reads isCurrentMonthSelected to ignore a tap on the button already
        // highlighted.
        if (isCurrent) {
            currentMonth.setTextColor(Color.parseColor("#FFFFFF"));
            currentMonth.setBackgroundResource(R.drawable.movies_calendar_month_select);
            nextMonth.setTextColor(Color.parseColor("#B2B5BC"));
            nextMonth.setBackgroundResource(R.drawable.movies_calendar_month_normal);
            isCurrentMonthSelected = true;
        } else {
            currentMonth.setTextColor(Color.parseColor("#B2B5BC"));
            currentMonth.setBackgroundResource(R.drawable.movies_calendar_month_normal);
            nextMonth.setTextColor(Color.parseColor("#FFFFFF"));
            nextMonth.setBackgroundResource(R.drawable.movies_calendar_month_select);
            isCurrentMonthSelected = false;
        }
    }

    @Override
    public CinemaPresenter newPresenter() {
        return new CinemaPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_movies_calendar;
    }

    /**
     * Runs setup in order: status bar, refresh listener, date formats, calendar listeners, list
     * layout, and finally the first getNow6 request. The request comes last because its response
     * uses the formats and listeners.
     */
    @Override
    public void initView() {
        ImmersionBar
                .with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
        // The status bar is made transparent just above, so the root is padded by its height to
        // keep content below it; a height of 0 or less leaves the padding unchanged.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
        if (statusBarHeight > 0) {
            llCalendarRootContainer.setPadding(0, statusBarHeight, 0, 0);
        }

        // A pull to refresh restarts the whole chain from today's date; the code-150 handler or
        // onError2 stops the indicator.
        srlMovieCalendarRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getNow6();
        });

        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        mDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        // 设置月份改变监听
        calendarView.setOnMonthChangeListener((year, month) -> {
            // Keeps the title and month buttons in step when the calendar changes month. Months
            // other than the current and next one leave the buttons as they are.
            monthTv.setText(year + "年" + month + "月");
            if (year == currentYear && month == currentMonthNumber) {
                updateMonthButtons(true);
            } else if (year == nextMonthYear && month == nextMonthNumber) {
                updateMonthButtons(false);
            }
        });

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // isCurrentMonth is set for a later month of the same year and isNextMonth for any
                // later year, so a tap passes when next month has films or neither flag is set.
                // E.g. with today 2024-05-20 and no films next month, tapping 2024-06-03 is
                // ignored, while 2024-05-25 sends a request.
                boolean isCurrentMonth = false;
                boolean isNextMonth = false;
                if (currentYear == calendar.getYear()
                        && currentMonthNumber < calendar.getMonth()) {
                    isCurrentMonth = true;
                }

                if (currentYear < calendar.getYear()) {
                    isNextMonth = true;
                }

                Log.v("onCalendarSelect day: ", calendar.getDay() + ", year: " + calendar.getYear() + ", month: " + calendar.getMonth() + ", isNextMonthHasMovie: " + hasNextMonthMovie + ", isClick:" + isClick);
                // 下月没有影片时，不响应本月之后日期的选择
                if (hasNextMonthMovie || (!isCurrentMonth && !isNextMonth)) {
                    // Only selections reported with isClick true send a request.
                    if (isClick) {
                        java.util.Calendar calenDate = java.util.Calendar.getInstance();
                        // java.util.Calendar months are zero-based, hence the minus one;
                        // 2024-05-25 is formatted as 2024/05/25.
                        calenDate.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
                        String dateString = mDateFormat.format(calenDate.getTime());
                        // Remembered so a later cinema filter change requests the same day.
                        selectedDate = dateString;
                        mPresenter.movieCinemaList2(dateString, cinemaName);
                    }
                }
            }

        });


        NoScrollLinearLayoutManager calendarLayoutManger = new NoScrollLinearLayoutManager(getContext());
        calendarLayoutManger.setScrollEnabled(false);
        mCalendarRecycle.setLayoutManager(calendarLayoutManger);

        // First load; the date fields, range, marks and list on screen all follow from this
        // response.
        mPresenter.getNow6();
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        // Code 150 carries today's date string; the refresh indicator is stopped whatever the
        // result.
        if (requestCode == 150) {
            // 成功返回
            srlMovieCalendarRefreshLayout.finishRefresh();
            BaseResponseBean responseBean = (BaseResponseBean) data;
            if (responseBean.getCode() == 0) {
                String now = (String) responseBean.getData();
                if (!StringUtils.isEmptyOrNullString(now)) {
                    // A parse failure is swallowed, leaving the previous date fields in place and
                    // requesting nothing further.
                    try {
                        java.util.Date date = dateFormat.parse(now);
                        java.util.Calendar calendar = java.util.Calendar.getInstance();
                        calendar.setTime(date);
                        currentYear = calendar.get(java.util.Calendar.YEAR);
                        // Stored one-based, e.g. MONTH 4 becomes 5, to match the month numbers the
                        // CalendarView reports in onCalendarSelect.
                        currentMonthNumber = calendar.get(java.util.Calendar.MONTH) + 1;
                        currentDay = calendar.get(java.util.Calendar.DAY_OF_MONTH);
                        currentMonth.setText(currentMonthNumber + "月");
                        monthTv.setText(currentYear + "年" + currentMonthNumber + "月");
                        // Opens next month provisionally; the code-198 handler narrows the range
                        // again if next month has no films.
                        updateCalendarRange(false);
                        // Marks the current month as active without restyling the buttons.
                        isCurrentMonthSelected = true;
                        selectedDate = mDateFormat.format(calendar.getTime());
                        // The date request is sent only after the date fields are set, because its
                        // handler calls updateCalendarRange, which reads them.
                        mPresenter.movieCinemaDate2();
                        mPresenter.movieCinemaList2(selectedDate, cinemaName);
                    } catch (ParseException e) {

                    }
                }
            } else {
                ToastUtils.showLongToast(responseBean.getMsg());
            }
        } else if (requestCode == 197) {
            // Code 197 carries the film list for the requested day and cinema. Each response
            // builds a new adapter instead of updating the old one.
            BaseResponseBean responseBean = (BaseResponseBean) data;
            if (responseBean.getCode() == 0) {
                List<NewMovieCinemaBean> movieCinemaList = (List<NewMovieCinemaBean>) responseBean.getData();
                Log.v("movieCinemaList", String.valueOf(movieCinemaList));
                if (movieCinemaList != null && !movieCinemaList.isEmpty()) {
                    calendarAdapter = new NewMovieCalendarAdapter(movieCinemaList, cinemaName);
                    mCalendarRecycle.setAdapter(calendarAdapter);
                    calendarAdapter.setItemCallBack((view, position) -> {
                        // Looks up the tapped row in the adapter's current data and opens
                        // MoviePlayTimingActivity with that row's movie id.
                        int movieId = calendarAdapter.getData().get(position).getMovieId();
                        MoviePlayTimingActivity.launch(getActivity(), MoviePlayTimingActivity.class, movieId);
                    });
                    mCalendarNull.setVisibility(View.GONE);
                    mCalendarRecycle.setVisibility(View.VISIBLE);
                } else {
                    // A null or empty list swaps the list for the placeholder view.
                    mCalendarNull.setVisibility(View.VISIBLE);
                    mCalendarRecycle.setVisibility(View.GONE);
                }
            } else {
                ToastUtils.showLongToast(responseBean.getMsg());
            }
        } else if (requestCode == 198) {
            // 日历范围
            if (data == null) {
                // Code 198 carries the days with films for the current and next month. A null body
                // or null bean returns before the old marks are cleared, so those marks stay
                // shown.
                return;
            }

            if (data instanceof BaseResponseBean) {
                BaseResponseBean responseBean = (BaseResponseBean) data;
                if (responseBean.getCode() == 0) {

                    MovieCinemaDateBean movieCinemaDateBean = (MovieCinemaDateBean) responseBean.getData();
                    if (movieCinemaDateBean == null) {
                        return;
                    }

                    // Existing marks are cleared first so each response replaces the previous set.
                    calendarView.clearSchemeDate();

                    // Days from both months are merged into one list; a missing month object or an
                    // empty list for it adds nothing.
                    List<MovieCinemaDateBean.CinemaDateDtoListDTO> dateFilterList = new ArrayList<>();
                    MovieCinemaDateBean.CurrentMonthDTO currentMonthDTO = movieCinemaDateBean.getCurrentMonth();
                    List<MovieCinemaDateBean.CinemaDateDtoListDTO> currentMonthDatas = currentMonthDTO == null ? null : currentMonthDTO.getCinemaDateDtoList();
                    if (currentMonthDatas != null && !currentMonthDatas.isEmpty()) {
                        dateFilterList.addAll(currentMonthDatas);
                    }

                    MovieCinemaDateBean.NextMonthDTO nextMonthDTO = movieCinemaDateBean.getNextMonth();
                    List<MovieCinemaDateBean.CinemaDateDtoListDTO> nextMonthDatas = nextMonthDTO == null ? null : nextMonthDTO.getCinemaDateDtoList();

                    if (nextMonthDatas != null && !nextMonthDatas.isEmpty()) {
                        dateFilterList.addAll(nextMonthDatas);
                        // hasNextMonthMovie controls the next-month button's visibility and, in
                        // onCalendarSelect, whether taps on later days are answered.
                        hasNextMonthMovie = true;
                    } else {
                        hasNextMonthMovie = false;
                    }
                    nextMonth.setVisibility(!hasNextMonthMovie ? View.GONE : View.VISIBLE);
                    // With no next-month films the range shrinks to the end of the current month.
                    updateCalendarRange(!hasNextMonthMovie);

                    if (!dateFilterList.isEmpty()) {
                        for (MovieCinemaDateBean.CinemaDateDtoListDTO item : dateFilterList) {
                            String playTime = item.getPlayTime();
                            boolean isActivity = item.isIsActivity();

                            // Each non-empty playTime is parsed as yyyy-MM-dd and marked; an entry
                            // that fails to parse is skipped without affecting the rest.
                            if (!(StringUtils.isEmptyOrNullString(playTime))) {
                                try {
                                    java.util.Date date = dateFormat.parse(playTime);
                                    java.util.Calendar calendar = java.util.Calendar.getInstance();
                                    calendar.setTime(date);
                                    int targetYear = calendar.get(java.util.Calendar.YEAR);
                                    int targetMonth = calendar.get(java.util.Calendar.MONTH) + 1;
                                    int targetDate = calendar.get(java.util.Calendar.DAY_OF_MONTH);
                                    Log.e("日期：", targetYear + "-" + targetMonth + "-" + targetDate);
                                    calendarView.addSchemeDate(buildDateScheme(targetYear, targetMonth, targetDate, isActivity));
                                } catch (ParseException e) {

                                }
                            }
                        }
                    }

                } else {
                    ToastUtils.showLongToast(responseBean.getMsg());
                }
            }
        }
    }

    @Override
    public void onError2(String s, Throwable throwable) {
        // Stops both the refresh and load-more indicators so a failed request leaves no spinner
        // running, then hands the message and cause to error.
        srlMovieCalendarRefreshLayout.finishRefresh();
        srlMovieCalendarRefreshLayout.finishLoadMore();
        error(s, throwable);
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.filterRl, R.id.currentMonth, R.id.nextMonth, R.id.recentExhibitionTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.filterRl:
                // Each tap on the filter bar inflates a new popup and replaces filterPopup.
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                View popView = inflater.inflate(R.layout.popup_new_calendar_cinema_filter, null);
                // Tapping the row that shows the current choice only closes the popup.
                popView.findViewById(R.id.rl_current_checked).setOnClickListener(v -> {
                    if (filterPopup != null && filterPopup.isShowing()) {
                        filterPopup.dismiss();
                    }
                });
                TextView curCinemaName = popView.findViewById(R.id.cur_cinema);
                // An empty cinemaName means the first entry is chosen, so the header shows that
                // entry's text instead of a blank.
                if (StringUtils.isEmptyOrNullString(cinemaName)) {
                    curCinemaName.setText("全部");
                } else {
                    curCinemaName.setText(cinemaName);
                }
                RecyclerView filterCinemas = popView.findViewById(R.id.cinemas);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
                filterCinemas.setLayoutManager(linearLayoutManager);
                CinemaFilterAdapter filterAdapter = new CinemaFilterAdapter(cinemaList);
                filterCinemas.setAdapter(filterAdapter);

                filterPopup = new PopupWindow(getActivity());
                filterPopup.setContentView(popView);
                filterPopup.setWidth(DensityUtils.dp2px(97f));
                filterPopup.setHeight(DensityUtils.dp2px(140f));
                // A transparent background together with outside-touchable and focusable lets a
                // tap outside, or the back key, close the popup.
                filterPopup.setBackgroundDrawable(new ColorDrawable(0));
                filterPopup.setOutsideTouchable(true);
                filterPopup.setFocusable(true);
                filterPopup.setTouchable(true);
                // setOverlapAnchor exists only from API 23; false keeps the popup from being drawn
                // over its anchor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    filterPopup.setOverlapAnchor(false);
                }

                // The filter bar is hidden while the popup shows and made visible again by the
                // dismiss listener; the popup is raised 40dp and aligned to the anchor's end edge.
                filterRl.setVisibility(View.INVISIBLE);
                PopupWindowCompat.showAsDropDown(filterPopup, view, 0, -DensityUtils.dp2px(40f), Gravity.END);
                filterPopup.setOnDismissListener(() -> {
                    filterRl.setVisibility(View.VISIBLE);
                });
                break;
            case R.id.currentMonth:
                // Ignored when already on the current month; otherwise it scrolls back one month
                // and reloads the list for today.
                if (isCurrentMonthSelected) return;
                updateMonthButtons(true);
                monthTv.setText(currentYear + "年" + currentMonthNumber + "月");
                calendarView.scrollToPre();
                java.util.Calendar monthCurrent = java.util.Calendar.getInstance();
                monthCurrent.set(currentYear, currentMonthNumber - 1, currentDay);
                selectedDate = mDateFormat.format(monthCurrent.getTime());
                mPresenter.movieCinemaList2(selectedDate, cinemaName);
                break;
            case R.id.nextMonth:
                // Ignored when already on next month; otherwise it scrolls forward and loads the
                // first day of next month, e.g. 2025/01/01 when today is in December 2024.
                if (!isCurrentMonthSelected) return;
                updateMonthButtons(false);
                monthTv.setText(nextMonthYear + "年" + nextMonthNumber + "月");
                calendarView.scrollToNext();
                java.util.Calendar backCurrent = java.util.Calendar.getInstance();
                backCurrent.set(nextMonthYear, nextMonthNumber - 1, 1);
                selectedDate = mDateFormat.format(backCurrent.getTime());
                mPresenter.movieCinemaList2(selectedDate, cinemaName);
                break;
            case R.id.recentExhibitionTv:
                // Switches the parent to page 1; this fragment must be hosted inside
                // NewMoviesFragment for the cast to hold.
                NewMoviesFragment newMoviesFragment = (NewMoviesFragment) getParentFragment();
                newMoviesFragment.setCurrentPage(1);
                break;
        }
    }

    /**
     * An inner class rather than a static one, so each row can dismiss filterPopup, change
     * cinemaName and call mPresenter of the enclosing fragment.
     */
    public class CinemaFilterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public CinemaFilterAdapter(@Nullable List<String> data) {
            super(R.layout.filter_cinemas_item, data);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            TextView tv = helper.getView(R.id.cinemaName);
            tv.setText(item);
            // A row tap closes the popup, stores the choice and reloads the list for the
            // remembered selectedDate. The first entry is stored as an empty name but still shown
            // as its own text; other entries are stored and shown as they are.
            tv.setOnClickListener(v -> {
                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                }
                if (item.equals("全部")) {
                    cinemaName = "";
                    filterTv.setText("全部");
                } else {
                    cinemaName = item;
                    filterTv.setText(cinemaName);
                }
                mPresenter.movieCinemaList2(selectedDate, cinemaName);
            });
        }
    }
}
