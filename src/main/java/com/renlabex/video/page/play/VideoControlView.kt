/*
 * Overlay for the play screen that turns taps into result codes sent through a single AdCallback:
 * 0 with the new like state after a like toggle, 1 with 1 for a single tap on the view, and 2 with
 * 0 to open comments when the shown count is positive. A Handler orders taps so that a second tap
 * within 500 ms becomes a double tap, which adds a favor animation instead of sending a single-tap
 * result. Like and comment counts come from setPraiesData and setCommentData. The like button
 * plays a shrink-then-grow animation that swaps its icon between the two halves.
 */
package com.renlabex.video.page.play

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.renlabex.cms.ad.upload.Utils.AdCallback
import com.renlabex.commen.AppContext
import com.renlabex.commen.listener.CustomAnimatiorListener
import com.renlabex.commen.utils.Utils
import com.renlabex.video.R
import com.renlabex.video.page.model.VideoPraiesEntity

/**
 * 播放界面视频控制界面  (点赞，评论，播放/暂停，贝壳雨
 */
class VideoControlView : RelativeLayout {

    /**
     * Every message is reported as a single tap via onResult(1, 1), whatever its content; the
     * no-argument Handler uses the Looper of the thread that builds the view.
     */
    private val mHandler: Handler? = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            call?.onResult(1, 1)
        }
    }
    private var mPauseView: ImageView? = null
    private var mPraiesImgView: ImageView? = null
    private var mCommentImgView: ImageView? = null
    private var mPraiesValueView: TextView? = null
    private var mCommentValueView: TextView? = null
    private var mFavorView: FavorLayout? = null
    private var mPraiesAndCommentLayout: LinearLayout? = null


    constructor(context: Context?) : super(context) {
        // init must run before initAnim, because the animators target the image view that init
        // looks up.
        init()
        initAnim()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
        initAnim()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
        initAnim()
    }

    private fun init() {
        // Inflates with the context from AppContext.get(), not the one passed to the constructor.
        LayoutInflater.from(AppContext.get()).inflate(R.layout.layout_video_control, this)
        mPauseView = findViewById(R.id.id_item_video_list_play_or_pause)
        mPraiesImgView = findViewById(R.id.id_item_video_list_praise_img)
        mCommentImgView = findViewById(R.id.id_item_video_list_comment_img)
        mCommentValueView = findViewById(R.id.id_item_video_list_comment_value)
        mPraiesValueView = findViewById(R.id.id_item_video_list_praise_value)
        mFavorView = findViewById(R.id.id_item_video_list_comment_favor)
        mPraiesAndCommentLayout = findViewById(R.id.id_item_video_list_comment_and_praies_layout)

        mPraiesImgView?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // Toggles the like state and count; for example, isLike 0 with likeCount 5 becomes
                // 1 and 6. A null count is treated as 0 when liking and as 1 when unliking, so the
                // result is 1 or 0. With no data set, the else branch runs and every write is
                // skipped.
                if (data?.isLike == 0) {
                    data?.isLike = 1
                    data?.likeCount = (data?.likeCount ?: 0) + 1
                } else {
                    data?.isLike = 0
                    data?.likeCount = (data?.likeCount ?: 1) - 1
                }
                // The animation reads the already toggled isLike to pick the icon.
                animatorSet?.start()
                if (mPraiesValueView != null) {
                    mPraiesValueView!!.text = data?.likeCount?.toString()
                }
                call?.onResult(0, data?.isLike)
            }
        })

        setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // While the pause icon shows, a tap resumes at once: pending tap handling is
                // cancelled and the single-tap result is sent without waiting for a second tap.
                if (mPauseView?.visibility == View.VISIBLE) {
                    mHandler?.removeCallbacksAndMessages(null)
                    mHandler?.sendEmptyMessage(1)
                    mPrepareClick = false
                } else {
                    onBy2Click()
                }
            }
        })

        mCommentImgView?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // The count is read back from the label that setCommentData filled; empty or
                // non-numeric text counts as 0 and shows a toast.
                val counts = mCommentValueView?.text.toString().toIntOrNull() ?: 0
                if (counts > 0) {
                    call?.onResult(2, 0)
                } else {
                    Utils.showToast(AppContext.get(), "暂时没有评论")
                }
            }
        })
    }

    private var mPrepareClick: Boolean = false

    /**
     *    双击事件 0.5秒内 两次点击为双击事件 一次为单击事件
     */
    private fun onBy2Click() {
        // First tap: set the flag and report a single tap after 500 ms, unless a second tap
        // cancels it.
        if (!mPrepareClick) {
            mPrepareClick = true
            mHandler?.postDelayed(object : Runnable {
                override fun run() {
                    mPrepareClick = false
                    mHandler?.sendEmptyMessage(1)
                }
            }, 500)
        } else {
            // Second tap within 500 ms: cancel the pending single tap and add a favor. Each
            // further tap before the flag clears adds another favor and restarts the 500 ms reset.
            mHandler?.removeCallbacksAndMessages(null)
            mFavorView?.addFavor(1)
            mHandler?.postDelayed(object : Runnable {
                override fun run() {
                    mPrepareClick = false
                }
            }, 500)
        }
    }

    private var animatorSet: AnimatorSet? = null

    private fun initAnim() {
        animatorSet = AnimatorSet()

        // 镂空img 拉伸动画
        val shrinkY = ObjectAnimator.ofFloat(mPraiesImgView, "scaleY", 1.0f, 0.0f)
        shrinkY.duration = 159
        //动画完成后点赞按钮 根据点赞状态处理
        shrinkY.addListener(object : CustomAnimatiorListener() {
            override fun onAnimStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                // Only isLike 1 shows red here, while setPraiesData shows red for any value other
                // than 0.
                if (data?.isLike == 1) {
                    mPraiesImgView?.setBackgroundResource(R.drawable.video_praise_red_icon)
                } else {
                    mPraiesImgView?.setBackgroundResource(R.drawable.video_praise_white_icon)
                }
            }
        })

        val shrinkX = ObjectAnimator.ofFloat(mPraiesImgView, "scaleX", 1.0f, 0.0f)
        shrinkX.duration = 159

        //镂空img  扩大+还原动画
        val growX = ObjectAnimator.ofFloat(mPraiesImgView, "scaleX", 0.1f, 1.1f, 0.92f, 1.00f)
        growX.duration = 319

        val growY = ObjectAnimator.ofFloat(mPraiesImgView, "scaleY", 0.1f, 1.1f, 0.92f, 1.00f)
        growY.duration = 319

        // Timeline: both axes shrink from 1 to 0 over 0–159 ms, and the icon swaps when shrinkY
        // ends. The grow pair starts 161 ms after the set starts and runs 319 ms, to about 480 ms,
        // peaking at 1.1 and settling at 1.0.
        animatorSet?.play(shrinkY)?.with(shrinkX)
        animatorSet?.play(growX)?.with(growY)?.after(161)

    }

    fun setPauseViewVisibility(visibility: Int) {
        mPauseView?.visibility = visibility
    }

    private var data: VideoPraiesEntity? = null
    fun setPraiesData(data: VideoPraiesEntity) {
        this.data = data
        if (data.isLike == 0) {
            mPraiesImgView?.setBackgroundResource(R.drawable.video_praise_white_icon)
        } else {
            mPraiesImgView?.setBackgroundResource(R.drawable.video_praise_red_icon)
        }
        mPraiesValueView?.text = data.likeCount.toString()
    }

    fun setCommentData(count: Int) {
        mCommentValueView?.text = count.toString()
    }


    fun startOrPause() {
        // VISIBLE and INVISIBLE both become GONE; only GONE becomes VISIBLE.
        if (mPauseView?.visibility == View.GONE) {
            mPauseView?.visibility = View.VISIBLE
        } else {
            mPauseView?.visibility = View.GONE
        }
    }


    /**
     * One callback serves all three tap results; while it is null, results are dropped.
     */
    internal var call: AdCallback<Int>? = null
    fun onClick(call: AdCallback<Int>) {
        this.call = call
    }
}
