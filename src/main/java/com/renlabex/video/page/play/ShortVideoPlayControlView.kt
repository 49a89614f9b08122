/*
 * Draws a short video player's overlay controls (seek bar with elapsed and total time, play/pause,
 * full screen, back) and forwards taps and seeks to a VideoPlayControlListener. Tapping the
 * overlay fades it out and then sets it GONE. openAnim fades it in, and the end of that fade or
 * the start of playback schedules a delayed fade-out through hideTimer. isTouch is set by a finger
 * on the overlay or by a seek drag begun during playback; it holds off that auto-hide and blocks
 * the play/pause and full-screen buttons.
 */
package com.renlabex.video.page.play

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.renlabex.cms.LogUtils
import com.renlabex.commen.utils.RxTimerUtil
import com.renlabex.commen.utils.Utils
import com.renlabex.video.R

class ShortVideoPlayControlView : RelativeLayout, Animation.AnimationListener, SeekBar.OnSeekBarChangeListener {

    private var mVideoSeekBar: SeekBar? = null;
    private var mStartTime: TextView? = null;
    private var mEndTime: TextView? = null;
    private var mFullScreen: ImageView? = null;
    private var mStartOrPause: ImageView? = null;
    private var mBack: RelativeLayout? = null;
    private var mShowAction: AlphaAnimation? = null;
    private var mHiddenAction: AlphaAnimation? = null;
    /**
     * Set from the start of either fade until its end; an overlay tap does nothing meanwhile.
     */
    var isAniming: Boolean = false;
    private var mControlListener: VideoPlayControlListener? = null
    private var isPlaying: Boolean = false;
    var isTouch: Boolean = false;


    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Inflates into this view first so the lookups below find its children; before init, the ?.
     * calls elsewhere do nothing.
     */
    fun init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_short_video_control, this)
        mVideoSeekBar = findViewById(R.id.id_layout_video_control_seek)
        mStartTime = findViewById(R.id.id_layout_video_control_start_time)
        mEndTime = findViewById(R.id.id_layout_video_control_end_time)
        mFullScreen = findViewById(R.id.id_layout_video_control_full_screen)
        mStartOrPause = findViewById(R.id.id_layout_video_control_start_or_pause)
        mBack = findViewById(R.id.id_layout_video_control_back)
        initAnim()
        setOnclickListener()
    }

    private fun initAnim() {
        // Fade-in runs from transparent to opaque and fade-out the reverse, 500 ms each;
        // onAnimationEnd tells them apart by identity.
        mShowAction = AlphaAnimation(0f, 1f)
        mShowAction?.setDuration(500)
        mHiddenAction = AlphaAnimation(1f, 0f)
        mHiddenAction?.setDuration(500)
        mHiddenAction?.setAnimationListener(this)
        mShowAction?.setAnimationListener(this)
    }

    private fun setOnclickListener() {
        setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                if (isAniming) return
                // Set here too because onAnimationStart only runs once the animation draws its
                // first frame, so a tap in that gap is ignored.
                isAniming = true
                startAnimation(mHiddenAction)
            }
        })
        mFullScreen?.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                // The back button below has no such guard.
                if (isTouch) return
                mControlListener?.fullScreen()
            }

        })
        mStartOrPause?.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                if (isTouch) return
                mControlListener?.startOrPause()
            }
        })
        mVideoSeekBar?.setOnSeekBarChangeListener(this)
        mBack?.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                mControlListener?.onBack()
            }
        })
    }

    fun performClickStartOrPause() {
        mStartOrPause?.performClick()
    }

    fun setVideoPlayerData(duration: Long) {
        // Duration 15000 gives a 0..15000 bar on which progress 7500 is halfway; seekTo later
        // receives values in the same unit.
        mVideoSeekBar?.setMax(duration.toInt())
        Utils.setTime(0, mStartTime)
        Utils.setTime(duration, mEndTime)
    }

    fun setBackVisibity(visibility: Int) {
        mBack?.visibility = visibility
    }

    fun setSeekVisibity(visibility: Int) {
        mVideoSeekBar?.visibility = visibility
        mStartTime?.visibility = visibility
        mEndTime?.visibility = visibility
    }

    fun setVideoPlayControlListener(mControlListener: VideoPlayControlListener) {
        this.mControlListener = mControlListener
    }

    fun openAnim() {
        visibility = View.VISIBLE
        startAnimation(mShowAction)
    }

    override fun onAnimationStart(animation: Animation?) {
        isAniming = true
    }

    override fun onAnimationEnd(animation: Animation?) {
        isAniming = false
        LogUtils.d("VideoView", "visibility:" + visibility + " " + isAniming)
        // The end of the fade-out sets the view GONE; the end of the fade-in schedules the next
        // auto-hide.
        if (animation == mHiddenAction)
            visibility = View.GONE
        else
            hideTimer()
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

    fun setVideoPlayState(isPlaying: Boolean) {
        this.isPlaying = isPlaying
        // Playback starting re-arms the auto-hide; pausing only swaps the icon and leaves any
        // pending timer as it is.
        if (this.isPlaying) {
            mStartOrPause?.setBackgroundResource(R.drawable.icon_video_play_pause)
            hideTimer()
        } else {
            mStartOrPause?.setBackgroundResource(R.drawable.icon_video_play_start)
        }

    }

    fun updateSeekbar(progress: Long) {
        mVideoSeekBar?.setProgress(progress.toInt())

    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Runs for programmatic updates too, so the elapsed label follows playback as well as the
        // finger.
        Utils.setTime(progress.toLong(), mStartTime)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // A drag begun while paused calls nothing and leaves isTouch false.
        if (isPlaying) {
            mControlListener?.startOrPause()
            isTouch = true;
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (seekBar != null) {
            // Sends the released position and clears isTouch so the buttons respond again.
            mControlListener?.seekTo(seekBar.progress.toLong())
            isTouch = false
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // ACTION_UP or ACTION_CANCEL re-arms auto-hide and ACTION_DOWN suspends it; other actions
        // leave isTouch unchanged.
        if (event?.getAction() == MotionEvent.ACTION_UP || event?.getAction() == MotionEvent.ACTION_CANCEL) {
            isTouch = false
            hideTimer()
        } else if (event?.getAction() == MotionEvent.ACTION_DOWN) {
            isTouch = true
        }
        return super.onTouchEvent(event)
    }


    // Hides the controls after 3 seconds unless the user is touching them
    private fun hideTimer() {
        // Cancelling first makes each call restart the countdown; while touching, the pending fade
        // is dropped and none is set, and ACTION_UP calls this again to re-arm it.
        RxTimerUtil.cancel()
        if (isTouch)
            return
        RxTimerUtil.timer(3, object : RxTimerUtil.IRxNext {
            override fun doNext(l: Long) {
                // Checked again when the timer fires, so a touch or a hide that began during the
                // wait skips this fade.
                if (isTouch)
                    return
                if (visibility != View.VISIBLE)
                    return
                isAniming = true
                startAnimation(mHiddenAction)
            }
        }
        )
    }

    fun playCompletion() {
        // Shows the controls at once without the fade-in, so no new auto-hide timer is started
        // here.
        super.setVisibility(View.VISIBLE)

    }

    fun setFullScreenVisibility(visibility: Int) {
        mFullScreen?.setVisibility(visibility)
    }

    fun setVideoPlaySeekBar(progress: Int) {
        mVideoSeekBar?.setProgress(progress);
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cleared so that, if the view is attached again, overlay taps are not left blocked by a
        // fade that never reached onAnimationEnd.
        isAniming = false
    }

}
