/*
 * Carries one page of system messages as a list of RecordsBean. A message may point to a movie
 * through relation and movie, and readStatus is its only field with a setter.
 */
package com.tortevio.entity;

import java.util.List;

/**
 * 系统消息分页列表
 */
public class SystemMessageEntity {
    public List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * type 1 为影片消息 (relation 为影片 id), 其它打开 H5 页面
     */
    public static class RecordsBean {
        public int id;
        public int type;
        public String title;
        public String content;
        public String sendTime;
        public int readStatus;
        public int relation;
        public MovieBean movie;
        public int itemType;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSendTime() {
            return sendTime;
        }

        public int getReadStatus() {
            return readStatus;
        }

        /**
         * A caller can mark a message read in place through this setter without rebuilding the
         * record or the page.
         */
        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }

        public int getRelation() {
            return relation;
        }

        public MovieBean getMovie() {
            return movie;
        }

        public int getItemType() {
            return itemType;
        }

        /**
         * playType: 1 云影库, 2 云影院
         */
        public static class MovieBean {
            /**
             * Only the play type is read from the message's movie; no other movie details are held
             * here.
             */
            public int playType;

            public int getPlayType() {
                return playType;
            }
        }
    }
}
