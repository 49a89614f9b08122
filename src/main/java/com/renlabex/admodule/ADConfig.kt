/*
 * Keeps one shared set of ad settings: a debug flag, an app ID and string keys that name each ad
 * placement.
 */
package com.renlabex.admodule

object ADConfig {

    // 调试开关
    var IS_DEUG = true
        /**
         * Each private setter here lets outside code read the value, but only ADConfig itself can
         * assign it.
         */
        private set

    // 穿山甲全局广告APP ID
    var TT_AD_APP_ID = "YOUR_TT_AD_APP_ID"
        private set

    // 开屏广告
    var AD_SPLASH = "splash"
        private set

    // 信息流广告
    var AD_FEED = "feed"
        private set

    // 清理完成弹窗广告
    var AD_CLEANING_UP_POP = "cleaning_up_pop"
        private set

    // 关闭屏幕关闭流程后广告
    var AD_AFTER_CLOSING_SCREEN = "after_closing_screen"
    private set

    // 视频清理流程后广告
    var AD_AFTER_CLEANING_VIDEO = "after_cleaning_video"
        private set

    // 视频清理流程Draw广告
    var AD_DRAW_CLEANING_VIDEO = "small_video_list_bigimage"
        private set
}
