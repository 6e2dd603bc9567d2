/*
 * Contract for the service time screen: the presenter requests times by studio and service code,
 * and the view receives the day list.
 */
package com.example.huichuanyi.module.function.door.time;

import com.example.huichuanyi.base.BaseView;
import com.example.huichuanyi.bean.door.ServiceTimeBean;

import java.util.List;

public interface IServiceTimeActivity {

    interface Presenter {
        void getServiceTime(String studioCode, String servceCode);
    }

    interface View extends BaseView {
        void querySuccess(List<ServiceTimeBean> data);
    }
}
