/*
 * Opens the SDK's SQLite file through SQLiteOpenHelper at schema version 2. The user table is
 * created on first open and is dropped and recreated on an upgrade, so stored accounts are lost.
 */
package com.calvira.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHelper extends SQLiteOpenHelper {
    /**
     * Raising this number makes existing installs run onUpgrade.
     */
    private static final int version = 2;
    private static final String DATABASE_NAME = "xj_sdk_game.db";

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(UserInfoDao.CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
        db.execSQL("drop table xj_user_info");
        db.execSQL(UserInfoDao.CREATE_TABLE_SQL);
    }
}
