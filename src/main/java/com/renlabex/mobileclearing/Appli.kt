/*
 * Appli is the process-wide Application: onCreate initializes the shared context holders, config,
 * video player manager, ad and analytics libraries, then starts CleanerService. The order matters
 * because later helpers may read AppContext, which is set first. getResources is overridden so
 * every lookup returns resources whose configuration has been reset to defaults.
 */
package com.renlabex.mobileclearing

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import com.umeng.commonsdk.UMConfigure
import com.renlabex.admodule.AdManager
import com.renlabex.commen.AppContext
import com.renlabex.commen.ApplicationAsLibrary
import com.renlabex.commen.Config
import com.renlabex.commen.base.AppliContext
import com.renlabex.commen.utils.Utils
import com.renlabex.video.page.play.VideoPlayerViewManager
import com.renlabex.work.service.CleanerService
import java.util.ArrayList

class Appli : Application() {

	private val mChildApplicationList = ArrayList<ApplicationAsLibrary>()

	override fun onCreate() {
		super.onCreate()
		AppContext.init(applicationContext)
		Utils.checkDebugMode(this)
		Config.init(this)
		VideoPlayerViewManager.init(this)
		AdManager.init()
		UMConfigure.setLogEnabled(true)
		UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "")
		// AppliContext is initialized only after the analytics and ad setup, so those calls cannot
		// depend on it.
		AppliContext.init(this)
		// Runs on every process start, so the service is started again whenever the process is
		// recreated.
		startService(Intent(this,CleanerService::class.java))
	}

	override fun onTrimMemory(level: Int) {
		super.onTrimMemory(level)
	}

	override fun onLowMemory() {
		super.onLowMemory()
	}

	/**
	 * Each call resets fields such as fontScale to their default values, so system font-size
	 * changes do not reach the app's text.
	 */
	override fun getResources(): Resources {
		val res = super.getResources()
		val newConfig = Configuration()
		newConfig.setToDefaults()
		res.updateConfiguration(newConfig, res.displayMetrics)
		return res
	}
}
