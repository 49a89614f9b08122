/*
 * Retrofit GET to a caller-supplied full URL whose body is converted into a Response carrying a
 * VersionEntity, delivered as an Observable.
 */
package com.renlabex.commen.net.api

import com.renlabex.cms.ad.upload.model.Response
import com.renlabex.commen.module.VersionEntity

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Url

interface IUserApi {

    @GET
    fun getVersion(
            @Url url: String
    ): Observable<Response<VersionEntity>>
}
