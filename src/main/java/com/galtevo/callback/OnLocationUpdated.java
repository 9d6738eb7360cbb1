package com.galtevo.callback;

import android.location.Location;

/**
 * Callback interface when location update given.
 */
public interface OnLocationUpdated {
    /**
     * Receives each new location fix.
     */
    void locationUpdated(Location location);
}
