/*
 * Shared stateless click listener that calls JumpUtils.fileDetailJump with label "大文件" and type 4,
 * whatever view was clicked.
 */
package com.renlabex.work.fragment

import android.view.View
import com.renlabex.work.utils.JumpUtils

/**
 * Description 大文件查看详情
 */
object BigFileDetailClickListener : View.OnClickListener {

    override fun onClick(view: View) {
        JumpUtils.fileDetailJump("大文件", 4)
    }
}
