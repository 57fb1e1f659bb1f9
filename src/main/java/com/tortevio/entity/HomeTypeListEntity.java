/*
 * Carries a floor's unpaged movie list as a status code plus a list of movies, each with an id,
 * name, big, centre and little pictures, a recommend number and a price.
 */
package com.tortevio.entity;

import java.util.List;

/**
 * 楼层影片列表 (不包 BaseResponseBean)
 */
public class HomeTypeListEntity {
    public int code;
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public int movieId;
        public String movieName;
        public String pictureBig;
        public String pictureCentre;
        public String pictureLittle;
        public int recommendNumber;
        /**
         * price is a double, so values such as 0.1 are not exact; round to cents before showing it
         * or comparing it.
         */
        public double price;

        public int getMovieId() {
            return movieId;
        }

        public String getMovieName() {
            return movieName;
        }

        public String getPictureBig() {
            return pictureBig;
        }

        public String getPictureCentre() {
            return pictureCentre;
        }

        public String getPictureLittle() {
            return pictureLittle;
        }

        public int getRecommendNumber() {
            return recommendNumber;
        }

        public double getPrice() {
            return price;
        }
    }
}
