/*
 * Carries the results of a search by movie name as a list of RecordsBean. Each record adds running
 * time and price to the basic movie fields and reuses the shared category bean.
 */
package com.tortevio.entity;

import com.tortevio.beans.MovieCateListBean;

import java.util.List;

/**
 * 按片名搜索的结果
 */
public class SearchMoviesEntity {
    public List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        public int movieId;
        public String movieName;
        public String pictureCentre;
        public int movieHour;
        public int movieMinute;
        /**
         * Held as a double with no currency or rounding of its own, so any display formatting is
         * left to the caller.
         */
        public double price;
        public List<MovieCateListBean> movieCateList;

        public int getMovieId() {
            return movieId;
        }

        public String getMovieName() {
            return movieName;
        }

        public String getPictureCentre() {
            return pictureCentre;
        }

        public int getMovieHour() {
            return movieHour;
        }

        public int getMovieMinute() {
            return movieMinute;
        }

        public double getPrice() {
            return price;
        }

        public List<MovieCateListBean> getMovieCateList() {
            return movieCateList;
        }
    }
}
