package com.example.huichuanyi.util.door_service;

/**
 * Kind of door service; each constant's comment names what it means.
 */
public enum ServiceType {

    ARRANGE, //整理
    CLEAN, //清洗
    VIP //vip服务
}
