/*
 * Response body for one calendar day's movies, with top-level code and msg next to a list of
 * movies. Each movie carries an id, name, picture and recommend count. It also holds lists of
 * actors, categories and cinemas built from the bean classes. Every field is public, and the
 * getters only read them.
 */
package com.tortevio.entity;

import com.tortevio.beans.MovieActorListBean;
import com.tortevio.beans.MovieCateListBean;
import com.tortevio.beans.MovieCinemaListBean;

import java.util.List;

/**
 * 日历当天的影片列表 (movie/movieCinemaList, 不包 BaseResponseBean)
 */
public class CalendarMovieEntity {
    /**
     * The status code and message sit at the top level beside data.
     */
    public int code;
    public String msg;
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One movie of the day, with its people, categories and cinemas as separate lists.
     */
    public static class DataBean {
        public int movieId;
        public String movieName;
        public String pictureCentre;
        public int recommendNumber;
        public List<MovieActorListBean> movieActorList;
        public List<MovieCateListBean> movieCateList;
        public List<MovieCinemaListBean> movieCinemaList;

        public int getMovieId() {
            return movieId;
        }

        public String getMovieName() {
            return movieName;
        }

        public String getPictureCentre() {
            return pictureCentre;
        }

        public int getRecommendNumber() {
            return recommendNumber;
        }

        public List<MovieActorListBean> getMovieActorList() {
            return movieActorList;
        }

        public List<MovieCateListBean> getMovieCateList() {
            return movieCateList;
        }

        public List<MovieCinemaListBean> getMovieCinemaList() {
            return movieCinemaList;
        }
    }
}
