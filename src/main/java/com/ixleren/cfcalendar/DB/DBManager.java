package com.ixleren.cfcalendar.DB;

import android.content.Context;

/**
 * One manager per process over DBHelper. The database file is opened lazily by DBHelper.
 */
public class DBManager {

    private static DBManager instance;

    private final DBHelper helper;

    private DBManager(Context context) {
        helper = new DBHelper(context.getApplicationContext());
    }

    public static synchronized DBManager getInstance(Context context) {
        if (instance == null) {
            instance = new DBManager(context);
        }
        return instance;
    }
}
