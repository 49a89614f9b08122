/*
 * Loads and shows GDT ads: splash, interstitial, express feed and reward video. The splash takes
 * its ids from the caller. Each other loader first passes its slot name to loadWithCodeId. That
 * asks the ad server for the slot's placements and builds the SDK ad with a code id on the main
 * thread. Every SDK object is created inside the request callback, so nothing is loaded until the
 * server answers.
 */
package com.renlabex.admodule

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.splash.SplashAD
import com.qq.e.comm.util.AdError
import com.renlabex.admodule.net.ZXADClient
import com.renlabex.cms.ad.upload.model.NewsEntity
import com.renlabex.commen.net.BaseObserver
import com.renlabex.commen.net.RxSchedulers

/**
 * 广点通广告. Events are only logged here; nothing is reported to the caller.
 */
object GDTAdUtils {

    /**
     * Tag used by every log line in this object.
     */
    private const val TAG = "GDT_AD_SDK"

    /**
     * 加载开屏广告 into container; the container is cleared when the ad is dismissed.
     */
    fun loadSplashAd(activity: Activity, container: ViewGroup, posId: String, appId: String) {
        // fetchAndShowIn loads and displays in one call; the container is emptied on dismissal so
        // the splash view does not stay on screen.
        SplashAD(activity, appId, posId, object : SplashAD.SplashADListener {
            override fun onADPresent() {
                Log.d(TAG, "开屏广告展示")
            }

            override fun onADDismissed() {
                container.removeAllViews()
            }

            override fun onNoAD(error: AdError) {
                Log.d(TAG, "开屏广告加载失败:" + error.errorMsg)
            }
        }).fetchAndShowIn(container)
    }

    /**
     * 加载插屏广告 of the cleaning-finished pop slot and shows it once received.
     */
    fun loadInteractionAd(activity: Activity) {
        loadWithCodeId(ADConfig.AD_CLEANING_UP_POP) { posId ->
            lateinit var interstitialAD: UnifiedInterstitialAD
            // The listener refers to interstitialAD, so the variable is declared lateinit and
            // assigned here; onADReceive can only fire after loadAD below, by which time it is
            // set.
            interstitialAD = UnifiedInterstitialAD(activity, posId, object :
                UnifiedInterstitialAD.UnifiedInterstitialADListener {
                override fun onADReceive() {
                    interstitialAD.show()
                }

                override fun onNoAD(error: AdError) {
                    Log.d(TAG, "插屏广告加载失败:" + error.errorMsg)
                }

                override fun onADOpened() {
                    Log.d(TAG, "插屏广告展示")
                }

                override fun onADClosed() {
                    Log.d(TAG, "插屏广告关闭")
                }
            })
            // loadAD starts the request; every outcome returns through the listener above.
            interstitialAD.loadAD()
        }
    }

    /**
     * 加载Feed流广告 and renders it; no container is given, so it is not placed anywhere.
     */
    fun loadFeedAd(activity: Activity) {
        // loadAD(1) requests a single ad, and each view returned is rendered, with the render
        // result only logged.
        loadWithCodeId(ADConfig.AD_FEED) { posId ->
            NativeExpressAD(activity, posId, object : NativeExpressAD.NativeExpressADListener {
                override fun onADLoaded(views: MutableList<NativeExpressADView>) {
                    views.forEach { it.render() }
                }

                override fun onNoAD(error: AdError) {
                    Log.d(TAG, "信息流广告加载失败:" + error.errorMsg)
                }

                override fun onRenderSuccess(view: NativeExpressADView) {
                    Log.d(TAG, "信息流广告渲染成功")
                }

                override fun onRenderFail(view: NativeExpressADView) {
                    Log.d(TAG, "信息流广告渲染失败")
                }
            }).loadAD(1)
        }
    }

    /**
     * 加载激励视频广告 of the after-cleaning video slot and shows it once loaded.
     */
    fun loadRewardVideoAd(activity: Activity) {
        loadWithCodeId(ADConfig.AD_AFTER_CLEANING_VIDEO) { posId ->
            lateinit var rewardVideoAD: RewardVideoAD
            // Same lateinit pattern as the interstitial: onADLoad needs the object, which exists
            // once loadAD below runs.
            rewardVideoAD = RewardVideoAD(activity, posId, object : RewardVideoAD.RewardVideoADListener {
                override fun onADLoad() {
                    // Shown as soon as loading ends; onVideoCached is left empty, so showing does
                    // not wait for caching.
                    rewardVideoAD.showAD()
                }

                override fun onVideoCached() {}

                override fun onADShow() {
                    Log.d(TAG, "激励视频广告展示")
                }

                override fun onVideoComplete() {
                    Log.d(TAG, "激励视频播放完成")
                }

                override fun onReward() {
                    Log.d(TAG, "激励视频奖励")
                }

                override fun onADClose() {
                    Log.d(TAG, "激励视频广告关闭")
                }

                override fun onError(error: AdError) {
                    Log.d(TAG, "激励视频广告加载失败:" + error.errorMsg)
                }
            })
            rewardVideoAD.loadAD()
        }
    }

    /**
     * These loaders are given no code id: as AdManager does, the slot's code id is the first
     * placement the ad server returns for it; no placement means no ad.
     */
    private fun loadWithCodeId(slotName: String, load: (String) -> Unit) {
        // The request runs on the IO scheduler and the result is delivered on the main thread,
        // where the SDK ad is then built.
        ZXADClient.adApi.getAd(slotName)
            .compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<List<NewsEntity>>() {
                override fun onSuccess(result: List<NewsEntity>?) {
                    // Only the first entry is looked at. For example, [A with codeId null, B with
                    // codeId "x"] loads nothing. A null or empty list also loads no ad.
                    result?.firstOrNull()?.codeId?.let(load)
                }

                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    // A network or server failure is only logged, and no ad is requested from the
                    // SDK.
                    Log.d(TAG, "请求服务器失败:$errorMsg")
                }
            })
    }
}
