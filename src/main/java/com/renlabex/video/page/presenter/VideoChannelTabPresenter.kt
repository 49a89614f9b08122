/*
 * Holds the channel tab view and answers getTabData with an empty body, so it sends no request.
 */
package com.renlabex.video.page.presenter

import com.renlabex.video.page.contract.VideoChannelTabContract

class VideoChannelTabPresenter(private val mView: VideoChannelTabContract.View)  : VideoChannelTabContract.Presenter{
    override fun getTabData() {

    }

}
