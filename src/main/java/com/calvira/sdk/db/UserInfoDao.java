/*
 * Stores saved login accounts in the xj_user_info SQLite table, one row per user_no, and opens the
 * database through DataBaseHelper built on a DatabaseContext. Passwords go through Des3.encode
 * before writing and Des3.decode after reading, so the read methods return the decoded form. Rows
 * are written by insert, which deletes and then reinserts, or by updata, which updates only the
 * non-empty fields. They are read back as a full list or as the row with the greatest
 * last_login_time. deleteByName and removeToOnlyOne prune them. closeDataBase nulls the helper, so
 * no other method may be called on that instance afterwards.
 */
package com.calvira.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.calvira.sdk.entity.UserInfo;
import com.calvira.sdk.rsa.Des3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class UserInfoDao {

    /**
     * Set in the constructor and set to null by closeDataBase; every other method dereferences it.
     */
    private DataBaseHelper mDataBaseHelper;

    public static final String TABLE_NAME = "xj_user_info";

    public static final String USER_NO = "user_no";
    public static final String LOGIN_NAME = "login_name";
    public static final String LOGIN_PWD = "login_pwd";
    public static final String AVATAR = "avatar";
    public static final String NICKNAME = "nickname";
    public static final String BIND_MOBILE_NO = "bind_mobile_no";
    public static final String TOKEN = "token";
    public static final String LAST_LOGIN_TIME = "last_login_time";

    /**
     * user_no is NOT NULL and UNIQUE, so a second plain insert of the same user number is
     * rejected, which is why insert deletes first. last_login_time is text, so ordering on it is
     * by string comparison.
     */
    public static final String CREATE_TABLE_SQL = "" +
            "create table if not exists " + TABLE_NAME + "(" +
            "id integer primary key autoincrement," +
            USER_NO + " text not null," +
            LOGIN_NAME + " text," +
            LOGIN_PWD + " text," +
            AVATAR + " text," +
            BIND_MOBILE_NO + " text," +
            TOKEN + " text," +
            NICKNAME + " text," +
            LAST_LOGIN_TIME + " text," +
            " unique(" + USER_NO + ")" +
            ");";

    public UserInfoDao(Context context) {
        DatabaseContext databaseContext = new DatabaseContext(context);
        this.mDataBaseHelper = new DataBaseHelper(databaseContext);
    }

    /**
     * Returns every row in query order with passwords decoded; an empty table gives an empty list,
     * never null. Only the cursor is closed here, not the database handle.
     */
    public ArrayList<UserInfo> getUserInfoList() {
        SQLiteDatabase db = mDataBaseHelper.getReadableDatabase();
        UserInfo userInfo;
        ArrayList<UserInfo> list = new ArrayList<UserInfo>();
        Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            userInfo = new UserInfo();
            userInfo.setUserNo(cursor.getString(cursor.getColumnIndex(USER_NO)));
            userInfo.setLoginName(cursor.getString(cursor.getColumnIndex(LOGIN_NAME)));
            userInfo.setNickname(cursor.getString(cursor.getColumnIndex(NICKNAME)));
            userInfo.setLoginPwd(Des3.decode(cursor.getString(cursor.getColumnIndex(LOGIN_PWD))));
            userInfo.setAvatar(cursor.getString(cursor.getColumnIndex(AVATAR)));
            userInfo.setBindMobileNo(cursor.getString(cursor.getColumnIndex(BIND_MOBILE_NO)));
            userInfo.setToken(cursor.getString(cursor.getColumnIndex(TOKEN)));
            userInfo.setLastLoginTime(cursor.getString(cursor.getColumnIndex(LAST_LOGIN_TIME)));
            list.add(userInfo);
        }
        cursor.close();
        return list;
    }

    /**
     * Reads all rows the same way as getUserInfoList, sorts them by last_login_time in ascending
     * order and returns a copy of the last one. An empty table yields a new empty UserInfo rather
     * than null.
     */
    public UserInfo getLastLoginUserInfo() {
        SQLiteDatabase db = mDataBaseHelper.getReadableDatabase();
        UserInfo userInfo;
        ArrayList<UserInfo> list = new ArrayList<UserInfo>();
        Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            userInfo = new UserInfo();
            userInfo.setUserNo(cursor.getString(cursor.getColumnIndex(USER_NO)));
            userInfo.setLoginName(cursor.getString(cursor.getColumnIndex(LOGIN_NAME)));
            String loginPwd = cursor.getString(cursor.getColumnIndex(LOGIN_PWD));
            userInfo.setLoginPwd(Des3.decode(loginPwd));
            userInfo.setAvatar(cursor.getString(cursor.getColumnIndex(AVATAR)));
            userInfo.setNickname(cursor.getString(cursor.getColumnIndex(NICKNAME)));
            userInfo.setBindMobileNo(cursor.getString(cursor.getColumnIndex(BIND_MOBILE_NO)));
            userInfo.setToken(cursor.getString(cursor.getColumnIndex(TOKEN)));
            userInfo.setLastLoginTime(cursor.getString(cursor.getColumnIndex(LAST_LOGIN_TIME)));
            list.add(userInfo);
        }
        cursor.close();
        // Sorting is skipped for zero or one row, where the last element is already the answer.
        if(list.size() > 1) {
            Collections.sort(list, new Comparator<UserInfo>() {
                @Override
                public int compare(UserInfo lhs, UserInfo rhs) {
                    // A null or empty time becomes "", which sorts before any non-empty string, so
                    // an untimed row is picked only when no row has a time. The comparison works
                    // character by character: "9" sorts after "10" because '9' > '1', so only
                    // fixed-width time strings order correctly. Collections.sort is stable, so
                    // among equal times the row that came last from the query wins.
                    String lTime = TextUtils.isEmpty(lhs.getLastLoginTime())? "" : lhs.getLastLoginTime();
                    String rTime = TextUtils.isEmpty(rhs.getLastLoginTime())? "" : rhs.getLastLoginTime();
                    return lTime.compareTo(rTime);
                }
            });
        }
        UserInfo lastUserInfo = null;
        if(list.size() > 0) {
            try{
                // A clone is tried first; if UserInfo refuses cloning, the copy constructor with
                // true is used instead.
                lastUserInfo = (UserInfo) list.get(list.size() - 1).clone();
            }
            catch(CloneNotSupportedException ex){
                ex.printStackTrace();
                lastUserInfo = new UserInfo(list.get(list.size() - 1), true);
            }
        }
        // Reached only when the table was empty.
        if(lastUserInfo == null) {
            lastUserInfo = new UserInfo();
        }
        return lastUserInfo;
    }

    /**
     * Does nothing for null input or an empty user number. Otherwise it deletes any row with that
     * user number and then inserts a full row, so every column is replaced, including with null
     * for fields the object leaves unset. Without the delete, the unique constraint would make
     * SQLiteDatabase.insert fail and return -1 instead of storing the row.
     */
    public void insert(UserInfo userInfo) {
        if(userInfo != null && !TextUtils.isEmpty(userInfo.getUserNo())) {
            SQLiteDatabase db = mDataBaseHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            db.delete(TABLE_NAME, USER_NO + "=?", new String[]{userInfo.getUserNo()});
            values.put(USER_NO, userInfo.getUserNo());
            values.put(LOGIN_NAME, userInfo.getLoginName());
            values.put(LOGIN_PWD, Des3.encode(userInfo.getLoginPwd()));
            values.put(AVATAR, userInfo.getAvatar());
            values.put(NICKNAME, userInfo.getNickname());
            values.put(BIND_MOBILE_NO, userInfo.getBindMobileNo());
            values.put(TOKEN, userInfo.getToken());
            values.put(LAST_LOGIN_TIME, userInfo.getLastLoginTime());
            db.insert(TABLE_NAME, null, values);
            values.clear();
        }
    }

    /**
     * Writes only the fields that are non-empty, so a null or empty field keeps its stored value
     * and cannot be cleared this way. Rows are matched on user number; if no row has it, nothing
     * is written and no row is created.
     */
    public void updata(UserInfo userInfo) {
        SQLiteDatabase db = mDataBaseHelper.getWritableDatabase();
        if(userInfo != null && !TextUtils.isEmpty(userInfo.getUserNo())) {
            ContentValues values = new ContentValues();
            if (!TextUtils.isEmpty(userInfo.getLoginPwd())) {
                values.put(LOGIN_PWD, Des3.encode(userInfo.getLoginPwd()));
            }
            if (!TextUtils.isEmpty(userInfo.getLoginName())) {
                values.put(LOGIN_NAME, userInfo.getLoginName());
            }
            if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                values.put(AVATAR, userInfo.getAvatar());
            }
            if (!TextUtils.isEmpty(userInfo.getBindMobileNo())) {
                values.put(BIND_MOBILE_NO, userInfo.getBindMobileNo());
            }
            // Always true here, since the outer check already needs a non-empty user number; it
            // rewrites user_no with the same value the where clause matches.
            if (!TextUtils.isEmpty(userInfo.getUserNo())) {
                values.put(USER_NO, userInfo.getUserNo());
            }
            if (!TextUtils.isEmpty(userInfo.getToken())) {
                values.put(TOKEN, userInfo.getToken());
            }
            if (!TextUtils.isEmpty(userInfo.getLastLoginTime())) {
                values.put(LAST_LOGIN_TIME, userInfo.getLastLoginTime());
            }
            if (!TextUtils.isEmpty(userInfo.getNickname())) {
                values.put(NICKNAME, userInfo.getNickname());
            }
            db.update(TABLE_NAME, values, USER_NO + "=?", new String[]{userInfo.getUserNo()});
            values.clear();
        }
    }

    /**
     * Deletes the row whose user_no equals the argument; if no row matches, the table is left
     * unchanged.
     */
    public void deleteByName(String userNo) {
        SQLiteDatabase db = mDataBaseHelper.getWritableDatabase();
        db.delete(TABLE_NAME, USER_NO + "=?", new String[]{userNo});
    }

    /**
     * Deletes every row except the one with the given user number, but only when the table has at
     * least one row, because moveToLast returns false on an empty table. If userNo matches no row,
     * every row is removed.
     */
    public void removeToOnlyOne(String userNo) {
        SQLiteDatabase db = mDataBaseHelper.getWritableDatabase();
        Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
        if(cursor.moveToLast()) {
            db.delete(TABLE_NAME, USER_NO + "!=?", new String[]{userNo});
        }
        cursor.close();
    }

    /**
     * Closes both handles and the helper, then drops the helper reference. Any later call on this
     * instance, including a second closeDataBase, throws NullPointerException. The isOpen checks
     * skip a handle that the earlier close already shut.
     */
    public void closeDataBase() {
        SQLiteDatabase readDB = mDataBaseHelper.getReadableDatabase();
        SQLiteDatabase writeDB = mDataBaseHelper.getWritableDatabase();
        if(readDB.isOpen()) {
            readDB.close();
        }
        if(writeDB.isOpen()) {
            writeDB.close();
        }
        mDataBaseHelper.close();
        mDataBaseHelper = null;
    }
}
