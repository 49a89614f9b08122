/*
 * Builds and shows centred dialogs for a version update prompt, a login prompt and a privacy
 * agreement, all on top of showBottomDialog, which inflates a layout into a Dialog and sizes its
 * window. Each show method creates its own Dialog with a theme, gets the inflated root from
 * showBottomDialog, finds child views by id, wires click handlers and then calls show. The login
 * and privacy dialogs turn fixed Chinese text into tappable links with ClickableSpan ranges, which
 * only respond because LinkMovementMethod is set on the TextView. State outside the dialogs is
 * touched only by the update dialog's dismiss listener.
 */
package com.renlabex.commen.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.renlabex.cms.Constant
import com.renlabex.cms.ad.upload.Utils.AdCallback
import com.renlabex.commen.AppContext
import com.renlabex.commen.R
import com.renlabex.commen.utils.EventUtils
import com.renlabex.commen.utils.JumpUtils
import com.renlabex.commen.utils.PhoneUtils
import com.renlabex.commen.utils.SettingPreference
import com.renlabex.commen.utils.Utils

object CenterDialog {

    /**
     * Inflates layout id into setHeadDialog and returns its root so callers can look up children.
     * The window goes full screen width with zero decor padding, and gets full screen height only
     * when gravity is Gravity.TOP. An animation of 0 or less leaves the theme's window animation
     * in place. It must run before show, and the window is unwrapped with !!, so a dialog without
     * a window throws here.
     */
    fun showBottomDialog(id: Int, activity: Context, setHeadDialog: Dialog, animation: Int, gravity: Int): View {
        val view: View = View.inflate(activity, id, null)
        setHeadDialog.setContentView(view)
        val localWindow: Window? = setHeadDialog.window
        localWindow?.setGravity(gravity)
        val localLayoutParams: WindowManager.LayoutParams = localWindow!!.attributes
        localWindow.decorView.setPadding(0, 0, 0, 0)
        localLayoutParams.width = PhoneUtils.getScreenWidth(AppContext.get())
        if (gravity == Gravity.TOP) {
            localLayoutParams.height = PhoneUtils.getScreenHeight(AppContext.get())
        }
        localWindow.attributes = localLayoutParams
        if (animation > 0) {
            localWindow.setWindowAnimations(animation)
        }
        return view
    }

    // Immersive sticky mode with the navigation bar hidden
    fun hideSystemUI(view: View) {
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists only from API 19 (KITKAT), so older devices are
        // left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    //版本升级弹框
    fun showDialogUpdateVersion(activity: Activity?, title: String, desc: String,
                                isCancel: Boolean, isShowLoginDialog: Boolean,
                                listener: View.OnClickListener, adCallback: AdCallback<Int>?) {

        // A null activity shows nothing and calls neither listener nor adCallback.
        if (activity == null) {
            return
        }
        val dialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme)
        val viewStyle: View = showBottomDialog(R.layout.dialog_update_viersion, activity, dialog, 0, Gravity.CENTER)

        if (isCancel) {
            dialog.setCanceledOnTouchOutside(true)

            // The cancel date is saved on every dismissal, whether by outside tap, back key or
            // code. The login callback (code 1; callers read 0 as "no update") fires only when a
            // login prompt was requested and a callback was given.
            dialog.setOnDismissListener {
                SettingPreference.setCancelUpdateDate(AppContext.get(), Utils.getNowDate())
                // Clears the flag that marks the update dialog as showing, so another update
                // prompt can open later.
                Constant.Switch.isShowUpdateDialoging = false
                if (isShowLoginDialog && adCallback != null) {
                    adCallback.onResult(1, 0)
                }
            }

        }else {
            // A forced update dialog has no dismiss listener, so no cancel date is saved and the
            // showing flag is not cleared here.
            dialog.setCancelable(false)
        }

        val tvTitle = viewStyle.findViewById<TextView>(R.id.id_dialog_update_version_title)
        tvTitle.text = title
        val tvDesc = viewStyle.findViewById<TextView>(R.id.id_dialog_update_version_desc)
        tvDesc.text = desc

        val updateBtn = viewStyle.findViewById<TextView>(R.id.id_dialog_update_version_btn)
        // The button does not dismiss the dialog itself, so closing it is up to listener.
        updateBtn.setOnClickListener(listener)
        dialog.show()
    }

