/*
 * Serializable record of one ad report: event kind, slot id, ad id, type code and timestamp. The
 * constructor parameters are not properties, so init copies each one into a mutable var, and every
 * field can still be changed afterwards.
 */
package com.renlabex.cms.ad.upload.model

import java.io.Serializable

class ReportAd( event: String,  slot_id: String,  sid: String,  type: Int,  ts: String) : Serializable {

    /**
     * 上报事件类型，如点击事件，上报
     * show 曝光上报事件，包含实际曝光以及可视事件上报关键字
    click 点击上报事件，包括深度跳转和浅跳转  关键词
     */
    var event: String = ""

    /**
     * 请求id，与广告请求中的adunitid对应的id
     */
    var slot_id: String = ""

    /**
     * 具体广告id
     */
    var sid: String = ""

    /**
     * 上报的广告类型
    2 信息流广告 3卡片广告， 5Banner广告，6开屏广告
     */
    var type: Int = 0

    /**
     * 上报发生的时间戳
     */
    var ts: String = ""

    /**
     * This block runs after the property initialisers above it, so the passed values replace the
     * empty defaults; moving it above the declarations would let the defaults win.
     */
    init {
        this.event = event
        this.slot_id = slot_id
        this.sid = sid
        this.type = type
        this.ts = ts
    }


    /**
     * For example, ReportAd(CLICK, slotId, sid, SPLASH, ts) yields event "click" and type 6.
     */
    companion object {
        /** 广告类型  */
        val BANNER = 5
        val SPLASH = 6
        val FEED = 2
        val CARD = 3
        val SHOW = "show"//曝光上报事件
        val CLICK = "click"//点击上报事件
        val ADSHARE = "adShare"//分享上报事件
        val DOWNLOAD = "download"//点击下载
        val INSTALL = "install"//应用安装
        val DEEPCLICK = "deep_click"//深度点击
    }
}
