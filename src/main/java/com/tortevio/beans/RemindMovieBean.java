/*
 * Carries one movie's id and name, a text value kept in disTime, and the list of cinemas for it,
 * as a serializable bean. Unlike PayFailOrderInfoBean, its setters return void, so they cannot be
 * chained.
 */
package com.tortevio.beans;

import java.io.Serializable;
import java.util.List;

public class RemindMovieBean implements Serializable{
    /**
     * Stored exactly as given; this class parses no format from it.
     */
    public String disTime;
    public List<MovieCinemaListBean> movieCinemaList; //   影院列表
    public int movieId; // 	电影ID
    public String movieName; //    电影名称

    public String getDisTime() {
        return disTime;
    }

    public List<MovieCinemaListBean> getMovieCinemaList() {
        return movieCinemaList;
    }

    public int getMovieId() {
        return movieId;
    }

    public String getMovieName() {
        return movieName;
    }

    public void setDisTime(String disTime) {
        this.disTime = disTime;
    }

    public void setMovieCinemaList(List<MovieCinemaListBean> movieCinemaList) {
        this.movieCinemaList = movieCinemaList;
    }

    public void setMovieId(int movieId) {
        this.movieId = movieId;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }
}
