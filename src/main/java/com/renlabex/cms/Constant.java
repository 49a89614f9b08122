/*
 * Holds app-wide constants and process-wide mutable values in nested static classes and top-level
 * fields, with no methods. Param gathers device, network, location and user values that start
 * mostly empty and are filled by whatever code assigns them. Key holds slot and app identifiers,
 * which are also writable. Switch keeps one flag, and Permission names Android permissions. The
 * top-level final strings are fixed keys and tags, so code that compares against them depends on
 * the exact value, not on the field name.
 */
package com.renlabex.cms;

import com.renlabex.cleaning.BuildConfig;

public class Constant {
    /**
     * Every non-final static field here is shared by the whole process and can be reassigned from
     * anywhere, so readers see whatever value was written last.
     */
    public static class Param {
        /**
         * Both sides are compile-time constants, so the value com.renlabex.cleaning is copied into
         * each class that reads this field when that class is compiled.
         */
        public final static String mPacketName = BuildConfig.APPLICATION_ID;

        /**
         * Defaults to false. Because it is not final, it can be switched at runtime, and code
         * reading it gets the current value rather than a fixed one.
         */
        public static boolean isLocal = false;

        /**
         * Unlike the fields that follow, this one starts with a non-empty value.
         */
        public static String appLs = "YOUR_APP_LS";
        /**
         * These fields start as empty strings, not null, so calling equals or length on one before
         * it is assigned does not throw.
         */
        public static String androidId = "";
        public static String carrier = "";
        public static String h = "";
        public static String w = "";
        public static String model = "";
        public static String vc = "";
        public static String vn = "";
        public static String device = "";
        public static String mac = "";
        public static String source = "";
        public static String imei = "";
        public static String ua = "";
        /**
         * ntt  0 wifi  1 蜂窝网络 2 wap 3 2G 4 3G 5 4G
         */
        public static String ntt = "";
        public static String svn = "";
        public static String uid = "";
        public static String vendor = "";
        public static String cv = "";
        public static String token = "";
        public static String md5 = "";
        public static String env = "";
        /**
         * userAgent is a separate field from ua, and only ua has a top-level key with the same
         * spelling.
         */
        public static String userAgent = "";
        public static String lat = "";
        public static String imsi = "";
        public static String lon = "";
        public static String city = "";
        /**
         * ime is distinct from imei, and only imei has a matching top-level key.
         */
        public static String ime = "";
        public static String ssid = "";
        /**
         * This field and locationType pair with the top-level keys mitoken and locationtype. Those
         * keys are all lowercase, so a key's text is not the same as its field name here.
         */
        public static String miToken = "";
        public static String locationType = "";
        //  天气预报的地址  -- 1-定位失败  2-非深圳用户  3-深圳用户
        public static String weather_location = "";
    }

    /**
     * Slot and app identifiers grouped by use. All are plain static strings, so any code can
     * overwrite them, and later readers pick up the new value.
     */
    public static class Key {
        public static String WX_LOGIN_KEY = "YOUR_WX_LOGIN_KEY";
        public static String WX_LOGIN_APP_ID = "YOUR_WX_LOGIN_APP_ID";
        public static String QQ_SHARE_KEY = "";
        public static String QQ_SHARE_APP_ID = "";
        public static String WX_SHARE_KEY = "";
        public static String WX_SHARE_APP_ID = "";
        public static String DFTT_APP_ID = "";
        public static String DFTT_KEY = "";

