/*
 * Declares the studio browsing and order submission endpoints for the VIP and door service flows
 * as a Retrofit interface. The service kind is chosen by the goodsType query parameter. Prices,
 * service times, opening cities, studio lists and coupon lookup all take it, so one set of
 * endpoints serves both kinds. Studio code and product code narrow prices, times and coupons to
 * one studio's offering. The two order calls post a prepared RequestBody and get back a
 * PaySignBean.
 */
package com.example.huichuanyi.net.api;

import com.example.huichuanyi.bean.BaseResponse;
import com.example.huichuanyi.bean.door.OpeningCitysBean;
import com.example.huichuanyi.bean.door.PaySignBean;
import com.example.huichuanyi.bean.door.ServicePriceBean;
import com.example.huichuanyi.bean.door.ServiceTimeBean;
import com.example.huichuanyi.bean.door.StudioBean;
import com.example.huichuanyi.bean.door.StudioDetailBean;
import com.example.huichuanyi.bean.door.StudioEvaluateBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DoorServiceApi {



    /************************************* VIP/上门服务----卖家详情 ****************************************/

    //获取服务价格
    @GET("studio/v1.0/prices")
    Observable<BaseResponse<List<ServicePriceBean>>> getServicePrice(
            @Query("studioCode") String studioCode,
            @Query("goodsType") String goodsType,    //服务类型
            @Query("productCode") String productCode
    );


    //获取服务时间
    @GET("studio/v1.0/ctime")
    Observable<BaseResponse<List<ServiceTimeBean>>> getServiceTime(
            @Query("studioCode") String studioCode,
            @Query("goodsType") String goodsType,    //服务类型
            @Query("productCode") String productCode
    );






    /************************************* VIP/上门服务---卖家列表 ****************************************/

    //获取城市列表
    @GET("studio/v1.0/citys")
    Observable<BaseResponse<List<OpeningCitysBean>>> getStudioOpeningCtiys(
            @Query("goodsType") String goodsType      //服务类型
    );


    //查询店铺列表
    @GET("studio/v1.0/list")
    Observable<BaseResponse<StudioBean>> getStudioList(
            @Query("pageNum") String pageNum,
            @Query("pageSize") String pageSize,
            @Query("cityName") String cityName,
            @Query("goodsType") String goodsType,
            @Query("orderBy") String orderBy,
            @Query("lat") String lat,
            @Query("lng") String lng
    );


    //查询店铺评价
    @GET("studio/v1.0/evaluates")
    Observable<BaseResponse<StudioEvaluateBean>> getStudioEvaluate(
            @Query("pageNum") String pageNum,
            @Query("pageSize") String pageSize,
            @Query("studioCode") String studioCode
    );


    //查询店铺详情
    @GET("studio/v1.0/info/{code}")
    Observable<BaseResponse<StudioDetailBean>> getStudioDetail(
            @Path("code") String code
    );



    /************************************* VIP/上门服务---订单提交 ****************************************/

    //提交VIP订单
    @POST("order/v1.0/vip")
    Observable<BaseResponse<PaySignBean>> commitVipOrder(
            @Body RequestBody requestBody
    );


    //提交上门订单
    @POST("order/v1.0/dtd")
    Observable<BaseResponse<PaySignBean>> commitDoorServiceOrder(
            @Body RequestBody requestBody
    );


    //获取支付签名
    @POST("order/v1.0/sign")
    Observable<BaseResponse<String>> getPaySign(
            @Body RequestBody requestBody
    );


    //获取优惠券信息
    @GET("promotion/v1.0/info")
    Observable<BaseResponse<JsonObject>> getCoupon(
            @Query("promotionCode") String couponCode,
            @Query("studioCode") String studioCode,
            @Query("goodsType") String goodsType,
            @Query("productCode") String productCode
    );
}
