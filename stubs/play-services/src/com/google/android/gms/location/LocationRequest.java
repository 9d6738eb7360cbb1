// Stand-in for Google Play services' LocationRequest (the Play services host app is not available here).
package com.google.android.gms.location;

/**
 * How often and how precisely location updates are wanted.
 */
public class LocationRequest {

    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    private long interval = 60 * 60 * 1000;
    private long fastestInterval = interval / 6;

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        this.fastestInterval = millis;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
