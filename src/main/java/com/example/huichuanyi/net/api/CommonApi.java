/*
 * Declares the shared lookup endpoints as a Retrofit interface. These cover home and typed
 * banners, the app version check, file upload, address suggestions, the city list and the
 * excellent-studio list by city name. They also cover the wardrobe label lists for season, style,
 * occasion and material. Each method returns a cold Observable of BaseResponse, so the request is
 * sent only on subscription, through RetrofitManager's client with the token header attached.
 */
package com.example.huichuanyi.net.api;

import com.example.huichuanyi.bean.BaseResponse;
import com.example.huichuanyi.bean.common.BannerBean;
import com.example.huichuanyi.bean.common.CitysBean;
import com.example.huichuanyi.bean.common.ExcellentStudioBean;
import com.example.huichuanyi.bean.common.HomeBannerBean;
import com.example.huichuanyi.bean.common.QueryAddressBean;
import com.example.huichuanyi.bean.common.UpdateBean;
import com.example.huichuanyi.bean.wardrobe.ClothesLabelBean;
import com.example.huichuanyi.bean.wardrobe.ClothesStyleBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CommonApi {



    /************************************* common ****************************************/

    //获取Banner
    @GET("common/v1.0/banners")
    Observable<BaseResponse<HomeBannerBean>> getHomeBanner();


    //检查APP版本更新
    @GET("common/v1.0/version")
    Observable<BaseResponse<UpdateBean>> checkAppUpdate(
            @Query("app") String app,
            @Query("version") String version
    );


    //上传文件(图片/语音/APK/。。。)
    @Multipart
    @POST("file/v1.0/oss")
    Observable<BaseResponse<JsonObject>> uploadFile(
            @Part MultipartBody.Part file,
            @Query("fileFlag") String fileFlag
    );


    //查询地址
    @GET("common/v1.0/address-suggestion")
    Observable<BaseResponse<List<QueryAddressBean>>> queryAddressByKey(
            @Query("query") String query,
            @Query("region") String region
    );


    //获取所有城市
    @GET("common/v1.0/citys")
    Observable<BaseResponse<List<CitysBean>>> getAllCityData();


    //查询展示的Banner
    @GET("common/v1.0/banners/{bannerType}")
    Observable<BaseResponse<List<BannerBean>>> getOpenBanner(
            @Path("bannerType") String bannerType
    );


    //查询卖家秀
    @GET("studio/v1.0/excellent")
    Observable<BaseResponse<List<ExcellentStudioBean>>> getExcellentStudio(
            @Query("cityName") String cityName
    );





    /************************************* 试衣间/衣柜 ****************************************/

    //查询季节列表
    @GET("common/v1.0/cloth/season")
    Observable<BaseResponse<List<ClothesLabelBean>>> getSeason();


    //查询服装风格
    @GET("common/v1.0/clothes/classification-style")
    Observable<BaseResponse<List<ClothesStyleBean>>> getClassificationStyle();


    //查询搭配场合
    @GET("common/v1.0/cloth/occasion")
    Observable<BaseResponse<List<ClothesLabelBean>>> getClothesOccasion();


    //查询材质
    @GET("common/v1.0/cloth/material")
    Observable<BaseResponse<List<ClothesLabelBean>>> getMaterial();
}
