/*
 * Stores and reads media monitor records in the MediaMonitorEntries table of the app-wide SQLite
 * handle held by KhushiApp. Local captures are saved one at a time through InsertMediaMonitor,
 * which inserts or updates by auto_ID, while InsertEntries only refreshes rows whose auto_ID
 * already exists. The isSync column drives most readers: the list, count, search and latest-date
 * queries filter on it, and the search and both summary methods are fixed to isSync = 0. Reads map
 * cursor rows onto MediaMonitorLocalModel, or for SelectAllData onto the MediaMonitorEntry request
 * model, and return null rather than an empty result when nothing matches.
 */
package com.galtevo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.galtevo.KhushiApp;
import com.galtevo.model.MediaMonitorEntriesModel;
import com.galtevo.retrofit.requestmodel.MediaMonitorEntry;
import com.galtevo.sync.helperstub.mediamonitor.MediaMonitorLocalModel;
import com.galtevo.utils.CM;
import com.galtevo.utils.KcsLog;

import java.util.ArrayList;
import java.util.List;

public class Tbl_MediaMonitorEntries {
    Context  context;
    /**
     * Copied from KhushiApp.sqLiteDatabase once, in the constructor; every method runs on this
     * reference, so a later reassignment of that static field is not seen by an existing instance.
     */
    SQLiteDatabase sqldb;
    public static final String TableName = "MediaMonitorEntries";
    /**
     * Local row key that InsertMediaMonitor, InsertEntries and deleteByID match on; it is separate
     * from id, which is copied from the model like any other column.
     */
    public static final String AUTO_ID = "auto_ID";
    public static final String ID = "id";
    public static final String USER_ID = "user_id";
    public static final String CLIENT_NAME = "clientName";
    public static final String PROPERTY_NAME = "propertyName";
    public static final String IDENTIFICATION = "identification";
    public static final String AREA = "area";
    public static final String CITY = "city";
    public static final String REMARKS = "remarks";
    public static final String THUMBNAIL_URL = "thumbnailUrl";

    public static final String MEDIA_URL = "mediaUrl";
    public static final String MEDIAMIME_TYPE = "mediaMimeType";
    public static final String LAT = "lat";
    public static final String LONG = "long";
    public static final String STATUS = "status";
    public static final String DATE = "date";
    public static final String ENCRYPT_URL = "encrypt_url";
    /**
     * Read as an int; rows holding 0 are the only ones that SelectAllSearch, MediaMonitorIsSync
     * and MediaMonitorLastSync consider.
     */
    public static final String ISSYNC = "isSync";

    public static String TAG = Tbl_MediaMonitorEntries.class.getSimpleName();

    public Tbl_MediaMonitorEntries(Context  context) {
        this.context =  context;
        sqldb =  KhushiApp.sqLiteDatabase;
    }

