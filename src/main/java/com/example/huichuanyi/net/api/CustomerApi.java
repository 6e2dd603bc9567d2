/*
 * Declares the account, profile, order and address endpoints as a Retrofit interface; every call
 * goes through RetrofitManager's client, so each carries the stored token header. Write calls take
 * a prebuilt RequestBody, so the caller chooses the content type and serializes the JSON itself.
 * Read calls take query or path values as strings, including paging numbers. Calls with no result
 * data return a raw BaseResponse, while login, registration and password reset return a String
 * payload and thirdLogin returns a ThirdLoginBean. exitAPP and the profile getters send no
 * parameters, so the token header is the only user-specific data they carry.
 */
package com.example.huichuanyi.net.api;

import com.example.huichuanyi.bean.BaseResponse;
import com.example.huichuanyi.bean.common.MyAddressBean;
import com.example.huichuanyi.bean.customer.CustomerLabelBean;
import com.example.huichuanyi.bean.customer.GetCustomerBean;
import com.example.huichuanyi.bean.customer.MeasureDataBean;
import com.example.huichuanyi.bean.customer.MyOrderDetailBean;
import com.example.huichuanyi.bean.customer.MyOrderListBean;
import com.example.huichuanyi.bean.customer.ThirdLoginBean;
import com.example.huichuanyi.bean.customer.UserBaseInfoBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CustomerApi {




    /************************************* login ****************************************/
    //账号密码登录
    @POST("v1.0/login")
    Observable<BaseResponse<String>> login(
            @Body RequestBody requestBody
    );

    //注册(账号密码登录)
    @POST("v1.0/mobile/register")
    Observable<BaseResponse<String>> registerAndLogin(
            @Body RequestBody requestBody
    );

    //修改密码(忘记密码)
    @PUT("v1.0/password")
    Observable<BaseResponse<String>> forgetAndLogin(
            @Body RequestBody requestBody
    );

    //第三方登录
    @POST("v1.0/thirdLogin")
    Observable<BaseResponse<ThirdLoginBean>> thirdLogin(
            @Body RequestBody requestBody
    );


    //绑定手机号
    @PUT("v1.0/mobile")
    Observable<BaseResponse> boundPhone(
            @Body RequestBody requestBody
    );


    //退出登录
    @POST("v1.0/logout")
    Observable<BaseResponse> exitAPP();


    //检查手机号
    @GET("v1.0/mobile/{mobile}")
    Observable<BaseResponse<Integer>> checkPhone(
            @Path("mobile") String mobile
    );

    //获取验证码
    @GET("v1.0/mobile/verification-code")
    Observable<BaseResponse> getVerCode(
            @Query("mobile") String mobile
    );


    //获取第三方登录验证码
    @GET("v1.0/mobile/verification-code-third")
    Observable<BaseResponse> getThirdVerCode(
            @Query("mobile") String mobile
    );





    /************************************* information maintenance ****************************************/

    //获取用户信息
    @GET("customer/v1.0")
    Observable<BaseResponse<UserBaseInfoBean>> getUserBaseInfo();


    //修改用户头像或昵称
    @PUT("customer/v1.0/headPic")
    Observable<BaseResponse> updateUserHead(
            @Body RequestBody requestBody
    );


    //完善资料-查询标签列表
    @GET("customer/v1.0/tags")
    Observable<BaseResponse<CustomerLabelBean>> getCustomerLabel();


    //完善资料-查询用户信息
    @GET("customer/v1.0/info")
    Observable<BaseResponse<GetCustomerBean>> getCustomerInfo();


    //完善资料-提交用户信息
    @PUT("customer/v1.0/info")
    Observable<BaseResponse> commitCustomerInfo(
            @Body RequestBody requestBody
    );


    //VIP用户量体数据
    @GET("customer/v1.0/body")
    Observable<BaseResponse<MeasureDataBean>> getMeasureData();





    /************************************* order ****************************************/

    //提交卖家秀订单
    @POST("order/v1.0/attached-c")
    Observable<BaseResponse<JsonObject>> commitAttached(
            @Body RequestBody requestBody
    );


    //获取卖家秀价格
    @GET("order/v1.0/prices-attached")
    Observable<BaseResponse<JsonObject>> getAttachedPrice(
            @Query("itemCode") String itemCode,
            @Query("clothesNum") String clothesNum
    );


    //提交退款订单
    @POST("order/v1.0/refund")
    Observable<BaseResponse> commitRefund(
            @Body RequestBody requestBody
    );


    //取消退款
    @PATCH("order/v1.0/refund-cancel")
    Observable<BaseResponse> cancelRefund(
            @Body RequestBody requestBody
    );



    //更改订单状态
    @PATCH("order/v1.0/state-c")
    Observable<BaseResponse> closeOrCompleteOrder(
            @Body RequestBody requestBody
    );


    //删除订单
    @HTTP(method = "DELETE", path = "order/v1.0/{code}")
    Observable<BaseResponse> deleteOrder(
            @Path("code") String code
    );


    //提交订单评价
    @POST("order/v1.0/evaluate")
    Observable<BaseResponse> commitEvaluate(
            @Body RequestBody requestBody
    );


    //查询订单列表
    @GET("order/v1.0/list-c")
    Observable<BaseResponse<MyOrderListBean>> getMyOrderList(
            @Query("pageNum") String pageNum,
            @Query("pageSize") String pageSize,
            @Query("type") String type,
            @Query("state") String state
    );


    //订单详情
    @GET("order/v1.0/info-c/{itemCode}")
    Observable<BaseResponse<MyOrderDetailBean>> getMyOrderDetail(
            @Path("itemCode") String itemCode
    );


    //获取用户相关工作室信息
    @GET("customer/v1.0/studio")
    Observable<BaseResponse<JsonObject>> getStudioInfo();


    /************************************* 地址管理 ****************************************/

    //添加地址
    @POST("address/v1.0")
    Observable<BaseResponse> addAddress(
            @Body RequestBody requestBody
    );


    //查询地址列表
    @GET("address/v1.0/list")
    Observable<BaseResponse<List<MyAddressBean>>> getAddressList(
            @Query("owerType") String owerType
    );


    //编辑地址
    @PATCH("address/v1.0")
    Observable<BaseResponse> updateAddress(
            @Body RequestBody requestBody
    );


    //删除地址
    @HTTP(method = "DELETE", path = "address/v1.0", hasBody = true)
    Observable<BaseResponse> deleteAddress(
            @Body RequestBody requestBody
    );



}
