/*
 * Retrofit GET to a caller-supplied full URL, emitting the raw response body as an Observable.
 */
package com.renlabex.commen.net.api

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Url

/**
 * 展示广告接口
 */
interface IAdApi {
    @GET
    fun showAd(
        @Url url: String
    ): Observable<ResponseBody>
}
