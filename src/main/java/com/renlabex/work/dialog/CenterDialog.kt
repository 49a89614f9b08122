/*
 * Builds and shows dialogs from layout resources. showBottomDialog inflates a layout into a
 * caller-supplied Dialog, sizes its window to the full screen width (and full height for top
 * gravity), and returns the inflated view so callers can look up its children. showPrivacyProtocol
 * builds on it. It fills a centred, non-cancellable dialog with two texts whose bracketed
 * agreement titles are coloured, clickable spans that open web pages through JumpUtils, and it
 * wires the agree and cancel buttons.
 */
package com.renlabex.work.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.widget.TextView

import com.renlabex.commen.base.AppliContext
import com.renlabex.commen.utils.PhoneUtils
import com.renlabex.work.R
import com.renlabex.work.utils.JumpUtils

object CenterDialog {

    /** * 显示自定义布局的dialog

     * @param layoutId         自定义的布局文件ID
     * *
     * @param animation      进出动画的ID[0,系统默认]
     * *
     * @param gravity           显示的位置
     * *
     * @return 对话框的布局View
     */
    fun showBottomDialog(layoutId: Int, activity: Context, setHeadDialog: Dialog, animation: Int, gravity: Int): android.view.View {
        // The inflated view becomes the dialog's content and is also returned, so callers can find
        // child views in it.
        val headView = android.view.View.inflate(activity, layoutId, null)
        setHeadDialog.setContentView(headView)
        val window = setHeadDialog.window
        if (window != null) {

            window.setGravity(gravity)
        }

        val lp = window!!.attributes
        // Zeroing the decor padding along with a screen-wide width lets the content reach both
        // screen edges instead of keeping the theme's inset.
        window.decorView.setPadding(0, 0, 0, 0)
        lp.width = PhoneUtils.getScreenWidth(AppliContext.get())
        // Only top-anchored dialogs also take the full screen height; other gravities keep the
        // height the theme or layout gives them.
        if (gravity == Gravity.TOP) {
            lp.height = PhoneUtils.getScreenHeight(AppliContext.get())
        }
        window.attributes = lp

        // Zero or a negative value keeps the theme's default window animation, which is what
        // showPrivacyProtocol asks for by passing 0.
        if (animation > 0) {
            window.setWindowAnimations(animation)
        }
        return headView
    }

    /**
     * Cancelling finishes the host activity, and neither tapping outside nor the back key can
     * dismiss the dialog, so the user must pick one of the two buttons.
     */
    fun showPrivacyProtocol(activity: Activity, listener: android.view.View.OnClickListener?) {
        val setHeadDialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme)
        // Centre gravity with animation 0 gives a screen-wide dialog that uses the default
        // animation.
        val headView = showBottomDialog(R.layout.dialog_privacy_protocol_view, activity, setHeadDialog, 0, Gravity.CENTER)
        val contentTxt = headView.findViewById(R.id.id_dialog_privacy_protocol_content) as TextView
        val privacyProtocolContentTxt = headView.findViewById(R.id.id_dialog_privacy_protocol_desc) as TextView

        val cancelTxt = headView.findViewById(R.id.cancel_button) as TextView
        cancelTxt.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View) {
                setHeadDialog.dismiss()
                activity.finish()
            }
        })
        val clickableSpan1 = object : ClickableSpan() {
            override fun onClick(v: android.view.View) {
                JumpUtils.webViewJump(activity, "隐私政策", "https://docs.example/sspapiNovel/su/custom/clearapp/privacy.html")
            }
        }

        val clickableSpan2 = object : ClickableSpan() {
            override fun onClick(v: android.view.View) {
                JumpUtils.webViewJump(activity, "服务协议", "https://docs.example/sspapiNovel/su/custom/clearapp/user.html")
            }
        }
        // Offsets count characters in this 34-char string. 22..26 is the text inside the first 《》,
        // and the colour span 21..27 also covers its brackets. 29..33 (length − 1) covers the
        // second title without its closing bracket.
        val spannableStringBuilder = SpannableStringBuilder("您点击“同意”，即表示您阅读并同意更新后的《服务协议》和《隐私政策》")
        spannableStringBuilder.setSpan(clickableSpan2, 22, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(clickableSpan1, 29, (spannableStringBuilder.length - 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#44a1ff")), 21, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#44a1ff")), 29, (spannableStringBuilder.length - 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacyProtocolContentTxt.setText(spannableStringBuilder)
        // LinkMovementMethod is needed for taps on a ClickableSpan to reach onClick; without it
        // the spans only change how the text looks.
        privacyProtocolContentTxt.setMovementMethod(LinkMovementMethod.getInstance())

        val spannableStringBuilder1 = SpannableStringBuilder("查看完整《服务协议》和《隐私政策》，请您在使用前仔细阅读并了解。")
        // In this 17-char string, 4..10 links and colours the whole first bracketed title,
        // brackets included, while 12..16 covers only the second title's text.
        spannableStringBuilder1.setSpan(clickableSpan2, 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder1.setSpan(clickableSpan1, 12, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder1.setSpan(ForegroundColorSpan(Color.parseColor("#44a1ff")), 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder1.setSpan(ForegroundColorSpan(Color.parseColor("#44a1ff")), 12, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // append keeps spans, so the plain lead-in text followed by the spanned builder gives one
        // TextView with clickable titles at its end.
        contentTxt.append("欢迎使用手机快清理！为了更好的保护您的隐私和个人信息安全，根据国家相关法律规定和标准更新了")
        contentTxt.append(spannableStringBuilder1)
        contentTxt.setMovementMethod(LinkMovementMethod.getInstance())

        val protocolPrivacyBtn = headView.findViewById(R.id.privacy_protocol_button) as TextView
        protocolPrivacyBtn.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View) {
                setHeadDialog.dismiss()
                // The dialog closes before the listener runs; with a null listener the button only
                // dismisses.
                if (listener != null) {
                    listener.onClick(v)
                }
            }
        })

        setHeadDialog.setCancelable(false)
        setHeadDialog.setCanceledOnTouchOutside(false)
        setHeadDialog.show()
    }
}
