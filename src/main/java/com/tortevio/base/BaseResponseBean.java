/*
 * Plain holder for code, msg and data with getters. Callers such as AboutUsActivity read data only
 * when getCode() is 0, and data may be null.
 */
package com.tortevio.base;

/**
 * 接口返回的统一格式 {code, msg, data}，code为0表示成功
 */
public class BaseResponseBean<T> {

    public int code;

    public String msg;

    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseResponseBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
