/*
 * A started service that, on creation, subscribes one GPS listener to location updates, saves each
 * fix into dblLat and dblLng, and shows the fix as a toast. The listener array is built when the
 * object is constructed, so it already exists when onCreate registers index 0. onDestroy removes
 * that same instance. onBind returns null, so clients can start the service but cannot bind to it.
 */
package com.galtevo.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

public class TempService extends Service {

    private static final String TAG = "BOOMBOOMTESTGPS";

    /**
     * The minimum time between updates, in milliseconds.
     */
    private static final int LOCATION_INTERVAL = 1000;
    /**
     * A distance of zero means updates are not held back by how far the device has moved.
     */
    private static final float LOCATION_DISTANCE = 0;

    private LocationManager mLocationManager = null;
    double dblLat = 0;
	double dblLng = 0;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand");
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        Log.e(TAG, "onCreate");
        // Must run before the request below, because mLocationManager starts as null.
        initializeLocationManager();
        
		try {
		    // Register for periodic location updates.
	        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
	                LOCATION_INTERVAL, LOCATION_DISTANCE, mLocationListeners[0]);
		} catch (java.lang.SecurityException ex) {
		    // This branch is reached when location permission is not granted; an
		    // IllegalArgumentException from the request is swallowed without a log.
		    Log.i(TAG, "fail to request location update, ignore", ex);
		} catch (IllegalArgumentException ex) {
		}
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy");
        // Removes the exact listener object that onCreate registered.
        mLocationManager.removeUpdates(mLocationListeners[0]);
        super.onDestroy();       
    }

    private void initializeLocationManager() {
    	Log.e(TAG, "initializeLocationManager");    	
    	// Fetched only once; later calls keep the existing manager.
    	if (mLocationManager == null) {
            mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }
    }
    
    /**
     * A non-static inner class, so each fix can write the service's dblLat and dblLng and use its
     * application context.
     */
    private class LocationListener implements android.location.LocationListener {
        Location mLastLocation;

        public LocationListener(String provider) {
            Log.e(TAG, "LocationListener " + provider);
            mLastLocation = new Location(provider);
        }

        @Override
        public void onLocationChanged(Location location) {
            Log.e(TAG, "onLocationChanged: " + location);
            mLastLocation.set(location);
            	
            dblLat = location.getLatitude();
            dblLng = location.getLongitude();
            
            // Updates requested on the main thread are delivered on its looper, so the toast is
            // shown from the main thread.
            Toast.makeText(getApplicationContext(), "Lat:- "+dblLat+" Long:- "+dblLng, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.e(TAG, "onProviderDisabled: " + provider);            
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.e(TAG, "onProviderEnabled: " + provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.e(TAG, "onStatusChanged: " + provider);
        }
    }

    /**
     * Index 0 is the only listener, and it is the one registered and removed above.
     */
    LocationListener[] mLocationListeners = new LocationListener[] {        
            new LocationListener(LocationManager.GPS_PROVIDER)
    };

}
