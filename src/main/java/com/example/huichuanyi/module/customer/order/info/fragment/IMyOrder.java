/*
 * Defines the contract between the order list screen and its presenter: the presenter takes paging
 * filters or order codes and starts requests, then answers through querySuccess with a page and
 * total page count, detailSuccess, or refreshList after an order action.
 */
package com.example.huichuanyi.module.customer.order.info.fragment;

import com.example.huichuanyi.base.BaseView;
import com.example.huichuanyi.bean.customer.MyOrderDetailBean;
import com.example.huichuanyi.bean.customer.MyOrderListBean;

import java.util.List;

public interface IMyOrder {

    public interface View extends BaseView {

        void querySuccess(List<MyOrderListBean.ListBean> list, int totalPage);

        void detailSuccess(MyOrderDetailBean bean);

        void refreshList(String refreshType);
    }

    public interface Presenter {

        void getMyOrderList(String pageNum, String pageSize, String orderType, String orderState);

        void getMyOrderDetail(String itemCode);

        void closeOrCompleteOrder(String code, String orderState);

        void deleteOrder(String code);

        void cancelRefund(String itemCode);

    }
}
