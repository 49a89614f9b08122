/*
 * Singleton that builds one OkHttp client and one Retrofit instance for the feed base URL, and
 * exposes a lazily created ITaskInfoApi. Every request passes through logging, then the
 * common-parameter interceptor, then the header interceptor, in the order they are added. Connect
 * and read timeouts are 10 seconds each. Responses are parsed with Gson, and calls are returned as
 * RxJava 2 types.
 */
package com.renlabex.commen.net

import com.renlabex.commen.NetConfig
import com.renlabex.commen.utils.PhoneUtils
import com.renlabex.commen.utils.SettingPreference
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object EventApiClient {

    private val httpClient: OkHttpClient
    private val retrofit: Retrofit
    private val logInterceptor = HttpLoggingInterceptor()

    private val paramsInterceptor = Interceptor {
        val original = it.request()
        val originalHttpUrl = original.url()
        val urlBuilder = originalHttpUrl.newBuilder()
        //添加公共参数
        val addMap = PhoneUtils.addCommonParam()
        addMap.let {
            for (key in it.keys) {
                // Query parameters are appended rather than replaced, so a key already in the URL
                // appears twice.
                urlBuilder.addQueryParameter(key, it[key])
            }
        }

        val requestBuilder = original.newBuilder().url(urlBuilder.build())
        val request = requestBuilder.build()
        it.proceed(request)
    }

    private  val headInterceptor = Interceptor {

        val requestBuilder = it.request().newBuilder()
        // addHeader appends, so an existing aid header is kept alongside this one.
        requestBuilder.addHeader("aid", SettingPreference.getAndroidId())
        val request = requestBuilder.build()
        it.proceed(request)
    }

    init {
        val builder = OkHttpClient.Builder().connectTimeout(
                10000L,
                TimeUnit.MILLISECONDS
        ).readTimeout(
                10000L,
                TimeUnit.MILLISECONDS
        )


        logInterceptor.level = HttpLoggingInterceptor.Level.BODY
        // Logging is added first, so the logged request lacks the common query parameters and the
        // aid header that the later interceptors add.
        httpClient = builder
                .addInterceptor(logInterceptor)
                .addInterceptor(paramsInterceptor)
                .addInterceptor(headInterceptor)
                .build()


        retrofit = Retrofit.Builder().client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(NetConfig.BASE_FEED_URL)
                .build()
    }

    val eventApi: ITaskInfoApi by lazy {
        retrofit.create(ITaskInfoApi::class.java)
    }

}
