// Stand-in for Google Play services' maps CameraUpdate (the map renderer is not available here).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

/**
 * A camera move that shows the given bounds with padding in pixels around them.
 */
public final class CameraUpdate {

    private final LatLngBounds bounds;

    CameraUpdate(LatLngBounds bounds) {
        this.bounds = bounds;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }
}
