/*
 * SQLiteOpenHelper for the app database CFCalendar.db at version 1. Creation builds only the USER
 * table, with five VARCHAR columns; an upgrade deletes USER's rows and leaves the schema as it is.
 */
package com.ixleren.cfcalendar.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * 数据库相关初始化参数
     * **/
    private static String name="CFCalendar.db";//数据库名
    /**
     * onUpgrade runs only when this number is raised above the version stored on the device.
     */
    private static int version =1;//数据库版本号

    /**
     * 表名
     * */
    public static String USER="USER";//用户表
    public static String APPDOWNINFO="APPDOWNINFO";//app下载时的状态存储表

    /**
     * 创表命令
     * */
    private static final String CREATE_USER = "CREATE TABLE "+ USER+" (" +
            "UID VARCHAR," +
            "USERNAME VARCHAR," +
            "PASSWORD VARCHAR," +
            "USERPHOTO VARCHAR," +
            "NICKNAME VARCHAR)";

    private static final String CREATE_APPDOWNLOADINFO = "CREATE TABLE"+ APPDOWNINFO+"(" +
            "ID VARCHAR)";

    public DBHelper(Context context) {
        // No cursor factory is passed, so SQLite's default cursors are used.
        super(context,name,null,version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_USER);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.delete(USER,null,null);
    }
}
