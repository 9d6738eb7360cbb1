// Stand-in for Google Play services' Api (the Play services host app is not available here).
package com.google.android.gms.common.api;

/**
 * An API a client is built with, such as LocationServices.API.
 */
public class Api {
}
