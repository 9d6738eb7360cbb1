/*
 * Reads and writes task rows in the local SQLite table for the sync layer, using the shared
 * database handle that each instance takes from KhushiApp when it is built. Read methods turn
 * cursor rows into MyTaskLocalModel objects, either all rows in one sync state, a date-range
 * search over unsynced rows, or the first row only. Write methods run inside a transaction and
 * match existing rows by auto_ID before choosing update or insert. Small helpers count unsynced
 * rows, format the newest unsynced date for display, and delete one row or all rows. Most list
 * readers return null rather than an empty list when nothing matches.
 */
package com.galtevo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.galtevo.KhushiApp;
import com.galtevo.model.MyTaskEntriesModel;
import com.galtevo.sync.helperstub.mytask.MyTaskLocalModel;
import com.galtevo.utils.CM;
import com.galtevo.utils.KcsLog;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link Tbl_TaskEntries} is used for local database operation perform on TaskEntries table
 */

public class Tbl_TaskEntries {

    /**
     * Used by insert, update and delete calls, while the raw queries spell out TaskEntries
     * themselves, so renaming the table means changing both.
     */
    public static final String TableName = "TaskEntries";
    //Columns of the TaskEntries table
    public static final String AUTO_ID = "auto_ID";
    /**
     * Written from the model like any other field, but every update and delete in this class
     * matches rows by auto_ID, not by this id.
     */
    public static final String ID = "id";
    public static final String USER_ID = "user_id";
    public static final String TASKNAME = "taskName";
    public static final String TASKDATE = "taskDate";
    public static final String TASKSTATUS = "taskStatus";
    public static final String TASKDESC = "taskDesc";
    public static final String CLIENTNAME = "clientName";
    public static final String CLIENT_REMARK = "clientRemark";
    public static final String LAT = "lat";
    public static final String LONG = "longitude";
    public static final String IMAGEURL = "imageUrl";
    public static final String DATE = "date";
    /**
     * Queries treat 0 as the pending state when they search, count or take the latest date.
     * InsertTaskUpdate fills this column from the model's status and InsertMyTask from its isSync
     * value.
     */
    public static final String ISSYNC = "isSync";


    public static String TAG = "Tbl_TaskEntries";

    //Database object
    SQLiteDatabase sqldb;
    Context context;

    /**
     * The static handle is read once here, so an instance keeps the value KhushiApp held at
     * construction and does not see a later reassignment.
     */
    public Tbl_TaskEntries(Context ctx) {
        this.context = ctx;
        sqldb = KhushiApp.sqLiteDatabase;
    }

    /***
     * Select all task records with the given sync state, newest task date first
     * @param isSyncVal sync state to filter on
     */

