/*
 * Callback contract for rewarded video ads. It runs from load and cache through show, bar click,
 * close, completion, reward verification, playback error and skip.
 */
package com.renlabex.admodule.listener

import com.bytedance.sdk.openadsdk.TTRewardVideoAd

interface ZXADRewardVideoListener {
    fun onError(message: String)

    fun onRewardVideoAdLoad(ad: TTRewardVideoAd)

    fun onRewardVideoCached()
    fun onSuccess()

    fun onFail()
    fun onAdShow()

    fun onAdVideoBarClick()

    //广告关闭
    fun onAdClose()

    //视频播放完毕
    fun onVideoComplete()

    fun onRewardVerify()
    fun onVideoError()
    fun onSkippedVideo()//跳过视频回调

}
