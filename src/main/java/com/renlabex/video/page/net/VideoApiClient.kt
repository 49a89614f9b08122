/*
 * Builds one Retrofit instance for the feed host when this object is first accessed. It uses an
 * OkHttp client with 10-second connect and read timeouts, RxJava 2 call adapters and Gson
 * conversion. It hands out an IVideoInfoApi implementation created from that instance.
 */
package com.renlabex.video.page.net

import com.renlabex.commen.NetConfig
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Client of the feed host (NetConfig.BASE_FEED_URL, read once when this object is first used).
 */
object VideoApiClient {

    private val logInterceptor = HttpLoggingInterceptor()
    private val retrofit: Retrofit

    init {
        // BODY level logs the headers and full bodies of every request and response.
        logInterceptor.level = HttpLoggingInterceptor.Level.BODY
        val httpClient = OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .addInterceptor(logInterceptor)
                .build()
        // The base URL is fixed here, so a later change to NetConfig.BASE_FEED_URL does not reach
        // this client.
        retrofit = Retrofit.Builder().client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(NetConfig.BASE_FEED_URL)
                .build()
    }

    private var mVideoInfoApi: IVideoInfoApi? = null

    fun getVideoInfoApi(): IVideoInfoApi {
        // The first implementation created is stored and returned on later calls.
        return mVideoInfoApi ?: retrofit.create(IVideoInfoApi::class.java).also { mVideoInfoApi = it }
    }
}
