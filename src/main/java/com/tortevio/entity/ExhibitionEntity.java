/*
 * Page of exhibition records, where each record has an id, title, cover picture, start and end
 * time, and a numeric show status.
 */
package com.tortevio.entity;

import java.util.List;

/**
 * 影展分页列表
 */
public class ExhibitionEntity {
    public List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * showStatus: 1 即将开始, 2 进行中, 3 已结束
     */
    public static class RecordsBean {
        public int id;
        public String title;
        public String coverPicture;
        /**
         * Start and end times are kept as text, so comparing or formatting them needs parsing
         * first.
         */
        public String startTime;
        public String endTime;
        public int showStatus;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverPicture() {
            return coverPicture;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getShowStatus() {
            return showStatus;
        }
    }
}
