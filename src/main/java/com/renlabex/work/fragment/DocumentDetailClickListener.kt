/*
 * Shared stateless click listener that calls JumpUtils.fileDetailJump with label "文档" and type 3,
 * whatever view was clicked.
 */
package com.renlabex.work.fragment

import android.view.View
import com.renlabex.work.utils.JumpUtils

/**
 * Description 文档查看详情
 */
object DocumentDetailClickListener : View.OnClickListener {

    override fun onClick(view: View) {
        JumpUtils.fileDetailJump("文档", 3)
    }
}
