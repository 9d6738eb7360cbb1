/*
 * Foreground service that turns fused location fixes into stored travel points. Each start command
 * binds to SyncHelperService, posts a foreground notification, starts updates on the shared
 * FusedLocationSingleton and registers for its local location broadcast. Every received fix is
 * saved to preferences as the current position. When the fix is at least CV.FUSED_DISTANCE_METER
 * from the last stored point, a MyTravelLocalModel carrying coordinates, a timestamp, an unsynced
 * flag and the time since the previous point is saved through MyTravelHelper. The stored point and
 * time then advance to it. onDestroy reverses each start step.
 */
package com.galtevo.servicefused;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.Environment;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;

import com.galtevo.KhushiApp;
import com.galtevo.R;
import com.galtevo.services.SyncHelperService;
import com.galtevo.sync.helperstub.travel.MyTravelHelper;
import com.galtevo.sync.helperstub.travel.MyTravelLocalModel;
import com.galtevo.utils.CM;
import com.galtevo.utils.CV;
import com.galtevo.utils.KcsLog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FusedServices extends Service {

    private static String TAG = "FusedServie";
    /**
     * Set on the first non-null location and cleared in onDestroy.
     */
    public static boolean isUploading = false;
    MyTravelHelper mMyTravelHelper;
    /**
     * Last received coordinates; both stay 0 until the first non-null fix.
     */
    double dblLat = 0;// latitude
    double dblLng = 0;// longitude
    PowerManager.WakeLock wakeLock;
    /**
     * Set when the bind to SyncHelperService completes and cleared on disconnect, so it is null
     * before then.
     */
    private SyncHelperService mService;
    private File strFilePath = CM.getTempPath();

    /**
     * Returning null means nothing can bind to this service; it runs only through start commands.
     */
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        KcsLog.logd(TAG, "Service Created");
    }

    /**
     * Each start command repeats all three steps. START_STICKY asks the system to recreate the
     * service after it is killed and call this again, possibly with a null intent, which is never
     * read here.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        bindService(new Intent(this, SyncHelperService.class), mConnection,
                Context.BIND_AUTO_CREATE);
        serviceForground();
        handleStart();
        return START_STICKY;
    }

    /**
     * The broadcast is local, so only receivers in this process, such as mLocationUpdated, get the
     * fixes the singleton sends.
     */
    private void handleStart() {
        FusedLocationSingleton.getInstance().startLocationUpdates();
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mLocationUpdated,
                new IntentFilter(Const.INTENT_FILTER_LOCATION_UPDATE));
    }


    /**
     * Builds a minimal notification titled "Khushi" with the launcher icon and moves the service
     * to the foreground under the id CV.FOREGROUND_SERVICE.
     */
    private void serviceForground() {

        Intent notificationIntent = new Intent(this, FusedServices.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, 0);

        @SuppressWarnings("deprecation") Notification mNotification = new Notification.Builder(
                this).setContentTitle("Khushi").setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent).build();

        // A foreground notification keeps the service running in the background.
        startForeground(CV.FOREGROUND_SERVICE, mNotification);
    }

    /**
     * Tracks the binding made in onStartCommand and released by unbindService in onDestroy.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // The bound service runs in this process, so its binder can be cast
            // to the local binder to reach the service object directly.
            mService = ((SyncHelperService.LocalBinder) service).getService();
        }

        public void onServiceDisconnected(ComponentName className) {
            mService = null;
        }
    };

    /**
     * Any exception thrown while reading or handling a fix is swallowed here, so one failed update
     * does not stop later ones.
     */
    private BroadcastReceiver mLocationUpdated = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Location location = intent.getParcelableExtra(Const.LBM_EVENT_LOCATION_UPDATE);
                sendLatLongToServer(location);
            } catch (Exception e) {
            }

        }
    };

    /**
     * Saves the fix as the current location, then measures it against the last stored travel
     * point; only a move of at least CV.FUSED_DISTANCE_METER produces a travel record.
     */
    private void sendLatLongToServer(Location location) {

        KcsLog.logd("Google", "Location Changed");

        // A null location only logs the previous latitude; no preference or record is written.
        if (location == null) {
            KcsLog.logd("Google", "Location Update->" + dblLat);
        } else {
            isUploading = true;
            try {

                dblLat = location.getLatitude();
                dblLng = location.getLongitude();
                // The current location is written as strings on every non-null fix, whatever the
                // distance moved.
                CM.setSp(KhushiApp.getAppContext(), CV.PREFS_CURRENT_LOCATION_LAT, "" + dblLat);
                CM.setSp(KhushiApp.getAppContext(), CV.PREFS_CURRENT_LOCATION_LNG, "" + dblLng);


                // Until a point has been stored, the reference point reads as "0.0", "0.0", so the
                // first fix is measured from latitude 0, longitude 0.
                String defaultLatLNG = "0.0";
                String dblPrefsLat = (String) CM.getSp(getApplicationContext(), CV.PREFS_LOCATION_LAT, defaultLatLNG);
                String dblPrefsLng = (String) CM.getSp(getApplicationContext(), CV.PREFS_LOCATION_LNG, defaultLatLNG);
                // The cast expects the preference to hold a Long; a value of any other type throws
                // and is caught below.
                // Holds the time of the last stored point; with none yet, the time counts from now.
                long timeNow = System.currentTimeMillis();
                long getTimeEleps =  (Long) CM.getSp(KhushiApp.getAppContext(), CV.PREFS_TIME_ELEPS_MILLI, timeNow);
                // Distance in meters between the new fix and the stored point, in float precision;
                // this value alone decides the branch below. A stored string that is not a number
                // makes parseFloat throw, and the outer catch absorbs it.
                float distanceFlot = CM.distanceInMeter((float) dblLat, (float) dblLng, Float.parseFloat(dblPrefsLat), Float.parseFloat(dblPrefsLng));

                String distanceMiles = CM.distance(dblLat, dblLng, Double.parseDouble(dblPrefsLat), Double.parseDouble(dblPrefsLng));
                double d = Double.parseDouble(distanceMiles) * CV.METERS_PER_MILE;


                // Equality counts as a move, so a distance exactly at the threshold is recorded.
                if (distanceFlot >= CV.FUSED_DISTANCE_METER) {
                    try {

                        // Now minus the last stored point's time; e.g. a stored value of 1000 with
                        // now at 61000 gives 60000.
                        getTimeEleps = timeNow - getTimeEleps;
                        // A new helper is built for each recorded point.
                        mMyTravelHelper = new MyTravelHelper(getApplicationContext());
                        MyTravelLocalModel myTravelLocalModel = new MyTravelLocalModel();
                        myTravelLocalModel.setLatitude("" + dblLat);
                        myTravelLocalModel.setLongitude("" + dblLng);
                        myTravelLocalModel.setDate(CM.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                        // 0 marks the record as not yet synced.
                        myTravelLocalModel.setIs_sync(0);
                        // For the first recorded point the preference was absent, so timeNow -
                        // timeNow gives "0".
                        myTravelLocalModel.setTimeElapsed(Long.toString(getTimeEleps));

                        mMyTravelHelper.setData(myTravelLocalModel);


                        // The reference point and time advance only after setData returns; if
                        // saving throws, they stay as they were and the next fix is measured from
                        // the old point again.
                        CM.setSp(KhushiApp.getAppContext(), CV.PREFS_LOCATION_LAT, myTravelLocalModel.getLatitude());
                        CM.setSp(KhushiApp.getAppContext(), CV.PREFS_LOCATION_LNG, myTravelLocalModel.getLongitude());
                        // Stored as a long, matching the (Long) cast that reads this preference
                        // back.
                        CM.setSp(KhushiApp.getAppContext(), CV.PREFS_TIME_ELEPS_MILLI, timeNow);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {
                    String sp = (String) CM.getSp(this, CV.PREFS_LOCATION_LAT, defaultLatLNG);
                    String sp1 = (String) CM.getSp(this, CV.PREFS_LOCATION_LNG, defaultLatLNG);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }





    /**
     * Writes sBody to the file sFileName inside a KhushiNotes folder on external storage, creating
     * the folder when absent and replacing any existing file of that name; IOExceptions are only
     * printed.
     */
    public void generateNoteOnSD(Context context, String sFileName, String sBody) {
        try {
            File root = new File(Environment.getExternalStorageDirectory(),
                    "KhushiNotes");
            if (!root.exists()) {
                root.mkdirs();

            }
            File gpxfile = new File(root, sFileName);
            FileWriter writer = new FileWriter(gpxfile);
            writer.append(sBody);
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();

        }
    }



    /**
     * Clears the flag, removes the notification, stops the shared client's updates and disconnects
     * it, drops the receiver and unbinds, reversing what onStartCommand set up.
     */
    @Override
    public void onDestroy() {
        isUploading = false;
        stopForeground(true);
        FusedLocationSingleton.getInstance().stopLocationUpdates();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mLocationUpdated);
        unbindService(mConnection);
        super.onDestroy();
    }

    public void webCallGetMyTravels(String strLat, String strLng, String getTimeElepss) {
    }







}
