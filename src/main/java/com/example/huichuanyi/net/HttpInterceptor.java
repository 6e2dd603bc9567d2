/*
 * Adds the stored login token to each outgoing request as a "token" header, reading it from
 * SpManager on every call so a newly saved token applies to the next request.
 */
package com.example.huichuanyi.net;

import android.support.annotation.NonNull;

import com.example.huichuanyi.APP;
import com.example.huichuanyi.util.sp.SpManager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpInterceptor implements Interceptor {
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {

        //添加token
        String token = SpManager.getToken(APP.getContext());
        Request request = chain.request();
        // header() replaces any existing token header instead of adding a second one.
        request = request.newBuilder()
                .method(request.method(), request.body())
                .header("token", token)
                .build();

        //重建请求URL
        HttpUrl url = request.url()
                .newBuilder()
                .build();
        request = request.newBuilder()
                .url(url)
                .build();

        return chain.proceed(request);
    }
}
