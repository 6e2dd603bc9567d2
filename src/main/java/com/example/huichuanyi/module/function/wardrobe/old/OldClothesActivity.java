/*
 * Shows the user's old clothes in a three-column grid, fetched page by page through
 * OldClothesActivityPresenter, and lets each item be permanently deleted or restored, or every
 * loaded item restored at once. initView wires the title, grid, adapter and pull-to-refresh, then
 * refresh() resets pageNum to 1 and load() asks the presenter for that page. The presenter answers
 * through querySuccess, which replaces or appends adapter data and advances pageNum, or through
 * operationSuccess, which removes items or reloads the list. Each delete or restore waits for a
 * HintDialog confirmation before it reaches the presenter.
 */
package com.example.huichuanyi.module.function.wardrobe.old;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.huichuanyi.R;
import com.example.huichuanyi.adapter.wardrobe.OldClothesAdapter;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.wardrobe.ClothesQueryBean;
import com.example.huichuanyi.util.rv.GridSpacingItemDecoration;
import com.example.huichuanyi.wigdet.HintDialog;
import com.example.huichuanyi.wigdet.NoDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧衣服界面
 */
public class OldClothesActivity extends BaseActivity implements IOldClothesActivity.View {
    /**
     * Set in initPresenter; every load, delete and restore request goes through it.
     */
    private OldClothesActivityPresenter oldClothesActivityPresenter;
    private OldClothesAdapter oldClothesAdapter;

    /**
     * The screen needs no extras, so a bare Intent is enough.
     */
    public static void create(Context context) {
        Intent intent = new Intent(context, OldClothesActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.srl_old_clothes)
    SwipeRefreshLayout srlOld;
    @BindView(R.id.rv_old_clothes)
    RecyclerView rvOld;
    @BindView(R.id.ndv_old_clothes)
    NoDataView ndvNoData;

    @Override
    protected int getLayout() {
        return R.layout.activity_old_clothes;
    }


    /**
     * 页码
     */
    private int pageNum = 1;
    /**
     * 每页大小
     */
    private int pageSize = 12;


    @Override
    protected BasePresenter initPresenter() {
        oldClothesActivityPresenter = new OldClothesActivityPresenter(this);
        return oldClothesActivityPresenter;
    }

    @Override
    protected void initView() {
        // initAdapter must run before refresh(), which calls setEnableLoadMore on the adapter
        // field.
        initTitle();
        initRV();
        initAdapter();
        initRefresh();

        refresh();
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        setTitle("旧衣回收", R.drawable.row_left_black, "一键还原", new BaseActivity.OnNavigationBtnClickListener() {
            @Override
            public void navigationClick() {
                finish();
            }

            @Override
            public void menuItemClick() {
                final HintDialog hintDialog = new HintDialog(OldClothesActivity.this);
                hintDialog.setOnYesListener("确定", new HintDialog.OnYesClickListener() {
                    @Override
                    public void onClick() {
                        // Restore-all sends only the codes of items already loaded into the
                        // adapter, not pages not yet fetched; with an empty list no request is
                        // made.
                        List<ClothesQueryBean.ListBean> data = oldClothesAdapter.getData();
                        int size = data.size();
                        if (size == 0) {
                            return;
                        }
                        List<String> codes = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            codes.add(data.get(i).getCode());
                        }
                        // Position -1 is never used, because operationType 2 makes
                        // operationSuccess reload instead of removing by position.
                        oldClothesActivityPresenter.restoreClothes(-1, 2, codes);
                    }
                });
                hintDialog.setOnNoListener("取消", null);
                hintDialog.setMessage("确定全部还原么？");
                hintDialog.show();
            }
        });
    }

