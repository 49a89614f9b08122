/*
 * Builds one shared OkHttpClient and Retrofit when the object is first touched, and exposes an
 * IAdApi created from that Retrofit. Each request first passes a logger set to full-body or no
 * logging. It then goes through an interceptor that lets PhoneUtils.addParam rewrite URLs on two
 * known hosts, then a second interceptor, before reaching the network. Retrofit adapts calls to
 * RxJava2 Observables and converts JSON with Gson.
 */
package com.renlabex.commen.utils

import com.renlabex.cms.LogUtils
import com.renlabex.commen.NetConfig
import com.renlabex.commen.net.api.IAdApi

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object AdClient {
    private val logInterceptor = HttpLoggingInterceptor()
    private val httpClient: OkHttpClient

    internal val retrofit: Retrofit

    init {
        // Only the connect timeout is set, to one second; read and write keep OkHttp's defaults.
        val builder = OkHttpClient
            .Builder()
            .connectTimeout(1000, TimeUnit.MILLISECONDS)
        // The log level is fixed once here from the logSwitch config; changing the switch later
        // does not affect this client.
        logInterceptor.level = if (LogUtils.getConfig().logSwitch) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        httpClient = builder
            .addInterceptor(logInterceptor)
            // 对自家域名的请求追加设备参数
            .addInterceptor(object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request()
                    val host = request.url().host()
                    val response: Response
                    // This is a substring match, so a host such as news.appnews.example.net also
                    // qualifies.
                    if (host.contains("appnews.example") || host.contains("appmedia.example")) {
                        val urlBuilder = request.url().newBuilder()
                        PhoneUtils.addParam(request, urlBuilder)
                        response = chain.proceed(
                            request.newBuilder().url(urlBuilder.build()).build()
                        )
                    } else {
                        // Other hosts proceed with an unchanged copy of the request.
                        response = chain.proceed(request.newBuilder().build())
                    }
                    return response
                }
            })
            .addInterceptor(object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request()
                    val newRequest = request.newBuilder()
                    val host = request.url().host()
                    if (host.contains("appnews.example")) {
                    } else if (host.contains("appmedia.example")) {
                    }
                    return chain.proceed(newRequest.build())
                }
            })
            .build()
        // The base URL only matters for relative paths; IAdApi passes full URLs through @Url,
        // which replace it.
        retrofit = Retrofit.Builder()
            .client(httpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(NetConfig.BASE_FEED_URL)
            .build()
    }


    /**
     * Created on first access and then reused; Kotlin's default lazy is synchronized.
     */
    val apiAdInfoApi: IAdApi by lazy { retrofit.create(IAdApi::class.java) }
}
