/*
 * Lists the users who want the movie as a total count and records that hold only each user's
 * picture.
 */
package com.tortevio.entity;

import java.util.List;

/**
 * 想看该片的用户
 */
public class LikersListEntity {
    public int total;
    public List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        public String pic;

        public String getPic() {
            return pic;
        }
    }
}
