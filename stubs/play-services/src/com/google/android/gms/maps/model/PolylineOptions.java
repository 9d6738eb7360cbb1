// Stand-in for Google Play services' maps PolylineOptions (the map renderer is not available here).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {

    private final List<LatLng> points = new ArrayList<>();
    private float width;
    private boolean geodesic;
    /**
     * An unset color is 0 in this stub, while Play services defaults it to opaque black.
     */
    private int color;

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions geodesic(boolean geodesic) {
        this.geodesic = geodesic;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }
}
