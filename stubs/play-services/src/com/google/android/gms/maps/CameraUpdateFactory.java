// Stand-in for Google Play services' maps CameraUpdateFactory (the map renderer is not available here).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // Drops the padding, which the real update applies.
        return new CameraUpdate(bounds);
    }
}
