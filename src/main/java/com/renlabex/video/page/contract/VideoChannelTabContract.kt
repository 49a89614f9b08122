/*
 * Pairs a tab view, fed a list of TabEntity, with a presenter that fetches them.
 */
package com.renlabex.video.page.contract

import com.renlabex.video.page.model.TabEntity

class VideoChannelTabContract {

    interface View {
        fun setTabView(list: List<TabEntity>)
    }

    interface Presenter {
        fun getTabData()
    }
}
