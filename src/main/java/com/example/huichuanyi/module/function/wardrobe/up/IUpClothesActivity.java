/*
 * Contract between the batch clothes upload screen and its presenter: the presenter turns local
 * pictures into server URLs, reports each one back to the view, and submits the finished list.
 */
package com.example.huichuanyi.module.function.wardrobe.up;

import com.example.huichuanyi.base.BaseView;
import com.example.huichuanyi.bean.wardrobe.UpClothesBean;

import java.util.ArrayList;
import java.util.List;

public interface IUpClothesActivity {
    interface Presenter{
        // 将要上传的网络图片 --》网络图片路径
        void localPicToNetPath(ArrayList<String> picPaths);
        // 确认上传 衣服的一些信息
        void uploadClothesList(List<UpClothesBean> mData);
    }
    interface View extends BaseView {
        void picTranslationSuccess(String picUrl);
    }
}
