/*
 * SelfRewardVideoActivity shows a full-screen promotional video with app details taken from a
 * NewsEntity. The entity is decoded from the "obj" query parameter of the launch URI. init fills
 * the bottom and center panels with the same title, comment count, star rating, icon and button
 * text, and plays the entity's video in the shared player. Player lifecycle follows the activity:
 * pause on pause, start on resume, and on finish the listener is cleared and the player released.
 * Back is swallowed, so the close button is the only way out.
 */
package com.renlabex.video.page.activity

import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.renlabex.cms.ad.upload.model.NewsEntity
import com.renlabex.commen.AppContext
import com.renlabex.commen.base.BaseActivity
import com.renlabex.commen.utils.StatusBarUtils
import com.renlabex.commen.utils.Utils
import com.renlabex.video.R
import com.renlabex.video.page.play.VideoPlayStatusListener
import com.renlabex.video.page.play.VideoPlayerViewManager

class SelfRewardVideoActivity : BaseActivity(), VideoPlayStatusListener {
    private var isPlay12: Boolean = false
    private var isPlay34: Boolean = false
    private var isPlay14: Boolean = false
    /**
     * Stays null if decoding fails; every later read uses safe calls, so the views just show
     * null-derived text.
     */
    private var entity: NewsEntity? = null
    override fun layoutID(): Int {
        return R.layout.activity_self_reward_video
    }

    override fun before() {
        super.before()
        StatusBarUtils.transportStatus(this, AppContext.get().resources.getColor(R.color.transparent))
    }

