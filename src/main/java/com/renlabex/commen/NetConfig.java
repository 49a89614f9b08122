/*
 * Central table of backend addresses: five mutable base URLs chosen per environment, plus nested
 * groups of endpoint paths that callers join to one of those bases. setBase_Url picks the hosts
 * for DEV, TEST or anything else, and a backend.url system property can then send all five to one
 * host. The bases start empty, so setBase_Url must run before any request URL is built, and before
 * User or Other is first initialized, since a few of their fields copy a base at that moment.
 */
package com.renlabex.commen;

public class NetConfig {

    /**
     * Compile-time constant, so Other.URL_EVENT built from it is fixed at compile time and
     * unaffected by setBase_Url or the system property.
     */
    public static final String URL_REPORT_BASE = "http://report.appbackend.example/";

    /**
     * Records the last environment passed to setBase_Url; it starts as PRODUCT, but nothing in
     * this class fills the bases until setBase_Url is called, so this default alone selects no
     * host.
     */
    public static Environment sEnvironment = Environment.PRODUCT;

    public enum Environment {
        DEV,
        TEST,
        PRODUCT,
    }

    /**
     * Sets sEnvironment first, then fills all five bases from the switch, then applies the
     * optional override, so the property always wins over the environment. Calling it again
     * replaces the bases, but strings already built from the old ones, including the nested fields
     * that concatenate BASE_URL or BASE_AD_URL, keep their old values.
     */
    public static void setBase_Url(Environment environment) {
        sEnvironment = environment;
        // A null environment makes this switch throw NullPointerException, leaving sEnvironment
        // already null and the bases unchanged.
        switch (sEnvironment) {
            case DEV:
                BASE_URL = "http://apitest.appbackend.example/";
                BASE_WEB_URL = "http://www.appbackend.example:8888/";
                BASE_NEW_URL = "http://newapitest.appbackend.example/";
                BASE_FEED_URL = "http://feedapitest.appbackend.example/";
                BASE_AD_URL = "https://bstest.appbackend.example/";
                break;
            case TEST:
                BASE_URL = "https://sandbox.appbackend.example/";
                BASE_WEB_URL = "https://www.appbackend.example/";
                BASE_NEW_URL = "http://newapi.appbackend.example/";
                BASE_FEED_URL = "http://feedapi.appbackend.example/";
                BASE_AD_URL = "https://bs.appbackend.example/";
                break;
            // Catches PRODUCT and any other value; TEST and this branch set identical web, news,
            // feed and ad hosts, and only BASE_URL differs between them.
            default:
                BASE_URL = "https://api.appbackend.example/";
                BASE_WEB_URL = "https://www.appbackend.example/";
                BASE_NEW_URL = "http://newapi.appbackend.example/";
                BASE_FEED_URL = "http://feedapi.appbackend.example/";
                BASE_AD_URL = "https://bs.appbackend.example/";
                break;
        }
        // -Dbackend.url (e.g. http://127.0.0.1:8085/) points every host at the backend stand-in in stubs/server.
        String backend = System.getProperty("backend.url");
        // The chained assignment gives all five bases the same string, normalized to end in a
        // slash so relative paths can be appended directly: a value lacking the slash, joined with
        // api/v1/user, yields value/api/v1/user. An empty property sets every base to a lone
        // slash.
        if (backend != null) BASE_URL = BASE_WEB_URL = BASE_NEW_URL = BASE_FEED_URL = BASE_AD_URL = backend.endsWith("/") ? backend : backend + "/";
    }

    /**
     * Each base is empty until setBase_Url runs; a path joined to it before then is just the
     * relative path itself.
     */
    public static String BASE_WEB_URL = "";

    public static String BASE_URL = "";

    public static String BASE_NEW_URL = "";
    public static String BASE_FEED_URL = "";
    public static String BASE_AD_URL = "";

