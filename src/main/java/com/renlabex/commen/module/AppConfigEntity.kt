/*
 * Holds the app's configuration as a tree of mutable, Serializable objects. The top level carries
 * global_config, lua, h5_url and md5, and Config groups ad SDK settings, ad slot settings,
 * third-party SDK settings, lists and flags. Value is the common leaf record of app_id, ad_id, key
 * and slot_id, reused by every slot and SDK entry. String fields mostly default to "" while nested
 * objects default to null, so readers must null-check each level before going deeper. Java
 * serialization of an AppConfigEntity reaches every nested object, so each type stored in it must
 * also be serializable.
 */
package com.renlabex.commen.module

import java.io.Serializable
import com.renlabex.work.model.ActivityEntity
import com.renlabex.work.model.Alipay

class AppConfigEntity : Serializable {

    /**
     * Ad SDK entry that pairs app_id and ad_id with a whole nested SlotCfg, unlike the flat Value
     * used for baidu.
     */
    class ByteDance : Serializable {
        var app_id: String? = ""
        var ad_id: String? = ""
        var app_name: String? = ""
        var slot_cfg: SlotCfg? = null
    }

    /**
     * H5页面对应的链接地址
     */
    class WebUrl : Serializable {
        var task_hall: String? = "" //任务大厅
        var share_ad_desc: String? = ""
        var about: String? = ""
        var expect_award: String? = ""
        var invite: String? = ""
        var invite_help: String? = ""
        var read_help: String? = ""
        var task_center: String? = ""
        var about_us: String? = ""
        var video: String? = ""
        var share_invite: String? = ""
        var user_agreement: String? = ""
        var user_level: String? = ""
        var glod_detail: String? = ""
        var change_detail: String? = ""
        var activity_center: String? = ""
        var walking_description: String? = ""
        /**
         * Unlike its snake_case siblings this field is camelCase, so any name-based mapping must
         * use shareUrl literally.
         */
        var shareUrl : String? = ""

    }

    /**
     * Its two entries have different shapes: jrtt nests slot settings, while baidu holds only the
     * flat Value fields.
     */
    class AdSdkCfg : Serializable {
        var jrtt: ByteDance? = null
        var baidu: Value? = null
    }

    /**
     * 渠道app配置 例如 UC
     */
    class SlotCfg : Serializable {
        /**
         * Each slot is its own Value. A slot absent from the data stays null rather than becoming
         * an empty Value.
         */
        var splash: Value? = null
        var uc_activity: Value? = null
        var uc_application: Value? = null
        var uc_banner: Value? = null
        var uc_navigation: Value? = null
        var uc_list: Value? = null
        var time_coins: Value? = null
        var feed: Value? = null
        var video_detail_bottom: Value? = null
        var video_detail_top: Value? = null
        var step_top: Value? = null
        var step_bottom: Value? = null
        var videodetail_processbar: Value? = null
        var video_list: Value? = null
        var uc_api: Value? = null
        var uc_read: Value? = null
        var news_detail_guide: Value? = null
        var search_bottom: Value? = null
        var jsz: Value? = null
        var ddz: Value? = null
        var kkz: Value? = null
        var local_service : Value? = null
        var help_center : Value? = null
    }

    class SdkCfg : Serializable {
        var wx_login: Value? = null
        var wx_share: Value? = null
        var qq_share: Value? = null
        var bugly: Value? = null
        var mipush: Value? = null
        var dftt: Value? = null
    }

    /**
     * Entries fill only the fields they need. Unused fields stay "" unless the source sets them to
     * null.
     */
    class Value : Serializable {
        var app_id: String? = ""
        var ad_id: String? = ""
        var key: String? = ""
        var slot_id: String? = ""
    }

    /**
     * Null until set, so ad_sdk_cfg, slot_cfg and sdk_cfg can only be reached after a null check.
     */
    var global_config: Config? = null
    var lua: String? = ""
    var h5_url: WebUrl? = null
    var md5: String? = ""
    //app 配置信息 里 除了上面几个属性之外的属性
    class Config : Serializable {
        var ad_sdk_cfg: AdSdkCfg? = null
        /**
         * This SlotCfg is separate from the one under ad_sdk_cfg.jrtt, and nothing here keeps the
         * two in sync.
         */
        var slot_cfg: SlotCfg? = null
        var sdk_cfg: SdkCfg? = null

        var hobby: List<HobbyEntity>? = null
        var navigation_bar: List<NavEntity>? = null
        var activity_popup: ActivityEntity? = null
        var share_data: InviteEntity? = null
        var zfb : Alipay? = null
        var kkz_desc : String? = "" //看看赚 描述文字
        var ddz_desc : String? = "" //抖抖赚 描述文字
        var jsz_desc : String? = "" //极速赚 描述文字
        /**
         * Kept as text, so checks must compare against "0" or "1". The empty default matches
         * neither.
         */
        var showGame : String? = "" //0不显示游戏，1显示游戏相关
        var appLs : String? = ""  //用于定位获取
        /**
         * Defaults to null, unlike the other strings in Config, which default to "".
         */
        var local_service_tabid : String? = null // 本地服务tabid
        var check: SecCheckEntity? = null
    }
}
