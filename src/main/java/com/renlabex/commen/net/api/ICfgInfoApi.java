/*
 * Retrofit declarations for hot words, search, feedback, version, ads, navigation, share data and
 * config. Every method except getVersion's caller-side handling returns an Observable of the
 * Response wrapper that BaseObserver unwraps by status.
 */
package com.renlabex.commen.net.api;

import com.renlabex.cms.ad.upload.model.NewsEntity;
import com.renlabex.cms.ad.upload.model.Response;
import com.renlabex.commen.module.AppConfigEntity;
import com.renlabex.commen.module.FeedBackEntity;
import com.renlabex.commen.module.InviteEntity;
import com.renlabex.commen.module.NavigationEntity;
import com.renlabex.commen.module.SearchResultEntity;
import com.renlabex.commen.module.VersionEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ICfgInfoApi {
    @GET("app/v1/erge/hot-word")
    Observable<Response<List<String>>> getHotword();

    @GET("app/v1/erge/search-media")
    Observable<Response<SearchResultEntity>> queryKeyword(@Query("searchName") String searchName);

    @POST("app/v1/erge/feedback")
    Observable<Response<Object>> feedback(@Body FeedBackEntity entity);

    @GET
    Observable<Response<VersionEntity>> getVersion(@Url String url);

    /**
     * The caller supplies the full URL, and slotName is appended as a query parameter.
     */
    @GET
    Observable<Response<List<NewsEntity>>> getAds(@Url String url, @Query("slotName") String slotName);

    @GET("app/v1/app/tag-config/erge")
    Observable<Response<NavigationEntity>> getNavigation();

    @GET("api/v1/share/getShareData")
    Observable<Response<InviteEntity>> getInviteAward();

    /**
     * Both arguments are sent as the md5 and type query parameters.
     */
    @GET("app/v1/novel/info")
    Observable<Response<AppConfigEntity>> getConfig(@Query("md5") String md5, @Query("type") String type);

}
