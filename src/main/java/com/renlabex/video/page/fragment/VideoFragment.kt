/*
 * Wraps a ViewPager holding a single VideoListPlayFragment page and ties the shared
 * VideoPlayerViewManager playback to this fragment's visibility. Playback pauses when the fragment
 * becomes invisible and starts when it is lazily loaded while initialised and visible, and both
 * actions happen only while the pager shows page 0.
 */
package com.renlabex.video.page.fragment

import androidx.viewpager.widget.ViewPager

import com.renlabex.commen.base.BaseFragment
import com.renlabex.commen.base.FragmentAdapter
import com.renlabex.video.R
import com.renlabex.video.page.play.VideoPlayerViewManager

class VideoFragment : BaseFragment() {

    private var mAdapter: FragmentAdapter? = null
    /**
     * lateinit: assigned in initView, which init calls, so it must not be read before init.
     */
    private lateinit var mVideoListPlayFragment: VideoListPlayFragment

    override fun init(view: android.view.View?) {
        initView()
    }

    private fun initView() {
        mAdapter = FragmentAdapter(childFragmentManager)
        this.requireView().findViewById<ViewPager>(R.id.id_fragment_video_content)?.adapter = mAdapter
        mVideoListPlayFragment = VideoListPlayFragment()
        // The list fragment is added and the adapter notified, so the pager shows it as page 0,
        // the page the playback checks look for.
        mAdapter?.addFrag(mVideoListPlayFragment)
        mAdapter?.notifyDataSetChanged()
    }

    override fun onInvisible() {
        super.onInvisible()
        if (this.requireView().findViewById<ViewPager>(R.id.id_fragment_video_content) != null && this.requireView().findViewById<ViewPager>(R.id.id_fragment_video_content).currentItem == 0)
            VideoPlayerViewManager.pause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun layoutID(): Int {
        return R.layout.fragment_video
    }

    override fun lazyLoad() {
        super.lazyLoad()
        if (isInitial && isVisible) {
            if (this.requireView().findViewById<ViewPager>(R.id.id_fragment_video_content) != null && this.requireView().findViewById<ViewPager>(R.id.id_fragment_video_content).currentItem == 0) {
                VideoPlayerViewManager.start()
            }
        }
    }
}
