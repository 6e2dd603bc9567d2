/*
 * A process-wide singleton, created up front, that holds the door-service type chosen on one
 * screen so later screens can read it. The value stays until it is replaced or the process ends.
 */
package com.example.huichuanyi.util.door_service;

/**
 * 上门服务流程中选中的服务类型（整理/清洗），在门店列表、详情、时间、城市等页面之间共用
 */
public class ServiceSingleUtils {

    private static final ServiceSingleUtils INSTANCE = new ServiceSingleUtils();

    // null 表示还没有选定服务类型
    private ServiceType serviceType;

    private ServiceSingleUtils() {
    }

    public static ServiceSingleUtils getInstance() {
        return INSTANCE;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }
}
