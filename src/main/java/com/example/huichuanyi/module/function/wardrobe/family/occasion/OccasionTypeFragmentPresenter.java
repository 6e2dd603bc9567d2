/*
 * Fetches one page of clothes for the occasion fragment. getWardrobeClothes forwards every filter
 * string unchanged to WardrobeApi.getWardrobeClothes and registers the subscription through the
 * base presenter's addDisposable. On success it hands the page's list and total page count to the
 * view's querySuccess.
 */
package com.example.huichuanyi.module.function.wardrobe.family.occasion;

import android.app.Activity;

import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.BaseResponse;
import com.example.huichuanyi.bean.wardrobe.ClothesQueryBean;
import com.example.huichuanyi.net.BaseObserver;
import com.example.huichuanyi.net.api.WardrobeApi;

import java.util.List;

public class OccasionTypeFragmentPresenter extends BasePresenter<IOccasionTypeFragment.View>
        implements IOccasionTypeFragment.Presenter {

    public OccasionTypeFragmentPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void getWardrobeClothes(String pageNum, String pageSize, String wardrobeCode, String occasionCode,
                                   String classificationCode, String styleCode, String seasonCode, String materialCode, String old) {
        addDisposable(WardrobeApi.getWardrobeClothes(pageNum, pageSize, wardrobeCode,
                occasionCode, classificationCode, styleCode, seasonCode, materialCode, old), new BaseObserver<BaseResponse<ClothesQueryBean>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<ClothesQueryBean> data) {
                int totalPage = data.getData().getTotalPage();
                List<ClothesQueryBean.ListBean> listBeans = data.getData().getList();
                // The response is unpacked first. If checkViewDetachView() returns true, the view
                // is never called and the page is dropped.
                if (checkViewDetachView()) return;
                getView().querySuccess(listBeans, totalPage);
            }
        });
    }
}
