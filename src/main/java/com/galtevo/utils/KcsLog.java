package com.galtevo.utils;

import android.util.Log;

/**
 * Description: It will display the log into android monitor
 */
public class KcsLog {
    //Define the TAG of the log
    private static final String TAG = "Khushi";

    //Show or hide the log Message
    private static final boolean PRINT_LOG = false;


    /**
     * PRINT_LOG is a compile-time false, so every call does nothing; String.valueOf would print a
     * null message as "null".
     */
    public static void logd(Object msg) {
        if (PRINT_LOG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void logd(String tag, Object msg) {
        if (PRINT_LOG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

}
