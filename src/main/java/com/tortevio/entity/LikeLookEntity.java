/*
 * Holds a page of the want-to-see list grouped by date: page counters total, current and pages,
 * then records that each pair a type time and a display time string with the movies in that group.
 * Movies in a group use ListBean, which LikeNoOnlineEntity also reuses for its records. isFinal on
 * RecordsBean is the only field in the file with a setter; every other field is read through
 * getters or directly.
 */
package com.tortevio.entity;

import com.tortevio.beans.MovieCateListBean;

import java.util.List;

/**
 * 想看列表, 按日期分组
 */
public class LikeLookEntity {
    public int total;
    public int current;
    public int pages;
    /**
     * records is null until assigned; the counters are separate ints and are not derived from its
     * size.
     */
    public List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * isFinal 只在本地设置, 标记列表末尾的 "更多" 项
     */
    public static class RecordsBean {
        public String typeTime;
        public String disTime;
        public List<ListBean> list;
        /**
         * isFinal defaults to false, so only a record passed through setFinal(true) counts as
         * marked, and a fresh record never does.
         */
        public boolean isFinal;

        public String getTypeTime() {
            return typeTime;
        }

        public String getDisTime() {
            return disTime;
        }

        public List<ListBean> getList() {
            return list;
        }

        public boolean isFinal() {
            return isFinal;
        }

        public void setFinal(boolean isFinal) {
            this.isFinal = isFinal;
        }

        public static class ListBean {
            public int movieId;
            public String movieName;
            public String pictureCentre;
            public int recommendNumber;
            public String slogan;
            /**
             * linePrice is a double; round it to cents before showing it as money.
             */
            public double linePrice;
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

            public int getRecommendNumber() {
                return recommendNumber;
            }

            public String getSlogan() {
                return slogan;
            }

            public double getLinePrice() {
                return linePrice;
            }

            public List<MovieCateListBean> getMovieCateList() {
                return movieCateList;
            }
        }
    }
}
