/*
 * Screen for adding several clothing items at once. It opens a multi-select gallery, hands the
 * chosen compressed pictures to the presenter, and appends one list row for each URL the presenter
 * reports back. The rows live in mData, which the adapter, the extra-label popup and the submit
 * button all share, so deletes and label edits act on the same list that gets uploaded. The popup
 * writes back through getMoreLabel into the row remembered in morePosition.
 */
package com.example.huichuanyi.module.function.wardrobe.up;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.huichuanyi.R;
import com.example.huichuanyi.adapter.wardrobe.UpClothesAdapter;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.wardrobe.ClothesLabelBean;
import com.example.huichuanyi.bean.wardrobe.ClothesStyleBean;
import com.example.huichuanyi.bean.wardrobe.UpClothesBean;
import com.example.huichuanyi.util.ToastUtils;
import com.example.huichuanyi.util.rv.SpacesItemDecoration;
import com.example.huichuanyi.util.sp.SpManager;
import com.example.huichuanyi.wigdet.MoreLabelPopupWindow;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class UpClothesActivity extends BaseActivity implements IUpClothesActivity.View, MoreLabelPopupWindow.GetMoreLabelInfo {
    @BindView(R.id.rv_up_clothes)
    RecyclerView rvUpClothes;
    private UpClothesActivityPresenter upClothesActivityPresenter;

    /**
     * Starts the screen from any context; no extras are passed, so the list always begins empty.
     */
    public static void create(Context context){
        context.startActivity(new Intent(context,UpClothesActivity.class));
    }

    @Override
    protected BasePresenter initPresenter() {
        // Kept as a typed field so view callbacks can call the upload methods without casting the
        // base presenter.
        upClothesActivityPresenter = new UpClothesActivityPresenter(this);
        return upClothesActivityPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_up_clothes;
    }

    @Override
    protected void initView() {
        // The right-hand menu action reopens the gallery, so more pictures can be appended to rows
        // already in the list.
        setTitle("批量上传", R.drawable.row_left_black, "添加", new OnNavigationBtnClickListener() {
            @Override
            public void navigationClick() {
                finish();
            }

            @Override
            public void menuItemClick() {
                upClothes();
            }
        });
        // The gallery is opened at once, and its result comes back through onActivityResult.
        // initPopWindow must run after initList, because mData is only created there and the popup
        // is given that list.
        upClothes();
        initList();
        initPopWindow();
    }
    private List<UpClothesBean> mData;
    private UpClothesAdapter upClothesAdapter;
    @OnClick({
        R.id.tv_up_sure
    })
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_up_sure:
                // An empty list is stopped here; a non-empty one is still checked row by row by
                // the presenter before anything is sent.
                if(mData.size()==0){
                    ToastUtils.showToast(this,"请添加服饰后上传");
                }else{
                    upClothesActivityPresenter.uploadClothesList(mData);
                }
                break;
            default:
                break;
        }
    }

    private void initList() {
        // Both label lists are read from local storage and handed to the adapter so each row can
        // offer them for selection.
        List<ClothesLabelBean> occasionLabels = SpManager.getOccasionLabel(this);
        List<ClothesStyleBean> classificationLabels = SpManager.getClassificationLabel(this);
        mData=new ArrayList<>();
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        rvUpClothes.setLayoutManager(layoutManager);
        rvUpClothes.addItemDecoration(new SpacesItemDecoration(10));
        upClothesAdapter = new UpClothesAdapter(R.layout.item_up_clothes, mData, occasionLabels, classificationLabels);
        rvUpClothes.setAdapter(upClothesAdapter);
        upClothesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.iv_upClothes_delete:
                        // The row is removed from the shared list and the adapter is handed the
                        // same list again to redraw; the popup holds that same list object, so it
                        // sees the removal too.
                        mData.remove(position);
                        upClothesAdapter.setNewData(mData);
                        break;
                    case R.id.tv_upClothes_more:
                        // The tapped row is remembered so that getMoreLabel, called later by the
                        // popup, writes into that row.
                        morePosition=position;
                        moreLabelPop.showPopupWindow(includeUpClothes,morePosition);
                        break;
                }
            }
        });
    }

    // 更多标签
    private MoreLabelPopupWindow moreLabelPop;
    @BindView(R.id.include_up_clothes)
    RelativeLayout includeUpClothes;
    private void initPopWindow() {
        // The popup receives the shared list object, and this screen is set as its callback
        // target.
        moreLabelPop = new MoreLabelPopupWindow(this,mData);
        moreLabelPop.setMoreLabel(this);
    }
    private int morePosition;

    @Override
    public void getMoreLabel(int seasonId, String season, int materialId, String material, String buyTime, String price, String size, String brand, String location) {
        // Edits the row chosen when the popup was opened; for a list of three rows with
        // morePosition 1, only the middle row changes.
        UpClothesBean upClothesBean = mData.get(morePosition);
        upClothesBean.setSeasonId(seasonId);
        upClothesBean.setSeasonCode(season);
        upClothesBean.setMaterialId(materialId);
        upClothesBean.setMaterialCode(material);
        upClothesBean.setBuyTime(buyTime);
        upClothesBean.setPrice(price);
        upClothesBean.setSize(size);
        upClothesBean.setBrand(brand);
        upClothesBean.setLocation(location);
        // Removing and re-inserting the same object at morePosition leaves the list's size and
        // order as they were.
        mData.remove(morePosition);
        mData.add(morePosition,upClothesBean);
    }

    private void upClothes() {
        // Images only, no GIFs, up to six per pick, with the camera offered and compression on;
        // onActivityResult then reads each result's compressed path.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(6)
                .previewImage(true)
                .isCamera(true)
                .sizeMultiplier(0.5f)
                .compress(true)
                .isGif(false)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data while no rows exist closes the screen, as there is nothing to edit
        // or upload.
        if(data==null && mData.size()==0){
            finish();
        }else{
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:{
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        if(selectList.size()==0){
                            ToastUtils.showToast(this,"图片选择失败");
                        }else{
                            // Only compressed paths are collected; each becomes its own upload,
                            // and each success arrives separately in picTranslationSuccess.
                            ArrayList<String> strings = new ArrayList<>();
                            for (int i = 0; i < selectList.size(); i++) {
                                String compressPath = selectList.get(i).getCompressPath();
                                strings.add(compressPath);
                            }
                            upClothesActivityPresenter.localPicToNetPath(strings);
                        }
                        break;
                    }
                }
            }
        }

    }

    @Override
    public void picTranslationSuccess(String picUrl) {
        // Each uploaded picture becomes a new row holding only its URL, and its labels are filled
        // in later from the row. Rows appear in the order the uploads finish.
        UpClothesBean upClothesBean = new UpClothesBean();
        upClothesBean.setPicUrl(picUrl);
        mData.add(upClothesBean);
        upClothesAdapter.setNewData(mData);
    }
}
