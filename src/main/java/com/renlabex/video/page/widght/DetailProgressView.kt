/*
 * A compound layout that inflates a progress dialog layout and exposes its ring bar, coin label,
 * progress text and tips area. It starts GONE and becomes visible only when getTypeAwardData
 * returns data. The progress getters and setters forward to the inner ColorArcPEProgressBar and
 * fall back to 0 when the bar is missing. startAnim and anGoneView run in sequence: the coin label
 * fades in while rising, then fades out while rising again. At the end it is hidden and put back
 * at the y position saved in textY.
 */
package com.renlabex.video.page.widght

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.renlabex.commen.AppContext
import com.renlabex.commen.module.ProgressTypeNumEntity
import com.renlabex.commen.net.ApiClient
import com.renlabex.commen.net.BaseObserver
import com.renlabex.commen.net.RxSchedulers
import com.renlabex.video.R

class DetailProgressView : RelativeLayout {
    var progressBar: ColorArcPEProgressBar? = null
    var coinsText: TextView? = null
    var progressText: TextView? = null
    var progressTextLayout: RelativeLayout? = null
    var progressTipsLayout: RelativeLayout? = null
    /**
     * Set by startAnim before the label moves. anGoneView restores it, so repeated animations do
     * not drift upward.
     */
    var textY: Float? = 0f

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(AppContext.get()).inflate(R.layout.layout_progress_dialog_, this)
        coinsText = findViewById(R.id.id_activity_step_coins)
        progressBar = findViewById(R.id.id_activity_step_view)
        progressText = findViewById(R.id.id_activity_step_progress)
        progressTextLayout = findViewById(R.id.id_activity_step_progress_layout)
        progressTipsLayout = findViewById(R.id.id_layout_progress_center_icon_bg_tips)
        // Stays hidden until getTypeAwardData succeeds with a result.
        visibility = View.GONE
    }


    /**
     * Shows the label with a plus sign, for example 20 becomes "+20", with no animation.
     */
    fun setCoins(coins: Int) {
        if (coinsText != null) {
            coinsText?.visibility = View.VISIBLE
            coinsText?.text = "+" + coins
        }
    }


    /**
     * Reads maxProgress from the bar, or returns 0 when the bar was not found in the layout.
     */
    fun getMaxProgress(): Int {
        return (if (progressBar != null) {
            progressBar?.maxProgress
        } else {
            0
        })!!
    }

    /**
     * Zero is ignored because the bar divides by its maxProgress when drawing.
     */
    fun setMaxProgress(maxProgress: Int) {
        if (maxProgress != 0 && progressBar != null) {
            progressBar?.maxProgress = maxProgress
        }
    }

    fun setProgress(progress: Int) {
        if (progressBar != null) {
            progressBar?.addProgress(progress)
        }
    }

    fun getProgress(): Int {
        return (if (progressBar != null) progressBar?.progress else 0)!!
    }

    /**
     * Same as setProgress, and also invalidates this layout.
     */
    fun setVideoProgress(progress: Int) {
        if (progressBar != null) {
            progressBar?.addProgress(progress)
        }
        invalidate()
    }

    /**
     * 如果此方法是在非UI线程调用的情况，请调用postInvalidate()
     */
    fun setProgressNotInUiThread(progress: Int) {
        if (progressBar != null) {
            progressBar?.addProgress(progress)
        }
    }

    fun addProgress(pro: Int) {
        // Adds to the current value and redraws, as setProgress does.
        val progress = if (progressBar != null) progressBar?.progress else 0
        // Example: the bar at 30 and pro 5 sets it to 35. Without a bar, the call is skipped.
        progressBar?.addProgress(progress!!.plus(pro))
    }

    /**
     * 开启新动画
     */
    fun startAnim(coins: Int) {
        // Zero or negative coins start no animation and leave the label as it was.
        if (coins <= 0) {
            return
        }
        coinsText?.text = "+" + coins
        if (coinsText != null) {
            // Saves the label's resting y position before translationYBy moves it.
            textY = coinsText?.y ?: 0f
            coinsText?.alpha = 0f
            coinsText?.visibility = View.VISIBLE
            // First stage: fade in over 1500 ms while rising 10 px. Its end listener starts the
            // fade-out stage.
            coinsText!!.animate()
                    .alpha(1f)
                    .setDuration(1500)
                    .translationYBy(-10f)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            super.onAnimationEnd(animation)
                            anGoneView()
                        }
                    })
        }
        invalidate()
    }

    /**
     * Second stage: fade out over 1500 ms and rise another 10 px, 20 px in total from the start.
     */
    private fun anGoneView() {
        if (coinsText != null) {
            coinsText!!.animate()
                    .alpha(0f)
                    .setDuration(1500)
                    .translationYBy(-10f)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            super.onAnimationEnd(animation)
                            coinsText?.visibility = View.INVISIBLE
                            // Setting y back to textY resets the translation that both stages
                            // added.
                            coinsText?.y = textY ?: 0f
                        }
                    })
        }
    }

    /**
     * Expects a View visibility constant such as VISIBLE or GONE.
     */
    fun showBgTipsLayout(visibility: Int) {
        progressTipsLayout?.visibility = visibility
    }

    fun showBgTips() {
        if (progressTipsLayout == null) {
            return
        }
    }

    /**
     * Requests the award count for the given type. On success it shows this view, then fills the
     * label, for example awardNum 3 and awardLimit 10 give "超级红包3/10". A failure leaves the view
     * as it was.
     */
    fun getTypeAwardData(type: String) {
        ApiClient.getAdApi().getTypeAwardData(type)
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<ProgressTypeNumEntity>() {
                    override fun onSuccess(result: ProgressTypeNumEntity?) {
                        if (result != null) {
                            this@DetailProgressView.visibility = VISIBLE
                            progressTextLayout?.visibility = VISIBLE
                            progressText?.text = "超级红包" + result.awardNum + "/" + result.awardLimit
                        }
                    }

                    override fun onFailure(e: Throwable, code: String, errorMsg: String) {}
                })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun destroyDrawingCache() {
        super.destroyDrawingCache()
    }
}
