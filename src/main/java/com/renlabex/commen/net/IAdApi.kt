/*
 * Retrofit interface for the ad and award endpoints; each call returns an Observable of a Response
 * wrapper, with the query value passed as slotName or type.
 */
package com.renlabex.commen.net

import com.renlabex.cms.ad.upload.model.NewsEntity
import com.renlabex.commen.module.ProgressTypeNumEntity
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface IAdApi {
    /**
     * 获取信息流广告
     * @param slotName  广告位名称
     * @return ad
     */
    @GET("v3/ads")
    fun getAd(@Query("slotName") slotName: String): Observable<com.renlabex.cms.ad.upload.model.Response<List<NewsEntity>>>

    /**
     * 获取榜单进度
     */
    @GET("app/v2/info/getTypeAwardData")
    fun getTypeAwardData(@Query("type") type: String): Observable<com.renlabex.cms.ad.upload.model.Response<ProgressTypeNumEntity>>
}
