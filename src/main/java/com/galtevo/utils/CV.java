/*
 * Gathers the app's shared constants in one place: preference keys, intent extra keys, date-format
 * patterns, server status codes, message-box modes, timing and distance values, and the upload ids
 * that the upload receiver switches on. Fields declared final are compile-time constants. The
 * others are plain public static fields that any code can reassign at runtime, and such a change
 * is then seen by every reader. The status codes and the message-box modes are useful only because
 * the values within each group are distinct.
 */
package com.galtevo.utils;

import java.util.Locale;

import okhttp3.logging.HttpLoggingInterceptor;

public class CV {
    public static final String APP_FOLDER_NAME = "Khushi";
    public static String STARTFOREGROUND_ACTION = "com.khushi.servicefused.action.startforeground";
    public static String STOPFOREGROUND_ACTION = "com.khushi.servicefused.action.stopforeground";
    public static final String DEVICE_TYPE = "A";
    /**
     * Pairing a fixed locale with the patterns below keeps month names and AM/PM markers from
     * following the device language, so formatting and parsing with these patterns give the same
     * text on any device.
     */
    public static final Locale LOCALE_USE_DATEFORMAT = Locale.US;
    /**
     * BODY makes the OkHttp logging interceptor write request and response lines, headers and full
     * bodies.
     */
    public static final HttpLoggingInterceptor.Level LEVEL = HttpLoggingInterceptor.Level.BODY;
    public static String TRACE_FILE_NAME = "KhushiTrace";

    public static final String BASE_URL = "https://api.company.example:1001/app/api/";

    public static String SP_ISLOGIN = "SP_ISLOGIN";
    /**
     * Follows the DATABASE_DATE_FORMAT layout, so that pattern can parse it.
     */
    public static String CONSTANT_DATE = "1900-01-01 00:00:00";

    public static String STATUS_CODE = "StatusCode";
    public static String MESSAGE = "Message";
    public static final String Valid = "valid";
    public static String SP_COMPANY_ID = "pref_company_id";
    public static String SP_GENERAL_CALLED = "pref_general_called";
    public static String SP_COMPANY_NAME = "pref_company_name";
    public static String SP_TOKEN_ID = "SP_TOKEN_ID";
    public static String SP_USER_MOBILE_NO = "SP_USER_MOBILE_NO";
    public static String SP_USER_MEMBER_ID = "SP_USER_MEMBER_ID";
    public static String SP_USER_TOKEN_ID = "SP_USER_TOKEN_ID";
    public static final String SP_USER_TOKEN = "SP_USER_TOKEN";
    public static final String SP_USER_ID = "SP_USER_ID";
    public static final String SP_USER_NAME = "SP_USER_NAME";
    public static final String SP_USER_IMAGE = "SP_USER_IMAGE";
    public static String SP_VERSION_CODE = "SP_VERSION_CODE";
    public static final String PLAYSTORE_URL = "https://play.google.com/store/apps/details?id=com.galtevo&hl=en";
    public static final String blockCharacterSet = "|\\?*<\\\":>+&[]/'";
    public static String INTENT_OTP_CODE = "INTENT_OTP_CODE";
    public static String INTENT_MM_DETAIL = "INTENT_MM_DETAIL";
    public static String INTENT_DSR_DETAIL = "INTENT_DSR_DETAIL";
    public static String INTENT_MY_TASK_DETAIL = "INTENT_MY_TASK_DETAIL";
    public static String PREFS_LOCATION_LAT = "intent_lat";
    public static String PREFS_LOCATION_LNG = "intent_lng";
    public static String PREFS_TIME_ELEPS_MILLI = "intent_time_millisecond";
    /**
     * Meters in one statute mile; dividing meters by it gives miles, e.g. 3218.68 / 1609.34 = 2.
     */
    public static double METERS_PER_MILE = 1609.34;
    public static String INTENT_NOTIFICATION_DETAIL = "INTENT_NOTIFICATION_DETAIL";
    public static final String EXTRA_REQUEST_TYPE = "extra_request_type";
    public static final String PAGENAME_REQUEST_TYPE = "pagename_request_type";
    public static final String MEDIA_MONITORING_LIST = "MediaMonitoringList";
    public static final String MY_TASK_LIST = "MyTaskList";
    public static final String MY_DSR_LIST = "MyDSRList";
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATABASE_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * The quoted 'T' is a literal separator between date and time, not a pattern letter.
     */
    public static final String WEB_RESPONCE_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String DISPLAY_DATE_FORMAT = "MM/dd/yyyy hh:mm a";
    public static final String DISP_DATE_FORMAT = "MMMM dd, yyyy | hh:mm aaa";
    public static final String DISP_DSR_DATE_FORMAT = "dd MMM yyyy | hh:mm aaa";
    public static final String DISP_DT_FORMAT = "dd MMM yyyy hh:mm aaa";
    public static final String IMAGE_SAVE_FORMAT = "MM_dd_yyyy_hh_mm_a";
    public static final String SYNC_DISPLAY_FORMAT = "MM/dd/yyyy | hh:mm";
    public static final String LOG_ENTRY_DATE_FORMAT = "MMMM dd, yyyy - hh:mm aaa";
    public static final String FUSED_LOCATION_DATE_FORMAT = "yyyy-MM-dd_HH:mm:ss";
    public static final String DISPLAY_DATE_APP = "dd MMM yyyy";
    public static final String DSR_DATE_APP = "dd MMM yyyy HH:mm:ss";
    public static final String DISPLAY_TIME_APP = "hh:mm a";
    public static final String TIME_APP = "HH:mm:ss";

