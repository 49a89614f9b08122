/*
 * ShortVideoActivity hosts one VideoListPlayFragment, built from the launch intent's "position"
 * and "url" extras. It reports the screen to the analytics SDK on resume and pause, and stops the
 * shared player when the screen is destroyed.
 */
package com.renlabex.video.page

import android.view.View
import androidx.fragment.app.Fragment
import com.umeng.analytics.MobclickAgent
import com.renlabex.commen.base.BaseActivity
import com.renlabex.commen.utils.StatusBarUtils
import com.renlabex.video.R
import com.renlabex.video.page.fragment.VideoListPlayFragment
import com.renlabex.video.page.play.VideoPlayerViewManager
import java.util.ArrayList

class ShortVideoActivity : BaseActivity() {
    private val fragments = ArrayList<Fragment>()


    override fun layoutID(): Int {
        return R.layout.activity_short_video
    }

    override fun before() {
        super.before()
        StatusBarUtils.transportStatus(
            this,
            resources.getColor(R.color.transparent)
        )
    }

    override fun init() {
        initFragment()
    }


    private fun initFragment() {
        // A missing "position" extra gives -1, and a missing "url" gives an empty string; both are
        // passed to the fragment unchanged.
        val location = intent.getIntExtra("position", -1)
        val url = intent.getStringExtra("url") ?: ""
        fragments.add(VideoListPlayFragment.newInstance(location, url))
        // The list holds exactly one fragment, so index 0 is always the fragment added just above.
        supportFragmentManager.beginTransaction().let {
            it.add(R.id.id_activity_main_fragment_layout, fragments[0])
            it.show(fragments[0])
                .commit()
        }
    }

    override fun onResume() {
        super.onResume()
        // The analytics session opened here is closed by the matching onPause call.
        MobclickAgent.onResume(applicationContext)
        hideNavigationBar()
    }

    override fun onDestroy() {
        // Playback is stopped before super.onDestroy so the shared player does not keep playing
        // after the screen is gone.
        VideoPlayerViewManager.stop()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(applicationContext)
    }

    override fun onClick(v: View?) {}
}
