// Stand-in for Google Play services' maps Polyline (the map renderer is not available here).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final List<LatLng> points;
    private final int color;

    public Polyline(List<LatLng> points, int color) {
        this.points = new ArrayList<>(points);
        this.color = color;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }
}
