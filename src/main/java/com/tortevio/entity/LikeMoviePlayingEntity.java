/*
 * A playing movie from the want-to-see list, with the same fields as
 * LikeLookEntity.RecordsBean.ListBean but no getters.
 */
package com.tortevio.entity;

import com.tortevio.beans.MovieCateListBean;

import java.util.List;

/**
 * 想看列表中正在放映的影片
 */
public class LikeMoviePlayingEntity {
    public int movieId;
    public String movieName;
    public String pictureCentre;
    public int recommendNumber;
    public String slogan;
    public double linePrice;
    public List<MovieCateListBean> movieCateList;
}
