package com.renlabex.work.model

import java.io.Serializable

/**
 * 应用初始配置信息
 */
class AppConfigEntity : Serializable {

    /**
     * Both this and global_config start null, so every consumer must handle a config that carried
     * no links or no global settings.
     */
    var h5_url: WebUrl? = null//h5链接服务地址（重要）
    var global_config: Config? = null//广告配置全局配置（重要）
    /**
     * The lua address and md5 travel as a pair; md5 is the expected digest of whatever lua points
     * to.
     */
    var lua: String? = "" //拨号配置下载地址、
    var md5: String? = ""//拨号配置下载地址md5

    //h5页面链接地址
    class WebUrl : Serializable {
        var task_hall: String? = ""//任务大厅
        var share_ad_desc: String? = ""//分享领流量规则说明
        var about: String? = ""//关于
        var expect_award: String? = ""//有望奖励
        var invite: String? = ""//推荐人列表
        var invite_help: String? = ""//邀请好友页面帮助
        var read_help: String? = ""//阅读首页帮助
        var task_center: String? = ""//任务中心
        var about_us: String? = ""//关于我们
        var video: String? = ""//视频
        var share_invite: String? = ""//分享页面
        var user_agreement: String? = ""//用户协议
        var user_level: String? = ""//等级制度
        var glod_detail: String? = ""//金币收入明细
        var change_detail: String? = ""//金币收入提现明细
        var activity_center: String? = ""//活动中心地址
        var walking_description: String? = ""//走路赚钱说明
        var shareUrl: String? = ""//分享链接、
    }

    /**
     * Serializable like AppConfigEntity, as is every type it holds, so a config with global_config
     * set can be Java-serialized, e.g. into an Intent or Bundle.
     */
    class Config : Serializable {
        var activity_popup: ActivityEntity? = null//首页活动初始化数据（重要）
        var ad_sdk_cfg: AdSdkCfg? = null //广告SDK配置（重要）
        var check: SecCheckEntity? = null//VPN秒验数据
        var hobby: List<HobbyEntity>? = null
        var local_service_tabid: String? = null
        var navigation_bar: List<NavEntity>? = null 	//底部栏目设置
        var sdk_cfg: SdkCfg? = null//第三方插件
        var share_data: InviteEntity? = null 		//分享数据
        var slot_cfg: SlotCfg? = null//广告配置（重要）
        var zfb: Alipay? = null//支付宝配置
        var kkz_desc: String? ="" //看看赚说明
        var ddz_desc: String? =""//答答赚说明
        var jsz_desc: String? =""//极速赚说明
        var showGame:String?=""//游戏显示位置
        /**
         * Kept as a string, so callers compare against "1" or "0"; the "" default matches neither
         * case.
         */
        var appLs:String?=""//积分广告触发时机：1是启动APP，0是退出APP。
    }

    //第三方插件
    class SdkCfg : Serializable {
        var bugly: Value? = null
        var dftt: Value? = null
        var mipush: Value? = null
        var qq_share: Value? = null
        var wx_login: Value? = null
        var wx_share: Value? = null
    }


    //内层SDK配置（百度、头条)
    class AdSdkCfg : Serializable {
        var baidu: Value? = null
        /**
         * Only the jrtt entry has its own nested SlotCfg; baidu carries a single flat Value.
         */
        var jrtt: ByteDance? = null
    }

    //头条SDK配置
    class ByteDance : Serializable {
        var slot_cfg: SlotCfg? = null
        var app_id: String? = ""
        var ad_id: String? = ""
        var app_name: String? = ""
    }

    //广告配置及第三方SDK配置等
    class SlotCfg : Serializable {
        var ddz: Value? = null//评论赚广告
        var feed: Value? = null//feed流原生广告
        var help_center: Value? = null//帮助中心
        var jsz: Value? = null//极速赚广告
        var kkz: Value? = null//刷新赚广告
        var local_service: Value? = null//本地生活广告
        var news_detail_guide: Value? = null//文章详情引导分享广告
        var search_bottom: Value? = null//搜索results页底层广告
        var splash: Value? = null//闪屏广告
        var step_bottom: Value? = null//计步排行榜底部广告
        var step_top: Value? = null//计步排行榜top广告
        var time_coins: Value? = null//走路积分激励视频广告
        var uc_activity: Value? = null//小福利活动
        var uc_api: Value? = null//阿波API数据提取地址
        var uc_application: Value? = null//福利申请（积分兑换列表）
        var uc_banner: Value? = null//福利banner广告
        var uc_list: Value? = null//福利列表广告
        var uc_navigation: Value? = null//福利导航条广告
        var uc_read: Value?=null//个人中心文章阅读记录
        var video_detail_bottom: Value? = null//短视频详情
        var video_detail_top: Value? = null//短视频详情
        var video_list: Value? = null//短视频列表
        var videodetail_processbar: Value? = null//视频详情页进度条图片
    }

    //第三方SDK Value
    class Value : Serializable {
        var ad_id: String? = ""
        var app_id: String? = ""
        var key: String? = ""
        var slot_id: String? = ""
    }
}
