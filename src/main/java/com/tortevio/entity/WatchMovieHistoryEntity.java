/*
 * Carries the short watch-history list for the profile page. Each RecordsBean gives a movie's id,
 * name, centre picture and playType, with no watch time and no grouping.
 */
package com.tortevio.entity;

import java.util.List;

/**
 * 我的页面的观影历史
 */
public class WatchMovieHistoryEntity {
    public List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        public int movieId;
        public String movieName;
        public String pictureCentre;
        public int playType;

        public int getMovieId() {
            return movieId;
        }

        public String getMovieName() {
            return movieName;
        }

        public String getPictureCentre() {
            return pictureCentre;
        }

        public int getPlayType() {
            return playType;
        }
    }
}
