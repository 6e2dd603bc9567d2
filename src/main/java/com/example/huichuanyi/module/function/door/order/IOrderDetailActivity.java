package com.example.huichuanyi.module.function.door.order;

import com.example.huichuanyi.base.BaseView;
import com.example.huichuanyi.bean.common.MyAddressBean;

import java.util.List;

/**
 * 满数预约
 */
public interface IOrderDetailActivity {
    interface View extends BaseView {
        void addressSuccess(List<MyAddressBean> addressBeans);

        /**
         * active and coupon are two separate discount amounts; couponType is passed along with
         * them.
         */
        void couponSuccess(double active, double coupon, String couponType);

        /**
         * Both the order id and the service id come back after the order is created.
         */
        void commitOrderSuccess(String orderId, String serviceId);
    }

    interface Presenter {
        void getAddressList();

        /**
         * The amount is passed as a string, not parsed to a number here.
         */
        void getCoupon(String storeGoodsId, String amount, String activeId, String uid);

        void commitDoorServiceOrder(String params);
        void commitVipOrder(String params);
    }
}
