/*
 * Keeps travel points (position, elapsed time, date and a sync flag) in a local SQLite table
 * through the shared KhushiApp database handle. Readers build MyTravelLocalModel lists for a given
 * sync state or for an unsynced date range, and SelectAllData returns the first row as a
 * MyTravelModel. Writes either insert one new point or update existing rows matched by auto_ID
 * inside a transaction. Helpers count unsynced rows, format the newest unsynced date, and delete
 * rows by auto ID or all at once.
 */
package com.galtevo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.galtevo.KhushiApp;
import com.galtevo.model.MyTravelModel;
import com.galtevo.sync.helperstub.travel.MyTravelLocalModel;
import com.galtevo.utils.CM;
import com.galtevo.utils.KcsLog;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link Tbl_UserTravelEntries} is used for local database operation perform on UserTravelEntries table
 */

public class Tbl_UserTravelEntries {

    public static final String TableName = "UserTravelEntries";
    //Columns of the UserTravelEntries table
    public static final String AUTO_ID = "auto_ID";
    public static final String ID = "id";
    public static final String LAT = "lat";
    public static final String LONGITUDE = "longitude";
    public static final String TIMELAPSED = "timeElapsed";
    public static final String DATE = "date";
    /**
     * 0 marks a pending row in the count, search and last-date queries. UserTravelInsert fills
     * this column from the model's status.
     */
    public static final String ISSYNC = "isSync";


    public static String TAG = "Tbl_UserTravelEntries";

    //Database object
    SQLiteDatabase sqldb;
    Context context;

    public Tbl_UserTravelEntries(Context ctx) {
        this.context = ctx;
        // The database handle is taken from the static once, at construction.
        sqldb = KhushiApp.sqLiteDatabase;
    }

    /***
     * Select all travel records with the given sync state
     * @param isSyncVal sync state to filter on
     */

    public ArrayList<MyTravelLocalModel> SelectAllList(int isSyncVal) {
        // Starts as an empty list, so unlike SelectAllSearch this method returns an empty list,
        // not null, when no rows match.
        ArrayList<MyTravelLocalModel> arrModelList = new ArrayList<>();
        String Query = "Select * from UserTravelEntries where isSync = " + isSyncVal;
        Log.i(TAG, Query);
        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            // Replaces the starting list with a fresh one once at least one row exists. The result
            // is the same either way.
            arrModelList = new ArrayList<MyTravelLocalModel>();
            do {
                MyTravelLocalModel model = new MyTravelLocalModel();
                model.setAuto_id(cursor.getString(cursor.getColumnIndex(AUTO_ID)));
                model.setId(cursor.getString(cursor.getColumnIndex(ID)));
                model.setLatitude(cursor.getString(cursor.getColumnIndex(LAT)));
                model.setLongitude(cursor.getString(cursor.getColumnIndex(LONGITUDE)));
                model.setTimeElapsed(cursor.getString(cursor.getColumnIndex(TIMELAPSED)));
                model.setDate(cursor.getString(cursor.getColumnIndex(DATE)));
                model.setIs_sync(cursor.getInt(cursor.getColumnIndex(ISSYNC)));
                arrModelList.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrModelList;
    }

    /**
     * Getting total no. of travel records with the given sync state
     *
     * @param isSyncVal sync state to count
     */
    public int GetTravelSyncCount(int isSyncVal) {
        int syncCount = 0;
        // A count query always returns one row. ifnull keeps the value 0 rather than null when no
        // rows match.
        String Query = "Select ifnull(count(*),0) from UserTravelEntries where isSync = " + isSyncVal;
        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            cursor.moveToFirst();
            syncCount = cursor.getInt(0);
            KcsLog.logd("GetSyncCount: " + syncCount);
            cursor.close();
        }
        return syncCount;
    }

