/*
 * Describes one advertising record as public fields with accessors and a toString for inspection.
 * Times and creator are strings stored unparsed; id, publish state, sequence, show time and state
 * are ints that default to 0 until set. Nothing here orders records by seq or acts on showTime.
 */
package com.tortevio.entity;

import java.io.Serializable;

public class HomeAdvertisingEntity implements Serializable {

    public String createTime;
    public String creator;
    public int id;
    public String pic;
    public int publishState;
    public String publishTime;
    /**
     * Just a stored int; no ordering by it happens in this class.
     */
    public int seq;
    /**
     * An int whose unit is not fixed here; the value is neither scaled nor checked.
     */
    public int showTime;
    public int state;

    public String getCreateTime() {
        return createTime;
    }

    public String getCreator() {
        return creator;
    }

    public int getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public int getPublishState() {
        return publishState;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getSeq() {
        return seq;
    }

    public int getShowTime() {
        return showTime;
    }

    public int getState() {
        return state;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPublishState(int publishState) {
        this.publishState = publishState;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Wraps string fields in single quotes and leaves ints bare, so an unset pic prints as
     * pic='null' and an unset id as id=0.
     */
    @Override
    public String toString() {
        return "HomeAdvertisingEntity{" +
                "createTime='" + createTime + '\'' +
                ", creator='" + creator + '\'' +
                ", id=" + id +
                ", pic='" + pic + '\'' +
                ", publishState=" + publishState +
                ", publishTime='" + publishTime + '\'' +
                ", seq=" + seq +
                ", showTime=" + showTime +
                ", state=" + state +
                '}';
    }
}
