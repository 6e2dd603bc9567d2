/*
 * Shows the user's saved outfit collocations as a vertical list, opens one in a full-screen
 * preview, deletes it, or goes to the add screen. Each onStart asks the presenter to reload the
 * list. Results come back through querySuccess and deleteSuccess. Tapping a row stores its
 * position in operationP and sets isPreviewing. The delete button and deleteSuccess both act on
 * that stored position, so a preview must be open before a delete. While previewing, list taps are
 * ignored and the back key closes the preview instead of going through normal back handling.
 */
package com.example.huichuanyi.module.function.wardrobe.collocation;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.huichuanyi.R;
import com.example.huichuanyi.adapter.wardrobe.CollocationAdapter;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.wardrobe.CollocationBean;
import com.example.huichuanyi.module.function.wardrobe.collocation.add.AddCollocationActivity;
import com.example.huichuanyi.util.glide.GlideUtils;
import com.example.huichuanyi.util.rv.SpacesItemDecoration;
import com.example.huichuanyi.wigdet.HintDialog;
import com.example.huichuanyi.wigdet.NoDataView;

import java.util.List;

/**
 * 搭配日记
 */
public class CollocationActivity extends BaseActivity
        implements ICollocationActivity.View {

    /**
     * Kept as the concrete type so the activity can call the list and delete requests directly;
     * the same instance is returned to the base class from initPresenter.
     */
    private CollocationActivityPresenter collocationActivityPresenter;
    private CollocationAdapter collocationAdapter;

    @BindView(R.id.rv_collocation)
    RecyclerView rvCollocation;
    @BindView(R.id.rl_collocation_preview)
    RelativeLayout rlPreview;
    @BindView(R.id.tv_collocation_preview_time)
    TextView tvPreviewTime;
    @BindView(R.id.iv_collocation_preview_image)
    ImageView ivPreviewImage;
    @BindView(R.id.ndv_collocation)
    NoDataView ndvNoData;

    /**
     * True while the preview overlay is visible; it blocks list taps and changes what the back key
     * does.
     */
    private boolean isPreviewing = false;
    /**
     * Adapter position of the row open in the preview, or -1 when none is; read by the delete
     * confirmation and by deleteSuccess.
     */
    private int operationP = -1;

    /**
     * Starts this screen from any Context, with no extras.
     */
    public static void create(Context context) {
        Intent i = new Intent(context, CollocationActivity.class);
        context.startActivity(i);
    }

    @Override
    protected BasePresenter initPresenter() {
        collocationActivityPresenter = new CollocationActivityPresenter(this);
        return collocationActivityPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_collocation;
    }

    @Override
    protected void initView() {
        setDefaultTitle("搭配日记");
        initList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading here rather than once in initView fetches the list again each time the screen
        // returns to the foreground, for example after the add screen finishes.
        collocationActivityPresenter.getClothesCollocation();
    }

    @OnClick({R.id.tv_collocation_add,
            R.id.iv_collocation_preview_back,
            R.id.iv_collocation_preview_delete})
    public void onClicked(View view) {
        switch (view.getId()) {
            // 添加搭配
            case R.id.tv_collocation_add:
                AddCollocationActivity.create(this);
                break;
            // 预览搭配照片,返回
            case R.id.iv_collocation_preview_back:
                rlPreview.setVisibility(View.GONE);
                isPreviewing = false;
                break;
            // 删除搭配
            case R.id.iv_collocation_preview_delete:
                // The delete request goes out only if the user confirms. The code is read from the
                // adapter at confirm time, using the operationP set when the preview opened.
                HintDialog hintDialog = new HintDialog(this);
                hintDialog.setOnYesListener("确定", new HintDialog.OnYesClickListener() {
                    @Override
                    public void onClick() {
                        String id = collocationAdapter.getData().get(operationP)
                                .getCode();
                        collocationActivityPresenter.deleteClothesCollocation(id);
                    }
                });
                // Cancel has no callback: the dialog closes and the preview stays open.
                hintDialog.setOnNoListener("取消", null);
                hintDialog.setMessage("确定删除改服饰搭配么？");
                hintDialog.show();
                break;
            default:
                break;
        }
    }

    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvCollocation.setLayoutManager(linearLayoutManager);
        // Puts 10 of spacing between the rows of the list.
        rvCollocation.addItemDecoration(new SpacesItemDecoration(10));
        collocationAdapter = new CollocationAdapter(R.layout.item_collocation);
        rvCollocation.setAdapter(collocationAdapter);
        collocationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 预览时，列表不可点击
                if (!isPreviewing) {
                    rlPreview.setVisibility(View.VISIBLE);
                    isPreviewing = true;
                    // Remember the previewed row so the delete path can find its code later.
                    operationP = position;
                    // 显示预览照片
                    CollocationBean collocationBean = collocationAdapter.getData().get(operationP);
                    String time = collocationBean.getCreateTime();
                    String imageUrl = collocationBean.getPicUrl();
                    tvPreviewTime.setText(time);
                    GlideUtils.loadNormal(CollocationActivity.this, imageUrl, ivPreviewImage,
                            R.drawable.error_bg);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While previewing, back hides the overlay and returns without calling super, so the
        // default back handling does not start for this press; in every other case the key goes to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isPreviewing) {
                rlPreview.setVisibility(View.GONE);
                isPreviewing = false;
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void querySuccess(List<CollocationBean> data) {
        // An empty result shows the no-data hint; a non-empty one hides it in case an earlier load
        // showed it.
        if (data.size() == 0) {
            ndvNoData.setHintMsg("还没有搭配，快去添加吧");
            ndvNoData.setVisibility(View.VISIBLE);
        } else {
            ndvNoData.setVisibility(View.GONE);
        }
        // Replaces the adapter's whole list with the fresh result.
        collocationAdapter.setNewData(data);
    }

    @Override
    public void deleteSuccess() {
        // Removes the row locally instead of reloading the list, then resets the preview state so
        // the next tap starts fresh.
        collocationAdapter.remove(operationP);
        // The hint is only shown here, once the last row is gone; a delete cannot add rows, so
        // there is no hide branch.
        if (collocationAdapter.getData().size() == 0) {
            ndvNoData.setHintMsg("还没有搭配，快去添加吧");
            ndvNoData.setVisibility(View.VISIBLE);
        }
        rlPreview.setVisibility(View.GONE);
        isPreviewing = false;
        operationP = -1;
    }
}
