/*
 * Keys for the local location broadcast: its intent action, and the extra that holds the Location.
 */
package com.galtevo.servicefused;

public class Const {
    public static final String LBM_EVENT_LOCATION_UPDATE = "lbmLocationUpdate";
    public static final String INTENT_FILTER_LOCATION_UPDATE = "intentFilterLocationUpdate";
}
