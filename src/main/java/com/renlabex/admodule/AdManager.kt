/*
 * Fetches ad placement records from the server and hands them to ad network helpers that load
 * splash, feed, reward video, draw and interstitial ads. Each Activity-facing loader requests a
 * slot through ZXADClient.adApi.getAd and takes the first NewsEntity of the returned list. It then
 * calls a typed overload with ADType.TT_AD and that entity's codeId. The typed overloads choose
 * between GDTAdUtils and TTADUtils by ADType, while the draw and screen video paths go straight to
 * TTADUtils. init sets up the TT SDK with the application context and values from ADConfig.
 */
package com.renlabex.admodule

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout

import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.renlabex.admodule.listener.ZXADDrawListener
import com.renlabex.admodule.listener.ZXADExpressListener
import com.renlabex.admodule.listener.ZXADRewardVideoListener
import com.renlabex.admodule.listener.ZXADSplashListener
import com.renlabex.admodule.net.ZXADClient
import com.renlabex.cms.ad.upload.model.NewsEntity
import com.renlabex.commen.AppContext
import com.renlabex.commen.net.BaseObserver
import com.renlabex.commen.net.RxSchedulers

object AdManager {

    /**
     * Builds a TTAdConfig from ADConfig's app id and debug flag plus the app_name string resource.
     * It turns on texture view, notifications and pages over the lock screen, turns multi-process
     * support off, and passes the config to TTAdSdk.init with the application context rather than
     * an Activity.
     */
    fun init() {
        TTAdSdk.init(
            AppContext.get(),
            TTAdConfig.Builder()
                .appId(ADConfig.TT_AD_APP_ID)
                .useTextureView(true)
                .appName(AppContext.get().getString(R.string.app_name))
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(ADConfig.IS_DEUG)
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(false)
                .build()
        )
    }

