package com.renlabex.commen.net

import com.renlabex.cms.ad.upload.model.NewsEntity
import com.renlabex.commen.module.ProgressTypeNumEntity
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Both calls wrap their payload in the shared Response type.
 */
interface IAdApi {
    /**
     * 获取信息流广告
     * @param slotId  广告id
     * @return ad
     */
    @GET("v3/ads")
    fun getAd(@Query("slotName") slotId: String): Observable<com.renlabex.cms.ad.upload.model.Response<List<NewsEntity>>>

    /**
     * 获取榜单进度
     */
    @GET("app/v2/info/getTypeAwardData")
    fun getTypeAwardData(@Query("type") type: String): Observable<com.renlabex.cms.ad.upload.model.Response<ProgressTypeNumEntity>>
}
