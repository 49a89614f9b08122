/*
 * Declares the view and presenter contracts for a splash screen that checks permissions and loads
 * app config.
 */
package com.renlabex.work.contract

class SplashContract {

    interface View {

        val destroyed: Boolean

        fun jumpPage()

        fun setToutiaoView(view: android.view.View)

        fun jumpPermissionsPage()
    }

    interface Presenter {

        fun checkPermissions()

        fun getAppConfig()
    }
}
