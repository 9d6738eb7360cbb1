/*
 * Keeps notifications in the NotificationEntries table of the shared SQLite handle held by
 * KhushiApp. Server entries arrive through InsertEntries and local models through
 * InsertNotification. Both upsert each list by the id column inside one transaction, and only the
 * local path also writes auto_ID. SelectAllList reads everything back newest created_on first,
 * while SelectAllData returns just the first row as a response model, and both return null when
 * the table is empty.
 */
package com.galtevo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.galtevo.KhushiApp;
import com.galtevo.model.NotificationLocalModel;
import com.galtevo.retrofit.responsemodel.NotificationEntry;
import com.galtevo.utils.CM;

import java.util.ArrayList;
import java.util.List;

public class Tbl_NotificationEntries {
    Context context;
    /**
     * Copied from KhushiApp.sqLiteDatabase at construction; a later reassignment of that static
     * field is not seen here.
     */
    SQLiteDatabase sqldb;
    public static final String TableName = "NotificationEntries";
    /**
     * Written only by InsertNotification; every lookup and update here matches on id, never on
     * this column.
     */
    public static final String AUTO_ID = "auto_ID";
    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String CREATED_ON = "created_on";
    public static String TAG = Tbl_NotificationEntries.class.getSimpleName();

    public Tbl_NotificationEntries(Context context) {
        this.context = context;
        sqldb = KhushiApp.sqLiteDatabase;
    }

    /**
     * Returns all notifications with created_on compared as stored text, descending, so
     * newest-first holds only while every value shares one sortable format. Returns null when the
     * table is empty.
     */
    public ArrayList<NotificationLocalModel> SelectAllList() {
        ArrayList<NotificationLocalModel> arrModelList = null;
        String Query = "Select * from NotificationEntries ORDER BY created_on DESC";
        Log.i(TAG, Query);
        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<>();
            do {
                NotificationLocalModel model = new NotificationLocalModel();
                model.setAuto_id(cursor.getString(cursor.getColumnIndex(AUTO_ID)));
                model.setId(cursor.getString(cursor.getColumnIndex(ID)));
                model.setTitle(cursor.getString(cursor.getColumnIndex(TITLE)));
                model.setDescription(cursor.getString(cursor.getColumnIndex(DESCRIPTION)));
                model.setCreated_on(cursor.getString(cursor.getColumnIndex(CREATED_ON)));
                arrModelList.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrModelList;
    }

    /**
     * Maps only the first row, and with no ORDER BY that row is not fixed by the query; auto_ID is
     * not copied into the response model. Returns null when the table is empty.
     */
    public  NotificationEntry SelectAllData() {
        NotificationEntry model = null;
        String Query = "Select * from NotificationEntries";
        Log.i(TAG, Query);
        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            model = new  NotificationEntry();
            model.setId(cursor.getString(cursor.getColumnIndex(ID)));
            model.setTitle(cursor.getString(cursor.getColumnIndex(TITLE)));
            model.setDescription(cursor.getString(cursor.getColumnIndex(DESCRIPTION)));
            model.setCreatedOn(cursor.getString(cursor.getColumnIndex(CREATED_ON)));
        }
        cursor.close();

        return model;

    }

    /**
     * For each server entry, inserts a row when no row has its id and otherwise overwrites title,
     * description and created_on on the row with that id. auto_ID is never set here.
     */
    public void InsertEntries(List<NotificationEntry> arrListModel) {

        sqldb.beginTransaction();
        for (NotificationEntry model : arrListModel) {

            ContentValues values = new ContentValues();

            values.put(ID, model.getId());
            values.put(TITLE, model.getTitle());
            values.put(DESCRIPTION, model.getDescription());
            values.put(CREATED_ON, model.getCreatedOn());

            if (!CM.isRecordExistInDb(TableName, ID, model.getId(), sqldb)) {
                 sqldb.insert(TableName, null, values);
            } else {
                sqldb.update(TableName, values, ID + "=?", new String[]{"" + model.getId()});

            }
        }
        // Commits the inserts and updates for the whole list together.
        sqldb.setTransactionSuccessful();
        sqldb.endTransaction();
    }

    /**
     * Same upsert by id as InsertEntries, but for local models; it also writes auto_ID, so
     * updating an existing id replaces that row's stored auto_ID with the model's value.
     */
    public void InsertNotification(List<NotificationLocalModel> arrListModel) {

        sqldb.beginTransaction();
        for (NotificationLocalModel model : arrListModel) {

            ContentValues values = new ContentValues();
            values.put(AUTO_ID, model.getAuto_id());
            values.put(ID, model.getId());
            values.put(TITLE, model.getTitle());
            values.put(DESCRIPTION, model.getDescription());
            values.put(CREATED_ON, model.getCreated_on());

            if (!CM.isRecordExistInDb(TableName, ID, model.getId(), sqldb)) {
                sqldb.insert(TableName, null, values);
            } else {
                sqldb.update(TableName, values, ID + "=?", new String[]{"" + model.getId()});

            }
        }
        sqldb.setTransactionSuccessful();
        sqldb.endTransaction();
    }
    /**
     * Empties the table and passes back the value SQLiteDatabase.delete reports.
     */
    public int deleteAll() {
        int row = sqldb.delete(TableName, null, null);
        return row;
    }

}