    /**
     * Declared without initializers, so every field is null until some code assigns it; nothing in
     * NetConfig does.
     */
    public static class H5 {
        public static String WEB_URL_ABOUT;
        public static String WEB_URL_ABOUT_US;
        public static String WEB_URL_ACTIVITY_CENTER;
        public static String WEB_URL_CHANGE_DETAIL;
        public static String WEB_URL_EXPECTED;
        public static String WEB_URL_GLOD_DETAIL;
        public static String WEB_URL_INVITE;
        public static String WEB_URL_INVITE_HELP;
        public static String WEB_URL_READ_HELP;
        public static String WEB_URL_SHARE_AD_DESC;
        public static String WEB_URL_SHARE_INVITE;
        public static String WEB_URL_SHARE_LAND;
        public static String WEB_URL_TASK_CENTER;
        public static String WEB_URL_TASK_HALL;
        public static String WEB_URL_USER_AGREEMENT;
        public static String WEB_URL_USER_LEVEL;
        public static String WEB_URL_VIDEO;
        public static String WEB_URL_WALKING_DESCRIPTION;
    }

    public static class ShenMi {
        public static final String URL_GET_AD = "v10/getad";    //神米每日启动
    }

    public static class Video {
        // 小视频的广告
        public static final String URL_NEWS_VIDEO_LIST = "v2/miniVideos/listWithAds";
    }


    /**
     * Mostly relative paths for a base URL; URL_NEWS_IMEI_URL and URL_NEWS_DFURL are complete
     * addresses to be used without a base, so neither setBase_Url nor the backend.url override
     * changes them.
     */
    public static class News {
        public static final String URL_NEWS_URL = "v1/news/fetchWithAds";  //东方头条获取新闻列表
        public static final String URL_NEWS_IMEI_URL = "http://weimiinfo.dftoutiao.com/appidfa_encryption/appidfa";//获取身份id的地址
        public static final String URL_NEWS_DFURL = "http://newsapicom.dftoutiao.com/newsapi/newspool";
        public static final String URL_NEWS_STOREINFOCOIN = "api/v1/coin/storeInfoCoin";  //领取金币
        public static final String URL_NEWS_TABLIST = "api/v1/info/tabList";    //获取频道列表
        public static final String URL_NEWS_USERTABLIST = "api/v1/info/userTabList";  //获取用户频道
        public static final String URL_NEWS_STOREINFOTAB = "api/v1/info/storeInfoTab";  //用户频道个性化
        public static final String URL_NEWS_HOTSEARCH = "api/v1/info/getTopKey";    //获取搜索提示
        public static final String URL_NEWS_INFODETAIL = "api/v1/info/getInfoDetailData"; //获取资讯详情
        public static final String URL_NEWS_TIPS = "api/v1/info/frontData";    //获取资讯小红点
        public static final String URL_NEWS_GET_CITYINFO = "api/v1/cityInfo";
        public static final String URL_NEWS_COLLECT = "api/v1/info/collect";
        public static final String URL_NEWS_COLLECT_LIST = "api/v1/info/collectList";
        public static final String URL_NEWS_UN_COLLECT = "api/v1/info/cancelCollect";
        public static final String URL_NEWS_QUERY_COLLECT = "api/v1/info/collectStatus";
        public static final String URL_REDPACKET = "api/v1/info/redPacketData";
        public static final String URL_NEW_TYPE_AWARD_DATA = "app/v2/info/getTypeAwardData";
        public static final String URL_SAVE_CONTACTS = "api/v1/udc/spn";
        public static final String URL_GET_EXIT_DATA = "api/v1/eac/getDlgData";
        public static final String URL_FLOAT_ICON = "api/v1/navigate/navigateList";
    }

    /**
     * Relative paths only; URL_GET_ADS_V3 is the same path that Other.URL_AD prefixes with
     * BASE_AD_URL.
     */
    public static class Ad {
        public static final String URL_GET_ADS_V3 = "v3/ads";
        public static final String URL_AD_CLOUDCONFIG = "api/v1/cloudconfig";
        public static final String URL_AD_GETADS = "api/v1/ad/getAds";
        public static final String URL_AD_GETADSEXT = "api/v1/ad/getAdsExt";
        public static final String URL_AD_SOGOUCFG = "api/v1/cfg/getSougouCfg";
        public static final String URL_AD_UPLOAD = "api/v1/report/adLog";
        public static final String URL_USER_UPLOAD = "api/v1/report/uLog";
        public static final String URL_NEWS_FEEDADLIST = "api/v1/info/feedAdList";//获取资讯中feed流信息
        public static final String URL_AD_GET_AD_SHARE= "api/v1/ad/getShareAds";
    }

