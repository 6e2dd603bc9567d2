/*
 * Shows the travel wardrobe as a paged three-column grid with pull-to-refresh and load-more.
 * refresh resets pageNum to 1, and load asks the presenter for that page. querySuccess uses
 * pageNum to decide whether the result replaces the list or extends it, then advances pageNum and
 * sets the load-more state. Event bus messages keep the grid current: a removal message deletes
 * one item by position, and an update message reloads from the first page. The activity registers
 * on the bus in initView and unregisters in onDestroy.
 */
package com.example.huichuanyi.module.function.wardrobe.travel;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.huichuanyi.R;
import com.example.huichuanyi.adapter.wardrobe.ClothesQueryAdapter;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.common.MessageEvent;
import com.example.huichuanyi.bean.wardrobe.ClothesQueryBean;
import com.example.huichuanyi.module.function.wardrobe.family.edit.EditClothesActivity;
import com.example.huichuanyi.util.rv.GridSpacingItemDecoration;
import com.example.huichuanyi.wigdet.NoDataView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TravelClothesActivity extends BaseActivity implements ITravelClothesActivity.View {

    @BindView(R.id.srl_travel_clothes)
    SwipeRefreshLayout srlTravel;

    @BindView(R.id.rv_travel_clothes)
    RecyclerView rvTravel;

    @BindView(R.id.ndv_travel_clothes)
    NoDataView ndvNoData;

    private TravelClothesActivityPresenter travelClothesActivityPresenter;

    private ClothesQueryAdapter queryAdapter;

    /**
     * Next page to request: refresh sets it to 1, and each successful querySuccess adds one.
     */
    private int pageNum = 1;

    /**
     * Also the threshold for the end of the list: a page with fewer items than this means no more
     * pages.
     */
    private int pageSize = 12;

    public static void create(Context context) {
        Intent intent = new Intent(context, TravelClothesActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_travel_clothes;
    }

    @Override
    protected BasePresenter initPresenter() {
        travelClothesActivityPresenter = new TravelClothesActivityPresenter(this);
        return travelClothesActivityPresenter;
    }

    @Override
    protected void initView() {
        // The check prevents registering this subscriber twice if initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setDefaultTitle("出行衣橱");
        initRV();
        initAdapter();
        initRefresh();
        // The first load runs last, because refresh touches queryAdapter, which initAdapter must
        // already have created.
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent message) {
        String tag = message.getTag();
        if (tag.equals("action.removeTravelByPosition")) {
            // The message text is parsed as an adapter position; non-numeric text throws
            // NumberFormatException here.
            Integer position = Integer.valueOf(message.getMessage());
            queryAdapter.remove(position);
            // Removing the last item shows the same empty hint as an empty first page.
            if (queryAdapter.getData().size() == 0) {
                ndvNoData.setHintMsg("快去家庭衣橱中选择服饰吧");
                ndvNoData.setVisibility(View.VISIBLE);
            }
        } else if (tag.equals("action.updateTravelByPosition")) {
            // An update reloads from page 1 instead of patching one item.
            refresh();
        }
    }

    private void initRV() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvTravel.setLayoutManager(gridLayoutManager);
        rvTravel.addItemDecoration(new GridSpacingItemDecoration(3, 15, false));
    }

    private void initAdapter() {
        queryAdapter = new ClothesQueryAdapter(R.layout.item_clothes_query);
        queryAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                load();
            }
        }, rvTravel);
        rvTravel.setAdapter(queryAdapter);
        rvTravel.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ClothesQueryBean.ListBean> data = queryAdapter.getData();
                // Passes the whole current data list together with the tapped position.
                EditClothesActivity.create(TravelClothesActivity.this, "2", data, position);
            }
        });

    }

    private void initRefresh() {
        srlTravel.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void refresh() {
        // Load-more is switched off while the page count restarts, and querySuccess switches it
        // back on after page 1 arrives.
        queryAdapter.setEnableLoadMore(false);
        pageNum = 1;
        load();
    }

    private void load() {
        travelClothesActivityPresenter.getTravelClothes(String.valueOf(pageNum), String.valueOf(pageSize),"false");
    }

    @Override
    public void querySuccess(List<ClothesQueryBean.ListBean> list, int totalPage) {
        int size = list.size();
        // Captured before the increment, so the rest of the method still knows that this reply was
        // page 1.
        boolean isFirstPage = pageNum == 1;
        pageNum++;
        if (isFirstPage) {
            if (size == 0) {
                ndvNoData.setVisibility(View.VISIBLE);
                ndvNoData.setHintMsg("快去家庭衣橱中选择服饰吧");
            } else {
                ndvNoData.setVisibility(View.GONE);
            }
            queryAdapter.setNewData(list);
        } else {
            if (size > 0) {
                queryAdapter.addData(list);
            }
        }
        // Example with pageSize 12: a page of 12 calls loadMoreComplete, so another page may
        // follow; a page of 7 calls loadMoreEnd. A short first page passes true, which hides the
        // end footer.
        if (size < pageSize) {
            queryAdapter.loadMoreEnd(isFirstPage);
        } else {
            queryAdapter.loadMoreComplete();
        }
        // Only the first-page reply ends a refresh: it re-enables load-more and stops the spinner.
        if (isFirstPage) {
            queryAdapter.setEnableLoadMore(true);
            srlTravel.setRefreshing(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
