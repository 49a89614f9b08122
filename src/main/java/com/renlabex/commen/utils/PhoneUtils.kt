/*
 * Gathers device, network and app identifiers from Android system services, the network interfaces
 * and sysfs files, and turns them into request data for an OkHttp client. The identifier getters
 * return "" (or -1 or "0") on missing permissions, null values or I/O errors instead of throwing.
 * addCommonParam, getHeadMap and addHeader draw on stored values in SettingPreference and
 * Constant.Param. addParam merges those values with a request's own query parameters, rewrites the
 * URL query either as one encoded "data" field or as plain pairs, then appends a "sign" computed
 * from the values in key order. The remaining helpers convert ad-report lists to and from JSON,
 * fill click-tracking URL placeholders and resolve content URIs to file paths.
 */
package com.renlabex.commen.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver

import com.valrinix.ces.jni.CesCore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renlabex.cms.Constant
import com.renlabex.cms.LogUtils
import com.renlabex.cms.ad.upload.Utils.MapKeyComparator
import com.renlabex.cms.ad.upload.model.NewsEntity
import com.renlabex.cms.ad.upload.model.ReportAd
import com.renlabex.commen.AppContext

import java.io.BufferedReader
import java.io.FileReader
import java.io.InputStreamReader
import java.io.LineNumberReader
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.net.NetworkInterface
import java.net.SocketException
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Enumeration
import java.util.HashMap
import java.util.TreeMap

import okhttp3.HttpUrl
import okhttp3.Request

import org.json.JSONObject

object PhoneUtils {
    /**
     * Provider method name passed to call() in getDeviceToken.
     */
    val METHOD_GET_DEVICE_VALIDATION_TOKEN = "getDeviceValidationToken"
    /**
     * Key under which the provider's result Bundle carries the token as a JSON string.
     */
    val RESULT_DEVICE_VALIDATION_TOKEN_JSON = "device_token_json"
    /**
     * Field read from that JSON object to get the token itself.
     */
    val KEY_DEVICE_VALIDATION_TOKEN = "token"
    /**
     * android_id
     *
     * @param context
     * @return
     */
    @SuppressLint("HardwareIds")
    fun getAndroidID(context: Context): String {
        // Settings.Secure.getString can return null, so callers always get a non-null string, ""
        // when the ID is absent.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ?: ""
    }

    /**
     * IMSI : 国际移动用户识别码
     *
     * @param context
     * @return
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getOperator(context: Context): String {
        // Stays "" and is returned at the end when the subscriber ID matches none of the prefixes
        // below, which differs from the "0" returned for a denied permission or a null ID.
        var carrier = ""
        // 1=cmcc 2=cucc 3=ctcc
        // 移动、联通、电信运营商的代码
        // 1=cmcc 2=cucc 3=ctcc
        // 移动 46000 46002 46007
        // 联通 46001 46006
        // 电信 46003
        val ProvidersName: String?
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // subscriberId throws SecurityException without the phone-state permission; that case is
        // reported as "0", the same as an unknown SIM.
        try {
            ProvidersName = telephonyManager.subscriberId
        } catch (e: SecurityException) {
            return "0"
        }
        LogUtils.i("qweqwes", "运营商代码" + ProvidersName)
        if (ProvidersName == null) {
            return "0"
        } else {
            // Matching is by prefix only, so an ID such as "460021234567890" yields "1".
            if (ProvidersName.startsWith("46000") || ProvidersName.startsWith("46002") || ProvidersName.startsWith(
                    "46007"
                )
            ) {
                carrier = "1"
                return carrier
            }

            if (ProvidersName.startsWith("46001") || ProvidersName.startsWith("46006")) {
                carrier = "2"
                return carrier
            }

            if (ProvidersName.startsWith("46003")) {
                carrier = "3"
                return carrier
            }

        }
        return carrier

    }

    /**
     * 获取屏幕的宽度px
     */
    fun getScreenWidth(context: Context?): Int {
        // Any null link in the chain gives 0 rather than an exception.
        return context?.resources?.displayMetrics?.widthPixels ?: 0
    }

    /**
     * 获取屏幕的高度px
     */
    fun getScreenHeight(ctx: Context?): Int {
        return ctx?.resources?.displayMetrics?.heightPixels ?: 0
    }

    /**
     * 获取设备型号
     *
     * @return
     */
    fun getModel(): String {
        var model: String? = Build.MODEL
        model = if (model != null) {
            // Strips every whitespace character, not only the ends, e.g. " Pixel 7 Pro " becomes
            // "Pixel7Pro".
            model.trim { it <= ' ' }.replace("\\s*".toRegex(), "")
        } else {
            ""
        }
        return model
    }

