package com.renlabex.work.fragment

import android.view.View
import com.renlabex.work.utils.JumpUtils

/**
 * Description 查看详情(类型 1)
 */
object WechatDetailSecondClickListener : View.OnClickListener {

    override fun onClick(view: View) {
        // Type 1 here; the first WeChat detail listener passes 0.
        JumpUtils.toWchatDetailJump(1)
    }
}
