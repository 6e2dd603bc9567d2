/*
 * Carries out the order list and detail requests and the close, complete, delete and cancel-refund
 * actions over CustomerApi, and hands results back to the attached view. Each request is
 * registered with addDisposable together with a BaseObserver bound to the view. Close, complete
 * and delete first ask for confirmation in a HintDialog built on the constructor's context, and
 * only its yes button sends the request. Each action then reports through refreshList with a code:
 * "0" close, "2" complete, "1" delete, "3" cancel refund.
 */
package com.example.huichuanyi.module.customer.order.info.fragment;

import android.app.Activity;

import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.BaseResponse;
import com.example.huichuanyi.bean.customer.MyOrderDetailBean;
import com.example.huichuanyi.bean.customer.MyOrderListBean;
import com.example.huichuanyi.net.BaseObserver;
import com.example.huichuanyi.util.JsonUtils;
import com.example.huichuanyi.util.TYTool;
import com.example.huichuanyi.wigdet.HintDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class MyOrderPresenter extends BasePresenter<IMyOrder.View> implements IMyOrder.Presenter {

    public MyOrderPresenter(Activity context) {
        super(context);
    }

    @Override
    public void getMyOrderList(String pageNum, String pageSize, String orderType, String orderState) {
        addDisposable(
                CustomerApi.getMyOrderList(pageNum, pageSize, orderType, orderState),
                new BaseObserver<BaseResponse<MyOrderListBean>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseResponse<MyOrderListBean> bean) {
                        // The page data is read before the detach check, then passed on with
                        // totalPage as the second argument.
                        MyOrderListBean listBean = bean.getData();
                        int totalPage = listBean.getTotalPage();
                        List<MyOrderListBean.ListBean> list = listBean.getList();
                        // When checkViewDetachView reports true, the response is dropped instead
                        // of reaching a view that has left.
                        if (checkViewDetachView()) return;
                        getView().querySuccess(list, totalPage);
                    }
                }
        );
    }

    @Override
    public void getMyOrderDetail(String itemCode) {
        addDisposable(
                CustomerApi.getMyOrderDetail(itemCode),
                new BaseObserver<BaseResponse<MyOrderDetailBean>>(getView()) {
                    @Override
                    public void onSuccess(BaseResponse<MyOrderDetailBean> bean) {
                        MyOrderDetailBean detailBean = bean.getData();
                        if (checkViewDetachView()) return;
                        getView().detailSuccess(detailBean);
                    }
                }
        );
    }

    @Override
    public void closeOrCompleteOrder(final String code, String orderState) {
        // One JSON body holding code and orderState serves both dialogs; only the dialog chosen at
        // the end of this method is shown.
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("orderState", orderState);
        // Built once and captured by both yes listeners, so whichever one fires sends exactly the
        // arguments of this call.
        final RequestBody requestBody = TYTool.getRequestBody(JsonUtils.createJsonString(map));
        final HintDialog closeOrderDialog = new HintDialog(mContext);
        closeOrderDialog.setMessage("是否关闭该订单？");
        closeOrderDialog.setOnNoListener("取消", null);
        closeOrderDialog.setOnYesListener("关闭", new HintDialog.OnYesClickListener() {
            @Override
            public void onClick() {
                addDisposable(
                        CustomerApi.closeOrCompleteOrder(requestBody),
                        new BaseObserver(getView()) {
                            @Override
                            public void onSuccess(Object bean) {
                                getView().refreshList("0");
                            }
                        }
                );
            }
        });

        final HintDialog completeOrderDialog = new HintDialog(mContext);
        completeOrderDialog.setMessage("是否确认该订单已完成？");
        completeOrderDialog.setOnNoListener("取消", null);
        completeOrderDialog.setOnYesListener("完成", new HintDialog.OnYesClickListener() {
            @Override
            public void onClick() {
                addDisposable(
                        CustomerApi.closeOrCompleteOrder(requestBody),
                        new BaseObserver(getView()) {
                            @Override
                            public void onSuccess(Object bean) {
                                getView().refreshList("2");
                            }
                        }
                );

            }
        });

        // Only "10" shows the close dialog; any other value shows the complete dialog. For
        // example, the list passes "40", which shows the completion prompt and sends orderState 40
        // in the body.
        if (orderState.equals("10")) {
            closeOrderDialog.show();
        } else {
            completeOrderDialog.show();
        }
    }

    @Override
    public void deleteOrder(final String code) {
        // The delete request goes out only after the user confirms; the cancel button gets a null
        // listener and sends nothing.
        final HintDialog deleteOrderDialog = new HintDialog(mContext);
        deleteOrderDialog.setMessage("是否删除该订单？删除后不可恢复");
        deleteOrderDialog.setOnNoListener("取消", null);
        deleteOrderDialog.setOnYesListener("删除", new HintDialog.OnYesClickListener() {
            @Override
            public void onClick() {
                addDisposable(
                        CustomerApi.deleteOrder(code),
                        new BaseObserver(getView()) {
                            @Override
                            public void onSuccess(Object bean) {
                                getView().refreshList("1");
                            }
                        }
                );

            }
        });
        deleteOrderDialog.show();
    }

    @Override
    public void cancelRefund(String itemCode) {
        // Unlike the other actions, cancel refund sends at once with no confirmation dialog, in a
        // JSON body holding only itemCode.
        Map<String, String> map = new HashMap<>();
        map.put("itemCode", itemCode);
        final RequestBody requestBody = TYTool.getRequestBody(JsonUtils.createJsonString(map));
        addDisposable(
                CustomerApi.cancelRefund(requestBody),
                new BaseObserver(getView()) {
                    @Override
                    public void onSuccess(Object bean) {
                        getView().refreshList("3");
                    }
                }
        );
    }
}
