/*
 * Contract for the price-difference payment screen. Each presenter request is answered by one view
 * callback: getAttachedPrice by getPrice, commitAttached by getOrderCode, and getPaySign by
 * signSuccess.
 */
package com.example.huichuanyi.module.customer.order.repair;

import com.example.huichuanyi.base.BaseView;

public interface IRepairPriceActivity {

    interface View extends BaseView {

        /**
         * 获取差价
         * @param amount
         */
        void getPrice(String amount);


        /**
         * 获取下单得到的code号
         * @param code
         */
        void getOrderCode(String code);

        /**
         * 请求到pay sign串
         * @param payInfo
         */
        void signSuccess(String payInfo);
    }

    interface Presenter {

        /**
         * 根据输入件数获取差价
         */
        void getAttachedPrice(String itemCode, String inputNum);

        /**
         * Creates the supplementary order for the given item and count, and the new order code
         * comes back through getOrderCode.
         */
        void commitAttached(String itemCode, String clothesNum);

        /**
         * 通知服务器，支付参数
         * @param payParams
         */
        void getPaySign(String payParams);
    }
}
