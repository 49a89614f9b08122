package com.renlabex.work.fragment

import android.view.View
import com.renlabex.work.utils.JumpUtils

/**
 * Description 微信查看详情
 */
object WechatDetailClickListener : View.OnClickListener {

    /**
     * Holds no state, so this one object can serve every WeChat detail button.
     */
    override fun onClick(view: View) {
        // Type 0 here; the QQ detail listener passes 1.
        JumpUtils.toWchatDetailJump(0)
    }
}
