// Stand-in for Google Play services' FusedLocationProviderApi (the Play services host app is not available here):
// hands on the fixes of Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Location updates from the network provider of Android's LocationManager (what balanced power
 * accuracy, the priority the app asks for, gives), at the requested interval, on the main thread.
 */
public class FusedLocationProviderApi {

    private static final String PROVIDER = LocationManager.NETWORK_PROVIDER;

    private final Map<LocationListener, android.location.LocationListener> forwarders = new HashMap<>();

    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * A second request with the same listener replaces the first, as with the real API.
     */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        android.location.LocationListener forwarder = forwarders.get(listener);
        if (forwarder == null) {
            forwarder = listener::onLocationChanged;
            forwarders.put(listener, forwarder);
        }
        // Ignores priority, fastest interval and connection state; the real API uses both settings
        // and requires a connected client.
        manager(client).requestLocationUpdates(PROVIDER, request.getInterval(), 0, forwarder, Looper.getMainLooper());
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener forwarder = forwarders.remove(listener);
        if (forwarder != null) {
            manager(client).removeUpdates(forwarder);
        }
    }

    public Location getLastLocation(GoogleApiClient client) {
        return manager(client).getLastKnownLocation(PROVIDER);
    }
}
