/*
 * Holds one feed item (an article, a video or an ad) as mutable properties with defaults and no
 * logic of its own. The numeric field type is meant to be compared with the TYPE_* constants and
 * slot_ad_type with the AD_TYPE_* constants. The many List and Map fields carry report strings for
 * show, click, download, install and video-play events. VideoSrc and MiniPro group the video and
 * mini-program data. It and its nested classes implement Serializable, because Java serialization
 * fails if any object it reaches is not serializable.
 */
package com.renlabex.cms.ad.upload.model

import java.io.Serializable

class NewsEntity : Serializable {
    /**
     * These four flags start false on every new instance and are not set anywhere in this class.
     */
    var isShow: Boolean = false//是否已经展示过广告
    var adType: Int = 0//广告类型
    var isClick: Boolean = false//是否已经点击广告
    var isPlaying: Boolean = false//是否播放状态

    //广告消息实体的公共属性
    var opentype: Int = 0//打开方式
    var slot_id: String? = ""// 			广告位id
    var autoPlay: Int = 0// 			是否自动播放 0不自动播放 1 自动播放
    var delay: Int = 0// 			可跳过时长，秒单位
    var appmodel_id: Int = 0// appModelId	cms配置的应用内点击行为
    var icon_url: String? = null//		大图模式icon
    var source: String? = ""// 		来源
    var category: String? = ""
    var pubDate: String? = ""
    var title: String? = ""
    var description: String? = ""
    var url: String? = ""
    var tabid: String? = ""
    /**
     * Unlike the nullable tabid above, this is a non-null String, so Kotlin code cannot assign
     * null to it.
     */
    var tab_id: String = ""
    var sourceUrl: String? = ""
    var image_render_type: Int = 0// 		0默认卡片广告，1大图型广告
    var isStick: Int = 0//		置顶标记
    //下载安装事件上报
    var appActiveSucc: List<String>? = null // 激活
    var installSucc: List<String>? = null //安装成功
    var downloadSucc: List<String>? = null //下载成功
    var startDownload: List<String>? = null //开始下载
    var startInstall: List<String>? = null //开始安装
    var images: List<String>? = null
    var big_images: List<String>? = null

    var current_nums: String? = ""//砍价成功的人数

    var status: Int = 0
    /**
     * The default of 0 equals TYPE_NEWS, so an instance whose type is never set reads as an
     * article.
     */
    var type: Int = 0//           news_type，见 TYPE_* 常量
    var sid: Int = 0
    /**
     * The default of 0 matches none of the AD_TYPE_* constants, which run from 1 to 9.
     */
    var slot_ad_type: Int = 0// 			广告点击类型，见 AD_TYPE_* 常量
    var quiet: Int = 0

    var imp_tracking: List<String>? = null//		展示上报
    var clk_tracking: List<String>? = null// 		点击上报

    /**
     * 展示上报参数
     */
    var showParams: Map<String, String>? = null

    /**
     * Unlike the report fields typed List<String>, this one and showParams are key-value maps.
     */
    var playParams: Map<String, String>? = null// 		视频播放上报
    var playFromFeed: List<String>? = null// 		播放上报
    var showFromFeed: List<String>? = null// 		展示上报

    /**
     * Its two values match NONE_REDPACKET and REDPACKET in the companion object.
     */
    var redPacketFlag: Int = 0// 		0 无红包 1 有红包

