/*
 * Shows family-wardrobe clothes of one classification in a paged three-column grid, with a
 * right-hand drawer of four single-choice label filters: occasion, style, material and season.
 * Each filter keeps a selected code and list position. Tapping the same item again clears it.
 * Confirming in the drawer closes it and reloads from page 1 through the presenter. querySuccess
 * either replaces or appends the list and advances the page counter. EventBus messages remove one
 * item or trigger a reload. The adapters' check positions are static and are reset on clear and on
 * destroy.
 */
package com.example.huichuanyi.module.function.wardrobe.family.classify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.huichuanyi.R;
import com.example.huichuanyi.adapter.wardrobe.ClothesQueryAdapter;
import com.example.huichuanyi.adapter.wardrobe.ScreenMaterialAdapter;
import com.example.huichuanyi.adapter.wardrobe.ScreenOccasionAdapter;
import com.example.huichuanyi.adapter.wardrobe.ScreenSeasonAdapter;
import com.example.huichuanyi.adapter.wardrobe.ScreenStyleAdapter;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.common.MessageEvent;
import com.example.huichuanyi.bean.wardrobe.ClothesLabelBean;
import com.example.huichuanyi.bean.wardrobe.ClothesQueryBean;
import com.example.huichuanyi.bean.wardrobe.ClothesStyleBean;
import com.example.huichuanyi.module.function.wardrobe.family.edit.EditClothesActivity;
import com.example.huichuanyi.util.rv.GridSpacingItemDecoration;
import com.example.huichuanyi.util.sp.SpManager;
import com.example.huichuanyi.wigdet.NoDataView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassifyTypeActivity extends BaseActivity implements IClassifyTypeActivity.View {

    @BindView(R.id.rv_classify_type)
    RecyclerView rvClassifyType;
    @BindView(R.id.dl_classify_type)
    DrawerLayout dlClassifyType;
    @BindView(R.id.ndv_classify_type)
    NoDataView ndvNoData;
    @BindView(R.id.srl_classify_type)
    SwipeRefreshLayout srlClassifyType;
    @BindView(R.id.rv_classifyT_occasion)
    RecyclerView rvOccasion;
    @BindView(R.id.rv_classifyT_style)
    RecyclerView rvStyle;
    @BindView(R.id.rv_classifyT_material)
    RecyclerView rvMaterial;
    @BindView(R.id.rv_classifyT_season)
    RecyclerView rvSeason;
    @BindView(R.id.tv_classifyT_clear_label)
    TextView tvCLearLabel;
    private ScreenOccasionAdapter occasionAdapter;
    private ScreenStyleAdapter styleAdapter;
    private ScreenMaterialAdapter materialAdapter;
    private ScreenSeasonAdapter seasonAdapter;
    private ClassifyTypeActivityPresenter classifyTypeActivityPresenter;
    private ClothesQueryAdapter clothesQueryAdapter;
    /**
     * An empty code means no selection for that filter. It is still sent as a query parameter.
     */
    private String occasionCode = "";
    private String styleCode = "";
    private String seasonCode = "";
    private String materialCode = "";
    private List<ClothesLabelBean> occasionBeanList;
    private List<ClothesLabelBean> materialBeanList;
    private List<ClothesLabelBean> seasonBeanList;
    private List<ClothesStyleBean.ClothStylesBean> stylesBeanList;
    /**
     * -1 means nothing is selected in that filter. These four positions decide the colour of the
     * clear button.
     */
    private int occasionPosition = -1;
    private int styleCodePosition = -1;
    private int seasonCodePosition = -1;
    private int materialCodePosition = -1;
    /**
     * Read from the intent in initTitle. It is sent as the query's classification and is also used
     * in initStyle as a 1-based index into the classification label list.
     */
    private String classificationCode;
    /**
     * The page to request next. When a response arrives while this is 1, it replaces the list
     * instead of appending.
     */
    private int pageNum = 1;
    /**
     * A page shorter than this size is treated as the last page.
     */
    private int pageSize = 12;

    /**
     * Puts both extras into the intent, and initTitle reads them back under the same keys.
     */
    public static void create(Context context, String classifyName, String classificationCode) {
        Intent intent = new Intent(context, ClassifyTypeActivity.class);
        intent.putExtra("classifyName", classifyName);
        intent.putExtra("classificationCode", classificationCode);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter initPresenter() {
        classifyTypeActivityPresenter = new ClassifyTypeActivityPresenter(this);
        return classifyTypeActivityPresenter;
    }

    @Override
    protected void initView() {
        // Registering only when not already registered avoids a duplicate-registration error if
        // initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initTitle must run before initStyle, which parses classificationCode. initAdapter must
        // run before refresh, which uses clothesQueryAdapter.
        initTitle();
        //禁止手势滑出侧边筛选菜单，只能通过按钮打开
        dlClassifyType.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        initRV();
        initAdapter();
        initRefresh();
        initOccasion();
        initStyle();
        initMaterial();
        initSeason();
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String tag = event.getTag();
        // The message carries the adapter position as a decimal string. Integer.valueOf throws
        // NumberFormatException for any other text.
        if (tag.equals("action.removeClassifyYByPosition")) {
            Integer integer = Integer.valueOf(event.getMessage());
            clothesQueryAdapter.remove(integer);
            // Removing the last remaining item shows the empty-state hint, the same one used for
            // an empty first page.
            if(clothesQueryAdapter.getData().size()==0){
                ndvNoData.setHintMsg("快去添加服饰吧");
                ndvNoData.setVisibility(View.VISIBLE);
            }
        } else if (tag.equals("action.updateClassifyByPosition")) {
            // An update reloads from page 1 instead of patching one row.
            refresh();
        }
    }

    private void initTitle() {
        Intent intent = getIntent();
        String classifyName = intent.getStringExtra("classifyName");
        classificationCode = intent.getStringExtra("classificationCode");
        // The back arrow finishes the activity. The "筛选" menu item is the only way to open the
        // filter drawer, because swiping is locked.
        setTitle(classifyName,
                R.drawable.row_left_black, "筛选", new OnNavigationBtnClickListener() {
                    @Override
                    public void navigationClick() {
                        finish();
                    }

                    @SuppressLint("RtlHardcoded")
                    @Override
                    public void menuItemClick() {
                        dlClassifyType.openDrawer(Gravity.RIGHT);
                    }
                });
    }

    private void initRV() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvClassifyType.setLayoutManager(layoutManager);
        // The item spacing of 15 is set for the same 3 columns as the layout manager.
        rvClassifyType.addItemDecoration(new GridSpacingItemDecoration(3, 15, false));
    }

    private void initAdapter() {
        clothesQueryAdapter = new ClothesQueryAdapter(R.layout.item_clothes_query);
        // Load-more calls load with the current pageNum, which querySuccess has already advanced
        // past the last page received.
        clothesQueryAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                load();
            }
        }, rvClassifyType);
        rvClassifyType.setAdapter(clothesQueryAdapter);
        rvClassifyType.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick( BaseQuickAdapter adapter, View view, int position) {
                List<ClothesQueryBean.ListBean> data = clothesQueryAdapter.getData();
                // Passes "0", the adapter's whole current list and the tapped position to the edit
                // screen.
                EditClothesActivity.create(ClassifyTypeActivity.this, "0",data,position);
            }
        });
    }

    private void initRefresh() {
        srlClassifyType.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @SuppressLint("RtlHardcoded")
    @OnClick({R.id.tv_classifyT_clear_label, R.id.tv_classifyT_sure})
    public void onClicked(View view) {
        // Clear only resets the selections. The list keeps its old filter until "sure" closes the
        // drawer and reloads from page 1.
        switch (view.getId()) {
            case R.id.tv_classifyT_clear_label:
                clearLabel();
                break;
            case R.id.tv_classifyT_sure:
                dlClassifyType.closeDrawer(Gravity.RIGHT);
                refresh();
                break;
        }
    }

    /**
     * Resets all four filters: the codes, the shared check position of each adapter, and the
     * stored positions. It does not reload the list.
     */
    private void clearLabel() {
        occasionCode = "";
        styleCode = "";
        seasonCode = "";
        materialCode = "";

        // toggleCheckPosition is called on the class, so the check state lives in the adapter
        // class and not in this instance. Setting -1 unchecks every item before the redraw.
        ScreenOccasionAdapter.toggleCheckPosition(-1);
        occasionAdapter.notifyDataSetChanged();
        occasionPosition = -1;

        ScreenMaterialAdapter.toggleCheckPosition(-1);
        materialAdapter.notifyDataSetChanged();
        materialCodePosition = -1;

        ScreenSeasonAdapter.toggleCheckPosition(-1);
        seasonAdapter.notifyDataSetChanged();
        seasonCodePosition = -1;

        ScreenStyleAdapter.toggleCheckPosition(-1);
        styleAdapter.notifyDataSetChanged();
        styleCodePosition = -1;

        // Grey is the same "nothing selected" state that setClearBtnStatus sets when all positions
        // are -1.
        tvCLearLabel.setBackgroundResource(R.drawable.corner_bg_grey_10);
    }

    private void setClearBtnStatus() {
        // Red as soon as any one of the four filters has a selection.
        if (occasionPosition == -1 && materialCodePosition == -1 && seasonCodePosition == -1 && styleCodePosition == -1) {
            tvCLearLabel.setBackgroundResource(R.drawable.corner_bg_grey_10);
        } else {
            tvCLearLabel.setBackgroundResource(R.drawable.corner_bg_red_10);
        }
    }

    private void initOccasion() {
        occasionBeanList = SpManager.getOccasionLabel(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvOccasion.setLayoutManager(layoutManager);
        rvOccasion.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
        occasionAdapter = new ScreenOccasionAdapter(R.layout.item_screen_occasion, occasionBeanList);
        rvOccasion.setAdapter(occasionAdapter);
        occasionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single-choice toggle: tapping item 2 stores position 2 and that item's code.
                // Tapping 2 again resets them to "" and -1. Tapping 4 instead replaces the
                // selection with item 4.
                ScreenOccasionAdapter.toggleCheckPosition(position);
                occasionAdapter.notifyDataSetChanged();
                if (occasionPosition == position) {
                    occasionCode = "";
                    occasionPosition = -1;
                } else {
                    occasionCode = occasionBeanList.get(position).getCode();
                    occasionPosition = position;
                }
                setClearBtnStatus();
            }
        });
    }

    private void initStyle() {
        stylesBeanList = new ArrayList<>();
        // classificationCode "3" selects list index 2. A non-numeric code throws
        // NumberFormatException, and a code past the list size throws IndexOutOfBoundsException.
        stylesBeanList = SpManager.getClassificationLabel(this).get(Integer.valueOf(classificationCode) - 1).getClothStyles();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvStyle.setLayoutManager(layoutManager);
        rvStyle.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
        styleAdapter = new ScreenStyleAdapter(R.layout.item_screen_occasion, stylesBeanList);
        rvStyle.setAdapter(styleAdapter);
        styleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ScreenStyleAdapter.toggleCheckPosition(position);
                styleAdapter.notifyDataSetChanged();
                if (styleCodePosition == position) {
                    styleCode = "";
                    styleCodePosition = -1;
                } else {
                    // Same toggle as the occasion filter. The code comes from the classification's
                    // style list loaded above.
                    styleCode = stylesBeanList.get(position).getCode();
                    styleCodePosition = position;
                }
                setClearBtnStatus();

            }
        });
    }

    private void initMaterial() {
        materialBeanList = SpManager.getMaterialLabel(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvMaterial.setLayoutManager(layoutManager);
        rvMaterial.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
        materialAdapter = new ScreenMaterialAdapter(R.layout.item_screen_occasion, materialBeanList);
        rvMaterial.setAdapter(materialAdapter);
        materialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ScreenMaterialAdapter.toggleCheckPosition(position);
                materialAdapter.notifyDataSetChanged();
                if (materialCodePosition == position) {
                    materialCode = "";
                    materialCodePosition = -1;
                } else {
                    // Same toggle as the occasion filter, applied to the material labels.
                    materialCode = materialBeanList.get(position).getCode();
                    materialCodePosition = position;
                }
                setClearBtnStatus();
            }
        });
    }

    private void initSeason() {
        seasonBeanList = SpManager.getSeasonLabel(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvSeason.setLayoutManager(layoutManager);
        rvSeason.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
        seasonAdapter = new ScreenSeasonAdapter(R.layout.item_screen_occasion, seasonBeanList);
        rvSeason.setAdapter(seasonAdapter);
        seasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ScreenSeasonAdapter.toggleCheckPosition(position);
                seasonAdapter.notifyDataSetChanged();
                if (seasonCodePosition == position) {
                    seasonCode = "";
                    seasonCodePosition = -1;
                } else {
                    // Same toggle as the occasion filter, applied to the season labels.
                    seasonCode = seasonBeanList.get(position).getCode();
                    seasonCodePosition = position;
                }
                setClearBtnStatus();

            }
        });
    }

    private void refresh() {
        // Load-more stays off while page 1 is loading so that a scroll to the end cannot request a
        // page at the same time. querySuccess turns it back on.
        clothesQueryAdapter.setEnableLoadMore(false);
        pageNum = 1;
        load();
    }

    private void load() {
        // Sends the current page, the fixed wardrobe code "FAMILY", the classification, all four
        // filter codes (empty ones included) and "false" as the last argument.
        classifyTypeActivityPresenter.getWardrobeClothes(String.valueOf(pageNum),
                String.valueOf(pageSize),
                "FAMILY",
                occasionCode,
                classificationCode,
                styleCode,
                seasonCode,
                materialCode, "false");
    }

    @Override
    public void querySuccess(List<ClothesQueryBean.ListBean> list, int totalPage) {
        // Example: refresh sets pageNum to 1. A 12-item reply replaces the list, pageNum becomes
        // 2, and loadMoreComplete allows the next page. A later 5-item reply is appended, pageNum
        // becomes 3, and loadMoreEnd(false) ends paging.
        int size = list.size();
        boolean isRefresh = pageNum == 1;
        pageNum++;
        if (isRefresh) {
            if (size == 0) {
                ndvNoData.setVisibility(View.VISIBLE);
                ndvNoData.setHintMsg("快去添加服饰吧");
            } else {
                ndvNoData.setVisibility(View.GONE);
            }
            clothesQueryAdapter.setNewData(list);
        } else {
            if (size > 0) {
                clothesQueryAdapter.addData(list);
            }
        }

        if (size < pageSize) {
            // On a short first page isRefresh is true, so the adapter's gone flag hides the
            // end-of-list footer. Short later pages show that footer instead.
            clothesQueryAdapter.loadMoreEnd(isRefresh);
        } else {
            clothesQueryAdapter.loadMoreComplete();
        }
        if (isRefresh) {
            // Only a page-1 response turns load-more back on and stops the swipe spinner started
            // by refresh or by a pull.
            clothesQueryAdapter.setEnableLoadMore(true);
            srlClassifyType.setRefreshing(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The check positions are static and outlive this activity, so they are reset here to make
        // the next screen start with nothing checked.
        ScreenOccasionAdapter.toggleCheckPosition(-1);
        ScreenMaterialAdapter.toggleCheckPosition(-1);
        ScreenSeasonAdapter.toggleCheckPosition(-1);
        ScreenStyleAdapter.toggleCheckPosition(-1);


    }

    @Override
    protected int getLayout() {
        return R.layout.activity_classify_type;
    }
}
