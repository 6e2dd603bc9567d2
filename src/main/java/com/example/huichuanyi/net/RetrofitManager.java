/*
 * Holds one lazily created Retrofit instance for the whole app and hands out API proxies from it.
 * The constructor builds an OkHttp client with body-level logging, the token interceptor and fixed
 * timeouts. On top of that client it builds a Retrofit that adapts calls to RxJava 2 Observables
 * and parses responses with the custom Gson converter. The static getters go through getInstance,
 * so whichever is called first triggers construction.
 */
package com.example.huichuanyi.net;

import android.support.annotation.NonNull;

import com.example.huichuanyi.net.api.CommonApi;
import com.example.huichuanyi.net.api.CustomerApi;
import com.example.huichuanyi.net.api.DoorServiceApi;
import com.example.huichuanyi.net.api.WardrobeApi;
import com.example.huichuanyi.net.custom.CustomizeGsonConverterFactory;
import com.example.huichuanyi.util.LogUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitManager {

    private static final String TAG = "RetrofitManager";

    // 服务器地址，可用系统属性 huichuanyi.baseUrl 指向别处（如本机的测试服务器）
    private String BASE_URL = System.getProperty("huichuanyi.baseUrl", "https://api.app-backend.example/api-app/");
    private Retrofit mRetrofit;


    /**
     * The JVM initializes this holder class only when getInstance first touches it, so the
     * instance is built once, lazily, even if several threads make the first call at the same
     * time.
     */
    private static class SingletonHolder {
        private static final RetrofitManager INSTANCE = new RetrofitManager();
    }


    public static RetrofitManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * Interceptors run in the order added, so the logging interceptor prints each request before
     * HttpInterceptor adds the token header. Timeouts are 10 s to connect and 15 s for each read
     * or write.
     */
    private RetrofitManager() {
        //日志拦截器
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(@NonNull String message) {
                // Every line the logging interceptor produces is sent to LogUtils under TAG.
                LogUtils.i(TAG, message);
            }
        });
        //BODY:请求、响应头、请求、响应体都会打印日志
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        //创建okHttpClient
        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                //添加日志拦截器
                .addInterceptor(interceptor)
                //添加自定义拦截器（token）
                .addInterceptor(new HttpInterceptor())
                //超时配置
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();

        //创建retrofit
        mRetrofit = new Retrofit.Builder()
                //设置client
                .client(okHttpClient)
                //设置请求地址
                .baseUrl(BASE_URL)
                //使用RxJava
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                //使用自定义解析器
                .addConverterFactory(CustomizeGsonConverterFactory.create())
                .build();

        /**
         *
         * Retrofit 解析原理
         *
         *  a)通过解析网络请求接口方法的注解类型、请求方法、参数、返回值和注解类型得到
         *    请求实例，然后把请求实例封装成OkHttp3的Call，最后通过Adapter将生成的Call
         *    适配成Retrofit中的Call类型实例，默认是ExcecutorCallbackCall；
         *
         *  b)通过OKhttp将网络请求交给这个Call实例，再通过Converter（转换器）将网络请求
         *    返回的数据转成接口方法的返回值类型，最后通过Call的回调交给上层处理，这个转换
         *    器可以是用Gson的Converter或者Protobuffer的Converter。
         *
         */
    }


    /**
     * retrofit 创建网络请求接口( 通过动态代理生成网络请求接口的实例 )
     */
    public <T> T create(Class<T> service) {
        // Retrofit builds a dynamic proxy for the interface; the getters below call this on every
        // invocation and do not cache the result.
        return mRetrofit.create(service);
    }


    /**
     * 网络请求接口列表
     */


    public static CommonApi getCommonApi() {
        return RetrofitManager.getInstance().create(CommonApi.class);
    }


    public static CustomerApi getCustomerApi() {
        return RetrofitManager.getInstance().create(CustomerApi.class);
    }


    public static WardrobeApi getWardrobeApi() {
        return RetrofitManager.getInstance().create(WardrobeApi.class);
    }


    public static DoorServiceApi getDoorServiceApi() {
        return RetrofitManager.getInstance().create(DoorServiceApi.class);
    }


}
