/*
 * Carries a floor's paged movie list as a status code and a data page that holds current, size and
 * total counters with a list of records. Each record gives a movie id, name, medium picture,
 * recommend number and lists of category and actor beans. HomeFloorPageMovieListEntity reuses
 * RecordsBean as its record type, so any field added to or removed from RecordsBean also changes
 * that page.
 */
package com.tortevio.entity;

import com.tortevio.beans.MovieActorListBean;
import com.tortevio.beans.MovieCateListBean;

import java.util.List;

/**
 * 楼层影片分页列表 (不包 BaseResponseBean)
 */
public class HomeTypeFloorListEntity {
    public int code;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int current;
        public int size;
        public int total;
        /**
         * records is null until assigned, and total is a separate int, so a page of 10 records can
         * sit beside a total of 57; never derive one from the other.
         */
        public List<RecordsBean> records;

        public int getCurrent() {
            return current;
        }

        public int getSize() {
            return size;
        }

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
    }
}
