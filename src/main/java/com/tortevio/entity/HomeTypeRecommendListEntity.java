/*
 * Carries cinema-recommended movies as a status code, a message and a data wrapper that holds a
 * records list. Each record gives an id, name, three picture sizes, a slogan, a recommend number,
 * a running time split into hours and minutes, a price and a list of category beans.
 */
package com.tortevio.entity;

import com.tortevio.beans.MovieCateListBean;

import java.util.List;

/**
 * 院线推荐影片 (不包 BaseResponseBean)
 */
public class HomeTypeRecommendListEntity {
    public int code;
    public String msg;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * data and records are both null until assigned, so reaching a record means checking
         * getData() and then getRecords() in turn.
         */
        public List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            public int movieId;
            public String movieName;
            public String pictureCentre;
            public String pictureBig;
            public String pictureLittle;
            public String slogan;
            public int recommendNumber;
            /**
             * Running time is split across movieHour and movieMinute; total minutes is movieHour *
             * 60 + movieMinute, so 2 and 15 give 135.
             */
            public int movieHour;
            public int movieMinute;
            /**
             * price is a double and is not exact for most decimal amounts; round it before
             * display.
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

            public String getPictureBig() {
                return pictureBig;
            }

            public String getPictureLittle() {
                return pictureLittle;
            }

            public String getSlogan() {
                return slogan;
            }

            public int getRecommendNumber() {
                return recommendNumber;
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
}
