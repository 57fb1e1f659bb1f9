/*
 * Plain holder for an error message, read through getMessage.
 */
package com.tortevio.utils.net.entity;

/**
 * 非2xx响应的错误体
 */
public class HttpExceptionEntity {

    private String message;

    public String getMessage() {
        return message;
    }
}
