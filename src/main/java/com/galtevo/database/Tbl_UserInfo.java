/*
 * Stores the logged-in user's mobile, user name, member ID and login token in a local table, using
 * the shared KhushiApp database handle. The readers return ModelLogInRequest objects built from
 * all rows or from the first row only. UserInfoInsert adds a row without checking for an existing
 * one, and deleteAll clears the table.
 */
package com.galtevo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.galtevo.KhushiApp;
import com.galtevo.retrofit.requestmodel.ModelLogInRequest;

import java.util.ArrayList;

/**
 * For Saving User information
 */

public class Tbl_UserInfo {

    public static final String TableName = "UserInfo";
    //Columns of the UserInfo table
    public static final String AUTO_ID = "auto_ID";
    public static final String MOBILE = "Mobile";
    public static final String USERNAME = "UserName";
    public static final String MEMBER_ID = "member_id";
    public static final String LOGIN_TOKEN = "login_token";

    public static String TAG = "Tbl_UserInfo";

    //Database object
    SQLiteDatabase sqldb;
    Context context;

    public Tbl_UserInfo(Context ctx) {
        this.context = ctx;
        // The handle is read once here. Every table class reads the same static, so they all share
        // one database connection.
        sqldb = KhushiApp.sqLiteDatabase;
    }

    /***
     * Select all records of UserInfo table
     */

    public ArrayList<ModelLogInRequest> SelectAllList() {
        // Null, not an empty list, when the table has no rows.
        ArrayList<ModelLogInRequest> arrModelList = null;
        String Query = "Select * from UserInfo";
        Log.i(TAG, Query);
        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<ModelLogInRequest>();
            do {
                ModelLogInRequest model = new ModelLogInRequest();
                model.setMobile(cursor.getString(cursor.getColumnIndex(MOBILE)));
                model.setUsername(cursor.getString(cursor.getColumnIndex(USERNAME)));
                model.setMemberId(cursor.getString(cursor.getColumnIndex(MEMBER_ID)));
                model.setLoginToken(cursor.getString(cursor.getColumnIndex(LOGIN_TOKEN)));
                arrModelList.add(model);
            } while (cursor.moveToNext());
        }
        // The cursor is closed on both paths, including when no rows were found.
        if (cursor != null) {
            cursor.close();
        }
        return arrModelList;
    }

    /**
     * Reads only the first row and returns null when the table is empty.
     */
    public ModelLogInRequest SelectAllData() {
        ModelLogInRequest model = null;
        String Query = "Select * from UserInfo";
        Log.i(TAG, Query);
        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            model = new ModelLogInRequest();
            model.setMobile(cursor.getString(cursor.getColumnIndex(MOBILE)));
            model.setUsername(cursor.getString(cursor.getColumnIndex(USERNAME)));
            model.setMemberId(cursor.getString(cursor.getColumnIndex(MEMBER_ID)));
            model.setLoginToken(cursor.getString(cursor.getColumnIndex(LOGIN_TOKEN)));
        }
        if (cursor != null) {
            cursor.close();
        }
        return model;
    }

    /***
     * Insert data into UserInfo table
     */
    public void UserInfoInsert(ModelLogInRequest model) {
        // Always inserts, with no check for an existing row. Calling it twice without deleteAll
        // leaves two rows, and SelectAllData then returns whichever row the query gives first.
        sqldb.beginTransaction();
        ContentValues values = new ContentValues();

        values.put(MOBILE, model.getMobile());
        values.put(USERNAME, model.getUsername());
        values.put(MEMBER_ID, model.getMemberId());
        values.put(LOGIN_TOKEN, model.getLoginToken());

        sqldb.insert(TableName, null, values);
        sqldb.setTransactionSuccessful();
        sqldb.endTransaction();
    }


    /***
     * Delete all user information
     */
    public int deleteAll() {
        // With a null where clause, every row is removed and the count of removed rows is
        // returned.
        int row = sqldb.delete(TableName, null, null);
        return row;
    }


}
