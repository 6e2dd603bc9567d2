/*
 * Declares the wardrobe endpoints as a Retrofit interface. They cover clothing statistics, paged
 * clothes queries, clothes upload and edit, moves between wardrobes, deletion, the idle-clothes
 * actions and collocations. Write calls take a prebuilt RequestBody. The DELETE calls go through
 * @HTTP with hasBody = true, because Retrofit's @DELETE cannot carry a body.
 */
package com.example.huichuanyi.net.api;

import com.example.huichuanyi.bean.BaseResponse;
import com.example.huichuanyi.bean.wardrobe.ClothesQueryBean;
import com.example.huichuanyi.bean.wardrobe.CollocationBean;
import com.example.huichuanyi.bean.wardrobe.StatisticsBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * getWardrobeClothes filters by wardrobe, occasion, classification, style, season and material
 * codes plus the old flag. Retrofit leaves out any of these passed as null, so a caller can narrow
 * by just some of them. getClothingStatistics groups its counts by the countBy value. The
 * clothes-collocation path serves three actions by method: POST saves, GET lists and DELETE
 * removes.
 */
public interface WardrobeApi {




    /************************************* 试衣间 ****************************************/

    //统计衣橱衣物
    @GET("wardrobe/v1.0/count")
    Observable<BaseResponse<List<StatisticsBean>>> getClothingStatistics(
            @Query("countBy") String countBy
    );






    /************************************* 衣橱 ****************************************/

    //查询衣橱衣物
    @GET("wardrobe/v1.0/clothes")
    Observable<BaseResponse<ClothesQueryBean>> getWardrobeClothes(
            @Query("pageNum") String pageNum,
            @Query("pageSize") String pageSize,
            @Query("wardrobeCode") String wardrobeCode,
            @Query("occasionCode") String occasionCode,
            @Query("classificationCode") String classificationCode,
            @Query("styleCode") String styleCode,
            @Query("seasonCode") String seasonCode,
            @Query("materialCode") String materialCode,
            @Query("old") String old
    );



    //提交上传衣物信息
    @POST("wardrobe/v1.0/clothes")
    Observable<BaseResponse> uploadClothesInfo(
            @Body RequestBody requestBody
    );


    //更新衣橱衣物信息
    @PUT("wardrobe/v1.0/clothes")
    Observable<BaseResponse<String>> updateWardrobeClothes(
            @Body RequestBody requestBody
    );


    //移动衣服衣橱
    @PATCH("wardrobe/v1.0/clothes-wardrobe")
    Observable<BaseResponse> moveWardrobeClothes(
            @Body RequestBody requestBody
    );


    //删除衣橱衣物
    @HTTP(method = "DELETE", path = "wardrobe/v1.0/clothes-old", hasBody = true)
    Observable<BaseResponse> deleteWardrobeClothes(
            @Body RequestBody requestBody
    );







    /************************************* 闲置 ****************************************/

    //恢复标记闲置衣服
    @PATCH("wardrobe/v1.0/clothes-olds")
    Observable<BaseResponse> restoreOldClothes(
            @Body RequestBody requestBody
    );


    //删除闲置衣服
    @HTTP(method = "DELETE", path = "wardrobe/v1.0/clothes", hasBody = true)
    Observable<BaseResponse> deleteOldClothes(
            @Body RequestBody requestBody
    );







    /************************************* 搭配 ****************************************/

    //提交保存搭配
    @POST("wardrobe/v1.0/clothes-collocation")
    Observable<BaseResponse> saveClothesCollocation(
            @Body RequestBody requestBody
    );


    //获取搭配列表
    @GET("wardrobe/v1.0/clothes-collocation")
    Observable<BaseResponse<List<CollocationBean>>> getClothesCollocation();


    //删除搭配
    @HTTP(method = "DELETE", path = "wardrobe/v1.0/clothes-collocation", hasBody = true)
    Observable<BaseResponse> deleteClothesCollocation(
            @Body RequestBody requestBody
    );



}
