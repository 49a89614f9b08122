/*
 * Opens the app's SQLite database through SQLiteOpenHelper using the DBConfig name and version.
 * When the database file is first created, it builds all eight tables from the DBConfig
 * statements.
 */
package com.renlabex.commen.db;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DataHelper extends SQLiteOpenHelper {
    /**
     * Package-private entry point that uses the default cursor factory (null) and the DBConfig
     * name and version.
     */
    DataHelper(Context context) {
        this(context, DBConfig.DB_NAME, null, DBConfig.DB_VERSION);
    }


    private DataHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public DataHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
            DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }


    /**
     * SQLiteOpenHelper calls this only when no database exists, inside a transaction, so a failing
     * statement leaves no tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DBConfig.CREATE_CLICK_AD_TABLE_SQL);
        db.execSQL(DBConfig.CREATE_WATCH_AD_TABLE_SQL);
        db.execSQL(DBConfig.CREATE_NEWS_OR_AD_TABLE_SQL);
        db.execSQL(DBConfig.CREATE_NEWS_TAB_LIST_TABLE_SQL);
        db.execSQL(DBConfig.CREATE_STEP_TABLE_SQL);
        db.execSQL(DBConfig.CREATE_USERCENTER_SETTING_TABLE_SQL);
        db.execSQL(DBConfig.CREATE_USERCENTER_APLI_TABLE_SQL);
        db.execSQL(DBConfig.CREATE_NEWS_READ_HISTORY_TABLE_SQL);
    }

    /**
     * Empty, so after a DB_VERSION bump, existing databases keep their old tables and data
     * unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


}
