/*
 * Callback contract for native express ads: it covers the loaded list, clicks, impressions, render
 * results, the download and install progress of advertised apps, and the overall outcome.
 */
package com.renlabex.admodule.listener

import com.bytedance.sdk.openadsdk.TTNativeExpressAd

interface ZXADExpressListener {
    /**
     * The list is nullable, so implementers must handle a load with no ads.
     */
    fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?)
    fun onAdClicked()

    fun onAdShow()


    fun onRenderFail(msg: String)

    fun onRenderSuccess()


//    listener for download app
    fun onDownloadActive()

    fun onDownloadFailed()

    fun onDownloadPaused()

    fun onDownloadFinished()

    fun onInstalled()

    fun onIdle()

    fun onSuccess()

    fun onError(msg: String?)
    fun onFail()

}
