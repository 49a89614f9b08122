/*
 * Retrofit endpoint that POSTs any body to an absolute logging URL, tagged by a module query
 * parameter.
 */
package com.renlabex.commen.net;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ITaskInfoApi {
    @POST("https://report.example/logCollection/log/v1/userLogCollection")
    Observable<Response<Object>> requestEvent(@Query("module") String module,@Body Object bean);
}
