// Stand-in for Google Play services' ConnectionResult (the Play services host app is not available here).
package com.google.android.gms.common;

/**
 * Why a connection failed; the stand-in client never fails, so none is ever made.
 */
public class ConnectionResult {
}
