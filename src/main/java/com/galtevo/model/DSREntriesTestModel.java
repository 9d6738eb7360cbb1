/*
 * Gson fills these private String fields from the server's JSON, each from the key named in its
 * @SerializedName. Every field carries @Expose, so none is dropped when Gson is built to skip
 * unannotated fields. There are getters and no setters, so values come only from deserialization,
 * and a key the JSON lacks leaves its field null. Numbers, dates and coordinates all stay text,
 * for callers to parse.
 */
package com.galtevo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One DSR entry echoed by the server after an upload; auto_id names the local row and status is
 * its new sync flag.
 */
public class DSREntriesTestModel {

    @Expose
    @SerializedName("auto_id")
    private String auto_id;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("user_id")
    private String user_id;
    @Expose
    @SerializedName("date")
    private String date;
    /**
     * date, approachDate and nextPlanOrFollowupDate are separate keys, each kept as the raw string
     * the server sends, with no format checked here.
     */
    @Expose
    @SerializedName("approachDate")
    private String approachDate;
    @Expose
    @SerializedName("visitOrCall")
    private String visitOrCall;
    @Expose
    @SerializedName("companyName")
    private String companyName;
    @Expose
    @SerializedName("contactPerson")
    private String contactPerson;
    @Expose
    @SerializedName("designation")
    private String designation;
    @Expose
    @SerializedName("emailId")
    private String emailId;
    @Expose
    @SerializedName("contactNumber")
    private String contactNumber;
    @Expose
    @SerializedName("remark")
    private String remark;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("closeDealAmount")
    private String closeDealAmount;
    @Expose
    @SerializedName("concerns")
    private String concerns;
    @Expose
    @SerializedName("nextPlanOrFollowupDate")
    private String nextPlanOrFollowupDate;
    @Expose
    @SerializedName("seniorsRemark")
    private String seniorsRemark;
    @Expose
    @SerializedName("gradeForTheWeek")
    private String gradeForTheWeek;
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    @Expose
    @SerializedName("lat")
    private String lat;
    /**
     * Java can not name a field long, since it is a keyword, so the JSON key "long" is mapped onto
     * longitude.
     */
    @Expose
    @SerializedName("long")
    private String longitude;

    /**
     * The only getter that drops the underscore: it returns auto_id, while getUser_id keeps the
     * field's own spelling.
     */
    public String getAutoId() {
        return auto_id;
    }

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getDate() {
        return date;
    }

    public String getApproachDate() {
        return approachDate;
    }

    public String getVisitOrCall() {
        return visitOrCall;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getDesignation() {
        return designation;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getCloseDealAmount() {
        return closeDealAmount;
    }

    public String getConcerns() {
        return concerns;
    }

    public String getNextPlanOrFollowupDate() {
        return nextPlanOrFollowupDate;
    }

    public String getSeniorsRemark() {
        return seniorsRemark;
    }

    public String getGradeForTheWeek() {
        return gradeForTheWeek;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLat() {
        return lat;
    }

    public String getLongitude() {
        return longitude;
    }
}