    public ArrayList<MyTaskLocalModel> SelectAllList(int isSyncVal) {
        // Stays null when the query returns no rows, so callers must check for null before
        // iterating.
        ArrayList<MyTaskLocalModel> arrModelList = null;
        // The sync value is placed directly into the SQL text. Newest-first order follows how
        // SQLite compares the stored taskDate values.
        String Query = "Select * from TaskEntries where isSync = " + isSyncVal + " ORDER BY taskDate DESC";
        Log.i(TAG, Query);
        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<MyTaskLocalModel>();
            do {
                MyTaskLocalModel model = new MyTaskLocalModel();
                model.setAuto_id(cursor.getString(cursor.getColumnIndex(AUTO_ID)));
                model.setId(cursor.getString(cursor.getColumnIndex(ID)));
                model.setUser_id(cursor.getString(cursor.getColumnIndex(USER_ID)));
                model.setTaskName(cursor.getString(cursor.getColumnIndex(TASKNAME)));
                model.setTaskDate(cursor.getString(cursor.getColumnIndex(TASKDATE)));
                model.setTaskStatus(cursor.getString(cursor.getColumnIndex(TASKSTATUS)));
                model.setTaskDesc(cursor.getString(cursor.getColumnIndex(TASKDESC)));
                model.setClientRemark(cursor.getString(cursor.getColumnIndex(CLIENT_REMARK)));
                model.setClientName(cursor.getString(cursor.getColumnIndex(CLIENTNAME)));
                model.setLatitude(cursor.getString(cursor.getColumnIndex(LAT)));
                model.setLongitude(cursor.getString(cursor.getColumnIndex(LONG)));
                model.setImageUrl(cursor.getString(cursor.getColumnIndex(IMAGEURL)));
                model.setDate(cursor.getString(cursor.getColumnIndex(DATE)));
                // Only isSync is read as an int. Every other column is read as a string, whatever
                // type it is stored as.
                model.setIsSync(cursor.getInt(cursor.getColumnIndex(ISSYNC)));
                arrModelList.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrModelList;
    }

    /**
     * Getting total no. of records with the given sync state
     *
     * @param isSyncVal sync state to count
     */
    public int GetTaskSyncCount(int isSyncVal) {
        // Returned unchanged as 0 when the cursor cannot be positioned on a row.
        int syncCount = 0;
        String Query = "Select Count(*) from TaskEntries where isSync = " + isSyncVal;
        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            cursor.moveToFirst();
            // A Count(*) query always yields exactly one row, so column 0 of the first row holds
            // the total.
            syncCount = cursor.getInt(0);
            KcsLog.logd("GetSyncCount: " + syncCount);
            cursor.close();
        }
        return syncCount;
    }

    /***
     * Select task name, client name and description of all task records
     */

    public ArrayList<MyTaskLocalModel> SelectListPerString() {
        // Fills only task name, client name and description. Every other field keeps the model's
        // default, and the result is null when the table is empty.
        ArrayList<MyTaskLocalModel> arrModelList = null;
        String Query = "Select * from TaskEntries";
        Log.i(TAG, Query);
        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<MyTaskLocalModel>();
            do {
                MyTaskLocalModel model = new MyTaskLocalModel();
                model.setTaskName(cursor.getString(cursor.getColumnIndex(TASKNAME)));
                model.setClientName(cursor.getString(cursor.getColumnIndex(CLIENTNAME)));
                model.setTaskDesc(cursor.getString(cursor.getColumnIndex(TASKDESC)));
                arrModelList.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrModelList;
    }

    /**
     * Reads only the first row the query returns and gives null for an empty table. auto_id and
     * clientName are never set on the returned model.
     */
    public MyTaskLocalModel SelectAllData() {
        MyTaskLocalModel model = null;
        String Query = "Select * from TaskEntries";
        Log.i(TAG, Query);
        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            model = new MyTaskLocalModel();
            model.setId(cursor.getString(cursor.getColumnIndex(ID)));
            model.setUser_id(cursor.getString(cursor.getColumnIndex(USER_ID)));
            model.setTaskName(cursor.getString(cursor.getColumnIndex(TASKNAME)));
            model.setTaskDate(cursor.getString(cursor.getColumnIndex(TASKDATE)));
            model.setTaskStatus(cursor.getString(cursor.getColumnIndex(TASKSTATUS)));
            model.setTaskDesc(cursor.getString(cursor.getColumnIndex(TASKDESC)));
            model.setClientRemark(cursor.getString(cursor.getColumnIndex(CLIENT_REMARK)));
            model.setLatitude(cursor.getString(cursor.getColumnIndex(LAT)));
            model.setLongitude(cursor.getString(cursor.getColumnIndex(LONG)));
            model.setImageUrl(cursor.getString(cursor.getColumnIndex(IMAGEURL)));
            model.setDate(cursor.getString(cursor.getColumnIndex(DATE)));
            model.setIsSync(cursor.getInt(cursor.getColumnIndex(ISSYNC)));
        }
        cursor.close();
        return model;
    }


