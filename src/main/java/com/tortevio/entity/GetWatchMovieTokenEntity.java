/*
 * Response for watch access, with top-level code and msg and a data part holding an int isWatch
 * and a token string.
 */
package com.tortevio.entity;

/**
 * 观影 token (不包 BaseResponseBean)
 */
public class GetWatchMovieTokenEntity {
    public int code;
    public String msg;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * isWatch: 是否可以观看
     */
    public static class DataBean {
        /**
         * An int rather than a boolean, so getIsWatch returns the raw number.
         */
        public int isWatch;
        public String token;

        public int getIsWatch() {
            return isWatch;
        }

        public String getToken() {
            return token;
        }
    }
}
