/*
 * Requests one page of the travel wardrobe through WardrobeApi.getWardrobeClothes. The category is
 * fixed to "TRAVEL" and the other filter arguments are left empty. On success it reads totalPage
 * and the item list and passes both to the view. The request is tracked with addDisposable.
 */
package com.example.huichuanyi.module.function.wardrobe.travel;

import android.app.Activity;

import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.BaseResponse;
import com.example.huichuanyi.bean.wardrobe.ClothesQueryBean;
import com.example.huichuanyi.net.BaseObserver;
import com.example.huichuanyi.net.api.WardrobeApi;

import java.util.List;

public class TravelClothesActivityPresenter extends BasePresenter<ITravelClothesActivity.View> implements ITravelClothesActivity.Presenter {

    public TravelClothesActivityPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void getTravelClothes(String pageNo, String pageSize,String old) {
        addDisposable(WardrobeApi.getWardrobeClothes(pageNo, pageSize, "TRAVEL", "", "", "", "", "", old), new BaseObserver<BaseResponse<ClothesQueryBean>>(getView()) {

            @Override
            public void onSuccess(BaseResponse<ClothesQueryBean> baseResponse) {
                ClothesQueryBean bean = baseResponse.getData();
                int totalPage = bean.getTotalPage();
                // Returns before touching the view when checkViewDetachView reports it detached,
                // so a closed screen gets no callback.
                if (checkViewDetachView()) return;
                List<ClothesQueryBean.ListBean> list = bean.getList();
                getView().querySuccess(list, totalPage);
            }
        });
    }
}
