/*
 * Persists the app's settings, login session, share texts, task flags and device parameters in one
 * private SharedPreferences file named by USER_SETTING, with a static getter and setter per key.
 * Each write to that file goes through Editor.commit(), which writes synchronously on the calling
 * thread; the returned success flag is ignored. Device parameters such as model, screen size or
 * version use two levels. A Constant.Param field holds the in-memory value, setters update it and
 * persist only non-empty input, and getters try the field, then the stored value, then a value
 * computed by PhoneUtils. Read-news records go to UserCacheUtils instead, and the network
 * environment is stored as an enum name.
 */
package com.renlabex.commen.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renlabex.cms.Constant;
import com.renlabex.cms.ad.upload.model.NewsEntity;
import com.renlabex.commen.AppContext;
import com.renlabex.commen.NetConfig;
import com.renlabex.commen.module.UserInfo;
import com.renlabex.commen.utils.cache.UserCacheUtils;

import java.util.UUID;

/**
 * 存储程序一些配置
 */
public class SettingPreference {
    /**
     * Most keys from here to NTT back the device and request parameter accessors further down, and
     * several of them also have an in-memory copy in Constant.Param that the getters check before
     * reading the file.
     */
    private static final String W = "zx_w";
    private static final String H = "zx_h";
    private static final String ENV = "zx_env";
    private static final String UA = "zx_ua";
    private static final String IP = "zx_ip";
    private static final String MAC = "zx_mac";
    private static final String SSID = "zx_ssid";
    private static final String IMSI = "zx_imsi";
    private static final String IMEI = "zx_imei";
    private static final String DEVICE = "zx_device";
    private static final String MI_TOKEN = "zx_miToken";
    private static final String CARRIER = "zx_carrier";
    private static final String ANDROID_ID = "zx_android_id";
    private static final String MODEL = "zx_model";
    /**
     * Stored without the zx_ prefix; getUid and setUid pair this key with Constant.Param.uid.
     */
    private static final String USER_ID = "user_id";
    private static final String USER_AGENT = "zx_userAgent";
    private static final String SOURCE = "zx_sourch";
    private static final String VC = "zx_vc";
    private static final String VN = "zx_vn";
    private static final String SVN = "zx_svn";
    private static final String NTT = "zx_ntt";
    /**
     * Profile and playback keys: sex and the play model values are ints, while both age keys and
     * the date are strings, each with its own getter default.
     */
    private static final String USER_SEX = "user_sex";
    private static final String USER_AGE_STR = "user_age_str";
    private static final String USER_AGE = "user_age";
    private static final String USER_DATE = "user_date";
    private static final String PLAY_MODEL = "play_model";
    private static final String PLAY_MODEL_INDEX = "play_model_index";
    /**
     * Display flags whose getters choose different defaults when the key is missing: false for
     * IS_NIGHT_MODE, true for IS_AUDIO_ANIM and IS_WIFI.
     */
    private static final String IS_NIGHT_MODE = "is_night_mode";
    private static final String IS_AUDIO_ANIM = "is_audio_anim";
    private static final String IS_WIFI = "is_wifi";
    /**
     * Guide flags; each getter returns false until the matching save method stores true, and
     * saving false makes it read false again.
     */
    private static final String NEWS_GUIDE = "news_guide";
    private static final String VIDEO_GUIDE = "video_guide";
    private static final String TASK_GUIDE = "task_guide";
    private static final String CHANGE_GUIDE = "change_guide";
    /**
     * HOME_NAVIGATION, LOCAL_SERVICE_TABID and ACTIVITY_DIALOG, like HOBBY_LIST through
     * FLOAT_ICON_LIST below, are written by setters that replace null or empty input with an empty
     * string, whereas NAVIGATION_BAR is stored exactly as passed.
     */
    private static final String HOME_NAVIGATION = "home_navigation";
    private static final String LOCAL_SERVICE_TABID = "local_service_tabid";
    private static final String ACTIVITY_DIALOG = "activity_dialog";
    private static final String NAVIGATION_BAR = "navigation_bar";
    private static final String HOBBY_LIST = "hobby_list";
    private static final String KKZ_DESC = "kkz_desc";
    private static final String DDZ_DESC = "ddz_desc";
    private static final String JSZ_DESC = "jsz_desc";
    private static final String FLOAT_ICON_LIST = "float_icon_list";
    /**
     * Debug switches; their accessors take an explicit Context rather than AppContext.get(), but
     * they still open the same USER_SETTING file. IS_OPEN_LOG_PRINT defaults to true and the
     * others to false.
     */
    private static final String IS_FORCE_DEBUG = "is_force_debug";
    private static final String IS_OPEN_LOG_PRINT = "is_open_log";
    private static final String IS_OPEN_LOG_SAVE = "is_open_log_save";
    /**
     * Holds the name() of a NetConfig.Environment constant, not its ordinal, so getCurrentEnv
     * matches the stored value by name.
     */
    private static final String CURRENT_ENV = "current_env";
    private static final String IS_DEV_DEVICE = "is_dev_device";
    private static final String IS_UPLOAD_CONTACTS = "is_upload_contacts";
    private static final String VIDEO_COLLECT = "video_collect";
    private static final String VIDEO_HISTORY = "video_history";
    private static final String AUDIO_HISTORY = "audio_history";
    private static final String VIDEO_COLLECT_NEW = "collect_date_new";
    /**
     * Keys under which saveUserInfo keeps the serialized UserInfo text and saveToken keeps the
     * login token.
     */
    private static final String USER_INFO_KEY = "user_info_keys";
    private static final String USER_TOKEN_KEY = "user_token_keys";
    /**
     * Name of the private preferences file that every accessor in this class opens; renaming it
     * would make all values already stored on a device unreachable.
     */
    private static final String USER_SETTING = "user_setting";

    /**
     * These keys are plain non-final statics, but they serve as keys exactly like the constants
     * above and are not reassigned anywhere in this class.
     */
    private static String USER_READ_PROGRESS = "user_read_progress";
    private static String OUTSIDE_MSG_LIMIT = "outside_msg_limit";
    private static String INSIDE_MSG_LIMIT = "inside_msg_limit";
    private static String CODE_AWARD_STATUS = "invite_code_status";
    private static String SPLASH_AD = "splash_ads";
    private static String NEWS_READ_TASK = "news_read_task";
    private static String NEWS_READ_TIME = "news_read_time";
    private static String CANCEL_UPDATE_DATE = "cancel_update_date";
    private static String SOGOU_PID = "sogou_pid";
    private static String SOGOU_MID = "sogou_mid";
    private static String ISREAD = "isread";
    private static String MAIN_BOTTOM_COINS_TIPS = "main_bottom_coins_tips";
    private static String CHANNEL_KEY = "channel";
    private static String IS_NEW_USER = "is_new_user";
    private static String NEWS_SHARE_TIPS = "news_share_tips";
    /**
     * Share texts for the invite and awake flows, four keys per flow; each getter returns an empty
     * string until the matching save method stores text.
     */
    private static final String INVITE_SHARE_WX_GROUP_DESC = "invite_share_wx_group_desc";
    private static final String INVITE_SHARE_QZONE_DESC = "invite_share_qq_group_desc";
    private static final String INVITE_SHARE_WX_DESC = "invite_share_wx_user_desc";
    private static final String INVITE_SHARE_QQ_DESC = "invite_share_qq_user_desc";

