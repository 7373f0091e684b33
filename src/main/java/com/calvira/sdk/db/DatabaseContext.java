/*
 * Context wrapper that redirects database file paths, so a SQLite helper given this context opens
 * its databases under the SDK's database directory. Both openOrCreateDatabase overloads go through
 * getDatabasePath, so each name resolves the same way.
 */
package com.calvira.sdk.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.calvira.sdk.constant.FileConstants;
import com.calvira.sdk.util.FileUtil;

import java.io.File;

/**
 * 数据库文件放到SDK的DataBase目录下(SD卡可写时在SD卡，否则在应用私有目录)
 */
public class DatabaseContext extends ContextWrapper {

    public DatabaseContext(Context base) {
        super(base);
    }

    @Override
    public File getDatabasePath(String name) {
        // getSdkDir is called on every lookup, so the directory is chosen again each time a path
        // is needed.
        return new File(FileUtil.getSdkDir(this, FileConstants.XJ_DB_PATH), name);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory,
                                               DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getPath(), factory, errorHandler);
    }
}
