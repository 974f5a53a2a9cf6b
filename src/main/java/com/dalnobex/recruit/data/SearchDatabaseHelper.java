/*
 * Defines the local SQLite file and, when it is first created, the two tables that SearchDataStore
 * reads and writes. Both tables use an autoincrement integer id and store every other value in
 * char columns, which SQLite gives text affinity. The schema version is 1 and onUpgrade does
 * nothing, so raising the version would leave existing tables unchanged.
 */
package com.dalnobex.recruit.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 搜索页面数据库表结构类
 * 
 */
public class SearchDatabaseHelper extends SQLiteOpenHelper {

    /**
     * 构造函数
     * 
     * @param context
     *            上下文
     */

    public SearchDatabaseHelper(Context context) {
        // Version 1 with the default cursor factory; onCreate runs only when the database file
        // does not yet exist.
        super(context, "bingquan.db", null, 1);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite
     * .SQLiteDatabase)
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        System.out
                .println("create table===================================");
        db.execSQL("create table search_info "
                + "(id Integer primary key autoincrement," + "userid char,"
                + "cityid char," + "cityname char," + "industryid char,"
                + "industryname char," + "workageid char," + "workage char,"
                + "degreeid char," + "degree char," + "remark char)");
        // searchv_info declares stateid before cityid, unlike the insert and select lists, which
        // name their columns explicitly.
        db.execSQL("create table searchv_info "
                + "(id Integer primary key autoincrement," + "userid char,"
                + "stateid char," + "state char," + "cityid char,"
                + "cityname char," + "degreeid char," + "degree char,"
                + "workagestart char," + "workageend char,"
                + "enlistDate char," + "retireDate char," + "remark char)");
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.
     * sqlite.SQLiteDatabase, int, int)
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
