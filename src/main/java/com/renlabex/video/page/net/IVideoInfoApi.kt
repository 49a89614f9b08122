package com.renlabex.video.page.net

import com.renlabex.cms.ad.upload.model.Response
import com.renlabex.video.page.model.CoinEntity
import com.renlabex.video.page.model.CommentEntity
import com.renlabex.video.page.model.VideoDetailsInfo
import com.renlabex.video.page.model.VideoEntity
import com.renlabex.video.page.model.VideoPraiesEntity

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface IVideoInfoApi {

    /**
     * Returns the feed for one slot wrapped in the shared Response envelope; the list may mix
     * videos and ad entries.
     */
    @GET("v2/miniVideos/listWithAds")
    fun getVideoList(@Query("slotName") key:String): Observable<Response<List<VideoEntity>>>

    /**
     * Like state and like/comment counts of one video; pk and pks both carry its rowKey.
     */
    @GET("api/v1/video/praise")
    fun getVideoPraies(@Query("pk") pk: String, @Query("pks") pks: String): Observable<Response<VideoPraiesEntity>>

    /**
     * Sets (isLike 1) or clears (0) the like and answers the counts after the change.
     */
    @POST("api/v1/video/storePraise")
    fun setVideoPraies(@Query("pk") pk: String, @Query("pks") pks: String, @Query("isLike") isLike: Int): Observable<Response<VideoPraiesEntity>>

    /**
     * One page of a video's comments, newest first, older than startTimestamp (empty: the newest).
     */
    @GET("api/v1/video/commentList")
    fun getVideoCommentList(@Query("rowKey") rowKey: String, @Query("startTimestamp") startTimestamp: String, @Query("pageSize") pageSize: Int): Observable<Response<CommentEntity>>

    /**
     * Replies of one comment, newest first, older than startTimestamp.
     */
    @GET("api/v1/video/replyList")
    fun getVideoReply(@Query("rowKey") rowKey: String, @Query("commentId") commentId: String, @Query("startTimestamp") startTimestamp: String, @Query("pageSize") pageSize: Int): Observable<Response<CommentEntity>>

    /**
     * Stores one award of the given type (CoinEntity type codes) and answers the coins earned.
     */
    @POST("api/v1/coin/storeInfoCoin")
    fun storeVideoCoin(@Query("type") type: Int): Observable<Response<CoinEntity>>

    /**
     * Awards taken today and their daily limit for the given type.
     */
    @GET("api/v1/info/getInfoDetailData")
    fun getDetailsInfo(@Query("type") type: Int): Observable<Response<VideoDetailsInfo>>

    /**
     * Stores an ad award at the given address (relative to the feed host or absolute).
     */
    @POST
    fun addAdAward(@Url url: String, @Query("type") type: Int, @Query("pk") pk: String?): Observable<Response<CoinEntity>>
}
