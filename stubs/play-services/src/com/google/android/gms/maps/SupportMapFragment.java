// Stand-in for Google Play services' SupportMapFragment (the map renderer is not available here): a plain fragment.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

/**
 * A fragment holding one map; getMapAsync answers on the main thread with that map.
 */
public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
