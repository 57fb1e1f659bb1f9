/*
 * Carries one page of movie-library filter results as records, a list with one RecordsBean per
 * movie, which stays null until set.
 */
package com.tortevio.entity;

import java.util.List;

/**
 * 片库筛选结果
 */
public class SearchAllMoviesEntity {
    public List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One result movie, read through getters only; the codes in type are not interpreted in this
     * class.
     */
    public static class RecordsBean {
        public int movieId;
        public String movieName;
        public String pictureCentre;
        public int recommendNumber;
        public int type;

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

        public int getType() {
            return type;
        }
    }
}
