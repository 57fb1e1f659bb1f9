/*
 * Carries watch history as total plus groups: each RecordsBean is one distime heading with its
 * list of watched movies (ListBean). The select, show and isFinal flags of ListBean belong to the
 * screen rather than the data, so they are false until the UI changes them.
 */
package com.tortevio.entity;

import java.util.List;

/**
 * 观影历史, 按日期分组
 */
public class WatchHistoryAllEntity {
    public int total;
    public List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        /**
         * The group's heading text; its format is not parsed here.
         */
        public String distime;
        public List<ListBean> list;

        public String getDistime() {
            return distime;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * watchTime: HH:mm:ss. select, show 和 isFinal 只在本地设置
         */
        public static class ListBean {
            /**
             * Typed long while movieId is an int, so code that handles both must keep the two
             * identifiers apart.
             */
            public long id;
            public int movieId;
            public String movieName;
            public String pictureCentre;
            public int movieMinute;
            public String watchTime;
            public int playType;
            /**
             * Screen-side flags: select and show have setters, but isFinal has only a getter and
             * can be set only through its public field.
             */
            public boolean select;
            public boolean show;
            public boolean isFinal;

            public long getId() {
                return id;
            }

            public int getMovieId() {
                return movieId;
            }

            public String getMovieName() {
                return movieName;
            }

            public String getPictureCentre() {
                return pictureCentre;
            }

            public int getMovieMinute() {
                return movieMinute;
            }

            public String getWatchTime() {
                return watchTime;
            }

            public int getPlayType() {
                return playType;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }

            /**
             * Reads the isFinal field, which nothing in this class ever changes from false.
             */
            public boolean isFinal() {
                return isFinal;
            }
        }
    }
}
