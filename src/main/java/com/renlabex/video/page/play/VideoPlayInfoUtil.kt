/*
 * Builds signed playback-report URLs for short videos and passes each one to
 * requestShortVideoPlay. Each report method fills a map with fixed client parameters, the device
 * IP, model and device id, the current millisecond timestamp and a fresh random task id, then adds
 * its own video fields. The keys are sorted into a TreeMap with MapKeyComparator and joined as
 * key=value& pairs. The m parameter is the MD5 of the joined pairs with every & removed, wrapped
 * in fixed prefix and suffix strings.
 */
package com.renlabex.video.page.play

import com.renlabex.cms.Constant
import com.renlabex.cms.ad.upload.Utils.MapKeyComparator
import com.renlabex.commen.utils.PhoneUtils
import com.renlabex.commen.utils.Utils
import com.renlabex.video.page.model.VideoEntity
import java.util.HashMap
import java.util.TreeMap
import java.util.UUID

object VideoPlayInfoUtil {

    /**
     * 请求点播短视频播放任务
     * videoId  视频id
     * bt		开始的时间戳  单位毫秒
     * et		结束时间     单位毫秒
     * rt		真实播放时长   单位毫秒
     */
    fun requestShortVideoPlayEnd(videoId: String, bt: String, et: String, rt: String) {
        // Insertion order here does not matter, since the TreeMap below fixes the order.
        val map = HashMap<String, String>()
        val currentTimeMillis = System.currentTimeMillis()
        val ip = PhoneUtils.getIPAddress(true)
        val mobileType = Constant.Param.model
        val deviceID = Constant.Param.device
        map.put("access_key", "YOUR_ACCESS_KEY")
        map.put("format", "JSON")
        map.put("timestamp", currentTimeMillis.toString())
        map.put("platform", "niuniu_andriod")
        map.put("sid", "xiaomi")
        map.put("ver", "2.0.7")
        map.put("ip", ip)
        map.put("model", mobileType)
        map.put("udid", deviceID)
        // A new UUID per call gives each report its own task id.
        map.put("taskid",  UUID.randomUUID().toString())
        map.put("videoId", videoId)
        map.put("bt", bt)
        map.put("et", et)
        map.put("rt", rt)

        // Sorting gives the URL and the signed text the same key order, the one MapKeyComparator
        // defines.
        val treeMap = TreeMap<String, String>(MapKeyComparator())
        treeMap.putAll(map)
        val keys = treeMap.keys
        // The joined text keeps a trailing &, so appending m= forms the last parameter; for
        // example, keys a and b give a=1&b=2&m=<hash>, and the signed text is a=1b=2 inside the
        // prefix and suffix.
        var valueString = ""
        for (key in keys) {
            val value = key + "=" + treeMap[key] + "&"
            valueString = valueString + value;
        }
        val url = "http://data.yilan.tv/platform/videoplaytm?" + valueString
        // The end report also wraps its signed text in literal head_random= and tail_random= text,
        // which the start report does not.
        val u = url + "m=" + Utils.md5("head_random=SIGN_SALT_HEAD" + valueString.replace("&", "") + "tail_random=SIGN_SALT_TAIL")
        requestShortVideoPlay(u)
    }

    /**
     * 请求点播短视频播放任务
     * videoId  视频id
     * taskid	唯一的表示任务id
     * logid	log id
     */
    fun requestShortVideoPlayStart(videoId: String, logid: String, title: String) {
        val map = HashMap<String, String>()
        val currentTimeMillis = System.currentTimeMillis()
        val ip = PhoneUtils.getIPAddress(true)
        val mobileType = Constant.Param.model
        val deviceID = Constant.Param.device
        map.put("access_key", "YOUR_ACCESS_KEY")
        map.put("format", "JSON")
        map.put("timestamp", currentTimeMillis.toString())
        map.put("platform", "niuniu_andriod")
        map.put("sid", "xiaomi")
        map.put("ver", "2.0.7")
        map.put("ip", ip)
        map.put("model", mobileType)
        map.put("udid", deviceID)
        map.put("videoId", videoId)
        map.put("logid", logid)
        // recpage is sent with a fixed value.
        map.put("recpage", "recpage")
        map.put("taskid", UUID.randomUUID().toString())

        val treeMap = TreeMap<String, String>(MapKeyComparator())
        treeMap.putAll(map)
        val keys = treeMap.keys
        var valueString = ""
        for (key in keys) {
            val value = key + "=" + treeMap[key] + "&"
            valueString = valueString + value;
        }

        val url = "http://data.yilan.tv/platform/videoplay?" + valueString
        val u = url + "m=" + Utils.md5("SIGN_SALT_HEAD" + valueString.replace("&", "") + "SIGN_SALT_TAIL")

        requestShortVideoPlay(u)
    }

    private fun requestShortVideoPlay(url: String) {
    }


    fun getPlayInfo(
        videoId: String,
        isV2: Int,
        callBack: VideoPlayInfoCallback
    ) {
    }


    fun getShortVideoInfo(
        videoId: String?,
        log_id: String?,
        callBack: VideoPlayInfoCallback
    ) {
    }

    /**
     * Receives the VideoEntity result, which may be null.
     */
    interface VideoPlayInfoCallback {
        fun onResult(info: VideoEntity?)
    }

}
