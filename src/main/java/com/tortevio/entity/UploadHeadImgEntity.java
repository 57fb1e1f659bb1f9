/*
 * Holds two strings, filePath and resourcesUrl, with pass-through accessors and Java's implicit
 * no-argument constructor, so both start null.
 */
package com.tortevio.entity;

import java.io.Serializable;

/**
 * <p>
 * 上传头像返回 bean
 * </p>
 */
public class UploadHeadImgEntity implements Serializable {

    public String filePath;
    public String resourcesUrl;

    public String getFilePath() {
        return filePath;
    }

    public String getResourcesUrl() {
        return resourcesUrl;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setResourcesUrl(String resourcesUrl) {
        this.resourcesUrl = resourcesUrl;
    }
}
