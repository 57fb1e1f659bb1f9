/*
 * Holds one page of the user's messages as a list of records, each with a string type code,
 * content, a distance time string, sender name and picture, read status, relation value, play
 * type, a spare string and an item type. readStatus is the only field with a setter, and toString
 * prints every field.
 */
package com.tortevio.entity;

import java.util.List;

/**
 * 我的消息分页列表
 */
public class MyNewsListEntity {
    /**
     * records is null until assigned, so check it before iterating.
     */
    public List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * type: "1" 回复, "2" 相关影片, "3"/"4" 订单 (spare 为订单号); playType: 1 云影库, 2 云影院
     */
    public static class RecordsBean {
        public int id;
        /**
         * type is a String, so compare it with equals("1") rather than ==; a switch on it needs
         * string cases and throws NullPointerException when type is null.
         */
        public String type;
        public String content;
        public String distanceTime;
        public String sendUserName;
        public String sendUserPic;
        public int readStatus;
        public int relation;
        public int playType;
        /**
         * spare has no fixed meaning of its own; read it only after checking type.
         */
        public String spare;
        /**
         * itemType is separate from type and has no setter; it stays 0 unless the field is
         * assigned.
         */
        public int itemType;

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getDistanceTime() {
            return distanceTime;
        }

        public String getSendUserName() {
            return sendUserName;
        }

        public String getSendUserPic() {
            return sendUserPic;
        }

        public int getReadStatus() {
            return readStatus;
        }

        /**
         * The only setter in this class; it changes just this record's field, and any list holding
         * the record sees the new value because it holds the same object.
         */
        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }

        public int getRelation() {
            return relation;
        }

        public int getPlayType() {
            return playType;
        }

        public String getSpare() {
            return spare;
        }

        public int getItemType() {
            return itemType;
        }

        @Override
        public String toString() {
            return "RecordsBean{" +
                    "id=" + id +
                    ", type='" + type + '\'' +
                    ", content='" + content + '\'' +
                    ", distanceTime='" + distanceTime + '\'' +
                    ", sendUserName='" + sendUserName + '\'' +
                    ", sendUserPic='" + sendUserPic + '\'' +
                    ", readStatus=" + readStatus +
                    ", relation=" + relation +
                    ", playType=" + playType +
                    ", spare='" + spare + '\'' +
                    ", itemType=" + itemType +
                    '}';
        }
    }
}
