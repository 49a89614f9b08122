/*
 * Shared stateless click listener that calls JumpUtils.scanRubbishJump on every click, ignoring
 * the clicked view.
 */
package com.renlabex.work.fragment

import android.view.View
import com.renlabex.work.utils.JumpUtils

/**
 * Description 扫描垃圾
 */
object ScanRubbishClickListener : View.OnClickListener {

    override fun onClick(view: View) {
        JumpUtils.scanRubbishJump()
    }
}