    public static final String UPLOAD_SERVICE_TAG = "com.kushi";
    /**
     * Concatenation yields UPLOAD_SERVICE_TAG followed by .uploadservice.broadcast.status; the
     * receiver tag below holds only that suffix without the prefix, so the two strings differ.
     */
    public static final String UPLOAD_SERVICE_INTENT_FILTER_TAG = UPLOAD_SERVICE_TAG+".uploadservice.broadcast.status";
    public static final String UPLOAD_SERVICE_RECEIVER_TAG = "uploadservice.broadcast.status";
    /**
     * 10 * 60 * 1000 = 600000 milliseconds, ten minutes; it is computed in int arithmetic, which
     * this value fits, then widened to long.
     */
    public static long ALRAM_LOCATION_RECEIVER = 10 * 60 * 1000;
    public static int PENDING_INTENT_FLAG = 1253;
    //SaveLocation When user traveling 250 meter or more
    public static String PREFS_CURRENT_LOCATION_LAT = "current_lat";
    public static String PREFS_CURRENT_LOCATION_LNG = "current_lng";
    public static int FUSED_DISTANCE_METER = 250;

    //MessageBox
    public static final int SHOW_CANCEL = 1;
    /**
     * Together with SHOW_CANCEL and SHOW_OK, one of three distinct modes, 1 to 3, that a single
     * int can select for which buttons a message box shows.
     */
    public static final int SHOW_YES_NO = 2;
    public static final int SHOW_OK = 3;

    //Web Service Limit Key
    public static int LIMIT = 10;

    //WebserviceKey
    public static final int WS_STATUSCODE_SUCCESS = 200;
    /**
     * Positive codes here match HTTP status numbers, while 0, -1, -2 and -3 exist only in this
     * set; every value is distinct, so all can be case labels in one switch.
     */
    public static final int WS_STATUSCODE_BAD_REQUEST = 400;
    public static final int WS_STATUSCODE_COMPLETED = 303;
    public static final int WS_STATUSCODE_SESSION_EXPIRE = -3;
    public static final int WS_STATUSCODE_INTERNAL_SERVER_ERROR = 500;
    public static final int WS_STATUSCODE_FAIL_ERROR = 0;
    public static final int WS_STATUSCODE_USERBLOCKED = -2;
    public static final int WS_STATUSCODE_UNAUTHORIZED = 401;
    public static final int WS_STATUSCODE_USERNAME_PASSWORD_INVALID = -1;
    public static final int FOREGROUND_SERVICE = 1337;
    public static final String PREFS_GCM_DEVICE_REGISTER = "prefs_device_register";
    public static final String PREFS_GCM_REGISTRATION_ID = "prefs_registration_id";
    public static final String PREFS_LOGINTYPE = "prefs_logintype";
    public static final String PREFS_PROPERTY_APP_VERSION = "prefs_appVersion";
    public static final String PREF_ISDRIVER_TRACKING = "IsDriverTracking";

    /**
     * These serve as case labels in KhushiUploadServiceBroadcastReceiver's switch, which compiles
     * only because each is a final String set from a literal; an upload started with one of these
     * ids is routed to its matching callback.
     */
    public static class UploadIds {
        public static final String MEDIA_MONITOR = "uploadId_mm";
        public static final String DSR = "uploadId_dsr";
        public static final String LOCATION = "uploadId_loc";
        public static final String TASK = "uploadId_task";
    }
}
