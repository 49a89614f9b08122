/*
 * Holds the database name, the schema version, shared column names, flag values and the CREATE
 * TABLE statements for eight local tables. Every table has an auto-increment integer id and a TEXT
 * content column. All but the click-ad and news-tab tables also have a content_id column. The
 * statements are package-private, and DataHelper runs them when the database is first created.
 */
package com.renlabex.commen.db;

public final class DBConfig {

    /**
     * Passed to SQLiteOpenHelper; raising it makes existing databases run DataHelper.onUpgrade
     * instead of onCreate.
     */
    public final static int DB_VERSION = 1;
    public static final String DB_NAME = "localnews_database";
    public static final String ID = "id";
    public static final String CONTENT = "content";
    public static final String CONTENTID = "content_id";
    /**
     * Truth values kept as the strings "1" and "0", so code that checks them must compare strings,
     * not integers.
     */
    public static final String DB_TRUE = "1";
    public static final String DB_FALSE = "0";

    public final static String CLICK_AD_TABLE_NAME = "click_ad_list";
    public final static String WATCH_OR_CLICK_OR_TIMER_AD_TABLE_NAME = "watch_or_click_or_timer_list";
    public final static String NEWS_AND_AD_TABLE_NAME = "news_and_ad_list";
    public final static String NEWS_TAB_TABLE_NAME = "news_tab_list";
    public final static String STEP_TABLE_NAME = "step_table_name";
    public final static String USERCENTER_SETTING_TABLE_NAME = "usercenter_setting_list";
    public final static String USERCENTER_APLI_TABLE_NAME = "usercenter_apli_list";
    public final static String NEWS_READ_HISTORY_TABLE_NAME = "news_history_list";


    /**
     * There is no IF NOT EXISTS clause, so these statements succeed only on a database that lacks
     * the table, as in onCreate.
     */
    static final String CREATE_CLICK_AD_TABLE_SQL = "create table " + CLICK_AD_TABLE_NAME + "(" +
            ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            CONTENT + " TEXT)";

    /**
     * SQLite gives the varchar2(1000) type TEXT affinity and does not enforce the 1000 length.
     */
    static final String CREATE_WATCH_AD_TABLE_SQL = "create table " + WATCH_OR_CLICK_OR_TIMER_AD_TABLE_NAME + "(" +
            ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            CONTENTID + " varchar2(1000)," +
            CONTENT + " TEXT)";


    static final String CREATE_NEWS_OR_AD_TABLE_SQL = "create table " + NEWS_AND_AD_TABLE_NAME + "(" +
            ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            CONTENTID + " varchar2(1000)," +
            CONTENT + " TEXT)";

    static final String CREATE_NEWS_TAB_LIST_TABLE_SQL = "create table " + NEWS_TAB_TABLE_NAME + "(" +
            ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            CONTENT + " TEXT)";

    static final String CREATE_STEP_TABLE_SQL = "create table " + STEP_TABLE_NAME + "(" +
            ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            CONTENTID + " varchar2(1000)," +
            CONTENT + " TEXT)";

    static final String CREATE_USERCENTER_SETTING_TABLE_SQL = "create table " + USERCENTER_SETTING_TABLE_NAME + "(" +
            ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            CONTENTID + " varchar2(1000)," +
            CONTENT + " TEXT)";

    static final String CREATE_USERCENTER_APLI_TABLE_SQL = "create table " + USERCENTER_APLI_TABLE_NAME + "(" +
            ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            CONTENTID + " varchar2(1000)," +
            CONTENT + " TEXT)";


    static final String CREATE_NEWS_READ_HISTORY_TABLE_SQL = "create table " + NEWS_READ_HISTORY_TABLE_NAME + "(" +
            ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            CONTENTID + " varchar2(1000)," +
            CONTENT + " TEXT)";

}
