/*
 * Shows one filtered, paged list of customer orders. The list reloads on pull, on a bus event and
 * after order actions, and fetches further pages as the user scrolls. The presenter fetches each
 * page. The fragment tracks pageNum itself: refresh() resets it to 1 and querySuccess advances it,
 * so each request asks for the page after the last one received. Tapping a row opens the detail
 * screen. The row buttons choose payment, close, delete, repair pricing, completion or evaluation
 * from the order state. getInstance sets the type and state filters that every load sends.
 */
package com.example.huichuanyi.module.customer.order.info.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.huichuanyi.R;
import com.example.huichuanyi.adapter.customer.MyOrderListAdapter;
import com.example.huichuanyi.base.BaseFragment;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.common.MessageEvent;
import com.example.huichuanyi.bean.customer.MyOrderDetailBean;
import com.example.huichuanyi.bean.customer.MyOrderListBean;
import com.example.huichuanyi.module.customer.order.evaluate.EvaluateActivity;
import com.example.huichuanyi.module.customer.order.info.activity.AllOrderActivity;
import com.example.huichuanyi.module.customer.order.info.activity.MyOrderDetailActivity;
import com.example.huichuanyi.module.customer.order.info.activity.SortOrderActivity;
import com.example.huichuanyi.module.customer.order.repair.RepairPriceActivity;
import com.example.huichuanyi.module.function.door.pay.PaySelectedActivity;
import com.example.huichuanyi.util.ActivityManager;
import com.example.huichuanyi.util.rv.SpacesItemDecoration;
import com.example.huichuanyi.wigdet.NoDataView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderListFragment extends BaseFragment implements IMyOrder.View {

    @BindView(R.id.srl_sort_order)
    SwipeRefreshLayout srlSort;
    @BindView(R.id.rv_sort_order)
    RecyclerView rvSort;
    @BindView(R.id.ndv_sort_order)
    NoDataView ndvNoData;
    private MyOrderPresenter myOrderPresenter;
    private MyOrderListAdapter myOrderListAdapter;

    /**
     * Stores type and state directly on the new instance; they go unchanged as the orderType and
     * orderState filters of every list request.
     */
    public static MyOrderListFragment getInstance(String type, String state) {
        MyOrderListFragment fragment = new MyOrderListFragment();
        fragment.mType = type;
        fragment.mState = state;
        return fragment;
    }

    private String mType;
    private String mState;

    /**
     * Next page to request, counted from 1; refresh() resets it and querySuccess increments it
     * after each response.
     */
    private int pageNum = 1;
    /**
     * Sent as the page size and also used in querySuccess as the threshold: any page shorter than
     * this ends loading more.
     */
    private int pageSize = 10;

    @Override
    protected int setView() {
        return R.layout.fragment_my_order_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The guard keeps a repeated initData from registering this fragment twice on the default
        // bus, which the bus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: the adapter must exist before refresh(), which calls setEnableLoadMore on
        // it.
        initRV();
        initAdapter();
        initRefresh();
        refresh();
    }

    @Override
    protected BasePresenter initPresenter() {
        // Kept in a typed field so the fragment can call the IMyOrder.Presenter methods, while the
        // base class receives it as a BasePresenter.
        myOrderPresenter = new MyOrderPresenter(mActivity);
        return myOrderPresenter;
    }

    /**
     * Delivered on the main thread, so refresh() may touch the adapter; events with any other tag
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getTag().equals("action.refreshMyOrderList")) {
            refresh();
        }
    }

    private void initRV() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        rvSort.setLayoutManager(manager);
        rvSort.addItemDecoration(new SpacesItemDecoration(10));
    }

    private void initAdapter() {
        myOrderListAdapter = new MyOrderListAdapter(R.layout.item_my_order_list);
        // Fires when the list scrolls near its end and requests pageNum, which by then already
        // points past the last page received.
        myOrderListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                load();
            }
        }, rvSort);
        rvSort.setAdapter(myOrderListAdapter);
        rvSort.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                // position indexes the adapter's current data, so this is the bean of the tapped
                // row.
                MyOrderListBean.ListBean listBean = myOrderListAdapter.getData().get(position);
                MyOrderDetailActivity.create(mActivity, listBean.getItemCode(), listBean.getGoodsType());
            }
        });
        rvSort.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                MyOrderListBean.ListBean listBean = myOrderListAdapter.getData().get(position);
                int orderState = listBean.getOrderState();
                String orderType = listBean.getOrderType();
                String code = listBean.getCode();
                String itemCode = listBean.getItemCode();
                boolean evaluated = listBean.isEvaluated();
                String goodsType = listBean.getGoodsType();
                switch (view.getId()) {
                    // Button1 acts only in state 0: it starts payment with type "1" for this order
                    // code and finishes any AllOrderActivity and SortOrderActivity through
                    // ActivityManager.
                    case R.id.tv_my_order_button1:
                        if (orderState == 0) {
                            PaySelectedActivity.create(mActivity, "1", code, orderType);
                            ActivityManager.getManager().finishActivity(AllOrderActivity.class);
                            ActivityManager.getManager().finishActivity(SortOrderActivity.class);
                        }
                        break;
                    // Button2 depends on the state: 0 asks to close (presenter gets "10"), 10 asks
                    // to delete, 30 opens repair pricing only for SERVICE orders, 31 or 32 asks to
                    // complete (presenter gets "40"), and 40 opens evaluation only if not yet
                    // evaluated. Any other state does nothing.
                    case R.id.tv_my_order_button2:
                        if (orderState == 0) {
                            myOrderPresenter.closeOrCompleteOrder(code, "10");
                        } else if (orderState == 10) {
                            myOrderPresenter.deleteOrder(code);
                        } else if (orderState == 30) {
                            if (orderType.equals("SERVICE"))
                                RepairPriceActivity.create(mActivity, "1", itemCode, goodsType);
                        } else if (orderState == 31 || orderState == 32) {
                            myOrderPresenter.closeOrCompleteOrder(code, "40");
                        } else if (orderState == 40) {
                            if (!evaluated)
                                EvaluateActivity.create(mActivity, itemCode);
                        }
                        break;
                }
            }
        });
    }

    private void initRefresh() {
        srlSort.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void refresh() {
        // Load-more is switched off while page 1 is fetched, so scrolling cannot request another
        // page in between; querySuccess switches it back on after the first page arrives.
        myOrderListAdapter.setEnableLoadMore(false);
        pageNum = 1;
        load();
    }

    private void load() {
        myOrderPresenter.getMyOrderList(
                String.valueOf(pageNum),
                String.valueOf(pageSize),
                mType, mState);
    }

    @Override
    public void querySuccess(List<MyOrderListBean.ListBean> list, int totalPage) {
        int size = list.size();
        // Captured before pageNum advances, so it says whether this response answers a refresh.
        // Example: after refresh, pageNum is 1. A full page of 10 sets pageNum to 2, replaces the
        // data, calls loadMoreComplete and re-enables load-more. A later page of 4 is appended,
        // pageNum becomes 3, and loadMoreEnd(false) stops further loads.
        boolean isFirstPage = pageNum == 1;
        pageNum++;
        if (isFirstPage) {
            //第一页：无数据时显示空视图
            if (size == 0) {
                ndvNoData.setVisibility(android.view.View.VISIBLE);
                ndvNoData.setHintMsg("暂无订单");
            } else {
                // A later page that comes back empty only advances pageNum and then ends load-more
                // below; the data and the empty view stay as they are.
                ndvNoData.setVisibility(android.view.View.GONE);
            }
            //刷新列表
            myOrderListAdapter.setNewData(list);
        } else {
            //多于第一页的时候，判断list的数量
            if (size > 0) {
                //有数据时追加到列表
                myOrderListAdapter.addData(list);
            }
        }
        //如果加载的数据size小于pageSize，就不能再继续加载了
        if (size < pageSize) {
            // The flag is the adapter's "gone" argument: a short first page hides the end-of-list
            // footer, while on later pages the footer stays visible as an end marker.
            myOrderListAdapter.loadMoreEnd(isFirstPage);
        } else {
            myOrderListAdapter.loadMoreComplete();
        }
        // Only a first-page response stops the pull-to-refresh spinner and re-enables the
        // load-more that refresh() switched off.
        if (isFirstPage) {
            myOrderListAdapter.setEnableLoadMore(true);
            srlSort.setRefreshing(false);
        }
    }


    @Override
    public void refreshList(String refreshType) {
//订单操作结果：订单删除成功=1；订单关闭成功=0；
        refresh();
    }

    @Override
    public void detailSuccess(MyOrderDetailBean bean) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
