/*
 * Event-name strings for analytics tracking, grouped by comment into coin tasks, daily shares,
 * navigation, profile, invites, news, errors and ad clicks. The fields are public static but not
 * final, so any code can reassign one and every later reader then sees the new name. Reports carry
 * the string values, not the field names.
 */
package com.renlabex.commen.umeng;

/**
 * Holds no instance state; every member is a static string.
 */
public class UmengCountConfig {
    /*领取金币事件埋点*/
    //新手引导绿色按钮
    public static String TASK_NEW_CODE = "new_code";
    //点广告（流量）
    public static String TASK_CLICK = "click_ad";
    //邀请新用户
    public static String TASK_NEW_INVITE = "new_invite";
    //快速点金币
    public static String TASK_NEW_CLICKCOIN = "task_clickcoin";
    //新用户绑定手机号
    public static String TASK_YIMA1 = "task_yima1";
    /*任务 埋点*/
    //每日分享 微信好友
    public static String TASK_DAILY_WXIXIN = "daily_share_weixin";
    //每日分享 微信朋友圈
    public static String TASK_DAILY_WEIXINGROUP = "daily_share_weixinGroup";
    //每日分享 qq朋友圈
    public static String TASK_DAILY_QQZONE = "daily_share_qqGroup";
    //每日分享 qq
    public static String TASK_DAILY_QQ = "daily_share_qq";
    //悬浮窗点击
    public static String NEWS_FLOAT_CLICK = "news_float_click";
    /**
     * Banner clicks are split by page, user versus task, so the two are counted apart.
     */
    public static String USER_BANNER_CLICK = "user_banner_click";
    public static String TASK_BANNER_CLICK = "task_banner_click";
    /**
     * It sits among the banner events but uses the task_ prefix shared by the task events.
     */
    public static String TASK_SMS_SHARE = "task_sms_share";

    /** 首页导航 埋点 */
    // 首页
    public static String ENTER_NEWS_HOME = "enter_news_home";
    /**
     * Kept apart from ENTER_NEWS_HOME, so entering a channel and entering the home page count as
     * different events.
     */
    public static String ENTER_NEWS_CHANNEL = "enter_news_channel";
    // 新闻频道顶部
    public static String NEWS_CHANNEL = "news_channel";
    // 点击搜索
    public static String CLICK_SEARCH = "click_search";
    // 搜索关键字
    public static String SEARCH_KEY = "search_key";
    // 视频频道
    public static String ENTER_VIDEO = "enter_video";
    // 赚钱频道
    public static String ENTER_MAKE_MONEY = "enter_make_money";
    // 我的频道
    public static String ENTER_MINE = "enter_mine";
    /** 我的 */
    // 点击邀请埋点
    public static String ENTER_INVITE = "enter_invite";
    /**
     * Each value matches its field name in lower case, so the name shows which key is sent.
     */
    public static String ENTER_PRESENTRECORD = "enter_presentrecord";
    public static String ENTER_WITHDRAW = "enter_withdraw";
    // 我的 点击邀请
    public static String MINE_INVITE = "mine_invite";
    // 点击我的收藏
    public static String USER_JUMP_COLLECT = "user_jump_collect";
    // 点击我的历史
    public static String USER_JUMP_HISTORY = "user_jump_history";
    // 点击消息通知与提醒
    public static String USER_JUMP_MESSAGE = "user_jump_message";
    // 点击极客教程
    public static String USER_JUMP_TP = "user_jump_tp";
    // 我的 邀请 复制链接
    public static String INVITE_COPY_LINK = "invite_copy_link";
    // 点击分享QZONE
    public static String SHARE_QZONE = "share_qzone";
    // 点击分享朋友圈
    public static String SHARE_WX_CIRCLE = "share_wx_circle";
    // 点击分享微信好友
    public static String SHARE_WX_FRIENDS = "share_wx_friends";
    // 点击分享qq
    public static String SHARE_QQ = "share_qq";
    /** 邀请 */
    // 邀请 Qzone
    public static String INVITE_QZONE = "invite_qzone";
    // 邀请 朋友圈
    public static String INVITE_WX_CIRCLE = "invite_wx_circle";
    // 邀请 微信好友
    public static String INVITE_WX_FRIENDS = "invite_wx_friends";
    // 邀请 qq
    public static String INVITE_QQ = "invite_qq";

    /** 新闻 */
    // 点击搜索前的新闻相关
    public static String CLICK_NEWS = "click_news";
    // 点赞 取消 点赞
    public static String NEWS_COLLECT_OR_UNCOLLECT = "news_collect_or_uncollect";
    // 点击新闻分享文本
    public static String NEWS_SHARE_SMS = "news_share_sms";
    // 点击新闻分享复制链接
    public static String NEWS_SHARE_COPY_LINK = "news_share_copy_link";

    // 点击横版item
    public static String CLICK_XW = "click_xw";
    // 在详情广告引导页面停留时长
    public static String NEWS_JUMP_GUIDE = "news_jump_guide";

    // 红包开关开启后，正文页面显示时长
    public static String RED_PACKET_NEWS = "red_packet_news";

    /**
     * This value differs from NEWS_PROGRESS only by its show_ prefix, and sending one in place of
     * the other would merge counts under the wrong key.
     */
    public static String SHOW_NEWS_PROGRESS = "show_news_progress";

    public static String NEWS_PROGRESS = "news_progress";

    /**更新版本失败*/
    public static String UPDATE_VERSION_ERROR="update_version_error";

    /**sp为null埋点*/
    public static String CONFIRM_SIM="confirm_sim";

    /**
     * The field name and its string use different wording, so reports must be searched by the
     * value.
     */
    public static String AD_TOUTIAO_NULL = "toutiao_is_null";

    /** 展示数 */
    //头条
    public static String TOUTIAOLICK = "toutiao_click";
    //sg
    public static String SOGOUCLICK = "sogou_click";
    //puma
    public static String PUMACLICK = "puma_ad_click";
    //广点通
    public static String VIDEOCLICK = "video_click";

    /** 推啊 */
    public static String TASK_TUIA="task_tuia";
    /** 易码2 */
    public static String TASK_YIMA2="task_yima2";
}
