/*
 * Runs the wardrobe-clothes query for the classification screen. It forwards all nine arguments in
 * order to WardrobeApi.getWardrobeClothes and passes the response's list and total page count to
 * the view's querySuccess. When checkViewDetachView reports true, the result is dropped.
 */
package com.example.huichuanyi.module.function.wardrobe.family.classify;

import android.app.Activity;

import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.BaseResponse;
import com.example.huichuanyi.bean.wardrobe.ClothesQueryBean;
import com.example.huichuanyi.net.BaseObserver;

import java.util.List;

public class ClassifyTypeActivityPresenter extends BasePresenter<IClassifyTypeActivity.View> implements IClassifyTypeActivity.Presenter{
    public ClassifyTypeActivityPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void getWardrobeClothes(String pageNum, String pageSize, String wardrobeCode,
                                    String occasionCode, String classificationCode, String styleCode, String seasonCode,
                                    String materialCode, String old) {
        // The arguments arrive as strings, including page number and size, and are passed on
        // unchanged.
        addDisposable(WardrobeApi.getWardrobeClothes(pageNum,pageSize,wardrobeCode,occasionCode,classificationCode,styleCode,seasonCode,materialCode,old),
                new BaseObserver<BaseResponse<ClothesQueryBean>>(getView()){
                    @Override
                    public void onSuccess(BaseResponse<ClothesQueryBean> response) {
                        // The response data is read before the detach check, so a reply without
                        // data fails here even when the view is already gone.
                        int totalPage = response.getData().getTotalPage();
                        List<ClothesQueryBean.ListBean> list = response.getData().getList();
                        // When this returns true, the method returns without calling the view, so
                        // a closed screen does not receive results.
                        if(checkViewDetachView()){
                            return;
                        }
                        getView().querySuccess(list, totalPage);
                    }
                });
    }
}
