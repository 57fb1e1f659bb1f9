/*
 * Pairs an int definition with a video link string, with a toString for display.
 */
package com.tortevio.entity;

import java.io.Serializable;

public class MoveUrlEntity implements Serializable {

    public int definition;
    public String videoLink;

    public int getDefinition() {
        return definition;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    /**
     * Quotes only videoLink, so definition 2 and link x print as MoveUrlEntity{definition=2,
     * videoLink='x'}.
     */
    @Override
    public String toString() {
        return "MoveUrlEntity{" +
                "definition=" + definition +
                ", videoLink='" + videoLink + '\'' +
                '}';
    }
}
