/*
 * Holds the image URL of one carousel slide at the top of the movie library.
 */
package com.tortevio.entity;

/**
 * 片库顶部轮播图
 */
public class VideoLibraryTopEntity {
    public String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
