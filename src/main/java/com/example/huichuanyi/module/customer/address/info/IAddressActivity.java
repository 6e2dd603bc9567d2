/*
 * Contract between the address list page and its presenter: the presenter loads the list and the
 * view receives it.
 */
package com.example.huichuanyi.module.customer.address.info;

import com.example.huichuanyi.base.BaseView;
import com.example.huichuanyi.bean.common.MyAddressBean;

import java.util.List;

/**
 * IAddressActivity接口类，AddressActivity（地址列表）的View和Presenter
 */
public interface IAddressActivity {

    /**
     * The page implements this, which is how the presenter's result gets back to it.
     */
    interface View extends BaseView {
        /**
         * @param addressBeans 用户的全部地址
         */
        void addressSuccess(List<MyAddressBean> addressBeans);
    }

    /**
     * Takes no arguments; the result arrives only through View.addressSuccess.
     */
    interface Presenter {
        /**
         * 获取地址列表
         */
        void getAddressList();
    }
}
