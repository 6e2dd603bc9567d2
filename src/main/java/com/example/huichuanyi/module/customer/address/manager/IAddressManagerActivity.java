package com.example.huichuanyi.module.customer.address.manager;

import com.example.huichuanyi.base.BaseView;
import com.example.huichuanyi.bean.common.CitysBean;

import java.util.List;

/**
 * IAddressManagerActivity接口类，AddressManagerActivity的View和Presenter
 */
public interface IAddressManagerActivity {

    /**
     * IAddressManagerActivity的View接口
     */
    interface View extends BaseView {
        //返回所有城市

        /**
         * @param citysBeans 返回所有城市数据
         */
        void citySuccess(List<CitysBean> citysBeans);
    }

    /**
     * IAddressManagerActivity的Presenter接口
     */
    interface Presenter {
        //获取所有城市

        /**
         * 获取所有城市
         */
        void getAllCitys();

        //保存地址

        /**
         * 保存地址
         *
         * @param isAdd       是否添加
         * @param code        唯一标识
         * @param provinceCode 省编号
         * @param cityCode    市编号
         * @param districtCode    区编号
         * @param receiver    收货人
         * @param phone       电话
         * @param location    定位地址
         * @param exactAddress 详细地址
         * @param lat         纬度
         * @param lng         经度
         */
        void saveAddress(boolean isAdd, String code, String provinceCode, String cityCode, String districtCode, String receiver, String phone, String location, String exactAddress, double lat, double lng);

        //删除地址

        /**
         * 删除地址
         *
         * @param code 唯一标识
         */
        void deleteAddressByCode(String code);
    }
}
