/*
 * Represents one selectable feedback category: a selection flag, display text and an int type, all
 * supplied at construction and changeable through setters.
 */
package com.tortevio.entity;

import java.io.Serializable;

public class FeedBackClassificationEntity implements Serializable {

    public FeedBackClassificationEntity(boolean isSelectd, String content, int type) {
        this.isSelectd = isSelectd;
        this.content = content;
        this.type = type;
    }

    /**
     * These initializers run before the constructor body, which then overwrites all three, so the
     * defaults never outlast a constructor call.
     */
    public boolean isSelectd=false;
    public String content="";
    public int type=-1;


    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public boolean isSelectd() {
        return isSelectd;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSelectd(boolean selectd) {
        isSelectd = selectd;
    }

    public void setType(int type) {
        this.type = type;
    }
}
