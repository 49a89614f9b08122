/*
 * Builds a finishing screen whose init starts two ad requests through AdManager and wires a back
 * button. The reward video request and the feed request each pass an anonymous listener with only
 * empty callbacks, so nothing here reacts to loading, rendering, download or click events. The
 * feed request also receives a size config and the layout's id_rubbish_finish_ad view. The back
 * button closes the screen with finish().
 */
package com.renlabex.work.activity

import android.view.View
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.renlabex.admodule.AdManager
import com.renlabex.admodule.ZXADModelConfig
import com.renlabex.admodule.listener.ZXADExpressListener
import com.renlabex.admodule.listener.ZXADRewardVideoListener
import com.renlabex.commen.base.BaseActivity
import com.renlabex.commen.utils.PhoneUtils
import com.renlabex.commen.utils.StatusBarUtils
import com.renlabex.commen.utils.Utils
import com.renlabex.work.R
import kotlinx.android.synthetic.main.activity_rubbish_finish.*

class RubbishFinishActivity : BaseActivity() {

    override fun layoutID(): Int {
        return R.layout.activity_rubbish_finish
    }

    // Passes the transparent colour resource to StatusBarUtils.transportStatus for this screen's
    // status bar.
    override fun before() {
        super.before()
        StatusBarUtils.transportStatus(
            this,
            resources.getColor(R.color.transparent)
        )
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



        // The config's first value is the screen width converted by Utils.px2dip, less 24, and the
        // second is 170 + 63 = 233. If px2dip returns 360 for the screen, the config becomes (336,
        // 233).
        AdManager.loadFeedAd(
            this,
            ZXADModelConfig(Utils.px2dip(PhoneUtils.getScreenWidth(this)) - 24, 170 + 63),
            object : ZXADExpressListener {
                override fun onIdle() {
                }

                override fun onDownloadActive() {
                }

                override fun onDownloadPaused() {
                }

                override fun onDownloadFailed() {
                }

                override fun onDownloadFinished() {
                }

                override fun onInstalled() {
                }

                override fun onFail() {
                }

                override fun onSuccess() {
                }

                override fun onError(msg: String?) {
                }

                override fun onAdClicked() {
                }

                override fun onAdShow() {
                }

                override fun onRenderSuccess() {
                }

                override fun onRenderFail(msg: String) {
                }

                override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                }

            },
            id_rubbish_finish_ad
        )



        // Because of the safe call, no listener is set if the layout has no id_rubbish_finish_back
        // view; finish() closes only this activity.
        id_rubbish_finish_back?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }


    // Overrides onClick from BaseActivity with an empty body, since the back button uses its own
    // listener above.
    override fun onClick(v: View?) {

    }
}
