/*
 * VideoFullScreenActivity shows the shared video player full screen, with the screen kept on and
 * the navigation bar hidden. On each resume the player view is moved into this screen's container.
 * Shortly after init, the player is resized and started. Pausing the screen pauses playback, and
 * finishing returns result code 0.
 */
package com.renlabex.video.page.activity

import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.renlabex.commen.base.BaseActivity
import com.renlabex.video.R
import com.renlabex.video.page.play.VideoPlayerViewManager

/**
 * 视频全屏
 */
class VideoFullScreenActivity : BaseActivity() {
    override fun before() {
        super.before()
        setNeedGoneNavigationBar(true)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun layoutID(): Int {
        return R.layout.activity_video_full_screen
    }

    override fun init() {
        // Posted to the container view with a 500 ms delay, so resizing and starting run on the
        // main thread half a second after init.
        findViewById<FrameLayout>(R.id.id_activity_video_full_screen_video)?.postDelayed({
            VideoPlayerViewManager.resetSize()
            VideoPlayerViewManager.start()
        }, 500)
    }

    override fun onPause() {
        super.onPause()
        VideoPlayerViewManager.pause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the shared player view is moved back into this container
        // whenever the screen returns.
        VideoPlayerViewManager.setPlayerViewContainer(findViewById(R.id.id_activity_video_full_screen_video),this)
    }

    override fun finish() {
        // 0 is Activity.RESULT_CANCELED, so the caller receives a cancel result code.
        setResult(0)
        super.finish()
    }

    override fun onClick(v: View?) {}
}