        /**
         * Most keys from here on start empty, so code that reads one before it is assigned gets an
         * empty string rather than null.
         */
        public static String BYTE_DANCE_APP_NAME = "";
        public static String BYTE_DANCE_APP_ID = "";
        public static String BYTE_DANCE_AD_ID = "";
        public static String BYTE_DANCE_FEED_SLOT_ID = "";
        public static String BYTE_DANCE_SPLASH_SLOT_ID = "";
        /**
         * This key holds the text 71, not a number, so code that needs a number must parse it.
         */
        public static String VIDEO_PROGRESS = "71";
        public static String FEED_SLOT_ID = "";//首页视频信息流广告
        public static String AD_VIDEO_BYTE_DANCE = "";
        public static String AD_BANNER_BYTE_DANCE = "";//广告槽ID，需要提供
        public static String SEARCH_BOTTOM_SLOT_ID = "";//搜索页底部Banner广告
        public static String JSZ_SLOT_ID = "";//锁屏精选长卡
        public static String DDZ_SLOT_ID = "";//锁屏大卡
        public static String KKZ_SLOT_ID = "";//锁屏小卡
        public static String VIDEO_LIST_SLOT_ID = "";//视频列表广告
        public static String VIDEO_DETAIL_TOP_SLOT_ID = "";//视频详情广告
        public static String VIDEO_DETAIL_BOTTOM_SLOT_ID = "";//视频详情底部广告
        public static String VIDEO_DETAIL_PROCESSBAR = "";//视频进度条
        public static String UC_LIST_SLOT_ID = "";//活动策略 坑位点01  大图
        public static String UC_READ_SLOT_ID = "";//活动策略 坑位点02  左文有右图小
        public static String UC_APPLICATION_SLOT_ID = "";//活动策略 坑位点03  左文有右图小
        public static String UC_NAVIGATION_SLOT_ID = "";//活动策略 坑位点04
        public static String UC_HELP_CENTER_SLOT_ID = "";//活动策略 坑位点05
        public static String UC_BANNER_SLOT_ID = "";//活动策略 坑位点06
        public static String UC_API_SLOT_ID = "";//信息流广告 大图
        public static String UC_ACTIVITY_SLOT_ID = "";//信息流广告 大图
        public static String NEWS_DETAIL_GUIDE_SLOT_ID = "";//文章详情引导
        public static String SPLASH_SLOT_ID = "";//载入页
        public static String TIME_COINS_SLOT_ID = "";//整点金币

        public static String BAIDU_SDK_APP_ID = "";
        public static String BAIDU_SDK_AD_ID = "";

        public static String STEP_TOP_SLOT_ID = "";
        public static String STEP_BOTTOM_SLOT_ID = "";

        // 网盟智能功能投放
        public static String LOCAL_NEWS_NAVIGATION_SLOT_ID = "";
        /**
         * 广告 - 腾讯广告联盟
         */
        public static String AD_FEED_GDT_SLOT_ID = "YOUR_GDT_SLOT_ID";
        public static String AD_FEED_GDT_APPID = "YOUR_GDT_APPID";
    }

    /**
     * A single flag, false at start. Nothing in this class sets or clears it, so its value depends
     * entirely on other code.
     */
    public static class Switch {
        public static boolean isShowUpdateDialoging = false;
    }

    /**
     * Final strings equal to the platform's android.permission names. They can be passed straight
     * to permission checks and requests, and compared with the names that come back in a
     * permission result.
     */
    public static class Permission {
        public static final String PERMISSION_PHONE = "android.permission.READ_PHONE_STATE";
        public static final String PERMISSION_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
        public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
        public static final String PERMISSION_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
        public static final String PERMISSION_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
        public static final String PERMISSION_CAMERA = "android.permission.CAMERA";
    }

    /**
     * Fixed key texts. Many share their spelling with a Param field: for example, imei here is the
     * key text imei, while Param.imei holds the value, and the two differ only by nesting. The
     * keys ip, platform, pn, ts, sign, rpid, aid, demd5, invite_code, ps and pkg have no Param
     * field with that name.
     */
    public final static String scheme = "clearing";
    public final static String imei = "imei";
    public final static String imsi = "imsi";
    public final static String ip = "ip";
    public final static String ntt = "ntt";
    public final static String platform = "platform";
    public final static String pn = "pn";
    public final static String source = "source";
    public final static String ua = "ua";
    public final static String uid = "uid";
    public final static String ts = "ts";
    public final static String sign = "sign";
    public final static String h = "h";
    public final static String w = "w";
    public final static String vn = "vn";
    public final static String vc = "vc";
    public final static String mac = "mac";
    public final static String device = "device";
    public final static String model = "model";
    public final static String rpid = "rpid";
    public final static String aid = "aid";
    public final static String md5 = "md5";
    public final static String cv = "cv";
    public final static String demd5 = "demd5";
    public final static String svn = "svn";
    public final static String env = "env";
    public final static String carrier = "carrier";
    public final static String token = "token";
    public final static String lon = "lon";
    public final static String lat = "lat";
    public final static String invite_code = "invite_code";
    public final static String ps = "ps";
    public final static String city = "city";
    public final static String locationtype = "locationtype";
    public final static String mitoken = "mitoken";
    public final static String pkg = "pkg";
    public final static String ssid = "ssid";
    public final static String vendor = "vendor";

