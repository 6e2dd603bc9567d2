/*
 * Contract for the city-selection screen: the presenter's getStudioCitys fetches the opened cities
 * for a service type, and the view receives them through querySuccess.
 */
package com.example.huichuanyi.module.function.door.opening;

import com.example.huichuanyi.base.BaseView;
import com.example.huichuanyi.bean.door.OpeningCitysBean;

import java.util.List;

/**
 * 开通城市
 */
public interface IOpeningCitysActivity {


    interface View extends BaseView {
        public void querySuccess(List<OpeningCitysBean> openingCitys);

    }

    public interface Presenter {
        /**
         * The argument is a service type name.
         */
        public void getStudioCitys(String serviceType);

    }
}
