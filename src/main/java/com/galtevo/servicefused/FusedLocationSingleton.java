/*
 * Shares one Google Play services location client across the app. Building the instance creates a
 * GoogleApiClient for the LocationServices API, prepares a balanced-power request (60 s interval,
 * 30 s fastest) and starts connecting. Once connected, and only if fine or coarse location
 * permission is granted, this object receives fused updates; each non-null fix is cached and sent
 * as an in-process broadcast using the action and extra keys from Const. stopLocationUpdates
 * removes the listener and disconnects; startLocationUpdates or getLastLocation reconnect later.
 */
package com.galtevo.servicefused;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.galtevo.KhushiApp;

public class FusedLocationSingleton implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    private LocationRequest mLocationRequest;
    private Location mLocation;
    private static FusedLocationSingleton mInstance = null;
    /**
     * 1000 * 60 = 60000 ms, a one-minute desired interval between updates.
     */
    public static final int LOCATION_FREQUENCY = 1000 * 60;
    /**
     * 30000 ms; the fused provider delivers no faster than this, even when other requesters cause
     * more frequent fixes.
     */
    public static final int FAST_LOCATION_FREQUENCY = 1000 * 30;

    /**
     * Building the client also starts connecting, so constructing the instance is enough for
     * updates to begin later in onConnected.
     */
    public FusedLocationSingleton() {
        buildGoogleApiClient();
    }

    protected GoogleApiClient mGoogleApiClient;

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        stopLocationUpdates();
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static FusedLocationSingleton getInstance() {
        if (mInstance == null) {
            mInstance = new FusedLocationSingleton();
        }
        return mInstance;
    }

    /**
     * Registers this object for both connection callbacks before connecting, so onConnected and
     * onConnectionFailed reach it.
     */
    private synchronized void buildGoogleApiClient() {

        mGoogleApiClient = new GoogleApiClient.Builder(KhushiApp.getAppContext())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        configRequestLocationUpdate();
    }

    /**
     * The request is built before connect is called, because connect is asynchronous and
     * onConnected passes mLocationRequest to requestLocationUpdates; building it afterwards could
     * leave it null when the callback fires.
     */
    private void configRequestLocationUpdate() {
        mLocationRequest = new LocationRequest()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(LOCATION_FREQUENCY)
                .setFastestInterval(FAST_LOCATION_FREQUENCY);

        if (mGoogleApiClient != null)
            if (!mGoogleApiClient.isConnected()) {
                mGoogleApiClient.connect();
            }
    }

    /**
     * Without fine or coarse permission nothing is requested, so no fixes arrive and no broadcasts
     * are sent.
     */
    private void requestLocationUpdates() {
        // The final argument to {@code requestLocationUpdates()} is a LocationListener.
        if (ActivityCompat.checkSelfPermission(KhushiApp.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(KhushiApp.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }

    /**
     * Since connect is asynchronous, isConnected is usually still false right after it and the
     * request is then made by onConnected; when already connected, updates are requested at once.
     */
    public void startLocationUpdates() {
        if (!mGoogleApiClient.isConnected())
            mGoogleApiClient.connect();

        if (mGoogleApiClient.isConnected())
            requestLocationUpdates();
    }

    /**
     * Acts only on a connected client: the listener is removed before disconnecting, because
     * removal needs the live connection.
     */
    public void stopLocationUpdates() {
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
                mGoogleApiClient.disconnect();
            }
        }
    }

    /**
     * Returns null when not connected, and in that case starts connecting so a later call can
     * succeed. It also returns null without location permission, and the fused provider itself may
     * have no last fix yet.
     */
    public Location getLastLocation() {
        Location loc = null;
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {

            if (ActivityCompat.checkSelfPermission(KhushiApp.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(KhushiApp.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                // Also refreshes the cached mLocation, the same field onLocationChanged writes.
                mLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                loc = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            }

        } else {
            startLocationUpdates();
        }
        return loc;
    }

    /**
     * Reached after each successful connect, from the constructor, startLocationUpdates or a
     * reconnect, so updates are re-requested every time.
     */
    @Override
    public void onConnected(Bundle bundle) {
        requestLocationUpdates();
    }

    /**
     * Reconnects after a suspension; success comes back through onConnected, which requests
     * updates again.
     */
    @Override
    public void onConnectionSuspended(int i) {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * Each non-null fix is cached and broadcast in-process; receivers register for the action
     * INTENT_FILTER_LOCATION_UPDATE and read the Location, a Parcelable, from the extra
     * LBM_EVENT_LOCATION_UPDATE.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            mLocation = location;
            Intent intent = new Intent(Const.INTENT_FILTER_LOCATION_UPDATE);
            intent.putExtra(Const.LBM_EVENT_LOCATION_UPDATE, location);
            LocalBroadcastManager.getInstance(KhushiApp.getAppContext()).sendBroadcast(intent);
        }
    }
}