    var duration: String? = ""
    var appComments: String? = ""
    var awardCoins: String? = ""
    /**
     * Nullable, unlike the other Int fields, so readers must handle null as well as the default 0.
     */
    var appScore: Int? = 0
    var read_num: String? = ""
    var read_coins: String? = ""
    var total_read_coins: String? = ""
    var codeId: String? = ""
    /**
     * Non-null with an empty default, like tab_id.
     */
    var author_name: String = ""
    var timeTrigger: String? = ""
    var award_limit: String? = ""
    var image_url: String? = ""
    var deep_url_re: String? = ""
    var incentive_level: Int = 0
    var alert: String? = ""
    var explorerType: String? = ""
    var pk: String? = ""
    var position: Int = 0
    var coins: String? = ""//积豆
    var pkg: String? = ""
    var total_coins: String? = ""//总积豆
    var desc: String? = ""
    var redPackageText: String? = ""
    var contentType: String? = ""
    /**
     * Touch coordinates are kept as strings, not numbers, so any arithmetic on them needs parsing
     * first.
     */
    var clickDownX: String? = ""
    var clickDownY: String? = ""
    var clickUpX: String? = ""
    var clickId: String? = ""
    var clickUpY: String? = ""
    var progress: String? = ""
    var ts: String? = ""
    var ad_width: String? = ""
    var ad_height: String? = ""
    var adMarkImage: String? = ""
    var adMark: String? = ""//广告标记位
    var label: String? = ""
    var videoAdBody: String? = ""//广告视频描述
    var rowKey: String? = ""
    var shareType: String? = ""
    var shareUrl: String? = ""
    var clickViewUpY: String? = ""
    var clickViewUpX: String? = ""
    var clickViewDownY: String? = ""
    var clickViewDownX: String? = ""
    var cornerText: String? = ""
    var miniProgram: MiniPro? = null
    var from: String? = ""
    var date: String? = ""

    /**
     * 视频广告地址及各播放事件上报链接
     */
    var videoSrc: VideoSrc? = null

    /**
     * Groups the video address with one list of report strings for each playback stage.
     */
    class VideoSrc : Serializable {
        var videoURL: String? = null
            //视频网址

        var followVideoURL: String? = null
            //关注落地页视频网址
        var followVideoImage: String? = null
            //关注落地页视频封面图
        var followButtonText: String? = null
            //关注落地页按钮文字
        var followVideoH5: String? = null

        /**
         * 以下为各种事件上报
         */
        var loadStart: List<String>? = null
        var loadSuccess: List<String>? = null
        var loadFail: List<String>? = null
        var playStart: List<String>? = null
        var playComplete: List<String>? = null
        var play12: List<String>? = null
        var play14: List<String>? = null
        var play34: List<String>? = null
        var playCancel: List<String>? = null
        var playClose: List<String>? = null
    }

    /**
     * 角标,点击上报汇总记录
     */
    class Track : Serializable {
        /**
         * Both strings default to empty rather than null, though the type still allows null.
         */
        var replace: String? = ""// 替换的角标链接
        var default: String? = ""// 默认的链接
    }

    /**
     * All three fields default to empty strings.
     */
    class MiniPro : Serializable {
        var miniPath: String? = ""
        var miniId: String? = ""
        var appId: String? = ""

    }

    /**
     * The TYPE_* values are not consecutive and mix decimal and hex: 0x76 is 118, 0x77 is 119 and
     * 0x7E is 126. New values must not repeat any of these.
     */
    companion object {

        /**
         * 当前服务端返回的news_type
         */
        const val TYPE_NEWS = 0//文章模型，跳转默认详情
        const val TYPE_CMS_AD = 3//CMS广告
        const val TYPE_VIDEO = 2//视频
        const val TYPE_DSP_AD = 5//DSP广告
        const val TYPE_FEED_AD = 0x76//feed流广告
        const val NONE_REDPACKET = 0//没有红包
        const val REDPACKET = 1//红包文章
        const val TYPE_SOGOU_AD = 0x77//搜狗广告
        const val TYPE_GDT_AD = 141//更多资讯优量汇广告

        //cms广告点击模板
        const val AD_TYPE_SDK = 1//普通广告
        const val AD_TYPE_URL = 2//URL类型广告 跳转web浏览器
        const val AD_TYPE_API = 3//接口广告
        const val AD_TYPE_SHARE = 4//分享广告
        const val AD_TYPE_WAKEUP = 5//唤起广告
        const val AD_TYPE_DOWNLOAD = 6//下载广告
        const val AD_TYPE_APPMODEL = 7//应用内点击
        const val AD_TYPE_MINI_PROGRAM = 8//小程序类型
        const val AD_TYPE_VIDEO = 9

        const val TYPE_PUMA_AD = 0x7E//聚效广告


    }
}
