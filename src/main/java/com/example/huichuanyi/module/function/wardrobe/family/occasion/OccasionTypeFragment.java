/*
 * Shows the family wardrobe's clothes for one occasion in a three-column grid with pull-to-refresh
 * and paged load-more. refresh() resets pageNum to 1, and load() asks the presenter for that page.
 * The presenter answers through querySuccess, which advances pageNum, replaces or appends the
 * adapter data, and settles the load-more state. EventBus messages are handled only while the
 * fragment is marked visible; they either remove one item or reload from page 1. The adapter's
 * item list is the single source for clicks, removals and the empty-state view.
 */
package com.example.huichuanyi.module.function.wardrobe.family.occasion;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.huichuanyi.R;
import com.example.huichuanyi.adapter.wardrobe.ClothesQueryAdapter;
import com.example.huichuanyi.base.BaseFragment;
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

/**
 * <pre>
 *     desc   : 衣橱家人场合展示类
 * </pre>
 */
public class OccasionTypeFragment extends BaseFragment implements IOccasionTypeFragment.View {

    @BindView(R.id.rv_occasion_type)
    RecyclerView rvOccasionType;
    @BindView(R.id.ndv_occasion_type)
    NoDataView ndvNoData;
    @BindView(R.id.srl_occasion_type)
    SwipeRefreshLayout srlOccasionType;

    /**
     * Kept here as well as returned to the base class because load() calls it directly.
     */
    private OccasionTypeFragmentPresenter occasionTypeFragmentPresenter;
    /**
     * Occasion code sent as occasionCode on every request; it is set only through getInstance.
     */
    private String mOccasionType;
    /**
     * Number of the next page to request. refresh() sets it to 1 and each querySuccess adds one,
     * so querySuccess can also use it to tell whether a response is the first page.
     */
    private int pageNum = 1;
    /**
     * Sent with each request, and also the threshold below which a page is treated as the last
     * one.
     */
    private int pageSize = 12;

    private ClothesQueryAdapter clothesQueryAdapter;

    /**
     * Mirrors setUserVisibleHint and starts false; while it is false, onEvent ignores every
     * message.
     */
    private boolean fragmentIsShow = false;

    public static OccasionTypeFragment getInstance(String occasion) {
        OccasionTypeFragment occasionTypeFragment = new OccasionTypeFragment();
        occasionTypeFragment.mOccasionType = occasion;
        return occasionTypeFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        fragmentIsShow = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected int setView() {
        return R.layout.fragment_occasion_type;
    }

    /**
     * Order matters: the load-more listener is attached to the RecyclerView set up in initRV, and
     * refresh() calls setEnableLoadMore on the adapter, so both must exist before the first load.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initRV();
        initAdapter();
        initRefresh();
        refresh();
    }


    @Override
    protected BasePresenter initPresenter() {
        occasionTypeFragmentPresenter = new OccasionTypeFragmentPresenter(mActivity);
        return occasionTypeFragmentPresenter;
    }

    /**
     * 根据Event删除item或刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Returning early keeps a hidden instance from removing an item or reloading its list.
        if (!fragmentIsShow) {
            return;
        }
        String tag = event.getTag();
        if (tag.equals("action.removeOccasionByPosition")) {
            // The message must hold a decimal integer position, because Integer.valueOf throws on
            // anything else. For example, removing position 2 of 5 items leaves 4, and removing
            // the only remaining item shows the empty hint.
            Integer positon = Integer.valueOf(event.getMessage());
            clothesQueryAdapter.remove(positon);
            if (clothesQueryAdapter.getData().size() == 0) {
                ndvNoData.setHintMsg("\u5feb\u53bb\u6dfb\u52a0\u670d\u9970\u5427");
                ndvNoData.setVisibility(android.view.View.VISIBLE);
            }
        } else if (tag.equals("action.updateOccasionPosition") ||
                tag.equals("action.refreshFamilyList")) {
            // Both tags reload from page 1, and the response replaces every shown item.
            refresh();
        }
    }

    private void initRV() {
        // Three columns; the spacing decoration is given the same span count.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        rvOccasionType.setLayoutManager(gridLayoutManager);
        rvOccasionType.addItemDecoration(new GridSpacingItemDecoration(3, 15, false));
    }

    private void initAdapter() {
        clothesQueryAdapter = new ClothesQueryAdapter(R.layout.item_clothes_query);
        clothesQueryAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                load();
            }
        }, rvOccasionType);

        rvOccasionType.setAdapter(clothesQueryAdapter);
        // The adapter's whole current list and the tapped position are handed over, so the edit
        // screen gets the items in grid order.
        rvOccasionType.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, android.view.View view, int i) {
                //传递数据源和position
                List<ClothesQueryBean.ListBean> infoList = clothesQueryAdapter.getData();
                int position = i;
                EditClothesActivity.create(mActivity, "1", infoList, position);
            }
        });
    }

    private void initRefresh() {
        srlOccasionType.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void refresh() {
        // Load-more stays off until querySuccess handles page 1 and turns it back on, so a scroll
        // cannot request another page while pageNum is being reset.
        clothesQueryAdapter.setEnableLoadMore(false);
        pageNum = 1;
        load();
    }

    private void load() {
        // Only the wardrobe code and the occasion are set; the other four filters are empty
        // strings and old is the string false.
        occasionTypeFragmentPresenter.getWardrobeClothes(String.valueOf(pageNum), String.valueOf(pageSize),
                "FAMILY", mOccasionType,
                "", "", "", "", "false");
    }

    @Override
    public void querySuccess(List<ClothesQueryBean.ListBean> listBeans, int totalPage) {
        int size = listBeans.size();
        // pageNum is read before it is advanced, so a response to page 1 counts as a refresh.
        boolean isRefresh = pageNum == 1;
        pageNum++;
        if (isRefresh) {
            if (size == 0) {
                ndvNoData.setVisibility(android.view.View.VISIBLE);
                ndvNoData.setHintMsg("\u5feb\u53bb\u6dfb\u52a0\u670d\u9970\u5427");
            } else {
                ndvNoData.setVisibility(android.view.View.GONE);
            }
            // setNewData replaces every item, including when the list is empty.
            clothesQueryAdapter.setNewData(listBeans);
        } else {
            if (size > 0) {
                clothesQueryAdapter.addData(listBeans);
            }
        }
        // A page shorter than pageSize means there are no more pages. With pageSize 12, a second
        // page of 5 items is appended, pageNum becomes 3, and loadMoreEnd(false) is called. A full
        // page of 12 calls loadMoreComplete so scrolling can fetch the next page.
        if (size < pageSize) {
            clothesQueryAdapter.loadMoreEnd(isRefresh);
        } else {
            clothesQueryAdapter.loadMoreComplete();
        }
        if (isRefresh) {
            // Turns load-more back on after refresh() disabled it, and stops the swipe spinner.
            clothesQueryAdapter.setEnableLoadMore(true);
            srlOccasionType.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration done in initData.
        EventBus.getDefault().unregister(this);
    }
}
