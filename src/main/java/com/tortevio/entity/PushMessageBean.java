/*
 * Carries a push notice as four strings. The no-argument constructor keeps the field defaults,
 * while the four-argument one replaces all of them. Setters return this so calls can be chained,
 * for example new PushMessageBean().setNoticeType(t).setNoticeContent(c).
 */
package com.tortevio.entity;

import java.io.Serializable;

/**
 * <p>
 * 推送消息实体
 * </p>
 */
public class PushMessageBean implements Serializable {

    /**
     * These defaults apply only with the no-argument constructor; the four-argument constructor
     * assigns every field, so passing null there leaves null instead of "-1" or the empty string.
     */
    public String jpushMovieId ="-1";
    public String noticeType="";
    public String noticeContent;
    public String moviePlayTime;

    public PushMessageBean() {
    }

    public PushMessageBean(String jpushMovieId, String noticeType, String noticeContent, String moviePlayTime) {
        this.jpushMovieId = jpushMovieId;
        this.noticeType = noticeType;
        this.noticeContent = noticeContent;
        this.moviePlayTime = moviePlayTime;
    }

    public String getJpushMovieId() {
        return jpushMovieId;
    }

    public String getMoviePlayTime() {
        return moviePlayTime;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public PushMessageBean setJpushMovieId(String jpushMovieId) {
        this.jpushMovieId = jpushMovieId;
        return this;

    }

    public PushMessageBean setMoviePlayTime(String moviePlayTime) {
        this.moviePlayTime = moviePlayTime;
        return this;

    }

    public PushMessageBean setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
        return this;

    }

    public PushMessageBean setNoticeType(String noticeType) {
        this.noticeType = noticeType;
        return this;

    }

    @Override
    public String toString() {
        // A null field prints as the word null inside quotes, such as noticeContent='null'.
        return "PushMessageBean{" +
                "jpushMovieId='" + jpushMovieId + '\'' +
                ", noticeType='" + noticeType + '\'' +
                ", noticeContent='" + noticeContent + '\'' +
                ", moviePlayTime='" + moviePlayTime + '\'' +
                '}';
    }
}