    /**
     * 初始化recyclerview
     */
    private void initRV() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvOld.setLayoutManager(gridLayoutManager);
        rvOld.addItemDecoration(new GridSpacingItemDecoration(3, 15, false));
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        oldClothesAdapter = new OldClothesAdapter(R.layout.item_old_clothes);
        // Reaching the end calls load() with the current pageNum, which querySuccess has already
        // advanced past the last page received.
        oldClothesAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                load();
            }
        }, rvOld);
        rvOld.setAdapter(oldClothesAdapter);
        rvOld.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                // The code and position are read when the icon is tapped and captured by the
                // dialog callback, so a later removal uses the position from that moment.
                final String code = oldClothesAdapter.getData().get(position).getCode();
                switch (view.getId()) {
                    case R.id.iv_old_delete:
                        final HintDialog hintDialog = new HintDialog(OldClothesActivity.this);
                        hintDialog.setOnYesListener("确定", new HintDialog.OnYesClickListener() {
                            @Override
                            public void onClick() {
                                // Type 0 tells operationSuccess to remove this position once the
                                // server confirms.
                                oldClothesActivityPresenter.deleteClothes(position, 0, code);
                            }
                        });
                        hintDialog.setOnNoListener("取消", null);
                        hintDialog.setMessage("确定要永久删除当前服饰？");
                        hintDialog.show();

                        break;

                    case R.id.iv_old_restore:
                        // The restore call takes a list, so a single code is wrapped in one.
                        final List<String> codes = new ArrayList<>();
                        codes.add(code);
                        final HintDialog hintDialog1 = new HintDialog(OldClothesActivity.this);
                        hintDialog1.setOnYesListener("确定", new HintDialog.OnYesClickListener() {
                            @Override
                            public void onClick() {
                                oldClothesActivityPresenter.restoreClothes(position, 1, codes);
                            }
                        });
                        hintDialog1.setOnNoListener("取消", null);
                        hintDialog1.setMessage("确定要还原到原来的衣橱么？");
                        hintDialog1.show();

                        break;
                }
            }
        });
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefresh() {
        srlOld.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Load-more is switched off while page 1 reloads, so a scroll cannot request a further
        // page at the same time; querySuccess switches it back on.
        oldClothesAdapter.setEnableLoadMore(false);
        pageNum = 1;

        load();
    }

    /**
     * 加载
     */
    private void load() {
        String pageNumStr = String.valueOf(pageNum);
        String pageSizeStr = String.valueOf(pageSize);
        oldClothesActivityPresenter.getOldClothes(pageNumStr, pageSizeStr, "true");
    }


    /**
     * 查询旧衣服成功
     *
     * @param list
     * @param totalPage
     */
    @Override
    public void querySuccess(List<ClothesQueryBean.ListBean> list, int totalPage) {
        // isRefresh must be read before pageNum is incremented; afterwards pageNum names the next
        // page to fetch. E.g. a refresh returning 12 items sets isRefresh true, moves pageNum to 2
        // and replaces the adapter data.
        boolean isRefresh = (pageNum == 1);
        int size = list.size();
        pageNum++;

        if (isRefresh) {
            if (size == 0) {
                ndvNoData.setVisibility(View.VISIBLE);
                ndvNoData.setHintMsg("暂无旧衣服饰");
            } else {
                ndvNoData.setVisibility(View.GONE);
            }
            oldClothesAdapter.setNewData(list);
        } else if (size > 0) {
            oldClothesAdapter.addData(list);
        }

        // 设置加载更多
        if (size < pageSize) {
            // 不够一页，则最后一页
            oldClothesAdapter.loadMoreEnd(isRefresh);
        } else {
            // A full page means more may follow, so the footer is reset for another load. E.g. a
            // later page of 5 with pageSize 12 takes the other branch and ends loading, with
            // isRefresh as the adapter's flag for hiding the end footer.
            oldClothesAdapter.loadMoreComplete();
        }

        if (isRefresh) {
            // Only a refresh re-enables load-more and stops the spinner, undoing what refresh()
            // switched off.
            oldClothesAdapter.setEnableLoadMore(true);
            srlOld.setRefreshing(false);
        }

    }

    /**
     * 操作旧衣服成功
     *
     * @param position
     * @param operationType 操作类型，0表示删除，1表示还原，2表示全部还原
     */
    @Override
    public void operationSuccess(int position, int operationType) {
        if (operationType == 0 || operationType == 1) {
            // Delete and single restore both remove the item at the position captured when its
            // icon was tapped.
            oldClothesAdapter.remove(position);
        } else if (operationType == 2) {
            // Clearing empties the grid at once; the check below then shows the no-data view until
            // the reload's querySuccess hides it if items come back.
            oldClothesAdapter.setNewData(null);
            // Only the loaded pages were restored, so page 1 is asked again for any still idle.
            refresh();
        }

        // Runs for all three types, so removing the last visible item shows the empty hint.
        if (oldClothesAdapter.getData().size() == 0) {
            ndvNoData.setHintMsg("暂无旧衣服饰");
            ndvNoData.setVisibility(View.VISIBLE);
        } else {
            ndvNoData.setVisibility(View.GONE);
        }
    }

}
