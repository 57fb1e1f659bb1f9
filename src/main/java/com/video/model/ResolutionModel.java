package com.video.model;

import java.io.Serializable;

/**
 * One quality of a video: its resolution ("1080P"), the name shown on the switch button ("2K")
 * and the stream url.
 */
public class ResolutionModel implements Serializable {
    public String resolution;
    public String name;
    public String url;

    public ResolutionModel(String resolution, String name, String url) {
        this.resolution = resolution;
        this.name = name;
        this.url = url;
    }

    public String getResolution() {
        return resolution;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
