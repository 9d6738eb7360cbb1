/*
 * Extends SQLiteOpenHelper at schema version 1, so the framework calls onCreate once, when the
 * file is first made, and that runs every statement in SCHEMA. onUpgrade reruns the same
 * statements. Because each uses IF NOT EXISTS, this adds only missing tables, and a column added
 * to an existing statement does not reach a table that already exists. createDataBase and
 * openDataBase both open the writable database, which triggers creation on first use.
 */
package com.galtevo.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates and opens the app's database, khushiSalesTrackingApp.sqlite, with the tables the Tbl_*
 * classes use.
 */
public class DbHelper extends SQLiteOpenHelper {

    /**
     * The file name inside the app's database directory; a different name opens a new, empty
     * database.
     */
    public static final String DB_NAME = "khushiSalesTrackingApp.sqlite";

    /**
     * The DSR and media tables call the longitude column "long" in double quotes, while
     * TaskEntries and UserTravelEntries call it longitude, so each query must use its own table's
     * name. isSync defaults to 0 wherever it exists.
     */
    private static final String[] SCHEMA = {
            "CREATE TABLE IF NOT EXISTS DSREntries (auto_ID INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT,"
                    + " user_id TEXT, date TEXT, approachDate TEXT, visitOrCall TEXT, companyName TEXT,"
                    + " contactPerson TEXT, designation TEXT, emailId TEXT, contactNumber TEXT, remark TEXT,"
                    + " status TEXT, closeDealAmount TEXT, concerns TEXT, nextPlanOrFollowupDate TEXT,"
                    + " seniorsRemark TEXT, gradeForTheWeek TEXT, imageUrl TEXT, isSync INTEGER DEFAULT 0,"
                    + " lat TEXT, \"long\" TEXT)",
            "CREATE TABLE IF NOT EXISTS MediaMonitorEntries (auto_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " id TEXT, user_id TEXT, clientName TEXT, propertyName TEXT, identification TEXT,"
                    + " area TEXT, city TEXT, remarks TEXT, thumbnailUrl TEXT, mediaUrl TEXT,"
                    + " mediaMimeType TEXT, lat TEXT, \"long\" TEXT, status TEXT, date TEXT,"
                    + " encrypt_url TEXT, isSync INTEGER DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS NotificationEntries (auto_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " id TEXT, title TEXT, description TEXT, created_on TEXT)",
            "CREATE TABLE IF NOT EXISTS TaskEntries (auto_ID INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT,"
                    + " user_id TEXT, taskName TEXT, taskDate TEXT, taskStatus TEXT, taskDesc TEXT,"
                    + " clientName TEXT, clientRemark TEXT, lat TEXT, longitude TEXT, imageUrl TEXT,"
                    + " date TEXT, isSync INTEGER DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS UserTravelEntries (auto_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " id TEXT, lat TEXT, longitude TEXT, timeElapsed TEXT, date TEXT,"
                    + " isSync INTEGER DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS UserInfo (auto_ID INTEGER PRIMARY KEY AUTOINCREMENT, Mobile TEXT,"
                    + " UserName TEXT, member_id TEXT, login_token TEXT)"
    };

    public DbHelper(Context context) {
        // A null factory uses the default cursor. 1 is the schema version; a higher number makes
        // the framework call onUpgrade on existing files.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : SCHEMA) {
            db.execSQL(table);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    /**
     * Makes sure the database file and its tables exist.
     */
    public void createDataBase() {
        // The first call runs onCreate. The returned handle is not kept because the helper caches
        // it.
        getWritableDatabase();
    }

    public SQLiteDatabase openDataBase() {
        // While the database stays open, repeated calls return the same cached instance.
        return getWritableDatabase();
    }
}
