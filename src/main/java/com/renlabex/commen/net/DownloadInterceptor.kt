/*
 * OkHttp interceptor that wraps each response body in DownloadResponseBody, so reading the body
 * reports download progress.
 */
package com.renlabex.commen.net

import okhttp3.Interceptor
import okhttp3.Response

class DownloadInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        return response.newBuilder().body(DownloadResponseBody(response.body()!!)).build()
    }
}
