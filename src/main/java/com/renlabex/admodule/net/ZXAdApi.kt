/*
 * Retrofit service that fetches a slot's ads as an RxJava Observable of an enveloped NewsEntity
 * list.
 */
package com.renlabex.admodule.net

import com.renlabex.cms.ad.upload.model.NewsEntity
import com.renlabex.cms.ad.upload.model.Response
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface ZXAdApi {
    /**
     * The relative path resolves against the Retrofit base URL.
     */
    @GET("v3/ads")
    fun getAd(@Query("slotName") slotName: String): Observable<Response<List<NewsEntity>>>
}
