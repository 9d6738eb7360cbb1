/*
 * Sets up process-wide services when the application starts: multidex, a default font, the web
 * service client, upload service settings and the local SQLite database. initDatabaseProcess opens
 * the database through DbHelper, publishes it in the static sqLiteDatabase field, copies the
 * database file into the app's files directory, and then runs CM.DBAlterTable. The static mContext
 * lets other code reach the application context without holding an activity.
 */
package com.galtevo;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.multidex.MultiDex;

import com.galtevo.database.DbHelper;
import com.galtevo.retrofit.WebServiceClient;
import com.galtevo.utils.CM;
import com.galtevo.utils.CV;
import com.galtevo.utils.KcsLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.gotev.uploadservice.Logger;
import net.gotev.uploadservice.UploadService;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class KhushiApp extends Application {

    public DbHelper dbHelper;
    public static SQLiteDatabase sqLiteDatabase;
    /**
     * Starts as true in each process; only the setter changes it, and nothing here persists it.
     */
    private boolean isFirstTimeSelected = true;
    public boolean isFirstTimeSelected() {
        return isFirstTimeSelected;
    }
    public void setFirstTimeSelected(boolean firstTimeSelected) {
        isFirstTimeSelected = firstTimeSelected;
    }
    private static Context mContext;
    private KhushiApp khushiApp;

    @Override
    public void onCreate() {
        super.onCreate();

        MultiDex.install(this);
        // Stored statically so getAppContext works from anywhere, but it returns null until
        // onCreate has run.
        mContext = getApplicationContext();
        khushiApp = this;

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

        WebServiceClient.init(this);
        initDatabaseProcess(this);

        /**Setup Upload Service*/
        UploadService.NAMESPACE = CV.UPLOAD_SERVICE_TAG;

        /**Enable debug logging*/
        Logger.setLogLevel(Logger.LogLevel.DEBUG);
    }

    public void initDatabaseProcess(Context activity) {
        dbHelper = new DbHelper(activity);
        // An IOException from any of the three steps is only printed, so the later steps are
        // skipped and sqLiteDatabase may stay unset, yet DBAlterTable still runs.
        try {
            dbHelper.createDataBase();
            sqLiteDatabase = dbHelper.openDataBase();
            copyDataBase(KhushiApp.this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        CM.DBAlterTable();
    }

    public static Context getAppContext() {
        return mContext;
    }

    /**
     * Copies the file at /data/data/<package>/databases/DB_NAME to getFilesDir()/DB_NAME in
     * 1024-byte chunks, replacing any earlier copy. The loop ends when read returns -1 at the end
     * of the file.
     */
    public static void copyDataBase(Context context) throws IOException {

        KcsLog.logd("Copy Database called");
        //Open your local db as the input stream
        String DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";

        InputStream myInput = new FileInputStream(new File(DB_PATH + DbHelper.DB_NAME));

        //Open the empty db as the output stream, in the app's own storage
        File newFolder = new File(context.getFilesDir().toString()
                + "/files/");
        if (!newFolder.exists()) {
            newFolder.mkdirs();
        }

        String outFileName = context.getFilesDir().toString()+"/"+ DbHelper.DB_NAME;

        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

        KcsLog.logd("Copy Database Done");
    }


}