    override fun init() {
        val obj = intent.data.getQueryParameter("obj")

        // A missing "obj" parameter is passed to the decoder as an empty string.
        entity = Utils.str2Obj(obj ?: "", NewsEntity::class.java)
        // The player is set up only when the entity has a video source; otherwise the screen shows
        // the details without video.
        if (entity?.videoSrc != null) {
            val videoSrc = entity?.videoSrc
            Log.d(
                "glc", "优质"

            )
            // Registering this activity routes the player's callbacks, including updateProgress,
            // here.
            VideoPlayerViewManager.setVideoPlayListener(this)
            VideoPlayerViewManager.setPlayerViewContainer(findViewById(R.id.id_activity_self_reward_video_layout), this)
            // The shared player takes a new video only when stopped; the list's video left it paused.
            VideoPlayerViewManager.stop()
            VideoPlayerViewManager.playVideo(videoSrc?.videoURL ?: "", "self_reward_video")
        }

        val close = findViewById<ImageView>(R.id.id_activity_self_reward_video_close)
        close?.setOnClickListener {

            finish()
        }
        val bottomComme = findViewById<TextView>(R.id.id_activity_self_reward_video_bottom_comment)
        // If the entity is null, string templating inserts the text "null" into both labels.
        bottomComme?.text = "${entity?.appComments}个评分"
        val centerCommont = findViewById<TextView>(R.id.id_activity_self_reward_video_center_comment)
        centerCommont?.text = "（${entity?.appComments}）"

        // Each threshold lights the same star in both panels. For example, appScore 3 passes the
        // checks for 1, 2 and 3, so stars 1 to 3 are selected and stars 4 and 5 keep their layout
        // background. A null entity or score counts as 0, so no star is lit.
        if ((entity?.appScore ?: 0) >= 1) {
            val bottomStar = findViewById<ImageView>(R.id.id_activity_self_reward_video_bottom_star_1)
            bottomStar?.setBackgroundResource(R.drawable.reward_video_star_select)
            val centerStar = findViewById<ImageView>(R.id.id_activity_self_reward_video_center_star_1)
            centerStar?.setBackgroundResource(R.drawable.reward_video_star_select)
        }

        if ((entity?.appScore ?: 0) >= 2) {
            val bottomStar = findViewById<ImageView>(R.id.id_activity_self_reward_video_bottom_star_2)
            bottomStar?.setBackgroundResource(R.drawable.reward_video_star_select)
            val centerStar = findViewById<ImageView>(R.id.id_activity_self_reward_video_center_star_2)
            centerStar?.setBackgroundResource(R.drawable.reward_video_star_select)
        }
        if ((entity?.appScore ?: 0) >= 3) {
            val bottomStar = findViewById<ImageView>(R.id.id_activity_self_reward_video_bottom_star_3)
            bottomStar?.setBackgroundResource(R.drawable.reward_video_star_select)
            val centerStar = findViewById<ImageView>(R.id.id_activity_self_reward_video_center_star_3)
            centerStar?.setBackgroundResource(R.drawable.reward_video_star_select)
        }
        if ((entity?.appScore ?: 0) >= 4) {
            val bottomStar = findViewById<ImageView>(R.id.id_activity_self_reward_video_bottom_star_4)
            bottomStar?.setBackgroundResource(R.drawable.reward_video_star_select)
            val centerStar = findViewById<ImageView>(R.id.id_activity_self_reward_video_center_star_4)
            centerStar?.setBackgroundResource(R.drawable.reward_video_star_select)
        }
        if ((entity?.appScore ?: 0) >= 5) {
            val bottomStar = findViewById<ImageView>(R.id.id_activity_self_reward_video_bottom_star_5)
            bottomStar?.setBackgroundResource(R.drawable.reward_video_star_select)
            val centerStar = findViewById<ImageView>(R.id.id_activity_self_reward_video_center_star_5)
            centerStar?.setBackgroundResource(R.drawable.reward_video_star_select)
        }

        // The icon is loaded twice, once per panel, each center-cropped with corners rounded by
        // 13dp converted to pixels.
        Glide.with(AppContext.get())
            .load(entity?.icon_url)
            .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(Utils.dip2px(13))))
            .into(findViewById<ImageView>(R.id.id_activity_self_reward_video_img))

        Glide.with(AppContext.get())
            .load(entity?.icon_url)
            .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(Utils.dip2px(13))))
            .into(findViewById<ImageView>(R.id.id_activity_self_reward_video_center_img))



        val bottomBtn = findViewById<TextView>(R.id.id_activity_self_reward_video_bottom_btn)
        // When the entity has no video source, the button text is set to null, which clears it.
        bottomBtn?.text = entity?.videoSrc?.followButtonText
        val centerBtn = findViewById<TextView>(R.id.id_activity_self_reward_video_center_btn)
        centerBtn?.text = entity?.videoSrc?.followButtonText

        val title=findViewById<TextView>(R.id.id_activity_self_reward_video_title)
        title?.text=entity?.title
        val centerTitle=findViewById<TextView>(R.id.id_activity_self_reward_video_center_title)
        centerTitle?.text=entity?.title

        val layout= findViewById<FrameLayout>(R.id.id_activity_self_reward_video_layout)
        // An empty listener makes the container clickable, so taps on the video area are consumed
        // and do not reach views behind it.
        layout?.setOnClickListener {

        }
    }

    override fun onCompletion(et: Long, rowkey: String) {


    }

    override fun onVideoStart() {

    }

    override fun updateProgress(progress: Long) {
        // updateProgress shows the skip view on every progress tick.
        val skip = findViewById<TextView>(R.id.id_activity_self_reward_video_skip)
        skip?.visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back presses are consumed and never reach super, so the close button is the only way to
        // leave.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun finish() {
        Log.d("glc", "finishfinishfinishfinishfinishfinishfinishfinishfinish")
        // The listener is cleared before release so no callback reaches the activity while it
        // finishes.
        VideoPlayerViewManager.setVideoPlayListener(null)
        VideoPlayerViewManager.release()
        super.finish()
    }

    override fun onDestroy() {
        Log.d("glc", "onDestroyonDestroyonDestroyonDestroyonDestroyonDestroyonDestroyonDestroy")
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pausing here pairs with start in onResume, so the video resumes when the screen returns.
        VideoPlayerViewManager.pause()
    }

    override fun onResume() {
        super.onResume()
        VideoPlayerViewManager.start()
    }

    private fun addCoins(entity: NewsEntity) {
    }

}
