/*
 * Loads and shows several kinds of ad through the ad SDK: interstitial, splash, express feed,
 * reward video, full-screen video and draw feed. Each load method builds a new loader from the
 * SDK's ad manager with the given activity and describes the request in an AdSlot. It then answers
 * the SDK callbacks either by forwarding them to a caller-supplied listener or by showing the ad
 * itself. The express feed path runs loadFeedAd, then bindAdListener, then bindDislike, and the ad
 * view enters the container only after rendering succeeds. Two fields on the singleton, the render
 * start time and the one-shot download-active flag, are shared across calls.
 */
package com.renlabex.admodule

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.FilterWord
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTInteractionAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild
import com.renlabex.admodule.listener.ZXADDrawListener
import com.renlabex.admodule.listener.ZXADExpressListener
import com.renlabex.admodule.listener.ZXADRewardVideoListener
import com.renlabex.admodule.listener.ZXADSplashListener
import com.renlabex.cms.ad.upload.model.NewsEntity
import com.renlabex.commen.utils.SettingPreference

/**
 * Being a Kotlin object there is one instance, so startTime and mHasShowDownloadActive hold one
 * value for the whole process rather than one per ad.
 */
object TTADUtils {

    // 模板广告开始渲染的时间，用于记录渲染耗时
    private var startTime = 0L
    // 下载进行中的回调只通知一次
    private var mHasShowDownloadActive = false

