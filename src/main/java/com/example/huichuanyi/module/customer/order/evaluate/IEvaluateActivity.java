/*
 * Contract for evaluation: the view adds nothing to BaseView, and the presenter offers one submit
 * call.
 */
package com.example.huichuanyi.module.customer.order.evaluate;

import com.example.huichuanyi.base.BaseView;

public interface IEvaluateActivity {
    interface View extends BaseView {

    }

    public interface Presenter {
        void commitEvaluate(String itemCode, String evaluateContent, String evaluateScore);
    }
}