    private static final String AWAKE_SHARE_WX_GROUP_DESC = "awake_share_wx_group_desc";
    private static final String AWAKE_SHARE_QZONE_DESC = "awake_share_qq_group_desc";
    private static final String AWAKE_SHARE_WX_DESC = "awake_share_wx_user_desc";
    private static final String AWAKE_SHARE_QQ_DESC = "awake_share_qq_user_desc";
    private static String SEARCH_DATA = "search_data";
    /**
     * IS_FIRST_VIDEO is only ever written as false by setIsFirstVideo, and its getter defaults to
     * true.
     */
    private static final String IS_FIRST_VIDEO = "is_first_video";
    /**
     * TOADY_CLEAN stores whatever date string the caller passes; no formatting or comparison
     * happens in this class.
     */
    private static final String TOADY_CLEAN = "today_clean";
    private static final String CLEAN_DAYS = "clean_days";
    private static final String CLEAN_SIZE = "clean_size";
    /**
     * The awake URL is kept under the key landing_url, which differs from the constant's name.
     */
    private static final String AWAKE_URL = "landing_url";
    private static final String SHARE_URL = "share_url";
    private static final String SHARE_TITLE = "share_title";
    private static final String SEC_MD5 = "sec_md5";
    private static final String INFO_SHARE_DESC = "info_share_desc";
    private static final String SEC_DESC = "sec_desc";
    private static final String SHARE_IMAGE = "share_image";
    private static final String SHARE_NEWS_DIALOG_TITLE = "dialog_news_share_title";
    private static final String LOG_OFF = "log_off";
    private static final String USER_AGE_TYPE = "age_type";
    private static final String IS_REFRESH_NEWS = "is_refresh_news";//标记是否通知刷新新闻
    /**
     * getPrivacyProtocol defaults to true, so the flag reads true until setPrivacyProtocol stores
     * false.
     */
    private static final String SHOW_PRIVACY_PROTOCOL = "show_privacy_protocol";

    /**
     * 用户信息
     */
    public static void saveUserInfo(UserInfo info) {
        // A null info is stored as an empty string rather than removing the key, and
        // getUserInfoData reads that empty string back as no user.
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        // Utils.obj2Str turns the object into text, and getUserInfoData reverses it with
        // Utils.str2Obj, so both must agree on the format.
        editor.putString(USER_INFO_KEY, info == null ? "" : Utils.obj2Str(info));
        // commit() writes to disk before returning; here, as in the other setters of this class,
        // its boolean result is ignored, so a failed write goes unnoticed.
        editor.commit();
    }

