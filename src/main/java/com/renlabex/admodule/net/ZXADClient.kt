/*
 * Holds one Retrofit ZXAdApi for the ad server, with 10-second connect and read timeouts, RxJava2
 * call adapters and Gson parsing. BASE_AD_URL is read only when the lazy block runs, so later base
 * URL changes are not seen.
 */
package com.renlabex.admodule.net

import com.renlabex.commen.NetConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The ad server's client. Built on first use, so NetConfig.setBase_Url must have run before.
 */
object ZXADClient {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first reads still build one client.
     */
    val adApi: ZXAdApi by lazy {
        Retrofit.Builder()
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                    .readTimeout(10000L, TimeUnit.MILLISECONDS)
                    .build()
            )
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(NetConfig.BASE_AD_URL)
            .build()
            .create(ZXAdApi::class.java)
    }
}