    /**
     * Returns every row whose isSync equals value, newest date first, with all columns mapped onto
     * local models. Returns null, not an empty list, when no row matches, so callers must check
     * for null. ORDER BY sorts the stored date text, which is chronological because dates are kept
     * as yyyy-MM-dd HH:mm:ss, the form MediaMonitorLastSync parses.
     */
    public ArrayList<MediaMonitorLocalModel> SelectAllList(int value) {
        ArrayList<MediaMonitorLocalModel> arrModelList = null;
        String Query = "Select * from MediaMonitorEntries where isSync = "+value+" ORDER BY date DESC";
        Log.i(TAG, Query);
        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<>();
            do {
                MediaMonitorLocalModel model = new MediaMonitorLocalModel();
                model.setAutoId(cursor.getString(cursor.getColumnIndex(AUTO_ID)));
                model.setId(cursor.getString(cursor.getColumnIndex(ID)));
                model.setUser_id(cursor.getString(cursor.getColumnIndex(USER_ID)));
                model.setClientName(cursor.getString(cursor.getColumnIndex(CLIENT_NAME)));
                model.setPropertyName(cursor.getString(cursor.getColumnIndex(PROPERTY_NAME)));
                model.setIdentification(cursor.getString(cursor.getColumnIndex(IDENTIFICATION)));
                model.setArea(cursor.getString(cursor.getColumnIndex(AREA)));
                model.setCity(cursor.getString(cursor.getColumnIndex(CITY)));
                model.setRemarks(cursor.getString(cursor.getColumnIndex(REMARKS)));
                model.setThumbnail_url(cursor.getString(cursor.getColumnIndex(THUMBNAIL_URL)));
                model.setMedia_url(cursor.getString(cursor.getColumnIndex(MEDIA_URL)));
                model.setMediaMimeType(cursor.getString(cursor.getColumnIndex(MEDIAMIME_TYPE)));
                model.setLat(cursor.getString(cursor.getColumnIndex(LAT)));
                model.setLongitude(cursor.getString(cursor.getColumnIndex(LONG)));
                model.setDate(cursor.getString(cursor.getColumnIndex(DATE)));
                model.setEncryptUrl(cursor.getString(cursor.getColumnIndex(ENCRYPT_URL)));
                // isSync is the only column read as an int; every other column is read as a
                // string.
                model.setIs_sync(cursor.getInt(cursor.getColumnIndex(ISSYNC)));
                model.setStatus(cursor.getString(cursor.getColumnIndex(STATUS)));
                arrModelList.add(model);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return arrModelList;
        }
    /**
     * Reads every row regardless of sync flag but fills only the six free-text fields, so ids,
     * media, location, date and sync flag stay unset on each model. Returns null when the table is
     * empty.
     */
    public ArrayList<MediaMonitorLocalModel> SelectListPerString() {
        ArrayList<MediaMonitorLocalModel> arrModelList = null;
        String Query = "Select * from MediaMonitorEntries";
        Log.i(TAG, Query);
        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<>();
            do {
                MediaMonitorLocalModel model = new MediaMonitorLocalModel();
                model.setClientName(cursor.getString(cursor.getColumnIndex(CLIENT_NAME)));
                model.setPropertyName(cursor.getString(cursor.getColumnIndex(PROPERTY_NAME)));
                model.setIdentification(cursor.getString(cursor.getColumnIndex(IDENTIFICATION)));
                model.setArea(cursor.getString(cursor.getColumnIndex(AREA)));
                model.setCity(cursor.getString(cursor.getColumnIndex(CITY)));
                model.setRemarks(cursor.getString(cursor.getColumnIndex(REMARKS)));
                arrModelList.add(model);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return arrModelList;
    }

    /**
     * COUNT(*) always yields exactly one row, so a filter that matches nothing gives 0 rather than
     * an empty cursor.
     */
    public int GetMediaSyncCount(int syncVal) {
        int count = 0;
        String query = "Select Count(*) from MediaMonitorEntries where isSync = "+syncVal;
        Cursor cursor = sqldb.rawQuery(query, null);
        if (cursor != null && cursor.moveToFirst()) {
            cursor.moveToFirst();
            KcsLog.logd("GetSyncCount: "+cursor.getInt(0));
            count = cursor.getInt(0);
            cursor.close();
        }
        return count;
    }
    /**
     * Lists isSync = 0 rows whose day falls within startDate to endDate, newest first. date(...)
     * strips the time on both sides, so both ends are inclusive: with start and end set to the
     * same day, every entry of that day is returned whatever its time. A non-empty searchString
     * also requires a substring match in at least one of six text columns. Returns null on no
     * match.
     */
    public ArrayList<MediaMonitorLocalModel> SelectAllSearch(String startDate, String endDate, String searchString) {
        ArrayList<MediaMonitorLocalModel> arrModelList = null;
        String Query;
        String[] args;
        if (searchString != null && !searchString.isEmpty()) {
            // Wrapping in % on both sides makes this a substring test, for example park matches
            // Central Park Road; SQLite LIKE ignores ASCII case, and any % or _ the user types
            // acts as a wildcard.
            String like = "%" + searchString + "%";
            Query = "Select * from MediaMonitorEntries where  date(date) BETWEEN  DATE(?) " +
                    "AND DATE(?) AND isSync = 0 AND (clientName LIKE ? OR propertyName LIKE ? " +
                    "OR identification LIKE ? OR area LIKE ? OR city LIKE ? OR remarks LIKE ?) ORDER BY date DESC";
            // Order must match the placeholders: the two dates first, then the same pattern once
            // for each of the six LIKE clauses.
            args = new String[]{String.valueOf(startDate), String.valueOf(endDate), like, like, like, like, like, like};
        }else {
            Query = "SELECT * FROM MediaMonitorEntries where date(date) BETWEEN DATE(?) AND DATE(?) AND isSync = 0 ORDER BY date DESC";
            args = new String[]{String.valueOf(startDate), String.valueOf(endDate)};
        }
        Log.i(TAG, Query);
        Cursor cursor = sqldb.rawQuery(Query, args);
        if (cursor != null && cursor.moveToFirst()) {
            arrModelList = new ArrayList<>();
            do {
                MediaMonitorLocalModel model = new MediaMonitorLocalModel();
                model.setAutoId(cursor.getString(cursor.getColumnIndex(AUTO_ID)));
                model.setId(cursor.getString(cursor.getColumnIndex(ID)));
                model.setUser_id(cursor.getString(cursor.getColumnIndex(USER_ID)));
                model.setClientName(cursor.getString(cursor.getColumnIndex(CLIENT_NAME)));
                model.setPropertyName(cursor.getString(cursor.getColumnIndex(PROPERTY_NAME)));
                model.setIdentification(cursor.getString(cursor.getColumnIndex(IDENTIFICATION)));
                model.setArea(cursor.getString(cursor.getColumnIndex(AREA)));
                model.setCity(cursor.getString(cursor.getColumnIndex(CITY)));
                model.setRemarks(cursor.getString(cursor.getColumnIndex(REMARKS)));
                model.setThumbnail_url(cursor.getString(cursor.getColumnIndex(THUMBNAIL_URL)));
                model.setMedia_url(cursor.getString(cursor.getColumnIndex(MEDIA_URL)));
                model.setMediaMimeType(cursor.getString(cursor.getColumnIndex(MEDIAMIME_TYPE)));
                model.setLat(cursor.getString(cursor.getColumnIndex(LAT)));
                model.setLongitude(cursor.getString(cursor.getColumnIndex(LONG)));
                model.setDate(cursor.getString(cursor.getColumnIndex(DATE)));
                model.setEncryptUrl(cursor.getString(cursor.getColumnIndex(ENCRYPT_URL)));
                model.setIs_sync(cursor.getInt(cursor.getColumnIndex(ISSYNC)));
                model.setStatus(cursor.getString(cursor.getColumnIndex(STATUS)));
                arrModelList.add(model);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return arrModelList;
    }


    /**
     * Maps only the first row of the unfiltered table, and the query has no ORDER BY, so which row
     * that is is not fixed. Thumbnail URL, auto_ID and isSync are not copied. Returns null when
     * the table is empty.
     */
    public MediaMonitorEntry SelectAllData() {
        MediaMonitorEntry model = null;
        String Query = "Select * from MediaMonitorEntries";
        Log.i(TAG, Query);
        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            model = new MediaMonitorEntry();
            model.setId(cursor.getString(cursor.getColumnIndex(ID)));
            model.setUserId(cursor.getString(cursor.getColumnIndex(USER_ID)));
            model.setClientName(cursor.getString(cursor.getColumnIndex(CLIENT_NAME)));
            model.setPropertyName(cursor.getString(cursor.getColumnIndex(PROPERTY_NAME)));
            model.setIdentification(cursor.getString(cursor.getColumnIndex(IDENTIFICATION)));
            model.setArea(cursor.getString(cursor.getColumnIndex(AREA)));
            model.setCity(cursor.getString(cursor.getColumnIndex(CITY)));
            model.setRemarks(cursor.getString(cursor.getColumnIndex(REMARKS)));
            model.setMediaUrl(cursor.getString(cursor.getColumnIndex(MEDIA_URL)));
            model.setMediaMimeType(cursor.getString(cursor.getColumnIndex(MEDIAMIME_TYPE)));
            model.setLat(cursor.getString(cursor.getColumnIndex(LAT)));
            model.setLong(cursor.getString(cursor.getColumnIndex(LONG)));
            model.setStatus(cursor.getString(cursor.getColumnIndex(STATUS)));
            model.setDate(cursor.getString(cursor.getColumnIndex(DATE)));
            model.setEncrypt_url(cursor.getString(cursor.getColumnIndex(ENCRYPT_URL)));
            }
        if (cursor != null) {
            cursor.close();
        }

        return model;

    }

    /**
     * Never inserts: each model updates the row whose auto_ID matches, and models with no such row
     * are skipped. encrypt_url is not in the values, so each updated row keeps its stored one. All
     * updates share one transaction, so either every change is kept or none is.
     */
    public void InsertEntries(List<MediaMonitorEntriesModel> arrListModel) {
        sqldb.beginTransaction();
        try {
            for (MediaMonitorEntriesModel model : arrListModel) {
                ContentValues values = new ContentValues();
                values.put(ID, model.getId());
                values.put(USER_ID, model.getUser_id());
                values.put(CLIENT_NAME, model.getClientName());
                values.put(PROPERTY_NAME, model.getPropertyName());
                values.put(IDENTIFICATION, model.getIdentification());
                values.put(AREA, model.getArea());
                values.put(CITY, model.getCity());
                values.put(REMARKS, model.getRemarks());
                values.put(THUMBNAIL_URL, model.getThumbnail_url());
                // Stores the media URL collection as one comma-joined string, for example two URLs
                // a and b become a,b; InsertMediaMonitor instead stores getMedia_url unchanged.
                values.put(MEDIA_URL, TextUtils.join(",", model.getMedia_url()));
                values.put(MEDIAMIME_TYPE, model.getMediaMimeType());
                values.put(LAT, model.getLat());
                values.put(LONG, model.getLongitude());
                values.put(STATUS, model.getStatus());
                values.put(DATE, model.getDate());
                values.put(ISSYNC, model.getStatus());
                // Only a model whose auto_ID already has a row is written.
                if (CM.isRecordExistInDb(TableName, AUTO_ID, model.getAutoId(), sqldb)) {
                    sqldb.update(TableName, values, AUTO_ID + "=?", new String[]{"" + model.getAutoId()});
                }
            }
            // Reached only if no statement threw; an exception in the loop rolls the whole list back.
            sqldb.setTransactionSuccessful();
        } finally {
            // Runs even when the loop throws, so the shared handle is not left inside an open
            // transaction.
            sqldb.endTransaction();
        }
    }

    /**
     * Upserts one local capture keyed by auto_ID: it inserts a new row when none matches, and
     * otherwise overwrites every listed column, encrypt_url and isSync included, with the model's
     * values. auto_ID is not among the values, so on insert the table supplies it.
     */
    public void InsertMediaMonitor(MediaMonitorLocalModel model) {

        sqldb.beginTransaction();

        ContentValues values = new ContentValues();
        values.put(ID, model.getId());
        values.put(USER_ID, model.getUser_id());
        values.put(CLIENT_NAME, model.getClientName());
        values.put(PROPERTY_NAME, model.getPropertyName());
        values.put(IDENTIFICATION, model.getIdentification());
        values.put(AREA, model.getArea());
        values.put(CITY, model.getCity());
        values.put(REMARKS, model.getRemarks());
        values.put(THUMBNAIL_URL, model.getThumbnail_url());
        values.put(MEDIA_URL, model.getMedia_url());
        values.put(MEDIAMIME_TYPE, model.getMediaMimeType());
        values.put(LAT, model.getLat());
        values.put(LONG, model.getLongitude());
        values.put(DATE,model.getDate());
        values.put(ENCRYPT_URL,model.getEncryptUrl());
        values.put(STATUS, model.getStatus());
        values.put(ISSYNC, model.getIs_sync());

        if (!CM.isRecordExistInDb(TableName, AUTO_ID, model.getAutoId(), sqldb)) {
            sqldb.insert(TableName, null, values);
        } else {
            sqldb.update(TableName, values, AUTO_ID + "=?", new String[]{"" + model.getAutoId()});
        }
        // Commits the single insert or update.
        sqldb.setTransactionSuccessful();
        sqldb.endTransaction();
    }


    /**
     * Removes the row whose auto_ID equals id; the number is placed in the SQL as a quoted
     * literal.
     */
    public void deleteByID(int id){
        sqldb.execSQL("delete from " + TableName + " where " + AUTO_ID + " ='" + id + "'");
    }

    /**
     * Clears every row of this table and passes back the value SQLiteDatabase.delete reports.
     */
    public int deleteAll() {
        int row = sqldb.delete(TableName, null, null);
        return row;
    }

    /**
     * Counts rows with isSync = 0. The count is aliased as isSync so that getColumnIndex(ISSYNC)
     * finds it; renaming either the alias or the constant would make that lookup fail. ifnull
     * keeps the value at 0 when no row matches.
     */
    public int MediaMonitorIsSync() {
        int IsSync = 0;
        String Query = "Select ifnull(count(*),0) as isSync  from MediaMonitorEntries where isSync = 0";
        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            IsSync = cursor.getInt(cursor.getColumnIndex(ISSYNC));
            cursor.close();
        }
        return IsSync;
    }
    /**
     * Finds the latest date among isSync = 0 rows and reformats it from yyyy-MM-dd HH:mm:ss to the
     * display form MMMM dd, yyyy | hh:mm aaa, which spells out the month and uses a 12-hour clock
     * with an AM/PM marker.
     */
    public String MediaMonitorLastSync() {
        String max_date = "";
        String Query = "Select MAX(date) from MediaMonitorEntries where isSync = 0";
        Cursor cursor = sqldb.rawQuery(Query, null);
        if (cursor != null && cursor.moveToFirst()) {
            // MAX over no rows still returns one row holding NULL; this check turns that case into
            // the empty-string result.
            if(cursor.getString(0)!=null) {
                max_date = CM.converDateFormate("yyyy-MM-dd HH:mm:ss", "MMMM dd, yyyy | hh:mm aaa", cursor.getString(0).toString());
            }
            cursor.close();
        }
        return max_date;
    }
}
