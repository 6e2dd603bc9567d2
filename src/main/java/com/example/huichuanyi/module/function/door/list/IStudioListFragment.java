/*
 * Pairs the studio-list view, which receives one page of studios and the total page count, with
 * the presenter that requests a page by paging, city, goods type, sort order and location.
 */
package com.example.huichuanyi.module.function.door.list;

import com.example.huichuanyi.base.BaseView;
import com.example.huichuanyi.bean.door.StudioBean;

import java.util.List;

public interface IStudioListFragment {
    interface View extends BaseView{
        void querySuccess(List<StudioBean.ListBean> list,int totalPage);
    }

    interface Presenter{
        void getStudioList(String pageNum, String pageSize, String cityName, String goodsType, String orderType, String locationLat, String locationLng);
    }
}