    /**
     * Relative paths, each meant to follow a base URL that ends in a slash.
     */
    public static class Task {
        public static final String URL_TASK_GETSIGNLIST = "api/v1/signIn/getSignRecords";
        public static final String URL_TASK_SIGNIN = "api/v1/signIn/signIn";
        public static final String URL_TASK_QUERYTASK = "api/v1/userTask/getAdStatus";
        public static final String URL_TASK_NEWTASKLIST = "api/v1/userTask/newUserTaskList";
        public static final String URL_TASK_DAILYTASKLIST = "api/v1/userTask/dailyUserTaskList";
        public static final String URL_TASK_NAV_DESC = "api/v1/cfg/taskPageConfig";  //任务中心各导航描述
    }

    public static class Invite {
        public static final String URL_INVITE_PROTEGELIST = "api/v1/invite/protegeList";
        public static final String URL_INVITE_SHOWSTATUS = "api/v1/award/showStatus";
        public static final String URL_INVITE_AWARD = "api/v1/invite/inviteAward";
        public static final String URL_INVITE_POSTER = "api/v1/invite/genPoster";
        public static final String URL_INVITE_INVITEURL = "api/v1/invite/genInviteUrl";
        public static final String URL_INVITE_SHAREDATA = "api/v1/share/getShareData";
        public static final String URL_INVITE_WITHDRAWUSERLIST = "api/v1/invite/withdrawUserList";
    }

    /**
     * Apart from URL_USER_WXLOGIN, every field here is a relative path and a compile-time
     * constant.
     */
    public static class User {

        /**
         * Not a compile-time constant because BASE_URL is not final, so the concatenation runs
         * once when User is initialized, which is on the first read of this field since the others
         * are inlined. If setBase_Url has not run by then, this holds only the relative path, and
         * later environment changes never reach it.
         */
        public static final String URL_USER_WXLOGIN = BASE_URL + "api/v1/auth/wxLogin";    //微信登录
        public static final String URL_USER_CODE_LOGIN = "api/v1/auth/phoneCodeLogin"; //手机验证码登录
        public static final String URL_USER_PASSLOGIN = "api/v1/auth/phonePassLogin";  //手机密码登录
        public static final String URL_USER_SEND_CODE = "api/v1/auth/sendCode";  //发送验证码
        public static final String URL_USER_RESET_SEND_CODE = "api/v1/auth/forgetPassword";//重置密码发送验证码
        public static final String URL_USER_RESETPASSWORD = "api/v1/auth/resetPass";//重置密码
        public static final String URL_USER_ONE_KEY_LOGIN = "api/v1/auth/fastLogin"; //一键登录
        public static final String URL_USER_BINDWX = "api/v1/auth/bindWx";   //绑定微信
        public static final String URL_USER_BINDPHONE = "api/v1/auth/bindPhone"; //绑定手机号
        public static final String URL_USER_LOGOUT = "app/v1/auth/logout";  //退出登录
        public static final String URL_USER_REPORT = "api/v1/report"; //用户错误上报
        public static final String URL_USER_COIN = "api/v1/coin"; //用户金额
        public static final String URL_USER_STATUS = "api/v1/award/showNewStatus";
        public static final String URL_USER_GETCHANGEDATA = "api/v1/conversion/conversionCfg";
        public static final String URL_USER_CONVERSION = "api/v1/conversion/conversion";
        public static final String URL_USER_WITHDRAWCFG = "api/v1/wdTypes";
        public static final String URL_USER_WITHDRAWNUM = "api/v1/wdLimits";
        public static final String URL_USER_WITHDRAWCASH = "api/v1/withdrawCash";
        public static final String URL_USER = "api/v1/user";
        public static final String URL_USER_INFO = "app/v1/erge/user-info"; // 用户信息
        public static final String URL_USER_SAVEUSERINFO = "api/v1/auth/storeUserInfo";
        public static final String URL_USER_HOBBYLIST = "api/v1/cfg/getHobbyList";
        public static final String URL_USER_GETCOINS = "api/v1/coin/getCoins";
        public static final String URL_USER_STORECODE = "api/v1/award/storeCode";
        public static final String URL_USER_PRESENTCORD = "api/v1/withdraw/withdrawList";
        public static final String URL_USER_MESSAGELIST = "api/v1/message/getMsgList";
        public static final String URL_USER_SAVEMSGSTATUS = "api/v1/message/storeMsgStatus";
        public static final String URL_NAVIGATION = "api/v1/navigation";  //广告位置
        public static final String URL_USER_GET_USERINFO= "app/v2/novel/userinfo";
        public static final String URL_TP_DATA = "api/v1/eac/getTpData";
        public static final String URL_USER_REDPACKET = "api/v1/detail/redPacketDetail";
        public static final String URL_USER_REVENUEDETAIL = "api/v1/detail/revenueDetail";
        public static final String URL_USER_STPREFEEDADCOINS = "api/v1/coin/storeFeedAdCoins";
        /**
         * Same path as Other.URL_USER_VERSION, which prefixes it with BASE_URL.
         */
        public static final String URL_USER_VERSION = "api/v1/version/";     //检查版本
        public static final String URL_DANCE_INFO = "api/v1/danceInfo";
        public static final String URL_NEWUSER_WD_CONFIG = "api/v1/newUser/wdLimits"; //提现--新手任务额度配置
        public static final String URL_STEP_RULE = "api/v1/stepRule";  //走路赚金币说明
        public static final String URL_STEP_COINS = "api/v1/stepCoins";   //走路赚金币获得金币接口
        public static final String URL_WITHDRAW = "api/v1/wd";   //提现
    }

