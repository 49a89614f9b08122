/*
 * Shared stateless click listener that calls JumpUtils.fileDetailJump with label "视频文件" and type
 * 6, whatever view was clicked.
 */
package com.renlabex.work.fragment

import android.view.View
import com.renlabex.work.utils.JumpUtils

/**
 * Description 视频文件查看详情
 */
object VideoDetailClickListener : View.OnClickListener {

    override fun onClick(view: View) {
        JumpUtils.fileDetailJump("视频文件", 6)
    }
}
