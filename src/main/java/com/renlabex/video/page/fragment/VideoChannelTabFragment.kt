/*
 * Hosts a tab strip bound to a ViewPager whose pages come from a FragmentAdapter, and asks
 * VideoChannelTabPresenter for the tab data on lazy load. init must run before lazyLoad, because
 * lazyLoad requests tabs only when the adapter exists and is still empty.
 */
package com.renlabex.video.page.fragment

import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.renlabex.commen.base.BaseFragment
import com.renlabex.commen.base.FragmentAdapter
import com.renlabex.video.R
import com.renlabex.video.page.contract.VideoChannelTabContract
import com.renlabex.video.page.model.TabEntity
import com.renlabex.video.page.presenter.VideoChannelTabPresenter

/**
 * RxBus tag on which VideoListFragment listens for refresh requests.
 */
const val VIDEO_REFRESH_DATA = "refresh_news_or_video_data"

class VideoChannelTabFragment : BaseFragment(), VideoChannelTabContract.View {

    private var mAdapter: FragmentAdapter? = null
    private var mPresenter: VideoChannelTabContract.Presenter? = null

    override fun init(view: android.view.View?) {
        mPresenter = VideoChannelTabPresenter(this)
        mAdapter = FragmentAdapter(childFragmentManager)
        this.requireView().findViewById<ViewPager>(R.id.id_fragment_video_channel_content)?.adapter = mAdapter
        this.requireView().findViewById<TabLayout>(R.id.id_fragment_video_channel_tab)?.setupWithViewPager(this.requireView().findViewById(R.id.id_fragment_video_channel_content))
    }

    /**
     * When the pager exists and is past its first page, its parent is told not to intercept
     * touches, which leaves horizontal swipes to the pager; on page 0 nothing is changed, and the
     * result is always null.
     */
    fun dispatchTouchEvent(ev: MotionEvent?): Boolean? {
        if (this.requireView().findViewById<ViewPager>(R.id.id_fragment_video_channel_content) == null || this.requireView().findViewById<ViewPager>(R.id.id_fragment_video_channel_content)?.currentItem == 0) {

        } else {
            this.requireView().findViewById<ViewPager>(R.id.id_fragment_video_channel_content)?.getParent()?.requestDisallowInterceptTouchEvent(true);
        }
        return null
    }

    override fun setTabView(list: List<TabEntity>) {
    }

    override fun layoutID(): Int {
        return R.layout.fragment_video_channel_tab
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // A null adapter, or one that already has pages, skips the request, so repeated lazy loads
        // don't refetch the tabs.
        if (mAdapter != null && mAdapter!!.count == 0)
            mPresenter?.getTabData()
    }
}
