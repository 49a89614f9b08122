/*
 * Activity whose init first sets up ad configuration with the application context, then requests a
 * splash ad into a newly created FrameLayout, with a listener that ignores the reported gold
 * amount and shown flag.
 */
package com.renlabex.admodule.ad.test

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.renlabex.admodule.ad.AdConfig
import com.renlabex.admodule.ad.AdvExecute
import com.renlabex.commen.AppContext

class Test : AppCompatActivity() {
    fun init() {
        AdConfig.initStr(AppContext.get(),"",true)
        AdvExecute.create().executeSplashAdv(this, FrameLayout(this), object : AdvExecute.OnCompleteListener {
            override fun onComplete(gold: Int, isShowAdv: Boolean) {}
        })
    }


}
