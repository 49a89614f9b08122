/*
 * Shows a screen with no title bar, and its init hands this activity and a listener to
 * AdManager.loadRewardVideoAd. Every callback on that listener is empty, so load results, reward
 * checks and closing the ad change nothing on this screen.
 */
package com.renlabex.work.activity

import android.view.View
import android.view.Window
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.renlabex.admodule.AdManager
import com.renlabex.admodule.listener.ZXADRewardVideoListener
import com.renlabex.commen.base.BaseActivity
import com.renlabex.work.R

class RewardVideoActivity : BaseActivity() {

    override fun layoutID(): Int {
        return R.layout.activity_rewardvideo
    }

    /**
     * Android accepts requestWindowFeature only before the content view is set, so the no-title
     * request depends on before() running ahead of that.
     */
    override fun before() {
        super.before()
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun init() {
        AdManager.loadRewardVideoAd(this, object : ZXADRewardVideoListener {
            override fun onFail() {
            }

            override fun onSuccess() {
            }

            override fun onError(message: String) {
            }

            override fun onAdClose() {
            }

            override fun onAdVideoBarClick() {
            }

            override fun onRewardVerify() {
            }

            override fun onSkippedVideo() {
            }

            override fun onRewardVideoCached() {
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
            }

            override fun onVideoComplete() {
            }

            override fun onAdShow() {
            }

            override fun onVideoError() {
            }

        })
    }



    override fun onClick(v: View?) {

    }
}
