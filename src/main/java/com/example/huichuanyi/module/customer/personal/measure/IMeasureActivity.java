/*
 * Pairs a view that receives body measurement data with a presenter that fetches it.
 */
package com.example.huichuanyi.module.customer.personal.measure;

import com.example.huichuanyi.base.BaseView;
import com.example.huichuanyi.bean.customer.MeasureDataBean;

public interface IMeasureActivity {

    interface View extends BaseView {
        void success(MeasureDataBean bean);
    }

    interface Presenter {
        void getMeasureData();
    }

}