    /**
     * 加载开屏广告
     * @param mActivity 依赖的Activity
     * @param container 广告布局
     */
    fun loadSplashAd(
        mActivity: Activity,
        container: FrameLayout,
        zxadListener: ZXADSplashListener
    ) {
        // Requests the AD_SPLASH slot, applying RxSchedulers.observableIO2Main before subscribing,
        // so both callbacks below run with the threading that transformer sets.
        ZXADClient.adApi.getAd(ADConfig.AD_SPLASH)
            .compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<List<NewsEntity>>() {
                override fun onSuccess(result: List<NewsEntity>?) {
                    // Only the first entry is used and any others are ignored. codeId is asserted
                    // non-null with !!, so an entry without one throws inside onSuccess instead of
                    // reaching onFailResult.
                    if (!result.isNullOrEmpty()) {
                        val newsEntity = result[0]
                        // The type is fixed to TT_AD here, so the GDT branch of the typed overload
                        // is never reached from this path. The FrameLayout is passed on as a plain
                        // ViewGroup.
                        loadSplashAd(
                            newsEntity = newsEntity,
                            type = ADType.TT_AD,
                            activity = mActivity,
                            container = container,
                            codeId = newsEntity.codeId!!,
                            zxadListener = zxadListener
                        )
                    } else {
                        // A null or empty list is reported with the same message as a network
                        // failure, so the listener cannot tell the two cases apart.
                        zxadListener.onFailResult("请求服务器失败")
                    }
                }

                override fun onFailure(
                    e: Throwable?,
                    code: String?,
                    errorMsg: String?
                ) {
                    // The throwable, code and errorMsg are dropped; the listener only receives the
                    // fixed message.
                    zxadListener.onFailResult("请求服务器失败")
                }
            })
    }

    /**
     * 加载Feed流广告
     * @param mActivity 依赖的Activity
     * @param container 广告布局
     */
    fun loadFeedAd(
        mActivity: Activity,
        zxadModelConfig: ZXADModelConfig,
        zxadExpressListener: ZXADExpressListener,
        container: FrameLayout
    ) {
        // Follows the same fetch, first-entry and TT_AD pattern as the splash loader, using the
        // AD_FEED slot.
        ZXADClient.adApi.getAd(ADConfig.AD_FEED)
            .compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<List<NewsEntity>>() {
                override fun onSuccess(result: List<NewsEntity>?) {
                    if (!result.isNullOrEmpty()) {
                        val newsEntity = result[0]
                        loadFeedAd(
                            type = ADType.TT_AD,
                            activity = mActivity,
                            newsEntity = newsEntity,
                            codeId = newsEntity.codeId!!,
                            zxadModelConfig = zxadModelConfig,
                            zxadExpressListener = zxadExpressListener,
                            container = container
                        )
                        // onSuccess runs right after TTADUtils.loadFeedAd returns. It therefore
                        // reports that a slot was found and the load was started, not that the ad
                        // has loaded; the same listener is also handed to TTADUtils.
                        zxadExpressListener.onSuccess()
                    } else {
                        // An empty or null list gives the same onFail as a request failure.
                        zxadExpressListener.onFail()
                    }
                }

                override fun onFailure(
                    e: Throwable?,
                    code: String?,
                    errorMsg: String?
                ) {
                    // Error details are discarded; only onFail is signalled.
                    zxadExpressListener.onFail()
                }
            })
    }

    /**
     * 加载激励视频广告
     * @param mActivity 依赖的Activity
     * @param listener
     */
    fun loadRewardVideoAd(
        mActivity: Activity,
        listener: ZXADRewardVideoListener
    ) {
        // Reward video uses the AD_AFTER_CLEANING_VIDEO slot; the entity itself is not passed on,
        // only its codeId.
        ZXADClient.adApi.getAd(ADConfig.AD_AFTER_CLEANING_VIDEO)
            .compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<List<NewsEntity>>() {
                override fun onSuccess(result: List<NewsEntity>?) {
                    if (!result.isNullOrEmpty()) {
                        val newsEntity = result[0]
                        loadRewardVideoAd(
                            type = ADType.TT_AD,
                            activity = mActivity,
                            codeId = newsEntity.codeId!!,
                            listener = listener
                        )
                        // Like the feed path, success means the load call was made with a valid
                        // slot, and it fires before the video is ready.
                        listener.onSuccess()
                    } else {
                        listener.onFail()
                    }
                }

                override fun onFailure(
                    e: Throwable?,
                    code: String?,
                    errorMsg: String?
                ) {
                    // Request failures and empty results both end in onFail.
                    listener.onFail()
                }
            })
    }

    /**
     * Fetches the AD_DRAW_CLEANING_VIDEO slot and loads it through loadDrawFeedVideoAd, which
     * ignores the type argument.
     */
    fun loadDrawFeedVideoAd(
        mActivity: Activity,
        listener: ZXADDrawListener
    ) {
        ZXADClient.adApi.getAd(ADConfig.AD_DRAW_CLEANING_VIDEO)
            .compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<List<NewsEntity>>() {
                override fun onSuccess(result: List<NewsEntity>?) {
                    if (!result.isNullOrEmpty()) {
                        val newsEntity = result[0]
                        loadDrawFeedVideoAd(
                            type = ADType.TT_AD,
                            activity = mActivity,
                            codeId = newsEntity.codeId!!,
                            listener = listener
                        )
                        // Signalled as soon as the draw load has been started, not once it
                        // completes.
                        listener.onSuccess()
                    } else {
                        listener.onFail()
                    }
                }

                override fun onFailure(
                    e: Throwable?,
                    code: String?,
                    errorMsg: String?
                ) {
                    listener.onFail()
                }
            })
    }

    /**
     * Uses the same slot as loadDrawFeedVideoAd but goes through loadDrawFeedSpecialVideoAd, which
     * also takes a size.
     */
    fun loadExpressDrawFeedAd(
        mActivity: Activity,
        listener: ZXADDrawListener
    ) {
        ZXADClient.adApi.getAd(ADConfig.AD_DRAW_CLEANING_VIDEO)
            .compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<List<NewsEntity>>() {
                override fun onSuccess(result: List<NewsEntity>?) {
                    if (!result.isNullOrEmpty()) {
                        val newsEntity = result[0]
                        // The draw placement is requested at a fixed 1080x1920 size here; the
                        // caller has no way to choose it, unlike the feed path.
                        loadDrawFeedSpecialVideoAd(
                            type = ADType.TT_AD,
                            activity = mActivity,
                            codeId = newsEntity.codeId!!,
                            listener = listener,
                            zxadModelConfig = ZXADModelConfig(1080, 1920)
                        )
                        // Reported immediately after the load call, as on the other paths.
                        listener.onSuccess()
                    } else {
                        listener.onFail()
                    }
                }

                override fun onFailure(
                    e: Throwable?,
                    code: String?,
                    errorMsg: String?
                ) {
                    listener.onFail()
                }
            })
    }

    /**
     * 加载插屏广告
     */
    fun loadInteractionAd(
        slotName: String,
        activity: Activity,
        zxadModelConfig: ZXADModelConfig
    ) {
        // The slot name comes from the caller, unlike the other loaders. There is no listener, so
        // a null or empty list and a failed request both end silently.
        ZXADClient.adApi.getAd(slotName)
            .compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<List<NewsEntity>>() {
                override fun onSuccess(result: List<NewsEntity>?) {
                    if (!result.isNullOrEmpty()) {
                        val newsEntity = result[0]
                        loadInteractionAd(
                            type = ADType.TT_AD,
                            activity = activity,
                            codeId = newsEntity.codeId!!,
                            zxadModelConfig = zxadModelConfig
                        )
                    }
                }

                // Failures are swallowed; the caller gets no signal.
                override fun onFailure(
                    e: Throwable?,
                    code: String?,
                    errorMsg: String?
                ) {
                }
            })
    }

    /**
     * 加载开屏广告
     *
     * @param type 广告类型
     * @param activity 依赖的Activity
     * @param container 广告布局
     * @param codeId 代码Id
     */
    fun loadSplashAd(
        newsEntity: NewsEntity,
        type: ADType,
        activity: Activity,
        container: ViewGroup,
        codeId: String,
        zxadListener: ZXADSplashListener
    ) {
        // The GDT branch passes neither newsEntity nor zxadListener, so that listener gets no
        // callback from GDTAdUtils.
        when (type) {
            ADType.GDT_AD -> GDTAdUtils.loadSplashAd(activity, container, codeId, "")
            ADType.TT_AD -> TTADUtils.loadSplashAd(
                newsEntity,
                activity,
                container,
                codeId,
                zxadListener
            )
        }
    }

    /**
     * 加载插屏广告
     */
    fun loadInteractionAd(
        type: ADType,
        activity: Activity,
        codeId: String,
        zxadModelConfig: ZXADModelConfig
    ) {
        when (type) {
            // The GDT branch receives only the Activity; codeId and the size config are not
            // passed.
            ADType.GDT_AD -> GDTAdUtils.loadInteractionAd(activity)
            ADType.TT_AD -> TTADUtils.loadInteractionAd(activity, codeId, zxadModelConfig)
        }
    }

    /**
     * 加载Feed流广告
     * @param type 广告类型
     * @param activity 依赖的Activity
     * @param container 广告布局
     * @param codeId 代码Id
     */
    fun loadFeedAd(
        type: ADType,
        activity: Activity,
        newsEntity: NewsEntity,
        codeId: String,
        zxadModelConfig: ZXADModelConfig,
        zxadExpressListener: ZXADExpressListener,
        container: FrameLayout
    ) {
        when (type) {
            // The GDT branch receives only the Activity; the entity, codeId, size, listener and
            // container go only to TTADUtils.
            ADType.GDT_AD -> GDTAdUtils.loadFeedAd(activity)
            ADType.TT_AD -> TTADUtils.loadFeedAd(
                activity,
                newsEntity,
                codeId,
                zxadModelConfig,
                zxadExpressListener,
                container
            )
        }
    }

    /**
     * 加载激励视频广告
     * @param type 广告类型
     * @param activity 依赖的Activity
     * @param codeId 代码Id
     * @param listener
     */
    fun loadRewardVideoAd(
        type: ADType,
        activity: Activity,
        codeId: String,
        listener: ZXADRewardVideoListener
    ) {
        when (type) {
            // The GDT branch gets only the Activity, so codeId and the listener are used only for
            // TT_AD.
            ADType.GDT_AD -> GDTAdUtils.loadRewardVideoAd(activity)
            ADType.TT_AD -> TTADUtils.loadRewardVideoAd(activity, codeId, listener)
        }
    }

    /**
     * Makes no server lookup and takes no code id or listener; it calls TTADUtils directly.
     */
    fun loadScreenVideoAd(activity: Activity) {
        TTADUtils.loadScreenVideoAd(activity)
    }

    /**
     * 加载全屏视频广告
     * @param type 广告类型
     * @param activity 依赖的Activity
     * @param listener
     */
    fun loadDrawFeedVideoAd(
        type: ADType,
        activity: Activity,
        codeId: String,
        listener: ZXADDrawListener
    ) {
        // type is not read; every call goes to TTADUtils whatever ADType is given.
        TTADUtils.loadDrawFeedVideoAd(activity, codeId, listener)
    }

    /**
     * 加载全屏视频广告
     * @param type 广告类型
     * @param activity 依赖的Activity
     * @param listener
     */
    fun loadDrawFeedSpecialVideoAd(
        type: ADType,
        activity: Activity,
        codeId: String,
        listener: ZXADDrawListener,
        zxadModelConfig: ZXADModelConfig
    ) {
        // type is not read; the size config is forwarded unchanged to TTADUtils.
        TTADUtils.loadDrawFeedSpecialVideoAd(activity, codeId, listener, zxadModelConfig)
    }
}
