/*
 * Shared stateless click listener that calls JumpUtils.fileDetailJump with label "安装包" and type 2,
 * whatever view was clicked.
 */
package com.renlabex.work.fragment

import android.view.View
import com.renlabex.work.utils.JumpUtils

/**
 * Description 安装包查看详情
 */
object ApkDetailClickListener : View.OnClickListener {

    override fun onClick(view: View) {
        JumpUtils.fileDetailJump("安装包", 2)
    }
}
