/*
 * Gets a device location through the AMap SDK and writes the result into the shared Constant.Param
 * fields. getInstance creates the single instance lazily under a class lock. Its init block
 * registers the instance as listener and applies high-accuracy options before any startLocation
 * call. Callers must call startLocation on the returned instance, and results arrive only through
 * onLocationChanged.
 */
package com.renlabex.commen.utils

import android.content.Context
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.renlabex.cms.Constant
import com.renlabex.cms.LogUtils

/**
 * A one-shot locator: the first callback, whether it succeeds or fails, stops and destroys the
 * client and drops the instance, so the next getInstance builds a new client.
 */
class LocationProvider private constructor(context: Context) : AMapLocationListener {


    // 声明AMapLocationClient类对象
    var mlocationClient:AMapLocationClient = AMapLocationClient(context)
    // 声明mLocationOption对象
    var mLocationOption:AMapLocationClientOption = AMapLocationClientOption()

    companion object {
        @Volatile
        private var instance:LocationProvider? = null
        // 保证LocationProvider只有一个对象  定位逻辑
        fun getInstance(context: Context):LocationProvider{
            if (instance == null){
                synchronized(LocationProvider::class){
                    if (instance == null){
                        // Only the context of the call that creates the instance is used; later
                        // arguments are ignored until instance is reset.
                        instance = LocationProvider(context)
                    }
                }
            }
            return instance!!
        }
    }

    fun startLocation(){
        mlocationClient.startLocation()
    }

    override fun onLocationChanged(amapLocation: AMapLocation?) {
        // A null callback is ignored and leaves the client running. errorCode 0 means success, and
        // any other code is only logged.
        if (amapLocation != null) {
            if (amapLocation.errorCode == 0) {
                //定位成功，保存定位结果
                Constant.Param.locationType = amapLocation.locationType.toString()
                Constant.Param.lat = amapLocation.getLatitude().toString()
                Constant.Param.lon = amapLocation.getLongitude().toString()
                Constant.Param.city = amapLocation.getCity()

                LogUtils.d("Param", "Param.locationType:  " + Constant.Param.locationType)
                LogUtils.d("Param", "Param.lon:  " + Constant.Param.lon)
                LogUtils.d("Param", "Param.lon:  " + Constant.Param.lon)
                LogUtils.d("Param", "Param.city:  " + Constant.Param.city)
                LogUtils.d("glc", "Param.city:  " + Constant.Param.city)
                mlocationClient.stopLocation()
            } else {
                //定位失败时，输出错误码和错误信息
                LogUtils.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.errorCode + ", errInfo:"
                        + amapLocation.errorInfo)
            }
            //停止定位
            mlocationClient.stopLocation()
            //销毁定位客户端
            mlocationClient.onDestroy()
            instance = null
        }
    }

    init{
        // 设置定位监听
        mlocationClient.setLocationListener(this)
        // 设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000)
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption)
    }
}
