/*
 * Holds one page-shaped result: the counters current, pages, size and total, a searchCount flag,
 * and a list of RecordsBean summaries. Each field is public, with a getter and setter that pass
 * the value straight through. RecordsBean has six fields that also appear, with the same names and
 * types, in the detail record of PhotoExhibitionDetailsEntity, so a summary's Integer id has the
 * same type as a detail's id.
 */
package com.tortevio.entity;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 影展列表
 * </p>
 */
public class PhotoExhibitionListEntity implements Serializable {

    /**
     * All counters are boxed and may be null; nothing here derives pages from total and size or
     * checks that records holds size items, so each value is only what was stored.
     */
    public Integer current;
    public Integer pages;
    /**
     * Boolean wrapper with three states: true, false, or null when it was never set.
     */
    public Boolean searchCount;
    public Integer size;
    public Integer total;
    public List<RecordsBean> records;

    public Integer getCurrent() {
        return current;
    }

    public Integer getPages() {
        return pages;
    }

    public Boolean getSearchCount() {
        return searchCount;
    }

    public Integer getSize() {
        return size;
    }

    public Integer getTotal() {
        return total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public void setSearchCount(Boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * Summary row; startTime and endTime stay unparsed strings.
     */
    public static class RecordsBean implements Serializable {

        public String coverPicture;
        public String endTime;
        public Integer id;
        public Integer showStatus;
        public String startTime;
        public String title;

        public String getCoverPicture() {
            return coverPicture;
        }

        public String getEndTime() {
            return endTime;
        }

        public Integer getId() {
            return id;
        }

        public Integer getShowStatus() {
            return showStatus;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return title;
        }

        public void setCoverPicture(String coverPicture) {
            this.coverPicture = coverPicture;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setShowStatus(Integer showStatus) {
            this.showStatus = showStatus;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
