/*
 * Declares the contract for the address search screen: the view receives a list of matching
 * addresses, and the presenter runs a keyword search limited to one city.
 */
package com.example.huichuanyi.module.customer.address.query;

import com.example.huichuanyi.base.BaseView;
import com.example.huichuanyi.bean.common.QueryAddressBean;

import java.util.List;

public interface IQueryAddressActivity {
    interface View extends BaseView {
        /**
         * 按地址条件搜索结果显示
         *
         * @param listBeans
         */
        void queryForResult(List<QueryAddressBean> listBeans);
    }

    interface Presenter {
        /**
         * 按关键字查询地址
         *
         * @param key
         * @param city
         */
        void queryByKey(String key, String city);
    }
}