    /**
     * Looks up this app's own package through the overload below.
     */
    fun getAppVersionCode(context: Context): Int {
        val packageName = context.packageName
        return getAppVersionCode(packageName, context)
    }

    fun getAppVersionCode(packageName: String, context: Context): Int {
        // A null, empty or all-blank package name is rejected with -1 before any lookup.
        if (isSpace(packageName)) return -1
        try {
            val pm = context.packageManager
            val pi = pm.getPackageInfo(packageName, 0)
            // Returns -1 both for a missing PackageInfo and, in the catch, for a package that is
            // not installed.
            return if (pi == null) -1 else pi.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return -1
        }

    }

    /**
     * True for null, for "" and for strings made only of whitespace; the first non-whitespace
     * character ends the scan with false.
     */
    private fun isSpace(s: String?): Boolean {
        if (s == null) return true
        var i = 0
        val len = s.length
        while (i < len) {
            if (!Character.isWhitespace(s[i])) {
                return false
            }
            ++i
        }
        return true
    }

    fun getAppVersionName(context: Context): String {
        val packageName = context.packageName
        return getAppVersionName(packageName, context)
    }

    fun getAppVersionName(packageName: String, context: Context): String {
        // Mirrors getAppVersionCode but signals failure with "" instead of -1.
        if (isSpace(packageName)) return ""
        try {
            val pm = context.packageManager
            val pi = pm.getPackageInfo(packageName, 0)
            return if (pi == null) "" else pi.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return ""
        }

    }

