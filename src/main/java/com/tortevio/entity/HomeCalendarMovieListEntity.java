/*
 * Home calendar response holding only data, which groups two lists: home movies as HomeMovieBean
 * and remind movies as RemindMovieBean.
 */
package com.tortevio.entity;

import com.tortevio.beans.HomeMovieBean;
import com.tortevio.beans.RemindMovieBean;

import java.util.List;

/**
 * 首页日历影片 (不包 BaseResponseBean)
 */
public class HomeCalendarMovieListEntity {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The two lists are independent of each other.
     */
    public static class DataBean {
        public List<HomeMovieBean> homeMovie;
        public List<RemindMovieBean> remindMovie;

        public List<HomeMovieBean> getHomeMovie() {
            return homeMovie;
        }

        public List<RemindMovieBean> getRemindMovie() {
            return remindMovie;
        }
    }
}