    fun showDialogLoginView(context: Activity?, onClickListener: View.OnClickListener){
        val dialog = Dialog(context, R.style.CenterCompatDialogTheme)
        // The layout is inflated with the application context, while the dialog itself uses the
        // passed activity.
        val viewStyle: View = showBottomDialog(R.layout.dialog_login, AppContext.get(), dialog, 0, Gravity.CENTER)
        val tvLoginUA = viewStyle.findViewById<TextView>(R.id.id_dialog_login_ua)
        val ivWechatLogin = viewStyle.findViewById<ImageView>(R.id.id_dialog_login_wechat)
        val ivQQLogin = viewStyle.findViewById<ImageView>(R.id.id_dialog_login_qq)

        ivQQLogin?.setOnClickListener {
            EventUtils.onEvent("clickLogin", "QQ")
            EventUtils.onEvent("my_page_login_click", "QQ")
            // QQ login only logs the two events and shows a toast, and the dialog stays open.
            Utils.showToast(AppContext.get(), "QQ方式暂还未开放，请换微信试试吧～")
        }

        ivWechatLogin?.setOnClickListener {
            EventUtils.onEvent("clickLogin", "Wechat")
            EventUtils.onEvent("my_page_login_click", "Wechat")
            // The WeChat image view is passed to the caller's listener before the dialog is
            // dismissed.
            onClickListener.onClick(it)
            dialog.dismiss()

        }

        val ss = SpannableStringBuilder("《用户协议》《隐私协议》")
        val clickSpan1 = object : ClickableSpan() {

            override fun onClick(widget: View) {
                JumpUtils.h5Jump("用户协议", "http://protocol.example/user.html")
            }

        }
        val clickSpan2 = object : ClickableSpan() {

            override fun onClick(widget: View) {
                JumpUtils.h5Jump("隐私协议", "http://protocol.example/privacy.html")
            }
        }

        // The 12 character string splits into 《用户协议》 at 0..6 and 《隐私协议》 at 6..12, brackets
        // included, and each half gets its own link and blue colour.
        ss.setSpan(clickSpan1, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(clickSpan2, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(Color.BLUE), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(Color.BLUE), 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvLoginUA.append("同意")
        tvLoginUA.append(ss)
        // Without LinkMovementMethod the ClickableSpans would be drawn but taps would not reach
        // them.
        tvLoginUA.movementMethod = LinkMovementMethod.getInstance()

        dialog.show()

    }

    /** 隐私协议弹窗 */
    fun showPrivacyProtocol(activity: Activity, listener: View.OnClickListener?) {

        val dialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme)
        val viewStyle: View = showBottomDialog(R.layout.dialog_privacy_protocol_view, activity, dialog, 0, Gravity.CENTER)

        val tvTitle = viewStyle.findViewById<TextView>(R.id.id_dialog_privacy_protocol_content)
        val tvDesc = viewStyle.findViewById<TextView>(R.id.id_dialog_privacy_protocol_desc)
        val cancelButton = viewStyle.findViewById<TextView>(R.id.cancel_button)
        // Cancel finishes the whole activity rather than only closing the dialog.
        cancelButton.setOnClickListener { activity.finish() }

        val clickSpan1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                JumpUtils.h5Jump("隐私政策", "http://protocol.example/privacy.html")
            }
        }
        val clickSpan2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                JumpUtils.h5Jump("用户协议", "http://protocol.example/user.html")
            }
        }
        val ssDesc = SpannableStringBuilder("您点击“同意”，即表示您阅读并同意更新后的《用户协议》和《隐私政策》")
        // In the 34 character text, 22..26 is 用户协议 and 29..33 is 隐私政策. The colour for the first
        // link spans 21..27, which takes in its 《》, while the second link's colour covers only the
        // four characters.
        ssDesc.setSpan(clickSpan2, 22, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssDesc.setSpan(clickSpan1, 29, ssDesc.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssDesc.setSpan(ForegroundColorSpan(Color.parseColor("#44a1ff")), 21, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssDesc.setSpan(ForegroundColorSpan(Color.parseColor("#44a1ff")), 29, ssDesc.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvDesc.text = ssDesc
        tvDesc.movementMethod = LinkMovementMethod.getInstance()

        val ss = SpannableStringBuilder("查看完整《用户协议》和《隐私政策》，请您在使用前仔细阅读并了解。")
        // Here 4..10 is 《用户协议》 with brackets and 12..16 is 隐私政策 without them. The two span objects
        // are the same ones used in ssDesc, attached to a second text.
        ss.setSpan(clickSpan2, 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(clickSpan1, 12, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(Color.parseColor("#44a1ff")), 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(Color.parseColor("#44a1ff")), 12, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        tvTitle.append("欢迎使用手机快清理！为了更好的保护您的隐私和个人信息安全，根据国家相关法律规定和标准更新了")
        // The title is made by appending the plain intro and then the linked sentence, so it shows
        // both.
        tvTitle.append(ss)
        tvTitle.movementMethod = LinkMovementMethod.getInstance()

        val privacyProtocolButton = viewStyle.findViewById<TextView>(R.id.privacy_protocol_button)
        // The dialog is dismissed first, and the caller's listener, if any, then runs with the
        // clicked view.
        privacyProtocolButton.setOnClickListener { v: View? ->
            dialog.dismiss()
            listener?.onClick(v)
        }

        // Neither outside taps nor the back key can dismiss it, so the dialog closes only through
        // one of its two buttons.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

    }
}
