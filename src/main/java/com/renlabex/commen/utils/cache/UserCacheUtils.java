/*
 * Stores user-related strings in an ACache store, created on first use, and puts a static
 * in-memory map in front of it for a fixed set of keys. Getters read the map first and fill it
 * from the store on a miss. Save methods write the store, then the map. The news read record is a
 * comma-joined list of ids. Search history is an "@"-joined list per caller-supplied tag, newest
 * first and held to at most 50 entries. insertUpDate, queryByTitle and delete go straight to the
 * store without the map.
 */
package com.renlabex.commen.utils.cache;

import android.content.Context;
import android.text.TextUtils;

import com.renlabex.cms.LogUtils;
import com.renlabex.cms.ad.upload.cache.ACache;
import com.renlabex.commen.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCacheUtils {
    /**
     * Created by the first init call and reused after that, so the Context from that first call is
     * the one passed to ACache.get.
     */
    private static ACache aCache;
    /**
     * Entries are only ever added or replaced. delete and clearDataList touch only the store, so a
     * cached key keeps its old value here.
     */
    private static Map<String, Object> aMemory = new HashMap<>();
    private static final String USER_INFO_KEY = "user_info_key";//用户信息的存储
    private static final String USER_TOKEN_KEY = "user_token_key";//用户token的存储
    private static final String SHARE_MINIPROGRAM_IMAGE_URL = "share_mini_program_image_url";
    private static final String SHARE_INVITE_IMAGE_URL = "share_invite_image_url";//邀请用户分享的图片地址
    private static final String SHARE_INVITE_SMS_TEXT = "share_invite_sms_text";//邀请用户时保存邀请短息内容
    private static final String SHARE_AWAKE_SMS_TEXT = "share_awake_sms_text";//召回用户保存短信内容
    private static final String NEWS_READ_RECORD = "news_read_record";
    private static final String SE_EN_FILE = "se_en_file";

    private static ACache init(Context context) {
        if (null != aCache) {
            return aCache;
        }
        aCache = ACache.get(context);
        return aCache;
    }


    public static synchronized void saveNewsRecord(Context context, String newsId) {
        // An empty record makes the id the whole record. Otherwise the id is appended after a
        // comma unless it is already present: record "7,9" with id "12" gives "7,9,12".
        String newsRecord = getNewsRecord(context);
        if (!TextUtils.isEmpty(newsRecord)) {
            // isReaded calls the synchronized getNewsRecord again on the same thread. The class
            // lock is re-entrant, so this does not block.
            if (isReaded(newsId)) {
                return;
            }
            newsId = newsRecord + "," + newsId;
        }
        LogUtils.d("UserCacheUtils", newsId);
        // The store is written first and the map second, so later getNewsRecord calls return
        // exactly what was written.
        init(context).put(NEWS_READ_RECORD, newsId);
        aMemory.put(NEWS_READ_RECORD, newsId);
    }

    public static boolean isReaded(String newId) {
        // Uses the application context, so if nothing has initialized the store yet, that happens
        // here.
        String newsRecord = getNewsRecord(AppContext.get());
        if (TextUtils.isEmpty(newsRecord)) {
            return false;
        }
        // Each comma-separated entry must match exactly, so "1" does not match a stored "12". An
        // id that itself contains a comma can never match.
        String[] split = newsRecord.split(",");
        for (String s : split) {
            if (TextUtils.equals(newId, s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Getters and the save methods are synchronized on the class.
     */
    public static synchronized String getNewsRecord(Context context) {
        // containsKey is used rather than a null check. A null read from the store is therefore
        // cached, and the store is not asked again until a save.
        if (aMemory.containsKey(NEWS_READ_RECORD)) {
            return (String) aMemory.get(NEWS_READ_RECORD);
        } else {
            String newsRecord = init(context).getAsString(NEWS_READ_RECORD);
            aMemory.put(NEWS_READ_RECORD, newsRecord);
            return newsRecord;
        }
    }


    public static synchronized String getSeen(Context context) {
        if (aMemory.containsKey(SE_EN_FILE)) {
            return (String) aMemory.get(SE_EN_FILE);
        } else {
            String seen = init(context).getAsString(SE_EN_FILE);
            aMemory.put(SE_EN_FILE, seen);
            return seen;
        }
    }

    public static synchronized void saveSeen(Context context, String seenEn) {
        init(context).put(SE_EN_FILE, seenEn);
        aMemory.put(SE_EN_FILE, seenEn);
    }


    /**
     * Same read-through pattern as getNewsRecord, using the application context because no Context
     * parameter is taken.
     */
    public static synchronized String getMiniProgramImageUrl() {
        if (aMemory.containsKey(SHARE_MINIPROGRAM_IMAGE_URL)) {
            return (String) aMemory.get(SHARE_MINIPROGRAM_IMAGE_URL);
        } else {
            String miniProgramImage = init(AppContext.get()).getAsString(SHARE_MINIPROGRAM_IMAGE_URL);
            aMemory.put(SHARE_MINIPROGRAM_IMAGE_URL, miniProgramImage);
            return miniProgramImage;
        }
    }

    public static synchronized void svaeMiniProgramImageUrl(String url) {
        init(AppContext.get()).put(SHARE_MINIPROGRAM_IMAGE_URL, url);
        aMemory.put(SHARE_MINIPROGRAM_IMAGE_URL, url);
    }


    /**
     * 邀请分享图片地址
     *
     * @return
     */
    public static synchronized String getInviteImageUrl() {
        if (aMemory.containsKey(SHARE_INVITE_IMAGE_URL)) {
            return (String) aMemory.get(SHARE_INVITE_IMAGE_URL);
        } else {
            String miniProgramImage = init(AppContext.get()).getAsString(SHARE_INVITE_IMAGE_URL);
            aMemory.put(SHARE_INVITE_IMAGE_URL, miniProgramImage);
            return miniProgramImage;
        }
    }

    public static synchronized void svaeInviteImageUrl(String url) {
        init(AppContext.get()).put(SHARE_INVITE_IMAGE_URL, url);
        aMemory.put(SHARE_INVITE_IMAGE_URL, url);
    }


    /**
     * 邀请分享用户短信内容
     */
    public static synchronized String getInviteSmsText() {
        if (aMemory.containsKey(SHARE_INVITE_SMS_TEXT)) {
            return (String) aMemory.get(SHARE_INVITE_SMS_TEXT);
        } else {
            String inviteSmsText = init(AppContext.get()).getAsString(SHARE_INVITE_SMS_TEXT);
            aMemory.put(SHARE_INVITE_SMS_TEXT, inviteSmsText);
            return inviteSmsText;
        }
    }

    public static synchronized void saveInviteSmsText(String smsText) {
        init(AppContext.get()).put(SHARE_INVITE_SMS_TEXT, smsText);
        aMemory.put(SHARE_INVITE_SMS_TEXT, smsText);
    }


    /**
     * 召回用户短信内容存储
     */
    public static synchronized String getAwakeSmsText() {
        if (aMemory.containsKey(SHARE_AWAKE_SMS_TEXT)) {
            return (String) aMemory.get(SHARE_AWAKE_SMS_TEXT);
        } else {
            String awakeSmsText = init(AppContext.get()).getAsString(SHARE_AWAKE_SMS_TEXT);
            aMemory.put(SHARE_AWAKE_SMS_TEXT, awakeSmsText);
            return awakeSmsText;
        }
    }

    public static synchronized void saveAwakeSmsText(String awakeSmsText) {
        init(AppContext.get()).put(SHARE_AWAKE_SMS_TEXT, awakeSmsText);
        aMemory.put(SHARE_AWAKE_SMS_TEXT, awakeSmsText);
    }


    /**
     * 数据存储函数
     *
     * @param context 上下文
     * @param f_tv    标志
     * @param str     存储内容
     */
    public static void insertUpDate(Context context, String f_tv, String str) {
        // This skips aMemory. Writing one of the cached keys here leaves the getters returning
        // their old value.
        ACache aCache = init(context);
        aCache.put(f_tv, str);
    }

    /**
     * 数据查询函数
     *
     * @param context 上下文
     * @param f_tv    标志　要查询内容
     */
    public static String queryByTitle(Context context, String f_tv) {
        ACache aCache = init(context);
        String queryStr = aCache.getAsString(f_tv);
        return queryStr;
    }


    /**
     * 添加搜索记录.
     */
    public static synchronized void addDataList(Context context, String text, String Tag) {
        // Example: history ["b","a"] plus text "a" is stored as "a@b@". The old "a" is skipped, so
        // the entry moves to the front instead of appearing twice.
        List<String> searchHistory = getDataList(context, Tag);//获得搜索记录
        StringBuilder sb = new StringBuilder();
        // For a missing or empty history, text alone becomes the record, with no trailing "@".
        if (searchHistory == null || searchHistory.size() <= 0) {//搜索记录为空.
            saveSearchHistoriesList(context, text, Tag);//保存/存储搜索列表文本text.
        } else {
            LogUtils.d("addSearchHistoriesList", "befor=" + searchHistory.toString());
            // If text is already the newest entry, nothing is rewritten.
            if (searchHistory.get(0).equals(text)) {
                return;
            }
            boolean equal = false;
            //遍历原来的数据，将原来数据的值添加到字符串，并分隔开
            for (int i = 0; i < searchHistory.size(); i++) {
                if (searchHistory.get(i).equals(text)) {
                    //如果在已经存在的历史记录里面找到输入框的值，就不再把数据添加进去
                    equal = true;
                } else {
                    // The new text is written once, ahead of all old entries. The check above
                    // guarantees entry 0 differs from text.
                    if (i == 0) {
                        //如果是首次字符串为空
                        sb.append(text);
                        sb.append("@");
                    }
                    // At exactly 50 entries, index 49 is dropped unless text was found earlier,
                    // because removing that match already frees a slot. With no match the result
                    // is text plus entries 0–48, 50 in all. A 49-entry list grows to 50, so this
                    // method never pushes a list past 50.
                    if (searchHistory.size() == 50) {//当历史记录条数为50条时，删除最后一条，只显示最近输入的49条
                        if (i < 49 | equal) {
                            sb.append(searchHistory.get(i));
                            sb.append("@");

                        }
                    } else {
                        sb.append(searchHistory.get(i));
                        sb.append("@");

                    }
                }
            }
            // The rebuilt string ends in "@". String.split drops the trailing empty piece, so
            // getDataList sees no blank entry.
            saveSearchHistoriesList(context, sb.toString(), Tag);
        }
    }


    /**
     * 实现存储集合
     *
     * @param context 上下文
     * @param str     字符类型的
     * @param tag     标签（key）
     */
    public static void saveSearchHistoriesList(Context context, String str, String tag) {

        String ListTitle = tag;//设置标题
        insertUpDate(context, ListTitle, str);//调用存储函数

    }

    /**
     * 得到历史搜索列表集合.
     *
     * @param context
     * @param tag     标签（key）
     */
    public static List<String> getDataList(Context context, String tag) {
        List<String> searchHistory = new ArrayList<String>();

        String title = tag;
        //调用查询函数
        String record = queryByTitle(context, title);
        if (TextUtils.isEmpty(record)) {
            // Returns null, not an empty list, for a missing or empty record. addDataList checks
            // for both.
            return null;
        }
        // Any stored entry that contains "@" is split into several entries on read.
        String[] split = record.split("@");
        for (int i = 0; i < split.length; i++) {
            searchHistory.add(split[i]);
        }
        return searchHistory;

    }

    /**
     * 清空历史搜索集合.
     *
     * @param context
     * @param tag
     */
    public static void clearDataList(Context context, String tag) {
        String title = tag;
        delete(context, title);
    }

    /**
     * 删除
     *
     * @param context
     * @param name    标签（key）
     */
    public static void delete(Context context, String name) {
        ACache aCache = init(context);
        aCache.remove(name);
    }

}
