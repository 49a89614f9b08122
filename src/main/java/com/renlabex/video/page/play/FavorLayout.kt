/*
 * Plays floating-heart animations. addFavor adds count heart ImageViews at the bottom centre, each
 * with a drawable picked at random from three. Each heart rises by two thirds of the layout's
 * current height, drifts sideways, grows and fades, with starts 150 ms apart. Each heart removes
 * itself when its own animation ends, so finished hearts do not pile up as children.
 */
package com.renlabex.video.page.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import com.renlabex.commen.utils.Utils
import com.renlabex.video.R
import java.util.Random

/**
 * 双击点赞的爱心飘浮布局：每颗爱心从底部中间向上飘起并淡出，动画结束后移除
 */
class FavorLayout : RelativeLayout {

    private val mHearts = intArrayOf(R.drawable.video_favor_heart_red, R.drawable.video_favor_heart_pink,
            R.drawable.video_favor_heart_orange)
    private val mRandom = Random()

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun addFavor(count: Int) {
        // A count of 0 or less adds no hearts.
        for (i in 0 until count) {
            val heart = ImageView(context)
            heart.setImageResource(mHearts[mRandom.nextInt(mHearts.size)])
            // 40 dp in pixels, e.g. 120 px at density 3; this value sets both the heart's size and
            // its drift range.
            val size = Utils.dip2px(40)
            val params = LayoutParams(size, size)
            params.addRule(ALIGN_PARENT_BOTTOM)
            params.addRule(CENTER_HORIZONTAL)
            addView(heart, params)

            // 向上飘起三分之二高度，左右随机偏移，同时放大并淡出
            val rise = ObjectAnimator.ofFloat(heart, "translationY", 0f, -height * 2 / 3f)
            // Drift lies in [-size, size): with size 120, a nextFloat of 0.9 gives 0.4 * 240 = 96
            // px to the right.
            val drift = ObjectAnimator.ofFloat(heart, "translationX", 0f, (mRandom.nextFloat() - 0.5f) * size * 2)
            val scaleX = ObjectAnimator.ofFloat(heart, "scaleX", 0.4f, 1.2f)
            val scaleY = ObjectAnimator.ofFloat(heart, "scaleY", 0.4f, 1.2f)
            val alpha = ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f)
            val set = AnimatorSet()
            set.playTogether(rise, drift, scaleX, scaleY, alpha)
            set.duration = 1500
            // Example: a count of 3 starts hearts at 0, 150 and 300 ms, so the last one ends and
            // is removed at 1800 ms.
            set.startDelay = i * 150L
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    removeView(heart)
                }
            })
            set.start()
        }
    }
}
