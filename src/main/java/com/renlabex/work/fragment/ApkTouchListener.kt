/*
 * On each finger lift, clicks the apk row found by id in the handler's fragment view, which must
 * already exist or !! throws.
 */
package com.renlabex.work.fragment

import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import com.renlabex.work.R

/**
 * Description 安装包: 手指抬起时触发点击
 */
internal class ApkTouchListener(private val handler: HomeFragmentHandler) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_UP -> {
                handler.fragment.view!!.findViewById<RelativeLayout>(R.id.id_fragment_home_apk).performClick()
            }
        }

        // Returning false leaves the touch unconsumed, so the touched view still handles it
        // normally.
        return false
    }
}