    /**
     * 获取IP地址
     *
     * @param useIPv4 是否用IPv4
     * @return
     */
    fun getIPAddress(useIPv4: Boolean): String {
        try {
            val nis: Enumeration<NetworkInterface>
            // Walks interfaces and their addresses in enumeration order and returns the first
            // non-loopback address of the wanted family on an interface that is up.
            nis = NetworkInterface.getNetworkInterfaces()
            while (nis.hasMoreElements()) {
                val ni = nis.nextElement()
                if (!ni.isUp) continue
                val addresses = ni.inetAddresses
                while (addresses.hasMoreElements()) {
                    val inetAddress = addresses.nextElement()
                    if (!inetAddress.isLoopbackAddress) {
                        val hostAddress = inetAddress.hostAddress
                        // An address is treated as IPv4 when its text has no ':' at all.
                        val isIPv4 = hostAddress.indexOf(':') < 0
                        if (useIPv4) {
                            if (isIPv4) {
                                return hostAddress
                            }
                        } else {
                            if (!isIPv4) {
                                // Drops the IPv6 scope suffix after '%' and uppercases, e.g.
                                // "fe80::1%wlan0" becomes "FE80::1".
                                val index = hostAddress.indexOf('%')
                                return if (index < 0)
                                    hostAddress.uppercase()
                                else
                                    hostAddress.substring(0, index).uppercase()
                            }
                        }
                    }
                }
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }

        // Reached when no interface has a matching address or enumeration failed.
        return ""
    }

    /**
     * 生成设备唯一标识码
     *
     * @param context
     * @return
     */
    fun getDeviceId(context: Context): String {
        // Concatenates Android ID and IMEI before hashing; when the IMEI is unavailable getImei
        // gives "" and the hash depends on the Android ID alone.
        return getMd5Value(getAndroidID(context) + getImei(context))
    }

    /**
     * 生成的MD5值
     *
     * @param sSecret
     * @return
     */
    fun getMd5Value(sSecret: String): String {
        try {
            val bmd5 = MessageDigest.getInstance("MD5")
            // Hashes the UTF-8 bytes and yields 32 lowercase hex characters.
            bmd5.update(sSecret.toByteArray(Charsets.UTF_8))
            val strBuf = StringBuffer()
            val digest = bmd5.digest()
            for (b in digest) {
                // Kotlin bytes are signed, so -1 is shifted to 255 and prints as "ff".
                var value = b.toInt()
                if (value < 0) {
                    value += 256
                }

                // Pads single-digit values so each byte takes two characters, e.g. 10 prints as
                // "0a", not "a".
                if (value < 16) {
                    strBuf.append("0")
                }

                strBuf.append(Integer.toHexString(value))
            }
            return strBuf.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * IMEI : 手机IMEI号
     *
     * @param context
     * @return
     */
    @SuppressLint("MissingPermission")
    fun getImei(context: Context): String {
        try {
            val tm = context
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Returns "" when deviceId is null as well as when the permission check throws.
            return tm.deviceId ?: return ""
        } catch (e: SecurityException) {
            return ""
        }

    }

    /**
     * 获取MAC地址，按系统版本选择获取方式
     */
    fun getMac(context: Context): String? {
        // Picks the lookup by API level: WifiInfo below M, the wlan0/eth0 reader from M up to N,
        // and from N onward a chain of fallbacks.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            LogUtils.e("=====", "6.0以下")
            return getLocalMacAddressFromWifiInfo(context)
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LogUtils.e("=====", "6.0以上7.0以下")
            return getMacAddress(context)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LogUtils.e("=====", "7.0以上")
            // Each non-empty check calls its lookup a second time to return the value, so the
            // files or interfaces are read twice.
            if (!TextUtils.isEmpty(getMacAddress(context))) {
                LogUtils.e("=====", "7.0以上1")
                return getMacAddress(context)
            } else if (!TextUtils.isEmpty(getMachineHardwareAddress())) {
                LogUtils.e("=====", "7.0以上2")
                return getMachineHardwareAddress()
            } else {
                LogUtils.e("=====", "7.0以上3")
                return getLocalMacAddressFromBusybox()
            }
        }
        return ""
    }

    /**
     * 通过WifiInfo获取MAC地址
     */
    @SuppressLint("MissingPermission")
    fun getLocalMacAddressFromWifiInfo(ctx: Context): String {
        val wifi = ctx.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info: WifiInfo = wifi.connectionInfo
        // A null MAC from WifiInfo is reported as "".
        return info.macAddress ?: ""
    }

    /**
     * 通过busybox获取MAC地址
     */
    fun getLocalMacAddressFromBusybox(): String {
        var result = callCmd("busybox ifconfig", "HWaddr")
        if (TextUtils.isEmpty(result)) {
            return ""
        }
        if (result.length > 0 && result.contains("HWaddr")) {
            result = result.substring(result.indexOf("HWaddr") + 6, result.length - 1)
        }
        return result
    }

    /**
     * Runs the command as a separate process and reads its standard output line by line through a
     * buffered reader.
     */
    private fun callCmd(cmd: String, filter: String): String {
        var result = ""
        val line = ""
        try {
            val proc = Runtime.getRuntime().exec(cmd)
            val br = BufferedReader(InputStreamReader(proc.inputStream))
            // the line read is not kept, so the loop ends after the first read
            do {
                br.readLine()
                if (line.contains(filter)) {
                    return ""
                }
                result = line + result
            } while (!TextUtils.isEmpty(result))
            return ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 通过网络接口获取硬件地址
     */
    fun getMachineHardwareAddress(): String {
        // Stays null if enumeration throws, which is reported as "".
        var interfaces: Enumeration<NetworkInterface>? = null
        try {
            interfaces = NetworkInterface.getNetworkInterfaces()
        } catch (e: SocketException) {
            e.printStackTrace()
        }
        var hardwareAddress = ""
        if (interfaces == null) {
            return ""
        }
        while (interfaces.hasMoreElements()) {
            val networkInterface = interfaces.nextElement()
            try {
                // Stops at the first interface with a hardware address; one without (loopback)
                // gives "" and the next is tried.
                hardwareAddress = bytesToString(networkInterface?.hardwareAddress)
                if (!TextUtils.isEmpty(hardwareAddress)) break
            } catch (e: SocketException) {
                e.printStackTrace()
            }
        }
        return hardwareAddress
    }

    /**
     * Formats each byte as two uppercase hex digits followed by ':' and then drops the trailing
     * colon, e.g. bytes 0x0A, 0xFF give "0A:FF"; null or empty input gives "".
     */
    private fun bytesToString(bytes: ByteArray?): String {
        if (bytes == null || bytes.isEmpty()) {
            return ""
        }
        val buf = StringBuilder()
        for (b in bytes) {
            buf.append(String.format("%02X:", b))
        }
        if (buf.length > 0) {
            buf.deleteCharAt(buf.length - 1)
        }
        return buf.toString()
    }

    /**
     * 读取wlan0/eth0的MAC地址
     */
    fun getMacAddress(context: Context): String {
        // Only below M is the WifiManager path tried first; from M on it goes straight to sysfs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val result = getMacAddress0(context)
            if (!TextUtils.isEmpty(result)) {
                return result
            }
        }
        var macSerial = ""
        try {
            // Reads the wlan0 address through a cat process; a failed or empty read is caught and
            // leaves macSerial as "".
            val pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address")
            val input = LineNumberReader(InputStreamReader(pp.inputStream))
            val str: String = input.readLine()
            macSerial = str.trim { it <= ' ' }
        } catch (e: Exception) {
            LogUtils.e("----->NetInfoManager", "getMacAddress:" + e.toString())
        }
        if (macSerial == "") {
            try {
                // The eth0 fallback is uppercased and cut to 17 characters, the length of
                // "XX:XX:XX:XX:XX:XX"; a shorter or unreadable file throws in substring and is
                // caught, so "" is returned. The wlan0 value is not uppercased.
                return loadFileAsString("/sys/class/net/eth0/address").uppercase().substring(0, 17)
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e("----->NetInfoManager", "getMacAddress:" + e.toString())
            }
        }
        return macSerial
    }

    @SuppressLint("MissingPermission")
    private fun getMacAddress0(context: Context): String {
        // Skips the WifiManager call unless ACCESS_WIFI_STATE is granted, returning "".
        if (isAccessWifiStateAuthorized(context)) {
            val wifiMgr = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            try {
                return wifiMgr.connectionInfo?.macAddress ?: ""
            } catch (e: Exception) {
                LogUtils.e("----->NetInfoManager", "getMacAddress0:" + e.toString())
                return ""
            }
        }
        return ""
    }

    private fun isAccessWifiStateAuthorized(context: Context): Boolean {
        // checkCallingOrSelfPermission also passes when the app itself holds the permission, not
        // only an IPC caller.
        if (context.checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE") == PackageManager.PERMISSION_GRANTED) {
            LogUtils.e("----->NetInfoManager", "isAccessWifiStateAuthorized:access wifi state is enabled")
            return true
        }
        return false
    }

    private fun loadFileAsString(fileName: String): String {
        try {
            // Any read error is swallowed and reported as "", so callers cannot tell an empty file
            // from a failure.
            val reader = FileReader(fileName)
            val result = loadReaderAsString(reader)
            reader.close()
            return result
        } catch (e: Exception) {
        }

        return ""
    }

    @Throws(Exception::class)
    private fun loadReaderAsString(reader: Reader): String {
        val result = StringBuilder()
        val tmp = CharArray(4096)
        // Reads in 4096-char chunks until read returns -1, appending only the l characters each
        // call filled.
        var l = reader.read(tmp)
        while (l >= 0) {
            result.append(tmp, 0, l)
            l = reader.read(tmp)
        }

        return result.toString()
    }

    /**
     * 获取网络类型
     *
     * @param context
     * @return
     */
    fun getNetworkType(context: Context): NetworkType {
        // Defaults to NETWORK_NO, which is what a missing or unavailable active network returns.
        var netType = NetworkType.NETWORK_NO
        val info = getActiveNetworkInfo(context)
        if (info == null || !info.isAvailable) {
            return netType
        }

        // Wi-Fi is decided by the connection type alone; any type that is neither Wi-Fi nor
        // mobile, such as Ethernet, falls to NETWORK_UNKNOWN.
        if (info.type == ConnectivityManager.TYPE_WIFI) {
            netType = NetworkType.NETWORK_WIFI
        } else if (info.type == ConnectivityManager.TYPE_MOBILE) {
            when (info.subtype) {
                TelephonyManager.NETWORK_TYPE_UMTS,
                TelephonyManager.NETWORK_TYPE_EVDO_0,
                TelephonyManager.NETWORK_TYPE_EVDO_A,
                TelephonyManager.NETWORK_TYPE_HSDPA,
                TelephonyManager.NETWORK_TYPE_HSPA,
                TelephonyManager.NETWORK_TYPE_EVDO_B -> netType = NetworkType.NETWORK_3G

                // IWLAN is grouped with LTE as 4G.
                TelephonyManager.NETWORK_TYPE_IWLAN,
                TelephonyManager.NETWORK_TYPE_LTE -> netType = NetworkType.NETWORK_4G

                TelephonyManager.NETWORK_TYPE_EHRPD,
                TelephonyManager.NETWORK_TYPE_HSUPA,
                TelephonyManager.NETWORK_TYPE_HSPAP,
                TelephonyManager.NETWORK_TYPE_TD_SCDMA -> netType = NetworkType.NETWORK_3G

                TelephonyManager.NETWORK_TYPE_CDMA,
                TelephonyManager.NETWORK_TYPE_EDGE,
                TelephonyManager.NETWORK_TYPE_GPRS,
                TelephonyManager.NETWORK_TYPE_1xRTT,
                TelephonyManager.NETWORK_TYPE_IDEN,
                TelephonyManager.NETWORK_TYPE_GSM -> netType = NetworkType.NETWORK_2G

                else -> {
                    // Subtypes not listed are classified by name, so a device reporting "WCDMA"
                    // still maps to 3G and any other name to NETWORK_UNKNOWN.
                    val subtypeName = info.subtypeName
                    if (subtypeName.equals("TD-SCDMA", ignoreCase = true)
                        || subtypeName.equals("WCDMA", ignoreCase = true)
                        || subtypeName.equals("CDMA2000", ignoreCase = true)
                    ) {
                        netType = NetworkType.NETWORK_3G
                    } else {
                        netType = NetworkType.NETWORK_UNKNOWN
                    }
                }
            }
        } else {
            netType = NetworkType.NETWORK_UNKNOWN
        }
        return netType
    }

    /**
     * @return 当前活动的网络信息
     */
    @SuppressLint("MissingPermission")
    private fun getActiveNetworkInfo(context: Context): NetworkInfo? {
        var networkInfo: NetworkInfo? = null
        val manager = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        try {
            // activeNetworkInfo can throw without the network-state permission; the exception is
            // ignored and null is returned, which getNetworkType reads as NETWORK_NO.
            networkInfo = manager.activeNetworkInfo
        } catch (e: Exception) {
        }

        return networkInfo
    }

    /**
     * 网络类型
     */
    enum class NetworkType {
        /**
         * wifi网络环境
         */
        NETWORK_WIFI,
        /**
         * 4G网络环境
         */
        NETWORK_4G,
        /**
         * 3G网络环境
         */
        NETWORK_3G,
        /**
         * 2G网络环境
         */
        NETWORK_2G,
        /**
         * 未知网络环境
         */
        NETWORK_UNKNOWN,
        /**
         * 为获取网络
         */
        NETWORK_NO
    }


    /**
     * Joins entries as "key=value&" in the map's own key order, keeping a trailing '&', e.g.
     * {"a":"x y"} gives "a=x+y&"; an empty map gives "".
     */
    fun buildMap(map: MutableMap<String, String>): String {

        val array = StringBuffer()
        if (map.size > 0) {
            for (key in map.keys) {
                array.append("$key=")
                // A null or empty value still emits its key, as "key=&".
                if (TextUtils.isEmpty(map[key])) {
                    array.append("&")
                } else {
                    var value = map[key]

                    try {
                        // If UTF-8 encoding fails the raw value is appended instead.
                        value = URLEncoder.encode(value, "UTF-8")
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }

                    array.append("$value&")
                }
            }

        }
        return array.toString()
    }

    /**
     * 将 list再转成json，上传给服务器
     *
     * @param list
     * @return
     */
    fun ListToJson(list: List<ReportAd>): String {
        // Serializes the whole list into a single JSON array string.
        val gson = Gson()
        val json = gson.toJson(list)
        return json
    }

    /**
     * 获取广告曝光时上传集合
     *
     * @param value
     * @return
     */
    fun getAdImpressionList(value: String): List<ReportAd> {
        val gson = Gson()
        // The anonymous TypeToken subclass carries the List<ReportAd> element type, which a plain
        // class literal would lose to erasure.
        val list = gson.fromJson<List<ReportAd>>(value, object : TypeToken<List<ReportAd>>() {

        }.type)
        return list
    }

    /**
     * 获取json
     *
     * @param reportAd
     * @return
     */
    fun getAdClickJson(reportAd: ReportAd): String {
        // Same Gson serialization as ListToJson, for a single report object.
        val gson = Gson()
        val json = gson.toJson(reportAd)
        return json
    }


    /**
     * 获取BSSID
     */
    @SuppressLint("MissingPermission")
    fun getBSSID(context: Context): String {
        val wifiManager = context
                .getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiinfo: WifiInfo = wifiManager.connectionInfo
        // A null BSSID is reported as "".
        return wifiinfo.bssid ?: ""
    }

    /**
     * 获取IMSI号
     */
    @SuppressLint("MissingPermission")
    fun getIMSI(context: Context): String {
        try {
            val telephonyManager = context
                    .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Returns "" both for a null subscriber ID and when the permission check throws;
            // unlike getOperator, no "0" is used.
            return telephonyManager.subscriberId ?: ""
        } catch (e: SecurityException) {
            return ""
        }
    }

    fun getDeviceToken(context: Context): String {
        val contentResolver = context.contentResolver
        return try {
            // Asks a content provider at a fixed URI for a token through its call() method.
            val client = contentResolver.acquireContentProviderClient(
                Uri.parse("content://com.miui.analytics.server.AnalyticsProvider")
            )
            // use closes the client once call() returns; the result Bundle holds the token JSON
            // under RESULT_DEVICE_VALIDATION_TOKEN_JSON.
            val tokenJson: String =
                client.use { it.call(METHOD_GET_DEVICE_VALIDATION_TOKEN, "", Bundle()) }
                    .getString(RESULT_DEVICE_VALIDATION_TOKEN_JSON);
            // Any failure, from a missing provider through a null Bundle to malformed JSON, falls
            // into the catch and gives "".
            JSONObject(tokenJson).getString(KEY_DEVICE_VALIDATION_TOKEN)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 获取Map
     *
     * @return
     */
    @Throws(UnsupportedEncodingException::class)
    fun getHeadMap(): Map<String, String> {
        // Builds a new map on each call from the values cached in Constant.Param.
        val map = HashMap<String, String>()
        map.put("h", Constant.Param.h)
        map.put("w", Constant.Param.w)
        map.put("model", Constant.Param.model)
        map.put("vendor", Constant.Param.vendor)
        map.put("svn", Constant.Param.svn)
        map.put("ntt", Constant.Param.ntt)
        map.put("token", Constant.Param.token)
        map.put("vc", Constant.Param.vc)
        map.put("vn", Constant.Param.vn)
        map.put("aid", Constant.Param.androidId)
        map.put("device", Constant.Param.device)
        map.put("carrier", Constant.Param.carrier)
        map.put("demd5", Constant.Param.md5)
        map.put("mac", Constant.Param.mac)
        map.put("source", Constant.Param.source)
        map.put("imei", Constant.Param.imei)
        map.put("user-agent", Constant.Param.userAgent)
        map.put("platform", "android")
        map.put("env", Constant.Param.env)
        map.put("cv", Constant.Param.cv)
        map.put("lat", Constant.Param.lat)
        map.put("lon", Constant.Param.lon)
        map.put("imsi", Constant.Param.imsi)
        map.put("locationtype", Constant.Param.locationType)
        // The city is URL-encoded as UTF-8, unlike the other values copied here.
        map.put("city", URLEncoder.encode(Constant.Param.city, "utf-8"))
        map.put("ssid", Constant.Param.ssid)
        map.put("mitoken", Constant.Param.miToken)
        // uid is left out entirely, not sent as "", when empty.
        if (!TextUtils.isEmpty(Constant.Param.uid)) {
            map.put("uid", Constant.Param.uid)
        }
        return map
    }

    /**
     *  设置进入启动
     */
    fun scheduleStartPostponedTransition(sharedElement: View?, activity: Activity) {
        // A null view registers nothing, and the activity's postponed enter transition is not
        // started here.
        sharedElement?.getViewTreeObserver()?.addOnPreDrawListener(object: ViewTreeObserver.OnPreDrawListener{
            override fun onPreDraw(): Boolean {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // startPostponedEnterTransition only exists from Lollipop on, hence the
                    // version check.
                    activity.startPostponedEnterTransition()
                }
                // Removing the listener on its first run makes the transition start once;
                // returning true lets that frame draw.
                sharedElement?.viewTreeObserver?.removeOnPreDrawListener(this)
                return true
            }
        })
    }

    /**
     * 给请求地址添加公共参数和签名
     * @param request Request
     * @param builder HttpUrl.Builder
     */
    @Throws(UnsupportedEncodingException::class)
    fun addParam(request: Request, builder: HttpUrl.Builder) {


        // Order matters: common values first, then fixed keys, then the user token and uid, and
        // last the request's own query pairs, each later put overwriting an earlier key.
        val params: HashMap<String, String> = addCommonParam()
        val userToken: String = SettingPreference.getUserToken()
        val userData = SettingPreference.getUserInfoData()
        params["ts"] = System.currentTimeMillis().toString()

        params["pkg"] = "com.renlabex.cleaning"
        params["appLs"] = Constant.Param.appLs

        if (!TextUtils.isEmpty(userToken)) {
            params["token"] = userToken
        }
        if (userData != null) {
            params["uid"] = userData.uid
        }
        // Copies the original query into params; a repeated name such as ?a=1&a=2 leaves only the
        // last value, "2".
        for (i in 0 until request.url().querySize()) {
            params[request.url().queryParameterName(i)] = request.url().queryParameterValue(i)
        }


        // Removes those names from the builder by reading them from request.url(), so the builder
        // is expected to hold the same query as the request.
        for (i in 0 until request.url().querySize()){
            builder.removeAllQueryParameters(request.url().queryParameterName(i))
        }

        if (params != null && params.size > 0) {
            // When CesCore is initialized, all params are turned into one "key=value&" string by
            // buildMap and passed to Dowork with the stored Android ID; only its non-empty result
            // goes out as the "data" parameter.
            if (CesCore.instance.isInit)
            {
                var s = PhoneUtils.buildMap(params)
                val data=CesCore.instance.Dowork(s,
                    SettingPreference.getAndroidId()
                );
                if (!TextUtils.isEmpty(data))
                {
                    builder.addQueryParameter("data", URLEncoder.encode(data, "utf-8"))
                }


            }
            else{
                // Otherwise each pair is added back to the URL as a plain query parameter.
                for (key in params.keys) {

                    builder.addQueryParameter(key, params[key])
                }
            }
            var buffer = ""
            // Values only, without keys, are concatenated in the order MapKeyComparator gives, and
            // that string is passed to Sgwork to produce the "sign" parameter.
            val treeMap:TreeMap<String, String> = TreeMap(MapKeyComparator())
            treeMap.putAll(params)
            for (entry in treeMap) {
                buffer += entry.value
            }
            builder.addQueryParameter(
                "sign", CesCore.instance.Sgwork(
                    buffer
                )
            )
        }
        // params is a fresh map from addCommonParam, so clearing it affects only this call.
        params.clear()
    }


    /**
     * 给Header添加信息
     * @param builder Request.Builder
     */
    @Throws(UnsupportedEncodingException::class)
    fun addHeader(builder: Request.Builder) {
        // OkHttp's addHeader appends, so calling this twice on one builder duplicates every
        // header.
        builder.addHeader("h", Constant.Param.h)
        builder.addHeader("w", Constant.Param.w)
        builder.addHeader("model", Constant.Param.model)
        builder.addHeader("vendor", Constant.Param.vendor)
        builder.addHeader("svn", Constant.Param.svn)
        builder.addHeader("ntt", Constant.Param.ntt)

        builder.addHeader("token", Constant.Param.token)
        builder.addHeader("vc", Constant.Param.vc)
        builder.addHeader("vn", Constant.Param.vn)
        builder.addHeader("aid", Constant.Param.androidId)
        builder.addHeader("device", Constant.Param.device)
        builder.addHeader("carrier", Constant.Param.carrier)
        builder.addHeader("demd5", Constant.Param.md5)
        builder.addHeader("mac", Constant.Param.mac)
        builder.addHeader("source", Constant.Param.source)
        builder.addHeader("imei", Constant.Param.imei)
        builder.addHeader("platform", "android")

        builder.addHeader("env", Constant.Param.env)
        builder.addHeader("cv", Constant.Param.cv)

        builder.addHeader("lat", Constant.Param.lat)
        builder.addHeader("lon", Constant.Param.lon)
        builder.addHeader("imsi", Constant.Param.imsi)
        builder.addHeader("locationtype", Constant.Param.locationType)
        // OkHttp rejects header values with non-ASCII characters, so the city name is URL-encoded
        // first.
        builder.addHeader("city", URLEncoder.encode(Constant.Param.city, "utf-8"))
        builder.addHeader("ssid", Constant.Param.ssid)
        builder.addHeader("mitoken", Constant.Param.miToken)

        builder.addHeader("pkg", "com.renlabex.cleaning")


        builder.addHeader("ua", Constant.Param.userAgent)


        // Only a non-empty user agent is set; removing User-Agent first leaves exactly one such
        // header, while "ua" is added even when empty.
        if (!TextUtils.isEmpty(Constant.Param.userAgent)) {
            builder.addHeader("web-user-agent", Constant.Param.userAgent)
            builder.removeHeader("User-Agent")
            builder.addHeader("User-Agent", Constant.Param.userAgent)
        }
        if (!TextUtils.isEmpty(Constant.Param.uid)) {
            builder.addHeader("uid", Constant.Param.uid)
        }
    }


    fun replaceUrl(url: String, entity: NewsEntity): String {

        var downurl = ""
        // Each placeholder is replaced everywhere it occurs; entity fields are passed to
        // ConvertUtils.checkDataNull with "-999" as the fallback.
        downurl =
            url.replace("__SLOT_WIDTH__", ConvertUtils.checkDataNull(entity.ad_width, "-999"))
                .replace("__SLOT_HEIGHT__", ConvertUtils.checkDataNull(entity.ad_height, "-999"))
                .replace("__RE_DOWN_X__", ConvertUtils.checkDataNull(entity.clickViewDownX, "-999"))
                .replace("__RE_DOWN_Y__", ConvertUtils.checkDataNull(entity.clickViewDownY, "-999"))
                .replace("__RE_UP_X__", ConvertUtils.checkDataNull(entity.clickViewUpX, "-999"))
                .replace("__RE_UP_Y__", ConvertUtils.checkDataNull(entity.clickViewUpY, "-999"))
                .replace("__DOWN_X__", ConvertUtils.checkDataNull(entity.clickDownX, "-999"))
                .replace("__DOWN_Y__", ConvertUtils.checkDataNull(entity.clickDownY, "-999"))
                .replace("__UP_X__", ConvertUtils.checkDataNull(entity.clickUpX, "-999"))
                .replace("__UP_Y__", ConvertUtils.checkDataNull(entity.clickUpY, "-999"))
                .replace("__LAT__", "-999")
                .replace("__LON__", "-999")
                .replace(
                    "__SLOT_HEIGHT__", ConvertUtils.checkDataNull(
                        entity.ad_height, "-999"
                    )
                ).replace("__UTC_TS__", System.currentTimeMillis().toString())
                .replace("__CLICK_ID__", ConvertUtils.checkDataNull(entity.clickId, "-999"))


        return downurl
    }

    /**
     * 将URI转换成文件路径
     *
     * @param context 应用上下文
     * @param uri     文件URI
     * @return 文件绝对路径
     */
    fun getRealFilePath(context: Context, uri: Uri): String {
        val scheme = uri.scheme
        var data: String? = null
        // Strings turned into a Uri without a scheme are treated as plain paths.
        if (scheme == null)
        //普通字符串变成URI时的自动命名方式
            data = uri.path
        else if (ContentResolver.SCHEME_FILE == scheme) {
            data = uri.path
        } else if (ContentResolver.SCHEME_CONTENT == scheme) {
            // For content URIs the path comes from the DATA column of the first row; no row, no
            // column or a null cursor leaves data null.
            val cursor = context.contentResolver.query(
                uri,
                arrayOf(MediaStore.Images.ImageColumns.DATA),
                null,
                null,
                null
            )
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    if (index > -1) {
                        data = cursor.getString(index)
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close()
            }
        }
        // Any scheme other than none, file or content, and any failed lookup, gives "".
        return data ?: ""
    }

    fun addCommonParam(): HashMap<String, String> {
        // Builds a new map on each call, so callers such as addParam may change it freely.
        var params = HashMap<String, String>()
        params["ts"] = System.currentTimeMillis().toString()
        params["uid"] = SettingPreference.getUid()
        params["token"] = SettingPreference.getUserToken()
        params["pkg"] = "com.renlabex.cleaning"
        params["aid"] = SettingPreference.getAndroidId()
        params["imei"] = SettingPreference.getImei()
        params["device"] = SettingPreference.getDevice()
        params["mac"] = SettingPreference.getMac()
        params["platform"] = "android"
        params["carrier"] = SettingPreference.getCarrier()
        params["w"] = SettingPreference.getW()
        // vendor is read live from Build.MANUFACTURER while the other values come from
        // SettingPreference.
        params["vendor"] = Build.MANUFACTURER
        params["h"] = SettingPreference.getH()
        params["imsi"] = SettingPreference.getImsi()
        params["model"] = SettingPreference.getModel()
        params["vn"] = SettingPreference.getVN()
        params["ntt"] = SettingPreference.getNTT()
        params["vc"] = SettingPreference.getVC()
        params["source"]= SettingPreference.getSource()
        params["ua"]= SettingPreference.getUA()
        params["svn"] = SettingPreference.getSVN()
        // Screen density as text; with no AppContext the null chain makes toString() give "null".
        params["dip"] = AppContext.get()?.resources?.displayMetrics?.density.toString()
        // web-user-agent is added only when a user agent is stored.
        if (!TextUtils.isEmpty(SettingPreference.getUserAgent())) {
            params["web-user-agent"] = SettingPreference.getUserAgent()
        }
        params["device_uuid"] = SettingPreference.getUUid()
        return params
    }
}
