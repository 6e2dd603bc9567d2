/*
 * Shows one sort order of the studio list as a paged, pull-to-refresh RecyclerView. Requests go
 * through StudioListFragmentPresenter with the current pageNum, city, goods type, sort order and
 * stored coordinates. querySuccess replaces or appends rows, advances pageNum and sets the
 * load-more state. A pull or an EventBus city change resets the list to page one, and reaching the
 * end of the list asks for the next page.
 */
package com.example.huichuanyi.module.function.door.list;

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
import com.example.huichuanyi.adapter.door.StudioListAdapter;
import com.example.huichuanyi.base.BaseFragment;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.common.MessageEvent;
import com.example.huichuanyi.bean.door.StudioBean;
import com.example.huichuanyi.module.function.door.detail.StudioDetailActivity;
import com.example.huichuanyi.util.ToastUtils;
import com.example.huichuanyi.util.door_service.ServiceSingleUtils;
import com.example.huichuanyi.util.rv.SpacesItemDecoration;
import com.example.huichuanyi.wigdet.NoDataView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudioListFragment extends BaseFragment implements IStudioListFragment.View {
    @BindView(R.id.srl_studio_list)
    SwipeRefreshLayout srlStudioList;
    @BindView(R.id.rv_studio_list)
    RecyclerView rvStudioList;
    @BindView(R.id.ndv_studio_list)
    NoDataView ndvNoData;

    /**
     * Set only by getInstance, as a plain field, and sent as the sort order of every request.
     */
    private String mOrderBy;
    private StudioListAdapter studioListAdapter;
    private String cityName;
    /**
     * Number of the next page to request; querySuccess advances it after each response and
     * refresh() resets it to 1.
     */
    private int pageNum = 1;
    /**
     * Also the threshold for the last page: a response shorter than this ends load-more.
     */
    private int pageSize = 10;
    private StudioListFragmentPresenter studioListFragmentPresenter;
    private String locationLat;
    private String locationLng;
    private String mGoodsType;

    public static StudioListFragment getInstance(String orderBy) {
        StudioListFragment sf = new StudioListFragment();
        sf.mOrderBy = orderBy;
        return sf;
    }

    @Override
    protected int setView() {
        return R.layout.fragment_studio_list;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast means this fragment can only attach to a StudioListActivity; it copies the
        // activity's city once, here.
        cityName = ((StudioListActivity) activity).getCityName();
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        APP mapplication = (APP) mActivity.getApplication();
        locationLat = mapplication.getLocationLat();
        locationLng = mapplication.getLocationLng();

        // The request sends the name of the current service type's enum constant as the goods
        // type.
        mGoodsType = ServiceSingleUtils.getInstance().getServiceType().name();

        initRV();
        initAdapter();
        initRefresh();

        // Runs after initAdapter because querySuccess writes into studioListAdapter; the presenter
        // itself comes from initPresenter.
        load();

    }

    @Override
    protected BasePresenter initPresenter() {
        studioListFragmentPresenter = new StudioListFragmentPresenter(mActivity);
        return studioListFragmentPresenter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String tag = event.getTag();
        // Only the chosen opening city replaces cityName and refreshes; other tags are ignored.
        if (tag.equals("action.openingStudioCityName")) {
            cityName = event.getMessage();
            refresh();
        }
    }

    private void initRV() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        rvStudioList.setLayoutManager(layoutManager);
        rvStudioList.addItemDecoration(new SpacesItemDecoration(3));
    }

    private void initAdapter() {
        studioListAdapter = new StudioListAdapter(R.layout.item_studio_list);

        studioListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                load();
            }
        }, rvStudioList);
        rvStudioList.setAdapter(studioListAdapter);
        rvStudioList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An offline studio opens nothing and only shows a busy toast; an online one opens
                // the detail screen by its studio code.
                StudioBean.ListBean bean = studioListAdapter.getData().get(position);


                String studioCode = bean.getCode();
                if (bean.isOnLine()) {
                    StudioDetailActivity.create(mActivity, studioCode);
                }else{
                    ToastUtils.showToast(mActivity,"该工作室忙碌，暂不可预约");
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
        // Load-more is switched off while page 1 reloads, so a scroll at the end of the list
        // cannot fire a second request with the reset pageNum. querySuccess turns it back on after
        // the first page.
        studioListAdapter.setEnableLoadMore(false);
        pageNum = 1;
        load();

    }

    private void load() {
        studioListFragmentPresenter.getStudioList(String.valueOf(pageNum), String.valueOf(pageSize), cityName, mGoodsType, mOrderBy, locationLat, locationLng);
    }

    @Override
    public void querySuccess(List<StudioBean.ListBean> list, int totalPage) {

        int listsize = list.size();

        // Captured before pageNum is advanced, because the branches below depend on which page
        // this response answered.
        boolean isFirstPage = pageNum == 1;

        pageNum++;
        if (isFirstPage) {
            if (listsize == 0) {
                ndvNoData.setVisibility(View.VISIBLE);
                ndvNoData.setHintMsg("暂无工作室");
            } else {
                ndvNoData.setVisibility(View.GONE);
            }
            studioListAdapter.setNewData(list);
        } else {
            if (listsize > 0) {
                studioListAdapter.addData(list);
            }
        }

        // Example with pageSize 10: a first page of 10 rows sets pageNum to 2 and calls
        // loadMoreComplete. A later page of 4 rows is appended, and loadMoreEnd(false) stops
        // further requests. loadMoreEnd(true) is used only for a short first page.
        if (listsize < pageSize) {
            studioListAdapter.loadMoreEnd(isFirstPage);
        } else {
            studioListAdapter.loadMoreComplete();
        }

        if (isFirstPage) {
            studioListAdapter.setEnableLoadMore(true);
            srlStudioList.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment from the bus it joined in initData.
        EventBus.getDefault().unregister(this);
    }
}