    /**
     * Unsynced travel records between two dates, newest first
     *
     * @param startDate first date of the range
     * @param endDate   last date of the range
     */
    public ArrayList<MyTravelLocalModel> SelectAllSearch(String startDate, String endDate) {

        // Stays null when no unsynced rows fall in the range, so callers must check for null.
        ArrayList<MyTravelLocalModel> arrModelList = null;
        // BETWEEN includes both ends, and date(date) drops the time part, so any row dated on
        // endDate matches. Only unsynced rows are returned, newest first.
        String Query = "SELECT * FROM UserTravelEntries where date(date) BETWEEN DATE('" + startDate + "') AND DATE('" + endDate + "') AND isSync = 0 order by date Desc";
        Log.i(TAG, Query);
        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<MyTravelLocalModel>();
            do {
                MyTravelLocalModel model = new MyTravelLocalModel();
                model.setAuto_id(cursor.getString(cursor.getColumnIndex(AUTO_ID)));
                model.setId(cursor.getString(cursor.getColumnIndex(ID)));
                model.setLatitude(cursor.getString(cursor.getColumnIndex(LAT)));
                model.setLongitude(cursor.getString(cursor.getColumnIndex(LONGITUDE)));
                model.setTimeElapsed(cursor.getString(cursor.getColumnIndex(TIMELAPSED)));
                model.setDate(cursor.getString(cursor.getColumnIndex(DATE)));
                model.setIs_sync(cursor.getInt(cursor.getColumnIndex(ISSYNC)));
                arrModelList.add(model);
            } while (cursor.moveToNext());
            cursor.close();
        }
        return arrModelList;
    }

    /**
     * Select the first record of UserTravelEntries table
     */
    public MyTravelModel SelectAllData() {
        // Returns a MyTravelModel built from the first row only, or null for an empty table.
        // auto_id is not set.
        MyTravelModel model = null;
        String Query = "Select * from UserTravelEntries";
        Log.i(TAG, Query);
        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            model = new MyTravelModel();
            model.setId(cursor.getString(cursor.getColumnIndex(ID)));
            model.setLatitude(cursor.getString(cursor.getColumnIndex(LAT)));
            model.setLongitude(cursor.getString(cursor.getColumnIndex(LONGITUDE)));
            model.setTimeElapsed(cursor.getString(cursor.getColumnIndex(TIMELAPSED)));
            model.setDate(cursor.getString(cursor.getColumnIndex(DATE)));
            model.setIsSync(cursor.getInt(cursor.getColumnIndex(ISSYNC)));
        }
        cursor.close();
        return model;
    }

    /***
     * Update existing travel records with the given data
     * @param arrListModel travel records to update
     */
    public void UserTravelInsert(List<MyTravelModel> arrListModel) {
        // All updates commit together in one transaction. Models without a matching auto_ID are
        // skipped and never inserted.
        sqldb.beginTransaction();

        for (MyTravelModel model : arrListModel) {
            ContentValues values = new ContentValues();
            values.put(ID, model.getId());
            values.put(LAT, model.getLatitude());
            values.put(LONGITUDE, model.getLongitude());
            values.put(TIMELAPSED, model.getTimeElapsed());
            values.put(DATE, model.getDate());
            // The sync column takes the model's status, which must follow the same 0-means-pending
            // meaning as the queries.
            values.put(ISSYNC, model.getStatus());

            if (CM.isRecordExistInDb(TableName, AUTO_ID, model.getAutoId(), sqldb)) {
                // The TextUtils check rejects a null or empty auto ID, so an update runs only for
                // a real key that is already present.
                if (model.getAutoId() != "" && !TextUtils.isEmpty(model.getAutoId())) {
                    //It is exists

                    String whereClause = "auto_ID=?";
                    String[] whereArgs = new String[]{"" + model.getAutoId()};

                    sqldb.update(TableName, values, whereClause, whereArgs);
                }
            }
        }
        // Marking the transaction successful before ending it commits the batch. Without that call
        // it would be rolled back.
        sqldb.setTransactionSuccessful();
        sqldb.endTransaction();


    }

    /***
     * Insert data into UserTravelEntries table
     */
    public void TravelInsert(MyTravelLocalModel model) {
        // Always adds a new row, with no existence check. The values hold no auto_ID, so that
        // column is left to the table definition.
        sqldb.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(ID, model.getId());
        values.put(LAT, model.getLatitude());
        values.put(LONGITUDE, model.getLongitude());
        values.put(TIMELAPSED, model.getTimeElapsed());
        values.put(DATE, model.getDate());
        values.put(ISSYNC, model.getIs_sync());
        sqldb.insert(TableName, null, values);
        sqldb.setTransactionSuccessful();
        sqldb.endTransaction();
    }

    public int TravelIsSync() {
        int IsSync = 0;
        // The alias isSync lets the getColumnIndex(ISSYNC) lookup below find the count column.
        String Query = "Select count(*) as isSync  from UserTravelEntries where isSync = 0";
        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {

            // This is the number of pending travel rows, not a flag. For example, five unsynced
            // points give 5.
            IsSync = cursor.getInt(cursor.getColumnIndex(ISSYNC));
            cursor.close();
        }
        return IsSync;
    }

    public String TravelLastSync() {
        String max_date = "";
        // MAX over unsynced rows returns null when none exist. The method then returns an empty
        // string.
        String Query = "Select MAX(date) from UserTravelEntries where isSync = 0";
        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            if (cursor.getString(0) != null) {
                // Converts the stored text from the first pattern to the second, display pattern
                // through the CM helper.
                max_date = CM.converDateFormate("yyyy-MM-dd HH:mm:ss", "MMMM dd, yyyy | hh:mm aaa", cursor.getString(0).toString());
            }
            cursor.close();
        }
        return max_date;
    }

    /**
     * Each model's row is deleted by its auto ID in its own statement, with no surrounding
     * transaction, so rows removed before a failure stay removed.
     */
    public void deleteByID(List<MyTravelModel> mModelList) {
        for (MyTravelModel model : mModelList) {
            sqldb.delete(TableName, "auto_ID=?", new String[]{model.getAutoId()});
        }
    }


    /***
     * Delete all records of UserTravelEntries table
     */
    public int deleteAll() {
        // A null where clause removes every row and returns how many were deleted.
        int row = sqldb.delete(TableName, null, null);
        return row;
    }

}
