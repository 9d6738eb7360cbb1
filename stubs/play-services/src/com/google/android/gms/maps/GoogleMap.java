// Stand-in for Google Play services' GoogleMap (the map renderer is not available here): keeps what is drawn on it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A map that keeps its markers, polylines and camera moves instead of rendering them; the getters
 * below show what a person would see on it.
 */
public class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<CameraUpdate> cameraMoves = new ArrayList<>();
    private OnMarkerClickListener onMarkerClickListener;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), options.getTitle());
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options.getPoints(), options.getColor());
        polylines.add(polyline);
        return polyline;
    }

    /**
     * Only records the move; the real map animates the camera.
     */
    public void animateCamera(CameraUpdate update) {
        cameraMoves.add(update);
    }

    /**
     * Removes the markers and polylines; the camera stays where it is.
     */
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    /**
     * Stored but never called here, unlike the real map.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }

    public List<CameraUpdate> getCameraMoves() {
        return cameraMoves;
    }
}
