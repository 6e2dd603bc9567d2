/*
 * Pairs the payment screen's callback for a received payment sign with the presenter request that
 * fetches it.
 */
package com.example.huichuanyi.module.function.door.pay;

import com.example.huichuanyi.base.BaseView;

public interface IPaySelectedActivity {

    interface View extends BaseView {
        void signSuccess(String s);
    }

    interface Presenter {
       void getPaySign(String s);
    }


}
