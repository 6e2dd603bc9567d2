/*
 * Enumerates two order types: ORDER_CLOTHES and ORDER_BLACK.
 */
package com.example.huichuanyi.util.door_service;

/**
 * 订单类型
 */
public enum OrderType {
    ORDER_CLOTHES,
    ORDER_BLACK
}
