/*
 * Collects device, network and app details and writes each one into SettingPreference on a
 * background thread, after first initialising the CesCore native core. It then logs the values
 * that Param exposes. init returns before any of this finishes and gives no completion signal, so
 * code that reads these preferences right after calling it may still see earlier values.
 */
package com.renlabex.commen

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.valrinix.ces.jni.CesCore
import com.renlabex.cms.Constant.Param
import com.renlabex.commen.utils.PhoneUtils
import com.renlabex.commen.utils.SettingPreference
import com.renlabex.commen.utils.Utils
import org.jetbrains.anko.doAsync

class Config {
    companion object {
        fun init(context: Context){

            // doAsync runs the block off the calling thread, so exceptions thrown inside never
            // reach the caller of init.
            doAsync {
                val cesCore = CesCore.instance
                // CesCore is initialised with AppContext.mAppContext, not the context argument,
                // and before any preference writes.
                cesCore.init(AppContext.mAppContext)
                // A uid is assigned only when none is stored. An existing value is kept, and
                // otherwise the value from getUUid is saved, so the uid stays fixed for as long as
                // the preference holds it.
                if (TextUtils.isEmpty(SettingPreference.getUid())) {
                    SettingPreference.setUid(SettingPreference.getUUid())
                }
                SettingPreference.setModel(PhoneUtils.getModel())
                SettingPreference.setAndroidId(PhoneUtils.getAndroidID(context))
                SettingPreference.setCarrier(PhoneUtils.getOperator(context))
                // Screen dimensions are stored as strings; for example, a width of 1080 is saved
                // as "1080".
                SettingPreference.setW(PhoneUtils.getScreenWidth(context).toString())
                SettingPreference.setH(PhoneUtils.getScreenHeight(context).toString())
                SettingPreference.setDevice(PhoneUtils.getDeviceId(context))
                SettingPreference.setImei(PhoneUtils.getImei(context))
                SettingPreference.setSsid(PhoneUtils.getBSSID(context))
                SettingPreference.setImsi(PhoneUtils.getIMSI(context))
                SettingPreference.setMac(PhoneUtils.getMac(context))
                // Version code and network type are also converted to text before they are stored.
                SettingPreference.setVC(PhoneUtils.getAppVersionCode(context).toString())
                SettingPreference.setVN(PhoneUtils.getAppVersionName(context))
                SettingPreference.setNTT(PhoneUtils.getNetworkType(context).toString())
                SettingPreference.setMac(PhoneUtils.getMac(context))
                SettingPreference.setIp(PhoneUtils.getIPAddress(false))
                SettingPreference.setSource(Utils.getChannel(context))

                // The platform SDK level is stored as text; for example, 29 is saved as "29".
                SettingPreference.setSVN("" + Build.VERSION.SDK_INT)

                // These logs read Param, not SettingPreference, so they print whatever Param holds
                // once all the writes above have run.
                Log.d("Param", "Param.androidId:  " + Param.androidId)
                Log.d("Param", "Param.carrier:  " + Param.carrier)
                Log.d("Param", "Param.w:  " + Param.w)
                Log.d("Param", "Param.h:  " + Param.h)
                Log.d("Param", "Param.model:  " + Param.model)
                Log.d("Param", "Param.vc:  " + Param.vc)
                Log.d("Param", "Param.device:  " + Param.device)
                Log.d("Param", "Param.imei:  " + Param.imei)
                Log.d("Param", "Param.mac:  " + Param.mac)
                Log.d("Param", "Param.ua:  " + Param.ua)
                Log.d("Param", "Param.ntt:  " + Param.ntt)
                Log.d("Param", "Param.svn:  " + Param.svn)
                Log.d("Param", "Param.vendor:  " + Param.vendor)
                Log.d("Param", "Param.imsi:  " + Param.imsi)
                Log.d("Param", "Param.env:  " + Param.env)
            }

        }
    }
}
