/*
 * Launch screen that goes on only when it is the root of its task and, if a flag asks for it, only
 * after the user accepts a privacy dialog. Both routes log app_start, build a SplashPresenter
 * around the ad container and ask it to check permissions. The presenter replies through
 * SplashContract.View: it can put an ad view in the container, open PermissionsActivity, or go to
 * the main screen. The result from the permissions screen either closes the splash or asks the
 * presenter for the app config, and a skip button leads straight to the main screen.
 */
package com.renlabex.work.activity

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.umeng.analytics.MobclickAgent
import com.renlabex.cms.Constant
import com.renlabex.commen.base.BaseActivity
import com.renlabex.commen.router.RounterApi
import com.renlabex.commen.router.RounterBus
import com.renlabex.commen.utils.EventUtils
import com.renlabex.commen.utils.JumpUtils
import com.renlabex.commen.utils.SettingPreference
import com.renlabex.work.R
import com.renlabex.work.contract.SplashContract
import com.renlabex.work.dialog.CenterDialog
import com.renlabex.work.presenter.SplashPresenter

class SplashActivity : BaseActivity(), SplashContract.View {

    /**
     * Stays null while the privacy dialog is still waiting, so the ?. calls in onActivityResult do
     * nothing until the presenter exists.
     */
    private var mPresenter: SplashContract.Presenter? = null


    override fun layoutID(): Int {
        return R.layout.activity_splash
    }

    /**
     * The dialog branch runs the same three steps as the else branch, but inside the accept
     * callback. Setting the flag to false there means later launches skip the dialog.
     */
    override fun init() {
       // isTaskRoot判断要打开的Activity是否是本应用程序的第一个Activity，如果不是，则直接finish掉之
        if (!this.isTaskRoot()) {
            finish()
            return
        }
        // This must be set before either branch builds the presenter, because the container is
        // passed to it, and the lateinit field throws if it is read before being set.
        id_activity_splash_ad=findViewById(R.id.id_activity_splash_ad_layout)
        initListener()
        // 判断是否需要展示用户协议
        if (SettingPreference.getPrivacyProtocol()) {
            // 展示用户协议弹窗
            CenterDialog.showPrivacyProtocol(this) {
                // 不再展示协议弹窗
                SettingPreference.setPrivacyProtocol(false)
                // app开始
                EventUtils.onEvent("app_start")
                // 初始化presenter
                mPresenter = SplashPresenter(this, this,id_activity_splash_ad)
                // 检查app权限
                mPresenter?.checkPermissions()
            }
        } else {
            // app开始
            EventUtils.onEvent("app_start")
            // 初始化presenter
            mPresenter = SplashPresenter(this, this,id_activity_splash_ad)
            // 检查app权限
            mPresenter?.checkPermissions()
        }
    }

    private fun initListener() {
        /**跳过布局点击*/
        val tvSkip = findViewById<TextView>(R.id.id_activity_splash_skip)
        // Skipping goes to the main screen through the router without involving the presenter.
        tvSkip?.setOnClickListener {
            JumpUtils.activityJump(RounterBus.getRounter(RounterApi::class.java).getIntentActivityMain())
            finish()

        }
    }

    override fun data() {
        super.data()
    }


    lateinit var id_activity_splash_ad: FrameLayout

    override fun onClick(v: View?) {

    }

    override fun setToutiaoView(view: View) {
        // Clearing first leaves only the newest view in the container, which has the same id as
        // id_activity_splash_ad.
        findViewById<FrameLayout>(R.id.id_activity_splash_ad_layout)?.removeAllViews() //清除所有view

        findViewById<FrameLayout>(R.id.id_activity_splash_ad_layout)?.addView(view)
    }


    override fun jumpPage() {
        // app首页

        JumpUtils.activityJump(RounterBus.getRounter(RounterApi::class.java).getIntentActivityMain())
        // Finishing keeps the splash off the back stack, so Back from the main screen does not
        // return here.
        finish()

    }
    override fun jumpPermissionsPage() {

        val intent = Intent(this, PermissionsActivity::class.java)
        intent.putExtra(
            PermissionsActivity.EXTRA_PERMISSIONS,
            SplashPresenter.PERMISSIONS
        )
        // This request code is the one onActivityResult checks to tell a permission denial apart
        // from other results.
        ActivityCompat.startActivityForResult(this, intent, Constant.REQUEST_CODE_ASK_PERMISSIONS, null)
    }


    /**
     * Passes Activity.isDestroyed through the contract's destroyed property.
     */
    override val destroyed: Boolean get() {
        return this.isDestroyed
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // PERMISSIONS_DENIED from the permissions screen closes the splash; any other result, or a
        // different request, goes on to load the app config.
        if (requestCode == Constant.REQUEST_CODE_ASK_PERMISSIONS && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            finish()
        } else {
            mPresenter?.getAppConfig()
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with the onPause call so the analytics session covers only the time this screen
        // is in front.
        MobclickAgent.onResume(applicationContext)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(applicationContext)
    }
}
