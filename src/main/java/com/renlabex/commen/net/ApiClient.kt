package com.renlabex.commen.net

import com.renlabex.commen.NetConfig
import com.renlabex.commen.net.api.IUserApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Clients of the app's own hosts, built on first use, so NetConfig.setBase_Url must have run by
 * then: the ad and award calls on BASE_AD_URL, the user calls on BASE_URL.
 */
object ApiClient {

    /**
     * One OkHttpClient is shared by both Retrofit instances, with 10-second timeouts.
     */
    private val httpClient: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(10000L, TimeUnit.MILLISECONDS)
            .readTimeout(10000L, TimeUnit.MILLISECONDS)
            .build()

    private fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder().client(httpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .build()

    @JvmField
    val adApi: IAdApi = retrofit(NetConfig.BASE_AD_URL).create(IAdApi::class.java)

    private val userApi: IUserApi = retrofit(NetConfig.BASE_URL).create(IUserApi::class.java)

    @JvmStatic
    fun getAdApi(): IAdApi = adApi

    @JvmStatic
    fun getUserApi(): IUserApi = userApi
}
