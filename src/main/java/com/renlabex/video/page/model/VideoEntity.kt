/*
 * Holds one entry of the mini-video list that getVideoList answers. Its mutable, mostly nullable
 * properties start as empty strings, null lists, false or zero, and some fields hold ad objects.
 * Nested VideoUrl describes one stream by uri, size, code and name, and Info groups a list of
 * them.
 */
package com.renlabex.video.page.model

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

import java.io.Serializable

class VideoEntity: Serializable {
    var rowKey: String? = ""
    var title: String? = ""
    var imp_tracking: List<String>? = null
    var clk_tracking: List<String>? = null
    var like_tracking: List<String>? = null
    var publish_date: String? = ""
    var readCount: String? = ""
    var description: String? = ""
    var source: String? = ""
    var codeId: String? = ""
    var isShow = false
    var like_count: String? = ""
    var create_time: String? = ""
    var update_time: String? = ""
    var pk: String? = ""
    var likeCount = ""
    var pks: String? = ""
    var gdt: Any? = null
    var images: List<String>? = null
    /**
     * feed and feedAd stay null until assigned; gdt is untyped and also starts null.
     */
    var feed: TTNativeExpressAd? = null
    var log_id: String? = ""
    var sid: String? = ""
    var type = 0
    var retcode: String? = ""
    var retmsg: String? = ""
    var logid: String? = ""
    var video_h:Long = 0
    var video_w:Long = 0
    var useH5DetailUrl = 0
    var feedAd : TTFeedAd? = null
    var playUrl: String? = ""
    var url: String? = ""
    var duration = 0

    class Info {
        var bitrates: List<VideoUrl>? = null
    }

    class VideoUrl {
        var uri: String? = ""
        var size: String? = ""
        var code: String? = ""
        var name: String? = ""
    }
}
