/*
 * Generic message object: messageType names the kind of message, type carries a result code,
 * message holds text and data holds a typed payload. The constructors fill type and optionally
 * data, while messageType and message are set afterwards through setters. getInstance returns one
 * lazily created object shared by all its callers.
 */
package com.tortevio.entity;

/**
 * EventBus 消息. messageType 区分消息来源(如 1004 用户信息, 1005 刷新用户信息, 1011 微信支付结果,
 * 1018 退出登录), type 为附带的结果码(如 1011 时 1000 成功, -1 失败; 1013 刷新订单列表, 1014 移除订单).
 */
public class EventBusMessageEntity<T> {

    /**
     * Declared with the raw type, so the data of the shared instance is untyped.
     */
    private static EventBusMessageEntity instance;

    public int messageType;
    public int type;
    public String message;
    public T data;

    public EventBusMessageEntity() {
    }

    /**
     * Sets type, not messageType.
     */
    public EventBusMessageEntity(int type) {
        this.type = type;
    }

    public EventBusMessageEntity(int type, T data) {
        this.type = type;
        this.data = data;
    }

    /**
     * 共享的消息实例
     */
    public static synchronized EventBusMessageEntity getInstance() {
        // Being synchronized, concurrent first calls still create only one instance.
        if (instance == null) {
            instance = new EventBusMessageEntity();
        }
        return instance;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