    /**
     * Returns null when the key is missing or holds an empty string; otherwise it returns the
     * object parsed by Utils.str2Obj, so callers must handle a null user.
     */
    public static UserInfo getUserInfoData() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        String writeStr = spf.getString(USER_INFO_KEY, "");
        UserInfo info = null;
        if (!TextUtils.isEmpty(writeStr)) {
            info = Utils.str2Obj(writeStr, UserInfo.class);
        }
        return info;
    }

    /**
     * Saves the user and the token independently, skipping whichever is null, then returns the
     * same info object it received. A null token leaves any previously saved token unchanged.
     */
    public static UserInfo resolveAndSetData(@NonNull UserInfo info, String token) {
        if (info != null) {
            saveUserInfo(info);
        }

        if (token != null) {
            saveToken(token);
        }
        return info;
    }

    /**
     * 存储登陆接口返回的token
     */
    public static void saveToken(String token) {
        // Unlike saveUserInfo, this passes null straight to putString, which removes the key;
        // getUserToken then falls back to its empty-string default.
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(USER_TOKEN_KEY, token);
        editor.commit();
    }

    /**
     * Returns an empty string when no token was saved, so TextUtils.isEmpty is enough to test for
     * a missing token.
     */
    public static String getUserToken() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        String token = spf.getString(USER_TOKEN_KEY, "");
        return token;
    }

    /**
     * Guide flags are independent booleans in the shared file; passing false here makes
     * getNewsGuide return false again.
     */
    public static void saveNewsGuide(boolean newsGuide) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean(NEWS_GUIDE, newsGuide);
        editor.commit();
    }


    /**
     * The result is a boxed Boolean, but getBoolean returns a primitive, so the value is never
     * null.
     */
    public static Boolean getNewsGuide() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getBoolean(NEWS_GUIDE, false);
    }

    /**
     * Same pattern as saveNewsGuide, keyed by VIDEO_GUIDE.
     */
    public static void saveVideoGuide(boolean videoGuide) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean(VIDEO_GUIDE, videoGuide);
        editor.commit();
    }


    /**
     * Returns false until saveVideoGuide(true) has run.
     */
    public static Boolean getVideoGuide() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getBoolean(VIDEO_GUIDE, false);
    }

    /**
     * Same pattern as saveNewsGuide, keyed by TASK_GUIDE.
     */
    public static void saveTaskGuide(boolean taskGuide) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean(TASK_GUIDE, taskGuide);
        editor.commit();
    }


    /**
     * Returns false until saveTaskGuide(true) has run.
     */
    public static Boolean getTaskGuide() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getBoolean(TASK_GUIDE, false);
    }

    /**
     * Same pattern as saveNewsGuide, keyed by CHANGE_GUIDE.
     */
    public static void saveChangeGuide(boolean changeGuide) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean(CHANGE_GUIDE, changeGuide);
        editor.commit();
    }


    /**
     * Returns false until saveChangeGuide(true) has run.
     */
    public static Boolean getChangeGuide() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getBoolean(CHANGE_GUIDE, false);
    }

    /**
     * 存储已读新闻信息
     */

    public static void saveReadNews(String url) {
        // Read-news records are handed to UserCacheUtils with the application context; nothing is
        // written to the USER_SETTING file.
        UserCacheUtils.saveNewsRecord(AppContext.get(), url);
    }

    /**
     * Stores the int as given, with no range check; getUserReadProgress returns 0 when nothing has
     * been stored.
     */
    public static void saveUserReadProgress(int progress) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putInt(USER_READ_PROGRESS, progress);
        editor.commit();
    }

    public static int getUserReadProgress() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getInt(USER_READ_PROGRESS, 0);
    }

    /**
     * Overwrites the stored limit with the given total; there is no check on sign or range.
     */
    public static void setTotalOutsideMsgLimit(int total) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putInt(OUTSIDE_MSG_LIMIT, total);
        editor.commit();
    }

    /**
     * The argument is the fallback, not a value to store. For example, getTotalOutsideMsgLimit(5)
     * returns 5 until setTotalOutsideMsgLimit(3) has run, and returns 3 afterwards.
     */
    public static int getTotalOutsideMsgLimit(int total) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getInt(OUTSIDE_MSG_LIMIT, total);
    }


    /**
     * Stored under INSIDE_MSG_LIMIT, separate from the outside limit.
     */
    public static void setTotalInsideMsgLimit(int total) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putInt(INSIDE_MSG_LIMIT, total);
        editor.commit();
    }

    /**
     * Same caller-supplied fallback as getTotalOutsideMsgLimit, read from its own key.
     */
    public static int getTotalInsideMsgLimit(int total) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getInt(INSIDE_MSG_LIMIT, total);
    }

    /**
     * The status string is stored under the key invite_code_status; an empty string means nothing
     * has been saved.
     */
    public static String getCodeAwardStatus() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(CODE_AWARD_STATUS, "");
    }

    /**
     * Stores the status as passed; null goes straight to putString and removes the key, so the
     * getter returns an empty string again.
     */
    public static void saveCodeAwardStatus(String status) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(CODE_AWARD_STATUS, status);
        editor.commit();
    }

    /**
     * The lookup is done entirely by UserCacheUtils; this method reads nothing from the
     * USER_SETTING file.
     */
    public static boolean isReaded(String md5) {
        return UserCacheUtils.isReaded(md5);
    }

    /**
     * Uses the same null handling as saveUserInfo: a null ad is stored as an empty string, which
     * getSplashAd reads back as null.
     */
    public static void saveSplashAd(NewsEntity ad) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(SPLASH_AD, ad == null ? "" : Utils.obj2Str(ad));
        editor.commit();
    }

    /**
     * Returns null when the key is missing or empty; otherwise it returns the NewsEntity parsed
     * from the stored text.
     */
    public static NewsEntity getSplashAd() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        String writeStr = spf.getString(SPLASH_AD, "");
        NewsEntity ad = null;
        if (!TextUtils.isEmpty(writeStr)) {
            ad = Utils.str2Obj(writeStr, NewsEntity.class);
        }
        return ad;
    }

    // 老用户读完 新闻之文章任务
    public static boolean isComplateReadTask() {
        // Returns false until a completion call stores true; no method in this class writes false
        // to NEWS_READ_TASK.
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getBoolean(NEWS_READ_TASK, false);
    }

    // 老用户读完 新闻之后的任务
    public static void onComplateReadTask() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean(NEWS_READ_TASK, true);
        editor.commit();
    }

    // 新用户选爱好读新闻之文章任务
    public static boolean isComplateNewUserReadTask() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getBoolean(NEWS_READ_TASK, false);
    }

    // 新用户选爱好读新闻之后的任务
    public static void onComplateNewUserReadTask() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean(NEWS_READ_TASK, true);
        editor.commit();
    }

    // 设置读新闻时间，新闻时间只记录当天的时间
    public static void setNewReadTime() {
        long originTime = System.currentTimeMillis();
        // The stored value is read before the editor is opened, so the decision below is based on
        // what was saved by an earlier call.
        long cacheTime = getNewReadTime();
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        // The current time is written only when Utils.isYesterday reports the cached value true.
        // Otherwise nothing is written and the earlier stored value stays.
        if (Utils.isYesterday(cacheTime)) {
            cacheTime = originTime;
            editor.putLong(NEWS_READ_TIME, cacheTime);
            editor.commit();
        }
    }

    // 获取读新闻时间，新闻时间只记录当天的时间
    public static Long getNewReadTime() {
        // Returns 0 when nothing is stored; the boxed Long is never null because getLong returns a
        // primitive.
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getLong(NEWS_READ_TIME, 0);
    }

    /**
     * Stores the current epoch milliseconds under the literal key time rather than a named
     * constant, in the same USER_SETTING file opened through the passed Context.
     */
    public static void setUpdateApkTime(Context context) {
        SharedPreferences spf = context.getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putLong("time", System.currentTimeMillis());
        editor.commit();
    }

    /**
     * Returns the string saved by setCancelUpdateDate, or an empty string; no date parsing happens
     * here.
     */
    public static String getCancelUpdateDate() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(CANCEL_UPDATE_DATE, "");
    }

    /**
     * The value is stored as the given string, named number, without any format check.
     */
    public static void setCancelUpdateDate(Context context, String number) {
        SharedPreferences spf = context.getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(CANCEL_UPDATE_DATE, number);
        editor.commit();
    }

    /**
     * Returns the stored identifier string, or an empty string when none was saved.
     */
    public static String getSogouPid() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(SOGOU_PID, "");
    }

    /**
     * Writes through the passed Context, while the getter uses AppContext.get(); both open the
     * same USER_SETTING file.
     */
    public static void setSogouPid(Context context, String number) {
        SharedPreferences spf = context.getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(SOGOU_PID, number);
        editor.commit();
    }


    /**
     * Returns the stored identifier string, or an empty string when none was saved.
     */
    public static String getSogouMid() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(SOGOU_MID, "");
    }

    /**
     * Stores the given string as is; null removes the key, so the getter returns an empty string
     * again.
     */
    public static void setSogouMid(Context context, String number) {
        SharedPreferences spf = context.getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(SOGOU_MID, number);
        editor.commit();
    }

    /**
     * ISREAD defaults to false; only setReadCoins changes it.
     */
    public static Boolean isReadCoins() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getBoolean(ISREAD, false);
    }

    /**
     * Writes the flag through the passed Context into the shared settings file.
     */
    public static void setReadCoins(Context context, boolean flag) {
        SharedPreferences spf = context.getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean(ISREAD, flag);
        editor.commit();
    }


    /**
     * Defaults to false until setComplateCoins stores true.
     */
    public static Boolean isComplateCoins() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getBoolean(MAIN_BOTTOM_COINS_TIPS, false);
    }

    /**
     * Stores the flag under MAIN_BOTTOM_COINS_TIPS; the caller's Context only selects which
     * Context opens the same file.
     */
    public static void setComplateCoins(Context context, boolean flag) {
        SharedPreferences spf = context.getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean(MAIN_BOTTOM_COINS_TIPS, flag);
        editor.commit();
    }

    /**
     * Returns false when the flag was never stored.
     */
    public static Boolean getRefreshNews() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getBoolean(IS_REFRESH_NEWS, false);
    }

    /**
     * Both true and false are persisted, so a stored false is indistinguishable from an unset flag
     * when read.
     */
    public static void setRefreshNews(Context context, boolean flag) {
        SharedPreferences spf = context.getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean(IS_REFRESH_NEWS, flag);
        editor.commit();
    }


    /**
     * Returns the raw time string saved by setNewsShareTipsDate, or an empty string when none was
     * saved.
     */
    public static String getNewsShareTipsDate() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(NEWS_SHARE_TIPS, "");
    }

    /**
     * The time is stored as a caller-formatted string; comparisons against it happen elsewhere.
     */
    public static void setNewsShareTipsDate(Context context, String time) {
        SharedPreferences spf = context.getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(NEWS_SHARE_TIPS, time);
        editor.commit();
    }

    /**
     * Defaults to false, so a device that never called setIsNewUser reads as not new.
     */
    public static boolean getIsNewUser() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getBoolean(IS_NEW_USER, false);
    }

    public static void setIsNewUser(Context context, boolean flag) {
        SharedPreferences spf = context.getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean(IS_NEW_USER, flag);
        editor.commit();
    }

    /**
     * CHANNEL_KEY is separate from SOURCE: this returns only what setChannel stored, while
     * getSource falls back to Utils.getChannel.
     */
    public static String getChannel() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(CHANNEL_KEY, "");
    }

    /**
     * Stores the channel string as given; null removes the key.
     */
    public static void setChannel(Context context, String channel) {
        SharedPreferences spf = context.getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(CHANNEL_KEY, channel);
        editor.commit();
    }

    /**
     * Persisted until changed, so a forced debug setting survives restarts of the process.
     */
    public static void setIsForceDebug(Context context, boolean isForceDebug) {
        SharedPreferences spf = context.getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean(IS_FORCE_DEBUG, isForceDebug);
        editor.commit();
    }

    /**
     * Defaults to false when the flag was never set.
     */
    public static boolean isForceDebug(Context context) {
        SharedPreferences spf = context.getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getBoolean(IS_FORCE_DEBUG, false);
    }

    /**
     * Stores the developer-device flag through the passed Context.
     */
    public static void setIsDevDevice(Context context, boolean isDev) {
        SharedPreferences spf = context.getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean(IS_DEV_DEVICE, isDev);
        editor.commit();
    }

    /**
     * Defaults to false when the flag was never set.
     */
    public static boolean isDevDevice(Context context) {
        SharedPreferences spf = context.getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getBoolean(IS_DEV_DEVICE, false);
    }

    /**
     * Stores the flag as given; nothing in this class acts on it.
     */
    public static void setIsUploadContacts(Context context, boolean isUpld) {
        SharedPreferences spf = context.getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean(IS_UPLOAD_CONTACTS, isUpld);
        editor.commit();
    }

    /**
     * Defaults to false when the flag was never set.
     */
    public static boolean isUploadContacts(Context context) {
        SharedPreferences spf = context.getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getBoolean(IS_UPLOAD_CONTACTS, false);
    }

    /**
     * Stores env.name(); a null env throws NullPointerException before anything is written.
     */
    public static void setCurrentEnv(Context context, NetConfig.Environment env) {
        SharedPreferences spf = context.getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(CURRENT_ENV, env.name());
        editor.commit();
    }

    /**
     * Scans Environment.values() for a constant with the stored name instead of calling
     * Environment.valueOf, so an unknown name does not throw. Both a missing value and a stored
     * name that matches no constant return NetConfig.sEnvironment.
     */
    public static NetConfig.Environment getCurrentEnv(Context context) {
        SharedPreferences spf = context.getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        String name = spf.getString(CURRENT_ENV, null);
        if (name != null) {
            NetConfig.Environment[] environments = NetConfig.Environment.values();
            for (NetConfig.Environment env : environments) {
                if (env.name().equals(name)) {
                    return env;
                }
            }
        }

        return NetConfig.sEnvironment;
    }
    /**
     * Persists the log printing switch through the passed Context.
     */
    public static void setOpenLogPrint(Context context, boolean isOpen) {
        SharedPreferences spf = context.getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean(IS_OPEN_LOG_PRINT, isOpen);
        editor.commit();
    }

    /**
     * Unlike the other debug flags, this defaults to true, so log printing reads as on until
     * setOpenLogPrint(context, false) runs.
     */
    public static boolean getOpenLogPrint(Context context) {
        SharedPreferences spf = context.getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getBoolean(IS_OPEN_LOG_PRINT, true);
    }

    /**
     * 分享图片
     */
    public static String getShareImage() {
        // Returns the stored share image string, or an empty string when none was saved.
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(SHARE_IMAGE, "");
    }

    /**
     * The parameter is named desc, but its value is what getShareImage returns.
     */
    public static void saveShareImage(String desc) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(SHARE_IMAGE, desc);
        editor.commit();
    }

    /**
     * 资讯分享描述
     */
    public static String getShareInfoDesc() {
        // Returns an empty string until saveShareInfoDesc stores a description.
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(INFO_SHARE_DESC, "");
    }

    /**
     * Stored as passed; null removes the key.
     */
    public static void saveShareInfoDesc(String desc) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(INFO_SHARE_DESC, desc);
        editor.commit();
    }

    /**
     * Each invite and awake share text below is a plain string with an empty-string default and no
     * normalization on save.
     */
    public static String getInviteWxGroupDesc() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(INVITE_SHARE_WX_GROUP_DESC, "");
    }

    /**
     * Overwrites any earlier text under INVITE_SHARE_WX_GROUP_DESC.
     */
    public static void saveInviteWxGroupDesc(String desc) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(INVITE_SHARE_WX_GROUP_DESC, desc);
        editor.commit();

    }

    /**
     * The constant is stored under the key invite_share_qq_group_desc, which differs from the
     * constant name.
     */
    public static String getInviteQzoneDesc() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(INVITE_SHARE_QZONE_DESC, "");
    }

    /**
     * Overwrites any earlier text for this variant.
     */
    public static void saveInviteQzoneDesc(String desc) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(INVITE_SHARE_QZONE_DESC, desc);
        editor.commit();

    }

    /**
     * Returns an empty string when nothing was saved for this variant.
     */
    public static String getInviteWxDesc() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(INVITE_SHARE_WX_DESC, "");
    }

    /**
     * Stored as passed; null removes the key.
     */
    public static void saveInviteWxDesc(String desc) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(INVITE_SHARE_WX_DESC, desc);
        editor.commit();

    }

    /**
     * Returns an empty string when nothing was saved for this variant.
     */
    public static String getInviteQqDesc() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(INVITE_SHARE_QQ_DESC, "");
    }

    /**
     * Overwrites any earlier text for this variant.
     */
    public static void saveInviteQqDesc(String desc) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(INVITE_SHARE_QQ_DESC, desc);
        editor.commit();

    }
    /**
     * Awake texts mirror the invite texts above but use their own keys, so saving one set does not
     * change the other.
     */
    public static String getAwakeWxGroupDesc() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(AWAKE_SHARE_WX_GROUP_DESC, "");
    }

    /**
     * Overwrites any earlier text under AWAKE_SHARE_WX_GROUP_DESC.
     */
    public static void saveAwakeWxGroupDesc(String desc) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(AWAKE_SHARE_WX_GROUP_DESC, desc);
        editor.commit();

    }

    /**
     * The constant is stored under the key awake_share_qq_group_desc.
     */
    public static String getAwakeQzoneDesc() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(AWAKE_SHARE_QZONE_DESC, "");
    }

    /**
     * Overwrites any earlier text for this variant.
     */
    public static void saveAwakeQzoneDesc(String desc) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(AWAKE_SHARE_QZONE_DESC, desc);
        editor.commit();

    }

    /**
     * Returns an empty string when nothing was saved for this variant.
     */
    public static String getAwakeWxDesc() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(AWAKE_SHARE_WX_DESC, "");
    }

    /**
     * Stored as passed; null removes the key.
     */
    public static void saveAwakeWxDesc(String desc) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(AWAKE_SHARE_WX_DESC, desc);
        editor.commit();

    }

    /**
     * Returns an empty string when nothing was saved for this variant.
     */
    public static String getAwakeQqDesc() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(AWAKE_SHARE_QQ_DESC, "");
    }

    /**
     * Overwrites any earlier text for this variant.
     */
    public static void saveAwakeQqDesc(String desc) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(AWAKE_SHARE_QQ_DESC, desc);
        editor.commit();

    }

    /**
     * Returns the share URL saved by saveShareUrl, or an empty string when none was saved.
     */
    public static String getShareUrl() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(SHARE_URL, "");
    }

    /**
     * The URL is stored without any validation or encoding.
     */
    public static void saveShareUrl(String url) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(SHARE_URL, url);
        editor.commit();
    }

    /**
     * Reads the landing_url key, the same key saveAwakeUrl writes.
     */
    public static String getAwakeUrl() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(AWAKE_URL, "");
    }

    /**
     * Stored as passed; null removes the key, so getAwakeUrl returns an empty string.
     */
    public static void saveAwakeUrl(String url) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(AWAKE_URL, url);
        editor.commit();
    }

    /**
     * Returns the string saved by saveMd5 under sec_md5; nothing in this class computes a hash.
     */
    public static String getMd5() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(SEC_MD5, "");
    }

    /**
     * Stores the given string as is.
     */
    public static void saveMd5(String md5) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(SEC_MD5, md5);
        editor.commit();
    }

    /**
     * Returns an empty string until saveShareTitle stores a title.
     */
    public static String getShareTitle() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(SHARE_TITLE, "");
    }

    public static void saveShareTitle(String title) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(SHARE_TITLE, title);
        editor.commit();
    }

    /**
     * Returns an empty string until saveSecDesc stores text.
     */
    public static String getSecDesc() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(SEC_DESC, "");
    }

    public static void saveSecDesc(String desc) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(SEC_DESC, desc);
        editor.commit();
    }

    /**
     * Reads the key written by saveNewsShareDialogTitlte.
     */
    public static String getNewsShareDialogTitle() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(SHARE_NEWS_DIALOG_TITLE, "");
    }

    /**
     * The method name is paired with getNewsShareDialogTitle; both use SHARE_NEWS_DIALOG_TITLE.
     */
    public static void saveNewsShareDialogTitlte(String title) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(SHARE_NEWS_DIALOG_TITLE, title);
        editor.commit();
    }

    /**
     * Returns the raw navigation bar text; any parsing of its contents happens in the caller.
     */
    public static String getNavigationBarStr() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(NAVIGATION_BAR, "");
    }

    /**
     * Unlike the list setters below, this does not normalize null, so null removes the key rather
     * than storing an empty string.
     */
    public static void saveNavigationStr(String title) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(NAVIGATION_BAR, title);
        editor.commit();
    }

    public static String getKkzDesc() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(KKZ_DESC, "");
    }

    public static void saveKkzDesc(String title) {
        // Null or empty input becomes an empty string, so the key exists after every call;
        // getKkzDesc returns an empty string in both cases.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(KKZ_DESC, title);
        editor.commit();
    }

    public static String getDdzDesc() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(DDZ_DESC, "");
    }

    public static void saveDdzDesc(String title) {
        // Same normalization as saveKkzDesc: null is stored as an empty string instead of removing
        // the key.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(DDZ_DESC, title);
        editor.commit();
    }

    public static String getJszDesc() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(JSZ_DESC, "");
    }

    public static void saveJszDesc(String title) {
        // Same normalization as saveKkzDesc.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(JSZ_DESC, title);
        editor.commit();
    }

    /**
     * Returns the stored hobby list text as a single string; any splitting or parsing happens in
     * the caller.
     */
    public static String getHobbyList() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(HOBBY_LIST, "");
    }

    public static void saveHobbyList(String title) {
        // Null or empty input is stored as an empty string.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(HOBBY_LIST, title);
        editor.commit();
    }

    /**
     * Returns the stored float icon list text, or an empty string.
     */
    public static String getFloatIconList() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(FLOAT_ICON_LIST, "");
    }

    public static void saveFloatIconList(String title) {
        // Null or empty input is stored as an empty string.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(FLOAT_ICON_LIST, title);
        editor.commit();
    }

    /**
     * Reads the text saved under ACTIVITY_DIALOG, or an empty string.
     */
    public static String getActivityData() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(ACTIVITY_DIALOG, "");
    }

    public static void saveActivityData(String title) {
        // Null or empty input is stored as an empty string.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(ACTIVITY_DIALOG, title);
        editor.commit();
    }

    /**
     * Returns the stored tab id string, or an empty string when none was saved.
     */
    public static String getLocalServiceTabid() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(LOCAL_SERVICE_TABID, "");
    }

    public static void saveLocalServiceTabid(String title) {
        // Null or empty input is stored as an empty string.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(LOCAL_SERVICE_TABID, title);
        editor.commit();
    }

    public static void setNavigationTab(String tab) {
        // Null or empty input is stored as an empty string under HOME_NAVIGATION.
        if (TextUtils.isEmpty(tab)) {
            tab = "";
        }
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(HOME_NAVIGATION, tab);
        editor.commit();
    }

    /**
     * Stores the preference as given, and a stored false is kept.
     */
    public static void setWifi(boolean isWifi) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean(IS_WIFI, isWifi);
        editor.commit();
    }

    /**
     * Defaults to true, so the flag reads as enabled until setWifi(false) is called.
     */
    public static boolean getIsWifi() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getBoolean(IS_WIFI, true);
    }

    public static void setNightMode(boolean isNightMode) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean(IS_NIGHT_MODE, isNightMode);
        editor.commit();
    }

    /**
     * Defaults to false when night mode was never set.
     */
    public static boolean getNightMode() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getBoolean(IS_NIGHT_MODE, false);
    }

    public static void setAudioAnim(boolean isAnimMode) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean(IS_AUDIO_ANIM, isAnimMode);
        editor.commit();
    }

    /**
     * Defaults to true until setAudioAnim(false) is stored.
     */
    public static boolean getAudioAnim() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getBoolean(IS_AUDIO_ANIM, true);
    }

    /**
     * Returns 0 when the sex was never set; the meaning of each int value is defined by callers.
     */
    public static int getUserSex() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getInt(USER_SEX, 0);
    }

    public static void setUserSex(int sex) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putInt(USER_SEX, sex);
        editor.commit();
    }

    /**
     * USER_AGE_STR and USER_AGE are separate string keys, and writing one does not update the
     * other.
     */
    public static String getUserAgeStr() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(USER_AGE_STR, "");
    }

    public static void setUserAgeStr(String age) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(USER_AGE_STR, age);
        editor.commit();
    }

    /**
     * Returns an empty string when no age was stored.
     */
    public static String getUserAge() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(USER_AGE, "");
    }

    public static void setUserAge(String age) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(USER_AGE, age);
        editor.commit();
    }

    /**
     * Unlike the other string getters, the fallback here is a fixed non-empty literal, so callers
     * cannot detect an unset date by checking for an empty string.
     */
    public static String getUserDate() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getString(USER_DATE, "2016,6,1");
    }

    /**
     * Stores the date string as given; its comma-separated form must match what callers parse.
     */
    public static void setUserDate(String userDate) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(USER_DATE, userDate);
        editor.commit();
    }

    /**
     * Returns 0 when no play model was stored.
     */
    public static int getPlayModel() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getInt(PLAY_MODEL, 0);
    }

    public static void setPlayModel(int playModel) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putInt(PLAY_MODEL, playModel);
        editor.commit();
    }

    /**
     * Independent of PLAY_MODEL; it defaults to 0 and is written only by savePlayModelIndex.
     */
    public static int getPlayModelIndex() {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return spf.getInt(PLAY_MODEL_INDEX, 0);
    }

    public static void savePlayModelIndex(int playModelIndex) {
        SharedPreferences spf = AppContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putInt(PLAY_MODEL_INDEX, playModelIndex);
        editor.commit();
    }

    /**
     * 获取 userAgent
     */
    public static String getUserAgent() {
        // Prefers the in-memory Constant.Param.userAgent and reads the stored copy only when that
        // is empty. The stored value is not copied back into memory, so while the field stays
        // empty each call reads the file again.
        String userAgent = Constant.Param.userAgent;
        if (TextUtils.isEmpty(userAgent)) {
            SharedPreferences spf = AppContext.get()
                    .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            userAgent = spf.getString(USER_AGENT, "");
        }
        return userAgent;
    }

    /**
     * 设置 userAgent
     */
    public static void setUserAgent(String userAgent) {
        // Null or empty input clears the in-memory value but leaves the stored copy in place. For
        // example, after setUserAgent("A") then setUserAgent(null), getUserAgent() returns "A"
        // from the file.
        Constant.Param.userAgent = (TextUtils.isEmpty(userAgent) ? "" : userAgent);
        if (!TextUtils.isEmpty(Constant.Param.userAgent)) {
            SharedPreferences spf = AppContext.get()
                    .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = spf.edit();
            editor.putString(USER_AGENT, Constant.Param.userAgent);
            editor.commit();
        }
    }

    /**
     * 获取 model
     */
    public static String getModel() {
        // The PhoneUtils fallback is evaluated on every call that reaches this branch, even when a
        // stored value exists, because Java evaluates arguments before getString runs.
        String model = Constant.Param.model;
        if (TextUtils.isEmpty(model)) {
            SharedPreferences spf = AppContext.get()
                    .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            model = spf.getString(MODEL, PhoneUtils.INSTANCE.getModel());
        }
        return model;
    }


    /**
     * 设置 model
     */
    public static void setModel(String model) {
        // Same two-level pattern as setUserAgent: memory is always updated, and the file only when
        // the input is non-empty.
        Constant.Param.model = (TextUtils.isEmpty(model) ? "" : model);
        if (!TextUtils.isEmpty(Constant.Param.model)) {
            SharedPreferences spf = AppContext.get()
                    .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = spf.edit();
            editor.putString(MODEL, Constant.Param.model);
            editor.commit();
        }
    }


    /**
     * 获取 androidId
     */
    public static String getAndroidId() {
        // The computed Android ID fallback is returned but not stored, so it is computed again on
        // each call until setAndroidId saves a value.
        String androidId = Constant.Param.androidId;
        if (TextUtils.isEmpty(androidId)) {
            SharedPreferences spf = AppContext.get()
                    .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            androidId = spf.getString(ANDROID_ID,
                    PhoneUtils.INSTANCE.getAndroidID(AppContext.get()));
        }
        return androidId;
    }

    /**
     * 设置 androidId
     */
    public static void setAndroidId(String androidId) {
        // Empty input clears only Constant.Param.androidId; a previously stored ID is still
        // returned by getAndroidId.
        Constant.Param.androidId = (TextUtils.isEmpty(androidId) ? "" : androidId);
        if (!TextUtils.isEmpty(Constant.Param.androidId)) {
            SharedPreferences spf = AppContext.get()
                    .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = spf.edit();
            editor.putString(ANDROID_ID, Constant.Param.androidId);
            editor.commit();
        }
    }


    /**
     * 获取 carrier
     */
    public static String getCarrier() {
        // Falls back to the operator reported by PhoneUtils when neither memory nor the file holds
        // a carrier; that fallback is not persisted.
        String carrier = Constant.Param.carrier;
        if (TextUtils.isEmpty(carrier)) {
            SharedPreferences spf = AppContext.get()
                    .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            carrier = spf.getString(CARRIER,
                    PhoneUtils.INSTANCE.getOperator(AppContext.get()));
        }
        return carrier;
    }

    /**
     * 设置 Carrier
     */
    public static void setCarrier(String carrier) {
        // Persists only non-empty carriers; memory is updated in every case.
        Constant.Param.carrier = (TextUtils.isEmpty(carrier) ? "" : carrier);
        if (!TextUtils.isEmpty(Constant.Param.carrier)) {
            SharedPreferences spf = AppContext.get()
                    .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = spf.edit();
            editor.putString(CARRIER, Constant.Param.carrier);
            editor.commit();
        }
    }

    /**
     * 获取 w
     */
    public static String getW() {
        // The integer screen width becomes a string by concatenation with an empty string, so a
        // width of 1080 yields "1080".
        String w = Constant.Param.w;
        if (TextUtils.isEmpty(w)) {
            SharedPreferences spf = AppContext.get()
                    .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            w = spf.getString(W,
                    "" + PhoneUtils.INSTANCE.getScreenWidth(AppContext.get()));
        }
        return w;
    }

    /**
     * 设置 w
     */
    public static void setW(String w) {
        // Stores the width string as given, so a caller-supplied non-numeric value is returned
        // unchanged by getW.
        Constant.Param.w = (TextUtils.isEmpty(w) ? "" : w);
        if (!TextUtils.isEmpty(Constant.Param.w)) {
            SharedPreferences spf = AppContext.get()
                    .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = spf.edit();
            editor.putString(W, Constant.Param.w);
            editor.commit();
        }
    }

    /**
     * 获取 h
     */
    public static String getH() {
        // Converts the screen height the same way getW converts the width, for example 1920
        // becomes "1920".
        String h = Constant.Param.h;
        if (TextUtils.isEmpty(h)) {
            SharedPreferences spf = AppContext.get()
                    .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            h = spf.getString(H, ""
                    + PhoneUtils.INSTANCE.getScreenHeight(AppContext.get()));
        }
        return h;
    }

    /**
     * 设置 h
     */
    public static void setH(String h) {
        // Memory is updated on every call, and the file only for non-empty input.
        Constant.Param.h = (TextUtils.isEmpty(h) ? "" : h);
        if (!TextUtils.isEmpty(Constant.Param.h)) {
            SharedPreferences spf = AppContext.get()
                    .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = spf.edit();
            editor.putString(H, Constant.Param.h);
            editor.commit();
        }
    }

    /**
     * 获取 device
     */
    public static String getDevice() {
        // Falls back to the device ID from PhoneUtils, computed on each call that reaches this
        // branch and not saved.
        String device = Constant.Param.device;
        if (TextUtils.isEmpty(device)) {
            SharedPreferences spf = AppContext.get()
                    .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            device = spf.getString(DEVICE,
                    PhoneUtils.INSTANCE.getDeviceId(AppContext.get()));
        }
        return device;
    }

    /**
     * 设置 device
     */
    public static void setDevice(String device) {
        // Same pattern as the other device setters: empty input clears only the in-memory copy.
        Constant.Param.device = (TextUtils.isEmpty(device) ? "" : device);
        if (!TextUtils.isEmpty(Constant.Param.device)) {
            SharedPreferences spf = AppContext.get()
                    .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = spf.edit();
            editor.putString(DEVICE, Constant.Param.device);
            editor.commit();
        }
    }

    /**
     * 获取 imei
     */
    public static String getImei() {
        // Falls back to the IMEI reported by PhoneUtils when neither memory nor the file has one.
        String imei = Constant.Param.imei;
        if (TextUtils.isEmpty(imei)) {
            SharedPreferences spf = AppContext.get()
                    .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            imei = spf.getString(IMEI, PhoneUtils.INSTANCE.getImei(AppContext.get()));
        }
        return imei;
    }

    /**
     * 设置 imei
     */
    public static void setImei(String imei) {
        // Persists only non-empty values, so an empty value cannot replace a stored IMEI.
        Constant.Param.imei = (TextUtils.isEmpty(imei) ? "" : imei);
        if (!TextUtils.isEmpty(Constant.Param.imei)) {
            SharedPreferences spf = AppContext.get()
                    .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = spf.edit();
            editor.putString(IMEI, Constant.Param.imei);
            editor.commit();
        }
    }

    /**
     * 获取 ssid
     */
    public static String getSsid() {
        // Memory first, then the stored value, then the BSSID from PhoneUtils; the fallback is not
        // saved.
        String ssid = Constant.Param.ssid;
        if (TextUtils.isEmpty(ssid)) {
            SharedPreferences spf = AppContext.get()
                    .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            ssid = spf.getString(SSID, PhoneUtils.INSTANCE.getBSSID(AppContext.get()));
        }
        return ssid;
    }

    /**
     * 设置 ssid
     */
    public static void setSsid(String ssid) {
        Constant.Param.ssid = (TextUtils.isEmpty(ssid) ? "" : ssid);
        if (!TextUtils.isEmpty(Constant.Param.ssid)) {
            SharedPreferences spf = AppContext.get()
                    .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = spf.edit();
            // Colons are stripped from both the in-memory copy and the stored value, so "aa:bb:cc"
            // becomes "aabbcc". This runs only on the non-empty path.
            Constant.Param.ssid = Constant.Param.ssid.replace(":", "");
            editor.putString(SSID, Constant.Param.ssid);
            editor.commit();
        }
    }


    /**
     * 获取 imsi
     */
    public static String getImsi() {
        // Falls back to the IMSI from PhoneUtils, evaluated on each call that reaches this branch.
        String imsi = Constant.Param.imsi;
        if (TextUtils.isEmpty(imsi)) {
            SharedPreferences spf = AppContext.get()
                    .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            imsi = spf.getString(IMSI, PhoneUtils.INSTANCE.getIMSI(AppContext.get()));
        }
        return imsi;
    }

    /**
     * 设置 imsi
     */
    public static void setImsi(String imsi) {
        // Memory is updated on every call, and the file only for non-empty input.
        Constant.Param.imsi = (TextUtils.isEmpty(imsi) ? "" : imsi);
        if (!TextUtils.isEmpty(Constant.Param.imsi)) {
            SharedPreferences spf = AppContext.get()
                    .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = spf.edit();
            editor.putString(IMSI, Constant.Param.imsi);
            editor.commit();
        }
    }


    /**
     * 获取 mac，未缓存时返回空串
     */
    public static String getMac() {
        String mac = Constant.Param.mac;
        if (TextUtils.isEmpty(mac)) {
            AppContext.get()
                    .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            mac = "";
        }
        return mac;
    }

    /**
     * 设置 Mac
     */
    public static void setMac(String mac) {
        // Memory is updated on every call, and the MAC key in the file only for non-empty input.
        Constant.Param.mac = (TextUtils.isEmpty(mac) ? "" : mac);
        if (!TextUtils.isEmpty(Constant.Param.mac)) {
            SharedPreferences spf = AppContext.get()
                    .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = spf.edit();
            editor.putString(MAC, Constant.Param.mac);
            editor.commit();
        }
    }


    /**
     * 获取 ip
     */
    public static String getIp() {
        // IP has no in-memory copy and no computed fallback; this returns only what setIp stored,
        // or an empty string.
        SharedPreferences spf = AppContext.get()
                .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        String ip = spf.getString(IP, "");
        return ip;
    }

    /**
     * 设置 ip
     */
    public static void setIp(String ip) {
        // Stored as passed with no normalization; null removes the key.
        SharedPreferences spf = AppContext.get()
                .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(IP, ip);
        editor.commit();
    }

    /**
     * 获取 ua
     */
    public static String getUA() {
        // When neither memory nor the file holds a value, the JVM http.agent system property is
        // used as the fallback.
        String ua = Constant.Param.ua;
        if (TextUtils.isEmpty(ua)) {
            SharedPreferences spf = AppContext.get()
                    .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            ua = spf.getString(UA, System.getProperty("http.agent"));
        }
        return ua;
    }

    /**
     * 设置 ua
     */
    public static void setUA(String ua) {
        // Persists only non-empty user agent strings; empty input clears just the in-memory copy.
        Constant.Param.ua = (TextUtils.isEmpty(ua) ? "" : ua);
        if (!TextUtils.isEmpty(Constant.Param.ua)) {
            SharedPreferences spf = AppContext.get()
                    .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = spf.edit();
            editor.putString(UA, Constant.Param.ua);
            editor.commit();
        }
    }

    /**
     * 获取 Vc
     */
    public static String getVC() {
        // The app version code from PhoneUtils is turned into a string by concatenation, so a code
        // of 42 yields "42".
        String vc = Constant.Param.vc;

        if (TextUtils.isEmpty(vc)) {
            SharedPreferences spf = AppContext.get()
                    .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            vc = spf.getString(VC, ""
                    + PhoneUtils.INSTANCE.getAppVersionCode(AppContext.get()));
        }
        return vc;
    }

    /**
     * 设置 vc
     */
    public static void setVC(String vc) {
        // Memory is updated on every call, and the file only for non-empty input.
        Constant.Param.vc = (TextUtils.isEmpty(vc) ? "" : vc);

        if (!TextUtils.isEmpty(Constant.Param.vc)) {
            SharedPreferences spf = AppContext.get()
                    .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = spf.edit();
            editor.putString(VC, Constant.Param.vc);
            editor.commit();
        }
    }

    /**
     * 获取 Vn
     */
    public static String getVN() {
        // Falls back to the app version name from PhoneUtils, which is not saved.
        String vn = Constant.Param.vn;
        if (TextUtils.isEmpty(vn)) {
            SharedPreferences spf = AppContext.get()
                    .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            vn = spf.getString(VN,
                    PhoneUtils.INSTANCE.getAppVersionName(AppContext.get()));
        }
        return vn;
    }

    /**
     * 设置 Vn
     */
    public static void setVN(String vn) {
        // Same pattern as setVC.
        Constant.Param.vn = (TextUtils.isEmpty(vn) ? "" : vn);
        if (!TextUtils.isEmpty(Constant.Param.vn)) {
            SharedPreferences spf = AppContext.get()
                    .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = spf.edit();
            editor.putString(VN, Constant.Param.vn);
            editor.commit();
        }
    }

    /**
     * 获取 source
     */
    public static String getSource() {
        // Reads the file first. If the value is empty, it asks Utils.getChannel and saves a
        // non-empty result through setSource, so later calls return the stored value without
        // asking again. An empty channel result is returned but not saved.
        SharedPreferences spf = AppContext.get()
                .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        String source = spf.getString(SOURCE, "");
        if (TextUtils.isEmpty(source)) {
            source = Utils.getChannel(AppContext.get());
            if (!TextUtils.isEmpty(source)) {
                setSource(source);
            }
        }
        return source;
    }

    /**
     * 设置 source
     */
    public static void setSource(String source) {
        // Stored as passed; null removes the key, which makes the next getSource call query
        // Utils.getChannel again.
        SharedPreferences spf = AppContext.get()
                .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(SOURCE, source);
        editor.commit();
    }


    /**
     * 获取 Svn
     */
    public static String getSVN() {
        // Returns only what setSVN stored; there is no in-memory copy or computed fallback.
        SharedPreferences spf = AppContext.get()
                .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        String svn = spf.getString(SVN, "");
        return svn;
    }

    /**
     * 设置 Svn
     */
    public static void setSVN(String svn) {
        SharedPreferences spf = AppContext.get()
                .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(SVN, svn);
        editor.commit();
    }

    /**
     * 获取 Ntt
     */
    public static String getNTT() {
        // The network type from PhoneUtils is converted with toString() on every call that reaches
        // this branch, even when a stored value exists.
        String ntt = Constant.Param.ntt;
        if (TextUtils.isEmpty(ntt)) {
            SharedPreferences spf = AppContext.get()
                    .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            ntt = spf.getString(NTT, PhoneUtils.INSTANCE.
                    getNetworkType(AppContext.get()).toString());
        }

        return ntt;
    }

    /**
     * 设置 Ntt
     */
    public static void setNTT(String ntt) {
        // Persists only non-empty network types; empty input clears just the in-memory copy.
        Constant.Param.ntt = (TextUtils.isEmpty(ntt) ? "" : ntt);
        if (!TextUtils.isEmpty(Constant.Param.ntt)) {
            SharedPreferences spf = AppContext.get()
                    .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = spf.edit();
            editor.putString(NTT, Constant.Param.ntt);
            editor.commit();
        }
    }

    /**
     * 获取 userId
     */
    public static String getUid() {
        // Memory first, then the file; there is no computed fallback, so an unknown user yields an
        // empty string.
        String uid = Constant.Param.uid;
        if (TextUtils.isEmpty(uid)) {
            SharedPreferences spf = AppContext.get()
                    .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            uid = spf.getString(USER_ID, "");
        }
        return uid;
    }

    /**
     * 设置 userId
     */
    public static void setUid(String userId) {
        // Unlike the other device setters, this persists even empty input, so setUid(null) clears
        // both memory and the stored ID and getUid then returns an empty string.
        Constant.Param.uid = (TextUtils.isEmpty(userId) ? "" : userId);
        SharedPreferences spf = AppContext.get()
                .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(USER_ID, Constant.Param.uid);
        editor.commit();
    }


    /**
     * 获取UUID
     */
    public static String getUUid() {
        // A fresh random UUID is built as the default on every call, but it is used only when
        // nothing is stored. Writing the result back makes the first generated value permanent, so
        // later calls return the same string. Each call therefore performs a commit.
        SharedPreferences spf = AppContext.get()
                .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        String uid = spf.getString("UUID", UUID.randomUUID().toString());
        setUUid(uid);
        return uid;
    }

    /**
     * 设置UUID
     */
    public static void setUUid(String uid) {
        // Uses the literal key UUID; passing null removes it, and the next getUUid call then
        // generates and stores a new value.
        SharedPreferences spf = AppContext.get()
                .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString("UUID", uid);
        editor.commit();
    }

    /**
     * 获取logoff_account
     */
    public static String getLogoffAccount() {

        // Returns the stored account string, or an empty string when none was saved.
        SharedPreferences spf = AppContext.get()
                .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        String account = spf.getString(LOG_OFF, "");

        return account;
    }

    /**
     * 设置logoff_account
     */
    public static void setLogoffAccount(String account) {

        SharedPreferences spf = AppContext.get()
                .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // Chains edit, put and commit in one expression; the effect is the same as the
        // editor-variable form used elsewhere.
        spf.edit().putString(LOG_OFF, account).commit();
    }

    /**
     * 获取user age type
     */
    public static String getAgeType() {

        // Returns the stored age type string, or an empty string.
        SharedPreferences spf = AppContext.get()
                .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        String ageType = spf.getString(USER_AGE_TYPE, "");

        return ageType;
    }

    /**
     * 设置user age type
     */
    public static void setAgeType(String ageType) {

        SharedPreferences spf = AppContext.get()
                .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // Stored as passed; null removes the key.
        spf.edit().putString(USER_AGE_TYPE, ageType).commit();
    }

    /**
     * 存储视频是否是第一次
     */
    public static void setIsFirstVideo() {
        // This one-way setter can only mark the flag false, and no method here resets it to true,
        // so getIsFirstVideo stays false from then on.
        SharedPreferences spf = AppContext.get()
                .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean(IS_FIRST_VIDEO, false);
        editor.commit();
    }

    /**
     * 获取视频是否是第一次
     */
    public static boolean getIsFirstVideo() {
        // Defaults to true until setIsFirstVideo has run.
        SharedPreferences spf = AppContext.get()
                .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        boolean isFirstVideo = spf.getBoolean(IS_FIRST_VIDEO, true);

        return isFirstVideo;
    }

    /**
     * 存储今天是否已经清理过
     */
    public static void setTodayClean(String todayDate) {
        // Stores the caller's date string; whether a clean already happened today is decided by
        // comparing against it elsewhere.
        SharedPreferences spf = AppContext.get()
                .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putString(TOADY_CLEAN, todayDate);
        editor.commit();
    }

    /**
     * 获取今天是否已经清理过
     */
    public static String getTodayClean() {
        // Returns an empty string when no clean date was saved.
        SharedPreferences spf = AppContext.get()
                .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        String todayClean = spf.getString(TOADY_CLEAN, "");

        return todayClean;
    }

    /**
     * 设置是否清理了天数
     */
    public static void setCleanDays(int days) {
        // Stores the day count as given.
        SharedPreferences spf = AppContext.get()
                .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putInt(CLEAN_DAYS, days);
        editor.commit();
    }

    /**
     * 响应是否清理了天数
     */
    public static int getCleanDays() {
        // Returns 0 when no day count was stored.
        SharedPreferences spf = AppContext.get()
                .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        int cleanDays = spf.getInt(CLEAN_DAYS, 0);

        return cleanDays;
    }

    /**
     * 设置是否清理了的垃圾大小
     */
    public static void setCleanRubbishSize(long size) {
        // The size is a long, so values beyond the int range are kept intact.
        SharedPreferences spf = AppContext.get()
                .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putLong(CLEAN_SIZE, size);
        editor.commit();
    }

    /**
     * 响应是否清理了的垃圾大小
     */
    public static Long getCleanRubbishSize() {
        // Reads a primitive long that is boxed on return, so the result is never null and is 0
        // when unset.
        SharedPreferences spf = AppContext.get()
                .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        long cleanSize = spf.getLong(CLEAN_SIZE, 0);

        return cleanSize;
    }

    //设置是否展示隐私政策
    public static void setPrivacyProtocol(boolean isShow) {
        // Both true and false are persisted; getPrivacyProtocol reads true until false is stored.
        SharedPreferences spf = AppContext.get().getSharedPreferences(USER_SETTING, Context
                .MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean(SHOW_PRIVACY_PROTOCOL, isShow);
        editor.commit();
    }

    public static boolean getPrivacyProtocol() {
        // Defaults to true when the key is missing.
        SharedPreferences spf = AppContext.get().getSharedPreferences(USER_SETTING, Context
                .MODE_PRIVATE);
        boolean isShow = spf.getBoolean(SHOW_PRIVACY_PROTOCOL, true);

        return isShow;
    }
}
