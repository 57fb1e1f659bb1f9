/*
 * Pairs a video link string with an int definition value, exposed through plain getters and
 * setters and a toString.
 */
package com.tortevio.beans;

import java.io.Serializable;

public class MovieLinkListBean implements Serializable {
    public int definition;
    public String videoLink;

    public int getDefinition() {
        return this.definition;
    }

    public String getVideoLink() {
        return this.videoLink;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    /**
     * The link is quoted, so an unset one prints as videoLink='null'.
     */
    @Override
    public String toString() {
        return "MovieLinkListBean{definition=" + this.definition + ", videoLink='" + this.videoLink + '\'' + '}';
    }
}