    /**
     * Unsynced tasks between two dates, optionally filtered by a search text
     *
     * @param startDate first date of the range
     * @param endDate   last date of the range
     */
    public ArrayList<MyTaskLocalModel> SelectAllSearch(String startDate, String endDate, String searchQuery) {

        ArrayList<MyTaskLocalModel> arrModelList = null;
        String Query;
        String[] selectionArgs = null;
        // A null or empty search string takes the else branch, where selectionArgs stays null and
        // no text filter applies.
        if (searchQuery != null && !searchQuery.isEmpty()) {
            Query = "Select * from TaskEntries where date(taskDate) BETWEEN DATE('" + startDate + "') AND DATE('" + endDate + "') AND isSync = 0 AND ( taskName LIKE ? OR taskDesc LIKE ? OR clientRemark LIKE ?) ORDER BY taskDate DESC";
            // The search text is bound through the ? placeholders, not joined into the SQL. For a
            // search of "pump", each of the three placeholders receives "%pump%", which matches
            // that text anywhere in taskName, taskDesc or clientRemark.
            String likeArg = "%" + searchQuery + "%";
            selectionArgs = new String[]{likeArg, likeArg, likeArg};
        } else {
            // BETWEEN includes both ends, and date(taskDate) drops any time part, so a task on
            // endDate at any hour still matches.
            Query = "SELECT * FROM TaskEntries where date(taskDate) BETWEEN DATE('" + startDate + "') AND DATE('" + endDate + "') AND isSync = 0 ORDER BY taskDate DESC";
        }
        Log.i(TAG, Query);
        // Null selectionArgs is valid here because the else query contains no placeholders.
        Cursor cursor = sqldb.rawQuery(Query, selectionArgs);
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<MyTaskLocalModel>();
            do {
                MyTaskLocalModel model = new MyTaskLocalModel();
                model.setAuto_id(cursor.getString(cursor.getColumnIndex(AUTO_ID)));
                model.setId(cursor.getString(cursor.getColumnIndex(ID)));
                model.setUser_id(cursor.getString(cursor.getColumnIndex(USER_ID)));
                model.setTaskName(cursor.getString(cursor.getColumnIndex(TASKNAME)));
                model.setTaskDate(cursor.getString(cursor.getColumnIndex(TASKDATE)));
                model.setTaskStatus(cursor.getString(cursor.getColumnIndex(TASKSTATUS)));
                model.setTaskDesc(cursor.getString(cursor.getColumnIndex(TASKDESC)));
                model.setClientName(cursor.getString(cursor.getColumnIndex(CLIENTNAME)));
                model.setClientRemark(cursor.getString(cursor.getColumnIndex(CLIENT_REMARK)));
                model.setLatitude(cursor.getString(cursor.getColumnIndex(LAT)));
                model.setLongitude(cursor.getString(cursor.getColumnIndex(LONG)));
                model.setImageUrl(cursor.getString(cursor.getColumnIndex(IMAGEURL)));
                model.setDate(cursor.getString(cursor.getColumnIndex(DATE)));
                model.setIsSync(cursor.getInt(cursor.getColumnIndex(ISSYNC)));
                arrModelList.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrModelList;
    }

    /***
     * Update existing task records with the given data
     * @param arrListModel tasks to update
     */
    public void InsertTaskUpdate(List<MyTaskEntriesModel> arrListModel) {
        // All updates in the list commit together. Nothing is visible to other readers until
        // endTransaction runs after setTransactionSuccessful.
        sqldb.beginTransaction();

        for (MyTaskEntriesModel model : arrListModel) {
            ContentValues values = new ContentValues();
            values.put(ID, model.getId());
            values.put(USER_ID, model.getUser_id());
            values.put(TASKNAME, model.getTaskName());
            values.put(TASKDATE, model.getTaskDate());
            values.put(TASKSTATUS, model.getTaskStatus());
            values.put(TASKDESC, model.getTaskDesc());
            values.put(CLIENTNAME, model.getClientName());
            values.put(CLIENT_REMARK, model.getClientRemark());
            values.put(LAT, model.getLat());
            values.put(LONG, model.getLongitude());
            values.put(IMAGEURL, model.getImageUrl());
            values.put(DATE, model.getDate());
            // The sync column takes the model's status value, so that status must use the same
            // 0-means-pending meaning as the queries above.
            values.put(ISSYNC, model.getStatus());

            // Only rows whose auto_ID already exists are updated. Models with no matching row are
            // skipped and never inserted, yet they are still logged below.
            if (CM.isRecordExistInDb(TableName, AUTO_ID, model.getAutoId(), sqldb)) {
                //It is exists
                String whereClause = "auto_ID=?";
                // Prefixing an empty string turns the auto ID into a string for the bind argument,
                // whatever its type.
                String[] whereArgs = new String[]{"" + model.getAutoId()};

                sqldb.update(TableName, values, whereClause, whereArgs);
            }
            Log.i(TAG, values.toString());
        }

        // Marking the transaction successful before ending it is what commits the work. If
        // endTransaction ran without this call, the changes would be rolled back.
        sqldb.setTransactionSuccessful();
        sqldb.endTransaction();


    }

    /***
     * Insert a task record, or update it when it already exists
     * @param model task to store
     */
    public void InsertMyTask(MyTaskLocalModel model) {
        // Wraps the single insert or update in its own transaction.
        sqldb.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(ID, model.getId());
        values.put(USER_ID, model.getUser_id());
        values.put(TASKNAME, model.getTaskName());
        values.put(TASKDATE, model.getTaskDate());
        values.put(TASKSTATUS, model.getTaskStatus());
        values.put(TASKDESC, model.getTaskDesc());
        values.put(CLIENT_REMARK, model.getClientRemark());
        values.put(LAT, model.getLatitude());
        values.put(LONG, model.getLongitude());
        values.put(IMAGEURL, model.getImageUrl());
        values.put(DATE, model.getDate());
        values.put(CLIENTNAME, model.getClientName());
        values.put(ISSYNC, model.getIsSync());
        // The values hold no auto_ID, so a new row gets whatever the table definition supplies for
        // that column, and an update leaves the existing auto_ID in place.
        if (!CM.isRecordExistInDb(TableName, AUTO_ID, model.getAuto_id(), sqldb)) {
            sqldb.insert(TableName, null, values);
        } else
        {
            //update
            String whereClause = "auto_ID=?";
            String[] whereArgs = new String[]{"" + model.getAuto_id()};
            sqldb.update(TableName, values, whereClause, whereArgs);
        }

        Log.i(TAG, values.toString());
        sqldb.setTransactionSuccessful();
        sqldb.endTransaction();
    }

    /***
     * Delete all records of TaskEntries table
     */
    public int deleteAll() {
        // Passing a null where clause deletes every row, and the return value is the number of
        // rows removed.
        int row = sqldb.delete(TableName, null, null);
        return row;
    }

    public int MyTaskIsSync() {
        int IsSync = 0;
        // The alias names the count column isSync, which lets the getColumnIndex(ISSYNC) lookup
        // below find it. ifnull keeps the result at 0 rather than null.
        String Query = "Select ifnull(count(*),0) as isSync  from TaskEntries where isSync = 0";
        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {

            // The value is the number of pending rows, not a 0 or 1 flag. For example, three
            // unsynced tasks give 3.
            IsSync = cursor.getInt(cursor.getColumnIndex(ISSYNC));
            cursor.close();
        }
        return IsSync;
    }

    public void deleteByID(int id) {
        // auto_ID is compared with the id as quoted text, so id 7 matches a row whose auto_ID is
        // stored as 7 or as '7'.
        sqldb.execSQL("delete from " + TableName + " where auto_ID ='" + id + "'");
    }

    public String MyTaskLastSync() {
        String max_date = "";
        // MAX returns one row holding null when no unsynced rows exist. In that case the empty
        // string set above is returned.
        String Query = "Select MAX(date) from TaskEntries where isSync = 0";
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


}
