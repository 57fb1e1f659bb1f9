/*
 * The result of placing an order, carrying only the new order number.
 */
package com.tortevio.entity;

/**
 * 下单结果
 */
public class OrderEntity {
    public String orderNumber;

    public String getOrderNumber() {
        return orderNumber;
    }
}
