/*
 * Carries the search history as a list of RecordsBean, each holding only the text of one past
 * search.
 */
package com.tortevio.entity;

import java.util.List;

/**
 * 搜索历史
 */
public class SearchHistoryEntity {
    public List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        public String content;

        public String getContent() {
            return content;
        }
    }
}
