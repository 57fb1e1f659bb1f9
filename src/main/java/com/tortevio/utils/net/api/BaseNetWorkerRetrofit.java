/*
 * Builds one Retrofit service for the given interface. Requests go through an OkHttp client with
 * 15-second timeouts and a token interceptor, bodies are parsed with Gson, and service methods can
 * return RxJava2 types.
 */
package com.tortevio.utils.net.api;

import android.text.TextUtils;

import app.util.SpUtil;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建Retrofit服务：OkHttp客户端，Gson解析，RxJava2适配，每个请求带上登录后保存的token
 */
public class BaseNetWorkerRetrofit<T> {

    public T service;

    public BaseNetWorkerRetrofit(String baseUrl, Class<T> serviceClass) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // Read on every request, so a token saved or cleared after the service was
                    // built takes effect at once.
                    String token = SpUtil.getString("TOKEN", "");
                    if (!TextUtils.isEmpty(token)) {
                        // header() replaces any Authorization already on the request; with no
                        // token the request goes out unchanged.
                        request = request.newBuilder()
                                .header("Authorization", "Bearer " + token)
                                .build();
                    }
                    return chain.proceed(request);
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        service = retrofit.create(serviceClass);
    }

    /**
     * clazz is ignored, so this behaves exactly like the two-argument constructor.
     */
    public BaseNetWorkerRetrofit(String baseUrl, Class<T> serviceClass, Class clazz) {
        this(baseUrl, serviceClass);
    }
}
