/*
 * Holds related-movie recommendations for the detail page as a total count and records of id,
 * name, medium picture and recommend number, all read through getters.
 */
package com.tortevio.entity;

import java.util.List;

/**
 * 影片详情页的相关推荐
 */
public class MovieDetailRecommendListEntity {
    public int total;
    /**
     * records starts null and total is set separately, so records.size() need not equal total.
     */
    public List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        public int movieId;
        public String movieName;
        public String pictureCentre;
        public int recommendNumber;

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
    }
}