    /**
     * Mixes relative paths with three full addresses: URL_AD and URL_USER_VERSION copy the current
     * bases when Other is initialized, while URL_EVENT comes from the fixed report base.
     */
    public static class Other {
        public static final String URL_HOT_WORD = "app/v1/erge/hot-word"; // 热搜词
        public static final String URL_NAVIGATION_TAB = "app/v1/app/tag-config/erge"; // 导航tab
        public static final String URL_SEARCH = "app/v1/erge/search-media"; //  搜索
        public static final String URL_STAR_LIST = "/app/v1/erge/collection"; // 明星列表
        public static final String URL_STAR_DETAIL_INFO = "/app/v1/erge/album/list-by-collection"; // 明星详情信息
        public static final String URL_STAR_DETAIL_INFO_2 = "/app/v1/erge/album"; // 明星详情信息
        public static final String URL_CONFIG = "app/v1/novel/info"; // 各种请求配置

        /**
         * Captures BASE_AD_URL on the first read of URL_AD or URL_USER_VERSION; set the
         * environment before touching either, or this is just the relative path.
         */
        public static final String URL_AD = BASE_AD_URL + "v3/ads"; //广告

        /**
         * Same capture rule as URL_AD, using BASE_URL.
         */
        public static final String URL_USER_VERSION = BASE_URL + "api/v1/version/"; //检查版本

        public static final String URL_ACTIVITY = "api/v1/activity/getActivity";  //活动
        public static final String URL_ZFB = "api/v1/cfg/getZfb";  //是否支持提现到支付宝

        public static final String URL_SEC_CHECK = "api/v1/sec/check";
        public static final String URL_CFG_NAV = "api/v1/cfg/getModel";  //广告位置导航

        public static final String URL_STATUS = "api/v1/ta/getStatusV2";

        public static final String URL_AWARD = "api/v1/ta/awardV2";  //领取奖励
        /**
         * Constant expression of two literals, so it is folded at compile time and never depends
         * on the environment.
         */
        public static final String URL_EVENT = URL_REPORT_BASE + "logCollection/log/v1/userLogCollection"; //事件采集
        public static final String URL_FEED_BACK = "app/v1/erge/feedback"; // 问题反馈

    }
}
