/*
 * Shared stateless click listener that calls JumpUtils.applicationListJump on every click,
 * ignoring the clicked view.
 */
package com.renlabex.work.fragment

import android.view.View
import com.renlabex.work.utils.JumpUtils

/**
 * Description 应用程序列表点击
 */
object ApplicationListClickListener : View.OnClickListener {

    override fun onClick(view: View) {
        JumpUtils.applicationListJump()
    }
}
