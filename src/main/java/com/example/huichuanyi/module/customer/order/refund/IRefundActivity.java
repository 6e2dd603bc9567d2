/*
 * Contract between the refund screen and its presenter, which submits an item code and reason as a
 * refund request.
 */
package com.example.huichuanyi.module.customer.order.refund;

import com.example.huichuanyi.base.BaseView;

public interface IRefundActivity {

    interface View extends BaseView {


    }

    interface Presenter {

        /**
         * 提交退款申请
         * @param itemCode
         * @param reasonContent
         */
        void commitRefund(String itemCode, String reasonContent);
    }
}
