/*
 * Describes one day of the home-page calendar: its label, its weekday, the movies shown that day
 * and whether it is selected. Every field has a setter, so days are built and updated in code.
 */
package com.tortevio.entity.home;

import com.tortevio.beans.HomeMovieBean;

import java.util.List;

/**
 * 首页日历中的一天. weekName 为星期序号 (Calendar.DAY_OF_WEEK)
 */
public class HomeDateEntity {
    public String dateName;
    /**
     * A String, so the Calendar.DAY_OF_WEEK number (1 for Sunday to 7 for Saturday) is stored as
     * text.
     */
    public String weekName;
    public List<HomeMovieBean.ListBean> movieList;
    public boolean seleted;

    public String getDateName() {
        return dateName;
    }

    public void setDateName(String dateName) {
        this.dateName = dateName;
    }

    public String getWeekName() {
        return weekName;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }

    public List<HomeMovieBean.ListBean> getMovieList() {
        return movieList;
    }

    public void setMovieList(List<HomeMovieBean.ListBean> movieList) {
        this.movieList = movieList;
    }

    public boolean isSeleted() {
        return seleted;
    }

    public void setSeleted(boolean seleted) {
        this.seleted = seleted;
    }
}
