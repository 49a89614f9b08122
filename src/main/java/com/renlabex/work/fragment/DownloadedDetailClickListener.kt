/*
 * Shared stateless click listener that calls JumpUtils.fileDetailJump with label "下载的文件" and type
 * 5, whatever view was clicked.
 */
package com.renlabex.work.fragment

import android.view.View
import com.renlabex.work.utils.JumpUtils

/**
 * Description 下载的文件查看详情
 */
object DownloadedDetailClickListener : View.OnClickListener {

    override fun onClick(view: View) {
        JumpUtils.fileDetailJump("下载的文件", 5)
    }
}
