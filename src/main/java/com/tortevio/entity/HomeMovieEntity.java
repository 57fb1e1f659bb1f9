/*
 * A recommended home movie, carrying only its id and the picture shown for it.
 */
package com.tortevio.entity;

/**
 * 首页推荐影片
 */
public class HomeMovieEntity {
    public int movieId;
    public String recommendPic;

    public int getMovieId() {
        return movieId;
    }

    public String getRecommendPic() {
        return recommendPic;
    }
}
