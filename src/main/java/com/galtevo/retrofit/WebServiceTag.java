/*
 * This class holds the JSON keys, and one fixed value, that request code writes, grouped by
 * feature. Most are final constants. A few are plain static fields that start with the shown text
 * but can be reassigned from anywhere, and any reassignment changes what every later reader in the
 * process sees.
 */
package com.galtevo.retrofit;

public class WebServiceTag {

    /*================ USER ===================*/
    public static final String ID="id";
    public static final String DATE="date";
    /**
     * This is not a key but a mutable static shared across the process. It starts as null, so any
     * read before an assignment gets null.
     */
    public static String date;
    public static final String STATUS="status";
    public static final String LIMIT="limit";
    public static final String PAGE_NO="page_no";
    public static final String STARTDATE="startDate";
    public static final String ENDDATE="endDate";
    public static final String USER_ID = "user_id";
    public static final String SEARCHQUERY="searchQuery";
    /*================ END ===================*/

    /*================ FOR DSR ================*/
    public static final String APPROACH_DATE = "approachDate";
    public static final String VISIT_OR_CALL = "visitOrCall";
    public static final String COMPANY_NAME ="companyName";
    public static final String CONTACT_PERSON = "contactPerson";
    public static final String DESIGNATION = "designation";
    public static final String EMAILID = "emailId";
    public static final String CONTACT_NUMBER = "contactNumber";
    public static final String REMARKS = "remarks";
    public static final String CLOSEDEAL_AMOUNT = "closeDealAmount";
    public static final String CONCERNS = "concerns";
    public static final String NEXT_PLAN_OR_FOLLOWUP_DATE = "nextPlanOrFollowupDate";
    public static final String SENIORS_REMARK = "seniorsRemark";
    public static final String GRADE_FOR_THEWEEK = "gradeForTheWeek";
    /*================ END DSR ================*/

    /*================ FOR Media Monitor ================*/
    public static String MEDIA_MONITOR_ENTRIES = "MediaMonitorEntries";
    public static final String CITY = "city";
    public static final String AREA = "area";
    public static final String CLIENT_REMARK = "clientRemark";
    public static final String IDENTIFICATION = "identification";
    public static final String TIMEELAPSED = "timeElapsed";
    public static final String LAT = "lat";
    /**
     * The key sent for longitude is the text long.
     */
    public static final String LONGITUDE = "long";
    public static final String MEDIAMIMETYPE = "mediaMimeType";
    /**
     * Like PUSHTOKEN, NAME, MOBILE and DSR_ENTRIES, this field is not final.
     */
    public static String IMEI = "imei";

    /*================ END Media Monitor ================*/

    /*================ FOR Media Monitor ================*/
    public static String PUSHTOKEN = "pushToken";
    public static final String PROPERTY_NAME = "property_name";
    public static final String MEDIA_URL = "media_url";
    public static final String IMAGEDATA = "imageData";
    /**
     * DEVICE_TYPE holds the value A, and DEVICE_TYPE_STR below is the key it is sent under.
     * Swapping the two would send the value as a key.
     */
    public static final String DEVICE_TYPE = "A";
    public static final String DEVICE_TYPE_STR = "deviceType";

    /*================ END ================*/

    /*================ FOR Travel ================*/
    public static final String TRAVELENTRIES = "travelEntries";
    public static final String CLIENTNAME = "clientName";
    public static final String REMARK = "remark";
    /*================ END ================*/

    /*================ FOR MY Task ================*/
    public static final String VERSIONCODE = "versionCode";
    public static final String TASKNAME = "taskName";
    public static final String TASKDESC = "taskDesc";
    /**
     * The key written here is taskData.
     */
    public static final String TASK_DATE = "taskData";
    public static final String TASK_STATUS = "taskStatus";
    /*================ END ================*/

    /*================ FOR LOGIN ===================*/
    public static String NAME = "name";
    public static String MOBILE = "mobile";
    /**
     * It matches the DSREntries key used by ModelDSRRequest.
     */
    public static String DSR_ENTRIES = "DSREntries";
    /*================ END ===================*/
}