    /**
     * Loads one interstitial at 640x320 and shows it over the activity as soon as it arrives;
     * click, show and dismiss are only logged, so no outcome reaches the caller.
     */
    fun loadInteractionAd(activity: Activity, codeId: String, zxadModelConfig: ZXADModelConfig) {
        val adNativeLoader: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        adNativeLoader.loadInteractionAd(
            AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(640, 320)
                .setSupportDeepLink(true)
                .build(),
            object : TTAdNative.InteractionAdListener {
                override fun onError(code: Int, message: String) {}
                override fun onInteractionAdLoad(ttInteractionAd: TTInteractionAd) {
                    ttInteractionAd.setAdInteractionListener(object :
                        TTInteractionAd.AdInteractionListener {
                        override fun onAdClicked() {
                            Log.d("TT_AD_SDK", "被点击")
                        }

                        override fun onAdShow() {
                            Log.d("TT_AD_SDK", "被展示")
                        }

                        override fun onAdDismiss() {
                            Log.d("TT_AD_SDK", "插屏广告消失")
                        }
                    })
                    // Download progress toasts are attached only when the ad's interaction type is
                    // download; other ads get only the logging listener above.
                    if (ttInteractionAd.interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        ttInteractionAd.setDownloadListener(object : TTAppDownloadListener {
                            override fun onIdle() {
                                Log.d("TT_AD_SDK", "点击开始下载")
                                // The toast uses the static context held by UMSLEnvelopeBuild, not
                                // the activity passed in.
                                Toast.makeText(UMSLEnvelopeBuild.mContext, "点击开始下载", Toast.LENGTH_SHORT)
                                    .show()
                            }

                            override fun onDownloadActive(
                                totalBytes: Long,
                                currBytes: Long,
                                fileName: String?,
                                appName: String?
                            ) {
                                Log.d("TT_AD_SDK", "下载中")
                                // No flag limits this toast, unlike the express feed path, so
                                // every progress callback the SDK sends raises another one.
                                Toast.makeText(UMSLEnvelopeBuild.mContext, "下载中", Toast.LENGTH_SHORT)
                                    .show()
                            }

                            override fun onDownloadPaused(
                                totalBytes: Long,
                                currBytes: Long,
                                fileName: String?,
                                appName: String?
                            ) {
                                Log.d("TT_AD_SDK", "下载暂停")
                                Toast.makeText(UMSLEnvelopeBuild.mContext, "下载暂停", Toast.LENGTH_SHORT)
                                    .show()
                            }

                            override fun onDownloadFailed(
                                totalBytes: Long,
                                currBytes: Long,
                                fileName: String?,
                                appName: String?
                            ) {
                                Log.d("TT_AD_SDK", "下载失败")
                                Toast.makeText(UMSLEnvelopeBuild.mContext, "下载失败", Toast.LENGTH_SHORT)
                                    .show()
                            }

                            override fun onDownloadFinished(
                                totalBytes: Long,
                                fileName: String?,
                                appName: String?
                            ) {
                                Log.d("TT_AD_SDK", "下载完成")
                                Toast.makeText(UMSLEnvelopeBuild.mContext, "下载完成", Toast.LENGTH_SHORT)
                                    .show()
                            }

                            override fun onInstalled(fileName: String?, appName: String?) {
                                Log.d("TT_AD_SDK", "安装完成")
                                Toast.makeText(UMSLEnvelopeBuild.mContext, "安装完成", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        })
                    }
                    // Showing comes last, so both listeners are in place before the ad appears.
                    ttInteractionAd.showInteractionAd(activity)
                }
            })
    }

    /**
     * Requests a 720x1280 splash ad with a 5000 ms limit; data takes no part in the request and is
     * only echoed back to the listener on click and show, so the caller can tell which entry the
     * ad belonged to.
     */
    fun loadSplashAd(
        data: NewsEntity,
        activity: Activity,
        views: ViewGroup,
        codeId: String,
        zxadListener: ZXADSplashListener
    ) {
        //创建TTAdNative对象
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)

        //请求开屏广告，超时时间5000ms
        mTTAdNative.loadSplashAd(
            AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(720, 1280)
                .build(),
            object : TTAdNative.SplashAdListener {
                // Only the message is forwarded; the error code is dropped.
                override fun onError(code: Int, message: String) {
                    zxadListener.onErrorResult(message)
                }

                // Fires when the 5000 ms passed as the last argument to loadSplashAd runs out
                // before an ad arrives.
                override fun onTimeout() {
                    zxadListener.onTimeout()
                }

                override fun onSplashAdLoad(ad: TTSplashAd) {
                    // The listener gets the ad before its view is placed, so any views it adds to
                    // the same ViewGroup are cleared by removeAllViews below.
                    zxadListener.onSplashAdLoad(ad)
                    //获取SplashView
                    val splashView: View = ad.splashView
                    //把SplashView 添加到ViewGroup中
                    views.removeAllViews()
                    // Clearing first leaves exactly one splash view in the container even if it
                    // held content before.
                    views.addView(splashView)
                    ad.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                        override fun onAdClicked(view: View, type: Int) {
                            zxadListener.onAdClicked(data)
                        }

                        override fun onAdShow(view: View, type: Int) {
                            zxadListener.onAdShow(data)
                        }

                        // Skip and time-over are forwarded without data, unlike click and show.
                        override fun onAdSkip() {
                            zxadListener.onAdSkip()
                        }

                        override fun onAdTimeOver() {
                            zxadListener.onAdTimeOver()
                        }
                    })
                }
            },
            5000
        )
    }

    /**
     * Requests one express feed ad sized from zxadModelConfig, e.g. width 360 and height 240
     * become 360f and 240f; the container is filled only later, by bindAdListener on render
     * success.
     */
    fun loadFeedAd(
        activity: Activity,
        newsEntity: NewsEntity,
        codeId: String,
        zxadModelConfig: ZXADModelConfig,
        zxadExpressListener: ZXADExpressListener,
        container: FrameLayout
    ) {
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        mTTAdNative.loadNativeExpressAd(
            AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(
                    zxadModelConfig.width.toFloat(),
                    zxadModelConfig.height.toFloat()
                ) //根据广告平台规则，传入符合要求的尺寸
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .build(),
            object : TTAdNative.NativeExpressAdListener {
                override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                    // The listener sees the raw result, null or empty included, before the check
                    // below, so it must handle both.
                    zxadExpressListener.onNativeExpressAdLoad(ads)
                    if (ads == null || ads.isEmpty()) {
                        return
                    }
                    // Only the first ad is bound and rendered; any further entries are ignored, in
                    // line with setAdCount(1).
                    val ad = ads[0]
                    bindAdListener(ad, zxadExpressListener, container)
                    // The time is taken after binding and just before render, so the values logged
                    // in onRenderFail and onRenderSuccess cover rendering alone; being one field,
                    // overlapping loads measure from whichever start was set last.
                    startTime = System.currentTimeMillis()
                    ad.render() //调用render开始渲染广告
                }

                override fun onError(code: Int, message: String?) {
                    zxadExpressListener.onError(message)
                    // An error empties the container but leaves its visibility as it was, while a
                    // render failure hides it without emptying it.
                    container.removeAllViews()
                }
            })
    }

    //添加广告事件监听
    fun bindAdListener(
        ad: TTNativeExpressAd,
        zxadExpressListener: ZXADExpressListener,
        container: FrameLayout
    ) {
        // Wires one express ad in a fixed order: interaction and render events first, then the
        // dislike dialog, then download events only for download-type ads. Whatever ad is passed,
        // a successful render always puts its view into the given container.
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {
                zxadExpressListener.onAdClicked()
            }

            override fun onAdShow(view: View, type: Int) {
                zxadExpressListener.onAdShow()
            }

            override fun onRenderFail(view: View, msg: String, code: Int) {
                // Logs milliseconds since startTime; a start at 1000 and a failure at 1350 log
                // render fail:350.
                Log.e(
                    "ExpressView", "render fail:" + (System.currentTimeMillis() - startTime)
                )
                // Message and code are joined into one string, e.g. msg timeout and code 3 give
                // timeout code:3.
                zxadExpressListener.onRenderFail("$msg code:$code")
                // The container is hidden but not cleared, so a view from an earlier successful
                // render stays inside it.
                container.visibility = View.GONE
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                Log.e(
                    "ExpressView",
                    "render suc:" + (System.currentTimeMillis() - startTime)
                )
                // Removing first keeps a single ad view in the container; it is made visible
                // before the listener hears of success, so the listener can rely on the view being
                // shown.
                container.removeAllViews()
                container.addView(view)
                container.visibility = View.VISIBLE
                zxadExpressListener.onRenderSuccess()
            }
        })
        //dislike设置
        bindDislike(
            container.context, ad, true, container
        )
        // Non-download ads stop here with no download listener; the bindDislike call above always
        // passes customStyle as true, so its custom dialog branch is the one that runs.
        if (ad.interactionType != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return
        }
        mHasShowDownloadActive = false
        // Each SDK download state maps to a no-argument callback, so byte counts, file name and
        // app name are not passed on.
        ad.setDownloadListener(object : TTAppDownloadListener {
            override fun onIdle() {
                zxadExpressListener.onIdle()
            }

            override fun onDownloadActive(
                totalBytes: Long,
                currBytes: Long,
                fileName: String,
                appName: String
            ) {
                // The flag lives on the shared object and is cleared when a download ad is bound,
                // so the listener hears of the latest bound ad's active download once.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true
                    zxadExpressListener.onDownloadActive()
                }
            }

            override fun onDownloadPaused(
                totalBytes: Long,
                currBytes: Long,
                fileName: String,
                appName: String
            ) {
                zxadExpressListener.onDownloadPaused()
            }

            override fun onDownloadFailed(
                totalBytes: Long,
                currBytes: Long,
                fileName: String,
                appName: String
            ) {
                zxadExpressListener.onDownloadFailed()
            }

            override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {
                zxadExpressListener.onDownloadFinished()
            }

            override fun onInstalled(fileName: String, appName: String) {
                zxadExpressListener.onInstalled()
            }
        })
    }


    /**
     * 设置广告的不喜欢
     * @param context 上下文
     * @param ad      拿到的广告对象
     */
    private fun bindDislike(
        context: Context,
        ad: TTNativeExpressAd,
        customStyle: Boolean,
        container: FrameLayout
    ) {
        // Only the custom style is handled; with false the method does nothing.
        if (customStyle) {
            //使用自定义样式
            val words: MutableList<FilterWord>? = ad.filterWords
            // With no filter words no dialog is created or set on the ad.
            if (words == null || words.isEmpty()) {
                return
            }
            val dislikeDialog = DislikeDialog(context, words)
            dislikeDialog.setOnDislikeItemClick(object : DislikeDialog.OnDislikeItemClick {
                // Whichever word is picked, the ad view is removed and the container hidden; the
                // chosen word itself is not used.
                override fun onItemClick(filterWord: FilterWord) {
                    //屏蔽广告
                    container.removeAllViews()
                    container.visibility = View.GONE
                }
            })
            // Nothing here opens the dialog; it is only registered on the ad.
            ad.setDislikeDialog(dislikeDialog)
        }
    }

    /**
     * The request asks for two ads in portrait, with a reward of 3 under the given name, the uid
     * from SettingPreference and a fixed media extra string; an express size of 500x500 and an
     * image size of 1080x1920 are both set.
     */
    fun loadRewardVideoAd(
        activity: Activity,
        codeId: String,
        listener: ZXADRewardVideoListener
    ) {
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        mTTAdNative.loadRewardVideoAd(
            AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setExpressViewAcceptedSize(500f, 500f)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID(SettingPreference.getUid())//用户id
                .setOrientation(TTAdConstant.VERTICAL)//期望视频的播放方向
                .setMediaExtra("media_extra")
                .build(), object : TTAdNative.RewardVideoAdListener {
                // Only the message is forwarded; the code is dropped.
                override fun onError(code: Int, message: String) {
                    listener.onError(message)
                }

                override fun onRewardVideoCached() {
                    listener.onRewardVideoCached()
                }

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                    // The ad is handed to the caller and shown once its listeners are set.
                    // onRewardVideoCached is still forwarded separately.
                    listener.onRewardVideoAdLoad(ad)
                    // Each playback event maps one-to-one onto the caller's listener, with only
                    // the reward check filtered below.
                    ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                        override fun onAdShow() {
                            listener.onAdShow()
                        }

                        override fun onAdVideoBarClick() {
                            listener.onAdVideoBarClick()
                        }

                        override fun onAdClose() {
                            listener.onAdClose()
                        }

                        override fun onVideoComplete() {
                            listener.onVideoComplete()
                        }

                        override fun onVideoError() {
                            listener.onVideoError()
                        }

                        /**
                         * 奖励校验回调
                         * @param rewardVerify      是否有效
                         * @param rewardAmount      奖励量
                         * @param rewardName        奖励名
                         */
                        override fun onRewardVerify(
                            rewardVerify: Boolean,
                            rewardAmount: Int,
                            rewardName: String
                        ) {
                            // The amount and name are not forwarded; the listener is told only when
                            // verification passed.
                            if (rewardVerify) {
                                listener.onRewardVerify()
                            }
                        }

                        override fun onSkippedVideo() {
                            listener.onSkippedVideo()
                        }
                    })
                    ad.setDownloadListener(object : TTAppDownloadListener {
                        override fun onIdle() {

                        }

                        override fun onDownloadActive(
                            totalBytes: Long,
                            currBytes: Long,
                            fileName: String,
                            appName: String
                        ) {

                        }

                        override fun onDownloadPaused(
                            totalBytes: Long,
                            currBytes: Long,
                            fileName: String,
                            appName: String
                        ) {
                        }

                        override fun onDownloadFailed(
                            totalBytes: Long,
                            currBytes: Long,
                            fileName: String,
                            appName: String
                        ) {
                        }

                        override fun onInstalled(fileName: String, appName: String) {}

                        override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {}
                    })
                    ad.showRewardVideoAd(activity)
                }
            })
    }

    /**
     * 全屏视频广告的加载与展示
     */
    fun loadScreenVideoAd(activity: Activity) {
        //创建全屏视频广告请求参数AdSlot
        val adSlot = AdSlot.Builder()
            .setCodeId("")
            .setSupportDeepLink(true)
            .setExpressViewAcceptedSize(500f, 500f)
            .setImageAcceptedSize(1080, 1920)
            .setOrientation(TTAdConstant.VERTICAL)
            .build()
        // The method takes no listener and no code id argument; once loaded, the ad is shown on
        // the given activity with no result reported back.
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        mTTAdNative.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
            //请求错误回调
            override fun onError(code: Int, message: String) {}

            //全屏视频广告加载完毕后进行展示
            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
                //全屏视频广告展示后的交互监听
                ad.setFullScreenVideoAdInteractionListener(object :
                    TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                    //广告展示回调
                    override fun onAdShow() {}

                    //广告点击回调
                    override fun onAdVideoBarClick() {}

                    //广告关闭回调
                    override fun onAdClose() {}

                    //视频播放完成回调
                    override fun onVideoComplete() {}

                    //广告跳过的回调
                    override fun onSkippedVideo() {}
                })
                ad.showFullScreenVideoAd(activity)
            }

            //全屏视频广告素材缓冲完成
            override fun onFullScreenVideoCached() {}
        })
    }


    /**
     * Requests one draw feed ad at 1080x1920 and reports a load error and a null or empty result
     * the same way, through the argument-free onError.
     */
    fun loadDrawFeedVideoAd(
        activity: Activity,
        codeId: String,
        listener: ZXADDrawListener
    ) {
        val adNativeLoader: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        //创建draw广告请求参数AdSlot
        adNativeLoader.loadDrawFeedAd(
            AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setAdCount(1)
                .build(),
            object : TTAdNative.DrawFeedAdListener {
                // SDK load errors and an empty or null result both call listener.onError.
                override fun onError(code: Int, message: String?) {
                    listener.onError()
                }

                override fun onDrawFeedAdLoad(ads: List<TTDrawFeedAd>?) {
                    //请求广告成功，在callback中获取到广告对象
                    if (ads == null || ads.isEmpty()) {
                        listener.onError()
                        return
                    }
                    // The loop covers every returned ad even though one is requested, giving each
                    // the download activity and a draw video listener.
                    for (ad in ads) {
                        //设置SDK下载app时绑定的Activity
                        ad.setActivityForDownloadApp(activity)
                        ad.setDrawVideoListener(object : TTDrawFeedAd.DrawVideoListener {
                            override fun onClick() {

                            }

                            override fun onClickRetry() {

                            }
                        })
                    }
                    // Only the first ad is made interruptible and passed on, and this happens
                    // before the caller receives it.
                    ads[0].setCanInterruptVideoPlay(true)
                    listener.onDrawFeedAdLoad(ads[0])
                }
            })
    }

    /**
     * Express variant of the draw feed: the size comes from zxadModelConfig as in loadFeedAd, and
     * an image size of 640x320 is set too.
     */
    fun loadDrawFeedSpecialVideoAd(
        activity: Activity,
        codeId: String,
        listener: ZXADDrawListener,
        zxadModelConfig: ZXADModelConfig
    ) {
        val adNativeLoader: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        adNativeLoader.loadExpressDrawFeedAd(
            AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(
                    zxadModelConfig.width.toFloat(),
                    zxadModelConfig.height.toFloat()
                ) //根据广告平台规则，传入符合要求的尺寸
                .setImageAcceptedSize(640, 320)
                .build(),
            object : TTAdNative.NativeExpressAdListener {
                // Code and message are dropped, since the listener's onError takes no arguments.
                override fun onError(code: Int, message: String?) {
                    listener.onError()
                }

                override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                    // A null or empty result is reported like the error path. Only the first ad is
                    // passed on, and it is not rendered here.
                    if (ads == null || ads.size == 0) {
                        listener.onError()
                        return
                    }
                    listener.onNativeExpressAdLoad(ads.get(0))
                }
            })
    }
}
