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
         * minConsume is the least order amount the coupon needs and discountMoney its discount;
         * couponCode is the code the server accepted.
         */
        void couponSuccess(double minConsume, double discountMoney, String couponCode);

        /**
         * Both the order code and the order type come back after the order is created.
         */
        void commitOrderSuccess(String code, String orderType);
    }

    interface Presenter {
        void getAddressList();

        /**
         * The studio code and goods type are passed as strings along with the coupon code.
         */
        void getCoupon(String couponCode, String studioCode, String goodsType, String productCode);

        void commitDoorServiceOrder(String params);
        void commitVipOrder(String params);
    }
}
