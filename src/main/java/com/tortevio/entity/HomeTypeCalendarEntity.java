/*
 * Carries a status code, a message and a list of movies, each with an id, name, intro text and
 * small picture, all read through getters.
 */
package com.tortevio.entity;

import java.util.List;

/**
 * 历史上的今天 (不包 BaseResponseBean)
 */
public class HomeTypeCalendarEntity {
    public int code;
    public String msg;
    /**
     * data is null until assigned, so getData can return null and callers must check it before
     * iterating.
     */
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

    public static class DataBean {
        public int movieId;
        public String movieName;
        public String intro;
        public String pictureLittle;

        public int getMovieId() {
            return movieId;
        }

        public String getMovieName() {
            return movieName;
        }

        public String getIntro() {
            return intro;
        }

        public String getPictureLittle() {
            return pictureLittle;
        }
    }
}
