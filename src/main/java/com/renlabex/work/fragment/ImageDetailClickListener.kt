/*
 * Shared stateless click listener that calls JumpUtils.fileDetailJump with label "图片" and type 0,
 * whatever view was clicked.
 */
package com.renlabex.work.fragment

import android.view.View
import com.renlabex.work.utils.JumpUtils

/**
 * Description 图片查看详情
 */
object ImageDetailClickListener : View.OnClickListener {

    override fun onClick(view: View) {
        JumpUtils.fileDetailJump("图片", 0)
    }
}
