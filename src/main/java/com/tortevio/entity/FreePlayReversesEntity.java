/*
 * Clip entry with a title, picture, prevue and duration, plus two boolean flags. Every field has a
 * getter and a setter, so the flags can be changed on the item held in a list.
 */
package com.tortevio.entity;

/**
 * 影片花絮/预告片. playing 和 reverse 只在本地设置
 */
public class FreePlayReversesEntity {
    public String title;
    public String pic;
    public String prevue;
    /**
     * Duration is stored as text, not as a number.
     */
    public String duration;
    /**
     * Both flags start as false.
     */
    public boolean playing;
    public boolean reverse;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrevue() {
        return prevue;
    }

    public void setPrevue(String prevue) {
        this.prevue = prevue;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isReverse() {
        return reverse;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }
}
