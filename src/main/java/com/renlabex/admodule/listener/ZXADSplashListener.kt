/*
 * Callback contract for splash ads. Show and click events carry the NewsEntity being displayed,
 * and load hands over the raw splash ad.
 */
package com.renlabex.admodule.listener

import com.bytedance.sdk.openadsdk.TTSplashAd
import com.renlabex.cms.ad.upload.model.NewsEntity

interface ZXADSplashListener {
    fun onAdShow(entity: NewsEntity)
    fun onSuccessResult()
    fun onFailResult(failMsg: String)
    fun onErrorResult(errorMsg: String)
    fun onAdClicked(entity: NewsEntity)
    fun onAdSkip()
    fun onAdTimeOver()
    fun onTimeout()
    fun onSplashAdLoad(ad: TTSplashAd)
}
