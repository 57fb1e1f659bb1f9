/*
 * Drives a ViewPager of show-time pages, building each page fresh from the MovieCinemaListBean
 * list: weekday, date, start and end times, a language and tags line, venue text and an activity
 * button. Data arrives through the list constructor or updateData. Because getItemPosition answers
 * POSITION_NONE, each notifyDataSetChanged from updateData or hideBuyButtons rebuilds every page.
 * A buy tap passes a login check, then a two-second debounce shared by all pages, before
 * itemCallBack hears which page was tapped. The activity button hands the page's MovieActiveBean
 * to activeClickListener.
 */
package com.tortevio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.core.UserSession;
import app.util.StringUtils;

import com.tortevio.R;
import com.tortevio.activity.LoginActivity;
import com.tortevio.beans.MovieActiveBean;
import com.tortevio.beans.MovieCinemaListBean;
import com.tortevio.enums.MovieWatchType;
import com.tortevio.widght.inter.OnItemCallBack;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class TimingPlayCalendarAdapter extends PagerAdapter {

    /**
     * Null until the list constructor or the first updateData call; getCount treats null as zero
     * pages. updateData refills this same list object in place.
     */
    public List<MovieCinemaListBean> movieCinemaList;
    public OnItemCallBack itemCallBack;
    /**
     * Time in milliseconds of the last accepted buy tap. It is shared by every page, so a tap on
     * one page blocks buy taps on all pages for two seconds.
     */
    public long lastClickTime = 0;
    /**
     * Read only while a page is inflated. hideBuyButtons sets it, and nothing in this class clears
     * it.
     */
    public boolean buyHidden = false;
    /**
     * Set by the latest updateData. It is shown in each page's type line and copied into beans
     * that have no language name.
     */
    public String languageCategoryName;

    public ActiveClickListener activeClickListener;

    public interface ActiveClickListener {
        void onActiveClick(MovieActiveBean movieActiveBean);
    }

    public String getLanguageCategoryName() {
        return languageCategoryName;
    }

    public List<MovieCinemaListBean> getMovieCinemaList() {
        return movieCinemaList;
    }

    /**
     * Setting the flag alone would leave pages that are already built unchanged. The data change,
     * together with POSITION_NONE, forces those pages to be re-inflated without the button.
     */
    public void hideBuyButtons() {
        this.buyHidden = true;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the page View that instantiateItem returned, so it can be removed
        // directly.
        container.removeView((View) object);

    }

    public TimingPlayCalendarAdapter(List<MovieCinemaListBean> movieCinemaList) {
        this.movieCinemaList = movieCinemaList;
    }

    public TimingPlayCalendarAdapter() {
        // 空构造，等待updateData调用
    }

    /**
     * data must be non-null, because addAll throws on null. The list is cleared and refilled
     * rather than replaced, and then all pages are rebuilt.
     */
    public void updateData(String languageCategoryName, List<MovieCinemaListBean> data) {
        if (this.movieCinemaList == null) {
            this.movieCinemaList = new ArrayList<>();
        }
        this.languageCategoryName = languageCategoryName;
        movieCinemaList.clear();
        movieCinemaList.addAll(data);
        notifyDataSetChanged();

    }

    //此方法用来判断当指定位置的页面对象是否是要显示的页面对象
    //来自instantiateItem的返回值
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem uses the page View itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public int getCount() {
        return movieCinemaList == null ? 0 : movieCinemaList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes the pager destroy and recreate all pages on each data
        // change, instead of keeping stale views.
        return POSITION_NONE;
    }

    public void setItemCallBack(OnItemCallBack callBack) {
        this.itemCallBack = callBack;
    }
    public void setActiveClickListener(ActiveClickListener listener) {
        this.activeClickListener = listener;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View inflate = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_view_pager_timing_play_calendar, container, false);

        TextView btnBuy = inflate.findViewById(R.id.timing_play_calendar_buy);
        if (buyHidden) {
            btnBuy.setVisibility(View.GONE);
        }
        btnBuy.setOnClickListener(v -> {
            // The login check runs first. A logged-out tap opens the login screen and never
            // touches lastClickTime.
            if (!checkLogin(container.getContext(), true)) return;
            if (itemCallBack != null) {
                // With lastClickTime at 10000, a tap at 11500 is dropped (1500 ≤ 2000). A tap at
                // 12001 passes, becomes the new mark, and sends type 0 with the position this page
                // was built for.
                if (System.currentTimeMillis() - lastClickTime > 2000){
                    lastClickTime = System.currentTimeMillis();
                    itemCallBack.onItemBack(0, position);
                }
            }
        });
        TextView textView_etime = inflate.findViewById(R.id.timing_play_calendar_end_time);
        TextView textView_week = inflate.findViewById(R.id.timing_play_calendar_weekname);
        TextView textView_mday = inflate.findViewById(R.id.timing_play_calendar_month_day);
        TextView textView_stime = inflate.findViewById(R.id.timing_play_calendar_open_time);
        TextView timing_play_calendar_type = inflate.findViewById(R.id.timing_play_calendar_type);
        TextView timing_play_calendar_place = inflate.findViewById(R.id.timing_play_calendar_place);
        TextView tvActBtn = inflate.findViewById(R.id.tv_act_btn);

        MovieCinemaListBean movieCinemaListBean = null;
        // If the position is out of range, the page keeps the layout's default texts.
        if (position >= 0 && position < movieCinemaList.size()) {
            movieCinemaListBean = movieCinemaList.get(position);
        }

        if (movieCinemaListBean != null) {
            String watchType = movieCinemaListBean.getWatchType();
            String week = movieCinemaListBean.getWeek();
            if (!StringUtils.isEmptyOrNullString(week)) {
                textView_week.setText(week);
            }
            String time = movieCinemaListBean.getTime();
            if (!StringUtils.isEmptyOrNullString(time)) {
                textView_mday.setText(time);
            }
            String stime = movieCinemaListBean.getPlayTime();
            if (!StringUtils.isEmptyOrNullString(stime)) {
                // The full timestamp is parsed and only hour and minute are shown, so a value
                // ending in 19:30:00 shows as 19:30. An unparseable value is logged, and the start
                // time keeps its default.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date parse = format.parse(stime);
                    format = new SimpleDateFormat("HH:mm");
                    String formatStr = format.format(parse);
                    textView_stime.setText(formatStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
            String etime = movieCinemaListBean.getEndPlayTime();
            String suffix = "结束";
            // Online showings get the first suffix word. Every other watch type gets the second.
            if (MovieWatchType.getType(watchType) == MovieWatchType.ONLINE) {
                suffix = "结束";
            } else {
                suffix = "散场";
            }
            if (!StringUtils.isEmptyOrNullString(etime)) {
                textView_etime.setText(etime + suffix);
            }
            //  语言和类型
            String node = movieCinemaListBean.getNode();
            StringBuilder nodeStringBuilder = new StringBuilder("");
            try {
                // A null node counts as an empty array. Tags are joined with single spaces, so
                // ["2D","IMAX"] gives "2D IMAX". On malformed JSON the error is logged and
                // whatever was joined before it is kept.
                JSONArray nodeJSONArray = new JSONArray(node == null ? "[]" : node);
                int length = nodeJSONArray.length();
                if (length > 0) {
                    for (int i = 0; i < length; i++) {
                        String nodePosition = nodeJSONArray.getString(i);
                        if (i > 0) {
                            nodeStringBuilder.append(" ");
                        }
                        nodeStringBuilder.append(nodePosition);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (StringUtils.isEmptyOrNullString(movieCinemaListBean.getLanguageCategoryName())){
                // This writes into the bean itself, so anything that reads the bean later also
                // sees the adapter's language name.
                movieCinemaListBean.setLanguageCategoryName(languageCategoryName);
            }
            StringBuilder lanNodeStringBuilder = new StringBuilder();
            if (!StringUtils.isEmptyOrNullString(languageCategoryName)) {
                lanNodeStringBuilder.append(languageCategoryName);
            }
            // The separator is added only when both parts exist. English with "2D IMAX" gives
            // "English | 2D IMAX", and tags alone give "2D IMAX".
            if (!StringUtils.isBlankOrNull(nodeStringBuilder)) {
                if (!StringUtils.isEmptyOrNullString(languageCategoryName)) {
                    lanNodeStringBuilder.append(" | ");
                }
                lanNodeStringBuilder.append(nodeStringBuilder);
            }
            timing_play_calendar_type.setText(lanNodeStringBuilder);
            //  地址和房间号
            StringBuilder placeStringBuilder = new StringBuilder();
            // Cinema info and hall are joined with no separator. The result is shown only for
            // showings that are not online.
            String cinemaInfo = movieCinemaListBean.getCinemaInfo();
            if (!StringUtils.isEmptyOrNullString(cinemaInfo)) {
                placeStringBuilder.append(cinemaInfo);
            }
            String movieHall = movieCinemaListBean.getMovieHall();
            if (!StringUtils.isEmptyOrNullString(movieHall)) {
                placeStringBuilder.append(movieHall);
            }
            // Online showings replace the venue with a fixed notice in blue. All others show the
            // joined venue in grey.
            if (MovieWatchType.getType(watchType) == MovieWatchType.ONLINE){
                timing_play_calendar_place.setText("仅支持定时在线观看");
                timing_play_calendar_place.setTextColor(Color.parseColor("#FF96ACEA"));
            }else {
                timing_play_calendar_place.setText(placeStringBuilder);
                timing_play_calendar_place.setTextColor(Color.parseColor("#FFB2B5BC"));
            }
            // tab活动
            MovieCinemaListBean finalMovieCinemaListBean1 = movieCinemaListBean;
            // The button is visible only when the DTO exists and its beforetype or aftertype list
            // holds at least one non-empty entry.
            if (movieCinemaListBean.getMovieActiveDto() == null) {
                tvActBtn.setVisibility(View.GONE);
            } else {
                MovieActiveBean activeDto = movieCinemaListBean.getMovieActiveDto();
                boolean hasBefore = hasValidType(activeDto.getBeforetype());
                boolean hasAfter = hasValidType(activeDto.getAftertype());
                if (hasBefore || hasAfter) {
                    tvActBtn.setVisibility(View.VISIBLE);
                } else {
                    tvActBtn.setVisibility(View.GONE);
                }
            }
            // The listener is installed even while the button is hidden. It reads the bean through
            // finalMovieCinemaListBean1, because the lambda needs an effectively final variable
            // and movieCinemaListBean is reassigned.
            tvActBtn.setOnClickListener(v -> {
                if (activeClickListener != null) {
                    activeClickListener.onActiveClick(finalMovieCinemaListBean1.getMovieActiveDto());
                }
            });
        }

        // The same View is both the page and the key, which isViewFromObject and destroyItem
        // depend on.
        container.addView(inflate);
        return inflate;
    }

    // 辅助：判断 beforetype 或 aftertype 是否包含有效数值（非空）
    private boolean hasValidType(List<String> typeList) {
        // A null or empty list counts as no type. Otherwise the first non-empty string returns
        // true, so ["", "x"] is valid and ["", null] is not.
        if (typeList == null || typeList.isEmpty()) {
            return false;
        }
        for (String item : typeList) {
            if (!StringUtils.isEmptyOrNullString(item)) {
                return true;
            }
        }
        return false;
    }

    private boolean checkLogin(Context context, boolean navigateToLogin) {
        // The session is read on every call. When navigateToLogin is true, a logged-out user is
        // sent to LoginActivity, and the caller still gets false so it can stop its action.
        boolean isLoggedIn = UserSession.getInstance().isLoggedIn();
        if (!isLoggedIn && navigateToLogin) {
            LoginActivity.launch(context,LoginActivity.class);
        }
        return isLoggedIn;
    }
}
