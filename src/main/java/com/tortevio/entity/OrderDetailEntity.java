package com.tortevio.entity;

import com.tortevio.beans.OrderDetailBean;

/**
 * 订单详情, 字段见 OrderDetailBean
 */
public class OrderDetailEntity extends OrderDetailBean {
}
