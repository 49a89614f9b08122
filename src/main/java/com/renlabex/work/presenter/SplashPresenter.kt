/*
 * Checks the permissions first. Only when all four are held does it load the splash ad into
 * mContainer; otherwise it hands over to the view's permissions page. The loaded ad's view goes to
 * the view, and each ending callback of the ad listener (fail, error, skip, time over, timeout)
 * calls goNext, which opens the next page through jumpPage. Both hand-offs check mView.destroyed
 * first, so a callback that arrives after the screen is gone does nothing.
 */
package com.renlabex.work.presenter

import android.Manifest
import android.app.Activity
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.renlabex.admodule.AdManager
import com.renlabex.admodule.listener.ZXADSplashListener
import com.renlabex.cms.ad.upload.model.NewsEntity
import com.renlabex.commen.utils.Utils
import com.renlabex.work.contract.SplashContract

/**
 * Splash start: asks for the missing permissions first, then shows the splash ad in the given
 * container and goes on to the main page once the ad is over.
 */
class SplashPresenter(
    private val mActivity: Activity,
    private val mView: SplashContract.View,
    private val mContainer: FrameLayout
) : SplashContract.Presenter {

    companion object {
        /** 存储、电话状态、粗略定位、精确定位 */
        val PERMISSIONS: Array<String> = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    override fun checkPermissions() {
        if (Utils.needPermissions(*PERMISSIONS)) {
            mView.jumpPermissionsPage()
        } else {
            getAppConfig()
        }
    }

    override fun getAppConfig() {
        // 开屏广告
        AdManager.loadSplashAd(mActivity, mContainer, object : ZXADSplashListener {
            // Show, success and click do nothing, so the screen stays on the ad until one of the
            // ending callbacks arrives.
            override fun onAdShow(entity: NewsEntity) {}

            override fun onSuccessResult() {}

            override fun onFailResult(failMsg: String) {
                goNext()
            }

            override fun onErrorResult(errorMsg: String) {
                goNext()
            }

            override fun onAdClicked(entity: NewsEntity) {}

            override fun onAdSkip() {
                goNext()
            }

            override fun onAdTimeOver() {
                goNext()
            }

            override fun onTimeout() {
                goNext()
            }

            override fun onSplashAdLoad(ad: TTSplashAd) {
                // The destroyed flag is checked so the ad view is not attached to a finished
                // screen.
                if (!mView.destroyed) {
                    mView.setToutiaoView(ad.splashView)
                }
            }
        })
    }

    /** 广告结束后进入首页，页面已销毁则不再跳转 */
    private fun goNext() {
        if (!mView.destroyed) {
            mView.jumpPage()
        }
    }
}