    /**
     * Keys for account and balance fields. As with the keys above, each value equals its field
     * name; for example, coins holds the text coins.
     */
    public final static String alipay_account = "alipay_account";
    public final static String alipay_name = "alipay_name";
    public final static String coins = "coins";
    public final static String cash = "cash";
    public final static String type = "type";
    /**
     * Request code 0x101, which is 257 in decimal. Because it is not final, the value used when
     * asking for permissions must still be the value compared when the result arrives, or the
     * result will not match.
     */
    public static int REQUEST_CODE_ASK_PERMISSIONS = 0x101;

    String UMENG_APPKEY = "YOUR_UMENG_APPKEY";

    String secretKey = "YOUR_SECRET_KEY";

    /**
     * These values are lowercase but are not always the constant's name lowered. OPEN_MAIN_PAGE
     * maps to main_page_open, and REFRESH_DATA maps to refresh_news_or_video_data, so code that
     * matches by text must use the value itself.
     */
    public final static String SAVE_STEP_COUNT = "save_step_count";

    public final static String INSTALL_APK = "install_apk";

    public final static String OPEN_MAIN_PAGE = "main_page_open";
    public final static String SIGN_IN = "sign_in";//签到事件
    public final static String UPDATE_TAB_INFO = "update_tab_info";
    public final static String UPDATE_VIDEO_TAB_INFO = "update_video_tab_info";
    public final static String APP_ACTIVITY = "app_activity";//主要是用来保存activity的引用，让activity中可以干掉自己
    public static final String OPENORCLOSETASKPUSHDIALOG = "open_or_close_taskpush_dialog";//开启或关闭任务推送控制弹框
    public static final String REFRESH_NEWS = "refresh_news";
    public static final String REFRESH_VIDEO = "refresh_video";
    public static final String UPDATE_REDPACKET_COUNT = "update_packet_count";
    public static final String UPDATE_NEWS_USER_INFO = "update_news_user_info";
    public static final String VIDEOPLAYEND = "video_play_end";
    public static final String SETVIDEOID = "set_video_id";
    public static final String SETALLEDITMESSAGELIST = "set_alledit_message_list";
    public static final String UPDATEEDITMESSAGELIST = "update_edit_message_list";
    public static final String DELSELECTMESSAGELIST = "del_select_message_list";
    public static final String UPDATEMESSAGELIST = "update_message_list";
    /**
     * This value and the next both spell progeress, so any text match needs exactly that spelling.
     */
    public static final String PAUSEORRESUMEVIDEOPROGRESS = "pause_or_resume_video_progeress";
    public static final String UPDATEVIDEOPROGRESS = "update_video_progeress";
    public final static String SCREENON = "screenon";
    public final static String DOWNLOAD_FILE = "download_file";
    public final static String UPDATE_DOWNLOAD_FILE_PROGRESS = "update_download_file_progress";
    public static final String UPDATEDEFILE = "update_de_file";
    public final static String HIDE_MAIN_LOGIN_BTN = "hide_main_login_btn";
    public final static String HIDE_MAIN_FLOAT_ICON = "hide_main_float_icon";
    public final static String REFRESH_LOGIN_STATS = "refresh_login_stats";
    public final static String REFRESH_DATA = "refresh_news_or_video_data";

    public final static String REFRESH_NEWS_DATA = "refresh_news_data";
    public final static String REFRESH_VIDEO_DATA = "refresh_video_data";
    public final static String REFRESH_TASK_DATA = "refresh_task_data";


    /**
     * Both fields are public and non-final, with defaults of 50 and 5. Changing either one changes
     * it for every reader in the process.
     */
    public static int UPLOADMAXSIZE = 50;
    public static int UPLOADNUM = 5;
    public static final String OPEN_DRAWER = "open_drawer";
    public static final String UPDATE_MAIN_ACTIVITY = "update_main_activity";
    public static final String UPDATE_WEATHER = "update_weathert";
    public static final String UPDATE_SHAREDATA = "update_sharedata";
    public static final String UPDATE_MESSAGE_ICON = "update_message_icon";
    public static final String UPDATE_USERCENTER_STEP_COUNT = "update_usercenter_step_count";
    public static final String JUMP_CLICK_AD = "jump_click_ad";
    public static final String OPEN_TASK_GUIDE = "open_task_guide";
    public static final String OPEN_CHANGE_GUIDE = "open_change_guide";
    public static final String OPEN_VIDEO_GUIDE = "open_video_guide";
    // 视频信息流广告位
    public final static String smallVideoFeedSlotId = "small_video_feed_bigimage";
    // 视频sdk视频列表广告位
    public final static String smallVideoListSlotId = "small_video_list_bigimage";
}
