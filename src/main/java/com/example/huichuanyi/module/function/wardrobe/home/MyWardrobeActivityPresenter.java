/*
 * Fetches four label lists: occasion, style classification, season and material. Each method
 * follows the same path: it subscribes to one CommonApi call through addDisposable, turns the
 * response's data list into a JSON string with JsonUtils, and saves that string through its own
 * SpManager method using the base presenter's mContext. None of them calls the view. Only
 * onSuccess is overridden, so this code writes preferences only after a successful response.
 */
package com.example.huichuanyi.module.function.wardrobe.home;

import android.app.Activity;

import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.BaseResponse;
import com.example.huichuanyi.bean.wardrobe.ClothesLabelBean;
import com.example.huichuanyi.bean.wardrobe.ClothesStyleBean;
import com.example.huichuanyi.net.BaseObserver;
import com.example.huichuanyi.net.api.CommonApi;
import com.example.huichuanyi.util.JsonUtils;
import com.example.huichuanyi.util.sp.SpManager;

import java.util.List;

/**
 * <pre>
 *     desc   : 我的衣橱类 Activity P
 * </pre>
 */
public class MyWardrobeActivityPresenter extends BasePresenter<IMyWardRobeActivity.View>
        implements IMyWardRobeActivity.Presenter {

    public MyWardrobeActivityPresenter(Activity activity) {
        super(activity);
    }

    /**
     * 获取场合列表
     */
    @Override
    public void getClothesOccasion() {
        addDisposable(CommonApi.getClothesOccasion(),
                new BaseObserver<BaseResponse<List<ClothesLabelBean>>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseResponse<List<ClothesLabelBean>> listBaseResponse) {
                        // The whole list is stored as a single string, so a later read must parse
                        // it back as a list of ClothesLabelBean.
                        String occasionList = JsonUtils.createJsonString(listBaseResponse.getData());
                        SpManager.saveOccasionLabel(mContext, occasionList);
                    }
                });
    }

    /**
     * 获取款式分类
     */
    @Override
    public void getClassificationStyle() {
        // Same pattern as getClothesOccasion, but the items are ClothesStyleBean and are saved as
        // the classification label.
        addDisposable(CommonApi.getClassificationStyle(),
                new BaseObserver<BaseResponse<List<ClothesStyleBean>>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseResponse<List<ClothesStyleBean>> listBaseResponse) {
                        String styleList = JsonUtils.createJsonString(listBaseResponse.getData());
                        SpManager.saveClassificationLabel(mContext, styleList);
                    }

                });
    }

    /**
     * 获取季节列表
     */
    @Override
    public void getSeason() {
        // Same pattern as getClothesOccasion, saved as the season label.
        addDisposable(CommonApi.getSeason(),
                new BaseObserver<BaseResponse<List<ClothesLabelBean>>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseResponse<List<ClothesLabelBean>> listBaseResponse) {
                        String seaonList = JsonUtils.createJsonString(listBaseResponse.getData());
                        SpManager.saveSeasonLabel(mContext, seaonList);
                    }

                });
    }

    /**
     * 获取衣服材料
     */
    @Override
    public void getMaterial() {
        // Same pattern as getClothesOccasion, saved as the material label.
        addDisposable(CommonApi.getMaterial(),
                new BaseObserver<BaseResponse<List<ClothesLabelBean>>>(getView(), false) {
                    @Override
                    public void onSuccess(BaseResponse<List<ClothesLabelBean>> listBaseResponse) {
                        String matrialList = JsonUtils.createJsonString(listBaseResponse.getData());
                        SpManager.saveMaterialLabel(mContext, matrialList);
                    }

                });
    }
}
