/*
 * Describes one hot-search movie rather than a list: its id, name, centre picture and
 * recommendNumber, plus its category and actor lists, which reuse the shared classes of the beans
 * package.
 */
package com.tortevio.entity;

import com.tortevio.beans.MovieActorListBean;
import com.tortevio.beans.MovieCateListBean;

import java.util.List;

/**
 * 热门搜索影片
 */
public class SearchHotPlayEntity {
    public int movieId;
    public String movieName;
    public String pictureCentre;
    public int recommendNumber;
    public List<MovieCateListBean> movieCateList;
    public List<MovieActorListBean> movieActorList;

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

    public List<MovieCateListBean> getMovieCateList() {
        return movieCateList;
    }

    public List<MovieActorListBean> getMovieActorList() {
        return movieActorList;
    }
}
