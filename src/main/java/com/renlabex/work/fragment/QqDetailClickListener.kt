package com.renlabex.work.fragment

import android.view.View
import com.renlabex.work.utils.JumpUtils

/**
 * Description QQ查看详情
 */
object QqDetailClickListener : View.OnClickListener {

    /**
     * Holds no state, so this one object can serve every QQ detail button.
     */
    override fun onClick(view: View) {
        // Type 1 here; the WeChat detail listener passes 0.
        JumpUtils.toWchatDetailJump(1)
    }
}
