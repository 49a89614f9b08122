/*
 * Starts the app's screens from any code through the application context: each method builds an
 * explicit Intent for one activity, adds any extras and starts it. Because that context is not an
 * Activity, these launches add FLAG_ACTIVITY_NEW_TASK. webViewJump instead starts through the
 * context it is given.
 */
package com.renlabex.work.utils

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.renlabex.commen.base.AppliContext
import com.renlabex.work.activity.ApplicationListActivity
import com.renlabex.work.activity.DetailFileListActivity
import com.renlabex.work.activity.RewardVideoActivity
import com.renlabex.work.activity.RubbishFinishActivity
import com.renlabex.work.activity.RubbishResultActivity
import com.renlabex.work.activity.RubbishScanActivity
import com.renlabex.work.activity.WchatClearDetailActivity
import com.renlabex.work.activity.WebViewActivity

object JumpUtils {

    /**
     * 首页二级页面跳转
     */
    fun fileDetailJump(title: String, type: Int) {

        val intent = Intent(AppliContext.get(), DetailFileListActivity::class.java)
        intent.putExtra("title", title)
        // The type travels as a String, so 3 becomes "3", and the receiving screen has to read it
        // with getStringExtra rather than getIntExtra.
        intent.putExtra("type", "" + type)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppliContext.get().startActivity(intent)
    }
    //首页立即清理按钮跳转

    fun scanRubbishJump() {
        val intent = Intent(AppliContext.get(), RubbishScanActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppliContext.get().startActivity(intent)
    }

    //运行内存跳转

    fun applicationListJump() {
        val intent = Intent(AppliContext.get(), ApplicationListActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppliContext.get().startActivity(intent)

    }

    fun rewardVideoJump() {
        val intent = Intent(AppliContext.get(), RewardVideoActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppliContext.get().startActivity(intent)

    }

    fun rubbishResultListJump() {
        val intent = Intent(AppliContext.get(), RubbishResultActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppliContext.get().startActivity(intent)
    }

    fun rubbishFinishListJump() {
        val intent = Intent(AppliContext.get(), RubbishFinishActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppliContext.get().startActivity(intent)

    }

    fun getWechatApi() {
        try {
            // ACTION_MAIN with CATEGORY_LAUNCHER is how a home screen starts an app, and the
            // component set below fixes which app and activity.
            val intent = Intent(Intent.ACTION_MAIN)
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            AppliContext.get().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(AppliContext.get(), "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_LONG).show()
        }

    }

    fun toWchatDetailJump(type: Int) {
        val intent = Intent(AppliContext.get(), WchatClearDetailActivity::class.java)
        // The type is sent as a String, as in fileDetailJump.
        intent.putExtra("type", "" + type)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppliContext.get().startActivity(intent)
    }

    fun webViewJump(context: Context, title: String, url: String) {
        val intent = Intent(AppliContext.get(), WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        // No NEW_TASK flag is added here, so the caller should pass an Activity context. The
        // application context only builds the Intent.
        context.startActivity(intent)
    }
}
