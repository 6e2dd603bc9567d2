/*
 * Defines the contract for the personal details screen. The presenter loads the customer record,
 * the label options and the city list, and submits edits. The view receives each loaded result
 * through its own callback.
 */
package com.example.huichuanyi.module.customer.personal.datum;

import android.widget.RadioButton;

import com.example.huichuanyi.base.BaseView;
import com.example.huichuanyi.bean.common.CitysBean;
import com.example.huichuanyi.bean.customer.CustomerLabelBean;
import com.example.huichuanyi.bean.customer.GetCustomerBean;

import java.util.List;

public interface IDatumActivity {

    interface View extends BaseView {

        void getCustomerSuccess(GetCustomerBean bean);

        void citysSuccess(List<CitysBean> list);

        void labelSuccess(CustomerLabelBean bean);

    }

    interface Presenter {

        void getCustomerInfo();

        void getLabels();

        void getAllCitys();

        /**
         * Takes the sex RadioButton itself rather than a value, so the presenter reads its checked
         * state; the three lists carry the selected color, personality and expectation entries.
         */
        void commitCustomerInfo(String name, RadioButton sex,
                                String districtCode, String phone, String height,
                                String weight, String occupationCode, String business,
                                String leisure, String social, String birth,
                                List<String> colorSelected, List<String> personalitySelected, List<String> expectSelected);

    }
}
