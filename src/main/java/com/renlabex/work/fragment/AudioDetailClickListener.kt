/*
 * Shared stateless click listener that calls JumpUtils.fileDetailJump with label "音频文件" and type
 * 1, whatever view was clicked.
 */
package com.renlabex.work.fragment

import android.view.View
import com.renlabex.work.utils.JumpUtils

/**
 * Description 音频文件查看详情
 */
object AudioDetailClickListener : View.OnClickListener {

    override fun onClick(view: View) {
        JumpUtils.fileDetailJump("音频文件", 1)
    }
}
