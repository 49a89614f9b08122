/*
 * Callback contract for draw-feed ads: it hands over a loaded feed or express ad, then reports
 * success, error or failure.
 */
package com.renlabex.admodule.listener

import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

interface ZXADDrawListener {
    fun onDrawFeedAdLoad(ad: TTDrawFeedAd)

    fun onNativeExpressAdLoad(ad: TTNativeExpressAd)
    fun onSuccess()

    fun onError()

    fun onFail()
}
