package com.renlabex.video.page.net

import com.renlabex.cms.ad.upload.model.Response
import com.renlabex.video.page.model.VideoEntity

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface IVideoInfoApi {

    /**
     * Returns the feed for one slot wrapped in the shared Response envelope; the list may mix
     * videos and ad entries.
     */
    @GET("v2/miniVideos/listWithAds")
    fun getVideoList(@Query("slotName") key:String): Observable<Response<List<VideoEntity>>>
}
