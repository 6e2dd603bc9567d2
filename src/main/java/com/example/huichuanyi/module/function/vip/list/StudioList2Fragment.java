/*
 * Shows one sort order of VIP studios as a paged list with pull-to-refresh and load-more. initData
 * wires the RecyclerView, adapter and refresh listener, then requests page 1 through
 * StudioListFragmentPresenter. Results come back through querySuccess, which either replaces or
 * appends rows and advances pageNum. Both refresh and load-more go through load, which sends the
 * current pageNum, so pageNum is the shared cursor between requests and responses.
 */
package com.example.huichuanyi.module.function.vip.list;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.huichuanyi.APP;
import com.example.huichuanyi.R;
import com.example.huichuanyi.adapter.vip.StudioList2Adapter;
import com.example.huichuanyi.base.BaseFragment;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.door.StudioBean;
import com.example.huichuanyi.module.function.door.list.IStudioListFragment;
import com.example.huichuanyi.module.function.door.list.StudioListFragmentPresenter;
import com.example.huichuanyi.module.function.vip.detail.StudioDetail2Activity;
import com.example.huichuanyi.util.ToastUtils;
import com.example.huichuanyi.util.rv.SpacesItemDecoration;
import com.example.huichuanyi.wigdet.NoDataView;

import java.util.List;

public class StudioList2Fragment extends BaseFragment implements IStudioListFragment.View {
    /**
     * Next page to request, counting from 1; querySuccess moves it forward after each response.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Sort key from the activity's mTypes; set on the field rather than in arguments, so it exists
     * only on the instance getInstance built.
     */
    private String mOrderBy;

    @BindView(R.id.rv_select_studio_list)
    RecyclerView rvStudioList;
    @BindView(R.id.srl_select_studio_list)
    SwipeRefreshLayout srlStudioList;
    @BindView(R.id.ndv_select_studio_list)
    NoDataView ndvNoData;

    private StudioListFragmentPresenter studioListFragmentPresenter;
    private StudioList2Adapter studioList2Adapter;
    private String cityName;
    private String locationLat;
    private String locationLng;

    public static StudioList2Fragment getInstance(String orderBy) {
        StudioList2Fragment studioList2Fragment = new StudioList2Fragment();
        studioList2Fragment.mOrderBy = orderBy;
        return studioList2Fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Assumes the host is StudioList2Activity; any other host throws ClassCastException here.
        cityName = ((StudioList2Activity) activity).getCityName();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        APP app = (APP) mActivity.getApplication();
        locationLat = app.getLocationLat();
        locationLng = app.getLocationLng();

        // Order matters: refresh calls setEnableLoadMore on the adapter, so initAdapter must run
        // first.
        initRV();
        initAdapter();
        initRefresh();
        refresh();
    }

    @Override
    protected int setView() {
        return R.layout.fragment_select_studio;
    }

    @Override
    protected BasePresenter initPresenter() {
        studioListFragmentPresenter = new StudioListFragmentPresenter(mActivity);
        return studioListFragmentPresenter;
    }

    private void initRV() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        rvStudioList.setLayoutManager(layoutManager);
        // Adds 3 as the item spacing between rows.
        rvStudioList.addItemDecoration(new SpacesItemDecoration(3));
    }

    private void initAdapter() {
        studioList2Adapter = new StudioList2Adapter(R.layout.item_studio_list2);
        studioList2Adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                load();
            }
        }, rvStudioList);
        rvStudioList.setAdapter(studioList2Adapter);
        rvStudioList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so it stays valid only while that
                // list is not replaced mid-click.
                StudioBean.ListBean studioBean = studioList2Adapter.getData().get(position);
                String code = studioBean.getCode();
                // Only online studios open the detail screen; others get a busy toast.
                if (studioBean.isOnLine()) {
                    StudioDetail2Activity.create(mActivity, code);
                } else {
                    ToastUtils.showToast(mActivity, "该工作室忙碌，暂不支持开通该服务");
                }
            }
        });
    }

    private void initRefresh() {
        srlStudioList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void refresh() {
        // Turning load-more off while page 1 reloads keeps a scroll-triggered load from asking for
        // a stale page in the meantime; querySuccess turns it back on.
        studioList2Adapter.setEnableLoadMore(false);
        pageNum = 1;
        load();
    }

    private void load() {
        studioListFragmentPresenter.getStudioList(String.valueOf(pageNum),
                String.valueOf(pageSize),
                cityName,
                "VIP",
                mOrderBy,
                locationLat,
                locationLng);
    }

    @Override
    public void querySuccess(List<StudioBean.ListBean> listBeans, int total) {
        int length = listBeans.size();
        boolean isRefresh = false;
        // A response counts as a refresh when it answers page 1; this check must come before the
        // increment below.
        if (pageNum == 1) {
            isRefresh = true;
        }
        // Advances the cursor right away, so the next load asks for the following page.
        pageNum++;
        if (isRefresh) {
            if (length == 0) {
                ndvNoData.setVisibility(View.VISIBLE);
                ndvNoData.setHintMsg("暂无工作室");
            } else {
                ndvNoData.setVisibility(View.GONE);
            }
            // A refresh replaces all rows rather than appending.
            studioList2Adapter.setNewData(listBeans);
        } else {
            if (length > 0) {
                studioList2Adapter.addData(listBeans);
            }
        }
        // A page shorter than pageSize ends paging. For example, a page-1 result of 10 calls
        // loadMoreComplete and sets pageNum to 2. A page-2 result of 4 appends rows and calls
        // loadMoreEnd(false). A first page of 3 calls loadMoreEnd(true).
        if (length < pageSize) {
            studioList2Adapter.loadMoreEnd(isRefresh);
        } else {
            studioList2Adapter.loadMoreComplete();
        }
        // Only a refresh disabled load-more and started the spinner, so only a refresh undoes
        // both.
        if (isRefresh) {
            studioList2Adapter.setEnableLoadMore(true);
            srlStudioList.setRefreshing(false);
        }
    }
}
